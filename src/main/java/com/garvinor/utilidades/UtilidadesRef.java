/*
 * Holds the SQLite table and column names as string constants and builds each CREATE TABLE
 * statement by joining them, so the schema and the code that queries it share one source of names.
 * Each group has the same shape: the table name, its column names, then a statement that uses only
 * those constants plus those of the tables it references. Because every value is a compile-time
 * constant, the statements are fixed strings that the helper creating the database can run
 * directly.
 */
package com.garvinor.utilidades;

public class UtilidadesRef {

    //Nombre de los campos de la tabla tipo de usuario
    public static final String TABLA_TIPO_USER = "tipo_user";
    /**
     * Many tables name their key column "codigo", so constants with different Java names hold the
     * same string; changing one does not change the others.
     */
    public static final String CAMPO_COD_TIP_USER = "codigo";
    public static final String CAMPO_NOMBRE_TIP_USER = "nombre";
    public static final String CAMPO_DESCRIPCION_TIP_USER = "descripcion";
    /**
     * Joins to " CREATE TABLE tipo_user (codigo INTEGER PRIMARY KEY NOT NULL, nombre TEXT,
     * descripcion TEXT)"; the leading space is harmless to SQLite.
     */
    public static final String CREAR_TABLA_TIPO_USER = " CREATE TABLE " + TABLA_TIPO_USER + " (" +
            CAMPO_COD_TIP_USER + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_NOMBRE_TIP_USER + " TEXT, " +
            CAMPO_DESCRIPCION_TIP_USER + " TEXT)";

    //Nombre de los campos de la tabla estado de usuario
    public static final String TABLA_ESTADO_USER = "estado_user";
    public static final String CAMPO_COD_EST_USER = "codigo";
    public static final String CAMPO_DESCRIPCION_EST_USER = "descripcion";
    /**
     * Gives estado_user an integer key and a description, which usuario.estado references.
     */
    public static final String CREAR_TABLA_ESTADO_USER = " CREATE TABLE " + TABLA_ESTADO_USER + " (" +
            CAMPO_COD_EST_USER + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_DESCRIPCION_EST_USER + " TEXT)";

    //Nombre de los campos de la tabla usuario
    public static final String TABLA_USUARIO = "usuario";
    public static final String CAMPO_ID_USUARIO = "codigo";
    /**
     * Holds the tipo_user code of the user; the statement below declares it as a foreign key to
     * tipo_user(codigo).
     */
    public static final String CAMPO_TIPO_USER_REF = "cod_t_user";
    public static final String CAMPO_CEDULA_USER = "cedula";
    public static final String CAMPO_NOMBRE_USER = "nombre";
    public static final String CAMPO_APELLIDO_USER = "apellido";
    public static final String CAMPO_EMAIL_USER = "email";
    /**
     * cedula and pass are the only required fields besides the key, so an insert without either
     * one fails the NOT NULL constraint.
     */
    public static final String CAMPO_PASS_USER = "pass";
    public static final String CAMPO_COD_PROFIT_USER = "cod_profit";
    public static final String CAMPO_TELEFONO_USER = "telefono";
    public static final String CAMPO_ESTADO_USER = "estado";
    /**
     * Column pieces end in "," without a space, for example "INTEGER,cedula TEXT NOT NULL,", which
     * SQLite accepts. The FOREIGN KEY clauses must come after all column definitions because
     * SQLite only allows table constraints there. SQLite enforces them only when foreign key
     * support is enabled on the connection.
     */
    public static final String CREAR_TABLA_USUARIO = "CREATE TABLE " + TABLA_USUARIO + " (" +
            CAMPO_ID_USUARIO + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_TIPO_USER_REF + " INTEGER," +
            CAMPO_CEDULA_USER + " TEXT NOT NULL," +
            CAMPO_NOMBRE_USER + " TEXT," +
            CAMPO_APELLIDO_USER + " TEXT," +
            CAMPO_EMAIL_USER + " TEXT," +
            CAMPO_PASS_USER + " TEXT NOT NULL," +
            CAMPO_COD_PROFIT_USER + " TEXT," +
            CAMPO_TELEFONO_USER + " TEXT," +
            CAMPO_ESTADO_USER + " INTEGER," +
            " FOREIGN KEY (" + CAMPO_TIPO_USER_REF + ")" + " REFERENCES " + TABLA_TIPO_USER + "(" + CAMPO_COD_TIP_USER + ")," +
            " FOREIGN KEY (" + CAMPO_ESTADO_USER + ")" + " REFERENCES " + TABLA_ESTADO_USER + "(" + CAMPO_COD_EST_USER + ")" +
            ");";

