/*
 * Shows and closes app-wide progress dialogs and colored long toasts through static helpers. Each
 * dialog kind is held in one static field, so opening a new dialog first replaces the previous
 * one, and the close method acts on whatever is stored. Both show methods post a five-minute
 * delayed task on a Handler of the calling thread that closes the stored dialog. Errors from
 * showing or closing are logged and saved through GuardaError rather than thrown.
 */
package com.garvinor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.garvinor.utilidades.GuardaError;

import java.util.Timer;

public class DialogUtils {
    private static final String TAG = "DialogUtils";

    /**
     * Single standard progress dialog shared by showProgressDialog, its timeout task and
     * cerrarProgressDialog; being static, it is shared by every caller.
     */
    private static ProgressDialog m_Dialog = null;
    private static AwesomeProgressDialog awesomeProgressDialog = null;
    private static Toast toast;

    private static Timer mTimer = new Timer();


    public static ProgressDialog showProgressDialog(Activity contexto, String progressTitle, String progressMsg) {

        toast = Toast.makeText(contexto, "Se ha agotado el tiempo de espera. Por favor intente de nuevo", Toast.LENGTH_LONG);
        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
        v.setTextColor(Color.CYAN);

        //dialogo de progreso
        final ProgressDialog[] creado = new ProgressDialog[1];
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the UI thread; creado is a one-slot final array so the delayed
        // task can read the dialog assigned further down.
        Handler handler = new Handler();
        // Runs 300000 ms (5 min) later and closes the dialog opened by this call, if it is still the
        // stored one. Closing first does not cancel it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Comparing with creado[0] keeps an old timeout from closing a newer dialog: if a
                // later call replaced m_Dialog, this task does nothing.
                if (m_Dialog != null && m_Dialog == creado[0]) {
                    m_Dialog.dismiss();
                    m_Dialog = null;
                }
            }
        }, 300000);  // 5 min.

        // Only a dialog that is still showing is dismissed here; a stored but hidden one is simply
        // replaced below, so only one dialog is ever tracked.
        if ( (m_Dialog != null) && (m_Dialog.isShowing()) ){
            m_Dialog.dismiss();
            m_Dialog.cancel();
            m_Dialog = null;
        }

        if(m_Dialog == null) {
            m_Dialog  =  new ProgressDialog(contexto);
        }

        // The returned dialog is always this new instance, recorded in creado[0] for the timeout
        // check.
        m_Dialog = new ProgressDialog(contexto);
        creado[0] = m_Dialog;
        m_Dialog.setTitle(progressTitle);
        m_Dialog.setMessage(progressMsg);
        m_Dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_Dialog.setCancelable(true);

        // On a finishing activity show() is skipped, but the unshown dialog is still stored and
        // returned; a BadTokenException, raised when the activity's window is no longer valid, is
        // logged and saved instead of thrown.
        if(!contexto.isFinishing()) {
            try {
                m_Dialog.show();
            }catch (WindowManager.BadTokenException e) {
                //use a log message
                Log.e(TAG, "WindowManagerBad: "+e.toString());
                GuardaError.SaveErrores(contexto,"Error al intentar abrir Dialogo Sincronizar. WindowManagerBad (" + TAG + "). " + e.toString(),e);

            } catch (Exception e) {
                Log.e(TAG, "Exception: "+e.toString());
                GuardaError.SaveErrores(contexto,"Error al intentar abrir Dialogo Sincronizar. Exception (" + TAG + "). " + e.toString(),e);

            }
        }


        return m_Dialog;
    }

    public static  AwesomeProgressDialog showProgressDialogAwesome(Context contextAwesome) {

        //dialogo de progreso
        Handler handler = new Handler();
        // Unlike the standard dialog, this timeout hides whatever dialog is stored when it fires,
        // not only the one this call opened.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (awesomeProgressDialog != null) {
                    awesomeProgressDialog.hide();
                    awesomeProgressDialog = null;
                }
            }
        }, 300000);  // 5 min.

        // Any earlier dialog is hidden, whatever its state, before a new one takes its place.
        if ( (awesomeProgressDialog != null)){
            awesomeProgressDialog.hide();
            awesomeProgressDialog = null;
        }

        if(awesomeProgressDialog == null) {
            awesomeProgressDialog  =  new AwesomeProgressDialog(contextAwesome);
        }

        awesomeProgressDialog = new AwesomeProgressDialog(contextAwesome);
        ((AwesomeProgressDialog) ((AwesomeProgressDialog) awesomeProgressDialog
                .setTitle(R.string.txt_title_dialog_sync))
                .setMessage(R.string.txt_text_dialog_sync)
                .setColoredCircle(R.color.dialogInfoBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white))
                .setCancelable(true);

        // Only a Context is given, so there is no finishing check; show failures are logged and
        // saved, and the dialog is returned anyway.
        try {
            awesomeProgressDialog.show();

        }catch (WindowManager.BadTokenException e) {
            //use a log message
            Log.e(TAG, "WindowManagerBad: "+e.toString());
            GuardaError.SaveErrores(contextAwesome,"Error al intentar abrir Dialogo Awesome Sincronizar. WindowManagerBad (" + TAG + "). " + e.toString(),e);

        } catch (Exception e) {
            Log.e(TAG, "Exception: "+e.toString());
            GuardaError.SaveErrores(contextAwesome,"Error al intentar abrir Dialogo Awesome Sincronizar. Exception (" + TAG + "). " + e.toString(),e);

        }

        return awesomeProgressDialog;
    }


    /**
     * Returns null after a successful dismiss and also when nothing was stored; the old dialog
     * comes back only if dismiss() threw, because the field is cleared after that call.
     */
    public static ProgressDialog cerrarProgressDialog(Activity contexto) {
        try {
            if (m_Dialog != null) {
                m_Dialog.dismiss();
                m_Dialog = null;
            }
        }catch(WindowManager.BadTokenException e) {
            //use a log message
            Log.e(TAG, "WindowManagerBad: "+e.toString());
            GuardaError.SaveErrores(contexto,"Error al intentar cerrar Dialogo Sincronizar. WindowManagerBad (" + TAG + "). " + e.toString(),e);

        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cerrar el dialogo de Sincronización. "+e.toString());
            GuardaError.SaveErrores(contexto,"Error al intentar cerrar el dialogo de Sincronización. " + e.toString(),e);

        }

        return m_Dialog;

    }

    /**
     * Builds a long toast, stores it in the shared toast field, tints its message text cyan and
     * shows it.
     */
    public static void showToastCian(Context contexto, String msg) {

        toast = Toast.makeText(contexto, msg, Toast.LENGTH_LONG);
        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
        v.setTextColor(Color.CYAN);
        toast.show();

    }

    /**
     * Same steps as showToastCian, with the message text in red.
     */
    public static void showToastRed(Context contexto, String msg) {

        toast = Toast.makeText(contexto, msg, Toast.LENGTH_LONG);
        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
        v.setTextColor(Color.RED);
        toast.show();

    }

}
