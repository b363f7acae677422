package com.garvinor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garvinor.provider.DatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The device the app runs on under Robolectric: it plays the system's part (starts the activities that the app asks
 * for, keeps their stack, hands results back, finishes them) and lets a user or a test act on the screen as on a phone.
 */
public class Dispositivo {

    /** An activity on the stack, with who started it for a result. */
    private static class Entrada {
        ActivityController<? extends Activity> controlador;
        Activity actividad;
        Intent intent;
        int codigoSolicitud = -1;
        Entrada solicitante;
    }

    /** Ids of AppCompat's own window frame, left out of the screen dump. */
    private static final List<String> DE_SISTEMA = List.of("action_bar_root", "action_mode_bar_stub",
            "decor_content_parent", "action_bar_container", "action_bar", "action_context_bar", "content");

    private final List<Entrada> pila = new ArrayList<>();
    /** Intents for other apps (mail, phone, the image picker...), waiting for an answer. */
    public final List<ShadowActivity.IntentForResult> externos = new ArrayList<>();
    private Activity ultimoSolicitante;
    /** How the user answers the system's permission dialog. */
    public boolean concederPermisos = true;
    private ShadowActivity.PermissionsRequest permisoAtendido;
    private int toastsVistos;
    private static ActivityManager borradoAtendido;
    /** How far the device's clock is ahead of this machine's: the time that esperar lets pass. */
    private long adelanto;

    /**
     * Activity.finishAffinity() as on a phone: Robolectric finishes only the caller, so the activity is noted here
     * and the device ends the rest of its task (robolectric.properties registers this shadow).
     */
    @Implements(Activity.class)
    public static class TerminarAfinidad extends ShadowActivity {
        static Activity actividad;

        @Implementation
        @Override
        protected void finishAffinity() {
            actividad = realActivity;
            super.finishAffinity();
        }
    }

