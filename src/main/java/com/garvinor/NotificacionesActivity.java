/*
 * Shows the logged-in user's notifications from the local SQLite database in a list, opens each
 * one in a dialog styled by its type code, and lets the user hide several at once through a
 * contextual action mode. onCreate loads rows into items_bd, and initComponent then builds the
 * adapter over that list. Closing a dialog sets the row's est_notif to 2, flags it pending,
 * requests a sync and rebuilds the list. Deleting sets borrar_app so the query stops returning
 * those rows. While any row is selected, plain clicks toggle selection instead of opening the
 * dialog.
 */
package com.garvinor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.garvinor.adaptadores.ListaNotificacionesAdapter;
import com.garvinor.datostemp.datos;
import com.garvinor.model.Notification;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.garvinor.utilidades.Tools;
import com.garvinor.widget.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NotificacionesActivity extends AppCompatActivity {

    private static final String TAG = "NotificacionesActivity";

    /**
     * Holds the rows of the latest query. consultarListaNotificaciones assigns a new list on each
     * call, so an adapter built earlier keeps the old list; cargarAdapter must run again to show
     * fresh rows.
     */
    List<Notification> items_bd = new ArrayList<>();

    DatabaseHelper conn;
    /**
     * Refreshed from preferences at the start of every query and passed as its only bound
     * parameter.
     */
    String IDLogin_user = "";
    /**
     * Starts at 1 and is not reassigned in this class. The sync menu item runs only while it is
     * above zero.
     */
    int dataExite = 1;

    private View parent_view;
    private ListaNotificacionesAdapter mAdapter;
    private ActionModeCallback actionModeCallback;
    private ActionMode actionMode;
    private RecyclerView recyclerView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificaciones);

        parent_view = findViewById(R.id.lyt_parent);

        // Must be assigned before consultarListaNotificaciones runs, because the query reads
        // through this helper.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        // Loading has to come before initComponent. cargarAdapter wraps whatever list items_bd
        // holds at that moment, so reversing the order would bind the empty initial list.
        consultarListaNotificaciones();

        iniActionBar();
        initComponent();
    }

    /**
     * Uses the toolbar field as the action bar, titled "Inbox", with a menu icon as navigation and
     * a red status bar.
     */
    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Inbox");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this, R.color.md_red_600);
    }

    /**
     * Works on whatever support action bar the theme supplies. The null check covers themes
     * without one. setDisplayOptions with a single flag replaces every display option, which is
     * why the title is switched back on right after.
     */
    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    /**
     * Sets up a vertical list with line dividers. setHasFixedSize tells RecyclerView that adapter
     * changes do not resize the view itself. The action mode callback is created once here and
     * reused by each enableActionMode call.
     */
    private void initComponent() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LineItemDecoration(this, 1));
        recyclerView.setHasFixedSize(true);

        cargarAdapter();

        actionModeCallback = new ActionModeCallback();
    }

    /**
     * Each of the four dialogs builds its body as the message title, a blank line, then the text.
     * Only the first email.length() characters are bolded, so a title of "Aviso" bolds positions 0
     * to 5. The dialog is not cancelable, so the only way out is the button, and that always marks
     * the notification as status 2.
     */
    private void showMsgInfo(String id, String from, String email, String mensaje){
        String msj = email + " \n\n" + mensaje;
        AwesomeInfoDialog dialog_info = new AwesomeInfoDialog(this);
        dialog_info
                .setTitle(from)
                .setMessage(mytextBold(msj, 0, email.length()))
                .setColoredCircle(R.color.dialogInfoBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(false)
                .setPositiveButtonText(getString(R.string.txt_lbl_btn_close))
                .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setPositiveButtonTextColor(R.color.white)
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Hides the dialog before the status update, because
                        // actualizaEstatusNotificacion rebuilds the adapter and requests a sync on
                        // its way out.
                        dialog_info.hide();
                        actualizaEstatusNotificacion(id, 2);
                    }
                })
                .show();
    }

    /**
     * Same flow as the info dialog, using warning colours and icon. It is chosen for type code
     * "2".
     */
    private void showMsgWarning(String id, String from, String email, String mensaje){
        String msj = email + " \n\n" + mensaje;

        AwesomeWarningDialog dialog1 = new AwesomeWarningDialog(this);
        dialog1.setTitle(from)
                .setMessage(mytextBold(msj, 0, email.length()))
                .setColoredCircle(R.color.dialogWarningBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_warning, R.color.white)
                .setCancelable(false)
                .setButtonBackgroundColor(R.color.dialogWarningBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_close))
                .setWarningButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        dialog1.hide();
                        actualizaEstatusNotificacion(id, 2);
                    }
                })
                .show();
    }

    /**
     * Same flow with error colours and icon. It is chosen for type code "3".
     */
    private void showMsgAlert(String id, String from, String email, String mensaje){
        String msj = email + " \n\n" + mensaje;
        AwesomeErrorDialog dialog2 = new AwesomeErrorDialog(this);
        dialog2
                .setTitle(from)
                .setMessage(mytextBold(msj, 0, email.length()))
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(false)
                .setButtonText(getString(R.string.txt_lbl_btn_close))
                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_close))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        dialog2.hide();
                        actualizaEstatusNotificacion(id, 2);
                    }
                })
                .show();
    }

    /**
     * Same flow with notice colours and icon. It is chosen for type code "4".
     */
    public void showMsgNormal(String id, String from, String email, String mensaje){
        String msj = email + " \n\n" + mensaje;
        AwesomeNoticeDialog dialog_notice = new AwesomeNoticeDialog(this);
        dialog_notice
                .setTitle(from)
                .setMessage(mytextBold(msj, 0, email.length()))
                .setColoredCircle(R.color.dialogNoticeBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_notice, R.color.white)
                .setCancelable(false)
                .setButtonBackgroundColor(R.color.dialogNoticeBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_close))
                .setNoticeButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        dialog_notice.hide();
                        actualizaEstatusNotificacion(id, 2);
                    }
                })
                .show();

    }

    /**
     * Starts the action mode only when none is active. onDestroyActionMode resets actionMode to
     * null, so the next long press opens a new one. The selection toggle comes after, because
     * toggleSelection relies on actionMode being set.
     */
    private void enableActionMode(int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
        }
        toggleSelection(position);
    }

    /**
     * Once the last selection is removed, finishing the mode triggers onDestroyActionMode, which
     * clears selections and nulls actionMode. Otherwise the title shows the count, for example
     * "3", and invalidate asks the callback to prepare the menu again.
     */
    private void toggleSelection(int position) {
        mAdapter.toggleSelection(position);
        int count = mAdapter.getSelectedItemCount();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    /**
     * Walks the selected positions from last to first. When positions come in ascending order,
     * each removal then shifts only entries already handled. For example, with [1, 4] row 4 is
     * removed before row 1; the reverse order would leave the old row 4 at position 3. The list is
     * changed directly and not re-queried, which mirrors the borrar_app update.
     */
    private void deleteInboxes() {
        List<Integer> selectedItemPositions = mAdapter.getSelectedItems();
        for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
            // The id must be read before removeData, or the position would already point at
            // another row.
            actualizaNotificacionNoVisible(mAdapter.getItem(selectedItemPositions.get(i)).id);
            mAdapter.removeData(selectedItemPositions.get(i));
        }
        // One full refresh after all removals, rather than one notification per row.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_simple, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Leaves for the main screen through onBackPressed, after calling
            // cerrarProgressDialog.
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(NotificacionesActivity.this);

                onBackPressed();

                return true;
            // Starts a full sync only while dataExite is above zero; otherwise a toast tells the
            // user to configure sync first.
            case R.id.action_sync_a:
                if(dataExite > 0){
                    Syncronizar();
                } else{
                    Toast.makeText(NotificacionesActivity.this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(NotificacionesActivity.this);
                Menu();
                return true;
            // Asks for confirmation before returning to the login screen.
            case R.id.action_exit:
                Logout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the logout confirmation but does not show it; Logout calls show. "Yes" opens
     * LoginActivity with SINGLE_TOP and CLEAR_TOP, so an existing login screen in the task is
     * reused and the activities above it are dropped, and then this one finishes. "No" leaves the
     * dialog to dismiss itself.
     */
    private Dialog confirmExit() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder
                .setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked, go back to the login screen
                                startActivity(new Intent(getBaseContext(),LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                finish();
                            }
                        })
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                            }
                        });

        return alertDialogBuilder.create();
    }

    /**
     * Does not call super. Back always goes to MainActivity with clear-top flags and finishes this
     * screen, whatever the back stack holds.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(getBaseContext(),MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    public void Logout() {

        confirmExit().show();
    }
    // Menu iconos
    public void Menu() {
        startActivity(new Intent(getBaseContext(),MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Resets the shared sync error counter in datos to 0 and sets the sync mode to "all" before
     * the first request. After 3000 ms it requests again with different arguments.
     */
    public void Syncronizar() {

        Integer errorSync = 0;
        datos.setErrorSync(errorSync);

        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(NotificacionesActivity.this, true, errorSync, false);

        // The no-argument Handler binds to the looper of the calling thread. Menu callbacks run on
        // the main thread, so the delayed request runs there too.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                SyncAdapter.sincronizarAhora(NotificacionesActivity.this, false, 0, false);
            }
        }, 3000);

    }

    /**
     * Returns a copy of texto with BOLD on the range ini to fin, end excluded. If setSpan rejects
     * the bounds, the exception is caught and the unstyled copy is returned. The callers pass 0
     * and email.length() on a string that begins with email, so that range always fits.
     */
    private SpannableString mytextBold(String texto, int ini, int fin){
        SpannableString mynewtext = new SpannableString(texto);
        try {
            SpannableString str = new SpannableString(texto);
            str.setSpan(new StyleSpan(Typeface.BOLD), ini, fin, 0);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mynewtext;
    }

    /**
     * Creates a new adapter over the current items_bd on every call and swaps it into the
     * RecyclerView. This is how a reload becomes visible after a status update.
     */
    private void cargarAdapter() {
        mAdapter = new ListaNotificacionesAdapter(this, items_bd, true);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnClickListener(new ListaNotificacionesAdapter.OnClickListener() {
            @Override
            public void onItemClick(View view, Notification obj, int position) {
                // While a selection exists, any click only toggles that row. Otherwise the row
                // opens the dialog for its type code.
                if (mAdapter.getSelectedItemCount() > 0) {
                    enableActionMode(position);
                } else {
                    Notification item = mAdapter.getItem(position);
                    abrirDetalleNotif(item.cod_categoria, item);
                }
            }

            @Override
            public void onItemLongClick(View view, Notification obj, int pos) {
                // A long press always toggles selection and starts the action mode when none is
                // active.
                enableActionMode(pos);
            }
        });
    }

    /**
     * Joins each message with its type, the user's own notif_user row, the sender and the sender's
     * user type. It keeps only rows for this user whose borrar_app is 0. Results run newest date
     * first, time ascending within a date, then higher est_notif first. It returns true on success
     * and false on any exception; in that case items_bd holds only the rows read so far.
     */
    private boolean consultarListaNotificaciones() {

        IDLogin_user = ObtenerDatos.getValueIDLoginUserPreference(this);

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {

            // A new list, not a cleared one, so any existing adapter keeps its old rows until
            // cargarAdapter runs.
            items_bd = new ArrayList<>();

            String query = "SELECT notif_tipo.idRemota, notif_tipo.desc_notiftipo, notif_user.idRemota, notif_msj.tit_notifmsj, notif_msj.desc_notifmsj, "+
                "usuario.idRemota, usuario.nombre, usuario.apellido, tipo_user.nombre, "+
                "notif_msj.fecha, notif_msj.hora, notif_user.est_notif "+
                "FROM notif_msj INNER JOIN notif_tipo ON notif_msj.cod_notiftipo = notif_tipo.idRemota "+
                "INNER JOIN notif_user ON notif_msj.idRemota = notif_user.cod_notifmsj "+
                "INNER JOIN usuario ON notif_msj.cod_usuario_emisor = usuario.idRemota "+
                "INNER JOIN tipo_user ON usuario.cod_t_user = tipo_user.idRemota "+
                            "WHERE notif_user.cod_usuario = ?" +
                            " AND notif_user.borrar_app = 0" +
                            " ORDER BY notif_msj.fecha DESC, notif_msj.hora ASC, notif_user.est_notif DESC";

            // The user id is bound as a parameter rather than concatenated into the SQL.
            cursor = db.rawQuery(query, new String[]{String.valueOf(IDLogin_user)});
                while (cursor.moveToNext())
                {
                    Notification notificacion = new Notification();

                    String cod_notiftipo = cursor.getString(0);
                    String desc_notiftipo = cursor.getString(1);

                    String idRemota_notif_user = cursor.getString(2);

                    String tit_notifmsj = cursor.getString(3);

                    String desc_notifmsj = cursor.getString(4);

                    String idRemota_usuario = cursor.getString(5);
                    String usuario_nombre = cursor.getString(6);
                    String usuario_apellido = cursor.getString(7);
                    String descripcion_tipo_user = cursor.getString(8);
                    String notifmsj_fecha = cursor.getString(9);
                    String notifmsj_hora = cursor.getString(10);
                    int est_notif = cursor.getInt(11);

                    // notif_user.idRemota becomes the id used by both update methods. The message
                    // title is stored in email and the body in message. from joins name, surname
                    // and user type with spaces, for example "nombre apellido tipo".
                    notificacion.id = idRemota_notif_user;
                    notificacion.cod_categoria = cod_notiftipo;
                    notificacion.email = tit_notifmsj ;
                    notificacion.message = desc_notifmsj;
                    notificacion.from = usuario_nombre +" "+usuario_apellido+" "+descripcion_tipo_user;
                    notificacion.fecha = notifmsj_fecha;
                    notificacion.hora = notifmsj_hora;

                    // Icon and color depend on the notification type
                    switch (cod_notiftipo) {
                        case "1":
                            int rec = getResources().getIdentifier("ic_dialog_info", "drawable", getPackageName());
                            notificacion.image = null;
                            notificacion.imageDrw = getResources().getDrawable(R.drawable.ic_dialog_info);
                            notificacion.color = getResources().getColor(R.color.dialogInfoBackgroundColor);

                            break;
                        case "2":
                            rec = getResources().getIdentifier("ic_dialog_warning", "drawable", getPackageName());
                            notificacion.image = null;
                            notificacion.imageDrw = getResources().getDrawable(R.drawable.ic_dialog_warning);
                            notificacion.color = getResources().getColor(R.color.dialogWarningBackgroundColor);
                            break;
                        case "3":
                            rec = getResources().getIdentifier("ic_dialog_error", "drawable", getPackageName());
                            notificacion.image = null;
                            notificacion.imageDrw = getResources().getDrawable(R.drawable.ic_dialog_error);
                            notificacion.color = getResources().getColor(R.color.dialogErrorBackgroundColor);
                            break;
                        case "4":
                            rec = getResources().getIdentifier("ic_notice", "drawable", getPackageName());
                            notificacion.image = null;
                            notificacion.imageDrw = getResources().getDrawable(R.drawable.ic_notice);
                            notificacion.color = getResources().getColor(R.color.dialogNoticeBackgroundColor);
                            break;
                        default:
                            rec = getResources().getIdentifier("ic_notice", "drawable", getPackageName());
                            notificacion.image = null;
                            notificacion.imageDrw = getResources().getDrawable(R.drawable.ic_notice);
                            notificacion.color = getResources().getColor(R.color.dialogNoticeBackgroundColor);
                            break;
                    }

                    notificacion.desc_categoria = desc_notiftipo;
                    // est_notif is kept as cod_status. The status update writes 2 into this
                    // column.
                    notificacion.cod_status = est_notif;

                    items_bd.add(notificacion);
                }
            }catch (SQLiteException e){
                e.printStackTrace();
                return false;
            }catch (SQLException e){
                Log.e(TAG, e.getMessage());

                GuardaError.SaveErrores(NotificacionesActivity.this, "Error al intentar consultarListaNotificaciones ("+TAG+"). "+e.toString(), e);
                return false;
            }catch (Exception e){
                Log.e(TAG, e.getMessage());

                GuardaError.SaveErrores(NotificacionesActivity.this, "Error al intentar consultarListaNotificaciones ("+TAG+"). "+e.toString(), e);
                return false;
            }finally {
            // Runs even after the early returns in the catches, so the cursor is closed on every
            // path.
            if (cursor!=null)
                cursor.close();
        }

        return true;

    }

    /**
     * Opens the dialog matching the row's type code. Exceptions while building a dialog are saved
     * through GuardaError and not rethrown.
     */
    private void abrirDetalleNotif(String cod_categoria, Notification msj){
        try{

            switch (cod_categoria){
                case "1":
                    showMsgInfo(msj.id, msj.from, msj.email, msj.message);
                    break;
                case "2":
                    showMsgWarning(msj.id, msj.from, msj.email, msj.message);
                    break;
                case "3":
                    showMsgAlert(msj.id, msj.from, msj.email, msj.message);
                    break;
                case "4":
                    showMsgNormal(msj.id, msj.from, msj.email, msj.message);
                    break;
                // Unknown codes open nothing, even though the list still shows them with the
                // notice style.
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(NotificacionesActivity.this, "Error al intentar aperturar detalle de notificacion ("+TAG+"). "+e.getMessage(), e);
        }
    }

    /**
     * Updates the notif_user row whose idRemota matches. It sets est_notif, stamps fecha_visto
     * with the current system date and time, and sets pendiente_insercion to 1.
     * yieldIfContendedSafely may briefly end and restart the transaction so that other threads
     * waiting on the database can run. For example, closing the dialog for id "15" writes
     * est_notif = 2 on that row only.
     */
    private void actualizaEstatusNotificacion(String idNotificacion, int estatus){
        SQLiteDatabase db = conn.getWritableDatabase();
        try{
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();

            ContentValues valor = new ContentValues();
            valor.put("est_notif", estatus);
            valor.put("fecha_visto", ObtenerDatos.obtenerFechayHoraActualSystem());
            valor.put("pendiente_insercion", 1);
            String condicion = "idRemota=?";
            // An id that matches no row updates zero rows without an error.
            db.update("notif_user", valor, condicion, new String[]{String.valueOf(idNotificacion)});
            // Without this call, endTransaction in finally rolls the update back.
            db.setTransactionSuccessful();

        }catch (SQLiteException e){
            e.printStackTrace();
            GuardaError.SaveErrores(NotificacionesActivity.this, "Error al intentar actualizar estatus de notificacion actualizaEstatusNotificacion (" + TAG + "). " + e.toString(), e);
            return;
        } catch (SQLException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(NotificacionesActivity.this, "Error al intentar actualizar estatus de notificacion actualizaEstatusNotificacion (" + TAG + "). " + e.toString(), e);
            return;
        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(NotificacionesActivity.this, "Error al intentar actualizar estatus de notificacion actualizaEstatusNotificacion (" + TAG + "). " + e.toString(), e);
            return;
        }finally {
            // finally also runs after the returns in the catches. So endTransaction, the sync
            // request and the reload happen whether or not the update succeeded.
            db.endTransaction();
            SyncAdapter.sincronizarAhora(NotificacionesActivity.this, true, 0, true);
            // The adapter is rebuilt only when the reload succeeded; after a failed load the
            // previous adapter stays on screen.
            if(consultarListaNotificaciones()){
                cargarAdapter();
            }
        }
    }

    /**
     * Uses the same transaction pattern, but sets borrar_app to 1, which the list query filters
     * out, and pendiente_insercion to 1. It does not reload, because deleteInboxes removes the row
     * from the adapter itself. Deleting three rows requests three syncs.
     */
    private final void actualizaNotificacionNoVisible(String idNotificacion){
        SQLiteDatabase db = conn.getWritableDatabase();
        try{
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();
            ContentValues valor = new ContentValues();
            valor.put("borrar_app", 1);
            valor.put("pendiente_insercion", 1);
            String condicion = "idRemota=?";
            db.update("notif_user", valor, condicion, new String[]{String.valueOf(idNotificacion)});
            db.setTransactionSuccessful();

        }catch (SQLiteException e){
            e.printStackTrace();
            GuardaError.SaveErrores(NotificacionesActivity.this, "Error al intentar actualizar estatus de visibilidad de notificacion actualizaNotificacionNoVisible (" + TAG + "). " + e.toString(), e);
            return;
        } catch (SQLException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(NotificacionesActivity.this, "Error al intentar actualizar estatus de visibilidad de notificacion actualizaNotificacionNoVisible (" + TAG + "). " + e.toString(), e);
            return;
        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(NotificacionesActivity.this, "Error al intentar actualizar estatus de visibilidad de notificacion actualizaNotificacionNoVisible (" + TAG + "). " + e.toString(), e);
            return;
        }finally {
            db.endTransaction();
            SyncAdapter.sincronizarAhora(NotificacionesActivity.this, true, 0, true);
        }
    }

    /**
     * Drives the selection mode. Creating it greys the status bar and shows the delete menu.
     * Delete hides the selected rows, and destroying the mode clears selections, resets actionMode
     * and restores the status bar colour.
     */
    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            Tools.setSystemBarColor(NotificacionesActivity.this, R.color.md_blue_grey_700);
            mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed during prepare.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    deleteInboxes();
                    // Finishing runs onDestroyActionMode, which clears the selection left over
                    // from the deleted rows.
                    mode.finish();
                    return true;

                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // actionMode must go back to null so that enableActionMode starts a new mode next
            // time.
            mAdapter.clearSelections();
            actionMode = null;
            Tools.setSystemBarColor(NotificacionesActivity.this, R.color.colorPrimaryDark);
        }
    }
}
