/*
 * Stand-in for the AwesomeDialog library (com.awesomedialog.blennersilva.awesomedialoglibrary),
 * which no registry serves here. Small and written from this app's calls only, not from the
 * library.
 * A warning dialog with one button: pressing it runs its action and closes the dialog.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.util.Collections;
import java.util.List;

public class AwesomeWarningDialog extends AwesomeDialogBuilder<AwesomeWarningDialog> {

    private final Boton boton = new Boton("Aceptar", true);

    public AwesomeWarningDialog(Context context) {
        super(context);
    }

    public AwesomeWarningDialog setButtonText(String text) {
        boton.texto = text;
        return this;
    }

    public AwesomeWarningDialog setButtonBackgroundColor(int colorRes) {
        boton.fondoRes = colorRes;
        return this;
    }

    public AwesomeWarningDialog setWarningButtonClick(Closure click) {
        boton.click = click;
        return this;
    }

    @Override
    protected List<Boton> botones() {
        return Collections.singletonList(boton);
    }
}
