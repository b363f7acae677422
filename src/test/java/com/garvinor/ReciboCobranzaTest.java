/*
 * Records collection receipts and browses the receipt and payment lists. abrirReciboDeF0001 runs
 * the overdue-invoice query with no client filter and opens F0001's receipt, and agregarPago adds
 * one transfer to it. abrirDeLaListaDeRecibos opens a receipt from the dated receipt list. fila
 * returns the first server row of a table for a receipt number. The last tests check that one
 * receipt's payments or invoices do not carry over into the next receipt opened.
 */
package com.garvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Collection receipts: recording one for an invoice (payment + retention), and the receipt and payment lists.
 * Invoices, banks, forms of payment, retentions and the receipt R1200001 (2024-04-02, invoice F0001, payment
 * 000123) come from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReciboCobranzaTest {

    @Rule
    public Escenario escenario = new Escenario();

    /** Main menu → collections → overdue invoices → F0001: the receipt screen for that invoice. */
    private Dispositivo abrirReciboDeF0001() {
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_facturasvenc");
        d.tocar("btn_facturas_vencidas");
        // No client is chosen, so the list holds every client's invoices, F0001 among them.
        d.tocar("fab");
        d.tocar("F0001");
        assertTrue(d.volcar(), d.actual() instanceof DetalleReciboActivity);
        return d;
    }

    /** The receipt's "+" → a 30,00 Bs transfer with reference 778899 → back on the receipt. */
    private static void agregarPago(Dispositivo d) {
        d.tocar("imageViewBtnAdd");
        d.elegir("spinner_formapago", "TRANSFERENCIA");
        d.elegir("spinner_banco", "BANCO DE PRUEBA");
        d.escribir("edt_monto_pago", "30,00");
        d.escribir("editText_referencia", "778899");
        d.menu("action_next");
        d.tocar("btnfuncion");
    }

    @Test
    public void unReciboConUnPagoYUnaRetencionSeGuardaYLlegaAlServidor() {
        Dispositivo d = abrirReciboDeF0001();
        // R-900 is the key that fila later uses to find each uploaded row.
        d.escribir("txt_num_doc", "R-900");

        agregarPago(d);
        assertTrue(d.volcar(), d.actual() instanceof DetalleReciboActivity && d.muestra("778899"));

        d.tocar("imageViewBtnAdd2");
        // The retention is tied to an invoice, so F0001 is chosen before the retention's type.
        d.tocar("F0001");
        // The harmless mistake: confirming before choosing the retention's type.
        d.menu("action_next");
        assertEquals("Complete todos los campos por favor", d.toastNuevo());
        assertTrue(d.actual() instanceof RegistroRetencionesActivity);
        d.elegir("spinner_retenciones", "RETENCION DE ISLR - 2 %");
        d.menu("action_next");
        d.tocar("btnfuncion");
        // The retention and the typed receipt number both show on the receipt.
        assertTrue(d.volcar(), d.muestra("RETENCION DE ISLR") && d.muestra("\"R-900\""));

        d.menu("action_next");
        assertTrue(d.volcar(), d.muestra("La cobranza se registró correctamente."));
        Escenario.esperarSync(d);

        Map<String, Object> recibo = fila("reg_recibos", "R-900");
        assertNotNull("el recibo no llegó al servidor", recibo);
        assertEquals("1001", String.valueOf(recibo.get("cod_cliente")));
        assertEquals("F0001", String.valueOf(fila("recibos_facturas", "R-900").get("num_factura")));
        Map<String, Object> pago = fila("registro_pago", "R-900");
        assertEquals("778899", String.valueOf(pago.get("num_referencia")));
        assertEquals(30.0, ((Number) pago.get("monto_pago")).doubleValue(), 0.001);
        // Worked: a 2 % ISLR retention on 30,00 gives 30 × 0,02 = 0,60.
        assertEquals(0.6, ((Number) fila("reg_retenciones", "R-900").get("total_regretencion")).doubleValue(), 0.001);

        // The receipt is done: a new receipt for the invoice starts without its payment.
        d.tocar("SÍ");
        d.tocar("btn_facturas_vencidas");
        d.tocar("fab");
        d.tocar("F0001");
        assertTrue(d.volcar(), d.actual() instanceof DetalleReciboActivity && !d.muestra("778899"));
    }

    @Test
    public void laListaDeRecibosDelRangoMuestraElReciboYLoAbre() {
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_facturasvenc");
        d.tocar("btn_consulta_recibos");
        Escenario.elegirFechas(d, "2024-04-01", "2024-04-30");
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof ConsultaRecibosCobranzaActivity && d.muestra("R1200001"));

        d.tocar("R1200001");
        assertTrue(d.volcar(), d.actual() instanceof DetalleReciboActivity);
        // The receipt's own client, its note, its invoice and its payment; nothing to edit.
        assertTrue(d.volcar(), d.muestra("BODEGA LA ESQUINA C.A.") && d.muestra("Abono a factura F0001")
                && d.muestra("\"F0001\"") && d.muestra("000123"));
        // A stored receipt opens read-only: its number field is disabled and the add-payment
        // button is absent.
        assertFalse(d.buscar("txt_num_doc").isEnabled());
        assertTrue(d.buscar("imageViewBtnAdd") == null);
    }

    @Test
    public void unReciboRegistradoNoMuestraElPagoDeOtroSinGuardar() {
        Dispositivo d = abrirReciboDeF0001();
        agregarPago(d);
        d.atras();
        // The unsaved transfer 778899 must not appear on the stored receipt.
        abrirDeLaListaDeRecibos(d, "R1200001");
        assertTrue(d.volcar(), d.muestra("000123") && !d.muestra("778899"));
    }

    @Test
    public void unReciboBuscadoMuestraSusFacturasYNoLasDelAnterior() throws Exception {
        // Adds receipt R-9001 for client 1001, linked to F0001 and F0002, to the served receipt
        // and receipt-invoice arrays.
        escenario.servirDatosCon("\"numitem_reten\": 0}\n],\n\"recibos_facturas\": [", "\"numitem_reten\": 0},\n"
                + "{\"id_regrecibo\": \"2\", \"num_recibo\": \"R-9001\", \"cod_tipodoc\": \"RCO\", \"cod_cliente\": \"1001\", \"cod_usuario\": \"12\", \"fecha\": \"2024-04-03\"}\n],\n"
                + "\"recibos_facturas\": [{\"id_recfac\": \"2\", \"num_recibo\": \"R-9001\", \"num_factura\": \"F0001\"},\n"
                + "{\"id_recfac\": \"3\", \"num_recibo\": \"R-9001\", \"num_factura\": \"F0002\"},");
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_facturasvenc");
        abrirDeLaListaDeRecibos(d, "R-9001");
        assertTrue(d.volcar(), d.muestra("Chip \"F0001\"") && d.muestra("Chip \"F0002\""));
        d.atras();
        abrirDeLaListaDeRecibos(d, "R1200001");
        // Opened after R-9001, R1200001 must show only its own invoice, with no F0002 left over.
        assertTrue(d.volcar(), d.muestra("Chip \"F0001\"") && !d.muestra("F0002"));
    }

    /** Collections menu → receipts of April 2024 → one receipt. */
    private static void abrirDeLaListaDeRecibos(Dispositivo d, String recibo) {
        d.tocar("btn_consulta_recibos");
        Escenario.elegirFechas(d, "2024-04-01", "2024-04-30");
        d.tocar("fab");
        d.tocar(recibo);
        assertTrue(d.volcar(), d.actual() instanceof DetalleReciboActivity);
    }

    @Test
    public void laListaDePagosMuestraElPagoConSuFactura() {
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_facturasvenc");
        d.tocar("btn_consulta_pagos");
        Escenario.elegirFechas(d, "2024-04-01", "2024-04-30");
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof ConsultaRegPagoActivity);
        assertTrue(d.volcar(), d.muestra("000123") && d.muestra("\"F0001\"") && d.muestra("BANCO DE PRUEBA"));
    }

    private Map<String, Object> fila(String tabla, String numRecibo) {
        // The first match wins; null comes back when none matches, so callers check for it or fail
        // when they use it.
        for (Map<String, Object> f : escenario.servidor.filasDe(tabla)) {
            // String.valueOf compares a null or non-text num_recibo without throwing.
            if (numRecibo.equals(String.valueOf(f.get("num_recibo")))) {
                return f;
            }
        }
        return null;
    }
}
