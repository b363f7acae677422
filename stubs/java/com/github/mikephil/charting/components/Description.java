/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry
 * serves here. Small and written from this app's calls only (a pie chart), not from the library.
 * The chart's description text. The app only switches it off and sets no text, so the chart
 * draws none; the switch is only kept.
 */
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
