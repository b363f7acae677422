/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry
 * serves here. Small and written from this app's calls only (a pie chart), not from the library.
 * Writes a value with a " %" sign when its chart shows percentages (the chart then passes each
 * slice's share of the total, 0 to 100); otherwise writes the plain value.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

public class PercentFormatter extends ValueFormatter {

    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        String texto = super.getFormattedValue(value);
        return chart != null && chart.isUsePercentValuesEnabled() ? texto + " %" : texto;
    }
}
