/*
 * Lists the logged-in user's registered payments, filtered by choices that an earlier screen
 * passes in as intent extras: a date range, or one client. onCreate first reads those extras into
 * fields and shows them in three header labels, then queries SQLite with them, fills
 * listaRegistroPago and hands that list to a RecyclerView adapter. Text typed in the search view
 * goes to the adapter's filter. The floating button opens the invoice filter screen, and Back
 * returns to the payment filter screen; both finish this activity. The filter fields are the
 * shared state, so cargarData2 must run before consultarListaRegistroPago reads them.
 */
package com.garvinor;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.ListaRegPagosAdapter;
import com.garvinor.entidades.RegistroPago;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * Acts as its own SearchView listener, so the search callbacks below use this activity's recycler
 * view directly.
 */
public class ConsultaRegPagoActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private static final String TAG = "ConsultaRegPagoActivity";
    RecyclerView recyclerViewRegistroPago;
    LinearLayoutManager mLayoutManager;
    ArrayList<RegistroPago> listaRegistroPago;
    DatabaseHelper conn;
    TextView lblfechaDesde, lblfechaHasta, lblEstado;
    ListaRegPagosAdapter adapter;
    /**
     * Keeps the last SQL text built by consultarListaRegistroPago.
     */
    String rawQuery;
    private SearchView editsearch;
    /**
     * Set by cargarData2 and read by consultarListaRegistroPago; null or empty dates and a client
     * code of "0" or "" all mean no filter of that kind.
     */
    String validacion_status = null, fechaDesde = null, fechaHasta = null;
    String CodCliente = null, DescripcionCliente = "", rifCliente = "", IDProfit_login_user = "";
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_reg_pago);

        lblfechaDesde = (TextView) findViewById(R.id.txt_fechaDesde);
        lblfechaHasta = (TextView) findViewById(R.id.txt_fechaHasta);
        lblEstado = (TextView) findViewById(R.id.txt_estado);

        fab = (FloatingActionButton) findViewById(R.id.fab);

        recyclerViewRegistroPago = (RecyclerView) findViewById(R.id.recyclerFacturas);
        recyclerViewRegistroPago.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewRegistroPago.setLayoutManager(mLayoutManager);

        listaRegistroPago = new ArrayList<>();

        conn = DatabaseHelper.getInstance(this, "fuerzam.db",
                null, 10);

        // Must come before the query, because the WHERE clause is built from the fields this call
        // fills.
        cargarData2();

        consultarListaRegistroPago();

        // The adapter gets the list only after it has been filled, so its first count already
        // shows the query result.
        adapter = new ListaRegPagosAdapter(listaRegistroPago);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        recyclerViewRegistroPago.setAdapter(adapter);
        editsearch = (SearchView) findViewById(R.id.search);
        //Asignamos el objeto para la busqueda
        editsearch.setOnQueryTextListener(this);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cargarPantallaRegistro();
            }
        });

        // Also shown when the query failed, because the list is then empty or only partly filled.
        if(adapter.getItemCount() == 0 ){
            Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Each keystroke passes the whole current text to the adapter's filter, including an empty
        // string when the field is cleared.
        ListaRegPagosAdapter adapter = (ListaRegPagosAdapter) recyclerViewRegistroPago.getAdapter();
        adapter.filter(s);
        return false;
    }

    /**
     * Finishes this activity, so returning from the opened screen does not come back to this list.
     */
    private void cargarPantallaRegistro() {
        Intent intent_r = new Intent(getApplicationContext(), FiltroDFacturasVenc.class);
        startActivity(intent_r);
        finish();
    }

    /**
     * Reads the extras "fechaDesde", "fechahasta", "cod_cliente" and "cliente"; the case of the
     * keys matters. Dates arrive in the SQL format and are shown in the user format.
     */
    private void cargarData2() {
        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                fechaDesde = bundle.getString("fechaDesde");
                // A missing or empty start date shows "TODAS" and leaves fechaDesde without a date
                // filter.
                if (fechaDesde != null && fechaDesde != ""  && !fechaDesde.isEmpty()) {
                    String fechaEmi_2 = Formatos.formatoFecha(this, fechaDesde, Formatos.FormatFechaSQL,
                            Formatos.FormatFechaUser);
                    lblfechaDesde.setText(fechaEmi_2);
                } else {
                    lblfechaDesde.setText("TODAS");
                }

                fechaHasta = bundle.getString("fechahasta");
                if (fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty()) {
                    String fechaVenc_2 = Formatos.formatoFecha(this, fechaHasta, Formatos.FormatFechaSQL,
                            Formatos.FormatFechaUser);
                    lblfechaHasta.setText(fechaVenc_2);
                } else {
                    lblfechaHasta.setText("TODAS");
                }

                CodCliente = bundle.getString("cod_cliente", "");
                DescripcionCliente = bundle.getString("cliente", "");

                if ("0".equals(CodCliente)) {
                    lblEstado.setText("TODOS");
                } else {
                    lblEstado.setText(DescripcionCliente);
                }
            }

        } catch (NullPointerException e) {
            // On a failure the fields keep whatever was read before it, and the query still runs
            // with them.
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + ")." +
                    " " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + ")." +
                    " " + e.toString(), e);
        }

    }


    /**
     * Builds the WHERE clause and its arguments in matching order, runs the query once and appends
     * one RegistroPago per row to listaRegistroPago.
     */
    private void consultarListaRegistroPago() {

        // Rows are limited to clients whose cliente.cod_profit_user equals this stored value.
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);

        SQLiteDatabase db = conn.getReadableDatabase();
        RegistroPago listaReg = null;

        Cursor cursor = null;

        try {

            String where;
            String whereFec = "", whereCliente = "";
            ArrayList<String> fecArgs = new ArrayList<>();
            ArrayList<String> args = new ArrayList<>();
            // With both dates, BETWEEN includes both ends of the range.
            if (fechaDesde != null && fechaDesde != "" && !fechaDesde.isEmpty() &&
                    fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty()) {
                whereFec = " registro_pago.fecha_registro between ? AND ? AND ";
                fecArgs.add(fechaDesde);
                fecArgs.add(fechaHasta);
            } else {
                // Only one date is set here. For example, fechaDesde null with fechaHasta set
                // gives " <= ? AND " with fechaHasta as the one argument. With neither date set,
                // whereFec stays empty and no date condition applies.
                if (fechaDesde == null || fechaDesde == "" || fechaDesde.isEmpty()) {
                    if (fechaHasta != null && !fechaHasta.isEmpty()) {
                        whereFec = " registro_pago.fecha_registro <= ? AND ";
                        fecArgs.add(fechaHasta);
                    }
                }

                if (fechaHasta == null || fechaHasta == "" || fechaHasta.isEmpty()) {
                    if (fechaDesde != null && !fechaDesde.isEmpty()) {
                        whereFec = " registro_pago.fecha_registro >= ? AND ";
                        fecArgs.add(fechaDesde);
                    }
                }
            }

            // A selected client takes the place of the date filter
            if (CodCliente != null && CodCliente != "" && !CodCliente.isEmpty() && !CodCliente.equals("0")) {
                whereCliente = " facturas_clientes.cod_cliente = ? AND ";
                where = whereCliente;
                args.add(CodCliente);
            } else {
                where = whereFec;
                args.addAll(fecArgs);
            }
            // Appended last because the cod_profit_user placeholder follows every filter
            // placeholder in the SQL text, and arguments bind by position.
            args.add(String.valueOf(IDProfit_login_user));

            // A payment reaches its invoices through its receipt (recibos_facturas); GROUP BY keeps
            // one row per payment, with one of the receipt's invoices. Cash has no bank, hence the
            // LEFT JOIN. Newest registrations come first, and _id breaks ties between rows with the
            // same fecha_registro.
            rawQuery = "SELECT registro_pago.idRemota, cliente.idRemota, cliente.descripcion, " +
                    "recibos_facturas.num_factura, registro_pago.monto_pago, registro_pago.fecha_pago, " +
                    "registro_metodo_pago.des_regtipopago, banco.des_banco, registro_pago.num_referencia, registro_pago.observacion " +
                    "FROM registro_pago INNER JOIN recibos_facturas ON registro_pago.num_recibo = recibos_facturas.num_recibo " +
                    "INNER JOIN facturas_clientes ON recibos_facturas.num_factura = facturas_clientes.num_factura " +
                    "INNER JOIN cliente ON facturas_clientes.cod_cliente = cliente.idRemota " +
                    "INNER JOIN registro_metodo_pago ON registro_pago.cod_regtipopago = registro_metodo_pago.idRemota " +
                    "LEFT JOIN banco ON registro_pago.cod_banco = banco.idRemota " +
                    "WHERE " + where + "cliente.cod_profit_user = ? GROUP BY registro_pago._id " +
                    "ORDER BY registro_pago.fecha_registro DESC, registro_pago._id DESC";

            // The where fragments end in " AND ", so the user condition always completes the
            // clause, even when no filter applies.
            cursor = db.rawQuery(rawQuery, args.toArray(new String[0]));

            // Columns are read by index in SELECT order. Two selected columns are both named
            // idRemota, so reordering the SELECT means changing these indexes too.
            while (cursor.moveToNext()) {
                listaReg = new RegistroPago();
                listaReg.setId_Regpago(cursor.getString(0));
                listaReg.setCodcliente(cursor.getString(1));
                listaReg.setCliente(cursor.getString(2));
                listaReg.setNum_Factura(cursor.getString(3));
                // The amount is read as a double. All other fields are strings, and the bank may
                // be null for rows that have no matching bank.
                listaReg.setMonto_Pagado(cursor.getDouble(4));
                listaReg.setFecha_Pago(cursor.getString(5));
                listaReg.setMetodo_Pago(cursor.getString(6));
                listaReg.setBanco(cursor.getString(7));
                listaReg.setNum_Referencia(cursor.getString(8));
                listaReg.setObservacion(cursor.getString(9));

                listaRegistroPago.add(listaReg);
            }
        } catch (SQLException e) {
            // The user sees a generic message. The error is logged and saved, and a failed save is
            // only logged.
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT)
                    .show();
            boolean valores = GuardaError.SaveErrores(getApplicationContext(),
                    "Error al intentar consultarListaRegistroPago. " + e.toString(), e);
            if (!valores) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT)
                    .show();
            boolean valores = GuardaError.SaveErrores(getApplicationContext(),
                    "Error al intentar consultarListaRegistroPago. " + e.toString(), e);
            if (!valores) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } finally {
            // Closed here so that the cursor is released on success and on either error path.
            if (cursor != null) {
                cursor.close();
            }
        }

    }


    private ArrayList<RegistroPago> filter(ArrayList<RegistroPago> pl1,
                                           ArrayList<RegistroPago> pl2,
                                           ArrayList<RegistroPago> pl3, String query) {
        ArrayList<RegistroPago> newResult = new ArrayList<RegistroPago>();
        try {
            query = query.toLowerCase();

            for (RegistroPago regPago : pl1) {

                if (regPago.getNum_Factura().toLowerCase().contains(query)) {
                    newResult.add(regPago);
                }

            }


            for (RegistroPago regPago : pl2) {

                if (regPago.getCliente().toLowerCase().contains(query)) {
                    newResult.add(regPago);
                }

            }

            for (RegistroPago regPago : pl3) {

                if (regPago.getFecha_Pago().toLowerCase().contains(query)) {
                    newResult.add(regPago);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return newResult;

    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing filter screen forward, removing the activities
     * above it, instead of stacking a new copy; this list is then finished.
     */
    @Override
    public void onBackPressed() {
        Intent intent_drp = new Intent(getBaseContext(), FiltroDRegPagoActivity.class);
        intent_drp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent_drp);
        finish();
    }


}
