package com.garvinor.utilidades;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

/**
 * GPSTracker de una sola lectura: el constructor toma la ubicación con getLocation, deja de
 * escuchar al proveedor y guarda si hubo posición. Sin posición, latitud y longitud valen 0.
 */
public class GPSTracker2 extends GPSTracker {

    private static final String TAG = GPSTracker2.class.getSimpleName();

    private final Context context;

    public GPSTracker2(Context context) {
        super(context);
        this.context = context;
        canGetLocation = getLocation() != null;
        stopLocation();
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * Pregunta si se desea activar el GPS y, si se acepta, abre los ajustes de ubicación.
     */
    public void showSettingsAlert() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle("Configuración del GPS");
            alertDialog.setMessage("El GPS no está activado. ¿Desea ir a los ajustes de ubicación?");
            alertDialog.setPositiveButton("Ajustes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
            alertDialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            Log.e(TAG, "Error al mostrar los ajustes del GPS. " + e.toString());
            GuardaError.SaveErrores(context, "Error al mostrar los ajustes del GPS (" + TAG + "). " + e.toString(), e);
        }
    }
}
