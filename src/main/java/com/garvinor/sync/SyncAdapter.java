/*
 * Public entry points only queue work. encolar opens or joins a batch under the class lock and
 * hands a task to the single worker thread. That thread opens the database and reads the server
 * address, then either uploads pending rows table by table, with armarJSON building each body and
 * enviar posting it, or downloads the vendor's routes and merges each returned array through
 * guardarTabla. terminar runs after every task, folds its result into the shared batch fields and,
 * once the last queued task ends, publishes the final state and may post a toast. The column-name
 * cache has its own lock.
 */
package com.garvinor.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garvinor.R;
import com.garvinor.datostemp.datos;
import com.garvinor.provider.ContractoFM;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.garvinor.utils.Constantes;
import com.garvinor.utils.Utilidades;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import es.dmoral.toasty.Toasty;

/**
 * Sincroniza fuerzam.db con el servidor de la empresa. Cada pedido se atiende en un solo hilo de
 * trabajo, en el orden en que llega. Con subir = true envía cada fila pendiente (pendiente_insercion
 * = 1 o sin idRemota) y guarda en idRemota la clave que devuelve el servidor (una imagen de
 * imgupload aceptada se borra); con subir = false
 * descarga las tablas del vendedor y las copia en la base local. La dirección se toma de la tabla
 * configuracion en cada pedido. Tipo: 0 todo, 1 clientes (descarga) o fotos (subida), 2 productos,
 * 3 pedidos, 4 registro del vendedor. Mientras haya pedidos en curso datos.getFinalizaSync() vale
 * "0"; al terminar el último vale Constantes.SUCCESS o Constantes.FAILED, y datos.getMensajesync()
 * dice el resultado.
 */
public class SyncAdapter {

    /**
     * Used both as the log tag and as the name of the worker thread.
     */
    private static final String TAG = "SyncAdapter";
    /**
     * Written to datos.setFinalizaSync as soon as any request is queued, and kept until the batch
     * ends.
     */
    public static final String SYNC_EN_CURSO = "0";
    /**
     * The account type equals the provider authority, and inicializarSyncAdapter looks up existing
     * accounts by it.
     */
    private static final String TIPO_CUENTA = ContractoFM.AUTORIDAD;
    /**
     * Both timeouts are in milliseconds; a connect or read timeout surfaces as an IOException,
     * which encolar reports as no connection to the server.
     */
    private static final int TIEMPO_CONEXION = 10000;
    private static final int TIEMPO_LECTURA = 30000;

    /** Tabla local y campo de la respuesta del servidor que lleva su clave remota (va a idRemota). */
    private static final Map<String, String> CLAVES = new HashMap<>();

