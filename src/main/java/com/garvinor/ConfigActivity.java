/*
 * Screen that loads, shows and saves the app's connection settings and exchange rate, using the
 * SQLite tables configuracion, parametro and tasa_hd through one shared DatabaseHelper. onCreate
 * binds the views and calls, in order, cargarparametros (switch states, rate panel and rate
 * editability from parameter rows), obtenerListaProtocolos and cargarSpinner (protocol choices),
 * cargardataConfig (field values, then locks the connection fields) and cargarTasa. cargarTasa
 * always runs cargarTasaHD, which always runs setearValorTasaConfig, so the rate text that chain
 * picks replaces the one cargardataConfig wrote. The fields protocolo, dataExite, cfgTasa,
 * valor_tasa and valor_tasa_hd carry state from loading to saving. Save writes only when parameter
 * 22 is active. It then updates or inserts configuration record 1 and returns to MainActivity
 * after a delay.
 */
package com.garvinor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.currency.edittext.CurrencyEditText;
import com.garvinor.datostemp.datos;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Activity holding the configuration form; all work runs on the UI thread, including the database
 * reads and writes.
 */
public class ConfigActivity extends AppCompatActivity  {

    /**
     * Used as the log tag and embedded in the error text passed to GuardaError.
     */
    private static final String TAG = "ConfigActivity";
    Spinner SpinnerProtocolo;
    EditText campoDirecIPExt, campoPortExt, campoDirecIPLoc, campoPortLoc, campoProtocolo, campoDirApp, campoNombreBD;
    Switch switch_dir, switch_SyncA, switch_gps, switch_comisiones;
    Button cleardb;
    /**
     * Obtained once in onCreate and shared by every query method below.
     */
    DatabaseHelper conn; //conexion
    /**
     * Row count of configuracion from the last load (cargardataConfig or cargardatossync);
     * registrarDatos compares it with 0 to choose update or insert.
     */
    Integer dataExite;
    ArrayList<String> listaProtocolos;
    /**
     * Raw protocol array; spinner positions index straight into it, so its order must match
     * listaProtocolos.
     */
    String[] obtenerProtocolos;
    /**
     * Dates compared in cargarparametros to decide whether the rate field may be edited.
     */
    Date fechaActual, fechaExpTasaHD;
    LinearLayout linearLayoutTasa;

    CurrencyEditText txtTasa = null;
    /**
     * True only when parameter 22 is active; Save refuses to write anything while it is false.
     */
    boolean cfgTasa = false;
    boolean cargafecha = false;
    /**
     * Rate read from txtTasa at save time and written to valor_tasa by registrarDatos.
     */
    double valorTasa = 0;

    /**
     * Protocol that gets saved; set from the stored row, from the spinner listener and again from
     * the selected item in compruebaDatosRegConfig.
     */
    String protocolo = "";

