/*
 * Converts the row a Cursor is currently positioned on into a JSONObject, with one static method
 * per record layout. Each method reads fixed column positions, puts the values under snake_case
 * keys, logs the result at info level and returns it. Read and put failures are printed, recorded
 * through GuardaError.SaveErrores and swallowed, so the caller gets an empty or partial object
 * instead of an exception. deCursorArtPedido2JSONObject differs: it has no handler and returns
 * JSON text. The class keeps no state. The public column constants match positions read by some
 * methods, but the methods index with literals, and materialDesign is a separate API-level check.
 */
package com.garvinor.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member shown is static, so callers use the class directly and share nothing between calls.
 */
public class Utilidades {
    /**
     * Posiciones de columnas para la tabla de pedidos
     * */

    public static final int COLUMNA_COD_PEDIDO = 2;
    /**
     * These positions agree with the literal indexes deCursorPedidoJSONObject reads: 2 code, 3
     * client, 4 user, 5 status, 6 payment type, 7 date, 9 comment, 10 and 11 totals, 12 time, 13
     * item count and 15 exchange rate. That method does not refer to these constants, so editing a
     * value here does not change what it reads.
     */
    public static final int COLUMNA_COD_USUARIO_PEDIDO = 4;
    public static final int COLUMNA_COD_STATUS_PEDIDO = 5;
    public static final int COLUMNA_COD_CLIENT_PEDIDO = 3;
    public static final int COLUMNA_FECHA_PEDIDO = 7;
    public static final int COLUMNA_HORA_PEDIDO = 12;
    public static final int COLUMNA_COMENTARIO_PEDIDO = 9;
    public static final int COLUMNA_TOTAL_PEDIDO = 10;
    public static final int COLUMNA_TOTALFULL_PEDIDO = 11;
    public static final int COLUMNA_COD_TIPOPAGO_PEDIDO = 6;
    public static final int COLUMNA_NUMITEMS_PEDIDO = 13;
    public static final int COLUMNA_TASA_CAMBIO = 15;
    /**
     * deCursorPedidoJSONObject does not read position 14. It goes from 13 to 15 and takes the
     * num_orden key from column 17.
     */
    public static final int COLUMNA_NUM_PEDIDO = 14;
    /**
     * Posiciones de columnas para la tabla de cambios de estatus
     * */
    public static final int COLUMNA_COD_PEDIDO_CAMB = 2;
    /**
     * Positions 2 to 6 match the indexes read by deCursorCambSJSONObject and deCursorAJSONObject.
     * Neither method reads position 7.
     */
    public static final int COLUMNA_COD_STATUS_CAMB = 3;
    public static final int COLUMNA_COD_USER_CAMB = 4;
    public static final int COLUMNA_FECHA_CAMB = 5;
    public static final int COLUMNA_HORA_CAMB = 6;
    public static final int COLUMNA_IDREMOTA_CAMB = 7;

    /**
     * Several converters read column 0 and send it as id_app. Only
     * deCursorRegNotificacionJSONObject reads column 1.
     */
    public static final int COLUMNA_ID = 0;
    public static final int COLUMNA_ID_REMOTA = 1;

    public static final int COLUMNA_DESCRIPCION = 2;
    public static final int COLUMNA_RIF = 3;
    public static final int COLUMNA_TELEFONO = 5;
    /**
     * Address sits at 4 and phone at 5, the reverse of the order in which they are declared.
     */
    public static final int COLUMNA_DIRECCION = 4;
    public static final int COLUMNA_HORA = 6;

    /**
     * Holds 2, the same position as COLUMNA_DESCRIPCION.
     */
    public static final int COLUMNA_DESCRIPCION_LINEA =2;

