/*
 * Builds and migrates the app's local SQLite schema: tables for clients, articles, orders, quotes,
 * payments, receipts, withholdings, visits, photo reports, notifications and warehouses. Callers
 * share one helper through getInstance. When that helper opens the file, SQLiteOpenHelper calls
 * onCreate for a new file, or onUpgrade or onDowngrade when the stored version differs, and then
 * onOpen, which sets the journal mode and foreign key enforcement. Most tables end with the same
 * three bookkeeping columns: idRemota, estado_sync and pendiente_insercion. A few scratch tables
 * and configuracion differ from that pattern, each in its own way. onUpgrade rebuilds older
 * schemas by a fall-through switch that always ends at case 9.
 */
package com.garvinor.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

/**
 * Holds no state beyond the shared instance, so every schema rule lives in the SQL strings below;
 * a column added to a create method also needs an onUpgrade step that drops and recreates that
 * table, or upgraded installs keep the old layout.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

  /**
   * Used only by the log call in onUpgrade; onOpen logs under its own literal tag instead.
   */
  private static final String TAG = "DatabaseHelper";
  /**
   * Stays null until the first getInstance call, then keeps that helper for the life of the
   * process.
   */
  private static DatabaseHelper helper;

  /**
   * Synchronized on the class, so two threads calling at once cannot each build a helper. Only the
   * first call's arguments matter: a later call with a different name or version still gets the
   * original helper, e.g. first (c, "a.db", null, 9) then (c, "b.db", null, 10) both return the
   * helper for "a.db" at version 9.
   */
  public static synchronized DatabaseHelper getInstance(Context c, String name, SQLiteDatabase.CursorFactory factory, int version) {

    if (helper == null)
      helper = new DatabaseHelper(c, name, factory, version);
    
    return helper;

  }

  /**
   * Public, so code that calls it directly gets a helper separate from the one getInstance shares,
   * with its own connection to whatever file name it is given.
   */
  public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }

  /**
   * Runs after onCreate, onUpgrade or onDowngrade have finished, every time the helper opens a
   * connection, so these settings are applied on each open and not stored with the schema.
   */
  @Override
  public void onOpen(SQLiteDatabase db) {
    // Lets the base class do its own open handling before the connection is changed below.
    super.onOpen(db);
    // Every step sits in one try block, so a failure in an early step skips the later ones; for
    // example, if enabling write-ahead logging throws, the foreign key setting is never applied.
    try {
      // The check is on API level 16, so devices below it keep the default journal mode.
      if(Build.VERSION.SDK_INT >= 16)
        db.enableWriteAheadLogging();

      // Only a writable connection gets foreign key enforcement; a read-only one takes the else
      // branch instead.
      if (!db.isReadOnly()) {
        if(Build.VERSION.SDK_INT >= 16)
          db.setForeignKeyConstraintsEnabled(true);
        else
          db.execSQL("PRAGMA foreign_keys=ON");
      }else{
        db.execSQL("PRAGMA journal_mode = wal2");
      }
    }catch (Exception e){
      // Any exception from the steps above is logged and dropped, so the open still succeeds with
      // whatever settings were applied before the failure.
      Log.e("onOpen", e.getMessage());
    }
  }

  /**
   * SQLiteOpenHelper calls this once, for a file whose stored version is 0, inside a transaction;
   * a failing statement therefore rolls back the whole schema and the next open tries again from
   * an empty file. The schema built here must match what onUpgrade produces at the same version.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    // The order only matters for the two indexes at the end of this group, which need cliente and
    // articulo to exist first; no table refers to another through a constraint.
    createTable(db);
    createTableEstadoUser(db);
    createTableTipoUsuario(db);
    createTableUsuario(db);
    createTableArticulo(db);
    createTableTipoPago(db);
    createTableStatus(db);
    createTableSync(db);
    createTableProductoSeleccionado(db);
    createTablePedidos(db);
    createTableArtPedidos(db);
    createTableSolicitudAnulacion(db);
    createTableCambStatus(db);
    createTableConfig(db);
    createTableCorrelativo(db);
    createTableUbicacionTMP(db);
    createTableUbicacion(db);
    createTableEstadoComision(db);
    createTableComisiones(db);
    createTableMoneda(db);
    createTableEstadoGeneral(db);
    createTableTipoComision(db);
    createTableErrores(db);
    createTableParametros(db);
    createTableBanco(db);
    createTableFormaPago(db);

    // Invoices and payment records come after the bank and payment-method tables, but they store
    // those links as plain TEXT codes, so no order is enforced between them.
    createTableFacturaCliente(db);
    createTableRegitroPago(db);

    createTableLimiteCreditoCliente(db);
    createTableAsignacionTipoPagoClient(db);

    createTableIndicadores(db);
    createTableDatosIndicadores(db);
    createTableValorIndicadores(db);
    createTablePlanVisita(db);
    createTableUnidadVenta(db);
    createTableArticuloUnidad(db);
    // Must follow createTable and createTableArticulo, since CREATE INDEX fails on a table that
    // does not exist yet.
    createIndiceArticulo(db);
    createIndiceCliente(db);

    createTableTipoVisita(db);
    createTableTipoMotivoVisita(db);
    createTableRegistroVisita(db);
    createTableImgProduct(db);

    createTableTasaHD(db);
    createTableFichaTecnica(db);

    createTableTipoListaPrecio(db);
    createTablePrecioArticulo(db);

    createTableTipoNotificacion(db);
    createTableMensajeNotificacion(db);
    createTableUsuarioNotificacion(db);

    createTableTipoDocumento(db);
    createTableRecibos(db);
    createTableRecibosFacturas(db);

    createTableRetencionesRegPago(db);
    createTableRetencionesEmpresas(db);
    createTableRegRetenciones(db);

    // These two scratch tables lack the sync bookkeeping columns and differ from their permanent
    // counterparts, so rows cannot be copied across with a plain column-for-column INSERT ...
    // SELECT.
    createTableRegistroPagoTMP(db);
    createTableRegRetencionesTMP(db);

    createTableTipoRFotografica(db);
    createTableRegistroRFotografica(db);
    createTableIMGRFotografica(db);

    createTableTipoCFotografica(db);
    createTableRegistroCFotografica(db);
    createTableIMGCFotografica(db);

    createTableTMPIMGUpload(db);
    createTableIMGUpload(db);

    createTableClienteNuevo(db);

    createTablePresupuesto(db);
    createTableArtPresupuesto(db);

    createTablePedidoProductoSeleccionado(db);

    createTableAlmacen(db);
    createTableClienteAlmacen(db);
    createTableStockAlmacen(db);

    createTableItemFactura(db);
    createTableRegEvento(db);
  }

  /**
   * Creates the cliente table. idRemota is UNIQUE but nullable, and SQLite treats NULLs as
   * distinct under UNIQUE, so any number of rows without a remote id can coexist while two rows
   * with the same remote id cannot. Both flag columns start at 0 when an insert leaves them out.
   */
  private void createTable(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE cliente (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "descripcion TEXT, " +
        "rif TEXT, " +
        "direccion TEXT,"+
        "tel TEXT, " +
        "email TEXT, " +
        "cod_profit_user TEXT, " +
        "cod_lprecio TEXT, " +
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * Uses the same shape as the other lookup tables: an AUTOINCREMENT key, so a deleted _id is
   * never handed out again (SQLite tracks the highest one in sqlite_sequence), a description, and
   * the three bookkeeping columns.
   */
  private void createTableEstadoUser(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE estado_user (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "descripcion TEXT, " +
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableTipoUsuario(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tipo_user (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "nombre TEXT, " +
            "descripcion TEXT, " +
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * Unlike most tables, usuario requires both cod_profit and idRemota (NOT NULL), so an insert
   * that omits either fails instead of storing NULL; idRemota is also UNIQUE, so each remote user
   * maps to at most one row.
   */
  private void createTableUsuario(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE usuario (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "cod_t_user TEXT, " +
            "cedula TEXT, " +
            "nombre TEXT, " +
            "apellido TEXT, " +
            "email TEXT, " +
            "pass TEXT, " +
            "cod_profit TEXT NOT NULL, " +
            "tel TEXT, " +
            "estado TEXT, " +
            "login TEXT, " +
            "idRemota TEXT UNIQUE NOT NULL,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * Stock, price, alicuota and peso are TEXT columns, so SQLite compares and sorts them as
   * strings: "10" orders before "9". Numeric ordering or range filters on them need a CAST in the
   * query.
   */
  private void createTableArticulo(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE articulo (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "descripcion TEXT, " +
        "cod_unidad TEXT, " +
        "stock_a TEXT, " +
        "precio_v TEXT, " +
        "stock_p TEXT, " +
        "cod_unidad_venta TEXT, "+
        "alicuota TEXT, "+
        "peso TEXT, "+
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * descuento and estado are TEXT here too, so a discount such as "5.5" stays a string until the
   * reading code parses it.
   */
  private void createTableTipoPago(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tipo_pago (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "descripcion TEXT, " +
        "descuento TEXT, " +
        "estado TEXT, " +
        "cod_profit TEXT, " +
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  private void createTableStatus(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE estatus_pedido (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "nombre TEXT, " +
        "estatus TEXT, " +
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * Date and time are kept in separate TEXT columns, so ordering records by moment needs both
   * columns in the ORDER BY, with date first.
   */
  private void createTableSync(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE sincronizacion (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_dato_sync TEXT, " +
        "fecha TEXT, " +
        "hora TEXT, " +
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * cod_articulo is UNIQUE, so product_select holds at most one row per article; adding the same
   * article again fails under a plain insert and needs a replace or update to change the quantity
   * instead.
   */
  private void createTableProductoSeleccionado(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE product_select (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "nombre_product_s TEXT, " +
        "cod_articulo TEXT UNIQUE, " +
        "linea_product_s TEXT, " +
        "sublinea_product_s TEXT, " +
        "precio_p TEXT, " +
        "preciofull_p TEXT, " +
        "cantidad TEXT, " +
        "subtotal_product_s TEXT, " +
        "totalfull_product_s TEXT, "+
        "cod_unidad_venta TEXT, "+
        "idRemota TEXT UNIQUE, "+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0, "+
        "cod_pedido TEXT, "+
        "descuento TEXT, "+
        "observacion TEXT "+
        ")");
  }

  /**
   * codigo is required and unique, so each order row is found by its own code; cod_cliente,
   * cod_estatus and the other cod_ columns are free TEXT with no check that the referenced rows
   * exist.
   */
  private void createTablePedidos(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE pedido (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "codigo TEXT UNIQUE NOT NULL, " +
        "cod_cliente TEXT, " +
        "cod_usuario TEXT, " +
        "cod_estatus TEXT, "+
        "cod_tipo_pago TEXT, "+
        "fecha TEXT, "+
        "hora TEXT, "+
        "num_factura TEXT, "+
        "comentario TEXT, "+
        "total_pedido TEXT, "+
        "totalfull_pedido TEXT, "+
        "num_items TEXT, "+
        "num_pedido TEXT, "+
        "tasa_cambio TEXT, "+
        "cod_lprecio TEXT, "+
        "num_orden TEXT, "+
        "rif TEXT, "+
        "cod_moneda TEXT, "+
        "cod_almacen TEXT, "+
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * Order lines tie to their order only by the cod_pedido text, with no uniqueness, so one order
   * may list the same article on several lines.
   */
  private void createTableArtPedidos(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE articulo_pedido (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_articulo TEXT, "+
        "cod_pedido TEXT, "+
        "cantidad TEXT, "+
        "precio_p TEXT, "+
        "descuento TEXT, "+
        "preciofull_p TEXT, "+
        "cod_unidad_venta TEXT, "+
        "observacion TEXT, "+
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * cod_pedido is UNIQUE, so only one cancellation request can be stored per order; a second
   * insert for the same order is rejected.
   */
  private void createTableSolicitudAnulacion(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE s_anulacion (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "cod_pedido TEXT UNIQUE, " +
            "cod_usuario TEXT, " +
            "fecha TEXT, "+
            "hora TEXT, "+
            "observacion TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * cod_estatus and cod_usuario are declared INTEGER here while other tables declare such codes
   * TEXT; with INTEGER affinity a value like "12" is stored as the number 12, so comparing it
   * against a TEXT column needs care.
   */
  private void createTableCambStatus(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE cambio_estatus (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "cod_pedido TEXT, " +
            "cod_estatus INTEGER, " +
            "cod_usuario INTEGER, "+
            "fecha TEXT, "+
            "hora TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * configuracion has no _id column, so rows are addressed by rowid or id_config, and Android's
   * CursorAdapter, which needs a column named _id, cannot use a plain SELECT * from it.
   * active_sync_a is the one flag here that defaults to 1 and not 0.
   */
  private void createTableConfig(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE configuracion (" +
        "id_config TEXT, " +
        "protocolo TEXT, " +
        "direccionip_ext TEXT, " +
        "port_ext TEXT, " +
        "direccionip_loc TEXT, " +
        "port_loc TEXT, " +
        "nombre_bd TEXT, " +
        "select_sync INTEGER NOT NULL DEFAULT 0, " +
        "active_sync_a INTEGER NOT NULL DEFAULT 1, " +
        "cod_usuario INTEGER, "+
            "select_gps INTEGER NOT NULL DEFAULT 0, " +
            "select_comisiones INTEGER NOT NULL DEFAULT 0, "+
            "valor_tasa TEXT, "+
            "fecha_act_tasa TEXT, "+
            "hora_act_tasa TEXT, "+
            "dir_app TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0"+
        ")");
  }

  /**
   * valor is TEXT, so a counter read from it must be parsed before it can be incremented and
   * written back.
   */
  private void createTableCorrelativo(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE correlativo (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_usuario TEXT, " +
        "valor TEXT, " +
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * This scratch table has no key and no sync columns, so duplicate rows are allowed and nothing
   * marks them for upload.
   */
  private void createTableUbicacionTMP(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE ubicacion_tmp (" +
        "codigo TEXT, " +
        "latitud TEXT, " +
        "longitud TEXT, " +
        "fecha TEXT, " +
        "hora TEXT" +
        ")");
  }

  /**
   * cod_pedido is UNIQUE, so each order keeps a single location fix; another fix for the same
   * order needs an update or a replace.
   */
  private void createTableUbicacion(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE ubicacion (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_pedido TEXT UNIQUE, " +
        "latitud TEXT, " +
        "longitud TEXT, " +
        "fecha TEXT, " +
        "hora TEXT, " +
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  private void createTableEstadoComision(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE estado_comision (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "descripcion TEXT, " +
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * Amounts and rates are TEXT, and cod_moneda and cod_estado_com are plain codes matched against
   * moneda and estado_comision only by whatever the queries compare.
   */
  private void createTableComisiones(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE comisiones (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_pedido TEXT, " +
        "cod_usuario TEXT, " +
        "cod_tipo_comision TEXT,"+
        "valor_comision TEXT, "+
        "total_comision TEXT, "+
        "cod_moneda TEXT, "+
        "cod_estado_com TEXT, "+
        "fecha TEXT, "+
        "hora TEXT, "+
        "fecha_pagada TEXT, "+
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  private void createTableMoneda(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE moneda (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "nom_moneda TEXT, " +
            "s_moneda TEXT, " +
            "est_moneda TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableEstadoGeneral(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE estados_g (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "descripcion TEXT, " +
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  private void createTableTipoComision(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tipo_comision (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "descripcion TEXT, "+
            "simbolo TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * Each row records one error along with app version, device name and Android level, so a report
   * can be read without looking up the user's device elsewhere.
   */
  private void createTableErrores(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE errores (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_usuario TEXT, " +
        "vers_app TEXT, " +
        "nombre_telefono TEXT, " +
        "vers_android TEXT, "+
        "nivelapi_android TEXT, "+
        "descripcion TEXT, "+
        "info_extra TEXT, "+
        "fecha TEXT, "+
        "hora TEXT, "+
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * activosino defaults to 0, so a parameter inserted without it counts as switched off under any
   * check against 1.
   */
  private void createTableParametros(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE parametro (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "des_parametro TEXT, " +
        "activosino INTEGER NOT NULL DEFAULT 0, " +
        "valor TEXT, "+
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  private void createTableBanco(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE banco (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "des_banco TEXT, "+
        "estatus INTEGER NOT NULL DEFAULT 0, "+
        "cod_moneda TEXT, "+
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * sin_banco and sin_ref default to 0, so a payment method inserted without them is treated as
   * needing both a bank and a reference by any check on these flags.
   */
  private void createTableFormaPago(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE registro_metodo_pago (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "des_regtipopago TEXT, "+
        "estatus INTEGER NOT NULL DEFAULT 0, "+
        "sin_banco INTEGER NOT NULL DEFAULT 0, "+
        "sin_ref INTEGER NOT NULL DEFAULT 0, "+
        "cod_moneda TEXT, "+
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * pago_tmp defaults to 0 and is NOT NULL, so every invoice row has a definite value for it even
   * when the insert omits it.
   */
  private void createTableFacturaCliente(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE facturas_clientes (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_cliente TEXT, " +
        "num_factura TEXT, " +
        "fecha_vencimiento TEXT, "+
        "monto_siniva TEXT, "+
        "iva TEXT, "+
        "total TEXT, "+
        "cod_tipodoc TEXT, "+
        "cod_vendedor TEXT, "+
        "cod_moneda TEXT, "+
        "pend_reten TEXT, "+
            "pago_tmp INTEGER NOT NULL DEFAULT 0, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * Payments point to their receipt only through the num_recibo text; several payments may share
   * one receipt number.
   */
  private void createTableRegitroPago(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE registro_pago (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "num_recibo TEXT, " +
        "monto_pago TEXT, "+
        "fecha_pago TEXT, "+
        "cod_regtipopago TEXT, "+
        "cod_banco TEXT, "+
        "num_referencia TEXT, "+
        "observacion TEXT, "+
        "fecha_registro TEXT, "+
        "cod_moneda TEXT, "+
        "est_regpago TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * Credit limit and balance are TEXT, so comparing a balance to its limit needs both values cast
   * to numbers first, e.g. "900" > "1000" is true as strings.
   */
  private void createTableLimiteCreditoCliente(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE limite_credito (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_cliente TEXT, "+
        "limite_credito TEXT, "+
        "saldo_cliente TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  private void createTableAsignacionTipoPagoClient(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tpclient (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_cliente TEXT, "+
        "cod_tipo_pago TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  private void createTableIndicadores(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE indicadores (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "des_indicador TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * tipo_dato is free TEXT, so the meaning of valor in valor_dato_indicador_vend depends on the
   * value stored here for its cod_dato.
   */
  private void createTableDatosIndicadores(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE datos_indicador (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "des_dato TEXT, "+
        "tipo_dato TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * Each value is keyed by vendor, indicator and datum codes plus fecha, with no uniqueness over
   * them, so repeated inserts for the same day stack up as separate rows.
   */
  private void createTableValorIndicadores(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE valor_dato_indicador_vend (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_vendedor TEXT, "+
        "cod_indicador TEXT, "+
        "cod_dato TEXT, "+
        "valor TEXT, "+
        "fecha TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * dia_semana is TEXT, so matching it to a weekday depends on the exact string form the inserting
   * code uses.
   */
  private void createTablePlanVisita(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE plan_visita (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_cliente TEXT, "+
        "cod_vendedor TEXT, "+
        "dia_semana TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  private void createTableUnidadVenta(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE unidad_venta (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "des_unidad_venta TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  /**
   * num_unidad is TEXT, so the count of base units in a sales unit must be parsed before it can be
   * multiplied.
   */
  private void createTableArticuloUnidad(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE articulos_unidad (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_articulo TEXT, "+
        "cod_unidad_venta TEXT, "+
        "num_unidad TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
        ")");
  }

  private void createTableTipoVisita(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tipo_visita (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
        "des_tipo_visita TEXT, "+
        "estatus_tipo_vis TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableTipoMotivoVisita(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tipo_motivo (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
        "des_tipo_motivo TEXT, "+
        "cod_tipo_visita_mot TEXT, "+
        "estatus_tipo_mo TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * A visit stores both the motive code and the visit type code, along with its own coordinates
   * and the client's rif, so it can be read without joining back to cliente.
   */
  private void createTableRegistroVisita(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE registro_visita (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_cliente TEXT, "+
        "cod_tipo_motivo TEXT, "+
        "cod_tipo_visita_mot TEXT, "+
        "fecha_reg_visita TEXT, "+
        "hora TEXT, "+
        "latitud TEXT, "+
        "longitud TEXT, "+
        "observacion_visitas TEXT, "+
        "rif_cliente TEXT, "+
        "cod_usuario TEXT, "+
        "est_regvisita TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * img is TEXT, so the image is stored as a string, such as a path or an encoded payload; predet
   * is TEXT as well, so testing it means comparing strings.
   */
  private void createTableImgProduct(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE img_product (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_producto TEXT, "+
        "img TEXT, "+
        "fecha_actualizacion TEXT, "+
        "predet TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * Rate and expiry are TEXT, and there is no uniqueness on fecha_act, so several rates can exist
   * for the same day.
   */
  private void createTableTasaHD(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tasa_hd (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
            "valor_tasa TEXT, "+
            "fecha_act TEXT, "+
            "hora_act TEXT, "+
            "fecha_exp TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * The technical sheet ties to its article only by cod_articulo, without UNIQUE, so one article
   * may have more than one sheet row.
   */
  private void createTableFichaTecnica(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE f_tecnica (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_articulo TEXT, "+
        "marca TEXT, "+
        "referencia TEXT, "+
        "color TEXT, "+
        "presentacion TEXT, "+
        "modelo TEXT, "+
        "material TEXT, "+
        "empaque TEXT, "+
        "peso TEXT, "+
        "accesorios TEXT, "+
        "especificaciones TEXT, "+
        "aplicaciones TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableTipoListaPrecio(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tipo_lista_precio (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
            "cod_lprecio TEXT, "+
            "desc_lprecio TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * The price for a list and product is TEXT, and nothing stops two rows for the same
   * (cod_lprecio, cod_producto) pair.
   */
  private void createTablePrecioArticulo(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE precio_articulo (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "id_particulo TEXT, "+
            "cod_lprecio TEXT, "+
            "cod_producto TEXT, "+
            "precio TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableTipoNotificacion(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE notif_tipo (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "desc_notiftipo TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableMensajeNotificacion(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE notif_msj (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "tit_notifmsj TEXT, "+
        "desc_notifmsj TEXT, "+
        "cod_notiftipo TEXT, "+
        "cod_usuario_emisor TEXT, "+
        "fecha TEXT, "+
        "hora TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * est_notif and borrar_app have defaults but no NOT NULL, so an explicit NULL can still be
   * stored in them, unlike the bookkeeping flags.
   */
  private void createTableUsuarioNotificacion(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE notif_user (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_notifmsj TEXT, "+
        "cod_usuario TEXT, "+
        "est_notif INTEGER DEFAULT 0, "+
        "fecha_entrega TEXT, "+
        "fecha_visto TEXT, "+
        "borrar_app INTEGER DEFAULT 0, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableTipoDocumento(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tipo_documento (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "desc_tipodoc TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * The three numitem_ columns store item counts as TEXT next to the receipt, and nothing links
   * them to the rows in recibos_facturas, registro_pago or reg_retenciones.
   */
  private void createTableRecibos(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE reg_recibos (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "num_recibo TEXT, "+
        "cod_tipodoc TEXT, "+
        "cod_cliente TEXT, "+
        "cod_usuario TEXT, "+
        "fecha TEXT, "+
        "observ_regrecibo TEXT, "+
        "monto_recibo TEXT, "+
        "est_recibo TEXT, "+
        "numitem_fact TEXT, "+
        "numitem_pagos TEXT, "+
        "numitem_reten TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * Links receipts to invoices as a plain many-to-many table of numbers; the same pair can be
   * inserted twice.
   */
  private void createTableRecibosFacturas(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE recibos_facturas (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "num_recibo TEXT, "+
        "num_factura TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableRetencionesRegPago(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE retenciones (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "desc_retencion TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableRetencionesEmpresas(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE retencion_empresa (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_retencion TEXT, "+
        "porcentaje TEXT, "+
        "modificable TEXT, "+
        "est_retencion TEXT, "+
        "iva TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * A withholding row carries both num_factura and num_recibo, so it ties one invoice to the
   * receipt that applied it.
   */
  private void createTableRegRetenciones(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE reg_retenciones (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_retencion TEXT, "+
        "num_factura TEXT, "+
        "num_recibo TEXT, "+
        "valor_regretencion TEXT, "+
        "total_regretencion TEXT, "+
        "num_comprobante TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * Scratch copy of registro_pago that keeps cod_tipodoc, cod_usuario and cod_cliente directly on
   * each row but has no status column and none of the sync columns.
   */
  private void createTableRegistroPagoTMP(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE reg_pago_tmp (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "num_recibo TEXT, "+
            "monto_pago TEXT, "+
            "fecha_pago TEXT, "+
            "cod_regtipopago TEXT, "+
            "cod_banco TEXT, "+
            "num_referencia TEXT, "+
            "observacion TEXT, "+
            "fecha_registro TEXT, "+
            "cod_tipodoc TEXT, "+
            "cod_usuario TEXT, "+
            "cod_cliente TEXT, "+
            "cod_moneda TEXT" +
            ")");
  }

  /**
   * Scratch withholdings carry no num_recibo, since that column is only in reg_retenciones.
   */
  private void createTableRegRetencionesTMP(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE reg_retenciones_tmp (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_retencion TEXT, "+
        "num_factura TEXT, "+
        "valor_regretencion TEXT, "+
        "total_regretencion TEXT, "+
        "num_comprobante TEXT " +
            ")");
  }

  private void createTableTipoRFotografica(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tipo_rfoto (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "desc_tprfoto TEXT, "+
            "est_tprfoto TEXT, " +
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableRegistroRFotografica(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE reg_rfoto (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "cod_regrfoto TEXT, "+
            "cod_cliente TEXT, "+
            "cod_vendedor TEXT, "+
            "cod_tprfoto TEXT, "+
            "fecha_regrfoto TEXT, "+
            "hora_regrfoto TEXT, "+
            "latitud TEXT, "+
            "longitud TEXT, "+
            "obs_regrfoto TEXT, "+
            "est_regrfoto TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * img_rfoto has a cod_tpcfoto column, the same column name used by the tipo_cfoto tables.
   */
  private void createTableIMGRFotografica(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE img_rfoto (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "cod_regimg TEXT, "+
            "cod_tpcfoto TEXT, "+
            "nomb_img TEXT, "+
            "ruta_img TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableTipoCFotografica(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tipo_cfoto (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "desc_tpcfoto TEXT, "+
            "est_tpcfoto TEXT, " +
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableRegistroCFotografica(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE reg_cfoto (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "cod_regcfoto TEXT, "+
            "cod_cliente TEXT, "+
            "cod_vendedor TEXT, "+
            "cod_tpcfoto TEXT, "+
            "fecha_regcfoto TEXT, "+
            "hora_regcfoto TEXT, "+
            "latitud TEXT, "+
            "longitud TEXT, "+
            "obs_regcfoto TEXT, "+
            "est_regcfoto TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableIMGCFotografica(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE img_cfoto (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "cod_regimg TEXT, "+
            "cod_tpcfoto TEXT, "+
            "nomb_img TEXT, "+
            "ruta_img TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * A scratch image queue with no sync columns, holding name, type code and data as TEXT.
   */
  private void createTableTMPIMGUpload(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE tmp_imgupload (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "nomb_img TEXT, "+
            "cod_tpcfoto TEXT, "+
            "data_img TEXT"+
            ")");
  }

  /**
   * tablaname is NOT NULL, so each queued image must state the table it belongs to; an insert
   * without it fails.
   */
  private void createTableIMGUpload(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE imgupload (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "tablaname TEXT NOT NULL," +
            "cod_regimg TEXT, "+
            "cod_tpcfoto TEXT, "+
            "nomb_img TEXT, "+
            "data_img TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * ncliente uses its own column names (rifcliente, nomcliente and so on) instead of cliente's, so
   * moving a new client into cliente needs an explicit column mapping.
   */
  private void createTableClienteNuevo(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE ncliente (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "rifcliente TEXT, "+
        "nomcliente TEXT, "+
        "dircliente TEXT,"+
        "telcliente TEXT, "+
        "cod_usuario TEXT, "+
            "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * cod_ppto is required and unique, so each quote row is identified by its own code; its lines in
   * art_presupuesto link back through that same text.
   */
  private void createTablePresupuesto(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE presupuesto (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_ppto TEXT UNIQUE NOT NULL, " +
        "cod_usuario TEXT, " +
        "cod_estppto TEXT, "+
        "cod_tipo_pago TEXT, "+
        "fecha TEXT, "+
        "hora TEXT, "+
        "observ_ppto TEXT, "+
        "total_pedido TEXT, "+
        "totalfull_pedido TEXT, "+
        "num_items TEXT, "+
        "motivo_anul TEXT, "+
            "tasa_cambio TEXT, "+
            "cod_lprecio TEXT, "+
            "cod_moneda TEXT, "+
            "rif TEXT, "+
            "cod_almacen TEXT, "+
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * cant_aprob stores an approved quantity beside the requested cantidad, both as TEXT.
   */
  private void createTableArtPresupuesto(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE art_presupuesto (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "cod_articulo TEXT, "+
        "cod_ppto TEXT, "+
        "cantidad TEXT, "+
        "precio_p TEXT, "+
        "descuento TEXT, "+
        "preciofull_p TEXT, "+
        "cant_aprob TEXT, "+
        "cod_unidad_venta TEXT, "+
        "observ_artppto TEXT, "+
        "idRemota TEXT UNIQUE,"+
        "estado_sync INTEGER NOT NULL DEFAULT 0,"+
        "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * Shares product_select's columns and the UNIQUE cod_articulo rule, so this table also holds at
   * most one row per article.
   */
  private void createTablePedidoProductoSeleccionado(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE pedido_product_select (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "nombre_product_s TEXT, " +
            "cod_articulo TEXT UNIQUE, " +
            "linea_product_s TEXT, " +
            "sublinea_product_s TEXT, " +
            "precio_p TEXT, " +
            "preciofull_p TEXT, " +
            "cantidad TEXT, " +
            "subtotal_product_s TEXT, " +
            "totalfull_product_s TEXT, "+
            "cod_unidad_venta TEXT, "+
            "idRemota TEXT UNIQUE, "+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0, "+
            "cod_pedido TEXT, "+
            "descuento TEXT, "+
            "observacion TEXT "+
            ")");
  }

  private void createTableAlmacen(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE almacen (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "desc_almacen TEXT, "+
            "est_almacen TEXT, " +
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * predet is TEXT, so selecting a client's default warehouse depends on the exact string the
   * inserting code writes.
   */
  private void createTableClienteAlmacen(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE almacen_cliente (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "cod_cliente TEXT, "+
            "cod_almacen TEXT, "+
            "predet TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * Stock per warehouse and article is TEXT with no uniqueness on the pair, so a resync that
   * inserts without clearing leaves duplicate stock rows.
   */
  private void createTableStockAlmacen(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE almacen_stock (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "cod_almacen TEXT, "+
            "cod_articulo TEXT, "+
            "stock TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  private void createTableItemFactura(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE item_factura (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "cod_articulo TEXT, "+
            "num_factura TEXT, "+
            "cantidad TEXT, "+
            "precio_p TEXT, "+
            "cod_unidad_venta TEXT, "+
            "observacion TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * Each event row records module, status, user, device and app version along with a modif text,
   * so an event can be read without joins.
   */
  private void createTableRegEvento(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE reg_evento (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "cod_registro TEXT, "+
            "cod_modulo TEXT, "+
            "cod_estatus TEXT, "+
            "cod_usuario TEXT, "+
            "fecha TEXT, "+
            "hora TEXT, "+
            "observ TEXT, "+
            "dispositivo TEXT, "+
            "modif TEXT, "+
            "vers_app TEXT, "+
            "idRemota TEXT UNIQUE,"+
            "estado_sync INTEGER NOT NULL DEFAULT 0,"+
            "pendiente_insercion INTEGER NOT NULL DEFAULT 0" +
            ")");
  }

  /**
   * Speeds up filtering and ordering articles by descripcion; as a TEXT column it uses SQLite's
   * default BINARY collation, so the index serves case-sensitive comparisons.
   */
  private void createIndiceArticulo(SQLiteDatabase db) {
    db.execSQL("CREATE INDEX index_articulo_descripcion ON articulo"
      + " ( descripcion ASC )");
  }

  /**
   * No direction is written, so SQLite uses ascending order, the same as the articulo index.
   */
  private void createIndiceCliente(SQLiteDatabase db) {
    db.execSQL("CREATE INDEX index_cliente_descripcion ON cliente"
        + " ( descripcion )");
  }

  /**
   * Silences the warning for the intended fall-through between cases, since the cases have no
   * break until case 9.
   */
  @SuppressWarnings("fallthrough")
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Only SQLiteException is caught; the IllegalStateException from default and any other
    // exception type leave this method.
    try {
    // The switch is on oldVersion alone, and every path ends at case 9. For example, oldVersion 5
    // runs cases 5, 6, 7, 8 and 9: pedido rebuilt, the line-item tables and articulo rebuilt,
    // reg_evento created, presupuesto rebuilt, then reg_evento dropped and created again.
    switch (oldVersion) {
    // Starting from 1, the five tables made here are followed by every step of cases 2 to 9.
    case 1:
      createTableParametros(db);
      createTableBanco(db);
      createTableFormaPago(db);
      createTableFacturaCliente(db);
      createTableRegitroPago(db);
    // Starting from 1 or 2, the steps from here through case 9 run.
    case 2:
      createTableLimiteCreditoCliente(db);
      createTableAsignacionTipoPagoClient(db);

      createTableIndicadores(db);
      createTableDatosIndicadores(db);
      createTableValorIndicadores(db);
      createTablePlanVisita(db);

      // Drop-then-create gives registro_pago the current column list but discards all its rows, so
      // unsent payments are lost at this step.
      db.execSQL("drop table registro_pago");
      createTableRegitroPago(db);

      createTableUnidadVenta(db);
      createTableArticuloUnidad(db);

      // From oldVersion 2 this rebuild is followed straight away by the one in case 3, so articulo
      // ends up empty and with the current columns either way.
      db.execSQL("drop table articulo");
      createTableArticulo(db);
    case 3:
      db.execSQL("drop table articulo");
      createTableArticulo(db);
    case 4:
      // Every DROP TABLE in this method discards the table's rows; orders held on the device are
      // cleared by this step and again in case 5.
      db.execSQL("drop table pedido");
      createTablePedidos(db);
      createTableTipoVisita(db);
      createTableTipoMotivoVisita(db);
      createTableRegistroVisita(db);
    case 5:
      db.execSQL("drop table pedido");
      createTablePedidos(db);
    case 6:
      // All six drops run before any of the creates, so no create here meets a table that is still
      // present.
      db.execSQL("drop table product_select");
      db.execSQL("drop table articulo_pedido");
      db.execSQL("drop table art_presupuesto");
      db.execSQL("drop table pedido_product_select");
      db.execSQL("drop table item_factura");
      db.execSQL("drop table articulo");
      createTableProductoSeleccionado(db);
      createTableArtPedidos(db);
      createTableArtPresupuesto(db);
      createTablePedidoProductoSeleccionado(db);
      createTableItemFactura(db);
      createTableArticulo(db);
    // From here down, each case applies its own step and then falls through to the later ones.
    case 7:
      // Coming from 7, reg_evento is made here and then dropped and made again in case 9; the end
      // state is one empty table with the current columns.
      createTableRegEvento(db);
    case 8:
      // Presupuesto is rebuilt from scratch; its lines in art_presupuesto are kept at this step,
      // so they can point to quote codes that no longer exist.
      db.execSQL("drop table presupuesto");
      createTablePresupuesto(db);
    case 9:
      db.execSQL("drop table reg_evento");
      createTableRegEvento(db);
      // Stops here so the default error is thrown only for versions with no case.
      break;

    default:
      // Reached for oldVersion 10 or more, or any other value without a case. Because this is not
      // a SQLiteException, it skips the catch below and leaves the method.
      throw new IllegalStateException(
          "onUpgrade() with unknown oldVersion " + oldVersion);
    }
    } catch (SQLiteException e) {
      // Logs and swallows the error, so the migration stops at the failing statement. Since
      // SQLiteOpenHelper calls onUpgrade inside a transaction and records newVersion when it
      // returns normally, the steps already done are committed and the file is marked as upgraded.
      Log.e(TAG, "Error al actualizar BD: " + e.getMessage());
    }
  }

  /**
   * Replaces the base behaviour, which throws, so opening a file that was saved with a higher
   * version than this helper asks for does not fail; no table is touched, and this method only
   * calls setVersion with oldVersion.
   */
  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.setVersion(oldVersion);
  }
  
}
