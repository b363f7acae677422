/*
 * Launch screen that reads the stored sync configuration and parameters from the local SQLite
 * database. It may schedule a repeating alarm that starts BackgroundIntentService, then opens
 * MainActivity or PieChartActivity. onCreate calls cargardatossync first, which fills dataExite,
 * activeSync and the connection values in datos, and then cargarparametros, which fills
 * cfgIndicadores and tiempoSync. syncperiodicamente reads those fields, so the order matters. The
 * alarm manager and pending intent sit in static fields, so cancelsyncperiodicamente can cancel
 * the alarm without an instance.
 */
package com.garvinor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.datostemp.datos;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.BackgroundIntentService;
import com.garvinor.utilidades.GPSTracker;
import com.garvinor.utilidades.GPSTracker2;
import com.garvinor.utilidades.GuardaError;

import java.util.Timer;
import java.util.TimerTask;

public class SyncBackActivity extends AppCompatActivity {
    private static final String TAG = SyncBackActivity.class.getSimpleName();
    // Set the duration of the splash screen
    private static final long SPLASH_SCREEN_DELAY = 2;

    Integer countUbicacion= 0;
    // obtener mi ubicacion
    GPSTracker2 gps;
    private Location mLocation;
    /**
     * Public static coordinates written by obtenerCoordenadas only when the tracker can get a
     * location; they keep their last value otherwise.
     */
    public static double latitude;
    public static double longitude;
    double  latitud;
    double longitud;
    LocationManager mlocManager;
    GPSTracker gpsTracker;
    GPSTracker2 gpsTracker2;
    /**
     * Holds the row count of configuracion from cargardatossync, so it can exceed 1; any value
     * above zero lets onCreate schedule the alarm.
     */
    int dataExite; //0 no existe nada y  1 exite registro
    DatabaseHelper conn;
    /**
     * Taken from active_sync_a of the last configuracion row read; only the value 1 enables the
     * periodic sync.
     */
    int activeSync = 0;
    /**
     * Set by syncperiodicamente and read by cancelsyncperiodicamente; both stay null until
     * syncperiodicamente has run.
     */
    static AlarmManager manager;
    static PendingIntent pendingIntent;
    /**
     * Points at the running instance from onCreate until onDestroy clears it, so readers must
     * expect null.
     */
    public static Activity self;
    /**
     * Chooses the next screen: true opens PieChartActivity and false opens MainActivity; it is
     * filled from parameter 13.
     */
    private Boolean cfgIndicadores = false;
    /**
     * Sync interval in minutes from parameter 43; 0 makes syncperiodicamente fall back to 5
     * minutes.
     */
    int tiempoSync = 0;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before content is set, which is why these calls
        // come ahead of setContentView.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sync_back);

        // Base de Datos
        conn = DatabaseHelper.getInstance(this,"fuerzam.db", null, 10);

        self = this;
        // obtengo el contexto en una variable estatica.
        sContext = getApplicationContext();

        // Order matters: the check below and syncperiodicamente read dataExite, activeSync and
        // tiempoSync, which these two calls fill.
        cargardatossync();
        cargarparametros();

        // The alarm is scheduled only when configuracion has at least one row and the active flag
        // is 1; with no configuration no sync starts.
        if(dataExite>0) {
            if (activeSync == 1) {
                syncperiodicamente(this);
            }
        }


