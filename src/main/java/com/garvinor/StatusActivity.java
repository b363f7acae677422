/*
 * Shows one order or budget taken from the intent and the local database. onCreate unpacks the
 * order and the filter values ConsultaActivity passed, loads the currency parameter and fills the
 * header. It then loads the article lines into a RecyclerView and, for orders only, the status
 * history as one text row per change. The budget flag from preferences picks the title, the
 * article table and whether the history section shows. The filter values are kept only to hand
 * them back to ConsultaActivity when leaving.
 */
package com.garvinor;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.ListaItemFacturaAdapter;
import com.garvinor.entidades.AddProducto;
import com.garvinor.entidades.Pedidos;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;

/**
 * Detalle de un pedido (o presupuesto) elegido en ConsultaActivity: cabecera, articulos y el
 * historial de cambios de estatus. Al volver abre ConsultaActivity con el mismo filtro.
 */
public class StatusActivity extends AppCompatActivity {

    private static final String TAG = StatusActivity.class.getSimpleName();

    DatabaseHelper conn;
    Pedidos pedido;
    /**
     * Filter values received from ConsultaActivity; they are used here only to rebuild that screen
     * in onBackPressed.
     */
    String validacion_status = null, fechaDesde = null, fechaHasta = null, CodEstado = null, DescripcionEstado = "";
    /**
     * Read from preferences, not from the intent; it decides the title, the article table and the
     * history visibility.
     */
    boolean modo_presupuesto = false;
    /**
     * False unless parameter 36 is active; it picks the " $" or " Bs" symbol and is passed to the
     * adapter.
     */
    boolean cfgManejoPDolares = false;

