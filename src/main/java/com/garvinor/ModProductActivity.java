/*
 * Lets the user edit one product line already in the order selection: it loads the line from
 * product_select, lets them change quantity, sale unit and observation, and writes recalculated
 * prices back through the content provider. onCreate first turns rows of the parametro table into
 * flags, then configures the quantity field and loads the stored discount. Next it reads the
 * product passed in the intent, its base unit and the article's other sale units, and fills the
 * unit spinner. Choosing a spinner entry sets num_unidad and recomputes per-unit prices; pressing
 * add runs the minimum, multiple, price and stock checks before procesarCantProducto updates the
 * row. Most state lives in fields shared by these steps, so the call order in onCreate matters,
 * and saving, cancelling and going back all end by starting ProductActivity and finishing this
 * screen.
 */
package com.garvinor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.AddProducto;
import com.garvinor.entidades.UnidadVenta;
import com.garvinor.provider.ContractoFM;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * Registers itself as the click listener of the add, cancel and image views and as the text
 * watcher of the quantity field, so those callbacks are methods of this class.
 */
public class ModProductActivity extends AppCompatActivity implements  View.OnClickListener, TextWatcher  {


    /**
     * Plain TextViews act as the add and cancel buttons; onClick tells them apart by view id.
     */
    TextView btn_agregarP, btn_cancelarP, txt_cant_minima;
    EditText campoCantidad, campoObservacion;
    TextView campoCod, campoNombre, campoPrecio, campoPrecioConIva, campoUnidadProducto;
    /**
     * CodProductS holds the article code taken from the intent and is the key for the
     * product_select and articulo lookups and for the final update.
     */
    private String NombreP, LineaP, CodigoP,CodProductS,SublineaP;
    /**
     * PrecioP and PrecioFullP are the discounted and undiscounted prices written back; SubTotal
     * and TotalFull are those prices times the quantity; PrecioPconIVA is the undiscounted price
     * with tax, computed once in cargarproductos.
     */
    private Double PrecioP, SubTotal, PrecioFullP, TotalFull, PrecioPconIVA;

    private ImageView imgProduct;

    /**
     * Becomes the first spinner entry; cargarUnidadPreestablecida fills it with the description of
     * Cod_UnidadBase.
     */
    private String UnidadInicial = ""; //AlmacenarUnidad inicial
    private String UnidadSelect = "";//Almacenar la unidad seleccionada
    /**
     * procesarCantProducto saves this as cod_unidad_venta, so it keeps "0" until the spinner
     * listener runs for the first time.
     */
    private String cod_unidad = "0"; //Almacenar el id de la unidad seleccionada
    /**
     * Taken from articulo.cod_unidad_venta; spinner position 0 maps back to this unit.
     */
    private String Cod_UnidadBase = "";
    /**
     * The unit stored on the incoming product; cargarUnidades uses it to order the unit list.
     */
    private String CodUnidadInicial = "";
    /**
     * Stays null until cargarproductos finds the product row.
     */
    private Double precio_base;
    private Double precio_unidad; //Almacenaro el precio por unidad según el seleccionado
    private Double preciofull_unidad; //Almacenar el preciofull de la cantidad de unidades
    /**
     * Read as a percentage: calcularprecio subtracts precio_base * Descuento / 100, and
     * cargardescuento replaces the initial value with the stored one.
     */
    private double Descuento = 1; //Almacena el descuento seleccionado
    /**
     * Divisor for the per-unit prices and multiplier of stock_a; the spinner listener sets it to 1
     * for the base unit.
     */
    private int num_unidad = 1;//Almacena el numero de unidades del articulo
    /**
     * Multiplied by num_unidad in agregarproducto to give the amount the quantity is checked
     * against.
     */
    private double stock_a = 1;
    private double stock_consultar = 0;
    /**
     * Also serves as the minimum sale quantity and the multiple base in the quantity checks and in
     * the reference text.
     */
    private double stock_p = 0;
    DatabaseHelper conn;
    ContentResolver resolver;
    ArrayList<String> listaUnidadV;
    ArrayList<UnidadVenta> unidadventalist;
    ArrayList<AddProducto> addProductos;
    Spinner SpinnerUnidades ;
    LinearLayout linearLayoutUnidades, linearLayoutUnidadProducto;
    private boolean unidades = false;
    private boolean DecimalesCant = false;
    private boolean imgProductos = false;
    LinearLayout linearLayoutImgProduct;
    /**
     * Null until cargarparametros reads parameter 15; confCampoCantidades falls back to 8 when it
     * is missing or not positive.
     */
    private Integer cantDigitosProduct;
    /**
     * Only set when a decimal quantity is parsed in procesarCantProducto.
     */
    private double CantProduct;
    private boolean cfg_permitir_cant_excede_stock = false;
    private boolean cfgMostrarUnidadReal = false;
    private boolean cfgUnidadVentaUnica = false;
    private boolean cfgManejoPDolares = false;
    private boolean cfg_mostrar_msg_cant_excede_stock = true;
    private boolean cfg_permitir_solicitar_producto_precio0 = false;
    private boolean cfgCantidadMinimaVenta = false;
    private boolean cfgCantidadMultiplo = false;
    /**
     * Written by cargardatossync from the row count of the configuracion table.
     */
    int dataExite = 1;
    /**
     * Written by cargardatossync from configuracion.active_sync_a.
     */
    int activeSync;
    /**
     * The product object received in the intent, forwarded unchanged to the image screen.
     */
    AddProducto prod2 = null;
    String observaciones = "";
    String cod_unidad_producto = "";
    String cod_empresa = "";
    String cod_almacen_ped = "";
    /**
     * Starts at the shared default and is replaced by the value kept in preferences in
     * cargarproductS.
     */
    String cod_lista_precio = ObtenerDatos.cod_lista_precio_default;
    String cod_unidadventa = "";
    String simbMoneda = "";

    /**
     * One-based position of the initial unit in listaUnidadV; onCreate subtracts 1 before
     * selecting it.
     */
    int positionCodUnidInicial = 0;

    /**
     * Request code for the image screen, checked again in onActivityResult.
     */
    private static final int LAUNCH_SECOND_ACTIVITY = 0;

    //TAGs
    private static final String TAG = "ModProductActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_cant);

        // Direct reads go through this helper, while the final write goes through the
        // ContentResolver obtained next.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        resolver = getContentResolver();

