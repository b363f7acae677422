/*
 * Exposes the tables of the SQLite database fuerzam.db through Android's ContentProvider
 * interface, so callers read and write rows by URI instead of SQL. The shared uriMatcher turns
 * each URI into an integer code. query, getType, insert, delete and update each switch on that
 * code to pick a table and, for single-row codes, build a row filter from the URI. Writes report
 * changes through sendNotification, which notifies the ContentResolver at once or, while
 * applyBatch runs, queues the URI and sends it after the batch's transaction is marked successful.
 * onCreate must run first to set up the helper and resolver.
 */
package com.garvinor.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves every table. Each switch compares against the private constants at the end
 * of the class, where an odd value names a whole table and the next even value names one row of
 * it. Failures inside query, insert, delete and update are caught and logged, so callers see a
 * null or 0 result instead of an exception. applyBatch rethrows, and getType throws for codes it
 * does not list.
 */
public class ProviderDeGastos extends ContentProvider {
    /**
     * Every method uses this to turn a URI into one of the codes below. It is public, static and
     * not final, so it must be filled with those codes before the first call. A URI it does not
     * know gets UriMatcher.NO_MATCH (-1), which no constant uses, so that URI lands in each
     * method's default branch.
     */
    public static UriMatcher uriMatcher;
    /**
     * Message of the UnsupportedOperationException that insert throws for any code it has no table
     * for, including every single-row code. insert catches that exception itself, so callers only
     * ever see a null result.
     */
    public static final String URI_NO_SOPORTADA="Uri no soportada";
    /**
     * Schema version handed to DatabaseHelper.getInstance together with the file name. This class
     * does nothing else with the number; what a change of it does to an existing database is
     * decided by the helper.
     */
    public static final int DATABASE_VERSION = 10;
    /**
     * File name of the database opened through DatabaseHelper. Every table name in the switches
     * below refers to a table inside this one file.
     */
    public static final String DATABASE_NAME="fuerzam.db";
    /**
     * Log tag for the debug and info messages written by the batch, query, insert, delete and
     * update paths and by sendNotification.
     */
    private static final String TAG = "ProviderDeGastos";
    /**
     * Set once in onCreate. query uses it for a readable database; insert, delete, update and
     * applyBatch use it for a writable one.
     */
    private DatabaseHelper databaseHelper;
    /**
     * ContentResolver cached in onCreate. Every notifyChange call goes to it, and query registers
     * each returned cursor with it, so observers of a URI hear about writes to that URI.
     */
    private ContentResolver resolver;
    /**
     * True only while applyBatch runs its operations; sendNotification reads it to choose between
     * notifying at once and queueing the URI. applyBatch clears it after the loop and again in its
     * finally block, so an exception from an operation does not leave the provider in queueing
     * mode.
     */
    private boolean applyingBatch = false;
    /**
     * Distinct URIs changed while a batch was running. The first sendNotification call made while
     * applyingBatch is true creates the list. It stays null until then, which applyBatch checks
     * before iterating. Both users synchronize on the list object itself.
     */
    private List<Uri> delayedNotifications;



    /**
     * The platform calls this before any other method. It only wires up the helper and the
     * resolver and requests no database; the first getReadableDatabase or getWritableDatabase call
     * in a data method is where one is obtained.
     */
    @Override
    public boolean onCreate() {
        // Passes the provider's context, the file name, null and the schema version. The returned
        // helper is kept for the provider's whole lifetime and shared by reads, writes and
        // batches.
        databaseHelper = DatabaseHelper.getInstance(getContext(), DATABASE_NAME, null, DATABASE_VERSION);
        // Cached so that notifications and cursor registrations all go through the resolver of the
        // provider's own context rather than looking it up on each call.
        resolver = getContext().getContentResolver();
        // Returning true tells the platform the provider loaded. Nothing here can fail on the
        // database, so a database problem first shows up later, as a logged error with a null or 0
        // result in a data method or as an exception from applyBatch.
        return true;
    }