    //Nombre de los campos de la tabla cliente
    public static final String TABLA_CLIENTE = "cliente";
    public static final String CAMPO_ID = "codigo";
    public static final String CAMPO_NOMBRE = "nombre";
    public static final String CAMPO_RIF = "rif";
    public static final String CAMPO_TELEFONO = "telefono";
    /**
     * Builds the client table with an integer key and free-text name, rif and phone;
     * pedidos.cod_cliente points at its codigo column.
     */
    public static final String CREAR_TABLA_CLIENTE = "CREATE TABLE " + TABLA_CLIENTE + " (" +
            CAMPO_ID + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_NOMBRE + " TEXT," +
            CAMPO_RIF + " TEXT," +
            CAMPO_TELEFONO + " TEXT)";

    //Nombre de los campos de la tabla pedidos
    public static final String TABLA_PEDIDOS = "pedidos";
    public static final String CAMPO_COD_PEDIDO = "cod_pedido";
    public static final String CAMPO_COD_CLIENTE_PEDIDO = "cod_cliente";
    public static final String CAMPO_COD_USUARIO_PEDIDO = "cod_usuario";
    /**
     * This constant holds the column name "cod_categoria", not a status name, so SQL written by
     * hand must use "cod_categoria"; the statement below links it to status_pedido.
     */
    public static final String CAMPO_COD_STATUS_PEDIDO = "cod_categoria";
    public static final String CAMPO_COD_TIPO_PAGO_PEDIDO = "cod_tipo_pago";
    public static final String CAMPO_FECHA_PEDIDO = "fecha";
    public static final String CAMPO_NUM_FACTURA_PEDIDO = "num_factura";
    public static final String CAMPO_COMENTARIO_PEDIDO = "comentario";
    /**
     * DOUBLE is not a native SQLite type but gets REAL affinity from its name, so the total is
     * stored as a floating-point value.
     */
    public static final String CAMPO_TOTAL_PEDIDO = "total_pedido";
    /**
     * The key is TEXT, so order codes are strings. The status and payment type constants are
     * declared further down, so they are written with the class name; Java rejects a simple-name
     * forward reference in a static initializer. Being constants, they still join with their real
     * values.
     */
    public static final String CREAR_TABLA_PEDIDOS = "CREATE TABLE " + TABLA_PEDIDOS + " (" +
            CAMPO_COD_PEDIDO + " TEXT PRIMARY KEY NOT NULL, " +
            CAMPO_COD_CLIENTE_PEDIDO + " TEXT NOT NULL," +
            CAMPO_COD_USUARIO_PEDIDO + " INTEGER NOT NULL," +
            CAMPO_COD_STATUS_PEDIDO + " INTEGER NOT NULL," +
            CAMPO_COD_TIPO_PAGO_PEDIDO + " INTEGER NOT NULL," +
            CAMPO_FECHA_PEDIDO + " TEXT," +
            CAMPO_NUM_FACTURA_PEDIDO + " TEXT," +
            CAMPO_COMENTARIO_PEDIDO + " TEXT," +
            CAMPO_TOTAL_PEDIDO + " DOUBLE," +
            " FOREIGN KEY (" + CAMPO_COD_CLIENTE_PEDIDO + ")" + " REFERENCES " + TABLA_CLIENTE + "(" + CAMPO_ID + ")," +
            " FOREIGN KEY (" + CAMPO_COD_USUARIO_PEDIDO + ")" + " REFERENCES " + TABLA_USUARIO + "(" + CAMPO_ID_USUARIO + ")," +
            " FOREIGN KEY (" + CAMPO_COD_STATUS_PEDIDO + ")" + " REFERENCES " + UtilidadesRef.TABLA_STATUS + "(" + UtilidadesRef.CAMPO_COD_STATUS + ")," +
            " FOREIGN KEY (" + CAMPO_COD_TIPO_PAGO_PEDIDO + ")" + " REFERENCES " + UtilidadesRef.TABLA_TIPO_PAGO + "(" + UtilidadesRef.CAMPO_ID_TIPOPAGO + ")" +
            ");";