    /** Starts the app from the launcher, as the phone's home screen does. */
    public static Dispositivo iniciar() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Dispositivo d = new Dispositivo();
        // A phone is used by touch: no view holds the keyboard focus that would take the Back key.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        d.lanzar(intent, -1, null);
        d.procesar();
        return d;
    }

    public Activity actual() {
        return pila.isEmpty() ? null : pila.get(pila.size() - 1).actividad;
    }

    public boolean terminada() {
        return pila.isEmpty();
    }

    /** Runs what is due on the main looper and plays the system's part until nothing changes. */
    public void procesar() {
        for (int vuelta = 0; vuelta < 100; vuelta++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (borrarDatosSiLoPidio()) {
                return;
            }
            boolean cambio = false;
            Activity alguna = actual();
            if (alguna != null) {
                ShadowActivity.IntentForResult siguiente;
                while ((siguiente = shadowOf(alguna).getNextStartedActivityForResult()) != null) {
                    lanzar(siguiente.intent, siguiente.requestCode, siguiente);
                    cambio = true;
                }
            }
            if (alguna != null && responderPermiso(alguna)) {
                cambio = true;
            }
            if (dispararAlarmas()) {
                cambio = true;
            }
            int afinidad = pila.stream().map(e -> e.actividad).collect(Collectors.toList()).indexOf(TerminarAfinidad.actividad);
            TerminarAfinidad.actividad = null;
            for (int i = 0; i < afinidad; i++) {
                pila.get(i).actividad.finish();
            }
            for (Entrada e : new ArrayList<>(pila)) {
                if (e.actividad.isFinishing() && pila.contains(e)) {
                    cerrar(e);
                    cambio = true;
                }
            }
            if (!cambio) {
                return;
            }
        }
    }

    /** Lets time pass on the main looper (delayed posts, timers) while background threads get to run. */
    public void esperar(long milisegundos) {
        long paso = 100;
        for (long t = 0; t < milisegundos; t += paso) {
            dormir(5);
            adelanto += Math.min(paso, milisegundos - t);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(paso, milisegundos - t)));
            procesar();
        }
        procesar();
    }

    /** Waits (real time, at most maxMs) until the condition holds, running the main looper meanwhile. */
    public boolean esperarHasta(BooleanSupplier condicion, long maxMs) {
        long fin = System.currentTimeMillis() + maxMs;
        while (System.currentTimeMillis() < fin) {
            procesar();
            if (condicion.getAsBoolean()) {
                return true;
            }
            dormir(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        procesar();
        return condicion.getAsBoolean();
    }

    private static void dormir(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Fires each alarm that has fallen due on the device's clock (a repeating one comes back at its interval) and
     * runs the services that they start (the app's are IntentServices).
     */
    private boolean dispararAlarmas() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarmas = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        boolean alguna = false;
        for (ShadowAlarmManager.ScheduledAlarm alarma : new ArrayList<>(alarmas.getScheduledAlarms())) {
            long ahora = alarma.type <= AlarmManager.RTC ? System.currentTimeMillis() + adelanto : SystemClock.elapsedRealtime();
            if (alarma.triggerAtTime <= ahora) {
                alarmas.fireAlarm(alarma);
                alguna = true;
            }
        }
        Intent servicio;
        while ((servicio = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends IntentService> clase = Class.forName(servicio.getComponent().getClassName()).asSubclass(IntentService.class);
                Robolectric.buildIntentService(clase, servicio).create().handleIntent().destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("No existe el servicio " + servicio.getComponent(), e);
            }
            alguna = true;
        }
        return alguna;
    }

    /** ActivityManager.clearApplicationUserData: the system deletes the app's database and settings and ends it. */
    private boolean borrarDatosSiLoPidio() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (pila.isEmpty() || am == borradoAtendido || !shadowOf(am).isApplicationUserDataCleared()) {
            return false;
        }
        borradoAtendido = am;
        while (!pila.isEmpty()) {
            destruir(pila.get(pila.size() - 1));
        }
        try {
            Field unico = DatabaseHelper.class.getDeclaredField("helper");
            unico.setAccessible(true);
            if (unico.get(null) != null) {
                ((DatabaseHelper) unico.get(null)).close();
            }
            unico.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.deleteDatabase("fuerzam.db");
        app.deleteSharedPreferences("datos_tmp");
        return true;
    }

    /** The system's permission dialog, answered as the user set (concederPermisos). */
    private boolean responderPermiso(Activity act) {
        ShadowActivity.PermissionsRequest pedido = shadowOf(act).getLastRequestedPermission();
        if (pedido == null || pedido == permisoAtendido) {
            return false;
        }
        permisoAtendido = pedido;
        int[] respuestas = new int[pedido.requestedPermissions.length];
        java.util.Arrays.fill(respuestas, concederPermisos ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (concederPermisos) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(pedido.requestedPermissions);
        }
        act.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, respuestas);
        return true;
    }

    private void lanzar(Intent intent, int codigo, ShadowActivity.IntentForResult solicitud) {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName componente = intent.getComponent();
        if (componente == null) {
            componente = intent.resolveActivity(app.getPackageManager());
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the permission dialog: answered by responderPermiso
        }
        if (componente == null || !app.getPackageName().equals(componente.getPackageName())) {
            if (solicitud != null) {
                externos.add(solicitud);
                ultimoSolicitante = actual();
            }
            return;
        }
        Class<? extends Activity> clase;
        try {
            clase = Class.forName(componente.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No existe la actividad " + componente.getClassName(), e);
        }
        int banderas = intent.getFlags();
        if ((banderas & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!pila.isEmpty()) {
                destruir(pila.get(pila.size() - 1));
            }
        } else if ((banderas & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            int i = pila.size() - 1;
            while (i >= 0 && !clase.isInstance(pila.get(i).actividad)) {
                i--;
            }
            if (i >= 0 && (banderas & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                boolean eraTope = i == pila.size() - 1;
                while (pila.size() > i + 1) {
                    destruir(pila.get(pila.size() - 1));
                }
                if (eraTope) {
                    pila.get(i).controlador.newIntent(intent);
                } else {
                    pila.get(i).controlador.restart().newIntent(intent).resume();
                }
                return;
            }
            if (i >= 0) {
                while (pila.size() > i) {
                    destruir(pila.get(pila.size() - 1));
                }
            }
        }
        Entrada anterior = pila.isEmpty() ? null : pila.get(pila.size() - 1);
        if (anterior != null && !anterior.actividad.isFinishing()) {
            anterior.controlador.pause();
        }
        Entrada nueva = new Entrada();
        nueva.intent = intent;
        nueva.codigoSolicitud = codigo;
        nueva.solicitante = codigo >= 0 ? anterior : null;
        nueva.controlador = Robolectric.buildActivity(clase, intent);
        nueva.actividad = nueva.controlador.get();
        pila.add(nueva);
        nueva.controlador.setup();
        if (anterior != null && !anterior.actividad.isFinishing() && pila.contains(anterior)) {
            anterior.controlador.stop();
        }
    }

    private void cerrar(Entrada e) {
        boolean eraTope = actual() == e.actividad;
        int codigo = shadowOf(e.actividad).getResultCode();
        Intent datos = shadowOf(e.actividad).getResultIntent();
        destruir(e);
        Entrada tope = pila.isEmpty() ? null : pila.get(pila.size() - 1);
        if (eraTope && tope != null && !tope.actividad.isFinishing()) {
            tope.controlador.restart();
            if (e.codigoSolicitud >= 0 && e.solicitante == tope) {
                shadowOf(tope.actividad).callOnActivityResult(e.codigoSolicitud, codigo, datos);
            }
            tope.controlador.resume();
        }
    }

    private void destruir(Entrada e) {
        pila.remove(e);
        try {
            e.controlador.pause().stop().destroy();
        } catch (RuntimeException ignorada) {
            // Already past that state: the activity only has to leave the stack.
        }
    }

    /** Answers the last outside request (e.g. the image picker) with a file, as the chosen app would. */
    public void responderExterno(File archivo) {
        if (externos.isEmpty() || ultimoSolicitante == null) {
            throw new IllegalStateException("Ninguna aplicación externa espera respuesta");
        }
        ShadowActivity.IntentForResult solicitud = externos.remove(externos.size() - 1);
        Intent datos = new Intent().setData(Uri.fromFile(archivo));
        shadowOf(ultimoSolicitante).callOnActivityResult(solicitud.requestCode, Activity.RESULT_OK, datos);
        procesar();
    }

    // ---------------------------------------------------------------- the screen

    /** The windows of the current activity (its own and its dialogs), bottom first. */
    @SuppressWarnings("unchecked")
    public List<View> ventanas() {
        List<View> todas = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instancia = global.getMethod("getInstance").invoke(null);
            Field vistas = global.getDeclaredField("mViews");
            vistas.setAccessible(true);
            todas.addAll((List<View>) vistas.get(instancia));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        List<View> ajenas = new ArrayList<>();
        Activity act = actual();
        for (Entrada e : pila) {
            if (e.actividad != act && e.actividad.getWindow() != null) {
                ajenas.add(e.actividad.getWindow().peekDecorView());
            }
        }
        List<View> propias = new ArrayList<>();
        for (View raiz : todas) {
            Activity duena = actividadDe(raiz.getContext());
            if (raiz.isAttachedToWindow() && raiz.getVisibility() == View.VISIBLE && !ajenas.contains(raiz)
                    && (duena == null || duena == act)) {
                propias.add(raiz);
            }
        }
        return propias;
    }

    private static Activity actividadDe(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Finds a shown view by its id name or its text (top window first). */
    public View buscar(String idOTexto) {
        List<View> ventanas = ventanas();
        for (int i = ventanas.size() - 1; i >= 0; i--) {
            View v = buscarEn(ventanas.get(i), idOTexto, 0);
            if (v == null) {
                v = buscarEn(ventanas.get(i), idOTexto, 1);
            }
            if (v == null) {
                v = buscarEn(ventanas.get(i), idOTexto, 2);
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** modo 0: by id; 1: by the text of a view that takes taps (a dialog's button before its title); 2: by text. */
    private View buscarEn(View v, String clave, int modo) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (modo == 0 ? clave.equals(nombreId(v)) : v instanceof TextView && (modo == 2 || v.hasOnClickListeners())
                && clave.equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hallada = buscarEn(g.getChildAt(i), clave, modo);
                if (hallada != null) {
                    return hallada;
                }
            }
        }
        return null;
    }

    private View requerir(String idOTexto) {
        View v = buscar(idOTexto);
        if (v == null) {
            throw new IllegalArgumentException("No se ve en pantalla: " + idOTexto);
        }
        return v;
    }

    /** A disabled view takes no tap and no typing, as on a phone. */
    private View requerirActiva(String idOTexto) {
        View v = requerir(idOTexto);
        if (!v.isEnabled()) {
            throw new IllegalStateException("Desactivada: " + idOTexto);
        }
        return v;
    }

    /** Scrolls a list (or a scroll view) by its height, down or up, as a finger does; the rows that come into view are laid out. */
    public void desplazar(String id, boolean arriba) {
        View v = requerir(id);
        int paso = arriba ? -v.getHeight() : v.getHeight();
        if (v instanceof AbsListView) {
            ((AbsListView) v).scrollListBy(paso);
        } else {
            v.scrollBy(0, paso);
        }
        procesar();
    }

    /** Sets the open date picker to a date (aaaa-mm-dd) and confirms it: the screen's own listener writes it. */
    public void fecha(String aaaaMmDd) {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        if (!(dialogo instanceof DatePickerDialog) || !dialogo.isShowing()) {
            throw new IllegalStateException("No hay un selector de fecha abierto");
        }
        LocalDate f = LocalDate.parse(aaaaMmDd);
        ((DatePickerDialog) dialogo).updateDate(f.getYear(), f.getMonthValue() - 1, f.getDayOfMonth());
        ((DatePickerDialog) dialogo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        procesar();
    }

    /** Taps a view (by id name or text); a view that takes no taps passes it to the row or parent that does. */
    public void tocar(String idOTexto) {
        View v = requerirActiva(idOTexto);
        View actual = v;
        while (actual != null) {
            if (actual.getParent() instanceof AdapterView && !(actual.getParent() instanceof Spinner)) {
                AdapterView<?> lista = (AdapterView<?>) actual.getParent();
                int pos = lista.getPositionForView(actual);
                lista.performItemClick(actual, pos, lista.getItemIdAtPosition(pos));
                break;
            }
            if (actual.hasOnClickListeners() || actual instanceof Checkable && actual.isClickable()) {
                actual.performClick();
                break;
            }
            actual = actual.getParent() instanceof View ? (View) actual.getParent() : null;
        }
        if (actual == null) {
            // No listener: the nearest clickable view handles the tap itself (e.g. a tab).
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            v.performClick();
        }
        procesar();
    }

    /** Long press on a view or the row that holds it. */
    public void mantener(String idOTexto) {
        View v = requerir(idOTexto);
        while (v != null && !v.isLongClickable()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> lista = (AdapterView<?>) v.getParent();
                int pos = lista.getPositionForView(v);
                AdapterView.OnItemLongClickListener l = lista.getOnItemLongClickListener();
                if (l != null) {
                    l.onItemLongClick(lista, v, pos, lista.getItemIdAtPosition(pos));
                }
                procesar();
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v != null) {
            v.performLongClick();
        }
        procesar();
    }

    /** Types into a field (or a SearchView); like a finger on the field, it takes the focus from the one before. */
    public void escribir(String id, String texto) {
        View v = requerirActiva(id);
        if (!(v instanceof SearchView) && !v.isFocusable()) {
            throw new IllegalStateException("No admite el teclado: " + id);
        }
        v.requestFocus();
        if (v instanceof SearchView) {
            ((SearchView) v).setQuery(texto, false);
        } else {
            ((TextView) v).setText(texto);
        }
        procesar();
    }

    /** Picks a spinner entry by its text or its position. */
    public void elegir(String id, String entrada) {
        Spinner s = (Spinner) requerir(id);
        int pos = -1;
        for (int i = 0; i < s.getCount(); i++) {
            if (String.valueOf(s.getItemAtPosition(i)).trim().equalsIgnoreCase(entrada.trim())) {
                pos = i;
            }
        }
        if (pos < 0) {
            pos = Integer.parseInt(entrada.trim());
        }
        s.setSelection(pos);
        procesar();
    }

    /** Chooses an item of the current activity's options menu by its id name. */
    public void menu(String idNombre) {
        Activity act = actual();
        int id = act.getResources().getIdentifier(idNombre, "id", act.getPackageName());
        if (id == 0 || "home".equals(idNombre)) {
            id = android.R.id.home;
        }
        shadowOf(act).clickMenuItem(id);
        procesar();
    }

    /** The Back key, to the top window (a dialog, or the activity). */
    public void atras() {
        List<View> ventanas = ventanas();
        View tope = ventanas.get(ventanas.size() - 1);
        tope.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tope.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        procesar();
    }

    /** The texts of the toasts shown since the previous call, in order. */
    public List<String> toastsNuevos() {
        List<Toast> mostrados = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        List<String> textos = new ArrayList<>();
        for (Toast t : mostrados.subList(toastsVistos, mostrados.size())) {
            textos.add(ReflectionHelpers.getField(shadowOf(t), "text"));
        }
        toastsVistos = mostrados.size();
        return textos;
    }

    /** The text of the last toast shown since the previous call, or null. */
    public String toastNuevo() {
        List<String> textos = toastsNuevos();
        return textos.isEmpty() ? null : textos.get(textos.size() - 1);
    }

    /** What an intent for another app asks: its action, where it goes and its extras (a chooser: the intent it offers). */
    public static String describir(Intent intent) {
        Intent ofrecido = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (ofrecido != null) {
            return describir(ofrecido);
        }
        StringBuilder sb = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null || intent.getType() != null) {
            sb.append(' ').append(intent.getData() != null ? intent.getData() : intent.getType());
        }
        Bundle extras = intent.getExtras();
        for (String clave : extras == null ? List.<String>of() : extras.keySet()) {
            sb.append(' ').append(clave).append('=').append(extras.get(clave));
        }
        return sb.toString();
    }

    /** Is this text shown anywhere on the screen (windows of the current activity)? */
    public boolean muestra(String texto) {
        return volcar().contains(texto);
    }

    /** The screen as text: one line a view, with its id, its text and whether it is hidden. */
    public String volcar() {
        StringBuilder sb = new StringBuilder();
        Activity act = actual();
        sb.append("== ").append(act == null ? "(la app terminó)" : act.getClass().getSimpleName())
                .append(act != null && act.getTitle() != null ? " «" + act.getTitle() + "»" : "").append('\n');
        for (View raiz : ventanas()) {
            sb.append("-- ventana\n");
            volcar(raiz, 0, sb);
        }
        return sb.toString();
    }

    private void volcar(View v, int nivel, StringBuilder sb) {
        String id = nombreId(v);
        boolean oculta = v.getVisibility() != View.VISIBLE;
        String texto = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (v instanceof EditText && texto.isEmpty() && ((EditText) v).getHint() != null) {
            texto = "(" + ((EditText) v).getHint() + ")";
        }
        if (v instanceof Spinner && ((Spinner) v).getSelectedItem() != null) {
            texto = "[" + ((Spinner) v).getSelectedItem() + "] de " + ((Spinner) v).getCount();
        }
        boolean util = id != null || (texto != null && !texto.isEmpty());
        if (util) {
            sb.append("  ".repeat(nivel)).append(v.getClass().getSimpleName());
            if (id != null) {
                sb.append(" #").append(id);
            }
            if (texto != null && !texto.isEmpty()) {
                sb.append(" \"").append(texto.replace('\n', ' ')).append('"');
            }
            if (v instanceof Checkable) {
                sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            }
            if (!v.isEnabled()) {
                sb.append(" (desactivada)");
            }
            if (oculta) {
                sb.append(" (oculta)");
            }
            sb.append('\n');
        }
        if (oculta || !(v instanceof ViewGroup)) {
            return;
        }
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            volcar(g.getChildAt(i), util ? nivel + 1 : nivel, sb);
        }
    }

    private static String nombreId(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x01000000) {
            return null;
        }
        try {
            String nombre = v.getResources().getResourceName(v.getId());
            String paquete = nombre.substring(0, nombre.indexOf(':'));
            String corto = nombre.substring(nombre.indexOf('/') + 1);
            return paquete.equals("com.garvinor") && !DE_SISTEMA.contains(corto) ? corto : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Saves a picture of the screen (the activity and its dialogs) as PNG. */
    public void captura(File archivo) throws Exception {
        List<View> ventanas = ventanas();
        View base = ventanas.get(0);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas lienzo = new Canvas(bmp);
        lienzo.drawColor(Color.WHITE);
        for (View v : ventanas) {
            int[] pos = new int[2];
            v.getLocationOnScreen(pos);
            lienzo.save();
            lienzo.translate(pos[0] + (v == base ? 0 : Math.max(0, (base.getWidth() - v.getWidth()) / 2f)),
                    v == base ? 0 : Math.max(0, (base.getHeight() - v.getHeight()) / 2f));
            v.draw(lienzo);
            lienzo.restore();
        }
        try (FileOutputStream out = new FileOutputStream(archivo)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
