package com.garvinor;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.garvinor.entidades.AddProducto;
import com.garvinor.entidades.Empresas;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GenerarEvento;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class PedidoGeneradoActivity extends AppCompatActivity implements View.OnClickListener {

    DatabaseHelper conn;

    ArrayList<Empresas> empresaslist;
    ArrayList<AddProducto> addProductos;
    ArrayList<AddProducto> RegProductos;

    TextView campoCodPed;

    //Campo de totales
    TextView campoTotalTasa,campoItemsTotalP;

    //etiquetas de textview2 para el tasa
    TextView lblMonedaTasa;

    //Graficos
    LinearLayout linearLayoutTasa,linearLayoutTotalTasa;

    //Variables para registrar el pedido
    double total;
    double totalfull;
    Integer StatusP;
    int NumItems;
    Boolean cfgGPS, cfgTasa, cfgManejoPDolares;
    private double SumaIVAProductos;
    String ID_TPago=null;
    String Observacion=null;
    String rif_cliente=null;
    String NumOrden=null;
    String ID_Client,IDLogin_user,FechaStatus, HoraStatus, latitud, longitud;
    String fecha_actualizacion_tasa,hora_actualizacion_tasa;
    double valor_tasa;
    String cod_lista_precio, codEmpresa;
    //VARIABLE QUE CONTROL LA GENERACION DE DIVISION DE PEDIDO
    boolean processGenerarDivPedidoSinPausa;
    int consecutivo;
    String cod_moneda_fact, cod_almacen_ped;

    /**
     * Shows the order total converted with the stored exchange rate. In dollar mode the total is
     * multiplied, e.g. (100 + 16 IVA) * 35 = 4060 Bs. Otherwise it is divided, e.g. 116 / 35 ≈
     * 3.31 $.
     */
    @SuppressLint("SetTextI18n")
    private void compruebaTasa(){
        try {

            double mTotalIva = total + SumaIVAProductos;
            if (cfgTasa) {
                double MontoTotalTaza = 0.0;
                String SimboloMoneda="";
                linearLayoutTasa.setVisibility(View.VISIBLE);
                linearLayoutTotalTasa.setVisibility(View.VISIBLE);
                // When no rate can be read, the rows stay visible but the converted total is not
                // updated.
                if (obtenerTasa()){
                    //calcular conversion del monto del pedido
                    if (cfgManejoPDolares) {
                        MontoTotalTaza = mTotalIva * valor_tasa;
                        lblMonedaTasa.setText(getResources().getText(R.string.lbl_totaltasaBs));
                        SimboloMoneda=" Bs";
                    } else {
                        MontoTotalTaza = mTotalIva / valor_tasa;
                        SimboloMoneda=" $";
                    }
                    campoTotalTasa.setText(Formatos.FormatoMonedaVE(MontoTotalTaza) + SimboloMoneda);
                }
            } else {
                linearLayoutTasa.setVisibility(View.GONE);
                // The rate is reset so the order stores tasa_cambio 0 when conversion is off.
                valor_tasa = 0.0;
                linearLayoutTotalTasa.setVisibility(View.GONE);
            }
        }catch (NullPointerException nex) {
            nex.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar comprobarTasa (" + TAG + "). "+nex.toString(),nex);
        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar comprobarTasa (" + TAG + "). "+e.toString(),e);
        }
    }

    private static final String TAG;
    /**
     * An empty or missing rate string makes Double.valueOf throw before the assignment. That
     * yields false and leaves valor_tasa and the update date and time unchanged.
     */
    private boolean obtenerTasa(){
        try {
            final SharedPreferences prefs2 = getSharedPreferences(ObtenerDatos.PREFS_KEY2, MODE_PRIVATE);

            valor_tasa = Double.valueOf(prefs2.getString("valor_tasa", ""));
            fecha_actualizacion_tasa=prefs2.getString("fecha_act_tasa", "");
            hora_actualizacion_tasa=prefs2.getString("hora_act_tasa", "");
            return true;
        }catch (NullPointerException nex) {
            nex.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar comprobarTasa (" + TAG + "). "+nex.toString(),nex);
            return false;
        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar comprobarTasa (" + TAG + "). "+e.toString(),e);
            return false;
        }
    }

    /**
     * Stores a successful visit for the client as a record pending upload.
     */
    private boolean RegistrarVisita() {
        boolean registroOK=false;
        //Abrir la base de datos en modo escritura
        SQLiteDatabase db = conn.getWritableDatabase();
        try {
            db.beginTransactionNonExclusive();
            // Yields before any write, so no part of this visit is committed early.
            db.yieldIfContendedSafely();

            //Nuevo registro
            ContentValues values = new ContentValues();
            values.put("cod_cliente", ID_Client);
            values.put("cod_tipo_motivo", 0);
            values.put("cod_tipo_visita_mot", 0);
            values.put("fecha_reg_visita", ObtenerDatos.obtenerFechaActual());
            values.put("hora", ObtenerDatos.obtenerHoraActual());
            values.put("latitud", latitud);
            values.put("longitud", longitud);
            values.put("observacion_visitas", "Visita Realizada y Venta Efectiva");
            // The RIF is only stored for the new-client code, which has no client record to take
            // it from.
            if (ID_Client.equals(ObtenerDatos.CodNuevoCliente)) {
                values.put("rif", rif_cliente);
            }
            values.put("cod_usuario", IDLogin_user);

            //Registro pendiente por insertar al servidor
            values.put("pendiente_insercion", 1);
            db.insert("registro_visita", "_id", values);
            registroOK=true;

            db.setTransactionSuccessful();
        }catch (SQLiteException sqe){
            sqe.printStackTrace();
            registroOK=false;
        }catch (SQLException sq){
            Log.e(TAG, sq.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this,"Error al registrar datos en "+TAG+". "+sq.toString(),sq);
            registroOK=false;
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this,"Error al registrar datos en "+TAG+". "+e.toString(),e);
            registroOK=false;
        }finally {
            // Without setTransactionSuccessful, ending the transaction discards the visit.
            db.endTransaction();
        }
        return registroOK;
    }
    /**
     * Temporary GPS preferences replace latitud and longitud when any of their four fields is
     * non-empty. Both values must then be non-empty for true. If nothing has set latitud, the null
     * field throws NullPointerException, and the last catch turns that into false.
     */
    private boolean cargarCoordenadas(){
        try{
            String[] val = ObtenerDatos.getValuedataGPSTMPPreference(this);
            if (!val[0].equals("") || !val[1].equals("") || !val[2].equals("") || !val[3].equals("")) {
                //Existe configuracion de GPS temporal
                latitud = val[0];
                longitud = val[1];
            }
            if(!latitud.equals("") && !longitud.equals("")){ return true; }
            else{
                GuardaError.SaveErrores(PedidoGeneradoActivity.this,"Error al intentar cargarCoordenadas por estar vacias Latitud="+latitud+" Longitud="+longitud+" ("+TAG+"). ",new Exception(""));
                return false; }

        }catch (SQLiteException sqe){
            sqe.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this,"Error al intentar cargarCoordenadas ("+TAG+"). "+sqe.toString(),sqe);
            return false;
        }catch (SQLException sqlex){
            Log.e(TAG, sqlex.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this,"Error al intentar cargarCoordenadas ("+TAG+"). "+sqlex.toString(),sqlex);
            return false;
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this,"Error al interner cargarCoordenadas ("+TAG+"). "+e.toString(),e);
            return false;
        }

    }

    /**
     * Column 0 is the company code and column 1 its description. The finally block always runs the
     * item count and the division, even when the query fails. The list is created before the
     * query, so in that case the division sees an empty list.
     */
    private void cargarEmpresas(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor=null;
        try {
            empresaslist = new ArrayList<>();
            cursor=db.rawQuery("",null);
            Empresas empresas;
            while (cursor.moveToNext()){
                empresas=new Empresas();
                empresas.setCodEmpresa(cursor.getString(0));
                empresas.setDescEmpresa(cursor.getString(1));
                empresaslist.add(empresas);
            }
        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(getApplicationContext(), "Error al cargar lista de empresas del vendedor ("+TAG+"). "+e.getMessage(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(getApplicationContext(), "Error al cargar lista de empresas del vendedor ("+TAG+"). "+e.getMessage(),e);
        }finally {
            if (cursor != null) cursor.close();
            totalizarNumItemsxCodigo();
            procesarlistaTipArticulo();
        }
    }

    /**
     * Splits the order by company. Each pass turns the validated items in RegProductos into one
     * divided order. With processGenerarDivPedidoSinPausa set, the data is reset and a new
     * consecutive number is loaded before the next pass. Without it, the method returns after one
     * divided order.
     */
    private boolean procesarlistaTipArticulo(){
        try {
            //Restaurar valor para manejar la division del pedido
            vaciaData();
            // With no companies, the loop is skipped and the division is finalised directly.
            if (empresaslist.size()>0) {
                cargarCodConsecutivo();

                while (true) {
                    if(empresaslist.size()>=0){
                        if (empresaslist.size()!=0){
                            // While items remain to check and none are validated yet, validation
                            // is repeated before anything is registered.
                            if (addProductos.size()>0 && RegProductos.size()==0){
                                if (validaColeccionItems()){
                                    Log.d(TAG, "Validando colección de Items a insertar");
                                }
                                continue;
                            }
                        }else if (addProductos.size()>0 && RegProductos.size()==0){
                            //SIN EMPRESAS EN LA LISTA, SE VALIDAN LOS ITEMS DE LA COLECCION ADDPRODUCTOS
                            if (validaColeccionItems()){
                                Log.d(TAG, "Validando colección de Items a insertar");
                            }
                        }else{
                            // Reached only when there are no companies left and no items pending,
                            // which ends the division.
                            finalizaProcessDivisionPedido();
                            return true;
                        }
                        //SE INSERTA POR LA COLECCION REGPRODUCTOS(DONDE SE ENCUENTRAN LOS ITEMS VALIDOS)
                        if (RegProductos.size()>0){
                            RegistrarDataDivisionPedidoGenerado();
                            if (processGenerarDivPedidoSinPausa){
                                //SE VUELVE A RESTAURAR VALORES POR SI APARECEN OTROS CODIGOS EN LA LISTA DE EMPRESALIST
                                vaciaData();
                                //SE VUELVE A ASIGNAR UN NUEVO NUMERO DE CONSECUTIVO
                                if (empresaslist.size()>0)cargarCodConsecutivo();
                            }else{
                                return true;
                            }
                        }

                    }else {
                        return true;
                    }
                }
            }
            finalizaProcessDivisionPedido();
            return true;
        }catch (SQLiteException sqe){
            sqe.printStackTrace();
            return false;
        }catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar cargarTiposArticulos ("+TAG+"). "+sqlEx.toString(),sqlEx);
            return false;
        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al interner cargarTiposArticulos ("+TAG+"). "+e.toString(),e);
            return false;
        }
    }


    /**
     * Writes the order, its articles, its status change and, when coordinates exist, its location
     * and visit, all in one transaction. Every row carries pendiente_insercion = 1 so the sync
     * sends it later.
     */
    private void registrarDataPedido() {
        try {
            SQLiteDatabase db = conn.getWritableDatabase();
            ContentValues values, values2;
            String CodNuevoPedido = campoCodPed.getText().toString();
            codEmpresa="0";
            Exception Excep=null;
            try {
                db.beginTransactionNonExclusive();
                db.yieldIfContendedSafely();

                //Nuevo pedido
                values = new ContentValues();
                values.put("codigo", CodNuevoPedido);
                values.put("cod_cliente", ID_Client);
                values.put("cod_usuario", IDLogin_user);
                values.put("cod_estatus", StatusP);
                values.put("cod_tipo_pago", ID_TPago);
                values.put("fecha", FechaStatus);
                values.put("comentario", Observacion);
                values.put("num_orden", NumOrden);
                values.put("total_pedido", total);
                values.put("totalfull_pedido", totalfull);
                values.put("hora", HoraStatus.toString());
                values.put("num_items", NumItems);
                values.put("tasa_cambio", valor_tasa);
                values.put("cod_lprecio", cod_lista_precio);
                values.put("num_orden", NumOrden);
                //Moneda de facturacion del pedido
                if (cod_moneda_fact==null || cod_moneda_fact.equals("")) {
                    values.put("cod_moneda", ObtenerDatos.getValuedataMonedaFacturacionPreference(PedidoGeneradoActivity.this)[0]);
                }else{
                    values.put("cod_moneda", cod_moneda_fact);
                }
                values.put("cod_almacen", cod_almacen_ped);
                values.put("pendiente_insercion", 1);
                // insertOrThrow makes a rejected order row abort the whole transaction. The status
                // row below uses insert, which returns -1 instead of throwing, so its failure does
                // not roll back the order.
                db.insertOrThrow("pedido", "_id", values);

                //Registrar los articulos del pedido
                String sql="INSERT INTO articulo_pedido (" +
                        "cod_articulo, " +
                        "cantidad, " +
                        "precio_p, " +
                        "pendiente_insercion, " +
                        "cod_pedido, " +
                        "descuento, " +
                        "preciofull_p, " +
                        "cod_unidad_venta, " +
                        "observacion) SELECT " +
                        "cod_articulo, " +
                        "cantidad, " +
                        "precio_p, " +
                        "pendiente_insercion, " +
                        "?, " +
                        "descuento, " +
                        "preciofull_p, " +
                        "cod_unidad_venta, " +
                        "observacion FROM product_select WHERE cod_articulo != ''";
                // Copies every selected product with a non-empty article code into the order,
                // stamping each row with the same code used for the order row.
                db.execSQL(sql, new Object[]{campoCodPed.getText().toString()});

                values2 = new ContentValues();
                values2.put("cod_pedido", CodNuevoPedido);
                values2.put("cod_estatus", StatusP);
                values2.put("cod_usuario", IDLogin_user);
                values2.put("fecha", FechaStatus);
                values2.put("hora", HoraStatus);
                values2.put("pendiente_insercion", 1);
                db.insert("cambio_estatus", "_id", values2);

                //Registrar las coordenadas de geolocalizacion
                if (cargarCoordenadas()) {
                        if(cfgGPS){
                            String[] val = ObtenerDatos.getValuedataGPSTMPPreference(PedidoGeneradoActivity.this);

                            // The location row takes the raw temporary GPS values, including their
                            // own date and time. The visit row below uses the checked coordinates
                            // and the current date and time.
                            values= new ContentValues();
                            values.put("cod_pedido", CodNuevoPedido);
                            values.put("latitud", val[0]);
                            values.put("longitud", val[1]);
                            values.put("fecha", val[2]);
                            values.put("hora", val[3]);
                            values.put("pendiente_insercion", 1);

                            db.insertOrThrow("ubicacion", "_id", values);
                        }

                        //Registrar actividad(visita)
                        values= new ContentValues();
                        values.put("cod_cliente", ID_Client);
                        values.put("cod_tipo_motivo", 0);
                        values.put("cod_tipo_visita_mot", 0);
                        values.put("fecha_reg_visita", ObtenerDatos.obtenerFechaActual());
                        values.put("hora", ObtenerDatos.obtenerHoraActual());
                        values.put("latitud", latitud);
                        values.put("longitud", longitud);
                        values.put("observacion_visitas", "Visita Realizada y Venta Efectiva");
                        if (ID_Client.equals(ObtenerDatos.CodNuevoCliente)) {
                            values.put("rif", rif_cliente);
                        }
                        values.put("cod_usuario", IDLogin_user);
                        values.put("pendiente_insercion", 1);
                        db.insertOrThrow("registro_visita", "_id", values);
                }

                // Anything thrown after this point still commits the order, because the
                // transaction is already marked successful, but it also sets Excep and so reaches
                // accionesErrorGeneracionPedido.
                db.setTransactionSuccessful();
                //Guarda ultimo consecutivo usado para Pedido
                guardarUltimoConsecutivoSharedPref(0, consecutivo);
                //Generar Evento
                GenerarEvento.Evento(PedidoGeneradoActivity.this, CodNuevoPedido, ObtenerDatos.COD_MUDULO_PEDIDO[0], ObtenerDatos.COD_ESTATUS_PEDIDOGEN, "Se ha generado pedido desde APP", ObtenerDatos.COD_ESTADO_NO_MODIFICADO);

                Toast.makeText(PedidoGeneradoActivity.this, "Se ha guardado el pedido exitosamente", Toast.LENGTH_SHORT).show();



            } catch (SQLiteConstraintException sqe) {
                sqe.printStackTrace();
                Excep=sqe;
            } catch (SQLiteException sqe) {
                sqe.printStackTrace();
                Excep=sqe;
            } catch (SQLException sqex){
                sqex.printStackTrace();
                Excep=sqex;
            } catch (Exception e){
                e.printStackTrace();
                Excep=e;
            } finally {
                // The transaction is closed before error handling, so a failure before
                // setTransactionSuccessful has already rolled back every row of this order. Sync
                // and both resends run whether or not the order was saved.
                db.endTransaction();
                //Acciones ante un error al generar el pedido
                if (Excep!=null) accionesErrorGeneracionPedido(Excep);
                //Enviar Registros al server
                SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this,true,0,true);
                Reenviar();
                Reenviar2();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }



    /**
     * Quantities are summed as doubles so fractional amounts count, e.g. 2 + 1.5 shows 3.5. An
     * empty list shows zero.
     */
    private void calculosCantTotalProd(){
        try {

            //CALCULO DEL TOTAL DE PRODUCTOS EN LA LISTA DE DETALLE PEDIDOS
            double items = 0.0;
            for(AddProducto aux : addProductos) {
                items += aux.getCantidadProducto();
            }
            campoItemsTotalP.setText(Formatos.FormatoSimpleMonedaVE(items));

        }catch (ArithmeticException ae){
            Log.e(TAG, ae.getMessage());
            ae.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar calcular el total de productos en la lista calculosCantTotalProd ("+TAG+"). "+ae.toString(),ae);
        }catch (NumberFormatException ne){
            Log.e(TAG, ne.getMessage());
            ne.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar calcular el total de productos en la lista calculosCantTotalProd ("+TAG+"). "+ne.toString(),ne);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this,"Error al intentar calcular el total de productos en la lista calculosCantTotalProd ("+TAG+"). "+e.toString(),e);
        }
    }
}