    //Nombre campos de la tabla status de pedido
    public static final String TABLA_STATUS = "status_pedido";
    public static final String CAMPO_COD_STATUS = "codigo";
    public static final String CAMPO_NOMBRE_STATUS = "nombre";
    /**
     * Lookup table of order states that pedidos and cambio_status reference by codigo.
     */
    public static final String CREAR_TABLA_STATUS = " CREATE TABLE " + TABLA_STATUS + " (" +
            CAMPO_COD_STATUS + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_NOMBRE_STATUS + " TEXT)";

    //Nombre campos de la tabla cambio de status
    public static final String TABLA_CAMBIO_STATUS = "cambio_status";
    public static final String CAMPO_ID_CAMBIO_STATUS = "codigo";
    public static final String CAMPO_COD_PEDIDO_C_REF = "cod_pedido";
    /**
     * Uses the same "cod_categoria" column name as pedidos, linked here to status_pedido as well.
     */
    public static final String CAMPO_COD_STATUS_C_REF = "cod_categoria";
    public static final String CAMPO_COD_USUARIO_C_REF = "cod_user";
    public static final String CAMPO_FECHA_CAMBIO_STATUS = "fecha";
    public static final String CAMPO_HORA_CAMBIO_STATUS = "hora";
    /**
     * Records each status change of an order with the user and with date and time as two separate
     * TEXT columns. Unlike most tables here, its key is TEXT.
     */
    public static final String CREAR_TABLA_CAMBIO_STATUS = " CREATE TABLE " + TABLA_CAMBIO_STATUS + " (" +
            CAMPO_ID_CAMBIO_STATUS + " TEXT PRIMARY KEY NOT NULL, " +
            CAMPO_COD_PEDIDO_C_REF + " TEXT NOT NULL, " +
            CAMPO_COD_STATUS_C_REF + " INTEGER," +
            CAMPO_COD_USUARIO_C_REF + " INTEGER," +
            CAMPO_FECHA_CAMBIO_STATUS + " TEXT," +
            CAMPO_HORA_CAMBIO_STATUS + " TEXT," +
            " FOREIGN KEY (" + CAMPO_COD_PEDIDO_C_REF + ")" + " REFERENCES " + TABLA_PEDIDOS + "(" + CAMPO_COD_PEDIDO + ")," +
            " FOREIGN KEY (" + CAMPO_COD_STATUS_C_REF + ")" + " REFERENCES " + TABLA_STATUS + "(" + CAMPO_COD_STATUS + ")," +
            " FOREIGN KEY (" + CAMPO_COD_USUARIO_C_REF + ")" + " REFERENCES " + TABLA_USUARIO + "(" + CAMPO_ID_USUARIO + ")" +
            ");";

