/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry
 * serves here. Small and written from this app's calls only (a pie chart), not from the library.
 * Ready-made colour palettes for the slices.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(198, 40, 40), Color.rgb(255, 160, 0), Color.rgb(46, 125, 50),
            Color.rgb(21, 101, 192), Color.rgb(106, 27, 154)
    };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(178, 223, 219), Color.rgb(77, 182, 172), Color.rgb(0, 121, 107),
            Color.rgb(128, 203, 196), Color.rgb(0, 77, 64)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(255, 205, 210), Color.rgb(197, 202, 233), Color.rgb(200, 230, 201),
            Color.rgb(255, 236, 179), Color.rgb(225, 190, 231)
    };
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(244, 143, 177), Color.rgb(129, 212, 250), Color.rgb(174, 213, 129),
            Color.rgb(255, 213, 79), Color.rgb(255, 138, 101)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(233, 30, 99), Color.rgb(0, 188, 212), Color.rgb(205, 220, 57),
            Color.rgb(255, 87, 34), Color.rgb(121, 85, 72)
    };

    private ColorTemplate() {
    }

    /** Android's holo blue (#33B5E5). */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
