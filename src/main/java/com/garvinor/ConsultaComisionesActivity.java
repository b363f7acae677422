/*
 * Lists the logged-in user's commissions in a searchable list, narrowed by a date range and a
 * status received from the launching screen. onCreate first reads those extras through
 * cargarData2, which fills the header labels and the filter fields. It then calls
 * consultarListaPedidos, which builds and runs a joined SQLite query and fills listaComisiones
 * before the adapter is created over that list. Tapping a row opens DetalleComisionActivity with
 * the chosen commission and the current filter values. Back returns to FiltroDComisionesActivity,
 * and search text is passed to the adapter's filter on every change.
 */
package com.garvinor;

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

import com.garvinor.adaptadores.ListaComisionesAdapter;
import com.garvinor.entidades.Comisiones;
import com.garvinor.entidades.Pedidos;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The activity is its own SearchView listener, so every text change in the search box reaches
 * onQueryTextChange.
 */
public class ConsultaComisionesActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private static final String TAG = ConsultaComisionesActivity.class.getSimpleName();
    RecyclerView recyclerViewPedidos;
    DatabaseHelper conn;
    /**
     * Filled once by consultarListaPedidos. The adapter wraps this list, and the click handler
     * reads from it by adapter position.
     */
    ArrayList<Comisiones> listaComisiones;

    LinearLayoutManager mLayoutManager;
    TextView lblfechaDesde;
    TextView lblfechaHasta;
    TextView lblEstado;

    private SearchView editsearch;

    ListaComisionesAdapter adapter;
    String validacion_status=null;

    /**
     * The three filter values come from the intent extras; a null or empty value means no
     * restriction on that field.
     */
    String fechaDesde=null ;
    String fechaHasta=null;
    String CodEstado=null;
    String DescripcionEstado="";
    String IDLogin_user = "";
    /**
     * Holds whichever of the two SQL statements consultarListaPedidos picked for the current
     * filters.
     */
    String rawQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_comisiones);

        lblfechaDesde = (TextView) findViewById(R.id.txt_fechaDesde);
        lblfechaHasta = (TextView) findViewById(R.id.txt_fechaHasta);
        lblEstado = (TextView) findViewById(R.id.txt_estado);

        recyclerViewPedidos = (RecyclerView) findViewById(R.id.recyclerPedidos);

        recyclerViewPedidos.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);

        recyclerViewPedidos.setLayoutManager(mLayoutManager);

        listaComisiones = new ArrayList<>();
        // Shared helper instance opened on the fuerzam.db file with schema version 10.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);

        // Order matters: the query below reads fechaDesde, fechaHasta and CodEstado, which are set
        // only by cargarData2.
        cargarData2();

        consultarListaPedidos();

        // The adapter is built after the list is filled, so the empty check at the end of onCreate
        // sees the query's result count.
        adapter = new ListaComisionesAdapter(listaComisiones);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The clicked view's adapter position is used as an index into listaComisiones.
                Comisiones comision=listaComisiones.get(recyclerViewPedidos.getChildAdapterPosition(view));
                String cod_solicitud= listaComisiones.get(recyclerViewPedidos.getChildAdapterPosition(view)).getCodComision();
                try
                {
                    Intent intent = new Intent(getApplicationContext(), DetalleComisionActivity.class);
                    Bundle bundle = new Bundle();

                    // The filter values travel with the commission so the next screen receives the
                    // same date range and status.
                    bundle.putSerializable("comision",comision );
                    bundle.putString("cod_solicitud",cod_solicitud);
                    bundle.putString("fechaDesde",fechaDesde);
                    bundle.putString("fechahasta",fechaHasta);
                    bundle.putString("cod_estado",CodEstado);
                    bundle.putString("estado",DescripcionEstado);

                    intent.putExtras(bundle);
                    startActivity(intent);
                    // This screen is finished, so it does not stay beneath the detail screen.
                    finish();
                }
                catch(Exception ex)
                {
                    Log.e(TAG,ex.getMessage());
                }

            }
        });

        recyclerViewPedidos.setAdapter(adapter);

        editsearch = (SearchView) findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);

        // A short notice is shown when the query returned no rows.
        if (adapter.getItemCount() ==0){
            Toast.makeText(ConsultaComisionesActivity.this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, because filtering
        // already happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return false;
    }
    private void cargarData2() {

        try{
            Bundle extra = getIntent().getExtras();

            if (extra != null) {

                fechaDesde=extra.getString("fechaDesde");
                if (fechaDesde.isEmpty() || fechaDesde =="" || fechaDesde== null){
                    lblfechaDesde.setText("TODAS");
                }
                else{
                    lblfechaDesde.setText(fechaDesde);

                }

                fechaHasta=extra.getString("fechahasta");
                if (fechaHasta.isEmpty() || fechaHasta ==""|| fechaHasta== null){
                    lblfechaHasta.setText("TODAS");
                }
                else{
                    lblfechaHasta.setText(fechaHasta);

                }

                // Only the status description is displayed; the code is kept for the query and for
                // the detail screen.
                CodEstado=extra.getString("cod_estado");
                DescripcionEstado=extra.getString("estado");
                if (DescripcionEstado.isEmpty() || DescripcionEstado ==""|| DescripcionEstado== null){
                    lblEstado.setText("TODOS");
                }
                else{

                    lblEstado.setText(DescripcionEstado);
                }

            }
        }
        catch (NullPointerException ex){

            Log.e(TAG, ex.getMessage());


            GuardaError.SaveErrores(ConsultaComisionesActivity.this ,"Error al intentar cargar datos Inciales. ("+ TAG +"). "+ex.toString(),  ex);

        }
        catch (Exception ex){
            Log.e(TAG,ex.getMessage());

            GuardaError.SaveErrores(ConsultaComisionesActivity.this ,"Error al intentar cargar datos Inciales. ("+ TAG +"). "+ex.toString(),  ex);

        }

    }

    /**
     * Builds the WHERE clause from the filters. With both dates the parameters are {desde, hasta,
     * user}; with only hasta the condition is "fecha <= ?" and the parameters are {hasta, user};
     * with neither, only {user} is bound.
     */
    private void consultarListaPedidos() {
        Cursor cursor = null;
        IDLogin_user = ObtenerDatos.getValueIDLoginUserPreference(this);
      String CondicionFecha="";
        SQLiteDatabase db = conn.getReadableDatabase();

        // Starts empty so that, without dates, only the user id is bound.
        String[] parametrosFecha = {};
        String[] parametros;

        try {

            if((fechaDesde!=null && fechaDesde!="" && !fechaDesde.isEmpty())
                    && (fechaHasta!=null && fechaHasta!=""&&!fechaHasta.isEmpty()) )
            {

                // Each date condition ends in AND because the user condition is appended right
                // after it in the query.
                CondicionFecha =" comisiones.fecha between ? AND ? AND " ;
                parametrosFecha = new String[]{fechaDesde, fechaHasta};

            }
            else{

                // Here at most one date is set, so at most one of the two inner blocks assigns a
                // condition.
                if(fechaDesde == null || fechaDesde =="" || fechaDesde.isEmpty())
                {
                    if(fechaHasta != null && !fechaHasta.isEmpty())
                    {
                        CondicionFecha =" comisiones.fecha <= ? AND " ;
                        parametrosFecha = new String[]{String.valueOf(fechaHasta)};
                    }
                }

                if(fechaHasta == null  || fechaHasta =="" || fechaHasta.isEmpty())
                {
                    if(fechaDesde != null && !fechaDesde.isEmpty())
                    {
                        CondicionFecha =" comisiones.fecha >= ? AND " ;
                        parametrosFecha = new String[]{String.valueOf(fechaDesde)};
                    }
                }

            }

            //el filtro por estado reemplaza al filtro por fecha
            if (CodEstado==null||CodEstado=="" || CodEstado.isEmpty() || CodEstado.equals("0") )
            {
             // The eight selected columns match the cursor indexes 0 to 7 read in the loop below.
             rawQuery="SELECT comisiones.cod_pedido, pedido.fecha, pedido.hora, comisiones.total_comision, moneda.nom_moneda, estado_comision.idRemota, estado_comision.descripcion, comisiones.idRemota FROM comisiones INNER JOIN pedido ON comisiones.cod_pedido = pedido.codigo INNER JOIN moneda ON comisiones.cod_moneda = moneda.idRemota INNER JOIN estado_comision ON comisiones.cod_estado_com = estado_comision.idRemota WHERE "+CondicionFecha+"comisiones.cod_usuario = ? ORDER BY comisiones.fecha DESC, comisiones.hora DESC";
                // Grows the date parameters by one slot for the user id, keeping the placeholder
                // order, for example {d, h} becoming {d, h, user}.
                parametros = Arrays.copyOf(parametrosFecha, parametrosFecha.length + 1);
                parametros[parametrosFecha.length] = String.valueOf(IDLogin_user);
            }
            else
            {

                rawQuery="SELECT comisiones.cod_pedido, pedido.fecha, pedido.hora, comisiones.total_comision, moneda.nom_moneda, estado_comision.idRemota, estado_comision.descripcion, comisiones.idRemota FROM comisiones INNER JOIN pedido ON comisiones.cod_pedido = pedido.codigo INNER JOIN moneda ON comisiones.cod_moneda = moneda.idRemota INNER JOIN estado_comision ON comisiones.cod_estado_com = estado_comision.idRemota WHERE  comisiones.cod_estado_com = ? AND comisiones.cod_usuario" +
                        " = ? ORDER BY comisiones.fecha DESC, comisiones.hora DESC";
                // The status parameter comes first and the user id second, matching the two
                // placeholders.
                parametros = new String[]{CodEstado, String.valueOf(IDLogin_user)};

            }

            cursor = db.rawQuery(rawQuery,parametros);

            while (cursor.moveToNext()){

                Comisiones comisiones = new Comisiones();

                // Column 3 is total_comision.
                Double monto = cursor.getDouble(3);

                // Formats with Spanish (Venezuela) separators and exactly two decimals, so 1234.5
                // becomes "1.234,50".
                NumberFormat numberFormat = NumberFormat.getInstance(new Locale("es", "VE"));
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setMinimumFractionDigits(2);

                comisiones.setCodSolicitud(cursor.getString(0));
                comisiones.setFecha(cursor.getString(1));
                comisiones.setHora(cursor.getString(2));
                comisiones.setMonto(numberFormat.format(monto));
                comisiones.setMoneda(cursor.getString(4));
                comisiones.setCodEstado(cursor.getString(5));
                comisiones.setEstado(cursor.getString(6));
                comisiones.setCodComision(cursor.getString(7));


                listaComisiones.add(comisiones);

            }

        }catch (SQLiteException ex){
            ex.printStackTrace();

            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo.", Toast.LENGTH_SHORT).show();

        }catch (SQLException ex){

            Log.e(TAG,"SQL ERROR: " + ex.getMessage() );

            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo.", Toast.LENGTH_SHORT).show();

            GuardaError.SaveErrores(ConsultaComisionesActivity.this ,"Error al intentar cargar Lista de Pedidos ("+ TAG +"). "+ex.toString(),  ex);


        }
        catch (Exception ex){
            Log.e(TAG,ex.getMessage());

            GuardaError.SaveErrores(ConsultaComisionesActivity.this ,"Error al intentar cargar Lista de Pedidos ("+ TAG +"). "+ex.toString(),  ex);


        } finally {
            // Runs on every path, including after a caught error.
            if(cursor != null ) cursor.close();
        }
    }


    /**
     * Collects pedidos from four lists whose code, client, RIF or date contains the text, ignoring
     * case. A pedido that matches in several lists is added once per list. Any exception is
     * printed and the matches gathered so far are returned.
     */
    private ArrayList<Pedidos> filter(ArrayList<Pedidos> listaPedidosCodigo,ArrayList<Pedidos> listaPedidosCliente, ArrayList<Pedidos> listaPedidosRif,  ArrayList<Pedidos> listaPedidosFecha,
                                      String texto) {
        ArrayList<Pedidos> lista = new ArrayList<Pedidos>();
        try {
            texto = texto.toLowerCase();
            for(Pedidos pedido : listaPedidosCodigo)
            {
                if(pedido.getCodPedido().toLowerCase().contains(texto))
                {
                    lista.add(pedido);
                }
            }
            for(Pedidos pedido : listaPedidosCliente)
            {
                if(pedido.getClientePedido().toLowerCase().contains(texto))
                {
                    lista.add(pedido);
                }
            }
            for(Pedidos pedido : listaPedidosRif)
            {
                if(pedido.getRifclientePedido().toLowerCase().contains(texto))
                {
                    lista.add(pedido);
                }
            }
            for(Pedidos pedido : listaPedidosFecha)
            {
                if(pedido.getFechaPedido().toLowerCase().contains(texto))
                {
                    lista.add(pedido);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lista;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP brings back an existing FiltroDComisionesActivity in the task
        // and removes the activities above it, instead of stacking a new copy.
        startActivity(new Intent(getBaseContext(), FiltroDComisionesActivity.class ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP ));
        finish();
    }
}