    /** Subidas: tabla, ruta, columnas en el orden que lee su constructor de Utilidades, clave de la respuesta. */
    private static final String[][] SUBIDAS = {
            {"pedido", Constantes.INSERT_URL10NEW, "codigo, cod_cliente, cod_usuario, cod_estatus, cod_tipo_pago, fecha, num_factura, comentario, total_pedido, totalfull_pedido, hora, num_items, num_pedido, tasa_cambio, cod_lprecio, num_orden, rif, cod_moneda, cod_almacen", "codigo"},
            {"articulo_pedido", Constantes.INSERT_URL11NEW, "cod_articulo, cod_pedido, cantidad, precio_p, descuento, preciofull_p, cod_unidad_venta, observacion", "codigo"},
            {"cambio_estatus", Constantes.INSERT_URL13NEW, "cod_pedido, cod_estatus, cod_usuario, fecha, hora", "codigo"},
            {"s_anulacion", Constantes.INSERT_URL12NEW, "cod_pedido, cod_usuario, fecha, hora", "codigo"},
            {"ubicacion", Constantes.INSERT_URL14NEW, "cod_pedido, latitud, longitud, fecha, hora", "codigo"},
            {"presupuesto", Constantes.INSERT_URL25NEW, "cod_ppto, cod_usuario, cod_estppto, cod_tipo_pago, fecha, hora, observ_ppto, total_pedido, totalfull_pedido, num_items, motivo_anul, tasa_cambio, cod_lprecio, cod_moneda, rif, cod_almacen", "id_ppto"},
            {"art_presupuesto", Constantes.INSERT_URL26NEW, "cod_articulo, cod_ppto, cantidad, precio_p, descuento, preciofull_p, cant_aprob, cod_unidad_venta, observ_artppto", "id_artppto"},
            {"ncliente", Constantes.INSERT_URL24NEW, "rifcliente, nomcliente, dircliente, telcliente, cod_usuario", "id_ncliente"},
            {"registro_visita", Constantes.INSERT_URL17NEW, "cod_cliente, cod_tipo_motivo, cod_tipo_visita_mot, fecha_reg_visita, hora, latitud, longitud, observacion_visitas, rif_cliente, cod_usuario", "cod_reg_visita"},
            {"reg_recibos", Constantes.INSERT_URL19NEW, "num_recibo, cod_tipodoc, cod_cliente, cod_usuario, fecha, observ_regrecibo, est_recibo, numitem_fact, numitem_pagos, numitem_reten", "id_regrecibo"},
            {"recibos_facturas", Constantes.INSERT_URL20NEW, "num_recibo, num_factura", "id_recfac"},
            {"registro_pago", Constantes.INSERT_URL16NEW, "num_recibo, monto_pago, fecha_pago, cod_regtipopago, cod_banco, num_referencia, observacion, fecha_registro, cod_moneda", "cod_regpago"},
            {"reg_retenciones", Constantes.INSERT_URL18NEW, "cod_retencion, num_factura, num_recibo, valor_regretencion, total_regretencion, num_comprobante", "id_regretencion"},
            {"reg_cfoto", Constantes.INSERT_URL28NEW, "cod_regcfoto, cod_cliente, cod_vendedor, cod_tpcfoto, fecha_regcfoto, hora_regcfoto, latitud, longitud, obs_regcfoto, est_regcfoto", "id_regcfoto"},
            {"reg_rfoto", Constantes.INSERT_URL23NEW, "cod_regrfoto, cod_cliente, cod_vendedor, cod_tprfoto, fecha_regrfoto, hora_regrfoto, latitud, longitud, obs_regrfoto, est_regrfoto", "id_regrfoto"},
            {"imgupload", Constantes.UPLOAD_IMGURL, "tablaname, cod_regimg, cod_tpcfoto, nomb_img, data_img", ContractoFM.Columnas.CAMPO_ID_RESPUESTA_UPLOADIMG},
            {"notif_user", Constantes.INSERT_URL27NEW, "cod_notifmsj, cod_usuario, est_notif, fecha_entrega, fecha_visto, borrar_app", "cod_notifuser"},
            {"reg_evento", Constantes.INSERT_URL29NEW, "cod_registro, cod_modulo, cod_estatus, cod_usuario, fecha, hora, observ, dispositivo, modif, vers_app", Constantes.ID_REGISTRO_EVENTO},
            {"errores", Constantes.INSERT_URL15NEW, "cod_usuario, vers_app, nombre_telefono, vers_android, nivelapi_android, descripcion, info_extra, fecha, hora", Constantes.ID_ERROR},
    };
    /**
     * With tipo 1 only these tables are uploaded, with tipo 3 only SUBIR_PEDIDOS, with tipo 0
     * every table in SUBIDAS, and with any other tipo none at all.
     */
    private static final Set<String> SUBIR_FOTOS = conjunto("reg_cfoto", "reg_rfoto", "imgupload");
    private static final Set<String> SUBIR_PEDIDOS = conjunto("pedido", "articulo_pedido", "cambio_estatus", "s_anulacion",
            "ubicacion", "presupuesto", "art_presupuesto", "ncliente");

    /** Columnas que el servidor no manda: son de la base local. */
    private static final Set<String> COLUMNAS_LOCALES = conjunto("_id", "idRemota", "estado_sync", "pendiente_insercion");
    /** Tablas cuya fila local pendiente se reconoce también por su código propio. */
    private static final Map<String, String> CODIGO_PROPIO = new HashMap<>();
    private static final Map<String, Set<String>> columnasPorTabla = new HashMap<>();

