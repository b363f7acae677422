/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry
 * serves here. Small and written from this app's calls only (a pie chart), not from the library.
 * Turns a value into the text drawn on its slice: one decimal, grouped as the device locale does.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class ValueFormatter {

    private final DecimalFormat formato = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return formato.format(value);
    }
}
