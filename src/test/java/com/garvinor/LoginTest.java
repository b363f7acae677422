/*
 * Starts the app with Dispositivo.iniciar and no Escenario rule, so each test begins at the
 * launcher with nobody logged in and checks the screen after a single action.
 */
package com.garvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher's login screen, a refused login, and the way to registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void elLanzadorAbreElLoginConSusCampos() {
        Dispositivo d = Dispositivo.iniciar();
        assertTrue(d.actual() instanceof LoginActivity);
        assertNotNull(d.buscar("editText_vendedor"));
        assertNotNull(d.buscar("editText_password"));
    }

    @Test
    public void unaClaveErradaSeRechazaYSeQuedaEnElLogin() {
        Dispositivo d = Dispositivo.iniciar();
        d.escribir("editText_vendedor", "vendedor");
        d.escribir("editText_password", "errada");
        d.tocar("button_ingresar");
        // A wrong password gives the toast and leaves the login screen in front.
        assertEquals("Los datos ingresados son incorrectos", d.toastNuevo());
        assertTrue(d.actual() instanceof LoginActivity);
    }

    @Test
    public void elEnlaceRegistrarAbreElRegistro() {
        Dispositivo d = Dispositivo.iniciar();
        d.tocar("txt_registrar");
        assertTrue(d.actual() instanceof RegistroActivity);
        // editText_id shows that the registration form itself loaded, not just its activity.
        assertNotNull(d.buscar("editText_id"));
    }
}
