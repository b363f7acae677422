/*
 * Stores an error report in the errores table of fuerzam.db. The report holds the caller's
 * description, the exception's full stack trace, device name, Android version and API level, date,
 * time, fixed app version and a pending flag of 1. The user code is resolved as in GenerarEvento:
 * preferences first, else the configuracion table, which also refills the preference.
 */
package com.garvinor.utilidades;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garvinor.provider.DatabaseHelper;

import java.io.PrintWriter;
import java.io.StringWriter;

public class GuardaError {

    private static final String TAG = "GuardaError";

    /**
     * exepcion must be non-null. Its stack trace is printed outside both try blocks, so a null
     * would throw NullPointerException from this method instead of returning false.
     */
    public static boolean SaveErrores (Context context, String descripcion, Exception exepcion)
    {
        String cod_usuario = "0";
        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context, "fuerzam.db", null, 10);

        try {
            cod_usuario = ObtenerDatos.getValueCodUsuarioPreference(context);

            // A null or empty preference falls back to the configuracion table; "0" remains if the
            // preference read throws.
            if (cod_usuario == null || cod_usuario.equals(""))
                cod_usuario = cargardatossync (context);

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        // Renders the stack trace into a string so it fits the info_extra text column.
        StringWriter sw = new StringWriter();
        exepcion.printStackTrace(new PrintWriter(sw));

        String infoExtra = sw.toString();

        try {

            SQLiteDatabase db = dbhelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("cod_usuario", cod_usuario);
            values.put("vers_app", "1.0.90");
            values.put("nombre_telefono", ObtenerDatos.obtenerNombreDeDispositivo());
            values.put("vers_android", ObtenerDatos.obtenerVersAndroid() );
            values.put("nivelapi_android", ObtenerDatos.obtenerNivelAPIAndroid());
            values.put("descripcion", descripcion);
            values.put("info_extra", infoExtra);
            values.put("fecha", ObtenerDatos.obtenerFechaActual() );
            values.put("hora", ObtenerDatos.obtenerHoraActual() );
            values.put("pendiente_insercion", 1);

            // Returns true once insert finishes without throwing; "_id" is the null-column hack
            // for an otherwise empty row.
            db.insert("errores", "_id", values);

            Log.i(TAG, "Se ha guardado los datos de error correctamente");

            return true;
        }
        catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Log.e(TAG, "Error al guardar datos del error");
            return false;
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Log.e(TAG, "Error al guardar datos del error");
            return false;
        }
    }

    /**
     * Takes cod_usuario from each configuracion row, saving each to preferences, so the last row
     * wins. With no rows or on an exception it returns "0".
     */
    private static String cargardatossync(Context context){

        String cod_usuario = "0";
        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context, "fuerzam.db", null, 10);

        try {
            SQLiteDatabase db = dbhelper.getReadableDatabase();
            final String SELECT_SQL = "SELECT cod_usuario FROM configuracion";
            Cursor cursor = null;
            cursor = db.rawQuery(SELECT_SQL, null);

            while (cursor.moveToNext()){
                cod_usuario = cursor.getString(0);
                ObtenerDatos.saveValueCodUsuarioPreference(context, cod_usuario);
            }
            cursor.close();
        }
        catch(SQLException e) {
            Log.e(TAG, e.getMessage());
        }
        catch (Exception e){
            Log.e(TAG, e.getMessage());
        }

        return cod_usuario;
    }

}
