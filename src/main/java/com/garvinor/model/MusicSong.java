/*
 * Plain song record holding an int image, a Drawable image, a title and a brief.
 */
package com.garvinor.model;

import android.graphics.drawable.Drawable;

public class MusicSong {

	public int image;
	public Drawable imageDrw;
	public String title;
	public String brief;
}
