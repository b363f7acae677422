/*
 * Robolectric tests of the order query: the filter screen takes a date range and a status, lists
 * the matching orders, opens one order's status screen and goes back. One test inserts an unsent
 * order dated today straight into the local database beside the synced ones. It checks that the
 * order lists with them and keeps its own status. The other tests check that an empty range, or a
 * status whose orders fall outside the range, gives the No hay datos disponibles toast.
 */
package com.garvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.ObtenerDatos;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** Main → consultar pedidos → filtro → lista del rango → estatus de un pedido → la misma lista. */
@RunWith(RobolectricTestRunner.class)
public class ConsultaPedidosTest {

    @Rule
    public Escenario escenario = new Escenario();

    /** Main → filtro con fechas (y estado) → FAB: la lista de pedidos. */
    private Dispositivo consultar(String desde, String hasta, String estado) {
        // The helper leaves the device on ConsultaActivity with the chosen filter applied.
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_consulta");
        Escenario.elegirFechas(d, desde, hasta);
        d.elegir("spinner_estado", estado);
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof ConsultaActivity);
        return d;
    }

    @Test
    public void laListaDelRangoAbreElEstatusDeUnPedidoYVuelveALaMismaLista() {
        Dispositivo d = escenario.entrarYSincronizar();
        // Un pedido hecho hoy en el teléfono, aún sin enviar, guardado como lo guarda PedidoGeneradoActivity.
        String hoy = ObtenerDatos.obtenerFechaActual();
        // Writes through the app's own helper on fuerzam.db, so the screens read these rows
        // without a new sync.
        SQLiteDatabase db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), "fuerzam.db", null, 10).getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("codigo", "1200003"); v.put("cod_cliente", "1001"); v.put("cod_usuario", "12"); v.put("cod_estatus", 1);
        v.put("cod_tipo_pago", "1"); v.put("fecha", hoy); v.put("hora", "08:30 AM"); v.put("total_pedido", 7.5);
        // pendiente_insercion 1 marks the rows as not yet sent, which the detail later shows as
        // pendiente por enviar.
        v.put("totalfull_pedido", 7.5); v.put("num_items", 1); v.put("pendiente_insercion", 1);
        db.insert("pedido", null, v);
        v = new ContentValues();
        v.put("cod_articulo", "101"); v.put("cod_pedido", "1200003"); v.put("cantidad", 6); v.put("precio_p", 1.25);
        v.put("cod_unidad_venta", "1"); v.put("observacion", ""); v.put("pendiente_insercion", 1);
        db.insert("articulo_pedido", null, v);
        v = new ContentValues();
        // The cambio_estatus row gives the order its status history entry, matching the status 1
        // set on the order.
        v.put("cod_pedido", "1200003"); v.put("cod_estatus", 1); v.put("cod_usuario", 12); v.put("fecha", hoy);
        v.put("hora", "08:30 AM"); v.put("pendiente_insercion", 1);
        db.insert("cambio_estatus", null, v);

        d.tocar("btn_consulta");
        // The range runs from 10 March 2024 to today, so it reaches the order just inserted.
        Escenario.elegirFechas(d, "2024-03-10", LocalDate.now().toString());
        d.tocar("fab");
        // 1200003 (hoy) y 1200002 (11-03-2024); 1200001 (04-03-2024) queda fuera.
        assertEquals(2, ((RecyclerView) d.buscar("recyclerPedidos")).getAdapter().getItemCount());
        assertTrue(d.volcar(), d.muestra("1200003"));
        // Searching by the code leaves one row, so tapping the client name opens order 1200002.
        d.escribir("search", "1200002");
        d.tocar("ABASTOS EL SOL");
        assertTrue(d.volcar(), d.actual() instanceof StatusActivity);
        assertEquals("APROBADO", ((TextView) d.buscar("txt_status")).getText().toString());
        assertTrue(d.volcar(), d.muestra("ABASTOS EL SOL") && d.muestra("ACEITE VEGETAL 1 L")
                && d.muestra("12-03-2024 10:20 AM   APROBADO"));

        // Back must return to the same list with its filter dates kept, now shown as dd-mm-yyyy.
        d.atras();
        assertTrue(d.volcar(), d.actual() instanceof ConsultaActivity);
        assertEquals("10-03-2024", ((TextView) d.buscar("txt_fechaDesde")).getText().toString());
        d.tocar("1200003");
        // The local order shows its own article and the unsent marker next to its status.
        assertTrue(d.volcar(), d.muestra("ARROZ BLANCO 1 KG") && d.muestra("ENVIADO (pendiente por enviar)"));
    }

    @Test
    public void unRangoSinPedidosAvisaQueNoHayDatos() {
        Dispositivo d = consultar("2023-01-01", "2023-01-31", "Todos");
        assertEquals("No hay datos disponibles", d.toastNuevo());
    }

    @Test
    public void elEstadoElegidoNoAnulaElRangoDeFechas() {
        // 1200001 está FACTURADO pero es del 04-03-2024, fuera del rango.
        Dispositivo d = consultar("2024-03-10", "2024-03-31", "FACTURADO");
        // Filtering by status alone would list 1200001; its absence shows the date range still
        // applies.
        assertFalse(d.volcar(), d.muestra("1200001"));
        assertEquals("No hay datos disponibles", d.toastNuevo());
    }
}
