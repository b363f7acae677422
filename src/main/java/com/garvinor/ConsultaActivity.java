/*
 * Shows a searchable list of orders, or of budgets when budget mode is on. The rows come from the
 * local SQLite database and are filtered by the date range and status sent in the launching
 * Intent. During creation the activity loads the company name and a flag from the parametro table,
 * reads the incoming filters, and runs one of two list queries that fill the shared listaPedidos.
 * That list is then bound to ListaPedidosAdapter, and each row also gets a sync state from a
 * separate count query. Typing in the SearchView filters the adapter, tapping a row opens
 * StatusActivity with the same filters, and Back returns to FiltroDPedidosActivity.
 */
package com.garvinor;

import android.content.ContentResolver;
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

import com.garvinor.adaptadores.ListaPedidosAdapter;
import com.garvinor.entidades.Pedidos;
import com.garvinor.provider.ContractoFM;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements the SearchView listener so that text changes reach the adapter's filter. listaPedidos
 * is filled once in onCreate and is not reloaded anywhere in this class.
 */
public class ConsultaActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    ListaPedidosAdapter adapter;
    RecyclerView recyclerViewPedidos;
    /**
     * Shared result list: one of the two query methods fills it, the adapter receives it, and the
     * click handler reads it by position.
     */
    ArrayList<Pedidos> listaPedidos;
    /**
     * cargarData2 copies these filter values from the launching Intent. When no extras arrive they
     * stay null, and the query builders then add no date or status condition. They are forwarded
     * unchanged to StatusActivity, and a CodEstado of "0" means all states.
     */
    String validacion_status = null, fechaDesde = null, fechaHasta = null, CodEstado = null, DescripcionEstado = "";
    private SearchView editsearch;
    DatabaseHelper conn;
    ContentResolver resolver;
    LinearLayoutManager mLayoutManager;
    /**
     * Comes from the parametro row with idRemota 36 and is passed to the adapter constructor, so
     * it must be loaded before the adapter is built.
     */
    boolean cfgManejoPDolares = false;
    /**
     * cod_empresa and desc_empresa decide the company label. rawQuery holds the last list SQL
     * built by either query method.
     */
    String cod_empresa = "", cod_sucursal = "", desc_empresa = "", desc_sucursal = "", rawQuery;
    /**
     * cargarData2 reads this from preferences. When true, onCreate runs the budget query and
     * changes the title instead of running the order query.
     */
    boolean modo_presupuesto = false;
    /**
     * The login user id is read from preferences again at the start of each list query and is
     * bound as the last SQL argument.
     */
    String IDLogin_user = "";
    TextView lblfechaDesde, lblfechaHasta, lblEstado, campoDescEmpresa;


    private final static String TAG = "ConsultaActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta);

        lblfechaDesde = (TextView) findViewById(R.id.txt_fechaDesde);
        lblfechaHasta = (TextView) findViewById(R.id.txt_fechaHasta);
        lblEstado = (TextView) findViewById(R.id.txt_estado);
        campoDescEmpresa = (TextView) findViewById(R.id.txt_desc_empresa);

        recyclerViewPedidos = (RecyclerView) findViewById(R.id.recyclerPedidos);
        // Item changes do not alter the RecyclerView's own size, so it can skip remeasuring itself
        // when the adapter's data changes.
        recyclerViewPedidos.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewPedidos.setLayoutManager(mLayoutManager);

        // SQLite
        listaPedidos = new ArrayList<>();
        // Shared helper instance for the local database file. Every query in this class reads
        // through it, while vaciarDataTMP goes through the ContentResolver instead.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        resolver = getContentResolver();

        // The company code and description must be loaded before the label check below, which
        // shows "Todas" when either one is empty.
        cargardatosmultiempresa(this);
        cargarnombremultiempresa(this);

        // Order matters here. The flag must exist before the adapter is created, and cargarData2
        // must set the dates, status and budget mode before the list query runs.
        cargarparametros();
        cargarData2();

        if(cod_empresa.equals("")  || desc_empresa.equals("")  ){
            campoDescEmpresa.setText("Todas");
        }else{
            campoDescEmpresa.setText(desc_empresa);
        }

        // Exactly one query fills listaPedidos. Budget mode also changes the screen title.
        if (!modo_presupuesto) {
            consultarListaPedidos();
        } else {
            consultarListaPresupuesto();

            setTitle("Consulta de Presupuestos");
        }

        adapter = new ListaPedidosAdapter(this, listaPedidos, cfgManejoPDolares);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Looks up the tapped item in the shared list using the view's adapter position.
                Pedidos pedidos = listaPedidos.get(recyclerViewPedidos.getChildAdapterPosition(view));

                // Forwards the filter values this activity received, using the same keys
                // cargarData2 reads, including the lowercase fechahasta. finish() removes this
                // list from the back stack.
                Intent intent = new Intent(getApplicationContext(), StatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pedido", pedidos);
                bundle.putSerializable("val_status", validacion_status);
                bundle.putString("fechaDesde", fechaDesde);
                bundle.putString("fechahasta",fechaHasta);
                bundle.putString("cod_estado", CodEstado);
                bundle.putString("estado",DescripcionEstado);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();

            }
        });

        recyclerViewPedidos.setAdapter(adapter);

        editsearch = (SearchView) findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);

        // Checked only once, after loading. An empty result, including one left empty by a caught
        // query error, just shows a short toast.
        if (adapter.getItemCount() == 0) {
            Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
        }

        //Limpiar datos guardados TMP
        vaciarDataTMP();

    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false on submit keeps the SearchView's default handling. All filtering happens
        // as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Every change re-filters the adapter with the full current text, including an empty
        // string when the box is cleared.
        adapter.filter(newText);

        return false;
    }


    /**
     * Sets cfgManejoPDolares to true only when the parametro row with idRemota 36 has activosino
     * equal to 1. With no matching row the flag keeps its default false, and if several rows
     * match, the last one read decides.
     */
    public void cargarparametros() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;


        // The code reads columns by position: index 1 is activosino and index 3 is idRemota.
        String sql_cfg = "SELECT des_parametro,activosino,valor,idRemota FROM parametro WHERE idRemota = '" + 36 + "' ";

        try {

            cursor = db.rawQuery(sql_cfg, null);

            while (cursor.moveToNext()) {

                // Checks idRemota again on the Java side before using activosino.
                if (cursor.getInt(3) == 36) {
                    if (cursor.getInt(1) == 1) {
                        cfgManejoPDolares = true;
                    } else {
                        cfgManejoPDolares = false;
                    }
                }
            }


        } catch (SQLiteException e) {
            // SQLiteException is a subclass of android.database.SQLException, so it must be caught
            // first. It is only printed, while other failures are logged and saved through
            // GuardaError. In every case the flag keeps whatever value it already had.
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros (" + TAG + "). " + e.toString(),e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar parámetros (" + TAG + "). " + e.toString(),e);
        } finally {
            // Closing in finally releases the cursor on both success and failure.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Copies the filters from the Intent extras into fields and labels, then reads budget mode
     * from preferences.
     */
    private void cargarData2() {

        try {
            Bundle bundle = this.getIntent().getExtras();

            if (bundle != null) {

                // Both date keys must be present, because a missing key returns null and isEmpty
                // then throws. In that case the rest of this method is skipped and
                // modo_presupuesto stays false. A non-empty date is converted from the SQL format
                // to the user format for display only; the field keeps the SQL form that the
                // queries use.
                fechaDesde = bundle.getString("fechaDesde");
                if (!fechaDesde.isEmpty() && fechaDesde != "") {
                    String formatoFecha = "";
                    formatoFecha = Formatos.formatoFecha(this, fechaDesde, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);
                    lblfechaDesde.setText(formatoFecha);
                }else{
                    // An empty date means no bound on that side, shown as "TODAS".
                    lblfechaDesde.setText("TODAS");
                }

                fechaHasta = bundle.getString("fechahasta");
                if (!fechaHasta.isEmpty() && fechaHasta != "") {
                    String formatoFecha = "";
                    formatoFecha = Formatos.formatoFecha(this, fechaHasta, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);
                    lblfechaHasta.setText(formatoFecha);
                }else{
                    lblfechaHasta.setText("TODAS");
                }

                CodEstado = bundle.getString("cod_estado");
                DescripcionEstado = bundle.getString("estado");

                if("0".equals(CodEstado)){
                    lblEstado.setText("TODOS");
                }else{
                    lblEstado.setText(DescripcionEstado);
                }
            }
                //verifica si el Modo Presupuesto esta activado
                modo_presupuesto = ObtenerDatos.getValuePresupuestoSelectPreference(this);
        }catch (NullPointerException ex){
            // Both handlers only log and save the error. Fields parsed before the failure keep
            // their values.
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos Iniciales enviados. ("+TAG+"). "+ex.toString(),ex);
        }catch (Exception ex){
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos Iniciales enviados. ("+TAG+"). "+ex.toString(),ex);
        }
    }

    /**
     * Builds an optional WHERE prefix and its argument array, then checks the user's type. It runs
     * the order list query and appends one Pedidos per row to listaPedidos.
     */
    private void consultarListaPedidos() {

        IDLogin_user = ObtenerDatos.getValueIDLoginUserPreference(this);

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null, cursor1 = null;
        String condicion = "";
        // valores que acompañan a la condicion
        String[] argsCondicion = new String[0];
        boolean usr_select=false;

        try {
            // There are four date cases. Both dates set gives a between range, only fechaHasta
            // gives an upper bound, only fechaDesde gives a lower bound, and neither leaves
            // condicion empty. Each fragment ends in AND because the user-id test is always
            // appended after it.
            if(fechaDesde != null && fechaDesde != ""  && !fechaDesde.isEmpty()
               && fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty() ){

                condicion = " pedido.fecha between ? AND ? AND ";
                argsCondicion = new String[]{fechaDesde, fechaHasta};
            }else{
                if(fechaDesde == null || fechaDesde == "" || fechaDesde.isEmpty()){
                    if((fechaHasta != null && !fechaHasta.isEmpty())){
                        condicion = " pedido.fecha <= ? AND ";
                        argsCondicion = new String[]{String.valueOf(fechaHasta)};
                    }
                }
                if(fechaHasta == null || fechaHasta == "" || fechaHasta.isEmpty()){
                    if((fechaDesde != null && !fechaDesde.isEmpty())){
                        condicion = " pedido.fecha >= ? AND ";
                        argsCondicion = new String[]{String.valueOf(fechaDesde)};
                    }
                }
            }

            // Appends the status filter after any date filter and grows the argument array by one,
            // so values stay in placeholder order. Example: with only fechaHasta set and CodEstado
            // "3", condicion ends up with "pedido.fecha <= ?" and "pedido.cod_estatus = ?", and
            // args are [fechaHasta, "3"]. The user id is added last further down.
            if (CodEstado != null && CodEstado != "" && !CodEstado.isEmpty() && !CodEstado.equals("0") ){
                condicion += " pedido.cod_estatus = ? AND ";
                argsCondicion = Arrays.copyOf(argsCondicion, argsCondicion.length + 1);
                argsCondicion[argsCondicion.length - 1] = CodEstado;
            }

            // Looks up the logged-in user's row.
            String sql_pedidos  = "SELECT * FROM usuario WHERE usuario.idRemota = ?";

            cursor1 = db.rawQuery(sql_pedidos, new String[]{String.valueOf(IDLogin_user)});

            // If no user row exists, usr_select stays false and the filtered query runs. If the
            // row's second column is "2", the unfiltered query is chosen.
            if(cursor1.moveToFirst()){
                if(cursor1.getString(1).equals("2")){
                    usr_select = true;
                }
            }

            String[] argumentos = null;

            // For this user type the query has no WHERE clause and argumentos stays null. The
            // date, status and user conditions built above are not applied, so every order in the
            // joined tables is listed.
            if(usr_select){
                // The INNER JOINs leave out any order whose client, status, user or payment-type
                // row is missing. The loop below reads columns by index, so the select order must
                // stay as written.
                rawQuery = "SELECT pedido.codigo, cliente.idRemota, cliente.descripcion, cliente.rif, pedido.fecha, " +
                        "pedido.total_pedido, pedido.totalfull_pedido, estatus_pedido.idRemota, estatus_pedido.nombre, " +
                        "usuario.idRemota AS usuario, pedido.idRemota, pedido.hora, pedido.comentario, " +
                        "tipo_pago.descripcion, tipo_pago.descuento" +
                        " FROM pedido INNER JOIN cliente ON pedido.cod_cliente = cliente.idRemota" +
                        " INNER JOIN estatus_pedido ON pedido.cod_estatus = estatus_pedido.idRemota" +
                        " INNER JOIN usuario ON pedido.cod_usuario = usuario.idRemota" +
                        " INNER JOIN tipo_pago ON pedido.cod_tipo_pago = tipo_pago.idRemota" +
                        " ORDER BY pedido.codigo DESC, pedido.fecha DESC, pedido.hora DESC";
            }else{
                rawQuery = "SELECT pedido.codigo, cliente.idRemota, cliente.descripcion, cliente.rif, pedido.fecha, " +
                        "pedido.total_pedido, pedido.totalfull_pedido, estatus_pedido.idRemota, estatus_pedido.nombre, " +
                        "usuario.idRemota AS usuario, pedido.idRemota, pedido.hora, pedido.comentario, " +
                        "tipo_pago.descripcion, tipo_pago.descuento" +
                        " FROM pedido INNER JOIN cliente ON pedido.cod_cliente = cliente.idRemota" +
                        " INNER JOIN estatus_pedido ON pedido.cod_estatus = estatus_pedido.idRemota" +
                        " INNER JOIN usuario ON pedido.cod_usuario = usuario.idRemota" +
                        " INNER JOIN tipo_pago ON pedido.cod_tipo_pago = tipo_pago.idRemota" +
                        " WHERE " + condicion + "usuario.idRemota = ?" +
                        " ORDER BY pedido.codigo DESC, pedido.fecha DESC, pedido.hora DESC";

                // Adds the user id after the condition arguments to match the final placeholder in
                // the WHERE clause. Example: args [fechaHasta, "3"] become [fechaHasta, "3", user
                // id].
                argumentos = new String[argsCondicion.length + 1];
                System.arraycopy(argsCondicion, 0, argumentos, 0, argsCondicion.length);
                argumentos[argsCondicion.length] = String.valueOf(IDLogin_user);
            }

            cursor = db.rawQuery(rawQuery, argumentos);

            while (cursor.moveToNext()) {
                Pedidos pedidos = new Pedidos();

                // determinaEstadoSync runs one extra query for each row while this cursor is still
                // open.
                String codigo = cursor.getString(0);
                pedidos.setCodPedido(codigo); //codigo de pedido
                pedidos.setEstado_sync(determinaEstadoSync(codigo));// determinar estado sync
                pedidos.setCodClientePedido(cursor.getString(1)); //id remota de cliente
                pedidos.setClientePedido(cursor.getString(2)); //razon social cliente
                pedidos.setRifclientePedido(cursor.getString(3)); //rif cliente
                pedidos.setFechaPedido(cursor.getString(4)); //fecha de pedido
                pedidos.setHoraPedido(cursor.getString(11)); //hora de pedido

                // precioDescuento is derived as totalfull minus total. For example, 120.0 and
                // 100.0 give 20.0.
                double total_pedido = cursor.getDouble(5);
                double totalfull_pedido = cursor.getDouble(6);

                pedidos.setTotalPedido(total_pedido); //total del pedido
                pedidos.setTotalfullPedido(totalfull_pedido); //totalfull del pedido
                pedidos.setStatusPedido(cursor.getInt(7)); //id remota de estado
                pedidos.setNamestatusPedido(cursor.getString(8)); //nombre de estatus pedido
                pedidos.setIdremota(cursor.getString(10)); // id remota de pedido
                pedidos.setNameDescuento(cursor.getString(13));
                pedidos.setDescuento(cursor.getString(14));
                pedidos.setPrecioDescuento(totalfull_pedido-total_pedido);
                pedidos.setObservacion(cursor.getString(12));

                listaPedidos.add(pedidos);
            }


        } catch (SQLiteException ex) {
            // SQLite errors only print a trace, with no toast. Other SQLException types also warn
            // the user, and any other exception is only logged and saved. Rows added before a
            // failure stay in the list and are shown.
            ex.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Pedidos. ("+TAG+"). " +ex.toString(), ex);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Pedidos. ("+TAG+"). " +ex.toString(), ex);
        } finally {
            // Both cursors are closed here, including the one from the user lookup.
            if (cursor != null) {
                cursor.close();
            }
            if (cursor1 != null) {
                cursor1.close();
            }
        }
    }

    /**
     * Works like consultarListaPedidos but for budgets, and there is no user-type check, so the
     * user-id condition is always applied. Clients are joined through rif to ncliente, and the
     * status comes from cod_estppto against the same estatus_pedido table.
     */
    private void consultarListaPresupuesto() {

        IDLogin_user = ObtenerDatos.getValueIDLoginUserPreference(this);

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        String condicion = "";
        // valores que acompañan a la condicion
        String[] argsCondicion = new String[0];

        try {
            if(fechaDesde != null && fechaDesde != ""  && !fechaDesde.isEmpty()
                    && fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty() ){

                // Uses the same date cases and trailing AND as the order query, applied to
                // presupuesto.fecha.
                condicion = " presupuesto.fecha between ? AND ? AND ";
                argsCondicion = new String[]{fechaDesde, fechaHasta};
            }else{
                if(fechaDesde == null || fechaDesde == "" || fechaDesde.isEmpty()){
                    if((fechaHasta != null && !fechaHasta.isEmpty())){
                        condicion = " presupuesto.fecha <= ? AND ";
                        argsCondicion = new String[]{String.valueOf(fechaHasta)};
                    }
                }
                if(fechaHasta == null || fechaHasta == "" || fechaHasta.isEmpty()){
                    if((fechaDesde != null && !fechaDesde.isEmpty())){
                        condicion = " presupuesto.fecha >= ? AND ";
                        argsCondicion = new String[]{String.valueOf(fechaDesde)};
                    }
                }
            }

            if (CodEstado != null && CodEstado != "" && !CodEstado.isEmpty() && !CodEstado.equals("0") ){
                // Adds the status condition on cod_estppto and grows the argument array by one, in
                // the same order as its placeholder.
                condicion += " presupuesto.cod_estppto = ? AND ";
                argsCondicion = Arrays.copyOf(argsCondicion, argsCondicion.length + 1);
                argsCondicion[argsCondicion.length - 1] = CodEstado;
            }

            // SQL para presupuesto
            rawQuery = "SELECT presupuesto.cod_ppto, ncliente.idRemota, ncliente.nomcliente, ncliente.rifcliente, " +
                    "presupuesto.fecha, presupuesto.total_pedido, presupuesto.totalfull_pedido, " +
                    "estatus_pedido.idRemota, estatus_pedido.nombre, usuario.idRemota AS usuario, " +
                    "presupuesto.idRemota, presupuesto.hora, presupuesto.observ_ppto, " +
                    "tipo_pago.descripcion, tipo_pago.descuento" +
                    " FROM presupuesto INNER JOIN ncliente ON presupuesto.rif = ncliente.rifcliente" +
                    " INNER JOIN estatus_pedido ON presupuesto.cod_estppto = estatus_pedido.idRemota" +
                    " INNER JOIN usuario ON presupuesto.cod_usuario = usuario.idRemota" +
                    " INNER JOIN tipo_pago ON presupuesto.cod_tipo_pago = tipo_pago.idRemota" +
                    " WHERE " + condicion + "usuario.idRemota = ?" +
                    " ORDER BY presupuesto.cod_ppto DESC, presupuesto.fecha DESC, presupuesto.hora DESC";

            // The array always has at least one slot, for the user id, even when no filter is set.
            String[] argumentos = new String[argsCondicion.length + 1];
            System.arraycopy(argsCondicion, 0, argumentos, 0, argsCondicion.length);
            argumentos[argsCondicion.length] = String.valueOf(IDLogin_user);

            cursor = db.rawQuery(rawQuery, argumentos);

            while (cursor.moveToNext()) {
                Pedidos pedidos = new Pedidos();

                String codigo = cursor.getString(0);
                pedidos.setCodPedido(codigo); //codigo de pedido
                // The sync state is looked up by the budget's cod_ppto, which is the column the
                // helper filters on.
                pedidos.setEstado_sync(determinaEstadoSyncPresupuesto(codigo));// determinar estado sync
                pedidos.setCodClientePedido(cursor.getString(1)); //id remota de cliente
                pedidos.setClientePedido(cursor.getString(2)); //razon social cliente
                pedidos.setRifclientePedido(cursor.getString(3)); //rif cliente
                pedidos.setFechaPedido(cursor.getString(4)); //fecha de pedido
                pedidos.setHoraPedido(cursor.getString(11)); //hora de pedido

                double total_pedido = cursor.getDouble(5);
                double totalfull_pedido = cursor.getDouble(6);

                pedidos.setTotalPedido(total_pedido); //total del pedido
                pedidos.setTotalfullPedido(totalfull_pedido); //totalfull del pedido
                pedidos.setStatusPedido(cursor.getInt(7)); //id remota de estado
                pedidos.setNamestatusPedido(cursor.getString(8)); //nombre de estatus pedido
                pedidos.setIdremota(cursor.getString(10)); // id remota de pedido
                pedidos.setNameDescuento(cursor.getString(13));
                pedidos.setDescuento(cursor.getString(14));
                // The same derived difference as for orders. A budget with equal totals gets 0.0.
                pedidos.setPrecioDescuento(totalfull_pedido-total_pedido);
                pedidos.setObservacion(cursor.getString(12));

                listaPedidos.add(pedidos);
            }


        } catch (SQLiteException ex) {
            // Same handling as the order query: SQLite errors are only printed, and rows read
            // before a failure stay in the list.
            ex.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Presupuestos. ("+TAG+"). " +ex.toString(), ex);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Presupuestos. ("+TAG+"). " +ex.toString(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // CLEAR_TOP with SINGLE_TOP returns to an existing FiltroDPedidosActivity in the task and
        // removes the activities above it. If that instance is on top, it is reused instead of a
        // new one being created. finish() also closes this screen.
        Intent intent = new Intent(getBaseContext(),FiltroDPedidosActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the value of a COUNT query: the number of pedido rows whose idRemota equals the
     * given code, whose cod_estatus is '1', and whose num_items equals the count of
     * articulo_pedido rows that point at that pedido's codigo. It is 0 when no row qualifies or
     * the query fails, and the caller stores the result as the row's sync state.
     */
    private int determinaEstadoSync(String codPedido) {

        int estadoSync = 0;

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor c = null;

        String consulta1 = "SELECT COUNT(*) AS sync  FROM pedido WHERE pedido.idRemota = ? "
                +"AND pedido.cod_estatus = '1' "
                +"AND pedido.num_items = (SELECT COUNT(*) FROM articulo_pedido "
                +"WHERE articulo_pedido.cod_pedido = pedido.codigo)";

        try {
            c = db.rawQuery(consulta1, new String[]{String.valueOf(codPedido)});

            // COUNT(*) always yields a single row, so the loop reads it once.
            while(c.moveToNext()){
                estadoSync = c.getInt(0);
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Estado Sync Pedido ("+codPedido+")("+TAG+"). "+ex.toString(), ex);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Estado Sync Pedido ("+codPedido+")("+TAG+"). "+ex.toString(), ex);
        } finally {
            if(c != null){
                c.close();
            }
        }

        return estadoSync;
    }

    /**
     * Does the same count for a budget. cod_ppto must match, cod_estppto must be '1', and
     * num_items must equal the number of art_presupuesto lines for that budget. It returns 0 when
     * nothing matches or on error.
     */
    private int determinaEstadoSyncPresupuesto(String codPpto) {

        int estadoSync = 0;

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor c = null;

        String consulta1 = "SELECT COUNT(*) AS sync  FROM presupuesto WHERE presupuesto.cod_ppto = ? "
                +"AND presupuesto.cod_estppto = '1' "
                +"AND presupuesto.num_items = (SELECT COUNT(*) FROM art_presupuesto "
                +"WHERE art_presupuesto.cod_ppto = presupuesto.cod_ppto)";

        try {
            c = db.rawQuery(consulta1, new String[]{String.valueOf(codPpto)});

            while(c.moveToNext()){
                estadoSync = c.getInt(0);
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Estado Sync Presupuesto ("+codPpto+")("+TAG+"). "+ex.toString(), ex);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Estado Sync Presupuesto ("+codPpto+")("+TAG+"). "+ex.toString(), ex);
        } finally {
            if(c != null){
                c.close();
            }
        }

        return estadoSync;
    }

    private void cargardatosmultiempresa(Context context) {
        // The preference array must have at least two entries: the company code first and the
        // branch code second.
        String[] datos = ObtenerDatos.getValueDatosMultiEmpresaPreference(context);
        cod_empresa = datos[0];
        cod_sucursal = datos[1];
    }

    private void cargarnombremultiempresa(Context context) {
        // The description array follows the same two-entry layout as the code array: company
        // first, then branch.
        String[] nombre = ObtenerDatos.getValueNombMultiEmpresaPreference(context);
        desc_empresa = nombre[0];
        desc_sucursal = nombre[1];
    }

    //Eliminar data temporal de imagenes
    private boolean vaciarDataTMP(){

        // Stays true unless one of the handlers runs. onCreate ignores the result.
        boolean val=true;

        try {

            //Eliminar imagenes de TMP
            resolver.delete(ContractoFM.generarContentURI("tmp_imgupload"), null, null);
            // The delete above passes no selection or arguments for the tmp_imgupload URI. This
            // call then tells every observer registered on that URI that its data changed.
            resolver.notifyChange(ContractoFM.generarContentURI("tmp_imgupload"), null);

        } catch (SQLiteException ex) {
            // Every failure only sets the result to false and is reported. The activity keeps
            // running in either case.
            val = false;
            ex.printStackTrace();
        } catch (SQLException ex) {
            val=false;
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar vaciar data de las tablas TMP Imagenes (" + TAG + "). " + ex.toString(), ex);
        } catch (Exception ex) {
            val=false;
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar vaciar data de las tablas TMP Imagenes (" + TAG + "). " + ex.toString(), ex);

        }

        return val;
    }


}