    //Nombre campos de la tabla solocitud de anulacion
    public static final String TABLA_SOLICITUD_ANULACION = "s_anulacion";
    public static final String CAMPO_COD_S_ANULACION = "codigo";
    public static final String CAMPO_COD_PEDIDO_S_REF = "cod_pedido";
    public static final String CAMPO_COD_USUARIO_S_REF = "cod_usuario";
    public static final String CAMPO_FECHA_S_ANULACION = "fecha";
    public static final String CAMPO_HORA_S_ANULACION = "hora";
    public static final String CAMPO_OBS_S_ANULACION = "observacion";
    /**
     * Stores cancellation requests with one order code, the requesting user, date, time and a
     * free-text note; cod_pedido is required and references pedidos.
     */
    public static final String CREAR_TABLA_S_ANULACION = " CREATE TABLE " + TABLA_SOLICITUD_ANULACION + " (" +
            CAMPO_COD_S_ANULACION + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_COD_PEDIDO_S_REF + " TEXT NOT NULL, " +
            CAMPO_COD_USUARIO_S_REF + " INTEGER," +
            CAMPO_FECHA_S_ANULACION + " TEXT," +
            CAMPO_HORA_S_ANULACION + " TEXT," +
            CAMPO_OBS_S_ANULACION + " TEXT," +
            " FOREIGN KEY (" + CAMPO_COD_PEDIDO_S_REF + ")" + " REFERENCES " + TABLA_PEDIDOS + "(" + CAMPO_COD_PEDIDO + ")," +
            " FOREIGN KEY (" + CAMPO_COD_USUARIO_S_REF + ")" + " REFERENCES " + TABLA_USUARIO + "(" + CAMPO_ID_USUARIO + ")" +
            ");";

    //Nombre de los campos de la tabla linea
    public static final String TABLA_LINEA = "linea";
    public static final String CAMPO_COD_LINEA = "codigo";
    public static final String CAMPO_DESCRIPCION_LINEA = "descripcion";
    /**
     * Top level of the product classification, which sublinea and articulo reference.
     */
    public static final String CREAR_TABLA_LINEA = " CREATE TABLE " + TABLA_LINEA + " (" +
            CAMPO_COD_LINEA + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_DESCRIPCION_LINEA + " TEXT)";

    //Nombre de los campos de la tabla sublinea
    public static final String TABLA_SUBLINEA = "sublinea";
    public static final String CAMPO_COD_SUBLINEA = "codigo";
    public static final String CAMPO_COD_LINEA_REF = "cod_linea";
    public static final String CAMPO_DESCRIPCION_SUBLINEA = "descripcion";
    /**
     * Each sublinea points to one linea through cod_linea, giving a two-level classification used
     * by articulo.
     */
    public static final String CREAR_TABLA_SUBLINEA = " CREATE TABLE " + TABLA_SUBLINEA + " (" +
            CAMPO_COD_SUBLINEA + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_COD_LINEA_REF + " INTEGER, " +
            CAMPO_DESCRIPCION_SUBLINEA + " TEXT," +
            " FOREIGN KEY (" + CAMPO_COD_LINEA_REF + ")" + " REFERENCES " + TABLA_LINEA + "(" + CAMPO_COD_LINEA + ")" +
            ");";

    //Nombre de los campos de la tabla producto
    public static final String TABLA_PRODUCTOS = "articulo";
    /**
     * The key column of articulo is "cod_articulo", and the product name lives in "descripcion",
     * which PrecargarImgProduct uses to order its image downloads.
     */
    public static final String CAMPO_ID_PRODUCTO = "cod_articulo";
    public static final String CAMPO_NOMBRE_PRODUCTO = "descripcion";
    public static final String CAMPO_LINEA_PRODUCTO = "cod_linea";
    public static final String CAMPO_SUBLINEA_PRODUCTO = "cod_sublinea";
    public static final String CAMPO_PRECIO_PRODUCTO = "precio_producto";
    /**
     * Links each product to its linea and sublinea by foreign key and keeps a base price column.
     */
    public static final String CREAR_TABLA_PRODUCTOS = " CREATE TABLE " + TABLA_PRODUCTOS + " (" +
            CAMPO_ID_PRODUCTO + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_NOMBRE_PRODUCTO + " TEXT, " +
            CAMPO_LINEA_PRODUCTO + " TEXT," +
            CAMPO_SUBLINEA_PRODUCTO + " TEXT," +
            CAMPO_PRECIO_PRODUCTO + " INTEGER," +
            " FOREIGN KEY (" + CAMPO_LINEA_PRODUCTO + ")" + " REFERENCES " + TABLA_LINEA + "(" + CAMPO_COD_LINEA + ")," +
            " FOREIGN KEY (" + CAMPO_SUBLINEA_PRODUCTO + ")" + " REFERENCES " + TABLA_SUBLINEA + "(" + CAMPO_COD_SUBLINEA + ")" +
            ");";

