/*
 * Shows an error toast with Toasty, and logs and stores any failure to build it through
 * GuardaError.
 */
package com.garvinor.utilidades;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class Mensajes {

    private static final String TAG = "Mensajes";

    /**
     * Sets Toasty's text size to 14 on every call, then shows a short error toast without an icon.
     */
    public static void MensajeError(Context context, String mensaje) {
        try {

            Toasty.Config.getInstance()
                    .setTextSize(14)
                    .apply(); // required

            // The final false turns off the icon.
            Toasty.error(context, mensaje, Toast.LENGTH_SHORT, false).show();
        }
        catch (Exception e) {
            Log.e(TAG, "Error al intentar armar el mensaje de Error MensajeError (" + TAG + "). " + e.toString());
            // The failure is also saved to the errores table with its stack trace.
            GuardaError.SaveErrores(context,  "Error al intentar armar el mensaje de Error MensajeError (" + TAG + "). " + e.toString(), e);
        }


    }
}
