/*
 * Registration screen where the user enters a user code, a login and connection parameters
 * (protocol, external host, port and app directory), which are stored as a single row of the
 * `configuracion` table through DatabaseHelper. Tapping the send view starts an asynchronous
 * location-settings check through Google Play services and, at the same time, the fine-location
 * permission flow. Registration runs only once that permission is held: registrarVendedor
 * validates the fields, stores preferences, saves the config row and schedules a sync two seconds
 * later. A switch unlocks or locks the connection fields. When the permission is refused, a custom
 * dialog offers to exit and wipe the app's data. The static `self` field exposes the live instance
 * so it can be closed from elsewhere, and it is cleared in onDestroy.
 */
package com.garvinor;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.garvinor.datostemp.datos;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.ActivitiesKiller;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Implements the Google API client connection callbacks, a location listener and a Status result
 * callback; buildGoogleApiClient registers this activity as the client's connection and failure
 * listener.
 */
public class RegistroActivity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<Status> {


    /**
     * Intervals in milliseconds used by createLocationRequest: updates are requested every 1000 ms
     * and accepted as often as every 500 ms.
     */
    public static final long UPDATE_INTERVAL = 1000L;
    public static final long UPDATE_FASTEST_INTERVAL = 500L;

    /**
     * REQUEST_LOCATION links requestPermissions to onRequestPermissionsResult, and
     * REQUEST_CHECK_SETTINGS links the settings resolution dialog to onActivityResult.
     */
    public static final int REQUEST_LOCATION = 1;
    public static final int REQUEST_CHECK_SETTINGS = 2;


    private GoogleApiClient mGoogleApiClient;

    private LocationRequest mLocationRequest;

    private LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Set at the end of onCreate and nulled in onDestroy; confirmExit passes it to
     * ActivitiesKiller to close this screen. Because it is static, it keeps the activity reachable
     * until onDestroy runs.
     */
    public static Activity self;
    /**
     * Latest fix passed to onLocationChanged; onSaveInstanceState stores it under LOCATION_KEY,
     * and it may still be null at that point.
     */
    private Location mLastLocation;

    double latitude, longitude;

    private TextView textView_piepag2;

    EditText campoProtocolo, campoDirApp, campo_id, campo_usuario;
    EditText campoDirecIPExt, campoPortExt;

    Spinner SpinnerProtocolo;
    ArrayList<String> listaProtocolos;

    DatabaseHelper conn;
    TextView BtnEnviar;

    LinearLayout linearLayoutConfigNetwork;
    Switch swichEditConfig;
    Dialog myDialog;

    /**
     * Row count of configuracion from the most recent COUNT query; a nonzero value selects the
     * load path in cargardataConfig and the update path in Save.
     */
    Integer dataExite=0;
    /**
     * Filled by CargarVariable from the two input fields; an empty value blocks registration in
     * registrarVendedor.
     */
    String CodigoUsuario="", Login="";

    private static final String TAG = "RegistroActivity";

    private static final String LOCATION_KEY = "location-key";
    private static final String ACTIVITY_KEY = "activity-key";

    /**
     * Incremented by requestPermisionGPS on every tap of the send view.
     */
    private int countSolicitudesPermiso = 0;