        addProductos = new ArrayList<AddProducto>();
        SpinnerUnidades = (Spinner) findViewById(R.id.spinner_unidades);
        linearLayoutUnidades = (LinearLayout) findViewById(R.id.linearLayoutUnidades);
        // The unit selector stays hidden until the product has loaded.
        linearLayoutUnidades.setVisibility(View.GONE);

        linearLayoutUnidadProducto = (LinearLayout) findViewById(R.id.linearLayoutUnidadProducto);
        linearLayoutUnidadProducto.setVisibility(View.GONE);
        campoUnidadProducto = (TextView) findViewById(R.id.textView_txt_unidad_producto);

        campoCod = (TextView) findViewById(R.id.txt_cod_product);
        campoNombre = (TextView) findViewById(R.id.txt_lbl_nombre_product);
        campoPrecio = (TextView) findViewById(R.id.txt_precio_product);
        campoPrecioConIva = (TextView) findViewById(R.id.txt_precioconiva_product);
        campoCantidad = (EditText) findViewById(R.id.editText_cant_product);
        campoObservacion = (EditText) findViewById(R.id.editText_observaciones);

        btn_agregarP = (TextView) findViewById(R.id.btn_agregar);
        btn_cancelarP = (TextView) findViewById(R.id.btn_cancel);

        btn_agregarP.setOnClickListener(this);
        btn_cancelarP.setOnClickListener(this);
        // The watcher is attached before any text is set, so the setText in cargarproductS already
        // triggers compruebaLimiteEditext.
        campoCantidad.addTextChangedListener(this);

        // OBTENGO EL LINEARLAYOUT
        linearLayoutImgProduct = (LinearLayout) findViewById(R.id.linearLayoutImgProduct);
        linearLayoutImgProduct.setVisibility(View.GONE);
        // OBTENGO EL IMAGEBUTTON
        imgProduct = (ImageView) findViewById(R.id.imgbutton_img_product);
        imgProduct.setOnClickListener(this);
        txt_cant_minima = (TextView) findViewById(R.id.txt_cant_minima);


        // Must run first: comprobarSimbMoneda and confCampoCantidades read the flags it sets, and
        // it toggles linearLayoutImgProduct, which was looked up above.
        cargarparametros();
        comprobarSimbMoneda();
        // Must come before cargarproductS, because setting the quantity there fires the watcher,
        // which unboxes cantDigitosProduct and would fail on null if parameter 15 were missing.
        confCampoCantidades();
        cargardescuento();

        // cargarproductS returns false only when reading the intent throws; then none of the
        // loading below runs.
        if(cargarproductS()) {

            // Sets Cod_UnidadBase, precio_base and the stock values that the unit and quantity
            // steps below read.
            cargarproductos();
            //UnidadInicial se actualiza cuando se ejecuta cargarUnidadPreestablecida()
            cargarUnidadPreestablecida();
            // Also rebuilds listaUnidadV with UnidadInicial first, so it needs the description
            // loaded by the step before it.
            cargarUnidades(CodUnidadInicial);
            cargarSpinner();

            //Se determina la posicion de la unidad inicial y se muestra en el selector de la unidad de venta
            determinarPosicionSelectUnidadInicial();
            linearLayoutUnidades.setVisibility(View.VISIBLE);
            // listaUnidadV always starts with UnidadInicial and every other entry has a trailing
            // space, so indexOf returns 0, positionCodUnidInicial is 1 and the spinner selects
            // entry 0, the base unit.
            SpinnerUnidades.setSelection(positionCodUnidInicial -1);
            //Validar la cantidad de unidades de venta para el articulo
            cfgUnidadVentaUnica = true;
            validaUnidadVentaUnica();
            //Obtener los datos de la unidad particular de cada producto
            validaUnidadProductoReal();

            //Medida mínima comercial y múltiplo de venta
            cargarDatosReferencialesCantidad();
        }

