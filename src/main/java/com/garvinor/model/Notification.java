/*
 * Plain notification record with sender, email, date and time strings, a message, a string id,
 * category code and text, and an int status; image starts null and color white.
 */
package com.garvinor.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class Notification {

	public String from;
	public String email;
    public String fecha;
    public String hora;
	public String message;
	public Integer image = null;
	public String id;
	public int color=Color.WHITE;
	public Drawable imageDrw;
    public String cod_categoria;
    public String desc_categoria;
    public int cod_status;
}
