package com.garvinor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.adaptadores.AddProductosAdapter;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.AddProducto;
import com.garvinor.provider.ContractoFM;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GenerarEvento;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Last screen of the order flow. It reads the lines staged in product_select, shows the totals and
 * writes the order or the quote. Leaving it clears the staged data and the saved order
 * preferences.
 */
public class PedidoGeneradoActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = PedidoGeneradoActivity.class.getSimpleName();

    String descuentoproduct = "";
    Boolean cfgManejoPDolares;

    Boolean Envio;
    int NumItems;

    String HoraStatus, FechaStatus, codEmpresa, simbMoneda;
    double total,totalfull,valor_tasa;
    String ID_Client, Observacion,IDLogin_user, ID_TPago,rif_cliente;
    Integer StatusP;

    boolean cfgMostrarUnidadReal = false;
    boolean division_pedido = false;
    boolean modo_presupuesto;
    boolean cliente_nuevo_registrado;

    TextView campoCodPed, campoFechaPed;
    TextView campoSubTotal;

    ArrayList<AddProducto> addProductos;
    DatabaseHelper conn;
    AddProductosAdapter adapter;


    /**
     * Carga los productos agregados previamente para la generación del pedido. Al mismo tiempo
     * carga en la lista los datos de nombre, línea, cantidad, precio, etc. para cada producto.
     * De ocurrir alguna excepción durante la ejecución del método, se procede a guardar un reporte
     * del error.
     */
    private void cargarproductos(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {

            // The INNER JOIN drops staged lines with no matching articulo. The LEFT JOIN keeps
            // lines without a sales unit, and those get a null des_unidad_venta.
            String cargarProductos = "SELECT product_select._id, product_select.nombre_product_s, product_select.cod_articulo," +
                    " product_select.linea_product_s, product_select.sublinea_product_s, product_select.precio_p," +
                    " product_select.preciofull_p, product_select.cantidad, product_select.subtotal_product_s," +
                    " product_select.totalfull_product_s, product_select.cod_unidad_venta, " +
                    "unidad_venta.des_unidad_venta, product_select.observacion, articulo.cod_unidad" +
                    " FROM product_select INNER JOIN articulo ON product_select.cod_articulo = articulo.idRemota" +
                    " LEFT JOIN unidad_venta ON product_select.cod_unidad_venta = unidad_venta.idRemota";
            cursor = db.rawQuery(cargarProductos, null);

            // Getter indices follow the column order of the SELECT above, so adding or reordering
            // columns shifts every index.
            while (cursor.moveToNext()) {
                AddProducto addProducto = new AddProducto();
                addProducto.setNombreProducto(cursor.getString(1));
                addProducto.setIdProducto(cursor.getString(2));
                addProducto.setLineaProducto(cursor.getString(3));
                addProducto.setSublineaProducto(cursor.getString(4));
                addProducto.setPrecioProducto(cursor.getDouble(5));
                addProducto.setCantidadProducto(cursor.getDouble(7));
                addProducto.setSubTotal(cursor.getDouble(8));
                addProducto.setCod_unidad_venta(cursor.getString(10));
                addProducto.setDes_unidad_venta(cursor.getString(11));
                addProducto.setObservacion(cursor.getString(12));

                // The real unit code is filled only when cfgMostrarUnidadReal is on; otherwise
                // AddProducto keeps its own default.
                if (cfgMostrarUnidadReal) {
                    addProducto.setCodUnidadProducto(cursor.getString(13));
                }
                addProductos.add(addProducto);
            }

        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar lista de productos (" + TAG + "). " + e.toString(), e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar lista de productos (" + TAG + "). " + e.toString(), e);
        }finally {
            if (cursor != null){
                cursor.close();
            }

            // This runs in finally, so the count, totals, registration and adapter setup happen
            // even if the product query failed. In that case addProductos is simply left empty or
            // partial.
            cargaritemsp();
            // cargartotal must run before calculosprecio, because calculosprecio reads total and
            // totalfull.
            cargartotal();
            calculosprecio();
            calculosCantTotalProd();
            DialogUtils.cerrarProgressDialog(this);
            cargarMontosSubtotal();

            compruebaTasa();


            cargarDatosExtra();
            if (!modo_presupuesto) {
                registrarDataPedido();
            } else {
                registrarDataPresupuesto();
                // ID_Client must be set by this point, since equals on null throws inside finally.
                // A new client is registered only for a quote, only if not already flagged as
                // registered, and only if rif_cliente is not already in the new-clients list.
                if (ID_Client.equals(ObtenerDatos.CodNuevoCliente)) {
                    if (!cliente_nuevo_registrado) {
                        if (!consultarListaNuevosClientes(rif_cliente)) {
                            RegistrarNuevoCliente();
                        }
                    }
                }

            }

            // The adapter is built last, after every registration step, from whatever addProductos
            // holds.
            adapter = new AddProductosAdapter(addProductos, cfgManejoPDolares);


        }
    }

    /**
     * Carga el valor del total facturado desde un Intent, junto con el total full y el
     * descuento entregado.
     */
    private void cargartotal(){
        try{
            Intent i = getIntent();
            // A missing extra yields 0 for both amounts. A missing "descuento" leaves
            // descuentoproduct null.
            double totalpagar = i.getDoubleExtra("totalpagar", 0);
            double totalcancan = i.getDoubleExtra("totalfull", 0);
            descuentoproduct  = i.getStringExtra("descuento");
            total = totalpagar;
            totalfull = totalcancan;
        }catch (ArithmeticException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar monto total (" + TAG + "). " + e.toString(), e);
        }catch (NumberFormatException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar monto total (" + TAG + "). " + e.toString(), e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar monto total (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Realiza el cálculo y la actualización en pantalla del monto subtotal del pedido. De ocurrir
     * alguna excepción durante la ejecución del método, se procede a guardar un reporte del error.
     */
    private void calculosprecio(){
        try{
            Double iva = 0.0;
            Double Subotal = total;
            Double Descuento = 0.0;
            Double totalFull = totalfull;
            // IVA is fixed at 16% of the subtotal. For example, a subtotal of 100.00 gives 16.00
            // IVA and 116.00 in total.
            Double  cantidadiva = (Subotal * 16) / 100;
            //Formateo de los datos
            NumberFormat numberFormat = NumberFormat.getInstance(new Locale("es", "VE"));
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.format(cantidadiva);
            //Sumar los totales
            Double totalpagar = cantidadiva + Subotal;
            String cantigv = Formatos.FormatoMonedaVE(Subotal);
            cantigv = Formatos.FormatoMonedaVE(totalpagar);


            // The field shows the subtotal with simbMoneda appended, not the IVA-inclusive amount.
            campoSubTotal.setText(String.valueOf(Formatos.FormatoMonedaVE(Subotal) + simbMoneda));
        } catch (ArithmeticException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular precios (IVA, SUBTOTAL, TOTAL) (" + TAG + "). " + e.toString(), e);
        } catch (NumberFormatException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular precios (IVA, SUBTOTAL, TOTAL) (" + TAG + "). " + e.toString(), e);
        } catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular precios (IVA, SUBTOTAL, TOTAL) (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Cuenta la cantidad de items que están siendo cargados en el pedido. Dependiendo de si el
     * pedido está dividido se seleccionará la tabla en la que se buscarán los datos. De ocurrir
     * alguna excepción durante la ejecución del método, se procede a guardar un reporte del error.
     */
    private void cargaritemsp(){
        try{
            // A split order keeps its lines in pedido_product_select, so the item count has to
            // come from that table instead.
            if (division_pedido)
                NumItems = cargarNumItemsBD("pedido_product_select");
            else
                NumItems = cargarNumItemsBD("product_select");
        }catch (NumberFormatException e) {
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString(), e);
        }
    }

    private void cerrarPantalla(){
        // The 30 s delay leaves the messages on screen before the staged data is cleared and the
        // menu opens. The Handler is bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vaciardata();
                iramenu();
            }
        }, 30 * 1000);
        //Tiempo de espera para los mensajes
    }

    //Metodo para registrar el pedido.
    private void registrarpedido(){
        // Writes the order header with the totals, the item count and the exchange rate held in
        // the fields.
        SQLiteDatabase db = conn.getWritableDatabase();

        try {
            // endTransaction in finally commits only if setTransactionSuccessful was reached; any
            // exception before it rolls the insert back.
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();

            ContentValues values = new ContentValues();
                values.put("codigo", campoCodPed.getText().toString());
                values.put("cod_cliente", ID_Client);
                values.put("cod_usuario", IDLogin_user);
                values.put("cod_estatus", StatusP);
                values.put("cod_tipo_pago", ID_TPago);
                values.put("fecha", campoFechaPed.getText().toString());
                values.put("comentario", Observacion);
                values.put("total_pedido", total);
                values.put("totalfull_pedido", totalfull);
                // HoraStatus must be non-null here; a null one throws and the header is rolled
                // back.
                values.put("hora", HoraStatus.toString());
                // Se agregó el número de items para el pedido
                values.put("num_items", NumItems);
                values.put("tasa_cambio", valor_tasa);
                values.put("pendiente_insercion",1);

                db.insert("pedido", "_id", values);
                db.setTransactionSuccessful();

        }catch(SQLiteException e){
            e.printStackTrace();
        }catch(SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar registrar datos de la cabecera del pedido " + campoCodPed.getText().toString() + " (" + TAG + "). " + e.toString(), e);
        }catch(Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar registrar datos de la cabecera del pedido " + campoCodPed.getText().toString() + " (" + TAG + "). " + e.toString(), e);
        }finally {
            db.endTransaction();

            // Everything from here on runs whether or not the header was committed, including the
            // success toast. It comes after endTransaction, so the sync request sees the committed
            // state.
            GenerarEvento.Evento(this, campoCodPed.getText().toString(), ObtenerDatos.COD_MUDULO_PEDIDO[0], ObtenerDatos.COD_ESTATUS_PEDIDOGEN, "Se ha generado pedido desde APP", ObtenerDatos.COD_ESTADO_NO_MODIFICADO);


            SyncAdapter.sincronizarAhora(this, true, 0, true);

            Reenviar();
            Reenviar2();
            // The saved note and order number are blanked, so the next order starts without them.
            ObtenerDatos.saveValueObservacionPedidoPreference(this, "");
            ObtenerDatos.saveValueNumOrdenPedidoPreference(this, "");
            Toast.makeText(this, "Se ha guardado el pedido exitosamente",Toast.LENGTH_SHORT).show();
        }
    }

    //Metodo para registrar el cambio de status del pedido
    private void registrar_camb_status(){
        // Logs the status change in cambio_estatus under the same transaction pattern as the
        // header. The toast in finally shows even if the insert fails.
        SQLiteDatabase db = conn.getWritableDatabase();

        try {

            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();

            ContentValues values = new ContentValues();
            values.put("cod_pedido", campoCodPed.getText().toString());
            values.put("cod_estatus", StatusP);
            values.put("cod_usuario", IDLogin_user);
            values.put("fecha", FechaStatus);
            values.put("hora", HoraStatus);
            values.put("pendiente_insercion",1);

            db.insert("cambio_estatus", "_id", values);
            db.setTransactionSuccessful();
        }catch(SQLiteException e){
            e.printStackTrace();
        }catch(SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar registrar el cambio de estatus para el pedido " + campoCodPed.getText().toString() + " (" + TAG + "). " + e.toString(), e);
        }catch(Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar registrar el cambio de estatus para el pedido " + campoCodPed.getText().toString() + " (" + TAG + "). " + e.toString(), e);
        }finally {
            db.endTransaction();
            Toast.makeText(this, "Se ha guardado el pedido en pendiente",Toast.LENGTH_SHORT).show();
        }
    }

    public void Menu(){//Al apretar el boton atrás se envia al menu y se vacia la data del pedido.
        // The photo path is stored on every back press, before the Envio check.
        RegistrarRFoto(campoCodPed.getText().toString(), codEmpresa); //Se guarda la ruta de la foto
        // When Envio is false the screen stays open and the staged data is kept; only the failure
        // dialog is shown.
        if(Envio){
            vaciardata();//Se Vacian los productos antes añadidos
            iramenu();
        }else{
            dialogoFailSalir();//Mensaje de error
        }
    }


    public void Logout(){
        confirmExit().show();
    }

    private Dialog confirmExit(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Staged data is cleared before going to login, so no pending order
                        // carries over to the next session.
                        vaciardata();
                        Intent intent = new Intent(getBaseContext(),LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.create();
    }

    public void vaciardata() {
        try{
            ObtenerDatos.saveValuedataGPSTMPPreference(this,"","","","");
            final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            // A null selection deletes every row behind CONTENT_URI_PRODUCT_S.
            operations.add(ContentProviderOperation.newDelete(ContractoFM.CONTENT_URI_PRODUCT_S.buildUpon().build()).withSelection(null, null).withYieldAllowed(true).build());
            // The authority string must match the one the provider is registered under, or
            // applyBatch fails.
            this.getContentResolver().applyBatch("com.garvinor", operations);
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch(SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar vaciar data de la tabla product_select (" + TAG + ". " + e.toString(), e);
        }catch(Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar vaciar data de la tabla product_select (" + TAG + ". " + e.toString(), e);
        }finally{
            datos.setCodPedido("");
            ObtenerDatos.saveValueCodPedidoPreference(this,"");
            ObtenerDatos.saveValueIDClientPreference(this,"");
            ObtenerDatos.saveValuedataSecClientPreference(this,"","","");
            ObtenerDatos.saveValuedataDTipoPagoPreference(this,"","","0");
            ObtenerDatos.saveValueObservacionPedidoPreference(this, "");
            ObtenerDatos.saveValueNumOrdenPedidoPreference(this, "");
            ObtenerDatos.saveValuedataMonedaFacturacionPreference(this,"","","");
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed through Menu() instead of the default finish, so the photo path is saved
        // and Envio is checked first.
        Menu();
    }

    private void dialogoSalir() {
        Toast.makeText(this, "Pedido generado exitosamente",Toast.LENGTH_SHORT).show();//Mensaje de pedido exitoso
    }

    private void iramenu(){
        Intent intent = new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }


}
