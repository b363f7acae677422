package com.garvinor;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.opengl.GLException;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.io.File;
import java.util.Locale;

public class PedidoGeneradoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = PedidoGeneradoActivity.class.getSimpleName();
    // Registro de sesion del usuario
    String IDLoginuser;

    TextView campoCodPed;

    TextView campoIVA;

    TextView campoTotal;

    LinearLayout linearLayoutIVA;

    LinearLayout linearLayoutTotal;

    TextView campoObservacion;

    LinearLayout linearLayoutObservacion;

    TextView campoNumOrden;

    LinearLayout linearLayoutNumOrden;

    String CodPedido;

    int consecutivo;

    String NumOrden;

    private double SumaIVAProductos;
    private double Subtotal_con_IVA;

    boolean cfgMostrarUnidadReal;

    // Configuración del botón GPS
    Boolean cfgGPS;

    // Configuración del Monto de IVA
    Boolean cfgMostrarIVA;

    // Configuración del Manejo de tasa
    Boolean cfgTasa;

    // Configuración del Manejo en dólares
    Boolean cfgManejoPDolares;

    // Configuración activa para indicar si se muestra el % de descuento
    Boolean cfgMostrarDescuento;

    // Configuración activa para indicar límite de artículos por pedido
    int num_items_pedido;

    // Vaiable creada para consultar la configuración del límite de artículos seleccionados por defecto
    int num_items_pedido_def;

    // Símbolo de moneda activo
    String simbMoneda;

    // Configuración del límite máximo de imágenes por pedido, a enviar
    int cfgNumImgUpload;

    // Valor por defecto del límite máximo de imágenes por pedido, a enviar
    int numMaxUploadImgDefault;

    // Configuración del conteo de unidades por artículo
    Boolean cfgMostrarConteoUnidadArt;

    // Configuración del manejo de almacen por cliente
    Boolean cfgManejaAlmacenClient;

    DatabaseHelper conn;

    private boolean generarcodpedido() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cPedido = null;
        String indPedido = "";
        String auxIndPedido;

        try {
            // The highest code for this user is read as text. It yields the highest consecutive
            // only while every code has the same user prefix and a suffix of the same width, which
            // the five-digit padding below keeps up to 99999.
            cPedido = db.rawQuery("SELECT codigo FROM pedido WHERE cod_usuario = ? ORDER BY codigo DESC LIMIT 1", new String[]{IDLoginuser});

            // The query returns at most one row because of LIMIT 1. With no orders for this user,
            // indPedido stays "".
            while (cPedido.moveToNext()) {
                indPedido = cPedido.getString(0);
            }

            int longIDLogin = IDLoginuser.length();

            //Si faltan datos del pedido o del usuario, se fuerza una sincronización
            if (indPedido == null) {
                Toast.makeText(PedidoGeneradoActivity.this, "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();
                SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, false, 0, false);
            }

            // An empty login ID still reaches the parsing below. substring(0) then keeps the whole
            // stored code, so it must be all digits.
            if (longIDLogin == 0) {
                Toast.makeText(PedidoGeneradoActivity.this, "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();
                SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, false, 0, false);
            }

            if (indPedido == null) {indPedido = ""; }


            // No previous order for this user starts the sequence at 0, so the first code ends in
            // 00001.
            if (indPedido.equals("")) {
                consecutivo = 0;
            } else {
                // The user ID prefix is cut off and the rest parsed as the consecutive. For
                // example, ID "12" and last code "1200041" give "00041", which is 41. A suffix
                // that is not numeric throws NumberFormatException, which the generic catch
                // handles by leaving for MainActivity.
                int indexPedido = Integer.parseInt(indPedido.substring(longIDLogin));
                consecutivo = indexPedido;
            }

            int consecutivoDatos = ObtenerDatos.getValueConsecutivoPedidoPreference(PedidoGeneradoActivity.this);

            /*SE TOMA EL MAYOR ENTRE EL CONSECUTIVO GUARDADO EN LOS DATOS Y EL DE LA BD, Y SE INCREMENTA*/
            if (consecutivoDatos > consecutivo) {
                consecutivo = consecutivoDatos;
                consecutivo = consecutivo + 1;
            } else {
                consecutivo = consecutivo + 1;
            }

            // Locale.US keeps the digits ASCII whatever the device language. For example, 42
            // becomes "00042". Values above 99999 are not cut and come out wider.
            auxIndPedido = String.format(Locale.US,"%05d", consecutivo);

            //creando el cod de pedido nuevo
            CodPedido = IDLoginuser.concat(auxIndPedido);

            //Guardar el código de pedido generado
            ObtenerDatos.saveValueCodPedidoPreference(PedidoGeneradoActivity.this, CodPedido);

            // Returns true only after the code is built and saved. Every catch falls through to
            // return false.
            return true;

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException sqle) {
            Log.e(TAG, sqle.getMessage());

            // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and removes the
            // activities above it instead of stacking a new one.
            startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();

            // finish() does not stop this method, so the error is still saved after the activity
            // is closed.
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar generarcodpedido (" + TAG + "). " + sqle.toString(), sqle);
        } catch (GLException gl) {
            Log.e(TAG, gl.getMessage());

            startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();

            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar generarcodpedido (" + TAG + "). " + gl.toString(), gl);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());

            startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();

            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar generarcodpedido (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cPedido != null) {
                cPedido.close();
            }
        }

        return false;
    }


    /**
     * A dialog that cannot be dismissed by back or an outside tap. Only "SI" clears the order data
     * and leaves. "No" keeps the user on this screen to share the copy.
     */
    private void dialogoFailSalir() {
        androidx.appcompat.app.AlertDialog.Builder alertFailSalir = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertFailSalir.setTitle("No ha enviado copia al cliente");
        alertFailSalir.setMessage("¿Desea salir sin enviar esta copia?");
        alertFailSalir.setCancelable(false);

        alertFailSalir.setPositiveButton("SI", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                vaciardata();
                iramenu();
            }
        });

        alertFailSalir.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(PedidoGeneradoActivity.this, "Pulse el icono de compartir para continuar",Toast.LENGTH_SHORT).show();
            }
        });

        androidx.appcompat.app.AlertDialog alert = alertFailSalir.create();
        alert.show();
    }



    // Método que abre una imagen con el visor del sistema
    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Fifteen seconds after the call, counts the rows whose idRemota is still NULL in
     * articulo_pedido, cambio_estatus and pedido. If any remain, a sync is forced.
     */
    public void Reenviar(){
        // A Handler built without a Looper posts to the calling thread's looper, so the queries
        // run on that thread.
        Handler mHandler3 = new Handler();
        mHandler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = conn.getReadableDatabase();
                try {
                    Integer TotalRegistrosReg = 0;
                    Integer TotalRegistros = 0;
                    Cursor Regar = db.rawQuery("SELECT COUNT(*) FROM articulo_pedido WHERE idRemota is NULL", null);

                    // COUNT(*) always returns exactly one row, so each loop adds one count.
                    while (Regar.moveToNext()) {
                        TotalRegistrosReg = Integer.valueOf(Regar.getString(0));
                        TotalRegistros = TotalRegistros + TotalRegistrosReg; }

                    if (Regar != null) {
                        Regar.close();
                    }

                    Cursor Regpe = db.rawQuery("SELECT COUNT(*) FROM cambio_estatus WHERE idRemota is NULL", null);
                    while (Regpe.moveToNext()) {
                        TotalRegistrosReg = Integer.valueOf(Regpe.getString(0));
                        TotalRegistros = TotalRegistros + TotalRegistrosReg; }
                    if (Regpe != null) {
                        Regpe.close(); }

                    Cursor Regpedido = db.rawQuery("SELECT COUNT(*) FROM pedido WHERE idRemota is NULL", null);
                    while (Regpedido.moveToNext()) {
                        TotalRegistrosReg = Integer.valueOf(Regpedido.getString(0));
                        TotalRegistros = TotalRegistros + TotalRegistrosReg;
                    }
                    if (Regpedido != null) {
                        Regpedido.close();
                    }

                    if (TotalRegistros>0) {

                        Log.i(TAG, "Reenviando registros de base de datos local");
                        SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, true, 0, true);

                    } else  { Log.i(TAG, "Registros enviados correctamente"); }

                } catch (SQLiteException e) {
                    e.printStackTrace();
                } catch (SQLException sqle) {
                    Log.e(TAG, sqle.getMessage()); GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar Reenviar1 (" + TAG + "). " + sqle.toString(), sqle);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage()); GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar Reenviar1 (" + TAG + "). " + e.toString(), e);
                }

            }
        }, 15000);
    }


    /**
     * Forty seconds after the call, checks pending data through the join. An order counts once per
     * article line. An order with no lines in articulo_pedido is not counted at all.
     */
    public void Reenviar2(){
        Handler mHandler2 = new Handler();
        mHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = conn.getReadableDatabase();
                try {
                    Integer TotalRegistros = 0;
                    Integer TotalRegistrosReg = 0;
                    Cursor regar2 = db.rawQuery("SELECT COUNT(*) FROM pedido INNER JOIN articulo_pedido ON articulo_pedido.cod_pedido = pedido.codigo WHERE pedido.idRemota is NULL OR articulo_pedido.idRemota is NULL ", null);

                    while (regar2.moveToNext()) {
                        TotalRegistrosReg = Integer.valueOf(regar2.getString(0));
                        TotalRegistros = TotalRegistros + TotalRegistrosReg;
                    }
                    if (regar2 != null) {
                        regar2.close();
                    }

                    if (TotalRegistros>0) {

                        Log.i(TAG, "Reenviando registros de base de datos local");
                        SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, true, 0, true);

                        // Se verifica de nuevo tras la sincronización para avisar si quedan registros pendientes
                        Handler mHandler3 = new Handler();
                        mHandler3.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SQLiteDatabase db = conn.getReadableDatabase();
                                Integer TotalRegistros = 0;
                                Integer TotalRegistrosReg = 0;
                                Cursor regar2 = db.rawQuery("SELECT COUNT(*) FROM pedido INNER JOIN articulo_pedido ON articulo_pedido.cod_pedido = pedido.codigo WHERE pedido.idRemota is NULL OR articulo_pedido.idRemota is NULL ", null);
                                while (regar2.moveToNext()) {
                                    TotalRegistrosReg = Integer.valueOf(regar2.getString(0));
                                    TotalRegistros = TotalRegistros + TotalRegistrosReg;
                                }
                                if (regar2 != null) {
                                    regar2.close();
                                }

                                if (TotalRegistros>0) {
                                    Toast.makeText(PedidoGeneradoActivity.this, "Se han encontrado algunos erorres al intentar actualizar", Toast.LENGTH_SHORT).show();
                                    Toast.makeText(PedidoGeneradoActivity.this, "Por favor revise su conexión a internet", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, 10000);
                    } else { Log.i(TAG, "Registros enviados correctamente"); }

                } catch (SQLiteException e) {
                    e.printStackTrace();
                } catch (SQLException sqle) {
                    Log.e(TAG, sqle.getMessage()); GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar Reenviar2 (" + TAG + "). " + sqle.toString(), sqle);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage()); GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar Reenviar2 (" + TAG + "). " + e.toString(), e);
                }
             }
        }, 40000);
    }

    /**
     * Método que registra de las coordenadas en la nueva base de datos
     */
    private void registrarCoordenadas() {
        SQLiteDatabase db = conn.getWritableDatabase();

        try {
            // Element order expected in the array: 0 latitude, 1 longitude, 2 date, 3 time. Fewer
            // than four elements throw inside the try, and the transaction ends without commit.
            String[] datagps = ObtenerDatos.getValuedataGPSTMPPreference(PedidoGeneradoActivity.this);

            // A non-exclusive transaction lets readers continue. yieldIfContendedSafely gives way
            // to other threads waiting on the database before writing.
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();

            ContentValues values = new ContentValues();
            values.put("cod_pedido", campoCodPed.getText().toString());
            values.put("latitud", datagps[0]);
            values.put("longitud", datagps[1]);
            values.put("fecha", datagps[2]);
            values.put("hora", datagps[3]);
            // A value of 1 marks the location as still to be uploaded.
            values.put("pendiente_insercion", 1);

            db.insert("ubicacion", "_id", values);

            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException sqle) {
            Log.e(TAG, sqle.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar las coordenadas para el pedido " + campoCodPed.getText().toString() + " (" + TAG + "). " + sqle.toString(), sqle);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar las coordenadas para el pedido " + campoCodPed.getText().toString() + " (" + TAG + "). " + e.toString(), e);
        } finally {
            // Always ends the transaction. It is committed only if setTransactionSuccessful was
            // reached.
            db.endTransaction();
        }
    }

    /**
     * Método que consulta los parametros
     */
    public boolean cargarparametros(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cparametros = null;

        try {
            int ID_PARAMETRO_GPS = 1; // Parámetro que habilita o deshabilita el boton GPS (0, 1)
            int ID_PARAMETRO_MONTO_IVA = 18; // Parámetro que muestra el monto de IVA (0, 1)
            int ID_NOMBRE_PARAMETRO_TASA = 22; // Parámetro que habilita o deshabilita el Manejo de tasa (0, 1)
            int ID_PARAMETRO_VISIBLE_UNIDADREAL = 30; // Parámetro que indica si muestra la unidad real en lugar de un nombre alterno (0, 1)
            int ID_PARAMETRO_MANEJO_PDOLARES = 36; // Parámetro que habilita o deshabilita el Manejo en dólares (0, 1)
            int ID_PARAMETRO_LIMITE_ARTICULOS_PEDIDO = 27; // Parámetros el límite de artículos que se pueden seleccionar en un pedido (número entero, ej: 5)
            int ID_PARAMETRO_MOSTRAR_DESCUENTO = 44;  // Parámetro que indica si se muestra el % de descuento (0, 1)
            int ID_PARAMETRO_IMG_LIMIT_UPLOAD = 39;  // Parámetro que almacena el límite máximo de imágenes por pedido a enviar (entero mayor que cero)
            int ID_PARAMETRO_CONTEO_PEDIDO = 46;  // Parámetro que habilita/deshabilita el conteo de artículos por pedido (0, 1)
            int ID_PARAMETRO_TIPO_ALMACEN_CLIENT = 48;  // Parámetro que indica si se maneja almacen por cliente (0, 1)

            // Parameters are matched by idRemota. Columns used below: 1 is activosino, 2 is valor,
            // 3 is idRemota.
            cparametros = db.rawQuery("SELECT des_parametro,activosino,valor,idRemota FROM parametro"
                    +" WHERE idRemota = '" + ID_PARAMETRO_GPS + "' "
                    +" OR idRemota = '" + ID_PARAMETRO_MONTO_IVA + "' "
                    +" OR idRemota = '" + ID_NOMBRE_PARAMETRO_TASA + "' "
                    +" OR idRemota = '" + ID_PARAMETRO_VISIBLE_UNIDADREAL + "' "
                    +" OR idRemota = '" + ID_PARAMETRO_MANEJO_PDOLARES + "' "
                    +" OR idRemota = '" + ID_PARAMETRO_LIMITE_ARTICULOS_PEDIDO + "' "
                    +" OR idRemota = '" + ID_PARAMETRO_MOSTRAR_DESCUENTO + "' "
                    +" OR idRemota = '" + ID_PARAMETRO_IMG_LIMIT_UPLOAD + "' "
                    +" OR idRemota = '" + ID_PARAMETRO_CONTEO_PEDIDO + "' "
                    +" OR idRemota = '" + ID_PARAMETRO_TIPO_ALMACEN_CLIENT + "' ", null);

            while (cparametros.moveToNext()) {
                // cfgGPS and cfgMostrarIVA are only ever set to true here. An inactive row leaves
                // their previous value.
                if (cparametros.getInt(3) == ID_PARAMETRO_GPS && cparametros.getInt(1) == 1) {
                    cfgGPS = true; }

                if (cparametros.getInt(3) == ID_PARAMETRO_MONTO_IVA && cparametros.getInt(1) == 1) {
                    cfgMostrarIVA = true; }

                if (cparametros.getInt(3) == ID_NOMBRE_PARAMETRO_TASA) {
                    if (cparametros.getInt(1) == 1) { cfgTasa = true; } else { cfgTasa = false; } }

                if (cparametros.getInt(3) == ID_PARAMETRO_VISIBLE_UNIDADREAL) {
                    if (cparametros.getInt(1) == 1) { cfgMostrarUnidadReal = true; }else { cfgMostrarUnidadReal = false; } }

                if (cparametros.getInt(3) == ID_PARAMETRO_MANEJO_PDOLARES) {
                    if (cparametros.getInt(1) == 1) { cfgManejoPDolares = true; } else { cfgManejoPDolares = false; } }

                if (cparametros.getInt(3) == ID_PARAMETRO_LIMITE_ARTICULOS_PEDIDO) {
                    // The table limit is used only when the parameter is active and its valor is
                    // above 0. For example, valor 5 gives 5, while valor 0 or an inactive row
                    // gives num_items_pedido_def.
                    if (cparametros.getInt(1) == 1) {
                        int cfg_items_pedido = cparametros.getInt(2);
                        if (cfg_items_pedido > 0) {
                            num_items_pedido = cfg_items_pedido;
                        }else{
                            num_items_pedido = num_items_pedido_def;
                        }
                    } else {
                        num_items_pedido = num_items_pedido_def;
                    } }

                if (cparametros.getInt(3) == ID_PARAMETRO_MOSTRAR_DESCUENTO) {
                    if (cparametros.getInt(1) == 1) { cfgMostrarDescuento = true; } else { cfgMostrarDescuento = false; } }

                if (cparametros.getInt(3) == ID_PARAMETRO_IMG_LIMIT_UPLOAD) {
                    // The image limit ignores activosino. A positive valor wins; zero or a
                    // negative value falls back to numMaxUploadImgDefault.
                    if (cparametros.getInt(2) > 0) {
                        cfgNumImgUpload = cparametros.getInt(2);
                    }else{
                        cfgNumImgUpload = numMaxUploadImgDefault;
                    } }

                if (cparametros.getInt(3) == ID_PARAMETRO_CONTEO_PEDIDO) {
                    if (cparametros.getInt(1) == 1) { cfgMostrarConteoUnidadArt = true; } else { cfgMostrarConteoUnidadArt = false; } }

                if (cparametros.getInt(3) == ID_PARAMETRO_TIPO_ALMACEN_CLIENT) {
                    if (cparametros.getInt(1) == 1) { cfgManejaAlmacenClient = true; } else { cfgManejaAlmacenClient = false; } }

            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException sqle) {
            Log.e(TAG, sqle.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al cargar parámetros (" + TAG + "). " + sqle.toString(), sqle);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al cargar parámetros (" + TAG + "). " + e.toString(), e);
            return false;
        } finally {
            if (cparametros != null) { cparametros.close(); }
        }
        return true;
    }

    /**
     * Método que registra los articulos seleccionados por el usuario en la nueva base de datos
     */
    private void creandoArtPedidos() {
        SQLiteDatabase db = conn.getWritableDatabase();
        try
        {
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();
            // Copies the selected products into articulo_pedido under the current order code. Rows
            // with an empty cod_articulo are skipped, and all rows commit together or none do.
            String query="INSERT INTO articulo_pedido (cod_articulo, cantidad, precio_p, pendiente_insercion, cod_pedido, descuento, preciofull_p, cod_unidad_venta)"
                    +" SELECT cod_articulo, cantidad, precio_p, pendiente_insercion, "+campoCodPed.getText().toString()
                    +", descuento, preciofull_p, cod_unidad_venta FROM product_select WHERE cod_articulo != ''";

            db.execSQL(query);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException sqle) {
            Log.e(TAG, sqle.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar los articulos para el pedido " + campoCodPed.getText().toString() + " (" + TAG + "). " + sqle.toString(), sqle);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrar los articulos para el pedido " + campoCodPed.getText().toString() + " (" + TAG + "). " + e.toString(), e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Método que muestra los montos de IVA y Total calculados anteriormente
     */
    private void cargarMontosSubtotal() {
        // IVA and total are shown only when parameter 18 is active. Otherwise both rows are hidden
        // and the extras are not read.
        if (cfgMostrarIVA) {
            linearLayoutIVA.setVisibility(View.VISIBLE);
            linearLayoutTotal.setVisibility(View.VISIBLE);

            try {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    // Mostrando SubTotales
                    SumaIVAProductos = extras.getDouble("monto_iva");
                    Subtotal_con_IVA = extras.getDouble("subtotal_iva");

                    //Mostrar los montos con formato de moneda seguido del simbolo de moneda
                    campoIVA.setText(Formatos.FormatoMonedaVE(SumaIVAProductos) + simbMoneda);
                    campoTotal.setText(Formatos.FormatoMonedaVE(Subtotal_con_IVA) + simbMoneda);
                }
            } catch (NullPointerException npe) {
                Log.e(TAG, npe.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + npe.toString(), npe);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e);
            }

        } else {
            linearLayoutIVA.setVisibility(View.GONE);
            linearLayoutTotal.setVisibility(View.GONE);
        }
    }

    private void cargarObservaciones(String sObservaciones) {
        try {
            // A null or empty note hides the whole row instead of showing the label alone.
            if (sObservaciones == null || sObservaciones.isEmpty()) {
                linearLayoutObservacion.setVisibility(View.GONE);
            } else {

                String prefixobservaciones = getApplicationContext().getString(R.string.lbl_observaciones2);
                SpannableString obs = new SpannableString(prefixobservaciones + " " + sObservaciones);

                // Se resalta en negro el prefijo de la etiqueta
                int siglas = getResources().getColor(R.color.black);
                // The span covers only the prefix, from index 0 to its length. For example, a
                // 4-character prefix colours characters 0 to 3, and the space and the note keep
                // the default colour.
                obs.setSpan(new ForegroundColorSpan(siglas), 0, prefixobservaciones.length(), 0);

                campoObservacion.setText(obs);
                linearLayoutObservacion.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException npe) {
            Log.e(TAG, npe.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar las observaciones en campo de texto (" + TAG + "). " + npe.toString(), npe);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar las observaciones en campo de texto (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * The order number comes from preferences, not from the intent. A null or empty value hides
     * the row.
     */
    private void cargarNumOrden() {
        try {
            NumOrden = ObtenerDatos.getValueNumOrdenPedidoPreference(PedidoGeneradoActivity.this);

            if (NumOrden == null || NumOrden.isEmpty()) {
                linearLayoutNumOrden.setVisibility(View.GONE);
            } else {
                String prefixNumOrd = getApplicationContext().getString(R.string.lbl_numorden2);
                SpannableString ordencompra = new SpannableString(prefixNumOrd + " " + NumOrden);

                // Se resalta en negro el prefijo de la etiqueta
                int siglas = getResources().getColor(R.color.black);
                // Same rule as for observations: only the label prefix is coloured.
                ordencompra.setSpan(new ForegroundColorSpan(siglas), 0, prefixNumOrd.length(), 0);

                campoNumOrden.setText(ordencompra);
                linearLayoutNumOrden.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException npe) {
            Log.e(TAG, npe.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar el numero de orden en campo de texto (" + TAG + "). " + npe.toString(), npe);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar el numero de orden en campo de texto (" + TAG + "). " + e.toString(), e);
        }
    }

}