    /**
     * Raw protocol array from ObtenerDatos, indexed by spinner position in the item listener;
     * listaProtocolos holds the same values for the adapter.
     */
    String [] obtenerProtocolos;
    /**
     * Protocol written to configuracion. It is set from the spinner, from the stored row, or to
     * "http" in onCreate.
     */
    String protocolo = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro);

        // Shared helper for the database file fuerzam.db at schema version 10; every query in this
        // activity goes through this instance.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        linearLayoutConfigNetwork = (LinearLayout) findViewById(R.id.linearLayoutConfigNetwork);
        SpinnerProtocolo = (Spinner) findViewById(R.id.spinner_protocolo);

        campoDirecIPExt = (EditText) findViewById(R.id.editText_dir_serv_ext);
        campoPortExt = (EditText) findViewById(R.id.editText_port_serv);

        campoDirApp = (EditText) findViewById(R.id.editText_dir_server_app);
        // Forces the app directory field to upper case while typing. setText fires
        // afterTextChanged again, but on that second pass the text is already upper case, so the
        // change stops after one round.
        campoDirApp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                String valorInicial = editable.toString();
                if (!valorInicial.equals(valorInicial.toUpperCase())) {
                    String valorFinal = valorInicial.toUpperCase();
                    campoDirApp.setText(valorFinal);
                }
                // setText resets the caret, so it is moved back to the end to keep typing at the
                // end of the field.
                campoDirApp.setSelection(campoDirApp.getText().length());
            }
        });

        // Same mechanism as the directory field, but the external host is forced to lower case.
        campoDirecIPExt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                String valorInicial = editable.toString();
                if (!valorInicial.equals(valorInicial.toLowerCase())) {
                    String valorFinal = valorInicial.toLowerCase();
                    campoDirecIPExt.setText(valorFinal);
                }
                campoDirecIPExt.setSelection(campoDirecIPExt.getText().length());
            }
        });

        swichEditConfig = (Switch) findViewById(R.id.switch_edit_config);

        campo_usuario = (EditText)findViewById(R.id.editText_usuario);
        campo_id = (EditText)findViewById(R.id.editText_id);

        BtnEnviar=(TextView)findViewById(R.id.button_send);
        textView_piepag2=(TextView)findViewById(R.id.textView_piepag2);

        // Order matters: the list must exist before the adapter is built, and the spinner needs
        // its adapter before cargardataConfig selects a stored protocol by position.
        obtenerListaProtocolos();
        cargarSpinner();
        cargardataConfig();

        // These run after cargardataConfig, so the protocol, host, port and directory just loaded
        // from the table are replaced with these fixed values, and the network section is hidden.
        protocolo = "http";
        campoDirecIPExt.setText("servidor.example");
        campoPortExt.setText("9595");
        campoDirApp.setText("APPSERVIDOR");
        linearLayoutConfigNetwork.setVisibility(View.GONE);

        // Applies the switch state chosen by cargardataConfig to the enabled state of the
        // connection fields.
        checkSwicth();
        iniActionBar();

        self = this;


        // Starts the settings check and the permission flow together. Registration then happens
        // either here, when the permission is already held, or later from
        // onRequestPermissionsResult.
        BtnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLocationSettings();
                requestPermisionGPS();
            }
        });

        // The client must exist before checkLocationSettings can run, and the LocationRequest must
        // be built before the settings request that embeds it.
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();

        // Single dialog reused by mostrarDialogoGPSDenegado, which replaces its content each time
        // it is shown.
        myDialog = new Dialog(this);

        swichEditConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSwicth();
            }
        });

        cargarVersionAPP();
    }


    /**
     * Limpia los datos de login guardados y carga el código y el usuario introducidos
     * */
    private void CargarVariable(){
        // Clears the stored login preference before reading the fields, so a new registration does
        // not keep an earlier login.
        try{
            ObtenerDatos.saveValuedataLoginPreference(RegistroActivity.this,"","","","");
            CodigoUsuario=campo_id.getText().toString();
            Login=campo_usuario.getText().toString();
        }catch (Exception e){
            Log.e(TAG, "Error al intentar cargar Variables de Usuario (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cargar Variables de Usuario (" + TAG + "). " + e.toString(), e);
        }
    }



    /**
     * Shows the launcher icon and title on the primary colour. getSupportActionBar returns null
     * when the theme has no action bar, hence the check.
     */
    private void iniActionBar(){
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME);
            actionbar.setIcon(R.mipmap.ic_launcher);
            actionbar.setDisplayShowTitleEnabled(true);
            actionbar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }


    /**
     * Carga datos existentes en la tabla configuracion
     * @return boolean
     * */
    public boolean cargardataConfig(){
        Cursor cursor = null, cursor2=null;
        SQLiteDatabase database;
        try {
            database = conn.getReadableDatabase();
            // Counts rows first. With zero rows, the switch is turned on so the user must fill in
            // the connection fields by hand.
            cursor2 = database.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursor2.moveToNext()) {
                dataExite=cursor2.getInt(0);
            }

            if(dataExite!=0){

                // Columns are read by position: 1 is the protocol, 2 and 3 are the external host
                // and port, 7 decides whether those two are loaded (only when it is 0), and 15 is
                // the app directory. These positions must match the table's column order.
                cursor = database.rawQuery("SELECT * FROM configuracion", null);

                while (cursor.moveToNext()) {
                    String mDatoProtocolo = cursor.getString(1);

                    if(SpinnerProtocolo.getSelectedView()!=null){
                        protocolo = SpinnerProtocolo.getSelectedItem().toString();
                    }

                    // Maps the stored protocol to a spinner position: "http" to 0, "https" to 1,
                    // and anything else to 0 without changing protocolo. The indices must match
                    // the order returned by ObtenerDatos.StringProtocolosConexion.
                    if(mDatoProtocolo.equals("http") && SpinnerProtocolo.getCount()>0){
                        SpinnerProtocolo.setSelection(0);
                        protocolo = mDatoProtocolo;
                    } else if (mDatoProtocolo.equals("https") && SpinnerProtocolo.getCount()>0){
                        SpinnerProtocolo.setSelection(1);
                        protocolo = mDatoProtocolo;
                    } else {
                        SpinnerProtocolo.setSelection(0);
                    }

                    if(cursor.getInt(7)==0){
                        String valdirip_ext=cursor.getString(2);
                        String valport_ext=String.valueOf(cursor.getInt(3));
                        campoDirecIPExt.setText(valdirip_ext);
                        campoPortExt.setText(valport_ext);
                    }

                    String valDirApp=cursor.getString(15);
                    campoDirApp.setText(valDirApp);
                }

                // Locks the fields when all four connection values are present; otherwise leaves
                // them editable so the user can complete them.
                if(compruebaDatosRegConfig()){
                    swichEditConfig.setChecked(false);
                } else {
                    swichEditConfig.setChecked(true);
                }

            }else {
                swichEditConfig.setChecked(true);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+TAG+"). " + e.toString(), e);
            return false;
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+TAG+"). " + e.toString(), e);
            return false;
        }finally {
            if (cursor != null){
                cursor.close();
            }
            if (cursor2 != null){
                cursor2.close();
            }
        }
        return true;
    }


    /**
     * Guarda o actualiza los datos de la tabla configuracion
     *
     *  */
    public void Save() {
        SQLiteDatabase database;
        Cursor cursor = null;
        try {
            database = conn.getWritableDatabase();
            // Re-counts rows so the choice between update and insert reflects the table as it is
            // now, not as it was at load time.
            cursor = database.rawQuery("SELECT COUNT(*) FROM configuracion", null);

            while (cursor.moveToNext()) {
                dataExite=cursor.getInt(0);
            }

            // The configuration is a single row with id 1; the update targets it by id_config.
            Integer codusuiniConf = 1;

            ContentValues values = new ContentValues();
            values.put("id_config", codusuiniConf);
            values.put("cod_usuario", CodigoUsuario);
            values.put("protocolo", protocolo);
            values.put("direccionip_ext", campoDirecIPExt.getText().toString());
            values.put("port_ext", campoPortExt.getText().toString());

            // Local address, local port and both sync flags are written as these fixed values on
            // every save, regardless of what the form shows.
            values.put("direccionip_loc", "192.168.0.1");
            values.put("port_loc", "80");
            values.put("dir_app", campoDirApp.getText().toString());
            values.put("select_sync", "0");
            values.put("active_sync_a", "1");

            // Updates when a row exists and inserts otherwise. Each write runs in its own
            // non-exclusive transaction, and setTransactionSuccessful before endTransaction
            // commits it.
            if (dataExite != 0) {
                database.beginTransactionNonExclusive();
                database.yieldIfContendedSafely();
                // The id is placed in the where clause as a quoted literal; with codusuiniConf = 1
                // the clause is id_config='1'.
                database.update("configuracion", values, "id_config='" + codusuiniConf + "'", null);
                database.setTransactionSuccessful();
                database.endTransaction();
            } else {
                database.beginTransactionNonExclusive();
                database.yieldIfContendedSafely();
                // "id_config" is the null-column hack, which SQLite uses only when values is
                // empty; here values always has entries.
                database.insert("configuracion", "id_config", values);
                database.setTransactionSuccessful();
                database.endTransaction();
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, "Error al intentar actualizar datos de Sync de usuario (" + TAG + "). " + e.toString());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar actualizar datos de Sync de usuario (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar actualizar datos de Sync de usuario (" + TAG + "). " + e.toString());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar actualizar datos de Sync de usuario (" + TAG + "). " + e.toString(), e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }

    //Metodo Encargado de Sincronizar los Datos
    public void Syncronizar(){
        // Resets the sync error flag and marks the sync kind as "config" in the shared datos
        // holder before the sync starts.
        datos.setErrorSync(0);
        datos.setIniciarSync("config");

        // The SyncAdapter call is posted to run 2000 ms later on the Handler of the calling
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(RegistroActivity.this, false, 4, false);
            }
        }, 2000);
    }


    @Override
    public void onBackPressed() {
        confirmExit().show();
    }

    /**
     * Builds the exit confirmation without showing it; onBackPressed shows it. Answering yes
     * closes any progress dialog, stores the user code preference, closes the instance held in
     * self and finishes. Answering no does nothing.
     */
    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit)).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtils.cerrarProgressDialog(RegistroActivity.this);
                ObtenerDatos.saveValueCodUsuarioPreference(RegistroActivity.this, CodigoUsuario);
                ActivitiesKiller.activityKiller(RegistroActivity.self);
                finish();
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing to do. Empty block.
            }
        });
        AlertDialog dialog = builder.create();
        return dialog;
    }


    @Override
    public void onDestroy() {
        // Closes any progress dialog before super.onDestroy, so none stays attached to the
        // destroyed window; self is cleared afterwards.
        DialogUtils.cerrarProgressDialog(this);
        super.onDestroy();
        self = null;
    }



    /**
     * Se almacena la última ubicación conocida en un "Bundle"
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable(LOCATION_KEY, mLastLocation);
        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * Que hacer tras la acción del usuario. En este caso, si acepta los cambios en los ajustes o no lo hace.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CHECK_SETTINGS is handled. On cancel, the settings check runs again, which
        // shows the resolution dialog again for as long as the settings still fall short.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.d(TAG, "El usuario permitió el cambio de ajustes de ubicación.");
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.d(TAG, "El usuario no permitió el cambio de ajustes de ubicación");
                        checkLocationSettings();
                        break;
                }
                break;
        }
    }


    /**
     * Tras la respuesta al permiso de ubicación, registra al vendedor si se concedió
     * o muestra el diálogo de GPS denegado.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Loops over each permission in the result. Only fine location is requested in this class,
        // so registrarVendedor runs at most once per result; a cancelled request arrives with an
        // empty array and does nothing. When a rationale should be shown, a toast and the denial
        // dialog appear. A granted permission registers the user. Any other outcome shows the
        // denial dialog.
        for (String permission : permissions) {
            switch (requestCode){
                case REQUEST_LOCATION:
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        Toast.makeText(this, "Intente de nuevo. Es necesario aprobar el permiso.", Toast.LENGTH_LONG).show();
                        mostrarDialogoGPSDenegado();
                    } else if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        registrarVendedor();
                    } else {
                        mostrarDialogoGPSDenegado();
                    }
                    break;
            }
        }
    }


    /**
     * Mostrar el dialogo de permisos
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        // Both buttons share one listener, which can tell them apart by the which argument it
        // receives.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Aceptar", okListener)
                .setNegativeButton("Cerrar", okListener)
                .create()
                .show();
    }


    /**
     * Asignar objeto y solicitar acceso a LocationServices API.
     */
    private synchronized void buildGoogleApiClient() {
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle, so no
        // explicit connect call is made; errors it cannot resolve arrive at onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(ActivityRecognition.API)
                .enableAutoManage(this,this)
                .build();
    }


    /**
     Establecer intervalo de actualización, intervalo de actualización más rápido, y la prioridad de precision
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest()
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(UPDATE_FASTEST_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    /**
     * Uso de LocationSettingsRequest.Builder para crear LocationSettingsRequest que se utiliza para
     * verificar si la configuración del dispositivo es correcta antes de que se inicie las actualizaciones de localizacion.
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // setAlwaysShow(true) asks the settings dialog to show without a "never" choice, because
        // location is required to continue.
        builder.addLocationRequest(mLocationRequest)
                .setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Comprobar la configuración de ubicación actual de un dispositivo, y pedir la configuración apropiada si es necesario.
     * Escuchar el resultado mediante la llamada: @see #onActivityResult
     */
    private void checkLocationSettings() {
        // Runs asynchronously, independent of the permission request made right after it. The
        // callback logs SUCCESS and SETTINGS_CHANGE_UNAVAILABLE, and for RESOLUTION_REQUIRED
        // launches the system dialog, whose answer returns to onActivityResult with
        // REQUEST_CHECK_SETTINGS.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        mLocationSettingsRequest
                );

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.d(TAG, "Los ajustes de ubicación satisfacen la configuración.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            Log.d(TAG, "Los ajustes de ubicación no satisfacen la configuración. Se mostrará un diálogo de ayuda.");
                            status.startResolutionForResult(RegistroActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.d(TAG, "El Intent del diálogo no funcionó.");
                            GuardaError.SaveErrores(getApplicationContext(), "El Intent del diálogo no funcionó. (" + TAG + "). " + e.toString(), e);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.d(TAG, "Los ajustes de ubicación no son apropiados.");
                        break;
                }
            }
        });
    }


    /**
     * Solicita el permiso ACCESS_FINE_LOCATION cuando no procede mostrar una explicación al usuario.
     */
    private void manageDeniedPermission() {
        // Requests the permission only when no rationale is due, so in that case the answer
        // reaches onRequestPermissionsResult with REQUEST_LOCATION.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }


    /**
     * Se determina si el permiso ACCESS_FINE_LOCATION se ha concedido.
     */
    private boolean isLocationPermissionGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onConnected(Bundle bundle) {
    }


    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "Conexión suspendida");
        // Reconnects the client as soon as the connection is suspended.
        mGoogleApiClient.connect();
    }


    /**
     * Ejecuta este método cuando no puede realizarse una conexión con GoogleApiClient.
     * Mostrar un mensaje de error con el código de resultado
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, "Error de conexión con el código:" + connectionResult.getErrorCode(), Toast.LENGTH_LONG).show();
    }


    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, String.format("Nueva ubicación: (%s, %s)", location.getLatitude(), location.getLongitude()));
        // Keeps only the most recent fix; earlier ones are discarded.
        mLastLocation = location;
    }


    /**
     * Registra en el log si la detección de actividad se inició correctamente o no.
     */
    @Override
    public void onResult(Status status) {
        if (status.isSuccess()) {
            Log.d(TAG, "Detección de actividad iniciada");
        } else {
            Log.e(TAG, "Error al iniciar/remover la detección de actividad: " + status.getStatusMessage());
        }
    }



    /**
     * clearAppData función del borrado de data de APP
     * @return true en caso se haya restaurado
     *          false en caso no se haya restaurado
     */
    private boolean clearAppData() {
        try {
            // From API 19 on, ActivityManager.clearApplicationUserData wipes the app's data. Older
            // versions run "pm clear" with this package name through the runtime instead. Any
            // exception is logged, saved and returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ((ActivityManager)getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData();
            } else {
                String packageName = getApplicationContext().getPackageName();
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("pm clear "+packageName);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar borrar la data de la APP clearAppData. " + e.getMessage(), e);
            return false;
        }
    }


    /**
     * Método usado para cerrar app totalmente y detener la sincronización periódica de SyncBackActivity.
     * */
    private void cerrarAPPFinish(){
        try {
            // Closes the sync screen and cancels its periodic sync first. It then finishes every
            // activity in the task on API 16 and later, or only this one on older versions.
            // Finally, System.exit(0) ends the process.
            ActivitiesKiller.activityKiller(SyncBackActivity.self);
            SyncBackActivity.cancelsyncperiodicamente();

            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }else {
                finish();
            }
            System.exit(0);

        } catch (Exception e) {
            Log.e(TAG, TAG + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cerrar Pantalla SyncBackActivity desde (" + TAG + ") y detener alarma. " + e.toString(), e);
        }
    }


    /**
     * Método usado para validar los datos, guardar la configuración y sincronizar el registro
     * */
    private void registrarVendedor(){
        // Connection fields are checked first, then both user fields. For example, an empty code
        // with a filled login gives "Introduzca un Codigo ID válido", and two empty fields give
        // the combined message.
        boolean validarDatosdeConex = compruebaDatosRegConfig();

        if(validarDatosdeConex){
            CargarVariable();
            if(!CodigoUsuario.equals("") && !Login.equals("")){
                ObtenerDatos.saveValueCodUsuarioPreference(this, CodigoUsuario);
                // The login is stored with a "&ci=" prefix, so a login "abc" is saved as
                // "&ci=abc". Save then writes the config row and Syncronizar schedules the sync.
                ObtenerDatos.saveValueUsuarioRegPreference(this, "&ci=" + Login);
                ObtenerDatos.saveValuedataRegistroVend(this, CodigoUsuario, Login);
                Save();
                Syncronizar();
            }else{
                if(CodigoUsuario.equals("") && Login.equals("")) {
                    Toast t = Toast.makeText(this, "Rellene los campos para continuar", Toast.LENGTH_SHORT);
                    t.show();
                }else if(CodigoUsuario.equals("")){
                    Toast t = Toast.makeText(this, "Introduzca un Codigo ID válido", Toast.LENGTH_SHORT);
                    t.show();
                }else{
                    Toast t = Toast.makeText(this, "Introduzca un Usuario válido", Toast.LENGTH_SHORT);
                    t.show();
                }
            }
        } else {
            Toast t = Toast.makeText(this, "Rellene todos los campos de parámetros de conexión", Toast.LENGTH_SHORT);
            t.show();
        }
    }


    private void requestPermisionGPS(){
        try {
        // Counts the attempt. Without the permission, it asks for it and the answer arrives in
        // onRequestPermissionsResult with REQUEST_LOCATION; with it, registration runs right away.
        countSolicitudesPermiso++;

            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            }else{
                    //Si tiene permisos no pedir permisos y registrar vendedor
                    registrarVendedor();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error al requerir nuevamente los permisos de GPS (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(this, "Error al requerir nuevamente los permisos de GPS (" + TAG + "). " + e.toString(), e);
        }
    }


    /**
     * Mostrar dialogo personalizado informativo de GPS denegado, con opción de salir de la app
     * */
    private void mostrarDialogoGPSDenegado(){
        // Replaces the content of the shared myDialog on each call and looks up the close text,
        // title, message and action button inside it.
        myDialog.setContentView(R.layout.custompopup);
        TextView txtclose;
        TextView de_title, de_msje;
        Button btnfuncion;
        txtclose = (TextView)myDialog.findViewById(R.id.txtclose);
        de_title = (TextView)myDialog.findViewById(R.id.txttitulo);
        de_msje = (TextView)myDialog.findViewById(R.id.txtdescripcion);
        btnfuncion = (Button)myDialog.findViewById(R.id.btnfuncion);

        final String titulo = getString(R.string.titulo_gps_denegado);
        final String descripcion = getString(R.string.txt_gps_denegado);

        de_title.setText(titulo);
        de_msje.setText(descripcion);
        btnfuncion.setText("Salir");
        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { myDialog.dismiss(); }
        });

        // "Salir" dismisses the dialog, runs cerrarAPPFinish and then calls showMsgBorrarData.
        btnfuncion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                cerrarAPPFinish();
                showMsgBorrarData();
            }
        });
        // A transparent window background leaves only the custom layout's own background visible.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }


    public void checkSwicth(){
        // Checked means editable. Unchecked disables every connection field and resets the spinner
        // to position 0, which the item listener ignores.
        if(swichEditConfig.isChecked()){
            SpinnerProtocolo.setEnabled(true);
            SpinnerProtocolo.setFocusable(true);
            campoDirecIPExt.setEnabled(true);
            campoPortExt.setEnabled(true);
            campoDirApp.setEnabled(true);
        }else{
            SpinnerProtocolo.setEnabled(false);
            SpinnerProtocolo.setFocusable(false);
            SpinnerProtocolo.setSelection(0);
            campoDirecIPExt.setEnabled(false);
            campoPortExt.setEnabled(false);
            campoDirApp.setEnabled(false);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_registro, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int idMenu = item.getItemId();

        // Both home and exit go through the back-press confirmation; the clear item opens the
        // delete confirmation.
        if (idMenu == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if(idMenu==R.id.action_clear){
            showMsgBorrarData();
            return true;
        }

        if(idMenu==R.id.action_exit){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Dialogo de confirmación de borrado de data de aplicación
     * */
    private void showMsgBorrarData() {
        // The error-style dialog is cancelable, so dismissing it deletes nothing. Its button hides
        // the dialog and starts infoBorrandoDatos. The later setButtonText call sets the label
        // that is shown.
        final AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(this);
        awesomeErrorDialog.setTitle(R.string.lbl_delete_config)
                .setMessage(R.string.txt_delete_config)
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(true)
                .setButtonText(getString(R.string.dialog_ok_button))
                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(getString(R.string.lbl_delete_config))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        awesomeErrorDialog.hide();
                        infoBorrandoDatos();
                    }
                })
                .show();
    }


    public void backupdDatabase() {
       try {
           // Copies a database file from the data directory to the root of external storage, named
           // with the yyyy-MM-dd-HH-mm pattern of the current time. The copy is made only when
           // that storage is writable, and errors are only logged.
           File sd = Environment.getExternalStorageDirectory();
           File data = Environment.getDataDirectory();
           FileChannel source=null;
           FileChannel destination=null;
           String currentDBPath = "data/" + "com.yourapp.package" + "/databases/" + "mydb.db";
           String backupDBPath = "mydb" + new SimpleDateFormat("yyyy-MM-dd-HH-mm").format(new Date())+ ".db";
           File currentDB = new File(data, currentDBPath);
           File backupDB = new File(sd, backupDBPath);
           if (sd.canWrite()) {
               Log.i("backup", "backupDB="+backupDB.getAbsolutePath());
               Log.i("backup", "sourceDB="+currentDB.getAbsolutePath());
               source = new FileInputStream(currentDB).getChannel();
               destination = new FileOutputStream(backupDB).getChannel();
               // transferFrom copies from position 0 up to the source size in one call.
               destination.transferFrom(source, 0, source.size());
               source.close();
               destination.close();
           }
       }
       catch(Exception e){
           Log.i("Backup",e.toString());
       }
    }


    /////////////////////////// spinner  ///////////////////////////
    private void obtenerListaProtocolos() {
        // Copies the array into a list for the adapter; the array itself is kept so the item
        // listener can index it by position.
        listaProtocolos=new ArrayList<String>();
        obtenerProtocolos = ObtenerDatos.StringProtocolosConexion();

        listaProtocolos.addAll(Arrays.asList(obtenerProtocolos));
    }


    private void cargarSpinner(){
        // At this point the switch has not been set from the table yet; checkSwicth in onCreate
        // applies the final enabled state afterwards.
        ArrayAdapter<CharSequence> adapter=
            new ArrayAdapter(this,R.layout.spinner_item,listaProtocolos);
            SpinnerProtocolo.setAdapter(adapter);

        if(swichEditConfig.isChecked()) {
            SpinnerProtocolo.setEnabled(true);
            SpinnerProtocolo.setFocusable(true);
        }else{
            SpinnerProtocolo.setEnabled(false);
            SpinnerProtocolo.setFocusable(false);
        }

        SpinnerProtocolo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection at position 0 leaves protocolo unchanged here.
                // compruebaDatosRegConfig reads the selected item itself, so once validation runs,
                // the saved value follows the spinner.
                if(position!=0){
                    String value=obtenerProtocolos[position];
                    protocolo = value;
                    Toast.makeText(RegistroActivity.this,"Has seleccionado "+value,
                    Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /////////////////////////// spinner  ///////////////////////////


    /**
     * Comprobar si todos los datos del registro, configuracion de conexión son grabadas en app
     *  */
    public boolean compruebaDatosRegConfig(){
        try {
            // getSelectedView is null before the spinner is laid out, and then the previous
            // protocolo is kept. Otherwise this check also refreshes protocolo as a side effect.
            if(SpinnerProtocolo.getSelectedView()!=null){
                protocolo = SpinnerProtocolo.getSelectedItem().toString();
            }
            // True only when the protocol, host, port and directory are all non-empty; any
            // exception gives false.
            return !protocolo.equals("") && !(campoDirecIPExt.getText().toString().equals("")) &&
                    !(campoPortExt.getText().toString().equals("")) && !(campoDirApp.getText().toString().equals(""));

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /*Muestra el aviso de borrado y elimina la data de la APP*/
    private void infoBorrandoDatos(){
        // Shows the progress dialog. A BadTokenException means the window was already gone, and it
        // is logged without stopping the deletion.
        AwesomeProgressDialog  awesomeProgressDialog = null;
        try {
            awesomeProgressDialog = new AwesomeProgressDialog(this)
                    .setTitle(R.string.txt_title_dialog_borrar_datos)
                    .setMessage(R.string.txt_txt_dialog_borrar_datos)
                    .setColoredCircle(R.color.dialogInfoBackgroundColor)
                    .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                    .setCancelable(true);
            awesomeProgressDialog.show();

        } catch (WindowManager.BadTokenException e) {
            Log.e(TAG, "Error al intentar abrir el dialogo awesome de borrado de datos. " + e.toString());
        }catch (Exception e) {
            Log.e(TAG, "Error al intentar abrir el dialogo awesome de borrado de datos. " + e.toString());
        }

        // The data is wiped 5000 ms later whether or not the dialog opened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAppData();
            }
        }, 5000);
    }


    /**
     * Muestra el nombre y la versión de la app en el pie de página
     * */
    private void cargarVersionAPP(){
        // Joins the app name and version with a space, so a name "App" with version "1.2" shows
        // "App 1.2".
        final String versionName = ObtenerDatos.getVersionName(this);
        final String txtappname= getString(R.string.textnom_app);
        textView_piepag2.setText(txtappname.concat(" "+versionName));
    }


}
