package com.garvinor.provider;

import android.content.ContentResolver;
import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract shared by the provider and its callers: the authority, the URI for each table, the MIME
 * strings, the UriMatcher codes, and the table and column names. The int and String fields built
 * only from literals are compile-time constants. Java copies their values into every class that
 * reads them, so after changing one, recompile the classes that use it. Reading only those
 * constants does not initialize this class and does not run the static block below. Reading a
 * CONTENT_URI_* field or calling one of the static methods does run it.
 */
public class ContractoFM {

    // Valores de la columna de estado de sincronizacion
    public static final int ESTADO_SYNC = 1;

    /**
     * ESTADO_SYNC and ESTADO_OK are plain ints, so any code comparing the sync column must use
     * these same two values, 1 and 0.
     */
    public static final int ESTADO_OK = 0;

    /**
     * Autoridad utilizada para hacer el registro del proveedor de contenidos
     */
    public static final String AUTORIDAD = "com.garvinor";

    /**
     * URI base del proveedor de contenido
     */
    public static final Uri URI_BASE = Uri.parse("content://" + AUTORIDAD);

    /**
     * Codigos del UriMatcher: todos los registros o un solo registro de cada tabla
     */
    public static final int ALLROWS = 1;
    /**
     * Each table gets two codes: an odd value for the whole table and the next even value for a
     * single row. UriMatcher.match returns only this int, so no two registrations may share a
     * value. Up to suffix 52 the value is 2n-1 and 2n, for example ALLROWS52 = 103 and
     * SINGLE_ROW52 = 104. After that, the suffix and the value no longer follow that rule.
     */
    public static final int SINGLE_ROW = 2;
    /**
     * ALLROWS2, SINGLE_ROW2, ALLROWS3 and SINGLE_ROW3 (values 3 to 6) are not passed to addURI in
     * the static block, so the matcher built there never returns them.
     */
    public static final int ALLROWS2 = 3;
    public static final int SINGLE_ROW2 = 4;
    public static final int ALLROWS3 = 5;
    public static final int SINGLE_ROW3 = 6;
    /**
     * ALLROWS4 = 7 is the first code after ALLROWS = 1 that the static block registers. A switch
     * on match results has to use these constants rather than the suffix numbers.
     */
    public static final int ALLROWS4 = 7;
    public static final int SINGLE_ROW4 = 8;
    public static final int ALLROWS5 = 9;
    public static final int SINGLE_ROW5 = 10;
    public static final int ALLROWS6 = 11;
    public static final int SINGLE_ROW6 = 12;
    public static final int ALLROWS7 = 13;
    public static final int SINGLE_ROW7 = 14;
    public static final int ALLROWS8 = 15;
    public static final int SINGLE_ROW8 = 16;
    public static final int ALLROWS9 = 17;
    public static final int SINGLE_ROW9 = 18;
    public static final int ALLROWS10 = 19;
    public static final int SINGLE_ROW10 = 20;
    public static final int ALLROWS11 = 21;
    public static final int SINGLE_ROW11 = 22;
    public static final int ALLROWS12 = 23;
    public static final int SINGLE_ROW12 = 24;
    public static final int ALLROWS13 = 25;
    public static final int SINGLE_ROW13 = 26;
    public static final int ALLROWS14 = 27;
    public static final int SINGLE_ROW14 = 28;
    public static final int ALLROWS15 = 29;
    public static final int SINGLE_ROW15 = 30;
    public static final int ALLROWS16 = 31;
    public static final int SINGLE_ROW16 = 32;
    public static final int ALLROWS17 = 33;
    public static final int SINGLE_ROW17 = 34;
    public static final int ALLROWS18 = 35;
    public static final int SINGLE_ROW18 = 36;
    public static final int ALLROWS19 = 37;
    public static final int SINGLE_ROW19 = 38;
    public static final int ALLROWS20 = 39;
    public static final int SINGLE_ROW20 = 40;
    public static final int ALLROWS21 = 41;
    public static final int SINGLE_ROW21 = 42;
    public static final int ALLROWS22 = 43;
    public static final int SINGLE_ROW22 = 44;
    public static final int ALLROWS23 = 45;
    public static final int SINGLE_ROW23 = 46;
    public static final int ALLROWS24 = 47;
    public static final int SINGLE_ROW24 = 48;
    public static final int ALLROWS25 = 49;
    public static final int SINGLE_ROW25 = 50;
    public static final int ALLROWS26 = 51;
    public static final int SINGLE_ROW26 = 52;
    public static final int ALLROWS27 = 53;
    public static final int SINGLE_ROW27 = 54;
    public static final int ALLROWS28 = 55;
    public static final int SINGLE_ROW28 = 56;
    public static final int ALLROWS29 = 57;
    public static final int SINGLE_ROW29 = 58;
    public static final int ALLROWS30 = 59;
    public static final int SINGLE_ROW30 = 60;
    public static final int ALLROWS31 = 61;
    public static final int SINGLE_ROW31 = 62;
    public static final int ALLROWS32 = 63;
    public static final int SINGLE_ROW32 = 64;
    public static final int ALLROWS33 = 65;
    public static final int SINGLE_ROW33 = 66;
    public static final int ALLROWS34 = 67;
    public static final int SINGLE_ROW34 = 68;
    public static final int ALLROWS35 = 69;
    public static final int SINGLE_ROW35 = 70;
    public static final int ALLROWS36 = 71;
    public static final int SINGLE_ROW36 = 72;
    public static final int ALLROWS37 = 73;
    public static final int SINGLE_ROW37 = 74;
    public static final int ALLROWS38 = 75;
    public static final int SINGLE_ROW38 = 76;
    public static final int ALLROWS39 = 77;
    public static final int SINGLE_ROW39 = 78;
    public static final int ALLROWS40 = 79;
    public static final int SINGLE_ROW40 = 80;
    public static final int ALLROWS41 = 81;
    public static final int SINGLE_ROW41 = 82;
    public static final int ALLROWS42 = 83;
    public static final int SINGLE_ROW42 = 84;
    public static final int ALLROWS43 = 85;
    public static final int SINGLE_ROW43 = 86;
    public static final int ALLROWS44 = 87;
    public static final int SINGLE_ROW44 = 88;
    public static final int ALLROWS45 = 89;
    public static final int SINGLE_ROW45 = 90;
    public static final int ALLROWS46 = 91;
    public static final int SINGLE_ROW46 = 92;
    /**
     * ALLROWS47 = 93 and SINGLE_ROW47 = 94 are registered, but values 95 and 96 belong to
     * ALLROWS48 and SINGLE_ROW48. Those names and values are not declared, so match never returns
     * 95 or 96.
     */
    public static final int ALLROWS47 = 93;
    public static final int SINGLE_ROW47 = 94;
    public static final int ALLROWS48 = 95;
    public static final int SINGLE_ROW48 = 96;
    public static final int ALLROWS49 = 97;
    public static final int SINGLE_ROW49 = 98;
    public static final int ALLROWS50 = 99;
    public static final int SINGLE_ROW50 = 100;
    public static final int ALLROWS51 = 101;
    public static final int SINGLE_ROW51 = 102;
    public static final int ALLROWS52 = 103;
    public static final int SINGLE_ROW52 = 104;
    /**
     * The suffix jumps from 52 to 55, but the values keep counting in pairs: ALLROWS55 = 105
     * follows SINGLE_ROW52 = 104. A switch on these codes must go by the constant names, not by
     * arithmetic on the suffix.
     */
    public static final int ALLROWS55 = 105;
    public static final int SINGLE_ROW55 = 106;
    public static final int ALLROWS56 = 107;
    public static final int SINGLE_ROW56 = 108;
    public static final int ALLROWS57 = 109;
    public static final int SINGLE_ROW57 = 110;
    public static final int ALLROWS58 = 111;
    public static final int SINGLE_ROW58 = 112;
    public static final int ALLROWS59 = 113;
    public static final int SINGLE_ROW59 = 114;
    public static final int ALLROWS60 = 115;
    public static final int SINGLE_ROW60 = 116;
    public static final int ALLROWS61 = 117;
    public static final int SINGLE_ROW61 = 118;
    public static final int ALLROWS62 = 119;
    public static final int SINGLE_ROW62 = 120;
    public static final int ALLROWS63 = 121;
    public static final int SINGLE_ROW63 = 122;
    /**
     * The suffix jumps again, from 63 to 74, while the values stay consecutive: SINGLE_ROW63 =
     * 122, then ALLROWS74 = 123.
     */
    public static final int ALLROWS74 = 123;
    public static final int SINGLE_ROW74 = 124;
    public static final int ALLROWS75 = 125;
    public static final int SINGLE_ROW75 = 126;
    public static final int ALLROWS76 = 127;
    public static final int SINGLE_ROW76 = 128;
    public static final int ALLROWS77 = 129;
    public static final int SINGLE_ROW77 = 130;
    public static final int ALLROWS78 = 131;
    public static final int SINGLE_ROW78 = 132;
    public static final int ALLROWS79 = 133;
    public static final int SINGLE_ROW79 = 134;
    public static final int ALLROWS80 = 135;
    public static final int SINGLE_ROW80 = 136;
    public static final int ALLROWS81 = 137;
    public static final int SINGLE_ROW81 = 138;
    public static final int ALLROWS82 = 139;
    public static final int SINGLE_ROW82 = 140;
    public static final int ALLROWS83 = 141;
    public static final int SINGLE_ROW83 = 142;
    public static final int ALLROWS84 = 143;
    /**
     * SINGLE_ROW84 = 144 is the highest code. A new table should take 145 and 146 so that no value
     * is reused.
     */
    public static final int SINGLE_ROW84 = 144;

    /**
     * El tipo de contenido para todos los registros del proveedor de contenido
     */
    public static final String TIPO_CONTENIDO = "vnd.android.cursor.dir/vnd.com.garvinor";

    /**
     * El tipo de contenido para una fila individual en el proveedor de contenido
     */
    public static final String TIPO_CONTENIDO_ITEM = "vnd.android.cursor.item/vnd.com.garvinor";

    /**
     * Genera el tipo MIME de una fila individual para la extension dada
     */
    public static String generarMimeItem(String extension) {
        // A null extension returns null instead of building a partial type, so callers have to
        // handle a null result.
        if (extension != null) {
            // The extension is appended with no separator. For example, ".pedido" gives
            // "vnd.android.cursor.item/vnd.com.garvinor.pedido", so the caller
            // supplies any leading dot. CURSOR_ITEM_BASE_TYPE is "vnd.android.cursor.item", so the
            // prefix matches TIPO_CONTENIDO_ITEM.
            return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.com.garvinor" + extension;
        }
        // The caller receives null and no exception when the extension is null.
        return null;
    }

    /**
     * Genera el tipo MIME de multiples registros para la extension dada
     */
    public static String generarMimeMultiple(String extension) {
        // Same null rule as generarMimeItem: a null extension gives a null type.
        if (extension != null) {
            // CURSOR_DIR_BASE_TYPE is "vnd.android.cursor.dir", so the prefix matches
            // TIPO_CONTENIDO. The extension is appended as passed, with no separator.
            return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.com.garvinor" + extension;
        }
        // The caller receives null and no exception when the extension is null.
        return null;
    }

    /**
     * Funcion que genera un ContentProvider URI apropiado para una tabla en especifico
     */
    public static Uri generarContentURI(String tabla) {
        if (tabla != null) {
            return Uri.parse(URI_BASE + "/" + tabla);
        }
        // The caller receives null and no exception when the table name is null.
        return null;
    }

    /**
     * Obtiene el ultimo segmento de la URI
     */
    public static String obtenerId(Uri uri) {
        // The result is a String, not a number. For the article table the single-row pattern is
        // "*", so the segment may be non-numeric. For a URI with no path, such as URI_BASE,
        // getLastPathSegment returns null.
        return uri.getLastPathSegment();
    }

