/*
 * Runs one background sync pass per intent on the IntentService worker thread. It first copies
 * connection settings from the local configuracion table into the static datos holder and marks
 * the sync start as background. Then it posts two calls to SyncAdapter.sincronizarAhoraBackgroud
 * to the main looper: the upload call at once, and the download call seven seconds later. Because
 * both are posted, they run on the main thread, separate from the worker thread that posted them.
 */
package com.garvinor.sync;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.garvinor.datostemp.datos;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;

public class BackgroundIntentService extends IntentService {
    private static final String TAG = "BackgroundIntentService";

	public static Activity self;

	/**
	 * Helper obtained in cargardatossync from DatabaseHelper.getInstance.
	 */
	DatabaseHelper conn;

	public BackgroundIntentService(){
		super(BackgroundIntentService.class.getName());
	}

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(getClass().getSimpleName(), "Iniciando tarea en segundo plano de actualización");

		// Settings are loaded first, so datos already holds protocol, IP, port and database before
		// either sync call is posted.
		cargardatossync();
		datos.setIniciarSync("background");

		//definimos un handler para subir informacion
		Handler uploadHandler = new Handler(getMainLooper());
		// Upload pass (true), run on the main thread as soon as the looper reaches it.
		uploadHandler.post(new Runnable() {
			public void run() {
				//aqui se pone el llamado de la subida
				Log.d(getClass().getSimpleName(), "Tarea de segundo plano - Preparando registros para subir");
				SyncAdapter.sincronizarAhoraBackgroud(getApplicationContext(), true, 0);
			}
		});

		//definimos un handler para bajar informacion
		Handler downloadHandler = new Handler(getMainLooper());
		// Download pass (false), started 7000 ms after posting; nothing here waits for the upload
		// pass to finish first.
		downloadHandler.postDelayed(new Runnable() {
			public void run() {
				//aqui se pone el llamado de la descarga
				Log.d(getClass().getSimpleName(), "Tarea de segundo plano - Preparando para descargar registros");
				SyncAdapter.sincronizarAhoraBackgroud(getApplicationContext(), false, 0);
			}
		},7000);
    }

    /**
     * Reads each row of configuracion by column position, so the table's column order must match
     * these indexes. Each row overwrites the same static datos fields, so the last row wins, and
     * an empty table leaves earlier values untouched.
     */
    public void cargardatossync() {
        conn=DatabaseHelper.getInstance(getApplicationContext(), "fuerzam.db", null, 10);

        // This call is outside the try, so an exception from opening the database leaves the
        // method uncaught.
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try
        {
			String SQLQuery = "SELECT * FROM configuracion" ;

			cursor = db.rawQuery(SQLQuery, null);

			while (cursor.moveToNext()) {

				datos.setProtocolo(cursor.getString(1));

				// Column 7 chooses the address pair: 0 takes IP and port from columns 2 and 3, and
				// any other value takes them from columns 4 and 5.
				if (cursor.getInt(7) == 0) {

					datos.setIP(cursor.getString(2));

					// The port is read as an int and stored as its decimal string, so 8080 becomes
					// "8080".
					datos.setPuerto(String.valueOf(cursor.getInt(3)));

				}else {

					datos.setIP(cursor.getString(4));

					datos.setPuerto(String.valueOf(cursor.getInt(5)));

				}

				datos.setBD(cursor.getString(6));

                datos.setCodUsuario(cursor.getString(9));

                android.util.Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: "+ datos.getIP() + " Puerto: "+ datos.getPuerto()+ " BD: " + datos.getBD());

			}
		}  catch (SQLException ex) {
			// Failures are logged and saved through GuardaError rather than thrown, so
			// onHandleIntent still posts both sync calls with whatever datos held.
			android.util.Log.e(TAG, ex.getMessage());
			GuardaError.SaveErrores(this,"Error al cargardatossync ("  +TAG +"). " + ex.toString(),ex);
		}catch(Exception e)
        {
            android.util.Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync ("  +TAG +"). " + e.toString(),e);
        }finally
        {
            // Closed in finally even when the query fails; the cursor stays null if rawQuery
            // threw.
            if (cursor != null) {
                cursor.close();
            }
        }

        db.close();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		self = null;
	}
}
