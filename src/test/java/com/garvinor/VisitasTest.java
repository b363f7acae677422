/*
 * Drives a logged-in, synced device through the visit screens with taps, spinner choices and menu
 * items. It asserts the current activity, the texts on screen, toasts, and the rows that reached
 * escenario.servidor. Most assertTrue calls pass d.volcar() as the message, so a failure shows the
 * screen dump. abrirFormularioConCliente is shared by the two form tests and leaves the motive
 * unset.
 */
package com.garvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customer visits: record one, find it in the visit list, and the weekly visit plan. */
@RunWith(RobolectricTestRunner.class)
public class VisitasTest {

    @Rule
    public Escenario escenario = new Escenario();

    /** Main → visits filter → visit list → FAB → the form; picks the first client planned for today. */
    private String abrirFormularioConCliente(Dispositivo d) {
        // The first fab, on the visits filter, opens the visit list; the second, on that list,
        // opens the form.
        d.tocar("btn_registravisita");
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof ConsultaRegVisitaActivity);
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof RegistrarVisitaActivity);
        d.tocar("btn_client");
        // Takes the text of the view buscar finds for textNombre, taps it, and expects the form to
        // show that name afterwards.
        String cliente = ((TextView) d.buscar("textNombre")).getText().toString();
        d.tocar("textNombre");
        assertTrue(d.muestra(cliente));
        d.elegir("spinner_tipovisita", "VISITA COMERCIAL");
        return cliente;
    }

    @Test
    public void unaVisitaRegistradaSeGuardaLlegaAlServidorYSeVeEnLaListaDeHoy() {
        Dispositivo d = escenario.entrarYSincronizar();
        String cliente = abrirFormularioConCliente(d);
        d.elegir("spinner_motivo", "TOMA DE PEDIDO");
        d.escribir("editText_observaciones", "Pedido semanal");
        d.menu("action_next");
        // tocar matches the dialog's button by its visible text.
        d.tocar("Registrar Visita");
        assertTrue(d.volcar(), d.muestra("¿Desea registrar otra visita?"));

        assertTrue("la visita no llegó al servidor",
                d.esperarHasta(() -> !escenario.servidor.filasDe("registro_visita").isEmpty(), 30000));
        List<Map<String, Object>> filas = escenario.servidor.filasDe("registro_visita");
        assertEquals(1, filas.size());
        assertEquals("Pedido semanal", String.valueOf(filas.get(0).get("observacion_visitas")));
        // String.valueOf compares the value as text whatever type the server row holds; the test
        // expects code 1 for the motive chosen above.
        assertEquals("1", String.valueOf(filas.get(0).get("cod_tipo_motivo")));

        // "No" goes back to the visits filter; today's range lists the visit
        d.tocar("No");
        assertTrue(d.volcar(), d.actual() instanceof FiltroDRegPagoActivity && d.muestra("Visitas registradas"));
        // Opening each date field and pressing OK accepts the picker's preset date for both ends
        // of the range.
        d.tocar("txtFechaDesde");
        d.tocar("OK");
        d.tocar("txtFechaHasta");
        d.tocar("OK");
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof ConsultaRegVisitaActivity);
        assertTrue(d.volcar(), d.muestra(cliente) && d.muestra("TOMA DE PEDIDO") && d.muestra("Pedido semanal"));
    }

    @Test
    public void confirmarSinMotivoPideCompletarLaInformacion() {
        Dispositivo d = escenario.entrarYSincronizar();
        abrirFormularioConCliente(d);
        d.menu("action_next");
        assertEquals("Por favor complete toda la información requerida.", d.toastNuevo());
        // buscar gives null when no view matches, so the missing dialog button proves that no
        // confirmation was shown.
        assertNull("no debe pedir confirmación", d.buscar("Registrar Visita"));
        assertTrue(d.actual() instanceof RegistrarVisitaActivity);
    }

    @Test
    public void elPlanDeUnDiaListaLosClientesDeEseDia() {
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_plan_visita");
        // Which clients appear depends on the plan data that the server holds for LUNES: two must
        // be listed and the other two must not.
        d.elegir("spinner_dia", "LUNES");
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof ConsultaPlanVisitaActivity);
        assertTrue(d.volcar(), d.muestra("ABASTOS EL SOL") && d.muestra("BODEGA LA ESQUINA C.A."));
        assertFalse(d.volcar(), d.muestra("FARMACIA CENTRAL") || d.muestra("INVERSIONES MARQUEZ"));
        d.atras();
        assertTrue(d.actual() instanceof FiltroPlanVisitaActivity);
    }
}
