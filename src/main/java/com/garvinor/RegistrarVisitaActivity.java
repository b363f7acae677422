/*
 * Records a client visit. It loads the signed-in user's clients, the active visit types and the
 * active motives for the chosen type from the local SQLite database. It then shows a confirmation
 * popup, inserts one row into registro_visita marked as pending insertion, and starts a sync.
 * onCreate reads parameter rows first, because the GPS flag they set decides whether a
 * GoogleApiClient, a location request and a settings check are built at all. When that flag is on,
 * a visit can be saved only after a fix with both coordinates non-zero has arrived. The client
 * normally comes back from ConsultClientActivity through onActivityResult, while the type and
 * motive spinners fill the Cod/ID and Desc fields that validation, the popup text and the insert
 * all read.
 */
package com.garvinor;

import android.Manifest;
import android.app.Activity;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.Cliente;
import com.garvinor.entidades.MotivoTipoVisita;
import com.garvinor.entidades.TipoVisita;
import com.garvinor.entidades.Usuario;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.GenerarEvento;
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

import java.util.ArrayList;

/**
 * The activity itself is the click listener for the client button, the GoogleApiClient connection
 * and failure callbacks, the fused-location listener and a Status callback, so it passes itself as
 * `this` wherever one of these is needed.
 */
public class RegistrarVisitaActivity extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        ResultCallback<Status>{

    /**
     * Request code for the ConsultClientActivity launch; onActivityResult matches on it to read
     * the chosen client.
     */
    static final int LAUNCH_SECOND_ACTIVITY = 0;
    /**
     * Milliseconds: updates are requested every 1000 ms, and the fused provider may deliver them
     * as often as every 500 ms when fixes come sooner.
     */
    public static final long UPDATE_INTERVAL = 1000, UPDATE_FASTEST_INTERVAL = 500;
    /**
     * Request code for the ACCESS_FINE_LOCATION runtime request; onRequestPermissionsResult only
     * acts on this code.
     */
    public static final int REQUEST_LOCATION = 1;
    /**
     * Request code passed to startResolutionForResult; the user's answer to the location-settings
     * dialog comes back to onActivityResult under it.
     */
    public static final int REQUEST_CHECK_SETTINGS = 2;
    private static final String TAG = "RegistrarVisitaActivity";
    /**
     * Helper obtained in onCreate and shared by every query and by the visit insert.
     */
    DatabaseHelper conn;
    /**
     * dataExite starts at 1 and is overwritten by cargardatossync with the row count of
     * configuracion; a count of 0 makes the sync menu action show a toast instead of syncing.
     */
    int dataExite = 1, activeSync;
    Spinner SpinnerCliente,  SpinnerTipoVisita, SpinnerMotivoVisita;

    TextView btnSClient;
    /**
     * Display strings for the client spinner; entry 0 is the "Seleccione" placeholder, so entry
     * i+1 describes clienteslist entry i.
     */
    ArrayList<String> listaCliente;
    ArrayList<Cliente> clienteslist;

    /**
     * The two IDs are null before any selection and "" after the placeholder is picked;
     * ValidarDatos rejects both cases.
     */
    String Observaciones = "", IDTipoVisita, IDMotivoVisita;
    private EditText  txtObservaciones;
    Dialog myDialog;

    /**
     * Filled either by the client spinner or by cargarcliente from the ConsultClientActivity
     * result; CodCliente is what ValidarDatos checks and what goes into cod_cliente.
     */
    String CodCliente, descripcionCliente, rifCliente, tlfCliente;

    private LinearLayout linearLayoutObservaciones;

    /**
     * Active visit types in query order; listaTipoVisita is built from it with the same one-slot
     * offset for the placeholder.
     */
    ArrayList<TipoVisita> tipovisitalist;
    ArrayList<String> listaTipoVisita;
    String DescTipoVisita;

    /**
     * Rebuilt each time a visit type is picked, holding only the active motives of that type.
     */
    ArrayList<MotivoTipoVisita> motivotipovisitalist;
    ArrayList<String> listaMotivoTipoVisita;
    String DescMotivoVisita;
    private LinearLayout linearLayoutSpinnerCliente;

    //GPS
    double inicialgps = 0.0, latitude = 0.0, longitude = 0.0;
    Integer registroGPS = 0;
    /**
     * cfgGPS and cfgMostrarClientesAsig are set by cargarparametros; guardadaUbicacion turns true
     * on the first fix with both coordinates non-zero, and nothing in this class sets it back to
     * false.
     */
    Boolean cfgGPS = false, cfgMostrarClientesAsig = false, guardadaUbicacion = false;
    //Campos para obtener ubicación (GPS)
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Created only when cfgGPS is true, which is why onPause and onResume test cfgGPS before
     * touching it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Bundle key under which mLastLocation survives recreation of the activity.
     */
    private static final String LOCATION_KEY = "location-key";
    private static final String ACTIVITY_KEY = "activity-key";
    private LocationRequest mLocationRequest;
    private Location mLastLocation;
    private int mImageResource = R.drawable.ic_question;
    private int countSolicitudesPermiso = 0;
    /**
     * The Profit user ID filters the client query; the login user ID is stored in cod_usuario of
     * each visit row.
     */
    String IDProfit_login_user = "", IDLogin_user = "";

