/*
 * Static helpers that turn doubles into strings with es-VE or English number formats, parse such
 * strings back into numbers, convert date strings between patterns, and build bold or colored
 * spannable text. Formatters are created per call and never stored. Most helpers catch every
 * exception and return a fallback instead: null, zero, an empty string, the current date, or
 * unstyled text. They log the error and, where a Context is passed, also hand it to
 * GuardaError.SaveErrores.
 */
package com.garvinor.utilidades;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formatos {

    private static final String TAG = Formatos.class.getSimpleName();

    /**
     * Pattern strings for SimpleDateFormat in year-month-day and day-month-year order; they are
     * public and not final, so callers can reassign them.
     */
    public static String FormatFechaSQL="yyyy-MM-dd";
    public static String FormatFechaUser="dd-MM-yyyy";
    public static int cantDigitsTasa=4;

    //Formatear a String ###.###.###,##
    public static String FormatoMonedaVE(double valor) {
        // Always exactly two fraction digits under the default HALF_EVEN rounding, so 1234.5 gives
        // 1.234,50 and 1.125 gives 1,12; null comes back only if formatting throws.
        String number = null;

        try
        {
            NumberFormat format = NumberFormat.getInstance(new Locale("es", "VE"));
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);

            number = format.format(valor);

        } catch (Exception e) {

            Log.e(TAG, "Error al establecer formato moneda VE. " + e.getMessage());
        }
        return number;
    }

    //Formatear a String con el formato por defecto de VE
    public static String FormatoSimpleMonedaVE(double valor) {
        // Keeps the locale's default fraction limits (at most three digits, none forced), so
        // 1234.5678 gives 1.234,568 and 2.0 gives 2.
        String number = null;

        try
        {
            NumberFormat usa = NumberFormat.getInstance(
                    new Locale("es", "VE"));

            number = usa.format(valor);

        } catch (Exception e) {

            Log.e(TAG, "Error al establecer formato moneda VE. " + e.getMessage());
        }
        return number;
    }

    //Formatear a String ####,## (Sin separador de miles)
    public static String FormatoPesoVE(double valor) {
        // At most two fraction digits, with no minimum and no grouping, so 1234.5 gives 1234,5 and
        // 1234.0 gives 1234.
        String number = null;

        try
        {
            NumberFormat format = NumberFormat.getInstance(new Locale("es", "VE"));
            format.setMaximumFractionDigits(2);
            format.setGroupingUsed(false);

            number = format.format(valor);

        } catch (Exception e) {

            Log.e(TAG, "Error al establecer formato moneda VE. " + e.getMessage());
        }
        return number;
    }

    //Formatear a String ########.##
    public static String FormatoSimpleMonedaUS(double valor) {
        // English symbols, no grouping and the default limit of three fraction digits, so
        // 1234.5678 gives 1234.568.
        String number = null;

        try
        {
            NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
            format.setGroupingUsed(false);

            number = format.format(valor);

        } catch (Exception e) {

            Log.e(TAG, "Error al establecer formato moneda VE. " + e.getMessage());
        }
        return number;
    }

    //Formatear a String ###.###.###,## Soporta hasta 8 digitos decimales
    public static String FormatoVE(double valor) {
        // Between two and eight fraction digits, so 3.0 gives 3,00 and 0.12345 keeps all five
        // digits as 0,12345.
        String number = null;

        try
        {
            NumberFormat format = NumberFormat.getInstance(new Locale("es", "VE"));
            format.setMaximumFractionDigits(8);
            format.setMinimumFractionDigits(2);

            number = format.format(valor);

        } catch (Exception e) {

            Log.e(TAG, "Error al establecer formato moneda VE. " + e.getMessage());
        }
        return number;
    }

    //Formatear a String US #,###.## Soporta hasta 10 digitos decimales
    public static String FormatoUS(double valor) {
        // English symbols with comma grouping and two to ten fraction digits, so 1234.5 gives
        // 1,234.50.
        String number = null;

        try
        {
            NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
            format.setMaximumFractionDigits(10);
            format.setMinimumFractionDigits(2);

            number = format.format(valor);

        } catch (Exception e) {
            Log.e(TAG, "Error al establecer formato moneda US. " + e.getMessage());
        }

        return number;
    }

    //Redondea a 2 decimales (HALF_UP)
    public static double FormatoUSRedondeoUP(Context context, double valor) {
        // Rounds through text: the value is formatted with HALF_UP to two digits and then parsed
        // back, so 10.125 becomes 10.13 where HALF_EVEN would give 10.12. Returns 0 on failure.
        double dob=0;
        // An English locale gives a dot as the decimal separator, which Double.valueOf needs when
        // it reads the formatted text back.
        Locale locale = new Locale("en", "UK");
        String number = null;

        try
        {
            DecimalFormat nf = (DecimalFormat) NumberFormat.getNumberInstance(locale);
            nf.applyPattern("#.##");
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            nf.setRoundingMode (RoundingMode.HALF_UP);

            number = nf.format(valor);
            dob=Double.valueOf(number);

        } catch (Exception e) {
            Log.e(TAG, "Error al establecer formato moneda US. " + e.getMessage());
            GuardaError.SaveErrores(context,"Error al establecer formato moneda US. " +e.toString(),e);
        }

        return dob;
    }

    //Tomamos la moneda VE y la pasamos a Double ...
    public static double ProcesarMonedaVE(Context context, String valor){
        // Returns 0 for any failure, including a null or non-numeric string.
        double dob=0;

        try {
            // Order matters: the currency prefix is removed before the dots, and the dots before
            // the comma becomes a dot, so Bs.1.234,56 turns into 1234.56.
            valor=valor.replace("Bs.", "");
            valor=valor.replace(".", "");
            valor=valor.replace(",", ".");

            Double number = Double.valueOf(valor);
            // Round-trips through mostrarNumero, which prints whole values without a decimal part;
            // the parsed double comes out unchanged.
            valor = mostrarNumero(number);

            dob=Double.valueOf(valor);

        } catch (Exception e) {
            Log.e(TAG, "Error al procesar formato moneda VE. " + e.getMessage());
            GuardaError.SaveErrores(context,"Error al procesar formato moneda VE. " + e.getMessage(),e);
        }

        return dob;
    }

    //Tomamos la moneda Ext y la pasamos a Double ...
    public static Double ProcesarMonedaExt(String valor){
        // Strips comma grouping, so 1,234.56 gives 1234.56; returns null, not 0, when the text is
        // null or does not parse.
        Double resultado=null;

        try {
            valor=valor.replace(",", "");

            resultado=Double.valueOf(valor);

        } catch (Exception e) {
            Log.e(TAG, "Error al procesar formato moneda Ext. " + e.getMessage());
        }

        return resultado;
    }

    //Procesar Double a String ...
    public static String ProcesarDoubleaString(Double doble){
        String str=null;

        try {

            // Unboxing a null Double throws here, and the method then returns null.
            double numero =doble;

            // Up to two fraction digits with trailing zeros dropped (3.10 gives 3.1), HALF_EVEN
            // rounding, and the decimal symbol of the device's default locale.
            str=new DecimalFormat("#.##").format(numero);

        } catch (Exception e) {
            Log.e(TAG, "Error al procesar formato Double a String. " + e.getMessage());
        }

        return str;
    }

    //Procesar Double a String con todos los decimales...
    public static String ProcesarDoubleLargoaString(Double doble){
        String str=null;

        try {

            double numero =doble;
            // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 rather than its
            // binary expansion, and toPlainString writes 1.0E10 as 10000000000 with no exponent.
            str= BigDecimal.valueOf(numero).toPlainString();

        } catch (Exception e) {
            Log.e(TAG, "Error al procesar formato Double a String. " + e.getMessage());
        }

        return str;
    }

    //Formatear a String Simple (Entero 0 Decimal) (Con separador de miles) ##.###
    public static String FormatoSimpleNumeric(Double valor) {
        String number = null;

        try
        {
            NumberFormat format = NumberFormat.getInstance(new Locale("es", "VE"));
            format.setMaximumFractionDigits(0);
            format.setMinimumFractionDigits(0);
            // DOWN truncates toward zero, so 1234.99 gives 1.234 and -1.5 gives -1.
            format.setRoundingMode (RoundingMode.DOWN);

            number = format.format(valor);

        } catch (Exception e) {
            Log.e(TAG, "Error al establecer formato moneda VE. " + e.getMessage());
        }
        return number;
    }

    //Formatear a String Simple Decimal ###.###,##
    public static String FormatoSimpleNumericDecimal(Double valor) {
        String number = null;

        try
        {
            // Uses the locale's default fraction limits, up to three decimals and none for whole
            // numbers, so 1234.5 gives 1.234,5.
            NumberFormat format = NumberFormat.getInstance(new Locale("es", "VE"));
            number = format.format(valor);

        } catch (Exception e) {
            Log.e(TAG, "Error al establecer formato moneda VE. " + e.getMessage());
        }
        return number;
    }

    public static String formatoFecha(Context context, String fecha, String formatoEntrada, String formatoSalida)
            throws ParseException {

        // Returned as is if parsing or formatting fails; the exception is logged and saved here,
        // so callers never receive the declared ParseException.
        String fechaFormateada = "";

        try{

                    // Locale.US fixes month and day names and digits whatever the device locale.
                    // SimpleDateFormat is lenient by default, so an out-of-range day rolls into
                    // the next month rather than failing.
                    SimpleDateFormat formatoInicial = new SimpleDateFormat(formatoEntrada, Locale.US);
                    Date fecha_format = formatoInicial.parse(fecha);
                    SimpleDateFormat formatoDeFecha = new SimpleDateFormat(formatoSalida, Locale.US);
                    fechaFormateada = formatoDeFecha.format(fecha_format);
        }catch(Exception exception){
                    exception.printStackTrace();
                    GuardaError.SaveErrores(context,"Error al intentar ParsearFecha en formatoFecha ("+ TAG +"). " + exception.toString(), exception);
        }

        return fechaFormateada;
    }

    public static Date parsearformatoFecha(Context context, String fecha, String formatoEntrada)
            throws ParseException {

        // Falls back to the current date and time when parsing fails, so the result alone cannot
        // show whether the string was bad.
        Date fecha_format = new Date();

        try{

                    SimpleDateFormat formatoInicial = new SimpleDateFormat(formatoEntrada, Locale.US);
                    fecha_format = formatoInicial.parse(fecha);
        }catch(Exception exception){
                    exception.printStackTrace();
                    GuardaError.SaveErrores(context,"Error al intentar ParsearFecha en parsearformatoFecha (" + TAG + "). " + exception.toString(), exception);
        }

        return fecha_format;
    }


    public static String mostrarNumero(double numero){
        // The cast truncates toward zero; when that loses nothing the value prints as an integer,
        // so 5.0 gives 5 while 5.25 gives 5.25.
        long entero=(long)numero;
        if( numero==entero )
            return String.format(Locale.US, "%d",entero);
        else
            return String.format(Locale.US, "%s",numero);
    }

    public static SpannableString mytextBold(String palabra, int caracterInicial, int caracterFinal) {

        // If the span bounds fall outside the text, setSpan throws and the caller gets the text
        // with no bold.
        SpannableString text = new SpannableString(palabra);
        try {
            text = new SpannableString(palabra);
            text.setSpan(new StyleSpan(Typeface.BOLD), caracterInicial, caracterFinal, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return text;
    }

    public static SpannableString obtenerSpannableStringColor(Context context, String palabra, int color, boolean bold){

        // Starts empty, so a failure such as a null palabra returns empty text instead of null.
        SpannableString text = new SpannableString("");

        try
        {
            text = new SpannableString(palabra);
            text.setSpan(new ForegroundColorSpan(color), 0, palabra.length(), 0);
            if(bold){
                text.setSpan(new StyleSpan(Typeface.BOLD), 0, palabra.length(), 0);
            }
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            ex.printStackTrace();
            GuardaError.SaveErrores(context,"Error al intentar obtenerSpannableStringColor. ("+ TAG +"). " + ex.toString(), ex);
        }

        return text;
    }

    public static SpannableStringBuilder mytextEtiquetayTexto(Context context, String etiqueta, String palabra, int color) {

        // On failure the builder is returned with whatever was appended before the exception,
        // possibly nothing.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        try
        {
            SpannableString spannableTitulo = new SpannableString(etiqueta);
            SpannableString spannableTexto = new SpannableString(palabra);

            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableTitulo.setSpan(boldSpan, 0, etiqueta.length(), 0);
            spannableTexto.setSpan(boldSpan, 0, palabra.length(), 0);

            // Only the label gets the color; label and word are both bold and are joined by one
            // space.
            spannableTitulo.setSpan(new ForegroundColorSpan(color), 0, etiqueta.length(), 0);

            builder.append(spannableTitulo);
            builder.append(" ");
            builder.append(mytextBold(palabra, 0, palabra.length()));

        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            ex.printStackTrace();
            GuardaError.SaveErrores(context,"Error al intentar obtener mytextEtiquetayTexto. ("+ TAG +"). " + ex.toString(), ex);
        }

        return builder;

    }

    //Formatear a String ###.###,#### con cantidad de decimales indicada
    public static String FormatoMonedaTasaVE(double valor, int cantDigitsMax, int cantDigitsMin) {
        String number = null;

        try
        {
            NumberFormat format = NumberFormat.getInstance(new Locale("es", "VE"));
            // The maximum is set before the minimum; if cantDigitsMin exceeds cantDigitsMax,
            // setting the minimum raises the maximum to match, so arguments (2, 4) format 1.5 as
            // 1,5000.
            format.setMaximumFractionDigits(cantDigitsMax);
            format.setMinimumFractionDigits(cantDigitsMin);

            number = format.format(valor);

        } catch (Exception e) {

            Log.e(TAG, "Error al establecer formato moneda VE. " + e.getMessage());
        }
        return number;
    }

}