    //Nombre de los campos de la tabla detale de pedidos o articulo_pedido
    public static final String TABLA_ART_PEDIDO = "articulo_pedido";
    public static final String CAMPO_COD_ART_PEDIDO = "codigo";
    public static final String CAMPO_COD_PRODUCT_REF = "cod_articulo";
    public static final String CAMPO_COD_PEDIDO_REF = "cod_pedido";
    public static final String CAMPO_ART_PEDIDO_CANTIDAD = "cantidad";
    public static final String CAMPO_ART_PEDIDO_PRECIO_P = "precio_p";
    public static final String CAMPO_ART_PEDIDO_DESCUENTO = "descuento";
    /**
     * One row per product in an order. It links articulo and pedidos and stores the quantity, the
     * unit price and the discount for that line.
     */
    public static final String CREAR_TABLA_ART_PEDIDO = " CREATE TABLE " + TABLA_ART_PEDIDO + " (" +
            CAMPO_COD_ART_PEDIDO + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_COD_PRODUCT_REF + " INTEGER, " +
            CAMPO_COD_PEDIDO_REF + " TEXT," +
            CAMPO_ART_PEDIDO_CANTIDAD + " INTEGER," +
            CAMPO_ART_PEDIDO_PRECIO_P + " DOUBLE," +
            CAMPO_ART_PEDIDO_DESCUENTO + " DOUBLE," +
            " FOREIGN KEY (" + CAMPO_COD_PRODUCT_REF + ")" + " REFERENCES " + TABLA_PRODUCTOS + "(" + CAMPO_ID_PRODUCTO + ")," +
            " FOREIGN KEY (" + CAMPO_COD_PEDIDO_REF + ")" + " REFERENCES " + TABLA_PEDIDOS + "(" + CAMPO_COD_PEDIDO + ")" +
            ");";

    //Nombre de los campos de la tabla configuracion
    public static final String TABLA_CONFIG = "configuracion";
    public static final String CAMPO_ID_CONFIG = "id_config";
    public static final String CAMPO_PROTOCOLO = "protocolo";
    public static final String CAMPO_DIRECCION_IP_EXT = "direccionip_ext";
    public static final String CAMPO_PORT_EXT = "port_ext";
    public static final String CAMPO_DIRECCION_IP_LOC = "direccionip_loc";
    public static final String CAMPO_PORT_LOC = "port_loc";
    public static final String CAMPO_NOMBRE_BD = "nombre_bd";
    /**
     * Column order is id_config, protocolo, direccionip_ext, port_ext, direccionip_loc, port_loc,
     * nombre_bd. PrecargarImgProduct.cargardataConfig reads the table with SELECT * by position,
     * so reordering or inserting columns shifts what it reads. id_config is NOT NULL but is not a
     * primary key, so more than one row can exist.
     */
    public static final String CREAR_TABLA_CONFIG = "CREATE TABLE " + TABLA_CONFIG + " (" +
            CAMPO_ID_CONFIG + " INTEGER NOT NULL, " +
            CAMPO_PROTOCOLO + " TEXT," +
            CAMPO_DIRECCION_IP_EXT + " TEXT," +
            CAMPO_PORT_EXT + " INTEGER," +
            CAMPO_DIRECCION_IP_LOC + " TEXT," +
            CAMPO_PORT_LOC + " INTEGER," +
            CAMPO_NOMBRE_BD + " TEXT)";

