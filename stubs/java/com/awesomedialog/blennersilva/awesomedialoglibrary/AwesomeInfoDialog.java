/*
 * Stand-in for the AwesomeDialog library (com.awesomedialog.blennersilva.awesomedialoglibrary),
 * which no registry serves here. Small and written from this app's calls only, not from the
 * library.
 * Information dialog with up to three buttons (positive, negative, neutral); a button shows
 * when its text or action is set. Pressing one runs its action; the dialog stays open until the
 * caller hides it.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.util.Arrays;
import java.util.List;

public class AwesomeInfoDialog extends AwesomeDialogBuilder<AwesomeInfoDialog> {

    private final Boton positivo = new Boton("Aceptar", false);
    private final Boton negativo = new Boton("No", false);
    private final Boton neutro = new Boton("Cancelar", false);

    public AwesomeInfoDialog(Context context) {
        super(context);
    }

    public AwesomeInfoDialog setPositiveButtonText(String text) {
        positivo.texto = text;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonbackgroundColor(int colorRes) {
        positivo.fondoRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonTextColor(int colorRes) {
        positivo.textoColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonClick(Closure click) {
        positivo.click = click;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonText(String text) {
        negativo.texto = text;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonbackgroundColor(int colorRes) {
        negativo.fondoRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonTextColor(int colorRes) {
        negativo.textoColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonClick(Closure click) {
        negativo.click = click;
        return this;
    }

    public AwesomeInfoDialog setNeutralButtonText(String text) {
        neutro.texto = text;
        return this;
    }

    public AwesomeInfoDialog setNeutralButtonbackgroundColor(int colorRes) {
        neutro.fondoRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setNeutralButtonClick(Closure click) {
        neutro.click = click;
        return this;
    }

    @Override
    protected List<Boton> botones() {
        return Arrays.asList(positivo, negativo, neutro);
    }
}
