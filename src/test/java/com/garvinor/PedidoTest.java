/*
 * Builds orders and quotes from the main menu and checks both the screens and the rows that
 * escenario.servidor receives. agregar searches the catalogue by a product's first word and adds
 * it with a quantity. generar moves through the preview and the confirmation to the generated
 * screen. filas filters a server table on one column, comparing values as strings. Rows reach the
 * server after the screens move on, so the server checks poll with esperarHasta for up to 30 000
 * ms.
 */
package com.garvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.garvinor.provider.DatabaseHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** An order or a quote, from the main menu: client, cart, preview, generated; a new client on the way. */
@RunWith(RobolectricTestRunner.class)
public class PedidoTest {

    @Rule
    public Escenario escenario = new Escenario();

    /**
     * Shared by agregar and generar, so each test assigns it before calling them.
     */
    private Dispositivo d;

    /** Picks a product in the catalogue and adds it with this quantity. */
    private void agregar(String producto, String cantidad) {
        d.tocar("btn_product");
        // Only the first word is searched, ACEITE for ACEITE VEGETAL 1 L, and then the full name
        // is tapped among the results.
        d.escribir("search", producto.split(" ")[0]);
        d.tocar(producto);
        d.escribir("editText_cant_product", cantidad);
        d.tocar("btn_agregar");
    }

    /** Preview, "¿Desea generar...?" yes: the generated screen. */
    private void generar() {
        // The first action_next leaves the cart for the preview; the second asks for confirmation.
        d.menu("action_next");
        assertTrue(d.volcar(), d.actual() instanceof PreviaPActivity);
        d.menu("action_next");
        assertTrue(d.muestra("¿Desea generar el pedido seleccionado?"));
        d.tocar("SI");
        assertTrue(d.volcar(), d.actual() instanceof PedidoGeneradoActivity);
    }

    private List<Map<String, Object>> filas(String tabla, String columna, Object valor) {
        return escenario.servidor.filasDe(tabla).stream()
                .filter(f -> String.valueOf(valor).equals(String.valueOf(f.get(columna)))).collect(Collectors.toList());
    }

