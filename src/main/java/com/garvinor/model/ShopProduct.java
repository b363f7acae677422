/*
 * Plain product record with a title, a price kept as a string, an int image and a Drawable.
 */
package com.garvinor.model;

import android.graphics.drawable.Drawable;

public class ShopProduct {

	public String title;
	public String price;
	public int image;
	public Drawable imageDrw;
}
