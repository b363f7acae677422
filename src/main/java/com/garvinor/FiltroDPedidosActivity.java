package com.garvinor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.datostemp.datos;
import com.garvinor.entidades.Empresas;
import com.garvinor.entidades.EstadoPedidos;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as the single click listener for both date fields and both floating buttons, telling them
 * apart by reference in onClick.
 */
public class FiltroDPedidosActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Both date fields hold text in Formatos.FormatFechaUser format and are only filled by the
     * date pickers, because findViewsById sets their input type to TYPE_NULL.
     */
    private EditText txtFechaDesde;
    private EditText txtFechaHasta;

    private DatePickerDialog desdeDatePickerDialog;
    private DatePickerDialog hastaDatePickerDialog;

    com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    com.google.android.material.floatingactionbutton.FloatingActionButton fab2;
    /**
     * Assigned in onCreate after the pickers are built, which works because the pickers only use
     * it in onDateSet, after a user taps a date field.
     */
    private SimpleDateFormat FormatFecha;
    DatabaseHelper conn;

    ArrayList<String> listaEstado;
    ArrayList<EstadoPedidos> estadolist;
    Spinner SpinnerEstado;
    TextView DescripcionCabecera;
    /**
     * Replaced by the configuracion row count on each cargardatossync call, so a zero count makes
     * the sync menu item show the configure toast instead of syncing.
     */
    int dataExite=1;//Valida dotos si existe para poder sincronizar ó mostrar opcion de configurar.
    private Button BtnConsultar;
    int activeSync;
    String CodEstado;
    String DescripcionEstado;

    /**
     * Read from preferences in onCreate; when false the second floating button is hidden, so
     * AddPresupuesto cannot be reached.
     */
    boolean modo_presupuesto=false;

    private static final String TAG = FiltroDPedidosActivity.class.getSimpleName();

    String cod_empresa_select ="";
    String descEmpresa ="";
    LinearLayout linearLayoutMultiEmpresa;
    LinearLayout linearLayoutEmpresa;
    Spinner spinner_empresa;
    ArrayList<String> listaEmpresasSpinner;
    ArrayList<Empresas> empresaslist;
    boolean multi_empresas=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_dpedidos);

        // Shared helper that the load methods below open readable databases from.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        modo_presupuesto=ObtenerDatos.getValuePresupuestoSelectPreference(this);

        iniActionBar();

        findViewsById();

        setDateTimeField();

        // Both branches set the same header; only the budget branch keeps fab2 visible and also
        // sets the window title.
        if (!modo_presupuesto){
            DescripcionCabecera.setText("Pedidos");
            fab2.setVisibility(View.GONE);
        }else{
            DescripcionCabecera.setText("Pedidos");
            this.setTitle("Pedidos");
        }

        //Variable para cambiar el formato de la fecha
        FormatFecha= new SimpleDateFormat(Formatos.FormatFechaUser, Locale.US);

        // Must run before the adapter is built, because it creates listaEstado in its finally
        // block and the adapter needs that list.
        cargarMPago();
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter  (this,R.layout.spinner_item, listaEstado);
        SpinnerEstado.setAdapter(adapter);

        SpinnerEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position!=0){
                    CodEstado=estadolist.get(position-1).getCodEstadoPedido();
                    DescripcionEstado=estadolist.get(position-1).getDescripcion();
                }else{
                    CodEstado=null;
                    DescripcionEstado=null;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.main_consulta, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_inicio:{
                // Closes any open progress dialog before leaving, so it does not outlive this
                // activity.
                DialogUtils.cerrarProgressDialog(FiltroDPedidosActivity.this);
                Menu();
                return true;
            }
            case R.id.action_exit:{
                Logout();
                return true;
            }
            case R.id.action_sync_a:{
                // Refreshes dataExite from the database first so the check below uses the current
                // configuracion count.
                cargardatossync();
                if (dataExite<=0){
                    Toast.makeText(this,"Configure para sincronizar",Toast.LENGTH_SHORT).show();
                }else{
                    Syncronizar();
                }
                return true;
            }
            case android.R.id.home:{
                DialogUtils.cerrarProgressDialog(FiltroDPedidosActivity.this);
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //Carga la configuracion de conexion para la sincronizacion
    public void cargardatossync(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor mCursor1 = null;
        Cursor mCursor3 = null;
        Cursor mCursor = null;
        // Runs three queries on configuracion: a row count, the active_sync_a flag and the full
        // rows.
        try {
            String Select = "SELECT COUNT(*) FROM configuracion";
            mCursor = db.rawQuery(Select, null);
            // COUNT(*) yields exactly one row, so the loop assigns dataExite once.
            while(mCursor.moveToNext()) {
                dataExite=mCursor.getInt(0) ;
            }
            String selectSQL = "SELECT active_sync_a FROM configuracion";
            mCursor1 = db.rawQuery(selectSQL, null);
            while(mCursor1.moveToNext()) {
                activeSync=mCursor1.getInt(0) ;
            }

            String selectConfiguracion = "SELECT * FROM configuracion";
            mCursor3 = db.rawQuery(selectConfiguracion,null);
            // Every row overwrites the static datos values, so with several rows the last one
            // wins.
            while (mCursor3.moveToNext()) {

                datos.setProtocolo(mCursor3.getString(1));
                // Column 7 picks which address pair is used: zero takes columns 2 and 3, any other
                // value takes columns 4 and 5.
                if (mCursor3.getInt(7)==0){
                    datos.setIP(mCursor3.getString(2));
                    datos.setPuerto(String.valueOf( mCursor3.getInt(3)));
                }else{
                    datos.setIP(mCursor3.getString(4));
                    datos.setPuerto(String.valueOf( mCursor3.getInt(5)));
                }
                datos.setBD(mCursor3.getString(6));
                datos.setCodUsuario(mCursor3.getString(9));
                Log.i(TAG, "Protocolo: "+ datos.getProtocolo() +" IP: "+ datos.getIP()+" Puerto: "+datos.getPuerto()+" BD: "+datos.getBD() );
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync ("+ TAG +"). "+e.toString(),e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+ TAG +"). "+e.toString(), e);
        } finally {
            // A query can fail before later cursors are assigned, so each cursor is closed only if
            // it is non-null.
            if (mCursor!= null) {
                mCursor.close();
            }
            if (mCursor1!= null) {
                mCursor1.close();
            }
            if (mCursor3!= null) {
                mCursor3.close();
            }
        }
    }
    public  void Syncronizar(){
        // Marks the sync as "all", requests a sync at once, then after 3000 ms posts a second
        // request on the main thread with the first boolean set to false.
        datos.setIniciarSync( "all");
        SyncAdapter.sincronizarAhora(FiltroDPedidosActivity.this, true,0,false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(FiltroDPedidosActivity.this, false,0,false);
            }
        }, 3000);
    }
    public void Menu(){
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the activities
        // above it; finish drops this screen as well.
        Intent mainIntent = new Intent(FiltroDPedidosActivity.this.getBaseContext(), MainActivity.class).addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        FiltroDPedidosActivity.this.startActivity(mainIntent);
        FiltroDPedidosActivity.this.finish();
    }
    public void Logout(){
        this.confirmExit().show();
    }
    /**
     * Builds the logout confirmation: "yes" closes any progress dialog and opens LoginActivity
     * with the same clear-top flags, and "no" leaves the screen unchanged.
     */
    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.cerrarProgressDialog(FiltroDPedidosActivity.this);
                        Intent mainIntent = new Intent(FiltroDPedidosActivity.this.getBaseContext(), LoginActivity.class).addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        FiltroDPedidosActivity.this.startActivity(mainIntent);
                        FiltroDPedidosActivity.this.finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return builder.create();
    }
    private void iniActionBar() {
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(true);
            // Loading a color resource through getDrawable gives a solid color drawable for the
            // action bar background.
            actionbar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }
    private void findViewsById() {
        txtFechaDesde = (EditText) findViewById(R.id.txtFechaDesde);
        // TYPE_NULL keeps the soft keyboard closed, so a tap only reaches onClick, which opens the
        // picker.
        txtFechaDesde.setInputType(InputType.TYPE_NULL);
        txtFechaDesde.requestFocus();

        txtFechaHasta = (EditText) findViewById(R.id.txtFechaHasta);
        txtFechaHasta.setInputType(InputType.TYPE_NULL);

        fab = (com.google.android.material.floatingactionbutton.FloatingActionButton)this.findViewById(R.id.fab);
        fab2 = (com.google.android.material.floatingactionbutton.FloatingActionButton) findViewById(R.id.fab2);

        SpinnerEstado = (Spinner) findViewById(R.id.spinner_estado);
        DescripcionCabecera=(TextView) findViewById(R.id.txt_lbl_descripcion);

        linearLayoutMultiEmpresa=(LinearLayout)findViewById(R.id.linearLayoutMultiEmpresa);
        linearLayoutEmpresa=(LinearLayout)findViewById(R.id.linearLayoutEmpresa);
        spinner_empresa = (Spinner) findViewById(R.id.spinner_empresa);

        // Starts empty so cargarDatosMultiEmpresa can check its size even when companies are not
        // loaded.
        empresaslist = new ArrayList<Empresas>();
    }

    //Setup date picker dialog
    private void setDateTimeField() {
        txtFechaDesde.setOnClickListener(this);
        txtFechaHasta.setOnClickListener(this);
        fab.setOnClickListener(this);
        fab2.setOnClickListener(this);
        // Both pickers open on the date the activity was created, and this initial date is not
        // moved forward later.
        Calendar newCalendar = Calendar.getInstance();
        desdeDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based, like Calendar.set, so the values pass through
                // unchanged; for example, March arrives as 2.
                newDate.set(year, month, dayOfMonth);
                txtFechaDesde.setText(FormatFecha.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        hastaDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaHasta.setText(FormatFecha.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }
    /**
     * Loads the statuses whose estatus is '1', ordered by idRemota, into estadolist; column 0
     * becomes the id, column 2 the status code and column 1 the label.
     */
    private void cargarMPago(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        EstadoPedidos estadoPedidos = null;
        try {
            estadolist = new ArrayList<EstadoPedidos>();
            String selectQuery = "SELECT estatus_pedido._id, estatus_pedido.nombre, estatus_pedido.idRemota FROM estatus_pedido" +
                    " WHERE estatus_pedido.estatus = '1'" +
                    " ORDER BY estatus_pedido.idRemota";
            cursor =  db.rawQuery(selectQuery , null);

            while (cursor.moveToNext()) {
                estadoPedidos = new EstadoPedidos();
                estadoPedidos.setCodIdPedido(cursor.getString(0));
                estadoPedidos.setCodEstadoPedido(cursor.getString(2));
                // A remote code of 1 is always shown as "Enviado" instead of its stored name. A
                // code that does not parse as a number throws here, is caught by the Exception
                // branch, and the statuses read so far are kept.
                if (Integer.valueOf(Integer.parseInt( estadoPedidos.getCodEstadoPedido().toString() ) )==1)
                {
                    estadoPedidos.setDescripcion("Enviado");
                }else{
                    estadoPedidos.setDescripcion(cursor.getString(1));
                }
                estadolist .add(estadoPedidos);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Estatus del Pedido ("+ TAG +"). "+ex.toString(), ex);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Estatus del Pedido ("+ TAG +"). "+e.toString(), e);
        } finally{
            // Runs in finally so listaEstado always exists for the adapter, even when the query
            // fails.
            obtenerLista();
            if (cursor != null) {
                cursor.close();
            }
        }

    }
    private void obtenerLista() {
        listaEstado = new ArrayList<String>();
        listaEstado.add("Todos");
        for (int i = 0; i < estadolist.size(); i++) {
            // The trailing space appears only in the spinner label; DescripcionEstado is taken
            // from estadolist and has no trailing space.
            listaEstado.add(estadolist.get(i).getDescripcion() + " ");
        }
    }
    @Override
    public void onClick(View view) {
        if (view == txtFechaDesde) {
            desdeDatePickerDialog.show();
        }else if (view == txtFechaHasta) {
            hastaDatePickerDialog.show();
        }else if (view== this.fab){
            ObtenerDatos.saveValueDatosMultiEmpresaPreference(this,cod_empresa_select,"");
            ObtenerDatos.saveValueNombMultiEmpresaPreference(this,descEmpresa,"");
            Consultar();
        }else if(view== this.fab2){
            AddPresupuesto();
        }
    }
    /**
     * Converts each non-empty date from the user format to the SQL format; an empty field is sent
     * as an empty string, leaving that end of the range open.
     */
    private void Consultar() {
            try {
                String fechaHastaSQL="";
                String fechaDesdeSQL="";
                String fechaDesde = txtFechaDesde.getText().toString();
                String fechaHasta = txtFechaHasta.getText().toString();
                if (!fechaDesde.equals("")){
                    fechaDesdeSQL = Formatos.formatoFecha(this, fechaDesde, Formatos.FormatFechaUser, Formatos.FormatFechaSQL);
                }
                if (!fechaHasta.equals("")){
                    fechaHastaSQL = Formatos.formatoFecha(this, fechaHasta, Formatos.FormatFechaUser, Formatos.FormatFechaSQL);
                }

                // The date fields are assigned in findViewsById, so in practice CodEstado decides
                // which launch branch runs.
                if (txtFechaDesde != null && txtFechaHasta!= null && CodEstado != null){
                    Intent intent = new Intent(this,  ConsultaActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putString("fechaDesde", fechaDesdeSQL);
                    // Extras are looked up by exact key, so the lowercase "fechahasta" must stay
                    // the same on both the sending and receiving side.
                    bundle.putString("fechahasta", fechaHastaSQL);

                    bundle.putString("cod_estado", CodEstado);
                    bundle.putString("estado", DescripcionEstado);

                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing here means Back from the results does not return to this filter
                    // screen.
                    finish();
                }else if (CodEstado == null) {
                    try {
                        DescripcionEstado="Todos";
                        Intent intent = new Intent(this, ConsultaActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fechaDesde", fechaDesdeSQL);
                        bundle.putString("fechahasta", fechaHastaSQL);

                        bundle.putString("cod_estado", "0");
                        bundle.putString("estado", DescripcionEstado);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage());
                        GuardaError.SaveErrores(this, "Error al intentar Consultar ("+ TAG +"). "+ex.toString(), ex);
                    }
                }else if (txtFechaDesde == null ){
                    Toast.makeText(this,"Seleccione un fecha desde válida", Toast.LENGTH_SHORT).show();
                }else if (txtFechaDesde== null ){
                    Toast.makeText(this,"Seleccione un fecha hasta válida", Toast.LENGTH_SHORT).show();
                }
            }catch (Exception ex){
                Log.e(TAG, ex.getMessage());
                ex.printStackTrace();
                GuardaError.SaveErrores(this, "Error al intentar Consultar ("+ TAG +"). "+ex.toString(), ex);
            }

    }
    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent(FiltroDPedidosActivity.this.getBaseContext(), MainActivity.class).addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        FiltroDPedidosActivity.this.startActivity(mainIntent);
        FiltroDPedidosActivity.this.finish();
    }
    private void AddPresupuesto() {
        // Sets the budget preference to true before opening ClienteActivity, then finishes this
        // screen.
        ObtenerDatos.saveValuePresupuestoSelectPreference(this,true);
        Intent intent= new Intent(this, ClienteActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Runs on every onResume. It reloads companies only when multi_empresas is set, and it hides
     * the company row and clears the selection when the list is empty.
     */
    private void cargarDatosMultiEmpresa() {

        if (multi_empresas){
            cargarEmpresas();
            cargarSpinnerEmpresa();
        }

        if (empresaslist.size()==0){
            linearLayoutMultiEmpresa.setVisibility(View.GONE);
            cod_empresa_select="";
            descEmpresa="";
        }else{
            linearLayoutMultiEmpresa.setVisibility(View.VISIBLE);
        }
    }

    private void cargarEmpresas() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Empresas empresas = null;

        try {
            empresaslist = new ArrayList<Empresas>();
            String selectQuery = "";
            cursor =  db.rawQuery(selectQuery , null);
            // Column 0 is read as the company code and column 1 as its display name.
            while (cursor.moveToNext()) {
                empresas = new Empresas();
                empresas.setCodEmpresa( cursor.getString(0) );
                empresas.setDescEmpresa( cursor.getString(1) );
                empresaslist .add(empresas);
            }
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),
                    "Error al cargar lista de empresas del vendedor ("+ TAG +"). "+ex.getMessage(), ex);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),
                    "Error al cargar lista de empresas del vendedor ("+ TAG +"). "+e.getMessage(), e);
        } finally {
            if(cursor!=null){
                cursor.close();
            }
            // Runs in finally so listaEmpresasSpinner exists even when the query fails.
            obtenerListaEmpresas();
        }
    }

    private void obtenerListaEmpresas() {
        listaEmpresasSpinner = new ArrayList<String>();
        listaEmpresasSpinner.add("Todos");
        for (int i = 0; i < empresaslist.size(); i++) {
            listaEmpresasSpinner.add(empresaslist.get(i).getDescEmpresa());
        }
    }

    private void cargarSpinnerEmpresa() {

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter  (this,R.layout.spinner_item2, listaEmpresasSpinner);
        spinner_empresa.setAdapter(adapter);

        spinner_empresa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the selection to empty strings; for example, position 1
                // selects empresaslist index 0.
                if (position!=0){

                    cod_empresa_select = empresaslist.get(position-1).getCodEmpresa();
                    descEmpresa = empresaslist.get(position-1).getDescEmpresa();
                }else{
                    cod_empresa_select="";
                    descEmpresa="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Shows a short toast if the spinner reports that nothing is selected.
                Toast.makeText(FiltroDPedidosActivity.this, "onNotingSelected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume updates the company row whenever the user returns to this
        // screen.
        cargarDatosMultiEmpresa();
    }
}
