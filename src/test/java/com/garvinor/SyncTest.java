/*
 * Checks registration, login and synchronisation end to end. Each test gets a device from the
 * Escenario rule, registered, logged in or synced. It then compares rows in the app's local SQLite
 * tables, read through bd() and contar(), with the rows that escenario.servidor holds. The cases
 * are a wrong password, a full sync, a selective sync from the menu, and a pending local row that
 * the periodic alarm uploads.
 */
package com.garvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.garvinor.provider.DatabaseHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

/** Register, log in and synchronise with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Rule
    public Escenario escenario = new Escenario();

    private static SQLiteDatabase bd() {
        // Each call asks DatabaseHelper for the database named fuerzam.db at version 10 under the
        // Robolectric application and opens it writable.
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), "fuerzam.db", null, 10).getWritableDatabase();
    }

    private static long contar(String tabla) {
        // The table name is concatenated into the SQL, so only fixed table names should be passed.
        // COUNT(*) always returns exactly one row, so moveToFirst needs no check. The cursor is
        // closed by try-with-resources.
        try (Cursor c = bd().rawQuery("SELECT COUNT(*) FROM " + tabla, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /** The server's clients of this seller (cod_profit V01), and the one for new clients. */
    private long clientesDelVendedor() {
        // A row with cod_profit_user V01 and codigo 1180 is counted once, because the filter is an
        // OR. Literal-first equals keeps a missing field from throwing.
        return escenario.servidor.filasDe("cliente").stream()
                .filter(f -> "V01".equals(f.get("cod_profit_user")) || "1180".equals(f.get("codigo"))).count();
    }

    @Test
    public void elVendedorRegistradoEntraConSuClaveYNoConOtra() {
        Dispositivo d = escenario.registrar();
        // Registration alone must leave exactly one local usuario row.
        assertEquals(1, contar("usuario"));

        d.escribir("editText_vendedor", Escenario.LOGIN);
        d.escribir("editText_password", "otra");
        d.tocar("button_ingresar");
        assertEquals("Los datos ingresados son incorrectos", d.toastNuevo());
        assertTrue(d.actual() instanceof LoginActivity);

        // A fresh logged-in device replaces the one left on the login screen. get() throws if the
        // server has no usuario with this login. The header must read nombre, a space, then
        // apellido.
        d = escenario.entrar();
        Map<String, Object> vendedor = escenario.servidor.filasDe("usuario").stream()
                .filter(f -> Escenario.LOGIN.equals(f.get("login"))).findFirst().get();
        assertEquals(vendedor.get("nombre") + " " + vendedor.get("apellido"),
                ((TextView) d.buscar("textView_usuario")).getText().toString());
    }

    @Test
    public void laSincronizacionCompletaTraeClientesYProductos() {
        Dispositivo d = escenario.entrarYSincronizar();
        assertEquals(clientesDelVendedor(), contar("cliente"));
        // The cast makes assertEquals(long, long) apply; with the Object overload an Integer size
        // would never equal the Long count.
        assertEquals((long) escenario.servidor.filasDe("articulo").size(), contar("articulo"));
        assertTrue(((TextView) d.buscar("textView_fecha_act")).getText().length() > 0);
    }

    @Test
    public void laSincronizacionSelectivaTraeLosClientes() {
        Dispositivo d = escenario.entrar();
        // Emptying the local clients first means the count after the selective sync can only come
        // from that sync.
        bd().delete("cliente", null, null);
        d.menu("action_sync_sel");
        assertTrue(d.actual() instanceof SyncActivity);
        d.tocar("btn_sync_client");
        Escenario.esperarSync(d);
        assertEquals(clientesDelVendedor(), contar("cliente"));
    }

    @Test
    public void unaFilaPendienteLlegaAlServidorConLaAlarmaYRecibeSuClave() throws IOException {
        // The two fragments differ only in valor, 5 and 1, for the sync-interval setting; the
        // one-minute wait below depends on the alarm period being one minute.
        escenario.servirDatosCon("\"Minutos entre sincronizaciones\", \"activosino\": 1, \"valor\": \"5\"",
                "\"Minutos entre sincronizaciones\", \"activosino\": 1, \"valor\": \"1\"");
        Dispositivo d = escenario.entrar();
        // Lets the sync started by the login finish, so the pending row inserted next can only be
        // sent by the later alarm run.
        Escenario.esperarSync(d);
        ContentValues visita = new ContentValues();
        visita.put("cod_cliente", "1");
        visita.put("cod_tipo_motivo", "1");
        visita.put("cod_tipo_visita_mot", "1");
        visita.put("fecha_reg_visita", "2026-12-16");
        visita.put("hora", "10:00 AM");
        visita.put("observacion_visitas", "visita pendiente");
        visita.put("cod_usuario", Escenario.CODIGO);
        // Marks the row as not yet on the server; its idRemota stays empty until an upload
        // succeeds.
        visita.put("pendiente_insercion", 1);
        long id = bd().insert("registro_visita", null, visita);

        // No menu sync: the alarm that the login set fires again once a minute of device time has passed.
        d.esperar(60000);
        Escenario.esperarSync(d);

        assertTrue(escenario.servidor.filasDe("registro_visita").stream()
                .anyMatch(f -> "visita pendiente".equals(f.get("observacion_visitas"))));
        // The local row, found by the _id that insert returned, must now hold the key the server
        // gave it.
        try (Cursor c = bd().rawQuery("SELECT idRemota FROM registro_visita WHERE _id = ?", new String[]{String.valueOf(id)})) {
            assertTrue(c.moveToFirst());
            assertNotNull(c.getString(0));
        }
    }
}