    /**
     * Runs every operation of the list inside one SQLite transaction, so the batch applies as a
     * whole or not at all. Each ContentProviderOperation.apply calls back into this provider's
     * insert, update or delete and is given the results gathered so far, so an operation can use
     * the id returned by an earlier one through a back-reference. While the loop runs,
     * sendNotification only records URIs. Once the transaction is marked successful the recorded
     * URIs are notified, and the finally block ends the transaction.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {

        // Initial value only so the variable is definitely assigned. Any path that reaches the
        // return has replaced it with the array built inside the try, because every exception in
        // the try is rethrown.
        ContentProviderResult[] result = new ContentProviderResult[0];
        // Obtained before beginTransaction and outside the try, so a failure to open the database
        // propagates at once without an unmatched endTransaction. The insert, update and delete
        // calls made by the operations fetch their database from the same helper. When the helper
        // hands back this same object, their statements run inside the transaction begun next.
        SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
        // The transaction stays open until endTransaction in the finally block. It commits only if
        // setTransactionSuccessful ran first; otherwise everything the operations wrote is rolled
        // back.
        db.beginTransaction();
        try {
            // Set before the first operation, so each insert, update or delete triggered by the
            // batch queues its URI. Observers are not told about rows that a later failing
            // operation could still roll back.
            this.applyingBatch = true;
            // An empty list still begins and commits a transaction and returns an empty result
            // array.
            final int numOperations = operations.size();
            // Sized to the operation count because apply fills slot i and later operations may
            // read any earlier slot as a back-reference. With three operations the slots are 0, 1
            // and 2, and the third may refer to either earlier one.
            result = new ContentProviderResult[numOperations];
            for (int i = 0; i < numOperations; i++) {
                // Operations run strictly in list order, so a back-reference may only point to a
                // lower index. ContentProviderOperation.apply turns a null insert result, or a
                // count that differs from an expected count, into an
                // OperationApplicationException. insert, update and delete here report failures as
                // null or 0, so that exception is how a failed write aborts the batch and reaches
                // the catch blocks below.
                result[i] = operations.get(i).apply(this, result, i);
            }
            // Reached only when every operation returned without throwing. It marks the
            // transaction for commit; the commit itself happens in endTransaction in the finally
            // block.
            db.setTransactionSuccessful();

            // Cleared before the queue is drained, so any sendNotification that runs from here on
            // notifies immediately instead of adding to the list being read.
            this.applyingBatch = false;
            // The list is null when no write has ever notified while a batch was running. There is
            // then nothing to send, and only a debug line is logged.
            if (this.delayedNotifications == null) {
                Log.d(TAG, "Se obvia synchronized delayedNotificatios = " + this.delayedNotifications);
            } else {
                // Holds the list's lock while iterating. sendNotification adds under the same
                // lock, so a concurrent call cannot change the list mid-iteration.
                synchronized (this.delayedNotifications) {
                    for (Uri uri : this.delayedNotifications) {
                        // notifyChange with a null observer and syncToNetwork false informs every
                        // registered observer of the URI, including cursors returned by query, and
                        // requests no network sync.
                        this.resolver.notifyChange(uri, null, false);
                    }
                }
            }

        } catch (SQLiteException e) {e.printStackTrace(); throw e;
        } catch (Exception e) {e.printStackTrace(); throw e;
        } finally {
            // Repeated in the finally block so the flag is also cleared when an operation throws.
            // Without this, a failed batch would leave later single writes queueing their
            // notifications instead of sending them.
            this.applyingBatch = false;
            // Ends the transaction on every path. It commits when setTransactionSuccessful was
            // reached and rolls back when an operation threw, after which the exception rethrown
            // above propagates to the caller.
            db.endTransaction();
        }
        // One result per operation in list order, such as an inserted row URI or an affected-row
        // count, matching what apply produced for each slot.
        return result;
    }

    /**
     * Picks the table from the URI code. Collection codes pass the caller's projection, selection,
     * arguments and ordering straight to SQLiteDatabase.query; single-row codes replace the
     * selection with _id equal to the number at the end of the URI. The cursor is registered on
     * the requested URI, so writes that notify it mark the cursor changed. Any failure, including
     * an unknown URI, is logged and yields null rather than an exception.
     */
    @Override
    public Cursor query(Uri uri, String[] columns, String where, String[] whereArgs, String orderBy) {
        // Stays null when the switch or the query throws. That null is what the caller gets back,
        // so callers must check for it before reading.
        Cursor cursor = null;

        // Matched before the try. An unmatched URI gets UriMatcher.NO_MATCH and reaches the
        // default branch, whose exception is caught by the last handler.
        int uriType = uriMatcher.match(uri);
        try {
            // A readable database is enough for the SELECT statements below. It comes from the
            // same helper the write paths use, so reads see rows committed by them.
            SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
            // Si es una consulta a un ID concreto construimos el WHERE
            switch (uriType) {
                // groupBy and having are null in every case of this switch, so no aggregation can
                // be requested through this provider. A null columns array selects every column of
                // cliente, and a null orderBy leaves row order to SQLite.
                case CLIENTE1_ALL_ROWS:
                    cursor = db.query("cliente",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // ContentUris.parseId reads the last path segment as a long, so a URI ending in 42
                // becomes _id = 42. The caller's where is dropped but whereArgs is still bound, so
                // it must be null or empty, because the built selection has no placeholders. A
                // non-numeric last segment makes parseId throw NumberFormatException, which the
                // last handler turns into a null cursor.
                case CLIENTE2_ONE_ROWS:
                    cursor = db.query("cliente",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // estado_user and every later table repeat the two shapes used for cliente, and
                // only the table name differs between cases. A new table therefore needs a
                // collection case and a single-row case here, plus matching cases in getType,
                // insert, delete and update.
                case ESTADOSUER7_ALL_ROWS:
                    cursor = db.query("estado_user",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // The _id filter differs from delete and update, which find one estado_user row by
                // the idRemota text taken from the URI. The same URI can address different rows
                // for reading and for writing when a row's _id and idRemota differ.
                case ESTADOSUER8_ONE_ROW:
                    cursor = db.query("estado_user",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // tipo_user collection reads hand the caller's arguments to SQLite untouched. With
                // where "x = ?" and whereArgs {"3"}, the SELECT on tipo_user is restricted to x =
                // 3; a null where returns every row. getType reports a dir type for this code, and
                // insert returns new rows under CONTENT_URI_TIPOUSER.
                case TIPOUSER9_ALL_ROWS:
                    cursor = db.query("tipo_user",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // A tipo_user URI ending in 0 gives the selection _id = 0. When no row has that
                // _id the result is an empty cursor, not null, because only an exception leaves
                // the cursor variable null.
                case TIPOUSER10_ONE_ROW:
                    cursor = db.query("tipo_user",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // USER11_ALL_ROWS and USER12_ONE_ROW address the usuario table in every method.
                // The insert path returns each new usuario row appended to CONTENT_URI_USUARIO.
                case USER11_ALL_ROWS:
                    cursor = db.query("usuario",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // parseId reads the last path segment, while update reads the second. For a
                // two-segment row path these are the same segment, but for a longer path a read
                // and an update of the same URI use different values.
                case USER12_ONE_ROW:
                    cursor = db.query("usuario",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // A projection such as {"_id", "x"} limits the articulo cursor to those columns.
                // Column names are not checked here, so a name SQLite does not know makes the
                // query throw; the exception is caught and the caller receives null.
                case ARTICULO13_ALL_ROWS:
                    cursor = db.query("articulo",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // orderBy is forwarded even for a single articulo row. It has no effect when _id
                // identifies at most one row.
                case ARTICULO14_ONE_ROW:
                    cursor = db.query("articulo",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // tipo_pago reads follow the cliente pattern. Rows inserted through this provider
                // come back under CONTENT_URI_TIPOPAGO with the new id appended.
                case TIPOPAGO15_ALL_ROWS:
                    cursor = db.query("tipo_pago",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TIPOPAGO16_ONE_ROW:
                    cursor = db.query("tipo_pago",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // estatus_pedido is read through the ESTATUS_PEDIDO17 and 18 pair. insert returns
                // its rows under CONTENT_URI_STATUS, and single-row delete and update match
                // idRemota.
                case ESTATUS_PEDIDO17_ALL_ROWS:
                    cursor = db.query("estatus_pedido",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ESTATUS_PEDIDO18_ONE_ROW:
                    cursor = db.query("estatus_pedido",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // A single pedido row is found by _id here, by idRemota in delete and by codigo in
                // update. A row URI for pedido therefore compares against a different column
                // depending on the method it is sent to.
                case PEDIDO19_ALL_ROWS:
                    cursor = db.query("pedido",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case PEDIDO20_ONE_ROW:
                    cursor = db.query("pedido",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // articulo_pedido uses the ARTICULO_PEDIDO21 and 22 pair. getType gives it
                // separate dir and item types, and insert returns CONTENT_URI_ARTPEDIDO with the
                // new row id.
                case ARTICULO_PEDIDO21_ALL_ROWS:
                    cursor = db.query("articulo_pedido",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ARTICULO_PEDIDO22_ONE_ROW:
                    cursor = db.query("articulo_pedido",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // The SOLICITUD_DE_ANULACION pair addresses the s_anulacion table here and in
                // getType, insert, delete and update alike.
                case SOLICITUD_DE_ANULACION23_ALL_ROWS:
                    cursor = db.query("s_anulacion",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case SOLICITUD_DE_ANULACION24_ONE_ROW:
                    cursor = db.query("s_anulacion",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // cambio_estatus is reached only through CAMBIO_DE_ESTATUS25 and 26. The later
                // code CAMBIO_DE_ESTATUS28_ONE_ROW belongs to another table.
                case CAMBIO_DE_ESTATUS25_ALL_ROWS:
                    cursor = db.query("cambio_estatus",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case CAMBIO_DE_ESTATUS26_ONE_ROW:
                    cursor = db.query("cambio_estatus",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // UBICACION27_ALL_ROWS reads the ubicacion table; its single-row partner is the
                // code handled in the next case.
                case UBICACION27_ALL_ROWS:
                    cursor = db.query("ubicacion",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // CAMBIO_DE_ESTATUS28_ONE_ROW selects from ubicacion, not cambio_estatus, and
                // delete, update and getType map it the same way. It is the single-row code paired
                // with UBICACION27_ALL_ROWS.
                case CAMBIO_DE_ESTATUS28_ONE_ROW:
                    cursor = db.query("ubicacion",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // estado_comision and comisiones use the consecutive pairs 29/30 and 31/32. Their
                // queries are identical apart from the table name.
                case ESTADO_COMISION29_ALL_ROWS:
                    cursor = db.query("estado_comision",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ESTADO_COMISION30_ONE_ROW:
                    cursor = db.query("estado_comision",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case COMISIONES31_ALL_ROWS:
                    cursor = db.query("comisiones",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case COMISIONES32_ONE_ROW:
                    cursor = db.query("comisiones",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // ESTADOS_G33 and 34 read estados_g; insert returns new rows under
                // CONTENT_URI_ESTADO_GRAL.
                case ESTADOS_G33_ALL_ROWS:
                    cursor = db.query("estados_g",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ESTADOS_G34_ONE_ROW:
                    cursor = db.query("estados_g",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // As for every table here, the caller's where for moneda may hold its own ?
                // placeholders, bound from whereArgs in order. {"a","b"} fills the first and
                // second ? respectively, and a count mismatch makes SQLite reject the statement.
                case MONEDAS35_ALL_ROWS:
                    cursor = db.query("moneda",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case MONEDAS36_ONE_ROW:
                    cursor = db.query("moneda",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // TIPOCOMISION37 and 38 read tipo_comision; insert returns new rows under
                // CONTENT_URI_TIPO_COMISIONES.
                case TIPOCOMISION37_ALL_ROWS:
                    cursor = db.query("tipo_comision",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TIPOCOMISION38_ONE_ROW:
                    cursor = db.query("tipo_comision",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // errores is read like any other table. The provider never writes to it on its
                // own; its catch blocks only log.
                case ERRORES39_ALL_ROWS:
                    cursor = db.query("errores",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ERRORES40_ONE_ROW:
                    cursor = db.query("errores",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // A single parametro row is read by _id, but delete and update of a single
                // parametro row match idRemota instead.
                case PARAMETRO41_ALL_ROWS:
                    cursor = db.query("parametro",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case PARAMETRO42_ONE_ROW:
                    cursor = db.query("parametro",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // banco can be queried through either code. getType lists only BANCO44_ONE_ROW, so
                // getType on the banco collection URI throws even though this query succeeds.
                case BANCO43_ALL_ROWS:
                    cursor = db.query("banco",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case BANCO44_ONE_ROW:
                    cursor = db.query("banco",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // FORMAPAGO45 and 46 read the registro_metodo_pago table; insert answers with
                // CONTENT_URI_FORMAPAGO plus the row id.
                case FORMAPAGO45_ALL_ROWS:
                    cursor = db.query("registro_metodo_pago",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case FORMAPAGO46_ONE_ROW:
                    cursor = db.query("registro_metodo_pago",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // FACTURACLIENTE47 and 48 read facturas_clientes. As with banco, getType has only
                // the single-row entry for this table.
                case FACTURACLIENTE47_ALL_ROWS:
                    cursor = db.query("facturas_clientes",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case FACTURACLIENTE48_ONE_ROW:
                    cursor = db.query("facturas_clientes",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // REGISTROPAGO49 and 50 read registro_pago. The separate table reg_pago_tmp is
                // addressed further down through the REG_PAGO_TMP pair.
                case REGISTROPAGO49_ALL_ROWS:
                    cursor = db.query("registro_pago",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REGISTROPAGO50_ONE_ROW:
                    cursor = db.query("registro_pago",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // LIMITECREDITO51 and 52 read limite_credito, whose inserted rows come back under
                // CONTENT_URI_LIMITECREDITO.
                case LIMITECREDITO51_ALL_ROWS:
                    cursor = db.query("limite_credito",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case LIMITECREDITO52_ONE_ROW:
                    cursor = db.query("limite_credito",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // TIPOPAGOCLIENT53 and 54 read the tpclient table; insert returns
                // CONTENT_URI_TIPOPAGO_CLIENT with the id appended.
                case TIPOPAGOCLIENT53_ALL_ROWS:
                    cursor = db.query("tpclient",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TIPOPAGOCLIENT54_ONE_ROW:
                    cursor = db.query("tpclient",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // indicadores, datos_indicador and valor_dato_indicador_vend follow as three
                // consecutive pairs, 55 to 60, with the same two query shapes.
                case INDICADORES55_ALL_ROWS:
                    cursor = db.query("indicadores",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case INDICADORES56_ONE_ROW:
                    cursor = db.query("indicadores",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case DATOSINDICADORES57_ALL_ROWS:
                    cursor = db.query("datos_indicador",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case DATOSINDICADORES58_ONE_ROW:
                    cursor = db.query("datos_indicador",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // VALORINDICADOR59 and 60 read valor_dato_indicador_vend; insert returns its rows
                // under CONTENT_URI_VALOR_INDICADORES.
                case VALORINDICADOR59_ALL_ROWS:
                    cursor = db.query("valor_dato_indicador_vend",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case VALORINDICADOR60_ONE_ROW:
                    cursor = db.query("valor_dato_indicador_vend",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;


                // An orderBy such as "x DESC" goes into the ORDER BY clause of the plan_visita
                // SELECT exactly as given.
                case PLANVISITA61_ALL_ROWS:
                    cursor = db.query("plan_visita",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case PLANVISITA62_ONE_ROW:
                    cursor = db.query("plan_visita",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case UNIDAD_VENTA63_ALL_ROWS:
                    cursor = db.query("unidad_venta",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case UNIDAD_VENTA64_ONE_ROW:
                    cursor = db.query("unidad_venta",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // ARTICULOUNIDAD65 and 66 read articulos_unidad; insert returns
                // CONTENT_URI_ARTICULO_UNIDAD plus the row id.
                case ARTICULOUNIDAD65_ALL_ROWS:
                    cursor = db.query("articulos_unidad",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ARTICULOUNIDAD66_ONE_ROW:
                    cursor = db.query("articulos_unidad",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // TIPOVISITA67/68 and TIPOMOTIVO69/70 read tipo_visita and tipo_motivo. insert
                // returns tipo_motivo rows under CONTENT_URI_TIPO_MOTIVO_VISITA.
                case TIPOVISITA67_ALL_ROWS:
                    cursor = db.query("tipo_visita",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TIPOVISITA68_ONE_ROW:
                    cursor = db.query("tipo_visita",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TIPOMOTIVO69_ALL_ROWS:
                    cursor = db.query("tipo_motivo",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TIPOMOTIVO70_ONE_ROW:
                    cursor = db.query("tipo_motivo",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // REGISTROVISITA71 and 72 read registro_visita. getType lists only the single-row
                // code for this table.
                case REGISTROVISITA71_ALL_ROWS:
                    cursor = db.query("registro_visita",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REGISTROVISITA72_ONE_ROW:
                    cursor = db.query("registro_visita",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // IMG_PRODUCT73 and 74 read img_product. The collection code has no getType entry,
                // so only the single-row URI reports a MIME type.
                case IMG_PRODUCT73_ALL_ROWS:
                    cursor = db.query("img_product",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case IMG_PRODUCT74_ONE_ROW:
                    cursor = db.query("img_product",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // seccion para Tasa HD:
                case TASA_HD75_ALL_ROWS:
                    // TASA_HD75 and 76 read tasa_hd; insert returns new rows under
                    // CONTENT_URI_TASA_HD.
                    cursor = db.query("tasa_hd",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TASA_HD76_ONE_ROW:
                    cursor = db.query("tasa_hd",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // seccion para Ftecnica:
                case FTECNICA77_ALL_ROWS:
                    // FTECNICA77 and 78 read f_tecnica; insert returns new rows under
                    // CONTENT_URI_FICHA_TECNICA.
                    cursor = db.query("f_tecnica",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case FTECNICA78_ONE_ROW:
                    cursor = db.query("f_tecnica",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // seccion para Retenciones:
                case RETENCIONES79_ALL_ROWS:
                    // getType reports the item type for both retenciones codes, so a caller cannot
                    // use the MIME type to tell this collection read from the single-row read
                    // below.
                    cursor = db.query("retenciones",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case RETENCIONES80_ONE_ROW:
                    cursor = db.query("retenciones",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // seccion para Retenciones Empresas:
                case RETENCION_EMPRESA81_ALL_ROWS:
                    cursor = db.query("retencion_empresa",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case RETENCION_EMPRESA82_ONE_ROW:
                    cursor = db.query("retencion_empresa",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // Tabla para Registro de Retenciones
                case REG_RETENCIONES83_ALL_ROWS:
                    // reg_retenciones holds rows distinct from retenciones and retencion_empresa
                    // above, each reached through its own pair of codes.
                    cursor = db.query("reg_retenciones",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REG_RETENCIONES84_ONE_ROW:
                    cursor = db.query("reg_retenciones",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // REG_PAGO_TMP85/86 and REG_RETENCIONES_TMP87/88 read reg_pago_tmp and
                // reg_retenciones_tmp. Their own code pairs keep them apart from registro_pago and
                // reg_retenciones.
                case REG_PAGO_TMP85_ALL_ROWS:
                    cursor = db.query("reg_pago_tmp",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REG_PAGO_TMP86_ONE_ROW:
                    cursor = db.query("reg_pago_tmp",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REG_RETENCIONES_TMP87_ALL_ROWS:
                    cursor = db.query("reg_retenciones_tmp",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REG_RETENCIONES_TMP88_ONE_ROW:
                    cursor = db.query("reg_retenciones_tmp",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // seccion para Sincronizar Tablas
                case SINCRONIZACION89_ALL_ROWS:
                    // SINCRONIZACION89 and 90 read sincronizacion; insert returns new rows under
                    // CONTENT_URI_TABLA_SYNC.
                    cursor = db.query("sincronizacion",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case SINCRONIZACION90_ONE_ROW:
                    cursor = db.query("sincronizacion",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // CONFIGURACION91 and 92 read configuracion; insert returns new rows under
                // CONTENT_URI_TABLA_CONFIG.
                case CONFIGURACION91_ALL_ROWS:
                    cursor = db.query("configuracion",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case CONFIGURACION92_ONE_ROW:
                    cursor = db.query("configuracion",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // seccion para Tipo Documento

                case TIPO_DOCUMENTO93_ALL_ROWS:
                    // TIPO_DOCUMENTO93 and 94 read tipo_documento. The next pair is 97/98; code
                    // values only need to be distinct, not contiguous.
                    cursor = db.query("tipo_documento",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TIPO_DOCUMENTO94_ONE_ROW:
                    cursor = db.query("tipo_documento",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // seccion para consulta de Registros de Recibos:
                case REG_RECIBOS97_ALL_ROWS:
                    // REG_RECIBOS97 and 98 read reg_recibos; insert returns new rows under
                    // CONTENT_URI_RECIBO_COBRANZA.
                    cursor = db.query("reg_recibos",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REG_RECIBOS98_ONE_ROW:
                    cursor = db.query("reg_recibos",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;


                // RECIBOS_FACTURAS99 and 100 read recibos_facturas. As with reg_recibos, getType
                // gives both codes the item type.
                case RECIBOS_FACTURAS99_ALL_ROWS:
                    cursor = db.query("recibos_facturas",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case RECIBOS_FACTURAS100_ONE_ROW:
                    cursor = db.query("recibos_facturas",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // TIPO_LISTA_PRECIO101 and 102 read tipo_lista_precio, which getType again
                // describes with separate dir and item types.
                case TIPO_LISTA_PRECIO101_ALL_ROWS:
                    cursor = db.query("tipo_lista_precio",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TIPO_LISTA_PRECIO102_ONE_ROW:
                    cursor = db.query("tipo_lista_precio",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // PRECIOS_ARTI103 and 104 read precio_articulo; insert returns new rows under
                // CONTENT_URI_PRECIOS_ARTICULO.
                case PRECIOS_ARTI103_ALL_ROWS:
                    cursor = db.query("precio_articulo",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case PRECIOS_ARTI104_ONE_ROW:
                    cursor = db.query("precio_articulo",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // PRODUCT105 and 106 read product_select; insert returns new rows under
                // CONTENT_URI_PRODUCT_S.
                case PRODUCT105_ALL_ROWS:
                    cursor = db.query("product_select",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case PRODUCT106_ONE_ROW:
                    cursor = db.query("product_select",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // TIPO_NOT107 and 108 read notif_tipo; insert returns new rows under
                // CONTENT_URI_TIPO_NOTIFICACION.
                case TIPO_NOT107_ALL_ROWS:
                    cursor = db.query("notif_tipo",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TIPO_NOT108_ONE_ROW:
                    cursor = db.query("notif_tipo",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // MSJ109 and 110 read notif_msj; insert returns new rows under
                // CONTENT_URI_MSJ_NOTIFICACION.
                case MSJ109_ALL_ROWS:
                    cursor = db.query("notif_msj",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case MSJ110_ONE_ROW:
                    cursor = db.query("notif_msj",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // USER_NOT111 and 112 read notif_user; insert returns new rows under
                // CONTENT_URI_USER_NOTIFICACION.
                case USER_NOT111_ALL_ROWS:
                    cursor = db.query("notif_user",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case USER_NOT112_ONE_ROW:
                    cursor = db.query("notif_user",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // From TIPO_RFOTO113 on, getType and insert build their MIME types and base URIs
                // from the table name through ContractoFM helpers. The reads here keep the same
                // shape.
                case TIPO_RFOTO113_ALL_ROWS:
                    cursor = db.query("tipo_rfoto",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TIPO_RFOTO114_ONE_ROW:
                    cursor = db.query("tipo_rfoto",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REG_RFOTO115_ALL_ROWS:
                    cursor = db.query("reg_rfoto",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REG_RFOTO116_ONE_ROW:
                    cursor = db.query("reg_rfoto",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case IMG_RFOTO117_ALL_ROWS:
                    cursor = db.query("img_rfoto",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case IMG_RFOTO118_ONE_ROW:
                    cursor = db.query("img_rfoto",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // tmp_imgupload and imgupload are separate tables with their own code pairs,
                // 119/120 and 121/122.
                case TMP_IMGS_UP119_ALL_ROWS:
                    cursor = db.query("tmp_imgupload",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TMP_IMGS_UP120_ONE_ROW:
                    cursor = db.query("tmp_imgupload",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case IMGS_UP121_ALL_ROWS:
                    cursor = db.query("imgupload",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case IMGS_UP122_ONE_ROW:
                    cursor = db.query("imgupload",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // NCLIENTE123 and 124 read ncliente, which is a different table from cliente at
                // the top of this switch.
                case NCLIENTE123_ALL_ROWS:
                    cursor = db.query("ncliente",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case NCLIENTE124_ONE_ROW:
                    cursor = db.query("ncliente",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // PRESUPUESTO125/126 and ARTPREFACTURA127/128 read presupuesto and art_presupuesto
                // respectively.
                case PRESUPUESTO125_ALL_ROWS:
                    cursor = db.query("presupuesto",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case PRESUPUESTO126_ONE_ROW:
                    cursor = db.query("presupuesto",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ARTPREFACTURA127_ALL_ROWS:
                    cursor = db.query("art_presupuesto",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ARTPREFACTURA128_ONE_ROW:
                    cursor = db.query("art_presupuesto",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // The tipo_cfoto, reg_cfoto and img_cfoto pairs, 129 to 134, mirror the
                // tipo_rfoto, reg_rfoto and img_rfoto pairs, 113 to 118, each on its own table.
                case TIPO_CFOTO129_ALL_ROWS:
                    cursor = db.query("tipo_cfoto",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case TIPO_CFOTO130_ONE_ROW:
                    cursor = db.query("tipo_cfoto",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REG_CFOTO131_ALL_ROWS:
                    cursor = db.query("reg_cfoto",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REG_CFOTO132_ONE_ROW:
                    cursor = db.query("reg_cfoto",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case IMG_CFOTO133_ALL_ROWS:
                    cursor = db.query("img_cfoto",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case IMG_CFOTO134_ONE_ROW:
                    cursor = db.query("img_cfoto",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // almacen, almacen_cliente and almacen_stock occupy the pairs 135 to 140 in that
                // order.
                case ALMACEN135_ALL_ROWS:
                    cursor = db.query("almacen",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ALMACEN136_ONE_ROW:
                    cursor = db.query("almacen",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ALMACEN_CLIENTE137_ALL_ROWS:
                    cursor = db.query("almacen_cliente",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ALMACEN_CLIENTE138_ONE_ROW:
                    cursor = db.query("almacen_cliente",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ALMACEN_STOCK139_ALL_ROWS:
                    cursor = db.query("almacen_stock",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ALMACEN_STOCK140_ONE_ROW:
                    cursor = db.query("almacen_stock",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // ITEMFACTURA141 and 142 read item_factura; insert builds its returned URI through
                // ContractoFM.generarContentURI("item_factura").
                case ITEMFACTURA141_ALL_ROWS:
                    cursor = db.query("item_factura",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case ITEMFACTURA142_ONE_ROW:
                    cursor = db.query("item_factura",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                // REG_EVENTOS143 and 144 read reg_evento. This is the highest code pair; a new
                // table would add its pair here and in the other four switches.
                case REG_EVENTOS143_ALL_ROWS:
                    cursor = db.query("reg_evento",
                            columns,
                            where,
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;
                case REG_EVENTOS144_ONE_ROW:
                    cursor = db.query("reg_evento",
                            columns,
                            "_id = " + ContentUris.parseId(uri),
                            whereArgs,
                            null,
                            null,
                            orderBy);
                    break;

                // Unknown codes, including NO_MATCH, throw here. The last handler below catches
                // the exception, so query returns null for them instead of failing the caller.
                default:
                    throw new IllegalArgumentException("URI no soportada: " + uri);
            }
            // Lets the returned cursor watch the requested URI, so a later notifyChange on that
            // URI from a write or a finished batch marks the cursor changed. This runs only when a
            // case produced a cursor, since any exception jumps straight to the handlers.
            cursor.setNotificationUri(this.resolver, uri);
        } catch (SQLiteException e) {
            // SQLiteException extends android.database.SQLException, so it has to be caught before
            // the broader handler for this block to be reachable. Like the other handlers it only
            // logs and leaves the cursor null.
            e.printStackTrace();
            Log.i(TAG, "Error al consultar registros. ExceptionLockedBD:" + e.getMessage());
        } catch (SQLException e) {
            // Catches the remaining SQLException types, logs them at info level and lets the
            // method return null.
            e.printStackTrace();
            Log.i(TAG, "Error al consultar registros. ErrorSQL: " + e.getMessage());
        } catch (Exception e) {
            // Catches everything else, including the IllegalArgumentException from the default
            // branch, NumberFormatException from parseId and bind-argument errors, so a bad URI
            // ends in a null result rather than an exception.
            e.printStackTrace();
            Log.i(TAG, "Error al consultar registros. ErrorException:" + e.getMessage());
        }
        // Null on any failure; otherwise an open cursor that the caller owns and must close.
        return cursor;
    }

    /**
     * Reports the MIME type of a URI. By Android convention, vnd.android.cursor.dir/ marks a set
     * of rows and vnd.android.cursor.item/ a single row, each followed by a vendor subtype naming
     * the table. Unlike the data methods it catches nothing, so an unlisted code propagates
     * IllegalArgumentException. Several collection codes are not listed and so throw, and some
     * collection codes share the item type of their single-row partner.
     */
    @Override
    public String getType(Uri uri) {
        // There is no try block: match runs directly, and any code without a case here reaches the
        // default throw.
        switch (uriMatcher.match(uri)) {
            // The cliente collection and row types differ only in the dir or item prefix, so a
            // caller can tell the two URI shapes apart by the part before the slash.
            case CLIENTE1_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodcliente";
            case CLIENTE2_ONE_ROWS:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodcliente";

            case ESTADOSUER7_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodestado_user";
            case ESTADOSUER8_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodestado_user";

            case TIPOUSER9_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodtipo_user";
            case TIPOUSER10_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodtipo_user";

            case USER11_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_produsuario";
            case USER12_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_produsuario";

            case ARTICULO13_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodarticulo";
            case ARTICULO14_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodarticulo";

            case TIPOPAGO15_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodtipo_pago";
            case TIPOPAGO16_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodtipo_pago";

            case ESTATUS_PEDIDO17_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodestatus_pedido";
            case ESTATUS_PEDIDO18_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodestatus_pedido";

            case PEDIDO19_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodpedido";
            case PEDIDO20_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodpedido";

            case ARTICULO_PEDIDO21_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodarticulo_pedido";
            case ARTICULO_PEDIDO22_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodarticulo_pedido";

            case SOLICITUD_DE_ANULACION23_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prods_anulacion";
            case SOLICITUD_DE_ANULACION24_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prods_anulacion";
            case CAMBIO_DE_ESTATUS25_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodcambio_estatus";
            case CAMBIO_DE_ESTATUS26_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodcambio_estatus";

            case UBICACION27_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_produbicacion";
            case CAMBIO_DE_ESTATUS28_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_produbicacion";

            case ESTADO_COMISION29_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodestado_comision";
            case ESTADO_COMISION30_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodestado_comision";
            case COMISIONES31_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodcomisiones";
            case COMISIONES32_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodcomisiones";
            case ESTADOS_G33_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodestados_g";
            case ESTADOS_G34_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodestados_g";

            case MONEDAS35_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodmoneda";
            case MONEDAS36_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodmoneda";

            case TIPOCOMISION37_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodtipo_comision";
            case TIPOCOMISION38_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodtipo_comision";

            case ERRORES39_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_proderrores";
            case ERRORES40_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_proderrores";

            case PARAMETRO41_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodparametro";
            case PARAMETRO42_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodparametro";

            // From banco through f_tecnica, only the single-row code has a case. Asking for the
            // type of one of those collection URIs, such as BANCO43_ALL_ROWS, ends in the default
            // branch and throws IllegalArgumentException.
            case BANCO44_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodbanco";

            case FORMAPAGO46_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodregistro_metodo_pago";

            case FACTURACLIENTE48_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodfacturas_clientes";

            case REGISTROPAGO50_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodregistro_pago";

            case LIMITECREDITO52_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodlimite_credito";

            case TIPOPAGOCLIENT54_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodtpclient";

            case INDICADORES56_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodindicadores";

            case DATOSINDICADORES58_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_proddatos_indicador";

            case VALORINDICADOR60_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodvalor_dato_indicador_vend";

            case PLANVISITA62_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodplan_visita";

            case UNIDAD_VENTA64_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_produnidad_venta";

            case ARTICULOUNIDAD66_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodarticulos_unidad";

            case TIPOVISITA68_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodtipo_visita";

            case TIPOMOTIVO70_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodtipo_motivo";

            case REGISTROVISITA72_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodregistro_visita";

            case IMG_PRODUCT74_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodimg_product";

            // seccion para Tasa HD:
            case TASA_HD76_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodtasa_hd";

            // seccion para FTecnica:
            case FTECNICA78_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodf_tecnica";

            // seccion para Retenciones:
            case RETENCIONES79_ALL_ROWS:
            // RETENCIONES79_ALL_ROWS has no return of its own and falls through to this case, so
            // the retenciones collection and single-row URIs both report the item type. The same
            // shared-return shape repeats down to recibos_facturas, except for tipo_documento.
            case RETENCIONES80_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodretenciones";
            // seccion para Retenciones Empresas:
            case RETENCION_EMPRESA81_ALL_ROWS:
            case RETENCION_EMPRESA82_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodretencion_empresa";

            // Tabla para Registro de Retenciones
            case REG_RETENCIONES83_ALL_ROWS:
            case REG_RETENCIONES84_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodreg_retenciones";

            case REG_PAGO_TMP85_ALL_ROWS:
            case REG_PAGO_TMP86_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodreg_pago_tmp";


            case REG_RETENCIONES_TMP87_ALL_ROWS:
            case REG_RETENCIONES_TMP88_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodreg_retenciones_tmp";


            // seccion para Sincronizar tablas
            case SINCRONIZACION89_ALL_ROWS:
            case SINCRONIZACION90_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodsincronizacion";

            case CONFIGURACION91_ALL_ROWS:
            case CONFIGURACION92_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodconfiguracion";

            // tipo_documento goes back to separate dir and item types, as do the price list,
            // product_select and notification tables after it.
            case TIPO_DOCUMENTO93_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodtipo_documento";
            case TIPO_DOCUMENTO94_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodtipo_documento";

            case REG_RECIBOS97_ALL_ROWS:
            case REG_RECIBOS98_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodreg_recibos";

            case RECIBOS_FACTURAS99_ALL_ROWS:
            case RECIBOS_FACTURAS100_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodrecibos_facturas";

            case TIPO_LISTA_PRECIO101_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodtipo_lista_precio";
            case TIPO_LISTA_PRECIO102_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodtipo_lista_precio";

            case PRECIOS_ARTI103_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodprecio_articulo";
            case PRECIOS_ARTI104_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodprecio_articulo";
            case PRODUCT105_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodproduct_select";
            case PRODUCT106_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodproduct_select";

            case TIPO_NOT107_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodnotif_tipo";
            case TIPO_NOT108_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodnotif_tipo";

            case MSJ109_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodnotif_msj";
            case MSJ110_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodnotif_msj";
            case USER_NOT111_ALL_ROWS:
                return "vnd.android.cursor.dir/vnd.com.fuerzamovil_disprocar_prodnotif_user";
            case USER_NOT112_ONE_ROW:
                return "vnd.android.cursor.item/vnd.com.fuerzamovil_disprocar_prodnotif_user";

            case TIPO_RFOTO113_ALL_ROWS:
                // From tipo_rfoto on, the type strings come from ContractoFM.generarMimeMultiple
                // for collection codes and ContractoFM.generarMimeItem for single-row codes, each
                // given the table name, rather than from literals.
                return ContractoFM.generarMimeMultiple("tipo_rfoto");
            case TIPO_RFOTO114_ONE_ROW:
                return ContractoFM.generarMimeItem("tipo_rfoto");

            case REG_RFOTO115_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("reg_rfoto");
            case REG_RFOTO116_ONE_ROW:
                return ContractoFM.generarMimeItem("reg_rfoto");

            case IMG_RFOTO117_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("img_rfoto");
            case IMG_RFOTO118_ONE_ROW:
                return ContractoFM.generarMimeItem("img_rfoto");

            case TMP_IMGS_UP119_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("tmp_imgupload");
            case TMP_IMGS_UP120_ONE_ROW:
                return ContractoFM.generarMimeItem("tmp_imgupload");

            case IMGS_UP121_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("imgupload");
            case IMGS_UP122_ONE_ROW:
                return ContractoFM.generarMimeItem("imgupload");

            case NCLIENTE123_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("ncliente");
            case NCLIENTE124_ONE_ROW:
                return ContractoFM.generarMimeItem("ncliente");

            case PRESUPUESTO125_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("presupuesto");
            case PRESUPUESTO126_ONE_ROW:
                return ContractoFM.generarMimeItem("presupuesto");

            case ARTPREFACTURA127_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("art_presupuesto");
            case ARTPREFACTURA128_ONE_ROW:
                return ContractoFM.generarMimeItem("art_presupuesto");

            case TIPO_CFOTO129_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("tipo_cfoto");
            case TIPO_CFOTO130_ONE_ROW:
                return ContractoFM.generarMimeItem("tipo_cfoto");

            case REG_CFOTO131_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("reg_cfoto");
            case REG_CFOTO132_ONE_ROW:
                return ContractoFM.generarMimeItem("reg_cfoto");

            case IMG_CFOTO133_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("img_cfoto");
            case IMG_CFOTO134_ONE_ROW:
                return ContractoFM.generarMimeItem("img_cfoto");

            case ALMACEN135_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("almacen");
            case ALMACEN136_ONE_ROW:
                return ContractoFM.generarMimeItem("almacen");

            case ALMACEN_CLIENTE137_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("almacen_cliente");
            case ALMACEN_CLIENTE138_ONE_ROW:
                return ContractoFM.generarMimeItem("almacen_cliente");

            case ALMACEN_STOCK139_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("almacen_stock");
            case ALMACEN_STOCK140_ONE_ROW:
                return ContractoFM.generarMimeItem("almacen_stock");
            case ITEMFACTURA141_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("item_factura");
            case ITEMFACTURA142_ONE_ROW:
                return ContractoFM.generarMimeItem("item_factura");
            case REG_EVENTOS143_ALL_ROWS:
                return ContractoFM.generarMimeMultiple("reg_evento");
            case REG_EVENTOS144_ONE_ROW:
                return ContractoFM.generarMimeItem("reg_evento");

            // Thrown straight to the caller. This differs from the default branches of query,
            // insert, delete and update, whose exceptions are caught inside those methods.
            default:
                throw new IllegalArgumentException("Tipo de registro desconocido: " + uri);

        }
    }

    /**
     * Adds one row to the table of a collection URI and returns the new row's URI, built from a
     * ContractoFM base URI and the id SQLite assigned. Single-row URIs and unknown codes hit the
     * default branch. Observers of the incoming URI are notified only when the insert produced an
     * id above zero. Every failure, including the default branch, is logged and returned as null.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {

        // Logs the target URI and the full set of values at debug level before anything is
        // written. This line is the only record of the input when the insert later fails.
        Log.d(TAG, "Inserción en " + uri + "( " + values + " )\n");

        // The insert works on its own ContentValues object built here, never on the caller's
        // instance.
        ContentValues nuevosValores;
        // A null argument becomes an empty set rather than being passed on. Whether a row with no
        // named columns is accepted then depends on SQLite and on the null second argument of
        // db.insert; if it is rejected, insert reports -1 and this method returns null.
        if (values != null) {
            // ContentValues' copy constructor copies the key-value pairs, so later changes the
            // caller makes to its own object cannot affect this insert.
            nuevosValores = new ContentValues(values);
        } else {
            nuevosValores = new ContentValues();
        }

        try {
            SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
            // Row id from SQLiteDatabase.insert, which returns -1 on failure instead of throwing.
            // The id > 0 test in each case treats that as failure.
            long id;
            // Only collection codes have cases. An insert aimed at a single-row URI has no row to
            // create and falls into the default branch.
            switch (uriMatcher.match(uri)) {
                case CLIENTE1_ALL_ROWS:
                    // For cliente, if SQLite assigns row id 15, the method notifies the incoming
                    // collection URI and returns CONTENT_URI_CLIENTE with 15 appended as a new
                    // last path segment.
                    id = (db.insert("cliente", null, nuevosValores));
                    // The test is strictly above zero, so both -1 on failure and a row explicitly
                    // stored with rowid 0 lead to the break and a null result.
                    if (id > 0) {
                        // Notifies before returning so that observers of the collection, including
                        // cursors from query registered on that URI, learn of the new row. During
                        // applyBatch the URI is queued instead.
                        this.sendNotification(uri);
                        // The returned URI is built from the ContractoFM constant, not from the
                        // incoming URI, so a caller that passed a differently formed collection
                        // URI still gets the constant's form back.
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_CLIENTE, id);
                    }
                    // Reached only when the insert failed. Breaking out of the switch leads to the
                    // final return null with no notification sent.
                    break;
                case ESTADOSUER7_ALL_ROWS:
                    id = (db.insert("estado_user", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_ESTADOUSER, id);
                    }
                    break;
                case TIPOUSER9_ALL_ROWS:
                    id = (db.insert("tipo_user", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TIPOUSER, id);
                    }
                    break;
                case USER11_ALL_ROWS:
                    id = (db.insert("usuario", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_USUARIO, id);
                    }
                    break;
                case ARTICULO13_ALL_ROWS:
                    id = (db.insert("articulo", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_ARTICULO, id);
                    }
                    break;
                case TIPOPAGO15_ALL_ROWS:
                    id = (db.insert("tipo_pago", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TIPOPAGO, id);
                    }
                    break;
                case ESTATUS_PEDIDO17_ALL_ROWS:
                    id = (db.insert("estatus_pedido", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_STATUS, id);
                    }
                    break;
                // The number appended for pedido is the SQLite row id, whereas the single-row
                // update for pedido compares the URI's second path segment with the codigo column.
                case PEDIDO19_ALL_ROWS:
                    id = (db.insert("pedido", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_PEDIDOS, id);
                    }
                    break;
                case ARTICULO_PEDIDO21_ALL_ROWS:
                    id = (db.insert("articulo_pedido", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_ARTPEDIDO, id);
                    }
                    break;
                case SOLICITUD_DE_ANULACION23_ALL_ROWS:
                    id = (db.insert("s_anulacion", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_SOLICITUDANUL, id);
                    }
                    break;
                case CAMBIO_DE_ESTATUS25_ALL_ROWS:
                    id = (db.insert("cambio_estatus", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_CAMBIOSTATUS, id);
                    }
                    break;
                // New ubicacion rows come back under CONTENT_URI_UBICACION. Reads of one such row
                // use the CAMBIO_DE_ESTATUS28_ONE_ROW code, which query, delete and update map to
                // ubicacion.
                case UBICACION27_ALL_ROWS:
                    id = (db.insert("ubicacion", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_UBICACION, id);
                    }
                    break;
                case ESTADO_COMISION29_ALL_ROWS:
                    id = (db.insert("estado_comision", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_ESTADO_COMISION, id);
                    }
                    break;
                case COMISIONES31_ALL_ROWS:
                    id = (db.insert("comisiones", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_COMISIONES, id);
                    }
                    break;
                case ESTADOS_G33_ALL_ROWS:
                    id = (db.insert("estados_g", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_ESTADO_GRAL, id);
                    }
                    break;
                case MONEDAS35_ALL_ROWS:
                    id = (db.insert("moneda", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_MONEDAS, id);
                    }
                    break;
                case TIPOCOMISION37_ALL_ROWS:
                    id = (db.insert("tipo_comision", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TIPO_COMISIONES, id);
                    }
                    break;
                case ERRORES39_ALL_ROWS:
                    id = (db.insert("errores", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_ERRORES, id);
                    }
                    break;
                case PARAMETRO41_ALL_ROWS:
                    id = (db.insert("parametro", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_PARAMETRO, id);
                    }
                    break;
                // banco rows can be inserted here and returned under CONTENT_URI_BANCO, although
                // getType has no entry for the banco collection code that this case handles.
                case BANCO43_ALL_ROWS:
                    id = (db.insert("banco", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_BANCO, id);
                    }
                    break;
                // FORMAPAGO45_ALL_ROWS inserts into registro_metodo_pago, so the code name and the
                // table name differ; the returned URI uses CONTENT_URI_FORMAPAGO.
                case FORMAPAGO45_ALL_ROWS:
                    id = (db.insert("registro_metodo_pago", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_FORMAPAGO, id);
                    }
                    break;
                case FACTURACLIENTE47_ALL_ROWS:
                    id = (db.insert("facturas_clientes", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_FACTURACLIENTE, id);
                    }
                    break;
                case REGISTROPAGO49_ALL_ROWS:
                    id = (db.insert("registro_pago", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_REGISTROPAGO, id);
                    }
                    break;

                case LIMITECREDITO51_ALL_ROWS:
                    id = (db.insert("limite_credito", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_LIMITECREDITO, id);
                    }
                    break;

                // TIPOPAGOCLIENT53_ALL_ROWS inserts into tpclient and returns a URI based on
                // CONTENT_URI_TIPOPAGO_CLIENT.
                case TIPOPAGOCLIENT53_ALL_ROWS:
                    id = (db.insert("tpclient", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TIPOPAGO_CLIENT, id);
                    }
                    break;
                case INDICADORES55_ALL_ROWS:
                    id = (db.insert("indicadores", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_INDICADORES, id);
                    }
                    break;
                case DATOSINDICADORES57_ALL_ROWS:
                    id = (db.insert("datos_indicador", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_DATOS_INDICADORES, id);
                    }
                    break;
                case VALORINDICADOR59_ALL_ROWS:
                    id = (db.insert("valor_dato_indicador_vend", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_VALOR_INDICADORES, id);
                    }
                    break;
                case PLANVISITA61_ALL_ROWS:
                    id = (db.insert("plan_visita", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_PLAN_VISITA, id);
                    }
                    break;
                case UNIDAD_VENTA63_ALL_ROWS:
                    id = (db.insert("unidad_venta", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_UNIDAD_VENTA, id);
                    }
                    break;
                case ARTICULOUNIDAD65_ALL_ROWS:
                    id = (db.insert("articulos_unidad", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_ARTICULO_UNIDAD, id);
                    }
                    break;
                case TIPOVISITA67_ALL_ROWS:
                    id = (db.insert("tipo_visita", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TIPO_VISITA, id);
                    }
                    break;
                case TIPOMOTIVO69_ALL_ROWS:
                    id = (db.insert("tipo_motivo", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TIPO_MOTIVO_VISITA, id);
                    }
                    break;
                case REGISTROVISITA71_ALL_ROWS:
                    id = (db.insert("registro_visita", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_REGISTRO_VISITA, id);
                    }
                    break;

                case IMG_PRODUCT73_ALL_ROWS:
                    id = (db.insert("img_product", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_IMG_PRODUCT, id);
                    }
                    break;

                case TASA_HD75_ALL_ROWS:
                    id = (db.insert("tasa_hd", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TASA_HD, id);
                    }
                    break;

                case FTECNICA77_ALL_ROWS:
                    id = (db.insert("f_tecnica", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_FICHA_TECNICA, id);
                    }
                    break;
                case RETENCIONES79_ALL_ROWS:
                    id = (db.insert("retenciones", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_RETENCIONES, id);
                    }
                    break;
                case RETENCION_EMPRESA81_ALL_ROWS:
                    id = (db.insert("retencion_empresa", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_RETENCIONES_EMPRESA, id);
                    }
                    break;
                case REG_RETENCIONES83_ALL_ROWS:
                    id = (db.insert("reg_retenciones", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_REGISTRO_RETENCIONES, id);
                    }
                    break;
                case REG_PAGO_TMP85_ALL_ROWS:
                    id = (db.insert("reg_pago_tmp", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_REGISTRO_PAGO_TMP, id);
                    }
                    break;
                case REG_RETENCIONES_TMP87_ALL_ROWS:
                    id = (db.insert("reg_retenciones_tmp", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_REGISTRO_RETENCIONES_TMP, id);
                    }
                    break;

                // seccion para Sincronizar Tablas
                case SINCRONIZACION89_ALL_ROWS:
                    // Sync bookkeeping rows go into sincronizacion like any other table; the
                    // notification goes to the incoming collection URI, not to the returned row
                    // URI.
                    id = (db.insert("sincronizacion", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TABLA_SYNC, id);
                    }
                    break;
                case CONFIGURACION91_ALL_ROWS:
                    id = (db.insert("configuracion", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TABLA_CONFIG, id);
                    }
                    break;
                case TIPO_DOCUMENTO93_ALL_ROWS:
                    id = (db.insert("tipo_documento", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TIPO_DOCUMENTO, id);
                    }
                    break;
                case REG_RECIBOS97_ALL_ROWS:
                    id = (db.insert("reg_recibos", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_RECIBO_COBRANZA, id);
                    }
                    break;
                case RECIBOS_FACTURAS99_ALL_ROWS:
                    id = (db.insert("recibos_facturas", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_RECIBOS_FACTURAS, id);
                    }
                    break;
                case TIPO_LISTA_PRECIO101_ALL_ROWS:
                    id = (db.insert("tipo_lista_precio", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TIPO_LISTA_PRECIO, id);
                    }
                    break;
                case PRECIOS_ARTI103_ALL_ROWS:
                    id = (db.insert("precio_articulo", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_PRECIOS_ARTICULO, id);
                    }
                    break;
                // PRODUCT105_ALL_ROWS inserts into product_select and answers with
                // CONTENT_URI_PRODUCT_S plus the id.
                case PRODUCT105_ALL_ROWS:
                    id = (db.insert("product_select", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_PRODUCT_S, id);
                    }
                    break;


                case TIPO_NOT107_ALL_ROWS:
                    id = (db.insert("notif_tipo", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_TIPO_NOTIFICACION, id);
                    }
                    break;
                case MSJ109_ALL_ROWS:
                    id = (db.insert("notif_msj", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_MSJ_NOTIFICACION, id);
                    }
                    break;
                case USER_NOT111_ALL_ROWS:
                    id = (db.insert("notif_user", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_USER_NOTIFICACION, id);
                    }
                    break;
                case TIPO_RFOTO113_ALL_ROWS:
                    id = (db.insert("tipo_rfoto", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        // From tipo_rfoto on, the base URI comes from
                        // ContractoFM.generarContentURI given the table name rather than from a
                        // named constant, and the row id is appended to whatever URI it returns.
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("tipo_rfoto"), id);
                    }
                    break;
                case REG_RFOTO115_ALL_ROWS:
                    id = (db.insert("reg_rfoto", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("reg_rfoto"), id);
                    }
                    break;
                case IMG_RFOTO117_ALL_ROWS:
                    id = (db.insert("img_rfoto", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("img_rfoto"), id);
                    }
                    break;
                case TMP_IMGS_UP119_ALL_ROWS:
                    id = (db.insert("tmp_imgupload", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("tmp_imgupload"), id);
                    }
                    break;
                case IMGS_UP121_ALL_ROWS:
                    id = (db.insert("imgupload", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("imgupload"), id);
                    }
                    break;
                case NCLIENTE123_ALL_ROWS:
                    id = (db.insert("ncliente", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("ncliente"), id);
                    }
                    break;
                case PRESUPUESTO125_ALL_ROWS:
                    id = (db.insert("presupuesto", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("presupuesto"), id);
                    }
                    break;
                case  ARTPREFACTURA127_ALL_ROWS:
                    id = (db.insert("art_presupuesto", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("art_presupuesto"), id);
                    }
                    break;

                case TIPO_CFOTO129_ALL_ROWS:
                    id = (db.insert("tipo_cfoto", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("tipo_cfoto"), id);
                    }
                    break;
                case REG_CFOTO131_ALL_ROWS:
                    id = (db.insert("reg_cfoto", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("reg_cfoto"), id);
                    }
                    break;
                case IMG_CFOTO133_ALL_ROWS:
                    id = (db.insert("img_cfoto", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("img_cfoto"), id);
                    }
                    break;

                case ALMACEN135_ALL_ROWS:
                    id = (db.insert("almacen", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("almacen"), id);
                    }
                    break;
                case ALMACEN_CLIENTE137_ALL_ROWS:
                    id = (db.insert("almacen_cliente", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("almacen_cliente"), id);
                    }
                    break;
                case ALMACEN_STOCK139_ALL_ROWS:
                    id = (db.insert("almacen_stock", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("almacen_stock"), id);
                    }
                    break;
                case ITEMFACTURA141_ALL_ROWS:
                    id = (db.insert("item_factura", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        return ContentUris.withAppendedId(ContractoFM.generarContentURI("item_factura"), id);
                    }
                    break;
                case REG_EVENTOS143_ALL_ROWS:
                    id = (db.insert("reg_evento", null, nuevosValores));
                    if (id > 0) {
                        this.sendNotification(uri);
                        // reg_evento goes back to a named constant, CONTENT_URI_REGISTRO_EVENTOS,
                        // for the returned URI.
                        return ContentUris.withAppendedId(ContractoFM.CONTENT_URI_REGISTRO_EVENTOS, id);
                    }
                    break;
                // Also reached for single-row codes and for UriMatcher.NO_MATCH. The exception
                // carries URI_NO_SOPORTADA and is caught by the last handler below, so the caller
                // sees null and no notification is sent.
                default:
                    throw new UnsupportedOperationException(URI_NO_SOPORTADA);
            }


        } catch (SQLiteException e) {
            // SQLiteException is caught before its superclass android.database.SQLException.
            // db.insert reports ordinary insert failures as -1, so this handler covers errors
            // thrown around it, such as failing to open the writable database.
            e.printStackTrace();
            Log.i(TAG, "Error al insertar registros. ExceptionLockedBD:" + e.getMessage());
        } catch (SQLException e) {
            e.printStackTrace();
            Log.i(TAG, "Error al insertar registros. ErrorSQL: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            // Also receives the UnsupportedOperationException from the default branch.
            Log.i(TAG, "Error al insertar registros. ErrorException:" + e.getMessage());
        }
        // Null is the only failure signal of insert. Inside applyBatch,
        // ContentProviderOperation.apply turns it into an exception that rolls the batch back.
        return null;
    }

    /**
     * Removes rows from the table of a URI code and returns how many were deleted. Collection
     * codes pass the caller's selection through unchanged, so a null where empties the table.
     * Single-row codes match the idRemota column against the id text ContractoFM.obtenerId takes
     * from the URI, and AND the caller's selection onto it. The URI is notified after any
     * completed switch, even when no row matched. Failures are logged and return 0.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {

        // Stays 0 when the switch throws or the database cannot be opened, so a caller cannot tell
        // an error from a delete that matched nothing.
        int cont = 0; // contador de registros afectados
        // Matched before the try, as in query. An unmatched URI reaches the default branch, and
        // its exception is caught below.
        int uriType = uriMatcher.match(uri);
        try {
            SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
            switch (uriType) {
                case CLIENTE1_ALL_ROWS:
                    // For the cliente collection, a null or empty where deletes every row;
                    // SQLiteDatabase.delete then returns the number of rows removed.
                    cont = db.delete("cliente", where, whereArgs);
                    break;
                case CLIENTE2_ONE_ROWS:
                    // The id comes from ContractoFM.obtenerId, while update reads the second path
                    // segment directly. Both must pick the same segment for a row URI to mean the
                    // same row in delete and in update.
                    String id2 = ContractoFM.obtenerId(uri);
                    String selection2;
                    // The id is compared as quoted text against idRemota, not against _id as query
                    // does. An id of 42 gives the selection idRemota='42'.
                    selection2 = "idRemota='" + id2 + "'";
                    // TextUtils.isEmpty treats null and "" alike, so only a real caller selection
                    // is appended.
                    if (!TextUtils.isEmpty(where)) {
                        // The caller's clause is wrapped in parentheses so an OR inside it cannot
                        // escape the id filter. With id 42 and where "a = ? OR b = ?", the result
                        // is idRemota='42' AND (a = ? OR b = ?), and whereArgs fill the two
                        // placeholders.
                        selection2 = selection2 + " AND (" + where + ")";
                    }
                    // whereArgs bind only placeholders in the caller's part. The id part has none,
                    // so the number of arguments must equal the placeholders in where.
                    cont = db.delete("cliente", selection2, whereArgs);
                    break;

                // estado_user and the tables after it repeat the cliente pair: the collection code
                // deletes by the caller's selection, and the single-row code deletes by idRemota
                // ANDed with it.
                case ESTADOSUER7_ALL_ROWS:
                    cont = db.delete("estado_user", where, whereArgs);
                    break;
                case ESTADOSUER8_ONE_ROW:
                    String id8 = ContractoFM.obtenerId(uri);
                    String selection8;
                    selection8 = "idRemota='" + id8 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection8 = selection8 + " AND (" + where + ")";
                    }
                    cont = db.delete("estado_user", selection8, whereArgs);
                    break;

                case TIPOUSER9_ALL_ROWS:
                    cont = db.delete("tipo_user", where, whereArgs);
                    break;
                case TIPOUSER10_ONE_ROW:
                    String id10 = ContractoFM.obtenerId(uri);
                    String selection10;
                    selection10 = "idRemota='" + id10 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection10 = selection10 + " AND (" + where + ")";
                    }
                    cont = db.delete("tipo_user", selection10, whereArgs);
                    break;

                case USER11_ALL_ROWS:
                    cont = db.delete("usuario", where, whereArgs);
                    break;
                case USER12_ONE_ROW:
                    String id12 = ContractoFM.obtenerId(uri);
                    String selection12;
                    selection12 = "idRemota='" + id12 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection12 = selection12 + " AND (" + where + ")";
                    }
                    cont = db.delete("usuario", selection12, whereArgs);
                    break;

                case ARTICULO13_ALL_ROWS:
                    cont = db.delete("articulo", where, whereArgs);
                    break;
                case ARTICULO14_ONE_ROW:
                    String id14 = ContractoFM.obtenerId(uri);
                    String selection14;
                    selection14 = "idRemota='" + id14 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection14 = selection14 + " AND (" + where + ")";
                    }
                    cont = db.delete("articulo", selection14, whereArgs);
                    break;

                case TIPOPAGO15_ALL_ROWS:
                    cont = db.delete("tipo_pago", where, whereArgs);
                    break;
                case TIPOPAGO16_ONE_ROW:
                    String id16 = ContractoFM.obtenerId(uri);
                    String selection16;
                    selection16 = "idRemota='" + id16 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection16 = selection16 + " AND (" + where + ")";
                    }
                    cont = db.delete("tipo_pago", selection16, whereArgs);
                    break;

                case ESTATUS_PEDIDO17_ALL_ROWS:
                    cont = db.delete("estatus_pedido", where, whereArgs);
                    break;
                case ESTATUS_PEDIDO18_ONE_ROW:
                    String id18 = ContractoFM.obtenerId(uri);
                    String selection18;
                    selection18 = "idRemota='" + id18 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection18 = selection18 + " AND (" + where + ")";
                    }
                    cont = db.delete("estatus_pedido", selection18, whereArgs);
                    break;

                case PEDIDO19_ALL_ROWS:
                    cont = db.delete("pedido", where, whereArgs);
                    break;
                // A single pedido is deleted by idRemota, while a single pedido is updated by
                // codigo. The same row URI can therefore select different rows in the two methods.
                case PEDIDO20_ONE_ROW:
                    String id20 = ContractoFM.obtenerId(uri);
                    String selection20;
                    selection20 = "idRemota='" + id20 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection20 = selection20 + " AND (" + where + ")";
                    }
                    cont = db.delete("pedido", selection20, whereArgs);
                    break;

                case ARTICULO_PEDIDO21_ALL_ROWS:
                    cont = db.delete("articulo_pedido", where, whereArgs);
                    break;
                case ARTICULO_PEDIDO22_ONE_ROW:
                    String id22 = ContractoFM.obtenerId(uri);
                    String selection22;
                    selection22 = "idRemota='" + id22 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection22 = selection22 + " AND (" + where + ")";
                    }
                    cont = db.delete("articulo_pedido", selection22, whereArgs);
                    break;

                case SOLICITUD_DE_ANULACION23_ALL_ROWS:
                    cont = db.delete("s_anulacion", where, whereArgs);
                    break;
                case SOLICITUD_DE_ANULACION24_ONE_ROW:
                    String id24 = ContractoFM.obtenerId(uri);
                    String selection24;
                    selection24 = "idRemota='" + id24 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection24 = selection24 + " AND (" + where + ")";
                    }
                    cont = db.delete("s_anulacion", selection24, whereArgs);
                    break;

                case CAMBIO_DE_ESTATUS25_ALL_ROWS:
                    cont = db.delete("cambio_estatus", where, whereArgs);
                    break;
                case CAMBIO_DE_ESTATUS26_ONE_ROW:
                    String id26 = ContractoFM.obtenerId(uri);
                    String selection26;
                    selection26 = "idRemota='" + id26 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection26 = selection26 + " AND (" + where + ")";
                    }
                    cont = db.delete("cambio_estatus", selection26, whereArgs);
                    break;

                case UBICACION27_ALL_ROWS:
                    cont = db.delete("ubicacion", where, whereArgs);
                    break;
                // CAMBIO_DE_ESTATUS28_ONE_ROW deletes from ubicacion, consistent with query and
                // update treating it as the single-row partner of UBICACION27_ALL_ROWS.
                case CAMBIO_DE_ESTATUS28_ONE_ROW:
                    String id28 = ContractoFM.obtenerId(uri);
                    String selection28;
                    selection28 = "idRemota='" + id28 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection28 = selection28 + " AND (" + where + ")";
                    }
                    cont = db.delete("ubicacion", selection28, whereArgs);
                    break;

                case ESTADO_COMISION29_ALL_ROWS:
                    cont = db.delete("estado_comision", where, whereArgs);
                    break;
                case ESTADO_COMISION30_ONE_ROW:
                    String id30 = ContractoFM.obtenerId(uri);
                    String selection30;
                    selection30 = "idRemota='" + id30 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection30 = selection30 + " AND (" + where + ")";
                    }
                    cont = db.delete("estado_comision", selection30, whereArgs);
                    break;

                case COMISIONES31_ALL_ROWS:
                    cont = db.delete("comisiones", where, whereArgs);
                    break;
                case COMISIONES32_ONE_ROW:
                    String id32 = ContractoFM.obtenerId(uri);
                    String selection32;
                    selection32 = "idRemota='" + id32 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection32 = selection32 + " AND (" + where + ")";
                    }
                    cont = db.delete("comisiones", selection32, whereArgs);
                    break;

                case ESTADOS_G33_ALL_ROWS:
                    cont = db.delete("estados_g", where, whereArgs);
                    break;
                case ESTADOS_G34_ONE_ROW:
                    String id34 = ContractoFM.obtenerId(uri);
                    String selection34;
                    selection34 = "idRemota='" + id34 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection34 = selection34 + " AND (" + where + ")";
                    }
                    cont = db.delete("estados_g", selection34, whereArgs);
                    break;

                case MONEDAS35_ALL_ROWS:
                    cont = db.delete("moneda", where, whereArgs);
                    break;
                case MONEDAS36_ONE_ROW:
                    String id36 = ContractoFM.obtenerId(uri);
                    String selection36;
                    selection36 = "idRemota='" + id36 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection36 = selection36 + " AND (" + where + ")";
                    }
                    cont = db.delete("moneda", selection36, whereArgs);
                    break;

                case TIPOCOMISION37_ALL_ROWS:
                    cont = db.delete("tipo_comision", where, whereArgs);
                    break;
                case TIPOCOMISION38_ONE_ROW:
                    String id38 = ContractoFM.obtenerId(uri);
                    String selection38;
                    selection38 = "idRemota='" + id38 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection38 = selection38 + " AND (" + where + ")";
                    }
                    cont = db.delete("tipo_comision", selection38, whereArgs);
                    break;

                case ERRORES39_ALL_ROWS:
                    cont = db.delete("errores", where, whereArgs);
                    break;
                case ERRORES40_ONE_ROW:
                    String id40 = ContractoFM.obtenerId(uri);
                    String selection40;
                    selection40 = "idRemota='" + id40 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection40 = selection40 + " AND (" + where + ")";
                    }
                    cont = db.delete("errores", selection40, whereArgs);
                    break;

                case PARAMETRO41_ALL_ROWS:
                    cont = db.delete("parametro", where, whereArgs);
                    break;
                case PARAMETRO42_ONE_ROW:
                    String id42 = ContractoFM.obtenerId(uri);
                    String selection42;
                    selection42 = "idRemota='" + id42 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection42 = selection42 + " AND (" + where + ")";
                    }
                    cont = db.delete("parametro", selection42, whereArgs);
                    break;

                case BANCO43_ALL_ROWS:
                    cont = db.delete("banco", where, whereArgs);
                    break;
                // A banco row is removed by idRemota. With id "B1" and where null, the statement
                // deletes from banco where idRemota='B1' and returns 0 or the number of matching
                // rows.
                case BANCO44_ONE_ROW:
                    String id44 = ContractoFM.obtenerId(uri);
                    String selection44;
                    selection44 = "idRemota='" + id44 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection44 = selection44 + " AND (" + where + ")";
                    }
                    cont = db.delete("banco", selection44, whereArgs);
                    break;

                case FORMAPAGO45_ALL_ROWS:
                    cont = db.delete("registro_metodo_pago", where, whereArgs);
                    break;
                case FORMAPAGO46_ONE_ROW:
                    String id46 = ContractoFM.obtenerId(uri);
                    String selection46;
                    selection46 = "idRemota='" + id46 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection46 = selection46 + " AND (" + where + ")";
                    }
                    cont = db.delete("registro_metodo_pago", selection46, whereArgs);
                    break;

                case FACTURACLIENTE47_ALL_ROWS:
                    cont = db.delete("facturas_clientes", where, whereArgs);
                    break;
                case FACTURACLIENTE48_ONE_ROW:
                    String id48 = ContractoFM.obtenerId(uri);
                    String selection48;
                    selection48 = "idRemota='" + id48 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection48 = selection48 + " AND (" + where + ")";
                    }
                    cont = db.delete("facturas_clientes", selection48, whereArgs);
                    break;

                case REGISTROPAGO49_ALL_ROWS:
                    cont = db.delete("registro_pago", where, whereArgs);
                    break;
                case REGISTROPAGO50_ONE_ROW:
                    String id50 = ContractoFM.obtenerId(uri);
                    String selection50;
                    selection50 = "idRemota='" + id50 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection50 = selection50 + " AND (" + where + ")";
                    }
                    cont = db.delete("registro_pago", selection50, whereArgs);
                    break;

                case LIMITECREDITO51_ALL_ROWS:
                    cont = db.delete("limite_credito", where, whereArgs);
                    break;
                case LIMITECREDITO52_ONE_ROW:
                    String id52 = ContractoFM.obtenerId(uri);
                    String selection52;
                    selection52 = "idRemota='" + id52 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection52 = selection52 + " AND (" + where + ")";
                    }
                    cont = db.delete("limite_credito", selection52, whereArgs);
                    break;

                case TIPOPAGOCLIENT53_ALL_ROWS:
                    cont = db.delete("tpclient", where, whereArgs);
                    break;
                case TIPOPAGOCLIENT54_ONE_ROW:
                    String id54 = ContractoFM.obtenerId(uri);
                    String selection54;
                    selection54 = "idRemota='" + id54 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection54 = selection54 + " AND (" + where + ")";
                    }
                    cont = db.delete("tpclient", selection54, whereArgs);
                    break;

                case INDICADORES55_ALL_ROWS:
                    cont = db.delete("indicadores", where, whereArgs);
                    break;
                case INDICADORES56_ONE_ROW:
                    String id56 = ContractoFM.obtenerId(uri);
                    String selection56;
                    selection56 = "idRemota='" + id56 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection56 = selection56 + " AND (" + where + ")";
                    }
                    cont = db.delete("indicadores", selection56, whereArgs);
                    break;

                case DATOSINDICADORES57_ALL_ROWS:
                    cont = db.delete("datos_indicador", where, whereArgs);
                    break;
                case DATOSINDICADORES58_ONE_ROW:
                    String id58 = ContractoFM.obtenerId(uri);
                    String selection58;
                    selection58 = "idRemota='" + id58 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection58 = selection58 + " AND (" + where + ")";
                    }
                    cont = db.delete("datos_indicador", selection58, whereArgs);
                    break;

                // Several rows may share one idRemota value; a single-row delete removes all of
                // them, and the returned count shows how many.
                case VALORINDICADOR59_ALL_ROWS:
                    cont = db.delete("valor_dato_indicador_vend", where, whereArgs);
                    break;
                case VALORINDICADOR60_ONE_ROW:
                    String id60 = ContractoFM.obtenerId(uri);
                    String selection60;
                    selection60 = "idRemota='" + id60 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection60 = selection60 + " AND (" + where + ")";
                    }
                    cont = db.delete("valor_dato_indicador_vend", selection60, whereArgs);
                    break;

                case PLANVISITA61_ALL_ROWS:
                    cont = db.delete("plan_visita", where, whereArgs);
                    break;
                case PLANVISITA62_ONE_ROW:
                    String id62 = ContractoFM.obtenerId(uri);
                    String selection62;
                    selection62 = "idRemota='" + id62 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection62 = selection62 + " AND (" + where + ")";
                    }
                    cont = db.delete("plan_visita", selection62, whereArgs);
                    break;

                case UNIDAD_VENTA63_ALL_ROWS:
                    cont = db.delete("unidad_venta", where, whereArgs);
                    break;
                case UNIDAD_VENTA64_ONE_ROW:
                    String id64 = ContractoFM.obtenerId(uri);
                    String selection64;
                    selection64 = "idRemota='" + id64 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection64 = selection64 + " AND (" + where + ")";
                    }
                    cont = db.delete("unidad_venta", selection64, whereArgs);
                    break;

                case ARTICULOUNIDAD65_ALL_ROWS:
                    cont = db.delete("articulos_unidad", where, whereArgs);
                    break;
                case ARTICULOUNIDAD66_ONE_ROW:
                    String id66 = ContractoFM.obtenerId(uri);
                    String selection66;
                    selection66 = "idRemota='" + id66 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection66 = selection66 + " AND (" + where + ")";
                    }
                    cont = db.delete("articulos_unidad", selection66, whereArgs);
                    break;

                case TIPOVISITA67_ALL_ROWS:
                    cont = db.delete("tipo_visita", where, whereArgs);
                    break;
                case TIPOVISITA68_ONE_ROW:
                    String id68 = ContractoFM.obtenerId(uri);
                    String selection68;
                    selection68 = "idRemota='" + id68 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection68 = selection68 + " AND (" + where + ")";
                    }
                    cont = db.delete("tipo_visita", selection68, whereArgs);
                    break;

                case TIPOMOTIVO69_ALL_ROWS:
                    cont = db.delete("tipo_motivo", where, whereArgs);
                    break;
                case TIPOMOTIVO70_ONE_ROW:
                    String id70 = ContractoFM.obtenerId(uri);
                    String selection70;
                    selection70 = "idRemota='" + id70 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection70 = selection70 + " AND (" + where + ")";
                    }
                    cont = db.delete("tipo_motivo", selection70, whereArgs);
                    break;

                case REGISTROVISITA71_ALL_ROWS:
                    cont = db.delete("registro_visita", where, whereArgs);
                    break;
                case REGISTROVISITA72_ONE_ROW:
                    String id72 = ContractoFM.obtenerId(uri);
                    String selection72;
                    selection72 = "idRemota='" + id72 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection72 = selection72 + " AND (" + where + ")";
                    }
                    cont = db.delete("registro_visita", selection72, whereArgs);
                    break;

                case IMG_PRODUCT73_ALL_ROWS:
                    cont = db.delete("img_product", where, whereArgs);
                    break;
                case IMG_PRODUCT74_ONE_ROW:
                    String id74 = ContractoFM.obtenerId(uri);
                    String selection74;
                    selection74 = "idRemota='" + id74 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection74 = selection74 + " AND (" + where + ")";
                    }
                    cont = db.delete("img_product", selection74, whereArgs);
                    break;
                // tasa_hd single-row deletes use the same idRemota filter, so the URI's id must be
                // the remote identifier stored in that column, not the local _id that query uses.
                case TASA_HD75_ALL_ROWS:
                    cont = db.delete("tasa_hd", where, whereArgs);
                    break;
                case TASA_HD76_ONE_ROW:
                    String id76 = ContractoFM.obtenerId(uri);
                    String selection76;
                    selection76 = "idRemota='" + id76 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection76 = selection76 + " AND (" + where + ")";
                    }
                    cont = db.delete("tasa_hd", selection76, whereArgs);
                    break;
                case FTECNICA77_ALL_ROWS:
                    cont = db.delete("f_tecnica", where, whereArgs);
                    break;
                case FTECNICA78_ONE_ROW:
                    String id78 = ContractoFM.obtenerId(uri);
                    String selection78;
                    selection78 = "idRemota='" + id78 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection78 = selection78 + " AND (" + where + ")";
                    }
                    cont = db.delete("f_tecnica", selection78, whereArgs);
                    break;
                case RETENCIONES79_ALL_ROWS:
                    cont = db.delete("retenciones", where, whereArgs);
                    break;
                case RETENCIONES80_ONE_ROW:
                    String id80 = ContractoFM.obtenerId(uri);
                    String selection80;
                    selection80 = "idRemota='" + id80 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection80 = selection80 + " AND (" + where + ")";
                    }
                    cont = db.delete("retenciones", selection80, whereArgs);
                    break;
                case RETENCION_EMPRESA81_ALL_ROWS:
                    cont = db.delete("retencion_empresa", where, whereArgs);
                    break;
                case RETENCION_EMPRESA82_ONE_ROW:
                    String id82 = ContractoFM.obtenerId(uri);
                    String selection82;
                    selection82 = "idRemota='" + id82 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection82 = selection82 + " AND (" + where + ")";
                    }
                    cont = db.delete("retencion_empresa", selection82, whereArgs);
                    break;

                case REG_RETENCIONES83_ALL_ROWS:
                    cont = db.delete("reg_retenciones", where, whereArgs);
                    break;
                case REG_RETENCIONES84_ONE_ROW:
                    String id84 = ContractoFM.obtenerId(uri);
                    String selection84;
                    selection84 = "idRemota='" + id84 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection84 = selection84 + " AND (" + where + ")";
                    }
                    cont = db.delete("reg_retenciones", selection84, whereArgs);
                    break;

                case REG_PAGO_TMP85_ALL_ROWS:
                    cont = db.delete("reg_pago_tmp", where, whereArgs);
                    break;
                case REG_PAGO_TMP86_ONE_ROW:
                    String id86 = ContractoFM.obtenerId(uri);
                    String selection86;
                    selection86 = "idRemota='" + id86 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection86 = selection86 + " AND (" + where + ")";
                    }
                    cont = db.delete("reg_pago_tmp", selection86, whereArgs);
                    break;

                case REG_RETENCIONES_TMP87_ALL_ROWS:
                    cont = db.delete("reg_retenciones_tmp", where, whereArgs);
                    break;
                case REG_RETENCIONES_TMP88_ONE_ROW:
                    String id88 = ContractoFM.obtenerId(uri);
                    String selection88;
                    selection88 = "idRemota='" + id88 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection88 = selection88 + " AND (" + where + ")";
                    }
                    cont = db.delete("reg_retenciones_tmp", selection88, whereArgs);
                    break;

                // seccion para Sincronizar Tablas
                case SINCRONIZACION89_ALL_ROWS:
                    // Clearing sincronizacion through the collection code with a null where
                    // removes every row and still notifies the collection URI.
                    cont = db.delete("sincronizacion", where, whereArgs);
                    break;
                case SINCRONIZACION90_ONE_ROW:
                    String id90 = ContractoFM.obtenerId(uri);
                    String selection90;
                    selection90 = "idRemota='" + id90 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection90 = selection90 + " AND (" + where + ")";
                    }
                    cont = db.delete("sincronizacion", selection90, whereArgs);
                    break;

                case CONFIGURACION91_ALL_ROWS:
                    cont = db.delete("configuracion", where, whereArgs);
                    break;
                case CONFIGURACION92_ONE_ROW:
                    String id92 = ContractoFM.obtenerId(uri);
                    String selection92;
                    selection92 = "idRemota='" + id92 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection92 = selection92 + " AND (" + where + ")";
                    }
                    cont = db.delete("configuracion", selection92, whereArgs);
                    break;

                /* Seccion Tipo Documento */
                case TIPO_DOCUMENTO93_ALL_ROWS:
                    cont = db.delete("tipo_documento", where, whereArgs);
                    break;
                case TIPO_DOCUMENTO94_ONE_ROW:
                    String id94 = ContractoFM.obtenerId(uri);
                    String selection94;
                    selection94 = "idRemota='" + id94 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection94 = selection94 + " AND (" + where + ")";
                    }
                    cont = db.delete("tipo_documento", selection94, whereArgs);
                    break;


                case REG_RECIBOS97_ALL_ROWS:
                    cont = db.delete("reg_recibos", where, whereArgs);
                    break;
                case REG_RECIBOS98_ONE_ROW:
                    String id98 = ContractoFM.obtenerId(uri);
                    String selection98;
                    selection98 = "idRemota='" + id98 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection98 = selection98 + " AND (" + where + ")";
                    }
                    cont = db.delete("reg_recibos", selection98, whereArgs);
                    break;

                case RECIBOS_FACTURAS99_ALL_ROWS:
                    cont = db.delete("recibos_facturas", where, whereArgs);
                    break;
                case RECIBOS_FACTURAS100_ONE_ROW:
                    String id100 = ContractoFM.obtenerId(uri);
                    String selection100;
                    selection100 = "idRemota='" + id100 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection100 = selection100 + " AND (" + where + ")";
                    }
                    cont = db.delete("recibos_facturas", selection100, whereArgs);
                    break;

                case TIPO_LISTA_PRECIO101_ALL_ROWS:
                    cont = db.delete("tipo_lista_precio", where, whereArgs);
                    break;
                case TIPO_LISTA_PRECIO102_ONE_ROW:
                    String id102 = ContractoFM.obtenerId(uri);
                    String selection102;
                    selection102 = "idRemota='" + id102 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection102 = selection102 + " AND (" + where + ")";
                    }
                    cont = db.delete("tipo_lista_precio", selection102, whereArgs);
                    break;

                case PRECIOS_ARTI103_ALL_ROWS:
                    cont = db.delete("precio_articulo", where, whereArgs);
                    break;
                case PRECIOS_ARTI104_ONE_ROW:
                    String id104 = ContractoFM.obtenerId(uri);
                    String selection104;
                    selection104 = "idRemota='" + id104 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection104 = selection104 + " AND (" + where + ")";
                    }
                    cont = db.delete("precio_articulo", selection104, whereArgs);
                    break;

                case PRODUCT105_ALL_ROWS:
                    cont = db.delete("product_select", where, whereArgs);
                    break;
                case PRODUCT106_ONE_ROW:
                    String id106 = ContractoFM.obtenerId(uri);
                    String selection106;
                    selection106 = "idRemota='" + id106 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection106 = selection106 + " AND (" + where + ")";
                    }
                    cont = db.delete("product_select", selection106, whereArgs);
                    break;
                case TIPO_NOT107_ALL_ROWS:
                    cont = db.delete("notif_tipo", where, whereArgs);
                    break;
                case TIPO_NOT108_ONE_ROW:
                    String id108 = ContractoFM.obtenerId(uri);
                    String selection108;
                    selection108 = "idRemota='" + id108 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection108 = selection108 + " AND (" + where + ")";
                    }
                    cont = db.delete("notif_tipo", selection108, whereArgs);
                    break;
                case MSJ109_ALL_ROWS:
                    cont = db.delete("notif_msj", where, whereArgs);
                    break;
                case MSJ110_ONE_ROW:
                    String id110 = ContractoFM.obtenerId(uri);
                    String selection110;
                    selection110 = "idRemota='" + id110 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection110 = selection110 + " AND (" + where + ")";
                    }
                    cont = db.delete("notif_msj", selection110, whereArgs);
                    break;
                case USER_NOT111_ALL_ROWS:
                    cont = db.delete("notif_user", where, whereArgs);
                    break;
                case USER_NOT112_ONE_ROW:
                    String id112 = ContractoFM.obtenerId(uri);
                    String selection112;
                    selection112 = "idRemota='" + id112 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection112 = selection112 + " AND (" + where + ")";
                    }
                    cont = db.delete("notif_user", selection112, whereArgs);
                    break;

                case TIPO_RFOTO113_ALL_ROWS:
                    cont = db.delete("tipo_rfoto", where, whereArgs);
                    break;

                case TIPO_RFOTO114_ONE_ROW:
                    // id and selection are declared in this case. All cases of a switch share one
                    // block scope, so later cases assign them without declaring them again. Moving
                    // this case below one of those cases, or removing it, would stop the method
                    // compiling.
                    String id = ContractoFM.obtenerId(uri);
                    String selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("tipo_rfoto", selection, whereArgs);
                    break;

                case REG_RFOTO115_ALL_ROWS:
                    cont = db.delete("reg_rfoto", where, whereArgs);
                    break;

                case REG_RFOTO116_ONE_ROW:
                    // Reuses the id and selection declared for tipo_rfoto; each case assigns both
                    // before using them, so no value carries over from another case.
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("reg_rfoto", selection, whereArgs);
                    break;

                case IMG_RFOTO117_ALL_ROWS:
                    cont = db.delete("img_rfoto", where, whereArgs);
                    break;

                case IMG_RFOTO118_ONE_ROW:
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("img_rfoto", selection, whereArgs);
                    break;
                // SECCION PARA TABLA DE IMAGENES TEMPORALES
                case TMP_IMGS_UP119_ALL_ROWS:
                    cont = db.delete("tmp_imgupload", where, whereArgs);
                    break;

                case TMP_IMGS_UP120_ONE_ROW:
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("tmp_imgupload", selection, whereArgs);
                    break;

                // SECCION PARA TABLA DE IMAGENES A CARGAR
                case IMGS_UP121_ALL_ROWS:
                    cont = db.delete("imgupload", where, whereArgs);
                    break;

                case IMGS_UP122_ONE_ROW:
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("imgupload", selection, whereArgs);
                    break;

                // SECCION PARA TABLA DE NCLIENTES
                case NCLIENTE123_ALL_ROWS:
                    cont = db.delete("ncliente", where, whereArgs);
                    break;

                // ncliente declares its own id124 and selection124 instead of reusing the shared
                // variables, which works the same way.
                case NCLIENTE124_ONE_ROW:
                    String id124 = ContractoFM.obtenerId(uri);
                    String selection124;
                    selection124 = "idRemota='" + id124 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection124 = selection124 + " AND (" + where + ")";
                    }
                    cont = db.delete("ncliente", selection124, whereArgs);
                    break;

                // SECCION PARA TABLA DE PRESUPUESTO
                case PRESUPUESTO125_ALL_ROWS:
                    cont = db.delete("presupuesto", where, whereArgs);
                    break;
                case PRESUPUESTO126_ONE_ROW:
                    String id126 = ContractoFM.obtenerId(uri);
                    String selection126;
                    selection126 = "idRemota='" + id126 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection126 = selection126 + " AND (" + where + ")";
                    }
                    cont = db.delete("presupuesto", selection126, whereArgs);
                    break;
                // SECCION PARA TABLA DE ARTICULOS ASOCIADOS A LA PREFACTURA
                case ARTPREFACTURA127_ALL_ROWS:
                    cont = db.delete("art_presupuesto", where, whereArgs);
                    break;
                case ARTPREFACTURA128_ONE_ROW:
                    // art_presupuesto reuses the shared id and selection, unlike presupuesto just
                    // above, which declares id126 and selection126.
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("art_presupuesto", selection, whereArgs);
                    break;
                // reg_cfoto comes before tipo_cfoto here, although its codes are higher. Case
                // order does not affect matching; only the shared id and selection require their
                // declaring case to come first.
                case REG_CFOTO131_ALL_ROWS:
                    cont = db.delete("reg_cfoto", where, whereArgs);
                    break;

                case REG_CFOTO132_ONE_ROW:
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("reg_cfoto", selection, whereArgs);
                    break;

                case TIPO_CFOTO129_ALL_ROWS:
                    cont = db.delete("tipo_cfoto", where, whereArgs);
                    break;

                case TIPO_CFOTO130_ONE_ROW:
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("tipo_cfoto", selection, whereArgs);
                    break;

                case IMG_CFOTO133_ALL_ROWS:
                    cont = db.delete("img_cfoto", where, whereArgs);
                    break;

                case IMG_CFOTO134_ONE_ROW:
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("img_cfoto", selection, whereArgs);
                    break;

                case ALMACEN135_ALL_ROWS:
                    cont = db.delete("almacen", where, whereArgs);
                    break;

                case ALMACEN136_ONE_ROW:
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("almacen", selection, whereArgs);
                    break;

                case ALMACEN_CLIENTE137_ALL_ROWS:
                    cont = db.delete("almacen_cliente", where, whereArgs);
                    break;

                case ALMACEN_CLIENTE138_ONE_ROW:
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("almacen_cliente", selection, whereArgs);
                    break;

                case ALMACEN_STOCK139_ALL_ROWS:
                    cont = db.delete("almacen_stock", where, whereArgs);
                    break;

                case ALMACEN_STOCK140_ONE_ROW:
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("almacen_stock", selection, whereArgs);
                    break;

                case ITEMFACTURA141_ALL_ROWS:
                    cont = db.delete("item_factura", where, whereArgs);
                    break;
                case ITEMFACTURA142_ONE_ROW:
                    id = ContractoFM.obtenerId(uri);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.delete("item_factura", selection, whereArgs);
                    break;
                case REG_EVENTOS143_ALL_ROWS:
                    cont = db.delete("reg_evento", where, whereArgs);
                    break;
                case REG_EVENTOS144_ONE_ROW:
                    // reg_evento declares its own id144 and selection144, so this case would still
                    // compile if the shared variables were removed.
                    String id144 = ContractoFM.obtenerId(uri);
                    String selection144;
                    selection144 = "idRemota='" + id144 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection144 = selection144 + " AND (" + where + ")";
                    }
                    cont = db.delete("reg_evento", selection144, whereArgs);
                    break;

                // The exception is caught by the generic handler below, so an unknown URI yields 0
                // and no notification.
                default:
                    throw new IllegalArgumentException("Elemento URI desconocido: " + uri);


            }
            // Sent after any case completes, even when cont is 0, so observers may re-query after
            // a delete that removed nothing. An exception skips it.
            this.sendNotification(uri);
        } catch (SQLiteException e) {
            // SQLiteException is caught before android.database.SQLException, its superclass. Like
            // the other handlers it leaves cont at 0.
            e.printStackTrace();
            Log.i(TAG, "Error al insertar registros. ErrorException:" + e.getMessage());
        } catch (SQLException e) {
            e.printStackTrace();
            Log.i(TAG, "Error al eliminar registros. ErrorSQL: " + e.getMessage());
        } catch (Exception e) {
            // Also receives the IllegalArgumentException from the default branch and any exception
            // from ContractoFM.obtenerId.
            e.printStackTrace();
            Log.i(TAG, "Error al eliminar registros. ErrorException:" + e.getMessage());
        }
        // The number of deleted rows, or 0 for a failure or an empty match. Inside applyBatch a
        // delete with an expected count compares against this value.
        return cont;
    }

    /**
     * Changes the given columns in matching rows and returns the affected count. Collection codes
     * use the caller's selection unchanged. Single-row codes take the second path segment of the
     * URI and match it against idRemota, except pedido, which matches codigo. The URI is notified
     * after any completed switch. Every failure, including empty values and unknown codes, is
     * logged and returns 0.
     */
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        // Zero means either that no row matched or that an error was caught.
        int cont = 0; // contador de registros afectados
        try {
            SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
            // Unlike query and delete, the match runs inside the try.
            int uriType = uriMatcher.match(uri);
            switch (uriType) {
                case CLIENTE1_ALL_ROWS:
                    // A null where on the cliente collection applies the values to every row of
                    // the table.
                    cont = db.update("cliente", values, where, whereArgs);
                    break;
                case CLIENTE2_ONE_ROWS:
                    // getPathSegments().get(1) is the second path segment, so a path of the form
                    // cliente/42 yields "42". A URI with fewer than two segments throws
                    // IndexOutOfBoundsException, which the generic handler turns into 0.
                    String id2 = (uri.getPathSegments()).get(1);
                    String selection2;
                    selection2 = "idRemota='" + id2 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection2 = selection2 + " AND (" + where + ")";
                    }
                    // SQLiteDatabase.update rejects null or empty values with
                    // IllegalArgumentException. That ends in the generic handler, a 0 result and
                    // no notification.
                    cont = db.update("cliente", values, selection2, whereArgs);
                    break;

                case ESTADOSUER7_ALL_ROWS:
                    // estado_user and the following tables repeat the cliente pair: the collection
                    // code updates by the caller's selection, and the single-row code by idRemota
                    // ANDed with it.
                    cont = db.update("estado_user", values, where, whereArgs);
                    break;
                case ESTADOSUER8_ONE_ROW:
                    String id8 = uri.getPathSegments().get(1);
                    String sel8;
                    sel8 = "idRemota='" + id8 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel8 = sel8 + " AND (" + where + ")";
                    }
                    cont = db.update("estado_user", values, sel8, whereArgs);
                    break;

                case TIPOUSER9_ALL_ROWS:
                    cont = db.update("tipo_user", values, where, whereArgs);
                    break;
                case TIPOUSER10_ONE_ROW:
                    String id10 = uri.getPathSegments().get(1);
                    String sel10;
                    sel10 = "idRemota='" + id10 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel10 = sel10 + " AND (" + where + ")";
                    }
                    cont = db.update("tipo_user", values, sel10, whereArgs);
                    break;

                case USER11_ALL_ROWS:
                    cont = db.update("usuario", values, where, whereArgs);
                    break;
                case USER12_ONE_ROW:
                    String id12 = uri.getPathSegments().get(1);
                    String sel12;
                    sel12 = "idRemota='" + id12 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel12 = sel12 + " AND (" + where + ")";
                    }
                    cont = db.update("usuario", values, sel12, whereArgs);
                    break;

                case ARTICULO13_ALL_ROWS:
                    cont = db.update("articulo", values, where, whereArgs);
                    break;
                case ARTICULO14_ONE_ROW:
                    String id14 = uri.getPathSegments().get(1);
                    String sel14;
                    sel14 = "idRemota='" + id14 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel14 = sel14 + " AND (" + where + ")";
                    }
                    cont = db.update("articulo", values, sel14, whereArgs);
                    break;

                case TIPOPAGO15_ALL_ROWS:
                    cont = db.update("tipo_pago", values, where, whereArgs);
                    break;
                case TIPOPAGO16_ONE_ROW:
                    String id16 = uri.getPathSegments().get(1);
                    String sel16;
                    sel16 = "idRemota='" + id16 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel16 = sel16 + " AND (" + where + ")";
                    }
                    cont = db.update("tipo_pago", values, sel16, whereArgs);
                    break;

                case ESTATUS_PEDIDO17_ALL_ROWS:
                    cont = db.update("estatus_pedido", values, where, whereArgs);
                    break;
                case ESTATUS_PEDIDO18_ONE_ROW:
                    String id18 = uri.getPathSegments().get(1);
                    String sel18;
                    sel18 = "idRemota='" + id18 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel18 = sel18 + " AND (" + where + ")";
                    }
                    cont = db.update("estatus_pedido", values, sel18, whereArgs);
                    break;

                case PEDIDO19_ALL_ROWS:
                    cont = db.update("pedido", values, where, whereArgs);
                    break;
                case PEDIDO20_ONE_ROW:
                    String id20 = uri.getPathSegments().get(1);
                    String sel20;
                    // pedido is the only single-row update keyed on codigo instead of idRemota, so
                    // the URI segment must carry the codigo value. Delete of a single pedido still
                    // matches idRemota.
                    sel20 = "codigo='" + id20 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel20 = sel20 + " AND (" + where + ")";
                    }
                    cont = db.update("pedido", values, sel20, whereArgs);
                    break;

                case ARTICULO_PEDIDO21_ALL_ROWS:
                    cont = db.update("articulo_pedido", values, where, whereArgs);
                    break;
                case ARTICULO_PEDIDO22_ONE_ROW:
                    String id22 = uri.getPathSegments().get(1);
                    String sel22;
                    sel22 = "idRemota='" + id22 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel22 = sel22 + " AND (" + where + ")";
                    }
                    cont = db.update("articulo_pedido", values, sel22, whereArgs);
                    break;

                case SOLICITUD_DE_ANULACION23_ALL_ROWS:
                    cont = db.update("s_anulacion", values, where, whereArgs);
                    break;
                case SOLICITUD_DE_ANULACION24_ONE_ROW:
                    String id24 = uri.getPathSegments().get(1);
                    String sel24;
                    sel24 = "idRemota='" + id24 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel24 = sel24 + " AND (" + where + ")";
                    }
                    cont = db.update("s_anulacion", values, sel24, whereArgs);
                    break;

                case CAMBIO_DE_ESTATUS25_ALL_ROWS:
                    cont = db.update("cambio_estatus", values, where, whereArgs);
                    break;
                case CAMBIO_DE_ESTATUS26_ONE_ROW:
                    String id26 = uri.getPathSegments().get(1);
                    String sel26;
                    sel26 = "idRemota='" + id26 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel26 = sel26 + " AND (" + where + ")";
                    }
                    cont = db.update("cambio_estatus", values, sel26, whereArgs);
                    break;

                case UBICACION27_ALL_ROWS:
                    cont = db.update("ubicacion", values, where, whereArgs);
                    break;
                // CAMBIO_DE_ESTATUS28_ONE_ROW updates ubicacion here, matching the table used for
                // this code by query and delete.
                case CAMBIO_DE_ESTATUS28_ONE_ROW:
                    String id28 = uri.getPathSegments().get(1);
                    String sel28;
                    sel28 = "idRemota='" + id28 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel28 = sel28 + " AND (" + where + ")";
                    }
                    cont = db.update("ubicacion", values, sel28, whereArgs);
                    break;

                case ESTADO_COMISION29_ALL_ROWS:
                    cont = db.update("estado_comision", values, where, whereArgs);
                    break;
                case ESTADO_COMISION30_ONE_ROW:
                    String id30 = uri.getPathSegments().get(1);
                    String sel30;
                    sel30 = "idRemota='" + id30 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel30 = sel30 + " AND (" + where + ")";
                    }
                    cont = db.update("estado_comision", values, sel30, whereArgs);
                    break;

                case COMISIONES31_ALL_ROWS:
                    cont = db.update("comisiones", values, where, whereArgs);
                    break;
                case COMISIONES32_ONE_ROW:
                    String id32 = uri.getPathSegments().get(1);
                    String sel32;
                    sel32 = "idRemota='" + id32 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel32 = sel32 + " AND (" + where + ")";
                    }
                    cont = db.update("comisiones", values, sel32, whereArgs);
                    break;

                case ESTADOS_G33_ALL_ROWS:
                    cont = db.update("estados_g", values, where, whereArgs);
                    break;
                case ESTADOS_G34_ONE_ROW:
                    String id34 = uri.getPathSegments().get(1);
                    String sel34;
                    sel34 = "idRemota='" + id34 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel34 = sel34 + " AND (" + where + ")";
                    }
                    cont = db.update("estados_g", values, sel34, whereArgs);
                    break;

                case MONEDAS35_ALL_ROWS:
                    cont = db.update("moneda", values, where, whereArgs);
                    break;
                case MONEDAS36_ONE_ROW:
                    String id36 = uri.getPathSegments().get(1);
                    String sel36;
                    sel36 = "idRemota='" + id36 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel36 = sel36 + " AND (" + where + ")";
                    }
                    cont = db.update("moneda", values, sel36, whereArgs);
                    break;

                case TIPOCOMISION37_ALL_ROWS:
                    cont = db.update("tipo_comision", values, where, whereArgs);
                    break;
                case TIPOCOMISION38_ONE_ROW:
                    String id38 = uri.getPathSegments().get(1);
                    String sel38;
                    sel38 = "idRemota='" + id38 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel38 = sel38 + " AND (" + where + ")";
                    }
                    cont = db.update("tipo_comision", values, sel38, whereArgs);
                    break;

                case ERRORES39_ALL_ROWS:
                    cont = db.update("errores", values, where, whereArgs);
                    break;
                case ERRORES40_ONE_ROW:
                    String id40 = uri.getPathSegments().get(1);
                    String sel40;
                    sel40 = "idRemota='" + id40 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel40 = sel40 + " AND (" + where + ")";
                    }
                    cont = db.update("errores", values, sel40, whereArgs);
                    break;

                case PARAMETRO41_ALL_ROWS:
                    cont = db.update("parametro", values, where, whereArgs);
                    break;
                case PARAMETRO42_ONE_ROW:
                    String id42 = uri.getPathSegments().get(1);
                    String sel42;
                    sel42 = "idRemota='" + id42 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel42 = sel42 + " AND (" + where + ")";
                    }
                    cont = db.update("parametro", values, sel42, whereArgs);
                    break;

                case BANCO43_ALL_ROWS:
                    cont = db.update("banco", values, where, whereArgs);
                    break;
                // With id "7" and where "x = ?", the banco update runs on idRemota='7' AND (x =
                // ?), with whereArgs holding one value for x.
                case BANCO44_ONE_ROW:
                    String id44 = uri.getPathSegments().get(1);
                    String sel44;
                    sel44 = "idRemota='" + id44 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel44 = sel44 + " AND (" + where + ")";
                    }
                    cont = db.update("banco", values, sel44, whereArgs);
                    break;

                case FORMAPAGO45_ALL_ROWS:
                    cont = db.update("registro_metodo_pago", values, where, whereArgs);
                    break;
                case FORMAPAGO46_ONE_ROW:
                    String id46 = uri.getPathSegments().get(1);
                    String sel46;
                    sel46 = "idRemota='" + id46 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel46 = sel46 + " AND (" + where + ")";
                    }
                    cont = db.update("registro_metodo_pago", values, sel46, whereArgs);
                    break;

                case FACTURACLIENTE47_ALL_ROWS:
                    cont = db.update("facturas_clientes", values, where, whereArgs);
                    break;
                case FACTURACLIENTE48_ONE_ROW:
                    String id48 = uri.getPathSegments().get(1);
                    String sel48;
                    sel48 = "idRemota='" + id48 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel48 = sel48 + " AND (" + where + ")";
                    }
                    cont = db.update("facturas_clientes", values, sel48, whereArgs);
                    break;

                case REGISTROPAGO49_ALL_ROWS:
                    cont = db.update("registro_pago", values, where, whereArgs);
                    break;
                case REGISTROPAGO50_ONE_ROW:
                    String id50 = uri.getPathSegments().get(1);
                    String sel50;
                    sel50 = "idRemota='" + id50 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel50 = sel50 + " AND (" + where + ")";
                    }
                    cont = db.update("registro_pago", values, sel50, whereArgs);
                    break;

                case LIMITECREDITO51_ALL_ROWS:
                    cont = db.update("limite_credito", values, where, whereArgs);
                    break;
                case LIMITECREDITO52_ONE_ROW:
                    String id52 = uri.getPathSegments().get(1);
                    String sel52;
                    sel52 = "idRemota='" + id52 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel52 = sel52 + " AND (" + where + ")";
                    }
                    cont = db.update("limite_credito", values, sel52, whereArgs);
                    break;

                case TIPOPAGOCLIENT53_ALL_ROWS:
                    cont = db.update("tpclient", values, where, whereArgs);
                    break;
                case TIPOPAGOCLIENT54_ONE_ROW:
                    String id54 = uri.getPathSegments().get(1);
                    String sel54;
                    sel54 = "idRemota='" + id54 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel54 = sel54 + " AND (" + where + ")";
                    }
                    cont = db.update("tpclient", values, sel54, whereArgs);
                    break;


                case INDICADORES55_ALL_ROWS:
                    cont = db.update("indicadores", values, where, whereArgs);
                    break;
                case INDICADORES56_ONE_ROW:
                    String id56 = uri.getPathSegments().get(1);
                    String sel56;
                    sel56 = "idRemota='" + id56 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel56 = sel56 + " AND (" + where + ")";
                    }
                    cont = db.update("indicadores", values, sel56, whereArgs);
                    break;

                case DATOSINDICADORES57_ALL_ROWS:
                    cont = db.update("datos_indicador", values, where, whereArgs);
                    break;
                case DATOSINDICADORES58_ONE_ROW:
                    String id58 = uri.getPathSegments().get(1);
                    String sel58;
                    sel58 = "idRemota='" + id58 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel58 = sel58 + " AND (" + where + ")";
                    }
                    cont = db.update("datos_indicador", values, sel58, whereArgs);
                    break;

                case VALORINDICADOR59_ALL_ROWS:
                    cont = db.update("valor_dato_indicador_vend", values, where, whereArgs);
                    break;
                case VALORINDICADOR60_ONE_ROW:
                    String id60 = uri.getPathSegments().get(1);
                    String sel60;
                    sel60 = "idRemota='" + id60 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel60 = sel60 + " AND (" + where + ")";
                    }
                    cont = db.update("valor_dato_indicador_vend", values, sel60, whereArgs);
                    break;


                case PLANVISITA61_ALL_ROWS:
                    cont = db.update("plan_visita", values, where, whereArgs);
                    break;
                case PLANVISITA62_ONE_ROW:
                    String id62 = uri.getPathSegments().get(1);
                    String sel62;
                    sel62 = "idRemota='" + id62 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel62 = sel62 + " AND (" + where + ")";
                    }
                    cont = db.update("plan_visita", values, sel62, whereArgs);
                    break;

                case UNIDAD_VENTA63_ALL_ROWS:
                    cont = db.update("unidad_venta", values, where, whereArgs);
                    break;
                case UNIDAD_VENTA64_ONE_ROW:
                    String id64 = uri.getPathSegments().get(1);
                    String sel64;
                    sel64 = "idRemota='" + id64 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel64 = sel64 + " AND (" + where + ")";
                    }
                    cont = db.update("unidad_venta", values, sel64, whereArgs);
                    break;

                case ARTICULOUNIDAD65_ALL_ROWS:
                    cont = db.update("articulos_unidad", values, where, whereArgs);
                    break;
                case ARTICULOUNIDAD66_ONE_ROW:
                    String id66 = uri.getPathSegments().get(1);
                    String sel66;
                    sel66 = "idRemota='" + id66 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel66 = sel66 + " AND (" + where + ")";
                    }
                    cont = db.update("articulos_unidad", values, sel66, whereArgs);
                    break;

                case TIPOVISITA67_ALL_ROWS:
                    cont = db.update("tipo_visita", values, where, whereArgs);
                    break;
                case TIPOVISITA68_ONE_ROW:
                    String id68 = uri.getPathSegments().get(1);
                    String sel68;
                    sel68 = "idRemota='" + id68 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel68 = sel68 + " AND (" + where + ")";
                    }
                    cont = db.update("tipo_visita", values, sel68, whereArgs);
                    break;

                case TIPOMOTIVO69_ALL_ROWS:
                    cont = db.update("tipo_motivo", values, where, whereArgs);
                    break;
                case TIPOMOTIVO70_ONE_ROW:
                    String id70 = uri.getPathSegments().get(1);
                    String sel70;
                    sel70 = "idRemota='" + id70 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel70 = sel70 + " AND (" + where + ")";
                    }
                    cont = db.update("tipo_motivo", values, sel70, whereArgs);
                    break;

                case REGISTROVISITA71_ALL_ROWS:
                    cont = db.update("registro_visita", values, where, whereArgs);
                    break;
                case REGISTROVISITA72_ONE_ROW:
                    String id72 = uri.getPathSegments().get(1);
                    String sel72;
                    sel72 = "idRemota='" + id72 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel72 = sel72 + " AND (" + where + ")";
                    }
                    cont = db.update("registro_visita", values, sel72, whereArgs);
                    break;

                case IMG_PRODUCT73_ALL_ROWS:
                    cont = db.update("img_product", values, where, whereArgs);
                    break;
                case IMG_PRODUCT74_ONE_ROW:
                    String id74 = uri.getPathSegments().get(1);
                    String sel74;
                    sel74 = "idRemota='" + id74 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel74 = sel74 + " AND (" + where + ")";
                    }
                    cont = db.update("img_product", values, sel74, whereArgs);
                    break;

                case TASA_HD75_ALL_ROWS:
                    cont = db.update("tasa_hd", values, where, whereArgs);
                    break;
                case TASA_HD76_ONE_ROW:
                    String id76 = uri.getPathSegments().get(1);
                    String sel76;
                    // The tasa_hd single-row update passes the values unchanged; columns not named
                    // in values keep their current contents.
                    sel76 = "idRemota='" + id76 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel76 = sel76 + " AND (" + where + ")";
                    }
                    cont = db.update("tasa_hd", values, sel76, whereArgs);
                    break;

                case FTECNICA77_ALL_ROWS:
                    cont = db.update("f_tecnica", values, where, whereArgs);
                    break;
                case FTECNICA78_ONE_ROW:
                    String id78 = uri.getPathSegments().get(1);
                    String sel78;
                    sel78 = "idRemota='" + id78 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel78 = sel78 + " AND (" + where + ")";
                    }
                    cont = db.update("f_tecnica", values, sel78, whereArgs);
                    break;

                case RETENCIONES79_ALL_ROWS:
                    cont = db.update("retenciones", values, where, whereArgs);
                    break;
                case RETENCIONES80_ONE_ROW:
                    String id80 = uri.getPathSegments().get(1);
                    String sel80;
                    sel80 = "idRemota='" + id80 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel80 = sel80 + " AND (" + where + ")";
                    }
                    cont = db.update("retenciones", values, sel80, whereArgs);
                    break;

                case RETENCION_EMPRESA81_ALL_ROWS:
                    cont = db.update("retencion_empresa", values, where, whereArgs);
                    break;
                case RETENCION_EMPRESA82_ONE_ROW:
                    String id82 = uri.getPathSegments().get(1);
                    String sel82;
                    sel82 = "idRemota='" + id82 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel82 = sel82 + " AND (" + where + ")";
                    }
                    cont = db.update("retencion_empresa", values, sel82, whereArgs);
                    break;

                case REG_RETENCIONES83_ALL_ROWS:
                    cont = db.update("reg_retenciones", values, where, whereArgs);
                    break;
                case REG_RETENCIONES84_ONE_ROW:
                    String id84 = uri.getPathSegments().get(1);
                    String sel84;
                    sel84 = "idRemota='" + id84 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel84 = sel84 + " AND (" + where + ")";
                    }
                    cont = db.update("reg_retenciones", values, sel84, whereArgs);
                    break;

                case REG_PAGO_TMP85_ALL_ROWS:
                    cont = db.update("reg_pago_tmp", values, where, whereArgs);
                    break;
                case REG_PAGO_TMP86_ONE_ROW:
                    String id86 = uri.getPathSegments().get(1);
                    String sel86;
                    sel86 = "idRemota='" + id86 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel86 = sel86 + " AND (" + where + ")";
                    }
                    cont = db.update("reg_pago_tmp", values, sel86, whereArgs);
                    break;

                case REG_RETENCIONES_TMP87_ALL_ROWS:
                    cont = db.update("reg_retenciones_tmp", values, where, whereArgs);
                    break;
                case REG_RETENCIONES_TMP88_ONE_ROW:
                    String id88 = uri.getPathSegments().get(1);
                    String sel88;
                    sel88 = "idRemota='" + id88 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel88 = sel88 + " AND (" + where + ")";
                    }
                    cont = db.update("reg_retenciones_tmp", values, sel88, whereArgs);
                    break;


                case SINCRONIZACION89_ALL_ROWS:
                    cont = db.update("sincronizacion", values, where, whereArgs);
                    break;
                case SINCRONIZACION90_ONE_ROW:
                    String id90 = uri.getPathSegments().get(1);
                    String sel90;
                    sel90 = "idRemota='" + id90 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel90 = sel90 + " AND (" + where + ")";
                    }
                    cont = db.update("sincronizacion", values, sel90, whereArgs);
                    break;

                case CONFIGURACION91_ALL_ROWS:
                    cont = db.update("configuracion", values, where, whereArgs);
                    break;
                case CONFIGURACION92_ONE_ROW:
                    String id92 = uri.getPathSegments().get(1);
                    String sel92;
                    sel92 = "idRemota='" + id92 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel92 = sel92 + " AND (" + where + ")";
                    }
                    cont = db.update("configuracion", values, sel92, whereArgs);
                    break;

                case TIPO_DOCUMENTO93_ALL_ROWS:
                    cont = db.update("tipo_documento", values, where, whereArgs);
                    break;
                case TIPO_DOCUMENTO94_ONE_ROW:
                    String id94 = uri.getPathSegments().get(1);
                    String sel94;
                    sel94 = "idRemota='" + id94 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel94 = sel94 + " AND (" + where + ")";
                    }
                    cont = db.update("tipo_documento", values, sel94, whereArgs);
                    break;


                case REG_RECIBOS97_ALL_ROWS:
                    cont = db.update("reg_recibos", values, where, whereArgs);
                    break;
                case REG_RECIBOS98_ONE_ROW:
                    String id98 = uri.getPathSegments().get(1);
                    String sel98;
                    sel98 = "idRemota='" + id98 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel98 = sel98 + " AND (" + where + ")";
                    }
                    cont = db.update("reg_recibos", values, sel98, whereArgs);
                    break;

                case RECIBOS_FACTURAS99_ALL_ROWS:
                    cont = db.update("recibos_facturas", values, where, whereArgs);
                    break;
                case RECIBOS_FACTURAS100_ONE_ROW:
                    String id100 = uri.getPathSegments().get(1);
                    String sel100;
                    sel100 = "idRemota='" + id100 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel100 = sel100 + " AND (" + where + ")";
                    }
                    cont = db.update("recibos_facturas", values, sel100, whereArgs);
                    break;

                case TIPO_LISTA_PRECIO101_ALL_ROWS:
                    cont = db.update("tipo_lista_precio", values, where, whereArgs);
                    break;
                case TIPO_LISTA_PRECIO102_ONE_ROW:
                    String id102 = uri.getPathSegments().get(1);
                    String sel102 = "idRemota='" + id102 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel102 = sel102 + " AND (" + where + ")";
                    }
                    cont = db.update("tipo_lista_precio", values, sel102, whereArgs);
                    break;

                case PRECIOS_ARTI103_ALL_ROWS:
                    cont = db.update("precio_articulo", values, where, whereArgs);
                    break;
                case PRECIOS_ARTI104_ONE_ROW:
                    String id104 = uri.getPathSegments().get(1);
                    String sel104 = "idRemota='" + id104 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel104 = sel104 + " AND (" + where + ")";
                    }
                    cont = db.update("precio_articulo", values, sel104, whereArgs);
                    break;

                case PRODUCT105_ALL_ROWS:
                    cont = db.update("product_select", values, where, whereArgs);
                    break;
                case PRODUCT106_ONE_ROW:
                    String id106 = uri.getPathSegments().get(1);
                    String sel106 = "idRemota='" + id106 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel106 = sel106 + " AND (" + where + ")";
                    }
                    cont = db.update("product_select", values, sel106, whereArgs);
                    break;

                case TIPO_NOT107_ALL_ROWS:
                    cont = db.update("notif_tipo", values, where, whereArgs);
                    break;
                case TIPO_NOT108_ONE_ROW:
                    String id108 = uri.getPathSegments().get(1);
                    String sel108;
                    sel108 = "idRemota='" + id108 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel108 = sel108 + " AND (" + where + ")";
                    }
                    cont = db.update("notif_tipo", values, sel108, whereArgs);
                    break;

                case MSJ109_ALL_ROWS:
                    cont = db.update("notif_msj", values, where, whereArgs);
                    break;
                case MSJ110_ONE_ROW:
                    String id110 = uri.getPathSegments().get(1);
                    String sel110;
                    sel110 = "idRemota='" + id110 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel110 = sel110 + " AND (" + where + ")";
                    }
                    cont = db.update("notif_msj", values, sel110, whereArgs);
                    break;
                case USER_NOT111_ALL_ROWS:
                    cont = db.update("notif_user", values, where, whereArgs);
                    break;
                case USER_NOT112_ONE_ROW:
                    String id112 = uri.getPathSegments().get(1);
                    String sel112;
                    sel112 = "idRemota='" + id112 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel112 = sel112 + " AND (" + where + ")";
                    }
                    cont = db.update("notif_user", values, sel112, whereArgs);
                    break;

                case TIPO_RFOTO113_ALL_ROWS:
                    cont = db.update("tipo_rfoto", values, where, whereArgs);
                    break;

                case TIPO_RFOTO114_ONE_ROW:
                    // Declares id and selection for reuse by the later image and photo cases, the
                    // same shared-scope arrangement as in delete. ncliente, presupuesto and
                    // art_presupuesto declare their own variables instead.
                    String id = (uri.getPathSegments()).get(1);
                    String selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("tipo_rfoto", values, selection, whereArgs);
                    break;

                case REG_RFOTO115_ALL_ROWS:
                    cont = db.update("reg_rfoto", values, where, whereArgs);
                    break;

                case REG_RFOTO116_ONE_ROW:
                    // Reuses the shared id and selection; both are reassigned here before use, so
                    // nothing carries over from the tipo_rfoto case.
                    id = (uri.getPathSegments()).get(1);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("reg_rfoto", values, selection, whereArgs);
                    break;

                case IMG_RFOTO117_ALL_ROWS:
                    cont = db.update("img_rfoto", values, where, whereArgs);
                    break;

                case IMG_RFOTO118_ONE_ROW:
                    id = (uri.getPathSegments()).get(1);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("img_rfoto", values, selection, whereArgs);
                    break;
                // SECCION PARA TABLA DE IMAGENES TEMPORALES

                case TMP_IMGS_UP119_ALL_ROWS:
                    cont = db.update("tmp_imgupload", values, where, whereArgs);
                    break;

                case TMP_IMGS_UP120_ONE_ROW:
                    id = (uri.getPathSegments()).get(1);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("tmp_imgupload", values, selection, whereArgs);
                    break;

                // SECCION PARA TABLA DE IMAGENES A CARGAR

                case IMGS_UP121_ALL_ROWS:
                    cont = db.update("imgupload", values, where, whereArgs);
                    break;

                case IMGS_UP122_ONE_ROW:
                    id = (uri.getPathSegments()).get(1);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("imgupload", values, selection, whereArgs);
                    break;


                // seccion para tabla NCLIENTE
                case NCLIENTE123_ALL_ROWS:
                    cont = db.update("ncliente", values, where, whereArgs);
                    break;
                case NCLIENTE124_ONE_ROW:
                    // ncliente keeps its own id124 and sel124; the update still matches idRemota
                    // against the second path segment.
                    String id124 = uri.getPathSegments().get(1);
                    String sel124 = "idRemota='" + id124 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel124 = sel124 + " AND (" + where + ")";
                    }
                    cont = db.update("ncliente", values, sel124, whereArgs);
                    break;

                // seccion para tabla PRESUPUESTO
                case PRESUPUESTO125_ALL_ROWS:
                    cont = db.update("presupuesto", values, where, whereArgs);
                    break;
                case PRESUPUESTO126_ONE_ROW:
                    String id126 = uri.getPathSegments().get(1);
                    String sel126 = "idRemota='" + id126 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel126 = sel126 + " AND (" + where + ")";
                    }
                    cont = db.update("presupuesto", values, sel126, whereArgs);
                    break;

                case ARTPREFACTURA127_ALL_ROWS:
                    cont = db.update("art_presupuesto", values, where, whereArgs);
                    break;
                case ARTPREFACTURA128_ONE_ROW:
                    // art_presupuesto in update declares id128 and sel128, whereas its delete
                    // counterpart reuses the shared variables.
                    String id128 = uri.getPathSegments().get(1);
                    String sel128 = "idRemota='" + id128 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel128 = sel128 + " AND (" + where + ")";
                    }
                    cont = db.update("art_presupuesto", values, sel128, whereArgs);
                    break;

                case REG_CFOTO131_ALL_ROWS:
                    cont = db.update("reg_cfoto", values, where, whereArgs);
                    break;

                case REG_CFOTO132_ONE_ROW:
                    id = (uri.getPathSegments()).get(1);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("reg_cfoto", values, selection, whereArgs);
                    break;

                case TIPO_CFOTO129_ALL_ROWS:
                    cont = db.update("tipo_cfoto", values, where, whereArgs);
                    break;

                case TIPO_CFOTO130_ONE_ROW:
                    id = (uri.getPathSegments()).get(1);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("tipo_cfoto", values, selection, whereArgs);
                    break;

                case IMG_CFOTO133_ALL_ROWS:
                    cont = db.update("img_cfoto", values, where, whereArgs);
                    break;

                case IMG_CFOTO134_ONE_ROW:
                    id = (uri.getPathSegments()).get(1);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("img_cfoto", values, selection, whereArgs);
                    break;

                case ALMACEN135_ALL_ROWS:
                    cont = db.update("almacen", values, where, whereArgs);
                    break;

                case ALMACEN136_ONE_ROW:
                    id = (uri.getPathSegments()).get(1);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("almacen", values, selection, whereArgs);
                    break;

                case ALMACEN_CLIENTE137_ALL_ROWS:
                    cont = db.update("almacen_cliente", values, where, whereArgs);
                    break;

                case ALMACEN_CLIENTE138_ONE_ROW:
                    id = (uri.getPathSegments()).get(1);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("almacen_cliente", values, selection, whereArgs);
                    break;

                case ALMACEN_STOCK139_ALL_ROWS:
                    cont = db.update("almacen_stock", values, where, whereArgs);
                    break;

                case ALMACEN_STOCK140_ONE_ROW:
                    id = (uri.getPathSegments()).get(1);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("almacen_stock", values, selection, whereArgs);
                    break;

                case ITEMFACTURA141_ALL_ROWS:
                    cont = db.update("item_factura", values, where, whereArgs);
                    break;

                case ITEMFACTURA142_ONE_ROW:
                    id = (uri.getPathSegments()).get(1);
                    selection = "idRemota='" + id + "'";
                    if (!TextUtils.isEmpty(where)) {
                        selection = selection + " AND (" + where + ")";
                    }
                    cont = db.update("item_factura", values, selection, whereArgs);
                    break;
                case REG_EVENTOS143_ALL_ROWS:
                    cont = db.update("reg_evento", values, where, whereArgs);
                    break;
                case REG_EVENTOS144_ONE_ROW:
                    // reg_evento uses its own variables and the same idRemota filter as the other
                    // single-row cases.
                    String id144 = uri.getPathSegments().get(1);
                    String sel144;
                    sel144 = "idRemota='" + id144 + "'";
                    if (!TextUtils.isEmpty(where)) {
                        sel144 = sel144 + " AND (" + where + ")";
                    }
                    cont = db.update("reg_evento", values, sel144, whereArgs);
                    break;

                default:
                    // Caught by the generic handler below, so an unknown URI yields 0 and no
                    // notification.
                    throw new IllegalArgumentException("URI desconocida: " + uri);
            }
            // Notifies even when cont is 0. During applyBatch the URI is queued, and it is sent
            // once the batch is marked successful.
            this.sendNotification(uri);
        } catch (SQLiteException e) {
            // SQLiteException, including one raised while opening the writable database, is caught
            // before android.database.SQLException.
            e.printStackTrace();
            Log.i(TAG, "Error al actualizar registros. ErrorException:" + e.getMessage());
        } catch (SQLException e) {
            e.printStackTrace();
            Log.i(TAG, "Error al actualizar registros. ErrorSQL: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            // Also covers IllegalArgumentException from empty values or the default branch and
            // IndexOutOfBoundsException from a URI without a second segment.
            Log.i(TAG, "Error al actualizar registros. ErrorException:" + e.getMessage());
        }
        // The updated-row count, or 0 on any failure. Inside applyBatch an update with an expected
        // count compares against this value.
        return cont;
    }

    /**
     * Routes a change notice for targetUri. Outside a batch it notifies at once; inside applyBatch
     * it records the URI so that applyBatch can send it after the operations. It is protected, so
     * a subclass can call it for its own writes.
     */
    protected void sendNotification(Uri targetUri) {
        if (this.applyingBatch) {
            // Created on the first queued notification; until then applyBatch sees null and skips
            // sending.
            if (this.delayedNotifications == null) {
                this.delayedNotifications = new ArrayList<Uri>();
            }
            // Locks the same list that applyBatch iterates while sending.
            synchronized (this.delayedNotifications) {
                // Duplicates are dropped using Uri.equals. Three inserts into the same collection
                // URI during a batch leave one entry, which applyBatch notifies once.
                if (!this.delayedNotifications.contains(targetUri)) {
                    this.delayedNotifications.add(targetUri);
                    Log.d(TAG, "ProcessExeCheck  added " + targetUri);
                }
            }


        } else {
            // The immediate path notifies with no observer excluded and requests no network sync.
            this.resolver.notifyChange(targetUri, null, false);
        }
    }

    /**
     * Codes returned by uriMatcher.match and compared in every switch. Each table has a pair: an
     * odd code for the whole table and the next even code for one row, such as 1 and 2 for
     * cliente. The values only need to be distinct and must match what uriMatcher is given.
     */
    private static final int CLIENTE1_ALL_ROWS = 1;
    /**
     * Single-row code for cliente; query reads it by _id, while delete and update match idRemota.
     */
    private static final int CLIENTE2_ONE_ROWS = 2;
    private static final int ESTADOSUER7_ALL_ROWS = 7;
    private static final int ESTADOSUER8_ONE_ROW = 8;
    private static final int TIPOUSER9_ALL_ROWS = 9;
    private static final int TIPOUSER10_ONE_ROW = 10;
    private static final int USER11_ALL_ROWS = 11;
    private static final int USER12_ONE_ROW = 12;
    private static final int ARTICULO13_ALL_ROWS = 13;
    private static final int ARTICULO14_ONE_ROW = 14;
    private static final int TIPOPAGO15_ALL_ROWS = 15;
    private static final int TIPOPAGO16_ONE_ROW = 16;
    private static final int ESTATUS_PEDIDO17_ALL_ROWS = 17;
    private static final int ESTATUS_PEDIDO18_ONE_ROW = 18;
    private static final int PEDIDO19_ALL_ROWS = 19;
    private static final int PEDIDO20_ONE_ROW = 20;
    private static final int ARTICULO_PEDIDO21_ALL_ROWS = 21;
    private static final int ARTICULO_PEDIDO22_ONE_ROW = 22;
    private static final int SOLICITUD_DE_ANULACION23_ALL_ROWS = 23;
    private static final int SOLICITUD_DE_ANULACION24_ONE_ROW = 24;
    private static final int CAMBIO_DE_ESTATUS25_ALL_ROWS = 25;
    private static final int CAMBIO_DE_ESTATUS26_ONE_ROW = 26;
    private static final int UBICACION27_ALL_ROWS = 27;
    /**
     * query, delete, update and getType treat this code as the single-row partner of
     * UBICACION27_ALL_ROWS on the ubicacion table.
     */
    private static final int CAMBIO_DE_ESTATUS28_ONE_ROW = 28;
    private static final int ESTADO_COMISION29_ALL_ROWS = 29;
    private static final int ESTADO_COMISION30_ONE_ROW = 30;
    private static final int COMISIONES31_ALL_ROWS = 31;
    private static final int COMISIONES32_ONE_ROW = 32;
    private static final int ESTADOS_G33_ALL_ROWS = 33;
    private static final int ESTADOS_G34_ONE_ROW = 34;
    private static final int MONEDAS35_ALL_ROWS = 35;
    private static final int MONEDAS36_ONE_ROW = 36;
    private static final int TIPOCOMISION37_ALL_ROWS = 37;
    private static final int TIPOCOMISION38_ONE_ROW = 38;
    private static final int ERRORES39_ALL_ROWS = 39;
    private static final int ERRORES40_ONE_ROW = 40;
    private static final int PARAMETRO41_ALL_ROWS = 41;
    private static final int PARAMETRO42_ONE_ROW = 42;
    /**
     * banco pair. Query, insert, delete and update handle both codes, but getType handles only 44.
     */
    private static final int BANCO43_ALL_ROWS = 43;
    private static final int BANCO44_ONE_ROW = 44;
    private static final int FORMAPAGO45_ALL_ROWS = 45;
    private static final int FORMAPAGO46_ONE_ROW = 46;
    private static final int FACTURACLIENTE47_ALL_ROWS = 47;
    private static final int FACTURACLIENTE48_ONE_ROW = 48;
    private static final int REGISTROPAGO49_ALL_ROWS = 49;
    private static final int REGISTROPAGO50_ONE_ROW = 50;
    private static final int LIMITECREDITO51_ALL_ROWS = 51;
    private static final int LIMITECREDITO52_ONE_ROW = 52;
    private static final int TIPOPAGOCLIENT53_ALL_ROWS = 53;
    private static final int TIPOPAGOCLIENT54_ONE_ROW = 54;
    private static final int INDICADORES55_ALL_ROWS = 55;
    private static final int INDICADORES56_ONE_ROW = 56;
    private static final int DATOSINDICADORES57_ALL_ROWS = 57;
    private static final int DATOSINDICADORES58_ONE_ROW = 58;
    private static final int VALORINDICADOR59_ALL_ROWS = 59;
    private static final int VALORINDICADOR60_ONE_ROW = 60;
    private static final int PLANVISITA61_ALL_ROWS = 61;
    private static final int PLANVISITA62_ONE_ROW = 62;
    private static final int UNIDAD_VENTA63_ALL_ROWS = 63;
    private static final int UNIDAD_VENTA64_ONE_ROW = 64;
    private static final int ARTICULOUNIDAD65_ALL_ROWS = 65;
    private static final int ARTICULOUNIDAD66_ONE_ROW = 66;
    private static final int TIPOVISITA67_ALL_ROWS = 67;
    private static final int TIPOVISITA68_ONE_ROW = 68;
    private static final int TIPOMOTIVO69_ALL_ROWS = 69;
    private static final int TIPOMOTIVO70_ONE_ROW = 70;
    private static final int REGISTROVISITA71_ALL_ROWS = 71;
    private static final int REGISTROVISITA72_ONE_ROW = 72;

    private static final int IMG_PRODUCT73_ALL_ROWS = 73;
    private static final int IMG_PRODUCT74_ONE_ROW = 74;

    // Seccion Tasa HD
    private static final int TASA_HD75_ALL_ROWS = 75;
    private static final int TASA_HD76_ONE_ROW = 76;

    // Seccion FTecnica
    private static final int FTECNICA77_ALL_ROWS = 77;
    private static final int FTECNICA78_ONE_ROW = 78;

    // seccion para Retenciones
    private static final int RETENCIONES79_ALL_ROWS = 79;
    private static final int RETENCIONES80_ONE_ROW = 80;

    // seccion para Retenciones Empresas
    private static final int RETENCION_EMPRESA81_ALL_ROWS = 81;
    private static final int RETENCION_EMPRESA82_ONE_ROW = 82;

    // Tabla Registro de Retenciones
    private static final int REG_RETENCIONES83_ALL_ROWS = 83;
    private static final int REG_RETENCIONES84_ONE_ROW = 84;

    // Tabla Registros Pago Temporal
    private static final int REG_PAGO_TMP85_ALL_ROWS = 85;
    private static final int REG_PAGO_TMP86_ONE_ROW = 86;

    // Tabla Retenciones Temporal
    private static final int REG_RETENCIONES_TMP87_ALL_ROWS = 87;
    private static final int REG_RETENCIONES_TMP88_ONE_ROW = 88;

    // seccion para Sincronizar Tablas
    private static final int SINCRONIZACION89_ALL_ROWS = 89;
    private static final int SINCRONIZACION90_ONE_ROW = 90;

    private static final int CONFIGURACION91_ALL_ROWS = 91;
    private static final int CONFIGURACION92_ONE_ROW = 92;

    // seccion Tipo Documento
    private static final int TIPO_DOCUMENTO93_ALL_ROWS = 93;
    private static final int TIPO_DOCUMENTO94_ONE_ROW = 94;

    // seccion para consulta de Registros de Recibos:
    private static final int REG_RECIBOS97_ALL_ROWS = 97;
    private static final int REG_RECIBOS98_ONE_ROW = 98;

    private static final int RECIBOS_FACTURAS99_ALL_ROWS = 99;
    private static final int RECIBOS_FACTURAS100_ONE_ROW = 100;

    //Tabla Tipo_Lista_Precios
    private static final int TIPO_LISTA_PRECIO101_ALL_ROWS = 101;
    private static final int TIPO_LISTA_PRECIO102_ONE_ROW = 102;
    //Tabla Precios_Articulos:
    private static final int PRECIOS_ARTI103_ALL_ROWS = 103;
    private static final int PRECIOS_ARTI104_ONE_ROW = 104;

    //Tabla Product Select:
    private static final int PRODUCT105_ALL_ROWS = 105;
    private static final int PRODUCT106_ONE_ROW = 106;

    // para Tipo de Notificaciones
    private static final int TIPO_NOT107_ALL_ROWS = 107;
    private static final int TIPO_NOT108_ONE_ROW = 108;
    // para Mensajes
    private static final int MSJ109_ALL_ROWS = 109;
    private static final int MSJ110_ONE_ROW = 110;
    // para NUser
    private static final int USER_NOT111_ALL_ROWS = 111;
    private static final int USER_NOT112_ONE_ROW = 112;

    private static final int TIPO_RFOTO113_ALL_ROWS = 113;
    private static final int TIPO_RFOTO114_ONE_ROW = 114;
    private static final int REG_RFOTO115_ALL_ROWS = 115;
    private static final int REG_RFOTO116_ONE_ROW = 116;

    private static final int IMG_RFOTO117_ALL_ROWS = 117;
    private static final int IMG_RFOTO118_ONE_ROW = 118;

    private static final int TMP_IMGS_UP119_ALL_ROWS = 119;
    private static final int TMP_IMGS_UP120_ONE_ROW = 120;


    private static final int IMGS_UP121_ALL_ROWS = 121;
    private static final int IMGS_UP122_ONE_ROW = 122;

    private static final int NCLIENTE123_ALL_ROWS = 123;
    private static final int NCLIENTE124_ONE_ROW = 124;

    private static final int PRESUPUESTO125_ALL_ROWS = 125;
    private static final int PRESUPUESTO126_ONE_ROW = 126;

    private static final int ARTPREFACTURA127_ALL_ROWS = 127;
    private static final int ARTPREFACTURA128_ONE_ROW = 128;

    private static final int TIPO_CFOTO129_ALL_ROWS = 129;
    private static final int TIPO_CFOTO130_ONE_ROW = 130;
    private static final int REG_CFOTO131_ALL_ROWS = 131;
    private static final int REG_CFOTO132_ONE_ROW = 132;

    private static final int IMG_CFOTO133_ALL_ROWS = 133;
    private static final int IMG_CFOTO134_ONE_ROW = 134;

    // ALMACENES
    private static final int ALMACEN135_ALL_ROWS = 135;
    private static final int ALMACEN136_ONE_ROW = 136;
    // relacion almacen cliente
    private static final int ALMACEN_CLIENTE137_ALL_ROWS = 137;
    private static final int ALMACEN_CLIENTE138_ONE_ROW = 138;
    // stock
    private static final int ALMACEN_STOCK139_ALL_ROWS = 139;
    private static final int ALMACEN_STOCK140_ONE_ROW = 140;

    private static final int ITEMFACTURA141_ALL_ROWS = 141;
    private static final int ITEMFACTURA142_ONE_ROW = 142;

    /**
     * Last pair, for reg_evento. A new table would take the next odd and even values and need
     * cases in query, getType, insert, delete and update, plus its registration in uriMatcher.
     */
    private static final int REG_EVENTOS143_ALL_ROWS = 143;
    private static final int REG_EVENTOS144_ONE_ROW = 144;
}