    /**
     * A single worker runs tasks one at a time in submission order, so syncs from this class never
     * write the database concurrently. The thread is a daemon, so it does not keep the process
     * alive.
     */
    private static final ExecutorService cola = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread hilo = new Thread(r, TAG);
            hilo.setDaemon(true);
            return hilo;
        }
    });
    /**
     * Counts requests that are queued or running. It and the three lote fields are read and
     * written only under the SyncAdapter.class lock. A batch is every request since enCurso was
     * last 0.
     */
    private static int enCurso = 0;
    /**
     * Once any request in the batch fails, this stays true until the next batch starts, so a later
     * success cannot turn the final state back to SUCCESS.
     */
    private static boolean loteConError = false;
    /**
     * True if any request in the batch asked for a toast; terminar shows one only in that case.
     */
    private static boolean loteConAviso = false;
    /**
     * Holds the latest failure text, or the success text while no request has failed.
     */
    private static String loteMensaje = "";

    static {
        // Read two entries at a time: first a table name, then the JSON field that carries its
        // server key. A downloaded array is stored only if its top-level key appears here.
        String[] pares = {"usuario", Constantes.ID_USUARIO, "parametro", ContractoFM.Columnas.CAMPO_COD_PARAMETRO,
                "cliente", Constantes.ID_GASTO, "estado_user", Constantes.ID_ESTADOUSER, "tipo_user", Constantes.ID_TIPOUSER,
                "articulo", Constantes.ID_ARTICULO, "tipo_pago", Constantes.ID_TIPOPAGO, "estatus_pedido", Constantes.ID_STATUS,
                "estado_comision", "cod_estado_com", "comisiones", "cod_comision", "moneda", "id_moneda", "banco", "cod_banco",
                "registro_metodo_pago", "cod_regtipopago", "facturas_clientes", "id_factura", "item_factura", "id_itemfactura",
                "limite_credito", Constantes.ID_LIMITECREDITO, "tpclient", Constantes.ID_TIPOPAGOCLIENT,
                "almacen", "id_almacen", "almacen_cliente", "id_calmacen", "almacen_stock", "id_salmacen",
                "unidad_venta", Constantes.ID_UNIDAD_VENTA, "articulos_unidad", Constantes.ID_ARTICULO_UNIDAD,
                "tipo_lista_precio", Constantes.ID_TIPO_LISTA_PRECIO, "precio_articulo", Constantes.ID_PRECIO_ARTICULO,
                "plan_visita", Constantes.ID_PLAN_VISITA, "tipo_visita", Constantes.ID_TIPO_VISITA,
                "tipo_motivo", Constantes.ID_TIPO_MOTIVO_VISITA, "registro_visita", Constantes.ID_REGISTRO_VISITA,
                "tipo_documento", "id_tipodoc", "reg_recibos", "id_regrecibo", "recibos_facturas", "id_recfac",
                "registro_pago", Constantes.ID_REGISTROSPAGOS, "retenciones", "cod_retencion", "retencion_empresa", "id_retempre",
                "reg_retenciones", "id_regretencion", "notif_tipo", Constantes.ID_TIPO_NOTIFICACION,
                "notif_msj", Constantes.ID_MSJ_NOTIFICACION, "notif_user", Constantes.ID_USER_NOTIFICACION,
                "tipo_rfoto", "id_tprfoto", "reg_rfoto", "id_regrfoto", "img_rfoto", "id_img", "tipo_cfoto", "id_tpcfoto",
                "reg_cfoto", "id_regcfoto", "img_cfoto", "id_img", "ncliente", "id_ncliente", "presupuesto", "id_ppto",
                "art_presupuesto", "id_artppto", "pedido", Constantes.ID_PEDIDO, "articulo_pedido", Constantes.ID_ARTPEDIDO,
                "cambio_estatus", Constantes.ID_CAMBIOSTATUS, "s_anulacion", Constantes.ID_SOLICITUDANUL,
                "indicadores", Constantes.ID_INDICADOR, "datos_indicador", Constantes.ID_DATOS_INDICADOR,
                "valor_dato_indicador_vend", Constantes.ID_VALORES_INDICADOR, "errores", Constantes.ID_ERROR,
                "img_product", Constantes.ID_IMG_PRODUCT, "tasa_hd", Constantes.ID_TASA_HD, "f_tecnica", Constantes.ID_FICHA_TECNICA};
        // Steps by two, so pares must have an even length or pares[i + 1] throws during class
        // initialization.
        for (int i = 0; i < pares.length; i += 2) {
            CLAVES.put(pares[i], pares[i + 1]);
        }
        // Only pedido and presupuesto get the second lookup by their own code in guardarTabla.
        CODIGO_PROPIO.put("pedido", "codigo");
        CODIGO_PROPIO.put("presupuesto", "cod_ppto");
    }

    /** Deja creada la cuenta de sincronización del autenticador (sync.ExpenseAuthenticator). */
    public static void inicializarSyncAdapter(Context context) {
        try {
            AccountManager cuentas = AccountManager.get(context);
            // The account is created only when none of this type exists, so repeated calls add
            // nothing. Password and user data are null because the account uses neither.
            if (cuentas.getAccountsByType(TIPO_CUENTA).length == 0) {
                cuentas.addAccountExplicitly(new Account(context.getString(R.string.app_name), TIPO_CUENTA), null, null);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error al crear la cuenta de sincronización. " + e);
            GuardaError.SaveErrores(context, "Error al crear la cuenta de sincronización (" + TAG + "). " + e.toString(), e);
        }
    }

    /** sinAviso = true: sin mensaje al terminar (se usa tras guardar un registro). */
    public static void sincronizarAhora(Context context, boolean subir, int tipo, boolean sinAviso) {
        // sinAviso is inverted into avisar, so passing false asks for a toast at the end of the
        // batch.
        encolar(context, subir, tipo, !sinAviso);
    }

    public static void sincronizarAhoraBackgroud(Context context, boolean subir, int tipo) {
        // Never asks for a toast itself, though one still appears if another request in the same
        // batch asked for it.
        encolar(context, subir, tipo, false);
    }

    private static void encolar(Context context, final boolean subir, final int tipo, boolean avisar) {
        // Using the application context means the queued task holds no Activity, which may be
        // finished by the time the task runs.
        final Context ctx = context.getApplicationContext();
        synchronized (SyncAdapter.class) {
            // The first request after an idle period starts a new batch and clears the previous
            // outcome.
            if (enCurso == 0) {
                loteConError = false;
                loteConAviso = false;
                loteMensaje = "";
            }
            enCurso++;
            // Combined with OR, so a single request wanting a toast is enough for the whole batch.
            loteConAviso |= avisar;
            datos.setFinalizaSync(SYNC_EN_CURSO);
            datos.setMensajesync("Sincronizando datos con el servidor...");
        }
        // Runs on the worker thread. terminar sits in finally, so enCurso goes down even when
        // sincronizar throws.
        cola.execute(new Runnable() {
            @Override
            public void run() {
                // This default reaches terminar only if something other than an Exception, such as
                // an Error, escapes sincronizar; finally still runs in that case.
                String problema = "Error al sincronizar";
                try {
                    problema = sincronizar(ctx, subir, tipo);
                } catch (IOException e) {
                    Log.e(TAG, "Sin conexión con el servidor. " + e);
                    problema = "No se pudo conectar con el servidor";
                } catch (Exception e) {
                    Log.e(TAG, "Error al sincronizar. " + e);
                    GuardaError.SaveErrores(ctx, "Error al sincronizar (" + TAG + "). " + e.toString(), e);
                    problema = "Error al sincronizar: " + e.getMessage();
                } finally {
                    terminar(ctx, problema);
                }
            }
        });
    }

    private static void terminar(final Context ctx, String problema) {
        final boolean conError;
        final String mensaje;
        synchronized (SyncAdapter.class) {
            // A failure marks the batch as failed and replaces its message, so the last failure
            // wins. The error counter starts from 0 when it is unset.
            if (problema != null) {
                loteConError = true;
                loteMensaje = problema;
                datos.setErrorSync((datos.getErrorSync() == null ? 0 : datos.getErrorSync()) + 1);
            } else if (!loteConError) {
                loteMensaje = "Se ha sincronizado correctamente";
            }
            datos.setMensajesync(loteMensaje);
            enCurso--;
            // While other requests are still pending the batch is not over, so neither the final
            // state nor a toast is produced yet.
            if (enCurso > 0) {
                return;
            }
            conError = loteConError;
            mensaje = loteMensaje;
            // Example: A fails, then B succeeds. After A, enCurso is 1 and the message is A's
            // problem. After B, enCurso is 0 and loteConError is still true, so the batch ends
            // FAILED with A's message.
            datos.setFinalizaSync(conError ? Constantes.FAILED : Constantes.SUCCESS);
            if (!loteConAviso) {
                return;
            }
        }
        // Toasts must be shown on the main thread, so the outcome is copied into finals under the
        // lock and posted there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (conError) {
                    Toasty.error(ctx, mensaje).show();
                } else {
                    Toasty.info(ctx, mensaje).show();
                }
            }
        });
    }

    /** Devuelve null si todo salió bien, o el motivo del fallo. */
    private static String sincronizar(Context ctx, boolean subir, int tipo) throws IOException {
        // The reference taken in abrirBase is released in finally, keeping the database open for
        // the whole run.
        SQLiteDatabase db = abrirBase(ctx);
        try {
            String[] conf = leerConfiguracion(ctx, db);
            // Without a configured host nothing is sent or downloaded.
            if (conf == null) {
                return "Configure para sincronizar";
            }
            // The vendor code, conf[1], is used only for downloads.
            return subir ? subirPendientes(ctx, db, conf[0], tipo) : descargar(ctx, db, conf[0], conf[1], tipo);
        } finally {
            db.releaseReference();
        }
    }

    /** La base compartida; se retiene mientras dura la sincronización, aunque otra pantalla la cierre. */
    private static SQLiteDatabase abrirBase(Context ctx) {
        // Opens fuerzam.db at version 10 through the shared helper. If the first open throws
        // IllegalStateException it is tried once more, and a second failure propagates to encolar.
        DatabaseHelper helper = DatabaseHelper.getInstance(ctx, "fuerzam.db", null, 10);
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.acquireReference();
            return db;
        } catch (IllegalStateException e) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.acquireReference();
            return db;
        }
    }

    /** {url base, código del vendedor}, o null sin configuración. */
    private static String[] leerConfiguracion(Context ctx, SQLiteDatabase db) {
        String base = null;
        String codUsuario = null;
        // Every row is visited, and the last row with a non-empty host sets both base and
        // codUsuario.
        Cursor c = db.rawQuery("SELECT protocolo, direccionip_ext, port_ext, direccionip_loc, port_loc, select_sync, cod_usuario, dir_app FROM configuracion", null);
        try {
            while (c.moveToNext()) {
                // select_sync 0 selects the external host and port (columns 1 and 2); any other
                // value selects the local ones (3 and 4).
                boolean externa = c.getInt(5) == 0;
                String host = c.getString(externa ? 1 : 3);
                String puerto = c.getString(externa ? 2 : 4);
                // An empty or null protocol falls back to http.
                String protocolo = c.getString(0) == null || c.getString(0).trim().isEmpty() ? "http" : c.getString(0).trim();
                String carpeta = c.getString(7) == null ? "" : c.getString(7).trim();
                if (host == null || host.trim().isEmpty()) {
                    continue;
                }
                base = protocolo + "://" + host.trim()
                        + (puerto == null || puerto.trim().isEmpty() ? "" : ":" + puerto.trim())
                        + (carpeta.isEmpty() ? "" : "/" + carpeta);
                codUsuario = c.getString(6);
            }
        } finally {
            c.close();
        }
        // When the chosen row has no vendor code, the stored preference is used instead. The code
        // can still end up "", which descargar rejects.
        if (codUsuario == null || codUsuario.trim().isEmpty()) {
            codUsuario = ObtenerDatos.getValueCodUsuarioPreference(ctx);
        }
        // Returns null when no row had a host, even if a vendor code was found.
        return base == null ? null : new String[]{base, codUsuario == null ? "" : codUsuario.trim()};
    }

    // ---------------------------------------------------------------------------------------------
    // Subida

    private static String subirPendientes(Context ctx, SQLiteDatabase db, String base, int tipo) throws IOException {
        // Counts rows across all tables that were not accepted; a rejection does not stop the
        // upload. An IOException from enviar ends the whole upload, and rows already marked stay
        // marked.
        int rechazados = 0;
        for (String[] def : SUBIDAS) {
            String tabla = def[0];
            if (tipo == 1 ? !SUBIR_FOTOS.contains(tabla) : tipo == 3 ? !SUBIR_PEDIDOS.contains(tabla) : tipo != 0) {
                continue;
            }
            // notif_user rows already carry a server key, so only rows flagged pending are sent,
            // and their idRemota is left as it is.
            boolean soloActualiza = tabla.equals("notif_user");
            List<Long> ids = new ArrayList<>();
            List<JSONObject> cuerpos = new ArrayList<>();
            // Columns 0 and 1 are _id and idRemota, and the columns listed in def[2] follow from
            // index 2 onward.
            Cursor c = db.rawQuery("SELECT _id, idRemota, " + def[2] + " FROM " + tabla
                    + (soloActualiza ? " WHERE pendiente_insercion = 1" : " WHERE pendiente_insercion = 1 OR idRemota IS NULL"), null);
            try {
                // Every row is turned into JSON before the first request, so the cursor is closed
                // before the network calls and updates.
                while (c.moveToNext()) {
                    ids.add(c.getLong(0));
                    cuerpos.add(armarJSON(ctx, tabla, c));
                }
            } finally {
                c.close();
            }
            for (int i = 0; i < ids.size(); i++) {
                // When the builder returns an empty object, the row counts as rejected and is not
                // sent.
                if (cuerpos.get(i).length() == 0) {
                    rechazados++;
                    continue;
                }
                JSONObject respuesta;
                // A response that is not valid JSON counts as a rejection. An IOException is not
                // caught here.
                try {
                    respuesta = enviar(base + def[1], cuerpos.get(i));
                } catch (JSONException e) {
                    Log.e(TAG, "Respuesta no válida al subir " + tabla + ". " + e);
                    rechazados++;
                    continue;
                }
                String clave = respuesta.optString(def[3], "");
                // A row counts as accepted only when estado equals SUCCESS and the key field named
                // in def[3] is non-empty.
                if (!Constantes.SUCCESS.equals(respuesta.optString("estado")) || clave.isEmpty()) {
                    Log.w(TAG, "El servidor rechazó " + tabla + " _id " + ids.get(i) + ": " + respuesta.optString("mensaje"));
                    rechazados++;
                    continue;
                }
                ContentValues valores = new ContentValues();
                if (!soloActualiza) {
                    // Setting idRemota together with pendiente_insercion 0 keeps the row out of
                    // the next upload query.
                    valores.put("idRemota", clave);
                }
                valores.put("pendiente_insercion", 0);
                valores.put("estado_sync", ContractoFM.ESTADO_SYNC);
                try {
                    if (tabla.equals("imgupload")) {
                        // The accepted image comes back as img_rfoto/img_cfoto with the next download.
                        db.delete(tabla, "_id = ?", new String[]{String.valueOf(ids.get(i))});
                    } else {
                        db.update(tabla, valores, "_id = ?", new String[]{String.valueOf(ids.get(i))});
                    }
                } catch (android.database.sqlite.SQLiteConstraintException e) {
                    // Another local row already holds this key: the server took this one as a re-send of it.
                    db.delete(tabla, "_id = ?", new String[]{String.valueOf(ids.get(i))});
                } catch (android.database.SQLException e) {
                    Log.e(TAG, "No se pudo marcar " + tabla + " _id " + ids.get(i) + " como enviado. " + e);
                    GuardaError.SaveErrores(ctx, "Error al marcar registro sincronizado (" + TAG + "). " + e.toString(), e);
                }
            }
        }
        // Example: two rejected rows give "El servidor no aceptó 2 registro(s)". With no
        // rejections the method returns null, which means success.
        return rechazados == 0 ? null : "El servidor no aceptó " + rechazados + " registro(s)";
    }

    /**
     * Tables without their own case fall to the errores builder. Of the tables in SUBIDAS, only
     * errores reaches it.
     */
    private static JSONObject armarJSON(Context ctx, String tabla, Cursor c) {
        switch (tabla) {
            case "pedido": return Utilidades.deCursorPedidoJSONObject(ctx, c);
            case "articulo_pedido": return Utilidades.deCursorArtPedidoJSONObject(ctx, c);
            case "cambio_estatus": return Utilidades.deCursorCambSJSONObject(ctx, c);
            case "s_anulacion": return Utilidades.deCursorSolAnulJSONObject(ctx, c);
            case "ubicacion": return Utilidades.deCursorUbicacionJSONObject(ctx, c);
            case "presupuesto": return Utilidades.deCursorPresupuestoJSONObject(ctx, c);
            case "art_presupuesto": return Utilidades.deCursorArtPresupuestoJSONObject(ctx, c);
            case "ncliente": return Utilidades.deCursorRegnclientesJSONObject(ctx, c);
            case "registro_visita": return Utilidades.deCursorRegVisitaJSONObject(ctx, c);
            case "reg_recibos": return Utilidades.deCursorRegRecibosJSONObject(ctx, c);
            case "recibos_facturas": return Utilidades.deCursorRegReciboFacturaJSONObject(ctx, c);
            case "registro_pago": return Utilidades.deCursorRegPagoJSONObject(ctx, c);
            case "reg_retenciones": return Utilidades.deCursorRegRetencionJSONObject(ctx, c);
            case "reg_cfoto": return Utilidades.deCursorRegCFotoJSONObject(ctx, c);
            case "reg_rfoto": return Utilidades.deCursorRegRFotoJSONObject(ctx, c);
            case "imgupload": return Utilidades.deCursorDataUploadImgJSONObject(ctx, c);
            case "notif_user": return Utilidades.deCursorRegNotificacionJSONObject(ctx, c);
            case "reg_evento": return Utilidades.deCursorRegEventoJSONObject(ctx, c);
            default: return Utilidades.deCursorErroresJSONObject(ctx, c);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Descarga

    private static String descargar(Context ctx, SQLiteDatabase db, String base, String usuario, int tipo) throws IOException {
        // Without a vendor code no route is requested.
        if (usuario.isEmpty()) {
            return "No hay un vendedor registrado para sincronizar";
        }
        // The code is URL-encoded once and appended to each route that takes it.
        String u = codificar(usuario);
        List<String> rutas = new ArrayList<>();
        // tipo 1 fetches one route, 2 three, 3 one, 4 two (the first carries the stored &ci=
        // parameter), and any other tipo ten. GET_URL18NEW is the one route sent without the
        // vendor code.
        switch (tipo) {
            case 1:
                rutas.add(Constantes.GET_URLNEW + u);
                break;
            case 2:
                rutas.add(Constantes.GET_URLNEW + u);
                rutas.add(Constantes.GET_URL32NEW + u);
                rutas.add(Constantes.GET_URL34NEW + u);
                break;
            case 3:
                rutas.add(Constantes.GET_URL10NEW + u);
                break;
            case 4:
                rutas.add(Constantes.GET_URL6NEW + u + usuarioRegistro(ctx));
                rutas.add(Constantes.GET_URL18NEW);
                break;
            default:
                rutas.add(Constantes.GET_URLNEW + u);
                rutas.add(Constantes.GET_URL10NEW + u);
                rutas.add(Constantes.GET_URL18NEW);
                rutas.add(Constantes.GET_URL25NEW + u);
                rutas.add(Constantes.GET_URL26NEW + u);
                rutas.add(Constantes.GET_URL27NEW + u);
                rutas.add(Constantes.GET_URL31NEW + u);
                rutas.add(Constantes.GET_URL32NEW + u);
                rutas.add(Constantes.GET_URL33NEW + u);
                rutas.add(Constantes.GET_URL34NEW + u);
        }
        // Keeps the first problem. Later routes are still fetched and their tables saved.
        String problema = null;
        for (String ruta : rutas) {
            try {
                // An IOException here leaves the method, so later routes are skipped and no
                // sincronizacion row is written. Tables saved from earlier routes stay committed.
                JSONObject respuesta = enviar(base + ruta, null);
                if (!Constantes.SUCCESS.equals(respuesta.optString("estado"))) {
                    problema = problema != null ? problema : respuesta.optString("mensaje", "El servidor rechazó la descarga");
                    continue;
                }
                // Every top-level key that names a table in CLAVES and holds an array is saved.
                // Keys such as estado and mensaje fail that check.
                Iterator<String> claves = respuesta.keys();
                while (claves.hasNext()) {
                    String tabla = claves.next();
                    if (CLAVES.containsKey(tabla) && respuesta.optJSONArray(tabla) != null) {
                        guardarTabla(db, tabla, respuesta.getJSONArray(tabla));
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "Respuesta no válida de " + ruta + ". " + e);
                problema = problema != null ? problema : "Respuesta no válida del servidor";
            }
        }
        // The sync date is recorded only when every route succeeded.
        if (problema == null) {
            ContentValues fecha = new ContentValues();
            // cod_dato_sync stores tipo as text; for example, tipo 0 becomes "0".
            fecha.put("cod_dato_sync", String.valueOf(tipo));
            fecha.put("fecha", ObtenerDatos.obtenerFechaActual());
            fecha.put("hora", ObtenerDatos.obtenerHoraActual());
            db.insert("sincronizacion", null, fecha);
            // The preference uses the user-format date and the same hora as the inserted row.
            ObtenerDatos.saveValueFechaSync(ctx, ObtenerDatos.obtenerFechaConFormato(Formatos.FormatFechaUser), fecha.getAsString("hora"));
        }
        return problema;
    }

    /** La preferencia "usuario" guarda "&ci=<login>" tal como la dejó el registro; el login va codificado. */
    private static String usuarioRegistro(Context ctx) {
        String guardado = ObtenerDatos.getValueUsuarioRegPreference(ctx);
        if (guardado == null) {
            return "";
        }
        // Example: "&ci=a b" becomes "&ci=a+b". A value without that prefix is returned as stored,
        // and a missing preference becomes "".
        return guardado.startsWith("&ci=") ? "&ci=" + codificar(guardado.substring(4)) : guardado;
    }

    /**
     * Copia las filas en la tabla: la clave remota va a idRemota y cada campo que nombra una columna
     * va a esa columna. Una fila local con cambios sin subir no se toca. Las filas ya sincronizadas
     * que el servidor no mandó se borran (la descarga es la foto completa de lo que ve el vendedor),
     * salvo en usuario, que guarda a cada vendedor registrado en el teléfono.
     */
    private static void guardarTabla(SQLiteDatabase db, String tabla, JSONArray filas) throws JSONException {
        Set<String> columnas = columnas(db, tabla);
        if (columnas.isEmpty()) {
            return;
        }
        String clave = CLAVES.get(tabla);
        String codigoPropio = CODIGO_PROPIO.get(tabla);
        Set<String> recibidas = new HashSet<>();
        // There is one transaction per table, so inserts, updates and deletions commit together. A
        // JSONException leaves endTransaction without success, which rolls everything back.
        db.beginTransaction();
        try {
            for (int i = 0; i < filas.length(); i++) {
                JSONObject fila = filas.optJSONObject(i);
                // Entries that are not objects, or whose key is missing or empty, are skipped.
                String id = fila == null ? null : texto(fila.opt(clave));
                if (id == null || id.isEmpty()) {
                    continue;
                }
                // Ids are recorded even for rows later skipped as pending, so those local rows are
                // not deleted below as missing.
                recibidas.add(id);
                ContentValues valores = new ContentValues();
                Iterator<String> campos = fila.keys();
                while (campos.hasNext()) {
                    String campo = campos.next();
                    // Only fields that name a real column are copied, and the bookkeeping columns
                    // are never taken from the server.
                    if (columnas.contains(campo) && !COLUMNAS_LOCALES.contains(campo)) {
                        poner(valores, campo, fila.get(campo));
                    }
                }
                // These puts come after the copy loop, so they override any same-named values.
                valores.put("idRemota", id);
                valores.put("estado_sync", ContractoFM.ESTADO_SYNC);
                valores.put("pendiente_insercion", 0);

                long local = -1;
                boolean pendiente = false;
                Cursor c = db.rawQuery("SELECT _id, pendiente_insercion FROM " + tabla + " WHERE idRemota = ?", new String[]{id});
                try {
                    if (c.moveToFirst()) {
                        local = c.getLong(0);
                        pendiente = c.getInt(1) == 1;
                    }
                } finally {
                    c.close();
                }
                // Un pedido o presupuesto que ya llegó al servidor sin que el teléfono recibiera la
                // respuesta se reconoce por su código.
                if (local < 0 && codigoPropio != null && valores.getAsString(codigoPropio) != null) {
                    c = db.rawQuery("SELECT _id FROM " + tabla + " WHERE " + codigoPropio + " = ?", new String[]{valores.getAsString(codigoPropio)});
                    try {
                        if (c.moveToFirst()) {
                            local = c.getLong(0);
                        }
                    } finally {
                        c.close();
                    }
                }

                // pendiente comes only from the idRemota match. A row found by its own code gets
                // overwritten and marked as sent.
                if (pendiente) {
                    continue;
                }
                if (local >= 0) {
                    db.update(tabla, valores, "_id = ?", new String[]{String.valueOf(local)});
                } else if (db.insertWithOnConflict(tabla, null, valores, SQLiteDatabase.CONFLICT_IGNORE) == -1) {
                    Log.w(TAG, "No se guardó la fila " + id + " de " + tabla + " (faltan datos obligatorios o hay un duplicado)");
                }
            }
            // Example: the server sends ids 1 and 3 while local synced rows hold 1, 2 and 3, so
            // row 2 is deleted. Pending rows and rows without a key are kept.
            if (!tabla.equals("usuario")) {
                List<String> sobrantes = new ArrayList<>();
                Cursor c = db.rawQuery("SELECT _id, idRemota FROM " + tabla + " WHERE idRemota IS NOT NULL AND pendiente_insercion = 0", null);
                while (c.moveToNext()) {
                    if (!recibidas.contains(c.getString(1))) {
                        sobrantes.add(c.getString(0));
                    }
                }
                c.close();
                for (String local : sobrantes) {
                    db.delete(tabla, "_id = ?", new String[]{local});
                }
            }
            // Without this call, endTransaction rolls back every change to the table.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static Set<String> columnas(SQLiteDatabase db, String tabla) {
        // The lock on the map keeps the cache consistent if this is reached from more than one
        // thread.
        synchronized (columnasPorTabla) {
            Set<String> columnas = columnasPorTabla.get(tabla);
            if (columnas == null) {
                columnas = new HashSet<>();
                // Column 1 of table_info is the column name. An empty result is cached too.
                Cursor c = db.rawQuery("PRAGMA table_info(" + tabla + ")", null);
                while (c.moveToNext()) {
                    columnas.add(c.getString(1));
                }
                c.close();
                columnasPorTabla.put(tabla, columnas);
            }
            return columnas;
        }
    }

    private static void poner(ContentValues valores, String campo, Object valor) {
        // Both Java null and JSONObject.NULL become SQL NULL.
        if (valor == null || valor == JSONObject.NULL) {
            valores.putNull(campo);
        } else if (valor instanceof Integer || valor instanceof Long) {
            valores.put(campo, ((Number) valor).longValue());
        } else if (valor instanceof Number) {
            valores.put(campo, ((Number) valor).doubleValue());
        } else if (valor instanceof Boolean) {
            valores.put(campo, ((Boolean) valor) ? 1 : 0);
        } else {
            valores.put(campo, valor.toString());
        }
    }

    /** Texto de una clave: "12" tanto si llega como cadena como si llega como número. */
    private static String texto(Object valor) {
        if (valor == null || valor == JSONObject.NULL) {
            return null;
        }
        // Example: 12.0 gives "12", 12.5 gives "12.5", and " 12 " gives "12". This way the id
        // matches the text stored in idRemota.
        if (valor instanceof Double && (Double) valor == Math.rint((Double) valor)) {
            return String.valueOf(((Double) valor).longValue());
        }
        return valor.toString().trim();
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    /** GET si cuerpo es null; si no, POST del objeto JSON. La respuesta es un objeto JSON. */
    private static JSONObject enviar(String url, JSONObject cuerpo) throws IOException, JSONException {
        // Each call opens its own connection and disconnects it in finally.
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setConnectTimeout(TIEMPO_CONEXION);
            con.setReadTimeout(TIEMPO_LECTURA);
            con.setRequestProperty("Accept", "application/json");
            if (cuerpo == null) {
                con.setRequestMethod("GET");
            } else {
                byte[] bytes = cuerpo.toString().getBytes(StandardCharsets.UTF_8);
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                // The length is counted in UTF-8 bytes, so the body is streamed with a known size.
                con.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream salida = con.getOutputStream()) {
                    salida.write(bytes);
                }
            }
            int codigo = con.getResponseCode();
            // Any status other than 200 becomes an IOException, which ends the whole request as
            // "No se pudo conectar con el servidor".
            if (codigo != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + codigo + " en " + url);
            }
            ByteArrayOutputStream leido = new ByteArrayOutputStream();
            try (InputStream entrada = con.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = entrada.read(buffer)) > 0) {
                    leido.write(buffer, 0, n);
                }
            }
            // The whole body is decoded as UTF-8 and must be a JSON object, or a JSONException is
            // thrown.
            return new JSONObject(new String(leido.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            con.disconnect();
        }
    }

    private static String codificar(String valor) {
        try {
            // Java requires UTF-8 support, so the fallback to the raw value is not expected to
            // run.
            return URLEncoder.encode(valor, "UTF-8");
        } catch (IOException e) {
            return valor;
        }
    }

    /**
     * Builds a mutable HashSet, and duplicate values collapse into one entry.
     */
    private static Set<String> conjunto(String... valores) {
        Set<String> s = new HashSet<>();
        for (String v : valores) {
            s.add(v);
        }
        return s;
    }
}
