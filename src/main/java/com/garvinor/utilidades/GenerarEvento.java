/*
 * Records an application event as a row in reg_evento of the local fuerzam.db database. The user
 * code comes from preferences and, if that is null or empty, from the configuracion table through
 * cargardatossync, which also writes it back to preferences. Each row also gets date, time,
 * device, fixed app version and a pending flag of 1.
 */
package com.garvinor.utilidades;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garvinor.provider.DatabaseHelper;

public class GenerarEvento {

    private static final String TAG = "GenerarEvento";

    /**
     * Returns true once the insert call finishes without throwing, and false if opening the
     * database or inserting throws.
     */
    public static boolean Evento (Context context, String cod_registro, String cod_modulo, int cod_estatus, String observ, int modif)
    {
        // Stays "0" if the preference read throws before any value is assigned.
        String cod_usuario = "0";
        DatabaseHelper dbhelper = DatabaseHelper.getInstance(context, "fuerzam.db", null, 10);

        try {
            cod_usuario = ObtenerDatos.getValueCodUsuarioPreference(context);

            // A null or empty preference triggers the table lookup, which also refills the
            // preference for later calls.
            if (cod_usuario == null || cod_usuario.equals(""))
                cod_usuario = cargardatossync (context);

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        try {

            SQLiteDatabase db = dbhelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("cod_registro", cod_registro);
            values.put("cod_modulo", cod_modulo);
            values.put("cod_estatus", cod_estatus);
            values.put("cod_usuario", cod_usuario);
            values.put("fecha", ObtenerDatos.obtenerFechaActual());
            values.put("hora", ObtenerDatos.obtenerHoraActual() );
            values.put("observ", observ);
            // Stored as one text value, device name then " - Android " then the Android version.
            values.put("dispositivo", ObtenerDatos.obtenerNombreDeDispositivo() + " - Android " + ObtenerDatos.obtenerVersAndroid());
            values.put("modif", modif);
            // App version is a literal in code, not read from the installed package.
            values.put("vers_app", "1.0.90");
            values.put("pendiente_insercion", 1);

            // "_id" is passed as the null-column hack so SQLite accepts the insert even with no
            // other values.
            db.insert("reg_evento", "_id", values);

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
     * Reads cod_usuario from every row of configuracion and saves each to preferences in turn, so
     * with several rows the last one wins. With no rows or on an exception the result stays "0".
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