    //BANDERAS
    boolean cfg_seleccion_cliente_new = true;
    /**
     * Show the selected client's name, RIF and phone; cargardataClient and limpiardataClient write
     * them.
     */
    TextView textViewCliente,textViewRif,textViewTlf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrar_visita);

        // The helper must exist before cargarparametros, cargarCliente and cargarTipoVisita run
        // their queries below.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        IDLogin_user = ObtenerDatos.getValueIDLoginUserPreference(this);
        iniActionBar();
        myDialog = new Dialog(this);
        // Has to run before the cfgGPS test, because it is the only place that sets that flag.
        cargarparametros();

        //Iniciando Campos Relacionados con GPS
        if (cfgGPS) {
            // Order matters: the client is needed by the settings check, createLocationRequest
            // must precede buildLocationSettingsRequest, which embeds that request, and
            // checkLocationSettings needs both; the saved Bundle is then restored into
            // mLastLocation.
            buildGoogleApiClient();
            createLocationRequest();
            buildLocationSettingsRequest();
            checkLocationSettings();
            // Actualizar valores desde Bundle
            updateValuesFromBundle(savedInstanceState);
        } else {
            Log.i(TAG, "Config: GPS Deshabilitado");
        }

        // Views are looked up before cargarSpinner, which attaches adapters to them.
        findViewsById();
        cargarCliente();
        cargarTipoVisita();
        // Needs listaCliente and listaTipoVisita, so it must follow the two loaders above.
        cargarSpinner();
        if (cfg_seleccion_cliente_new) {
            SpinnerCliente.setVisibility(View.GONE);
            linearLayoutSpinnerCliente.setVisibility(View.GONE);
        }

        // Tapping btn_client reaches onClick, which opens ConsultClientActivity for a result.
        btnSClient = (TextView) findViewById(R.id.btn_client);
        btnSClient.setOnClickListener (this);
    }

    private void findViewsById() {
        linearLayoutObservaciones = (LinearLayout) findViewById(R.id.linearlayout_observacion);
        linearLayoutSpinnerCliente = (LinearLayout) findViewById(R.id.linearLayoutSpinnerCliente2);

        SpinnerCliente= (Spinner) findViewById(R.id.spinner_cliente);

        SpinnerTipoVisita= (Spinner) findViewById(R.id.spinner_tipovisita);
        SpinnerMotivoVisita= (Spinner) findViewById(R.id.spinner_motivo);

        txtObservaciones = (EditText) findViewById(R.id.editText_observaciones);
        txtObservaciones.setOnClickListener(this);
        linearLayoutObservaciones.setFocusable(true);
        linearLayoutObservaciones.setFocusableInTouchMode(true);

        textViewCliente = (TextView)findViewById(R.id.text_client);
        textViewRif = (TextView)findViewById(R.id.text_rif);
        textViewTlf = (TextView)findViewById(R.id.text_tlf);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_pagos, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true so the event stops here; other IDs go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:

                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;

            case R.id.action_next:
                DialogUtils.cerrarProgressDialog(this);
                try {
                    // Any exception from reading, validating or showing the popup is turned into a
                    // toast and saved through GuardaError, so the screen stays open.
                    AccionRegistrar();
                } catch (Exception ex) {
                    Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "Error al intentar validar datos. " + ex.toString());
                    GuardaError.SaveErrores(this, "Error al intentar validar datos. " + ex.toString(), ex);
                }

                return true;
            case R.id.action_sync_a:

                // Refreshes dataExite (and the connection data in datos) before deciding whether a
                // sync can start.
                cargardatossync();
                if (dataExite<=0)
                {
                    Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Syncronizar();
                }

                return true;

            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                // Goes back to MainActivity instead of the filter screen used by back navigation.
                Menu();
                return true;

            case R.id.action_exit:
                // Only opens a confirmation dialog; the move to LoginActivity happens on "yes".
                Logout();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads configuracion three times: the row count into dataExite, active_sync_a into
     * activeSync, and every full row into datos. When there are several rows, the last row's
     * values are the ones left in both fields and datos. SQL errors are logged and the cursors are
     * closed in finally, so dataExite keeps its earlier value if the count query fails.
     */
    public void cargardatossync() {

        SQLiteDatabase db = conn.getReadableDatabase();

        Cursor cursor=null, cursor2 = null, cursorParametros = null;

        try {

            // COUNT(*) always returns one row, so the loop assigns dataExite exactly once when the
            // query succeeds.
            cursor=db.rawQuery("SELECT COUNT(*) FROM configuracion",null);

            while (cursor.moveToNext()){
                dataExite=cursor.getInt(0);
            }

            cursor2=db.rawQuery("SELECT active_sync_a FROM configuracion",null);

            while (cursor2.moveToNext()){
                activeSync=cursor2.getInt(0);
            }

            cursorParametros=db.rawQuery("SELECT * FROM configuracion",null);

            while (cursorParametros.moveToNext()){

                // Column 1 is the protocol; columns 2–7, 9 are read by position, so the column
                // order of configuracion must match these indexes.
                datos.setProtocolo(cursorParametros.getString(1));
                // Elige entre el primer o el segundo par de IP y puerto configurados
                if(cursorParametros.getInt(7)==0)
                {
                    // Example: a row whose column 7 holds 0 sends columns 2 and 3 to datos, while
                    // a row holding 1 (or any non-zero value) sends columns 4 and 5 instead.
                    datos.setIP(cursorParametros.getString(2));
                    datos.setPuerto(String.valueOf(cursorParametros.getInt(3)));
                }
                else
                {
                    datos.setIP(cursorParametros.getString(4));
                    datos.setPuerto(String.valueOf(cursorParametros.getInt(5)));
                }

                // Database name from column 6 and user code from column 9; column 8 is not read
                // here.
                datos.setBD(cursorParametros.getString(6));
                datos.setCodUsuario(cursorParametros.getString(9));
                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " +
                        datos.getPuerto() + " BD: " + datos.getBD());

            }

        } catch(SQLiteException ex){
            ex.printStackTrace();
        }
        catch(SQLException e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatosSync. " + e.toString(), e);
        }
        catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatosSync. " + e.toString(), e);
        }
        finally{

            // Each cursor is closed only if its query got far enough to create it.
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            if (cursorParametros != null) {
                cursorParametros.close();
            }

        }

    }

    /**
     * Clears the sync error flag and sets the sync target to "all" in datos, then calls
     * sincronizarAhora with true at once and again with false 3000 ms later. The Handler is
     * created on the UI thread, so the delayed call also runs there.
     */
    public void Syncronizar(){
        datos.setErrorSync(0);
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(RegistrarVisitaActivity.this, true,0,false);

        Handler handlerCerrarDialog = new Handler();
        handlerCerrarDialog.postDelayed(new Runnable() {
            @Override
            public void run() {

                SyncAdapter.sincronizarAhora(RegistrarVisitaActivity.this, false,0,false);

            }
        }, 3000);

    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the activities above
     * it; finish() also removes this screen.
     */
    public void Menu()
    {
        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    public void Logout(){

        confirmExit().show();

    }

    /**
     * Builds the logout confirmation; "yes" opens LoginActivity with the same clear-top flags and
     * finishes this activity, "no" only lets the dialog close.
     */
    private Dialog confirmExit(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(RegistrarVisitaActivity.this);
                        startActivity(new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();

                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                    }
                });
        return builder.create();

    }

    /**
     * The action bar may be absent depending on the theme, hence the null check.
     */
    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    /**
     * Wires the client and visit-type spinners to their display lists. Each listener maps the
     * spinner position back to the entity list with position-1 because of the placeholder. It also
     * copies the chosen values into the fields read later by validation, the popup and the insert.
     */
    private void cargarSpinner() {

        ArrayAdapter<String> adapterTipoCliente = new ArrayAdapter<String>(this, R.layout.spinner_item, listaCliente);
        SpinnerCliente.setAdapter(adapterTipoCliente);

        SpinnerCliente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Example: with clients A and B, position 2 reads clienteslist.get(1), which is B;
                // position 0 is the placeholder and clears the client.
                if (position != 0) {

                    CodCliente= clienteslist.get(position-1).getcodCliente();
                    descripcionCliente=clienteslist.get(position-1).getDescripcion();
                    rifCliente=clienteslist.get(position-1).getRif();
                    tlfCliente=clienteslist.get(position-1).getTlf();

                    cargardataClient();

                } else {
                    // Clears the labels first and then the fields, so an empty selection also
                    // fails ValidarDatos.
                    limpiardataClient();
                    CodCliente="";
                    descripcionCliente="";
                    rifCliente="";
                    tlfCliente="";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

        ArrayAdapter<String> adapterTipoVisita = new ArrayAdapter<String>(this, R.layout.spinner_item, listaTipoVisita);
        SpinnerTipoVisita.setAdapter(adapterTipoVisita);
        // With one active type the list is ["Seleccione", that type], so selecting index 1 picks
        // it and the disabled spinner triggers the listener, which loads its motives; with no
        // types index 0 stays on the placeholder.
        if(tipovisitalist.size()<=1) {
            SpinnerTipoVisita.setEnabled(false);
            SpinnerTipoVisita.setFocusable(false);
            SpinnerTipoVisita.setSelection(listaTipoVisita.size() - 1);
        }else{
            SpinnerTipoVisita.setEnabled(true);
            SpinnerTipoVisita.setFocusable(true);
        }
        SpinnerTipoVisita.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {

                    // Choosing a type reloads its motives from the database and installs a fresh
                    // motive adapter.
                    IDTipoVisita= tipovisitalist.get(position-1).getCodTipoVisita();
                    DescTipoVisita=tipovisitalist.get(position-1).getDescripcion();
                    cargarTipoMotivoVisita(IDTipoVisita);
                    cargarSpinnerMotivo();

                } else {
                    // Only the type fields are cleared here; the motive list and IDMotivoVisita
                    // keep their earlier values, but validation still fails on the empty type.
                    IDTipoVisita="";
                    DescTipoVisita="";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });

    }

    /**
     * Replaces the motive adapter and listener each time a visit type is chosen, using the list
     * just built by cargarTipoMotivoVisita.
     */
    private void cargarSpinnerMotivo() {

        ArrayAdapter<String> adapterTipoVisita = new ArrayAdapter<String>(this, R.layout.spinner_item, listaMotivoTipoVisita);
        SpinnerMotivoVisita.setAdapter(adapterTipoVisita);

        SpinnerMotivoVisita.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same placeholder offset: position 1 maps to motivotipovisitalist.get(0).
                if (position != 0) {
                    IDMotivoVisita= motivotipovisitalist.get(position-1).getCodMotivoTipoVisita();
                    DescMotivoVisita=motivotipovisitalist.get(position-1).getDescripcion();


                } else {
                    IDMotivoVisita="";
                    DescMotivoVisita="";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
    }

    /**
     * Clears the three labels, then writes the current client fields into them.
     */
    private void cargardataClient() {

        limpiardataClient();
        textViewCliente.setText(descripcionCliente);
        textViewRif.setText(rifCliente);
        textViewTlf.setText(tlfCliente);

    }

    private void limpiardataClient() {
        textViewCliente.setText("");
        textViewRif.setText("");
        textViewTlf.setText("");
    }

    /**
     * Loads the clients of the Profit user read from preferences, sorted by description. The
     * display list is built in finally, so even after a query error listaCliente exists and holds
     * at least the placeholder for the adapter.
     */
    private void cargarCliente() {
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        clienteslist = new ArrayList<Cliente>();


        try {
            // The user ID is passed as a bound argument rather than concatenated into the SQL.
            cursor=db.rawQuery("SELECT idRemota,descripcion,rif,tel FROM cliente WHERE cod_profit_user = ? ORDER BY descripcion",
                    new String[]{String.valueOf(IDProfit_login_user)});

            while (cursor.moveToNext()){
                Cliente client= new Cliente();

                client.setcodCliente(cursor.getString(0));
                client.setDescripcion(cursor.getString(1));
                client.setRif(cursor.getString(2));
                client.setTlf(cursor.getString(3));

                clienteslist.add(client);
            }

        } catch(SQLiteException e){
            e.printStackTrace();
        }
        catch(SQLException e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Cliente ("+TAG+"). " + e.toString(), e);
        }
        catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Cliente ("+TAG+"). " + e.toString(), e);
        }
        finally{
            obtenerListaClientes();
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Example: clients "Ana" and "Luis" give ["Seleccione", "Ana ", "Luis "]; each description
     * gets a trailing space.
     */
    private void obtenerListaClientes() {
        listaCliente = new ArrayList<String>();
        listaCliente.add("Seleccione");
        for(int i=0;i<clienteslist.size();i++){
            listaCliente.add(clienteslist.get(i).getDescripcion()+" ");
        }
    }

    /**
     * Only visit types whose estatus_tipo_vis is '1' are loaded, sorted by description; as with
     * clients, the display list is built in finally.
     */
    private void cargarTipoVisita() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        tipovisitalist = new ArrayList<TipoVisita>();


        try {

            cursor=db.rawQuery("SELECT idRemota,des_tipo_visita,estatus_tipo_vis FROM tipo_visita WHERE estatus_tipo_vis = '1' ORDER BY des_tipo_visita",null);

            while (cursor.moveToNext()){
                TipoVisita tipovisita= new TipoVisita();

                tipovisita.setCodTipoVisita(cursor.getString(0));
                tipovisita.setDescripcion(cursor.getString(1));
                tipovisita.setEstatus(cursor.getString(2));

                tipovisitalist.add(tipovisita);
            }

        } catch(SQLiteException e){
            e.printStackTrace();
        }
        catch(SQLException e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Metodo Pago ("+TAG+"). " + e.toString(), e);

        }
        catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Metodo Pago ("+TAG+"). " + e.toString(), e);

        }
        finally{
            obtenerListaTipoVisita();
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    private void obtenerListaTipoVisita() {
        listaTipoVisita = new ArrayList<String>();
        listaTipoVisita.add("Seleccione");
        for(int i=0;i<tipovisitalist.size();i++){
            listaTipoVisita.add(tipovisitalist.get(i).getDescripcion()+" ");
        }
    }

    /**
     * Loads the active motives (estatus_tipo_mo = '1') that belong to the given visit type, bound
     * as a query argument. The list is recreated on each call, so motives of a previously chosen
     * type never remain.
     */
    private void cargarTipoMotivoVisita(String pIDTipoVisita) {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        motivotipovisitalist = new ArrayList<MotivoTipoVisita>();


        try {

            cursor=db.rawQuery("SELECT idRemota,des_tipo_motivo,cod_tipo_visita_mot,estatus_tipo_mo FROM tipo_motivo WHERE estatus_tipo_mo = '1' AND cod_tipo_visita_mot = ? ORDER BY des_tipo_motivo",
                    new String[]{String.valueOf(pIDTipoVisita)});

            while (cursor.moveToNext()){

                MotivoTipoVisita motivotipovisita= new MotivoTipoVisita();

                motivotipovisita.setCodMotivoTipoVisita(cursor.getString(0));
                motivotipovisita.setDescripcion(cursor.getString(1));
                motivotipovisita.setCodTipoVisita(cursor.getString(2));
                motivotipovisita.setEstatus(cursor.getString(3));

                motivotipovisitalist.add(motivotipovisita);
            }

        } catch(SQLiteException e){
            e.printStackTrace();
        }
        catch(SQLException e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Metodo Pago ("+TAG+"). " + e.toString(), e);

        }
        catch (Exception e){
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Metodo Pago ("+TAG+"). " + e.toString(), e);

        }
        finally{
            // Runs even after a failed query, so the motive adapter always gets at least the
            // placeholder.
            obtenerListaTipoMotivoVisita();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same shape as the other display lists: placeholder first, then each description with a
     * trailing space.
     */
    private void obtenerListaTipoMotivoVisita() {
        listaMotivoTipoVisita = new ArrayList<String>();
        listaMotivoTipoVisita.add("Seleccione");
        for(int i=0;i<motivotipovisitalist.size();i++){
            listaMotivoTipoVisita.add(motivotipovisitalist.get(i).getDescripcion()+" ");
        }
    }

    /**
     * txtObservaciones is also registered with this listener, but only the client button has an
     * action.
     */
    @Override
    public void onClick(View v) {

        if(v == btnSClient){

            SeleccionarCliente();

        }
    }

    /**
     * Reads the observation text, then validates, and only on success shows the confirmation
     * popup; nothing is written to the database until the popup's button is pressed.
     */
    private void AccionRegistrar() {

        if (cargaVariables()){

            if (!ValidarDatos()) {
                Toast.makeText(this, "Por favor complete toda la información requerida.", Toast.LENGTH_SHORT).show();
            }else {
                mostrarDialogoRegistrarPago();
            }

        }else {
            Log.e(TAG, "Ha ocurrido un error. Al establecer variables.");
            Toast.makeText(this, "Ha ocurrido un error. Al establecer variables. Por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Observaciones is reset first, so it stays "" if reading the EditText throws.
     */
    private boolean cargaVariables() {

        try {
            Observaciones = "";
            Observaciones = txtObservaciones.getText().toString();
            return true;

        }catch (Exception ex) {
            Log.e(TAG, "Error al cargar Variables desde EdiText. " + ex.toString());
            GuardaError.SaveErrores(this, "Error al cargar Variables desde EdiText. " + ex.toString(), ex);
            return false;
        }

    }

    /**
     * Requires, in this order, a client code, a motive ID and a type ID, each non-null and
     * non-empty. With GPS enabled it also requires a stored location. Example: all three set,
     * cfgGPS true and no fix yet gives a toast, a new settings check and a permission request, and
     * returns false, so the user must press next again once a fix arrives. With GPS disabled the
     * three IDs are enough.
     */
    private boolean ValidarDatos() {

        if (CodCliente != null && !CodCliente.equals("")){
            if (IDMotivoVisita != null && !IDMotivoVisita.equals("")){
                if (IDTipoVisita != null && !IDTipoVisita.equals("")){
                    if (cfgGPS && guardadaUbicacion ){
                        return true;
                    }else {
                        if (cfgGPS) {
                            Toast.makeText(this, "Espere un momento mientras se obtiene la información necesaria.", Toast.LENGTH_SHORT).show();
                            try {
                                checkLocationSettings();
                                requestPermisionGPS();
                            } catch (Exception ex) {
                                Log.e(TAG, "Error al intentar verificar servicio de GPS" + ex.toString());
                                GuardaError.SaveErrores(this, "Error al intentar verificar servicio de GPS (" + TAG + "). " + ex.toString(), ex);
                            }
                            return false;
                        }else {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Inserts one visit row inside a transaction and returns true, or returns false after an
     * exception. The event log entry and the sync request sit in finally, so they run whether or
     * not the insert succeeded.
     */
    private boolean RegistrarVisita() {
        SQLiteDatabase db = conn.getWritableDatabase();

        try {

            // Non-exclusive mode lets other connections keep reading while this write transaction
            // is open.
            db.beginTransactionNonExclusive();
            // Lets another thread waiting on the database go first; nothing has been written yet
            // at this point.
            db.yieldIfContendedSafely();

            ContentValues values=new ContentValues();
            values.put("cod_cliente",CodCliente);
            values.put("cod_tipo_motivo",IDMotivoVisita);
            values.put("cod_tipo_visita_mot",IDTipoVisita);
            values.put("fecha_reg_visita",ObtenerDatos.obtenerFechaActual());
            values.put("hora",ObtenerDatos.obtenerHoraActual());
            values.put("latitud", latitude);
            values.put("longitud", longitude);
            values.put("observacion_visitas",Observaciones);
            values.put("cod_usuario",IDLogin_user);
            // Marks the row as not yet sent, for the sync to pick up.
            values.put("pendiente_insercion",1);

            // insertOrThrow raises SQLException on failure instead of returning -1, so a failed
            // insert lands in the catch blocks below.
            db.insertOrThrow("registro_visita","_id",values);


            // Without this call, endTransaction in finally rolls the insert back.
            db.setTransactionSuccessful();

        }catch(SQLiteException e){
            e.printStackTrace();
            return false;
        }
        catch(SQLException e){
            Log.e(TAG,e.getMessage());
            Toast.makeText(this, "Error al registrar visita", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al registrar datos en "+TAG+". " + e.toString(), e);
            return false;
        }
        catch (Exception e){
            Log.e(TAG,e.getMessage());
            Toast.makeText(this, "Error al registrar visita", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al registrar datos en "+TAG+". " + e.toString(), e);
            return false;
        }

        finally{
            // Commits when setTransactionSuccessful was reached and rolls back otherwise.
            db.endTransaction();
            GenerarEvento.Evento(this, "00000", ObtenerDatos.COD_MUDULO_REGVISITA[0], ObtenerDatos.COD_ESTATUS_REGISTROVISITAGEN, "Se ha generado una visita desde APP", ObtenerDatos.COD_ESTADO_NO_MODIFICADO);
            SyncAdapter.sincronizarAhora(this, true,0,true);
        }
        return true;
    }

    /**
     * Fills the shared myDialog with the confirmation layout, listing client, type, motive and
     * observations. myDialog is also used by mostrarDialogoGPSDenegado, so each call sets its
     * content view again.
     */
    private void mostrarDialogoRegistrarPago() {
        myDialog.setContentView(R.layout.custompopup2);

        ImageView imagen = (ImageView) myDialog.findViewById(R.id.imageCustomPopUp);
        TextView txtcerrar = (TextView) myDialog.findViewById(R.id.txtclose);
        TextView txtModal = (TextView) myDialog.findViewById(R.id.txttitulo);
        TextView txtDescripcion = (TextView) myDialog.findViewById(R.id.txtdescripcion);
        Button btnfuncion = (Button) myDialog.findViewById(R.id.btnfuncion);

        String titulo = "Confirmar Registro";
        String texto =
                       "Cliente "+descripcionCliente+" \n"+
                       "Tipo de Visita: "+DescTipoVisita+" \n"+
                       "Motivo: "+DescMotivoVisita+" \n"+
                       "Observaciones: "+Observaciones+" \n";
        String textoBoton = "Registrar Visita";


        imagen.setImageResource(R.drawable.icon_regpago);
        txtModal.setText(titulo);
        txtDescripcion.setText(texto);
        txtDescripcion.setTextSize(16);
        btnfuncion.setText(textoBoton);
        btnfuncion.setBackgroundResource(R.drawable.buttonstyle_blue);
        txtcerrar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                myDialog.dismiss();

            }
        });

        // The popup closes before the insert; only a successful insert opens the success dialog,
        // otherwise the form keeps its selections for another try.
        btnfuncion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                myDialog.dismiss();

                if (RegistrarVisita())
                    showDialogNewVisitaAwesome();

            }
        });

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    /**
     * Back navigation always opens FiltroDRegPagoActivity with "Pantalla" set to this TAG and
     * finishes this screen, whatever was below it on the stack. The success dialog's "no" and the
     * home button also end here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, FiltroDRegPagoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();

        bundle.putString("Pantalla", TAG);

        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public  void cerrarPantalla(){

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void DialogNewVisita(){
        androidx.appcompat.app.AlertDialog.Builder  builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("VISITA REGISTRADA EXITOSAMENTE!");

        // Establecemos el mensaje
        builder.setMessage("¿DESEA REGISTRAR UNA NUEVA VISITA?");

        // No permitir cancelar el diálogo
        builder.setCancelable(false);

        // Añadir la acción positiva: abrir un nuevo registro
        builder.setPositiveButton("SI",new  DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AbrirPantallaNew();
            }
        });

        // Añadir la acción negativa al diálogo
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();

            }
        });
        builder.create().show();
    }

    /**
     * Starts a fresh instance and finishes this one, so every selection and field starts empty for
     * the next visit.
     */
    public void AbrirPantallaNew(){
        Intent i = new Intent(this, RegistrarVisitaActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Reads the parameter rows with idRemota 1 and 34 to set cfgGPS and cfgMostrarClientesAsig. It
     * returns false on any error, but onCreate does not use the result, so both flags then keep
     * their false defaults.
     */
    public boolean cargarparametros() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursorresult = null;

        try {

                // The two IDs are fixed integers joined into the SQL text, giving WHERE idRemota =
                // '1' OR idRemota = '34'.
                cursorresult = db.rawQuery("SELECT des_parametro,activosino,valor,idRemota FROM parametro WHERE idRemota = '" + 1 + "' " +
                        " OR idRemota = '" + 34 + "' ", null);

                while (cursorresult.moveToNext()) {

                    // Example: row idRemota 1 with activosino 1 turns GPS on; with activosino 0
                    // cfgGPS stays false, since this branch only ever sets it to true.
                    if (cursorresult.getInt(3)==1 && cursorresult.getInt(1) == 1){

                        cfgGPS = true;

                    }

                    // Row 34 sets the flag in both directions; SeleccionarCliente reads it to
                    // decide whether to pass "parametro".
                    if (cursorresult.getInt(3) == 34) {

                        if (cursorresult.getInt(1) == 1) {

                            cfgMostrarClientesAsig = true;

                        } else {
                            cfgMostrarClientesAsig = false;
                        }
                    }

                }



        } catch (SQLiteException ex) {
            ex.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + e.toString(), e);
            return false;
        }catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + e.toString(), e);
            return false;
        } finally {
            if (cursorresult != null) {
                cursorresult.close();
            }
        }
        return true;
    }


    //region MANEJO DE GPS

    private void requestPermisionGPS() {

        // Called from ValidarDatos while no location is stored: asks for fine location if it is
        // missing, otherwise starts updates right away.
        try {
            countSolicitudesPermiso++;

            if (ContextCompat.checkSelfPermission(RegistrarVisitaActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // No explicación necesaria, solicitud directa al usuario del permiso
                ActivityCompat.requestPermissions(RegistrarVisitaActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION);

            } else {
                startLocationUpdates();
            }
        }catch (Exception ex){
            Log.e(TAG, "Error al requerir nuevamente los permisos de GPS ("+TAG+"). " + ex.toString());
            GuardaError.SaveErrores(RegistrarVisitaActivity.this, "Error al requerir nuevamente los permisos de GPS" +" ("+TAG+"). " + ex.toString(), ex);
        }


    }

    /**
     * Updates are stopped whenever the screen loses focus; the connection test avoids calling
     * removeLocationUpdates on a client that is not connected.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Detener actualizaciones de ubicación al perder el foco
        if (cfgGPS) {
            if (mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
            }
        }
    }

    /**
     * Restarts updates on return only when the client is already connected; on first start
     * onConnected starts them instead.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Reanudar actualizaciones de ubicación al recuperar el foco
        if (cfgGPS) {

            if (mGoogleApiClient.isConnected() && cfgGPS) {
                startLocationUpdates(); // Solo empieza si ya está conectado
            }
        }
    }

    /**
     * mLastLocation may still be null here; updateValuesFromBundle accepts that case.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable(LOCATION_KEY, mLastLocation);
        savedInstanceState.putInt(ACTIVITY_KEY, mImageResource);
        super.onSaveInstanceState(savedInstanceState);
    }
    /**
     * Handles two requests: the client chosen in ConsultClientActivity and the user's answer to
     * the location-settings dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LAUNCH_SECOND_ACTIVITY: {
                // A successful result with data loads the client; a successful result without data
                // clears the selection.
                if (resultCode == Activity.RESULT_OK) {

                    if (data != null){
                        cargarcliente(data);
                    }else{
                        vaciaDataClienteSelect();
                    }
                }

                // A cancelled client pick only shows a toast and leaves any earlier selection in
                // place.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(this, "Error ", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    // All required changes were successfully made
                    case Activity.RESULT_OK:
                        // Once settings are fixed, the cached fix is used at once and regular
                        // updates begin.
                        Log.d(TAG, "El usuario permitió el cambio de ajustes de ubicación.");
                        processLastLocation();
                        startLocationUpdates();
                        break;

                    // The user was asked to change settings, but chose not to
                    case Activity.RESULT_CANCELED:
                        // Checking again can show the settings dialog once more, so the user is
                        // asked until they accept or the check stops asking.
                        Log.d(TAG, "El usuario no permitió el cambio de ajustes de ubicación");
                        checkLocationSettings();
                        break;
                    default:
                        break;
                }

                break;

        }
    }

    /**
     * For each requested permission: if the system still wants a rationale, the request was denied
     * but may be asked again, so only a toast is shown. If it was granted, updates start.
     * Otherwise it is treated as denied with "don't ask again": updates stop, the client
     * disconnects and the explanatory dialog opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (String permission : permissions) {
            switch (requestCode) {
                // Chequear los permisos para la localización
                case REQUEST_LOCATION:
                    // Ha sido denegado?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        Log.e(TAG, "Permiso Denegado");
                        Toast.makeText(this, "Por favor intente de nuevo. Es necesario aprobar el permiso.", Toast.LENGTH_LONG).show();
                    } else {
                        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {

                            // Permiso ha sido aprobado, iniciar actualizaciones de ubicación
                            startLocationUpdates();

                        } else {
                            Log.e("set to never ask again", permission);
                            Log.e(TAG, "Permisos configurados para no preguntar mas.");
                            if (mGoogleApiClient.isConnected()) {
                                stopLocationUpdates();
                                mGoogleApiClient.disconnect();
                            }

                            mostrarDialogoGPSDenegado();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void configPermisoDenied() {

        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivityForResult(intent, 7);

        finish();
    }
    /**
     * Reuses myDialog with the plain popup layout; the close label only dismisses it, while the
     * button also returns to MainActivity and finishes this screen.
     */
    private void mostrarDialogoGPSDenegado() {
        myDialog.setContentView(R.layout.custompopup);

        TextView txtcerrar = (TextView) myDialog.findViewById(R.id.txtclose);
        TextView txtModal = (TextView) myDialog.findViewById(R.id.txttitulo);
        TextView txtDescripcion = (TextView) myDialog.findViewById(R.id.txtdescripcion);
        Button btnfuncion = (Button) myDialog.findViewById(R.id.btnfuncion);

        String titulo = getString(R.string.titulo_gps_denegado);
        String texto = getString(R.string.txt_gps_denegado);


        txtModal.setText(titulo);
        txtDescripcion.setText(texto);
        btnfuncion.setText("Cerrar");

        txtcerrar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                myDialog.dismiss();

            }
        });

        btnfuncion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                myDialog.dismiss();
                startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();

            }
        });

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }
    /**
     * Crear GoogleApiClient de referencia y acceder a los servicios LocationServices
     */
    private synchronized void buildGoogleApiClient() {
        // enableAutoManage ties the client to this activity's lifecycle: it connects in onStart
        // and disconnects in onStop. That connection is what calls onConnected, which gets the
        // first fix. It also routes unresolved connection failures to onConnectionFailed.
        mGoogleApiClient  = new GoogleApiClient
                .Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(ActivityRecognition.API)
                .enableAutoManage(this,this)
                .build();

    }

    /**
     * Crear mLocationRequest con argumentos de precisión seteados
     * PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL,
     * UPDATE_FASTEST_INTERVAL
     */
    private void createLocationRequest() {
        // High accuracy asks the fused provider for the most precise source it can use, at the
        // intervals set in UPDATE_INTERVAL and UPDATE_FASTEST_INTERVAL.
        mLocationRequest = new LocationRequest()
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(UPDATE_FASTEST_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Extraer el mLocationRequest para ser usado en la creación del
     * mLocationSettingsRequest que será usado para chequear los ajustes de ubicación.
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest)
                .setAlwaysShow(true); //forzar al cuadro de diálogo para que aparezca en cada sesión
        // setAlwaysShow makes the resolution dialog a simple yes/no even when the user has
        // declined before.
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Chequea si la configuración de localización del dispositivo es adecuada, o si puede
     * ser modificado para que cumpla con los ajustes necesarios para mLocationRequest especificado
     */
    private void checkLocationSettings() {

        // The check is asynchronous; the callback below runs when Play services answers.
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
                    // SUCCESS starts updates, RESOLUTION_REQUIRED opens the system dialog whose
                    // answer returns under REQUEST_CHECK_SETTINGS, and SETTINGS_CHANGE_UNAVAILABLE
                    // is only logged, leaving no fix.
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.d(TAG, "Los ajustes de ubicación satisfacen la configuración.");
                        startLocationUpdates(); // Reiniciamos desde el principio el ciclo de peticiones de localización.
                        break;

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            Log.d(TAG, "Los ajustes de ubicación no satisfacen la configuración. Se mostrará un diálogo de ayuda.");
                            status.startResolutionForResult(RegistrarVisitaActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.d(TAG, "El Intent del diálogo no funcionó.");
                            GuardaError.SaveErrores(getApplicationContext(), "El Intent del diálogo no funcionó." +" ("+TAG+"). " + e.toString(), e);
                        }
                        break;

                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.d(TAG, "Los ajustes de ubicación no son apropiados.");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Actualizar los valores, basándonos en los datos guardados en el Bundle.
     *
     * @param savedInstanceState Se contiene un conjunto de pares clave-valor con las actualizaciones obtenidas previamente.
     */
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        // A null Bundle means a first start; a saved location may itself be null if no fix had
        // arrived before.
        if (savedInstanceState != null) {
            // Update the value of mLastLocation from the Bundle and update the UI to show the
            // correct latitude and longitude.
            if (savedInstanceState.containsKey(LOCATION_KEY)) {
                // The saved location may be null if none had been obtained yet.
                mLastLocation = savedInstanceState.getParcelable(LOCATION_KEY);
                if (mLastLocation != null) {
                    updateLocationUI();
                }
            }
        }
    }

    /**
     * Actualizar la interfaz de usuario con la nueva localización
     */
    private void updateLocationUI() {

        // Copies the coordinates that RegistrarVisita inserts, then marks the location as stored
        // once both are non-zero.
        latitude = mLastLocation.getLatitude();
        longitude = mLastLocation.getLongitude();

        if (registraUbicacion()){
            guardadaUbicacion = true;
            Log.i(TAG, "Latitud: "+latitude+" , Longitud: "+longitude+" guardada.");
        }

    }

    /**
     * Example: a fix of 10.49 and -66.88 returns true; a fix with latitude 0.0 returns false, and
     * guardadaUbicacion stays as it was.
     */
    private boolean registraUbicacion() {
        try {
            return (latitude != inicialgps && longitude != inicialgps);
        }catch (Exception ex){
            Log.e(TAG, "No se ha podido determinar las coordenadas ("+TAG+"). " + ex.toString());
        }

        return false;
    }

    /**
     * Removemos la localización de actualizaciones de la UI
     */
    private void stopLocationUpdates() {

        // Only called after an isConnected check, as FusedLocationApi expects a connected client.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);

    }
    /**
     * Cacheamos la última localización conocida (al estar offline se actualiza la última posición).
     */
    private void getLastLocation() {
        // getLastLocation may return null when the device has no cached fix; without permission it
        // asks for it instead.
        if (isLocationPermissionGranted()) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } else{
            manageDeniedPermission();
        }

    }

    /**
     * Realizamos las operaciones con la última localización conocida (al estar offline se actualiza la última posición).
     */
    private void processLastLocation() {
        // Uses the cached fix right away, so a location can be stored before the first update
        // arrives.
        getLastLocation();
        if (mLastLocation != null) {
            updateLocationUI();
        }
    }

    /**
     * Pide actualizaciones de ubicación con la configuración por defecto.
     */
    private void startLocationUpdates() {

        // Requests updates only with fine-location permission granted; each update arrives in
        // onLocationChanged.
        if (isLocationPermissionGranted()) {

            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                    mLocationRequest, this);

        } else {
            manageDeniedPermission();
        }


    }

    /**
     * When a rationale is due it does nothing, so the request is left to requestPermisionGPS or
     * the next validation attempt.
     */
    private void manageDeniedPermission() {

        // Solo se solicita el permiso si no hace falta mostrar una explicación
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
        }

    }

    /**
     * Used before each fused-location call that needs ACCESS_FINE_LOCATION.
     */
    private boolean isLocationPermissionGranted() {
        return ActivityCompat.checkSelfPermission(this,  Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Se llama cuando se llama a GoogleApiClient.connect()
     *
     * @param connectionHint
     */
    @Override
    public void onConnected(Bundle connectionHint) {

        // First connection after autoManage connects: use the cached fix, then begin regular
        // updates.
        processLastLocation();
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "Conexión suspendida");
        // Tries to reconnect at once; updates resume through onConnected after the reconnect.
        mGoogleApiClient.connect();
    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only reports the error code; the GPS path stays without a client connection.
        Toast.makeText(this, "Error de conexión con el código:" +
                connectionResult.getErrorCode(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each new fix replaces mLastLocation and re-evaluates whether a usable location is
        // stored.
        Log.d(TAG, String.format("Nueva ubicación: (%s, %s)",
                location.getLatitude(),
                location.getLongitude())
        );

        mLastLocation = location;
        updateLocationUI();
    }

    @Override
    public void onResult(Status status) {
        if (status.isSuccess()) {
            Log.d(TAG, "Detección de actividad iniciada");
        } else {
            Log.e(TAG, "Error al iniciar/remover la detección de actividad: " +
                    status.getStatusMessage());
        }
    }
    //endregion

    private void SeleccionarCliente() {

        // Opens the client lookup for a result under LAUNCH_SECOND_ACTIVITY, telling it which
        // screen is calling through "Pantalla". "parametro" is added only when row 34 of parametro
        // is active.
        Intent intent = new Intent(this, ConsultClientActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("Pantalla",TAG);

        if(cfgMostrarClientesAsig){
            bundle.putInt("parametro",ObtenerDatos.param_plan_visita_activo);
        }

        intent.putExtras(bundle);

        // Iniciar una nueva actividad esperando un resultado
        startActivityForResult(intent, LAUNCH_SECOND_ACTIVITY);
    }

    /**
     * Reads a Usuario from the "usuario" extra of the result (or, with null data, from this
     * activity's own intent) and copies its ID, name, RIF and phone into the client fields. A
     * missing or null "usuario" raises a NullPointerException that is logged and saved, leaving
     * the previous client in place.
     */
    private void cargarcliente(Intent data) {

        Bundle parametros=null;
        try {

            if(data!=null) {
                parametros = data.getExtras();
            }else {
                parametros = getIntent().getExtras();
            }

            if (parametros != null) {

                // The result must carry a Serializable Usuario under "usuario"; getId() and
                // getNombre() are converted with toString().
                Usuario cliente = (Usuario) parametros.getSerializable("usuario");
                CodCliente = cliente.getId().toString();
                descripcionCliente = cliente.getNombre().toString();
                rifCliente = cliente.getRif();
                tlfCliente = cliente.getTelefono();
                cargardataClient();
            } else{
                vaciaDataClienteSelect();
            }

        }catch (NullPointerException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),"Error al cargar datos INICIALES (" + TAG + "). " + ex.getMessage(), ex);

        }catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),"Error al cargar datos INICIALES (" + TAG + "). " + ex.getMessage(), ex);
        }
    }

    /**
     * Clears both the labels and the client fields, so validation then rejects the empty client.
     */
    private void vaciaDataClienteSelect() {
        limpiardataClient();
        CodCliente="";
        descripcionCliente="";
        rifCliente="";
        tlfCliente="";
    }

    // Diálogo de éxito tras registrar la visita
    public void showDialogNewVisitaAwesome() {

        ((AwesomeSuccessDialog) new AwesomeSuccessDialog(this)
                .setTitle(R.string.txt_lbl_title_nuevo_reg_visita)
                .setMessage(R.string.txt_lbl_text_nuevo_reg_visita)
                .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_success, R.color.white)
                .setCancelable(true))
                .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                .setPositiveButtonText(getString(R.string.txt_lbl_btn_positiva_mayus))
                .setPositiveButtonClick(new Closure() {
                    // "Yes" reopens this screen as a new instance with all fields empty.
                    @Override
                    public void exec() {
                        AbrirPantallaNew();
                    }
                })
                .setNegativeButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                .setNegativeButtonText(getString(R.string.no))
                .setNegativeButtonClick(new Closure() {
                    // "No" leaves through onBackPressed to FiltroDRegPagoActivity.
                    @Override
                    public void exec() {
                        onBackPressed();
                    }
                })
                .show();
    }

}
