/*
 * Builds a product-query filter screen. On creation it reads configuration flags from the local
 * SQLite parameter table, fills spinners for product availability, price lists and warehouses, and
 * shows or hides the price-list and warehouse sections according to those flags. Price-list and
 * warehouse selections are written at once to stored values through ObtenerDatos. The availability
 * choice is kept in DispProduct until the floating button opens ConsultProductActivity with it as
 * an extra. The options menu returns to MainActivity, runs a manual sync after loading connection
 * settings from the configuracion table into datos, or asks to log out.
 */
package com.garvinor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.datostemp.datos;
import com.garvinor.entidades.Almacen;
import com.garvinor.entidades.ListaPrecios;
import com.garvinor.entidades.Usuario;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;

public class FiltroDProductosActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used as the log tag and also passed to the query screen as the Pantalla extra.
     */
    private static final String TAG = FiltroDProductosActivity.class.getSimpleName();

    Spinner SpinnerConsultProduct,SpinnerAlmacenes,SpinnerEstado,SpinnerListaPrecios;
    TextView DescripcionCabecera;
    FloatingActionButton fab;
    private Button BtnConsultar;

    String DispProduct = "";

    //Base de Datos
    DatabaseHelper conn;
    /**
     * Holds active_sync_a from the last configuracion row read by cargardatossync.
     */
    int activeSync;

    //datos
    ArrayList<String> listaDispProductos,listaCliente;
    ArrayList<Usuario> listaUsuario;
    /**
     * Row count of configuracion. It starts at 1 and is overwritten by cargardatossync; a value of
     * zero or less blocks the manual sync.
     */
    int dataExite = 1;
    String[] obtenerDispProductos;

    //parametros
    LinearLayout linearLayoutDisponibilidad,linearLayoutListaPrecio,linearLayoutAlmacen;
    /**
     * These defaults apply when a parameter row is missing: the price-list section is hidden and
     * the warehouse section is shown.
     */
    boolean cfgActivoLPrecio = false,cfgMostrarNumStockArticulos = false,cfgManejaAlmacenClient = true;

    //Data Lista de Precios
    ArrayList<ListaPrecios> listPrecioArt;
    /**
     * Descriptions parallel to listPrecioArt, so one spinner position indexes both lists.
     */
    ArrayList<String> listaTipoPrecios;

    //Data Almacenes
    ArrayList<Almacen> almaceneslist;
    /**
     * Display strings of the form code, dash, description, parallel to almaceneslist.
     */
    ArrayList<String> listaAlmacenes;
    /**
     * Last warehouse selection stored by guardarDataAlmacen.
     */
    String codAlmacen = "",descAlmacen = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filtro_dproductos);


        // Shared helper instance for the database fuerzam.db at version 10.
        conn = DatabaseHelper.getInstance(this,"fuerzam.db",null,10);

        iniActionBar();
        //actualizar cod_lista_precio
        ObtenerDatos.saveValueCodTListaPrecioTMP(this,ObtenerDatos.cod_lista_precio_default);

        // Order matters here. Views must be bound before adapters or visibility are set.
        // cargarparametros must set the cfg flags before validarListaPrecio and the warehouse
        // check read them. Both list builders must run before cargarSpinner passes their lists to
        // adapters.
        findViewsById();
        cargarparametros();
        obtenerListaDisponibilidad();
        cargarListasdePrecios();
        cargarSpinner();
        validarListaPrecio();

        // When warehouses are not handled per client, the section is hidden and the predetermined
        // warehouse code is saved as both code and description. Otherwise cargarAlmacenes queries
        // the table and builds the spinner.
        if(!cfgManejaAlmacenClient){
            linearLayoutAlmacen.setVisibility(View.GONE);
            ObtenerDatos.saveValuedataAlmacenPedidoPreference(this,ObtenerDatos.COD_ALMACEN_PREDET,ObtenerDatos.COD_ALMACEN_PREDET);
        }else {
            cargarAlmacenes();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_consulta, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // home and action_inicio both close any progress dialog before leaving. home goes through
        // onBackPressed, which here also returns to MainActivity.
        switch (id) {
            case android.R.id.home :
                DialogUtils.cerrarProgressDialog(FiltroDProductosActivity.this);
                onBackPressed();
                break;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(FiltroDProductosActivity.this);
                Menu();
                break;
            case R.id.action_sync_a:
                // Connection data is reloaded on every sync request. An empty configuracion table
                // shows a toast instead of syncing.
                cargardatossync();
                if( dataExite <= 0)
                    Toast.makeText(FiltroDProductosActivity.this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                else Syncronizar();
                    break;
            case R.id.action_exit:
                Logout();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }

    /**
     * Runs three separate queries on configuracion: a row count into dataExite, active_sync_a into
     * activeSync, and the full row into datos. With several rows, each loop keeps the values of
     * the last row. An exception is printed or saved through GuardaError, and fields not yet
     * reached keep their earlier values.
     */
    public void cargardatossync(){

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null, cursor2 = null, cursor3 = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion",null);

            while (cursor.moveToNext()) {
                dataExite = cursor.getInt(0);
            }

            cursor2 = db.rawQuery("SELECT active_sync_a FROM configuracion",null);

            while (cursor2.moveToNext()) {
                activeSync = cursor2.getInt(0);
            }

            cursor3 = db.rawQuery("SELECT * FROM configuracion",null);

            while (cursor3.moveToNext()) {

                datos.setProtocolo(cursor3.getString(1));
                // Column 7 selects the address pair. A value of 0 takes host and port from columns
                // 2 and 3; any other value takes them from columns 4 and 5. The port is stored as
                // text.
                if(cursor3.getInt(7) == 0){
                    datos.setIP(cursor3.getString(2));
                    datos.setPuerto(String.valueOf(cursor3.getInt(3)));
                }else{
                    datos.setIP(cursor3.getString(4));
                    datos.setPuerto(String.valueOf(cursor3.getInt(5)));
                }
                // The database name comes from column 6 and the user code from column 9.
                datos.setBD(cursor3.getString(6));
                datos.setCodUsuario(cursor3.getString(9));
                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: "+ datos.getIP() + " Puerto: "+ datos.getPuerto() + " BD: "+ datos.getBD());
            }

        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(FiltroDProductosActivity.this,"Error al cargardatossync ("+ TAG +"). " +e.toString(),e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            if (cursor3 != null) {
                cursor3.close();
            }
        }

    }

    /**
     * Resets the sync error flag and sets the scope to "all". It then calls
     * SyncAdapter.sincronizarAhora with true and a route value of 0, and calls it again with false
     * after 3000 ms. The Handler posts to the looper of the calling thread, the UI thread when
     * reached from the menu.
     */
    public void Syncronizar(){
        int porRuta = 0;
        datos.setErrorSync(0);
        datos.setIniciarSync("all");///////** Se registran todas por defecto **///////
        SyncAdapter.sincronizarAhora(FiltroDProductosActivity.this,true,porRuta,false);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run(){
                SyncAdapter.sincronizarAhora(FiltroDProductosActivity.this,false,0,false);
            }
        }, 3000);
    }

    /**
     * Returns to MainActivity. CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task
     * and drops the activities above it, and finish removes this screen.
     */
    public void Menu(){
        Intent temp = new Intent(getBaseContext(), MainActivity.class);
        temp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(temp);
        finish();
    }

    public void Logout(){
        confirmExit().show();

    }

    /**
     * Builds the logout confirmation but does not show it. Yes closes any progress dialog and
     * opens LoginActivity with the same top-clearing flags; no only dismisses the dialog.
     */
    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.cerrarProgressDialog(FiltroDProductosActivity.this);
                        Intent temp = new Intent(getBaseContext(), LoginActivity.class);
                        temp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(temp);
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return builder.create();
    }

    private void iniActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    private void findViewsById() {
        // The availability spinner is bound to the view id spinner_diasemana.
        SpinnerConsultProduct= (Spinner) findViewById(R.id.spinner_diasemana);
        SpinnerEstado= (Spinner) findViewById(R.id.spinner_estado);
        DescripcionCabecera = (TextView) findViewById(R.id.txt_lbl_descripcion);
        DescripcionCabecera.setText("Productos");
        fab = (FloatingActionButton)  findViewById(R.id.fab);
        fab.setOnClickListener(this);
        linearLayoutDisponibilidad = (LinearLayout) findViewById(R.id.linearLayoutDisponibilidad);
        // The availability section is always shown; visibility of the other two sections is
        // decided later in onCreate.
        linearLayoutDisponibilidad.setVisibility(View.VISIBLE);
        linearLayoutListaPrecio = (LinearLayout) findViewById(R.id.linearLayoutListaPrecio);
        linearLayoutAlmacen = (LinearLayout) findViewById(R.id.linearLayoutAlmacen);
        SpinnerListaPrecios = (Spinner) findViewById(R.id.spinner_lprecio);
        SpinnerAlmacenes= (Spinner) findViewById(R.id.spinner_almacen);
    }
    private void obtenerListaDisponibilidad() {
        listaDispProductos = new ArrayList<String>();
        listaDispProductos.add("Todos");
        obtenerDispProductos=ObtenerDatos.StringDispProductos();
        listaDispProductos.addAll(Arrays.asList(obtenerDispProductos));
    }

    private void cargarSpinner() {

        ArrayAdapter<String> adapterDispArticulos = new ArrayAdapter<String>(this,R.layout.spinner_item,listaDispProductos);
        SpinnerConsultProduct.setAdapter(adapterDispArticulos);

        SpinnerConsultProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0){
                    DispProduct=obtenerDispProductos[position-1];
                    Toast.makeText(FiltroDProductosActivity.this, "Has seleccionado "+ obtenerDispProductos[position-1], Toast.LENGTH_SHORT).show();

                }else {
                    DispProduct = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //spinner lista de precios
        ArrayAdapter<String> adapterTipoPrecios = new ArrayAdapter<String>(this,R.layout.spinner_item,listaTipoPrecios);
        SpinnerListaPrecios.setAdapter(adapterTipoPrecios);

        // Both branches pass the raw position to guardarCodListaPrecio with no offset, because
        // listaTipoPrecios has no leading entry. Position 0 therefore saves the code of the first
        // list the query returned.
        SpinnerListaPrecios.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                if (position != 0){
                    guardarCodListaPrecio(position);

                }else {
                    guardarCodListaPrecio(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the floating button is registered with this listener.
        if(v == fab)
            Consultar();
    }

    private void Consultar(){
        String DispProductos=DispProduct;
        String Pantalla = TAG;
        int posConsultProduct=SpinnerConsultProduct.getSelectedItemPosition();

        if ((DispProduct == null && !DispProduct.equals("")) || (Pantalla == null && !Pantalla.equals(""))){
            if (DispProduct!= null && DispProduct.equals("")){
                try {
                    Intent intent = new Intent(FiltroDProductosActivity.this, ConsultProductActivity.class);
                    Bundle Extras = new Bundle();
                    Extras.putString("Pantalla",Pantalla);
                    Extras.putString("disp_product",DispProductos);
                    Extras.putInt("cod_parametro",posConsultProduct);
                    intent.putExtras(Extras);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Log.e(TAG,e.getMessage());
                    GuardaError.SaveErrores(FiltroDProductosActivity.this,"Error al intentar abrir pantalla de Consulta de Productos ("+ TAG +"). " +e.toString(),e);
                }
            }else {
                try {
                    Intent intent = new Intent(FiltroDProductosActivity.this, ConsultProductActivity.class);
                    Bundle Extras = new Bundle();
                    Extras.putString("Pantalla",Pantalla);
                    Extras.putString("disp_product",DispProductos);
                    Extras.putInt("cod_parametro",posConsultProduct);
                    intent.putExtras(Extras);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Log.e(TAG,e.getMessage());
                    GuardaError.SaveErrores(FiltroDProductosActivity.this,"Error al intentar abrir pantalla de Consulta de Productos ("+ TAG +"). " +e.toString(),e);
                }
            }
        }else {
            try {
                Intent intent = new Intent(FiltroDProductosActivity.this, ConsultProductActivity.class);
                Bundle Extras = new Bundle();
                Extras.putString("Pantalla",Pantalla);
                Extras.putString("disp_product",DispProductos);
                Extras.putInt("cod_parametro",posConsultProduct);
                intent.putExtras(Extras);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                Log.e(TAG,e.getMessage());
                GuardaError.SaveErrores(FiltroDProductosActivity.this,"Error al intentar abrir pantalla de Consulta de Productos ("+ TAG +"). " +e.toString(),e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent temp = new Intent(getBaseContext(), MainActivity.class);
        temp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(temp);
        finish();
    }

    /**
     * Reads the three parameter rows by idRemota in one query and sets one flag from each row's
     * activosino column. It returns false on any exception and true otherwise. Missing rows leave
     * the field defaults unchanged.
     */
    public boolean cargarparametros() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;


        try {
            int id_param_activo_l_precio = 31;
            int id_param_mostrar_stock_ruta= 48;
            int id_param_mostrar_stock_disponible= 47;
            cursor = db.rawQuery("SELECT des_parametro,activosino,valor,idRemota"
                    +" FROM parametro"
                    +" WHERE idRemota = '" + id_param_activo_l_precio + "' "
                    +" OR idRemota = '" + id_param_mostrar_stock_ruta + "' "
                    +" OR idRemota = '" + id_param_mostrar_stock_disponible + "' "
                    ,null);

            while (cursor.moveToNext()) {

                // This flag is inverted: activosino 1 sets cfgActivoLPrecio to false, and any
                // other value sets it to true.
                if(cursor.getInt(3) == id_param_activo_l_precio){
                    if(cursor.getInt(1) == 1)
                        cfgActivoLPrecio = false;
                    else
                        cfgActivoLPrecio = true;
                }
                if(cursor.getInt(3) == id_param_mostrar_stock_disponible){
                    if(cursor.getInt(1) == 1)
                        cfgMostrarNumStockArticulos = true;
                    else
                        cfgMostrarNumStockArticulos = false;
                }
                // The row matched by id_param_mostrar_stock_ruta drives cfgManejaAlmacenClient,
                // which decides whether the warehouse section is shown.
                if(cursor.getInt(3) == id_param_mostrar_stock_ruta){
                    if(cursor.getInt(1) == 1)
                        cfgManejaAlmacenClient = true;
                    else
                        cfgManejaAlmacenClient = false;
                }
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(FiltroDProductosActivity.this,"Error al cargar parámetros ("+ TAG +"). " +e.toString(),e);
            return false;
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(FiltroDProductosActivity.this,"Error al cargar parámetros ("+ TAG +"). " +e.toString(),e);
            return false;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    //METODOS PARA CARGAR LISTA DE PRECIOS DE LA BD
    private void cargarListasdePrecios() {

        // Loads every price-list type whose code is not 0, ordered by code, into listPrecioArt.
        // The finally block always rebuilds listaTipoPrecios, so after a query error the spinner
        // gets whatever rows were read before the failure.
        SQLiteDatabase db = conn.getReadableDatabase();
        ListaPrecios listaPrecios = null;
        Cursor cursor = null;

        try{
            int cod_lista_precio_default = 0;

            listPrecioArt = new ArrayList<ListaPrecios>();
            cursor = db.rawQuery("SELECT tipo_lista_precio.idRemota"
                    +", tipo_lista_precio.cod_lprecio"
                    +", tipo_lista_precio.desc_lprecio"
                    +" FROM tipo_lista_precio"
                    +" WHERE tipo_lista_precio.cod_lprecio != '" + cod_lista_precio_default
                    +"' ORDER BY tipo_lista_precio.cod_lprecio",null);
            while (cursor.moveToNext()){
                listaPrecios = new ListaPrecios();
                listaPrecios.setIdTipoPrecio(cursor.getInt(0));
                listaPrecios.setCodTipoPrecio(cursor.getString(1));
                listaPrecios.setDescTipoPrecio(cursor.getString(2));
                listPrecioArt.add(listaPrecios);

            }
        } catch (SQLException e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),"Error al cargar lista de precios ("+ TAG +"). " +e.getMessage(),e);
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),"Error al cargar lista de precios ("+ TAG +"). " +e.getMessage(),e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            obtenerListasPrecio();
        }
    }

    /**
     * Adds one description per price list in the same order, so spinner positions match
     * listPrecioArt indexes.
     */
    private void obtenerListasPrecio() {

        listaTipoPrecios = new ArrayList<String>();

        for (int i=0; i<listPrecioArt.size(); i++){

            listaTipoPrecios.add(listPrecioArt.get(i).getDescTipoPrecio());
        }
    }

    /**
     * Shows the price-list section when enabled. When the section is hidden, the default code is
     * saved again, after cargarSpinner has already set that spinner's adapter.
     */
    private void validarListaPrecio() {
        if (cfgActivoLPrecio){
            linearLayoutListaPrecio.setVisibility(View.VISIBLE);
        }
        else{
            linearLayoutListaPrecio.setVisibility(View.GONE);
            //actualizar cod_lista_precio
            ObtenerDatos.saveValueCodTListaPrecioTMP(this,ObtenerDatos.cod_lista_precio_default);
        }
    }

    // metodos para cargar datos almacen
    private void cargarAlmacenes() {

        // Reads active warehouses (est_almacen 1) ordered by idRemota, then by description in
        // descending order. The finally block always builds the display list and attaches the
        // spinner, so after an error the spinner shows whatever rows were loaded.
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        int est_almacen = 1;

        try{

            almaceneslist = new ArrayList<Almacen>();
            cursor = db.rawQuery("SELECT almacen.idRemota"
                    +", almacen.desc_almacen"
                    +" FROM almacen"
                    +" WHERE almacen.est_almacen = '" + est_almacen
                    +"' ORDER BY almacen.idRemota ASC"
                    +" , almacen.desc_almacen DESC",null);
            while (cursor.moveToNext()){
                Almacen ItemAlmacen = new Almacen();
                ItemAlmacen.setCodAlmacen(cursor.getString(0));
                ItemAlmacen.setDescAlmacen(cursor.getString(1));
                almaceneslist.add(ItemAlmacen);

            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(FiltroDProductosActivity.this,"Error al cargar data Almacenes ("+ TAG +"). " +e.toString(),e);
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            GuardaError.SaveErrores(FiltroDProductosActivity.this,"Error al cargar data Almacenes ("+ TAG +"). " +e.toString(),e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            obtenerListaAlmacenes();
            cargarSpinnerAlmacenes();
        }
    }

    private void obtenerListaAlmacenes() {
        listaAlmacenes = new ArrayList<String>();
        for(int i = 0; i < almaceneslist.size(); i++){
            // For example, code "01" with description "Central" becomes "01 - Central".
            listaAlmacenes.add(almaceneslist.get(i).getCodAlmacen() + " - " + almaceneslist.get(i).getDescAlmacen());
        }
    }

    private void cargarSpinnerAlmacenes() {

        // listaAlmacenes must already be built by obtenerListaAlmacenes before this adapter is
        // created.
        ArrayAdapter<String> adapterAlm = new ArrayAdapter<String>(this,R.layout.spinner_item,listaAlmacenes);
        SpinnerAlmacenes.setAdapter(adapterAlm);

        SpinnerAlmacenes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // As with price lists, the position indexes almaceneslist directly because there
                // is no leading placeholder.
                if (position != 0){
                    guardarDataAlmacen(position);

                }else {
                    guardarDataAlmacen(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Looks up the code at the given position and stores it as the temporary price-list code. An
     * out-of-range position, such as 0 on an empty list, throws; the exception is printed and
     * saved through GuardaError, and the stored code stays unchanged.
     */
    public void guardarCodListaPrecio(int position) {
        try {
            String cod_lprecio = listPrecioArt.get(position).getCodTipoPrecio();
            ObtenerDatos.saveValueCodTListaPrecioTMP(this,cod_lprecio);

        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(FiltroDProductosActivity.this,"Error al intentar guardar el codigo de lista de precio "+ e.getMessage(),e);
        }
    }

    /**
     * Stores the selected warehouse's code and description in the fields and saves them to
     * preferences through ObtenerDatos. An out-of-range position is caught and recorded, and the
     * fields keep their previous values.
     */
    public void guardarDataAlmacen(int position) {
        try {
            codAlmacen = almaceneslist.get(position).getCodAlmacen();
            descAlmacen = almaceneslist.get(position).getDescAlmacen();
            ObtenerDatos.saveValuedataAlmacenPedidoPreference(this,codAlmacen,descAlmacen);

        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(FiltroDProductosActivity.this,"Error al intentar guardar datos del almacen "+ e.getMessage(),e);
        }
    }
}
