/*
 * Runs the app's home screen: it opens the shared SQLite helper, loads feature flags from the
 * parametro table and server connection settings from the configuracion table, and keeps both in
 * static fields and in the datos holder. On a fresh start it also clears any in-progress order
 * data, starts a background preload of catalogue images and counts the user's pending
 * notifications for the toolbar badge. The action bar drives manual sync, configuration,
 * notifications, a support popup and logout. The nested PlaceholderFragment builds the button grid
 * and hides buttons according to the static flags. It also precomputes the next order and budget
 * codes and the current exchange rate into preferences. On each tap it checks that the user is not
 * blocked and, when rate checking is enabled, that a positive rate exists before it opens the
 * target screen.
 */
package com.garvinor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.garvinor.datostemp.datos;
import com.garvinor.listeners.CallEvent;
import com.garvinor.listeners.MailEvent;
import com.garvinor.provider.ContractoFM;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.BackgroundIntentService;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.garvinor.utilidades.PrecargarImgProduct;
import com.google.android.material.navigation.NavigationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity hosting the home fragment; its static members (conn, the cfg flags, cargarparametros,
 * validaStatusUsuario, Syncronizar) are also read by the nested fragment, which only works after
 * onCreate has set conn.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Holds active_sync_a from the last configuracion row read by cargardatossync; it stays 0 when
     * that table is empty.
     */
    int activeSync;
    /**
     * Feature flags start false and live for the whole process because they are static, so
     * PlaceholderFragment can read them without a reference to the activity. cfgGPS and
     * cfgComisiones are only ever set to true, by cargardatossync; the other seven are set either
     * way by cargarparametros.
     */
    static Boolean cfgGPS = false;
    static Boolean cfgComisiones = false;
    static Boolean cfgPagos = false;
    static Boolean cfgPlanVisita = false;
    static Boolean cfgIndicadores = false;
    static Boolean cfgRegistroVisita = false;
    static Boolean cfgTasa = false;
    static Boolean cfgRFotografica = false;
    static Boolean cfgPresupuestos = false;
    /**
     * Set to the configuracion row count by cargardatossync, then forced to 1 on a fresh onCreate
     * and in every onResume; the sync menu item refuses to sync only while this is 0 or less.
     */
    int dataExite;

    String fechaActual;
    ContentResolver resolver;
    private ProgressDialog progress;

    private ProgressBar progressBar;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    /**
     * -1 means "not counted yet". setupBadge hides the badge only for exactly 0, so a count that
     * never ran or failed (still -1) leaves the badge visible.
     */
    private int notification_count = -1;

    String IDLogin_user = "";

    /**
     * Single shared helper assigned in onCreate; every static query method here and in the
     * fragment dereferences it, so none of them may run before the first onCreate.
     */
    static DatabaseHelper conn;

    private View notif_badge;

    Dialog myDialog;

    public static Activity self;

    /**
     * Assigned only on a fresh start (savedInstanceState == null); on recreation it stays null.
     */
    protected MainActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come first: cargarparametros and cargardatossync right below query through conn.
        // Database file fuerzam.db is opened at schema version 10.
        conn=DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        resolver=getContentResolver();

        myDialog = new Dialog(this);

        // Flags are loaded before the fragment is added so its first visibility pass sees current
        // values.
        cargarparametros(this);
        cargardatossync();

        // Runs only on a first launch, not on recreation from saved state. On recreation the
        // framework restores the fragment itself, and the notification count, sync date and
        // temp-data reset are skipped, so the badge shows the -1 state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();
            iniActionBar();
            SyncAdapter.inicializarSyncAdapter(this);
            activity = this;
            fechaSync();
            // Clears the protocol, IP and port that cargardatossync loaded into datos a few lines
            // earlier; nothing later in onCreate reloads them.
            datos.setProtocolo(null);
            datos.setIP(null);
            datos.setPuerto(null);
            // Clears the previous session's unfinished order state in the database and preferences
            // before the home screen is used.
            vaciardata();
            ObtenerDatos.getValueConfExisteTMPPreference(MainActivity.this);
            // Overrides the row count from cargardatossync, so the sync menu guard passes even
            // with an empty configuracion table.
            dataExite=1;


            //Se realiza de manera asincronica la precarga de imagenes
            PrecargarImgProduct precargarImgProduct = new PrecargarImgProduct(
                                                    getApplicationContext(),
                                                    new PrecargarImgProduct.RespuestaImgProduct() {
                @Override
                public void cargadasImgProduct() {
                    Log.i(TAG, "Terminada la descarga en lote de las imagenes del catalogo");
                }

                @Override
                public void errorCargarImgProduct() {
                    Log.e(TAG, "Falló descarga de imagen del catalogo");
                }
            });
            // The preload runs asynchronously; its callbacks only log, and nothing on this screen
            // waits for it.
            precargarImgProduct.execute();

            // Runs before the options menu is built, so setupBadge already sees the counted value
            // when onCreateOptionsMenu inflates the badge.
            consultarListaNotificaciones();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_principal, menu);

        final MenuItem menu_notif = menu.findItem(R.id.action_notifications);
        // A menu item with a custom action view does not deliver its clicks to
        // onOptionsItemSelected by itself, so the listener below forwards them; the layout must
        // contain notif_badge or the badge handling is skipped.
        View actionView = MenuItemCompat.getActionView(menu_notif);
        notif_badge = actionView.findViewById(R.id.notif_badge);
        setupBadge();

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu_notif);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to consume the click; any other id falls through to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_inicio:
                // Closes any progress dialog through DialogUtils; Menu() has an empty body, so
                // nothing else happens for this item.
                DialogUtils.cerrarProgressDialog(MainActivity.this);
                Menu();
                return true;
            case R.id.action_sync_a:
                // dataExite comes from the configuracion row count, but it is forced to 1 on first
                // start and on resume, so this toast shows only when it was left at 0 or less by
                // another path.
                if (dataExite <= 0) {
                    Toast.makeText(MainActivity.this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                }else {
                    Syncronizar(MainActivity.this);
                }
                return true;
            case R.id.action_syncimg:
                // Same as the full sync except the third argument to sincronizarAhora is 1 instead
                // of 0, and only one request is made.
                SyncronizarImg(MainActivity.this);
                return true;
            case R.id.action_sync_sel:
                startActivity(new Intent(MainActivity.this, SyncActivity.class));
                return true;
            case R.id.action_exit:
                Logout();
                return true;
            case R.id.action_config:
                DialogUtils.cerrarProgressDialog(MainActivity.this);
                // validaStatusUsuario treats a missing user row as active but any query error as
                // blocked, so a database error here leads to the blocked dialog and from there to
                // the login screen.
                if (validaStatusUsuario(MainActivity.this,ObtenerDatos.getValueIDLoginUserPreference(MainActivity.this))){
                    Config();
                }else{
                    showDialogUsuarioBloqueadoAwesome(MainActivity.this);
                }
                return true;
            case R.id.action_notifications:
                if (validaStatusUsuario(MainActivity.this,ObtenerDatos.getValueIDLoginUserPreference(MainActivity.this))){
                    abrirNotificaciones();
                }else{
                    showDialogUsuarioBloqueadoAwesome(MainActivity.this);
                }
                return true;
            // The home/up button shows the launcher icon (set in iniActionBar), and pressing it
            // opens the support popup instead of navigating up.
            case android.R.id.home:
                mostrarDialogoSoporte();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Configures the support action bar if present: home-as-up enabled with the launcher icon as
     * indicator, the title shown, and the primary colour as background.
     */
    private void iniActionBar() {
        ActionBar menu = getSupportActionBar();
        if (menu != null) {
            menu.setDisplayHomeAsUpEnabled(true);
            menu.setHomeAsUpIndicator(R.mipmap.ic_launcher);
            menu.setDisplayShowTitleEnabled(true);
            menu.setBackgroundDrawable(MainActivity.this.getResources().getDrawable(R.color.colorPrimary));
        }
    }

    /**
     * Copies the newest sincronizacion row into preferences: column 2 is converted from the SQL
     * date format to the user format and column 3 is passed through unchanged. The fragment later
     * reads them back as date and time. With no rows the stored preference is left untouched.
     */
    private void fechaSync (){
        SQLiteDatabase db= conn.getReadableDatabase();
        Cursor c = null;
        Integer result = 0;
        try {
            c = db.rawQuery("SELECT * FROM sincronizacion ORDER BY _id DESC LIMIT 1", null);
            // With LIMIT 1 this body runs at most once.
            while (c.moveToNext()) {
               ObtenerDatos.saveValueFechaSync(MainActivity.this,
                       Formatos.formatoFecha(MainActivity.this,c.getString(2), Formatos.FormatFechaSQL,Formatos.FormatFechaUser), c.getString(3));
            }
        }
        catch (SQLiteException e){
            // SQLiteException is a subclass of android.database.SQLException, so every SQLite
            // error lands in this first catch and is only printed, not saved through GuardaError;
            // the later catches only see other SQLException types and everything else.
            e.printStackTrace();
        }   catch (SQLException e){
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. " + e.getMessage());
            GuardaError.SaveErrores(MainActivity.this, "Error al intentar cargar datos de hora Sync (" + TAG + "). " + e.toString(), e);

        }
        catch (Exception e){
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. " + e.getMessage());
            GuardaError.SaveErrores(MainActivity.this, "Error al intentar cargar datos de hora Sync (" + TAG + "). " + e.toString(), e);
        }
        finally {
            if (c != null)
                c.close();
        }

    }

    /**
     * 5 * 60 * 1000 = 300000 ms, a five-minute period starting now. RTC alarms do not wake a
     * sleeping device, and the inexact variant lets the system batch firings. Request code 1 with
     * FLAG_CANCEL_CURRENT cancels the previously issued PendingIntent for the same service and
     * request code before issuing a new one.
     */
    public void syncperiodicamente(Context context) {
        int SYNC_INTERVAL = 5 * 60 * 1000;
        // Create the pending intent object
        Intent intent = new Intent(context, BackgroundIntentService.class);
        PendingIntent pending = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis(),
                SYNC_INTERVAL,
                pending);
    }

    /**
     * Sets the sync scope to "all" and then issues two sync requests: one immediately with second
     * argument true, and one three seconds later with false. new Handler() binds to the calling
     * thread's Looper, so this must be called from a thread that has one, such as the main thread.
     */
    public static void Syncronizar(final Context context) {
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(context, true, 0, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(context, false, 0, false);
            }
        }, 3000);
    }

    /**
     * Single request with the sync scope set to "all" and 1 as third argument; there is no delayed
     * follow-up as in Syncronizar.
     */
    public static void SyncronizarImg(final Context context) {
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(context, true, 1, false);
    }

    /**
     * Shows a cancelable, indeterminate, horizontal progress dialog and starts a background thread
     * that calls setProgress on it in a loop.
     */
    private void progressdialog() {
        progress = new ProgressDialog(this);
        progress.setMessage("Actualizando datos desde el servidor");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(true);
        progress.setCancelable(true);
        progress.setProgress(0);
        progress.show();
        final int totalProgressTime = 12000;
        final Thread t = new Thread() {
            @Override
            public void run() {
                for (int jumpTime = 0; jumpTime < totalProgressTime; jumpTime++) {
                    try {
                        sleep(totalProgressTime);
                        progress.setProgress(jumpTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        t.start();
    }

    /**
     * Appends a sincronizacion row with cod_dato_sync 1 and the current time in dd-MM-yyyy hh:mm a
     * format: a 12-hour clock with an AM/PM marker whose text depends on the default locale. For
     * example, quarter past nine in the evening gives "09:15 PM" as the time part.
     */
    public void guardarfecha() {
        Date date = new Date();
        fechaActual = String.valueOf(new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(date));
        SQLiteDatabase db = conn.getWritableDatabase();
        try {
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached; if the insert throws, the transaction is rolled back.
            db.beginTransactionNonExclusive();
            // If another thread is waiting on the database, this ends the current, still empty
            // transaction, lets that thread run and opens a new one before the insert.
            db.yieldIfContendedSafely();
            db.execSQL("INSERT INTO sincronizacion ( cod_dato_sync,fecha) VALUES (1, '" + fechaActual + "')");
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(MainActivity.this, "Error al intentar guardar fecha", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(MainActivity.this, "Error al intentar guardar fecha (" + TAG + "). " + e.toString(), e);
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(MainActivity.this, "Error al intentar guardar fecha", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(MainActivity.this, "Error al intentar guardar fecha (" + TAG + "). " + e.toString(), e);
        }
        finally {
            db.endTransaction();
        }
    }

    /**
     * Runs three queries on configuracion: the row count into dataExite, active_sync_a into
     * activeSync, and the full rows into the datos holder plus the GPS and commission flags. The
     * three cursors are closed together in finally, whichever query failed.
     */
    public void cargardatossync() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor c = null;
        Cursor x = null;
        Cursor a = null;
        try {
            c = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (c.moveToNext()) {
                // COUNT(*) returns exactly one row, so this runs once and gives 0 for an empty
                // table.
                dataExite = c.getInt(0);
            }

            a = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (a.moveToNext()) {
                // When the table has several rows, the value from the last row read is kept.
                activeSync = a.getInt(0);
            }

            x = db.rawQuery("SELECT * FROM configuracion", null);

            // Column mapping by position: 1 protocol; 7 selects the address pair (0 uses IP column
            // 2 and port column 3, anything else uses columns 4 and 5); 6 database name; 9 user
            // code; 10 and 11 the GPS and commission switches. A port stored as 8080 becomes the
            // string "8080".
            while (x.moveToNext()) {
                datos.setProtocolo(x.getString(1));
                if (x.getInt(7)==0) {
                    datos.setIP(x.getString(2));
                    datos.setPuerto(String.valueOf(x.getInt(3)));
                }else {
                    datos.setIP(x.getString(4));
                    datos.setPuerto(String.valueOf(x.getInt(5)));
                }
                datos.setBD(x.getString(6));
                datos.setCodUsuario(x.getString(9));
                // A 0 in columns 10 or 11 does not clear the flags; once true they stay true until
                // the process ends.
                if (x.getInt(10)==1){
                    cfgGPS = true;
                }
                if (x.getInt(11)==1){
                    cfgComisiones = true;
                }
                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(MainActivity.this, "Error al cargar datos de sync. " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(MainActivity.this, "Error al cargar datos de sync. " + e.toString(), e);
        } finally {
            if (c != null)
                c.close();
            if (a != null)
                a.close();
            if (x != null)
                x.close();
        }
    }

    /**
     * Reads seven parametro rows by idRemota (3, 14, 13, 21, 22, 38, 42) and sets one static flag
     * per row: activosino 1 gives true, any other value false. A parameter absent from the table
     * leaves its flag as it was, which is false unless an earlier call set it. The method is
     * static and takes a Context only for error logging, so the fragment can call it too.
     */
    public static void cargarparametros(Context context) {
        SQLiteDatabase db= conn.getReadableDatabase();
        Cursor c = null;

        try{
            c=db.rawQuery("SELECT des_parametro,activosino,valor,idRemota FROM parametro WHERE idRemota = '"+ 3    +"'  OR "+
                                                                                                "idRemota" +" = '"+ 14 + "'  OR "+
                                                                                                "idRemota" +" = '"+ 13 + "'  OR "+
                                                                                                "idRemota" +" = '"+ 21 + "'  OR "+
                                                                                                "idRemota" +" = '"+ 22 + "'  OR "+
                                                                                                "idRemota" +" = '"+ 38 + "'  OR "+
                                                                                                "idRemota" +" = '"+ 42 + "' ",null);

            // Column 3 is idRemota and column 1 is activosino, per the SELECT order; each row
            // matches at most one of the blocks below.
            while (c.moveToNext()) {

                //Para el caso de Cobranza
                if(c.getInt(3) == 3){
                    if (c.getInt(1) == 1) {
                        cfgPagos = true;
                    }else{
                        cfgPagos = false;
                    }
                }

                //Para el caso de Plan de Visitas
                if(c.getInt(3) == 14) {
                    if (c.getInt(1) == 1) {
                        cfgPlanVisita = true;
                    }else{
                        cfgPlanVisita = false;
                    }
                }

                //Para el caso de Indicadores
                if(c.getInt(3) == 13) {
                    if (c.getInt(1) == 1) {
                        cfgIndicadores = true;
                    }else{
                        cfgIndicadores = false;
                    }
                }

                //Para el caso de Registro de Visitas
                if(c.getInt(3) == 21) {
                    if (c.getInt(1) == 1) {
                        cfgRegistroVisita = true;
                    }else{
                        cfgRegistroVisita = false;
                    }
                }

                //Para el caso de Tasa
                if(c.getInt(3) == 22) {
                    if (c.getInt(1) == 1) {
                        cfgTasa = true;
                    }else{
                        cfgTasa = false;
                    }
                }

                //Para el caso de Reseña Fotografica
                if(c.getInt(3) == 38) {
                    if (c.getInt(1) == 1) {
                        cfgRFotografica = true;
                    }else{
                        cfgRFotografica = false;
                    }
                }

                //Para el caso de Presupuestos
                if(c.getInt(3) == 42) {
                    if (c.getInt(1) == 1) {
                        cfgPresupuestos = true;
                    }else{
                        cfgPresupuestos = false;
                    }
                }
            }
        }catch( SQLiteException e1 ) {
            e1.printStackTrace();
        }catch( SQLException e1 ) {
            Log.e(TAG, e1.getMessage());
            GuardaError.SaveErrores(context, "Error al cargar parámetros (" + TAG + "). " + e1.toString(), e1);
        }
        catch( Exception e1 ) {
            Log.e(TAG, e1.getMessage());
            GuardaError.SaveErrores(context, "Error al cargar parámetros (" + TAG + "). " + e1.toString(), e1);
        }
        finally {
            if (c != null)
                c.close();
        }
    }

    /**
     * Restarts the screen by launching a fresh MainActivity and finishing this instance.
     */
    private void actualizaract(){
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void Menu() {

    }

    /**
     * Finishes this activity after launching ConfigActivity, so returning to the home screen
     * requires that screen to start MainActivity again.
     */
    public void Config() {
        Intent d = new Intent(MainActivity.this, ConfigActivity.class);
        startActivity(d);
        finish();
    }

    public void Logout() {
        confirmExit().show();
    }




    /**
     * super is not called, so Back never closes the screen directly; it shows the same logout
     * confirmation as the exit menu item.
     */
    @Override
    public void onBackPressed() {
        confirmExit().show();
    }


    /**
     * Builds a new dialog on each call; Yes goes to the login screen and No just lets the dialog
     * dismiss itself.
     */
    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(MainActivity.this);
                        // With CLEAR_TOP and SINGLE_TOP, an existing LoginActivity in the task is
                        // reused and the activities above it are removed; otherwise a new one is
                        // started.
                        startActivity(new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not outlive the destroyed activity.
        self=null;
    }

    @Override
    public void onResume() {
         // Flags and the sync date are reloaded every time the activity returns to the foreground,
         // before super.onResume.
         cargarparametros(this);
         fechaSync();
        super.onResume();
        ObtenerDatos.getValueConfExisteTMPPreference(MainActivity.this);
        // Forces the sync guard open again after every resume, as in onCreate.
        dataExite=1;
    }

    /**
     * Clears the data of an in-progress order: GPS temp values, the selected-products and
     * pending-image-upload tables through the content provider, and then a long list of order,
     * client, payment, budget, company, currency and warehouse preferences.
     */
    public void vaciardata(){
        try {
            ObtenerDatos.saveValuedataGPSTMPPreference(this, "","","","");
            // A delete with null selection removes every row; notifyChange lets any observer of
            // that URI reload.
            resolver.delete(ContractoFM.CONTENT_URI_PRODUCT_S, null, null);
            resolver.notifyChange(ContractoFM.CONTENT_URI_PRODUCT_S, null);

            resolver.delete(ContractoFM.CONTENT_URI_TMP_IMGUPLOAD, null, null);
            resolver.notifyChange(ContractoFM.CONTENT_URI_TMP_IMGUPLOAD, null);

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(MainActivity.this, "Error al intentar vaciar data de la tabla product_select (" + TAG + "). " + e.toString(), e);
        }
        catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(MainActivity.this, "Error al intentar vaciar data de la tabla product_select (" + TAG + "). " + e.toString(), e);
        }
        finally {
            // This block runs in finally, so the preference resets happen even when a table delete
            // failed; the warehouse pair is reset to COD_ALMACEN_PREDET for both values rather
            // than to empty strings.
            datos.setCodPedido("");
            ObtenerDatos.saveValueIDClientPreference(this, "");
            ObtenerDatos.saveValuedataSecClientPreference(MainActivity.this, "", "", "");
            ObtenerDatos.saveValuedataDTipoPagoPreference(MainActivity.this, "", "", "0");
            ObtenerDatos.saveValueObservacionPedidoPreference(MainActivity.this, "");
            ObtenerDatos.saveValueNumOrdenPedidoPreference(MainActivity.this, "");
            ObtenerDatos.saveValuePositionRecyclerConsultProductPreference(MainActivity.this,0);
            ObtenerDatos.saveValueParamFiltroConsultProductPreference(MainActivity.this, 0,"");

            ObtenerDatos.saveValueClienteSelectCobranzaTMP(MainActivity.this, "","","");
            ObtenerDatos.saveValuePresupuestoSelectPreference(MainActivity.this, false);
            ObtenerDatos.saveValueDatosMultiEmpresaPreference(MainActivity.this, "","");
            ObtenerDatos.saveValueNombMultiEmpresaPreference(MainActivity.this, "","");
            ObtenerDatos.saveValuedataMonedaFacturacionPreference(MainActivity.this,"","","");
            ObtenerDatos.saveValuedataAlmacenPedidoPreference(MainActivity.this, ObtenerDatos.COD_ALMACEN_PREDET, ObtenerDatos.COD_ALMACEN_PREDET);
        }
    }

    /**
     * Reuses the activity's single myDialog. setContentView replaces the previous content, so the
     * views and listeners are looked up and bound again on every call. Each action button
     * dismisses the popup first and then starts its call, mail or message intent.
     */
    private void mostrarDialogoSoporte() {
        myDialog.setContentView(R.layout.custompopup_soporte);
        TextView txtclose =(TextView) myDialog.findViewById(R.id.txtclose);
        TextView txttitulo = (TextView) myDialog.findViewById(R.id.txttitulo);
        TextView txtdescripcion = (TextView) myDialog.findViewById(R.id.txtdescripcion);
        TextView btnfuncion = (TextView) myDialog.findViewById(R.id.btnfuncion);
        TextView btnfuncion2 = (TextView) myDialog.findViewById(R.id.btnfuncion2);
        TextView btnfuncion3 = (TextView) myDialog.findViewById(R.id.btnfuncion3);
        txttitulo.setText(this.getResources().getText(R.string.txt_title_soportefm));
        txtdescripcion.setText(this.getResources().getText(R.string.txt_text_soportefm));
        btnfuncion.setText(this.getResources().getText(R.string.txt_btn1_soportefm));
        btnfuncion2.setText(this.getResources().getText(R.string.txt_btn2_soportefm));
        btnfuncion3.setText(this.getResources().getText(R.string.txt_btn3_soportefm));
        txtclose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                myDialog.dismiss();
            }
        });

        btnfuncion.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                myDialog.dismiss();
                // Hands a fixed number to CallEvent, which performs the call action.
                CallEvent call = new CallEvent(MainActivity.this,"00000000000");
                call.ejecutar();
            }
        });

        btnfuncion2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                myDialog.dismiss();
                // Hands a fixed address to MailEvent, which opens the mail action.
                MailEvent mail = new MailEvent(MainActivity.this, "soporte@soporte.example");
                mail.ejecutar();
            }
        });

        btnfuncion3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                myDialog.dismiss();
                // Sends an empty message text through abrirWhatsapp with a fixed number.
                abrirWhatsapp(MainActivity.this,"000000000000","");
            }
        });
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
        // Runs after show(), so the first button is never visible: the popup offers only mail,
        // message and close.
        btnfuncion.setVisibility(View.GONE);
    }

    /**
     * notif_badge is null until onCreateOptionsMenu has inflated the menu. With a count of 0 the
     * badge is hidden; with 3, or with -1 when no count was taken, it is shown.
     */
    private void setupBadge() {

        if (notif_badge == null) return;
        if (notification_count == 0) {
            notif_badge.setVisibility(View.GONE);
        } else {
            notif_badge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the same visibility rule to a badge inside a NavigationView menu; the
     * action_notifications item there must have an action view, or actionView is null and this
     * throws.
     */
    private void updateCounter(NavigationView navigationView) {
        //notifications count
        final MenuItem menuItem = navigationView.getMenu().findItem(R.id.action_notifications);
        final View actionView = menuItem.getActionView();

        View notif_badge;
        notif_badge = actionView.findViewById(R.id.notif_badge);
        if (notification_count == 0) {
            notif_badge.setVisibility(View.GONE);
        } else {
            notif_badge.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Finishes the home screen after opening the notifications list.
     */
    public void abrirNotificaciones(){
        startActivity(new Intent(this, NotificacionesActivity.class));
        finish();
    }

    /**
     * Counts notifications addressed to the logged-in user that are still active (est_notif '1')
     * and not deleted in the app (borrar_app 0). The result goes into notification_count for the
     * badge.
     */
    private void consultarListaNotificaciones() {
       IDLogin_user = ObtenerDatos.getValueIDLoginUserPreference(MainActivity.this);

       SQLiteDatabase db= conn.getReadableDatabase();
       Cursor cursor = null;
       try {
           // Because these are inner joins, a message whose type, sender or sender's user type has
           // no matching row is not counted.
           cursor=db.rawQuery("SELECT COUNT(*) " +
                              "FROM notif_msj INNER JOIN notif_tipo ON notif_msj.cod_notiftipo = notif_tipo.idRemota " +
                                 "INNER JOIN notif_user ON notif_msj.idRemota = notif_user.cod_notifmsj " +
                                 "INNER JOIN usuario ON notif_msj.cod_usuario_emisor = usuario.idRemota " +
                                 "INNER JOIN tipo_user ON usuario.cod_t_user = tipo_user.idRemota " +
                              "WHERE notif_user.cod_usuario = ? " +
                                 "AND notif_user.est_notif = '1' " +
                                 "AND notif_user.borrar_app = 0",new String[]{String.valueOf(IDLogin_user)});
           // COUNT(*) yields one row, so this runs once; on any error notification_count keeps its
           // previous value, -1 on first start.
           while (cursor.moveToNext()) {
               notification_count = cursor.getInt(0);
           }
       } catch( SQLiteException e1 ) {
           e1.printStackTrace();
       } catch( SQLException e1 ) {
           Log.e(TAG, e1.getMessage());
           GuardaError.SaveErrores(MainActivity.this, "Error al intentar consultarListaNotificaciones (" + TAG + "). " + e1.toString(), e1);
       }catch(Exception e1){
           Log.e(TAG, e1.getMessage());
           GuardaError.SaveErrores(MainActivity.this, "Error al intentar consultarListaNotificaciones (" + TAG + "). " + e1.toString(), e1);
       } finally{
           if(cursor!=null)
               cursor.close();
       }
    }

    /**
     * Static helper used by the fragment: opens the order filter screen and finishes the calling
     * activity.
     */
    private static void abrirPantallaConsultaPed(Activity activity){
        Intent i = new Intent(activity, FiltroDPedidosActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * Builds a send URI with the number as the phone parameter and the message as the text
     * parameter. Any failure, such as no installed app handling the scheme, is printed and
     * swallowed, so the tap then has no visible effect.
     */
    private void abrirWhatsapp(Context context, String num_contacto, String mensaje){
        try {
            Intent url = new Intent(Intent.ACTION_VIEW);
            url.setData(Uri.parse("whatsapp://send?phone="+num_contacto+"&text="+mensaje));
            startActivity(url);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the user's estado is "2" or when anything throws, including a null estado
     * reaching equals. It returns true when no usuario row matches the id, because activo starts
     * as true.
     */
    private static boolean validaStatusUsuario(Context context, String id_usuario) {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor c = null;
        boolean activo = true;
        try {
            c = db.rawQuery("SELECT estado FROM usuario WHERE idRemota = ?", new String[]{String.valueOf(id_usuario)});
            if (c.moveToFirst()) {
                //Estado "2" indica usuario bloqueado
                activo = !c.getString(0).equals("2");
            }
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar validar el estatus de usuario (" + TAG + "). " + e.toString(), e);
            return false;
        } finally {
            if (c != null)
                c.close();
        }
        return activo;
    }

    /**
     * The dialog cannot be cancelled, so its only button is the way out: it hides the dialog,
     * opens the login screen with the back stack cleared above it, and finishes this activity.
     */
    private void showDialogUsuarioBloqueadoAwesome(Context context) {
        AwesomeErrorDialog dialog = new AwesomeErrorDialog(context);
        dialog.setTitle(R.string.txt_lbl_title_usuario_bloqueado)
                .setMessage(R.string.txt_lbl_text_error_usuario_bloqueado)
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(false)
                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(context.getString(R.string.txt_lbl_btn_close))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        //hide dialog
                        dialog.hide();
                        startActivity(new Intent(context,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }
                })
                .show();
    }


    /**
     * Static nested fragment with a public no-argument constructor, as the framework needs to
     * recreate it. It reads the outer class's static flags and conn directly, and keeps its own
     * rate values and dialog.
     */
    public static class PlaceholderFragment extends Fragment implements View.OnClickListener {
        TextView btnProductos;
        TextView btnFacturasVenc;
        TextView btnRegistraPago;
        TextView btnComisiones;
        TextView btnPlanVisita;
        TextView btnIndicadores;
        TextView btnRegistraVisita;
        TextView btnReseñaFotografica;
        TextView btnPresupuestos;

        /**
         * Hold only the five-digit sequence part; the values stored in preferences are IDLoginuser
         * followed by these digits.
         */
        String CodPedido;
        String CodPresupuesto;
        String CodRegistroRfoto;
        String Loginuser = "";
        String IDLoginuser = "";
        String IDProfit_login_user = "";

        /**
         * Shared by cargarTasa and cargarTasaHD: the first may set or clear it and the second may
         * overwrite it. onClick proceeds only when it ends up above 0. Values persist across
         * clicks for the life of this fragment instance.
         */
        double valor_tasa = 0.0;
        double valor_tasa_hd = 0.0;
        String fecha_actualizacion_tasa = null;
        String hora_actualizacion_tasa = null;


        /**
         * Separate from the activity's myDialog; it is reused by mostrarDialogoConfigTasa and
         * mostrarDialogoAlerta.
         */
        Dialog myDialog;

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);

            // Reloads the flags before any visibility decision, since a restored fragment can be
            // created without onCreate's first-start path.
            cargarparametros(getActivity());
            Loginuser = ObtenerDatos.getValueLoginUserPreference(getActivity());
            IDLoginuser = ObtenerDatos.getValueIDLoginUserPreference(getActivity());
            IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(getActivity());

            TextView ulogin = (TextView) rootView.findViewById(R.id.textView_usuario);
            TextView fechaact = (TextView) rootView.findViewById(R.id.textView_fecha_act);
            TextView btn_generar = (TextView) rootView.findViewById(R.id.btn_generar);
            TextView btn_consulta = (TextView) rootView.findViewById(R.id.btn_consulta);
            btnComisiones = (TextView) rootView.findViewById(R.id.btn_comisiones);
            btnProductos = (TextView) rootView.findViewById(R.id.btn_productos);
            btnFacturasVenc  = (TextView) rootView.findViewById(R.id.btn_facturasvenc);
            btnRegistraPago = (TextView) rootView.findViewById(R.id.btn_registrapago);
            btnPlanVisita = (TextView) rootView.findViewById(R.id.btn_plan_visita);
            btnIndicadores = (TextView) rootView.findViewById(R.id.btn_indicadores);
            btnRegistraVisita = (TextView) rootView.findViewById(R.id.btn_registravisita);
            btnReseñaFotografica = (TextView) rootView.findViewById(R.id.btn_reseñafotografica);
            btnPresupuestos = (TextView) rootView.findViewById(R.id.btn_presupuesto);

            myDialog = new Dialog(getActivity());


            // Each check reads a static flag that starts non-null, so unboxing here cannot fail;
            // visibility is decided once per view creation and does not follow later flag changes.
            if (Boolean.valueOf(cfgComisiones) == false) {
                btnComisiones.setVisibility(View.GONE);
            }

            if (Boolean.valueOf(cfgPagos) == false) {
                btnFacturasVenc.setVisibility(View.GONE);
                btnRegistraPago.setVisibility(View.GONE);
            }

            // The register-payment button is hidden whatever cfgPagos holds.
            btnRegistraPago.setVisibility(View.GONE);

            if (Boolean.valueOf(cfgPlanVisita) == false) {
                btnPlanVisita.setVisibility(View.GONE);
            }

            if (Boolean.valueOf(cfgIndicadores) == false) {
                btnIndicadores.setVisibility(View.GONE);
            }

            if (Boolean.valueOf(cfgRegistroVisita) == false) {
                btnRegistraVisita.setVisibility(View.GONE);
            }

            if (Boolean.valueOf(cfgRFotografica) == false) {
                btnReseñaFotografica.setVisibility(View.GONE);
            }

            if (Boolean.valueOf(cfgPresupuestos) == false) {
                btnPresupuestos.setVisibility(View.GONE);
            }

            if (Loginuser != null){
                ulogin.setText(Loginuser);
            }

            try {
                // Index 0 is taken as the date and index 1 as the time; an array with only one
                // element throws here and is caught below, leaving the label unchanged.
                String[] dataFechaSync =  ObtenerDatos.getValueFechaSyncPreference(getActivity());
                if (dataFechaSync.length>0) {
                    String fechaSincron = dataFechaSync[0];
                    String horaSincron = dataFechaSync[1];
                    fechaact.setText(fechaSincron + " " + horaSincron);

                }
            } catch (Exception e) {
                Log.e(TAG, "Error al intentar determinar nombres de empresa y sucursal");
                GuardaError.SaveErrores(getActivity(), "Error al intentar determinar nombres de empresa y sucursal. (" + TAG + ")", e);
            }


            try {
                // If either method lets an exception escape, the user is sent back to the login
                // screen and the host activity finishes.
                generarcodpedido();
                generarcodpresupuesto();

            } catch (Exception e) {
                Log.e(TAG, "Error al generar CodPedido. " + e.getMessage());
                startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                getActivity().finish();
            }
            try {
                // Order matters: cargarTasaHD runs second and can replace the rate chosen by
                // cargarTasa; both write the result to preferences, and their return values are
                // ignored here.
                cargarTasa();
                cargarTasaHD();
            } catch (Exception e) {
                Log.e(TAG, "Error al intentar cargar Tasa. " + e.getMessage());
            }

            btn_generar.setOnClickListener(this);
            btn_consulta.setOnClickListener(this);
            btnComisiones.setOnClickListener(this);
            btnProductos.setOnClickListener(this);
            btnFacturasVenc.setOnClickListener(this);
            btnRegistraPago.setOnClickListener(this);
            btnPlanVisita.setOnClickListener(this);
            btnIndicadores.setOnClickListener(this);
            btnRegistraVisita.setOnClickListener(this);
            btnReseñaFotografica.setOnClickListener(this);
            btnPresupuestos.setOnClickListener(this);

            return rootView;

        }

       /**
        * Derives the next order number for the logged-in user from the highest stored code and
        * saves the user id plus the new five digits in preferences.
        */
       private void generarcodpedido() {
           SQLiteDatabase db = MainActivity.conn.getReadableDatabase();
           String CodPedidoAnterior = "";
           Cursor c = null;

           try {
               c = db.rawQuery("SELECT codigo FROM pedido WHERE cod_usuario = ? ORDER BY codigo DESC LIMIT 1", new String[]{String.valueOf(IDLoginuser)});
               while (c.moveToNext()) {
                   CodPedidoAnterior = c.getString(0);
               }
               // Codes are the user id followed by the sequence, so the id's length is where the
               // numeric part starts.
               int lengthCodUser = IDLoginuser.length();

               // A null code or an empty user id only shows a toast and requests a sync; execution
               // continues with the same values.
               if (CodPedidoAnterior == null) {
                   Toast.makeText(getActivity(), "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();
                   SyncAdapter.sincronizarAhora(getActivity(), false, 0, false);
               }
               if (lengthCodUser == 0) {
                   Toast.makeText(getActivity(), "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();
                   SyncAdapter.sincronizarAhora(getActivity(), false, 0, false);
               }

               // With no matching row the variable still holds the "" literal it was initialised
               // with, so this branch is taken and numbering restarts at 00001.
               if (CodPedidoAnterior == "") {
                   CodPedido = "00001";
               } else {
                   // Example: IDLoginuser "12" and previous code "1200007" give substring "00007",
                   // then 7 + 1 = 8 and "00008", stored as "1200008".
                   int sub = Integer.parseInt(CodPedidoAnterior.substring(lengthCodUser));
                   sub = sub + 1;
                   // %05d sets a minimum width only: 99999 + 1 becomes "100000", six digits.
                   CodPedido = String.valueOf(String.format("%05d", (sub)));
               }

               ObtenerDatos.saveValueCodPedidoPreference(getActivity(), IDLoginuser.concat(CodPedido));

           } catch (SQLiteException e) {
               e.printStackTrace();
           } catch (SQLException e) {
               Log.e(TAG, e.getMessage());
               e.printStackTrace();
               GuardaError.SaveErrores(getActivity(), "Error al intentar generar codigo de pedido (" + TAG + "). " + e.toString(), e);
           }
           catch (Exception e) {
               Log.e(TAG, e.getMessage());
               e.printStackTrace();
               GuardaError.SaveErrores(getActivity(), "Error al intentar generar codigo de pedido (" + TAG + "). " + e.toString(), e);
           }
           finally {
               if (c != null)
                   c.close();
           }
       }

        /**
         * Same scheme as generarcodpedido, applied to presupuesto.cod_ppto, with the result saved
         * in the budget-code preference.
         */
        private void generarcodpresupuesto() {
            SQLiteDatabase db = MainActivity.conn.getReadableDatabase();
            String CodPresupuestoAnterior = "";
            Cursor c = null;

            try {
                c = db.rawQuery("SELECT cod_ppto FROM presupuesto WHERE cod_usuario = ? ORDER BY cod_ppto DESC LIMIT 1", new String[]{String.valueOf(IDLoginuser)});
                while (c.moveToNext()) {
                    CodPresupuestoAnterior = c.getString(0);
                }
                int lengthCodUser = IDLoginuser.length();

                if (CodPresupuestoAnterior == null) {
                    Toast.makeText(getActivity(), "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();
                    SyncAdapter.sincronizarAhora(getActivity(), false, 0, false);
                }

                if (lengthCodUser == 0) {
                    Toast.makeText(getActivity(), "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();
                    SyncAdapter.sincronizarAhora(getActivity(), false, 0, false);
                }

                // Empty result means no budget yet for this user, so the sequence starts at 00001;
                // otherwise the digits after the user id are incremented and padded.
                if (CodPresupuestoAnterior == "") {
                    CodPresupuesto = "00001";
                } else {
                    int sub = Integer.parseInt(CodPresupuestoAnterior.substring(lengthCodUser));
                    sub = sub + 1;
                    CodPresupuesto = String.valueOf(String.format("%05d", (sub)));
                }

                ObtenerDatos.saveValueCodPresupuestoPreference(getActivity(), IDLoginuser.concat(CodPresupuesto));

            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (SQLException e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
                GuardaError.SaveErrores(getActivity(), "Error al intentar generar codigo de presupuesto (" + TAG + "). " + e.toString(), e);
            }
            catch (Exception e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
                GuardaError.SaveErrores(getActivity(), "Error al intentar generar codigo de presupuesto (" + TAG + "). " + e.toString(), e);
            }
            finally {
                if (c != null)
                    c.close();
            }
        }

        /**
         * Takes the rate from the first configuracion row, ordered by id_config. It returns false
         * only when an exception was thrown; an empty table or a zero rate still returns true
         * without touching valor_tasa.
         */
        private boolean cargarTasa() {
            SQLiteDatabase db = MainActivity.conn.getReadableDatabase();
            Cursor q = null;
            boolean existe = true;

            try {
                q = db.rawQuery("SELECT valor_tasa, fecha_act_tasa, hora_act_tasa FROM configuracion ORDER BY id_config LIMIT 1", null);
                while (q.moveToNext()) {

                    double valor_tasa_temp = q.getDouble(0);
                    String fecha_tasa_temp = q.getString(1);
                    String hora_tasa_temp = q.getString(2);

                    // A non-positive stored rate is ignored, so valor_tasa keeps whatever it held
                    // before this call.
                    if(valor_tasa_temp > 0){

                        // Uses the default locale. Today's date from ObtenerDatos must start with
                        // the yyyy-MM-dd pattern or parse throws ParseException and existe becomes
                        // false.
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

                        Date dt_local = dateFormatter.parse(fecha_tasa_temp);
                        Date dt_actual = dateFormatter.parse(ObtenerDatos.obtenerFechaActual());

                        // If the rate was saved yesterday, today is after it, so the rate is reset
                        // to 0 with empty date and time and the screens that need it stay blocked.
                        // A rate saved today or for a later day is kept.
                        if (dt_actual.after(dt_local)) {
                            Log.d(TAG,"Fecha actual mayor");
                            valor_tasa = 0.0;
                            fecha_actualizacion_tasa = "";
                            hora_actualizacion_tasa = "";

                        } else if (dt_actual.before(dt_local)) {
                            Log.d(TAG,"Fecha tasa mayor");
                            valor_tasa = valor_tasa_temp;
                            fecha_actualizacion_tasa = fecha_tasa_temp;
                            hora_actualizacion_tasa = hora_tasa_temp;

                        } else {
                            Log.d(TAG,"Fecha tasa igual");
                            valor_tasa = valor_tasa_temp;
                            fecha_actualizacion_tasa = fecha_tasa_temp;
                            hora_actualizacion_tasa = hora_tasa_temp;
                        }
                    }
                }
            }
            catch (ParseException e) {
                e.printStackTrace();
                GuardaError.SaveErrores(getActivity(), "Error al intentar cargarTasa (" + TAG + "). " + e.toString(), e);
                existe = false;
            }
            catch (NullPointerException e) {
                e.printStackTrace();
                GuardaError.SaveErrores(getActivity(), "Error al intentar cargarTasa (" + TAG + "). " + e.toString(), e);
                existe = false;
            }
            catch (Exception e) {
                e.printStackTrace();
                GuardaError.SaveErrores(getActivity(), "Error al intentar cargarTasa (" + TAG + "). " + e.toString(), e);
                existe = false;
            }
            finally {
                // Runs even after an error or with no row, so the stored preference always mirrors
                // the current field values, including a 0 left by an expired rate.
                ObtenerDatos.saveValueTasaPreference(getActivity(), String.valueOf(valor_tasa), fecha_actualizacion_tasa, hora_actualizacion_tasa);
                if (q != null)
                    q.close();
            }

            return existe;
        }

        /**
         * Applies the rate from the first tasa_hd row when the date rules below allow it;
         * otherwise valor_tasa keeps what cargarTasa left. Returns false only when an exception
         * was thrown.
         */
        private boolean cargarTasaHD() {
            SQLiteDatabase db = MainActivity.conn.getReadableDatabase();
            Cursor q = null;
            boolean existe = true;

            try {
                q = db.rawQuery("SELECT valor_tasa, fecha_act, hora_act, fecha_exp FROM tasa_hd ORDER BY idRemota LIMIT 1", null);
                while (q.moveToNext()) {

                    double valor_tasa_hd_temp = q.getDouble(0);
                    String fecha_actualizacion_tasa_hd_temp = q.getString(1);
                    String hora_actualizacion_tasa_hd_temp = q.getString(2);
                    String fecha_expiracion_tasa_hd_temp = q.getString(3);

                    if(valor_tasa_hd_temp > 0){

                        // Parses with Locale.US so digit handling does not depend on the device
                        // locale.
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                        Date dt_act = dateFormatter.parse(fecha_actualizacion_tasa_hd_temp);
                        Date dt_exp = dateFormatter.parse(fecha_expiracion_tasa_hd_temp);

                        Date dt_actual = dateFormatter.parse(ObtenerDatos.obtenerFechaActual());


                        // Example: updated yesterday and expiring tomorrow means today is after
                        // the update and before expiry, so the HD rate replaces valor_tasa. If it
                        // expired yesterday, nothing changes.
                        if (dt_actual.after(dt_act)) {
                            //Si la fecha actual es MAYOR a la ultima actualizacion de tasa
                            Log.d(TAG,"Fecha actualizacion de tasa VENCIDA");

                            if (dt_actual.before(dt_exp) || dt_actual.equals(dt_exp)) {
                                //Si esta dentro de la fecha de expiracion de la tasa HD
                                Log.d(TAG,"Fecha expiración de tasa HD VIGENTE");

                                valor_tasa = valor_tasa_hd_temp;
                                fecha_actualizacion_tasa = fecha_actualizacion_tasa_hd_temp;
                                hora_actualizacion_tasa = hora_actualizacion_tasa_hd_temp;

                            }else{
                                Log.d(TAG,"Fecha expiración de tasa HD VENCIDA");
                                //No se hace nada...
                            }
                        } else if (dt_actual.before(dt_act) || dt_actual.equals(dt_act)) {
                            //Si la fecha actual es MENOR o igual a la ultima actualizacion de tasa
                            Log.d(TAG,"Fecha actualizacion de tasa VIGENTE o IGUAL a la fecha actual");

                            // When today is on or before the update date, the HD rate is taken if
                            // today is before the expiry date or equals the update date; the
                            // nested comparison that follows only logs how the update and expiry
                            // dates relate.
                            if (dt_actual.before(dt_exp) || dt_actual.equals(dt_act)) {
                                valor_tasa = valor_tasa_hd_temp;
                                fecha_actualizacion_tasa = fecha_actualizacion_tasa_hd_temp;
                                hora_actualizacion_tasa = hora_actualizacion_tasa_hd_temp;

                                dt_act = dateFormatter.parse(fecha_actualizacion_tasa_hd_temp);

                                if (dt_act.before(dt_exp)) {
                                    Log.d(TAG,"Fecha tasa local mayor a la fecha de tasa HD");

                                } else if (dt_act.after(dt_exp)) {
                                    Log.d(TAG,"Fecha tasa local menor a la fecha de tasa HD");

                                } else if (dt_act.equals(dt_exp)) {
                                    Log.d(TAG,"Fecha tasa HD igual a la fecha de tasa local");
                                } else {
                                    Log.d(TAG,"Error al calcular fecha");
                                }
                            }else{
                                Log.d(TAG,"Fecha expiración de tasa HD VENCIDA");
                                //No se hace nada...
                            }
                        }else{
                            Log.d(TAG,"Error al intentar validar fechas");
                        }
                    }
                }
            }
            catch (ParseException e) {
                e.printStackTrace();
                GuardaError.SaveErrores(getActivity(), "Error al intentar cargarTasa HD (" + TAG + "). " + e.toString(), e);
                existe = false;
            }
            catch (NullPointerException e) {
                e.printStackTrace();
                GuardaError.SaveErrores(getActivity(), "Error al intentar cargarTasa HD (" + TAG + "). " + e.toString(), e);
                existe = false;
            }
            catch (Exception e) {
                e.printStackTrace();
                GuardaError.SaveErrores(getActivity(), "Error al intentar cargarTasa HD (" + TAG + "). " + e.toString(), e);
                existe = false;
            }
            finally {
                // As in cargarTasa, the preference is rewritten with the current field values
                // whether or not the HD rate was applied.
                ObtenerDatos.saveValueTasaPreference(getActivity(), String.valueOf(valor_tasa), fecha_actualizacion_tasa, hora_actualizacion_tasa);
                if (q != null)
                    q.close();
            }
            return existe;
        }

       /**
        * Starts order creation at client selection and finishes the host activity.
        */
       private void abrirPantallaGenerarPedido(){
            Intent i = new Intent(getActivity(), ClienteActivity.class);
            getActivity().startActivity(i);
            getActivity().finish();
        }

        /**
         * Explains that the rate is missing; its button opens the configuration screen focused on
         * the rate, and the close text only dismisses.
         */
        private void mostrarDialogoConfigTasa() {
            myDialog.setContentView(R.layout.custompopup);
            TextView txtclose =(TextView) myDialog.findViewById(R.id.txtclose);
            TextView txttitulo = (TextView) myDialog.findViewById(R.id.txttitulo);
            TextView txtdescripcion = (TextView) myDialog.findViewById(R.id.txtdescripcion);
            Button btnfuncion = (Button) myDialog.findViewById(R.id.btnfuncion);
            txttitulo.setText("Tasa Desactualizada");
            txtdescripcion.setText("No se ha actualizado la tasa. " +
                                "Para poder continuar es necesario actualizarla.");
            btnfuncion.setText("Actualizar Tasa");
            txtclose.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    myDialog.dismiss();
                }
            });
            btnfuncion.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    myDialog.dismiss();
                    abrirPantallaConfigTasa();
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        }

        /**
         * The action label doubles as the behaviour key: exactly "Sincronizar" starts a full sync
         * after dismissing, and any other label only dismisses.
         */
        private void mostrarDialogoAlerta(String titulo, String mensaje, String accion) {
            myDialog.setContentView(R.layout.custompopup);
            TextView txtclose =(TextView) myDialog.findViewById(R.id.txtclose);
            TextView txttitulo = (TextView) myDialog.findViewById(R.id.txttitulo);
            TextView txtdescripcion = (TextView) myDialog.findViewById(R.id.txtdescripcion);
            Button btnfuncion = (Button) myDialog.findViewById(R.id.btnfuncion);
            txttitulo.setText(titulo);
            txtdescripcion.setText(mensaje);
            btnfuncion.setText(accion);
            txtclose.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    myDialog.dismiss();
                }
            });
            btnfuncion.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    myDialog.dismiss();
                    if(accion.equals("Sincronizar")){
                        Syncronizar(getActivity());
                    }
                }
            });
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.show();
        }

        /**
         * Non-cancelable info dialog with the same rule: only the action text "Sincronizar"
         * triggers Syncronizar after the dialog is hidden.
         */
        private void showMsgInfo(String titulo, String mensaje, String accion) {

            AwesomeInfoDialog dialog = new AwesomeInfoDialog(getActivity());
            dialog.setTitle(titulo)
                    .setMessage(mensaje)
                    .setColoredCircle(R.color.dialogInfoBackgroundColor)
                    .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                    .setCancelable(false)
                    .setPositiveButtonText(accion)
                    .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                    .setPositiveButtonTextColor(R.color.white)
                    .setPositiveButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            //hide dialog
                            dialog.hide();
                            if(accion.equals("Sincronizar")){
                                Syncronizar(getActivity());
                            }
                        }
                    })
                    .show();
        }

        /**
         * Passes Pantalla set to TAG, whose value is "MainActivity", and focus "tasa" so
         * ConfigActivity knows the caller and what to highlight; the host activity is then
         * finished.
         */
        private void abrirPantallaConfigTasa() {
            Intent i = new Intent(getActivity(), ConfigActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Pantalla", TAG);
            bundle.putString("focus", "tasa");
            i.putExtras(bundle);
            getActivity().startActivity(i);
            getActivity().finish();
        }

        /**
         * Every button first closes any progress dialog and checks the user's status; a blocked
         * user, or a failed status query, gets the blocked dialog instead of any navigation.
         */
        @Override
        public void onClick(View v) {
            DialogUtils.cerrarProgressDialog(getActivity());
            if(validaStatusUsuario(getActivity(),IDLoginuser)) {
                switch(v.getId()){
                    case R.id.btn_generar:
                        // When rate checking is on, both rates are reloaded on each tap. The
                        // existe flags are false only if both loads threw. Even then valor_tasa
                        // must be above 0. Example: configuracion rate expired to 0 but a valid HD
                        // rate of 36.5 leaves valor_tasa at 36.5, so the client screen opens.
                        if (cfgTasa) {
                            boolean existe_configuracion = cargarTasa();
                            boolean existe_configuracion_hd = cargarTasaHD();
                            if (existe_configuracion || existe_configuracion_hd) {
                                if (valor_tasa > 0) {
                                    abrirPantallaGenerarPedido();
                                } else {
                                    mostrarDialogoConfigTasa();
                                }
                            } else {
                                mostrarDialogoConfigTasa();
                            }
                        } else {
                            abrirPantallaGenerarPedido();
                        }
                        break;
                    case R.id.btn_consulta:
                        // Same rate gate as order creation, leading to the order filter screen.
                        if (cfgTasa) {
                            boolean existe_configuracion = cargarTasa();
                            boolean existe_configuracion_hd = cargarTasaHD();
                            if (existe_configuracion || existe_configuracion_hd) {
                                if (valor_tasa > 0) {
                                    Intent i = new Intent(getActivity(), FiltroDPedidosActivity.class);
                                    getActivity().startActivity(i);
                                    getActivity().finish();
                                } else {
                                    mostrarDialogoConfigTasa();
                                }
                            } else {
                                mostrarDialogoConfigTasa();
                            }
                        } else {
                            Intent i = new Intent(getActivity(), FiltroDPedidosActivity.class);
                            getActivity().startActivity(i);
                            getActivity().finish();
                        }
                        break;

                    case R.id.btn_productos:
                        // Same rate gate, leading to the product filter screen.
                        if (cfgTasa) {
                            boolean existe_configuracion = cargarTasa();
                            boolean existe_configuracion_hd = cargarTasaHD();                    if (existe_configuracion || existe_configuracion_hd) {
                                if (valor_tasa > 0) {
                                    Intent i = new Intent(getActivity(), FiltroDProductosActivity.class);
                                    getActivity().startActivity(i);
                                    getActivity().finish();
                                } else {
                                    mostrarDialogoConfigTasa();
                                }
                            } else {
                                mostrarDialogoConfigTasa();
                            }
                        } else {
                            Intent i = new Intent(getActivity(), FiltroDProductosActivity.class);
                            getActivity().startActivity(i);
                            getActivity().finish();
                        }
                        break;
                    case R.id.btn_facturasvenc:
                        // Rechecks the flag at click time; if payments are now off the button is
                        // hidden on the spot and a toast is shown.
                        if (cfgPagos) {
                            Intent i = new Intent(getActivity(), MenuCobranzaActivity.class);
                            getActivity().startActivity(i);
                            getActivity().finish();
                        }else{
                            btnFacturasVenc.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Facturas Deshabilitadas", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case R.id.btn_registrapago:
                        if (cfgPagos) {
                            Intent i = new Intent(getActivity(), FiltroDRegPagoActivity.class);
                            getActivity().startActivity(i);
                            getActivity().finish();
                        }else{
                            btnRegistraPago.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Registrar Pago Deshabilitadas", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.btn_comisiones:
                        if (!cfgComisiones) {
                            btnComisiones.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Comisiones Deshabilitadas", Toast.LENGTH_SHORT).show();
                        }else{
                            getActivity().startActivity(new Intent(getActivity(), FiltroDComisionesActivity.class));
                            getActivity().finish();
                        }

                    break;

                    // No flag is checked on click; the button can only be reached when
                    // cfgPlanVisita was true at view creation.
                    case R.id.btn_plan_visita:
                            Intent i = new Intent(getActivity(), FiltroPlanVisitaActivity.class);
                            getActivity().startActivity(i);
                            getActivity().finish();
                    break;

                    case R.id.btn_reseñafotografica:
                        // Reuses the payment-filter screen with Pantalla
                        // "RegistrarResenaFotoActivity" as the mode; cfgRFotografica is not
                        // rechecked here.
                        try {
                            Intent intentRFoto = new Intent(getActivity(), FiltroDRegPagoActivity.class);
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("Pantalla", "RegistrarResenaFotoActivity");
                            intentRFoto.putExtras(bundle3);
                            getActivity().startActivity(intentRFoto);
                            getActivity().finish();
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                            GuardaError.SaveErrores(getActivity(), "Error al intentar abrir pantalla de Reseña Fotografica (" + TAG + "). " + e.toString(), e);
                        }
                    break;

                    case R.id.btn_indicadores:
                        if(cfgIndicadores) {
                            Intent j = new Intent(getActivity(), PieChartActivity.class);
                            getActivity().startActivity(j);
                            getActivity().finish();
                        }else{
                            btnIndicadores.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Indicadores Deshabilitadas", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case R.id.btn_registravisita:
                        if(cfgRegistroVisita) {
                            // Opens the same filter screen with Pantalla set to "MainActivity"
                            // through TAG.
                            Intent intentVisita = new Intent(getActivity(), FiltroDRegPagoActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("Pantalla", TAG);
                            intentVisita.putExtras(bundle2);
                            getActivity().startActivity(intentVisita);
                            getActivity().finish();
                        }else{
                            btnRegistraVisita.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Registro de Visitas Deshabilitadas", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case R.id.btn_presupuesto:
                        try {
                            // Both paths mark budget mode in preferences first, but they lead to
                            // different screens: with rate checking on it goes to the order filter
                            // via abrirPantallaConsultaPed, otherwise straight to client
                            // selection.
                            if (cfgTasa) {
                                boolean existe_configuracion = cargarTasa();
                                boolean existe_configuracion_hd = cargarTasaHD();
                                if (existe_configuracion || existe_configuracion_hd) {
                                    if (valor_tasa > 0) {
                                        ObtenerDatos.saveValuePresupuestoSelectPreference(getActivity(), true);
                                        abrirPantallaConsultaPed(getActivity());
                                    } else {
                                        mostrarDialogoConfigTasa();
                                    }
                                } else {
                                    mostrarDialogoConfigTasa();
                                }
                            } else {
                                ObtenerDatos.saveValuePresupuestoSelectPreference(getActivity(), true);
                                Intent intentPpto = new Intent(getActivity(), ClienteActivity.class);
                                getActivity().startActivity(intentPpto);
                                getActivity().finish();
                            }
                        }catch (Exception e){
                            Log.e(TAG, e.getMessage());
                            GuardaError.SaveErrores(getActivity(), "Error al intentar abrir pantalla de Reseña Fotografica (" + TAG + "). " + e.toString(), e);
                        }
                        break;
                    default:
                        break;
                }
            }else{
                // Reached when validaStatusUsuario returns false, including when its query failed.
                showDialogUsuarioBloqueadoAwesome(getActivity());
            }

        }

        /**
         * Fragment copy of the activity's blocked-user dialog; its button opens the login screen
         * and finishes the host activity.
         */
        private void showDialogUsuarioBloqueadoAwesome(Context context) {
            AwesomeErrorDialog dialog = new AwesomeErrorDialog(context);
            dialog.setTitle(R.string.txt_lbl_title_usuario_bloqueado)
                    .setMessage(R.string.txt_lbl_text_error_usuario_bloqueado)
                    .setColoredCircle(R.color.dialogErrorBackgroundColor)
                    .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                    .setCancelable(false)
                    .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                    .setButtonText(context.getString(R.string.txt_lbl_btn_close))
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                            //hide dialog
                            dialog.hide();
                            startActivity(new Intent(context,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            getActivity().finish();
                        }
                    })
                    .show();
        }
    }
}
