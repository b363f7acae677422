/*
 * Plain news record with int and Drawable image fields plus title, subtitle and date strings.
 */
package com.garvinor.model;

import android.graphics.drawable.Drawable;

public class News {

	public int image;
	public Drawable imageDrw;
	public String title;
	public String subtitle;
	public String date;
}
