/*
 * Checks in the background whether the host in Constantes.SERVER answers ping, then reports the
 * result on the main thread through the EntoncesHacer callback. doInBackground returns the check's
 * outcome, and onPostExecute calls exactly one callback method.
 */
package com.garvinor.utilidades;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.garvinor.utils.Constantes;

import java.io.IOException;

public class VerificarServer extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "VerificarServer";
    String SyncUnique;
    private ProgressDialog dialog;
    private Context context;
    private EntoncesHacer accion;

    public VerificarServer(Context ctx, EntoncesHacer accion) {
        this.context = ctx;
        this.accion = accion;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Runtime runtime = Runtime.getRuntime();
        try {
            // Hay servidor si el ping termina con codigo 0
            Process ping = runtime.exec("ping -c 2 " + Constantes.SERVER);
            int exitValue = ping.waitFor();
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A failure to start the process, or an interrupted wait, reaches this line and counts as
        // no server.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean hayServer) {
        super.onPostExecute(hayServer);

        // True calls cuandoHayServer and false calls cuandoNOHayServer; both run on the main
        // thread.
        if (hayServer) {
            accion.cuandoHayServer();
        }else {
            accion.cuandoNOHayServer();
        }
    }

    public interface EntoncesHacer {
        void cuandoHayServer();
        void cuandoNOHayServer();
    }
}
