/*
 * Shows a preview of the order or budget being built: client, payment type, the rows of
 * product_select, discount, IVA, an exchange-rate conversion and the client's credit figures, and
 * lets the user add an observation and order number. onCreate reads the parameter flags first,
 * since the currency symbol, visible sections and credit checks depend on them. It then loads the
 * products, whose totals feed the credit, rate and average-price displays. The credit queries add
 * into shared amount fields, so limpiarMontos resets them before each reload. Next either shows a
 * blocking credit dialog or, after confirmation, starts PedidoGeneradoActivity with the computed
 * totals.
 */
package com.garvinor;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.AddProductosAdapter;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.AddProducto;
import com.garvinor.entidades.TipoPago;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.BackgroundIntentService;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;

public class PreviaPActivity extends AppCompatActivity {

    /**
     * Tag for Log calls and for the messages handed to GuardaError.
     */
    private static final String TAG = PreviaPActivity.class.getSimpleName();
    /**
     * Row count of the configuracion table, written by cargardatossync; the initial 1 holds only
     * until that query runs.
     */
    int dataExite = 1;
    /**
     * active_sync_a of the last configuracion row read by cargardatossync.
     */
    int activeSync;
    /**
     * Single custom dialog, created in findViewsById and given new content each time
     * mostrarDialogoFacturaVencida runs.
     */
    Dialog myDialog;
    RecyclerView recyclerViewProductos;
    /**
     * Products of the current order, filled by cargarproductos and handed to AddProductosAdapter.
     * Every total on this screen is summed from this list, so it must be filled before the
     * calculation methods run.
     */
    ArrayList<AddProducto> addProductos;
    AddProductosAdapter adapter;
    DatabaseHelper conn;
    ContentResolver resolver;
    ArrayList<String> listaTPago;
    /**
     * Payment types read by cargarMPago; obtenerLista turns them into the display strings of
     * listaTPago.
     */
    ArrayList<TipoPago> pagolist;
    LinearLayout linearLayoutTasa,linearLayoutIVA,linearLayoutTotal, linearLayoutDescuento,linearLayoutMontos,linearLayoutAlmacen,
            linearLayoutConsolidado,linearLayoutLimiteCredito,linearLayoutMDescuento,linearLayoutFacturaren,linearLayoutConteoUnidadArticulo,
            linearLayoutPrecioSugerido,linearLayoutPrecioSugerido2;
    Spinner comboTpago;
    private EditText campoObservacion, campoNumOrden;
    /**
     * Display and behavior flags set from the parametro table by cargarparametros; each initial
     * value is what remains when its parameter row is absent.
     */
    Boolean cfgAvisoMaxCredito = false, cfgMostrarConsolidado = false, cfgMostrarLimiteCredito = false;
    /**
     * cfgTasa starts true, so the exchange-rate section shows unless parameter 22 is present with
     * activosino other than 1.
     */
    Boolean cfgMostrarSaldoCliente = false, cfgGeneraPedidoLimiteCreditoExc = false, cfgMostrarIVA = false, cfgTasa = true, cfgMostrarUnidadReal=false;
    Boolean cfgTPCliente = false, cfgManejoPDolares = false, cfgMostrarDescuento = false, cfgMostrarConteoUnidadArt = false;
    /**
     * cfgManejaAlmacenClient also starts true, so the warehouse section stays visible unless
     * parameter 48 exists and is inactive.
     */
    Boolean cfgManejaAlmacenClient = true, cfgMostrarPrecioPromedio = false;
    TextView campoDeuda, textViewClienteMoroso, campoSaldoCliente, campoClient, campoRif, campoTipoPago, campoFechaActTasa,
            campoDescuento,campoItemsP, campoItemsTotalP, campoSubTotal, campoIVA, campoTotal, campoValorTasa, campoPrecioTasa;
    /**
     * Credit amounts. The Suma fields hold the amount of the row just read, while Consolidado,
     * Pagada, LimiteCredito and SaldoCliente hold running sums. The query methods add to the
     * running sums rather than assign them, so limpiarMontos must zero them before each query.
     */
    Double SumaConsolidado = 0.0, Consolidado = 0.0, SumaPagada = 0.0, Pagada = 0.0, SumaLimiteCredito = 0.0, LimiteCredito = 0.0;
    Double SumaSaldoCliente = 0.0, SaldoCliente = 0.0;
    String cod_cliente;
    TextView lblMonedaTasa,textViewlblTitulo,textViewAlmacen,textViewFacturaren;
    /**
     * tprecio is the sum of each product's full total, totalPedido and preciod both hold that sum
     * after the percentage discount, and Descuento is the discount percent. numItemsTotalPedido is
     * the summed quantity that calcularPrecioPromedio divides by.
     */
    private double totalPedido = 0.0, Descuento = 1, tprecio = 0.0, preciod, numItemsTotalPedido = 0.0;
    /**
     * Formatted discount amount, passed as the descuento extra to the next screen.
     */
    private String descuentoproduct;
    /**
     * The IVA amount and the IVA-inclusive total come from the launching intent's extras and are
     * forwarded unchanged in dialogconfirm; valor_tasa is the exchange rate read by obtenerTasa.
     */
    private double SumaIVAProductos;
    private double Subtotal_con_IVA = 0.0, valor_tasa = 0.0;
    private String Observacion = "", fecha_actualizacion_tasa="", hora_actualizacion_tasa="", NumOrden = "";
    boolean modo_presupuesto;
    /**
     * Name of the SharedPreferences file used by saveValuePreference and getValuePreference.
     */
    private String PREFS_KEY = "datos";
    String IDProfit_login_user = "";
    /**
     * simbMoneda carries a leading space so it can be appended straight after a formatted amount.
     */
    String cod_sucursal="",IDLogin_user="",cod_empresa="", simbMoneda = "";
    TextView textViewPrecioSugerido, textViewPrecioSugerido2;

