package com.garvinor;

import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.AddProductosAdapter;
import com.garvinor.entidades.AddProducto;
import com.garvinor.entidades.Pedidos;
import com.garvinor.provider.ContractoFM;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import es.dmoral.toasty.Toasty;
import java.util.ArrayList;

public class PedidoGeneradoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG;
       TextView campoCodPed, campoFechaPed, campoClientePed, campoRifPed, campoTipoPago, campoSubTotal,
              textViewNumPedidoGen, campoDescEmpresa;
    RecyclerView recyclerViewProductos;
    LinearLayout linearLayoutConteoUnidadArticulo,linearLayoutMDescuento;
    AddProductosAdapter adapter;
    ArrayList<AddProducto> addProductos,  RegProductos;
    String simbMoneda;
    Boolean cfgManejoPDolares, cfgMostrarDescuento, cfgMostrarConteoUnidadArt;
    TextView textViewFacturaren, textViewAlmacen;
    String ID_Client, IDLogin_user;
    String cod_moneda_fact, cod_almacen_ped;
    int posListPedidoGenerado;
    DatabaseHelper conn;
    ContentResolver resolver;
    ArrayList<ContentProviderOperation> ops;
    ArrayList<String> listaCodPedidoGenerados;
    String rif_cliente;
    boolean modo_presupuesto, cfgMostrarUnidadReal, cliente_nuevo_registrado;

    /**
     * Runs its check once, 15 seconds after the call, on the looper of the calling thread. The
     * no-argument Handler needs that thread to have a looper, or it throws.
     */
    public void ReenviarPPTO() {
        //Metodo ejecuta SyncAdapter.sincronizarAhora luego de ejecutar una consulta a la base de datos del dispositivo,
        //en caso existan registros de presupuesto sin idRemota
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = conn.getReadableDatabase();
                try {
                    Integer integerCantidad = 0;
                    Integer CantidadCadaTabla = 0;
                    // COUNT(*) always returns exactly one row, so each loop adds one value. The
                    // two counts are summed, e.g. 2 pending lines plus 1 pending header gives 3,
                    // which triggers a sync.
                    Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM art_presupuesto WHERE idRemota is NULL", null);
                    while (cursor.moveToNext()) {
                        CantidadCadaTabla = Integer.valueOf(cursor.getString(0));
                        integerCantidad = integerCantidad + CantidadCadaTabla;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    cursor = db.rawQuery("SELECT COUNT(*) FROM presupuesto WHERE idRemota is NULL", null);
                    while (cursor.moveToNext()) {
                        CantidadCadaTabla = Integer.valueOf(cursor.getString(0));
                        integerCantidad = integerCantidad + CantidadCadaTabla;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Any row still lacking idRemota counts as unsent. A total of zero requests no
                    // sync.
                    if (integerCantidad > 0) {
                        Log.i(TAG, "Reenviando registros de base de datos local");
                        SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, true, 0, true);
                    } else {
                        Log.i(TAG, "Registros enviados correctamente");
                    }
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                    GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar ReenviarPPTO1 (" + TAG + "). " + e.toString(), e);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar ReenviarPPTO1 (" + TAG + "). " + e.toString(), e);
                }
            }
        }, 15000);
    }

    /**
     * Waits 40 seconds, then counts joined budget and line rows where either side lacks idRemota.
     * If any are found, it forces a sync and checks again 10 seconds later.
     */
    public void ReenviarPPTO2() {
        //Metodo ejecuta SyncAdapter.sincronizarAhora luego de ejecutar una consulta a la base de datos del dispositivo,
        //en caso existan registros no actualizado desde dispositivo;
        //si tras un nuevo intento siguen pendientes, se avisa al usuario
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = conn.getReadableDatabase();
                try {
                    Integer integerCantidadmenos = 0;
                    Integer CantidadCadaTabla = 0;
                    // The join yields one row per budget line. A pending header with 4 lines
                    // counts 4, and a header with no lines is not counted at all.
                    Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM presupuesto INNER JOIN art_presupuesto ON art_presupuesto.cod_ppto = presupuesto.cod_ppto WHERE presupuesto.idRemota is NULL OR art_presupuesto.idRemota is NULL ", null);
                    while (cursor.moveToNext()) {
                        CantidadCadaTabla = Integer.valueOf(cursor.getString(0));
                        integerCantidadmenos = integerCantidadmenos + CantidadCadaTabla;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (integerCantidadmenos > 0) {
                        Log.i(TAG, "Reenviando registros de base de datos local");
                        SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, true, 0, true);
                        // The second check gives the sync started above 10 seconds. A nonzero
                        // count then only warns the user and requests nothing more.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SQLiteDatabase db = conn.getReadableDatabase();
                                Integer intgmayor = 0;
                                Integer CantidadCadaTabla2 = 0;
                                Cursor cursor2 = db.rawQuery("SELECT COUNT(*) FROM presupuesto INNER JOIN art_presupuesto ON art_presupuesto.cod_ppto = presupuesto.cod_ppto WHERE presupuesto.idRemota is NULL OR art_presupuesto.idRemota is NULL ", null);
                                while (cursor2.moveToNext()) {
                                    CantidadCadaTabla2 = Integer.valueOf(cursor2.getString(0));
                                    intgmayor = intgmayor + CantidadCadaTabla2;
                                }
                                if (cursor2 != null) {
                                    cursor2.close();
                                }
                                if (intgmayor > 0) {
                                    Toast.makeText(PedidoGeneradoActivity.this, "Se han encontrado algunos erorres al intentar actualizar", Toast.LENGTH_SHORT).show();
                                    Toast.makeText(PedidoGeneradoActivity.this, "Por favor revise su conexión a internet", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }, 10000);
                    } else {
                        Log.i(TAG, "Registros enviados correctamente");
                    }
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } catch (SQLException e) {
                    Log.e(TAG, e.getMessage());
                    GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar ReenviarPPTO2 (" + TAG + "). " + e.toString(), e);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error an intentar ReenviarPPTO2 (" + TAG + "). " + e.toString(), e);
                }
            }
        }, 40000);

    }

    /**
     * cfgManejoPDolares must be set before this call, because a null Boolean throws on unboxing.
     */
    private void comprobarSimbMoneda() {
        if (cfgManejoPDolares) {
            simbMoneda = " $";
        } else {
            simbMoneda = " Bs";
        }
    }

    /**
     * The same unboxing rule applies to cfgMostrarDescuento here and to cfgMostrarConteoUnidadArt
     * below.
     */
    private void visualizacionMontoDescuento() {
        if (cfgMostrarDescuento) {
            linearLayoutMDescuento.setVisibility(View.VISIBLE);
        } else {
            linearLayoutMDescuento.setVisibility(View.GONE);
        }
    }

    private void visualizacionConteoUnidadArticulo() {
        if (cfgMostrarConteoUnidadArt) {
            linearLayoutConteoUnidadArticulo.setVisibility(View.VISIBLE);
        } else {
            linearLayoutConteoUnidadArticulo.setVisibility(View.GONE);
        }
    }

    /**
     * Each preference array holds a code at index 0 and a display label at index 1. A shorter
     * array throws, the error is saved, and fields not yet assigned keep their previous values.
     */
    private void cargarDatosExtra() {
        try {
            String[] dataMonedaFacturacion = ObtenerDatos.getValuedataMonedaFacturacionPreference(this);
            String[] dataAlmacenPedido = ObtenerDatos.getValuedataAlmacenPedidoPreference(this);

            cod_moneda_fact = dataMonedaFacturacion[0];
            textViewFacturaren.setText(dataMonedaFacturacion[1]);

            cod_almacen_ped = dataAlmacenPedido[0];
            textViewAlmacen.setText(dataAlmacenPedido[1]);

        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar obtener datos extra de pedidos (" + TAG + "). " + e.getMessage(), e);
        }

    }

    /**
     * Items are loaded and priced before either registration path runs, so what gets registered
     * uses RegProductos as just computed. The product list is bound only when registration returns
     * true.
     */
    private void RegistrarDataDivisionPedidoGenerado() {
        //cargamos items a registrar, calculamos y asignamos sus valores
        cargaritemsp();
        calculospreciopedido(RegProductos);
        compruebaTasa();
        calculosCantTotalProdDivision();
        mostrarSoloMontosSubtotal_IVA();
        //registramos datos
        if (!modo_presupuesto) {
            //modo pedido
            if (registrarPedidoSelect()) {
                //registramos nuevo cliente si se dio el caso
                if (ID_Client.equals(ObtenerDatos.CodNuevoCliente) && !cliente_nuevo_registrado) {
                    // A new client is stored only for the placeholder client code, only if not
                    // already flagged as registered, and only if its rif is not already in the
                    // saved list.
                    if (!consultarListaNuevosClientes(rif_cliente)) {
                        //si no existe en la lista de clientes guardados ingresamos el registro del cliente
                        RegistrarNuevoCliente();
                    }
                }

                //cargamos adaptador de productos
                cargarAdaptadorProduct(RegProductos);
            }
        } else {
            //modo presupuesto
            if (registrarDataPresupuesto()) {
                //registramos nuevo cliente si se dio el caso
                if (ID_Client.equals(ObtenerDatos.CodNuevoCliente) && !cliente_nuevo_registrado) {
                    if (!consultarListaNuevosClientes(rif_cliente)) {
                        //si no existe en la lista de clientes guardados ingresamos el registro del cliente
                        RegistrarNuevoCliente();
                    }
                }

                //cargamos adaptador de productos
                cargarAdaptadorProduct(RegProductos);
            }

        }
    }

    private void cargarCodConsecutivo() {
        if (!modo_presupuesto) {
            cargarcodpedido();
        } else {
            cargarcodpresupuesto();
        }
    }

    /**
     * Returns the resolver's cursor as is; the caller owns it and must close it. The column in the
     * selection is qualified with the table name.
     */
    private Cursor obtenerProductosSeleccionadosTMP(String nametable, String[] projection) {
        Cursor cursor;
        Uri uri;
        String[] selectionArgs;
        String selection;

        uri = ContractoFM.generarContentURI(nametable);
        selection = nametable + ".cod_articulo!=?";
        selectionArgs = new String[]{"''"};
        cursor = resolver.query(uri, projection, selection, selectionArgs, null);

        return cursor;
    }

    /**
     * Returns false when the batch throws. In that case no change notifications are sent.
     */
    private boolean aplicarTrasaccionesOperaciones() {
        //ejecutamos instrucciones de array de la sincronización
        try {
            //ejecutando transacciones
            resolver.applyBatch("com.garvinor", ops);

            //notificando cambio en URI
            resolver.notifyChange(ContractoFM.generarContentURI("articulo_pedido"), null, false);
            // Observers are notified only after the batch succeeds. Passing false for
            // syncToNetwork keeps these notifications from requesting a network sync.
            resolver.notifyChange(ContractoFM.generarContentURI("pedido"), null, false);
            resolver.notifyChange(ContractoFM.generarContentURI("cambio_estatus"), null, false);
            resolver.notifyChange(ContractoFM.generarContentURI("ubicacion"), null, false);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar aplicar operaciones de sincronizacion. " + e.toString(), e);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar aplicar operaciones de sincronizacion. " + e.toString(), e);
            return false;
        } finally {
            // ops is emptied whether or not the batch succeeded, so failed operations are dropped
            // rather than resent with the next batch.
            ops.clear();
        }
        return true;
    }

    /**
     * pos is the 0-based index chosen in the dialog, and the counter shows it 1-based. For
     * example, pos 0 of 3 codes gives "1/3". With an empty list only the label is refreshed, to
     * "n/0". A blank code leaves the counter unchanged.
     */
    private void cargarDetallesPedidos(int pos) {
        try {
            String codPedido;
            if (listaCodPedidoGenerados.size() > 0) {
                codPedido = listaCodPedidoGenerados.get(pos);
                if (codPedido != null && !codPedido.equals("")) {
                    consultarPedido(codPedido);
                    posListPedidoGenerado = pos + 1;
                } else {
                    Toasty.info(this, "Sin codigo de pedido que consultar").show();
                }
            }
            textViewNumPedidoGen.setText(posListPedidoGenerado + "/" + listaCodPedidoGenerados.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only orders of the logged-in user match. All joins are inner, so an order whose client,
     * status, user or payment type is missing locally returns no row, and the header fields keep
     * their previous text.
     */
    private void consultarPedido(String codigoC) {
        IDLogin_user = ObtenerDatos.getValueIDLoginUserPreference(this);
        String numPedido, nameClientPedido, rifclientePedido, comentario, tipo_pago, descuento, fechaPedido, horaPedido, codclientePedido, namestatusPedido, idremota;
        Double totalpedido, totalfullpedido;
        int statusPedido;
        Pedidos pedidos;
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor Lcursor = null;
        try {
            String selectionArgs = " pedido.codigo = ?";
            Lcursor = db.rawQuery("SELECT pedido.codigo, cliente.idRemota, cliente.descripcion, cliente.rif," +
                            " pedido.fecha, pedido.total_pedido, pedido.totalfull_pedido, estatus_pedido.idRemota," +
                            " estatus_pedido.nombre, usuario.idRemota AS usuario, pedido.idRemota, pedido.hora," +
                            " pedido.comentario, tipo_pago.descripcion, tipo_pago.descuento" +
                            " FROM pedido" +
                            " INNER JOIN cliente ON pedido.cod_cliente = cliente.idRemota" +
                            " INNER JOIN estatus_pedido ON pedido.cod_estatus = estatus_pedido.idRemota" +
                            " INNER JOIN usuario ON pedido.cod_usuario = usuario.idRemota" +
                            " INNER JOIN tipo_pago ON pedido.cod_tipo_pago = tipo_pago.idRemota" +
                            " WHERE " + selectionArgs +
                            " AND usuario.idRemota = ?"
                            + " ORDER BY pedido.codigo DESC, pedido.fecha DESC, pedido.hora DESC"
                    , new String[]{String.valueOf(codigoC), String.valueOf(IDLogin_user)});
            while (Lcursor.moveToNext()) {
                //recuperando valores de columnas de pedido
                pedidos = new Pedidos();
                numPedido = Lcursor.getString(0);
                codclientePedido = Lcursor.getString(1);
                nameClientPedido = Lcursor.getString(2);
                rifclientePedido = Lcursor.getString(3);
                fechaPedido = Lcursor.getString(4);
                horaPedido = Lcursor.getString(11);
                totalpedido = Lcursor.getDouble(5);
                totalfullpedido = Lcursor.getDouble(6);
                statusPedido = Lcursor.getInt(7);
                namestatusPedido = Lcursor.getString(8);
                idremota = Lcursor.getString(10);
                tipo_pago = Lcursor.getString(13);
                descuento = Lcursor.getString(14);
                comentario = Lcursor.getString(12);

                //seteando valores a objeto pedido
                pedidos.setCodPedido(numPedido);
                pedidos.setCodClientePedido(codclientePedido);
                pedidos.setClientePedido(nameClientPedido);
                pedidos.setRifclientePedido(rifclientePedido);
                pedidos.setFechaPedido(fechaPedido);
                pedidos.setHoraPedido(horaPedido);
                pedidos.setTotalPedido(totalpedido);
                pedidos.setTotalfullPedido(totalfullpedido);
                pedidos.setStatusPedido(statusPedido);
                pedidos.setNamestatusPedido(namestatusPedido);
                pedidos.setIdremota(idremota);
                pedidos.setNameDescuento(tipo_pago);
                pedidos.setDescuento(descuento);
                // The discount amount is the full total minus the charged total, e.g. 120.00 -
                // 100.00 = 20.00.
                pedidos.setPrecioDescuento(totalfullpedido - totalpedido);
                pedidos.setObservacion(comentario);

                //seteamos los datos en los campo de la vista
                campoCodPed.setText(numPedido);
                campoFechaPed.setText(pedidos.getFechaPedido() + " " + pedidos.getHoraPedido());
                campoClientePed.setText(pedidos.getClientePedido());
                campoRifPed.setText(pedidos.getRifclientePedido());
                campoSubTotal.setText(Formatos.FormatoMonedaVE(pedidos.getTotalPedido()));
                campoTipoPago.setText(pedidos.getNameDescuento());
                cargarObservaciones(pedidos.getObservacion());
                campoDescEmpresa.setText(pedidos.getDescEmpresa());
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Pedidos. (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Pedidos. (" + TAG + "). " + e.toString(), e);
        } finally {
            if (Lcursor != null) {
                Lcursor.close();
            }

            // Lines are loaded in finally, so they show even when the header query failed.
            cargarproductosBD(codigoC);
        }
    }

    /**
     * Rows are appended to addProductos, which this method does not clear itself. Totals and the
     * list are rebuilt afterwards from that collection.
     */
    private void cargarproductosBD(String codePedido) {
        String codproducto, productos, sublinea, linea, observacion;
        Double precio, cantidad, subtotal, totalFull;
        AddProducto infoP;
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor Lcursor = null;
        try {
            limpiarVariablesAcumulativas();

            //add items
            Lcursor = db.rawQuery("SELECT articulo.descripcion,articulo_pedido.cod_articulo," +
                    "articulo_pedido.preciofull_p,articulo_pedido.cantidad,articulo_pedido.precio_p, articulo_pedido.cod_unidad_venta, unidad_venta.des_unidad_venta, articulo_pedido.observacion, articulo.cod_unidad" +
                    " FROM articulo_pedido" +
                    ",articulo" +
                    " LEFT JOIN unidad_venta ON articulo_pedido.cod_unidad_venta = unidad_venta.idRemota" +
                    " WHERE articulo_pedido.cod_articulo=articulo.idRemota" +
                    " AND articulo_pedido.cod_pedido=?" +
                    " GROUP BY articulo_pedido.cod_articulo", new String[]{String.valueOf(codePedido)});
            while (Lcursor.moveToNext()) {
                //recuperando valores de columnas
                infoP = new AddProducto();
                productos = Lcursor.getString(0);
                codproducto = Lcursor.getString(1);
                // The price is parsed from text. A null precio_p throws, the catch below handles
                // it, and no further rows are read.
                precio = Double.valueOf(Lcursor.getString(4));
                cantidad = Lcursor.getDouble(3);
                // Subtotal is quantity times unit price, e.g. 3 × 2.50 = 7.50.
                subtotal = cantidad * (Lcursor.getDouble(4));
                sublinea = "";
                linea = "";
                // Line, subline and full total are not read from the query; they are set to blanks
                // and 0.0 for every item.
                totalFull = 0.0;

                observacion = Lcursor.getString(7);
                if (observacion == null) {
                    observacion = "";
                }

                //seteando valores a objeto producto
                infoP.setNombreProducto(productos);
                infoP.setIdProducto(codproducto);
                infoP.setLineaProducto(linea);
                infoP.setSublineaProducto(sublinea);
                infoP.setPrecioProducto(precio);
                infoP.setCantidadProducto(cantidad);
                infoP.setSubTotal(subtotal);
                infoP.setTotalFull(totalFull);
                infoP.setCod_unidad_venta(Lcursor.getString(5));
                infoP.setDes_unidad_venta(Lcursor.getString(6));
                infoP.setObservacion(observacion);


                // The article's own unit is set only when cfgMostrarUnidadReal is on. Otherwise it
                // stays at the AddProducto default.
                if (cfgMostrarUnidadReal) {
                    infoP.setCodUnidadProducto(Lcursor.getString(8));
                }

                addProductos.add(infoP);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Ha ocurrido un error al consultar los items (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Ha ocurrido un error al consultar los items (" + TAG + "). " + e.toString(), e);
        } finally {
            if (Lcursor != null) {
                Lcursor.close();
            }

            // Runs in finally, so counts, totals and the list are refreshed even after a query
            // error, using whatever rows were read.
            cargarNumItemsp(addProductos);
            calculosCantTotalProd();
            calculospreciopedido(addProductos);
            mostrarSoloMontosSubtotal_IVA();
            compruebaTasa();
            cargarAdaptadorProduct(addProductos);
        }
    }

    private void crearDialogSelect() {
        try {
            //definimos el alertdialog
            String[] listItems = listaCodPedidoGenerados.toArray(new String[listaCodPedidoGenerados.size()]);
            androidx.appcompat.app.AlertDialog.Builder dialogo = new androidx.appcompat.app.AlertDialog.Builder(this);
            dialogo.setTitle("Pedidos Generados");
            dialogo.setItems(listItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String opcion = listItems[which];
                    cargarDetallesPedidos(which);
                }
            });
            dialogo.create().show();

        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar cargar Dialogo de Selección de Recibos de Cobros. crearDialogSelect (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Each call replaces the previous adapter with a new one over the given list. The currency
     * flag is passed at construction, so a later change to cfgManejoPDolares needs another call.
     */
    private void cargarAdaptadorProduct(ArrayList<AddProducto> addProductos) {
        try {
            //adapter
            adapter = new AddProductosAdapter(addProductos, cfgManejoPDolares);
            adapter.notifyDataSetChanged();
            recyclerViewProductos.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
