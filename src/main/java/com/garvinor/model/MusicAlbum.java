/*
 * Plain album record with int and Drawable image fields, name, brief text and color.
 */
package com.garvinor.model;

import android.graphics.drawable.Drawable;

public class MusicAlbum {

	public int image;
	public Drawable imageDrw;
	public String name;
	public String brief;
	public int color;
}
