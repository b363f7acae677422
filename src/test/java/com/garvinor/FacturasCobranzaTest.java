/*
 * Drives the collections screens through Dispositivo and checks the overdue-invoice list, a
 * client's balance and an invoice's detail against the data escenario serves once
 * entrarYSincronizar has run. Each test starts from its own Escenario rule, logs in and syncs,
 * then walks the menus by view id or visible text. The helpers facturasVencidasDe and
 * abrirFacturaPorCuentaCliente hold the two paths that lead to invoices. The h1600dp qualifier
 * gives a tall screen, so every row of a list is laid out and text checks can find it.
 */
package com.garvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The collections menu and a client's invoices, with the invoices of the server stand-in (a tall screen shows a whole list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FacturasCobranzaTest {

    @Rule
    public Escenario escenario = new Escenario();

    /** Main menu → collections menu → overdue invoices filtered by one client. */
    private Dispositivo facturasVencidasDe(String cliente) {
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_facturasvenc");
        // The volcar text is the assertion message, so a failing step reports what the screen
        // held.
        assertTrue(d.volcar(), d.actual() instanceof MenuCobranzaActivity);
        d.tocar("btn_facturas_vencidas");
        // The client is chosen in spinner_estado before the fab runs the query.
        d.elegir("spinner_estado", cliente);
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof ConsultaFacturas);
        return d;
    }

    /** Collections menu → a client's account → that client's invoices → one invoice. */
    private static void abrirFacturaPorCuentaCliente(Dispositivo d, String cliente, String factura) {
        d.tocar("btn_cuenta_cliente");
        assertTrue(d.volcar(), d.actual() instanceof ConsultClientActivity);
        d.tocar(cliente);
        assertTrue(d.volcar(), d.actual() instanceof ConsultaFacturas);
        d.tocar(factura);
        assertTrue(d.volcar(), d.actual() instanceof DetalleFacturaActivity);
    }

    @Test
    public void lasFacturasDeUnClienteSeListanAmbasViasYSeAbreSuDetalle() {
        Dispositivo d = facturasVencidasDe("BODEGA LA ESQUINA C.A.");
        String lista = d.volcar();
        assertTrue(lista, lista.contains("F0001") && lista.contains("30,00 Bs"));
        assertTrue(lista, lista.contains("F0002") && lista.contains("116,00 Bs"));
        // F0003 belongs to another client, so its absence shows that the client filter was
        // applied.
        assertFalse(lista, lista.contains("F0003"));

        // Two backs leave the invoice list and the collections menu, so btn_facturasvenc is tapped
        // again from the main menu.
        d.atras();
        d.atras();
        d.tocar("btn_facturasvenc");
        // The client's balance counts F0002 only: F0001 was paid with receipt R1200001.
        d.tocar("btn_cuenta_cliente");
        // Worked: F0001 at 30,00 plus F0002 at 116,00 would make 146,00, so seeing only 116,00
        // shows the paid invoice is left out of the balance.
        assertTrue(d.volcar(), d.muestra("116,00 Bs") && !d.muestra("146,00"));
        // abrirFacturaPorCuentaCliente taps btn_cuenta_cliente itself, so the account screen is
        // left first.
        d.atras();
        abrirFacturaPorCuentaCliente(d, "BODEGA LA ESQUINA C.A.", "F0002");
        String detalle = d.volcar();
        assertTrue(detalle, detalle.contains("CAFE MOLIDO 500 G") && detalle.contains("JABON EN POLVO 900 G"));
        // The quotes make the check match a text value that is exactly Vencida, not a longer text
        // that contains it.
        assertTrue(detalle, detalle.contains("\"Vencida\""));
        assertTrue(detalle, detalle.contains("116,00 Bs"));
    }

    @Test
    public void todosTrasElegirUnClienteListaLasFacturasDeTodos() {
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_facturasvenc");
        d.tocar("btn_facturas_vencidas");
        d.elegir("spinner_estado", "FARMACIA CENTRAL");
        // The second choice must replace the first; seeing F0001 together with ND0001 shows the
        // query did not stay on FARMACIA CENTRAL.
        d.elegir("spinner_estado", "Todos");
        d.tocar("fab");
        assertTrue(d.volcar(), d.muestra("ND0001") && d.muestra("F0001"));
    }

    @Test
    public void unClienteSinFacturasMuestraNoHayDatos() {
        Dispositivo d = facturasVencidasDe("INVERSIONES MARQUEZ");
        assertEquals("No hay datos disponibles", d.toastNuevo());
        // textIdFactura is a row field, so its absence means no invoice row was built.
        assertFalse(d.volcar(), d.muestra("textIdFactura"));
    }

    @Test
    public void laSeleccionMultipleDelMenuCobraVariasFacturasOSeApaga() {
        Dispositivo d = facturasVencidasDe("BODEGA LA ESQUINA C.A.");
        // Long presses select both rows, and the fab then opens one receipt that carries both
        // invoices as chips.
        d.mantener("F0001");
        d.mantener("F0002");
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof DetalleReciboActivity);
        assertTrue(d.volcar(), d.muestra("Chip \"F0001\"") && d.muestra("Chip \"F0002\""));

        d.atras();
        assertTrue(d.volcar(), d.actual() instanceof MenuCobranzaActivity);
        // The switch turns multi-select off; the later long press then selects nothing, so the fab
        // gives the No Selection toast and the list stays open.
        d.tocar("switch_seleccion_multiple");
        d.tocar("btn_facturas_vencidas");
        d.elegir("spinner_estado", "BODEGA LA ESQUINA C.A.");
        d.tocar("fab");
        d.mantener("F0001");
        d.tocar("fab");
        assertEquals("No Selection", d.toastNuevo());
        assertTrue(d.volcar(), d.actual() instanceof ConsultaFacturas);
    }

    @Test
    public void laFacturaMuestraSusLineasYRegistrarPagoAbreSuRecibo() {
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_facturasvenc");
        abrirFacturaPorCuentaCliente(d, "ABASTOS EL SOL", "F0003");
        assertTrue(d.volcar(), d.muestra("\"Por vencer\""));
        // The line's subtotal uses its quantity with decimals: 3,40 x 14,7.
        assertTrue(d.volcar(), d.muestra("\"14,7 UNIDAD\"") && d.muestra("\"49,98 Bs\""));
        d.tocar("btn_registrar_pago");
        assertTrue(d.volcar(), d.actual() instanceof DetalleReciboActivity);
        // Registering a payment opens a receipt already holding this invoice and its client.
        assertTrue(d.volcar(), d.muestra("Chip \"F0003\""));
        assertTrue(d.volcar(), d.muestra("\"ABASTOS EL SOL\""));
    }
}
