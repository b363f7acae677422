package com.garvinor;

import static org.junit.Assert.assertTrue;

import com.garvinor.datostemp.datos;
import com.garvinor.provider.DatabaseHelper;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import servidor.ServidorStub;

/**
 * A test's world: the server stand-in on 127.0.0.1:9595 with the data of stubs/server/datos.json, a phone with a
 * fresh database, and the steps a seller takes to get in (register, log in, sync). Use as a JUnit @Rule.
 */
public class Escenario extends ExternalResource {

    public static final String CODIGO = "12";
    public static final String LOGIN = "vendedor";
    public static final String CLAVE = "clave123";

    public ServidorStub servidor;

    @Override
    protected void before() throws Throwable {
        Field unico = DatabaseHelper.class.getDeclaredField("helper");
        unico.setAccessible(true);
        unico.set(null, null);
        datos.setFinalizaSync(null);
        servidor = ServidorStub.iniciar(9595, Paths.get("stubs/server/datos.json"));
    }

    @Override
    protected void after() {
        ServidorStub.detener(servidor);
    }

    /** Waits until the sync queue is done (SyncAdapter runs on its own thread). */
    public static void esperarSync(Dispositivo d) {
        d.esperar(3500);
        assertTrue("la sincronización no terminó", d.esperarHasta(
                () -> datos.getFinalizaSync() != null && !"0".equals(datos.getFinalizaSync()), 30000));
        d.esperar(500);
    }

    /** Login → "registrar" → seller code and login → send; back on the login screen. */
    public Dispositivo registrar() {
        Dispositivo d = Dispositivo.iniciar();
        d.tocar("txt_registrar");
        d.escribir("editText_id", CODIGO);
        d.escribir("editText_usuario", LOGIN);
        d.tocar("button_send");
        esperarSync(d);
        if (d.actual() instanceof RegistroActivity) {
            d.atras();
            d.tocar("Sí");
        }
        assertTrue(d.volcar(), d.actual() instanceof LoginActivity);
        return d;
    }

    /** Registers, logs in and reaches the main menu. */
    public Dispositivo entrar() {
        Dispositivo d = registrar();
        ingresar(d);
        return d;
    }

    /** On the login screen: the seller's login and password, past the indicators, to the main menu. */
    public static void ingresar(Dispositivo d) {
        d.escribir("editText_vendedor", LOGIN);
        d.escribir("editText_password", CLAVE);
        d.tocar("button_ingresar");
        d.esperar(1000);
        if (d.actual() instanceof PieChartActivity) {
            d.tocar("txtClose");
        }
        assertTrue(d.volcar(), d.actual() instanceof MainActivity);
    }

    /** Registers, logs in and runs the main menu's full sync: the phone then holds the server's data. */
    public Dispositivo entrarYSincronizar() {
        Dispositivo d = entrar();
        d.menu("action_sync_a");
        esperarSync(d);
        return d;
    }

    /** Sets a filter screen's range through its date pickers (dates as aaaa-mm-dd), as the user does. */
    public static void elegirFechas(Dispositivo d, String desde, String hasta) {
        d.tocar("txtFechaDesde");
        d.fecha(desde);
        d.tocar("txtFechaHasta");
        d.fecha(hasta);
    }

    /** Restarts the server stand-in with its data where each text is replaced by the one after it. */
    public void servirDatosCon(String... textosYReemplazos) throws IOException {
        Path datos = Files.createTempFile("datos", ".json");
        datos.toFile().deleteOnExit();
        String original = Files.readString(Paths.get("stubs/server/datos.json"));
        for (int i = 0; i < textosYReemplazos.length; i += 2) {
            assertTrue("no está en los datos: " + textosYReemplazos[i], original.contains(textosYReemplazos[i]));
            original = original.replace(textosYReemplazos[i], textosYReemplazos[i + 1]);
        }
        Files.writeString(datos, original);
        ServidorStub.detener(servidor);
        servidor = ServidorStub.iniciar(9595, datos);
    }
}