        //BORRANDO OBSERVACIÓN A NIVEL DE PREFERENCIAS
        ObtenerDatos.saveValueObservacionArticuloPreference(this, "");

    } // FIN ONCREATE

    private void cargardescuento() {
        // OBTENGO POR PREFERENCIAS EL VALOR DEL DESCUENTO SELECCIONADO
        double descuentoSelected = ObtenerDatos.obtenerValorDescuentoAlmacenado(this);
        // Descuento takes the stored value whether it is positive, zero or negative; a stored 10
        // gives 10 off a base price of 100 in calcularprecio.
        if(descuentoSelected>0){
            Descuento = descuentoSelected;
        }
        if(descuentoSelected<=0){
            Descuento = descuentoSelected;
        }
    }

    /**
     * Reads the configuracion table into dataExite and activeSync, and copies the connection
     * settings into the shared datos holder.
     */
    public void cargardatossync(){
        Cursor cursor = null;
        Cursor cursor2  = null;
        Cursor cursor3  = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        try {
            // Each loop keeps the value of the last row, so with several rows the last one wins.
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursor.moveToNext()) {
                dataExite = cursor.getInt(0);
            }
            cursor2 = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursor2.moveToNext()) {
                activeSync = cursor2.getInt(0);
            }
            // SELECT * depends on column positions: 1 protocol, 2 and 3 one host and port pair, 4
            // and 5 the other, 6 database name, 7 the pair selector and 9 the user code.
            cursor3 = db.rawQuery("SELECT * FROM configuracion", null);
            while (cursor3.moveToNext()) {
                datos.setProtocolo(cursor3.getString(1));
                // A selector of 0 takes the pair in columns 2 and 3; any other value takes columns
                // 4 and 5.
                if(cursor3.getInt(7) == 0) { // Verdadero se asigna IP local y puerto local
                    datos.setIP(cursor3.getString(2));
                    datos.setPuerto(String.valueOf(cursor3.getInt(3)));
                }else{
                    datos.setIP(cursor3.getString(4));
                    datos.setPuerto(String.valueOf(cursor3.getInt(5)));
                }
                datos.setBD(cursor3.getString(6));
                datos.setCodUsuario(cursor3.getString(9));
                Log.i(TAG, "Protocolo: "+ datos.getProtocolo()+" IP: "+datos.getIP()+ " Puerto: "+ datos.getPuerto()+
                        " BD: "+datos.getBD());
            }
        }catch(SQLiteException e){
            // SQLiteException extends android.database.SQLException, so this first catch takes
            // every SQLite error and only prints it; GuardaError is reached only by other
            // SQLExceptions and other exceptions.
            e.printStackTrace();
        }catch(SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+TAG+"). "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync ("+TAG+"). "+e.toString(),e);
        }finally {
            // All three cursors are closed here even when a query throws midway.
            if(cursor != null){
                cursor.close();
            }
            if(cursor2 != null){
                cursor2.close();
            }
            if(cursor3 != null){
                cursor3.close();
            }
        }
    }

    public void cargarparametros(){
        Cursor cursor = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        try {
            // One query fetches eleven parameters by idRemota; each row is matched by its idRemota
            // in column 3, and any parameter without a row keeps the field default, for example
            // cfg_mostrar_msg_cant_excede_stock stays true.
            cursor = db.rawQuery("SELECT des_parametro,activosino,valor,idRemota"+
                    " FROM parametro"+
                    " WHERE idRemota = '15' "+
                    " OR idRemota = '16' "+
                    " OR idRemota = '20' "+
                    " OR idRemota = '26' "+
                    " OR idRemota = '30' "+
                    " OR idRemota = '25' "+
                    " OR idRemota = '36' "+
                    " OR idRemota = '49' "+
                    " OR idRemota = '54' "+
                    " OR idRemota = '56' "+
                    " OR idRemota = '57' ", null);
            while (cursor.moveToNext()) {
                // Parameter 15 is the only one read from valor (column 2); a value of 0 or below
                // is stored as 0, which confCampoCantidades turns into 8.
                if (cursor.getInt(3) == 15){
                    if(cursor.getInt(2) > 0){
                        cantDigitosProduct = cursor.getInt(2);
                    }else{
                        cantDigitosProduct = 0;
                    }
                }
                // The remaining parameters are switches read from activosino (column 1): exactly 1
                // means on, anything else off.
                if (cursor.getInt(3) == 16){
                    if(cursor.getInt(1) == 1) {
                        DecimalesCant = true;
                    }else{
                        DecimalesCant = false;
                    }
                }

                // Parameter 20 also shows or hides the image layout right away, so that view must
                // be found before this method runs.
                if (cursor.getInt(3) == 20){
                    if(cursor.getInt(1) == 1) {
                        imgProductos = true;
                        linearLayoutImgProduct.setVisibility(View.VISIBLE);
                    }else{
                        imgProductos = false;
                        linearLayoutImgProduct.setVisibility(View.GONE);
                    }
                }
                if (cursor.getInt(3) == 26){
                    if(cursor.getInt(1) == 1) {
                        cfg_permitir_cant_excede_stock = true;
                    }else{
                        cfg_permitir_cant_excede_stock = false;
                    }
                }
                if (cursor.getInt(3) == 30){
                    if(cursor.getInt(1) == 1) {
                        cfgMostrarUnidadReal = true;
                    }else{
                        cfgMostrarUnidadReal = false;
                    }
                }
                if (cursor.getInt(3) == 25){
                    if(cursor.getInt(1) == 1) {
                        cfgUnidadVentaUnica = true;
                    }else{
                        cfgUnidadVentaUnica = false;
                    }
                }
                if (cursor.getInt(3) == 36){
                    if(cursor.getInt(1) == 1) {
                        cfgManejoPDolares = true;
                    }else{
                        cfgManejoPDolares = false;
                    }
                }
                if (cursor.getInt(3) == 49){
                    if(cursor.getInt(1) == 1) {
                        cfg_mostrar_msg_cant_excede_stock = true;
                    }else{
                        cfg_mostrar_msg_cant_excede_stock = false;
                    }
                }
                if (cursor.getInt(3) == 54){
                    if(cursor.getInt(1) == 1) {
                        cfg_permitir_solicitar_producto_precio0 = true;
                    }else{
                        cfg_permitir_solicitar_producto_precio0 = false;
                    }
                }
                if (cursor.getInt(3) == 56){
                    if(cursor.getInt(1) == 1) {
                        cfgCantidadMinimaVenta = true;
                    }else{
                        cfgCantidadMinimaVenta = false;
                    }
                }
                if (cursor.getInt(3) == 57){
                    if(cursor.getInt(1) == 1) {
                        cfgCantidadMultiplo = true;
                    }else{
                        cfgCantidadMultiplo = false;
                    }
                }
            }
        }catch(SQLiteException e){
            e.printStackTrace();
        }catch(SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Parametros desde HD. "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Parametros desde HD. "+e.toString(),e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void confCampoCantidades(){
        try {
            //CONFIGURACION DEL CAMPO DE CANTIDADES
            if(cantDigitosProduct != null && cantDigitosProduct > 0){
                // The length filter limits how many characters the quantity field accepts;
                // compruebaLimiteEditext warns when the same limit is reached.
                setEditTextMaxLength(campoCantidad, cantDigitosProduct);
            }else{
                // A missing or non-positive parameter 15 gives a limit of 8 characters.
                cantDigitosProduct = 8;
                setEditTextMaxLength(campoCantidad, cantDigitosProduct);
            }
            if(DecimalesCant){
                // Without the decimal flag only digits can be typed, so procesarCantProducto takes
                // the integer parse path.
                campoCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }else{
                campoCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }catch (NullPointerException e){
            Log.e(TAG, "Error al intentar configurar CampoCantidades. ("+TAG+"). "+e.toString());
            GuardaError.SaveErrores(this, "Error al intentar configurar CampoCantidades. ("+TAG+"). "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, "Error al intentar configurar CampoCantidades. ("+TAG+"). "+e.toString());
            GuardaError.SaveErrores(this, "Error al intentar configurar CampoCantidades. ("+TAG+"). "+e.toString(),e);
        }
    }

    /**
     * Replaces the field's filters with a single length filter.
     */
    public void setEditTextMaxLength(EditText editText, int length) {
        // Set the filter with the new max length
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

    private boolean cargarproductS() {
        try {
            //Recibiendo los datos enviados mediante el Bundle
            Bundle objetoEnviado = this.getIntent().getExtras();
            // Missing extras skip all loading but still return true, leaving the fields at their
            // defaults.
            if(objetoEnviado != null) {
                //Recibiendo un objeto de tipo Product
                AddProducto producto = (AddProducto) objetoEnviado.getSerializable("product");
                // A missing "product" extra leaves producto null, so the next line throws a
                // NullPointerException that the catch below turns into false.
                prod2 = producto;
                CodProductS = producto.getIdProducto().toString();
                campoCod.setText(producto.getIdProducto().toString());
                NombreP = producto.getNombreProducto().toString();
                int colorEtiqueta = getResources().getColor(R.color.black);
                String etiqueta = getResources().getText(R.string.txt_lbl_nombre_product).toString();
                campoNombre.setText(Formatos.mytextEtiquetayTexto(this, etiqueta, NombreP, colorEtiqueta));
                LineaP = producto.getLineaProducto().toString();

                // Shows the stored price until calcularprecio overwrites the field.
                campoPrecio.setText(Formatos.FormatoMonedaVE(producto.getPrecioProducto()));
                campoCantidad.setText(Formatos.FormatoSimpleMonedaUS(producto.getCantidadProducto()));

                // CodUnidadInicial and cod_unidadventa both come from the product's sale unit; the
                // first orders the unit list, the second feeds the single-unit description.
                CodUnidadInicial = producto.getCod_unidad_venta();
                campoObservacion.setText(producto.getObservacion());
                cod_unidad_producto = producto.getCodUnidadProducto();
                // VALIDACION DE OBSERVACION POR PREFERENCIAS
                String observacionArticuloSelect = ObtenerDatos.getValueObservacionArticuloPreference(this);
                // A saved non-empty observation from preferences replaces the one carried by the
                // product.
                if(!observacionArticuloSelect.equals("") || observacionArticuloSelect.length()>0){
                    campoObservacion.setText(observacionArticuloSelect);
                }

                cod_empresa = producto.getCodEmpresa();
                // The price list comes from preferences, not from the product object.
                cod_lista_precio = ObtenerDatos.getValueCodTListaPrecioTMPPreference(this);
                cod_unidadventa = producto.getCod_unidad_venta();
            }
            return true;
        }catch (NullPointerException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados ("+TAG+"). "+e.toString(),e);
            return false;
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados ("+TAG+"). "+e.toString(),e);
            return false;
        }
    }

    private void cargarproductos(){
        Cursor cursor = null;
        SQLiteDatabase db = conn.getReadableDatabase();

        try{

            // LIMIT 1 gives at most one row; the INNER JOIN drops the product when no articulo row
            // matches, while the LEFT JOIN keeps it with a null unit description.
            cursor = db.rawQuery("SELECT " +
                    "product_select._id, " +
                    "product_select.nombre_product_s, " +
                    "product_select.cod_articulo, "+
                    "product_select.precio_p, "+
                    "product_select.preciofull_p, " +
                    "product_select.cantidad, "+
                    "product_select.subtotal_product_s, "+
                    "product_select.totalfull_product_s, "+
                    "product_select.cod_unidad_venta, "+
                    "unidad_venta.des_unidad_venta, "+
                    "articulo.stock_a, "+
                    "articulo.stock_p, "+
                    "articulo.precio_v, "+
                    "articulo.cod_unidad_venta AS unidadbase_producto"+
                    " FROM product_select"+
                    " INNER JOIN articulo ON product_select.cod_articulo = articulo.idRemota"+
                    " LEFT JOIN unidad_venta ON product_select.cod_unidad_venta" +
                    " = unidad_venta.idRemota"+
                    " WHERE "+
                    "product_select.cod_articulo = ?"+
                    " LIMIT 1", new String[]{String.valueOf(CodProductS)});

            while (cursor.moveToNext()){

                AddProducto prod = new AddProducto();
                // Stores the product_select row id in the shared datos holder for use elsewhere.
                datos.setIdproducts(cursor.getInt(0));
                prod.setNombreProducto(cursor.getString(1));
                prod.setIdProducto(cursor.getString(2));
                double valor_precio = cursor.getDouble(3);

                prod.setPrecioProducto(valor_precio);

                double valor_cantidad = cursor.getDouble(5);
                prod.setCantidadProducto(valor_cantidad);
                Double st = cursor.getDouble(6);
                prod.setSubTotal(st);
                prod.setCod_unidad_venta(cursor.getString(8));
                prod.setDes_unidad_venta(cursor.getString(9));
                stock_a = cursor.getDouble(10); //stock en unidad actual del producto según la unidad de venta seleccionada para el producto
                stock_p = cursor.getDouble(11);//Stock del producto original correspondiente a la unidad inicial del producto
                // precio_base is the undiscounted price stored for this line (preciofull_p). It is
                // the base for both the discount and the tax calculations.
                precio_base = cursor.getDouble(4);//precio del producto correspondiente a la unidad inicial del producto
                // Column 13 is the article's own sale unit (aliased unidadbase_producto), not the
                // unit saved on the line.
                Cod_UnidadBase = cursor.getString(13);

                // Only one entry can be added because of LIMIT 1.
                addProductos.add(prod);
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (SQLException e) {
            Log.e(TAG, "Error al consultar producto en lista de producto seleccionado. " + e.getMessage());
            GuardaError.SaveErrores(this, "Error al consultar producto en lista de producto seleccionado. "+e.toString(),e);
        }catch (Exception e) {
            Log.e(TAG, "Error al consultar producto en lista de producto seleccionado. " + e.getMessage());
            GuardaError.SaveErrores(this, "Error al consultar producto en lista de producto seleccionado. "+e.toString(),e);
        }finally {
            // The finally block computes the tax price from precio_base even when no row was
            // found; num_unidad is still 1 at this point, so a base of 100 with an alicuota of 16
            // shows 116.
            if (cursor != null) {
                cursor.close();
            }
            // VALIDACIÓN PARA INCULCAR EL IVA A PRECIO
            PrecioPconIVA = obtenerPrecioProductoConIVA(CodProductS,precio_base);
            double precioproductoiva = PrecioPconIVA/num_unidad;
            campoPrecioConIva.setText(Formatos.FormatoMonedaVE(precioproductoiva)+simbMoneda);
        }
    }

    @Override
    public void onClick(View v) {

        // Add starts validation, cancel leaves without saving, and the image view opens the
        // product image screen.
        switch (v.getId()){
            case R.id.btn_agregar:
                validaCantidad();
                break;
            case R.id.btn_cancel:
                cerrarPantalla();
                break;
            case R.id.imgbutton_img_product:
                abrirActivityImg();
                break;
        }
    }

    private void validaCantidad(){
        try{
            // An empty field counts as one unit and is written back so later steps read "1".
            if(campoCantidad.getText().toString().isEmpty()){
                campoCantidad.setText(String.valueOf(1));
            }
            // Text such as "." makes Double.valueOf throw, which the generic catch below logs.
            double NumCant = Double.valueOf(campoCantidad.getText().toString());

            // Both checks return true for amounts of 0 or below, so a zero quantity passes them
            // and is then rejected by the NumCant > 0 branch.
            boolean cantidadSolicitadaEsMinima = validacionCantidadMinima(NumCant);
            boolean cantidadSolicitadaEsMultiplo = validacionCantidadMultiplo(NumCant);

            if(cantidadSolicitadaEsMinima && cantidadSolicitadaEsMultiplo){
                if(NumCant > 0){
                    validarPrecioProductoValido();
                }else{
                    Toast.makeText(this, "Introduzca una cantidad válida", Toast.LENGTH_SHORT).show();
                }
            }else{
                // When both checks fail only the minimum-quantity message is shown.
                if(!cantidadSolicitadaEsMinima){
                    Toasty.error(this, getResources().getText(R.string.txt_lbl_no_valido_cant_solicitada_minima)).show();
                }else if(!cantidadSolicitadaEsMultiplo){
                    Toasty.error(this, getResources().getText(R.string.txt_lbl_no_valido_cant_solicitada_multiplo)).show();
                }else{
                    Toasty.error(this, getResources().getText(R.string.txt_lbl_no_valido_cant_solicitada)).show();
                }
            }

        }catch (NullPointerException e){
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar validar cantidad introducida ("+TAG+"). "+e.toString(),e);
        }catch (ArithmeticException e){
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar validar cantidad introducida ("+TAG+"). "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar validar cantidad introducida ("+TAG+"). "+e.toString(),e);
        }

    }

    /**
     * Compares the quantity with the stock expressed in the selected unit and either saves, asks
     * for confirmation or refuses.
     */
    private void agregarproducto(){

        //actualizamos el stock respecto a la unidad seleccionada
        stock_consultar = num_unidad * stock_a;

        double NumCant = 0;
        if(campoCantidad.getText().toString().isEmpty()){
            campoCantidad.setText("1");
            NumCant = 1;
        }else{
            NumCant = Double.valueOf(campoCantidad.getText().toString());
        }

        if(campoCantidad.getText().toString().isEmpty()){
            campoCantidad.setText("1");
        }else{
            // The limit is num_unidad * stock_a; with stock_a 5 and a unit of 12 it is 60, and
            // only a strictly greater quantity counts as exceeding, so 60 passes.
            if(NumCant > stock_consultar){
                // Exceeding is allowed only when parameter 26 is on; parameter 49 then decides
                // whether the user must confirm first.
                if(cfg_permitir_cant_excede_stock){
                    if(cfg_mostrar_msg_cant_excede_stock){
                        // MENSAJE 1 VALIDACION CANTIDAD MAYOR DE STOCK
                        showMsgWarningCantExcedeStock(0);
                    }else{
                        procesarCantProducto( 0);
                    }
                } else {
                    Toast.makeText(this, "Introduzca una cifra válida. Excede la cantidad asignada.", Toast.LENGTH_SHORT).show();
                }
            }else{
                procesarCantProducto( 0);
            }
        }
    }

    public void cerrarPantalla(){
        // Starts a new ProductActivity rather than returning to an earlier one; cancel, back and
        // every save path end here.
        Intent intent = new Intent(this, ProductActivity.class);
        startActivity(intent);
        finish();
    }

    /*
    * Metodo para cargar las cantidades de las unidades disponibles del producto
    * */
    private void cargarSpinner(){
        // Index 0 of the list is the base unit, and index i maps to unidadventalist[i - 1].
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, R.layout.spinner_item, listaUnidadV);
        SpinnerUnidades.setAdapter(adapter);
        // ESCUCHADOR DE SPINNER
        SpinnerUnidades.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 restores the base unit with a unit count of 1 and recomputes the
                // prices.
                if(position!=0) {
                    cod_unidad = unidadventalist.get(position - 1).getCodUnidadVenta();
                    UnidadSelect = unidadventalist.get(position - 1).getDescripcion();
                    // Comes from articulos_unidad.num_unidad; a count below 1 is still stored, but
                    // the prices stay those of the previous selection.
                    num_unidad = unidadventalist.get(position - 1).getNumUnidad();
                    // Every selection with a positive unit count recomputes the price fields here.
                    if (num_unidad >= 1) {
                        calcularprecio();
                    }
                    Toast.makeText(getApplicationContext(), "Seleccionado: " + unidadventalist.get(position - 1).getDescripcion(), Toast.LENGTH_SHORT).show();
                }else {
                    // Saving with this selection writes the article's base unit as the line's
                    // unit.
                    cod_unidad = Cod_UnidadBase;
                    UnidadSelect = UnidadInicial;
                    num_unidad = 1;
                    calcularprecio();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /*
    * Método para calcular el precio dependiendo de la cantidad de unidades
    * precio_base: Precio del producto prestablecido para el producto.
    * */
    private void calcularprecio(){
        try {
            Double valorDescuento;
            Double preciofullproducto;
            Double precioproducto;
            //Calcular el precio con el descuento obtenido desde las preferencias
            valorDescuento = (precio_base * Descuento) / 100;
            // precio_base 100 with Descuento 10 gives a discount of 10 and a price of 90.
            precioproducto = precio_base - valorDescuento;

            // PrecioP and PrecioFullP keep the whole-unit values; procesarCantProducto swaps in
            // the per-unit ones when num_unidad is above 1.
            PrecioP = precioproducto;
            PrecioFullP = precio_base;
            //Calculamos el precio de venta
            precio_unidad = precioproducto/num_unidad;
            // With a unit of 12, a price of 90 shows as 7.5 per unit and the full price of 100
            // becomes about 8.33.
            campoPrecio.setText(Formatos.FormatoMonedaVE(precio_unidad)+simbMoneda);

            // Calcular el precio full del producto según las unidades
            preciofull_unidad = PrecioFullP/num_unidad;

            // The tax price is built from the undiscounted base, so the discount does not show in
            // this field; 116 over a unit of 12 shows about 9.67.
            double precioproductoiva = PrecioPconIVA/num_unidad;
            campoPrecioConIva.setText(Formatos.FormatoMonedaVE(precioproductoiva)+simbMoneda);
        }catch (ArithmeticException e){
            Log.e(TAG,"Error al calcular por Unidades de Venta");
            GuardaError.SaveErrores(this, "Error al calcular por Unidades de Venta. "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG,"Error al calcular por Unidades de Venta");
            GuardaError.SaveErrores(this, "Error al calcular por Unidades de Venta. "+e.toString(),e);
        }
    }

    /**
     * Loads the article's sale units from articulos_unidad, then builds the spinner texts from
     * them.
     */
    private void cargarUnidades(String codUnidad){
        SQLiteDatabase db = conn.getReadableDatabase();
        String WHERE = "";
        // With a unit code, the expression "idRemota <> ?" gives 0 for that unit and 1 for the
        // others, so in ascending order that unit comes first and the rest follow by idRemota.
        if(!codUnidad.equals("")){
            // La unidad indicada se ordena al final
            WHERE = "unidad_venta.idRemota <> ?  , ";
        }

        // The list is created anew on each call, so the units never accumulate.
        Cursor cursor = null;
        try{
            unidadventalist = new ArrayList<UnidadVenta>();
            // Relies on cargarproductS having put the article code into campoCod.
            String codArticulo = campoCod.getText().toString();
            // Two arguments are bound only when the ORDER BY placeholder is present, so the
            // argument count matches the placeholders.
            String[] args = WHERE.isEmpty() ? new String[]{codArticulo} : new String[]{codArticulo, codUnidad};
            cursor = db.rawQuery("SELECT "+
                    "unidad_venta.idRemota,"+
                    "unidad_venta.des_unidad_venta,"+
                    "articulos_unidad.num_unidad"+
                    " FROM articulos_unidad"+
                    " INNER JOIN unidad_venta ON articulos_unidad.cod_unidad_venta" +
                    " = unidad_venta.idRemota"+
                    " WHERE articulos_unidad.cod_articulo"+
                    " = ?"+
                    " ORDER BY "+
                    WHERE+
                    "unidad_venta.idRemota", args);
            while (cursor.moveToNext()) {
                UnidadVenta uv = new UnidadVenta();

                uv.setCodUnidadVenta(cursor.getString(0));
                uv.setDescripcion(cursor.getString(1));
                uv.setNumUnidad(cursor.getInt(2));

                unidadventalist.add(uv);
            }
        }catch(SQLiteException e){
            e.printStackTrace();
        }catch(SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar lista de Unidades ("+TAG+"). "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar lista de Unidades ("+TAG+"). "+e.toString(),e);
        }finally {
            // Builds listaUnidadV even after a failed query, so cargarSpinner still receives a
            // list holding at least the base unit.
            obtenerListaUnidadVenta();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void cargarUnidadPreestablecida(){
        Cursor cursor = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        try{
            // Looks up the description of Cod_UnidadBase; with no match UnidadInicial stays "".
            cursor = db.rawQuery("SELECT unidad_venta.des_unidad_venta" +
                    " FROM unidad_venta"+
                    " WHERE unidad_venta.idRemota = ?", new String[]{String.valueOf(Cod_UnidadBase)});
            while (cursor.moveToNext()){
                UnidadInicial = cursor.getString(0);
            }
        }catch(SQLiteException e){
            e.printStackTrace();
        }catch(SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Unidad Preestablecida ("+TAG+"). "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Unidad Preestablecida ("+TAG+"). "+e.toString(),e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void obtenerListaUnidadVenta(){
        listaUnidadV = new ArrayList<String>();

        // The base unit goes first so that spinner position 0 means "no extra unit".
        listaUnidadV.add(UnidadInicial);

        // Each description gets a trailing space, which keeps it from matching UnidadInicial in
        // determinarPosicionSelectUnidadInicial.
        for (int i = 0; i < unidadventalist.size(); i++){
            listaUnidadV.add(unidadventalist.get(i).getDescripcion()+" ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs the limit check here and again in afterTextChanged, so the warning can appear twice
        // for a single edit.
        compruebaLimiteEditext();
    }

    @Override
    public void afterTextChanged(Editable s) {
        compruebaLimiteEditext();
    }


    private void compruebaLimiteEditext(){

        // Warns once the text length reaches the limit; with the default of 8 the warning starts
        // at the eighth character and the filter blocks a ninth.
        if(campoCantidad.length() >= cantDigitosProduct){
            Toast.makeText(this, "Ya ha alcanzado el límite de cantidades a solicitar.", Toast.LENGTH_SHORT).show();
        }
    }

    // ABRIR ACTIVITY DE IMAGEN DE PRODUCTO
    private void abrirActivityImg(){
        //obtengo el codigo del producto
        String codprod = campoCod.getText().toString();
        String descprod = NombreP;
        // ESTABLECE LA OBSERVACION DEL ARTICULO A TRAVES DE PREFERENCIAS
        ObtenerDatos.saveValueObservacionArticuloPreference(this,campoObservacion.getText().toString());
        // Saves the typed observation to preferences before leaving so that cargarproductS can
        // restore it.
        try {
            // The first Intent is discarded; the one targeting ImgViewProductActivity replaces it.
            Intent intent = new Intent();
            intent = new Intent(getApplicationContext(), ImgViewProductActivity.class);
            Bundle objetoenviado = new Bundle();
            objetoenviado.putString("cod_producto",codprod);
            objetoenviado.putString("desc_producto",descprod);
            // The product object and this screen's TAG go along with the code and description.
            objetoenviado.putSerializable("product",prod2);
            objetoenviado.putString("pantalla", TAG );
            intent.putExtras(objetoenviado);
            // The result comes back to onActivityResult under LAUNCH_SECOND_ACTIVITY.
            startActivityForResult(intent,LAUNCH_SECOND_ACTIVITY);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(getApplicationContext(), "Error al intentar abrir la pantalla de Imagenes de Producto (" + codprod + ") ("+TAG+"). "+e.toString(),e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through cerrarPantalla, which opens ProductActivity instead of simply
        // returning.
        cerrarPantalla();
    }

    /**
     * Computes the line totals for the typed quantity and updates the product_select row, then
     * closes the screen in every case.
     */
    private void procesarCantProducto(int value){

        // Both callers pass 0, so NumCantI stays 0 unless the integer parse below runs.
        int NumCantI = value;
        double NumCantD;

        try{
            String cantidad_a = campoCantidad.getText().toString();
            // Only a decimal quantity with a point takes the double path; "3" is parsed as an
            // integer even when decimals are allowed.
            if(DecimalesCant && cantidad_a.contains(".")){
                NumCantD = Double.parseDouble(campoCantidad.getText().toString());
                CantProduct = NumCantD;
            }else{
                NumCantI = Integer.parseInt(campoCantidad.getText().toString());
            }
            CodigoP = campoCod.getText().toString();
            observaciones = campoObservacion.getText().toString();
            // For units above 1 the saved prices are per base unit: a unit of 12 at 90 saves 7.5,
            // and a quantity of 4 then gives a subtotal of 30.
            if(num_unidad > 1) {
                PrecioFullP = preciofull_unidad;
                PrecioP = precio_unidad;
            }
            // VERIFICAR SI ES CANTIDAD ENTERA O FRACCIONADA
            if(DecimalesCant && NumCantI == 0){
                // NumCantI stays 0 only on the decimal path, so this branch uses the parsed
                // CantProduct: 2.5 at 7.5 gives 18.75.
                SubTotal = PrecioP * CantProduct;
                TotalFull = PrecioFullP * CantProduct;
            } else if(NumCantI > 0){
                SubTotal = PrecioP * NumCantI;
                TotalFull = PrecioFullP * NumCantI;
            }else{
                SubTotal = PrecioP * NumCantI;
                TotalFull = PrecioFullP * NumCantI;
            }
        }catch (ArithmeticException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular el monto de la cantidad del producto ingresado ("+TAG+"). "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular el monto de la cantidad del producto ingresado ("+TAG+"). "+e.toString(),e);
        }

        // Runs even when the calculation above failed, writing whatever the price and total fields
        // hold.
        try {
            ContentValues values = new ContentValues();

            values.put("precio_p", PrecioP);
            values.put("preciofull_p", PrecioFullP);
            // VERIFICAR SI ES CANTIDAD ENTERA O FRACCIONADA
            if(DecimalesCant && NumCantI== 0){
                values.put("cantidad", CantProduct);
            } else if(NumCantI > 0){
                values.put("cantidad", NumCantI);
            }else{
                values.put("cantidad", NumCantI);
            }
            values.put("subtotal_product_s", SubTotal);
            values.put("totalfull_product_s", TotalFull);
            values.put("cod_unidad_venta", cod_unidad);
            values.put("observacion", observaciones);

            String[] args = new String[]{CodProductS};

            // The row is matched by cod_articulo, so every product_select row for this article
            // gets the new values.
            int count = resolver.update(ContractoFM.CONTENT_URI_PRODUCT_S, values,
                    "cod_articulo = ?",
                    args);

            // The confirmation toast appears whenever the update returns, including when no row
            // matched.
            if (count >= 0) {
                Toast.makeText(this, "Producto Actualizado ", Toast.LENGTH_SHORT).show();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (SQLException e) {
            Toast.makeText(this, "Error al agregar producto ", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al agregar producto (" + TAG + "). " + e.toString(),e);
        }catch (Exception e) {
            Toast.makeText(this, "Error al agregar producto ", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al agregar producto (" + TAG + "). " + e.toString(),e);
        }finally {
            // Observers of the product_select URI are notified and the screen closes whether or
            // not the update succeeded.
            resolver.notifyChange(ContractoFM.CONTENT_URI_PRODUCT_S, null);
            cerrarPantalla();
        }
    }

    // MENSAJE 1 VALIDACION CANTIDAD MAYOR DE STOCK
    private void showMsgWarningCantExcedeStock(int value) {
        // Only the warning button saves; dismissing the cancelable dialog leaves the row unchanged
        // and the screen open.
        AwesomeWarningDialog awesomeWarningDialog = new AwesomeWarningDialog(this);
        ((AwesomeWarningDialog) awesomeWarningDialog.setTitle(R.string.txt_lbl_title_cant_exc_stock)
                .setMessage(R.string.txt_lbl_text_cant_exc_stock)
                .setColoredCircle(R.color.dialogWarningBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_warning, R.color.white)
                .setCancelable(true))
                .setButtonBackgroundColor(R.color.dialogWarningBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_si_cant_exc_stock))
                .setWarningButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        awesomeWarningDialog.hide();
                        // The dialog is hidden before saving because procesarCantProducto closes
                        // the screen.
                        procesarCantProducto( value);
                    }
                })
                .show();
    }

    // VALIDAR SI CARGAR LA UNIDAD REAL DE PRODUCTO O EN EL SELECTOR
    private void validaUnidadProductoReal(){
        // INVISIBLE keeps the selector's space in the layout, unlike GONE; the product's own unit
        // code is shown instead.
        if(cfgMostrarUnidadReal){
            linearLayoutUnidades.setVisibility(View.INVISIBLE);
            campoUnidadProducto.setText(cod_unidad_producto);
            linearLayoutUnidadProducto.setVisibility(View.VISIBLE);

        }
    }
    private void validaUnidadVentaUnica(){
        // Shows the description of the line's stored unit in place of the selector.
        if(cfgUnidadVentaUnica){
            linearLayoutUnidades.setVisibility(View.INVISIBLE);
            String des_uv = cargarDescUnidadVenta(cod_unidadventa);
            campoUnidadProducto.setText(des_uv);
            linearLayoutUnidadProducto.setVisibility(View.VISIBLE);

        }
    }

    // VALIDAR EL SIMBOLO DE LA MONEDA      PESOS VS DOLARES
    private void comprobarSimbMoneda(){
        // The leading space separates the symbol from the formatted amount it is appended to.
        if(cfgManejoPDolares){
            simbMoneda = " $";
        }else{
            simbMoneda = " Bs";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VALIDO LA RESPUESTA DE LA PANTALLA DE IMAGENES DEL PRODUCTO
        switch (requestCode) {
            // LAUNCH_SECOND_ACTIVITY is the request used by abrirActivityImg. Only a cancelled
            // result is reported.
            case LAUNCH_SECOND_ACTIVITY:
                // VALIDO EL RESULTADO DE ACTIVITY
                switch (resultCode) {
                    // Only a cancelled result is acted on; any other result code is ignored.
                    case RESULT_CANCELED:
                        Toast.makeText(this, "Error al intentar obtener datos de Pantalla Consulta Clientes. ", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
        }
    }

    private void determinarPosicionSelectUnidadInicial(){
        try{
            // The catch only handles exceptions; indexOf itself returns -1 on no match, which
            // would make the position 0.
            positionCodUnidInicial = listaUnidadV.indexOf(UnidadInicial) + 1;
        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar determinar la posicion de la unidad de venta inicial del producto. "+e.getMessage(),e);
        }
    }


    private String cargarDescUnidadVenta(String cod_uv) {
        // Returns "" when no unit row matches, and the last row when several do.
        String descuv = "";
        Cursor cursor = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        try{
            cursor = db.rawQuery("SELECT unidad_venta.des_unidad_venta" +
                    " FROM unidad_venta"+
                    " WHERE unidad_venta.idRemota = ?", new String[]{String.valueOf(cod_uv)});
            while (cursor.moveToNext()){
                descuv = cursor.getString(0);
            }
        }catch(SQLiteException e){
            e.printStackTrace();
        }catch(SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Unidad Preestablecida ("+TAG+"). "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Unidad Preestablecida ("+TAG+"). "+e.toString(),e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return descuv;
    }

    // ---------------- VALIDACION DE SOLICITUD DE PROUDCTO CON PRECIO NO VALIDO ++++++++++ CONFIG_PEDIDO_PERMITIR_SOLICITUD_PROD_SIN_PRECIO
    private void validarPrecioProductoValido(){
        //Si es TRUE puede enviar el producto con precio = 0
        if(cfg_permitir_solicitar_producto_precio0){
            // With parameter 54 on, the price check is skipped entirely.
            agregarproducto();
            // Codigo si es FALSE
        }else{
            // PrecioP is the discounted whole-unit price set by calcularprecio;
            // ObtenerDatos.validarPrecioProducto decides whether it can be ordered.
            double precio = PrecioP;
            if(ObtenerDatos.validarPrecioProducto( this,precio)){
                agregarproducto();
            }else{
                Toasty.error( this,"El precio del producto es invalido para ser solicitado").show();
            }
        }
    }

    // CALCULO DE IMPUESTOS APLICADO AL PRECIO DEL PRODUCTO
    public double cargarIVAProducto(String producto) {
        // Returns 0 when the article has no row, so no tax is added.
        double iva = 0;
        Cursor cursor = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        try{
            // alicuota is read as a percentage and later applied in obtenerPrecioProductoConIVA.
            cursor = db.rawQuery("SELECT alicuota FROM articulo WHERE idRemota = ? ", new String[]{String.valueOf(producto)});
            while (cursor.moveToNext()){
                iva = cursor.getDouble(0);
            }
        }catch(SQLiteException e){
            e.printStackTrace();
        }catch(SQLException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar iva del producto ("+TAG+"). "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar iva del producto ("+TAG+"). "+e.toString(),e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return iva;
    }

    /**
     * Adds the article's tax percentage to the given price and returns 0 if the lookup throws.
     */
    private double obtenerPrecioProductoConIVA(String producto,double precioProducto){
        try {
            double iva = cargarIVAProducto(producto);
            //VALIDACION APLICACION DEL IVA AL PRECIO
            if(iva > 0){
                // A price of 100 with an alicuota of 16 becomes 100 + 16 = 116; a rate of 0 or
                // below leaves the price as it is.
                precioProducto = precioProducto + ((iva * precioProducto)/100);
            }
            return precioProducto;
        }catch (NullPointerException e){
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar obtenerPrecioProductoConIva ("+TAG+"). "+e.toString(),e);
        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar obtenerPrecioProductoConIva ("+TAG+"). "+e.toString(),e);
        }
        return 0;
    }

    /**
     * Returns false only when parameter 56 is on and a positive quantity falls below stock_p; with
     * stock_p 6, a quantity of 4 fails and 6 passes.
     */
    private boolean validacionCantidadMinima(double cantidadSolicitada){

        if(cfgCantidadMinimaVenta){
            //bloquear cantidad ingresada solo si esta es menor que la mínima
            if(cantidadSolicitada > 0){
                double cantidadMinimaVenta = stock_p;
                if(cantidadSolicitada < cantidadMinimaVenta){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns false only when parameter 57 is on and ObtenerDatos.esMultiplo rejects a positive
     * quantity against stock_p.
     */
    private boolean validacionCantidadMultiplo(double cantidadSolicitada) {
        //bloquear cantidad ingresada solo cuando no es múltiplo de la cantidad mínima asignada
        if(cfgCantidadMultiplo){
            if(cantidadSolicitada > 0){
                double cantidadMinimaVenta = stock_p;
                if(!ObtenerDatos.esMultiplo(this, cantidadSolicitada, cantidadMinimaVenta)){
                    return false;
                }
            }
        }
        return true;
    }

    private void cargarDatosReferencialesCantidad(){
        // The reference line is shown only when at least one of the minimum or multiple rules is
        // on.
        if(cfgCantidadMinimaVenta || cfgCantidadMultiplo){
            txt_cant_minima.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            // Solo la etiqueta se muestra en negrita
            if(cfgCantidadMinimaVenta && cfgCantidadMultiplo){
                // The helper gets both flags, so its label depends on which rules are active;
                // stock_p is appended after a space.
                String textoImprimir = ObtenerDatos.imprimeTextCantidadMinMultip(this, cfgCantidadMinimaVenta, cfgCantidadMultiplo);
                // Only the first textoImprimir.length() characters, the label, are made bold, not
                // the quantity.
                spannableStringBuilder.append(Formatos.mytextBold(textoImprimir  +" "+ Formatos.FormatoSimpleMonedaVE(stock_p),0,textoImprimir.length()));
            }else{
                if(cfgCantidadMinimaVenta){
                    String textoImprimir = ObtenerDatos.imprimeTextCantidadMinMultip(this, cfgCantidadMinimaVenta, cfgCantidadMultiplo);
                    spannableStringBuilder.append(Formatos.mytextBold(textoImprimir  +" "+ Formatos.FormatoSimpleMonedaVE(stock_p),0,textoImprimir.length()));
                }else{
                    if(cfgCantidadMultiplo){
                        String textoImprimir = ObtenerDatos.imprimeTextCantidadMinMultip(this, cfgCantidadMinimaVenta, cfgCantidadMultiplo);
                        spannableStringBuilder.append(Formatos.mytextBold(textoImprimir  +" "+ Formatos.FormatoSimpleMonedaVE(stock_p),0,textoImprimir.length()));
                    }
                }
            }
            // BufferType.SPANNABLE keeps the bold span on the displayed text.
            txt_cant_minima.setText(spannableStringBuilder,TextView.BufferType.SPANNABLE);
        }else{
            txt_cant_minima.setVisibility(View.GONE);
        }
    }

}

//------------- FIN DE CLASE -------------------
