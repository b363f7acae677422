/*
 * Static helpers for an Android app: device and OS details, the current date and time as text, and
 * many save/read pairs that keep single values in two private SharedPreferences files, "datos"
 * through PREFS_KEY and "datos_tmp" through PREFS_KEY2. Each setter opens one file, writes one or
 * more keys and calls apply(); each getter reads the same key name with a fixed default, so a
 * setter and getter only meet when both use the same file and the same key string. Several setters
 * share keys (cod_usuario, nombre_client, rif_client, telefono_client, id_tpago, nombre_tpago,
 * descuento_tpago), so the last save wins. In the preference methods, errors are caught, logged
 * and passed to GuardaError.SaveErrores, and the method falls back to its default value. The rest
 * parse and check amounts, dates, discounts and multiples, and expose shared codes and parameters
 * as public static fields.
 */
package com.garvinor.utilidades;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;

import com.garvinor.R;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class ObtenerDatos {
    /**
     * Log tag, also embedded in the text passed to GuardaError.SaveErrores so stored errors show
     * which class produced them.
     */
    private static final String TAG = "ObtenerDatos";
    /**
     * Name of the first SharedPreferences file, used by the order and article observations, the
     * product list position and filter, the company and branch codes and the budget flag. It is
     * private but not final, so only code in this class could reassign it.
     */
    private static String PREFS_KEY = "datos";
    /**
     * Name of the second SharedPreferences file, which holds most values here: login data, rate,
     * client data, counters, sync time, GPS data and collection data. It is public and not final,
     * so reassigning it from anywhere redirects every later read and write made through it, and
     * values saved under the old name are no longer seen.
     */
    public static String PREFS_KEY2 = "datos_tmp";

    /**
     * getValueCodTListaPrecioTMPPreference uses this as its fallback and reads the field at call
     * time, so changing it changes what an unset key returns.
     */
    public static String cod_lista_precio_default = "0"; // Codigo de lista de precio default
    public static String cod_tipopago_ppto_default = "NA"; // Descuento generico
    /**
     * Never assigned in this class, so it holds the int default 0 unless other code sets it.
     */
    public static int parametro_default;
    public static int param_cobranza = 1;

    public static int param_cta_client_cobranza = 3;


    //Configuracion de habilitacion del plan de visita
    public static int param_plan_visita_activo = 2;


    // Descuento generico
    public static String[] tipopago_ppto_default = {"NA", "N/A", "0"};

    //No Aplica
    public static String NoAplica = "N/A";

    // Codigo nuevo cliente
    public static String CodNuevoCliente = "1180";

    //Parametro de consultas para odenar por descripcion de cliente
    public static int paramOrderBySqlClienteDescripcion = 1;

    // Codigos de tipo de foto
    public static String COD_TIPO_CFOTO = "0";
    /**
     * Like COD_TIPO_CFOTO, these are kept as text, so comparisons against them need equals rather
     * than numeric tests.
     */
    public static String COD_TIPO_PFOTO = "1";
    public static String COD_TIPO_PPFOTO = "2";

    /**
     * Each module entry is a pair: position 0 is a numeric code held as text and position 1 its
     * display label. The arrays are public and mutable, so writing to an element changes it for
     * every reader.
     */
    public static String[] COD_MUDULO_PEDIDO = {"1", "Pedido"};
    public static String[] COD_MUDULO_COBRANZA = {"2", "Cobranza"};
    public static String[] COD_MUDULO_REGVISITA = {"3", "Registro Visita"};
    public static String[] COD_MUDULO_RESENAFOTO = {"4", "Reseña Fotografica"};
    public static String[] COD_MUDULO_PRESUPUESTO = {"5", "Presupuesto"};

    /**
     * Several status constants share the value 0, so a status equal to one of them does not by
     * itself identify which kind of record it belongs to.
     */
    public static int COD_ESTATUS_PEDIDOGEN = 0;
    public static int COD_ESTATUS_PEDIDOANULADOAPP = 10;
    public static int COD_ESTATUS_COBRANZAGEN = 2;
    public static int COD_ESTATUS_REGISTRORESENAGEN = 0;
    public static int COD_ESTATUS_REGISTROVISITAGEN = 0;
    public static int COD_ESTATUS_REGISTRORESENAFOTOGEN = 0;
    public static int COD_ESTATUS_PRESUPUESTOGEN = 0;
    public static int COD_ESTADO_NO_MODIFICADO = 0;

    /**
     * Fallback for both the code and the description in getValuedataAlmacenPedidoPreference when
     * no warehouse has been saved.
     */
    public static String COD_ALMACEN_PREDET = "NA";

    /**
     * Builds a readable device name from Build.MANUFACTURER and Build.MODEL. When the model
     * already begins with the maker's name the model alone is used, so the maker is not doubled:
     * maker "abc" with model "abc X1" gives "Abc X1", and maker "abc" with model "X1" gives "Abc
     * X1" as well. The prefix test is case-sensitive, so maker "ABC" with model "abc X1" gives
     * "ABC abc X1".
     */
    public static String obtenerNombreDeDispositivo() {
        String fabricante = Build.MANUFACTURER;
        String modelo = Build.MODEL;
        if (modelo.startsWith(fabricante)) {
            return primeraLetraMayuscula(modelo);
        } else {
            return primeraLetraMayuscula(fabricante) + " " + modelo;
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest as is, so "aBC" becomes "ABC" and
     * "hello world" becomes "Hello world". A string already starting with an upper-case letter is
     * returned unchanged. Null or empty input yields an empty string rather than an exception.
     */
    private static String primeraLetraMayuscula(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char primeraLetra = s.charAt(0);
        if (Character.isUpperCase(primeraLetra)) {
            return s;
        } else {
            return Character.toUpperCase(primeraLetra) + s.substring(1);
        }
    }


    /**
     * Returns a new array on each call, ordered so that the index equals Calendar.DAY_OF_WEEK
     * minus 1, which is how ConsultarDia looks up the name; reordering it breaks that lookup.
     * Callers may modify the array without affecting later calls.
     */
    public static String[] StringDiaSemana() {//Obtener una matriz con los dias de la semana
        String[] StringDiaSemana = new String[]{""};
        try {
            StringDiaSemana = new String[]{"DOMINGO", "LUNES", "MARTES", "MIERCOLES", "JUEVES", "VIERNES", "SABADO"};// Pocicion 0= "Domingo", 1= "Lunes", 2= "Martes", 3= "Miercoles", 4= "Jueves", 5= "Viernes", 6= "Sabado".
        } catch (Exception e) {
            Log.e(TAG, "Error al armar String Dia semana. " + e.toString());
        }
        return StringDiaSemana;
    }



    /**
     * Returns the current day name in upper case without accents, matching the StringDiaSemana
     * entries, or the literal "error" if anything fails, so a caller comparing against day names
     * simply gets no match on failure.
     */
    public static String ConsultarDia(Context context) { //Metodo para obtener el dia actual en formato string
        String Dia = "";
        try {
            Calendar fcalendario = Calendar.getInstance();
            // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 lines it
            // up with the array: a Wednesday gives 4 - 1 = 3, "MIERCOLES". The day comes from the
            // default time zone used by Calendar.getInstance().
            Dia = StringDiaSemana()[fcalendario.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            Log.e(TAG, "Error al determinar el dia. " + e.toString());
            Dia = "error";
        }
        return Dia;
    }

    /**
     * Returns the user-visible OS release string from Build.VERSION.RELEASE. If reading it fails,
     * the returned text is an error message instead of a release, and both are plain strings, so
     * callers cannot tell them apart by type.
     */
    public static String obtenerVersAndroid() {
        String VersAndroid = "";
        try {
            VersAndroid = Build.VERSION.RELEASE;
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar Obtener la Versión de Android del dispositivo. " + e.toString());
            VersAndroid = TAG + " Error al intentar Obtener el nivel de API de Android del dispositivo. " + e.toString();
        }
        return VersAndroid;
    }

    //Nivel de la API de Android
    public static int obtenerNivelAPIAndroid() {
        // Stays 0 if reading SDK_INT fails; every Android device reports a positive API level, so
        // 0 marks the failure.
        int Version = 0;
        try {
            Version = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar Obtener la Versión de Android del dispositivo. " + e.toString());
        }
        return Version;
    }

    //Devuelve hora basada en el sistema
    public static String obtenerHoraActual() {
        // "hh" is the 12-hour clock with a leading zero and "a" the AM/PM marker; 14:05 prints as
        // "02:05 PM", with English markers because obtenerFechaConFormato formats with Locale.US.
        return obtenerFechaConFormato("hh:mm a");
    }

    //Devuelve fecha basada en el sistema
    public static String obtenerFechaActual() {
        // Date only, year first, zero-padded: month 3, day 5 prints as "yyyy-03-05" with the
        // four-digit year in front. This is the same pattern convertirFechaStringACalendar parses
        // back.
        return obtenerFechaConFormato("yyyy-MM-dd");
    }

    //Devuelve fecha y hora con segundos
    public static String obtenerFechayHoraActualSystem() {
        // 24-hour clock ("HH") with seconds, so 14:05:09 prints as "14:05:09" after the date; the
        // fixed-width, year-first layout makes these strings sort in time order within one time
        // zone.
        return obtenerFechaConFormato("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Formats the current instant with the given pattern in the device's default time zone.
     * Locale.US fixes digits and AM/PM text regardless of the device language. A new
     * SimpleDateFormat is built on every call, so no formatter instance is shared between threads.
     * An invalid pattern throws IllegalArgumentException straight to the caller, since nothing
     * here catches it.
     */
    public static String obtenerFechaConFormato(String formato) {
        // The default zone's ID is turned back into a TimeZone, which gives the same default zone
        // the formatter would already use.
        String ZONE_OFFSET = TimeZone.getDefault().getID();
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(formato, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone(ZONE_OFFSET));
        String fecha = dateFormat.format(date);
        return fecha;
    }

    /**
     * Same 12-hour pattern as obtenerHoraActual but for the given zone; the AM/PM marker follows
     * the device locale because obtenerFechaConFormato2 passes no Locale.
     */
    public static String obtenerHoraActual2(String zonaHoraria) {
        return obtenerFechaConFormato2("hh:mm a", zonaHoraria);
    }

    /**
     * Year-first date for the given zone; near midnight this can differ by a day from
     * obtenerFechaActual, which uses the device zone.
     */
    public static String obtenerFechaActual2(String zonaHoraria) {
        return obtenerFechaConFormato2("yyyy-MM-dd", zonaHoraria);
    }

    /**
     * Formats the current instant in the zone named by zonaHoraria, for example "Europe/Madrid".
     * TimeZone.getTimeZone returns GMT for an ID it does not recognize, so a misspelt zone formats
     * in GMT with no error. Unlike obtenerFechaConFormato no Locale is given, so digits and AM/PM
     * markers follow the device language and may differ from that method's output.
     */
    public static String obtenerFechaConFormato2(String formato, String zonaHoraria) {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(formato);
        dateFormat.setTimeZone(TimeZone.getTimeZone(zonaHoraria));
        String fecha = dateFormat.format(date);
        return fecha;
    }

    /**
     * Saves the order observation in the PREFS_KEY file under "observacion". apply() updates the
     * in-memory copy at once and writes the file in the background, so an immediate
     * getValueObservacionPedidoPreference already sees the new text.
     */
    public static void saveValueObservacionPedidoPreference(Context context, String observ_pedido) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("observacion", observ_pedido);
            editor.apply();
        } catch (NullPointerException e) {
            // A null context fails with NullPointerException and lands in this first catch; the
            // second catch takes any other exception. Both only log and pass the error to
            // GuardaError.SaveErrores, so the value is not saved and the caller is not told. The
            // same two-catch shape is repeated in every preference method below.
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear datos SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear datos SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Reads "observacion" from the PREFS_KEY file, the same file and key
     * saveValueObservacionPedidoPreference writes; returns "" when nothing was saved or the read
     * fails.
     */
    public static String getValueObservacionPedidoPreference(Context context) {
        String observacion = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            observacion = settings.getString("observacion", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return observacion;
    }

    /**
     * Saves the order number as text in the PREFS_KEY file, so leading zeros survive;
     * getValueNumOrdenPedidoPreference reads it back.
     */
    public static void saveValueNumOrdenPedidoPreference(Context context, String num_orden) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("num_orden", num_orden);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear datos SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear datos SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns the saved order number text, or "" when unset or on failure.
     */
    public static String getValueNumOrdenPedidoPreference(Context context) {
        String num_orden = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            num_orden = settings.getString("num_orden", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return num_orden;
    }

    /**
     * Returns a new two-entry array on every call, so callers may modify it freely; the entry
     * order is what maps a chosen index back to its label.
     */
    public static String[] StringDispProductos() {//Obtener una matriz con las opciones de Disponibilidad de productos
        String[] StringDispProductos = new String[]{""};
        try {

            StringDispProductos = new String[]{"Con disponibilidad", "Sin disponibilidad"};//Pocicion 0 = "Con disponibilidad", 1 = "Sin disponibilidad"
        } catch (Exception e) {
            Log.e(TAG, "Error al Armar String Disponibilidad de Productos. " + e.toString());
        }
        return StringDispProductos;
    }

    /**
     * Saves the rate value, its date and its time in one editor and one apply(), so the three are
     * replaced together in memory. The rate is stored as text: getValueTasaPreference returns it
     * unchanged and obtenerTasaSimple converts it to a double.
     */
    public static void saveValueTasaPreference(Context context, String valor_tasa, String fecha_act_tasa, String hora_act_tasa) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("valor_tasa", valor_tasa);
            editor.putString("fecha_act_tasa", fecha_act_tasa);
            editor.putString("hora_act_tasa", hora_act_tasa);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear datos de tasa SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear datos de tasa SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns the raw rate text from PREFS_KEY2, or "" when unset or on failure; no number
     * conversion happens here.
     */
    public static String getValueTasaPreference(Context context) {
        String observacion = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            observacion = settings.getString("valor_tasa", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return observacion;
    }

    /**
     * Stores four login fields in PREFS_KEY2 in one apply(). cod_usuario is the same key
     * saveValueCodUsuarioPreference writes, so whichever runs last decides what
     * getValueCodUsuarioPreference returns.
     */
    public static void saveValuedataLoginPreference(Context context, String loginUser, String idLoginUser, String cod_usuario, String id_profit_login_user) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("login_user", loginUser);
            editor.putString("id_login_user", idLoginUser);
            editor.putString("cod_usuario", cod_usuario);
            editor.putString("id_profit_login_user", id_profit_login_user);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear dataLogin SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear dataLogin SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Uses the keys cod_usuario_reg and login_reg, separate from cod_usuario and login_user, so
     * these registration values do not overwrite the login ones.
     */
    public static void saveValuedataRegistroVend(Context context, String cod_usuario_reg, String login_reg) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_usuario_reg", cod_usuario_reg);
            editor.putString("login_reg", login_reg);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear datos de registro de vendedor SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear datos de registro de vendedor SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Overwrites only cod_usuario and leaves the other login fields saved by
     * saveValuedataLoginPreference untouched.
     */
    public static void saveValueCodUsuarioPreference(Context context, String cod_usuario) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_usuario", cod_usuario);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear CodUsuario SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear CodUsuario SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Key "usuario" is separate from "login_user"; getValueUsuarioRegPreference reads it back.
     */
    public static void saveValueUsuarioRegPreference(Context context, String usuario) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("usuario", usuario);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear UsuarioReg SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear UsuarioReg SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns the "usuario" value, or "" when unset or on failure.
     */
    public static String getValueUsuarioRegPreference(Context context) {
        String usuario = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            usuario = settings.getString("usuario", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos UsuarioReg SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos LoginUser SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return usuario;
    }

    /**
     * Returns the login_user value written by saveValuedataLoginPreference, or "" when unset or on
     * failure.
     */
    public static String getValueLoginUserPreference(Context context) {
        String LoginUser = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            LoginUser = settings.getString("login_user", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos LoginUser SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos LoginUser SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return LoginUser;
    }

    /**
     * Returns cod_usuario as written by whichever of saveValuedataLoginPreference or
     * saveValueCodUsuarioPreference ran last, or "".
     */
    public static String getValueCodUsuarioPreference(Context context) {
        String CodUsuario = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            CodUsuario = settings.getString("cod_usuario", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos CodUsuario SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos CodUsuario SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return CodUsuario;
    }

    /**
     * Returns id_profit_login_user, written only by saveValuedataLoginPreference, or "".
     */
    public static String getValueIDProfitLoginUserPreference(Context context) {
        String IDProfitLoginUser = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            IDProfitLoginUser = settings.getString("id_profit_login_user", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos IDProfitLoginUser SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos IDProfitLoginUser SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return IDProfitLoginUser;
    }

    /**
     * Returns id_login_user, written only by saveValuedataLoginPreference, or "".
     */
    public static String getValueIDLoginUserPreference(Context context) {
        String IDLoginUser = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            IDLoginUser = settings.getString("id_login_user", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos IDLoginUser SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos IDLoginUser SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return IDLoginUser;
    }

    /**
     * Saves the order code as text in PREFS_KEY2 under cod_pedido.
     */
    public static void saveValueCodPedidoPreference(Context context, String cod_pedido) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_pedido", cod_pedido);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear CodPedido SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear CodPedido SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns cod_pedido, or "" when unset or on failure.
     */
    public static String getValueCodPedidoPreference(Context context) {
        String CodPedido = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            CodPedido = settings.getString("cod_pedido", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos CodPedido SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos CodPedido SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return CodPedido;
    }

    /**
     * Stored with putInt, so the key holds an Integer; reading it with getString would throw
     * ClassCastException, so it must be read through getValueConsecutivoPedidoPreference.
     */
    public static void saveValueConsecutivoPedidoPreference(Context context, int consecutivo_pedido) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("consecutivo_pedido", consecutivo_pedido);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear Consecutivo Pedidos SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear Consecutivo Pedidos SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns 0 when no counter was ever saved or the read fails, so a caller that adds 1 before
     * use starts numbering at 1.
     */
    public static int getValueConsecutivoPedidoPreference(Context context) {
        int ConsecutivoPedido = 0;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            ConsecutivoPedido = settings.getInt("consecutivo_pedido", 0);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos Consecutivo Pedidos SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos Consecutivo Pedidos SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return ConsecutivoPedido;
    }

    /**
     * Writes descuento_tpago as a String; saveValuedataDescuentoSelectPreference writes the same
     * key as an int, and the two readers handle those types differently, as their own comments
     * describe.
     */
    public static void saveValuedataDTipoPagoPreference(Context context, String id_tpago, String nombre_tpago, String descuento_tpago) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("id_tpago", id_tpago);
            editor.putString("nombre_tpago", nombre_tpago);
            editor.putString("descuento_tpago", descuento_tpago);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear dataDTipoPago SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear dataDTipoPago SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns id_tpago, shared by both payment-type setters, or "".
     */
    public static String getValuedataIDTPagoPreference(Context context) {
        String dataIDTPago = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            dataIDTPago = settings.getString("id_tpago", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos dataIDTPago SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos dataIDTPago SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return dataIDTPago;
    }

    /**
     * Returns nombre_tpago, shared by both payment-type setters, or "".
     */
    public static String getValuedataNombreTPagoPreference(Context context) {
        String dataNombreTPago = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            dataNombreTPago = settings.getString("nombre_tpago", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos dataNombreTPago SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos dataNombreTPago SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return dataNombreTPago;
    }

    /**
     * Reads descuento_tpago as text. saveValuedataDTipoPagoPreference writes it as a String and
     * saveValuedataDescuentoSelectPreference as an int; either form is returned as text, and "0"
     * when nothing was saved.
     */
    public static String getValuedataDescuentoTPagoPreference(Context context) {
        // Starts at "0", so a failed read still yields text that obtenerValorDescuentoAlmacenado
        // can parse.
        String dataDescuentoTPago = "0";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            // getAll() returns the stored object whatever its type, avoiding the
            // ClassCastException getString would throw for an int: an Integer 15 becomes "15" and
            // a String "12.5" stays "12.5". The result is never null, because a missing key maps
            // to "0".
            Object valorDescuento = settings.getAll().get("descuento_tpago");
            dataDescuentoTPago = valorDescuento != null ? String.valueOf(valorDescuento) : "0";
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos dataDescuentoTPago SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos dataDescuentoTPago SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return dataDescuentoTPago;
    }

    /**
     * Saves the selected client id as text in PREFS_KEY2 under id_client.
     */
    public static void saveValueIDClientPreference(Context context, String id_client) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("id_client", id_client);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear IDClient SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear IDClient SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns id_client, or "" when unset or on failure.
     */
    public static String getValueIDClientPreference(Context context) {
        String IDClient = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            IDClient = settings.getString("id_client", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos IDClient SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos IDClient SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return IDClient;
    }

    /**
     * Writes nombre_client, rif_client and telefono_client, keys that
     * saveValuedataNewClientPreference also writes, so the three getters below return whichever
     * save ran last.
     */
    public static void saveValuedataSecClientPreference(Context context, String nombre_client, String rif_client, String telefonoClient) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("nombre_client", nombre_client);
            editor.putString("rif_client", rif_client);
            editor.putString("telefono_client", telefonoClient);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear dataSecClient SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear dataSecClient SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns nombre_client from the latest of the two client setters, or "".
     */
    public static String getValuedataNombreClientPreference(Context context) {
        String nombre_client = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            nombre_client = settings.getString("nombre_client", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos dataNombreClient SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos dataNombreClient SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return nombre_client;
    }

    /**
     * Returns rif_client from the latest of the two client setters, or "".
     */
    public static String getValuedataRIFClientPreference(Context context) {
        String rif_client = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            rif_client = settings.getString("rif_client", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos dataRIFClient SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos dataRIFClient SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return rif_client;
    }

    /**
     * Returns telefono_client from the latest of the two client setters, or "".
     */
    public static String getValuedataTLFClientPreference(Context context) {
        String telefono_client = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            telefono_client = settings.getString("telefono_client", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos dataTLFClient SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos dataTLFClient SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return telefono_client;
    }

    /**
     * True only for MEDIA_MOUNTED, readable and writable storage; read-only media
     * (MEDIA_MOUNTED_READ_ONLY), removed or unmounted storage, and any exception all give false.
     */
    public static boolean checkStorageInternaExterna() {
        boolean result = false;
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                //Estado Leer y Grabar ---  Es el estado ideal.
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns a new two-entry array on each call; the order maps an index chosen in a selector
     * back to the scheme text.
     */
    public static String[] StringProtocolosConexion() {//Obtener una matriz con los Protocolos de Conexión
        String[] StringProtocolosConexion = new String[]{""};
        try {
            StringProtocolosConexion = new String[]{"http", "https"};//Pocicion 0 = "http", Pocicion 1 = "https",
        } catch (Exception e) {
            Log.e(TAG, "Error al Armar String de Protocolos de conexión. " + e.toString());
            e.printStackTrace();
        }
        return StringProtocolosConexion;
    }

    /**
     * Saves the product code of a downloaded image as text in PREFS_KEY2 under
     * cod_producto_download.
     */
    public static void saveValueCodImagenDownloadPreference(Context context, String cod_producto_download) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_producto_download", cod_producto_download);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar guardar cod_producto de imagen descargada SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar guardar cod_producto de imagen descargada SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Parses the stored rate text with Double.valueOf: "36.5" gives 36.5. An unset key reads as
     * "", which throws NumberFormatException; that case and a comma decimal such as "36,5" land in
     * the generic catch, are logged, and leave the result at 0, so 0 means no usable rate.
     */
    public static double obtenerTasaSimple(Context context) {
        double tasa_actual = 0;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            tasa_actual = Double.valueOf(settings.getString("valor_tasa", ""));
        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar obtenerTasaSimple (" + TAG + "). " + e.toString(), e);
        } catch (Exception e2) {
            e2.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar obtenerTasaSimple (" + TAG + "). " + e2.toString(), e2);
        }
        return tasa_actual;
    }

    /**
     * Saves the price list code as text in PREFS_KEY2 under cod_tlista_precio_tmp.
     */
    public static void saveValueCodTListaPrecioTMP(Context context, String cod_tlista_precio_tmp) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_tlista_precio_tmp", cod_tlista_precio_tmp);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar guardar de forma temporal el codigo de lista de precio (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar guardar de forma temporal el codigo de lista de precio (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Falls back to cod_lista_precio_default both when the key is unset and when the read fails,
     * since the local starts with that value before the try.
     */
    public static String getValueCodTListaPrecioTMPPreference(Context context) {
        String Cod_tlista_precio = cod_lista_precio_default;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            Cod_tlista_precio = settings.getString("cod_tlista_precio_tmp", cod_lista_precio_default);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener de forma temporal el codigo de lista de precio SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener de forma temporal el codigo de lista de precio SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return Cod_tlista_precio;
    }

    /**
     * Reads the platform's automatic-time setting. From API 17 (JELLY_BEAN_MR1) it is in
     * Settings.Global and earlier in Settings.System. A missing value reads as the default 0 and
     * gives false; the initial true is always overwritten by one of the branches. Nothing is
     * caught here, so a null context throws to the caller.
     */
    public static boolean isTimeAutomaticEnabled(Context context) {
        boolean enabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            enabled = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            enabled = Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
        }
        return enabled;
    }

    /**
     * Returns versionName from the app's own package info; NameNotFoundException is printed and
     * yields "".
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    //TODO: Version de prueba
    public static String getVersionNameTest() {
        // Returns a fixed literal that does not depend on the installed package, unlike
        // getVersionName.
        return "1.0.90";
    }

    /**
     * Saves the date and time of the last completed sync together in one apply() in PREFS_KEY2.
     */
    public static void saveValueFechaSync(Context context, String fecha_sync, String hora_sync) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("fecha_sync", fecha_sync);
            editor.putString("hora_sync", hora_sync);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar guardar fecha de ultima Sincronizacion completada (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar guardar fecha de ultima Sincronizacion completada (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns [fecha_sync, hora_sync], each "" when unset. Only on failure is it the one-element
     * {""}, so check the length before reading position 1; this fallback shape holds for every
     * String[] getter below.
     */
    public static String[] getValueFechaSyncPreference(Context context) {
        String[] fecha_sync = new String[]{""};
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            fecha_sync = new String[]{settings.getString("fecha_sync", ""), settings.getString("hora_sync", "")};
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener fecha de ultima Sincronizacion completada SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener fecha de ultima Sincronizacion completada SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return fecha_sync;
    }

    /**
     * Saves latitude, longitude, date and time of a GPS reading as text in one apply(); no parsing
     * happens, so precision is exactly what the caller formatted.
     */
    public static void saveValuedataGPSTMPPreference(Context context, String latitud_gps_tmp, String longitud_gps_tmp, String fecha_gps_tmp, String hora_gps_tmp) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("latitud_gps_tmp", latitud_gps_tmp);
            editor.putString("longitud_gps_tmp", longitud_gps_tmp);
            editor.putString("fecha_gps_tmp", fecha_gps_tmp);
            editor.putString("hora_gps_tmp", hora_gps_tmp);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear dataGPSTMP SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear dataGPSTMP SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Positions are 0 latitude, 1 longitude, 2 date, 3 time, each "" when unset; a failure returns
     * the one-element {""} instead of four entries.
     */
    public static String[] getValuedataGPSTMPPreference(Context context) {
        String[] data_gps = new String[]{""};
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            data_gps = new String[]{settings.getString("latitud_gps_tmp", ""), settings.getString("longitud_gps_tmp", ""), settings.getString("fecha_gps_tmp", ""), settings.getString("hora_gps_tmp", "")};
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener los datos guardados de localización temporal SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener los datos guardados de localización temporal SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return data_gps;
    }

    /**
     * Saves a boolean flag under configExiste in PREFS_KEY2; getValueConfExisteTMPPreference reads
     * it back.
     */
    public static void saveValueConfExisteTMP(Context context, boolean configExiste) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("configExiste", configExiste);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar guardar de forma temporal si esta configurado los parametros de conexion SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar guardar de forma temporal si esta configurado los parametros de conexion SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Defaults to false, both when never saved and when the read fails.
     */
    public static boolean getValueConfExisteTMPPreference(Context context) {
        boolean configExiste = false;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            configExiste = settings.getBoolean("configExiste", false);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener de forma temporal si esta configurado los parametros de conexion SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener de forma temporal si esta configurado los parametros de conexion SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return configExiste;
    }

    /**
     * Saves the article observation in the PREFS_KEY file under "observ_articulo", a key separate
     * from the order observation's "observacion", so one does not overwrite the other.
     */
    public static void saveValueObservacionArticuloPreference(Context context, String observ_articulo) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("observ_articulo", observ_articulo);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear datos de observacion de articulo SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear datos de observacion de articulo SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns observ_articulo from the PREFS_KEY file, or "".
     */
    public static String getValueObservacionArticuloPreference(Context context) {
        String observacion = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            observacion = settings.getString("observ_articulo", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos de observacion de articulo SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos de observacion de articulo SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return observacion;
    }

    /**
     * Shares id_tpago, nombre_tpago and descuento_tpago with saveValuedataDTipoPagoPreference, but
     * stores the discount as an int rather than a String. If the String form was written last,
     * getValuedataDescuentoSelectPreference cannot read the discount.
     */
    public static void saveValuedataDescuentoSelectPreference(Context context, String id_tpago, String nombre_tpago, int descuento_tpago) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("id_tpago", id_tpago);
            editor.putString("nombre_tpago", nombre_tpago);
            // putInt replaces any String stored under descuento_tpago by
            // saveValuedataDTipoPagoPreference; after this call
            // getValuedataDescuentoSelectPreference can read it, and
            // getValuedataDescuentoTPagoPreference returns it as text.
            editor.putInt("descuento_tpago", descuento_tpago);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear descuento seleccionado SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear descuento seleccionado SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    public static String[] getValuedataDescuentoSelectPreference(Context context) {
        String[] datos = new String[]{""};
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            // getInt throws ClassCastException when descuento_tpago holds the String form; the
            // generic catch then leaves the one-element {""}, so the id and name are lost as well
            // as the discount. On success the array is [id, name, discount as text], with "0" for
            // an unset discount.
            datos = new String[]{settings.getString("id_tpago", ""), settings.getString("nombre_tpago", ""), String.valueOf(settings.getInt("descuento_tpago", 0))};
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener los datos de descuento seleccionado SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener los datos de descuento seleccionado SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return datos;
    }

    /**
     * Measures the volume holding the app's internal cache directory; getUsableSpace counts the
     * bytes this app can use, which can be less than the free bytes on the volume.
     */
    public static boolean checkSpaceLowDevice(Context context) {
        boolean isLow = false;
        try {
            // Obtén el directorio de la caché interna
            File internalCacheDir = context.getCacheDir();
            // Calcula el porcentaje de espacio libre
            long freeSpaceBytes = internalCacheDir.getUsableSpace();
            long totalSpaceBytes = internalCacheDir.getTotalSpace();
            // Integer division floors the percentage: 3,000,000,000 usable of 64,000,000,000 total
            // gives 300,000,000,000 / 64,000,000,000 = 4, which counts as low, while exactly 5%
            // gives 5 and does not. A total of 0 throws ArithmeticException, which the catch turns
            // into false.
            long freeSpacePercentage = (freeSpaceBytes * 100) / totalSpaceBytes;
            // Verifica si quedan menos del 5% de espacio libre
            if (freeSpacePercentage <= 4) {
                // Menos del 5% de espacio libre
                isLow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLow;
    }

    /**
     * Saves the product list scroll position in the PREFS_KEY file as an int under
     * pos_recycler_consultprod.
     */
    public static void saveValuePositionRecyclerConsultProductPreference(Context context, int positionRecycler) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("pos_recycler_consultprod", positionRecycler);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear posicion de recycler de consulta de productos SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear posicion de recycler de consulta de productos SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns 0, the first item, when no position was saved or the read fails.
     */
    public static int getValuePositionRecyclerConsultProductPreference(Context context) {
        int positionRecycler = 0;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            positionRecycler = settings.getInt("pos_recycler_consultprod", 0);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar posicion de recycler de consulta de productos SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar posicion de recycler de consulta de productos SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return positionRecycler;
    }

    /**
     * Saves the filter index and its text together in the PREFS_KEY file; the index matches
     * positions in StringFiltConsultProduct.
     */
    public static void saveValueParamFiltroConsultProductPreference(Context context, int paramFiltro, String filtro) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("param_filtro_consultproduct", paramFiltro);
            editor.putString("text_filtro_consultproduct", filtro);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear parametros y texto de filtro de consulta de productos SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear parametros y texto de filtro de consulta de productos SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    public static String[] getValueParamFiltroConsultProductPreference(Context context) {
        String[] datos = new String[]{""};
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            int paramFiltro = settings.getInt("param_filtro_consultproduct", 0);
            String filtro = settings.getString("text_filtro_consultproduct", "");
            datos = new String[]{String.valueOf(paramFiltro), filtro};
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar parametros y texto de filtro de consulta de productos SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar parametros y texto de filtro de consulta de productos SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return datos;
    }

    /**
     * Labels by index are 0 all, 1 code, 2 description; the saved filter index and
     * consultStringParamFiltConsultProduct rely on this order, so inserting a label shifts the
     * meaning of every stored index.
     */
    public static String[] StringFiltConsultProduct() {
        String[] datos = new String[]{""};
        try {
            datos = new String[]{"Todos", "Codigo", "Descripción"};
        } catch (Exception e) {
            Log.e(TAG, "Error al armar String de filtro de consulta de productos. " + e.toString());
        }
        return datos;
    }

    public static String consultStringParamFiltConsultProduct(int paramFiltro) {
        String[] datos = StringFiltConsultProduct();
        String dato = "";
        try {
            // paramFiltro 2 gives "Descripción"; a negative index or one above 2 throws
            // ArrayIndexOutOfBoundsException, which is caught and logged, and "" is returned.
            dato = datos[paramFiltro];
        } catch (Exception e) {
            Log.e(TAG, "Error al armar String de filtro de consulta de productos. " + e.toString());
        }
        return dato;
    }

    /**
     * Company and branch codes go to the PREFS_KEY file, while their names from
     * saveValueNombMultiEmpresaPreference go to PREFS_KEY2, so clearing one file leaves the other
     * half behind.
     */
    public static void saveValueDatosMultiEmpresaPreference(Context context, String cod_empresa, String cod_sucursal) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_empresa", cod_empresa);
            editor.putString("cod_sucursal", cod_sucursal);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear datos multiempresa SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear datos multiempresa SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns [cod_empresa, cod_sucursal], each "" when unset.
     */
    public static String[] getValueDatosMultiEmpresaPreference(Context context) {
        String[] datos = new String[]{""};
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            String cod_empresa = settings.getString("cod_empresa", "");
            String cod_sucursal = settings.getString("cod_sucursal", "");
            datos = new String[]{cod_empresa, cod_sucursal};
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos multiempresa SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos multiempresa SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return datos;
    }

    /**
     * True only when tipodoc equals "FAC" or "ND" exactly; matching is case-sensitive, so "fac" or
     * " FAC" give false.
     */
    public static boolean aplicaCobranza(Context context, String tipodoc) {
        ArrayList<String> tipodoc_cobranza = new ArrayList<>();
        tipodoc_cobranza.add("FAC");
        tipodoc_cobranza.add("ND");
        boolean aplica = false;

        try {
            // ArrayList.contains compares with equals and accepts null, so a null tipodoc gives
            // false without reaching the catch blocks.
            if (tipodoc_cobranza.contains(tipodoc)) {
                aplica = true;
            }
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(context, "Error al intentar consultar si aplicaCobranza (" + TAG + "). " + e.toString(), e);
        } catch (Exception e2) {

            Log.e(TAG, e2.getMessage());
            GuardaError.SaveErrores(context, "Error al intentar consultar si aplicaCobranza (" + TAG + "). " + e2.toString(), e2);
        }

        return aplica;
    }

    /**
     * Saves the document type for a collection as text in PREFS_KEY2 under tipodoc_cobranza.
     */
    public static void saveValueTipoDocCobranzaGen(Context context, String tipoDoc) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("tipodoc_cobranza", tipoDoc);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear el tipo de documento para generar la cobranza (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear el tipo de documento para generar la cobranza (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns tipodoc_cobranza, or "" when unset or on failure.
     */
    public static String getValueTipoDocCobranzaGenPreference(Context context) {
        String tipoDocCobranza = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            tipoDocCobranza = settings.getString("tipodoc_cobranza", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar el tipo de documento para generar la cobranza SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar el tipo de documento para generar la cobranza SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return tipoDocCobranza;
    }

    /**
     * Copies the list into a HashSet before storing, because SharedPreferences only holds string
     * sets: duplicates collapse and order is lost, so ["A", "B", "A"] comes back as two entries in
     * hash order. A null list makes addAll throw NullPointerException, which is caught, so nothing
     * is stored.
     */
    public static void saveDocumentosCobranzaGen(Context context, ArrayList<String> documentos) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            Set<String> set = new HashSet<>();
            set.addAll(documentos);
            editor.putStringSet("doc_cobranza", set);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar guardar lista de documentos para generar la cobranza (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar guardar lista de documentos para generar la cobranza (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    public static ArrayList<String> getDocumentosCobranzaGen(Context context) {
        ArrayList<String> docCobranza = new ArrayList<>();
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            // getStringSet returns null when the key was never saved; new ArrayList<>(null) then
            // throws NullPointerException, the catch logs it, and the empty list created above is
            // returned.
            Set<String> setDocCobranza = settings.getStringSet("doc_cobranza", null);
            docCobranza.clear();
            // Copying into a new ArrayList keeps callers from changing the set instance
            // SharedPreferences returned, which must not be modified.
            docCobranza = new ArrayList<>(setDocCobranza);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar lista de documentos para la cobranza SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar lista de documentos para la cobranza SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return docCobranza;
    }

    /**
     * Saves the receipt number as text in PREFS_KEY2 under num_recibo_tmp.
     */
    public static void saveValueNumReciboTMP(Context context, String numRecibo) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("num_recibo_tmp", numRecibo);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar guardar numero de recibo temporal de cobranza (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar guardar numero de recibo temporal de cobranza (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns num_recibo_tmp, or "" when unset or on failure.
     */
    public static String getValueNumReciboTMPPreference(Context context) {
        String numRecibo = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            numRecibo = settings.getString("num_recibo_tmp", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener numero de recibo temporal de cobranza SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener numero de recibo temporal de cobranza SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return numRecibo;
    }

    /**
     * Saves the collection observation under observacion_cobranza_tmp, separate from both order
     * and article observations.
     */
    public static void saveValueObservacionCobranzaTMP(Context context, String observacion) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("observacion_cobranza_tmp", observacion);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar guardar observacion temporal de cobranza (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar guardar observacion temporal de cobranza (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns observacion_cobranza_tmp, or "" when unset or on failure.
     */
    public static String getValueObservacionCobranzaTMPPreference(Context context) {
        String numRecibo = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            numRecibo = settings.getString("observacion_cobranza_tmp", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener observacion temporal de cobranza SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener observacion temporal de cobranza SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return numRecibo;
    }

    /**
     * Saves code, description and RIF of the client chosen for a collection under their own
     * *_cobranza_tmp keys, so they do not overwrite the order client fields.
     */
    public static void saveValueClienteSelectCobranzaTMP(Context context, String codCliente, String descCliente, String rifCliente) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_cliente_cobranza_tmp", codCliente);
            editor.putString("desc_cliente_cobranza_tmp", descCliente);
            editor.putString("rif_cliente_cobranza_tmp", rifCliente);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar guardar de forma temporal el codigo de cliente seleccionado de cobranza (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar guardar de forma temporal el codigo de cliente seleccionado de cobranza (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Reads only the code, the same key as position 0 of
     * getValueClienteSelectCobranzaTMPPreference.
     */
    public static String getValueCodClienteSelectCobranzaTMPPreference(Context context) {
        String codCliente = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            codCliente = settings.getString("cod_cliente_cobranza_tmp", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener de forma temporal el codigo de cliente seleccionado de cobranza SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener de forma temporal el codigo de cliente seleccionado de cobranza SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return codCliente;
    }

    /**
     * Returns [code, description, RIF], each "" when unset.
     */
    public static String[] getValueClienteSelectCobranzaTMPPreference(Context context) {
        String[] datosClient = new String[]{""};
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            datosClient = new String[]{settings.getString("cod_cliente_cobranza_tmp", ""), settings.getString("desc_cliente_cobranza_tmp", ""), settings.getString("rif_cliente_cobranza_tmp", "")};
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener de forma temporal el codigo de cliente seleccionado de cobranza SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener de forma temporal el codigo de cliente seleccionado de cobranza SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return datosClient;
    }

    /**
     * Saves company and branch names in PREFS_KEY2, while their codes live in the PREFS_KEY file.
     */
    public static void saveValueNombMultiEmpresaPreference(Context context, String nombreEmpresa, String nombreSucursal) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("nomb_empresa", nombreEmpresa);
            editor.putString("nomb_sucursal", nombreSucursal);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar guardar nombres de MultiEmpresa SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar guardar nombres de MultiEmpresa SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns [company name, branch name], each "" when unset.
     */
    public static String[] getValueNombMultiEmpresaPreference(Context context) {
        String[] nombMultiEmpresa = new String[]{""};
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            nombMultiEmpresa = new String[]{settings.getString("nomb_empresa", ""), settings.getString("nomb_sucursal", "")};
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener nombres de MultiEmpresa SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener nombres de MultiEmpresa SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return nombMultiEmpresa;
    }

    /**
     * Writes five new-client fields in one apply(); the first three share keys with
     * saveValuedataSecClientPreference, so this replaces the name, RIF and phone that
     * getValuedataNombreClientPreference and its two siblings return.
     */
    public static void saveValuedataNewClientPreference(Context context, String nombre_client, String rif_client, String telefonoClient, String direccionClient, int codCiudadClient) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("nombre_client", nombre_client);
            editor.putString("rif_client", rif_client);
            editor.putString("telefono_client", telefonoClient);
            editor.putString("direccion_client", direccionClient);
            // City code stored as an int, so it must be read with getInt, as
            // getValuedataNewClientPreference does.
            editor.putInt("cod_ciudad_client", codCiudadClient);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear dataNewClient SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear dataNewClient SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    public static String[] getValuedataNewClientPreference(Context context) {
        String[] datosNewClient = new String[]{""};
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            // Positions 0 to 4 are name, RIF, phone, address and city code as text; an unset city
            // gives "0".
            datosNewClient = new String[]{settings.getString("nombre_client", ""), settings.getString("rif_client", ""), settings.getString("telefono_client", ""), settings.getString("direccion_client", ""), String.valueOf(settings.getInt("cod_ciudad_client", 0))};
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener los datos del cliente nuevo SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener los datos del cliente nuevo SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return datosNewClient;
    }

    /**
     * Saves the budget flag in the PREFS_KEY file, not PREFS_KEY2 like the budget code and
     * counter.
     */
    public static void saveValuePresupuestoSelectPreference(Context context, boolean presupuestoSelect) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("presupuesto_select", presupuestoSelect);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar establecer la marca temporal para generar presupuesto SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar establecer la marca temporal para generar presupuesto SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Defaults to false, both when never saved and when the read fails.
     */
    public static boolean getValuePresupuestoSelectPreference(Context context) {
        boolean presupuestoSelect = false;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
            presupuestoSelect = settings.getBoolean("presupuesto_select", false);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar la marca temporal para generar presupuesto SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar la marca temporal para generar presupuesto SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return presupuestoSelect;
    }

    /**
     * Saves the budget code as text in PREFS_KEY2 under cod_presupuesto.
     */
    public static void saveValueCodPresupuestoPreference(Context context, String cod_ppto) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_presupuesto", cod_ppto);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear CodPresupuesto SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear CodPresupuesto SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns cod_presupuesto, or "" when unset or on failure.
     */
    public static String getValueCodPresupuestoPreference(Context context) {
        String codPresupuesto = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            codPresupuesto = settings.getString("cod_presupuesto", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos CodPresupuesto SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos CodPresupuesto SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return codPresupuesto;
    }

    /**
     * Stored with putInt, so the key must be read through
     * getValueConsecutivoPresupuestoPreference.
     */
    public static void saveValueConsecutivoPresupuestoPreference(Context context, int consecutivo_ppto) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("consecutivo_ppto", consecutivo_ppto);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear Consecutivo Presupuesto SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear Consecutivo Presupuesto SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns 0 when no budget counter was saved or the read fails.
     */
    public static int getValueConsecutivoPresupuestoPreference(Context context) {
        int ConsecutivoPresup = 0;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            ConsecutivoPresup = settings.getInt("consecutivo_ppto", 0);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos Consecutivo Presupuesto SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos Consecutivo Presupuesto SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return ConsecutivoPresup;
    }

    /**
     * Saves the value as text in PREFS_KEY2 under cod_rfoto, a key separate from cod_rfotografica.
     */
    public static void saveValueCodRFotoPreference(Context context, String cod_rfoto) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_rfoto", cod_rfoto);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear CodPresupuesto SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear CodPresupuesto SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns cod_rfoto, or "" when unset or on failure.
     */
    public static String getValueCodRFotoPreference(Context context) {
        String codRfoto = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            codRfoto = settings.getString("cod_rfoto", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos CodPresupuesto SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos CodPresupuesto SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return codRfoto;
    }

    /**
     * Saves the value as text in PREFS_KEY2 under cod_cfoto.
     */
    public static void saveValueCodCFotoPreference(Context context, String cod_cfoto) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_cfoto", cod_cfoto);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear CodCFotografica SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear CodCFotografica SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns cod_cfoto, or "" when unset or on failure.
     */
    public static String getValueCodCFotoPreference(Context context) {
        String codCfoto = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            codCfoto = settings.getString("cod_cfoto", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos CodCFotografica SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos CodCFotografica SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return codCfoto;
    }

    /**
     * Saves the receipt code as text in PREFS_KEY2 under cod_recibo, a key separate from
     * num_recibo_tmp.
     */
    public static void saveValueCodReciboPreference(Context context, String cod_recibo) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_recibo", cod_recibo);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear CodRecibo SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear CodRecibo SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns cod_recibo, or "" when unset or on failure.
     */
    public static String getValueCodReciboPreference(Context context) {
        String CodRecibo = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            CodRecibo = settings.getString("cod_recibo", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos CodRecibo SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos CodRecibo SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return CodRecibo;
    }

    /**
     * Saves the flag under activoSelectorMultipleCxC in PREFS_KEY2.
     */
    public static void saveValueactivarSelectorMultipleCxCPreference(Context context, boolean activarSelectorMultipleCxC) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("activoSelectorMultipleCxC", activarSelectorMultipleCxC);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear activarSelectorMultipleCxC SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear activarSelectorMultipleCxC SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Defaults to true, unlike the other boolean flags here that default to false, so multiple
     * selection stays on until something saves false.
     */
    public static boolean getValueactivarSelectorMultipleCxCPreference(Context context) {
        boolean activarSelectorMultipleCxC = true;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            activarSelectorMultipleCxC = settings.getBoolean("activoSelectorMultipleCxC", true);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos activarSelectorMultipleCxC SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos activarSelectorMultipleCxC SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return activarSelectorMultipleCxC;
    }

    /**
     * Saves code, description and symbol of the invoicing currency together in one apply().
     */
    public static void saveValuedataMonedaFacturacionPreference(Context context, String cod_monedafact, String desc_monedafact, String simb_monedafact) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_monedafact", cod_monedafact);
            editor.putString("desc_monedafact", desc_monedafact);
            editor.putString("simb_monedafact", simb_monedafact);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear los datos de la moneda de facturacion SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear los datos de la moneda de facturacion SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns [code, description, symbol], each "" when unset.
     */
    public static String[] getValuedataMonedaFacturacionPreference(Context context) {
        String[] datos = new String[]{""};
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            datos = new String[]{settings.getString("cod_monedafact", ""), settings.getString("desc_monedafact", ""), settings.getString("simb_monedafact", "")};
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener los datos de la moneda de facturacion SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener los datos de la moneda de facturacion SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return datos;
    }

    /**
     * Saves the chosen warehouse code and description together in one apply().
     */
    public static void saveValuedataAlmacenPedidoPreference(Context context, String cod_almacenped, String desc_almacenped) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_almacenped", cod_almacenped);
            editor.putString("desc_almacenped", desc_almacenped);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear los datos del almacen seleccionado SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear los datos del almacen seleccionado SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    public static String[] getValuedataAlmacenPedidoPreference(Context context) {
        String[] datos = new String[]{""};
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            // Code and description both fall back to COD_ALMACEN_PREDET when unset, so an unsaved
            // warehouse reads as ["NA", "NA"].
            datos = new String[]{settings.getString("cod_almacenped", COD_ALMACEN_PREDET), settings.getString("desc_almacenped", COD_ALMACEN_PREDET)};
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar obtener los datos del almacen seleccionado SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar obtener los datos del almacen seleccionado SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return datos;
    }

    /**
     * Stored with putInt, so the key must be read through getValueConsecutivoCobranzaPreference.
     */
    public static void saveValueConsecutivoCobranzaPreference(Context context, int consecutivo_cobranza) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("consecutivo_cobranza", consecutivo_cobranza);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear Consecutivo Cobranzas SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear Consecutivo Cobranzas SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns 0 when no collection counter was saved or the read fails.
     */
    public static int getValueConsecutivoCobranzaPreference(Context context) {
        int consecutivoCobranza = 0;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            consecutivoCobranza = settings.getInt("consecutivo_cobranza", 0);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos Consecutivo Cobranzas SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos Consecutivo Cobranzas SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return consecutivoCobranza;
    }

    /**
     * Stored with putInt, so the key must be read through
     * getValueConsecutivoResenaFotograficaPreference.
     */
    public static void saveValueConsecutivoResenaFotograficaPreference(Context context, int consecutivo_rfotografica) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("consecutivo_rfotografica", consecutivo_rfotografica);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear Consecutivo Resena Fotografica SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear Consecutivo Resena Fotografica SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns 0 when no counter was saved or the read fails.
     */
    public static int getValueConsecutivoResenaFotograficaPreference(Context context) {
        int consecutivoRFoto = 0;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            consecutivoRFoto = settings.getInt("consecutivo_rfotografica", 0);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos Consecutivo Resena Fotografica SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos Consecutivo Resena Fotografica SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return consecutivoRFoto;
    }

    /**
     * Saves the value as text in PREFS_KEY2 under cod_rfotografica.
     */
    public static void saveValueCodResenaFotograficaPreference(Context context, String cod_rfotografica) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cod_rfotografica", cod_rfotografica);
            editor.apply();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar setear CodResenaFotografica SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar setear CodResenaFotografica SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
    }

    /**
     * Returns cod_rfotografica, or "" when unset or on failure.
     */
    public static String getValueCodResenaFotograficaPreference(Context context) {
        String CodRFotografica = "";
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_KEY2, Context.MODE_PRIVATE);
            CodRFotografica = settings.getString("cod_rfotografica", "");
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            String indicador = "Error al intentar consultar datos CodResenaFotografica SharedPreferences (" + TAG + "). " + e.toString();
            GuardaError.SaveErrores(context, indicador, e);
        } catch (Exception e2) {
            Log.e(TAG, e2.getMessage());
            String indicador2 = "Error al intentar consultar datos CodResenaFotografica SharedPreferences (" + TAG + "). " + e2.toString();
            GuardaError.SaveErrores(context, indicador2, e2);
        }
        return CodRFotografica;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so any positive price, even 0.0001,
     * compares above zero and is valid, while 0, -0.0 and negatives are not. NaN and infinities
     * make the constructor throw NumberFormatException, which is logged and leaves false.
     */
    public static boolean validarPrecioProducto(Context context, double precio) {
        boolean valido = false;
        try {
            BigDecimal decimal = new BigDecimal(precio);
            if (decimal.compareTo(BigDecimal.ZERO) > 0) {
                valido = true;
            } else {
                valido = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            String indicador = "Error al intentar validar el precio del producto. " + e.getMessage();
            GuardaError.SaveErrores(context, indicador, e);
        }
        return valido;
    }

    /**
     * Counts calendar days between two instants in the default time zone by moving both to the
     * start of their day before subtracting. A start at 23:00 two days before a local time of
     * 08:00 has midnights two days apart, so the result is 2; a start later than the local time
     * gives a negative count.
     */
    private static int findDaysDiff(long fechaMillisInicio, long fechaMillisLocal) {
        Calendar calInicio = Calendar.getInstance();
        calInicio.setTimeInMillis(fechaMillisInicio);
        // Anular componentes de tiempo
        calInicio.set(Calendar.HOUR_OF_DAY, 0);
        calInicio.set(Calendar.MINUTE, 0);
        calInicio.set(Calendar.SECOND, 0);
        calInicio.set(Calendar.MILLISECOND, 0);

        Calendar calLocal = Calendar.getInstance();
        calLocal.setTimeInMillis(fechaMillisLocal);
        calLocal.set(Calendar.HOUR_OF_DAY, 0);
        calLocal.set(Calendar.MINUTE, 0);
        calLocal.set(Calendar.SECOND, 0);
        calLocal.set(Calendar.MILLISECOND, 0);

        // The cast and integer division keep whole days only, truncating toward zero.
        return (int) ((calLocal.getTimeInMillis() - calInicio.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Both calendars are built by toCalendar, so both are at midnight of their day.
     */
    public int getTimeRemaining() {
        Calendar starCal = toCalendar(System.currentTimeMillis());
        Calendar endCal = toCalendar(System.currentTimeMillis());

        long timestampStart = starCal.getTimeInMillis();
        long timestampEnd = endCal.getTimeInMillis();

        // Math.abs makes the order of the two calendars irrelevant, and the integer division below
        // keeps whole days only.
        long difference = Math.abs(timestampEnd - timestampStart);
        int days2 = (int) (difference / DateUtils.DAY_IN_MILLIS);
        return days2;
    }

    /**
     * Puts the instant in a default-zone Calendar set to 00:00:00.000 of that day, the same
     * truncation findDaysDiff does inline.
     */
    private Calendar toCalendar(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Parses a yyyy-MM-dd date, the format obtenerFechaActual produces, into a Calendar at
     * midnight in the default time zone. SimpleDateFormat is lenient by default, so day 30 in a
     * 28-day month rolls into the next month instead of failing. Text that does not start with the
     * pattern throws ParseException to the caller, and text after a valid date is ignored.
     */
    public static Calendar convertirFechaStringACalendar(String fechaStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date fecha = sdf.parse(fechaStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha);
        return calendar;
    }

    public static double obtenerValorDescuentoAlmacenado(Context context) {
        String descuentoStr;
        double descuento = 0;
        descuentoStr = ObtenerDatos.getValuedataDescuentoTPagoPreference(context);
        try {
            // A "." selects parseDouble and otherwise parseInt: "12.5" gives 12.5 and "10" gives
            // 10.0. Text parseInt rejects, such as "" or "1,5", throws NumberFormatException, is
            // logged, and the result stays 0. descuentoStr is never null here because the reader
            // starts from "0".
            if (descuentoStr.contains(".")) descuento = Double.parseDouble(descuentoStr);
            else descuento = Integer.parseInt(descuentoStr);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar obtener el valor parseado de descuento seleccionado. " + e.getMessage(), e);
        }

        return descuento;
    }

    public static String imprimeTextCantidadMinMultip(Context context, boolean existeMinima, boolean existeMultiplo) {
        String text = "";
        // Picks text from the string resources: with both flags the minimum label, the connector
        // text and the multiple label are joined with single spaces; with only the minimum flag
        // the minimum label alone; every other case, including both flags false, gives the
        // multiple label.
        if (existeMinima && existeMultiplo)
            text = context.getResources().getString(R.string.txt_lbl_cantidad_minima) + " " + context.getResources().getString(R.string.txt_lbl_text_complement_cantmin_multiplo) + " " + context.getResources().getString(R.string.txt_lbl_cantidad_multiplo);
        else if (existeMinima)
            text = context.getResources().getString(R.string.txt_lbl_cantidad_minima);
        else text = context.getResources().getString(R.string.txt_lbl_cantidad_multiplo);

        return text;
    }

    public static boolean esMultiplo(Context context, double cantidad, double multiplo) {
        // Uses the floating-point remainder, so results depend on binary representation: 12 % 3 is
        // 0 and gives true, but 0.3 % 0.1 is about 0.09999999999999998 and gives false. A multiplo
        // of 0 makes the remainder NaN, so the result is false.
        return (cantidad % multiplo == 0);
    }


}
