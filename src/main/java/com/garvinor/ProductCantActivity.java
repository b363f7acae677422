/*
 * Shows one product received from the previous screen, lets the user choose a sale unit, quantity
 * and note, and inserts the resulting order line through the content resolver. onCreate reads
 * settings from the local parametro table, shapes the quantity field, reads the product from the
 * intent extras, and loads its sale units into a spinner. Picking a unit sets num_unidad and the
 * per-unit prices. The Add button runs validaCantidad, then validarPrecioProductoValido,
 * agregarproducto, an optional stock warning dialog, and finally procesarCantProducto, which
 * inserts the row and returns to ProductActivity. Nearly all of these steps communicate through
 * the activity's fields.
 */
package com.garvinor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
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
import com.garvinor.entidades.Producto;
import com.garvinor.entidades.UnidadVenta;
import com.garvinor.provider.ContractoFM;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * Also listens to its own quantity field as a TextWatcher, so each edit runs the digit-limit
 * check.
 */
public class ProductCantActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    /**
     * Request code for the image screen; onActivityResult only reacts to results that carry this
     * code.
     */
    static final private int LAUNCH_SECOND_ACTIVITY = 0;
    private static final String TAG = "ProductCantActivity";
    TextView btn_agregarP;
    TextView btn_cancelarP;
    EditText campoCantidad;
    TextView campoCod;
    TextView campoLinea;
    TextView campoNombre;
    TextView campoPrecio;
    TextView campoPrecioConIva;
    ContentResolver resolver;
    Spinner SpinnerUnidades;
    DatabaseHelper conn;
    ArrayList<Producto> addProducto;
    ArrayList<UnidadVenta> unidadventalist;
    ArrayList<String> listaUnidadV;
    private String CodigoP;
    /**
     * Sale unit code that comes with the product; it is used when spinner position 0 is selected.
     */
    private String CodUnidadInicial = "";
    /**
     * Holds the quantity only when decimals are enabled and the text contains a dot; otherwise the
     * integer path in procesarCantProducto is used.
     */
    private double CantProduct;
    /**
     * Maximum digits for the quantity field. It stays null if parameter 15 is absent, and
     * confCampoCantidades then replaces that with 8.
     */
    private Integer cantDigitosProduct;
    /**
     * Discount stored with every inserted line; it keeps 1.0 unless cargardescuento replaces it.
     */
    private double Descuento = 1.0;
    /**
     * Product stock in its base unit. agregarproducto multiplies it by num_unidad before comparing
     * it with the requested quantity.
     */
    private double stock_a = 1.0;
    private double stock_consultar = 0;
    /**
     * Read from the product and used as both the minimum quantity and the required multiple when
     * those settings are on.
     */
    private double stock_p = 0;
    private Double PrecioP;
    private Double PrecioPconIVA;
    private Double PrecioFullP;
    private Double SubTotal;
    private Double TotalFull;
    private String NombreP;
    private String LineaP = "";
    private String SublineaP = "";
    private String UnidadInicial = "";
    private String UnidadSelect = "";
    /**
     * Unit code written to the inserted row; the spinner listener sets it.
     */
    private String cod_unidad = "0";
    /**
     * Number of base units in the selected sale unit. It divides the prices and multiplies the
     * stock, and it is reset to 1 for the initial unit.
     */
    private int num_unidad = 1;
    /**
     * Per-unit prices from calcularprecio; procesarCantProducto uses them only when num_unidad is
     * above 1.
     */
    private Double precio_unidad;
    private Double preciofull_unidad;
    private boolean unidades = false;
    private boolean DecimalesCant = false;
    private boolean imgProductos = false;
    private boolean cfg_permitir_cant_excede_stock = false;
    private boolean cfgMostrarUnidadReal = false;
    private boolean cfgMostrarProductoSinExistencia = false;
    private boolean cfgUnidadVentaUnica = false;
    private boolean cfgManejoPDolares = false;
    private boolean cfg_mostrar_msg_cant_excede_stock = true;
    private boolean cfg_permitir_solicitar_producto_precio0 = false;
    private boolean cfgCantidadMinimaVenta = false;
    private boolean cfgCantidadMultiplo = false;

    private ImageView imgProduct;
    LinearLayout linearLayoutUnidadProducto;
    TextView campoUnidadProducto;
    LinearLayout linearLayoutImgProduct;
    LinearLayout linearLayoutUnidades;

    /**
     * The product as received, kept so it can be forwarded whole to the image screen.
     */
    Producto prod2 = null;
    String observaciones = "";
    EditText campoObservacion;
    String cod_unidad_producto = "";
    String cod_empresa = "";
    String simbMoneda = "";
    // Variables usadas para busqueda
    int scrollPosition = 0;
    int parametro_filtro = 0;
    String textBusqueda = "";
    /**
     * One more than the index of the initial unit in listaUnidadV, so onCreate subtracts 1 before
     * selecting it.
     */
    int positionCodUnidInicial = 0;
    TextView txt_cant_minima;

    /**
     * The setup order matters. Parameters must load before the currency symbol and the quantity
     * field are configured. The product must be read before its units are queried by code. The
     * unit list must exist before the spinner adapter is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_cant);
        //********** SE CARGA CONEXION CON BASE DE DATOS *************//
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        // Resolver used to insert order lines and to notify observers of the product list URI.
        resolver = this.getContentResolver();
        addProducto = new ArrayList<>();
        //********************************************************************//

        SpinnerUnidades = findViewById(R.id.spinner_unidades);
        linearLayoutUnidades = findViewById(R.id.linearLayoutUnidades);
        linearLayoutUnidades.setVisibility(View.GONE);
        linearLayoutUnidadProducto = findViewById(R.id.linearLayoutUnidadProducto);
        linearLayoutUnidadProducto.setVisibility(View.GONE);
        campoUnidadProducto = findViewById(R.id.textView_txt_unidad_producto);
        campoCod = findViewById(R.id.txt_cod_product);
        campoNombre = findViewById(R.id.txt_lbl_nombre_product);
        campoPrecio = findViewById(R.id.txt_precio_product);
        campoPrecioConIva = findViewById(R.id.txt_precioconiva_product);
        campoCantidad = findViewById(R.id.editText_cant_product);
        campoObservacion = findViewById(R.id.editText_observaciones);
        btn_agregarP = findViewById(R.id.btn_agregar);
        btn_cancelarP = findViewById(R.id.btn_cancel);
        btn_agregarP.setOnClickListener(this);
        btn_cancelarP.setOnClickListener(this);
        campoCantidad.addTextChangedListener(this);
        linearLayoutImgProduct = findViewById(R.id.linearLayoutImgProduct);
        linearLayoutImgProduct.setVisibility(View.GONE);

        imgProduct = findViewById(R.id.imgbutton_img_product);
        imgProduct.setOnClickListener(this);
        txt_cant_minima=findViewById(R.id.txt_cant_minima);
        // Loaded first so the discount is ready before any line can be inserted.
        cargardescuento();
        cargarparametros();
        // Needs cfgManejoPDolares, which cargarparametros has just set.
        comprobarSimbMoneda();
        // Needs cantDigitosProduct and DecimalesCant from cargarparametros.
        confCampoCantidades();
        // Returns false when there are no extras or when reading the product throws; the unit
        // setup below is then skipped entirely.
        boolean session = cargarproductS();
        if (session) {
            // Sets UnidadInicial from CodUnidadInicial. cargarUnidades puts that value at index 0
            // of the spinner list.
            cargarUnidadPreestablecida();
            // Queries by the code already shown in campoCod and ends by building listaUnidadV,
            // which cargarSpinner needs next.
            cargarUnidades();
            cargarSpinner();
            // The first entry of listaUnidadV is UnidadInicial itself, so indexOf returns 0 and
            // the stored position is 1.
            determinarPosicionSelectUnidadInicial();
            linearLayoutUnidades.setVisibility(View.VISIBLE);
            // With position 1 this selects item 0, the initial unit. The listener then sets
            // num_unidad to 1 and fills in the prices.
            SpinnerUnidades.setSelection(positionCodUnidInicial - 1);
            // Both visibility checks run after the spinner layout was made visible just above.
            // Each can hide it again.
            validaUnidadVentaUnica();
            validaUnidadProductoReal();
            // Shows or hides the minimum/multiple hint, based on the two quantity settings and
            // stock_p.
            cargarDatosReferencialesCantidad();
        }

        //Limpia el valor de la observacion almacenado en las preferencias
        ObtenerDatos.saveValueObservacionArticuloPreference(this, "");


    }

    /**
     * Reads the stored discount from preferences through ObtenerDatos.
     */
    private void cargardescuento(){
        double descto = ObtenerDatos.obtenerValorDescuentoAlmacenado(this);
        // The condition is true for every number except NaN, so only a NaN leaves the default 1.0
        // in place.
        if(descto>0.0 || descto<=0.0)
            Descuento = descto;
    }

    /**
     * Metodo que carga la configuracion de los parametros
     * establecidos en el sistema
     */
    public void cargarparametros() {
        int id;
        int id2;
        int id3;
        int id4;
        int id5;
        int id6;
        int id7;
        int id8;
        int id9;
        int id10;
        int id11;
        int id12;

        //********* SE OBTIENE CONEXION A LOS PARAMETROS ************
        SQLiteDatabase db = conn.getReadableDatabase();
        // Each idN matches the idRemota of one row in parametro; settings whose row is absent keep
        // their field defaults.
        id = 15; // CANTIDAD DE DIGITOS QUE SE MUESTRA EN EL PRODUCTO
        id2 = 16; // PRODUCTO MANEJA CANTIDADES DECIMALES
        id3 = 20; // MOSTRAR IMAGES PRODUCTO EN DETALLE
        id4 = 26; // PERMITIR VENDER PRODUCTOS CUYA CANTIDAD SEA MAYOR A STOCK ACTUAL
        id5 = 30; // PRODUCTO MANEJA UNIDAD REAL
        id6 = 29; // MOSTRAR PRODUCTOS SIN EXISTENCIA EN CATALOGO
        id7 = 25; // PERMITIR UNA UNIDAD DE VENTA
        id8 = 36; // MOSTRAR MONTOS EN DOLARES
        id9 = 49; // Mostrar pop up solicitud de autorizacion para producto sin existencia
        id10 = 54; // PERMITIR VENDER PRODUCTOS CUYO PRECIO SEA 0 (CERO)
        id11 = 56; //Forzar cantidad minima de solicitud de producto
        id12 = 57; //Forzar cantidad solicitada sea multiplo de producto
        //**********************************//
        String select = "SELECT des_parametro,activosino,valor,idRemota FROM parametro"
                + " WHERE idRemota"
                + " = '" + id + "'  OR idRemota"
                + " = '" + id2 + "'  OR idRemota"
                + " = '" + id3 + "'  OR idRemota"
                + " = '" + id4 + "'  OR idRemota"
                + " = '" + id5 + "'  OR idRemota"
                + " = '" + id6 + "'  OR idRemota"
                + " = '" + id7 + "'  OR idRemota"
                + " = '" + id8 + "'  OR idRemota"
                + " = '" + id9 + "'  OR idRemota"
                + " = '" + id10 + "'  OR idRemota"
                + " = '" + id11 + "'  OR idRemota"
                + " = '" + id12 + "' ";

        // Result columns are 0 des_parametro, 1 activosino, 2 valor, 3 idRemota; the checks below
        // read them by these indexes.
        Cursor cursor = null;
        try {
            //******** EJECUTA CONSULTA *****************************
            cursor = db.rawQuery(select, null);
            // Rows can come back in any order; each row is compared against every id, and only the
            // matching assignment runs.
            while (cursor.moveToNext()) {
                // Parameter 15 is the only one that uses the numeric valor column; a value of 0 or
                // below is stored as 0, and confCampoCantidades later turns that into 8.
                if (cursor.getInt(3) == id) {
                    if (cursor.getInt(2) > 0) {
                        cantDigitosProduct = cursor.getInt(2);
                    } else {
                        cantDigitosProduct = 0;
                    }
                }


                // The remaining parameters are flags: activosino equal to 1 turns them on, and any
                // other value turns them off.
                if (cursor.getInt(3) == id2) {
                    if (cursor.getInt(1) == 1) {
                        DecimalesCant = true;
                    } else {
                        DecimalesCant = false;
                    }

                }

                // The image setting also toggles the image layout right away, overriding the GONE
                // set earlier in onCreate.
                if (cursor.getInt(3) == id3) {
                    if (cursor.getInt(1) == 1) {
                        imgProductos = true;
                        linearLayoutImgProduct.setVisibility(View.VISIBLE);
                    } else {
                        imgProductos = false;
                        linearLayoutImgProduct.setVisibility(View.GONE);
                    }
                }

                if (cursor.getInt(3) == id4) {
                    if (cursor.getInt(1) == 1) {
                        cfg_permitir_cant_excede_stock = true;
                    } else {
                        cfg_permitir_cant_excede_stock = false;
                    }
                }

                if (cursor.getInt(3) == id5) {
                    if (cursor.getInt(1) == 1) {
                        cfgMostrarUnidadReal = true;
                    } else {
                        cfgMostrarUnidadReal = false;
                    }
                }

                if (cursor.getInt(3) == id6) {
                    if (cursor.getInt(1) == 1) {
                        cfgMostrarProductoSinExistencia = true;
                    } else {
                        cfgMostrarProductoSinExistencia = false;
                    }
                }

                if (cursor.getInt(3) == id7) {
                    if (cursor.getInt(1) == 1) {
                        cfgUnidadVentaUnica = true;
                    } else {
                        cfgUnidadVentaUnica = false;
                    }
                }

                if (cursor.getInt(3) == id8) {
                    if (cursor.getInt(1) == 1) {
                        cfgManejoPDolares = true;
                    } else {
                        cfgManejoPDolares = false;
                    }
                }

                if (cursor.getInt(3) == id9) {
                    if (cursor.getInt(1) == 1) {
                        cfg_mostrar_msg_cant_excede_stock = true;
                    } else {
                        cfg_mostrar_msg_cant_excede_stock = false;
                    }
                }

                if (cursor.getInt(3) == id10) {
                    if (cursor.getInt(1) == 1) {
                        cfg_permitir_solicitar_producto_precio0 = true;
                    } else {
                        cfg_permitir_solicitar_producto_precio0 = false;
                    }
                }

                if (cursor.getInt(3) == id11) {
                    if (cursor.getInt(1) == 1) {
                        cfgCantidadMinimaVenta = true;
                    } else {
                        cfgCantidadMinimaVenta = false;
                    }
                }

                if (cursor.getInt(3) == id12) {
                    if (cursor.getInt(1) == 1) {
                        cfgCantidadMultiplo = true;
                    } else {
                        cfgCantidadMultiplo = false;
                    }
                }


            }

        } catch (SQLiteException sqlExc) {
            // SQLiteException is caught here first, so it is only printed and never logged through
            // GuardaError.
            sqlExc.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Parametros desde HD. " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Parametros desde HD. " + e.toString(), e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Configura el campo de editext con la cantidad maxima de digitopara configurar la cantidad (Esto lo determina
     * el parametro ID 15)
     * configura el filtro si recibe decimales o no en la cantidad del producto a solicitar
     */
    private void confCampoCantidades() {

        try {
            // Example: valor 5 limits input to 5 characters, while a missing or zero setting gives
            // 8. The value is written back so compruebaLimiteEditext always has a non-null limit.
            if (cantDigitosProduct != null && cantDigitosProduct > 0) {

                setEditTextMaxLength(campoCantidad, (cantDigitosProduct));
            } else {
                cantDigitosProduct = 8;
                setEditTextMaxLength(campoCantidad, (cantDigitosProduct));
            }
            // The decimal flag only changes the keyboard type; procesarCantProducto still decides
            // how to parse by looking for a dot.
            if (DecimalesCant) {
                campoCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                campoCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "Error al intentar configurar CampoCantidades. (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar configurar CampoCantidades. (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar configurar CampoCantidades. (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar configurar CampoCantidades. (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Asigna al editext la cantida maxima de digitos a introducir (Esto lo determina
     * el parametro ID 15)
     *
     * @param editText
     * @param maxLength
     */
    public void setEditTextMaxLength(EditText editText, int maxLength) {
        // Replaces every filter already on the field with this single length filter.
        editText.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

    }


    //************* CONSULTA Y CARGA LOS PRODUCTOS *****************//

    /**
     * Metodo que carga los datos recibidos desde la pantalla inicial
     * y los asigna a los campos referenciales del producto para
     * luego poder agregarlos en el pedido
     *
     * @return
     */
    private boolean cargarproductS() {
        // Any exception while reading extras, including a missing product, is logged and turns
        // into a false return. This leaves the unit setup in onCreate skipped.
        try {
            Producto datoP;
            Bundle extras = getIntent().getExtras();
            // Without extras nothing is loaded and the screen stays empty.
            if (extras != null) {

                //********Obtiene datos enviados desde la pantalla anterior**************//
                scrollPosition = extras.getInt("positionRecycler", 0);
                // The search text and filter are only kept so onBackPressed can send them back to
                // the search screen.
                textBusqueda = extras.getString("textBusqueda", "");
                parametro_filtro = extras.getInt("parametro_filtro", 0);

                //********************
                datoP = (Producto) extras.getSerializable("product");
                // A missing "product" extra makes datoP null, and the next line then throws a
                // NullPointerException that is caught below.
                prod2 = datoP;
                campoCod.setText(datoP.getIdProducto().toString());
                NombreP = datoP.getNombreProducto().toString();

                //********* Almacena Datos de Producto ********************//
                int color = getResources().getColor(R.color.black);
                //********* carga los campos con los datos evaluados *******************//
                String lbl_nombre_Product;
                String nombre_Product_S;
                lbl_nombre_Product = getResources().getText(R.string.txt_lbl_nombre_product).toString();
                nombre_Product_S = NombreP;
                campoNombre.setText(Formatos.mytextEtiquetayTexto(this, lbl_nombre_Product, nombre_Product_S, color));

                // Prices are for the product's own unit; calcularprecio later divides them by
                // num_unidad.
                PrecioP = datoP.getPrecioProducto();
                PrecioFullP = datoP.getPrecioFullProducto();
                // Used by cargarUnidadPreestablecida and by the spinner's position 0.
                CodUnidadInicial = datoP.getCod_unidad_venta();
                stock_a = datoP.getStock_a();
                cod_unidad_producto = datoP.getCodUnidadProducto();// Permite obtener la unidad real del producto a vender
                // The image screen is entered via abrirActivityImg, which saves the note here
                // first. When this screen opens again, the note is restored once, because onCreate
                // then clears the preference.
                String auxOservacion = ObtenerDatos.getValueObservacionArticuloPreference(this);//Obtiene de las preferencias el valor de la observacion si tiene algun dato
                if (!auxOservacion.equals("") || auxOservacion.length() > 0)
                    campoObservacion.setText(auxOservacion);  // Recupera la observacion
                cod_empresa = datoP.getCodEmpresa();// Coloca codigo empresa
                PrecioPconIVA = datoP.getPrecioProductoIVA();

                // stock_p is both the minimum and the multiple used by the quantity checks.
                stock_p = datoP.getStock_p();

                return true;
            } else {
                return false;
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e);
            return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e);
            return false;
        }
    }

    /**
     * Recibe acciones de los Botones
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches on view id. Add starts the validation chain, Cancel returns to the product
        // list, and the image opens the gallery.
        int id = v.getId();
        if (id == R.id.btn_agregar) {
            validaCantidad();
        } else if (id == R.id.btn_cancel) {
            cancelproducto();
        } else if (id == R.id.imgbutton_img_product) {
            abrirActivityImg();
        }
    }

    /**
     * Comprueba que la cantidad a solicitar sea valida (mayor a cero y conforme a la cantidad minima
     * y al multiplo configurados) antes de validar el precio del producto.
     */
    public void validaCantidad() {
        // Number-format errors, such as a lone dot, land in the generic catch; they are only
        // logged, and no toast is shown.
        try {
            double valor;
            String txtCantSolic = null;

            // An empty field means a quantity of 1, and the field is updated so later steps read
            // the same value.
            if (campoCantidad.getText().toString().isEmpty())
                campoCantidad.setText(String.valueOf(1));

            txtCantSolic = campoCantidad.getText().toString();
            valor = Double.valueOf(txtCantSolic);


            // Both checks pass for values of 0 or below, so those values reach the valor <= 0
            // message instead.
            boolean dev_cantSolicCantMin= validacionCantidadMinima(valor);
            boolean dev_cantSolicCantMult=validacionCantidadMultiplo(valor);

            // Example: with the minimum setting on and stock_p 6, entering 4 fails the minimum and
            // shows that message. Entering 6 goes on to the price check.
            if(dev_cantSolicCantMin && dev_cantSolicCantMult) {

                if (valor <= 0) {
                    Toasty.error(this,"Introduzca una cantidad válida").show();

                } else {

                    validarPrecioProductoValido();

                }
            }else{
                // The minimum message takes precedence when both checks fail.
                if (!dev_cantSolicCantMin)
                {
                    Toasty.error(this,getResources().getText(R.string.txt_lbl_no_valido_cant_solicitada_minima)).show();

                }else if(!dev_cantSolicCantMult){

                    Toasty.error(this,getResources().getText(R.string.txt_lbl_no_valido_cant_solicitada_multiplo)).show();
                }else{
                    Toasty.error(this, getResources().getText(R.string.txt_lbl_no_valido_cant_solicitada)).show();
                }

            }


        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar validar cantidad introducida (" + TAG + "). " + e.toString(), e);
        }catch (ArithmeticException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar validar cantidad introducida (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar validar cantidad introducida (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Metodo que agrega el produto seleccionado a la lista de productos
     * disponibles para el pedido
     */
    public void agregarproducto() {

        // Stock expressed in the chosen unit; for example, num_unidad 12 with stock_a 3 gives 36.
        stock_consultar = num_unidad * stock_a;
        double cantProduct2 = 0;


        // An empty field is treated as 1, the same rule validaCantidad applies.
        if (campoCantidad.getText().toString().isEmpty()) {
            campoCantidad.setText("1");
            cantProduct2 = 1;
        } else {
            cantProduct2 = Double.valueOf(campoCantidad.getText().toString());
        }


        // The field was already filled above, so in practice this falls through to the stock
        // comparison.
        if (campoCantidad.getText().toString().isEmpty())
            campoCantidad.setText("1");
        else if (cantProduct2 > stock_consultar) {
            // Example: with 36 available, a request of 40 is handled here. It is shown a warning
            // dialog, added directly, or rejected, according to the two settings.
            if (cfg_permitir_cant_excede_stock) { //IF QUE PERMITE INTRODUCIR CANTIDADES MAYORES AL STOCK
                if (cfg_mostrar_msg_cant_excede_stock) {
                    showMsgWarningCantExcedeStock(0);
                } else {
                    procesarCantProducto(0);
                }
            } else {
                // Rejected requests leave the screen open so the user can edit the quantity.
                Toast.makeText(this, "Introduzca una cifra válida. Excede la cantidad asignada.", Toast.LENGTH_SHORT).show();

            }
        } else // La cantidad no excede el stock
        {
            // The argument 0 tells procesarCantProducto that no integer quantity has been parsed
            // yet.
            procesarCantProducto(0);
        }
    }

    /**
     * Cancela la seleccion actual y regresa a la pantalla de productos
     */
    public void cancelproducto() {

        // Starts the product list and finishes this activity, so back navigation does not return
        // here; it also runs after every insert attempt.
        Intent i = new Intent(this, ProductActivity.class);
        startActivity(i);
        finish();

    }

    /**
     * Configura y carga las unidades de venta en el Spinner unidades de Venta
     */
    private void cargarSpinner() {
        // listaUnidadV has the initial unit at index 0, so spinner position n above 0 maps to
        // unidadventalist index n - 1.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, listaUnidadV);
        SpinnerUnidades.setAdapter(adapter);
        // The listener also fires for the first selection set in onCreate, which fills in the
        // price fields at start-up.
        SpinnerUnidades.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A unit with a count below 1 still replaces cod_unidad and num_unidad, but the
                // shown prices keep the previous unit's values.
                if (position != 0) {
                    cod_unidad = unidadventalist.get(position - 1).getCodUnidadVenta();
                    UnidadSelect = unidadventalist.get(position - 1).getDescripcion();
                    num_unidad = unidadventalist.get(position - 1).getNumUnidad();
                    // Every selection with a positive unit count recalculates here. Position 0
                    // recalculates below with num_unidad reset to 1.
                    if (num_unidad >= 1) {
                        calcularprecio();
                    }
                    Toast.makeText(getApplicationContext(), "Seleccionado: " + unidadventalist.get(position - 1).getDescripcion(), Toast.LENGTH_SHORT).show();
                }
                // Position 0 restores the product's own unit, with a count of 1, so prices are
                // shown undivided.
                if (position == 0) {
                    // The code comes from the product, while the description comes from
                    // cargarUnidadPreestablecida.
                    cod_unidad = CodUnidadInicial;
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

    /**
     * calcula el precio al efectuar el cambio de unidad de venta en el spinner
     */
    private void calcularprecio() {
        // Example: PrecioP 120, PrecioFullP 150, PrecioPconIVA 139.2 and num_unidad 12 give 10,
        // 12.5 and 11.6.
        try {
            // The Double divided by an int is floating-point division, so no ArithmeticException
            // is raised here; a null price is caught by the generic catch.
            precio_unidad = PrecioP / num_unidad;
            campoPrecio.setText(Formatos.FormatoMonedaVE(precio_unidad) +simbMoneda);
            // Stored for procesarCantProducto but not displayed.
            preciofull_unidad = PrecioFullP / num_unidad;


            // The price with tax is only displayed and is not stored in a field.
            double precioUnitarioConIva = PrecioPconIVA / num_unidad;

            campoPrecioConIva.setText(Formatos.FormatoMonedaVE(precioUnitarioConIva) + simbMoneda);
        } catch (ArithmeticException e) {
            Log.e(TAG, "Error al calcular por Unidades de Venta");
            GuardaError.SaveErrores(this, "Error al calcular por Unidades de Venta. " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, "Error al calcular por Unidades de Venta");
            GuardaError.SaveErrores(this, "Error al calcular por Unidades de Venta. " + e.toString(), e);
        }
    }

    /**
     * Consulta y carga las unidades de venta asociadas al producto
     * previamente seleccionado
     */
    private void cargarUnidades() {

        //********* OBTENER CONEXION CON BASE DE DATOS, ESTABLECE SQL *************//

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        UnidadVenta uv = null;
        // A new list is assigned before the query runs, so it exists even if the query fails.
        try {
            //******** EJECUTA CONSULTA
            unidadventalist = new ArrayList<UnidadVenta>();
            // Joins the product's unit links with the unit names to get each unit's description
            // and its count of base units, ordered by unit code.
            String select = "SELECT unidad_venta.idRemota,"
                    + "unidad_venta.des_unidad_venta,"
                    + "articulos_unidad.num_unidad FROM "
                    + "articulos_unidad INNER JOIN "
                    + "unidad_venta ON articulos_unidad.cod_unidad_venta"
                    + " = unidad_venta.idRemota"
                    + " WHERE articulos_unidad.cod_articulo = ?"
                    + " ORDER BY unidad_venta.idRemota";

            // The product code is bound as an argument instead of being concatenated into the SQL.
            cursor = db.rawQuery(select, new String[]{campoCod.getText().toString()});
            while (cursor.moveToNext()) {
                uv = new UnidadVenta();
                uv.setCodUnidadVenta(cursor.getString(0));
                uv.setDescripcion(cursor.getString(1));
                uv.setNumUnidad(cursor.getInt(2));
                unidadventalist.add(uv);
            }
        } catch (SQLiteException sqlExc) {
            sqlExc.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar lista de Unidades (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar lista de Unidades (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null)
                cursor.close();
            // Runs in finally, so the spinner always gets a list, with just the initial unit when
            // the query failed.
            obtenerListaUnidadVenta();
        }
    }

    /**
     * Consulta y asigna la descripcion de la unidad de venta predeterminada
     * previamente asociada al producto y para mostrarla al inicio en el spinner
     * de unidades
     */
    private void cargarUnidadPreestablecida() {
        //********* OBTENER CONEXION CON BASE DE DATOS, ESTABLECE SQL *************//

        SQLiteDatabase db = conn.getReadableDatabase();
        // Looks up only the description of the product's default unit.
        Cursor cursor = null;
        try {
            //******** EJECUTA CONSULTA
            String select = "SELECT unidad_venta.des_unidad_venta" +
                    " FROM unidad_venta" +
                    " WHERE unidad_venta.idRemota = ?";

            // With no match, UnidadInicial keeps its empty default, and the spinner's first entry
            // is blank.
            cursor = db.rawQuery(select, new String[]{String.valueOf(CodUnidadInicial)});
            while (cursor.moveToNext()) {

                // If several rows match, the last one read wins.
                UnidadInicial = cursor.getString(0);
            }


        } catch (SQLiteException sqlExc) {
            sqlExc.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Unidad Preestablecida (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Unidad Preestablecida (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Obtiene un un ArrayList una lista de unidades de venta asociadal al producto evaluado
     */
    private void obtenerListaUnidadVenta() {
        // Built fresh on each call. Index 0 is the product's own unit, followed by the queried
        // units in query order.
        listaUnidadV = new ArrayList<>();
        listaUnidadV.add(UnidadInicial);
        for (int i = 0; i < unidadventalist.size(); i++) {
            // The trailing space keeps these entries different from UnidadInicial, so indexOf in
            // determinarPosicionSelectUnidadInicial can only match index 0.
            listaUnidadV.add(unidadventalist.get(i).getDescripcion() + " ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Both this callback and afterTextChanged run the check, so one edit can raise the limit
        // toast twice.
        compruebaLimiteEditext();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Relies on cantDigitosProduct having been set by confCampoCantidades; a null would fail
        // when unboxed.
        compruebaLimiteEditext();

    }

    /**
     * Comprueba cuantos digitos se han ingresado en el Edittext y muestra un
     * mensaje al usuario si en la cantidad ingresada el limite de respuestas o
     * digitos ha sido alcanzada
     */
    private void compruebaLimiteEditext() {
        // Example: with the default limit of 8, typing an eighth character shows the toast. The
        // LengthFilter blocks any ninth one.
        int limit = cantDigitosProduct;
        // Uses >= so the message appears as soon as the limit is reached, not only after the user
        // tries to exceed it.
        if (campoCantidad.length() >= limit) {
            Toast.makeText(this, "Ya ha alcanzado el límite de cantidades a solicitar.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Metodo para abrir La activity que muestra las imagenes de los productos
     */
    private void abrirActivityImg() {
        // Saved so the note survives the trip to the image screen; cargarproductS restores it.
        ObtenerDatos.saveValueObservacionArticuloPreference(this, campoObservacion.getText().toString());//Guarda en las preferencias el valor de la observacion
        String cod_prod = campoCod.getText().toString();
        String desc_prod = NombreP;
        try {
            Intent i = new Intent(getApplicationContext(), ImgViewProductActivity.class);
            Bundle b = new Bundle();
            b.putString("cod_producto", cod_prod);
            b.putString("desc_producto", desc_prod);
            b.putSerializable("product", prod2);
            b.putString("pantalla", TAG);
            i.putExtras(b);
            // The image screen gets the whole product so it can open this screen again with the
            // same extras.
            startActivityForResult(i, LAUNCH_SECOND_ACTIVITY);

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(getApplicationContext(), "Error al intentar abrir la pantalla de Imagenes de Producto (" + cod_prod + ") (" + TAG + "). " + ex.toString(), ex);

        }
    }



    @Override
    public void onBackPressed() {



        // Tells the search screen whether to hide products without stock: 1 when the setting to
        // show them is off, 0 when it is on.
        int cod_parametro = 0;
        if (cfgMostrarProductoSinExistencia == false) {
            cod_parametro = 1;
        }
        String Pantalla = TAG;
        try {

            // Returns to the product search with its previous text and filter, and finishes this
            // activity rather than popping back.
            Intent i = new Intent(this, ConsultProductActivity.class);
            Bundle b = new Bundle();
            b.putString("textBusqueda", textBusqueda);
            b.putInt("parametro_filtro", parametro_filtro);
            b.putString("Pantalla", Pantalla);
            b.putInt("cod_parametro", cod_parametro);
            i.putExtras(b);
            startActivity(i);
            finish();


        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar abrir pantalla de Consulta de Productos (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Metodo que obtiene la cantidad ingresada (decimal o entera), calcula los montos del producto
     * y lo guarda en la lista de productos del pedido
     * @param valor
     */
    private void procesarCantProducto(int valor) {
        // res holds the integer quantity; it stays equal to the argument (0 from every caller
        // here) when the decimal path is taken.
        int res = valor;
        try {
            // A dot in the text is what selects decimal parsing; "3" parses as an integer even
            // when decimals are enabled.
            String textoCantidad = campoCantidad.getText().toString();
            boolean tieneDecimales = textoCantidad.contains(".");

            // Example: with decimals on, "2.5" sets CantProduct to 2.5 and leaves res at 0.
            if (DecimalesCant && tieneDecimales == true) {
                CantProduct = Double.parseDouble(campoCantidad.getText().toString());
            } else {
                // When decimals are off, text with a dot fails to parse here and is caught below.
                // The insert that follows still runs.
                res = Integer.parseInt(campoCantidad.getText().toString());
            }
            // The code is read from the label filled by cargarproductS, not from the product
            // object.
            CodigoP = campoCod.getText().toString();
            observaciones = campoObservacion.getText().toString();
            //*************AGREGADO POR CALCULO DE UNIDADES *****************//
            if (num_unidad > 1) {
                // Overwrites the unit prices with the per-unit ones, so the stored prices match
                // the chosen unit. For example, with 12 units a PrecioP of 120 becomes 10.
                PrecioFullP = preciofull_unidad;
                PrecioP = precio_unidad;
            }
            //*******************************************//

                if (DecimalesCant && res == 0) {
                    // A zero res with decimals on means the decimal quantity applies; for example,
                    // 2.5 × 10 gives a SubTotal of 25.
                    SubTotal = PrecioP * CantProduct;
                    TotalFull = PrecioFullP * CantProduct;
                } else {
                    // Integer path; for example, 3 × 10 gives a SubTotal of 30. Both branches
                    // compute the same thing.
                    if (res > 0) {
                        SubTotal = PrecioP * res;
                        TotalFull = PrecioFullP * res;
                    } else {
                        SubTotal = PrecioP * res;
                        TotalFull = PrecioFullP * res;
                    }

                }


        } catch(ArithmeticException e)

        {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular el monto de la cantidad del producto ingresado (" + TAG + "). " + e.toString(), e);
        } catch(Exception e)

        {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar calcular el monto de la cantidad del producto ingresado (" + TAG + "). " + e.toString(), e);
        }

        // An empty id after the insert is reported as the product already being in the list.
        String id = "";
        try

        {
            // The column names are those the product provider expects for an order line.
            ContentValues values = new ContentValues();

            //*********** PREPARA VALORES PARA AGREGAR,LUEGO INSERTA EN BASE DE DATOS ******************//
            values.put("nombre_product_s", NombreP);
            values.put("cod_articulo", CodigoP);
            // LineaP and SublineaP keep their empty initial values, because nothing in this class
            // assigns them.
            values.put("linea_product_s", LineaP);
            values.put("sublinea_product_s", SublineaP);
            values.put("precio_p", PrecioP);
            values.put("preciofull_p", PrecioFullP);

                // Stores the same quantity that the totals above were computed from.
                if (DecimalesCant && res == 0) {
                    values.put("cantidad", CantProduct);
                } else {
                    if (res > 0) {
                        values.put("cantidad", res);
                    } else {
                        values.put("cantidad", res);
                    }
                }


            values.put("subtotal_product_s", SubTotal);
            values.put("totalfull_product_s", TotalFull);
            values.put("cod_unidad_venta", cod_unidad);
            values.put("observacion", observaciones);
            values.put("pendiente_insercion", 1);//1 = para insertar en tabla remota; 0 = ya se encuentra en tabla remota
            // The discount read at start-up is stored unchanged; the totals above do not apply it.
            values.put("descuento",Descuento);

            // The provider returns the new row's URI, or null; ContractoFM.obtenerId extracts the
            // id from that URI.
            Uri result = resolver.insert(ContractoFM.CONTENT_URI_PRODUCT_S, values);
            // A null result becomes an empty string, which leads to the "existing product" branch
            // below.
            String resultado = result != null ? result.toString() : "";
            //******* CALCULA EL ID O EL NUMERO DEL REGISTRO DEL PRODUCTO INSERTADO
            if (resultado == null || resultado.equals("")) {
                id = "";
            } else {
                // The result string is turned back into a Uri so the contract helper can read the
                // id from it.
                Uri uri = Uri.parse(resultado);
                id = ContractoFM.obtenerId(uri);
            }


        } catch(
        SQLiteException sqlExc)

        {
            sqlExc.printStackTrace();
        } catch(SQLException e)

        {
            e.printStackTrace();
            Toast.makeText(this, "Error al agregar producto ", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al agregar producto (" + TAG + "). " + e.toString(), e);
        } catch(
        Exception e)

        {
            e.printStackTrace();
            Toast.makeText(this, "Error al agregar producto ", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al agregar producto (" + TAG + "). " + e.toString(), e);

        } finally{
            // Runs even after a failed insert, so observers of the product list refresh either
            // way.
            resolver.notifyChange(ContractoFM.CONTENT_URI_PRODUCT_S, null);
        }
        // Only the toast differs between the two branches; both return to the product list.
        if (id.equals("")) {
            Toast.makeText(this, "Producto existente en lista.", Toast.LENGTH_SHORT).show();
            cancelproducto();
        } else {
            Toast.makeText(this, "Agregando producto", Toast.LENGTH_SHORT).show();
            cancelproducto();
        }

    }

    /**
     * Metodo que muestra un mensaje de warning si la cantidad a solicitar excede la cantidad en almacen
     * @param cantProductInt
     */
    private void showMsgWarningCantExcedeStock(final int cantProductInt) {
        // The dialog only proceeds on its confirm button; dismissing it adds nothing and leaves
        // the screen open.
        final AwesomeWarningDialog warningDialog = new AwesomeWarningDialog(this);
        warningDialog.setTitle(R.string.txt_lbl_title_cant_exc_stock).setMessage(R.string.txt_lbl_text_cant_exc_stock)
                .setColoredCircle(R.color.dialogWarningBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_warning, R.color.white).setCancelable(true)
                .setButtonBackgroundColor(R.color.dialogWarningBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_si_cant_exc_stock))
                .setWarningButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Hides the dialog before processing, since processing ends by starting
                        // another activity and finishing this one.
                        warningDialog.hide();
                        // The value passed in is always 0 from agregarproducto, so the quantity is
                        // parsed again from the field.
                        procesarCantProducto(cantProductInt);
                    }
                }).show();
    }

    /**
     * Metodo para comprobar si se muestra de TextView con la unidad real del producto
     */
    private void validaUnidadProductoReal() {
        // When on, the real unit code replaces the spinner. INVISIBLE keeps the spinner's space in
        // the layout, while the unit layout is made visible.
        if (cfgMostrarUnidadReal == true) {
            linearLayoutUnidades.setVisibility(View.INVISIBLE);
            campoUnidadProducto.setText(cod_unidad_producto);
            linearLayoutUnidadProducto.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Metodo que valida si se ocuta el linear con el spinner de unidades de venta
     */
    private void validaUnidadVentaUnica() {
        // Hides the spinner only; the selected unit stays the product's own unit from the initial
        // selection.
        if (cfgUnidadVentaUnica == true) {
            linearLayoutUnidades.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Metodo que comprueba si la configuracion del parametro establece el simbolo de dolares
     */
    private void comprobarSimbMoneda() {
        // Needs cargarparametros to have run; the symbol is appended to every displayed price.
        if (cfgManejoPDolares == true) {
            simbMoneda = " $";
        } else {
            simbMoneda = " Bs";
        }

    }

    /**
     * Metodo que recibe el resultado de la Activity de imagenes
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the cancelled result from the image screen produces feedback; any other result is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LAUNCH_SECOND_ACTIVITY) {

            // By Android convention, leaving the image screen with back and no result set also
            // arrives as RESULT_CANCELED, which shows this toast.
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Error al intentar obtener datos de Pantalla Consulta Clientes. ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Computes positionCodUnidInicial from listaUnidadV, so it must run after cargarUnidades;
     * onCreate subtracts 1 to get the spinner index.
     */
    private void determinarPosicionSelectUnidadInicial() {

        try {
            // Stores indexOf + 1, so a missing entry would give 0, and onCreate would then ask for
            // index -1.
            positionCodUnidInicial = listaUnidadV.indexOf(UnidadInicial) + 1;

        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar determinar la posicion de la unidad de venta inicial del producto. " + e.getMessage(), e);
        }


    }

    /**
     * A setting allowing zero price skips the check; otherwise ObtenerDatos decides whether
     * PrecioP, the product-level price, can be ordered.
     */
    private void validarPrecioProductoValido() {

        // Either way, agregarproducto is only reached after the quantity checks in validaCantidad.
        if (cfg_permitir_solicitar_producto_precio0) {
            agregarproducto();
        } else {
            // Uses the price as loaded, before any per-unit division.
            if (ObtenerDatos.validarPrecioProducto(ProductCantActivity.this, PrecioP)) {
                agregarproducto();
            } else { //Si intenta agregar un producto con precio 0 cuando no tiene asociado la configuración
                Toasty.error(ProductCantActivity.this, "El precio del producto es invalido para ser solicitado").show();


            }
        }
    }

    /**
     * Metodo para comprobar si la validacion de la cantidad minima es o no obligatoria
     * @return
     */
    private boolean validacionCantidadMinima(double valor){

        // Example: with stock_p 6, quantities of 5 fail while 6 or more pass. Zero or negative
        // quantities pass so validaCantidad can reject them with its own message.
        if(cfgCantidadMinimaVenta){
            // stock_p acts as the minimum here. The comparison is on the quantity as typed,
            // whatever unit is selected.
            if(!(valor>0) || valor>=stock_p)
                return true;
            else
                return false;
        }else
            return true;



    }

    /**
     * Metodo para verificar si la cantidad a solicitar sea multiplo de la cantidad minima de venta
     * @param valor
     * @return
     */
    private boolean validacionCantidadMultiplo(double valor){

        // Delegates the multiple test to ObtenerDatos.esMultiplo with stock_p as the base, again
        // letting quantities of 0 or below pass.
        if(cfgCantidadMultiplo){

            // Non-positive values pass here and are rejected later by the valor <= 0 check in
            // validaCantidad.
            if(!(valor>0) || ObtenerDatos.esMultiplo(ProductCantActivity.this,valor,stock_p))
                return true;
            else
                return false;
        }else
            return true;



    }

    /**
     * Metodo para cargar los datos referentes a la cantidad del producto
     */
    private void cargarDatosReferencialesCantidad(){


        // With both quantity rules off, the hint is hidden and nothing else is built.
        if(cfgCantidadMinimaVenta==false && cfgCantidadMultiplo==false){
            txt_cant_minima.setVisibility(View.GONE);

        }else{
            txt_cant_minima.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableString;
            spannableString = new SpannableStringBuilder();


            // All three branches build the same text; ObtenerDatos picks the wording from the two
            // flags passed in.
            if(cfgCantidadMinimaVenta && cfgCantidadMultiplo){
                String msjImp=ObtenerDatos.imprimeTextCantidadMinMultip(ProductCantActivity.this, cfgCantidadMinimaVenta,cfgCantidadMultiplo);

                // The label text is followed by stock_p formatted with the simple currency
                // formatter.
                String msj= msjImp+" " + Formatos.FormatoSimpleMonedaVE(stock_p);
                // Formatos.mytextBold gets the span from 0 to the label's length, so only the
                // label is marked and the number after it is not.
                spannableString.append(Formatos.mytextBold(msj,0, msjImp.length()));


            }else if(cfgCantidadMinimaVenta){
                String msjImp=ObtenerDatos.imprimeTextCantidadMinMultip(ProductCantActivity.this, cfgCantidadMinimaVenta,cfgCantidadMultiplo);

                String msj= msjImp+" " + Formatos.FormatoSimpleMonedaVE(stock_p);
                spannableString.append(Formatos.mytextBold(msj,0, msjImp.length()));

            }else if(cfgCantidadMultiplo){
                String msjImp=ObtenerDatos.imprimeTextCantidadMinMultip(ProductCantActivity.this, cfgCantidadMinimaVenta,cfgCantidadMultiplo);

                String msj= msjImp+" " + Formatos.FormatoSimpleMonedaVE(stock_p);
                spannableString.append(Formatos.mytextBold(msj,0, msjImp.length()));

            }

            // SPANNABLE keeps the marked span when the text is set.
            txt_cant_minima.setText(spannableString, TextView.BufferType.SPANNABLE);
        }



    }


}
