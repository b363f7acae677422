/*
 * Picks colors from Android integer-color array resources found by name at runtime, at random or
 * by position, returning -1 when the array does not exist; randInt draws from one shared Random.
 */
package com.garvinor.utils;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.Random;

public class MaterialColor{

    private static Random r = new Random();

    /**
     * Returns 0 to max-1; max must be positive, or nextInt throws IllegalArgumentException.
     */
    public static int randInt(int max) {
        int secureRandomInt = r.nextInt(max);

        return secureRandomInt;
    }

    public static int getColor(Context context) {
        int color = -1;
        int arrayId = context.getResources().getIdentifier("mdcolor_random", "array", context.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = context.getResources().obtainTypedArray(arrayId);
            int index = (int) (Math.random() * colors.length());
            // Entries that are not colors fall back to 0xFF888888.
            color = colors.getColor(index, 0xFF888888);
            colors.recycle();
        }
        return color;
    }

    public static int getColor(Context context, String name, int index) {
        int color = -1;
        int arrayId = context.getResources().getIdentifier(name, "array", context.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = context.getResources().obtainTypedArray(arrayId);
            // Lleva el índice dentro del rango del arreglo de colores
            while(index >= colors.length()){
                // Steps down by 5, then up by 2: index 4 with length 3 becomes -1, then 1.
                index = index - 5;
            }
            while(index < 0){
                index = index + 2;
            }
            // The modulo covers overshoot: with length 1, index -1 becomes 1 and is read as 1 % 1
            // = 0; an empty array keeps -1.
            color = colors.length() > 0 ? colors.getColor(index % colors.length(), 0xFF888888) : color;
            colors.recycle();
        }
        return color;
    }
}