    ArrayList<AddProducto> addProductos = new ArrayList<>();
    RecyclerView recyclerViewProductos;
    LinearLayout linearLayoutHistorial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        modo_presupuesto = ObtenerDatos.getValuePresupuestoSelectPreference(this);

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(modo_presupuesto ? "Presupuesto" : "Estatus del pedido");
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pedido = (Pedidos) bundle.getSerializable("pedido");
            validacion_status = (String) bundle.getSerializable("val_status");
            fechaDesde = bundle.getString("fechaDesde");
            fechaHasta = bundle.getString("fechahasta");
            CodEstado = bundle.getString("cod_estado");
            DescripcionEstado = bundle.getString("estado");
        }
        // Without an order there is nothing to show. onBackPressed reopens ConsultaActivity with
        // whatever filter values arrived, and the return skips the rest of onCreate, which reads
        // pedido.
        if (pedido == null) {
            onBackPressed();
            return;
        }

        // Must run before the symbol and the adapter are built, since both read cfgManejoPDolares.
        cargarparametros();
        String simbolo = cfgManejoPDolares ? " $" : " Bs";

        ((TextView) findViewById(R.id.txt_cod_pedido)).setText(pedido.getCodPedido());
        ((TextView) findViewById(R.id.txt_cliente)).setText(pedido.getClientePedido());
        ((TextView) findViewById(R.id.txt_rif)).setText(pedido.getRifclientePedido());
        ((TextView) findViewById(R.id.txt_fecha)).setText(fechaUsuario(pedido.getFechaPedido()) + " " + pedido.getHoraPedido());
        ((TextView) findViewById(R.id.txt_tipo_pago)).setText(pedido.getNameDescuento());
        ((TextView) findViewById(R.id.txt_total)).setText(Formatos.FormatoMonedaVE(pedido.getTotalPedido()) + simbolo);
        // Un pedido hecho en el telefono no tiene idRemota hasta que el servidor lo recibe.
        ((TextView) findViewById(R.id.txt_status)).setText(pedido.getNamestatusPedido()
                + (pedido.getIdremota() == null ? " (pendiente por enviar)" : ""));
        ((TextView) findViewById(R.id.txt_observacion)).setText(pedido.getObservacion());

        recyclerViewProductos = (RecyclerView) findViewById(R.id.id_list_product);
        recyclerViewProductos.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutHistorial = (LinearLayout) findViewById(R.id.linearLayoutHistorial);

        // Lines are loaded before the adapter receives the list; a failed query leaves the list
        // empty and no rows are shown.
        consultarArticulos();
        recyclerViewProductos.setAdapter(new ListaItemFacturaAdapter(addProductos, cfgManejoPDolares));

        // Los presupuestos no llevan historial de estatus.
        if (modo_presupuesto) {
            findViewById(R.id.linearLayoutEstatus).setVisibility(View.GONE);
        } else {
            consultarHistorial();
        }
    }

    private void cargarparametros() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The activosino value of parameter 36 decides dollar handling. The loop keeps the
            // last matching row, and when no row matches the default stays false.
            cursor = db.rawQuery("SELECT activosino FROM parametro WHERE idRemota = ?", new String[]{"36"});
            while (cursor.moveToNext()) {
                cfgManejoPDolares = cursor.getInt(0) == 1;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void consultarArticulos() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        // Both queries return the same seven columns in the same order, so the loop below reads
        // either one by position. Only the source table, the observation column and the key column
        // differ.
        String sql = modo_presupuesto
                ? "SELECT articulo.descripcion, ap.cod_articulo, ap.cantidad, ap.precio_p, ap.cod_unidad_venta, " +
                  "unidad_venta.des_unidad_venta, IFNULL(ap.observ_artppto, '') FROM art_presupuesto ap"
                : "SELECT articulo.descripcion, ap.cod_articulo, ap.cantidad, ap.precio_p, ap.cod_unidad_venta, " +
                  "unidad_venta.des_unidad_venta, IFNULL(ap.observacion, '') FROM articulo_pedido ap";
        // LEFT JOINs keep lines whose article or sales unit is missing from the local catalog,
        // with a null description; ordering by _id keeps insertion order.
        sql += " LEFT JOIN articulo ON ap.cod_articulo = articulo.idRemota" +
               " LEFT JOIN unidad_venta ON ap.cod_unidad_venta = unidad_venta.idRemota" +
               " WHERE ap." + (modo_presupuesto ? "cod_ppto" : "cod_pedido") + " = ? ORDER BY ap._id";
        try {
            cursor = db.rawQuery(sql, new String[]{pedido.getCodPedido()});
            while (cursor.moveToNext()) {
                AddProducto addProduct = new AddProducto();
                addProduct.setNombreProducto(cursor.getString(0));
                addProduct.setIdProducto(cursor.getString(1));
                // Line and subline are not queried and are set empty.
                addProduct.setLineaProducto("");
                addProduct.setSublineaProducto("");
                addProduct.setCantidadProducto(cursor.getDouble(2));
                addProduct.setPrecioProducto(cursor.getDouble(3));
                // The subtotal is computed here rather than read: 3 units at 12.50 give 37.50.
                addProduct.setSubTotal(cursor.getDouble(3) * cursor.getDouble(2));
                addProduct.setCod_unidad_venta(cursor.getString(4));
                addProduct.setDes_unidad_venta(cursor.getString(5));
                addProduct.setObservacion(cursor.getString(6));
                addProductos.add(addProduct);
            }
        } catch (SQLiteException e) {
            Log.e(TAG, e.toString(), e);
            GuardaError.SaveErrores(this, "Error al intentar consultar los articulos del pedido " + pedido.getCodPedido() + " (" + TAG + "). " + e.toString(), e);
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar los articulos del pedido " + pedido.getCodPedido() + " (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void consultarHistorial() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Changes are ordered by date, then by _id for changes on the same date.
            cursor = db.rawQuery("SELECT cambio_estatus.fecha, cambio_estatus.hora, estatus_pedido.nombre" +
                    " FROM cambio_estatus LEFT JOIN estatus_pedido ON cambio_estatus.cod_estatus = estatus_pedido.idRemota" +
                    " WHERE cambio_estatus.cod_pedido = ? ORDER BY cambio_estatus.fecha, cambio_estatus._id",
                    new String[]{pedido.getCodPedido()});
            while (cursor.moveToNext()) {
                TextView fila = new TextView(this);
                // Each change becomes a plain TextView of date, time and status name, appended in
                // query order.
                fila.setText(fechaUsuario(cursor.getString(0)) + " " + cursor.getString(1) + "   " + cursor.getString(2));
                linearLayoutHistorial.addView(fila);
            }
        } catch (SQLiteException e) {
            Log.e(TAG, e.toString(), e);
            GuardaError.SaveErrores(this, "Error al intentar consultar el historial del pedido " + pedido.getCodPedido() + " (" + TAG + "). " + e.toString(), e);
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar el historial del pedido " + pedido.getCodPedido() + " (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Fecha de la base (FormatFechaSQL) como la ve el usuario; si no se puede leer, tal cual. */
    private String fechaUsuario(String fecha) {
        try {
            return Formatos.formatoFecha(this, fecha, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);
        } catch (Exception e) {
            // The fallback means a bad date never aborts onCreate or the history loop.
            return fecha;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow takes the same path as the back key, so both rebuild ConsultaActivity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // ConsultaActivity se cerro al abrir este detalle: se abre de nuevo con las mismas claves.
        Intent intent = new Intent(getBaseContext(), ConsultaActivity.class);
        // The lowercase "fechahasta" key matches the one onCreate read. finish then removes this
        // screen so that back does not return to it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("val_status", validacion_status);
        bundle.putString("fechaDesde", fechaDesde);
        bundle.putString("fechahasta", fechaHasta);
        bundle.putString("cod_estado", CodEstado);
        bundle.putString("estado", DescripcionEstado);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
