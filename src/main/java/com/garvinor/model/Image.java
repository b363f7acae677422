/*
 * Plain data holder pairing an int image value or a Drawable with text and an optional counter
 * that starts null.
 */
package com.garvinor.model;

import android.graphics.drawable.Drawable;

public class Image {

	public int image;
	public Drawable imageDrw;
	public String name;
	public String brief;
	public Integer counter = null;
}
