package com.garvinor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.garvinor.entidades.AddProducto;
import com.garvinor.entidades.Empresas;
import com.garvinor.entidades.NumArticulosxCod;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GenerarEvento;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import java.util.ArrayList;

/**
 * Turns the items staged in product_select into orders. With division_pedido set, the items are
 * split into several orders of at most num_items_pedido items each. Every row it writes carries
 * pendiente_insercion = 1, which marks it for upload by the sync.
 */
public class PedidoGeneradoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG;
    boolean cfgMostrarUnidadReal;

    TextView campoCodPed, campoSubTotal, campoDescuento, campoIVA;
    ArrayList<String> listaItemsSelect;
    ArrayList<AddProducto> addProductos, RegProductos;
    ArrayList<Empresas> empresaslist;
    ArrayList<NumArticulosxCod> numProductxCod;

    String rif_cliente, cod_lista_precio;
    String descuentoproduct = "";
    String ID_Client, ID_TPago, IDLogin_user, simbMoneda;
    double valor_tasa, totalfull, total;

    Integer StatusP;
    double Descuento, tprecio, preciod, totalPedido;
    DatabaseHelper conn;
    private double SumaIVAProductos;
    private double Subtotal_con_IVA;
    String NumOrden;
    String Observacion;
    int consecutivo,NumItems;
    int num_items_pedido, num_pedidos_a_generar;
    boolean division_pedido;

    String FechaStatus, HoraStatus;

    Boolean cfgGPS, cfgMostrarIVA;
    LinearLayout linearLayoutIVA, linearLayoutTotal;

    /**
     * Adds onto num_pedidos_a_generar, which is never reset here. A company with up to
     * num_items_pedido items counts as one order; above that, the whole part of the quotient plus
     * one is added. Example: 25 items at 10 per order gives 2.5, so 2 + 1 = 3. Returns false if
     * anything throws.
     */
    private boolean totalizarNumItemsxCodigo() {
        try
        {
            numProductxCod.clear();
            for(int i = 0; i < empresaslist.size(); i++)
            {
                int NumProduct = numProductxCod.get(i).getTotalItems();
                if(NumProduct > 0)
                {
                    if(NumProduct <= num_items_pedido)
                    {
                        num_pedidos_a_generar += 1;
                    } else {
                        // With num_items_pedido at 0 the quotient is Infinity. Its string has no
                        // '.', so parseInt throws and the method returns false.
                        double num_a_procesar = (NumProduct * 1.0)/num_items_pedido;
                        String Str_num_a_procesar = String.valueOf(num_a_procesar);

                        // String.valueOf of a finite double always contains a '.', so 20 / 10 =
                        // 2.0 also takes this branch and adds 2 + 1.
                        if(Str_num_a_procesar.contains(".")) {
                            // Parte entera del cociente mas un pedido adicional
                            num_pedidos_a_generar += (num_a_procesar - (num_a_procesar % 1) + 1);
                        } else {
                            double num_a_procesar_convert_int = Integer.parseInt(Str_num_a_procesar);
                            num_pedidos_a_generar += num_a_procesar_convert_int;
                        }
                    }
                }
            }
            Log.d(TAG, "Numero de Pedidos a Generar = "+num_pedidos_a_generar);
            return true;

        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends exactly one NumArticulosxCod per successful call, because COUNT(*) always yields one
     * row. Without division_pedido it counts every staged row, whatever the code. On error nothing
     * is appended.
     */
    private void cargarnumproductosxtipo(String Tipo, String Codigo)
    {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        String DIVADD = "";
        String[] args = null;
        if(division_pedido) {
            // Tipo is pasted into the SQL text and must be a product_select column name. Only
            // Codigo is bound as a parameter.
            DIVADD += " WHERE "+Tipo+" = ?";
            args = new String[]{String.valueOf(Codigo)};
        }

        try{
            cursor = db.rawQuery("SELECT COUNT(*) FROM product_select" + DIVADD, args);
            while (cursor.moveToNext()) {
                NumArticulosxCod totalitem = new NumArticulosxCod();
                totalitem.setCodProduct(Codigo);
                totalitem.setTotalItems(cursor.getInt(0));
                numProductxCod.add(totalitem);
            }

        } catch(SQLiteException e) {
            e.printStackTrace();
        } catch(SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar determinar numero de items por codigo cargarnumproductosxtipo (" + TAG + "). " + e.toString(), e);
        } catch(Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar determinar numero de items por codigo cargarnumproductosxtipo (" + TAG + "). " + e.toString(), e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Appends to addProductos without clearing it. The INNER JOIN drops staged rows whose article
     * is missing from articulo. The LEFT JOIN keeps rows with no sale unit, leaving
     * des_unidad_venta null.
     */
    private void cargarproductosxtipo(String Tipo, String Codigo, int pos) {

        Cursor cursor = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        String DIVADD = "";
        String[] args = null;
        if(division_pedido) {
            DIVADD += " WHERE product_select."+Tipo+" = ?";
            args = new String[]{String.valueOf(Codigo)};
        }

        // Cleared here because calculospreciopedido only adds to this sum through
        // calcularSubtotalIVA and never resets it.
        SumaIVAProductos = 0.0;

        try{
            cursor = db.rawQuery(
                    "SELECT product_select._id, " +
                            "product_select.nombre_product_s, " +
                            "product_select.cod_articulo, " +
                            "product_select.linea_product_s, " +
                            "product_select.sublinea_product_s, " +
                            "product_select.precio_p, " +
                            "product_select.preciofull_p, " +
                            "product_select.cantidad, " +
                            "product_select.subtotal_product_s, " +
                            "product_select.totalfull_product_s, " +
                            "product_select.cod_unidad_venta, " +
                            "unidad_venta.des_unidad_venta, " +
                            "product_select.observacion, " +
                            "articulo.cod_unidad" +
                            " FROM product_select " +
                            "INNER JOIN articulo ON product_select.cod_articulo = articulo.idRemota " +
                            "LEFT JOIN unidad_venta ON product_select.cod_unidad_venta = unidad_venta.idRemota"+DIVADD, args);
            while (cursor.moveToNext()) {
                AddProducto mostrarall = new AddProducto();
                mostrarall.setNombreProducto(cursor.getString(1));
                mostrarall.setIdProducto(cursor.getString(2));
                mostrarall.setLineaProducto(cursor.getString(3));
                mostrarall.setSublineaProducto(cursor.getString(4));
                mostrarall.setPrecioProducto(cursor.getDouble(5));
                double cantidad = cursor.getDouble(7);
                mostrarall.setCantidadProducto(cantidad);

                double subtotal = cursor.getDouble(8);
                double precioFull = cursor.getDouble(9);
                mostrarall.setSubTotal(subtotal);
                mostrarall.setTotalFull(precioFull);
                mostrarall.setCod_unidad_venta(cursor.getString(10));
                mostrarall.setDes_unidad_venta(cursor.getString(11));
                mostrarall.setObservacion(cursor.getString(12));
                // Column 13 is read only under this setting; otherwise the unit code stays unset
                // on the item.
                if(cfgMostrarUnidadReal) {
                    mostrarall.setCodUnidadProducto(cursor.getString(13));
                }
                addProductos.add(mostrarall);
            }
            // Reached only when the query succeeds, so a failed load leaves the company entry in
            // place. Removing it shifts every later index down by one.
            empresaslist.remove(pos);


        } catch(SQLiteException e) {
            e.printStackTrace();
        } catch(SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al cargar lista de productos ("+TAG+"). " + e.toString(), e);
        } catch(Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al cargar lista de productos ("+TAG+"). " + e.toString(), e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Takes at most num_items_pedido items from the head of addProductos. A registered item moves
     * to RegProductos. A failed one stays at index 0, so the next pass retries the same code and
     * uses up a slot. listaItemsSelect gets one entry per attempt, so it can hold repeats.
     */
    private boolean validaColeccionItems() {

        try {
            listaItemsSelect = new ArrayList<>();
            for(int i = 0; addProductos.size() > 0 && i < num_items_pedido; i++) {
                String Codigo = addProductos.get(0).getIdProducto();
                listaItemsSelect.add(Codigo);
                if(registrarItemPedido(Codigo)) {
                    Log.d(TAG, "Registrado Item "+Codigo+" correctamente");
                    RegProductos.add(addProductos.get(0));
                    addProductos.remove(0);
                } else {
                    Log.d(TAG, "Fallo intento de registro Item "+Codigo);
                }
            }
            return true;
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies every staged row with this article code into pedido_product_select. The order code
     * from campoCodPed is placed unquoted into the SQL, so it is read as an SQL expression. A code
     * matching no row inserts nothing and still returns true.
     */
    private boolean registrarItemPedido(String Cod_Articulo) {

        SQLiteDatabase db = conn.getWritableDatabase();
        try{
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();

            String insertarPedidoItem = "INSERT INTO pedido_product_select (cod_articulo, cantidad, precio_p, pendiente_insercion, cod_pedido, descuento, preciofull_p, cod_unidad_venta, observacion) " +
                    "SELECT cod_articulo, cantidad, precio_p, pendiente_insercion, "+campoCodPed.getText().toString()+", descuento, preciofull_p, cod_unidad_venta, observacion FROM product_select WHERE cod_articulo = ?";

            db.execSQL(insertarPedidoItem, new Object[]{String.valueOf(Cod_Articulo)});
            db.setTransactionSuccessful();

        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrarItemPedido "+Cod_Articulo+" ("+TAG+"). " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrarItemPedido "+Cod_Articulo+" ("+TAG+"). " + e.toString(), e);
            return false;
        } finally {
            // When setTransactionSuccessful was not reached, ending the transaction rolls the
            // insert back.
            db.endTransaction();
        }
        return true;
    }

    /**
     * One transaction covers the item copy, the order header, the status change and the optional
     * location. If any step throws, all of them are rolled back.
     */
    private boolean registrarPedidoSelect() {

        SQLiteDatabase db = conn.getWritableDatabase();
        String ID = campoCodPed.getText().toString();
        try{
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();

            String insertarPedidoProducto = "INSERT INTO articulo_pedido (cod_articulo, cantidad, precio_p, pendiente_insercion, cod_pedido, descuento, preciofull_p, cod_unidad_venta, observacion) " +
                    "SELECT cod_articulo, cantidad, precio_p, pendiente_insercion, "+campoCodPed.getText().toString()+", descuento, preciofull_p, cod_unidad_venta, observacion FROM pedido_product_select WHERE cod_articulo != ''";

            db.execSQL(insertarPedidoProducto);

            ContentValues values = new ContentValues();
            values.put("codigo", ID);
            values.put("cod_cliente", ID_Client);
            values.put("cod_usuario", IDLogin_user);
            values.put("cod_estatus", StatusP);
            values.put("cod_tipo_pago", ID_TPago);
            values.put("fecha", FechaStatus);
            values.put("comentario", Observacion);
            values.put("total_pedido", total);
            values.put("totalfull_pedido", totalfull);
            values.put("hora", HoraStatus.toString());
            values.put("num_items", NumItems);
            values.put("tasa_cambio", valor_tasa);
            values.put("cod_lprecio", cod_lista_precio);
            // The tax id is stored only for the new-client code.
            if(ID_Client.equals(ObtenerDatos.CodNuevoCliente)) {
                values.put("rif", rif_cliente);
            }
            values.put("num_orden", NumOrden);
            values.put("pendiente_insercion", 1);
            // Creando un nuevo row de valores para insertar pedido.
            db.insert("pedido", "_id", values);

            // Creando un nuevo row de valores para insertar cambio de estatus.
            ContentValues values2 = new ContentValues();
            values2.put("cod_pedido", ID);
            values2.put("cod_estatus", StatusP);
            values2.put("cod_usuario", IDLogin_user);
            values2.put("fecha", FechaStatus);
            values2.put("hora", HoraStatus);
            values2.put("pendiente_insercion", 1);
            db.insert("cambio_estatus", "_id", values2);

            if(cfgGPS) {
                // Index 0 is read as latitude and index 1 as longitude, so the array needs at
                // least two entries.
                String[] data_ubicaciontmp = ObtenerDatos.getValuedataGPSTMPPreference(PedidoGeneradoActivity.this);

                ContentValues values_ubicacion = new ContentValues();
                values_ubicacion.put("cod_pedido", campoCodPed.getText().toString());
                values_ubicacion.put("latitud", data_ubicaciontmp[0]);
                values_ubicacion.put("longitud", data_ubicaciontmp[1]);
                values_ubicacion.put("fecha", FechaStatus);
                values_ubicacion.put("hora", HoraStatus);
                values_ubicacion.put("pendiente_insercion", 1);
                db.insert("ubicacion", "_id", values_ubicacion);
            }

            db.setTransactionSuccessful();

            // Runs after the transaction is marked successful but before endTransaction commits.
            // If this call throws, the order rows are still rolled back.
            guardarUltimoConsecutivoSharedPref(0, consecutivo);

        } catch (SQLiteException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrarPedidoSelect "+ID+" ("+TAG+"). " + e.toString(), e);
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrarPedidoSelect "+ID+" ("+TAG+"). " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar registrarPedidoSelect "+ID+" ("+TAG+"). " + e.toString(), e);
            return false;
        } finally {
            db.endTransaction();

            // The finally block runs on success and failure alike, so the event, the sync and both
            // resends fire even after a rollback. A false return from a catch still passes through
            // here first.
            GenerarEvento.Evento(PedidoGeneradoActivity.this,
                    ID,
                    ObtenerDatos.COD_MUDULO_PEDIDO[0],
                    ObtenerDatos.COD_ESTATUS_PEDIDOGEN,
                    "Se ha generado pedido desde APP",
                    ObtenerDatos.COD_ESTADO_NO_MODIFICADO);

            SyncAdapter.sincronizarAhora(this, true, 0, true);
            Reenviar();
            Reenviar2();
        }
        return true;
    }

    /**
     * pedido_product_select only stages items for the order being built. It is emptied so the next
     * order does not copy them again.
     */
    public void vaciardataItemsPedidoGen() {

        SQLiteDatabase db = conn.getWritableDatabase();
        try{

            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();
            db.execSQL("DELETE FROM pedido_product_select");
            db.setTransactionSuccessful();

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar vaciar data de la tabla pedido_product_select (" + TAG + ". " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar vaciar data de la tabla pedido_product_select (" + TAG + ". " + e.toString(), e);
        } finally {
            db.endTransaction();
        }
    }

    //Calcula precio del pedido
    private void calculospreciopedido(ArrayList<AddProducto> addProductosx)
    {
        double sumaPrecios = 0.0;
        total = 0.0;
        totalfull = 0.0;
        Descuento = 0.0;
        tprecio = 0.0;
        totalPedido = 0.0;
        preciod = 0.0;
        Subtotal_con_IVA = 0.0;
        descuentoproduct = "";

        double descuento = ObtenerDatos.obtenerValorDescuentoAlmacenado(this);

        // This holds for every value except NaN, so a NaN discount leaves Descuento at 0.0.
        if (descuento <= 0 || descuento > 0){
            Descuento = descuento;
        }

        try {
            double sumaPreciofull;

            if(cfgMostrarIVA) {
                linearLayoutIVA.setVisibility(View.VISIBLE);
                sumaPreciofull = 0.0;
                for(AddProducto tprecioivanew: addProductosx)
                {
                    double precios = tprecioivanew.getSubTotal();
                    sumaPrecios+=precios;
                    calcularSubtotalIVA(tprecioivanew.getIdProducto(), tprecioivanew.getSubTotal());

                    double preciofull = tprecioivanew.getTotalFull();
                    sumaPreciofull+=preciofull;

                    tprecioivanew.getPeso();

                }
            } else {
                // Both branches show the IVA row; its final visibility is set after the totals.
                linearLayoutIVA.setVisibility(View.VISIBLE);
                sumaPreciofull = 0.0;
                for(AddProducto tprecioiva: addProductosx)
                {
                    double precios = tprecioiva.getSubTotal();
                    sumaPrecios+=precios;
                    double preciofull = tprecioiva.getTotalFull();
                    sumaPreciofull+=preciofull;

                    tprecioiva.getPeso();

                }
            }

            tprecio = sumaPrecios;
            double montoDescuento = (sumaPrecios*Descuento/100);
            descuentoproduct = Formatos.FormatoMonedaVE(montoDescuento);
            Double Valor_descontado = (tprecio - montoDescuento);

            Double Valor_preciofull_descontado = (sumaPreciofull - (Descuento*sumaPreciofull/100));

            totalPedido = Valor_descontado;
            preciod = Valor_descontado;

            // Shows the stored value descuento, not Descuento, so a NaN discount prints as NaN
            // while the math uses 0.
            campoDescuento.setText(descuento + " % - " + descuentoproduct+simbMoneda);
            campoSubTotal.setText(Formatos.FormatoMonedaVE(preciod)+simbMoneda);

            Subtotal_con_IVA = SumaIVAProductos + totalPedido;
            total = totalPedido;

            totalfull = Valor_preciofull_descontado.doubleValue();
            campoIVA.setText(Formatos.FormatoMonedaVE(SumaIVAProductos)+simbMoneda);

            if(cfgMostrarIVA) {
                linearLayoutIVA.setVisibility(View.VISIBLE);
                linearLayoutTotal.setVisibility(View.VISIBLE);
            } else {
                linearLayoutIVA.setVisibility(View.GONE);
                linearLayoutTotal.setVisibility(View.GONE);
            }
        }
        catch (ArithmeticException e)
        {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular el precio de la lista de productos calculosprecio ("+TAG+"). " + e.toString(), e);
        }
        catch (NumberFormatException e)
        {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular el precio de la lista de productos calculosprecio ("+TAG+"). " + e.toString(), e);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular el precio de la lista de productos calculosprecio ("+TAG+"). " + e.toString(), e);
        }
    }

    /**
     * Returns the alicuota of the last matching row. It returns 0.0 when there is no row or the
     * query fails.
     */
    public double cargarIVAProducto (String cod_articulo ){

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        double valor_iva = 0.0;

        try{
            cursor = db.rawQuery("SELECT alicuota FROM articulo WHERE idRemota = ? ", new String[]{String.valueOf(cod_articulo)});
            while (cursor.moveToNext()) {
                valor_iva = cursor.getDouble(0);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar iva del producto ("+TAG+"). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar iva del producto ("+TAG+"). " + e.toString(), e);
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return valor_iva;
    }

    /**
     * Accumulates into SumaIVAProductos. Callers must reset that field before a new total, as
     * cargarproductosxtipo and vaciaData do.
     */
    private void calcularSubtotalIVA(String cod_articulo, double subtotal) {
        try {
            double value_iva = cargarIVAProducto(cod_articulo);
            Double Subtotal_iva = subtotal * value_iva/100;
            SumaIVAProductos += Subtotal_iva;
        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar calcularSubtotalIVA ("+TAG+"). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar calcularSubtotalIVA ("+TAG+"). " + e.toString(), e);
        }
    }

    /**
     * Clears the registered items, the staging table and the IVA sum, so the next order starts
     * from nothing.
     */
    private void vaciaData() {
        RegProductos.clear();
        vaciardataItemsPedidoGen();
        SumaIVAProductos = 0.0;
    }
}
