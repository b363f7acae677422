/*
 * Shows the local product catalogue in a searchable list, with prices reduced by the stored
 * customer discount and, when enabled, tax added. A tap on a product opens either the image viewer
 * or the quantity screen. onCreate reads parameter flags, the launching intent and the server
 * configuration, then runs one SQL query whose shape depends on those flags and fills
 * listaProductos. One of four adapters is chosen from the IVA and available-units flags, and
 * adapterUsado records which one so that search text reaches it. The scroll position, filter index
 * and search text are saved to preferences on pause and read back on resume, or when the activity
 * is reopened from the product screens.
 */
package com.garvinor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.ListaProductosAdapter;
import com.garvinor.adaptadores.ListaProductosAdapter2;
import com.garvinor.adaptadores.ListaProductosAdapter3;
import com.garvinor.adaptadores.ListaProductosAdapter4;
import com.garvinor.entidades.Producto;
import com.garvinor.entidades.ProductosVendidos;
import com.garvinor.entidades.UnidadVenta;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;

/**
 * Implements both the search listener and the click listener itself, so editsearch and
 * btn_filtro_select report back to this same instance.
 */
public class ConsultProductActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Request code passed by abrirActivityImg and matched again in onActivityResult.
     */
    private static final int LAUNCH_SECOND_ACTIVITY = 0;
    /**
     * Used as the log tag, inside saved error messages, and as the "pantalla" extra sent to the
     * image screen.
     */
    private static final String TAG = "ConsultProductActivity";

    /**
     * Flags filled by cargarparametros from the parametro table; a parameter with no row in the
     * table keeps the default written here.
     */
    public Boolean
            SinParametros = false,
            UnidadVentaUnica = false,
            cfgMostrarUnidadReal = false,
            cfgActivoImgProductos = false;

    public Boolean
            cfgManejoPDolares = false;

    /**
     * Unlike the other flags this one starts as true, so it stays enabled when parameter 22 has no
     * row.
     */
    public Boolean cfgTasa = true;
    public Boolean cfgCantidadMinimaVenta = false;
    public Boolean cfgCantidadMultiplo = false;

    // Inicializaciones Adapters
    ListaProductosAdapter adapter;
    ListaProductosAdapter2 adapter2;
    ListaProductosAdapter3 adapter3;
    ListaProductosAdapter4 adapter4;
    /**
     * Which adapter cargarDataProductos installed, from 1 to 4; onQueryTextChange routes filtering
     * by this value, and any value other than 1, 2 or 3 falls through to adapter4.
     */
    int adapterUsado = 0;

    //parametro filtro para manejo de las consultas
    int cod_parametro = 0;

    String Pantalla = "", pantallaDefault = "Default", disp_product = "", cod_almacen_ped = "", cod_lista_precio = ObtenerDatos.cod_lista_precio_default;

    /**
     * Static reference set in onCreate so that the static abrirActivityImg can call
     * startActivityForResult; it points at the most recently created instance.
     */
    protected static ConsultProductActivity activity;

    ProgressDialog pDialog;

    //Inicializacion DatabaseHelper
    DatabaseHelper conn;

    RecyclerView recyclerViewUsuarios;
    /**
     * listaProductos holds every row read by consultarListaProductos and is the list handed to the
     * adapter and indexed by the tap listeners.
     */
    ArrayList<Producto> listaProductos;
    ArrayList<ProductosVendidos> productoslist;
    /**
     * Rebuilt for each product row in consultarListaProductos and on each cargarUnidades call, so
     * it only ever reflects the last product handled.
     */
    ArrayList<UnidadVenta> unidadventalist;

    LinearLayoutManager mLayoutManager;
    String UnidadInicial;
    private double Descuento = 0;

    String Protocolo = "", IP = "", cod_usuario = "", Dir_app = "";
    int Puerto = 0;

    /**
     * First visible row, captured in onPause, persisted in preferences and restored in onResume.
     */
    int scrollPosition = 0;
    private SearchView editsearch;

    /**
     * Index of the search filter chosen in crearDialogSelect; the adapters receive it together
     * with the search text.
     */
    int parametro_filtro = 0;
    String textBusqueda = "";
    TextView btn_filtro_select;

    /**
     * The call order matters. cargarparametros and cargarData2 set the flags, stock filter and
     * price list that shape the query. cargardataConfig sets the server fields needed for image
     * URLs. All three must therefore run before consultarListaProductos, and the adapter is built
     * only after the list is filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_product);
        // Shared helper for the local database that every query in this activity reads from.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        activity = this;

        listaProductos = new ArrayList<>();
        recyclerViewUsuarios = (RecyclerView) findViewById(R.id.recyclerProduct);

        btn_filtro_select =  findViewById(R.id.btn_filtro_select);
        btn_filtro_select.setOnClickListener(this);

        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewUsuarios.setLayoutManager(mLayoutManager);

        cargarparametros();
        cargarData2();
        cargardataConfig();

        consultarListaProductos();
        cargarDataProductos();

        // The query listener is attached only after cargarDataProductos has created an adapter,
        // because onQueryTextChange dereferences the adapter selected by adapterUsado.
        editsearch = findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);

        // A non-zero saved filter shows its own name on the button; otherwise the label falls back
        // to the third entry of the filter list while parametro_filtro stays 0.
        if(parametro_filtro!=0)
        {
            Integer cod_filtro = parametro_filtro;
            String nombre_filtro = ObtenerDatos.consultStringParamFiltConsultProduct(cod_filtro);
            btn_filtro_select.setText(nombre_filtro);
        }
        else
        {
            String[] listItems = ObtenerDatos.StringFiltConsultProduct();
            btn_filtro_select.setText(listItems[2]);
        }


        // Setting the restored text changes the search field, which fires onQueryTextChange and
        // filters the list with the restored text and filter.
        if(!textBusqueda.equals("")){
            editsearch.setQuery(textBusqueda, false);
            editsearch.clearFocus();
        }
    }

    /**
     * More flags from cargarparametros; cfgMostrarIVA and cfgMostrarUnidadesDisp together decide
     * both the query shape and the adapter used.
     */
    public Boolean cfgMostrarIVA = false,
            cfgMostrarUnidadesDisp = false,
            imgProductos = false,
            cfgActivoLPrecio = false,
            cfgMostrarNumStockArticulos = false;


    /**
     * Reads the wanted parameter rows and sets each flag from activosino (column 1): a value of 1
     * enables the flag and any other value disables it. Rows are matched on idRemota (column 3),
     * so their order does not matter. A parameter with no row leaves its field unchanged.
     */
    public void cargarparametros(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {
            String selectQueryParam = "SELECT des_parametro,activosino,valor,idRemota FROM" +
                    " parametro WHERE idRemota = '18' " +// mostrar IVA de productos
                    " OR idRemota = '19' " +// mostrar saldo Disponibles de productos
                    " OR idRemota = '20' " +// mostrar imagenes de producto
                    " OR idRemota = '25' " +// Unidad de Venta Unica
                    " OR idRemota = '30' " +// mostrar Unidad Real de Producto
                    " OR idRemota = '31' " +// lista de precios
                    " OR idRemota = '36' " +// manejo de precios en dólares
                    " OR idRemota = '45' " +// imagenes de productos activas
                    " OR idRemota = '47' " +// mostrar número de artículos en stock
                    " OR idRemota = '22' " +// TASA CAMBIARIA
                    " OR idRemota = '56' " +// CANTIDAD MINIMA DE VENTA
                    " OR idRemota = '57' ";// CANTIDAD MULTIPLO DE VENTA

            cursor = db.rawQuery(selectQueryParam, null);
            while (cursor.moveToNext()) {
                if (cursor.getInt(3) == 18) {

                    if (cursor.getInt(1) == 1) { //Mostrar IVA Habilitado
                        cfgMostrarIVA = true;
                    } else {  //Mostrar IVA Deshabilitado
                        cfgMostrarIVA = false;
                    }
                }

                if (cursor.getInt(3) == 19) {
                    if (cursor.getInt(1) == 1) { //Mostrar Unidades Disponibles Habilitado
                        cfgMostrarUnidadesDisp = true;
                    } else {  //Mostrar Unidades Disponibles Deshabilitado
                        cfgMostrarUnidadesDisp = false;
                    }
                }

                if (cursor.getInt(3) == 20) {
                    if (cursor.getInt(1) == 1) { //Parametro activo (Sincronizar imagenes productos)
                        imgProductos = true;
                    } else {  //Parametro desactivado
                        imgProductos = false;
                    }
                }

                if (cursor.getInt(3) == 25) {
                    if (cursor.getInt(1) == 1) { //Unidad de Venta unica Habilitado
                        UnidadVentaUnica = true;
                    } else {  //Unidad de Venta unica Deshabilitado
                        UnidadVentaUnica = false;
                    }
                }

                if (cursor.getInt(3) == 30) {
                    if (cursor.getInt(1) == 1) { //Mostrar Unidad Real Habilitado
                        cfgMostrarUnidadReal = true;
                    } else {  //Mostrar Unidad Real Deshabilitado
                        cfgMostrarUnidadReal = false;
                    }
                }

                // Parameter 31 sets cfgActivoLPrecio to the opposite of its activosino value: 1
                // gives false and anything else gives true. consultarListaProductos uses price
                // lists only when this field is true.
                if (cursor.getInt(3) == 31) {
                    if (cursor.getInt(1) == 1) { //Lista de precios Habilitado
                        cfgActivoLPrecio = false;
                    } else {  //Lista de precios Deshabilitado
                        cfgActivoLPrecio = true;
                    }
                }

                if (cursor.getInt(3) == 36) {
                    if (cursor.getInt(1) == 1) { //Manejo de precios en dólares Habilitado
                        cfgManejoPDolares = true;
                    } else {  //Manejo de precios en dólares Deshabilitado
                        cfgManejoPDolares = false;
                    }
                }

                if (cursor.getInt(3) == 45) {
                    if (cursor.getInt(1) == 1) { //Imagenes de productos Habilitado
                        cfgActivoImgProductos = true;
                    } else {  //Imagenes de productos Deshabilitado
                        cfgActivoImgProductos = false;
                    }
                }

                if (cursor.getInt(3) == 47) {
                    if (cursor.getInt(1) == 1) { //Habilitado: Mostrar Stock
                        cfgMostrarNumStockArticulos = true;
                    } else {  //Deshabilitado
                        cfgMostrarNumStockArticulos = false;
                    }
                }

                // Parameter 22 ends up only in adapter4, passed as cfgTasa.
                if (cursor.getInt(3) == 22) {
                    if (cursor.getInt(1) == 1) {
                        cfgTasa = true;
                    } else {
                        cfgTasa = false;
                    }
                }


                if (cursor.getInt(3) == 56) {
                    if (cursor.getInt(1) == 1) cfgCantidadMinimaVenta = true;
                    else cfgCantidadMinimaVenta = false;
                }

                if (cursor.getInt(3) == 57) {
                    if (cursor.getInt(1) == 1) cfgCantidadMultiplo = true;
                    else cfgCantidadMultiplo = false;
                }



            }

        } catch (SQLiteException e) {
            // SQLiteException extends android.database.SQLException, so SQLite failures stop here
            // with only a stack trace and are not saved through GuardaError. Flags read before the
            // failure keep their new values.
            e.printStackTrace();
        } catch (SQLException exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(ConsultProductActivity.this, "Error al cargar parámetros (" + TAG + "). " + exception.toString(), exception);
        }catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(ConsultProductActivity.this, "Error al cargar parámetros (" + TAG + "). " + exception.toString(), exception);
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
    }

    /**
     * Returning false lets the SearchView run its default submit action; filtering already happens
     * on every text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Hands the full current text and the filter index to whichever adapter was installed.
        // Returning false leaves the SearchView's default suggestion handling in place.
        if (adapterUsado == 1){
            adapter.filter(newText,parametro_filtro);
        } else if(adapterUsado == 2) {
            adapter2.filter(newText,parametro_filtro);
        }else if(adapterUsado == 3){
            adapter3.filter(newText,parametro_filtro);
        }else {
            adapter4.filter(newText,parametro_filtro);
        }

        return false;
    }

    /**
     * Builds one of four SELECTs from cfgMostrarUnidadesDisp, the price-list settings and the
     * stock filter. Each row then becomes a Producto with a discounted price, optional tax, unit
     * data and image data, appended to listaProductos. A failure part way keeps the rows already
     * appended.
     */
    private void consultarListaProductos() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        Double PrecioV = 0.00;
        try {
            // Columna de stock según el almacén del pedido
            String stockCol = "", stock = "", stockCond = "", LEFTnStock = "";
            // The order's warehouse comes from preferences. The default warehouse reads stock
            // directly from articulo.stock_a; any other warehouse is LEFT JOINed from
            // almacen_stock, and a missing row there counts as 0 stock.
            cod_almacen_ped = ObtenerDatos.getValuedataAlmacenPedidoPreference(ConsultProductActivity.this)[0];
            if (cod_almacen_ped.equals(ObtenerDatos.COD_ALMACEN_PREDET)) {
                stockCol = "articulo.stock_a";
                stock = stockCol + ", ";
            } else {
                stockCol = "almacen_stock.stock";
                stock = "CASE WHEN " + stockCol + " IS NULL THEN 0 ELSE " + stockCol + " END AS stock, "; // Stock A
                LEFTnStock = " LEFT JOIN almacen_stock ON articulo.idRemota = almacen_stock.cod_articulo AND almacen_stock.cod_almacen = '" + cod_almacen_ped + "'";
                stockCond = "";
            }

            // Preparar Condición Stock para Consulta.
            String conStock = "";
            // cod_parametro comes from the intent: 0 adds no stock condition, 1 keeps only stock
            // above zero, and 2 keeps only zero or negative stock. Any other value behaves like 0.
            // The condition applies to the stock column chosen above.
            switch (cod_parametro) {
                case 0:
                    break;
                case 1:
                    conStock = " WHERE " + stockCol + " > '0.00000000'";
                    break;
                case 2:
                    conStock = " WHERE " + stockCol + " <= '0.00000000'";
                    break;
            }

            String query = "";


            // When available units are shown, the query also selects the unit descriptions and
            // units per pack (columns 7 to 9), with the output unit at column 10. Without them,
            // column 7 is the output unit. The row parsing below depends on these positions.
            if (cfgMostrarUnidadesDisp){
                // A price list is used only when cfgActivoLPrecio is true and the chosen list
                // differs from the default. The price then comes from precio_articulo for that
                // list instead of articulo.precio_v, and the INNER JOIN drops products that have
                // no price in it.
                if(cfgActivoLPrecio && !cod_lista_precio.equals(ObtenerDatos.cod_lista_precio_default)){
                    String condListaPrecios = "";
                    // Joins the list condition to any stock condition. With cod_parametro 1 the
                    // tail reads WHERE stock > '0.00000000' AND precio_articulo.cod_lprecio =
                    // '<list>'. With no stock condition, the list condition opens the WHERE clause
                    // itself.
                    condListaPrecios = conStock.equals("") ? " WHERE " : " AND ";
                    condListaPrecios = condListaPrecios + "precio_articulo.cod_lprecio = '" + cod_lista_precio + "'";
                    query = "SELECT articulo.idRemota, " +
                            "articulo.descripcion, " +
                            "precio_articulo.precio, " +
                            "articulo.cod_unidad_venta AS cod_unidad_venta_pred, " +
                            stock +
                            "articulo.stock_p, " +
                            "articulo.alicuota, " +
                            "unidad_venta.des_unidad_venta, " +
                            "(SELECT unidad_venta.des_unidad_venta FROM unidad_venta WHERE unidad_venta.idRemota = articulos_unidad.cod_unidad_venta) AS des_unidad_sec, " +
                            "articulos_unidad.num_unidad, " +
                            "articulo.cod_unidad" + //Unid. Salida
                            " FROM articulo" +
                            " LEFT JOIN unidad_venta ON articulo.cod_unidad_venta = unidad_venta.idRemota" +
                            " LEFT JOIN articulos_unidad ON articulo.idRemota = articulos_unidad.cod_articulo" +
                            " INNER JOIN precio_articulo ON articulo.idRemota = precio_articulo.cod_producto" + LEFTnStock + conStock + condListaPrecios + stockCond + " ORDER BY articulo.descripcion";
                }else{
                    //Query para traer todos los datos.
                    query = "SELECT articulo.idRemota, " +
                            "articulo.descripcion, " +
                            "articulo.precio_v, " +
                            "articulo.cod_unidad_venta AS cod_unidad_venta_pred, " +
                            stock +
                            "articulo.stock_p, " +
                            "articulo.alicuota, " +
                            "unidad_venta.des_unidad_venta, " +
                            "(SELECT unidad_venta.des_unidad_venta FROM unidad_venta WHERE unidad_venta.idRemota = articulos_unidad.cod_unidad_venta) AS des_unidad_sec, " +
                            "articulos_unidad.num_unidad, " +
                            "articulo.cod_unidad" +//Unid. Salida
                            " FROM articulo" +
                            " LEFT JOIN unidad_venta ON articulo.cod_unidad_venta = unidad_venta.idRemota" +
                            " LEFT JOIN articulos_unidad ON articulo.idRemota = articulos_unidad.cod_articulo" + LEFTnStock + conStock + stockCond + " ORDER BY articulo.descripcion";
                }
            }
            else{
                // These versions add DISTINCT and leave out the articulos_unidad columns, so a
                // product joined to several secondary units collapses to one row; the unit queries
                // above keep one row per joined unit.
                if(cfgActivoLPrecio && !cod_lista_precio.equals(ObtenerDatos.cod_lista_precio_default)){
                    String condListaPrecios = "";
                    condListaPrecios = conStock.equals("") ? " WHERE " : " AND ";
                    condListaPrecios = condListaPrecios + "precio_articulo.cod_lprecio = '" + cod_lista_precio + "'";
                    //Query con lista de precios, SIN unidades.
                    query = "SELECT DISTINCT articulo.idRemota, " +
                            "articulo.descripcion, " +
                            "precio_articulo.precio, " +
                            "articulo.cod_unidad_venta, " +
                            stock +
                            "articulo.stock_p, " +
                            "articulo.alicuota, " +
                            "articulo.cod_unidad" + //Unid. Salida
                            " FROM articulo" +
                            " LEFT JOIN unidad_venta ON articulo.cod_unidad_venta = unidad_venta.idRemota" +
                            " LEFT JOIN articulos_unidad ON articulo.idRemota = articulos_unidad.cod_articulo" +
                            " INNER JOIN precio_articulo ON articulo.idRemota = precio_articulo.cod_producto" + LEFTnStock + conStock + condListaPrecios + stockCond + " ORDER BY articulo.descripcion";
                }else{
                    //Query para traer datos SIN unidades.
                    query = "SELECT DISTINCT articulo.idRemota, " +
                            "articulo.descripcion, " +
                            "articulo.precio_v, " +
                            "articulo.cod_unidad_venta, " +
                            stock +
                            "articulo.stock_p, " +
                            "articulo.alicuota, " +
                            "articulo.cod_unidad" + //Unid. Salida
                            " FROM articulo" +
                            " LEFT JOIN unidad_venta ON articulo.cod_unidad_venta = unidad_venta.idRemota" +
                            " LEFT JOIN articulos_unidad ON articulo.idRemota = articulos_unidad.cod_articulo" + LEFTnStock + conStock + stockCond + " ORDER BY articulo.descripcion";
                }
            }

            cursor = db.rawQuery(query, null);
            // Recorremos el cursor hasta que no haya más registros
            while (cursor.moveToNext()) {
                Producto producto = new Producto();
                String idproducto = cursor.getString(0);
                producto.setIdProducto(idproducto);
                producto.setNombreProducto(cursor.getString(1));


                // Aplicar Descuento Cliente
                Double precioBase = cursor.getDouble(2);
                // The stored customer discount is read again for each row and copied into
                // Descuento for any value except NaN.
                double descuento = 0;
                descuento = ObtenerDatos.obtenerValorDescuentoAlmacenado(this);
                if(descuento > 0 || descuento <= 0){ Descuento = descuento;}

                PrecioV = cursor.getDouble(2);

                // Example: a price of 100 with Descuento 10 gives MontoDescuento 10 and
                // PrecioVenta 90; the undiscounted 100 is stored separately as the full price.
                Double MontoDescuento = PrecioV * Descuento / 100;
                Double PrecioVenta = PrecioV - MontoDescuento;

                producto.setPrecioProducto(PrecioVenta);
                producto.setPrecioFullProducto(precioBase);

                producto.setCod_unidad_venta(cursor.getString(3)); // Unidad de Venta Predeterminada

                // Column 4 is the stock of the order's warehouse, used both as the product's stock
                // and as the base for unit availability.
                double stock_a_dec = cursor.getDouble(4);
                producto.setStock_a(stock_a_dec);
                producto.setStock_p(cursor.getDouble(5));

                if (cfgMostrarUnidadesDisp) { // Si cfgMostrarUnidadesDisp está habilitado
                    String unid_defecto = cursor.getString(7);
                    // UnidadInicial is overwritten on every row, so after the loop it holds the
                    // value of the last row read.
                    UnidadInicial = unid_defecto;

                    if (unid_defecto != null) { // Si existe una Unidad Predeterminada
                        producto.setUnidadDefaultDesc(unid_defecto);
                        producto.setUnidadDefaultDisp(stock_a_dec);

                        // The list is rebuilt with exactly one entry per row, so the last-index
                        // lookup below reads the unit from this row's columns 8 and 9.
                        unidadventalist = new ArrayList<>();
                        UnidadVenta unidad = new UnidadVenta();
                        unidad.setDescripcion(cursor.getString(8));
                        unidad.setNumUnidad(cursor.getInt(9));
                        unidadventalist.add(unidad);

                        if (unidadventalist != null && unidadventalist.size() > 0) { // Si existe una Unidad secundaria
                            int listSize = unidadventalist.size() - 1;
                            producto.setUnidadSecundariaDesc(unidadventalist.get(listSize).getDescripcion());
                            producto.setStock_unidad(unidadventalist.get(listSize).getNumUnidad());
                            // Secondary availability is units per pack times stock: 12 per pack
                            // with a stock of 5 gives 60.
                            producto.setUnidadSecundariaDisp(unidadventalist.get(listSize).getNumUnidad() * stock_a_dec);
                        } else {
                            producto.setUnidadSecundariaDesc("");
                            producto.setUnidadSecundariaDisp(0.0);
                        }
                    } else {
                        // With no default unit description, this product's unit fields stay unset.
                        Log.e(TAG, "Error al cargar datos de Unidades disponibles");
                    }
                } else { // Parámetro Mostrar unidades disponibles está deshabilitado
                    Log.d(TAG, "Mostrar Unidades Disponibles Deshabilitado");
                }

                // Tax is applied to the discounted price and only when the rate is positive.
                // Example: PrecioVenta 90 at a rate of 16 gives MontoIVA 14.4 and a taxed price of
                // 104.4. A zero rate keeps 90 with a tax amount of 0.
                if (cfgMostrarIVA) {
                    producto.setIVA(cursor.getDouble(6));

                    double iva = cursor.getDouble(6);
                    double iva_calc = 0, precio_iva = PrecioVenta;
                    if (iva > 0.0) {
                        iva_calc = PrecioVenta * iva / 100;
                        precio_iva = (PrecioVenta + iva_calc);
                    }
                    producto.setMontoIVA(iva_calc); // Monto IVA
                    producto.setPrecioProductoIVA(precio_iva); // Precio Producto IVA
                } else {
                    producto.setMontoIVA(0.0);
                    producto.setPrecioProductoIVA(PrecioVenta);
                    Log.d(TAG, "Mostrar IVA de productos Deshabilitado");
                }

                // Mostrar Unidad Real
                if (cfgMostrarUnidadReal) {
                    // Chooses the output unit column by query shape: column 10 when unit columns
                    // are selected, column 7 otherwise.
                    producto.setCodUnidadProducto(cfgMostrarUnidadesDisp ? cursor.getString(10) : cursor.getString(7));
                }


                //Img producto
                String[] data_img_p = {"",""};
               // When image parameter 45 is off, both the URL and the date stay empty strings;
               // otherwise the preferred image row supplies them.
               if(cfgActivoImgProductos) {
                   data_img_p = consultarUrlImgPredProducto(idproducto);
               }
                producto.setUrl_img(data_img_p[0]);

                //Fecha img producto
                producto.setFecha_img(data_img_p[1]);


                listaProductos.add(producto);
            }
        } catch (SQLiteException e) {
            // SQLite errors only print a stack trace here. The list keeps the products added
            // before the failure, and the adapter is later built from them.
            e.printStackTrace();
        } catch (SQLException exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(ConsultProductActivity.this, "Error al cargar lista de productos (" + TAG + "). " + exception.toString(), exception);
        }catch (Exception exception) {
            exception.printStackTrace();
            GuardaError.SaveErrores(ConsultProductActivity.this, "Error al cargar lista de productos (" + TAG + "). " + exception.toString(), exception);
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
    }

    /**
     * Replaces unidadventalist with every secondary unit defined for one product, ordered by unit
     * id, each carrying its code, description and units per pack. The list is emptied first, so
     * after a failure it holds only the units read before the error.
     */
    private void cargarUnidades(String product_code) {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            unidadventalist = new ArrayList<>();
            cursor = db.rawQuery("SELECT unidad_venta.idRemota,unidad_venta.des_unidad_venta,articulos_unidad.num_unidad" +
                    " FROM articulos_unidad INNER JOIN unidad_venta ON articulos_unidad.cod_unidad_venta = unidad_venta.idRemota" +
                    " WHERE articulos_unidad.cod_articulo = '" + product_code + "'" +
                    " ORDER BY unidad_venta.idRemota", null);

            while (cursor.moveToNext()) {
                UnidadVenta unidad = new UnidadVenta();
                unidad.setCodUnidadVenta(cursor.getString(0));
                unidad.setDescripcion(cursor.getString(1));

                unidad.setNumUnidad(cursor.getInt(2));

                unidadventalist.add(unidad);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargarUnidades (" + TAG + "). " + exception.toString(), exception);
        }catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargarUnidades (" + TAG + "). " + exception.toString(), exception);
        }finally {
            if (cursor!=null){
                cursor.close();
            }

        }
    }

    /**
     * Looks up a unit description by id and stores it in UnidadInicial. If several rows match, the
     * last one wins; with no match, UnidadInicial keeps its previous value. It returns true after
     * success and after every caught error alike.
     */
    private boolean cargarUnidadPreestablecida(Integer cod_unidad) {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT unidad_venta.des_unidad_venta" +
                    " FROM unidad_venta" +
                    " WHERE unidad_venta.idRemota = " + cod_unidad, null);

            while (cursor.moveToNext()) {
                UnidadInicial = cursor.getString(0);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            return true;
        } catch (SQLException exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargarUnidadPreestablecida (" + TAG + "). " + exception.toString(), exception);
            return true;
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargarUnidadPreestablecida (" + TAG + "). " + exception.toString(), exception);
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    private boolean cargarArticulosVendidos(String product_code) {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {
            // Rows are grouped by cantidad, so each distinct quantity sold yields one entry, and
            // SUM adds up the cod_unidad_venta values within that group.
            productoslist = new ArrayList<>();
            cursor = db.rawQuery("SELECT articulo.descripcion,articulo_pedido.cod_articulo,articulo_pedido.cantidad" +
                    ", SUM(articulo_pedido.cod_unidad_venta) AS cantidad, unidad_venta.des_unidad_venta" +
                    " FROM articulo_pedido,articulo" +
                    " LEFT JOIN unidad_venta ON articulo_pedido.cod_unidad_venta = unidad_venta.idRemota" +
                    " WHERE articulo_pedido.cod_articulo=articulo.idRemota" +
                    " AND articulo_pedido.cod_articulo='" + product_code + "'" +
                    " GROUP BY articulo_pedido.cantidad", null);

            // Values go into the entity in select order, column 0 to the first setter through
            // column 3 to the fourth; column 4 is not read.
            while (cursor.moveToNext()) {
                ProductosVendidos unidad = new ProductosVendidos();
                unidad.setCodProducto(cursor.getString(0));
                unidad.setCodUnidadVenta(cursor.getInt(1));
                unidad.setDescripcion(cursor.getString(2));//cantidad vendida
                unidad.setNumUnidad(cursor.getInt(3)); //Codigo unidad venta

                productoslist.add(unidad);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            return true;
        } catch (SQLException exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(this, "Error al cargarArticulosVendidos (" + TAG + "). " + exception.toString(), exception);
            return true;
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(this, "Error al cargarArticulosVendidos (" + TAG + "). " + exception.toString(), exception);
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * Case-insensitive substring match over four lists, checked by code, name, line and subline in
     * that order. Results keep that order, and an item that matches in several lists appears once
     * per match. A null field or null text throws, and the catch returns whatever matches were
     * gathered so far.
     */
    private ArrayList<Producto> filter(ArrayList<Producto> ids, ArrayList<Producto> nombres, ArrayList<Producto> lineas, ArrayList<Producto> sublineas, String text) {
        ArrayList<Producto> datos = new ArrayList<>();
        try {
            text = text.toLowerCase();
            for (Producto item : ids) {
                if (item.getIdProducto().toLowerCase().contains(text)) {
                    datos.add(item);
                }
            }
            for (Producto item : nombres) {
                if (item.getNombreProducto().toLowerCase().contains(text)) {
                    datos.add(item);
                }
            }
            for (Producto item : lineas) {
                if (item.getLineaProducto().toLowerCase().contains(text)) {
                    datos.add(item);
                }
            }
            for (Producto item : sublineas) {
                if (item.getSublineaProducto().toLowerCase().contains(text)) {
                    datos.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return datos;
    }

    /**
     * Back does not simply return to the previous activity: it starts a screen chosen from
     * Pantalla and finishes this one. Callers named FiltroDProductosActivity or
     * ImgViewProductActivity both land on FiltroDProductosActivity. Every other value, including
     * the default, goes to ProductActivity, which is also the fallback after any error.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.cerrarProgressDialog(this);
        try {
            if (Pantalla.equals("FiltroDProductosActivity")) {
                abrePantallaFiltro();
            } else if (Pantalla.equals("ImgViewProductActivity")) {
                abrePantallaProduct();
            } else if (Pantalla.equals(pantallaDefault)) {
                abrePantallaDefault();
            } else {
                abrePantallaDefault();
            }
        } catch (NullPointerException exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(ConsultProductActivity.this, "Error al intentar retornar a la pantalla anterior (" + TAG + "). " + exception.toString(), exception);
            Toast.makeText(ConsultProductActivity.this, "Ha ocurrido un error al intentar regresar a la pantalla anterior.", Toast.LENGTH_SHORT).show();
            abrePantallaDefault();
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(ConsultProductActivity.this, "Error al intentar retornar a la pantalla anterior (" + TAG + "). " + exception.toString(), exception);
            Toast.makeText(ConsultProductActivity.this, "Ha ocurrido un error al intentar regresar a la pantalla anterior.", Toast.LENGTH_SHORT).show();
            abrePantallaDefault();
        }
    }

    /**
     * Reads the launching intent's extras. With no extras, every field keeps its initial value and
     * the price list stays the default.
     */
    private void cargarData2() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                //Seleccion de Pantalla Anterior
                Pantalla = extras.getString("Pantalla");
                // A missing or empty screen name becomes pantallaDefault, which Back routes the
                // same way as any unknown name.
                if (Pantalla == null || Pantalla.isEmpty() || Pantalla.equals("")) {
                    Pantalla = pantallaDefault;
                }
                disp_product = extras.getString("disp_product");
                if (disp_product == null || disp_product.isEmpty() || disp_product.equals("")) {
                    disp_product = "Todos";
                }
                // A missing key yields 0, which means no stock condition in the query.
                cod_parametro = extras.getInt("cod_parametro");

                textBusqueda = extras.getString("textBusqueda", "");
                parametro_filtro = extras.getInt("parametro_filtro", 0);

                // When the activity is reopened from these screens, the filter index and search
                // text saved in preferences replace the extras. A non-numeric saved index throws
                // here, which skips the price-list read below.
                if (Pantalla.equals("ProductActivity") || Pantalla.equals("ImgViewProductActivity") || Pantalla.equals("ProductCantActivity")) {
                    String[] data_param_filtro = ObtenerDatos.getValueParamFiltroConsultProductPreference(this);
                    parametro_filtro = Integer.valueOf(data_param_filtro[0]);
                    textBusqueda = data_param_filtro[1];
                }

                // The price list chosen elsewhere and kept in preferences; consultarListaProductos
                // compares it with the default list.
                cod_lista_precio = ObtenerDatos.getValueCodTListaPrecioTMPPreference(this); //L. Precio Por defecto
            }
        }catch (NullPointerException exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(ConsultProductActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + exception.toString(), exception);
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(ConsultProductActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + exception.toString(), exception);
        }
    }

    /**
     * Each of these navigation helpers starts its target screen and finishes this one, so the
     * activity does not stay on the back stack.
     */
    private void abrePantallaFiltro() {
        Intent intent = new Intent(ConsultProductActivity.this, FiltroDProductosActivity.class);
        startActivity(intent);
        finish();
    }

    private void abrePantallaDefault() {
        Intent intent = new Intent(ConsultProductActivity.this, ProductActivity.class);
        startActivity(intent);
        finish();
    }

    private void abrePantallaProduct() {
        // Opens FiltroDProductosActivity, the same target as abrePantallaFiltro.
        Intent intent = new Intent(ConsultProductActivity.this, FiltroDProductosActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Método que abre la pantalla de imagenes de producto
     * */
    public static void abrirActivityImg(Context context, String cod_producto, String desc_producto) {
        // Static so adapters can call it with only a Context, but the launch goes through the
        // static activity field, so it needs onCreate to have run. The result comes back in
        // onActivityResult under LAUNCH_SECOND_ACTIVITY. Any failure is logged and saved rather
        // than thrown.
        try {
            Intent intent = new Intent(context, ImgViewProductActivity.class);
            Bundle datos = new Bundle();
            datos.putString("cod_producto", cod_producto);
            datos.putString("desc_producto", desc_producto);
            datos.putString("pantalla", TAG);
            intent.putExtras(datos);
            activity.startActivityForResult(intent, LAUNCH_SECOND_ACTIVITY);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(context, "Error al intentar abrir la pantalla de Imagenes de Producto (" + cod_producto + ") (" + TAG + "). " + e.toString(), e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the filter button is handled; it opens the filter selection dialog.
        if(v.getId() == R.id.btn_filtro_select){
            crearDialogSelect();
        }
    }


    private void calcularInventarioDisponible(){}

    /**
     * Chooses the adapter from the two flags: neither IVA nor units gives adapter 1, units only
     * gives 2, IVA only gives 3, and both give 4. Each adapter receives the same listaProductos
     * and a tap listener with the same routing. A toast warns when the list is empty.
     */
    private void cargarDataProductos() {

        if (!cfgMostrarIVA && !cfgMostrarUnidadesDisp) {
            adapter = new ListaProductosAdapter(listaProductos);

            adapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked row's adapter position is used directly as an index into
                    // listaProductos.
                    Producto producto = listaProductos.get(recyclerViewUsuarios.getChildAdapterPosition(v));

                    // The current search text is captured so the quantity screen can hand it back
                    // through its extras.
                    textBusqueda = String.valueOf(editsearch.getQuery());

                    String id = producto.getIdProducto();
                    String nombre = producto.getNombreProducto();

                    try {
                        // From the filter or image screens, a tap opens the product images, but
                        // only when parameter 20 (imgProductos) is on. From any other caller, it
                        // opens ProductCantActivity with the product, scroll position, search text
                        // and filter, and finishes this screen.
                        if (Pantalla.equals("FiltroDProductosActivity") || Pantalla.equals("ImgViewProductActivity")) {
                            if (imgProductos) {
                                abrirActivityImg(ConsultProductActivity.this, id, nombre);
                            }else {
                                Toast.makeText(ConsultProductActivity.this, "Parametro de Catalogo Desactivado", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(getApplicationContext(), ProductCantActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("product", producto);
                            bundle.putInt("positionRecycler", scrollPosition);
                            bundle.putString("textBusqueda", textBusqueda);
                            bundle.putInt("parametro_filtro", parametro_filtro);

                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        GuardaError.SaveErrores(getApplicationContext(), "Error al intentar abrir la Pantalla ProductCantActivity " + TAG + ". " + e.toString(), e);
                    }
                }
            });
            recyclerViewUsuarios.setAdapter(adapter);

            if (adapter.getItemCount() == 0) {
                Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
            }
            // Recorded so onQueryTextChange filters through this adapter.
            adapterUsado = 1;

        } else if (!cfgMostrarIVA) {
            // Units shown without IVA: adapter2 also receives the single-unit, minimum-quantity
            // and multiple-quantity flags.
            adapter2 = new ListaProductosAdapter2(this, listaProductos,UnidadVentaUnica,cfgCantidadMinimaVenta, cfgCantidadMultiplo);

            adapter2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as the first adapter's tap listener.
                    Producto producto = listaProductos.get(recyclerViewUsuarios.getChildAdapterPosition(v));

                    textBusqueda = String.valueOf(editsearch.getQuery());

                    String id = producto.getIdProducto();
                    String nombre = producto.getNombreProducto();

                    try {
                        if (Pantalla.equals("FiltroDProductosActivity") || Pantalla.equals("ImgViewProductActivity")) {
                            if (imgProductos) {
                                abrirActivityImg(ConsultProductActivity.this, id, nombre);
                            }else {
                                Toast.makeText(ConsultProductActivity.this, "Parametro de Catalogo Desactivado", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(getApplicationContext(), ProductCantActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("product", producto);
                            bundle.putInt("positionRecycler", scrollPosition);
                            bundle.putString("textBusqueda", textBusqueda);
                            bundle.putInt("parametro_filtro", parametro_filtro);

                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        GuardaError.SaveErrores(getApplicationContext(), "Error al intentar abrir la Pantalla ProductCantActivity " + TAG + ". " + e.toString(), e);
                    }
                }
            });
            recyclerViewUsuarios.setAdapter(adapter2);

            if (adapter2.getItemCount() == 0) {
                Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
            }
            adapterUsado = 2;

        } else if (!cfgMostrarUnidadesDisp) {
            // IVA shown without units: adapter3 receives the minimum-quantity and
            // multiple-quantity flags.
            adapter3 = new ListaProductosAdapter3(this, listaProductos, cfgCantidadMinimaVenta, cfgCantidadMultiplo);

            adapter3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as the first adapter's tap listener.
                    Producto producto = listaProductos.get(recyclerViewUsuarios.getChildAdapterPosition(v));

                    textBusqueda = String.valueOf(editsearch.getQuery());

                    String id = producto.getIdProducto();
                    String nombre = producto.getNombreProducto();

                    try {
                        if (Pantalla.equals("FiltroDProductosActivity") || Pantalla.equals("ImgViewProductActivity")) {
                            if (imgProductos) {
                                abrirActivityImg(ConsultProductActivity.this, id, nombre);
                            }else {
                                Toast.makeText(ConsultProductActivity.this, "Parametro de Catalogo Desactivado", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(getApplicationContext(), ProductCantActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("product", producto);
                            bundle.putInt("positionRecycler", scrollPosition);
                            bundle.putString("textBusqueda", textBusqueda);
                            bundle.putInt("parametro_filtro", parametro_filtro);

                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        GuardaError.SaveErrores(getApplicationContext(), "Error al intentar abrir la Pantalla ProductCantActivity " + TAG + ". " + e.toString(), e);
                    }
                }
            });
            recyclerViewUsuarios.setAdapter(adapter3);

            if (adapter3.getItemCount() == 0) {
                Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
            }
            adapterUsado = 3;

        } else {
            // Both IVA and units shown: adapter4 receives the widest set of flags, adding dollar
            // pricing, images, stock count and the rate parameter.
            adapter4 = new ListaProductosAdapter4(this, listaProductos,UnidadVentaUnica, cfgManejoPDolares, cfgActivoImgProductos, cfgMostrarNumStockArticulos, cfgTasa, cfgCantidadMinimaVenta, cfgCantidadMultiplo);
            adapter4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as the first adapter's tap listener.
                    Producto producto = listaProductos.get(recyclerViewUsuarios.getChildAdapterPosition(v));

                    textBusqueda = String.valueOf(editsearch.getQuery());

                    String id = producto.getIdProducto();
                    String nombre = producto.getNombreProducto();

                    try {
                        if (Pantalla.equals("FiltroDProductosActivity") || Pantalla.equals("ImgViewProductActivity")) {
                            if(imgProductos) {
                                abrirActivityImg(ConsultProductActivity.this, id, nombre);
                            }else {
                                Toast.makeText(ConsultProductActivity.this, "Parametro de Catalogo Desactivado", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(getApplicationContext(), ProductCantActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("product", producto);
                            bundle.putInt("positionRecycler", scrollPosition);
                            bundle.putString("textBusqueda", textBusqueda);
                            bundle.putInt("parametro_filtro", parametro_filtro);

                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        GuardaError.SaveErrores(getApplicationContext(), "Error al intentar abrir la Pantalla ProductCantActivity " + TAG + ". " + e.toString(), e);
                    }
                }
            });
            recyclerViewUsuarios.setAdapter(adapter4);

            if (adapter4.getItemCount() == 0) {
                Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
            }
            adapterUsado = 4;
        }
    }

    /**
     * Blocks the calling thread for one second; an interruption ends the wait early and is
     * otherwise ignored.
     */
    private void tareaLarga() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Reads connection settings by column position from configuracion. With several rows the last
     * one wins; with none, the fields keep their empty defaults. Returns false on any caught error
     * and true otherwise.
     */
    public boolean cargardataConfig() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM configuracion";

        try {
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                Protocolo = cursor.getString(1);

                // Column 7 picks the address pair: 0 uses columns 2 and 3, and any other value
                // uses columns 4 and 5.
                if (cursor.getInt(7) == 0) {
                    IP = cursor.getString(2);
                    Puerto = cursor.getInt(3);
                } else {
                    IP = cursor.getString(4);
                    Puerto = cursor.getInt(5);
                }


                cod_usuario = cursor.getString(9);
                Dir_app = cursor.getString(15);


            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + exception.toString(), exception);
            return false;
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + exception.toString(), exception);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    /**
     * Método para consultar y generar URL de imagen de producto
     * */
    private String[] consultarUrlImgPredProducto(String cod_producto) {
        // Returns {url, date} for the product's image with the highest predet value, or two empty
        // strings when no image exists or the query fails.
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        String url = "";
        String date_img = "";
        String [] datos_img_producto = {"",""};

        String selectQuery = "SELECT img_product.img, img_product.fecha_actualizacion" +
                " FROM img_product" +
                " WHERE cod_producto = '" + cod_producto + "' " +
                " ORDER BY img_product.predet DESC LIMIT 1";

        try {
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                String img = cursor.getString(0);
                url = Protocolo + "://" + IP + ":" + Puerto + "/" + Dir_app + "/public/img/" + img;
                date_img = cursor.getString(1);
                datos_img_producto = new String[]{url, date_img};
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            return datos_img_producto;
        } catch (SQLException exception) {
            Log.e(TAG, exception.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al intentar consultar URL de imagen de producto. (" + TAG + "). " + exception.toString(), exception);
            return datos_img_producto;
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar URL de imagen de producto. (" + TAG + "). " + exception.toString(), exception);
            return datos_img_producto;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return datos_img_producto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image screen's request code is checked: a cancelled result shows a toast, and
        // any other result is ignored.
        switch (requestCode) {
            case LAUNCH_SECOND_ACTIVITY:
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "Error al intentar obtener datos de Pantalla Consulta Clientes. ", Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void onPause() {
        // Saves the first visible position, the filter index and the search text to preferences.
        // onResume and cargarData2 read them back when the list is shown again.
        if (mLayoutManager != null) {
            scrollPosition = mLayoutManager.findFirstVisibleItemPosition();
            ObtenerDatos.saveValuePositionRecyclerConsultProductPreference(ConsultProductActivity.this, scrollPosition);

            textBusqueda = String.valueOf(editsearch.getQuery());
            ObtenerDatos.saveValueParamFiltroConsultProductPreference(ConsultProductActivity.this, parametro_filtro, textBusqueda);
        }

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the position last captured in onPause under miPosicion.
        outState.putInt("miPosicion", scrollPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // Scrolls to the position saved in preferences. On first start this runs after onCreate
        // has already filled the list.
        if (mLayoutManager != null) {
                scrollPosition = ObtenerDatos.getValuePositionRecyclerConsultProductPreference(ConsultProductActivity.this);
                recyclerViewUsuarios.scrollToPosition(scrollPosition);
        }

        super.onResume();
    }

    // LÓGICA PARA ABRIR DIALOGO DE SELECCION DE FILTRO
    private void crearDialogSelect() {
        // The chosen index becomes parametro_filtro and the label shows its name. Clearing the
        // search text then fires onQueryTextChange with empty text, so the adapter filters again
        // under the new filter. Errors while building the dialog are saved through GuardaError.
        try {
            final String[] listItems = ObtenerDatos.StringFiltConsultProduct();

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(ConsultProductActivity.this);
            mBuilder.setTitle("Seleccione un filtro");
            mBuilder.setItems(listItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String item = listItems[which];
                    btn_filtro_select.setText(item);
                    parametro_filtro = which;
                    editsearch.setQuery("",false);
                    editsearch.clearFocus();

                }
            });

            AlertDialog mDialog = mBuilder.create();
            mDialog.show();
        }catch (Exception exception) {
            exception.printStackTrace();
            String mensaje = "Error al intentar cargar Dialogo de Selección de Filtro de busqueda. crearDialogSelect (" + TAG + "). " + exception.toString();
            GuardaError.SaveErrores(ConsultProductActivity.this, mensaje, exception);
        }
    }
}