    /**
     * Devuelve la evaluación de la versión de Android actual
     * */
    public static boolean materialDesign(){
        // Compares the device's API level with Lollipop (API 21). The result is true on 21 and
        // above and false below, and it cannot change while the app runs.
        return Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Reads columns 2 to 6. The order code, date and time are read as strings, and status and user
     * as ints. The caller must already have moved the cursor onto a row; the method neither moves
     * nor closes it. It yields the same keys from the same columns as deCursorCambSJSONObject and
     * differs only in log tag and error text.
     */
    public static JSONObject deCursorAJSONObject(Context context, Cursor cursor) {
        String codPedido;
        Integer codEstatus;
        Integer codUsuario;
        String fecha;
        String hora;
        // The object is created before the try so there is always something to return. Every read
        // comes before the first put, so a failing read leaves it empty ({}).
        JSONObject arr = new JSONObject();

        try {

            // The getter used fixes the JSON type. Values from getString go out as JSON strings
            // and values from getInt as JSON numbers, so changing a getter changes what the
            // receiver sees.
            codPedido=cursor.getString(2);
            codEstatus=cursor.getInt(3);
            codUsuario=cursor.getInt(4);
            fecha=cursor.getString(5);
            hora=cursor.getString(6);

            //Create Json Row
            arr.put("cod_pedido",codPedido);
            arr.put("cod_estatus",codEstatus);
            arr.put("cod_usuario",codUsuario);
            arr.put("fecha",fecha);
            arr.put("hora",hora);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorAJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorAJSONObject). " + e.toString(), e);
        }
        // Logging sits after the try, so a failed conversion is still logged, usually as {}.
        Log.i("Cursor a JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * Reads 17 fields from columns 2 to 20, skipping 8 and 14, and sends each under its own key.
     * Totals and exchange rate come through getDouble, so they go out as JSON numbers, while codes
     * read with getString stay strings.
     */
    public static JSONObject deCursorPedidoJSONObject(Context context, Cursor cursor) {
        String codigo, cod_cliente;
        Integer cod_usuario, cod_estatus, num_items;
        String cod_tipo_pago, fecha, hora;
        Double total_pedido, totalfull_pedido;
        String comentario, rif,cod_moneda,cod_almacen;
        String cod_lprecio,num_orden;
        // tasa_cambio is a primitive double while the totals are boxed Double. All three are
        // written as JSON numbers.
        double tasa_cambio;
        JSONObject arr = new JSONObject();

        try {

            codigo=cursor.getString(2);
            cod_cliente=cursor.getString(3);
            cod_usuario=cursor.getInt(4);
            cod_estatus=cursor.getInt(5);
            cod_tipo_pago=cursor.getString(6);
            fecha=cursor.getString(7);
            comentario=cursor.getString(9);
            total_pedido=cursor.getDouble(10);
            totalfull_pedido=cursor.getDouble(11);
            hora=cursor.getString(12);
            num_items=cursor.getInt(13);
            // Column 15 is the exchange rate, matching COLUMNA_TASA_CAMBIO. Columns 16 to 20 hold
            // the price list, order number, RIF, currency and warehouse keys, which have no
            // constants above.
            tasa_cambio=cursor.getDouble(15);
            cod_lprecio=cursor.getString(16);
            num_orden=cursor.getString(17);
            rif=cursor.getString(18);
            cod_moneda=cursor.getString(19);
            cod_almacen=cursor.getString(20);

            //Create Json Row
            arr.put("codigo",codigo);
            arr.put("cod_cliente",cod_cliente);
            arr.put("cod_usuario",cod_usuario);
            arr.put("cod_estatus",cod_estatus);
            arr.put("cod_tipo_pago",cod_tipo_pago);
            arr.put("fecha",fecha);
            arr.put("comentario",comentario);
            // JSONObject rejects NaN and infinite doubles with JSONException. If that happens
            // here, the keys already put stay in the object, so the caller receives a partial
            // record.
            arr.put("total_pedido",total_pedido);
            arr.put("totalfull_pedido",totalfull_pedido);
            arr.put("hora",hora);
            arr.put("num_items",num_items);
            arr.put("tasa_cambio",tasa_cambio);
            arr.put("cod_lprecio",cod_lprecio);
            arr.put("num_orden",num_orden);
            arr.put("rif",rif);
            arr.put("cod_moneda",cod_moneda);
            arr.put("cod_almacen",cod_almacen);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorPedidoJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorPedidoJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor p JSONObject", String.valueOf(arr));
        return arr;
    }

    // La cantidad se envía como decimal si el valor guardado contiene punto, si no como entero
    public static JSONObject deCursorArtPedidoJSONObject(Context context, Cursor cursor) {
        // The quantity fields start at zero and CantModif at 0 so that exactly one of cantidad or
        // cantidadD gets filled. CantModif records which one.
        String cod_articulo,cod_pedido;
        Integer cantidad=0;
        Double cantidadD=0.0;
        Double precio_p,preciofull_p;
        Integer descuento;
        String cod_unidad_venta,observacion;
        JSONObject arr = new JSONObject();
        int CantModif = 0;

        try {

            cod_articulo=cursor.getString(2);
            cod_pedido=cursor.getString(3);
            // The choice depends on the stored text, not the numeric value. "2.5" and "3.0" both
            // contain a dot and go out as the doubles 2.5 and 3.0, while "3" goes out as the
            // integer 3. If getString returns null, contains throws and the generic catch returns
            // an empty object.
            if (cursor.getString(4).contains(".")){
                cantidadD=cursor.getDouble(4);
                CantModif=1;
            }else {
                cantidad=cursor.getInt(4);
            }
            // Prices are read with getDouble without any dot test, so they always go out as JSON
            // numbers, e.g. 10 becomes 10.0.
            precio_p=cursor.getDouble(5);
            // Discount is read as an int and goes out as a whole number.
            descuento=cursor.getInt(6);
            preciofull_p=cursor.getDouble(7);
            cod_unidad_venta=cursor.getString(8);
            observacion=cursor.getString(9);

            //Create Json Row
            arr.put("cod_articulo",cod_articulo);
            arr.put("cod_pedido",cod_pedido);
            // The flag picks the branch, not the value, so "0.0" still goes out as the double 0.0
            // rather than the integer 0.
            if (CantModif!=0)
                arr.put("cantidad",cantidadD);
            else
                arr.put("cantidad",cantidad);

            arr.put("precio_p",precio_p);
            arr.put("descuento",descuento);
            arr.put("preciofull_p",preciofull_p);
            arr.put("cod_unidad_venta",cod_unidad_venta);
            arr.put("observacion",observacion);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorArtPedidoJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorArtPedidoJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor a JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * This converter has no try/catch and returns JSON text rather than an object, so cursor
     * errors reach the caller. Every field is read with getString into a String map, so quantity
     * and prices go out quoted, e.g. "2.5" instead of 2.5. Columns 8 and 9 are not read, so no
     * unit or observation keys appear.
     */
    public static String deCursorArtPedido2JSONObject(Context context, Cursor cursor) {
        String cod_articulo,cod_pedido;
        String cantidad;
        String precio_p,preciofull_p,descuento;
        Map<String,String> parametros;
        // HashMap iteration order is unspecified, so callers cannot rely on the order of keys in
        // the returned text.
        parametros = new HashMap<>();

        cod_articulo=cursor.getString(2);
        cod_pedido=cursor.getString(3);

        cantidad=cursor.getString(4);

        precio_p=cursor.getString(5);
        descuento=cursor.getString(6);
        preciofull_p=cursor.getString(7);

        //Create Parametros Row
        parametros.put("cod_articulo",cod_articulo);
        parametros.put("cod_pedido",cod_pedido);
        parametros.put("cantidad",cantidad);
        parametros.put("precio_p",precio_p);

        parametros.put("descuento",descuento);
        parametros.put("preciofull_p",preciofull_p);

        JSONObject arr = new JSONObject(parametros);

        Log.i("Cursor a JSONObject", String.valueOf(arr));
        // String.valueOf calls toString on the object, giving compact JSON text that is both
        // logged and returned.
        return String.valueOf(arr);
    }

    /**
     * Reads columns 2 to 6: order code as a string, status and user as ints, then date and time as
     * strings. These are the positions named by the COLUMNA_*_CAMB constants.
     */
    public static JSONObject deCursorCambSJSONObject(Context context, Cursor cursor) {
        String cod_pedido;
        Integer cod_estatus;
        Integer cod_usuario;
        String fecha;
        String hora;
        JSONObject arr = new JSONObject();

        try {
            cod_pedido=cursor.getString(2);
            cod_estatus=cursor.getInt(3);
            cod_usuario=cursor.getInt(4);
            fecha=cursor.getString(5);
            hora=cursor.getString(6);

            //Create Json Row
            arr.put("cod_pedido",cod_pedido);
            arr.put("cod_estatus",cod_estatus);
            arr.put("cod_usuario",cod_usuario);
            arr.put("fecha",fecha);
            arr.put("hora",hora);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorCambSJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorCambSJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }


    /**
     * This layout has no status column, so user, date and time sit at 3, 4 and 5, one position
     * lower than in deCursorCambSJSONObject.
     */
    public static JSONObject deCursorSolAnulJSONObject(Context context, Cursor cursor) {
        String cod_pedido;
        Integer cod_usuario;
        String fecha;
        String hora;
        JSONObject arr = new JSONObject();

        try {

            cod_pedido=cursor.getString(2);
            cod_usuario=cursor.getInt(3);
            fecha=cursor.getString(4);
            hora=cursor.getString(5);

            //Create Json Row
            arr.put("cod_pedido",cod_pedido);
            arr.put("cod_usuario",cod_usuario);
            arr.put("fecha",fecha);
            arr.put("hora",hora);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorSolAnulJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorSolAnulJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor a JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * Latitude and longitude are read with getString and sent as JSON strings, not numbers, so
     * they keep whatever text format the column holds.
     */
    public static JSONObject deCursorUbicacionJSONObject(Context context, Cursor cursor) {
        String cod_pedido,latitud,longitud;
        String fecha;
        String hora;
        JSONObject arr = new JSONObject();

        try {

            cod_pedido=cursor.getString(2);
            latitud=cursor.getString(3);
            longitud=cursor.getString(4);
            fecha=cursor.getString(5);
            hora=cursor.getString(6);

            //Create Json Row
            arr.put("cod_pedido",cod_pedido);
            arr.put("latitud",latitud);
            arr.put("longitud",longitud);
            arr.put("fecha",fecha);
            arr.put("hora",hora);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorUbicacionJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorUbicacionJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * Builds an error-log record. Only cod_usuario is derived; the other eight fields copy columns
     * 3 to 10 as strings.
     */
    public static JSONObject deCursorErroresJSONObject(Context context, Cursor cursor) {
        Integer cod_usuario;
        String vers_app,nombre_telefono,vers_android;
        String nivelapi_android,descripcion,info_extra;
        String fecha;
        String hora;
        String myuser;
        JSONObject arr = new JSONObject();
        // Starts at 0 so that when the row and the preference are both empty, the record still
        // carries cod_usuario 0.
        cod_usuario = 0;
        try {

            // El usuario se toma del registro o, si falta, de las preferencias
            myuser = cursor.getString(2);
            // The preference is read again on each call. Row "7" with preference "15" takes the
            // else branch and sends 7, so the row wins when both are set. Row "" with "15" sends
            // 15, row "7" with "" sends 7 via getInt, and "" with "" keeps 0. A null row value
            // makes equals throw, and the catch returns {}.
            if (myuser.equals("") || ObtenerDatos.getValueCodUsuarioPreference(context).equals(""))
            {
                if (!ObtenerDatos.getValueCodUsuarioPreference(context).equals(""))
                {
                    // Integer.valueOf throws NumberFormatException if the preference is not a
                    // decimal integer. No put has run yet, so the whole record comes back as {}.
                    cod_usuario = Integer.valueOf(ObtenerDatos.getValueCodUsuarioPreference(context));
                }else
                if (!myuser.equals(""))
                {
                    cod_usuario=cursor.getInt(2);
                }
            }else {
                // Here the row text is parsed with Integer.valueOf, which throws for text such as
                // "abc". The empty-preference path above uses getInt instead.
                cod_usuario = Integer.valueOf(cursor.getString(2));
            }
            vers_app=cursor.getString(3);
            nombre_telefono=cursor.getString(4);
            vers_android=cursor.getString(5);
            nivelapi_android=cursor.getString(6);
            descripcion=cursor.getString(7);
            info_extra=cursor.getString(8);
            fecha=cursor.getString(9);
            hora=cursor.getString(10);

            //Create Json Row
            arr.put("cod_usuario",cod_usuario);
            arr.put("vers_app",vers_app);
            arr.put("nombre_telefono",nombre_telefono);
            arr.put("vers_android",vers_android);
            arr.put("nivelapi_android",nivelapi_android);
            arr.put("descripcion",descripcion);
            arr.put("info_extra",info_extra);
            arr.put("fecha",fecha);
            arr.put("hora",hora);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorErroresJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorErroresJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * Amount and payment-type code are stored as text and parsed here. "150.75" becomes 150.75,
     * while an empty or null column throws and the method returns {} because nothing has been put
     * yet. id_app comes from column 0.
     */
    public static JSONObject deCursorRegPagoJSONObject(Context context, Cursor cursor) {
        String num_recibo;
        Double monto_pago;
        String fecha_pago;
        Integer cod_regtipopago;
        String cod_banco,num_referencia;
        String observacion,fecha_registro,cod_moneda;
        int id_app;

        JSONObject arr = new JSONObject();

        try {

            num_recibo=cursor.getString(2);
            // Double.valueOf accepts a dot as the decimal separator only. "150,75" throws
            // NumberFormatException and the record comes back empty.
            monto_pago= Double.valueOf(cursor.getString(3));
            fecha_pago=cursor.getString(4);
            cod_regtipopago= Integer.valueOf(cursor.getString(5));
            cod_banco=cursor.getString(6);
            num_referencia=cursor.getString(7);
            observacion=cursor.getString(8);
            fecha_registro=cursor.getString(9);
            cod_moneda=cursor.getString(10);
            id_app=cursor.getInt(0);

            //Create Json Row
            arr.put("num_recibo",num_recibo);
            arr.put("monto_pago",monto_pago);
            arr.put("fecha_pago",fecha_pago);
            arr.put("cod_regtipopago",cod_regtipopago);
            arr.put("cod_banco",cod_banco);
            arr.put("num_referencia",num_referencia);
            arr.put("observacion",observacion);
            arr.put("fecha_registro",fecha_registro);
            arr.put("cod_moneda",cod_moneda);
            arr.put("id_app",id_app);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegPagoJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegPagoJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * Motive, visit type and user at columns 3, 4 and 11 are parsed from text with
     * Integer.valueOf, so any one of them blank or non-numeric drops the whole record to {}.
     * Coordinates stay strings.
     */
    public static JSONObject deCursorRegVisitaJSONObject(Context context, Cursor cursor) {
        String cod_cliente;
        int cod_tipo_motivo;
        int cod_tipo_visita_mot;
        String fecha_reg_visita;
        String hora;
        String latitud;
        String longitud,observacion_visitas,rif;
        int cod_usuario,id_app_reg_visita;

        JSONObject arr = new JSONObject();

        try {

            cod_cliente=cursor.getString(2);
            cod_tipo_motivo= Integer.valueOf(cursor.getString(3));
            cod_tipo_visita_mot= Integer.valueOf(cursor.getString(4));
            fecha_reg_visita=cursor.getString(5);
            hora=cursor.getString(6);
            latitud=cursor.getString(7);
            longitud=cursor.getString(8);
            observacion_visitas=cursor.getString(9);
            rif=cursor.getString(10);
            cod_usuario= Integer.valueOf(cursor.getString(11));

            // Column 0 is read after the others but sent last as id_app_reg_visita. If any parse
            // above fails, this line is never reached.
            id_app_reg_visita=cursor.getInt(0);

            //Create Json Row
            arr.put("cod_cliente",cod_cliente);
            arr.put("cod_tipo_motivo",cod_tipo_motivo);
            arr.put("cod_tipo_visita_mot",cod_tipo_visita_mot);
            arr.put("fecha_reg_visita",fecha_reg_visita);
            arr.put("hora",hora);
            arr.put("latitud",latitud);
            arr.put("longitud",longitud);
            arr.put("observacion_visitas",observacion_visitas);
            arr.put("rif",rif);
            arr.put("cod_usuario",cod_usuario);
            arr.put("id_app_reg_visita",id_app_reg_visita);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegVisitaJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegVisitaJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * This is the only converter that reads column 1. Column 0 goes out under id_app_reg_visita,
     * not id_app.
     */
    public static JSONObject deCursorRegNotificacionJSONObject(Context context, Cursor cursor) {
        String cod_notifuser;
        String cod_notifmsj;
        int cod_usuario;
        int est_notif;
        String fecha_entrega;
        String fecha_visto;
        int borrar_app,id_app_reg_visita;

        JSONObject arr = new JSONObject();

        try {

            cod_notifuser=cursor.getString(1);
            cod_notifmsj=cursor.getString(2);
            // User and state are parsed from text, while the flag at column 7 is read with getInt.
            // A blank user or state throws; the flag column does not go through a parse.
            cod_usuario= Integer.valueOf(cursor.getString(3));
            est_notif= Integer.valueOf(cursor.getString(4));
            fecha_entrega=cursor.getString(5);
            fecha_visto=cursor.getString(6);
            borrar_app=cursor.getInt(7);
            id_app_reg_visita=cursor.getInt(0);

            //Create Json Row
            arr.put("cod_notifuser",cod_notifuser);
            arr.put("cod_notifmsj",cod_notifmsj);
            arr.put("cod_usuario",cod_usuario);
            arr.put("est_notif",est_notif);
            arr.put("fecha_entrega",fecha_entrega);
            arr.put("fecha_visto",fecha_visto);

            arr.put("borrar_app",borrar_app);

            arr.put("id_app_reg_visita",id_app_reg_visita);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegNotificacionJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegNotificacionJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * Both amounts are parsed from text with Double.valueOf. "12.5" becomes 12.5, but "12,5"
     * throws NumberFormatException and leaves {}.
     */
    public static JSONObject deCursorRegRetencionJSONObject(Context context, Cursor cursor) {
        String cod_retencion;
        String num_factura;
        String num_recibo;
        double valor_regretencion;
        double total_regretencion;
        String num_comprobante;
        int id_app;

        JSONObject arr = new JSONObject();

        try {

            cod_retencion=cursor.getString(2);
            num_factura=cursor.getString(3);
            num_recibo=cursor.getString(4);
            valor_regretencion= Double.valueOf(cursor.getString(5));
            total_regretencion= Double.valueOf(cursor.getString(6));
            num_comprobante=cursor.getString(7);
            id_app=cursor.getInt(0);

            //Create Json Row
            arr.put("cod_retencion",cod_retencion);
            arr.put("num_factura",num_factura);
            arr.put("num_recibo",num_recibo);
            arr.put("valor_regretencion",valor_regretencion);
            arr.put("total_regretencion",total_regretencion);
            arr.put("num_comprobante",num_comprobante);

            arr.put("id_app",id_app);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegRetencionJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegRetencionJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * id_app is read first from column 0. Five integer fields are parsed from text: user, state
     * and the three item counts at 9 to 11. So a blank count, e.g. an empty numitem_reten, returns
     * the whole receipt header as {}.
     */
    public static JSONObject deCursorRegRecibosJSONObject(Context context, Cursor cursor) {
        int id_app;
        String num_recibo;
        String cod_tipodoc;
        String cod_cliente;
        int cod_usuario;
        String fecha,observ_regrecibo;
        int est_recibo;
        int numitem_fact;
        int numitem_pagos;
        int numitem_reten;

        JSONObject arr = new JSONObject();

        try {

            id_app=cursor.getInt(0);
            num_recibo=cursor.getString(2);
            cod_tipodoc=cursor.getString(3);
            cod_cliente=cursor.getString(4);
            cod_usuario= Integer.valueOf(cursor.getString(5));
            fecha=cursor.getString(6);
            observ_regrecibo=cursor.getString(7);
            est_recibo= Integer.valueOf(cursor.getString(8));
            numitem_fact= Integer.valueOf(cursor.getString(9));
            numitem_pagos= Integer.valueOf(cursor.getString(10));
            numitem_reten = Integer.valueOf(cursor.getString(11));

            //Create Json Row
            arr.put("id_app",id_app);
            arr.put("num_recibo",num_recibo);
            arr.put("cod_tipodoc",cod_tipodoc);
            arr.put("cod_cliente",cod_cliente);
            arr.put("cod_usuario",cod_usuario);
            arr.put("fecha",fecha);

            arr.put("observ_regrecibo",observ_regrecibo);
            arr.put("est_recibo",est_recibo);
            arr.put("numitem_fact",numitem_fact);
            arr.put("numitem_pagos",numitem_pagos);
            arr.put("numitem_reten",numitem_reten);

          }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegRecibosJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegRecibosJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * Reads only two string columns, 2 and 3. There is no id_app and no numeric field, so Integer
     * and Double parse failures cannot occur here.
     */
    public static JSONObject deCursorRegReciboFacturaJSONObject(Context context, Cursor cursor) {
        String num_recibo;
        String num_factura;

        JSONObject arr = new JSONObject();

        try {

            num_recibo=cursor.getString(2);
            num_factura=cursor.getString(3);

            //Create Json Row
            arr.put("num_recibo",num_recibo);
            arr.put("num_factura",num_factura);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegReciboFacturaJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegReciboFacturaJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * Layout: columns 2 to 5 are codes, 6 and 7 date and time, 8 and 9 coordinates as strings, and
     * 10 the observation. Column 11 is the state, parsed with Integer.valueOf, and column 0 is
     * sent as id_app.
     */
    public static JSONObject deCursorRegRFotoJSONObject(Context context, Cursor cursor) {
        String cod_regrfoto;
        String cod_cliente;
        String cod_vendedor;
        String cod_tprfoto;
        String fecha_regrfoto;
        String hora_regrfoto;
        String latitud;
        String longitud,obs_regrfoto;
        int est_regrfoto,id_app;

        JSONObject arr = new JSONObject();

        try {

            cod_regrfoto=cursor.getString(2);
            cod_cliente=cursor.getString(3);
            cod_vendedor=cursor.getString(4);
            cod_tprfoto=cursor.getString(5);
            fecha_regrfoto=cursor.getString(6);
            hora_regrfoto=cursor.getString(7);
            latitud=cursor.getString(8);
            longitud=cursor.getString(9);
            obs_regrfoto=cursor.getString(10);
            // Integer.valueOf throws for a blank or non-numeric state. All reads come before the
            // puts, so the record comes back as {}.
            est_regrfoto= Integer.valueOf(cursor.getString(11));
            id_app=cursor.getInt(0);

            //Create Json Row
            arr.put("cod_regrfoto",cod_regrfoto);
            arr.put("cod_cliente",cod_cliente);
            arr.put("cod_vendedor",cod_vendedor);
            arr.put("cod_tprfoto",cod_tprfoto);
            arr.put("fecha_regrfoto",fecha_regrfoto);
            arr.put("hora_regrfoto",hora_regrfoto);
            arr.put("latitud",latitud);
            arr.put("longitud",longitud);
            arr.put("obs_regrfoto",obs_regrfoto);
            arr.put("est_regrfoto",est_regrfoto);
            arr.put("id_app",id_app);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegRFotoJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegRFotoJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * Every field is a string except id_app from column 0. The table name from column 2 is passed
     * through unchanged as tablaname.
     */
    public static JSONObject deCursorDataUploadImgJSONObject(Context context, Cursor cursor) {
        String tablaname;
        String cod_regimg;
        String cod_tpcfoto;
        String nomb_img,data_img;
        int id_app;

        JSONObject arr = new JSONObject();

        try {
            tablaname=cursor.getString(2);
            cod_regimg=cursor.getString(3);
            cod_tpcfoto=cursor.getString(4);
            nomb_img=cursor.getString(5);
            data_img=cursor.getString(6);
            id_app=cursor.getInt(0);

            //Create Json Row
            arr.put("tablaname",tablaname);
            arr.put("cod_regimg",cod_regimg);
            arr.put("cod_tpcfoto",cod_tpcfoto);
            arr.put("nomb_img",nomb_img);
            arr.put("data_img",data_img);
            arr.put("id_app",id_app);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorDataUploadImgJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorDataUploadImgJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * id_app is read from column 0 before the string fields. cod_usuario at column 6 is parsed
     * with Integer.valueOf, so it must hold a decimal integer or the record is returned empty.
     */
    public static JSONObject deCursorRegnclientesJSONObject(Context context, Cursor cursor) {
        int id_app;
        String rifcliente;
        String nomcliente;
        String dircliente,telcliente;
        int cod_usuario;

        JSONObject arr = new JSONObject();

        try {
            id_app=cursor.getInt(0);
            rifcliente=cursor.getString(2);
            nomcliente=cursor.getString(3);
            dircliente=cursor.getString(4);
            telcliente=cursor.getString(5);
            cod_usuario= Integer.valueOf(cursor.getString(6));

            //Create Json Row
            arr.put("id_app",id_app);
            arr.put("rifcliente",rifcliente);
            arr.put("nomcliente",nomcliente);
            arr.put("dircliente",dircliente);
            arr.put("telcliente",telcliente);
            arr.put("cod_usuario",cod_usuario);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegnclientesJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegnclientesJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }


    /**
     * Reads 16 fields from columns 2 to 17, with none skipped. It has no client-code key, and its
     * totals use the keys total_pedido and totalfull_pedido as in the order converter.
     */
    public static JSONObject deCursorPresupuestoJSONObject(Context context, Cursor cursor) {
        String cod_ppto;
        Integer cod_usuario, cod_estppto, num_items;
        String cod_tipo_pago, fecha, hora;
        Double total_pedido, totalfull_pedido;
        String observ_ppto, motivo_anul,cod_moneda,cod_almacen;
        String rif, cod_lprecio;
        double tasa_cambio;
        JSONObject arr = new JSONObject();

        try {

            cod_ppto=cursor.getString(2);
            cod_usuario=cursor.getInt(3);
            cod_estppto=cursor.getInt(4);
            cod_tipo_pago=cursor.getString(5);
            fecha=cursor.getString(6);
            hora=cursor.getString(7);
            observ_ppto=cursor.getString(8);

            // Totals and exchange rate come through getDouble and go out as JSON numbers. The
            // status and item count come through getInt.
            total_pedido=cursor.getDouble(9);
            totalfull_pedido=cursor.getDouble(10);
            num_items=cursor.getInt(11);
            motivo_anul=cursor.getString(12);
            tasa_cambio=cursor.getDouble(13);
            cod_lprecio=cursor.getString(14);
            cod_moneda=cursor.getString(15);
            rif=cursor.getString(16);
            cod_almacen=cursor.getString(17);

            //Create Json Row
            arr.put("cod_ppto",cod_ppto);
            arr.put("cod_usuario",cod_usuario);
            arr.put("cod_estppto",cod_estppto);
            arr.put("cod_tipo_pago",cod_tipo_pago);
            arr.put("fecha",fecha);
            arr.put("hora",hora);
            arr.put("observ_ppto",observ_ppto);
            arr.put("total_pedido",total_pedido);
            arr.put("totalfull_pedido",totalfull_pedido);

            arr.put("num_items",num_items);
            arr.put("motivo_anul",motivo_anul);
            arr.put("tasa_cambio",tasa_cambio);
            arr.put("cod_lprecio",cod_lprecio);
            arr.put("cod_moneda",cod_moneda);
            arr.put("rif",rif);
            arr.put("cod_almacen",cod_almacen);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorPresupuestoJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorPresupuestoJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor p JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * Applies the same dot test on column 4 as deCursorArtPedidoJSONObject to choose a double or
     * an integer quantity. It reads cod_unidad_venta and observ_artppto from columns 9 and 10 and
     * leaves column 8 unread.
     */
    public static JSONObject deCursorArtPresupuestoJSONObject(Context context, Cursor cursor) {
        String cod_articulo,cod_ppto;
        Integer cantidad=0;
        Double cantidadD=0.0;
        Double precio_p,preciofull_p;
        Integer descuento;
        String cod_unidad_venta,observ_artppto;
        JSONObject arr = new JSONObject();
        int CantModif = 0;

        try {

            cod_articulo=cursor.getString(2);
            cod_ppto=cursor.getString(3);
            // As in the order-line converter, "1.50" goes out as 1.5 and "2" as 2. A null quantity
            // makes contains throw, and the result is {}.
            if (cursor.getString(4).contains(".")){
                cantidadD=cursor.getDouble(4);
                CantModif=1;
            }else {
                cantidad=cursor.getInt(4);
            }
            precio_p=cursor.getDouble(5);
            descuento=cursor.getInt(6);
            preciofull_p=cursor.getDouble(7);
            cod_unidad_venta=cursor.getString(9);
            observ_artppto=cursor.getString(10);

            //Create Json Row
            arr.put("cod_articulo",cod_articulo);
            arr.put("cod_ppto",cod_ppto);

            if (CantModif!=0)
                arr.put("cantidad",cantidadD);
            else
                arr.put("cantidad",cantidad);

            arr.put("precio_p",precio_p);
            arr.put("descuento",descuento);
            arr.put("preciofull_p",preciofull_p);
            arr.put("cod_unidad_venta",cod_unidad_venta);
            arr.put("observ_artppto",observ_artppto);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorArtPresupuestoJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorArtPresupuestoJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor a JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * Uses the same column positions and types as deCursorRegRFotoJSONObject. Only the key names
     * differ, using regcfoto where that method uses regrfoto.
     */
    public static JSONObject deCursorRegCFotoJSONObject(Context context, Cursor cursor) {
        String cod_regcfoto;
        String cod_cliente;
        String cod_vendedor;
        String cod_tpcfoto;
        String fecha_regcfoto;
        String hora_regcfoto;
        String latitud;
        String longitud,obs_regcfoto;
        int est_regcfoto,id_app;

        JSONObject arr = new JSONObject();

        try {

            cod_regcfoto=cursor.getString(2);
            cod_cliente=cursor.getString(3);
            cod_vendedor=cursor.getString(4);
            cod_tpcfoto=cursor.getString(5);
            fecha_regcfoto=cursor.getString(6);
            hora_regcfoto=cursor.getString(7);
            latitud=cursor.getString(8);
            longitud=cursor.getString(9);
            obs_regcfoto=cursor.getString(10);
            // The state at column 11 is parsed from text. A blank value throws before any put, so
            // the caller receives {}.
            est_regcfoto= Integer.valueOf(cursor.getString(11));
            id_app=cursor.getInt(0);

            //Create Json Row
            arr.put("cod_regcfoto",cod_regcfoto);
            arr.put("cod_cliente",cod_cliente);
            arr.put("cod_vendedor",cod_vendedor);
            arr.put("cod_tpcfoto",cod_tpcfoto);
            arr.put("fecha_regcfoto",fecha_regcfoto);
            arr.put("hora_regcfoto",hora_regcfoto);
            arr.put("latitud",latitud);
            arr.put("longitud",longitud);
            arr.put("obs_regcfoto",obs_regcfoto);
            arr.put("est_regcfoto",est_regcfoto);
            arr.put("id_app",id_app);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegCFotoJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegCFotoJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }

    /**
     * cod_usuario is read with getString, so it goes out as a JSON string here, whereas most other
     * converters send it as a number.
     */
    public static JSONObject deCursorRegEventoJSONObject(Context context, Cursor cursor) {
        String cod_registro;
        String cod_modulo;
        int cod_estatus;
        String cod_usuario;
        String fecha;
        String hora;
        String observ,dispositivo;
        int modif;
        int id_app;
        String vers_app;

        JSONObject arr = new JSONObject();

        try {

            cod_registro=cursor.getString(2);
            cod_modulo=cursor.getString(3);
            // Status at column 4 and the modif value at column 10 are both parsed with
            // Integer.valueOf. Either one blank or non-numeric leaves the record empty.
            cod_estatus= Integer.valueOf(cursor.getString(4));
            cod_usuario=cursor.getString(5);
            fecha=cursor.getString(6);
            hora=cursor.getString(7);
            observ=cursor.getString(8);
            dispositivo=cursor.getString(9);
            modif= Integer.valueOf(cursor.getString(10));
            vers_app=cursor.getString(11);
            id_app=cursor.getInt(0);

            //Create Json Row
            arr.put("cod_registro",cod_registro);
            arr.put("cod_modulo",cod_modulo);
            arr.put("cod_estatus",cod_estatus);
            arr.put("cod_usuario",cod_usuario);
            arr.put("fecha",fecha);
            arr.put("hora",hora);
            arr.put("observ",observ);
            arr.put("dispositivo",dispositivo);
            arr.put("modif",modif);
            arr.put("vers_app",vers_app);

        }catch (JSONException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegEventoJSONObject). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar armar JSONObject (deCursorRegEventoJSONObject). " + e.toString(), e);
        }
        Log.i("Cursor c JSONObject", String.valueOf(arr));
        return arr;
    }
}
