/*
 * Lists the logged-in user's customer invoices from the local SQLite database and lets the user
 * open one invoice, or send several selected ones, to collection. onCreate reads the launching
 * extras into fields, picks the sort order, runs one grouped query that fills listaFacturas and
 * the paid and unpaid running sums, then hands that list to the adapter and shows the sums. A row
 * tap opens either the invoice detail or the receipt screen, depending on parametro. The floating
 * button sends every selected invoice to the receipt screen. Each forward navigation and Back
 * finishes this activity.
 */
package com.garvinor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.ListaFacturasAdapter;
import com.garvinor.entidades.Facturas;
import com.garvinor.entidades.Usuario;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ConsultaFacturas  extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Used as the log tag, inside saved error messages, and as the "pantalla" value sent back to
     * MenuCobranzaActivity.
     */
    private static final String TAG = ConsultaFacturas.class.getSimpleName();

    DatabaseHelper conn;
    ListaFacturasAdapter adapter;

    RecyclerView recyclerViewFacturas;
    LinearLayoutManager mLayoutManager;
    /**
     * The adapter is built on this same list object. The row click handler and
     * NumeroDocumentoAnterior index into it directly.
     */
    ArrayList<Facturas> listaFacturas;

    /**
     * Keeps the SQL text of the last query run by consultarListaFacturas.
     */
    String rawQuery;

    //Variables globales de la clase
    String validacion_status = null;
    String fechaDesde = null;
    String fechaHasta = null;
    String CodCliente = null;
    String DescripcionCliente="";
    String rifCliente="";
    String pantalla="";
    /**
     * The Suma fields hold only the latest row's value. Consolidado (unpaid totals) and Pagada
     * (paid amounts) are running sums that consultarListaFacturas adds to and cargarConsolidado
     * and cargarPagadas display.
     */
    Double SumaConsolidado=0.0;
    Double Consolidado=0.0;
    Double SumaPagada=0.0;
    Double Pagada=0.0;
    Double SumaConsolidadoRetenciones=0.0;
    Double ConsolidadoRetenciones=0.0;
    Double SumaRetencionPagada=0.0;
    Double RetencionPagada=0.0;
    /**
     * onCreate fixes both the minimum and maximum fraction digits to two, so every amount shows
     * exactly two decimals.
     */
    NumberFormat Formatprecio= NumberFormat.getInstance(new Locale("es","VE"));
    String IDProfit_login_user = "";
    /**
     * Holds the pagada state of the row just above the one last tapped. NumeroDocumentoAnterior
     * sets it on each tap.
     */
    int pagada_doc_anterior = 1;
    TextView lblfechaDesde;
    TextView lblfechaHasta;
    TextView lblEstado;
    TextView lblConsolidado;
    TextView lblPagadas;
    /**
     * Static, so the static checkVisibilityFab can reach it. It points at the button of the most
     * recently created instance.
     */
    static FloatingActionButton fab;
    LinearLayout linearLayout_pagadas, linearLayout_consolidado;
    /**
     * Invoice numbers sent to DetalleReciboActivity under the "multi_num_factura" extra.
     */
    private ArrayList<String> documentos = new ArrayList<String>();
    private SearchView editsearch;

    String cod_empresa = "";
    String cod_sucursal = "";
    /**
     * Either empty or "cliente.descripcion ,". The trailing comma lets fecha_vencimiento follow as
     * the second sort key.
     */
    String sqlOrderBySQL = "";
    int paramOrderBySql= 0;
    int parametro = 0;


    /**
     * Starts true but is overwritten from preferences in cargarData2, and only when the intent has
     * extras. The adapter receives this value at construction.
     */
    boolean activeseleccionMultiple = true;
    //OBJETO USUARIO
    Usuario user = null;

    /**
     * onCreate hides both sum rows while this is false.
     */
    boolean desactivarLblSumatorias = false;
    /**
     * Invoice last tapped in the list. iniciarPantallaDetalleFactura reads it, so a tap must set
     * it first.
     */
    Facturas ped = null;

    /**
     * Default for tipo_doc, and saved as the collection document type before a single invoice
     * opens the receipt screen. The query separately hard-codes 'RCO' when deciding whether an
     * invoice is paid.
     */
    String cod_tipo_recibo_cobro = "RCO";
    String tipo_doc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. Views must exist before cargarData2 writes the labels.
        // cargarData2 must fill the filters and paramOrderBySql before validarParametrosSQL and
        // the query run. The query must fill the list and sums before the adapter and the sum
        // labels use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_facturas);

        // asignamos formato de moneda
        Formatprecio.setMaximumFractionDigits(2);
        Formatprecio.setMinimumFractionDigits(2);

        //Inicializando objetos
        lblfechaDesde = (TextView) findViewById(R.id.txt_fechaDesde);
        lblfechaHasta = (TextView) findViewById(R.id.txt_fechaHasta);
        lblEstado = (TextView) findViewById(R.id.txt_cliente);
        lblConsolidado = (TextView) findViewById(R.id.txt_consolidado);
        lblPagadas = (TextView) findViewById(R.id.txt_pagadas);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(this);
        linearLayout_pagadas = (LinearLayout) findViewById(R.id.linearlayout_pagadas);
        linearLayout_consolidado = (LinearLayout) findViewById(R.id.linearlayout_consolidado);
        recyclerViewFacturas = (RecyclerView) findViewById(R.id.recyclerFacturas);
        recyclerViewFacturas.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewFacturas.setLayoutManager(mLayoutManager);

        listaFacturas = new ArrayList<>();

        //Creando conexion a la BD sqlite
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        // Loads the company and branch codes from preferences into fields.
        cargardatosmultiempresa(this);
        //Inicializacion de variables globales
        cargarData2();
        validarParametrosSQL();
        consultarListaFacturas();
       //MOSTRANDO RESULTADOS
        adapter = new ListaFacturasAdapter(this,listaFacturas,activeseleccionMultiple);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's adapter position is used directly as the index into
                // listaFacturas.
                ped = listaFacturas.get(recyclerViewFacturas.getChildAdapterPosition(view));
                pagada_doc_anterior = NumeroDocumentoAnterior(ped.getnum_factura());
                // With parametro equal to param_cta_client_cobranza the tap only shows the invoice
                // detail. Any other value saves "RCO" as the collection type and goes straight to
                // the receipt screen for that one invoice.
                if(parametro == ObtenerDatos.param_cta_client_cobranza){
                    iniciarPantallaDetalleFactura();
                }else{
                    ObtenerDatos.saveValueTipoDocCobranzaGen(ConsultaFacturas.this, cod_tipo_recibo_cobro);
                    iniciarPantallaCobranza(ped.getnum_factura(),ped.getcod_cliente());
                }
            }
        });

        recyclerViewFacturas.setAdapter(adapter);
        editsearch = (SearchView)findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
        cargarConsolidado();
        cargarPagadas();

        // desactivarLblSumatorias stays false in this class, so both sum rows are hidden after
        // being filled.
        if(!desactivarLblSumatorias) {
            linearLayout_pagadas.setVisibility(View.GONE);
            linearLayout_consolidado.setVisibility(View.GONE);
        }

        if(adapter.getItemCount() == 0){
            Toast.makeText(ConsultaFacturas.this,"No hay datos disponibles",Toast.LENGTH_SHORT).show();
        }
        // Runs on each creation and empties the collection documents and temporary receipt values
        // stored in preferences.
        limpiarDocumentosCobranza();
    }//fin onCreate()

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering runs on every keystroke and is delegated entirely to the adapter.
        adapter.filter(newText);
        return false;
    }

    private void cargarData2(){

        try{
            // Without extras, every field keeps its initial value and the labels keep the layout's
            // text.
            Bundle bundle=getIntent().getExtras();

            if (bundle!=null){
                fechaDesde = bundle.getString("fechaDesde");

                // A missing or empty date is shown as "TODAS" and later means no bound on that
                // side.
                if(fechaDesde == null || fechaDesde.isEmpty() || fechaDesde == ""){
                    lblfechaDesde.setText("TODAS");
                }else{
                    lblfechaDesde.setText(fechaDesde);
                }

                // The key is "fechahasta" with a lowercase h. iniciarPantallaDetalleFactura sends
                // it under the same spelling.
                fechaHasta = bundle.getString("fechahasta");

                if(fechaHasta == null || fechaHasta.isEmpty() || fechaHasta == ""){
                    lblfechaHasta.setText("TODAS");
                }else{
                    lblfechaHasta.setText(fechaHasta);
                }

                CodCliente = bundle.getString("cod_cliente", "0");
                DescripcionCliente = bundle.getString("cliente");

                if(CodCliente.equals("0")){
                    lblEstado.setText("TODOS");
                }else{
                    lblEstado.setText(DescripcionCliente);
                }
                rifCliente = bundle.getString("rif_cliente", "");
                pantalla = bundle.getString("pantalla", "");

                paramOrderBySql = bundle.getInt("orderBySql", 0);

                activeseleccionMultiple = ObtenerDatos.getValueactivarSelectorMultipleCxCPreference(ConsultaFacturas.this);
                user = (Usuario) bundle.getSerializable("usuario");
                // Decides what a row tap does. See the click handler in onCreate.
                parametro = bundle.getInt("parametro", 0);
                // Defaults to the collection type "RCO" when the caller sends none.
                tipo_doc = bundle.getString("tipo_doc", cod_tipo_recibo_cobro);

            }
        }catch (NullPointerException e){

            // Both handlers log the error and store it through GuardaError, leaving later fields
            // at their defaults.
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultaFacturas.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e);

        }catch (Exception er){

            Log.e(TAG, er.getMessage());
            GuardaError.SaveErrores(ConsultaFacturas.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + er.toString(), er);

        }

    }



    private void consultarListaFacturas(){

        Facturas facturas;

        // The logged-in user's ID is bound to the last placeholder, so only that user's customers'
        // invoices are returned.
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(ConsultaFacturas.this);
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        String filtroFecha = "";
        String filtroCliente = "";
        String[] argsFecha = new String[0];
        String[] argsFiltro;

        // Both dates set: a between filter with two arguments, for example arguments [desde,
        // hasta].
        if( fechaDesde != null && fechaDesde != "" && !fechaDesde.isEmpty() && fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty() ){
            filtroFecha = " facturas_clientes.fecha_vencimiento between ? AND ? AND ";
            argsFecha = new String[]{fechaDesde, fechaHasta};
        }else{
            // Only one date set: a one-sided filter with one argument. With neither set,
            // filtroFecha stays empty and argsFecha stays an empty array.
            if(fechaDesde == null || fechaDesde == "" || fechaDesde.isEmpty()){
                if(fechaHasta != null && !fechaHasta.isEmpty()) {
                    filtroFecha = " facturas_clientes.fecha_vencimiento <= ? AND ";
                    argsFecha = new String[]{String.valueOf(fechaHasta)};
                }
            }
            if(fechaHasta == null || fechaHasta == "" || fechaHasta.isEmpty()){
                if(fechaDesde != null && !fechaDesde.isEmpty()){
                    filtroFecha = " facturas_clientes.fecha_vencimiento >= ? AND ";
                    argsFecha = new String[]{String.valueOf(fechaDesde)};
                }
            }
        }

        // con un cliente seleccionado solo se filtra por cliente; si no, por fecha
        if( CodCliente != null && CodCliente != "" && !CodCliente.isEmpty() && !CodCliente.equals("0") ){
            // Example: customer C1 selected gives the WHERE clause "cod_cliente = ? AND
            // cliente.cod_profit_user = ?" with arguments [C1, userID].
            filtroCliente = " facturas_clientes.cod_cliente = ? AND ";
            argsFiltro = new String[]{CodCliente};
        }else{
            filtroCliente = filtroFecha;
            argsFiltro = argsFecha;
        }

        // Argument order must match placeholder order: filter values first, then the user ID for
        // cliente.cod_profit_user, which comes after filtroCliente in the WHERE clause.
        ArrayList<String> args = new ArrayList<>(Arrays.asList(argsFiltro));
        args.add(String.valueOf(IDProfit_login_user));

        try {

            // The LEFT JOINs repeat an invoice once per linked receipt. GROUP BY idRemota folds
            // those rows back into one per invoice, with SUM adding the receipt amounts. pagada is
            // '1' when the invoice is tied to an RCO receipt. Each filter fragment ends in "AND "
            // so it chains onto the user condition.
            rawQuery = "SELECT " +
                    "facturas_clientes.idRemota, " +
                    "cliente.idRemota, " +
                    "cliente.descripcion, " +
                    "facturas_clientes.num_factura, " +
                    "facturas_clientes.fecha_vencimiento, " +
                    "facturas_clientes.monto_siniva, " +
                    "facturas_clientes.iva, " +
                    "facturas_clientes.total, " +
                    " CASE WHEN recibos_facturas.num_factura = facturas_clientes.num_factura AND reg_recibos.cod_tipodoc = 'RCO' THEN '1' ELSE '0' END AS pagada, " +
                    "SUM(reg_recibos.monto_recibo), " +
                    "facturas_clientes.cod_tipodoc, " +
                    "tipo_documento.desc_tipodoc, " +
                    "facturas_clientes.cod_moneda, " +
                    "moneda.nom_moneda, " +
                    "moneda.s_moneda, " +
                    "facturas_clientes.pend_reten " +
                    "FROM facturas_clientes " +
                    "INNER JOIN cliente ON facturas_clientes.cod_cliente = cliente.idRemota " +
                    "LEFT JOIN tipo_documento ON facturas_clientes.cod_tipodoc = tipo_documento.idRemota " +
                    "LEFT JOIN recibos_facturas ON facturas_clientes.num_factura = recibos_facturas.num_factura " +
                    "LEFT JOIN reg_recibos ON recibos_facturas.num_recibo = reg_recibos.num_recibo " +
                    "LEFT JOIN moneda ON facturas_clientes.cod_moneda = moneda.idRemota " +
                    "WHERE " + filtroCliente +
                    "cliente.cod_profit_user = ? " +
                    "GROUP BY facturas_clientes.idRemota " +
                    "ORDER BY "+ sqlOrderBySQL + "facturas_clientes.fecha_vencimiento";

            cursor = db.rawQuery(rawQuery, args.toArray(new String[0]));

            while (cursor.moveToNext()) {

                facturas = new Facturas();

                facturas.setid_factcliente(cursor.getString(0));
                facturas.setcod_cliente(cursor.getString(1));
                facturas.setDesc_cliente(cursor.getString(2));
                facturas.setnum_factura(cursor.getString(3));
                facturas.setfecha_vencimiento(cursor.getString(4));
                // Columns are read by position, so their order must match the SELECT list.
                double montosiniva = cursor.getDouble(5);
                double iva = cursor.getDouble(6);
                double total = cursor.getDouble(7);
                facturas.setmonto_siniva(montosiniva);
                facturas.setiva(iva);
                facturas.settotal(total);
                double montoPagado = cursor.getDouble(9);
                facturas.setMonto_pagado(montoPagado);

                // 2: pagada por completo
                int pagada = cursor.getInt(8);
                if(pagada == 1 && montoPagado >= total){
                    pagada = 2;
                }
                facturas.setPagada(pagada);

                // Uses the raw column rather than the adjusted pagada. Partly and fully paid
                // invoices both add their paid amount to Pagada, and only unlinked ones add their
                // total to Consolidado.
                if(cursor.getInt(8) == 0){
                    SumaConsolidado = cursor.getDouble(7);
                    Consolidado = Consolidado + SumaConsolidado;
                }else{
                    SumaPagada = cursor.getDouble(9);
                    Pagada = Pagada + SumaPagada;
                }

                facturas.setCodTipo_doc(cursor.getString(10));
                facturas.setTipo_doc(cursor.getString(11));
                facturas.setCodMoneda(cursor.getString(12));
                facturas.setNombMoneda(cursor.getString(13));
                facturas.setSimbMoneda(cursor.getString(14));
                facturas.setPendienteRetencion(cursor.getString(15));

                listaFacturas.add(facturas);

            }


        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException sQLe) {
            Log.e(TAG, sQLe.getMessage());
            Toast.makeText(ConsultaFacturas.this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            boolean guardarerror = GuardaError.SaveErrores(ConsultaFacturas.this, "Error al intentar cargar Lista de Facturas (" + TAG + "). " + sQLe.getMessage(), sQLe);
            if(!guardarerror){
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } catch(Exception e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(ConsultaFacturas.this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            boolean guardarerror = GuardaError.SaveErrores(ConsultaFacturas.this, "Error al intentar cargar Lista de Facturas (" + TAG + "). " + e.getMessage(), e);
            if(!guardarerror){
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } finally{

            // Closes the cursor whether the loop finished or threw. An empty result simply adds
            // nothing.
            if(cursor != null){
                cursor.close();
            }

        }

    }


    /**
     * A positive sum shows in red. Zero shows as formatted without a colour change. A negative sum
     * is only logged, and the label keeps its previous text.
     */
    private void cargarConsolidado() {

        try{

            if(Consolidado > 0){
                lblConsolidado.setText(Formatprecio.format(Consolidado));
                lblConsolidado.setTextColor(Color.rgb(255, 0, 0));
            }else if(Consolidado.doubleValue() == 0.0){
                lblConsolidado.setText(Formatprecio.format(Consolidado));
            }else{
                Log.i(TAG, Consolidado.toString());
            }


        }catch(NumberFormatException nfe){

            Log.e(TAG, "Error al intentar cargarConsolidado. "+nfe.toString());
            GuardaError.SaveErrores(ConsultaFacturas.this, "Error al intentar cargarConsolidado. " + nfe.toString(), nfe);

        }catch(Exception er){

            Log.e(TAG, "Error al intentar cargarConsolidado. "+er.toString());
            GuardaError.SaveErrores(ConsultaFacturas.this, "Error al intentar cargarConsolidado. " + er.toString(), er);

        }


    }


    /**
     * A positive sum shows in green. At zero the paid row is hidden as well.
     */
    private void cargarPagadas() {

        try{

            if(Pagada > 0){
                lblPagadas.setText(Formatprecio.format(Pagada));
                lblPagadas.setTextColor(getResources().getColor(R.color.md_green_500));
            }else if(Pagada.doubleValue() == 0.0){
                linearLayout_pagadas.setVisibility(View.GONE);
                lblPagadas.setText(Formatprecio.format(Pagada));
            }else{
                Log.i(TAG, Pagada.toString());
            }


        }catch(NumberFormatException nfe){

            Log.e(TAG, "Error al intentar cargarConsolidado. "+nfe.toString());
            GuardaError.SaveErrores(ConsultaFacturas.this, "Error al intentar cargarConsolidado. " + nfe.toString(), nfe);

        }catch(Exception er){

            Log.e(TAG, "Error al intentar cargarConsolidado. "+er.toString());
            GuardaError.SaveErrores(ConsultaFacturas.this, "Error al intentar cargarConsolidado. " + er.toString(), er);

        }

    }

    @Override
    public void onBackPressed() {

        // Chooses the Back target from the "pantalla" extra. An unrecognised or empty value falls
        // through to FiltroDFacturasVenc with the customer extras, so that filter screen can be
        // shown again.
        if(pantalla.equals("MenuCobranzaActivity")||pantalla.equals("DetalleFacturaActivity")){
            Intent intent= new Intent(this, MenuCobranzaActivity.class);
            Bundle bundle = new Bundle();
            startActivity(intent);
            finish();
        }else if(pantalla.equals("ClienteActivity")){

            // Both customer origins return to MenuCobranzaActivity with the customer code, this
            // screen's TAG and the user object.
            Intent intent= new Intent(this, MenuCobranzaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cod_cliente", CodCliente);
            bundle.putString("pantalla", TAG);
            bundle.putSerializable("usuario", user);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }else if(pantalla.equals("ConsultClientActivity")) {
            Intent intent= new Intent(this, MenuCobranzaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cod_cliente", CodCliente);
            bundle.putString("pantalla", TAG);
            bundle.putSerializable("usuario", user);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();

        }else{
            Intent intent= new Intent(this, FiltroDFacturasVenc.class);
            Bundle bundle = new Bundle();
            bundle.putString("cod_cliente", CodCliente);
            bundle.putString("cliente", DescripcionCliente);
            bundle.putString("rif_cliente", rifCliente);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Finds the first row with this number by linear search and returns the pagada of the row just
     * above it. Example: pagada values [2, 1, 0] and tapping the third row return 1. Returns 2
     * when the row is first or not found.
     */
    private int NumeroDocumentoAnterior(String numero) {

        int pagado = 2;

        try{
            for(int i=0; i<listaFacturas.size(); i++){

                if(listaFacturas.get(i).getnum_factura().equals(numero)){

                    if(i>0){
                        pagado = listaFacturas.get(i-1).getPagada();
                    }

                    break;
                }

            }

        }catch(Exception er){

            er.printStackTrace();
            GuardaError.SaveErrores(ConsultaFacturas.this, "Error al intentar consultar monto de retenciones en arreglo de retenciones pagadas (" + TAG + "). " + er.toString(), er);

        }

        return pagado;

    }

    @Override
    public void onClick(View v) {
        // Compares by reference, so only the stored floating button triggers collection.
        if(v == fab){
            AbrirCobranza();
        }
    }

    private void showToast(String message){
        Toast.makeText(ConsultaFacturas.this, message, Toast.LENGTH_SHORT).show();
    }



    /**
     * Relies on fab having been set by onCreate. A size of zero or less hides the button.
     */
    public static void checkVisibilityFab(int size) {

        if(size > 0){
            fab.setVisibility(View.VISIBLE);
        }else{
            fab.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the numbers of the selected invoices as an ArrayList extra. documentos is replaced with
     * a new list first, so numbers from earlier calls are not carried over. With nothing selected
     * it shows a message and stays on this screen.
     */
    private void AbrirCobranza() {

        try{

            documentos = new ArrayList<>();

            if(adapter.getSelected().size()>0){

                // Only invoice numbers are sent. CodCliente is sent as received, which may be "0"
                // when all customers were listed.
                for(int i=0; i < adapter.getSelected().size();i++){

                    String multi_num_factura = adapter.getSelected().get(i).getnum_factura();

                    documentos.add(adapter.getSelected().get(i).getnum_factura());

                }

                Intent intent= new Intent(ConsultaFacturas.this, DetalleReciboActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tipo_doc", tipo_doc);
                bundle.putString("cod_cliente", CodCliente);
                intent.putExtras(bundle);
                intent.putExtra("multi_num_factura", documentos);
                startActivity(intent);
                finish();

            }else{
                showToast("No Selection");
            }

        }catch(Exception er){

            // Errors here only show a toast and are not stored through GuardaError.
            Toast.makeText(ConsultaFacturas.this, "Ha ocurrido un error. Por favor intente de nuevo.", Toast.LENGTH_SHORT).show();

        }

    }

    private void limpiarDocumentosCobranza(){
        // Stores an empty list and empty temporary receipt number and note in preferences.
        documentos.clear();
        ObtenerDatos.saveDocumentosCobranzaGen(ConsultaFacturas.this, documentos);
        ObtenerDatos.saveValueNumReciboTMP(ConsultaFacturas.this, "");
        ObtenerDatos.saveValueObservacionCobranzaTMP(ConsultaFacturas.this, "");
    }


    private void cargardatosmultiempresa(Context context){
        //obtenemos los datos guardados en las preferencias
        String[] datos = ObtenerDatos.getValueDatosMultiEmpresaPreference(context);
        //agregamos los datos en las variables globales
        cod_empresa = datos[0];
        cod_sucursal = datos[1];
    }

    private void validarParametrosSQL() {
        // Only this value changes the sort to customer name first. Any other value sorts by due
        // date alone.
        if(paramOrderBySql == ObtenerDatos.paramOrderBySqlClienteDescripcion){
            sqlOrderBySQL = "cliente.descripcion ,";
        }

    }

    /**
     * Adds this invoice to documentos, which limpiarDocumentosCobranza emptied in onCreate. The
     * activity then finishes, so Back does not return to this screen.
     */
    private void iniciarPantallaCobranza(String num_factura, String cod_cliente)
    {
        try {
            Intent intent = new Intent(ConsultaFacturas.this, DetalleReciboActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("tipo_doc", tipo_doc);
            // Sends the tapped row's own customer code rather than CodCliente, so this also works
            // when all customers are listed.
            bundle.putString("cod_cliente", cod_cliente);
            bundle.putString("rif_cliente", rifCliente);
            intent.putExtras(bundle);

            documentos.add(num_factura);
            intent.putExtra("multi_num_factura", documentos);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(ConsultaFacturas.this, "Error al intentar abrir pantalla de Cobranza (" + TAG + "). " + e.getMessage(), e);
        }
    }



    private void iniciarPantallaDetalleFactura() {
        // Requires ped to have been set by a row tap. The current date filters are passed along.
        Intent intent = new Intent(getApplicationContext() , DetalleFacturaActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("pedido", ped);
        bundle.putSerializable("val_status", validacion_status);
        bundle.putString("num_factura", ped.getnum_factura());
        bundle.putString("fechaDesde", fechaDesde);
        bundle.putString("fechahasta", fechaHasta);
        // When all customers are listed ("0"), the tapped invoice's own customer code and name are
        // sent instead.
        if(!CodCliente.equals("0")) {
            bundle.putString("cod_cliente", CodCliente);
            bundle.putString("cliente", DescripcionCliente);
        }else{
            bundle.putString("cod_cliente", ped.getcod_cliente());
            bundle.putString("cliente", ped.getDesc_cliente());
        }
        //parametros
        bundle.putInt("parametro", parametro);

        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
