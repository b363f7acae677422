/*
 * Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which no registry serves
 * here. Small and written from this app's calls only, not from the library: the app inflates it
 * from a layout and uses only what ImageView offers, so it is a plain ImageView.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