    //Nombre de los campos de la tabla sincronizacion
    public static final String TABLA_SYNC = "sincronizacion";
    public static final String CAMPO_ID_SYNC = "id_sincronizacion";
    public static final String CAMPO_FECHA_SYNC = "nombre";
    /**
     * Holds one row per synchronization; the constant for the date stores the column name
     * "nombre", so queries must use that string.
     */
    public static final String CREAR_TABLA_SYNC = "CREATE TABLE " + TABLA_SYNC + " (" +
            CAMPO_ID_SYNC + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_FECHA_SYNC + " TEXT)";

    //Nombre de los campos de la tabla tipo de pago
    public static final String TABLA_TIPO_PAGO = "tipo_pago";
    public static final String CAMPO_ID_TIPOPAGO = "codigo";
    public static final String CAMPO_NOMBRE_TIPOPAGO = "descripcion";
    public static final String CAMPO_DESCUENTO_TIPOPAGO = "descuento";
    public static final String CAMPO_ESTADO_TIPOPAGO = "estado";
    /**
     * Payment types with an integer discount and a TEXT estado; pedidos.cod_tipo_pago references
     * codigo.
     */
    public static final String CREAR_TABLA_TIPOPAGO = " CREATE TABLE " + TABLA_TIPO_PAGO + " (" +
            CAMPO_ID_TIPOPAGO + " INTEGER PRIMARY KEY NOT NULL, " +
            CAMPO_NOMBRE_TIPOPAGO + " TEXT, " +
            CAMPO_DESCUENTO_TIPOPAGO + " INTEGER, " +
            CAMPO_ESTADO_TIPOPAGO + " TEXT)";

    //Nombre los campos de la tabla select product
    public static final String TABLA_PRODUCT_S = "product_select";
    public static final String CAMPO_ID_PRODUCT_S = "id_product_s";
    public static final String CAMPO_COD_PRODUCT_S = "cod_product_s";
    public static final String CAMPO_NOMBRE_PRODUCT_S = "nombre_product_s";
    public static final String CAMPO_LINEA_PRODUCT_S = "linea_product_s";
    public static final String CAMPO_SUBLINEA_PRODUCT_S = "sublinea_product_s";
    public static final String CAMPO_PRECIO_PRODUCT_S = "precio_product_s";
    public static final String CAMPO_CANTIDAD_PRODUCT_S = "cant_product_s";
    public static final String CAMPO_SUBTOTAL_PRODUCT_S = "subtotal_product_s";
    /**
     * Holds products picked for an order in progress. id_product_s is assigned by AUTOINCREMENT,
     * and the UNIQUE constraint on cod_product_s allows one row per product code, so a second
     * insert of the same code fails. The subtotal is stored alongside price and quantity.
     */
    public static final String CREAR_TABLA_PRODUCT_S = "CREATE TABLE " + TABLA_PRODUCT_S + " (" +
            CAMPO_ID_PRODUCT_S + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
            CAMPO_COD_PRODUCT_S + " TEXT NOT NULL UNIQUE, " +
            CAMPO_NOMBRE_PRODUCT_S + " TEXT, " +
            CAMPO_LINEA_PRODUCT_S + " TEXT, " +
            CAMPO_SUBLINEA_PRODUCT_S + " TEXT, " +
            CAMPO_PRECIO_PRODUCT_S + " DOUBLE, " +
            CAMPO_CANTIDAD_PRODUCT_S + " INTEGER, " +
            CAMPO_SUBTOTAL_PRODUCT_S + " DOUBLE" +
            ")";

    //Nombre de los campos de la tabla cliente
    public static final String IDREMOT_TABLE_CLIENT = "estado";
    public static final String ESTADO_TABLE_CLIENT = "estado";

    //Constructor vacio
    public UtilidadesRef() {

    }
}
