/*
 * Exercises the main menu's actions: settings with the exchange rate, support links,
 * notifications, indicators, commissions, exit and data wipe. The settings tests read valor_tasa
 * straight from the app's SQLite database through db and valorTasa. Some tests change rows there,
 * or change the served data with servirDatosCon before login, to switch parameters on or off. The
 * notification test checks what escenario.servidor received after esperarSync. The commission
 * tests share filtroDeComisiones, which saves the settings first so the commissions button shows.
 */
package com.garvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.garvinor.provider.DatabaseHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;


/** The main menu's jobs: settings and exchange rate, support, notifications, indicators, commissions, exit, wipe. */
@RunWith(RobolectricTestRunner.class)
public class MenuPrincipalTest {

    @Rule
    public Escenario escenario = new Escenario();

    private static SQLiteDatabase db() {
        // A writable handle from DatabaseHelper.getInstance with the application context, used by
        // valorTasa and by the tests that change rows.
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), "fuerzam.db", null, 10).getWritableDatabase();
    }

    private static String valorTasa() {
        try (Cursor c = db().rawQuery("SELECT valor_tasa FROM configuracion", null)) {
            // Returns the first row's valor_tasa, or null when configuracion has no rows.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static String texto(Dispositivo d, String id) {
        return ((TextView) d.buscar(id)).getText().toString();
    }

    @Test
    public void conElParametro22UnaTasaNuevaSeGuarda() {
        Dispositivo d = escenario.entrarYSincronizar();
        d.menu("action_config");
        // Worked: 40,2500 with a decimal comma must be stored as 40.25, checked below within
        // 0.0001.
        d.escribir("edt_currency", "40,2500");
        d.menu("action_save");
        assertEquals(40.25, Double.parseDouble(valorTasa()), 0.0001);
        // After waiting 2,5 s the settings screen must have given way to MainActivity without
        // further input.
        d.esperar(2500);
        assertTrue(d.actual() instanceof MainActivity);
    }

    @Test
    public void sinElParametro22NoSePermiteGuardar() throws Exception {
        // The served data gets the Tasa de cambio parameter's activosino as 0 instead of 1.
        escenario.servirDatosCon("\"Tasa de cambio\", \"activosino\": 1", "\"Tasa de cambio\", \"activosino\": 0");
        Dispositivo d = escenario.entrar();
        String antes = valorTasa();
        d.menu("action_config");
        d.menu("action_save");
        assertEquals("No esta permitido modificar estos parámetros.", d.toastNuevo());
        // The stored rate must be unchanged, whatever value it had.
        assertEquals(antes, valorTasa());
        d.esperar(2500);
        assertTrue(d.actual() instanceof MainActivity);
    }

    @Test
    public void sinElParametro23LaTasaSeEscribeCuandoLaDeHDVence() throws Exception {
        escenario.servirDatosCon("\"Tasa HD editable\", \"activosino\": 1", "\"Tasa HD editable\", \"activosino\": 0");
        Dispositivo d = escenario.entrarYSincronizar();
        // An early fecha_exp makes the HD rate expired; with Tasa HD editable off, that expiry is
        // what leaves edt_currency enabled.
        db().execSQL("UPDATE tasa_hd SET fecha_exp = '2024-01-03'");
        d.menu("action_config");
        assertTrue(d.buscar("edt_currency").isEnabled());
    }

    @Test
    public void unCampoVacioNoSeGuarda() {
        Dispositivo d = escenario.entrar();
        // A NULL direccionip_loc leaves one settings field empty, so saving is refused even with a
        // valid rate.
        db().execSQL("UPDATE configuracion SET direccionip_loc = NULL");
        d.menu("action_config");
        d.escribir("edt_currency", "40,2500");
        d.menu("action_save");
        assertEquals("Complete todos los campos", d.toastNuevo());
        // Checked as not equal to 40.25 because the earlier value is not known here.
        assertFalse("40.25".equals(valorTasa()));
        assertTrue(d.actual() instanceof ConfigActivity);
    }

    @Test
    public void soporteOfreceCorreoYWhatsapp() {
        Dispositivo d = escenario.entrar();
        d.menu("home");
        // The support dialog offers btnfuncion2 and btnfuncion3 but no btnfuncion.
        assertNull(d.buscar("btnfuncion"));
        d.tocar("btnfuncion2");
        // The mail intent is read from EXTRA_INTENT of the last external launch, the field where
        // an Intent.createChooser wrapper holds its target.
        Intent correo = d.externos.get(d.externos.size() - 1).intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:soporte@soporte.example", correo.getDataString());
        d.menu("home");
        d.tocar("btnfuncion3");
        // Only the scheme and the phone parameter's prefix are checked, not the number.
        assertTrue(d.externos.get(d.externos.size() - 1).intent.getDataString().startsWith("whatsapp://send?phone="));
    }

    @Test
    public void leerUnaNotificacionLaMarcaYBorrarOtraLaQuita() {
        Dispositivo d = escenario.entrarYSincronizar();
        d.menu("action_notifications");
        d.atras();
        // The badge stays after only opening the list, so viewing alone does not mark
        // notifications read.
        assertNotNull(d.buscar("notif_badge"));
        d.menu("action_notifications");
        d.tocar("Nueva lista de precios");
        d.tocar("Cerrar");
        d.mantener("Facturas vencidas");
        d.tocar("action_delete");
        Escenario.esperarSync(d);
        assertFalse(d.muestra("Facturas vencidas"));
        // Row order matters: the first notif_user row is the one read, the second the one deleted.
        Map<String, Object> leida = escenario.servidor.filasDe("notif_user").get(0);
        Map<String, Object> borrada = escenario.servidor.filasDe("notif_user").get(1);
        // Removing .0 lets a value that arrives as 2.0 compare equal to 2.
        assertEquals("2", String.valueOf(leida.get("est_notif")).replace(".0", ""));
        assertEquals("1", String.valueOf(borrada.get("borrar_app")).replace(".0", ""));
        d.atras();
        // With one notification read and the other deleted, the badge is gone.
        assertNull(d.buscar("notif_badge"));
    }

    @Test
    public void losIndicadoresMuestranElElegido() {
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_indicadores");
        d.elegir("spinner_indicadores", "Clientes visitados");
        // Worked: Logrado 25 against Meta 40 gives 25 / 40 = 62.5%.
        assertEquals("Cumplimiento: 62.5%", texto(d, "tvDatoCumplimiento"));
        // (?s) lets .* run across line breaks ahead of the Meta line.
        assertTrue(texto(d, "textViewCumplimiento"), texto(d, "textViewCumplimiento").matches("(?s).*Meta: 40\\s+Logrado: 25"));
    }

    /** Settings saved (the commissions button shows), then the commission filter with this range. */
    private Dispositivo filtroDeComisiones(String desde, String hasta) {
        Dispositivo d = escenario.entrarYSincronizar();
        d.menu("action_config");
        // Saving the settings unchanged is what makes btn_comisiones appear.
        d.menu("action_save");
        d.esperar(2500);
        d.tocar("btn_comisiones");
        Escenario.elegirFechas(d, desde, hasta);
        return d;
    }

    @Test
    public void lasComisionesDelRangoYSuDetalle() {
        Dispositivo d = filtroDeComisiones("2024-03-01", "2024-03-10");
        d.tocar("fab");
        assertTrue(d.muestra("1200001"));
        // 1200002 lies outside this ten-day range but inside the next test's month-long one.
        assertFalse(d.muestra("1200002"));
        d.tocar("1200001");
        assertTrue(d.actual() instanceof DetalleComisionActivity);
        assertEquals("0,90", texto(d, "txt_monto"));
        assertEquals("2024-03-30", texto(d, "txt_fecha_pagada"));
    }

    @Test
    public void todosTrasElegirUnEstadoListaLasComisionesDeTodos() {
        Dispositivo d = filtroDeComisiones("2024-03-01", "2024-03-31");
        d.elegir("spinner_estado", "PAGADA");
        d.elegir("spinner_estado", "Todos");
        d.tocar("fab");
        assertTrue(d.volcar(), d.muestra("1200001") && d.muestra("1200002"));
    }

    @Test
    public void salirVuelveAlLogin() {
        Dispositivo d = escenario.entrar();
        d.menu("action_exit");
        d.tocar("Sí");
        assertTrue(d.actual() instanceof LoginActivity);
    }

    @Test
    public void borrarLosDatosDejaLaAppSinRegistro() {
        Dispositivo d = escenario.registrar();
        d.tocar("txt_registrar");
        d.menu("action_clear");
        d.tocar("Borrar datos");
        // The wipe closes the app after a delay, hence the 5,5 s wait before terminada.
        d.esperar(5500);
        assertTrue(d.terminada());
        d = Dispositivo.iniciar();
        d.escribir("editText_vendedor", Escenario.LOGIN);
        d.escribir("editText_password", Escenario.CLAVE);
        d.tocar("button_ingresar");
        // The credentials that registrar set up are now refused, so the user's data is gone.
        assertEquals("Los datos ingresados son incorrectos", d.toastNuevo());
    }
}
