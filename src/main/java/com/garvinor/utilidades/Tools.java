package com.garvinor.utilidades;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Ayudas de presentación: color de la barra de estado e imágenes recortadas en círculo.
 */
public class Tools {

    private static final String TAG = Tools.class.getSimpleName();
    // Lado en píxeles para dibujar un drawable sin tamaño propio (por ejemplo, un color).
    private static final int LADO_POR_DEFECTO = 96;

    /**
     * Pinta la barra de estado de la ventana de la actividad con el color indicado.
     */
    public static void setSystemBarColor(Activity act, @ColorRes int color) {
        Window window = act.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(act, color));
    }

    /**
     * Muestra el drawable en la vista recortado en un círculo del lado menor de la imagen.
     */
    public static void displayImageRound(Context ctx, ImageView img, @DrawableRes int drawable) {
        try {
            Drawable origen = ContextCompat.getDrawable(ctx, drawable);
            int ancho = origen.getIntrinsicWidth() > 0 ? origen.getIntrinsicWidth() : LADO_POR_DEFECTO;
            int alto = origen.getIntrinsicHeight() > 0 ? origen.getIntrinsicHeight() : LADO_POR_DEFECTO;

            Bitmap bitmap = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            origen.setBounds(0, 0, ancho, alto);
            origen.draw(canvas);

            RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(ctx.getResources(), bitmap);
            circular.setCircular(true);
            img.setImageDrawable(circular);
        } catch (Exception e) {
            Log.e(TAG, "Error al mostrar imagen redonda. " + e.toString());
            GuardaError.SaveErrores(ctx, "Error al mostrar imagen redonda (" + TAG + "). " + e.toString(), e);
        }
    }
}
