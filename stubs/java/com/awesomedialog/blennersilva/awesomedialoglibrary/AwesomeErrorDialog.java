/*
 * Stand-in for the AwesomeDialog library (com.awesomedialog.blennersilva.awesomedialoglibrary),
 * which no registry serves here. Small and written from this app's calls only, not from the
 * library.
 * An error dialog with one button: pressing it runs its action and closes the dialog.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.util.Collections;
import java.util.List;

public class AwesomeErrorDialog extends AwesomeDialogBuilder<AwesomeErrorDialog> {

    private final Boton boton = new Boton("Aceptar", true);

    public AwesomeErrorDialog(Context context) {
        super(context);
    }

    public AwesomeErrorDialog setButtonText(String text) {
        boton.texto = text;
        return this;
    }

    public AwesomeErrorDialog setButtonBackgroundColor(int colorRes) {
        boton.fondoRes = colorRes;
        return this;
    }

    public AwesomeErrorDialog setErrorButtonClick(Closure click) {
        boton.click = click;
        return this;
    }

    @Override
    protected List<Boton> botones() {
        return Collections.singletonList(boton);
    }
}
