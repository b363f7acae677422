/*
 * Lists the current user's collection receipts from the local SQLite database and lets the user
 * open one. onCreate reads the company data, then the filter extras (dates and client), then
 * builds a parameterized query from those fields and fills listaReciboCobranza, which the adapter
 * shows and the search box filters. Tapping a row routes by document type: an RCO receipt first
 * loads its invoice numbers into documentos and opens the receipt detail, while a RAD receipt
 * opens the payment screen in read-only mode. The back key and the floating button leave for the
 * filter screen or the collection menu, finishing this screen.
 */
package com.garvinor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.ListaRegPagos2Adapter;
import com.garvinor.entidades.RecibosCobranza;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class ConsultaRecibosCobranzaActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    private static final String TAG = "ConsultaRecibosCobranzaActivity";
    FloatingActionButton fab;
    RecyclerView recyclerViewRegistroPago;
    /**
     * Filled once in onCreate; the click handler indexes into this list by adapter position, so it
     * must keep the order it was handed to the adapter in.
     */
    ArrayList<RecibosCobranza> listaReciboCobranza;
    ListaRegPagos2Adapter adapter;
    DatabaseHelper conn;
    TextView lblfechaDesde, lblfechaHasta, lblEstado;

    LinearLayoutManager mLayoutManager;

    String validacion_status = null;
    private SearchView editsearch;
    /**
     * A CodCliente of "0" means all clients, and ObtenerDatos.CodNuevoCliente marks a new client
     * whose data is read from preferences; neither value adds a client condition to the query.
     */
    String CodCliente = null, fechaDesde = null, fechaHasta = null,DescripcionCliente = "",rifCliente = "", IDProfit_login_user = "";

    /**
     * Holds the invoice numbers of the last RCO receipt tapped; cargarFacturasRecibos replaces it
     * on each call before it is sent on.
     */
    private ArrayList<String> documentos = new ArrayList<String>();
    /**
     * rawQuery keeps the last list query built by consultarListaRegistroPago;
     * cargarFacturasRecibos declares its own local with the same name.
     */
    String cod_empresa = "", cod_sucursal = "",rawQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_recibos_cobranza);

        lblfechaDesde = findViewById(R.id.txt_fechaDesde);
        lblfechaHasta = findViewById(R.id.txt_fechaHasta);
        lblEstado = findViewById(R.id.txt_estado);

        fab = findViewById(R.id.fab);
        // Inicializar recycle
        recyclerViewRegistroPago = findViewById(R.id.recyclerFacturas);
        recyclerViewRegistroPago.setHasFixedSize(true);

        // Obtener el Administrador de diseño
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewRegistroPago.setLayoutManager(mLayoutManager);

        // Inicializar lista
        listaReciboCobranza = new ArrayList<>();
        conn = DatabaseHelper.getInstance(this,"fuerzam.db",null, 10);

        cargardatosmultiempresa(ConsultaRecibosCobranzaActivity.this);

        // Must run before consultarListaRegistroPago, because the query reads fechaDesde,
        // fechaHasta and CodCliente set here; with those still null only the user condition would
        // apply.
        cargarData2();

        consultarListaRegistroPago();

        // Asignar el adaptador a la lista
        adapter = new ListaRegPagos2Adapter(this,listaReciboCobranza);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecibosCobranza registroPagos;
                try {
                    // The view's adapter position is used as the list index; a view without a
                    // position gives -1, get throws, and the generic catch below saves the error.
                    registroPagos = listaReciboCobranza.get(recyclerViewRegistroPago.getChildAdapterPosition(v));
                    // The type is saved for every tapped row before branching, including types
                    // that match neither branch and open nothing.
                    ObtenerDatos.saveValueTipoDocCobranzaGen(ConsultaRecibosCobranzaActivity.this,registroPagos.getTipoDoc());
                    //Datos de envio al detalle

                    if(registroPagos.getTipoDoc().equals("RCO")){//validacion va al detalle de Consulta registro de pagos
                        String num_recibo = registroPagos.getNumRecibo();

                        if(num_recibo == null){
                            Toast.makeText(ConsultaRecibosCobranzaActivity.this,"Error al intentar consultar num de recibo seleccionado.",Toast.LENGTH_SHORT).show();
                        }else{
                            //Busco facturas asociadas al recibo
                            boolean validacion = cargarFacturasRecibos(num_recibo);

                            // On false the screen stays as it is; cargarFacturasRecibos has
                            // already reported the failure, or said nothing on a SQLiteException.
                            if(validacion){
                                Intent i = new Intent(ConsultaRecibosCobranzaActivity.this, DetalleReciboActivity.class);
                                Bundle oBundle2 =new Bundle();
                                // The receipt's own client: the filter's may be "0" (all clients).
                                oBundle2.putString("cod_cliente", registroPagos.getCliente());
                                oBundle2.putString("num_recibo", num_recibo);
                                i.putExtras(oBundle2);
                                i.putExtra("multi_num_factura", documentos);
                                // The same invoice list travels as the multi_num_factura extra and
                                // is also stored through ObtenerDatos.
                                ObtenerDatos.saveDocumentosCobranzaGen(ConsultaRecibosCobranzaActivity.this, documentos);
                                startActivity(i);
                                // finish() closes this list, so the back stack does not return to
                                // it from the detail screen.
                                finish();
                            }
                        }
                    }else if(registroPagos.getTipoDoc().equals("RAD")){
                        String num_recibo = registroPagos.getNumRecibo();
                        if(num_recibo == null){
                            Toast.makeText(ConsultaRecibosCobranzaActivity.this,"Error al intentar consultar num de recibo seleccionado.",Toast.LENGTH_SHORT).show();
                        }else{
                            Intent i = new Intent(ConsultaRecibosCobranzaActivity.this, RegistrarPagoSimpleActivity.class);
                            Bundle oBundle2 =new Bundle();
                            oBundle2.putString("cod_cliente", registroPagos.getCliente());
                            oBundle2.putString("num_recibo", num_recibo);
                            // modo_consulta true opens the payment screen to show an existing RAD
                            // receipt; no invoice lookup is done for this type.
                            oBundle2.putBoolean("modo_consulta", true);
                            i.putExtras(oBundle2);
                            startActivity(i);
                            finish();
                        }
                    }

                }catch (NullPointerException e){
                    e.printStackTrace();
                    //Guardar error en la bd
                    GuardaError.SaveErrores(ConsultaRecibosCobranzaActivity.this,"Error al intentar cargar datos de recibo seleccionado. (" + TAG + "). " + e.toString(), e);
                }catch (Exception e){
                    e.printStackTrace();
                    //Guardar error en la bd
                    GuardaError.SaveErrores(ConsultaRecibosCobranzaActivity.this,"Error al intentar cargar datos de recibo seleccionado. (" + TAG + "). " + e.toString(), e);
                }
            }
        });
        recyclerViewRegistroPago.setAdapter(adapter);

        //Inicializacion del cuadro de busqueda
        editsearch =  findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);

        // Volver al menu de cobranza
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cargarPantallaRegistro();
            }
        });

        // Checked after the adapter is set, so the count also covers a list left empty by a query
        // error.
        if(adapter.getItemCount() == 0){
            Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke; returning false leaves the SearchView's default handling in
        // place.
        adapter.filter(newText);
        return false;
    }

    private void cargarPantallaRegistro(){

        Intent i = new Intent(getApplicationContext(), MenuCobranzaActivity.class);
        startActivity(i);
        finish();

    }

    private void cargarData2()
    {
        try{
            // Without extras every filter field stays null, the labels keep their layout text and
            // the query filters by user only.
            Bundle objetoParametros= this.getIntent().getExtras();
            if(objetoParametros!=null){

                // The empty-string default makes a missing key read as "" rather than null, which
                // the label and query checks treat as no date.
                fechaDesde = objetoParametros.getString("fechaDesde", "");

                if (!fechaDesde.isEmpty() && fechaDesde != "" && fechaDesde != null) {//fecha no esta vacia
                    // Only the label gets the Formatos conversion; fechaDesde keeps the raw value
                    // that the query compares with reg_recibos.fecha.
                    String fechaBD = Formatos.formatoFecha(ConsultaRecibosCobranzaActivity.this, fechaDesde, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);
                    lblfechaDesde.setText(fechaBD);
                }else{
                    lblfechaDesde.setText("TODAS");
                }

                // The key read here is "fechahasta", in a different case from "fechaDesde"; the
                // sender must use this exact spelling.
                fechaHasta= objetoParametros.getString("fechahasta", "");

                if(!fechaHasta.isEmpty() && fechaHasta != "" && fechaHasta != null){//fecha no esta vacia
                    String fechaBD = Formatos.formatoFecha(ConsultaRecibosCobranzaActivity.this,fechaHasta, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);
                    lblfechaHasta.setText(fechaBD);
                }else{
                    lblfechaHasta.setText("TODAS");
                }

                // Read without a default, so this can be null when the extra is absent.
                CodCliente =objetoParametros.getString("cod_cliente");

                DescripcionCliente =objetoParametros.getString("cliente");

                if("0".equals(CodCliente)){
                    lblEstado.setText("TODOS");
                }else{
                    lblEstado.setText(DescripcionCliente);
                }

                // For a new client, cargarDataClienteNuevo overwrites CodCliente,
                // DescripcionCliente and rifCliente from preferences; lblEstado was already set
                // from the extra's description.
                if(!CodCliente.equals("") &&  CodCliente.equals(ObtenerDatos.CodNuevoCliente)){
                    cargarDataClienteNuevo();
                }

            }

        }catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e);
        }catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Consulta la lista de recibos de cobranza registrados por el usuario
     */
    private void consultarListaRegistroPago(){
        SQLiteDatabase db = conn.getReadableDatabase();
        RecibosCobranza reciboCobranza = null;
        Cursor cursor = null;

        try {

            String username =ObtenerDatos.getValueCodUsuarioPreference(ConsultaRecibosCobranzaActivity.this);

            // Valores de los parametros de la consulta
            ArrayList<String> args = new ArrayList<>();

            //Filtro por fechas
            String AgregarFiltro = "";

            // Both dates give an inclusive BETWEEN; only one gives <= or >= on that date; neither
            // gives no date condition. Each fragment ends in AND, so the user condition always
            // closes the WHERE clause.
            if(fechaDesde != null && fechaDesde!= "" && !fechaDesde.isEmpty() && fechaHasta != null && fechaHasta!= "" && !fechaHasta.isEmpty()){
                AgregarFiltro = " reg_recibos.fecha between ? AND ? AND ";
                args.add(fechaDesde);
                args.add(fechaHasta);
            }else {
                // Verifica la fecha hasta
                if (fechaDesde == null || fechaDesde == "" || fechaDesde.isEmpty()) {
                    if (fechaHasta != null && !fechaHasta.isEmpty()) {
                        AgregarFiltro = " reg_recibos.fecha <= ? AND ";
                        args.add(fechaHasta);
                    }
                }

            // Verifica la fecha desde
                if (fechaHasta == null || fechaHasta == "" || fechaHasta.isEmpty()) {
                    if (fechaDesde != null && !fechaDesde.isEmpty()) {
                        AgregarFiltro = " reg_recibos.fecha >= ? AND ";
                        args.add(fechaDesde);
                    }
                }
            }

            String filtroCliente = "";
            // The client condition is added only for a real client code, skipping empty, "0" and
            // the new-client marker.
            if(!(CodCliente == null || CodCliente== "" ||  CodCliente.isEmpty()) && !CodCliente.equals("0") && !CodCliente.equals(ObtenerDatos.CodNuevoCliente)) {
                    filtroCliente = " reg_recibos.cod_cliente = ? AND ";
                    args.add(CodCliente);
            }

            // Arguments must follow placeholder order: dates, client, user. For example, with only
            // fechaHasta and a client set, the clause is fecha <= ? AND cod_cliente = ? AND
            // cod_usuario = ? and the arguments are fechaHasta, CodCliente and username.
            args.add(String.valueOf(username));

            // LEFT JOIN keeps receipts with no matching client or document type, and those columns
            // come back null. Column 4 is the client's idRemota, not reg_recibos.cod_client. Rows
            // sort newest date first, with _id breaking ties.
            rawQuery = "SELECT reg_recibos.idRemota, reg_recibos.num_recibo, reg_recibos.cod_tipodoc, tipo_documento.desc_tipodoc, " +
                    "cliente.idRemota, cliente.descripcion, reg_recibos.fecha, reg_recibos.observ_regrecibo, " +
                    "reg_recibos.monto_recibo "+
                    "FROM reg_recibos "+
                    "LEFT JOIN cliente ON reg_recibos.cod_cliente = cliente.idRemota "+
                    "LEFT JOIN tipo_documento ON reg_recibos.cod_tipodoc = tipo_documento.idRemota "+
                    "WHERE "+AgregarFiltro+filtroCliente+"reg_recibos.cod_usuario = ? ORDER BY reg_recibos.fecha DESC, reg_recibos._id DESC";

            cursor = db.rawQuery(rawQuery, args.toArray(new String[0]));

            while (cursor.moveToNext()) {
                reciboCobranza = new RecibosCobranza();
                reciboCobranza.setCodRecibo(cursor.getString(0));
                reciboCobranza.setNumRecibo(cursor.getString(1));
                reciboCobranza.setTipoDoc(cursor.getString(2));
                reciboCobranza.setDescTipoDoc(cursor.getString(3));
                reciboCobranza.setCliente(cursor.getString(4));
                reciboCobranza.setDesCliente(cursor.getString(5));
                reciboCobranza.setFecha(cursor.getString(6));
                reciboCobranza.setObservacion(cursor.getString(7));
                reciboCobranza.setMonto(cursor.getDouble(8));

                // Rows are appended to the existing list; it is loaded once per onCreate, so no
                // row is added twice.
                listaReciboCobranza.add(reciboCobranza);
            }

        }
        catch (SQLiteException e)
        {
            // SQLiteException is caught before SQLException because it is a subclass. This path
            // shows a toast, saves the error, and keeps whatever rows were already added.
            e.printStackTrace();
            Toast.makeText(ConsultaRecibosCobranzaActivity.this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(getApplicationContext(),"Error al intentar consultarListaRegistroPago. " + e.toString(), e);
        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(ConsultaRecibosCobranzaActivity.this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();

            boolean respuesta = GuardaError.SaveErrores(getApplicationContext(),"Error al intentar consultarListaRegistroPago. " + e.toString(), e);

            // SaveErrores reports whether the error was stored; a false result only gets a log
            // line.
            if(!respuesta){
                Log.e(TAG, "Error al intentar guardar datos del error");;
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(ConsultaRecibosCobranzaActivity.this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();

            boolean respuesta = GuardaError.SaveErrores(getApplicationContext(),"Error al intentar consultarListaRegistroPago. " + e.toString(), e);

            if(!respuesta){
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        }finally
        {
            // Closing in finally releases the cursor on success and on every catch path.
            if (cursor != null)
                cursor.close();
        }
    }

    @Override
    public void onBackPressed(){

        // Goes back to the filter screen with the current client, which may hold the new-client
        // values loaded from preferences, plus a Pantalla marker.
        Intent i = new Intent(ConsultaRecibosCobranzaActivity.this, FiltroDRegPagoActivity.class);
        Bundle oBundle2 =new Bundle();
        oBundle2.putString("Pantalla", "ConsultaRegPagoOtrosActivity");
        oBundle2.putString("cod_cliente", CodCliente);
        oBundle2.putString("cliente", DescripcionCliente);
        i.putExtras(oBundle2);

        startActivity(i);
        finish();
    }

    /**
     * Permite consultar las facturas asociadas al recibo
     */
    private boolean cargarFacturasRecibos(String num_recibo_seleccionado){

        SQLiteDatabase db = conn.getReadableDatabase();
        // A new list is created on each call, so invoices from a previously tapped receipt never
        // carry over into multi_num_factura, nor into the saved list the receipt screen reads first.
        documentos = new ArrayList<String>();

        Cursor cursor = null;

        try {

            // Grouping by invoice and receipt gives each invoice number once; two rows for the
            // same invoice on this receipt yield one entry.
            String rawQuery = "SELECT recibos_facturas.num_factura FROM recibos_facturas "+
                    "WHERE recibos_facturas.num_recibo = ? "+
                    "GROUP BY recibos_facturas.num_factura, recibos_facturas.num_recibo";

            cursor = db.rawQuery(rawQuery, new String[]{num_recibo_seleccionado});

            while (cursor.moveToNext()) {
                String num_factura = cursor.getString(0);

                documentos.add(num_factura);
            }

        }
        catch (SQLiteException e)
        {
            // This path returns false without a toast or a saved error, so the tap shows nothing.
            e.printStackTrace();
            return false;
        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error al consultar lista de facturas asociadas.", Toast.LENGTH_SHORT).show();
            //Guardar error en la bd
            GuardaError.SaveErrores(this,"Ha ocurrido un error al consultar lista de facturas asociadas. (" + TAG + "). " + e.toString(), e);
            return false;
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error al consultar lista de facturas asociadas.", Toast.LENGTH_SHORT).show();

            //Guardar error en la bd
            GuardaError.SaveErrores(this,"Ha ocurrido un error al consultar lista de facturas asociadas. (" + TAG + "). " + e.toString(), e);
            return false;
        }finally
        {
            if (cursor != null)
                cursor.close();
        }

        // True also when no invoice rows match; the detail then opens with an empty list.
        return true;
    }

    private void cargarDataClienteNuevo(){

        try {

            // Indices 0 to 2 are read as code, description and tax id; any exception is saved and
            // the fields keep their earlier values.
            String[] ClienteCobranza =ObtenerDatos.getValueClienteSelectCobranzaTMPPreference(ConsultaRecibosCobranzaActivity.this);

            CodCliente = ClienteCobranza[0];
            DescripcionCliente = ClienteCobranza[1];
            rifCliente = ClienteCobranza[2];

        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(ConsultaRecibosCobranzaActivity.this, "Error al intentar consultar cliente nuevo en Consulta Registro de Pagos cargarDataClienteNuevo (" + TAG + ") " + e.toString(), e);
        }
    }

    private void cargardatosmultiempresa(Context context){

        // Runs first in onCreate with no catch, so a failure reading indices 0 and 1 propagates
        // out of onCreate.
        String[] MultiEmpresa = ObtenerDatos.getValueDatosMultiEmpresaPreference(context);
        cod_empresa = MultiEmpresa[0];
        cod_sucursal = MultiEmpresa[1];

    }
}
