/*
 * Stand-in for the AwesomeDialog library (com.awesomedialog.blennersilva.awesomedialoglibrary),
 * which no registry serves here. Small and written from this app's calls only, not from the
 * library.
 * Base of the dialogs: a plain android.app.Dialog showing an icon in a coloured circle, the
 * title, the message and a footer (buttons or a progress bar). Every setter returns the concrete
 * dialog type, so calls chain. show() builds and opens the dialog, hide() dismisses it.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.util.ArrayList;
import java.util.List;

public abstract class AwesomeDialogBuilder<T extends AwesomeDialogBuilder<T>> {

    protected final Context context;
    private CharSequence title;
    private CharSequence message;
    private int coloredCircleRes = 0;
    private int iconRes = 0;
    private int iconColorRes = 0;
    private boolean cancelable = true;
    private Dialog dialog;

    protected AwesomeDialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    protected final T self() {
        return (T) this;
    }

    public T setTitle(int titleRes) {
        return setTitle(context.getText(titleRes));
    }

    public T setTitle(CharSequence title) {
        this.title = title;
        return self();
    }

    public T setMessage(int messageRes) {
        return setMessage(context.getText(messageRes));
    }

    public T setMessage(CharSequence message) {
        this.message = message;
        return self();
    }

    /** Colour resource of the circle behind the icon. */
    public T setColoredCircle(int colorRes) {
        this.coloredCircleRes = colorRes;
        return self();
    }

    /** Drawable resource of the icon and colour resource it is tinted with. */
    public T setDialogIconAndColor(int iconRes, int colorRes) {
        this.iconRes = iconRes;
        this.iconColorRes = colorRes;
        return self();
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public Dialog show() {
        hide();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setContentView(crearContenido());
        dialog.show();
        return dialog;
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The buttons of the dialog, in footer order; those with neither text nor action are left out. */
    protected List<Boton> botones() {
        return new ArrayList<>();
    }

    /** Fills the footer; by default with the buttons. */
    protected void agregarPie(LinearLayout pie) {
        for (Boton boton : botones()) {
            if (boton.texto == null && boton.click == null) {
                continue;
            }
            pie.addView(crearBoton(boton), new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    protected int dp(int valor) {
        return Math.round(valor * context.getResources().getDisplayMetrics().density);
    }

    protected int color(int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    private View crearContenido() {
        LinearLayout raiz = new LinearLayout(context);
        raiz.setOrientation(LinearLayout.VERTICAL);
        raiz.setGravity(Gravity.CENTER_HORIZONTAL);
        raiz.setPadding(dp(24), dp(24), dp(24), dp(16));

        if (iconRes != 0 || coloredCircleRes != 0) {
            ImageView icono = new ImageView(context);
            icono.setPadding(dp(14), dp(14), dp(14), dp(14));
            if (coloredCircleRes != 0) {
                GradientDrawable circulo = new GradientDrawable();
                circulo.setShape(GradientDrawable.OVAL);
                circulo.setColor(color(coloredCircleRes));
                icono.setBackground(circulo);
            }
            if (iconRes != 0) {
                icono.setImageResource(iconRes);
                if (iconColorRes != 0) {
                    icono.setColorFilter(color(iconColorRes), PorterDuff.Mode.SRC_IN);
                }
            }
            raiz.addView(icono, new LinearLayout.LayoutParams(dp(72), dp(72)));
        }

        if (title != null) {
            TextView titulo = new TextView(context);
            titulo.setText(title);
            titulo.setTextSize(20);
            titulo.setTypeface(Typeface.DEFAULT_BOLD);
            titulo.setGravity(Gravity.CENTER);
            titulo.setPadding(0, dp(12), 0, 0);
            raiz.addView(titulo);
        }

        if (message != null) {
            TextView mensaje = new TextView(context);
            mensaje.setText(message);
            mensaje.setTextSize(16);
            mensaje.setGravity(Gravity.CENTER);
            mensaje.setPadding(0, dp(8), 0, 0);
            raiz.addView(mensaje);
        }

        LinearLayout pie = new LinearLayout(context);
        pie.setOrientation(LinearLayout.HORIZONTAL);
        pie.setGravity(Gravity.CENTER);
        pie.setPadding(0, dp(16), 0, 0);
        agregarPie(pie);
        raiz.addView(pie, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return raiz;
    }

    private Button crearBoton(final Boton boton) {
        Button vista = new Button(context);
        vista.setText(boton.texto != null ? boton.texto : boton.textoPorDefecto);
        if (boton.fondoRes != 0) {
            vista.setBackgroundColor(color(boton.fondoRes));
        }
        if (boton.textoColorRes != 0) {
            vista.setTextColor(color(boton.textoColorRes));
        }
        vista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boton.click != null) {
                    boton.click.exec();
                }
                if (boton.cierra) {
                    hide();
                }
            }
        });
        return vista;
    }

    /** One footer button: its text, colour resources, action and whether it closes the dialog. */
    protected static class Boton {
        final String textoPorDefecto;
        final boolean cierra;
        String texto;
        int fondoRes;
        int textoColorRes;
        Closure click;

        Boton(String textoPorDefecto, boolean cierra) {
            this.textoPorDefecto = textoPorDefecto;
            this.cierra = cierra;
        }
    }
}