    /**
     * ContentProvider URI para recuperar todos los Clientes
     */
    public static final Uri CONTENT_URI_CLIENTE =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_CLIENTE);
    /**
     * The MIME strings join the prefix and the table name with no separator. For example,
     * TIPO_CONTENIDO + "cliente" gives "vnd.android.cursor.dir/vnd.com.garvinor"
     * followed directly by "cliente". Code that compares types must use these constants rather
     * than rebuild the text. Since both parts are constants, the whole string is a compile-time
     * constant too.
     */
    public static final String MULTIPLE_MIME_CLIENTE = TIPO_CONTENIDO + Columnas.TABLA_CLIENTE;
    /**
     * The single-row type uses the same rule with the "vnd.android.cursor.item" prefix.
     */
    public static final String SINGLE_MIME_CLIENTE = TIPO_CONTENIDO_ITEM + Columnas.TABLA_CLIENTE;

    /**
     * The Uri fields are not compile-time constants. The first read of any of them initializes
     * ContractoFM and so runs the static block that fills ProviderDeGastos.uriMatcher.
     */
    public static final Uri CONTENT_URI_ESTADOUSER =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLE_ESTADO_USER);
    public static final String MULTIPLE_MIME_ESTADOUSER = TIPO_CONTENIDO + Columnas.TABLE_ESTADO_USER;
    public static final String SINGLE_MIME_ESTADOUSER = TIPO_CONTENIDO_ITEM + Columnas.TABLE_ESTADO_USER;

    public static final Uri CONTENT_URI_TIPOUSER =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLE_TIPO_USER);
    public static final String MULTIPLE_MIME_TIPOUSER = TIPO_CONTENIDO + Columnas.TABLE_TIPO_USER;
    public static final String SINGLE_MIME_TIPOUSER = TIPO_CONTENIDO_ITEM + Columnas.TABLE_TIPO_USER;

    public static final Uri CONTENT_URI_USUARIO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_USUARIO);
    public static final String MULTIPLE_MIME_USUARIO = TIPO_CONTENIDO + Columnas.TABLA_USUARIO;
    public static final String SINGLE_MIME_USUARIO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_USUARIO;

    /**
     * This URI uses TABLA_PRODUCTO, whose value is "articulo". Its single-row path is registered
     * with "*" and not "#", so a row id appended to it may contain letters.
     */
    public static final Uri CONTENT_URI_ARTICULO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_PRODUCTO);
    public static final String MULTIPLE_MIME_ARTICULO = TIPO_CONTENIDO + Columnas.TABLA_PRODUCTO;
    public static final String SINGLE_MIME_ARTICULO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_PRODUCTO;

    public static final Uri CONTENT_URI_TIPOPAGO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_TIPO_PAGO);
    public static final String MULTIPLE_MIME_TIPOPAGO = TIPO_CONTENIDO + Columnas.TABLA_TIPO_PAGO;
    public static final String SINGLE_MIME_TIPOPAGO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_TIPO_PAGO;

    public static final Uri CONTENT_URI_STATUS =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_STATUS);
    public static final String MULTIPLE_MIME_STATUS = TIPO_CONTENIDO + Columnas.TABLA_STATUS;
    public static final String SINGLE_MIME_STATUS = TIPO_CONTENIDO_ITEM + Columnas.TABLA_STATUS;

    public static final Uri CONTENT_URI_PEDIDOS =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_PEDIDOS);
    public static final String MULTIPLE_MIME_PEDIDOS = TIPO_CONTENIDO + Columnas.TABLA_PEDIDOS;
    public static final String SINGLE_MIME_PEDIDOS = TIPO_CONTENIDO_ITEM + Columnas.TABLA_PEDIDOS;

    /**
     * The single-row form is CONTENT_URI_ARTPEDIDO plus "/" and digits only. A URI ending in a
     * non-numeric segment matches neither code for this table.
     */
    public static final Uri CONTENT_URI_ARTPEDIDO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_ART_PEDIDO);
    public static final String MULTIPLE_MIME_ARTPEDIDO = TIPO_CONTENIDO + Columnas.TABLA_ART_PEDIDO;
    public static final String SINGLE_MIME_ARTPEDIDO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_ART_PEDIDO;

    public static final Uri CONTENT_URI_SOLICITUDANUL =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_SOLICITUD_ANULACION);
    public static final String MULTIPLE_MIME_SOLICITUDANUL = TIPO_CONTENIDO + Columnas.TABLA_SOLICITUD_ANULACION;
    public static final String SINGLE_MIME_SOLICITUDANUL = TIPO_CONTENIDO_ITEM + Columnas.TABLA_SOLICITUD_ANULACION;

    public static final Uri CONTENT_URI_CAMBIOSTATUS =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_CAMBIO_STATUS);
    public static final String MULTIPLE_MIME_CAMBIOSTATUS = TIPO_CONTENIDO + Columnas.TABLA_CAMBIO_STATUS;
    public static final String SINGLE_MIME_CAMBIOSTATUS = TIPO_CONTENIDO_ITEM + Columnas.TABLA_CAMBIO_STATUS;

    public static final Uri CONTENT_URI_UBICACION =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_UBICACION);
    public static final String MULTIPLE_MIME_UBICACION = TIPO_CONTENIDO + Columnas.TABLA_UBICACION;
    public static final String SINGLE_MIME_UBICACION = TIPO_CONTENIDO_ITEM + Columnas.TABLA_UBICACION;

    public static final Uri CONTENT_URI_ESTADO_COMISION =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_ESTADO_COMISION);
    public static final String MULTIPLE_MIME_ESTADO_COMISION = TIPO_CONTENIDO + Columnas.TABLA_ESTADO_COMISION;
    public static final String SINGLE_MIME_ESTADO_COMISION = TIPO_CONTENIDO_ITEM + Columnas.TABLA_ESTADO_COMISION;

    public static final Uri CONTENT_URI_COMISIONES =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_COMISIONES);
    public static final String MULTIPLE_MIME_COMISIONES = TIPO_CONTENIDO + Columnas.TABLA_COMISIONES;
    public static final String SINGLE_MIME_COMISIONES = TIPO_CONTENIDO_ITEM + Columnas.TABLA_COMISIONES;

    public static final Uri CONTENT_URI_ESTADO_GRAL =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_ESTADO_GRAL);
    public static final String MULTIPLE_MIME_ESTADO_GRAL = TIPO_CONTENIDO + Columnas.TABLA_ESTADO_GRAL;
    public static final String SINGLE_MIME_ESTADO_GRAL = TIPO_CONTENIDO_ITEM + Columnas.TABLA_ESTADO_GRAL;

    public static final Uri CONTENT_URI_MONEDAS =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_MONEDAS);
    public static final String MULTIPLE_MIME_MONEDAS = TIPO_CONTENIDO + Columnas.TABLA_MONEDAS;
    public static final String SINGLE_MIME_MONEDAS = TIPO_CONTENIDO_ITEM + Columnas.TABLA_MONEDAS;

    public static final Uri CONTENT_URI_TIPO_COMISIONES =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_TIPO_COMISIONES);
    public static final String MULTIPLE_MIME_TIPO_COMISIONES = TIPO_CONTENIDO + Columnas.TABLA_TIPO_COMISIONES;
    public static final String SINGLE_MIME_TIPO_COMISIONES = TIPO_CONTENIDO_ITEM + Columnas.TABLA_TIPO_COMISIONES;

    public static final Uri CONTENT_URI_ERRORES =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_ERRORES);
    public static final String MULTIPLE_MIME_ERRORES = TIPO_CONTENIDO + Columnas.TABLA_ERRORES;
    public static final String SINGLE_MIME_ERRORES = TIPO_CONTENIDO_ITEM + Columnas.TABLA_ERRORES;

    public static final Uri CONTENT_URI_PARAMETRO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_PARAMETRO);
    public static final String MULTIPLE_MIME_PARAMETRO = TIPO_CONTENIDO + Columnas.TABLA_PARAMETRO;
    public static final String SINGLE_MIME_PARAMETRO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_PARAMETRO;

    public static final Uri CONTENT_URI_BANCO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_BANCO);
    public static final String MULTIPLE_MIME_BANCO = TIPO_CONTENIDO + Columnas.TABLA_BANCO;
    public static final String SINGLE_MIME_BANCO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_BANCO;

    public static final Uri CONTENT_URI_FORMAPAGO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_REGISTRO_FORMAPAGO);
    public static final String MULTIPLE_MIME_FORMAPAGO = TIPO_CONTENIDO + Columnas.TABLA_REGISTRO_FORMAPAGO;
    public static final String SINGLE_MIME_FORMAPAGO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_REGISTRO_FORMAPAGO;

    public static final Uri CONTENT_URI_FACTURACLIENTE =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_FACTURA_CLIENTE);
    public static final String MULTIPLE_MIME_FACTURACLIENTE = TIPO_CONTENIDO + Columnas.TABLA_FACTURA_CLIENTE;
    public static final String SINGLE_MIME_FACTURACLIENTE = TIPO_CONTENIDO_ITEM + Columnas.TABLA_FACTURA_CLIENTE;

    public static final Uri CONTENT_URI_REGISTROPAGO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_REGISTRO_PAGO);
    public static final String MULTIPLE_MIME_REGISTROPAGO = TIPO_CONTENIDO + Columnas.TABLA_REGISTRO_PAGO;
    public static final String SINGLE_MIME_REGISTROPAGO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_REGISTRO_PAGO;

    public static final Uri CONTENT_URI_LIMITECREDITO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_LIMITE_CREDITO);
    public static final String MULTIPLE_MIME_LIMITECREDITO = TIPO_CONTENIDO + Columnas.TABLA_LIMITE_CREDITO;
    public static final String SINGLE_MIME_LIMITECREDITO= TIPO_CONTENIDO_ITEM + Columnas.TABLA_LIMITE_CREDITO;

    public static final Uri CONTENT_URI_TIPOPAGO_CLIENT =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_TIPOPAGO_CLIENT);
    public static final String MULTIPLE_MIME_TIPOPAGO_CLIENT = TIPO_CONTENIDO + Columnas.TABLA_TIPOPAGO_CLIENT;
    public static final String SINGLE_MIME_TIPOPAGO_CLIENT = TIPO_CONTENIDO_ITEM + Columnas.TABLA_TIPOPAGO_CLIENT;

    public static final Uri CONTENT_URI_INDICADORES =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_INDICADORES_VEND);
    public static final String MULTIPLE_MIME_INDICADORES_VEND = TIPO_CONTENIDO + Columnas.TABLA_INDICADORES_VEND;
    public static final String SINGLE_MIME_INDICADORES_VEND = TIPO_CONTENIDO_ITEM + Columnas.TABLA_INDICADORES_VEND;

    public static final Uri CONTENT_URI_DATOS_INDICADORES =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_DATOS_INDICADOR);
    public static final String MULTIPLE_MIME_DATOS_INDICADOR = TIPO_CONTENIDO + Columnas.TABLA_DATOS_INDICADOR;
    public static final String SINGLE_MIME_DATOS_INDICADOR = TIPO_CONTENIDO_ITEM + Columnas.TABLA_DATOS_INDICADOR;

    public static final Uri CONTENT_URI_VALOR_INDICADORES =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_VALOR_DATOS_INDICADOR_VEND);
    public static final String MULTIPLE_MIME_VALOR_INDICADOR = TIPO_CONTENIDO + Columnas.TABLA_VALOR_DATOS_INDICADOR_VEND;
    public static final String SINGLE_MIME_VALOR_INDICADOR = TIPO_CONTENIDO_ITEM + Columnas.TABLA_VALOR_DATOS_INDICADOR_VEND;

    public static final Uri CONTENT_URI_PLAN_VISITA =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_PLAN_VISITA);
    public static final String MULTIPLE_MIME_PLAN_VISITA = TIPO_CONTENIDO + Columnas.TABLA_PLAN_VISITA;
    public static final String SINGLE_MIME_PLAN_VISITA = TIPO_CONTENIDO_ITEM + Columnas.TABLA_PLAN_VISITA;

    public static final Uri CONTENT_URI_UNIDAD_VENTA =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_UNIDAD_VENTA);
    public static final String MULTIPLE_MIME_UNIDAD_VENTA = TIPO_CONTENIDO + Columnas.TABLA_UNIDAD_VENTA;
    public static final String SINGLE_MIME_UNIDAD_VENTA = TIPO_CONTENIDO_ITEM + Columnas.TABLA_UNIDAD_VENTA;

    public static final Uri CONTENT_URI_ARTICULO_UNIDAD =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_ARTICULO_UNIDAD);
    public static final String MULTIPLE_MIME_ARTICULO_UNIDAD = TIPO_CONTENIDO + Columnas.TABLA_ARTICULO_UNIDAD;
    public static final String SINGLE_MIME_ARTICULO_UNIDAD = TIPO_CONTENIDO_ITEM + Columnas.TABLA_ARTICULO_UNIDAD;

    public static final Uri CONTENT_URI_TIPO_VISITA =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_TIPO_VISITA);
    public static final String MULTIPLE_MIME_TIPO_VISITA = TIPO_CONTENIDO + Columnas.TABLA_TIPO_VISITA;
    public static final String SINGLE_MIME_TIPO_VISITA = TIPO_CONTENIDO_ITEM + Columnas.TABLA_TIPO_VISITA;

    public static final Uri CONTENT_URI_TIPO_MOTIVO_VISITA =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_TIPO_MOTIVO_VISITA);
    public static final String MULTIPLE_MIME_TIPO_MOTIVO_VISITA = TIPO_CONTENIDO + Columnas.TABLA_TIPO_MOTIVO_VISITA;
    public static final String SINGLE_MIME_TIPO_MOTIVO_VISITA = TIPO_CONTENIDO_ITEM + Columnas.TABLA_TIPO_MOTIVO_VISITA;

    public static final Uri CONTENT_URI_REGISTRO_VISITA =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_REGISTRO_VISITA);
    public static final String MULTIPLE_MIME_REGISTRO_VISITA = TIPO_CONTENIDO + Columnas.TABLA_REGISTRO_VISITA;
    public static final String SINGLE_MIME_REGISTRO_VISITA = TIPO_CONTENIDO_ITEM + Columnas.TABLA_REGISTRO_VISITA;

    public static final Uri CONTENT_URI_IMG_PRODUCT =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_IMG_PRODUCT);
    public static final String MULTIPLE_MIME_IMG_PRODUCT = TIPO_CONTENIDO + Columnas.TABLA_IMG_PRODUCT;
    public static final String SINGLE_MIME_IMG_PRODUCT = TIPO_CONTENIDO_ITEM + Columnas.TABLA_IMG_PRODUCT;

    public static final Uri CONTENT_URI_TASA_HD =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_TASA_HD);
    public static final String MULTIPLE_MIME_TASA_HD = TIPO_CONTENIDO + Columnas.TABLA_TASA_HD;
    public static final String SINGLE_MIME_TASA_HD = TIPO_CONTENIDO_ITEM + Columnas.TABLA_TASA_HD;

    public static final Uri CONTENT_URI_FICHA_TECNICA =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_FICHA_TECNICA);
    public static final String MULTIPLE_MIME_FICHA_TECNICA = TIPO_CONTENIDO + Columnas.TABLA_FICHA_TECNICA;
    public static final String SINGLE_MIME_FICHA_TECNICA = TIPO_CONTENIDO_ITEM + Columnas.TABLA_FICHA_TECNICA;

    public static final Uri CONTENT_URI_TIPO_LISTA_PRECIO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_TIPO_LISTA_PRECIO);
    public static final String MULTIPLE_MIME_TIPO_LISTA_PRECIO = TIPO_CONTENIDO + Columnas.TABLA_TIPO_LISTA_PRECIO;
    public static final String SINGLE_MIME_TIPO_LISTA_PRECIO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_TIPO_LISTA_PRECIO;

    public static final Uri CONTENT_URI_PRECIOS_ARTICULO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_PRECIO_ARTICULO);
    public static final String MULTIPLE_MIME_PRECIOS_ARTICULO = TIPO_CONTENIDO + Columnas.TABLA_PRECIO_ARTICULO;
    public static final String SINGLE_MIME_PRECIOS_ARTICULO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_PRECIO_ARTICULO;

    public static final Uri CONTENT_URI_TIPO_NOTIFICACION =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_TIPO_NOTIFICACION);
    public static final String MULTIPLE_MIME_TIPO_NOTIFICACION = TIPO_CONTENIDO + Columnas.TABLA_TIPO_NOTIFICACION;
    public static final String SINGLE_MIME_TIPO_NOTIFICACION = TIPO_CONTENIDO_ITEM + Columnas.TABLA_TIPO_NOTIFICACION;

    public static final Uri CONTENT_URI_MSJ_NOTIFICACION =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_MSJ_NOTIFICACION);
    public static final String MULTIPLE_MIME_MSJ_NOTIFICACION = TIPO_CONTENIDO + Columnas.TABLA_MSJ_NOTIFICACION;
    public static final String SINGLE_MIME_MSJ_NOTIFICACION = TIPO_CONTENIDO_ITEM + Columnas.TABLA_MSJ_NOTIFICACION;

    public static final Uri CONTENT_URI_USER_NOTIFICACION =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_USER_NOTIFICACION);
    public static final String MULTIPLE_MIME_USER_NOTIFICACION = TIPO_CONTENIDO + Columnas.TABLA_USER_NOTIFICACION;
    public static final String SINGLE_MIME_USER_NOTIFICACION = TIPO_CONTENIDO_ITEM + Columnas.TABLA_USER_NOTIFICACION;

    public static final Uri CONTENT_URI_TIPO_DOCUMENTO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_TIPO_DOCUMENTO);
    public static final String MULTIPLE_MIME_TIPO_DOCUMENTO = TIPO_CONTENIDO + Columnas.TABLA_TIPO_DOCUMENTO;
    public static final String SINGLE_MIME_TIPO_DOCUMENTO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_TIPO_DOCUMENTO;

    public static final Uri CONTENT_URI_RECIBO_COBRANZA =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_RECIBO_COBRANZA);
    public static final String MULTIPLE_MIME_RECIBO_COBRANZA = TIPO_CONTENIDO + Columnas.TABLA_RECIBO_COBRANZA;
    public static final String SINGLE_MIME_RECIBO_COBRANZA = TIPO_CONTENIDO_ITEM + Columnas.TABLA_RECIBO_COBRANZA;

    public static final Uri CONTENT_URI_RECIBOS_FACTURAS =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_RECIBOS_FACTURAS);
    public static final String MULTIPLE_MIME_RECIBOS_FACTURAS = TIPO_CONTENIDO + Columnas.TABLA_RECIBOS_FACTURAS;
    public static final String SINGLE_MIME_RECIBOS_FACTURAS = TIPO_CONTENIDO_ITEM + Columnas.TABLA_RECIBOS_FACTURAS;

    public static final Uri CONTENT_URI_RETENCIONES =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_RETENCIONES_REG_PAGO);
    public static final String MULTIPLE_MIME_RETENCIONES = TIPO_CONTENIDO + Columnas.TABLA_RETENCIONES_REG_PAGO;
    public static final String SINGLE_MIME_RETENCIONES = TIPO_CONTENIDO_ITEM + Columnas.TABLA_RETENCIONES_REG_PAGO;

    public static final Uri CONTENT_URI_RETENCIONES_EMPRESA =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_RETENCIONES_EMPRESA);
    public static final String MULTIPLE_MIME_RETENCIONES_EMPRESAS = TIPO_CONTENIDO + Columnas.TABLA_RETENCIONES_EMPRESA;
    public static final String SINGLE_MIME_RETENCIONES_EMPRESAS = TIPO_CONTENIDO_ITEM + Columnas.TABLA_RETENCIONES_EMPRESA;

    public static final Uri CONTENT_URI_REGISTRO_RETENCIONES =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_REGISTRO_RETENCIONES);
    public static final String MULTIPLE_MIME_REGISTRO_RETENCION = TIPO_CONTENIDO + Columnas.TABLA_REGISTRO_RETENCIONES;
    public static final String SINGLE_MIME_REGISTRO_RETENCION = TIPO_CONTENIDO_ITEM + Columnas.TABLA_REGISTRO_RETENCIONES;

    public static final Uri CONTENT_URI_TIPO_CFOTO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_TIPO_CFOTO);
    public static final String MULTIPLE_MIME_TIPO_CFOTO = TIPO_CONTENIDO + Columnas.TABLA_TIPO_CFOTO;
    public static final String SINGLE_MIME_TIPO_CFOTO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_TIPO_CFOTO;

    public static final Uri CONTENT_URI_REGISTRO_CFOTO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_REGISTRO_CFOTO);
    public static final String MULTIPLE_MIME_REGISTRO_CFOTO = TIPO_CONTENIDO + Columnas.TABLA_REGISTRO_CFOTO;
    public static final String SINGLE_MIME_REGISTRO_CFOTO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_REGISTRO_CFOTO;

    public static final Uri CONTENT_URI_IMG_REG_CFOTO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_IMG_REG_CFOTO);
    public static final String MULTIPLE_MIME_IMG_REG_CFOTO = TIPO_CONTENIDO + Columnas.TABLA_IMG_REG_CFOTO;
    public static final String SINGLE_MIME_IMG_REG_CFOTO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_IMG_REG_CFOTO;

    public static final Uri CONTENT_URI_TMP_IMGUPLOAD =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_TMP_IMGUPLOAD);
    public static final String MULTIPLE_MIME_TMP_IMGUPLOAD = TIPO_CONTENIDO + Columnas.TABLA_TMP_IMGUPLOAD;
    public static final String SINGLE_MIME_TMP_IMGUPLOAD = TIPO_CONTENIDO_ITEM + Columnas.TABLA_TMP_IMGUPLOAD;

    public static final Uri CONTENT_URI_IMGUPLOAD =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_IMGUPLOAD);
    public static final String MULTIPLE_MIME_IMGUPLOAD = TIPO_CONTENIDO + Columnas.TABLA_IMGUPLOAD;
    public static final String SINGLE_MIME_IMGUPLOAD = TIPO_CONTENIDO_ITEM + Columnas.TABLA_IMGUPLOAD;

    public static final Uri CONTENT_URI_NUEVO_CLIENTE =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_NUEVO_CLIENTE);
    public static final String MULTIPLE_MIME_NUEVO_CLIENTE = TIPO_CONTENIDO + Columnas.TABLA_NUEVO_CLIENTE;
    public static final String SINGLE_MIME_NUEVO_CLIENTE = TIPO_CONTENIDO_ITEM + Columnas.TABLA_NUEVO_CLIENTE;

    public static final Uri CONTENT_URI_PRESUPUESTO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_PRESUPUESTO);
    public static final String MULTIPLE_MIME_PRESUPUESTO = TIPO_CONTENIDO + Columnas.TABLA_PRESUPUESTO;
    public static final String SINGLE_MIME_PRESUPUESTO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_PRESUPUESTO;

    public static final Uri CONTENT_URI_ART_PRESUPUESTO =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_ART_PRESUPUESTO);
    public static final String MULTIPLE_MIME_ART_PRESUPUESTO = TIPO_CONTENIDO + Columnas.TABLA_ART_PRESUPUESTO;
    public static final String SINGLE_MIME_ART_PRESUPUESTO = TIPO_CONTENIDO_ITEM + Columnas.TABLA_ART_PRESUPUESTO;

    public static final Uri CONTENT_URI_ALMACENES =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_ALMACENES);
    public static final String MULTIPLE_MIME_ALMACENES = TIPO_CONTENIDO + Columnas.TABLA_ALMACENES;
    public static final String SINGLE_MIME_ALMACENES = TIPO_CONTENIDO_ITEM + Columnas.TABLA_ALMACENES;

    public static final Uri CONTENT_URI_ALMACEN_CLIENTE =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_CLIENTALMACEN);
    public static final String MULTIPLE_MIME_ALMACEN_CLIENTE = TIPO_CONTENIDO + Columnas.TABLA_CLIENTALMACEN;
    public static final String SINGLE_MIME_ALMACEN_CLIENTE = TIPO_CONTENIDO_ITEM + Columnas.TABLA_CLIENTALMACEN;

    public static final Uri CONTENT_URI_ALMACEN_STOCK =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_STOCKALMACEN);
    public static final String MULTIPLE_MIME_ALMACEN_STOCK = TIPO_CONTENIDO + Columnas.TABLA_STOCKALMACEN;
    public static final String SINGLE_MIME_ALMACEN_STOCK = TIPO_CONTENIDO_ITEM + Columnas.TABLA_STOCKALMACEN;

    public static final Uri CONTENT_URI_ITEM_FACTURA =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_ITEM_FACTURA);
    public static final String MULTIPLE_MIME_ITEM_FACTURA = TIPO_CONTENIDO + Columnas.TABLA_ITEM_FACTURA;
    public static final String SINGLE_MIME_ITEM_FACTURA = TIPO_CONTENIDO_ITEM + Columnas.TABLA_ITEM_FACTURA;

    public static final Uri CONTENT_URI_REGISTRO_EVENTOS =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_REGISTRO_EVENTO);
    public static final String MULTIPLE_MIME_REGISTRO_EVENTOS = TIPO_CONTENIDO + Columnas.TABLA_REGISTRO_EVENTO;
    public static final String SINGLE_MIME_REGISTRO_EVENTOS = TIPO_CONTENIDO_ITEM + Columnas.TABLA_REGISTRO_EVENTO;

    public static final Uri CONTENT_URI_REGISTRO_PAGO_TMP =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_REGISTRO_PAGO_TMP);
    public static final String MULTIPLE_MIME_REGISTRO_PAGO_TMP = TIPO_CONTENIDO + Columnas.TABLA_REGISTRO_PAGO_TMP;
    public static final String SINGLE_MIME_REGISTRO_PAGO_TMP = TIPO_CONTENIDO_ITEM + Columnas.TABLA_REGISTRO_PAGO_TMP;

    public static final Uri CONTENT_URI_REGISTRO_RETENCIONES_TMP =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_REGISTRO_RETENCIONES_TMP);
    public static final String MULTIPLE_MIME_REGISTRO_RETENCIONES_TMP = TIPO_CONTENIDO + Columnas.TABLA_REGISTRO_RETENCIONES_TMP;
    public static final String SINGLE_MIME_REGISTRO_RETENCIONES_TMP = TIPO_CONTENIDO_ITEM + Columnas.TABLA_REGISTRO_RETENCIONES_TMP;

    public static final Uri CONTENT_URI_TABLA_SYNC =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_SYNC);
    public static final String MULTIPLE_MIME_TABLA_SYNC = TIPO_CONTENIDO + Columnas.TABLA_SYNC;
    public static final String SINGLE_MIME_TABLA_SYNC = TIPO_CONTENIDO_ITEM + Columnas.TABLA_SYNC;

    public static final Uri CONTENT_URI_TABLA_CONFIG =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_CONFIG);
    public static final String MULTIPLE_MIME_TABLA_CONFIG = TIPO_CONTENIDO + Columnas.TABLA_CONFIG;
    public static final String SINGLE_MIME_TABLA_CONFIG = TIPO_CONTENIDO_ITEM + Columnas.TABLA_CONFIG;

    public static final Uri CONTENT_URI_PRODUCT_S =
            Uri.parse("content://" + AUTORIDAD + "/" + Columnas.TABLA_PRODUCT_S);
    public static final String MULTIPLE_MIME_PRODUCT_S = TIPO_CONTENIDO + Columnas.TABLA_PRODUCT_S;
    public static final String SINGLE_MIME_PRODUCT_S = TIPO_CONTENIDO_ITEM + Columnas.TABLA_PRODUCT_S;

    // Registro de las rutas en el UriMatcher del proveedor de contenido
    static {
        // A fresh UriMatcher replaces whatever ProviderDeGastos.uriMatcher held before. The block
        // runs once, when ContractoFM is initialized. A URI that matches no registration returns
        // UriMatcher.NO_MATCH, which is -1.
        ProviderDeGastos.uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CLIENTE, ALLROWS);
        // "#" accepts only digits. For example, cliente/12 returns SINGLE_ROW = 2, while
        // cliente/abc and cliente/12/x return -1.
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CLIENTE + "/#", SINGLE_ROW);
        // Each table is registered under its own first path segment. Since the names differ, the
        // registrations do not overlap and their order does not affect the code a URI receives.
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_ESTADO_USER, ALLROWS4);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_ESTADO_USER + "/#", SINGLE_ROW4);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_TIPO_USER, ALLROWS5);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLE_TIPO_USER + "/#", SINGLE_ROW5);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_USUARIO, ALLROWS6);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_USUARIO + "/#", SINGLE_ROW6);
        // The article table uses the name held in TABLA_PRODUCTO, so its whole-table URI ends in
        // "/articulo".
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PRODUCTO, ALLROWS7);
        // "*" accepts any single segment, digits included. For example, articulo/A-100 returns
        // SINGLE_ROW7 = 8, and so does articulo/15.
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PRODUCTO + "/*", SINGLE_ROW7);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_PAGO, ALLROWS8);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_PAGO + "/#", SINGLE_ROW8);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_STATUS, ALLROWS9);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_STATUS + "/#", SINGLE_ROW9);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PEDIDOS, ALLROWS10);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PEDIDOS + "/#", SINGLE_ROW10);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ART_PEDIDO, ALLROWS11);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ART_PEDIDO + "/#", SINGLE_ROW11);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_SOLICITUD_ANULACION, ALLROWS12);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_SOLICITUD_ANULACION + "/#", SINGLE_ROW12);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CAMBIO_STATUS, ALLROWS13);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CAMBIO_STATUS + "/#", SINGLE_ROW13);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_UBICACION, ALLROWS14);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_UBICACION + "/#", SINGLE_ROW14);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ESTADO_COMISION, ALLROWS15);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ESTADO_COMISION + "/#", SINGLE_ROW15);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_COMISIONES, ALLROWS16);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_COMISIONES + "/#", SINGLE_ROW16);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ESTADO_GRAL, ALLROWS17);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ESTADO_GRAL + "/#", SINGLE_ROW17);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_MONEDAS, ALLROWS18);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_MONEDAS + "/#", SINGLE_ROW18);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_COMISIONES, ALLROWS19);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_COMISIONES + "/#", SINGLE_ROW19);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ERRORES, ALLROWS20);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ERRORES + "/#", SINGLE_ROW20);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PARAMETRO, ALLROWS21);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PARAMETRO + "/#", SINGLE_ROW21);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_BANCO, ALLROWS22);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_BANCO + "/#", SINGLE_ROW22);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_FORMAPAGO, ALLROWS23);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_FORMAPAGO + "/#", SINGLE_ROW23);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_FACTURA_CLIENTE, ALLROWS24);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_FACTURA_CLIENTE + "/#", SINGLE_ROW24);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_PAGO, ALLROWS25);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_PAGO + "/#", SINGLE_ROW25);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_LIMITE_CREDITO, ALLROWS26);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_LIMITE_CREDITO + "/#", SINGLE_ROW26);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPOPAGO_CLIENT, ALLROWS27);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPOPAGO_CLIENT + "/#", SINGLE_ROW27);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_INDICADORES_VEND, ALLROWS28);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_INDICADORES_VEND + "/#", SINGLE_ROW28);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_DATOS_INDICADOR, ALLROWS29);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_DATOS_INDICADOR + "/#", SINGLE_ROW29);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_VALOR_DATOS_INDICADOR_VEND, ALLROWS30);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_VALOR_DATOS_INDICADOR_VEND + "/#", SINGLE_ROW30);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PLAN_VISITA, ALLROWS31);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PLAN_VISITA + "/#", SINGLE_ROW31);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_UNIDAD_VENTA, ALLROWS32);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_UNIDAD_VENTA + "/#", SINGLE_ROW32);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ARTICULO_UNIDAD, ALLROWS33);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ARTICULO_UNIDAD + "/#", SINGLE_ROW33);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_VISITA, ALLROWS34);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_VISITA + "/#", SINGLE_ROW34);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_MOTIVO_VISITA, ALLROWS35);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_MOTIVO_VISITA + "/#", SINGLE_ROW35);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_VISITA, ALLROWS36);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_VISITA + "/#", SINGLE_ROW36);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_IMG_PRODUCT, ALLROWS37);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_IMG_PRODUCT + "/#", SINGLE_ROW37);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TASA_HD, ALLROWS38);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TASA_HD + "/#", SINGLE_ROW38);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_FICHA_TECNICA, ALLROWS39);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_FICHA_TECNICA + "/#", SINGLE_ROW39);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_RETENCIONES_REG_PAGO, ALLROWS40);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_RETENCIONES_REG_PAGO + "/#", SINGLE_ROW40);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_RETENCIONES_EMPRESA, ALLROWS41);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_RETENCIONES_EMPRESA + "/#", SINGLE_ROW41);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_RETENCIONES, ALLROWS42);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_RETENCIONES + "/#", SINGLE_ROW42);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_PAGO_TMP, ALLROWS43);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_PAGO_TMP + "/#", SINGLE_ROW43);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_RETENCIONES_TMP, ALLROWS44);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_RETENCIONES_TMP + "/#", SINGLE_ROW44);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_SYNC, ALLROWS45);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_SYNC + "/#", SINGLE_ROW45);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CONFIG, ALLROWS46);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CONFIG + "/#", SINGLE_ROW46);
        // ALLROWS47 (93) and SINGLE_ROW47 (94) are followed directly by ALLROWS49 (97) and
        // SINGLE_ROW49 (98).
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_DOCUMENTO, ALLROWS47);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_DOCUMENTO + "/#", SINGLE_ROW47);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_RECIBO_COBRANZA, ALLROWS49);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_RECIBO_COBRANZA + "/#", SINGLE_ROW49);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_RECIBOS_FACTURAS, ALLROWS50);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_RECIBOS_FACTURAS + "/#", SINGLE_ROW50);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_LISTA_PRECIO, ALLROWS51);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_LISTA_PRECIO + "/#", SINGLE_ROW51);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PRECIO_ARTICULO, ALLROWS52);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PRECIO_ARTICULO + "/#", SINGLE_ROW52);
        // Codes 105 and 106 are used here. ALLROWS53, ALLROWS54 and their single-row pair are not
        // declared, so no registration exists for them.
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PRODUCT_S, ALLROWS55);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PRODUCT_S + "/#", SINGLE_ROW55);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_NOTIFICACION, ALLROWS56);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_NOTIFICACION + "/#", SINGLE_ROW56);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_MSJ_NOTIFICACION, ALLROWS57);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_MSJ_NOTIFICACION + "/#", SINGLE_ROW57);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_USER_NOTIFICACION, ALLROWS58);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_USER_NOTIFICACION + "/#", SINGLE_ROW58);
        // These three tables (TIPO_RFOTO, REGISTRO_RFOTO, IMG_REG_RFOTO) are registered with codes
        // 117 to 122. Their URIs have to be built with generarContentURI or by hand, because no
        // CONTENT_URI_* field names them.
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_RFOTO, ALLROWS59);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_RFOTO + "/#", SINGLE_ROW59);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_RFOTO, ALLROWS60);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_RFOTO + "/#", SINGLE_ROW60);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_IMG_REG_RFOTO, ALLROWS61);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_IMG_REG_RFOTO + "/#", SINGLE_ROW61);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TMP_IMGUPLOAD, ALLROWS62);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TMP_IMGUPLOAD + "/#", SINGLE_ROW62);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_IMGUPLOAD, ALLROWS63);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_IMGUPLOAD + "/#", SINGLE_ROW63);
        // After SINGLE_ROW63 (122), this registration continues at ALLROWS74 = 123.
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_NUEVO_CLIENTE, ALLROWS74);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_NUEVO_CLIENTE + "/#", SINGLE_ROW74);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PRESUPUESTO, ALLROWS75);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_PRESUPUESTO + "/#", SINGLE_ROW75);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ART_PRESUPUESTO, ALLROWS76);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ART_PRESUPUESTO + "/#", SINGLE_ROW76);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_CFOTO, ALLROWS77);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_TIPO_CFOTO + "/#", SINGLE_ROW77);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_CFOTO, ALLROWS78);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_CFOTO + "/#", SINGLE_ROW78);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_IMG_REG_CFOTO, ALLROWS79);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_IMG_REG_CFOTO + "/#", SINGLE_ROW79);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ALMACENES, ALLROWS80);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ALMACENES + "/#", SINGLE_ROW80);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CLIENTALMACEN, ALLROWS81);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_CLIENTALMACEN + "/#", SINGLE_ROW81);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_STOCKALMACEN, ALLROWS82);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_STOCKALMACEN + "/#", SINGLE_ROW82);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ITEM_FACTURA, ALLROWS83);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_ITEM_FACTURA + "/#", SINGLE_ROW83);
        // SINGLE_ROW84 = 144 is the last registration. A new table needs its own addURI pair here,
        // or the provider receives -1 for its URIs.
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_EVENTO, ALLROWS84);
        ProviderDeGastos.uriMatcher.addURI(AUTORIDAD, Columnas.TABLA_REGISTRO_EVENTO + "/#", SINGLE_ROW84);
    }

    /**
     * Clase de definicion de columnas utilizada para almacenar los
     * datos en un proveedor de contenidos de estilo Android
     */
    public static class Columnas implements BaseColumns {

        /**
         * The private constructor stops instances from being created. The class only groups
         * constants and static helpers. Implementing BaseColumns adds _ID ("_id") and _COUNT
         * ("_count"). Many column constants share the same text, such as "codigo", "cod_pedido",
         * "fecha" and "hora". They are separate values, so changing one leaves the others
         * unchanged. In a join between tables that share a name, each column must be qualified
         * with its table.
         */
        private Columnas() {
        }

        // FUNCIONES DE AYUDA PARA EXTRAER IDS

        /**
         * Obtiene el ultimo segmento de la URI (el ID de la fila) a partir de la URI
         */
        public static String obtenerIdPedido(Uri Uri) {
            // The parameter is named Uri, so inside this method Uri refers to the argument and not
            // the class. The result is the last decoded path segment, or null when the URI has no
            // path.
            return Uri.getLastPathSegment();
        }

        /**
         * Separa el ultimo segmento de la URI por el caracter '#'
         */
        public static String[] obtenerIdPedido2(Uri Uri) {
            // A literal "#" in text passed to Uri.parse starts the fragment and never reaches the
            // path. A segment containing "#" therefore has to be added in encoded form (%23), for
            // example through Uri.Builder.appendPath, and getLastPathSegment decodes it back. For
            // example, "12#7" splits into {"12", "7"}, and a segment without "#" returns a
            // one-element array. split drops trailing empty strings, so "12#" gives {"12"}. A URI
            // with no path segment throws NullPointerException here.
            return Uri.getLastPathSegment().split("#");
        }

        /**
         * Columna para almacenar el valor del campo COD_PEDIDO
         */
        public static final String CAMPO_COD_PEDIDO = "codigo";

        /**
         * Columna para almacenar el valor del campo NUM_PEDIDO
         */
        public static final String CAMPO_NUM_PEDIDO = "num_pedido";

        /**
         * Columna para almacenar el valor del campo NUM_ORDEN
         */
        public static final String CAMPO_NUM_ORDEN = "num_orden";

        /**
         * Columna para almacenar el valor del campo NUM_FACTURA
         */
        public static final String CAMPO_NUM_FACTURA = "num_factura";

        /**
         * Columna para almacenar el valor del campo COD_USUARIO
         */
        public static final String CAMPO_COD_USUARIO = "cod_usuario";

        /**
         * Columna para almacenar el valor del campo COD_STATUS
         */
        public static final String CAMPO_COD_STATUS = "codigo";

        /**
         * Columna para almacenar el valor del campo COD_CLIENTE
         */
        public static final String CAMPO_COD_CLIENTE = "cod_cliente";

        /**
         * Columna para almacenar el valor del campo COD_CLIENTE del pedido
         */
        public static final String CAMPO_COD_CLIENTE_PEDIDO = "cod_cliente";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_NUEVO_CLIENTE:  NOM_CLIENTE
         */
        public static final String CAMPO_NOM_NCLIENTE = "nomcliente";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_NUEVO_CLIENTE:  RIF_CLIENT
         */
        public static final String CAMPO_RIF_NCLIENTE = "rifcliente";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_NUEVO_CLIENTE:  DIR_CLIENT
         */
        public static final String CAMPO_DIR_NCLIENTE = "dircliente";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_NUEVO_CLIENTE:  TEL_CLIENT
         */
        public static final String CAMPO_TEL_NCLIENTE = "telcliente";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PEDIDOS:  NUMITEMS
         */
        public static final String CAMPO_NUMITEMS_PEDIDO = "num_items";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PEDIDOS:  FECHA
         */
        public static final String CAMPO_FECHA_PEDIDO = "fecha";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PEDIDOS:  HORA
         */
        public static final String CAMPO_HORA_PEDIDO = "hora";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PEDIDOS:  TOTAL
         */
        public static final String CAMPO_TOTAL_PEDIDO = "total_pedido";

        /**
         * Columna para almacenar el valor del campo TOTALFULL en la tabla TABLA_PEDIDOS
         */
        public static final String CAMPO_TOTALFULL_PEDIDO = "totalfull_pedido";

        /**
         * Columna para almacenar el valor del campo COMENTARIO en la tabla TABLA_PEDIDOS
         */
        public static final String CAMPO_COMENTARIO_PEDIDO = "comentario";

        /**
         * Columna para almacenar el valor del campo COD_USUARIO en la tabla TABLA_PEDIDOS
         */
        public static final String CAMPO_COD_USUARIO_PEDIDO = "cod_usuario";

        /**
         * Columna para almacenar el valor del campo COD_ESTATUS en la tabla TABLA_PEDIDOS
         */
        public static final String CAMPO_COD_STATUS_PEDIDO = "cod_estatus";

        /**
         * Columna para almacenar el valor del campo COD_PROFIT del tipo de pago
         */
        public static final String CAMPO_COD_PROFIT_TP = "cod_profit";

        /**
         * Columna para almacenar el valor del campo COD_PROFIT en la tabla TABLA_USUARIO
         */
        public static final String CAMPO_COD_PROFIT_USER = "cod_profit";

        /**
         * Columna para almacenar el valor del campo COD_PROFIT_USER
         */
        public static final String CAMPO_COD_USER_PROFIT = "cod_profit_user";

        /**
         * Columna para almacenar la fecha en que se vio la notificacion
         */
        public static final String CAMPO_FECHAVISTO_NOTIFICACION = "fecha_visto";

        /**
         * Columna para almacenar la fecha de entrega de la notificacion
         */
        public static final String CAMPO_FECHAENTREGA_NOTIFICACION = "fecha_entrega";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ESTADO_USER:  DESCRIPCION
         */
        public static final String CAMPO_DESCRIPCION_EST_USER = "descripcion";

        /**
         * Columna para almacenar el valor del campo CODIGO en la tabla TABLA_ESTADO_USER
         */
        public static final String CAMPO_COD_EST_USER = "codigo";

        /**
         * Columna para almacenar el valor del campo ESTADO en la tabla TABLA_ESTADO_USER
         */
        public static final String CAMPO_ESTADO_USER = "estado";

        /**
         * Columna para almacenar el valor del campo DESCRIPCION en la tabla TABLA_TIPO_USER
         */
        public static final String CAMPO_DESCRIPCION_TIP_USER = "descripcion";

        /**
         * Columna para almacenar el valor del campo NOMBRE en la tabla TABLA_TIPO_USER
         */
        public static final String CAMPO_NOMBRE_TIP_USER = "nombre";

        /**
         * Columna para almacenar el valor del campo CODIGO en la tabla TABLA_TIPO_USER
         */
        public static final String CAMPO_COD_TIP_USER = "codigo";

        /**
         * Columna para almacenar el valor del campo NOMBRE en la tabla TABLA_USUARIO
         */
        public static final String CAMPO_NOMBRE_USER = "nombre";

        /**
         * Columna para almacenar el valor del campo APELLIDOS en la tabla TABLA_USUARIO
         */
        public static final String CAMPO_APELLIDO_USER = "apellido";

        /**
         * Columna para almacenar el valor del campo CODIGO_TIPO_USER en la tabla TABLA_USUARIO
         */
        public static final String CAMPO_TIPO_USER_REF = "cod_t_user";

        /**
         * Columna para almacenar el valor del campo CEDULA en la tabla TABLA_USUARIO
         */
        public static final String CAMPO_CEDULA_USER = "cedula";

        /**
         * Columna para almacenar el valor del campo TELEFONO en la tabla TABLA_USUARIO
         */
        public static final String CAMPO_TELEFONO_USER = "tel";

        /**
         * Columna para almacenar el valor del campo EMAIL en la tabla TABLA_USUARIO
         */
        public static final String CAMPO_EMAIL_USER = "email";

        /**
         * Columna para almacenar el valor del campo LOGIN
         */
        public static final String CAMPO_LOGIN = "login";

        /**
         * Columna para almacenar el valor del campo PASSWORD en la tabla TABLA_USUARIO
         */
        public static final String CAMPO_PASS_USER = "pass";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_USUARIO:  CODIGO
         */
        public static final String CAMPO_ID_USUARIO = "codigo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CORRELATIVO:  CODIGO
         */
        public static final String CAMPO_ID_CORRELATIVO = "codigo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_PAGO:  CODIGO
         */
        public static final String CAMPO_ID_TIPOPAGO = "codigo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_PAGO:  DESCRIPCION
         */
        public static final String CAMPO_NOMBRE_TIPOPAGO = "descripcion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_EVENTO:  COD_ESTATUS
         */
        public static final String CAMPO_COD_ESTATUS_REGEVENTO = "cod_estatus";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCTO:  ID_PRODUCTO
         */
        public static final String CAMPO_ID_PRODUCTO = "cod_articulo";

        //CODIGO CON '_ref' para diferenciarlo de CAMPO_ID_PRODUCTO
        public static final String CAMPO_COD_PRODUCT_REF = "cod_articulo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCTO:  DESCRIPCION
         */
        public static final String CAMPO_NOMBRE_PRODUCTO = "descripcion";

        /**
         * Columna para almacenar el valor del campo TASA
         */
        public static final String CAMPO_TASA_CAMBIO = "tasa_cambio";

        /**
         * Columna para almacenar el valor del campo NOMBRE MONEDA
         */
        public static final String CAMPO_NOMBRE_MONEDA = "nom_moneda";

        /**
         * Columna para almacenar el valor del campo SIMBOLO MONEDA
         */
        public static final String CAMPO_SIMB_MONEDA = "s_moneda";

        /**
         * Columna para almacenar el valor del campo ESTADO MONEDA
         */
        public static final String CAMPO_ESTADO_MONEDA = "est_moneda";

        /**
         * Columna para almacenar el valor del campo ID MONEDA
         */
        public static final String CAMPO_ID_MONEDA = "id_moneda";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCTO:  PRECIO
         */
        public static final String CAMPO_PRECIO_PRODUCTO = "precio_v";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCTO:  IVA
         */
        public static final String CAMPO_IVA_PRODUCTO = "alicuota";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCTO:  LINEA
         */
        public static final String CAMPO_LINEA_PRODUCTO = "cod_linea";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCTO:  SUBLINEA
         */
        public static final String CAMPO_SUBLINEA_PRODUCTO = "cod_sublinea";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCTO:  PESO
         */
        public static final String CAMPO_PESO_PRODUCTO = "peso";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ART_PEDIDO:  CODIGO
         */
        public static final String CAMPO_COD_ART_PEDIDO = "codigo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ART_PEDIDO:  CANTIDAD
         */
        public static final String CAMPO_ART_PEDIDO_CANTIDAD = "cantidad";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ART_PEDIDO:  CANTIDAD APROBADA
         */
        public static final String CAMPO_ART_PEDIDO_CANTIDAD_APROB = "cant_aprob";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ART_PEDIDO:  PRECIO_P
         */
        public static final String CAMPO_ART_PEDIDO_PRECIO_P = "precio_p";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ART_PEDIDO:  DESCUENTO
         */
        public static final String CAMPO_ART_PEDIDO_DESCUENTO = "descuento";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ART_PEDIDO:  OBSERVACION
         */
        public static final String CAMPO_ART_PEDIDO_OBSERVACION = "observacion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ART_PEDIDO:  PRECIOFULL_P
         */
        public static final String CAMPO_ART_PEDIDO_PRECIOFULL_P = "preciofull_p";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRECIO_ARTICULO:  COD_PRODUCTO
         */
        public static final String CAMPO_COD_ART_PRECIO_ARTICULO = "cod_producto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRECIO_ARTICULO:  ID
         */
        public static final String CAMPO_ID_PRECIO_ARTICULO = "id_particulo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRECIO_ARTICULO:  PRECIO
         */
        public static final String CAMPO_MONTO_PRECIO_ARTICULO = "precio";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_LISTA_PRECIO:  ID_LISTA_PRECIO
         */
        public static final String CAMPO_ID_TIPO_LISTA_PRECIO = "id_lprecio";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_LISTA_PRECIO:  COD_LISTA_PRECIO
         */
        public static final String CAMPO_COD_TIPO_LISTA_PRECIO = "cod_lprecio";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_LISTA_PRECIO:  DESCRIPCION
         */
        public static final String CAMPO_DESC_TIPO_LISTA_PRECIO = "desc_lprecio";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ART_PRESUPUESTO:  OBSERVACION
         */
        public static final String CAMPO_ART_PRESUPUESTO_OBSERVACION = "observ_artppto";

        /**
         * Columna para almacenar el valor del campo COD_PEDIDO de referencia
         */
        public static final String CAMPO_COD_PEDIDO_REF = "cod_pedido";

        //CODIGO CON '_ref' para diferenciarlo de CAMPO_COD_PEDIDO
        public static final String CAMPO_COD_PEDIDO_C_REF = "cod_pedido";

        //CODIGO CON '_ref' para diferenciarlo de CAMPO_COD_PEDIDO
        public static final String CAMPO_COD_PEDIDO_S_REF = "cod_pedido";

        //CODIGO CON '_ref' para diferenciarlo de CAMPO_COD_STATUS
        public static final String CAMPO_COD_STATUS_C_REF = "cod_estatus";

        //CODIGO CON '_ref' para diferenciarlo de CAMPO_COD_MONEDA
        public static final String CAMPO_COD_MONEDA_REF = "cod_moneda";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCTO:  STOCK_P
         */
        public static final String CAMPO_STOCK_P_PRODUCTO = "stock_p";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCTO:  STOCK_A
         */
        public static final String CAMPO_STOCK_A_PRODUCTO = "stock_a";

        /**
         * Columna para almacenar el codigo del usuario de referencia
         */
        public static final String CAMPO_COD_USUARIO_C_REF = "cod_usuario";

        //CODIGO CON '_ref' para diferenciarlo de CAMPO_COD_USUARIO
        public static final String CAMPO_COD_USUARIO_S_REF = "cod_usuario";

        /**
         * Columna para almacenar el valor del campo DIA_SEMANA
         */
        public static final String CAMPO_DIA_SEMANA = "dia_semana";

        /**
         * Columna para almacenar el valor del campo FECHA_VENCIMIENTO
         */
        public static final String CAMPO_FECHA_VENCIMIENTO = "fecha_vencimiento";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PEDIDOS:  NUM_FACTURA
         */
        public static final String CAMPO_NUM_FACTURA_PEDIDO = "num_factura";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PEDIDOS:  MOTIVO_ANULACION
         */
        public static final String CAMPO_MOTIVOANULACION_PEDIDO = "motivo_anul";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PEDIDOS:  TIPO_PAGO
         */
        public static final String CAMPO_COD_TIPO_PAGO_PEDIDO = "cod_tipo_pago";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CAMBIO_STATUS:  CODIGO
         */
        public static final String CAMPO_ID_CAMBIO_STATUS = "codigo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_STATUS:  NOMBRE
         */
        public static final String CAMPO_NOMBRE_STATUS = "nombre";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_STATUS:  ESTATUS
         */
        public static final String CAMPO_ESTADO_STATUS = "estatus";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CAMBIO_STATUS:  FECHA
         */
        public static final String CAMPO_FECHA_CAMBIO_STATUS = "fecha";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CAMBIO_STATUS:  HORA
         */
        public static final String CAMPO_HORA_CAMBIO_STATUS = "hora";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_SOLICITUD_ANULACION:  CODIGO
         */
        public static final String CAMPO_COD_S_ANULACION = "codigo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_SOLICITUD_ANULACION:  OBSERVACION
         */
        public static final String CAMPO_OBS_S_ANULACION = "observacion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_SOLICITUD_ANULACION:  FECHA
         */
        public static final String CAMPO_FECHA_S_ANULACION = "fecha";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_SOLICITUD_ANULACION:  HORA
         */
        public static final String CAMPO_HORA_S_ANULACION = "hora";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_UBICACION:  ID_UBICACION
         */
        public static final String CAMPO_ID_UBICACION = "codigo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_UBICACIONTMP:  ID_UBICACIONTMP
         */
        public static final String CAMPO_ID_UBICACIONTMP = "codigo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_UBICACION:  LATITUD
         */
        public static final String CAMPO_LATITUD = "latitud";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_UBICACION:  LONGITUD
         */
        public static final String CAMPO_LONGITUD = "longitud";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_UBICACION:  FECHA
         */
        public static final String CAMPO_FECHA_GPS = "fecha";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_UBICACION:  HORA
         */
        public static final String CAMPO_HORA_GPS = "hora";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_UBICACION:  SELECT
         */
        public static final String CAMPO_SELECT_GPS = "select_gps";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_SYNC:  COD_USUARIO
         */
        public static final String CAMPO_COD_USUARIO_SYNC = "cod_usuario";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_COMISIONES:  COD_COMISION
         */
        public static final String CAMPO_COD_COMISION = "cod_comision";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_COMISIONES:  SELECT
         */
        public static final String CAMPO_SELECT_COMISIONES = "select_comisiones";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_COMISIONES:  COD_ESTADO_COMISION
         */
        public static final String CAMPO_COD_ESTADO_COMISION = "cod_estado_com";

        //CODIGO CON '_ref' para diferenciarlo de CAMPO_COD_ESTADO_COMISION
        public static final String CAMPO_COD_ESTADO_COMISION_REF = "cod_estado_com";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_COMISIONES:  COD_TIPO_COMISION
         */
        public static final String CAMPO_COD_TIPO_COMISION = "cod_tipo_comision";

        //CODIGO CON '_ref' para diferenciarlo de CAMPO_COD_TIPO_COMISION
        public static final String CAMPO_COD_TIPO_COMISION_REF = "cod_tipo_comision";

        /**
         * Columna para almacenar el valor del campo VALOR_TASA
         */
        public static final String CAMPO_VALOR_TASA = "valor_tasa";

        /**
         * Columna para almacenar el valor del campo COD_MONEDA
         */
        public static final String CAMPO_COD_MONEDA = "cod_moneda";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ESTADO_GRAL:  COD_ESTADO
         */
        public static final String CAMPO_COD_ESTADO_GRAL = "cod_estado_g";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_COMISIONES:  TOTAL_COMISION
         */
        public static final String CAMPO_TOTAL_COMISION = "total_comision";

        /**
         * Columna para almacenar el valor del campo VALOR_COMISION
         */
        public static final String CAMPO_VALOR_COMISION = "valor_comision";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_SYNC:  FECHA
         */
        public static final String CAMPO_FECHA_SYNC = "fecha";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_SYNC:  HORA
         */
        public static final String CAMPO_HORA_SYNC = "hora";

        /**
         * The value "idRemota" is mixed case, unlike the other column names. Code that reads it
         * from a cursor or ContentValues must use this exact text.
         */
        public static final String ID_REMOTA = "idRemota";

        /**
         * Columna del estado de sincronizacion
         */
        public static final String ESTADO = "estado_sync";

        public static final String PENDIENTE_INSERCION = "pendiente_insercion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ERRORES:  CODIGO_REGERROR
         */
        public static final String CAMPO_COD_ERROR = "cod_error";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ERRORES:  DESCRIPCION
         */
        public static final String CAMPO_DESCRIPCION_ERROR = "descripcion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ERRORES:  EXTRA_ERROR
         */
        public static final String CAMPO_EXTRA_ERROR = "info_extra";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ERRORES:  FECHA_ERROR
         */
        public static final String CAMPO_FECHA_ERROR = "fecha";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ERRORES:  HORA_ERROR
         */
        public static final String CAMPO_HORA_ERROR = "hora";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ERRORES:  NIVELAPI_ANDROID
         */
        public static final String CAMPO_NIVELAPI_ANDROID = "nivelapi_android";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ERRORES:  VERS_APP
         */
        public static final String CAMPO_VERS_APP = "vers_app";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ERRORES:  VERS_ANDROID
         */
        public static final String CAMPO_VERS_ANDROID = "vers_android";

        /**
         * Columna para almacenar el valor del campo DISPOSITIVO
         */
        public static final String CAMPO_DISPOSITIVO_REGEVENTO = "dispositivo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ERRORES:  NOMBRE_TELEFONO
         */
        public static final String CAMPO_NOMBRE_TELEFONO = "nombre_telefono";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_SYNC:  SELECT
         */
        public static final String CAMPO_SELECT_SYNC = "select_sync";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_SYNC:  COD_DATO
         */
        public static final String CAMPO_COD_DATO_SYNC = "cod_dato_sync";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CONFIG:  ID_CONFIG
         */
        public static final String CAMPO_ID_CONFIG = "id_config";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CONFIG: CAMPO_DIR APP
         */
        public static final String CAMPO_DIR_APP = "dir_app";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CONFIG: CAMPO_PORT EXT
         */
        public static final String CAMPO_PORT_EXT = "port_ext";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CONFIG: CAMPO_PORT LOC
         */
        public static final String CAMPO_PORT_LOC = "port_loc";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CONFIG: DIR IP EXT
         */
        public static final String CAMPO_DIRECCION_IP_EXT = "direccionip_ext";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CONFIG: DIR IP LOC
         */
        public static final String CAMPO_DIRECCION_IP_LOC = "direccionip_loc";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CONFIG: CAMPO_NOMBRE BD
         */
        public static final String CAMPO_NOMBRE_BD = "nombre_bd";

        /**
         * Columna para almacenar el valor del campo ESTADO del tipo de pago
         */
        public static final String CAMPO_ESTADO_TIPOPAGO = "estado";

        /**
         * Columna para almacenar el valor del campo DIRECCION
         */
        public static final String CAMPO_DIRECCION = "direccion";

        /**
         * Columna para almacenar el valor del campo TELEFONO
         */
        public static final String CAMPO_TELEFONO = "tel";

        /**
         * Columna para almacenar el valor del campo EMAIL
         */
        public static final String CAMPO_EMAIL = "email";

        /**
         * Columna para almacenar el valor del campo RIF
         */
        public static final String CAMPO_RIF = "rif";

        /**
         * Columna para almacenar el valor del campo DESCRIPCION
         */
        public static final String CAMPO_DESCRIPCION = "descripcion";

        /**
         * Columna para almacenar el valor del campo FECHA
         */
        public static final String CAMPO_FECHA = "fecha";

        /**
         * Columna para almacenar el valor del campo HORA
         */
        public static final String CAMPO_HORA = "hora";

        /**
         * Columna para almacenar el valor del campo ID_APP
         */
        public static final String CAMPO_ID_APP = "id_app";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CONFIG: CAMPO_PROTOCOLO
         */
        public static final String CAMPO_PROTOCOLO = "protocolo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PARAMETRO: ACTIVO
         */
        public static final String CAMPO_ACTIVO_PARAMETRO = "activosino";

        /**
         * Columna para almacenar el valor del campo de sincronizacion automatica
         */
        public static final String CAMPO_SYNC_AUTOM = "active_sync_a";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_COMISIONES:  SIMBOLO
         */
        public static final String CAMPO_SIMBOLO_TIPO_COMISION = "simbolo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PARAMETRO:  COD_PARAMETRO
         */
        public static final String CAMPO_COD_PARAMETRO = "cod_parmetro";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PARAMETRO:  DESCRIPCION
         */
        public static final String CAMPO_DESCRIPCION_PARAMETRO = "des_parametro";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PARAMETRO:  VALOR
         */
        public static final String CAMPO_VALOR_PARAMETRO = "valor";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_BANCO:  COD_BANCO
         */
        public static final String CAMPO_COD_BANCO = "cod_banco";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_BANCO:  DESCRIPCION
         */
        public static final String CAMPO_DESCRIPCION_BANCO = "des_banco";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_BANCO:  STATUS
         */
        public static final String CAMPO_STATUS_BANCO = "estatus";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_FORMAPAGO:  COD_REGISTRO
         */
        public static final String CAMPO_COD_FORMAPAGO = "cod_regtipopago";

        /**
         * Columna para almacenar el valor del campo COD_PEDIDO
         */
        public static final String CAMPO_COD_PEDIDO_GEN = "cod_pedido";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_FORMAPAGO:  DESCRIPCION
         */
        public static final String CAMPO_DESCRIPCION_FORMAPAGO = "des_regtipopago";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_FORMAPAGO:  SIN_BANCO
         */
        public static final String CAMPO_SIN_BANCO_FORMAPAGO = "sin_banco";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_FORMAPAGO:  SIN_REF
         */
        public static final String CAMPO_SIN_REF_FORMAPAGO = "sin_ref";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_FORMAPAGO:  STATUS
         */
        public static final String CAMPO_STATUS_FORMAPAGO = "estatus";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_LIMITE_CREDITO:  COD_LIMITE_CREDITO
         */
        public static final String CAMPO_COD_LIMITE_CREDITO = "cod_limite_credito";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_LIMITE_CREDITO:  COD_CLIENTE
         */
        public static final String CAMPO_COD_CLIENTE_LIMITECRED = "cod_cliente";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_LIMITE_CREDITO:  LIMITE_CREDITO
         */
        public static final String CAMPO_LIMITE_CREDITO = "limite_credito";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_LIMITE_CREDITO:  SALDO_CLIENTE
         */
        public static final String CAMPO_SALDO_CLIENTE = "saldo_cliente";

        /**
         * Columna para almacenar la fecha de actualizacion de la tasa
         */
        public static final String CAMPO_FECHA_ACT_TASA = "fecha_act_tasa";

        /**
         * Columna para almacenar la hora de actualizacion de la tasa
         */
        public static final String CAMPO_HORA_ACT_TASA = "hora_act_tasa";

        /**
         * Columna para almacenar el valor del campo DESCUENTO del tipo de pago
         */
        public static final String CAMPO_DESCUENTO_TIPOPAGO = "descuento";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_PAGO:  COD_REG_PAGO
         */
        public static final String CAMPO_COD_REGISTRO_PAGO = "cod_regpago";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_PAGO:  NUM_FACTURA_REG_PAGO
         */
        public static final String CAMPO_NUM_FACTURA_REGPAGO = "num_factura";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_PAGO:  MONTO_REG_PAGO
         */
        public static final String CAMPO_MONTO_REGPAGO = "monto_pago";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_PAGO:  FECHA_REG_PAGO
         */
        public static final String CAMPO_FECHA_PAGO_REGPAGO = "fecha_pago";

        /**
         * Columna para almacenar el valor del campo FECHA_PAGADA
         */
        public static final String CAMPO_FECHA_PAGO = "fecha_pagada";

        /**
         * Columna para almacenar el valor del campo NUM_REFERENCIA
         */
        public static final String CAMPO_NUM_REFERENCIA = "num_referencia";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_PAGO:  ESTATUS_REG_PAGO
         */
        public static final String CAMPO_ESTATUS_REGISTROPAGO = "est_regpago";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_PAGO:  OBSERVACION_REG_PAGO
         */
        public static final String CAMPO_OBS_REGISTROPAGO = "observacion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_PAGO:  FECHA_REGISTROPAGO
         */
        public static final String CAMPO_FECHA_REGISTROPAGO = "fecha_registro";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPOPAGO_CLIENT:  ID_TIPOPAGO_CLIENTE
         */
        public static final String CAMPO_ID_TIPOPAGO_CLIENT = "cod_tipopago_cliente";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPOPAGO_CLIENT:  COD_CLIENTE
         */
        public static final String CAMPO_COD_CLIENTE_TIPOPAGO = "cod_cliente";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPOPAGO_CLIENT:  COD_TIPO_PAGO
         */
        public static final String CAMPO_COD_TIPOPAGO_CLIENT = "cod_tipo_pago";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_INDICADORES_VEND:  COD_INDICADOR
         */
        public static final String CAMPO_COD_INDICADOR = "cod_indicador";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_INDICADORES_VEND:  DESCRIPCION
         */
        public static final String CAMPO_DESCRIPCION_INDICADOR = "des_indicador";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_INDICADORES_VEND:  FECHA
         */
        public static final String CAMPO_FECHA_INDICADORES = "fecha";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_DATOS_INDICADOR:  COD_DATO
         */
        public static final String CAMPO_COD_DATOS_INDICADOR = "cod_dato";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_DATOS_INDICADOR:  DESCRIPCION
         */
        public static final String CAMPO_DESCRIPCION_DATOS_INDICADOR = "des_dato";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_DATOS_INDICADOR:  TIPO_DATO
         */
        public static final String CAMPO_TIPO_DATO_INDICADOR = "tipo_dato";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_VALOR_DATOS_INDICADOR_VEND:  COD_VALOR
         */
        public static final String CAMPO_COD_VALOR_INDICADOR = "cod_valor";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_VALOR_DATOS_INDICADOR_VEND:  COD_VENDEDOR
         */
        public static final String CAMPO_COD_VENDEDOR = "cod_vendedor";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_VALOR_DATOS_INDICADOR_VEND:  COD_DATO
         */
        public static final String CAMPO_COD_DATO_INDICADOR = "cod_dato";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_VALOR_DATOS_INDICADOR_VEND:  VALOR
         */
        public static final String CAMPO_VALOR_INDICADOR = "valor";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PLAN_VISITA:  ID_PLANVISITA
         */
        public static final String CAMPO_ID_PLAN_VISITA = "id_planvisita";

        /**
         * Columna para almacenar el valor del campo COD_TIPO_VISITA
         */
        public static final String CAMPO_COD_TIPO_VISITA = "cod_tipo_visita_mot";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PLAN_VISITA:  COD_CLIENTE
         */
        public static final String CAMPO_COD_CLIENTE_PLAN_VISITA = "cod_cliente";

        /**
         * Columna para almacenar el valor del campo COD_UNIDAD del producto
         */
        public static final String CAMPO_COD_UNIDAD_PRODUCTO = "cod_unidad";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_UNIDAD_VENTA:  COD_UNIDAD
         */
        public static final String CAMPO_COD_UNIDAD_VENTA = "cod_unidad_venta";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_UNIDAD_VENTA:  DESCRIPCION
         */
        public static final String CAMPO_DESCRIPCION_UNIDAD_VENTA = "des_unidad_venta";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_UNIDAD_VENTA:  NUM_UNIDAD
         */
        public static final String CAMPO_NUMERO_UNIDAD_VENTA = "num_unidad";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ARTICULO_UNIDAD:  COD_ART_UNIDAD
         */
        public static final String CAMPO_COD_ARTICULO_UNIDAD = "cod_art_unidad";

        /**
         * Columna para almacenar el valor del campo COD_ARTICULO
         */
        public static final String CAMPO_COD_ARTICULO = "cod_articulo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_VISITA:  DESCRIPCION
         */
        public static final String CAMPO_DES_TIPO_VISITA = "des_tipo_visita";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_VISITA:  ESTATUS
         */
        public static final String CAMPO_ESTATUS_TIPO_VISITA = "estatus_tipo_vis";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_MOTIVO_VISITA:  COD_MOTIVO
         */
        public static final String CAMPO_COD_TIPO_MOTIVO_VISITA = "cod_tipo_motivo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_MOTIVO_VISITA:  DESCRIPCION
         */
        public static final String CAMPO_DES_TIPO_MOTIVO_VISITA = "des_tipo_motivo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_MOTIVO_VISITA:  ESTATUS
         */
        public static final String CAMPO_ESTATUS_TIPO_MOTIVO_VISITA = "estatus_tipo_mo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_VISITA:  RIF_CLIENTE
         */
        public static final String CAMPO_RIF_CLIENT_REG_VISITA = "rif_cliente";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_VISITA:  COD_CLIENTE
         */
        public static final String CAMPO_COD_CLIENTE_REG_VISITA = "cod_cliente";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_VISITA:  COD_TIPO_MOTIVO
         */
        public static final String CAMPO_COD_TIPO_MOTIVO_REG_VISITA = "cod_tipo_motivo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_VISITA:  OBSERVACION
         */
        public static final String CAMPO_OBSERVACION_REG_VISITA = "observacion_visitas";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_VISITA:  FECHA
         */
        public static final String CAMPO_FECHA_REG_VISITA = "fecha_reg_visita";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_VISITA:  HORA
         */
        public static final String CAMPO_HORA_REG_VISITA = "hora";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_VISITA:  ID_APP
         */
        public static final String CAMPO_ID_APP_REG_VISITA = "id_app_reg_visita";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_VISITA:  LATITUD
         */
        public static final String CAMPO_LATITUD_REG_VISITA = "latitud";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_VISITA:  LONGITUD
         */
        public static final String CAMPO_LONGITUD_REG_VISITA = "longitud";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_VISITA:  ESTATUS
         */
        public static final String CAMPO_ESTATUS_REG_VISITA = "est_regvisita";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_IMG_PRODUCT:  COD_IMG_PRODUCT
         */
        public static final String CAMPO_COD_IMG_PRODUCT = "cod_imgproduct";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_IMG_PRODUCT:  COD_PRODUCTO
         */
        public static final String CAMPO_COD_PRODUCTO_IMG = "cod_producto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_IMG_PRODUCT:  DEFAULT
         */
        public static final String CAMPO_DEFAULT_IMG_PRODUCT = "predet";

        /**
         * Columna para almacenar el valor del campo IMAGEN
         */
        public static final String CAMPO_IMG = "img";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TASA_HD:  COD_TASA
         */
        public static final String CAMPO_COD_TASA_HD = "cod_tasa";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TASA_HD:  VALOR_TASA
         */
        public static final String CAMPO_VALOR_TASA_HD = "valor_tasa";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TASA_HD:  FECHA_EXP
         */
        public static final String CAMPO_FECHA_EXP_TASA_HD = "fecha_exp";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TASA_HD:  FECHA_ACT
         */
        public static final String CAMPO_FECHA_ACT_TASA_HD = "fecha_act";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TASA_HD:  HORA_ACT
         */
        public static final String CAMPO_HORA_ACT_TASA_HD = "hora_act";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  COD_FICHA_TECNICA
         */
        public static final String CAMPO_COD_FICHA_TECNICA = "cod_ficha_tecnica";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  COD_ARTICULO
         */
        public static final String CAMPO_COD_ARTICULO_FICHA_TECNICA = "cod_articulo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  PESO
         */
        public static final String CAMPO_PESO_FICHA_TECNICA = "peso";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  ESPECIFICACIONES
         */
        public static final String CAMPO_ESPECIFICACIONES_FICHA_TECNICA = "especificaciones";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  MARCA
         */
        public static final String CAMPO_MARCA_FICHA_TECNICA = "marca";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  MATERIAL
         */
        public static final String CAMPO_MATERIAL_FICHA_TECNICA = "material";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  REFERENCIA
         */
        public static final String CAMPO_REF_FICHA_TECNICA = "referencia";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  ACCESORIOS
         */
        public static final String CAMPO_ACCESORIOS_FICHA_TECNICA = "accesorios";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  APLICACIONES
         */
        public static final String CAMPO_APLICACIONES_FICHA_TECNICA = "aplicaciones";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  COLOR
         */
        public static final String CAMPO_COLOR_FICHA_TECNICA = "color";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  PRESENTACION
         */
        public static final String CAMPO_PRESENTACION_FICHA_TECNICA = "presentacion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  MODELO
         */
        public static final String CAMPO_MODELO_FICHA_TECNICA = "modelo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FICHA_TECNICA:  EMPAQUE
         */
        public static final String CAMPO_EMPAQUE_FICHA_TECNICA = "empaque";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RETENCIONES_REG_PAGO:  COD_RETENCION
         */
        public static final String CAMPO_COD_RETENCIONES_REG_PAGO = "cod_retencion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RETENCIONES_REG_PAGO:  DESCRIPCION
         */
        public static final String CAMPO_DESC_RETENCIONES_REG_PAGO = "desc_retencion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RETENCIONES_REG_PAGO:  PORCENTAJE
         */
        public static final String CAMPO_PORCENTAJE_RETENCIONES_REG_PAGO = "porcentaje";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RETENCIONES_REG_PAGO:  IVA
         */
        public static final String CAMPO_IVA_RETENCIONES_REG_PAGO = "iva";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RETENCIONES_REG_PAGO:  MODIFICABLE
         */
        public static final String CAMPO_MODIFICABLE_RETENCIONES_REG_PAGO = "modificable";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RETENCIONES_REG_PAGO:  ESTATUS
         */
        public static final String CAMPO_ESTATUS_RETENCIONES_REG_PAGO = "est_retencion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RETENCIONES_EMPRESA:  ID
         */
        public static final String CAMPO_ID_RETENCION_EMPRESA = "id_retempre";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FACTURA_CLIENTE:  TOTAL
         */
        public static final String CAMPO_TOTAL_FACTURA = "total";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FACTURA_CLIENTE:  IVA
         */
        public static final String CAMPO_IVA_FACT = "iva";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_FACTURA_CLIENTE:  MONTO SIN IVA
         */
        public static final String CAMPO_MONTO_SINIVA_FACT = "monto_siniva";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RECIBO_COBRANZA:  COD_REG_RECIBO
         */
        public static final String CAMPO_COD_REG_RECIBO_COB = "id_regrecibo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RECIBO_COBRANZA:  ID_APP_RECIBO
         */
        public static final String CAMPO_ID_APP_RECIBO_COB = "id_app";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RECIBO_COBRANZA:  NUM_RECIBO
         */
        public static final String CAMPO_NUM_RECIBO_COB = "num_recibo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RECIBO_COBRANZA:  OBS_REG_RECIBO
         */
        public static final String CAMPO_OBSERVACION_RECIBO_COB = "observ_regrecibo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RECIBO_COBRANZA:  CANT_FACTURAS
         */
        public static final String CAMPO_NUMFACTURAS_RECIBO_COB = "numitem_fact";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RECIBO_COBRANZA:  CANT_REGPAGOS
         */
        public static final String CAMPO_NUMREGPAGOS_RECIBO_COB = "numitem_pagos";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RECIBO_COBRANZA:  CANT_REGRETENCIONES
         */
        public static final String CAMPO_NUMREGRETENCIONES_RECIBO_COB = "numitem_reten";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RECIBO_COBRANZA:  TOTAL
         */
        public static final String CAMPO_MONTO_RECIBO_COB = "monto_recibo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RECIBO_COBRANZA:  ESTATUS
         */
        public static final String CAMPO_ESTATUS_RECIBO_COB = "est_recibo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RECIBO_COBRANZA:  FECHA
         */
        public static final String CAMPO_FECHA_RECIBO_COB = "fecha";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_RECIBOS_FACTURAS:  ID
         */
        public static final String CAMPO_ID_REC_FAC = "id_recfac";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RETENCIONES:  COD_REG_RETENCION
         */
        public static final String CAMPO_COD_REG_RETENCIONES = "id_regretencion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RETENCIONES:  VALOR
         */
        public static final String CAMPO_VALOR_REG_RETENCIONES = "valor_regretencion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RETENCIONES:  TOTAL
         */
        public static final String CAMPO_TOTAL_REG_RETENCIONES = "total_regretencion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RETENCIONES:  ID_RETENCION
         */
        public static final String CAMPO_ID_RETENCIONES_REG_PAGO = "id_retencion";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RETENCIONES:  NUMCOMPROBANTE
         */
        public static final String CAMPO_NUMCOMPROBANTE_REG_RETENCIONES = "num_comprobante";

        /**
         * Columna para almacenar el valor del campo PEND_RETENCION
         */
        public static final String CAMPO_PENDIENTE_RETENCION = "pend_reten";

        /**
         * Columna para almacenar el valor del campo PAGO_TMP
         */
        public static final String CAMPO_PAGO_TMP_FACTURA = "pago_tmp";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_CFOTO:  ID_TPCFOTO
         */
        public static final String CAMPO_ID_TIPO_CFOTO = "id_tpcfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_CFOTO:  COD_TPCFOTO
         */
        public static final String CAMPO_COD_TIPO_CFOTO = "cod_tpcfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_CFOTO:  DESCRIPCION
         */
        public static final String CAMPO_DES_TIPO_CFOTO = "desc_tpcfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_CFOTO:  ESTATUS
         */
        public static final String CAMPO_ESTATUS_TIPO_CFOTO = "est_tpcfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_CFOTO:  COD_REGCFOTO
         */
        public static final String CAMPO_COD_REG_CFOTO = "cod_regcfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_CFOTO:  LATITUD
         */
        public static final String CAMPO_LATITUD_REG_CFOTO = "latitud";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_CFOTO:  LONGITUD
         */
        public static final String CAMPO_LONGITUD_REG_CFOTO = "longitud";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_CFOTO:  FECHA_REGCFOTO
         */
        public static final String CAMPO_FECHA_REG_CFOTO = "fecha_regcfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_CFOTO:  HORA_CFOTO
         */
        public static final String CAMPO_HORA_REG_CFOTO = "hora_regcfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_CFOTO:  OBSERVACION_CFOTO
         */
        public static final String CAMPO_OBSERVACION_REG_CFOTO = "obs_regcfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_CFOTO:  ESTATUS
         */
        public static final String CAMPO_ESTATUS_REG_CFOTO = "est_regcfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_RFOTO:  ID_TPRFOTO
         */
        public static final String CAMPO_ID_TIPO_RFOTO = "id_tprfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_RFOTO:  COD_TPRFOTO
         */
        public static final String CAMPO_COD_TIPO_RFOTO = "cod_tprfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_RFOTO:  DESCRIPCION
         */
        public static final String CAMPO_DES_TIPO_RFOTO = "desc_tprfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_TIPO_RFOTO:  ESTATUS
         */
        public static final String CAMPO_ESTATUS_TIPO_RFOTO = "est_tprfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RFOTO:  COD_REGRFOTO
         */
        public static final String CAMPO_COD_REG_RFOTO = "cod_regrfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RFOTO:  LATITUD
         */
        public static final String CAMPO_LATITUD_REG_RFOTO = "latitud";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RFOTO:  LONGITUD
         */
        public static final String CAMPO_LONGITUD_REG_RFOTO = "longitud";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RFOTO:  FECHA
         */
        public static final String CAMPO_FECHA_REG_RFOTO = "fecha_regrfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RFOTO:  HORA
         */
        public static final String CAMPO_HORA_REG_RFOTO = "hora_regrfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RFOTO:  OBSERVACION
         */
        public static final String CAMPO_OBSERVACION_REG_RFOTO = "obs_regrfoto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_RFOTO:  ESTATUS
         */
        public static final String CAMPO_ESTATUS_REG_RFOTO = "est_regrfoto";

        /**
         * Columna para almacenar el valor del campo COD_REGIMG de las imagenes de registro
         */
        public static final String CAMPO_COD_IMG_REG_FOTO = "cod_regimg";

        /**
         * Columna para almacenar el valor del campo COD_REGIMG
         */
        public static final String CAMPO_COD_IDREG_IMG = "cod_regimg";

        /**
         * Columna para almacenar el valor del campo NOMBRE_IMG de las imagenes de registro
         */
        public static final String CAMPO_NOMB_IMG_REG_FOTO = "nomb_img";

        /**
         * Columna para almacenar el valor del campo FECHA_ACT de las imagenes
         */
        public static final String CAMPO_FECHA_ACT_IMG = "fecha_actualizacion";

        /**
         * Columna para almacenar el valor del campo RUTA de las imagenes de registro
         */
        public static final String CAMPO_RUTA_IMG_REG_FOTO = "ruta_img";

        /**
         * Columna para almacenar el valor del campo COD_REGISTRO
         */
        public static final String CAMPO_COD_REGISTRO_REGEVENTO = "cod_registro";

        /**
         * Columna para almacenar el valor del campo TABLANAME de la subida de imagenes
         */
        public static final String CAMPO_TABLANAME_UPLOADIMG = "tablaname";

        /**
         * Columna para almacenar el valor del campo ID_IMG de respuesta de la subida de imagenes
         */
        public static final String CAMPO_ID_RESPUESTA_UPLOADIMG = "id_img";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_IMGUPLOAD:  DATA_IMG
         */
        public static final String CAMPO_DATA_IMGUPLOAD = "data_img";

        /**
         * Columna para almacenar el valor del campo ID_IMG
         */
        public static final String CAMPO_ID_IMG_REG_FOTO = "id_img";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_IMGUPLOAD:  NOMB_IMG
         */
        public static final String CAMPO_NOMB_IMGUPLOAD = "nomb_img";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CLIENTALMACEN:  ID_CALMACEN
         */
        public static final String CAMPO_ID_CLIENTALMACEN = "id_calmacen";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_NUEVO_CLIENTE:  ID_NCLIENTE
         */
        public static final String CAMPO_ID_NCLIENTE = "id_ncliente";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_NUEVO_CLIENTE:  COD_USUARIO
         */
        public static final String CAMPO_COD_USER_NCLIENTE = "cod_usuario";

        /**
         * Columna para almacenar el valor del campo RIF del nuevo cliente
         */
        public static final String CAMPO_RIF_CLIENTE_NEW = "rif";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRESUPUESTO:  COD_PRESUPUESTO
         */
        public static final String CAMPO_COD_PRESUPUESTO = "cod_ppto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRESUPUESTO:  ESTADO
         */
        public static final String CAMPO_COD_STATUS_PRESUPUESTO = "cod_estppto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRESUPUESTO:  ID_PRESUPUESTO
         */
        public static final String CAMPO_ID_PRESUPUESTO = "id_ppto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRESUPUESTO:  OBSERVACION
         */
        public static final String CAMPO_OBSERVACION_PRESUPUESTO = "observ_ppto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ART_PRESUPUESTO:  ID_ART_PRESUPUESTO
         */
        public static final String CAMPO_ID_ART_PRESUPUESTO = "id_artppto";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ALMACENES:  DESCRIPCION
         */
        public static final String CAMPO_DESC_ALMACEN = "desc_almacen";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ALMACENES:  ID_ALMACEN
         */
        public static final String CAMPO_ID_ALMACEN = "id_almacen";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_ALMACENES:  ESTATUS_ALMACEN
         */
        public static final String CAMPO_EST_ALMACEN = "est_almacen";

        /**
         * Columna para almacenar el valor del campo COD_ALMACEN
         */
        public static final String CAMPO_COD_ALMACEN = "cod_almacen";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CLIENTALMACEN:  PREDET
         */
        public static final String CAMPO_DEFAULT_CLIENTALMACEN = "predet";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_STOCKALMACEN:  ID_SALMACEN
         */
        public static final String CAMPO_ID_PRODUCTALMACEN = "id_salmacen";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_STOCKALMACEN:  STOCK
         */
        public static final String CAMPO_STOCK_PRODUCTALMACEN = "stock";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  COD_ARTICULO
         */
        public static final String CAMPO_COD_PRODUCT_S = "cod_articulo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_EVENTO:  CODIGO MODULO
         */
        public static final String CAMPO_COD_MODULO_REGEVENTO = "cod_modulo";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_EVENTO:  COD USUARIO
         */
        public static final String CAMPO_COD_USUARIO_REGEVENTO = "cod_usuario";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_EVENTO:  OBSERVACION
         */
        public static final String CAMPO_OBSERV_REGEVENTO = "observ";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_EVENTO:  FECHA
         */
        public static final String CAMPO_FECHA_REGEVENTO = "fecha";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_EVENTO:  HORA
         */
        public static final String CAMPO_HORA_REGEVENTO = "hora";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_REGISTRO_EVENTO:  MODIFICADO
         */
        public static final String CAMPO_MODIFICACION_REGEVENTO = "modif";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  ID_PRODUCTO_S
         */
        public static final String CAMPO_ID_PRODUCT_S = "id_product_s";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CORRELATIVO:  COD_USUARIO
         */
        public static final String CAMPO_COD_USER_CORRELATIVO = "cod_usuario";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_CORRELATIVO:  VALOR_CORRELATIVO
         */
        public static final String CAMPO_VALOR_CORRELATIVO = "valor";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  CANTIDAD
         */
        public static final String CAMPO_CANTIDAD_PRODUCT_S = "cantidad";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  LINEA PRODUCTO
         */
        public static final String CAMPO_LINEA_PRODUCT_S = "linea_product_s";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  SUBLINEA PRODUCTO
         */
        public static final String CAMPO_SUBLINEA_PRODUCT_S = "sublinea_product_s";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  NOMBRE PRODUCTO
         */
        public static final String CAMPO_NOMBRE_PRODUCT_S = "nombre_product_s";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  PRECIO PRODUCTO
         */
        public static final String CAMPO_PRECIO_PRODUCT_S = "precio_p";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  PRECIO FULL PRODUCTO
         */
        public static final String CAMPO_PRECIOFULL_PRODUCT_S = "preciofull_p";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  SUBTOTAL PRODUCTO
         */
        public static final String CAMPO_SUBTOTAL_PRODUCT_S = "subtotal_product_s";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  TOTALFULL PRODUCTO
         */
        public static final String CAMPO_TOTALFULL_PRODUCT_S = "totalfull_product_s";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  DESCUENTO
         */
        public static final String CAMPO_DESCUENTO_ART_S = "descuento";

        /**
         * Columna para almacenar el valor del campo en la tabla TABLA_PRODUCT_S:  OBS ARTICULO
         */
        public static final String CAMPO_OBSERVACION_ART_S = "observacion";

        /**
         * Columna para almacenar el valor del Tipo de Documento campo TABLA_TIPO_DOCUMENTO:  ID_TIPODOC
         */
        public static final String CAMPO_ID_TIPO_DOCUMENTO = "id_tipodoc";

        /**
         * Columna para almacenar el valor del Tipo de Documento campo TABLA_TIPO_DOCUMENTO:  DESC_TIPODOC
         */
        public static final String CAMPO_DESCRIPCION_TIPO_DOCUMENTO = "desc_tipodoc";

        /**
         * Columna para almacenar el valor del Tipo de Documento campo TABLA_TIPO_DOCUMENTO:  COD_TIPODOC
         */
        public static final String CAMPO_COD_TIPO_DOCUMENTO = "cod_tipodoc";

        /**
         * El código del mensaje de notificación
         */
        public static final String CAMPO_COD_MSJ_NOTIFICACION = "cod_notifmsj";

        /**
         * El código de usuario que envió el mensaje
         */
        public static final String CAMPO_COD_USUARIO_REG_NOTIFICACION = "cod_usuario_emisor";

        /**
         * El título del mensaje
         */
        public static final String CAMPO_TITULO_MSJ_NOTIFICACION = "tit_notifmsj";

        /**
         * La descripción del mensaje
         */
        public static final String CAMPO_DESC_MSJ_NOTIFICACION = "desc_notifmsj";

        /**
         * La fecha de la notificación
         */
        public static final String CAMPO_FECHA_MSJ_NOTIFICACION = "fecha";

        /**
         * La hora de la notificación
         */
        public static final String CAMPO_HORA_MSJ_NOTIFICACION = "hora";

        /**
         * El código del tipo de notificación
         */
        public static final String CAMPO_COD_TIPO_NOTIFICACION = "cod_notiftipo";

        /**
         * La descripción del tipo de notificación
         */
        public static final String CAMPO_DESC_TIPO_NOTIFICACION = "desc_notiftipo";

        /**
         * El código de la notificación del usuario
         */
        public static final String CAMPO_COD_USER_NOTIFICACION = "cod_notifuser";

        /**
         * El estatus de la notificación del usuario
         */
        public static final String CAMPO_ESTATUS_USER_NOTIFICACION = "est_notif";

        /**
         * Para saber si se debe eliminar o no esa notificación del dispositivo
         */
        public static final String CAMPO_BORRARAPP_NOTIFICACION = "borrar_app";

        public static final String TABLA_COD_REG_VISITA = "cod_reg_visita";

        /**
         * Las constantes con los nombres de todas las Tablas del Proveedor de Contenido
         */

        public static final String TABLA_TIPO_DOCUMENTO = "tipo_documento";


        /**
         * Each table name is used as a URI path segment, as the suffix of the MIME strings, and as
         * the key of a matcher registration. The names must stay unique and free of "/". Changing
         * a value changes the URIs and MIME types of every caller that is recompiled.
         */
        public static final String TABLA_USER_NOTIFICACION = "notif_user";

        public static final String TABLA_MSJ_NOTIFICACION = "notif_msj";

        public static final String TABLA_TIPO_NOTIFICACION = "notif_tipo";

        /**
         * The sync table is reached through CONTENT_URI_TABLA_SYNC and codes ALLROWS45 (89) and
         * SINGLE_ROW45 (90).
         */
        public static final String TABLA_SYNC = "sincronizacion";

        public static final String TABLE_ESTADO_USER = "estado_user";

        public static final String TABLE_TIPO_USER = "tipo_user";

        public static final String TABLA_USUARIO = "usuario";

        public static final String TABLA_CLIENTE = "cliente";

        public static final String TABLA_LIMITE_CREDITO = "limite_credito";

        public static final String TABLA_SOLICITUD_ANULACION = "s_anulacion";

        public static final String TABLA_CAMBIO_STATUS = "cambio_estatus";

        public static final String TABLA_STOCKALMACEN = "almacen_stock";

        public static final String TABLA_REGISTRO_EVENTO = "reg_evento";

        public static final String TABLA_UNIDAD_VENTA = "unidad_venta";

        public static final String TABLA_ARTICULO_UNIDAD = "articulos_unidad";

        /**
         * The constant is called TABLA_PRODUCTO, but the path segment and MIME suffix it produces
         * are "articulo". This is the only table registered with "*", so its single-row ids may be
         * non-numeric.
         */
        public static final String TABLA_PRODUCTO = "articulo";

        public static final String TABLA_TIPO_VISITA = "tipo_visita";

        public static final String TABLA_TIPO_MOTIVO_VISITA = "tipo_motivo";

        public static final String TABLA_PLAN_VISITA = "plan_visita";

        /**
         * The single-row pattern for this table is "pedido/#". An order code that is not purely
         * digits cannot be addressed through the matcher by appending it to CONTENT_URI_PEDIDOS.
         */
        public static final String TABLA_PEDIDOS = "pedido";

        public static final String TABLA_TIPO_PAGO = "tipo_pago";

        /**
         * TABLA_STATUS resolves to "estatus_pedido". Its URI is CONTENT_URI_STATUS, with codes
         * ALLROWS9 (17) and SINGLE_ROW9 (18).
         */
        public static final String TABLA_STATUS = "estatus_pedido";

        public static final String TABLA_ART_PEDIDO = "articulo_pedido";

        public static final String TABLA_BANCO = "banco";

        public static final String TABLA_REGISTRO_FORMAPAGO = "registro_metodo_pago";

        public static final String TABLA_REGISTRO_PAGO = "registro_pago";

        public static final String TABLA_REGISTRO_VISITA = "registro_visita";

        public static final String TABLA_REGISTRO_PAGO_TMP = "reg_pago_tmp";

        public static final String TABLA_FACTURA_CLIENTE = "facturas_clientes";

        public static final String TABLA_IMG_PRODUCT = "img_product";

        /**
         * The stored name "tpclient" is what appears in CONTENT_URI_TIPOPAGO_CLIENT and in its
         * MIME strings. The constant name is not used in either.
         */
        public static final String TABLA_TIPOPAGO_CLIENT = "tpclient";

        public static final String TABLA_TASA_HD = "tasa_hd";

        public static final String TABLA_FICHA_TECNICA = "f_tecnica";

        public static final String TABLA_RETENCIONES_REG_PAGO = "retenciones";

        public static final String TABLA_RETENCIONES_EMPRESA = "retencion_empresa";

        public static final String TABLA_REGISTRO_RETENCIONES = "reg_retenciones";

        public static final String TABLA_REGISTRO_RETENCIONES_TMP = "reg_retenciones_tmp";

        public static final String TABLA_INDICADORES_VEND = "indicadores";

        public static final String TABLA_DATOS_INDICADOR = "datos_indicador";

        public static final String TABLA_VALOR_DATOS_INDICADOR_VEND = "valor_dato_indicador_vend";

        public static final String TABLA_RECIBO_COBRANZA = "reg_recibos";

        public static final String TABLA_RECIBOS_FACTURAS = "recibos_facturas";

        public static final String TABLA_TIPO_LISTA_PRECIO = "tipo_lista_precio";

        public static final String TABLA_PRECIO_ARTICULO = "precio_articulo";

        /**
         * The matcher registers "product_select" with codes 105 and 106. The similar
         * "pedido_product_select" has no registration in the static block.
         */
        public static final String TABLA_PRODUCT_S = "product_select";

        public static final String TABLA_MONEDAS = "moneda";

        public static final String TABLA_PRESUPUESTO = "presupuesto";

        public static final String TABLA_ART_PRESUPUESTO = "art_presupuesto";

        public static final String TABLA_ALMACENES = "almacen";

        public static final String TABLA_CLIENTALMACEN = "almacen_cliente";

        public static final String TABLA_CORRELATIVO = "correlativo";

        public static final String TABLA_IMG_REG_CFOTO = "img_cfoto";

        public static final String TABLA_ITEM_FACTURA = "item_factura";

        public static final String TABLA_NUEVO_CLIENTE = "ncliente";

        public static final String TABLA_TMP_IMGUPLOAD = "tmp_imgupload";

        public static final String TABLA_IMGUPLOAD = "imgupload";

        public static final String TABLA_REGISTRO_CFOTO = "reg_cfoto";

        public static final String TABLA_TIPO_CFOTO = "tipo_cfoto";

        public static final String TABLA_ID_REG_CFOTO = "id_regcfoto";

        public static final String TABLA_TIPO_RFOTO = "tipo_rfoto";

        public static final String TABLA_REGISTRO_RFOTO = "reg_rfoto";

        public static final String TABLA_IMG_REG_RFOTO = "img_rfoto";

        public static final String TABLA_ID_REG_RFOTO = "id_regrfoto";

        public static final String TABLA_PEDIDO_PRODUCT_S = "pedido_product_select";

        public static final String TABLA_ESTADO_COMISION = "estado_comision";

        public static final String TABLA_ESTADO_GRAL = "estados_g";

        public static final String TABLA_COMISIONES = "comisiones";

        public static final String TABLA_UBICACION = "ubicacion";

        public static final String TABLA_UBICACIONTMP = "ubicacion_tmp";

        public static final String TABLA_PARAMETRO = "parametro";

        public static final String TABLA_TIPO_COMISIONES = "tipo_comision";

        public static final String TABLA_ERRORES = "errores";

        public static final String TABLA_CONFIG = "configuracion";
    }

}
