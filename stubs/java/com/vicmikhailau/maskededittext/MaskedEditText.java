/*
 * Stand-in for the MaskedEditText library (com.vicmikhailau.maskededittext), which no registry
 * serves here. Small and written from this app's calls only, not from the library: the app
 * inflates it from a layout and attaches a MaskedWatcher itself, so it is a plain EditText.
 */
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    public MaskedEditText(Context context) {
        super(context);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