    public PreviaPActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previa_p);

        // Database helper through which every query method below opens its database.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        resolver = this.getContentResolver();

        // IDProfit_login_user is the code that consultarMontosFacturas binds to
        // cliente.cod_profit_user.
        IDLogin_user = ObtenerDatos.getValueIDLoginUserPreference(this);
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);

        // Views must be bound, and addProductos created, before any loader below writes to them.
        findViewsById();
        // In budget mode only the title and heading change and the order number field is hidden;
        // the rest of onCreate runs the same way.
        modo_presupuesto = ObtenerDatos.getValuePresupuestoSelectPreference(this);
        if (modo_presupuesto) {
            setTitle("Vista Previa Presupuesto");
            textViewlblTitulo.setText("Vista previa del presupuesto");
            campoNumOrden.setVisibility(View.GONE);
        }
        // Parameters load first because comprobarSimbMoneda needs cfgManejoPDolares, and each
        // later step reads some cfg flag or appends simbMoneda.
        cargarparametros();
        comprobarSimbMoneda();
        cargarDatosExtra();
        visualizacionMontoDescuento();
        visualizacionConteoUnidadArticulo();
        cargarcliente();
        cargartipopago();
        cargarObservacion();
        cargarNumOrden();
        // cargarproductos also computes totalPedido, which cargarMontosClient and compruebaTasa
        // read, so it must run before them.
        cargarproductos();
        cargardatossync();
        // The running credit sums are zeroed before cargarMontosClient adds to them.
        limpiarMontos();
        cargarMontosClient();

        // Sets Subtotal_con_IVA from the intent extras, which the next call reads.
        cargarMontosSubtotal();
        // Passes the IVA-inclusive total. When IVA display is off or no extras arrived, it is
        // 0.0, so the discounted order total is converted instead.
        compruebaTasa(cfgMostrarIVA && this.Subtotal_con_IVA != 0.0 ? this.Subtotal_con_IVA : this.totalPedido);

        // The adapter is built only after cargarproductos has filled addProductos.
        adapter = new AddProductosAdapter(addProductos, cfgManejoPDolares);
        iniActionBar();
        recyclerViewProductos.setAdapter(adapter);
        // Hidden only when parameter 48 is present and inactive, since the flag starts true.
        if (!cfgManejaAlmacenClient){
            linearLayoutAlmacen.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the preview menu whose entries onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.main_vistap, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each handled entry returns true so the event is not passed on to the superclass.
            case R.id.action_sync_a:
                Syncronizar();
                return true;
            // Exit asks for confirmation before going to the login screen.
            case R.id.action_exit:
                Logout();
                return true;
            // Next applies the credit check before any confirmation is shown.
            case R.id.action_next:
                Next();
                return true;
            case R.id.action_inicio:
                // Any open progress dialog is closed first; the confirmation dialog calls Menu on
                // yes.
                DialogUtils.cerrarProgressDialog(this);
                confirmIrMenu().show();
                return true;
            // The up arrow goes through onBackPressed, so it saves the observation and order
            // number and returns to ProductActivity just like the back key.
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    private void iniActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null) {
            // setDisplayOptions with a single flag replaces the whole option mask, leaving only
            // home-as-up, so the title has to be re-enabled on the next line.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    private void findViewsById() {

        campoClient = findViewById(R.id.txt_client_rif);
        campoRif = findViewById(R.id.txt_rif);
        campoTipoPago = findViewById(R.id.txt_metodo_pagop);
        campoDescuento = findViewById(R.id.txt_descuento);
        campoItemsP = findViewById(R.id.txt_num_items);
        campoItemsTotalP = findViewById(R.id.txt_tot_cant_prod);
        campoSubTotal = findViewById(R.id.txt_subtotal);
        campoIVA = findViewById(R.id.txt_iva);
        campoTotal = findViewById(R.id.txt_tot_pagar);
        campoObservacion = findViewById(R.id.editText_observaciones);
        campoNumOrden = findViewById(R.id.editText_numorden);
        linearLayoutIVA= findViewById(R.id.linearLayoutIVA);
        linearLayoutTotal = findViewById(R.id.linearLayoutTotal);
        // The IVA, total and rate sections start hidden; cargarMontosSubtotal and compruebaTasa
        // reveal them when their flags allow.
        linearLayoutIVA.setVisibility(View.GONE);
        linearLayoutTotal.setVisibility(View.GONE);
        linearLayoutTasa= findViewById(R.id.linearLayoutTasa);
        linearLayoutTasa.setVisibility(View.GONE);
        campoFechaActTasa = findViewById(R.id.txt_fecha_tasa);
        campoValorTasa = findViewById(R.id.txt_valor_tasa);
        campoPrecioTasa = findViewById(R.id.txt_precio_tasa);
        linearLayoutMontos = findViewById(R.id.linearLayoutMontos);
        linearLayoutConsolidado = findViewById(R.id.linearLayoutConsolidado);
        linearLayoutLimiteCredito = findViewById(R.id.linearLayoutLimiteCredito);
        campoDeuda = findViewById(R.id.txt_client_deuda);
        textViewClienteMoroso = findViewById(R.id.text_cliente_moroso);
        campoSaldoCliente = findViewById(R.id.txt_saldo_cliente);
        lblMonedaTasa = findViewById(R.id.txt_lbl_precio_tasa);
        textViewlblTitulo=findViewById(R.id.textView_vistap);
        // Created once here and reused by every call to mostrarDialogoFacturaVencida.
        myDialog = new Dialog(this);
        // A fresh empty list; cargarproductos appends to it, so this has to run before it.
        addProductos = new ArrayList<>();
        recyclerViewProductos = findViewById(R.id.id_list_product);
        recyclerViewProductos.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutMDescuento = findViewById(R.id.linearLayoutMontoDescuento);
        linearLayoutFacturaren = findViewById(R.id.linearLayoutFacturaren);
        linearLayoutAlmacen = findViewById(R.id.linearLayoutAlmacen);
        linearLayoutConteoUnidadArticulo = findViewById(R.id.linearLayoutConteoUnidadArticulo);
        textViewFacturaren = findViewById(R.id.txt_facturaren);
        textViewAlmacen = findViewById(R.id.txt_almacen);
        linearLayoutPrecioSugerido = findViewById(R.id.linearLayoutPrecioSugerido);
        linearLayoutPrecioSugerido2 = findViewById(R.id.linearLayoutPrecioSugerido2);
        // Both average-price sections start hidden. cargarproductos shows the first when
        // cfgMostrarPrecioPromedio is set, and calcularPrecioPromedio shows the second only when
        // some product fails price validation.
        linearLayoutPrecioSugerido.setVisibility(View.GONE);
        linearLayoutPrecioSugerido2.setVisibility(View.GONE);
        textViewPrecioSugerido = findViewById(R.id.textViewPrecioSugerido);
        textViewPrecioSugerido2= findViewById(R.id.textViewPrecioSugerido2);
    }

    /**
     * Shows the IVA and IVA-inclusive total when parameter 18 is active, taking both amounts from
     * the launching intent's extras. Bundle.getDouble returns 0.0 for a missing key, so a launch
     * without them shows zeros. When the flag is off both fields stay 0.0 and are forwarded as
     * such.
     */
    private void cargarMontosSubtotal(){
        if (cfgMostrarIVA){
            linearLayoutIVA.setVisibility(View.VISIBLE);
            linearLayoutTotal.setVisibility(View.VISIBLE);
            try{
                Bundle oBundle = getIntent().getExtras();
                if (oBundle != null){
                    SumaIVAProductos = oBundle.getDouble("monto_iva");
                    Subtotal_con_IVA = oBundle.getDouble("subtotal_iva");
                    campoIVA.setText(Formatos.FormatoMonedaVE(SumaIVAProductos)+simbMoneda);
                    campoTotal.setText(Formatos.FormatoMonedaVE(Subtotal_con_IVA)+simbMoneda);
                }
            }catch (NullPointerException e){
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this,"Error al intentar cargar datos Iniciales enviados ("
                        +TAG+"). "+e.toString(), e);
            }catch (Exception e){
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this,"Error al intentar cargar datos Iniciales enviados ("
                        +TAG+"). "+e.toString(), e);
            }
        }else {
            linearLayoutIVA.setVisibility(View.GONE);
            linearLayoutTotal.setVisibility(View.GONE);
        }
    }

    /**
     * Reads fourteen parameter rows by idRemota and turns each into a cfg flag, using column 3 as
     * the id and column 1 (activosino) as the switch, where only 1 counts as on.
     */
    public void cargarparametros() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT des_parametro,activosino,valor,idRemota FROM parametro WHERE idRemota = '5'  OR idRemota = '10'  OR idRemota = '9'  OR idRemota = '11'  OR idRemota = '12'  OR idRemota = '18'  OR idRemota = '22'  OR idRemota = '30'  OR idRemota = '6'  OR idRemota = '36'  OR idRemota = '44'  OR idRemota = '46'  OR idRemota = '48'  OR idRemota = '53' ", null);

            while (cursor.moveToNext()) {
                // Parameters 5, 10, 9, 11, 12 and 18 can only switch their flag on here. Since
                // onResume calls this again, once one of them is seen active it stays true for the
                // life of the activity, while the flags below that have an else branch follow the
                // current value on each reload.
                if (cursor.getInt(3) == 5){
                    if (cursor.getInt(1) == 1){
                        cfgAvisoMaxCredito = true;
                    }
                }

                if (cursor.getInt(3) == 10){
                    if (cursor.getInt(1) == 1){
                        cfgMostrarConsolidado = true;
                    }
                }

                if (cursor.getInt(3) == 9){
                    if (cursor.getInt(1) == 1){
                        cfgGeneraPedidoLimiteCreditoExc = true;
                    }
                }

                if (cursor.getInt(3) == 11){
                    if (cursor.getInt(1) == 1){
                        cfgMostrarLimiteCredito = true;
                    }
                }

                if (cursor.getInt(3) == 12){
                    if (cursor.getInt(1) == 1){
                        cfgMostrarSaldoCliente = true;
                    }
                }
                if (cursor.getInt(3) == 18){
                    if (cursor.getInt(1) == 1){
                        cfgMostrarIVA = true;

                    }
                }
                // From here on each parameter sets its flag both ways, so an inactive row
                // overrides the field's initial value; a missing row leaves it untouched.
                if (cursor.getInt(3) == 22){
                    if (cursor.getInt(1) == 1) {
                        cfgTasa = true;
                    }else {
                        cfgTasa = false;
                    }
                }
                if (cursor.getInt(3) == 30){
                    if (cursor.getInt(1) == 1) {
                        cfgMostrarUnidadReal=true;
                    }else {
                        cfgMostrarUnidadReal=false;
                    }
                }

                if (cursor.getInt(3) == 6){
                    if (cursor.getInt(1) == 1) {
                        cfgTPCliente=true;
                    }else {
                        cfgTPCliente=false;
                    }
                }

                if (cursor.getInt(3) == 36){
                    if (cursor.getInt(1) == 1) {
                        cfgManejoPDolares=true;
                    }else {
                        cfgManejoPDolares=false;
                    }
                }
                if (cursor.getInt(3) == 44){
                    if (cursor.getInt(1) == 1) {
                        cfgMostrarDescuento=true;
                    }else {
                        cfgMostrarDescuento=false;
                    }
                }
                if (cursor.getInt(3) == 46){
                    if (cursor.getInt(1) == 1) {
                        cfgMostrarConteoUnidadArt=true;
                    }else {
                        cfgMostrarConteoUnidadArt=false;
                    }
                }
                if (cursor.getInt(3) == 48){
                    if (cursor.getInt(1) == 1) {
                        cfgManejaAlmacenClient=true;
                    }else {
                        cfgManejaAlmacenClient=false;
                    }
                }
                if (cursor.getInt(3) == 53){
                    if (cursor.getInt(1) == 1) {
                        cfgMostrarPrecioPromedio=true;
                    }else {
                        cfgMostrarPrecioPromedio=false;
                    }
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros ("
                    +TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros ("
                    +TAG+"). "+e.toString(), e);
        } finally {
            // The null check covers a query that threw before any cursor was assigned.
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Schedules BackgroundIntentService every 900000 ms (15 minutes), first run now, with an
     * inexact RTC alarm that does not wake the device. Request code 1 with FLAG_CANCEL_CURRENT
     * cancels any earlier matching PendingIntent before the new one is made, so repeated calls
     * keep a single schedule.
     */
    public void syncperiodicamente(Context context) {
        Intent intent = new Intent(context, BackgroundIntentService.class);
        PendingIntent pi = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis(), 900000L, pi);
    }

    /**
     * Client name and RIF are read from preferences on every call; onResume calls this again so
     * values changed while the screen was away are shown.
     */
    private void cargarcliente() {
        campoClient.setText(ObtenerDatos.getValuedataNombreClientPreference(this));
        campoRif.setText(ObtenerDatos.getValuedataRIFClientPreference(this));
    }

    private void cargartipopago(){
        // Also refreshed from onResume, like the client data.
        campoTipoPago.setText(ObtenerDatos.getValuedataNombreTPagoPreference(this));
    }
    /**
     * Sums getTotalFull over addProductos into tprecio, takes Descuento percent of it and stores
     * the remainder in totalPedido and preciod. Example: totals 100 and 50 give tprecio 150; a
     * stored discount of 10 takes 15 off, so totalPedido and preciod are 135 and descuentoproduct
     * holds 15 formatted.
     */
    private void calculosprecio() {
        double mDescuento = ObtenerDatos.obtenerValorDescuentoAlmacenado(this);
        // The condition holds for every number except NaN, so any stored discount, including 0 or
        // a negative value, replaces the field's initial 1; only NaN keeps the earlier value.
        if (mDescuento > 0 || mDescuento <= 0) {
            Descuento = mDescuento;
        }
        try {
            double aux = 0, aux1 = 0;
            for (int i = 0; i < addProductos.size(); i++) {
                aux = addProductos.get(i).getTotalFull();
                aux1 = aux1 + aux;
            }
            tprecio = aux1;
            double aux2 = 0;
            aux2 = ((Descuento * tprecio) / 100);
            descuentoproduct = Formatos.FormatoMonedaVE(aux2);
            double d = tprecio - aux2;
            totalPedido = d;
            preciod = d;
            // mDescuento is concatenated as a double, so a discount of 10 prints as 10.0 before
            // the percent sign.
            campoDescuento.setText(mDescuento + " % - " + Formatos.FormatoMonedaVE(aux2)+simbMoneda);
            campoSubTotal.setText(Formatos.FormatoMonedaVE(preciod)+simbMoneda);
        } catch (ArithmeticException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio de la lista de productos calculosprecio ("
                    +TAG+"). "+e.toString(), e);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio de la lista de productos calculosprecio ("
                    +TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio de la lista de productos calculosprecio ("
                    +TAG+"). "+e.toString(), e);
        }
    }

    /**
     * Reads every product_select row with its article and sale unit, builds one AddProducto per
     * row, and then, in the finally block, recomputes all totals from the list.
     */
    private void cargarproductos() {
        SQLiteDatabase db = conn.getReadableDatabase();
        AddProducto addProducto = null;
        Cursor cursor = null;
        // The inner join to articulo drops rows whose cod_articulo has no article, while the left
        // join keeps rows without a sale unit and gives them a null des_unidad_venta. Column
        // positions must match the indexes read below: 5 precio_p, 7 cantidad, 8 subtotal, 9
        // totalfull, 10 to 12 unit and observation, 13 articulo.cod_unidad.
        String columnProduct = "product_select._id, product_select.nombre_product_s, product_select.cod_articulo, "
                + "product_select.linea_product_s, product_select.sublinea_product_s, product_select.precio_p, "
                + "product_select.preciofull_p, product_select.cantidad, product_select.subtotal_product_s, "
                + "product_select.totalfull_product_s, product_select.cod_unidad_venta, unidad_venta.des_unidad_venta, "
                + "product_select.observacion, articulo.cod_unidad"
                + " FROM product_select"
                + " INNER JOIN articulo"
                + " ON product_select.cod_articulo = articulo.idRemota"
                + " LEFT JOIN unidad_venta"
                + " ON product_select.cod_unidad_venta = unidad_venta.idRemota";
        try {
            cursor = db.rawQuery("SELECT " + columnProduct, null);
            while (cursor.moveToNext()) {
                addProducto = new AddProducto();
                addProducto.setNombreProducto(cursor.getString(1));
                addProducto.setIdProducto(cursor.getString(2));
                addProducto.setLineaProducto(cursor.getString(3));
                addProducto.setSublineaProducto(cursor.getString(4));
                addProducto.setPrecioProducto(cursor.getDouble(5));
                addProducto.setCantidadProducto(cursor.getDouble(7));
                Double subtotal = cursor.getDouble(8);
                Double total = cursor.getDouble(9);
                addProducto.setSubTotal(subtotal);
                addProducto.setTotalFull(total);
                addProducto.setCod_unidad_venta(cursor.getString(10));
                addProducto.setDes_unidad_venta(cursor.getString(11));
                addProducto.setObservacion(cursor.getString(12));
                // The real unit code is copied only when parameter 30 is active; otherwise it is
                // not set on the product.
                if (cfgMostrarUnidadReal) {
                    addProducto.setCodUnidadProducto(cursor.getString(13));
                }
                addProductos.add(addProducto);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar lista de productos ("
                    +TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar lista de productos ("
                    +TAG+"). "+e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The calculations run even when the query failed, over whatever rows were added.
            // Their order matters: calculosprecio sets totalPedido and calculosCantTotalProd sets
            // numItemsTotalPedido, and calcularPrecioPromedio divides one by the other, so it
            // comes last.
            calculosprecio();
            cargaritemsp();
            calculosCantTotalProd();
            if(cfgMostrarPrecioPromedio){
                linearLayoutPrecioSugerido.setVisibility(View.VISIBLE);
                calcularPrecioPromedio();
            }
        }
    }

    /**
     * The shown item count is a COUNT over product_select itself, so rows dropped by the join in
     * cargarproductos are still counted.
     */
    private void cargaritemsp() {
        cargarNumItemsBD("product_select");
    }

    /**
     * Reads the configuracion table into the static datos holder used by the sync code: the row
     * count, the sync flag and the connection settings.
     */
    public void cargardatossync() {
        Cursor c = null,ct = null, cd = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        try {
            // COUNT(*) returns exactly one row, so dataExite ends as the table's row count, 0 when
            // it is empty.
            String query = "SELECT COUNT(*) FROM configuracion";
            ct = db.rawQuery(query,null);
            while (ct.moveToNext()) {
                dataExite = ct.getInt(0);
            }
            String query2 = "SELECT active_sync_a FROM configuracion";
            cd = db.rawQuery(query2,null);
            // With several configuracion rows the loop keeps the last one's value; the same holds
            // for every datos field set below.
            while (cd.moveToNext()){
                activeSync = cd.getInt(0);
            }
            c = db.rawQuery("SELECT * FROM configuracion", null);
            while (c.moveToNext()) {
                datos.setProtocolo(c.getString(1));
                // Column 7 picks between two address and port pairs: 0 selects columns 2 and 3,
                // any other value columns 4 and 5. The port is read as an int and stored as its
                // string form.
                if (c.getInt(7)==0){
                    datos.setIP(c.getString(2));
                    datos.setPuerto(String.valueOf(c.getInt(3)));
                }else {
                    datos.setIP(c.getString(4));
                    datos.setPuerto(String.valueOf(c.getInt(5)));
                }

                datos.setBD(c.getString(6));

                datos.setCodUsuario(c.getString(9));
                // Logs the connection settings after each row is applied.
                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync ("
                    +TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargardatossync ("
                    +TAG+"). "+e.toString(), e);
        } finally {
            // The three cursors are closed independently, since a failure in a later query leaves
            // the earlier ones open.
            if (c != null) {
                c.close();
            }
            if(cd != null){
                cd.close();
            }
            if(ct != null){
                ct.close();
            }
        }
    }

    /**
     * Adds the credit limit and client balance of every limite_credito row for cod_cliente onto
     * LimiteCredito and SaldoCliente. It adds rather than assigns, so the totals are right only
     * after limpiarMontos: two rows with balances 40 and 60 give SaldoCliente 100, and no row
     * leaves it at 0.0.
     */
    private void consultarLimiteCredito() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            // cargarMontosClient only calls this with a non-null cod_cliente, which is bound as
            // the single argument.
            cursor = db.rawQuery("SELECT limite_credito.idRemota,limite_credito.cod_cliente, limite_credito.limite_credito, limite_credito.saldo_cliente FROM limite_credito WHERE cod_cliente=?", new String[]{cod_cliente});
            while (cursor.moveToNext()) {
                String idRemota = cursor.getString(0);
                String codCliente = cursor.getString(1);
                Double montoLimite = cursor.getDouble(2);
                Double montoSaldoCliente = cursor.getDouble(3);

                // The WHERE clause already filters on cod_cliente, so this check matches every row
                // returned.
                if (codCliente.equals(cod_cliente)) {
                    SumaLimiteCredito = montoLimite;
                    LimiteCredito = LimiteCredito + SumaLimiteCredito;
                    SumaSaldoCliente = montoSaldoCliente;
                    SaldoCliente = SaldoCliente + SumaSaldoCliente;
                }
                Log.i(TAG, "LimiteCredito: " + String.valueOf(LimiteCredito) + " SaldoCliente: " + String.valueOf(SaldoCliente));
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this,"Ha ocurrido un error. Por favor intente de nuevo",Toast.LENGTH_SHORT).show();
            boolean isSave = GuardaError.SaveErrores(getApplicationContext(),"Error al intentar consultarLimiteCredito ("+TAG+"). " + e.getMessage(), e);
            if (!isSave) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this,"Ha ocurrido un error. Por favor intente de nuevo",Toast.LENGTH_SHORT).show();
            boolean isSave = GuardaError.SaveErrores(getApplicationContext(),"Error al intentar consultarLimiteCredito ("+TAG+"). " + e.getMessage(), e);
            if (!isSave) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Totals the invoices of the user's clients by payment state, rows with pagada 0 adding their
     * total to Consolidado and the others to Pagada. Like the credit query it adds onto the
     * running sums, so they must be zeroed first.
     */
    private void consultarMontosFacturas() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        String cod_condition = "";
        // When cod_cliente is null the client condition is left out and only the user code is
        // bound, so the argument array always matches the number of placeholders.
        String[] args = new String[]{String.valueOf(IDProfit_login_user)};
        if (cod_cliente != null) {
            cod_condition = "facturas_clientes.cod_cliente = ? AND ";
            args = new String[]{cod_cliente, String.valueOf(IDProfit_login_user)};
        }
        try {
            // An invoice counts as paid when a receipt row links to its number or its pago_tmp is
            // '1'; otherwise the CASE yields '0'.
            cursor = db.rawQuery("SELECT "
                    + "facturas_clientes.monto_siniva, "
                            + "facturas_clientes.iva, "
                            + "facturas_clientes.total, "
                    + " CASE WHEN recibos_facturas.num_factura"
                            + " = facturas_clientes.num_factura"
                            + " THEN '1'"
                            + " WHEN facturas_clientes.pago_tmp = '1'"
                            + " THEN '1'"
                            + " ELSE '0'"
                            + " END AS pagada, "
                    + " CASE WHEN reg_recibos.monto_recibo > '0'"
                            + " THEN reg_recibos.monto_recibo"
                            + " ELSE '0'"
                            + " END AS monto_pagado"
                    + " FROM facturas_clientes"
                    + " INNER JOIN cliente ON "
                            + "facturas_clientes.cod_cliente = cliente.idRemota"
                    + " LEFT JOIN recibos_facturas ON "
                            + "facturas_clientes.num_factura = recibos_facturas.num_factura"
                    + " LEFT JOIN reg_recibos ON "
                            + "recibos_facturas.num_recibo = reg_recibos.num_recibo"
                    + " WHERE " + cod_condition + "cliente.cod_profit_user = ?", args);
            while (cursor.moveToNext()) {
                Double montoSiniva = cursor.getDouble(0);
                Double iva = cursor.getDouble(1);
                Double montoTotal = cursor.getDouble(2);
                // pagada comes back as the text '1' or '0', which getInt converts to the number.
                int pagada = cursor.getInt(3);

                // Example: unpaid totals 30 and 20 give Consolidado 50, while a paid invoice of 10
                // goes only to Pagada.
                if (pagada == 0) {
                    SumaConsolidado = montoTotal;
                    Consolidado = Consolidado + SumaConsolidado;
                } else {
                    SumaPagada = montoTotal;
                    Pagada = Pagada + SumaPagada;
                }
                Log.i(TAG, "Consolidado: " + String.valueOf(Consolidado));
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this,"Ha ocurrido un error. Por favor intente de nuevo",Toast.LENGTH_SHORT).show();
            boolean isSave = GuardaError.SaveErrores(getApplicationContext(), e.getMessage(), e);
            if (!isSave) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this,"Ha ocurrido un error. Por favor intente de nuevo",Toast.LENGTH_SHORT).show();
            boolean isSave = GuardaError.SaveErrores(getApplicationContext(), e.getMessage(), e);
            if (!isSave) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Loads the client id, runs the credit queries and paints the debt and balance fields
     * according to the parameter flags.
     */
    private void cargarMontosClient() {
        try {
            cod_cliente = ObtenerDatos.getValueIDClientPreference(this);
            // && binds tighter than ||, so all credit work is skipped when the three display flags
            // are off while parameter 9 is on, or when no client id is stored, whatever the flags.
            if ((!cfgMostrarConsolidado) && (!cfgMostrarLimiteCredito) && (!cfgMostrarSaldoCliente) && (cfgGeneraPedidoLimiteCreditoExc) || cod_cliente == null) {
                Log.i(TAG, "Alerta de Limite de Credito y Mostrar Monto de Limite de Clientes Deshabilitada");
            } else {
                consultarLimiteCredito();
                //cfgMostrarConsolidado
                if (cfgMostrarConsolidado) {
                    consultarMontosFacturas();
                    // Positive debt marks the client as delinquent with Si in red; zero or
                    // negative shows No in blue. Each branch ends with the consolidated section
                    // hidden.
                    if (Consolidado > 0) {
                        campoDeuda.setText(Formatos.FormatoMonedaVE(Consolidado));
                        campoDeuda.setTextColor(Color.RED);
                        textViewClienteMoroso.setText("Si");
                        textViewClienteMoroso.setTextColor(Color.RED);
                        linearLayoutConsolidado.setVisibility(View.GONE);
                    } else if (Consolidado == 0) {
                        campoDeuda.setText(Formatos.FormatoMonedaVE(Consolidado));
                        textViewClienteMoroso.setText("No");
                        textViewClienteMoroso.setTextColor(Color.BLUE);
                        linearLayoutConsolidado.setVisibility(View.GONE);
                    } else if (Consolidado < 0) {
                        campoDeuda.setText(Formatos.FormatoMonedaVE(Consolidado));
                        textViewClienteMoroso.setText("No");
                        textViewClienteMoroso.setTextColor(Color.BLUE);
                        linearLayoutConsolidado.setVisibility(View.GONE);
                    }
                }else {
                    linearLayoutConsolidado.setVisibility(View.GONE);
                }

                //cfgGeneraPedidoLimiteCreditoExc
                if ((cfgGeneraPedidoLimiteCreditoExc) && (!cfgAvisoMaxCredito)) {
                    Log.i(TAG, "Alerta de Limite de Credito Deshabilitada");
                } else {
                    //cfgMostrarLimiteCredito
                    if (cfgMostrarLimiteCredito) {
                        // A balance equal to or below the order total is flagged Excedido in red:
                        // with SaldoCliente 100, a totalPedido of 100 or 120 is Excedido, while 80
                        // shows the balance plain.
                        if ((totalPedido < SaldoCliente)) {
                            campoSaldoCliente.setText(Formatos.FormatoMonedaVE(SaldoCliente)+" "+simbMoneda);

                        } else if ((SaldoCliente == totalPedido)) {
                            campoSaldoCliente.setText(Formatos.FormatoMonedaVE(SaldoCliente)+" "+simbMoneda+" - Excedido");
                            campoSaldoCliente.setTextColor(Color.RED);
                        } else if ((totalPedido > SaldoCliente)) {
                            campoSaldoCliente.setText(Formatos.FormatoMonedaVE(SaldoCliente)+" "+simbMoneda+" - Excedido");
                            campoSaldoCliente.setTextColor(Color.RED);
                        }
                    }else {
                        linearLayoutLimiteCredito.setVisibility(View.GONE);
                    }
                }
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "Error al intentar cargarMontosClient ("+TAG+"). " + e.toString());
            GuardaError.SaveErrores(this,"Error al intentar cargarMontosClient ("+TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cargarMontosClient ("+TAG+"). " + e.toString());
            GuardaError.SaveErrores(this,"Error al intentar cargarMontosClient ("+TAG+"). "+e.toString(), e);
        }
    }

    /**
     * Fills the reused myDialog with the custompopup layout and a fixed credit-exceeded message;
     * both the close text and the button only dismiss it, so no order is generated from this path.
     */
    private void mostrarDialogoFacturaVencida() {
        myDialog.setContentView(R.layout.custompopup);
        TextView txtclose = (TextView) myDialog.findViewById(R.id.txtclose);
        TextView textViewTitulo = (TextView) myDialog.findViewById(R.id.txttitulo);
        TextView textViewDescripcion = (TextView) myDialog.findViewById(R.id.txtdescripcion);
        Button btnAccion = (Button) myDialog.findViewById(R.id.btnfuncion);
        textViewTitulo.setText("Limite de Credito Excedido");
        textViewDescripcion.setText("Este cliente excede el Límite de Credito establecido. Y por tanto no se le permitirá generar el pedido.");
        btnAccion.setText("Cerrar");
        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        btnAccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        // The window background is made transparent, so everything drawn around the content comes
        // from the custompopup layout alone.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    /**
     * When parameter 9 is off, an order total equal to or above SaldoCliente is blocked with the
     * credit dialog. SaldoCliente is 0.0 when the client has no limite_credito row or the credit
     * queries were skipped, so then any total of 0 or more is blocked. With parameter 9 on, the
     * confirmation is always shown.
     */
    public void Next() {
        //cfgGeneraPedidoLimiteCreditoExc
        if ((!cfgGeneraPedidoLimiteCreditoExc) && (totalPedido >= SaldoCliente)) {
            mostrarDialogoFacturaVencida();
        } else {
            dialogconfirm();
        }
    }

    /**
     * Asks for confirmation; only the SI button leaves this screen, while No and Cancelar just
     * show a toast and keep the preview open.
     */
    public void dialogconfirm() {

        AlertDialog.Builder builder = new AlertDialog.Builder(PreviaPActivity.this);
        builder.setTitle("Esta seguro!."); // Titulo del Mensaje
        builder.setMessage("¿Desea generar el pedido seleccionado?"); // Cuerpo del Mensaje
        builder.setCancelable(false); // Para que no se pueda cerrar con la flecha de retorno

        builder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DialogUtils.cerrarProgressDialog(PreviaPActivity.this);
                limpiarMontos();

                Observacion = campoObservacion.getText().toString();
                // The current text is saved even when empty, so clearing a field here replaces the
                // value stored earlier in preferences.
                if (Observacion != null) {
                    ObtenerDatos.saveValueObservacionPedidoPreference(PreviaPActivity.this,Observacion);
                }

                NumOrden = campoNumOrden.getText().toString();
                if (NumOrden != null) {
                    ObtenerDatos.saveValueNumOrdenPedidoPreference(PreviaPActivity.this,NumOrden);
                }

                // SINGLE_TOP with CLEAR_TOP reuses an existing PedidoGeneradoActivity in the task
                // and removes the activities above it instead of stacking a new copy.
                Intent intent = new Intent(PreviaPActivity.this, PedidoGeneradoActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // totalpagar and totalfull are the discounted and undiscounted sums from
                // calculosprecio; descuento is its discount amount as a formatted string.
                intent.putExtra("totalpagar", preciod);
                intent.putExtra("totalfull", tprecio);
                intent.putExtra("descuento", descuentoproduct);
                //Datos de IVA y Subtotal con IVA
                Bundle oBundle = new Bundle();

                // The IVA amounts go out under the same keys cargarMontosSubtotal reads, each 0.0
                // when IVA display is off.
                oBundle.putDouble("monto_iva", SumaIVAProductos);
                oBundle.putDouble("subtotal_iva", Subtotal_con_IVA);
                intent.putExtras(oBundle);

                startActivity(intent);
                // finish removes the preview, so going back from the next screen does not return
                // to it.
                finish();

            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(PreviaPActivity.this, "Puede continuar editando su pedido", Toast.LENGTH_SHORT).show();

            }
        });

        builder.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(PreviaPActivity.this, "Puede continuar editando su pedido", Toast.LENGTH_SHORT).show();
            }
        });
        AlertDialog dialog = builder.create(); // Crea un dialog con el mensaje AlertDialog
        dialog.show();
    }

    /**
     * Starts a full sync now, then calls sincronizarAhora again with false after 3000 ms through a
     * Handler on the calling thread's looper. Nothing removes the posted runnable, so it still
     * runs if the activity finishes within those 3 seconds.
     */
    public void Syncronizar() {
        datos.setErrorSync(0);
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this, true,0,false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(PreviaPActivity.this, false,0,false);
            }
        },3000);
    }

    /**
     * Copies every product_select row with a non-empty cod_articulo into articulo_pedido with one
     * INSERT ... SELECT inside a transaction. endTransaction in finally commits only when
     * setTransactionSuccessful was reached, so a failing insert leaves articulo_pedido unchanged.
     */
    private void creandoArtPedidos() {
        SQLiteDatabase db = conn.getWritableDatabase();
        try {
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();
            String INSERT_ART_PEDI = "INSERT INTO articulo_pedido"
                    +" (cod_articulo, cantidad, precio_p, pendiente_insercion, cod_pedido, descuento, preciofull_p)"
                    +" SELECT cod_articulo, "
                    + "cantidad, "
                    + "precio_p, "
                    + "pendiente_insercion, "
                    + "cod_pedido, "
                    + "descuento, "
                    + "preciofull_p FROM product_select"
                    + " WHERE cod_articulo != ''";
            db.execSQL(INSERT_ART_PEDI);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Goes to MainActivity, clearing the activities above it, and empties the saved observation
     * and order number so the next order starts blank.
     */
    public void Menu() {

        limpiarMontos();
        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        ObtenerDatos.saveValueObservacionPedidoPreference(this,"");
        ObtenerDatos.saveValueNumOrdenPedidoPreference(this,"");
        finish();
    }

    public void Logout() {
        confirmExit().show();
    }

    /**
     * Yes goes to LoginActivity with the same clear-top flags and finishes this screen; No only
     * closes the dialog.
     */
    private Dialog confirmExit() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        CharSequence stringCh1 = getString(R.string.confirm_exit);
        CharSequence stringCh2 = getString(R.string.yes);
        CharSequence stringCh3 = getString(R.string.no);
        builder.setMessage(stringCh1)
                .setPositiveButton(stringCh2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DialogUtils.cerrarProgressDialog(PreviaPActivity.this);
                        startActivity(new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                })
                .setNegativeButton(stringCh3, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        cargarcliente();
        cargartipopago();
        cargarparametros();
        limpiarMontos();
        cargarMontosClient();
    }

    /**
     * Zeroes both the per-row Suma values and the running totals that the two credit queries add
     * to; it has to run before every cargarMontosClient call.
     */
    private void limpiarMontos() {
        try {
            SumaConsolidado = 0.0;
            Consolidado = 0.0;
            SumaPagada = 0.0;
            Pagada = 0.0;
            SumaLimiteCredito = 0.0;
            LimiteCredito = 0.0;
            SumaSaldoCliente = 0.0;
            SaldoCliente = 0.0;
        } catch (NumberFormatException e) {
            Log.e(TAG, "Error al intentar limpiar variables Montos Clientes ("+TAG+"). " + e.toString());
            GuardaError.SaveErrores(this,"Error al intentar limpiar variables Montos Clientes ("+TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar limpiar variables Montos Clientes ("+TAG+"). " + e.toString());
            GuardaError.SaveErrores(this,"Error al intentar limpiar variables Montos Clientes ("+TAG+"). "+e.toString(), e);
        }
    }

    @Override
    public void onBackPressed() {
        // Saves whatever is in the two text fields, so cargarObservacion and cargarNumOrden
        // restore them when the preview opens again, then returns to ProductActivity and finishes
        // instead of popping the back stack.
        limpiarMontos();
        ObtenerDatos.saveValueObservacionPedidoPreference(this,campoObservacion.getText().toString());
        ObtenerDatos.saveValueNumOrdenPedidoPreference(this, campoNumOrden.getText().toString());
        startActivity(new Intent(getBaseContext(), ProductActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    //Metodo para almacenar datos de uso en SharedPreferences
    public void saveValuePreference(Context context, String va) {
        // Writes va under the key observacion in the datos file; apply writes to disk in the
        // background, while reads in the same process see the new value at once.
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor;
            editor = settings.edit();
            editor.putString("observacion", va);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar setear datos SharedPreferences ("+TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar setear datos SharedPreferences ("+TAG+"). "+e.toString(), e);
        }
    }

    public String getValuePreference(Context context) {
        // Returns the observacion string from the datos file, or the empty string when the key is
        // absent or reading fails.
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            String va = prefs.getString("observacion", "");
            return va;
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar consultar datos SharedPreferences ("+TAG+"). "+e.toString(), e);
            return "";
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar consultar datos SharedPreferences ("+TAG+"). "+e.toString(), e);
            return "";
        }
    }

    /**
     * Restores the observation kept in preferences into its field, so the text survives leaving
     * and reopening the preview; Menu empties the stored value.
     */
    private void cargarObservacion(){
        try {
            Observacion = ObtenerDatos.getValueObservacionPedidoPreference(this);
            if (!campoObservacion.getText().equals(Observacion)) {
                campoObservacion.setText(Observacion);
            }
        }catch (NullPointerException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar observacion en Editext SharedPreferences ("
                    +TAG+"). "+e.toString(), e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar observacion en Editext SharedPreferences ("
                    +TAG+"). "+e.toString(), e);
        }
    }

    /**
     * Same restore as cargarObservacion, for the order number field.
     */
    private void cargarNumOrden(){
        try {
            NumOrden = ObtenerDatos.getValueNumOrdenPedidoPreference(this);
            if (!campoNumOrden.getText().equals(NumOrden)) {
                campoNumOrden.setText(NumOrden);
            }
        }catch (NullPointerException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar numero de orden en Editext SharedPreferences ("
                    +TAG+"). "+e.toString(), e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar numero de orden en Editext SharedPreferences ("
                    +TAG+"). "+e.toString(), e);
        }
    }

    /**
     * Shows the order total in the other currency using the stored rate. In dollar mode the amount
     * is multiplied and labelled Bs, otherwise divided and labelled $: with rate 50, 20 $ becomes
     * 1000 Bs and 1000 Bs becomes 20 $. The division is done in double arithmetic, so a rate of 0
     * gives Infinity rather than an exception.
     */
    private void compruebaTasa(double precioProducto) {
        try {
            if (cfgTasa) {
                linearLayoutTasa.setVisibility(View.VISIBLE);
                double tasa = 0;
                // If the rate cannot be read, the section stays visible with its fields left as
                // the layout had them.
                if (obtenerTasa()) {
                    String textSimb = " ";
                    if (cfgManejoPDolares) {
                        tasa = precioProducto * valor_tasa;
                        textSimb = " Bs";
                        lblMonedaTasa.setText(getResources().getText(R.string.lbl_totaltasaBs));
                    } else {
                        textSimb = " $";
                        tasa = precioProducto / valor_tasa;
                    }
                    campoFechaActTasa.setText(fecha_actualizacion_tasa);
                    // The rate is formatted with Formatos.cantDigitsTasa as both digit counts,
                    // separately from the money format used for the converted amount.
                    campoValorTasa.setText(Formatos.FormatoMonedaTasaVE(valor_tasa, Formatos.cantDigitsTasa, Formatos.cantDigitsTasa) + textSimb);
                    campoPrecioTasa.setText(Formatos.FormatoMonedaVE(tasa) + textSimb);
                }
            } else {
                linearLayoutTasa.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar comprobarTasa ("
                    +TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar comprobarTasa ("
                    +TAG+"). "+e.toString(), e);
        }
    }

    /**
     * Reads the rate and its date and hour from the preferences file named by
     * ObtenerDatos.PREFS_KEY2. The rate is kept as a string; when it is missing, the empty default
     * makes Double.valueOf throw NumberFormatException, which the generic catch turns into false.
     */
    private boolean obtenerTasa() {
        try {
            SharedPreferences prefs = getSharedPreferences(ObtenerDatos.PREFS_KEY2, Context.MODE_PRIVATE);
            valor_tasa = Double.valueOf(prefs.getString("valor_tasa", ""));
            fecha_actualizacion_tasa = prefs.getString("fecha_act_tasa", "");
            hora_actualizacion_tasa = prefs.getString("hora_act_tasa", "");
            return true;
        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar obtenerTasa ("
                    +TAG+"). "+e.toString(), e);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar obtenerTasa ("
                    +TAG+"). "+e.toString(), e);
            return false;
        }
    }

    /**
     * Loads active payment types into pagolist, limited to those linked to the current client
     * through tpclient when parameter 6 is on and a client id exists, and otherwise every active
     * type. obtenerLista runs in finally, so listaTPago is rebuilt even after a failed query,
     * holding only the entries read.
     */
    private void cargarMPago(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        TipoPago tipoPagoList = null;
        try {
            pagolist = new ArrayList<TipoPago>();
            cod_cliente = ObtenerDatos.getValueIDClientPreference(this);
            String query = "SELECT tipo_pago.idRemota, "
                    +"tipo_pago.descripcion, "
                    +"tipo_pago.descuento FROM "
                    +"tipo_pago";
            // args stays null in the unfiltered case, since that query has no placeholders.
            String[] args = null;
            if (cfgTPCliente && cod_cliente != null){
                query +=" INNER JOIN tpclient ON "
                        +"tipo_pago.idRemota = "
                        +"tpclient.cod_tipo_pago"
                        +" INNER JOIN cliente ON "
                        +"tpclient.cod_cliente"
                        +" = cliente.idRemota"
                        +" WHERE tipo_pago.estado = 'activo' "
                        +" AND cliente.idRemota = ?";
                args = new String[]{cod_cliente};
            }else{
                query +=" WHERE estado='activo'";
            }
            cursor = db.rawQuery(query, args);
            while (cursor.moveToNext()) {
                tipoPagoList = new TipoPago();
                tipoPagoList.setIdTipoPago(cursor.getString(0));
                tipoPagoList.setNombre_TipoPago(cursor.getString(1));
                tipoPagoList.setDescuento_TipoPago(cursor.getString(2));
                pagolist.add(tipoPagoList);
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),"Error al cargar tipos de pagos ("
                    +TAG+"). "+e.getMessage(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(getApplicationContext(),"Error al cargar tipos de pagos ("
                    +TAG+"). "+e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            obtenerLista();
        }
    }

    /**
     * Rebuilds listaTPago with the placeholder Seleccione first, so entry i + 1 matches pagolist
     * entry i. Each entry joins name and discount, so a type with discount 5 reads as its name
     * followed by - 5 % .
     */
    private void obtenerLista() {
        listaTPago = new ArrayList<String>();
        listaTPago.add("Seleccione");
        for (int i = 0; i < pagolist.size(); i++) {
            listaTPago.add(pagolist.get(i).getNombre_TipoPago() + " - " + pagolist.get(i).getDescuento_TipoPago() + " % ");
        }
    }

    /**
     * Binds the payment spinner and hides the discount section.
     */
    private void cargarSpinner(){
        comboTpago= findViewById(R.id.spinner_met_pago);
        linearLayoutDescuento = findViewById(R.id.linearLayoutDescuento);
        linearLayoutDescuento.setVisibility(View.GONE);
    }

    /**
     * Repeats the computation of calculosprecio but does not update descuentoproduct, so the
     * discount string passed on by dialogconfirm keeps the value from the last calculosprecio run.
     */
    private void calcularDescuento() {
        double mDescuento = ObtenerDatos.obtenerValorDescuentoAlmacenado(this);
        if (mDescuento > 0 || mDescuento <= 0) {
            Descuento = mDescuento;
        }
        try {
            double aux = 0, aux1 = 0;
            for (int i = 0; i < addProductos.size(); i++) {
                aux = addProductos.get(i).getTotalFull();
                aux1 = aux1 + aux;
            }
            tprecio = aux1;
            double aux2 = 0;
            aux2 = ((Descuento * tprecio) / 100);
            double d = tprecio - aux2;
            totalPedido = d;
            preciod = d;

            campoDescuento.setText(mDescuento + " % - " + Formatos.FormatoMonedaVE(aux2)+simbMoneda);
            campoSubTotal.setText(Formatos.FormatoMonedaVE(preciod)+simbMoneda);
        } catch (ArithmeticException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio del descuento seleccionado ("
                    +TAG+"). "+e.toString(), e);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio del descuento seleccionado ("
                    +TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio del descuento seleccionado ("
                    +TAG+"). "+e.toString(), e);
        }
    }

    /**
     * Adds up the quantities of all listed products, so 2 and 3.5 give 5.5, shows the sum and
     * keeps it in numItemsTotalPedido for calcularPrecioPromedio; an empty list gives 0.
     */
    private void calculosCantTotalProd() {
        try {
            double cantTotal = 0;
            for (AddProducto producto : addProductos){
                cantTotal += producto.getCantidadProducto();
            }
            campoItemsTotalP.setText(Formatos.FormatoSimpleMonedaVE(cantTotal));
            numItemsTotalPedido = cantTotal;
        } catch (ArithmeticException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar calcular el total de productos en la lista calculosCantTotalProd ("
                    +TAG+"). "+e.toString(), e);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar calcular el total de productos en la lista calculosCantTotalProd ("
                    +TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar calcular el total de productos en la lista calculosCantTotalProd ("
                    +TAG+"). "+e.toString(), e);
        }
    }

    /**
     * Parameter 36 selects dollars. The symbol is set only from onCreate, so a parameter change
     * picked up by onResume does not reach it.
     */
    private void comprobarSimbMoneda(){
        if (cfgManejoPDolares){
            simbMoneda = " $";
        }else {
            simbMoneda = " Bs";
        }
    }


    /**
     * Parameter 44 controls the discount-amount section.
     */
    private void visualizacionMontoDescuento(){
        if (cfgMostrarDescuento){
            linearLayoutMDescuento.setVisibility(View.VISIBLE);
        }else {
            linearLayoutMDescuento.setVisibility(View.GONE);
        }
    }

    /**
     * Parameter 46 controls the unit-count section.
     */
    private void visualizacionConteoUnidadArticulo(){
        if (cfgMostrarConteoUnidadArt){
            linearLayoutConteoUnidadArticulo.setVisibility(View.VISIBLE);
        }else{
            linearLayoutConteoUnidadArticulo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows element 1 of two string arrays from preferences, the billing currency and the order
     * warehouse. A null or too-short array throws, which is caught and logged, leaving the labels
     * from the failing one onward unchanged.
     */
    private void cargarDatosExtra(){
        try {
            String[] datosFacturaren = ObtenerDatos.getValuedataMonedaFacturacionPreference(this);
            String[] datosAlmacen = ObtenerDatos.getValuedataAlmacenPedidoPreference(this);
            textViewFacturaren.setText(datosFacturaren[1]);
            textViewAlmacen.setText(datosAlmacen[1]);
        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar cargar descripcion de facturacion de pedido ("
                    +TAG+"). "+e.getMessage(), e);
        }
    }

    /**
     * Counts the rows of the named table and writes the count to campoItemsP in finally, so a
     * failed query shows 0. The name is concatenated into the SQL, so callers pass a fixed table
     * name such as product_select.
     */
    private int cargarNumItemsBD(String tableName) {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        int n = 0;
        try {
            cursor = db.rawQuery("SELECT COUNT (*) FROM " + tableName, null);
            while (cursor.moveToNext()) {
                n = cursor.getInt(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar cargar el Num de Items de la lista ("
                    +TAG+"). "+e.toString(), e);
        } catch (NumberFormatException e) {
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista ("
                    +TAG+"). " + e.toString());
            GuardaError.SaveErrores(this,"Error al intentar cargar el Num de Items de la lista ("
                    +TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista ("
                    +TAG+"). " + e.toString());
            GuardaError.SaveErrores(this,"Error al intentar cargar el Num de Items de la lista ("
                    +TAG+"). "+e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            campoItemsP.setText(n + "");
        }
        return n;
    }

    /**
     * Yes runs Menu, which also clears the saved observation and order number; No only closes the
     * dialog.
     */
    private Dialog confirmIrMenu() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        CharSequence stringCh1 = getString(R.string.confirm_menu);
        CharSequence stringCh2 = getString(R.string.yes);
        CharSequence stringCh3 = getString(R.string.no);
        builder.setMessage(stringCh1)
                .setPositiveButton(stringCh2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Menu();
                    }
                })
                .setNegativeButton(stringCh3, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.create();
    }

    /**
     * Shows two averages per unit. The first divides the discounted totalPedido by
     * numItemsTotalPedido, so 135 over 6 units gives 22.5. The second sums getSubTotal and
     * quantity only over products that pass ObtenerDatos.validarPrecioProducto, and it appears
     * only when at least one product failed.
     */
    private void calcularPrecioPromedio() {
        try {
            double cantMenor = 0, precioTotalMenor = 0, precioMenorProm = 0;
            // Productos cuyo precio no pasa la validación
            int cantExcluidos = 0;
            for (AddProducto producto : addProductos){
                double precioTemporal = producto.getSubTotal();
                if (ObtenerDatos.validarPrecioProducto(this, precioTemporal)){
                    precioTotalMenor += precioTemporal;
                    cantMenor += producto.getCantidadProducto();
                } else {
                    cantExcluidos++;
                }
            }
            // Double division does not throw, so zero units gives NaN or Infinity instead of an
            // ArithmeticException.
            double precioPromedioTotal = totalPedido / numItemsTotalPedido;
            textViewPrecioSugerido.setText(Formatos.FormatoMonedaVE(precioPromedioTotal)+simbMoneda);
            if (cantExcluidos > 0){
                linearLayoutPrecioSugerido2.setVisibility(View.VISIBLE);
                // When every product is excluded, cantMenor is 0 and this division gives NaN (0
                // over 0).
                precioMenorProm = precioTotalMenor / cantMenor;
                textViewPrecioSugerido2.setText(Formatos.FormatoMonedaVE(precioMenorProm)+simbMoneda);
            }
        } catch (ArithmeticException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio promedio de productos en la lista calcularPrecioPromedio ("
                    +TAG+"). "+e.toString(), e);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio promedio de productos en la lista calcularPrecioPromedio ("
                    +TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar calcular el precio promedio de productos en la lista calcularPrecioPromedio ("
                    +TAG+"). "+e.toString(), e);
        }
    }
}