        // Runs once on the Timer's thread after the delay and picks the next screen from
        // cfgIndicadores, which cargarparametros has already set.
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                if(!cfgIndicadores){
                    // Start the main activity
                    Intent mainActivityIntent = new Intent().setClass(SyncBackActivity.this, MainActivity.class);
                    startActivity(mainActivityIntent);
                }else
                {
                    Intent mainActivityIntent = new Intent().setClass(SyncBackActivity.this, PieChartActivity.class);
                    startActivity(mainActivityIntent);
                }
            }
        };

        Timer t = new Timer();
        t.schedule(tt, SPLASH_SCREEN_DELAY);
    }
    /**
     * Counts configuracion rows into dataExite, then walks every row, so with several rows the
     * last one wins for activeSync and the datos values. select_sync 0 picks the external IP and
     * port (columns 3 and 4); any other value picks the local ones (5 and 6). The port is stored
     * as the text of its integer, e.g. 8080 becomes "8080". SQLiteException is only printed, while
     * other exceptions are logged and saved through GuardaError. Both cursors are closed in
     * finally.
     */
    @SuppressLint("RestrictedApi")
    public void cargardatossync() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor c = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion",null);
            // COUNT(*) always returns one row, so this loop runs once.
            while (cursor.moveToNext()) {
                dataExite = cursor.getInt(0);
            }
            c = db.rawQuery("SELECT active_sync_a,protocolo,select_sync,direccionip_ext,port_ext,direccionip_loc,port_loc,cod_usuario FROM configuracion", null);
            while (c.moveToNext()) {
                activeSync = c.getInt(0);
                datos.setProtocolo(c.getString(1));
                if( c.getInt(2) == 0){
                    datos.setIP(c.getString(3));
                    datos.setPuerto(String.valueOf(c.getInt(4)));
                }else{
                    datos.setIP(c.getString(5));
                    datos.setPuerto( String.valueOf(c.getInt(6)));
                }

                datos.setCodUsuario(c.getString(7));
                Log.i(TAG, "Protocolo: "+datos.getProtocolo()+" IP: "+datos.getIP()+" Puerto: "+datos.getPuerto()+" BD: "+datos.getBD());
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG,ex.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync ("+TAG+"). "+ex.toString(),ex);
        }
        catch (Exception ex) {
            Log.e(TAG,ex.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync ("+TAG+"). "+ex.toString(),ex);
        }finally{
            if(cursor!=null)
                cursor.close();
            if(c!=null)
                c.close();
        }
    }

    /**
     * Reads parameters 13 and 43 from parametro. For 13, activosino 1 sets cfgIndicadores true and
     * any other value sets it false. Row 43 counts only when active: a positive valor becomes
     * tiempoSync (e.g. valor 15 gives 15 minutes), and 0 or a negative value gives 0. An inactive
     * row 43 leaves tiempoSync at its default of 0. Errors are handled as in cargardatossync, and
     * the cursor is closed in finally.
     */
    @SuppressLint("RestrictedApi")
    public void cargarparametros() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor d = null;
        try {
            d = db.rawQuery("SELECT des_parametro,activosino,valor,idRemota FROM parametro " +
                    "WHERE idRemota = '"+13+"'  OR "+"idRemota"+" = '"+43+"' ", null);
            while (d.moveToNext()) {
                if(d.getInt(3) == 13 ){
                    if(d.getInt(1) == 1){
                        cfgIndicadores =true;
                    }else { cfgIndicadores = false;}
                }
                if(d.getInt(3) == 43 && d.getInt(1) == 1){
                    if(d.getInt(2) > 0){
                        tiempoSync = d.getInt(2);
                    }else{
                        tiempoSync = 0;
                    }

                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG,ex.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros ("+TAG+"). "+ex.toString(),ex);
        }
        catch (Exception ex) {
            Log.e(TAG,ex.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros ("+TAG+"). "+ex.toString(),ex);
        }finally{
            if(d != null){
                d.close();
            }
        }
    }

    /**
     * Converts minutes to milliseconds: tiempoSync 15 gives 15*60*1000 = 900000, and 0 gives the
     * 5-minute default of 300000. It then registers an inexact repeating alarm that starts
     * BackgroundIntentService, first at the current time. Request code 1 is used on every call,
     * and the manager and intent are kept in the static fields for cancelsyncperiodicamente.
     */
    public void syncperiodicamente(Context context) {
        int interval = 0; //interval in minutes

        if(tiempoSync > 0){
            interval = tiempoSync;
        }else{
            interval = 5;
        }
        interval = interval*60*1000; //milliseconds
        Intent intent = new Intent(context, BackgroundIntentService.class);

        // From API level S a PendingIntent must declare its mutability; older levels use
        // FLAG_UPDATE_CURRENT, which updates an existing matching intent's extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_MUTABLE);
        }else{
            pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        manager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        // RTC alarms do not wake the device, so a due sync waits until the device is awake.
        manager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), interval, pendingIntent);
    }

    /**
     * Cancels the alarm registered by syncperiodicamente. Any exception, such as when the static
     * fields are still null, is logged and swallowed, and the closing message is logged either
     * way.
     */
    public static void cancelsyncperiodicamente() {
        try{
            manager.cancel(pendingIntent);
        }catch (Exception e){
            Log.i(TAG, "Error Cerrando Alarma: "+ e.getMessage());
        }

        Log.i(TAG, "SyncAdapter: Cerrando Alarma");
    }

    /**
     * Schedules the same service every 60000 ms with request code 1, keeping the manager and
     * pending intent in locals rather than the static fields.
     */
    public void syncperiodicamente_old(Context context) {
        int interval = 60000; //interval in milliseconds
        Intent intent = new Intent(context, BackgroundIntentService.class);
        final PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        manager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), interval, pendingIntent);
    }

    /**
     * Builds a GPSTracker2; if it can get a location, it stores the coordinates in the static
     * fields and shows them in a toast, otherwise it shows the tracker's settings alert.
     * Exceptions are only logged.
     */
    public void obtenerCoordenadas() {
        try{
            gps = new GPSTracker2(this);
            if (gps.canGetLocation()) {

                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                Toast.makeText(this, latitude + " , " +longitude , Toast.LENGTH_SHORT).show();
            } else {
                gps.showSettingsAlert();
            }
        }catch (Exception ex){
            Log.e(TAG,"Error GPS2: " +ex.getMessage());
        }

    }

    /**
     * Clears self so the static field does not keep pointing at a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        self = null;
    }


    /**
     * obtengo el contexto a nivel de aplicacion
     */
    private static Context sContext;

    /**
     * Returns the application context saved in onCreate; null until this activity has been created
     * in the process.
     */
    public static Context getAppContext() {
        return sContext;
    }
}