    @Test
    public void unPedidoDeDosProductosConUnaCantidadCambiadaLlegaAlServidor() {
        d = escenario.entrarYSincronizar();
        d.tocar("btn_generar");
        d.tocar("ABASTOS EL SOL");
        d.elegir("spinner_tipo_pago", "3");
        d.menu("action_next");
        agregar("ACEITE VEGETAL 1 L", "3");
        agregar("ARROZ BLANCO 1 KG", "2");
        // Tapping the cart row and its edit button reopens that line's quantity, so 5 replaces 3
        // instead of adding a second line.
        d.tocar("ACEITE VEGETAL 1 L");
        d.tocar("imgButton_mod_product");
        d.escribir("editText_cant_product", "5");
        d.tocar("btn_agregar");
        generar();
        String codigo = ((android.widget.TextView) d.buscar("txt_cod_pedido")).getText().toString();

        // Polls until both of this order's lines are on the server; the assertion fails if they
        // have not arrived within 30 000 ms.
        assertTrue("el pedido no llegó al servidor", d.esperarHasta(() -> filas("articulo_pedido", "cod_pedido", codigo).size() == 2, 30000));
        Map<String, Object> pedido = filas("pedido", "codigo", codigo).get(0);
        assertEquals("1002", String.valueOf(pedido.get("cod_cliente")));
        assertEquals("3", String.valueOf(pedido.get("cod_tipo_pago")));
        // PRONTO PAGO takes 5 % off once, the changed line too: 19,50 less 5 %.
        assertEquals(18.525, Double.parseDouble(String.valueOf(pedido.get("total_pedido"))), 0.001);
        // This order's line with cod_articulo 102 must hold the edited quantity 5, not 3.
        assertEquals("5", String.valueOf(filas("articulo_pedido", "cod_articulo", "102").stream()
                .filter(f -> codigo.equals(String.valueOf(f.get("cod_pedido")))).findFirst().get().get("cantidad")));

        // Back to the menu records the order's photo review once.
        d.atras();
        assertTrue(d.volcar(), d.actual() instanceof MainActivity);
        // Counts rows in the device's own database: exactly one reg_cfoto row for the order, so
        // leaving the screen records it once.
        try (Cursor c = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), "fuerzam.db", null, 10).getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM reg_cfoto WHERE cod_regcfoto = ?", new String[]{codigo})) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void elCarritoVacioLaCantidadCeroYUnProductoRepetidoSeRechazan() {
        d = escenario.entrarYSincronizar();
        d.tocar("btn_generar");
        d.tocar("ABASTOS EL SOL");
        d.elegir("spinner_tipo_pago", "1");
        d.menu("action_next");
        d.menu("action_next");
        // An empty cart is refused with a toast, and the product list stays open.
        assertEquals("Seleccione al menos un producto", d.toastNuevo());
        assertTrue(d.actual() instanceof ProductActivity);
        agregar("ACEITE VEGETAL 1 L", "0");
        assertEquals("Introduzca una cantidad válida", d.toastNuevo());
        // The quantity screen stays open, so a valid 3 can be typed without picking the product
        // again.
        assertTrue(d.actual() instanceof ProductCantActivity);
        d.escribir("editText_cant_product", "3");
        d.tocar("btn_agregar");
        assertEquals("Agregando producto", d.toastNuevo());
        agregar("ACEITE VEGETAL 1 L", "2");
        // Getting only this toast shows that the duplicate produced no Agregando producto toast.
        assertEquals(List.of("Producto existente en lista."), d.toastsNuevos());
    }

    @Test
    public void unPresupuestoParaUnClienteNuevoGuardaElPresupuestoYElClienteYSeListaEnPresupuestos() {
        d = escenario.entrarYSincronizar();
        d.tocar("btn_presupuesto");
        d.tocar("fab2");
        d.tocar("btn_nuevo_cliente");
        d.escribir("editText_rif", "123456789");
        d.escribir("editText_descripcion", "COMERCIAL PRUEBA");
        d.escribir("editText_tlf", "0414-5550000");
        d.escribir("editText_direccion", "Calle 1, Valencia");
        d.menu("action_next");
        // Worked: the typed 123456789 is shown as J-12345678-9, with a J prefix and a dash before
        // the last digit.
        assertTrue(d.volcar(), d.muestra("J-12345678-9"));
        d.menu("action_next");
        agregar("ACEITE VEGETAL 1 L", "4");
        generar();
        assertTrue(d.muestra("Presupuesto Generado"));

        // The client, the quote and then its line are polled in turn; the quote's cod_ppto is then
        // used to find its single line.
        assertTrue("el cliente nuevo no llegó al servidor", d.esperarHasta(() -> filas("ncliente", "rifcliente", "J-12345678-9").size() == 1, 30000));
        assertEquals("COMERCIAL PRUEBA", filas("ncliente", "rifcliente", "J-12345678-9").get(0).get("nomcliente"));
        assertTrue(d.esperarHasta(() -> filas("presupuesto", "rif", "J-12345678-9").size() == 1, 30000));
        Object codigo = filas("presupuesto", "rif", "J-12345678-9").get(0).get("cod_ppto");
        assertTrue(d.esperarHasta(() -> filas("art_presupuesto", "cod_ppto", codigo).size() == 1, 30000));

        // Main → Presupuestos → FAB: the list holds the quote, which opens with its line.
        d.atras();
        d.tocar("btn_presupuesto");
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof ConsultaActivity);
        d.tocar("COMERCIAL PRUEBA");
        assertTrue(d.volcar(), d.actual() instanceof StatusActivity);
        // The code shown on the status screen must equal the cod_ppto the server holds.
        assertEquals(codigo, ((android.widget.TextView) d.buscar("txt_cod_pedido")).getText().toString());
        assertTrue(d.volcar(), d.muestra("ACEITE VEGETAL 1 L"));
    }

    @Test
    public void unRifYaRegistradoNoSeCapturaComoClienteNuevo() {
        d = escenario.entrarYSincronizar();
        d.tocar("btn_generar");
        d.tocar("btn_nuevo_cliente");
        d.escribir("editText_rif", "301234567");
        d.escribir("editText_descripcion", "OTRO NOMBRE");
        d.menu("action_next");
        // A RIF that matches an existing client is refused with a toast, and the new-client screen
        // stays open.
        assertEquals("Cliente ya existente.", d.toastNuevo());
        assertTrue(d.actual() instanceof NClienteActivity);
    }
}
