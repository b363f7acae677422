/*
 * Shows the logged-in user's visit records from the local SQLite database, filtered by an optional
 * date range and client that arrive as intent extras. In onCreate, cargarData2 copies those extras
 * into fields and header labels, consultarListaRegistroPago reads the same fields to build a
 * parameterized query that fills listaRegistroPago, and only then is the list wrapped in the
 * adapter. That order is required, because the query depends on the extras and the adapter starts
 * from whatever the list holds. Typed search text goes to the adapter's filter, the button opens
 * the visit registration screen, and back returns to the filter screen.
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

import com.garvinor.adaptadores.ListaRegVisitaAdapter;
import com.garvinor.entidades.RegistroVisita;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class ConsultaRegVisitaActivity extends AppCompatActivity implements SearchView.OnQueryTextListener
{
    /**
     * Used as the Logcat tag, inside saved error messages, and as the "Pantalla" value sent back
     * to the filter screen.
     */
    private static final String TAG = "ConsultaRegVisitaActivity";
    FloatingActionButton fab   ;
    TextView lblfechaDesde, lblfechaHasta, lblEstado;
    RecyclerView recyclerViewRegistroPago;
    ArrayList<RegistroVisita> listaRegistroPago;
    ListaRegVisitaAdapter adapter;
    DatabaseHelper conn;
    String rawQuery;
    /**
     * These start as null or "" and are overwritten only by cargarData2. If the intent has no
     * extras they stay that way, and the query then applies no date or client filter.
     */
    String validacion_status=null, fechaDesde=null, fechaHasta=null, CodCliente=null, DescripcionCliente="", IDProfit_login_user="";
    private SearchView editsearch;
    LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_reg_visita);
        //Enlazamos la clase Java con el XML
        lblfechaDesde = findViewById(R.id.txt_fechaDesde);
        lblfechaHasta = findViewById(R.id.txt_fechaHasta);
        lblEstado = findViewById(R.id.txt_estado);
        fab= findViewById(R.id.fab);
        recyclerViewRegistroPago = findViewById(R.id.recyclerFacturas);
        recyclerViewRegistroPago.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewRegistroPago.setLayoutManager(mLayoutManager);
        // The list must exist before consultarListaRegistroPago runs, because that method appends
        // rows to it rather than creating its own.
        listaRegistroPago = new ArrayList<RegistroVisita>();

        conn=DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        // The labels bound above must already be set, because cargarData2 writes into them. It
        // must also run before the query, which reads fechaDesde, fechaHasta and CodCliente.
        cargarData2();
        consultarListaRegistroPago();

        // The adapter is built after the query, so it starts with the rows already loaded into
        // listaRegistroPago.
        adapter = new ListaRegVisitaAdapter(this, listaRegistroPago);

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {}
        });
        recyclerViewRegistroPago.setAdapter(adapter);
        //-------------- codigo para SearchView ---------------
        editsearch = findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
        //-------------------------------------------------------------------

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargarPantallaRegistroVisita();
            }
        });

        // The adapter reports zero items when the query found no rows, or when it threw before
        // adding any, since those errors are caught inside consultarListaRegistroPago.
        if(adapter.getItemCount() == 0) {
            Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
        }
    }

    /*-------------------------------------------------------------------
    |                         eventOnQueryTextChange
    |  funcion: onQueryTextChange, indica la accion que se realiza
                al ingresar una letra o caracter en el SearchView
    -------------------------------------------------------------------*/
    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Filtering runs on every keystroke. Returning false means the listener does not claim the
        // event, so the SearchView keeps its default handling.
        adapter.filter(newText);
        return false;
    }

    /*-------------------------------------------------------------------
    |                         cargarPantallaRegistroVisita
    |  funcion: Se encarga de cargar la pantallla para RegistrarVisitaActivity
                y finalizar la actividad actual
    -------------------------------------------------------------------*/
    private void cargarPantallaRegistroVisita() {
        Intent intent = new Intent(getApplicationContext(), RegistrarVisitaActivity.class);
        startActivity(intent);
        // Finishing removes this list from the back stack, so leaving the registration screen does
        // not return to it.
        finish();
    }

    /*-------------------------------------------------------------------
    |                  Extraemos los datos enviados al arrancar actividad
    |*/
    private void cargarData2() {
        try {
            Bundle extras = getIntent().getExtras();
            // Without extras every filter field keeps its initial value, and the labels keep
            // whatever text the layout gives them.
            if(extras!=null) {
                // obtenemos las fechas seleccionada por el usuario
                fechaDesde= extras.getString("fechaDesde");
                // The date is reformatted from the SQL format to the user format only for the
                // label. The field keeps the SQL value for the query, and a null or empty date
                // shows "TODAS" and means no bound on that side.
                if (fechaDesde != null && !fechaDesde.isEmpty() && fechaDesde != "") {
                    lblfechaDesde.setText(Formatos.formatoFecha(this, fechaDesde, Formatos.FormatFechaSQL, Formatos.FormatFechaUser));
                } else {
                    lblfechaDesde.setText("TODAS");
                }

                // The key is "fechahasta" with a lowercase h, unlike "fechaDesde", so the sending
                // screen must use these exact spellings.
                fechaHasta= extras.getString("fechahasta");
                if (fechaHasta != null && !fechaHasta.isEmpty() && fechaHasta != "") {
                    lblfechaHasta.setText(Formatos.formatoFecha(this, fechaHasta, Formatos.FormatFechaSQL, Formatos.FormatFechaUser));
                } else {
                    lblfechaHasta.setText("TODAS");
                }

                // obtenemos el cliente seleccionado por el usuario
                CodCliente= extras.getString("cod_cliente");
                DescripcionCliente= extras.getString("cliente");

                // A client code of "0" stands for all clients. Any other code shows the client
                // name from the "cliente" extra, which is null if that extra was not sent.
                if ("0".equals(CodCliente)) {
                    lblEstado.setText("TODOS");
                }else{
                    lblEstado.setText(DescripcionCliente);
                }

            }

        }catch (NullPointerException e)
        {
            // Sentencia para mostrar el error por Logcat.
            Log.e(TAG, e.getMessage());
            // Guardamos el error en un Archivo
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados ("+TAG+"). "+e.toString(),e);
        }
        catch (Exception e)
        {
            // Sentencia para mostrar el error por Logcat.
            Log.e(TAG, e.getMessage());
            // Guardamos el error en un Archivo
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados ("+TAG+"). "+e.toString(),e);
        }
    }

    /*-------------------------------------------------------------------
    |               consultarListaRegistroPago
    |  funcion: funcion en la cual se consultan y cargan los datos a una
                lista de Registros de Visita, filtrados por fechas y
                cliente, para luego mostrarlo en el activity
    -------------------------------------------------------------------*/
    private void consultarListaRegistroPago()
    {
        // The user id from preferences becomes the last query parameter. It limits rows to clients
        // whose cod_profit_user matches it.
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {
            // Each condition fragment ends in "AND" so it can sit in front of the mandatory
            // cod_profit_user condition. The parametros list must receive values in the same order
            // as the ? marks appear in the SQL.
            String filtroPorFecha = "";
            ArrayList<String> parametros = new ArrayList<String>();

            // With both dates set, BETWEEN includes both ends. For example, from D1 to D2 gives
            // the fragment "between ? AND ?" with parameters [D1, D2].
            if(fechaDesde!=null && !fechaDesde.equals("") && !fechaDesde.isEmpty() &&
                fechaHasta!=null && fechaHasta!="" && !fechaHasta.isEmpty()) {
                        filtroPorFecha = " registro_visita.fecha_reg_visita between ? AND ? AND ";
                        parametros.add(fechaDesde);
                        parametros.add(fechaHasta);
            }
            else {
                // Here at least one date is missing. When fechaDesde is missing and fechaHasta is
                // set, only an upper bound (<=) is applied.
                if (fechaDesde!=null && !fechaDesde.equals("") && !fechaDesde.isEmpty()) {}
                else {
                    if (fechaHasta!=null && !fechaHasta.equals("")) {
                        filtroPorFecha = " registro_visita.fecha_reg_visita <= ? AND ";
                        parametros.add(fechaHasta);
                    }
                }

                // When fechaHasta is missing and fechaDesde is set, only a lower bound (>=) is
                // applied. When both are missing, neither branch adds anything and no date
                // condition is used.
                if (fechaHasta!=null && !fechaHasta.equals("") && !fechaHasta.isEmpty()) {}
                else {
                    if (fechaDesde!=null && !fechaDesde.equals("")) {
                        filtroPorFecha = " registro_visita.fecha_reg_visita >= ? AND ";
                        parametros.add(fechaDesde);
                    }
                }
            }

            //CodCliente<>"0" ==> No sea igual a todos
            if(CodCliente != null && CodCliente!="" && !CodCliente.isEmpty() && !CodCliente.equals("0" )) {
                filtroPorFecha += " registro_visita.cod_cliente = ? AND ";
                parametros.add(CodCliente);
            }

            // The inner joins drop any visit whose client, visit type or motive has no matching
            // row. Results are ordered by date, newest first, and by _id descending within the
            // same date. Indexes 0 to 9 read below follow this SELECT order.
            rawQuery =  "SELECT registro_visita.idRemota, cliente.idRemota, cliente.descripcion, tipo_visita.des_tipo_visita, tipo_motivo.des_tipo_motivo, registro_visita.fecha_reg_visita, registro_visita.hora, registro_visita.latitud, registro_visita.longitud, registro_visita.observacion_visitas " +
                    "FROM registro_visita INNER JOIN cliente ON registro_visita.cod_cliente = cliente.idRemota " +
                    "INNER JOIN tipo_visita ON registro_visita.cod_tipo_visita_mot = tipo_visita.idRemota " +
                    "INNER JOIN tipo_motivo ON registro_visita.cod_tipo_motivo = tipo_motivo.idRemota " +
                    "WHERE "+filtroPorFecha+" cliente.cod_profit_user = ? " +
                    "ORDER BY registro_visita.fecha_reg_visita DESC, registro_visita._id DESC";
            // The user id is added last because its ? comes last in the SQL text. For example,
            // with both dates, client C1 and user U, the parameters are [D1, D2, C1, U].
            parametros.add(String.valueOf(IDProfit_login_user));

            cursor = db.rawQuery(rawQuery, parametros.toArray(new String[0]));

            RegistroVisita regPago = null;
            while (cursor.moveToNext())
            {
                // A new object is created for each row. Rows are appended without clearing the
                // list, which is safe here only because onCreate calls this method once, on a
                // freshly created list.
                regPago = new RegistroVisita();
                regPago.setId_regvisita(cursor.getString(0));
                regPago.setCodcliente(cursor.getString(1));
                regPago.setCliente(cursor.getString(2));
                regPago.setTipo_visita(cursor.getString(3));
                regPago.setTipo_motivo_visita(cursor.getString(4));
                regPago.setFecha_reg_visita(cursor.getString(5));
                regPago.setHora_reg_pago(cursor.getString(6));
                regPago.setLatitud(cursor.getString(7));
                regPago.setLongitud(cursor.getString(8));
                regPago.setObservacion(cursor.getString(9));
                listaRegistroPago.add(regPago);
            }

        }
        catch (SQLiteException e)
        {
            // SQLiteException is a subclass of android.database.SQLException and is caught first.
            // Such errors are therefore only printed, with no toast and no saved error file.
            e.printStackTrace();
        }
        catch (SQLException e)
        {
            // Sentencia para mostrar el error por Logcat.
            Log.e(TAG, e.getMessage());
            // Sentencia para mostrar el error por un Toast.
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo",Toast.LENGTH_SHORT).show();
            // Guardamos el error en un Archivo
            if (!GuardaError.SaveErrores(getApplicationContext(), "Error al intentar consultarListaRegistroVisita. "+e.toString(), e))
            {
                Log.e(TAG,"Error al intentar guardar datos del error");
            }
        }
        catch (Exception e)
        {
            // Sentencia para mostrar el error por Logcat.
            Log.e(TAG, e.getMessage());
            // Sentencia para mostrar el error por un Toast.
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo",Toast.LENGTH_SHORT).show();
            // Guardamos el error en un Archivo.
            if (!GuardaError.SaveErrores(getApplicationContext(), "Error al intentar consultarListaRegistroVisita. " + e.toString(), e))
            {
                Log.e(TAG,"Error al intentar guardar datos del error");
            }
        }
        finally {
            // The cursor is closed on every path. The database obtained from the shared helper is
            // left open.
            if(cursor != null) cursor.close();
        }
    }

    /*-------------------------------------------------------------------
    |                         Filter
    |  funcion: En dicha funcion le asignamos la lista principal
                a una Nueva lista y luego con el texto insertado
                se realiza un filtro en la lista seleccionada
    -------------------------------------------------------------------*/
    private ArrayList<RegistroVisita> filter(
            ArrayList<RegistroVisita> listaCliente,
            ArrayList<RegistroVisita> listaTipoVisita,
            ArrayList<RegistroVisita> listaTipoMotivo,
            ArrayList<RegistroVisita> listaObservacion,
            String text
    ) {
        // The four lists are scanned one after another, so results come grouped as client matches,
        // then visit type, motive and observation matches. A record that matches in several lists
        // appears several times. A null text, or a null field in any record, throws and is caught,
        // which returns only the matches collected so far.
        ArrayList<RegistroVisita> listaFiltro = new ArrayList<RegistroVisita>();
        try
        {
            text = text.toLowerCase();
            for (RegistroVisita data : listaCliente)
            {
                if (data.getCliente().toLowerCase().contains(text)) listaFiltro.add(data);
            }
            for (RegistroVisita data : listaTipoVisita)
            {
                if (data.getTipo_visita().toLowerCase().contains(text)) listaFiltro.add(data);
            }
            for (RegistroVisita data : listaTipoMotivo)
            {
                if (data.getTipo_motivo_visita().toLowerCase().contains(text)) listaFiltro.add(data);
            }
            for (RegistroVisita data : listaObservacion)
            {
                if (data.getObservacion().toLowerCase().contains(text)) listaFiltro.add(data);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return listaFiltro;
    }

    /*-------------------------------------------------------------------
    |                         onBackPressed
    |  funcion: Controla el boton atras del celular
    -------------------------------------------------------------------*/
    @Override
    public void onBackPressed()
    {
        // CLEAR_TOP with SINGLE_TOP reuses an existing filter screen in the task. Activities above
        // it are removed, and that instance receives this intent through onNewIntent instead of
        // being recreated.
        Intent intent = new Intent(this, FiltroDRegPagoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle bundle = new Bundle();
        // The receiving screen gets this activity's TAG under the key "Pantalla".
        bundle.putString("Pantalla", TAG); // Creando el envio del paquete para enviar a la pantalla de filtro
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String queryText) {
        // Submitting does nothing extra, because filtering already happened as the text was typed
        // in onQueryTextChange.
        return false;
    }


}
