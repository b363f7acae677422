/*
 * Plain message record with sender, email, date, text and id, whose image starts null and whose
 * color starts white.
 */
package com.garvinor.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class Inbox {

	public String from;
	public String email;
	public String date;
	public String message;
	public Integer image = null;
	public int id;
	public int color=Color.WHITE;
	public Drawable imageDrw;
}
