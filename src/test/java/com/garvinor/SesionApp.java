/*
 * Runs an interactive session rather than a check: under Robolectric it starts a Dispositivo,
 * prints the help text and a screen dump, then reads one command per line from standard input.
 * Each command becomes one Dispositivo call. After the call it prints new toasts, outgoing intents
 * not yet announced and the screen again. The loop ends on "salir", at end of input, or once
 * d.terminada() reports that the app has finished. A RuntimeException from a command is printed
 * and the session goes on.
 */
package com.garvinor;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric from the manifest's launcher and lets a user drive it with commands on stdin
 * (README: "Start the app"). Not a test: Surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SesionApp {

    /**
     * Printed once at the start and again for any unknown command; the command words listed here
     * must match the case labels in sesion().
     */
    private static final String AYUDA = String.join("\n",
            "Órdenes:",
            "  ver                      la pantalla: vistas con #id, \"texto\", [x] marcadas, (oculta)",
            "  tocar <id|texto>         toca una vista (botón, fila de lista, enlace)",
            "  mantener <id|texto>      pulsación larga",
            "  escribir <id> <texto>    escribe en un campo",
            "  elegir <id> <texto|n>    elige una entrada de un spinner",
            "  desplazar <id> [arriba]  desplaza una lista una pantalla hacia abajo (o arriba)",
            "  fecha <aaaa-mm-dd>       pone esa fecha en el selector de fecha abierto y lo acepta",
            "  menu <id>                elige un ítem del menú de la barra (p. ej. action_config; home = icono de inicio)",
            "  atras                    tecla Atrás",
            "  esperar [ms]             deja pasar el tiempo (1000 ms por defecto)",
            "  archivo <ruta>           responde al selector de imágenes del sistema con ese archivo",
            "  permisos si|no           cómo responde el usuario cuando la app pide permisos (si por defecto)",
            "  captura <archivo.png>    guarda una imagen de la pantalla",
            "  salir");

    /**
     * Going through JUnitCore lets the Robolectric runner build the Android environment before
     * sesion() runs; the exit code is 0 only when the run counts as successful.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(SesionApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void sesion() throws Exception {
        Dispositivo d = Dispositivo.iniciar();
        // Reading UTF-8 explicitly keeps accented text typed for escribir or tocar intact whatever
        // the platform's default charset is.
        BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println(AYUDA);
        System.out.print(d.volcar());
        // d.externos is scanned in full after every command, so this list records the intents
        // already printed and each one is announced once.
        List<ShadowActivity.IntentForResult> mostradas = new ArrayList<>();
        String linea;
        // terminada() is checked before readLine, so no further input is read once the app has
        // ended; readLine gives null at end of input.
        while (!d.terminada() && (linea = entrada.readLine()) != null) {
            // The limit of 3 splits off only the command and its first argument, so "escribir
            // editText_vendedor Juan Pérez" gives ["escribir", "editText_vendedor", "Juan Pérez"];
            // a blank line trims to "" and yields [""], which is skipped below.
            String[] p = linea.trim().split("\\s+", 3);
            if (p[0].isEmpty()) {
                continue;
            }
            try {
                switch (p[0]) {
                    // Does nothing itself; the screen is printed after the switch, as for every
                    // command.
                    case "ver": break;
                    // resto joins the arguments again, so a visible text that contains spaces can
                    // be tapped.
                    case "tocar": d.tocar(resto(p)); break;
                    case "mantener": d.mantener(resto(p)); break;
                    // With no third part the field is filled with an empty string.
                    case "escribir": d.escribir(p[1], p.length > 2 ? p[2] : ""); break;
                    case "elegir": d.elegir(p[1], p[2]); break;
                    case "desplazar": d.desplazar(p[1], p.length > 2 && "arriba".equals(p[2])); break;
                    case "fecha": d.fecha(p[1]); break;
                    case "menu": d.menu(p[1]); break;
                    case "atras": d.atras(); break;
                    // Defaults to 1000 ms; a non-numeric argument throws NumberFormatException,
                    // which is caught and printed below.
                    case "esperar": d.esperar(p.length > 1 ? Long.parseLong(p[1]) : 1000); break;
                    case "archivo": d.responderExterno(new File(resto(p))); break;
                    // Any answer other than "si" makes later permission requests be refused.
                    case "permisos": d.concederPermisos = "si".equals(p[1]); break;
                    // continue skips the toast, intent and screen output for this command.
                    case "captura": d.captura(new File(resto(p))); System.out.println("guardada " + resto(p)); continue;
                    case "salir": return;
                    default: System.out.println(AYUDA); continue;
                }
            } catch (RuntimeException e) {
                // Only runtime failures are caught, for example the ArrayIndexOutOfBoundsException
                // from p[1] when "tocar" has no argument; a checked exception ends the test.
                System.out.println("!! " + e);
            }
            for (String toast : d.toastsNuevos()) {
                System.out.println("(aviso) " + toast);
            }
            for (ShadowActivity.IntentForResult otra : d.externos) {
                if (!mostradas.contains(otra)) {
                    mostradas.add(otra);
                    System.out.println("(otra app) " + Dispositivo.describir(otra.intent));
                }
            }
            System.out.print(d.volcar());
        }
        System.out.println("(la app terminó)");
    }

    /**
     * Needs p[1], so a command without an argument throws here. Whitespace before the last part
     * collapses: "tocar Hola  mundo" splits into "Hola" and "mundo" and returns "Hola mundo".
     */
    private static String resto(String[] p) {
        return p.length > 2 ? p[1] + " " + p[2] : p[1];
    }
}