    /**
     * Result of the rate selection in cargarTasa/cargarTasaHD; 0 means no current rate was found.
     * valor_tasa_hd keeps any positive HD rate, even an expired one, as a fallback.
     */
    double valor_tasa = 0;
    double valor_tasa_hd = 0;
    String fecha_actualizacion_tasa = null, hora_actualizacion_tasa = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);

        // Database name and schema version 10 are passed to the shared helper.
        conn = DatabaseHelper.getInstance(this,"fuerzam.db", null, 10);
        linearLayoutTasa = (LinearLayout) findViewById(R.id.linearLayoutTasa);
        // Rate panel stays hidden unless parameter 22 is active in cargarparametros.
        linearLayoutTasa.setVisibility(View.GONE);

        //Tasa
        txtTasa = (CurrencyEditText) findViewById(R.id.edt_currency);
        //Tasa en Bolivares VE
        txtTasa.setLocale(new Locale("es", "VE"));
        // Same digit count that cargardataConfig and setearValorTasaConfig use when formatting the
        // value.
        txtTasa.setDecimals(Formatos.cantDigitsTasa);

        // Disabled by default; parameter 23, or with it off an expired HD rate, enables it.
        txtTasa.setEnabled(false);

        SpinnerProtocolo = (Spinner) findViewById(R.id.spinner_protocolo);
        campoDirecIPExt = (EditText) findViewById(R.id.editText_dir_serv_ext);
        campoPortExt = (EditText) findViewById(R.id.editText_port_serv);
        campoDirecIPLoc = (EditText) findViewById(R.id.editText_dir_serv_loc);
        campoPortLoc = (EditText) findViewById(R.id.editText_port_serv_loc);
        campoDirApp = (EditText) findViewById(R.id.editText_dir_server_app);
        // Forces upper case. The setText inside afterTextChanged fires this watcher again. On that
        // pass the text is already upper case, so no further setText happens and the recursion
        // stops. The selection is reset to the end each time because setText moves the cursor.
        campoDirApp.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = s.toString();
                //Comprobamos si el texto ya está en mayúsculas
                if(!str.equals(str.toUpperCase())) {
                    //Convertimos la cadena a mayúsculas
                    String cap = str.toUpperCase();
                    //Asignamos al texto la cadena convertida
                    campoDirApp.setText(cap);
                }
                //Colocamos el cursor a la derecha
                campoDirApp.setSelection(campoDirApp.getText().length());

            }
        });
        // Same pattern as the watcher above, but lower case, for the external address; the second
        // pass finds the text already lower case and stops.
        campoDirecIPExt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = s.toString();
                //Comprobamos si el texto ya está en minúsculas
                if(!str.equals(str.toLowerCase())) {
                    //Convertimos la cadena a minúsculas
                    String cap = str.toLowerCase();
                    //Asignamos al texto la cadena convertida
                    campoDirecIPExt.setText(cap);
                }
                //Colocamos el cursor a la derecha
                campoDirecIPExt.setSelection(campoDirecIPExt.getText().length());

            }
        });
        // Lower-case watcher for the local address, working like the external one.
        campoDirecIPLoc.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = s.toString();
                //Comprobamos si el texto ya está en minúsculas
                if(!str.equals(str.toLowerCase())) {
                    //Convertimos la cadena a minúsculas
                    String cap = str.toLowerCase();
                    //Asignamos al texto la cadena convertida
                    campoDirecIPLoc.setText(cap);
                }
                //Colocamos el cursor a la derecha
                campoDirecIPLoc.setSelection(campoDirecIPLoc.getText().length());

            }
        });
        switch_dir = (Switch) findViewById(R.id.switch1);
        switch_SyncA = (Switch) findViewById(R.id.switch2);
        switch_gps = (Switch) findViewById(R.id.switchGPS);
        switch_comisiones = (Switch) findViewById(R.id.switchComisiones);
        // Hidden, yet registrarDatos still saves its state as select_comisiones.
        switch_comisiones.setVisibility(View.GONE);

        // Order matters: the spinner needs its list and adapter before cargardataConfig selects a
        // position. cargarTasa must run after cargardataConfig so its rate text is the one left
        // showing.
        cargarparametros();

        obtenerListaProtocolos();

        cargarSpinner();

        cargardataConfig();

        iniActionBar();

        cargarTasa();

    }

    /**
     * Cargar menu principal de la aplicacion
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_config, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Acciones para el menu
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            // Each handled item returns true after its action; any other id goes to the
            // superclass.
            case R.id.action_save:
                Save();
                break;
            case R.id.action_exit:
                Logout();
                break;
            case R.id.action_inicio:
                Menu();
                break;
            // The home button runs onBackPressed, which this class turns into Menu().
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Inicializar action bar
     */
    private void iniActionBar(){
        // Get the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // setDisplayOptions replaces every display flag with SHOW_HOME alone, so the title is
            // turned back on afterwards.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME);
            // Customize the action bar
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }



    //Función para cargar los datos de configuracion desde la BD
    public void cargardataConfig() {
        // Fills the form from configuracion and locks the connection fields once a row has been
        // shown.
        SQLiteDatabase db = ConfigActivity.this.conn.getReadableDatabase();
        Cursor cur = null;
        Cursor cursor = null;
        try {

            // mostrar los datos de la BD a traves del cursor
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            //Nos aseguramos que existe al menos un registro
            while (cursor.moveToNext()) {
                // COUNT(*) yields one row, so the loop leaves the count in dataExite: 0 for an
                // empty table.
                dataExite = cursor.getInt(0);
            }

            //Recorre y muestra todos los datos de la tabla de configuración
            cur = db.rawQuery("SELECT * FROM configuracion", null);

            // mostrar todos los datos segun el tipo
            while (cur.moveToNext()) {
                //Obtenemos el protocolo a mostrar
                String s = cur.getString(1);

                // Takes the spinner's current item first, so an unknown stored protocol keeps
                // whatever the spinner already shows.
                if ( (SpinnerProtocolo.getSelectedView() != null) ) {
                    protocolo = SpinnerProtocolo.getSelectedItem().toString();
                } //Protocolo seleccionado

                //Seleccionamos en el spinner la posicion del protocolo guardado
                if (s.equals("http") && SpinnerProtocolo.getCount() > 0) {
                    //Le asignamos la posicion al spinner
                    SpinnerProtocolo.setSelection(0);
                    protocolo = s;
                } else if (s.equals("https") && SpinnerProtocolo.getCount() > 0) {
                    SpinnerProtocolo.setSelection(1);
                    protocolo = s;
                } else
                    SpinnerProtocolo.setSelection(0);

                // Columns are read by index: 2/3 external address and port, 4/5 local address and
                // port; ports come back as integers and are shown as text.
                campoDirecIPExt.setText(cur.getString(2));
                campoPortExt.setText(String.valueOf(cur.getInt(3)));
                campoDirecIPLoc.setText(cur.getString(4));
                campoPortLoc.setText(String.valueOf(cur.getInt(5)));

                // Column 12 holds the saved rate. Commas in the formatted text become dots before
                // it is shown. cargarTasa later replaces this text through setearValorTasaConfig.
                String valorTxtTasa = Formatos.FormatoMonedaTasaVE(cur.getDouble(12),Formatos.cantDigitsTasa,Formatos.cantDigitsTasa);
                valorTxtTasa = valorTxtTasa.replace(",", ".");
                txtTasa.setText(valorTxtTasa);

                campoDirApp.setText(cur.getString(15));

                // These checks only ever uncheck a switch: a nonzero column 7 unchecks switch_dir
                // and a column 8 other than 1 unchecks switch_SyncA. Otherwise the switches keep
                // their layout state.
                if (cur.getInt(7) != 0) {
                    switch_dir.setChecked(false);
                }

                if (cur.getInt(8) != 1) {
                    switch_SyncA.setChecked(false);
                }

                // Connection settings become read-only only when at least one row exists; with an
                // empty table they stay editable for a first save.
                switch_dir.setEnabled(false);
                switch_SyncA.setEnabled(false);

                SpinnerProtocolo.setEnabled(false);
                SpinnerProtocolo.setFocusable(false);
                campoDirecIPExt.setEnabled(false);
                campoPortExt.setEnabled(false);
                campoDirecIPLoc.setEnabled(false);
                campoPortLoc.setEnabled(false);
                campoDirApp.setEnabled(false);
            }
        }catch (SQLiteException sqLiteException) {
            // SQLiteException extends SQLException, so it must be caught first; it is only
            // printed, while other failures are logged and stored through GuardaError.
            sqLiteException.printStackTrace();
        } catch (SQLException sqle) {
            Log.e(TAG, sqle.getMessage());
            GuardaError.SaveErrores(ConfigActivity.this, "Error al cargar datos Config. " + sqle.toString(), sqle);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConfigActivity.this, "Error al cargar datos Config. " + e.toString(), e);
        } finally {
            // Both cursors are closed whether or not the queries succeeded.
            if (cur != null)
                cur.close();
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Cargar cursor con los datos de la consulta para parametros
     */
    public void cargarparametros() {
        // Reads parameters 1, 2, 22 and 23 and applies each to the matching control; activosino
        // (column 1) is the on/off flag and idRemota (column 3) picks the control.
        SQLiteDatabase db = this.conn.getReadableDatabase();

        String sql = "SELECT des_parametro,activosino,valor,idRemota FROM parametro";

        //idRemota = 1 GPS
        //idRemota = 2 Comisiones
        //idRemota = 22 Tasa
        //idRemota = 23 Tasa HD

        sql += " WHERE idRemota = '1' " +
                " OR idRemota = '2' " +
                " OR idRemota = '22' " +
                " OR idRemota = '23' ";
        Cursor miCursor = null;
        try {
                miCursor = db.rawQuery(sql, null);
                // Rows arrive in no guaranteed order; each one only touches the controls of its
                // own id.
                while (miCursor.moveToNext()) {

                    if (miCursor.getInt(3) == 1) { //GPS
                        // The GPS switch is read-only in either case; it only mirrors whether the
                        // parameter is active.
                        if (miCursor.getInt(1) == 1) {
                            switch_gps.setEnabled(false);
                            switch_gps.setChecked(true);
                        } else {
                            switch_gps.setEnabled(false);
                            switch_gps.setChecked(false);
                        }
                    }

                    if (miCursor.getInt(3) == 2) { //Comisiones
                        if (miCursor.getInt(1) == 1) {
                            switch_comisiones.setChecked(true);
                            switch_comisiones.setEnabled(false);
                        } else {
                            switch_comisiones.setChecked(false);
                            switch_comisiones.setEnabled(false);
                        }
                    }

                    if (miCursor.getInt(3) == 22) { //Tasa
                        // This flag also controls whether Save writes anything.
                        if (miCursor.getInt(1) == 1) {
                            cfgTasa = true;
                            linearLayoutTasa.setVisibility(View.VISIBLE);
                        } else {
                            cfgTasa = false;
                            linearLayoutTasa.setVisibility(View.GONE);
                        }
                    }

                    if (miCursor.getInt(3) == 23) { //Usa la tasa de HD
                        // An active parameter 23 makes the rate editable. Otherwise the rate
                        // unlocks only when today is strictly after the expiry date of the first
                        // tasa_hd row. Example: an expiry equal to today keeps it locked; any
                        // earlier expiry unlocks it.
                        if (miCursor.getInt(1) == 1) {
                            txtTasa.setEnabled(true);
                        } else {
                            SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            fechaActual = formate.parse(ObtenerDatos.obtenerFechaActual());
                            // If tasa_hd has no rows, stringForQuery throws SQLiteDoneException,
                            // an SQLiteException. The first catch then only prints it, and no
                            // later parameter rows are processed.
                            fechaExpTasaHD = formate.parse(DatabaseUtils.stringForQuery(db, "SELECT fecha_exp FROM tasa_hd ORDER BY idRemota LIMIT 1", null));
                            if (fechaActual.after(fechaExpTasaHD)) {
                                txtTasa.setEnabled(true);
                            } else {
                                txtTasa.setEnabled(false);
                            }
                        }
                    }

                }
            } catch (SQLiteException sqLiteException) {
                sqLiteException.printStackTrace();
            } catch (SQLException sqle) {
                Log.e(TAG, sqle.getMessage());
                GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + sqle.toString(), sqle);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + e.toString(), e);
            }finally {
            // Cursor closed on every path.
            if (miCursor != null) miCursor.close();
        }
    }

    /**
     * Recibir datos y guardar
     */
    public void Save() {
        // With parameter 22 off, nothing is written; the user is told and sent back to
        // MainActivity after two seconds.
        if(cfgTasa){
            // The rate is captured before validation; it is not part of the empty-field check.
            valorTasa  = Double.valueOf(txtTasa.getCurrencyDouble());
            if (compruebaDatosRegConfig()) {
                //Se guardan los datos
                registrarDatos();
            } else {
                Toast.makeText(this, "Complete todos los campos", Toast.LENGTH_SHORT).show();
            }
        }else{
            MostarDemo();
        }
    }

    /**
     * Guardar datos en base de datos
     */
    private void registrarDatos() {
        //insercion de datos en tabla
        SQLiteDatabase db = this.conn.getWritableDatabase();
        // Set only by the SQLiteException branch. SQLException and other exceptions leave it
        // false, so they still take the two-second route to MainActivity.
        boolean errorGuardar = false;

        try{
            //Establecer transacción sin bloqueo en ejecución
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();
            //Insercion de datos en tabla
            //ContentValues
            ContentValues values = new ContentValues();
            // The configuration is a single record with id 1; both update and insert target it.
            Integer idConfig = 1; //La configuracion es un unico registro con ID 1
            values.put("id_config", idConfig);
            values.put("protocolo", protocolo);
            values.put("direccionip_ext", campoDirecIPExt.getText().toString());
            // Ports are saved as the typed text; cargardataConfig reads them back with getInt.
            values.put("port_ext", campoPortExt.getText().toString());
            values.put("direccionip_loc", campoDirecIPLoc.getText().toString());
            values.put("port_loc", campoPortLoc.getText().toString());
            values.put("valor_tasa",valorTasa);
            // The rate date and time are stamped with "now" on every save, so cargarTasa will
            // treat the saved rate as current for today.
            String fechaAct  = ObtenerDatos.obtenerFechaActual();
            values.put("fecha_act_tasa", fechaAct);
            String horaAct  = ObtenerDatos.obtenerHoraActual();
            values.put("hora_act_tasa", horaAct);

            // Inverted mapping: a checked switch_dir saves "0" and an unchecked one "1". The other
            // three switches save "1" when checked.
            if (switch_dir.isChecked()) {
                values.put("select_sync", "0");
            } else {
                values.put("select_sync", "1");
            }
            if (switch_SyncA.isChecked()) {
                values.put("active_sync_a", "1");
            } else {
                values.put("active_sync_a", "0");
            }
            if (switch_gps.isChecked()) {
                values.put("select_gps", "1");
            } else {
                values.put("select_gps", "0");
            }
            if (switch_comisiones.isChecked()) {
                values.put("select_comisiones", "1");
            } else {
                values.put("select_comisiones", "0");
            }

            // A positive count means the row exists and is updated by id; 0 means an insert.
            if(dataExite != 0){ //Solo se puede actualizar datos cuando el registro exista
                db.update("configuracion", values, "id_config='" + idConfig + "'", null);
                Toast.makeText(getApplicationContext(),"Se ha actualizado datos de sincronización", Toast.LENGTH_SHORT).show();
            }else {
                //Si no existe el registro se inserta uno nuevo
                Long idResultante = db.insert("configuracion", "id_config", values);

                if (idResultante == 1) {//Si el id es 1 se insertó el registro de configuracion
                    Toast.makeText(getApplicationContext(), "Se ha guardado exitosamente la configuración", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Ha ocurrido un error al intentar guardar datos.", Toast.LENGTH_SHORT).show();
                }
            }
            // Reached only without an exception; endTransaction in finally then commits, otherwise
            // it rolls back.
            db.setTransactionSuccessful();
        }catch (SQLiteException sqLiteException) {
            sqLiteException.printStackTrace();
            errorGuardar = true;
            GuardaError.SaveErrores(ConfigActivity.this, "Error al intentar guardar Config. " + sqLiteException.toString(), sqLiteException);
            Toast.makeText(getApplicationContext(), "Ha ocurrido un error al intentar guardar datos.", Toast.LENGTH_SHORT).show();
        } catch (SQLException sqle) {
            Log.e(TAG, sqle.getMessage());
            GuardaError.SaveErrores(ConfigActivity.this, "Error al intentar guardar Config. " + sqle.toString(), sqle);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConfigActivity.this, "Error al intentar guardar Config. " + e.toString(), e);
        }finally {
            db.endTransaction();
            // registrarDatos is only called with cfgTasa true. So an SQLiteException leads to
            // actualizaract (five seconds, then Menu), and every other outcome leads to
            // actualizarMenu (two seconds, new MainActivity).
            if (cfgTasa && !errorGuardar)
                actualizarMenu();
            else
                actualizaract();
        }
    }
    //Función para cargar los datos de Sincronización de la BD
    public void cargardatossync() {

        // Copies the stored connection target into the shared datos holder and refreshes
        // dataExite.
        SQLiteDatabase db = ConfigActivity.this.conn.getReadableDatabase();
        Cursor cur = null;
        Cursor cursor = null;
        try {

            // mostrar los datos de la BD a traves del cursor
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            //Nos aseguramos que existe al menos un registro
            while (cursor.moveToNext()) {
                dataExite = cursor.getInt(0);
            }

            //Recorre y muestra todos los datos de la tabla de configuración
            cur = db.rawQuery("SELECT * FROM configuracion", null);

            // mostrar todos los datos segun el tipo
            while (cur.moveToNext()) {
                    datos.setProtocolo(cur.getString(1));
                    // Column 7 selects the address: 0 uses the external pair (columns 2/3), any
                    // other value the local pair (4/5). Example: 1 sends the local address and
                    // port.
                    if (cur.getInt(7) == 0) {
                        datos.setIP(cur.getString(2));
                        datos.setPuerto(String.valueOf(cur.getInt(3)));
                    } else {
                        datos.setIP(cur.getString(4));
                        datos.setPuerto(String.valueOf(cur.getInt(5)));
                    }

                    // Column 6 is stored as the database name; the edit field for it is never
                    // bound here.
                    datos.setBD(cur.getString(6));

                    Log.i(TAG,"Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() +
                        " BD: " + datos.getBD());

            }
        }catch (SQLiteException sqLiteException) {
            sqLiteException.printStackTrace();
        } catch (SQLException sqle) {
            Log.e(TAG, sqle.getMessage());
            GuardaError.SaveErrores(ConfigActivity.this, "Error al intentar cargardatossync (" + TAG + "). " + sqle.toString(), sqle);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConfigActivity.this, "Error al intentar cargardatossync (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cur != null)
                cur.close();
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Metodo para actualizar la administracion de datos a traves de un retraso de 5 segundos
     */
    private void actualizaract(){
        // Handler created on the UI thread; Menu() runs after 5000 ms on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Acciones que se ejecutan tras los milisegundos
                Menu();
            }
            }, 5000);
    }
    /**
     * Metodo para actualizar la administracion de datos a traves de un retraso de 2 segundos
     */
    private void actualizarMenu(){
        // Shows a notice, then after 2000 ms opens a new MainActivity without extra flags and
        // finishes this screen.
        Handler handler = new Handler();
        Toast.makeText(this, "Se estan guardando los cambios.", Toast.LENGTH_SHORT).show();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Acciones que se ejecutan tras los milisegundos

                Intent intent = new Intent(ConfigActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    /**
     * Avisa que no se permite modificar los parametros y vuelve al menu tras 2 segundos
     */
    private void MostarDemo(){
        // Same delayed return to MainActivity as actualizarMenu; used when rate configuration is
        // not allowed.
        Handler handler = new Handler();
        Toast.makeText(this, "No esta permitido modificar estos parámetros.", Toast.LENGTH_SHORT).show();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Acciones que se ejecutan tras los milisegundos

                Intent intent = new Intent(ConfigActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    /**
     * Metodo para invocar a la actividad menu
     */
    public void Menu(){
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and drops the
        // screens above it instead of stacking a new copy.
        Intent intent = new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        this.finish();
    }

    /**
     * Metodo para invocar a la actividad de Encriptacion
     */
    public void Encriptacion(){
        // Same flags as Menu(), targeting the encryption screen.
        Intent intent = new Intent(getBaseContext(), EncriptacionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        this.finish();
    }

    /**
     * Metodo para invocar a la actividad de GPS
     */
    public void GPS(){
        // Same flags as Menu(), targeting the GPS screen.
        Intent intent = new Intent(getBaseContext(), GPSActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        this.finish();
    }

    /**
     * Mostrar confirmacion de salida
     */
    public void Logout(){
        confirmExit().show();
    }

    /**
     * Evento onBackPressed
     */
    @Override
    public void onBackPressed() {
        // Back never just pops this screen; it always routes through Menu().
        Menu();
    }

    /**
     * Confirmar boton Salir
     * @return Dialog
     */
    private Dialog confirmExit() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirming returns to LoginActivity with the same stack-clearing flags
                        // and finishes this screen.
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            // Declining does nothing beyond closing the dialog.
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        return alertBuilder.create();
    }

    // Colocar los protocolos en la lista
    private void obtenerListaProtocolos(){
        listaProtocolos = new ArrayList<>();
        // The list is a copy of the array, so spinner positions line up with obtenerProtocolos
        // indices.
        obtenerProtocolos = ObtenerDatos.StringProtocolosConexion();
        listaProtocolos.addAll(Arrays.asList(obtenerProtocolos));
    }

    // Cargar los datos en el spinner
    private void cargarSpinner(){
        ArrayAdapter<String> items = new  ArrayAdapter<String>(ConfigActivity.this,R.layout.spinner_item, listaProtocolos);
        SpinnerProtocolo.setAdapter(items);
        SpinnerProtocolo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is skipped, including the first call made when the adapter is
                // attached. Selecting it again does not change protocolo here, but
                // compruebaDatosRegConfig reads the selected item at save time anyway.
                if (position != 0){ //Si la posición es diferente a 0 (que es lo que muestra por defecto), dentro se obtiene el protocolo seleccionado y se cambia por la selección
                    protocolo = obtenerProtocolos[position];
                    Toast.makeText(ConfigActivity.this, "Has seleccionado " + obtenerProtocolos[position], Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Metodo para comprobar los datos del registro
     * @return Boolean
     */
    public boolean compruebaDatosRegConfig() {
        try {

            // Refreshes protocolo from the spinner so the saved value follows the visible
            // selection.
            if ( (SpinnerProtocolo.getSelectedView() != null) ) {
                protocolo = SpinnerProtocolo.getSelectedItem().toString();
            } //Protocolo seleccionado

            //Devuelve verdadero si ningun campo está vacío
            return !protocolo.equals("") && !campoDirecIPExt.getText().toString().equals("") &&
                    !campoPortExt.getText().toString().equals("")&& !campoDirApp.getText().toString().equals("")&&
                    !campoDirecIPLoc.getText().toString().equals("") && !campoPortLoc.getText().toString().equals("");

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Metodo para obtener el precio de la tasa
     * @return true si la carga es correcta, false si hay fallos
     */
    private boolean cargarTasa() {

        SQLiteDatabase db;
        // Decides whether the saved local rate is still current; its result is stored in
        // valor_tasa and the two date/time fields.
        db = conn.getReadableDatabase();

        Cursor cursor = null;
        String fecha_actualizacion_tas;

        /*SELECT LOS DATOS DE LA TASA*/
        try {
            // Only the first configuration row by id is considered.
            String sql = "SELECT valor_tasa, fecha_act_tasa, hora_act_tasa FROM configuracion ORDER BY id_config LIMIT 1";

            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {

                double TasaDb = cursor.getDouble(0);
                fecha_actualizacion_tas = cursor.getString(1);
                String actultizatasa = cursor.getString(2);

                // A rate of 0 or less leaves valor_tasa at its initial 0.
                if (TasaDb > 0) {

                    SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = formate.parse(fecha_actualizacion_tas);
                    Date date2 = formate.parse(ObtenerDatos.obtenerFechaActual());

                    // A saved date before today clears the rate; today or later keeps it. Example:
                    // a rate saved the previous day gives valor_tasa 0, while one saved today is
                    // kept.
                    if (date2.after(date1)) {
                        Log.d(TAG, "Fecha actual mayor");
                        valor_tasa = 0;
                        fecha_actualizacion_tasa = "";
                        hora_actualizacion_tasa  = "";
                    } else if (date2.before(date1)) {
                        Log.d(TAG, "Fecha tasa mayor");
                        valor_tasa = TasaDb;
                        fecha_actualizacion_tasa = fecha_actualizacion_tas;
                        hora_actualizacion_tasa  = actultizatasa;
                    } else if (date2.equals(date1)) {
                        Log.d(TAG, "Fecha tasa igual");
                        valor_tasa = TasaDb;
                        fecha_actualizacion_tasa = fecha_actualizacion_tas;
                        hora_actualizacion_tasa  = actultizatasa;
                    }

                }
            }

            // The return value is ignored by onCreate. The finally block runs cargarTasaHD even
            // after a parse failure or a missing date.
            return true;

        } catch (ParseException ex) {
            ex.printStackTrace();
            GuardaError.SaveErrores(ConfigActivity.this, "Error al intentar cargarTasa (" + TAG + "). " + ex.toString(), ex);
            return false;
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            GuardaError.SaveErrores(ConfigActivity.this, "Error al intentar cargarTasa (" + TAG + "). " + ex.toString(), ex);
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            GuardaError.SaveErrores(ConfigActivity.this, "Error al intentar cargarTasa (" + TAG + "). " + ex.toString(), ex);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            //VERIFICACION DE LA TASA CONTRA HD
            cargarTasaHD();
        }
    }

    /**
     * Metodo para obtener el precio de la tasa en HD
     * @return true si la carga es correcta, false si hay fallos
     */
    private boolean cargarTasaHD() {

        // Applies the first tasa_hd row. It can overwrite the result of cargarTasa, so a valid HD
        // rate takes precedence over the local one.
        SQLiteDatabase db;
        db = conn.getReadableDatabase();

        Cursor cursor = null;

        String fecha_tasa_hd;
        String fecha_exp_hd;

        /*SELECT LOS DATOS DE LA TASA HD*/
        try {
            String sql = "SELECT valor_tasa, fecha_act, hora_act, fecha_exp FROM tasa_hd ORDER BY idRemota LIMIT 1";

            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {

                double TasaHD = cursor.getDouble(0);

                fecha_tasa_hd = cursor.getString(1);
                String hora_tasa_hd = cursor.getString(2);
                fecha_exp_hd = cursor.getString(3);

                if (TasaHD > 0) {
                    // Stored before any date check, so setearValorTasaConfig can fall back to it
                    // even when the HD rate is out of date.
                    valor_tasa_hd = TasaHD;
                    SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Date date_fechaActual = formate.parse(fecha_tasa_hd);
                    Date date_FechaExpHD = formate.parse(fecha_exp_hd);
                    Date date2 = formate.parse(ObtenerDatos.obtenerFechaActual());

                    // Today after the HD update date: the HD rate is used only while today is on
                    // or before its expiry date.
                    if (date2.after(date_fechaActual)) {
                        Log.d(TAG, "Fecha actualizacion de tasa" + " VENCIDA");

                        if (date2.before(date_FechaExpHD) || date2.equals(date_FechaExpHD)) {
                            Log.d(TAG, "Fecha expiración de tasa HD" + " VIGENTE");
                            valor_tasa = TasaHD;
                            fecha_actualizacion_tasa = fecha_tasa_hd;
                            hora_actualizacion_tasa = hora_tasa_hd;
                        } else {
                            Log.d(TAG, "Fecha expiración de tasa HD" + " VENCIDA");
                        }
                    } else if (date2.before(date_fechaActual) || date2.equals(date_fechaActual)) {
                        Log.d(TAG, "Fecha actualizacion de tasa" + " VIGENTE o IGUAL a la fecha actual");

                        if (!date2.before(date_FechaExpHD) && !date2.equals(date_fechaActual)) {
                            Log.d(TAG, "Fecha expiración de tasa HD" + " VENCIDA");
                        }else{
                            valor_tasa = TasaHD;
                            fecha_actualizacion_tasa = fecha_tasa_hd;
                            hora_actualizacion_tasa = hora_tasa_hd;

                            // Reparses the same update date and only logs how it compares with the
                            // expiry; nothing else depends on it.
                            Date date1 = formate.parse(fecha_tasa_hd);
                            if (date1.before(date_FechaExpHD))
                                Log.d(TAG, "Fecha tasa local mayor a la fecha de tasa HD");
                            else if(date1.after(date_FechaExpHD))
                                Log.d(TAG, "Fecha tasa local menor a la fecha de tasa HD");
                            else if (date1.equals(date_FechaExpHD))
                                Log.d(TAG,"Fecha tasa HD igual a la fecha de tasa local");
                            else
                                Log.d(TAG,"Error al calcular fecha");
                        }

                    }else{
                        Log.d(TAG, "Error al intentar validar fechas");
                    }
                }
            }

            return true;

        } catch (ParseException ex) {
            ex.printStackTrace();
            GuardaError.SaveErrores(ConfigActivity.this, "Error al intentar cargarTasa HD (" + TAG + "). " + ex.toString(), ex);
            return false;
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            GuardaError.SaveErrores(ConfigActivity.this, "Error al intentar cargarTasa HD (" + TAG + "). " + ex.toString(), ex);
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            GuardaError.SaveErrores(ConfigActivity.this, "Error al intentar cargarTasa HD (" + TAG + "). " + ex.toString(), ex);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            //setear
            setearValorTasaConfig();
        }
    }

    /**
     * Shows valor_tasa when positive, otherwise valor_tasa_hd. Example: a local rate cleared to 0
     * with an expired HD rate still shows the HD value, which is 0 only if no positive HD row was
     * read. Unlike cargardataConfig, commas are not replaced here.
     */
    private void setearValorTasaConfig(){
        if (valor_tasa <= 0) {
            String formato = Formatos.FormatoMonedaTasaVE(valor_tasa_hd,Formatos.cantDigitsTasa,Formatos.cantDigitsTasa);
            txtTasa.setText(formato);
        }else{
            String formato = Formatos.FormatoMonedaTasaVE(valor_tasa,Formatos.cantDigitsTasa, Formatos.cantDigitsTasa);
            txtTasa.setText(formato);
        }
    }

}
