/*
 * Stand-in for the AwesomeDialog library (com.awesomedialog.blennersilva.awesomedialoglibrary),
 * which no registry serves here. Small and written from this app's calls only, not from the
 * library.
 * A notice dialog with one button: pressing it runs its action and closes the dialog.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.util.Collections;
import java.util.List;

public class AwesomeNoticeDialog extends AwesomeDialogBuilder<AwesomeNoticeDialog> {

    private final Boton boton = new Boton("Aceptar", true);

    public AwesomeNoticeDialog(Context context) {
        super(context);
    }

    public AwesomeNoticeDialog setButtonText(String text) {
        boton.texto = text;
        return this;
    }

    public AwesomeNoticeDialog setButtonBackgroundColor(int colorRes) {
        boton.fondoRes = colorRes;
        return this;
    }

    public AwesomeNoticeDialog setNoticeButtonClick(Closure click) {
        boton.click = click;
        return this;
    }

    @Override
    protected List<Boton> botones() {
        return Collections.singletonList(boton);
    }
}
