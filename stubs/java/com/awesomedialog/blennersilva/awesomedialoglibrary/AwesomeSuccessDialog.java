/*
 * Stand-in for the AwesomeDialog library (com.awesomedialog.blennersilva.awesomedialoglibrary),
 * which no registry serves here. Small and written from this app's calls only, not from the
 * library.
 * Success dialog with up to two buttons (positive, negative); a button shows when its text or
 * action is set. Pressing one runs its action; the dialog stays open until the caller hides it.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.util.Arrays;
import java.util.List;

public class AwesomeSuccessDialog extends AwesomeDialogBuilder<AwesomeSuccessDialog> {

    private final Boton positivo = new Boton("Aceptar", false);
    private final Boton negativo = new Boton("No", false);

    public AwesomeSuccessDialog(Context context) {
        super(context);
    }

    public AwesomeSuccessDialog setPositiveButtonText(String text) {
        positivo.texto = text;
        return this;
    }

    public AwesomeSuccessDialog setPositiveButtonbackgroundColor(int colorRes) {
        positivo.fondoRes = colorRes;
        return this;
    }

    public AwesomeSuccessDialog setPositiveButtonClick(Closure click) {
        positivo.click = click;
        return this;
    }

    public AwesomeSuccessDialog setNegativeButtonText(String text) {
        negativo.texto = text;
        return this;
    }

    public AwesomeSuccessDialog setNegativeButtonbackgroundColor(int colorRes) {
        negativo.fondoRes = colorRes;
        return this;
    }

    public AwesomeSuccessDialog setNegativeButtonClick(Closure click) {
        negativo.click = click;
        return this;
    }

    @Override
    protected List<Boton> botones() {
        return Arrays.asList(positivo, negativo);
    }
}
