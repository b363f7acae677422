/*
 * Plain category record with two int image fields, a title, a brief and a Drawable.
 */
package com.garvinor.model;

import android.graphics.drawable.Drawable;

public class ShopCategory {

	public int image;
	public int image_bg;
	public String title;
	public String brief;
	public Drawable imageDrw;
}
