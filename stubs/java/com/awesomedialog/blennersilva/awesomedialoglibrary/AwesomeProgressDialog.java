/*
 * Stand-in for the AwesomeDialog library (com.awesomedialog.blennersilva.awesomedialoglibrary),
 * which no registry serves here. Small and written from this app's calls only, not from the
 * library.
 * Progress dialog: icon, title and message over a spinning progress bar, with no buttons; the
 * caller hides it when the work ends.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class AwesomeProgressDialog extends AwesomeDialogBuilder<AwesomeProgressDialog> {

    public AwesomeProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void agregarPie(LinearLayout pie) {
        ProgressBar progreso = new ProgressBar(context);
        progreso.setIndeterminate(true);
        pie.addView(progreso);
    }
}
