/*
 * Shows the images and technical sheet of one product read from the local SQLite database.
 * onCreate first loads the server settings (cargardataConfig) and the intent extras (cargarData2),
 * because both queries filter on cod_producto and image URLs are built from the protocol, host,
 * port and app folder read from configuracion. The image rows fill listaImgProductos before the
 * adapter is created. The sheet query fills eleven labelled TextViews. Tapping an image loads it
 * full-size with Glide into a zoomable dialog, and an empty image list shows an info dialog whose
 * button closes the screen.
 */
package com.garvinor;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.garvinor.adaptadores.ListaImgProductAdapter;
import com.garvinor.entidades.AddProducto;
import com.garvinor.entidades.FichaTecnica;
import com.garvinor.entidades.ImgProduct;
import com.garvinor.entidades.Producto;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.Mensajes;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class ImgViewProductActivity extends AppCompatActivity {
    /**
     * Product key taken from the "cod_producto" extra; both queries bind it as their only
     * parameter, and while it is null String.valueOf binds the text "null".
     */
    String cod_producto = null;
    String desc_product = null;
    /**
     * Only one of prod and prod2 is filled, chosen by the "pantalla" extra in cargarData2.
     */
    Producto prod = null;
    AddProducto prod2 = null;
    TextView txtCodProduct;
    TextView txtDescProduct;
    /**
     * The eleven sheet rows, in order Marca, Referencia, Color, Presentación, Modelo, Material,
     * Empaque, Peso, Accesorios, Especificaciones, Aplicaciones; they start GONE and become
     * visible only when a sheet row is found.
     */
    TextView txtfichatec1;
    TextView txtfichatec2;
    TextView txtfichatec3;
    TextView txtfichatec4;
    TextView txtfichatec5;
    TextView txtfichatec6;
    TextView txtfichatec7;
    TextView txtfichatec8;
    TextView txtfichatec9;
    TextView txtfichatec10;
    TextView txtfichatec11;

    RecyclerView recyclerViewImg;
    /**
     * Filled by consultarListaImgProducto and handed to the adapter; the click handler indexes
     * into it by adapter position, so it must stay in step with the adapter.
     */
    ArrayList<ImgProduct> listaImgProductos;
    ListaImgProductAdapter adapter;
    /**
     * One entry per f_tecnica row found; cargarTextViewFichaTec reads only entry 0.
     */
    ArrayList<FichaTecnica> listadetalleFichaTec;

    DatabaseHelper conn;
    /**
     * Shared by both queries, so it holds whichever SQL ran last.
     */
    String rawQuery;
    LinearLayoutManager mLayoutManager;

    String pantalla = "";

    // Variables Globales para Cargar Imaganes.
    boolean rutaExt = false;
    /**
     * Protocolo, IP, Puerto and Dir_app are set by cargardataConfig and must be loaded before
     * consultarListaImgProducto builds the image URLs.
     */
    String Protocolo = "";
    String IP = "";
    String cod_usuario = "";
    String Dir_app = "";
    int Puerto = 0;

    private static final String TAG = ImgViewProductActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_view_product);

        txtCodProduct = (TextView) findViewById(R.id.txt_cod_product);
        txtDescProduct = (TextView) findViewById(R.id.txt_desc_product);
        txtfichatec1 = (TextView) findViewById(R.id.txt_ficha_tec1);
        txtfichatec2 = (TextView) findViewById(R.id.txt_ficha_tec2);
        txtfichatec3 = (TextView) findViewById(R.id.txt_ficha_tec3);
        txtfichatec4 = (TextView) findViewById(R.id.txt_ficha_tec4);
        txtfichatec5 = (TextView) findViewById(R.id.txt_ficha_tec5);
        txtfichatec6 = (TextView) findViewById(R.id.txt_ficha_tec6);
        txtfichatec7 = (TextView) findViewById(R.id.txt_ficha_tec7);
        txtfichatec8 = (TextView) findViewById(R.id.txt_ficha_tec8);
        txtfichatec9 = (TextView) findViewById(R.id.txt_ficha_tec9);
        txtfichatec10 = (TextView) findViewById(R.id.txt_ficha_tec10);
        txtfichatec11 = (TextView) findViewById(R.id.txt_ficha_tec11);

        // Hidden until consultarFichaTecnicaProducto finds a row, so a product without a sheet
        // shows no empty labels.
        txtfichatec1.setVisibility(View.GONE);
        txtfichatec2.setVisibility(View.GONE);
        txtfichatec3.setVisibility(View.GONE);
        txtfichatec4.setVisibility(View.GONE);
        txtfichatec5.setVisibility(View.GONE);
        txtfichatec6.setVisibility(View.GONE);
        txtfichatec7.setVisibility(View.GONE);
        txtfichatec8.setVisibility(View.GONE);
        txtfichatec9.setVisibility(View.GONE);
        txtfichatec10.setVisibility(View.GONE);
        txtfichatec11.setVisibility(View.GONE);

        // Recycler
        recyclerViewImg = (RecyclerView) findViewById(R.id.recyclerPedidos);
        recyclerViewImg.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewImg.setLayoutManager(mLayoutManager);

        listaImgProductos = new ArrayList<>();
        listadetalleFichaTec = new ArrayList<>();

        // Same helper, file name and schema version as the rest of the app use to open the local
        // database.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);

        // Order matters: configuration first for the URL parts, then the extras for cod_producto,
        // then the two queries that use both.
        cargardataConfig();
        cargarData2();

        consultarListaImgProducto();

        consultarFichaTecnicaProducto();

        // Created after the query so it starts with the full list; it is not refreshed later.
        adapter = new ListaImgProductAdapter(this, listaImgProductos);

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    String Imagen = "";
                    // getChildAdapterPosition maps the tapped row view to its index; if the view
                    // is no longer bound it returns -1, get throws, and the catch below shows the
                    // error message.
                    ImgProduct img = listaImgProductos.get(recyclerViewImg.getChildAdapterPosition(v));

                    RequestOptions requestOptions = new RequestOptions();
                    // Fit to the view, show a placeholder while loading and a not-found image on
                    // failure, cache the decoded result on disk and give up after 60000 ms.
                    requestOptions = requestOptions.fitCenter().placeholder(R.drawable.loading_shape).error(R.drawable.img_not_found).diskCacheStrategy(DiskCacheStrategy.RESOURCE).timeout(60000);
                    Imagen = img.getImg();

                    // Solicitud de la imagen a tamaño original.
                    Glide.with(ImgViewProductActivity.this).asBitmap()
                            .load(Imagen)
                            .apply(requestOptions.signature(new ObjectKey(img.getFecha_act())))
                            .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    // Kept so the dismiss listener can clear this same target,
                                    // which releases the bitmap once the dialog closes.
                                    final CustomTarget<Bitmap> target = this;
                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ImgViewProductActivity.this);
                                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_custom_layout, null);
                                    PhotoView photoView = (PhotoView) dialogView.findViewById(R.id.imageView);
                                    // PhotoView adds pinch and double-tap zoom over the loaded
                                    // bitmap.
                                    photoView.setImageBitmap(bitmap);
                                    photoView.setAdjustViewBounds(true);
                                    dialogBuilder.setView(dialogView);

                                    AlertDialog builder = dialogBuilder.create();
                                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // Clearing the target lets Glide recycle the bitmap;
                                            // it must not be used after this.
                                            Glide.with(ImgViewProductActivity.this).clear(target);
                                        }
                                    });
                                    builder.show();
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    Mensajes.MensajeError(ImgViewProductActivity.this, "Error al intentar abrir imagen en pantalla completa");
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });

                } catch (Exception err) {
                    err.printStackTrace();
                    GuardaError.SaveErrores(ImgViewProductActivity.this, "Error al intentar abrir imagen en pantalla completa (" + TAG + "). " + err.toString(), err);
                    Mensajes.MensajeError(ImgViewProductActivity.this, "Error al intentar abrir imagen en pantalla completa");
                }

            }
        });

        recyclerViewImg.setAdapter(adapter);

        // Checked after setAdapter on the already filled list, so zero means the query returned no
        // rows or failed.
        if (adapter.getItemCount() == 0) {
            // No hay imagenes para el producto.
            showMsgInfo();
        }

    }

    /**
     * Reads cod_producto, desc_producto, pantalla and the serialized "product" extra, then writes
     * the code label. With no extras nothing is set and the fields keep their null defaults.
     */
    private void cargarData2() {

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                cod_producto = extras.getString("cod_producto");
                desc_product = extras.getString("desc_producto");
                pantalla = extras.getString("pantalla");
                // "ProductCantActivity" sends a Producto; any other caller is expected to send an
                // AddProducto under the same key, and a mismatch fails the cast and is logged by
                // the catch.
                if (pantalla.equals("ProductCantActivity")) {
                    prod = (Producto) extras.getSerializable("product");
                } else {
                    prod2 = (AddProducto) extras.getSerializable("product");
                }

                if (cod_producto != null && !cod_producto.isEmpty() && cod_producto != "") {
                    String label_code = getApplicationContext().getString(R.string.txt_lbl_codigo_product);
                    SpannableString Word_code = new SpannableString(label_code + " " + cod_producto);
                    int spQuantityColor_code = getResources().getColor(R.color.black);
                    // Only the label part is coloured: for a label of "Código:" and code 1002 the
                    // text is "Código: 1002" and the span covers just the first seven characters.
                    Word_code.setSpan(new ForegroundColorSpan(spQuantityColor_code), 0, label_code.length(), 0);
                    txtCodProduct.setText(Word_code);
                } else {
                    // With no product code the screen shows "TODAS" in place of a code.
                    txtCodProduct.setText("TODAS");
                }

            }

        } catch (NullPointerException err) {
            Log.e(TAG, err.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados. (" + TAG + "). " + err.toString(), err);
        } catch (Exception err) {
            Log.e(TAG, err.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados. (" + TAG + "). " + err.toString(), err);
        }
    }

    /**
     * Builds one ImgProduct per image row of the product, newest first by img_product.idRemota,
     * joining articulo so that only images of a known product are returned.
     */
    private void consultarListaImgProducto() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {
            rawQuery = "SELECT articulo.descripcion, img_product.cod_producto, img_product.img, img_product.fecha_actualizacion FROM img_product " +
                    "INNER JOIN articulo ON articulo.idRemota = img_product.cod_producto "
                    + "WHERE cod_producto = ?  ORDER BY img_product.idRemota DESC";

            // The parameter is bound rather than concatenated into the SQL text.
            cursor = db.rawQuery(rawQuery, new String[]{String.valueOf(cod_producto)});

            while (cursor.moveToNext()) {
                ImgProduct img = new ImgProduct();

                img.setCodProducto(cursor.getString(1));
                String Imagen = cursor.getString(2);

                if (rutaExt) {
                    img.setImg(Imagen);
                } else {
                    String UrlImg = Protocolo + "://" + IP + ":" + Puerto + "/" + Dir_app + "/public/img/";
                    Log.d(TAG, "URL Imagen: " + UrlImg);
                    img.setImg(UrlImg + Imagen);
                }

                // Kept as the cache signature for the full-screen load in the click handler.
                img.setFecha_act(cursor.getString(3));
                listaImgProductos.add(img);
            }

        } catch (SQLiteException err) {
            err.printStackTrace();

        } catch (SQLException err) {
            Log.e(TAG, err.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + err.toString(), err);
        } catch (Exception err) {
            Log.e(TAG, err.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + err.toString(), err);
        } finally {

            if (cursor != null) {
                cursor.close();
            }

            // Runs in finally so the description is written even when the image query fails.
            cargarDescProduct();

        }

    }

    /**
     * Writes the description in black, or "TODAS" when none was passed; the whole text is spanned,
     * since there is no label in front.
     */
    private void cargarDescProduct() {
        if (desc_product != null && !desc_product.isEmpty() && desc_product != "") {

            SpannableString Word_desc = new SpannableString(desc_product);
            int spQuantityColor_desc = getResources().getColor(R.color.black);
            Word_desc.setSpan(new ForegroundColorSpan(spQuantityColor_desc), 0, desc_product.length(), 0);
            txtDescProduct.setText(Word_desc);
        } else {
            txtDescProduct.setText("TODAS");
        }
    }

    @Override
    public void onBackPressed() {  //finish current activity when back pressed
        try {
            // Returns RESULT_OK to the caller with an empty intent; RESULT_CANCELED is used only
            // if this path throws.
            setResult(RESULT_OK, new Intent());
            finish();
        } catch (Exception err) {
            err.printStackTrace();
            GuardaError.SaveErrores(getApplicationContext(), "Error al intentar retornar de pantalla Consulta de Clientes (" + TAG + "). " + err.toString(), err);
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    /**
     * Generic error dialog using the app name as both title and message; the OK button only hides
     * it.
     */
    private void showMsgError() {
        //Si existe un error en el proceso general
        final AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(this);
        awesomeErrorDialog
                .setTitle(R.string.app_name)
                .setMessage(R.string.app_name)
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(true)
                .setButtonText(getString(R.string.dialog_ok_button))
                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(getString(R.string.dialog_ok_button))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        //click
                        awesomeErrorDialog.hide();
                    }
                })
                .show();
    }

    private void showMsgInfo() {
        AwesomeInfoDialog awesomeInfoDialog = new AwesomeInfoDialog(this);
        awesomeInfoDialog.setTitle(R.string.txt_lbl_title_img_product)
                .setMessage(R.string.txt_lbl_sin_img_product)
                .setColoredCircle(R.color.dialogInfoBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(false)
                .setPositiveButtonText(getString(R.string.txt_lbl_btn_close))
                .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setPositiveButtonTextColor(R.color.white)
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        //click
                        awesomeInfoDialog.hide();
                        // Goes through onBackPressed so the caller still gets RESULT_OK.
                        onBackPressed();
                    }
                })
                .show();
    }

    /**
     * Reads the technical sheet of cod_producto, shows each of the eleven fields with its label
     * and stores every row in listadetalleFichaTec. Each row overwrites the same views, so with
     * several rows the screen shows the last one; with none the views stay hidden.
     */
    private void consultarFichaTecnicaProducto() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {
            rawQuery = "SELECT f_tecnica.cod_articulo, f_tecnica.marca, f_tecnica.referencia, f_tecnica.color, f_tecnica.presentacion, f_tecnica.modelo, f_tecnica.material, f_tecnica.empaque, f_tecnica.peso, f_tecnica.accesorios, f_tecnica.especificaciones, f_tecnica.aplicaciones FROM f_tecnica "

                    + "WHERE cod_articulo = ? ";


            cursor = db.rawQuery(rawQuery, new String[]{String.valueOf(cod_producto)});

            while (cursor.moveToNext()) {
                FichaTecnica detfichatecnica = new FichaTecnica();

                // Stores the column name joined to its value, so a code 1002 becomes
                // "cod_articulo1002".
                detfichatecnica.setCodArticulo(cursor.getColumnName(0) + cursor.getString(0));

                detfichatecnica.setMarca(cursor.getString(1));
                // A null column value is concatenated as the text "null", so the row reads "Marca:
                // null".
                SpannableString Word_marca = obtenerSpannableString("Marca", cursor.getString(1));
                txtfichatec1.setVisibility(View.VISIBLE);
                txtfichatec1.setText(Word_marca);

                detfichatecnica.setReferencia(cursor.getString(2));
                SpannableString Word_referencia = obtenerSpannableString("Referencia", cursor.getString(2));
                txtfichatec2.setVisibility(View.VISIBLE);
                txtfichatec2.setText(Word_referencia);

                detfichatecnica.setColor(cursor.getString(3));
                SpannableString Word_color = obtenerSpannableString("Color", cursor.getString(3));
                txtfichatec3.setVisibility(View.VISIBLE);
                txtfichatec3.setText(Word_color);

                detfichatecnica.setPresentacion(cursor.getString(4));
                SpannableString Word_presenatcion = obtenerSpannableString("Presentancion", cursor.getString(4));
                txtfichatec4.setVisibility(View.VISIBLE);
                txtfichatec4.setText(Word_presenatcion);

                detfichatecnica.setModelo(cursor.getString(5));
                SpannableString Word_modelo = obtenerSpannableString("Modelo", cursor.getString(5));
                txtfichatec5.setVisibility(View.VISIBLE);
                txtfichatec5.setText(Word_modelo);

                detfichatecnica.setMaterial(cursor.getString(6));
                SpannableString Word_material = obtenerSpannableString("Material", cursor.getString(6));
                txtfichatec6.setVisibility(View.VISIBLE);
                txtfichatec6.setText(Word_material);

                detfichatecnica.setEmpaque(cursor.getString(7));
                SpannableString Word_empaque = obtenerSpannableString("Empaque", cursor.getString(7));
                txtfichatec7.setVisibility(View.VISIBLE);
                txtfichatec7.setText(Word_empaque);

                detfichatecnica.setPeso(cursor.getString(8));
                SpannableString Word_peso = obtenerSpannableString("Peso", cursor.getString(8));
                txtfichatec8.setVisibility(View.VISIBLE);
                txtfichatec8.setText(Word_peso);

                detfichatecnica.setAccesorios(cursor.getString(9));
                SpannableString Word_acc = obtenerSpannableString("Accesorios", cursor.getString(9));
                txtfichatec9.setVisibility(View.VISIBLE);
                txtfichatec9.setText(Word_acc);

                detfichatecnica.setEspecificaciones(cursor.getString(10));
                SpannableString Word_esp = obtenerSpannableString("Especificaciones", cursor.getString(10));
                txtfichatec10.setVisibility(View.VISIBLE);
                txtfichatec10.setText(Word_esp);

                detfichatecnica.setAplicaciones(cursor.getString(11));
                SpannableString Word_aplic = obtenerSpannableString("Aplicaciones", cursor.getString(11));
                txtfichatec11.setVisibility(View.VISIBLE);
                txtfichatec11.setText(Word_aplic);


                listadetalleFichaTec.add(detfichatecnica);
            }

        } catch (SQLiteException err) {
            err.printStackTrace();

        } catch (SQLException err) {
            Log.e(TAG, err.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + err.toString(), err);
        } catch (Exception err) {
            Log.e(TAG, err.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + err.toString(), err);
        } finally {

            // The cursor is closed on every path; the views already filled before an exception
            // stay visible.
            if (cursor != null) {
                cursor.close();
            }

        }

    }

    /**
     * Rewrites rows two to eleven with the plain values of the first sheet entry, without labels
     * or colour, and leaves the Marca row as it is. It needs at least one entry in
     * listadetalleFichaTec, or get(0) throws.
     */
    private void cargarTextViewFichaTec() {

        //Referencia
        txtfichatec2.setText(listadetalleFichaTec.get(0).getReferencia());

        //Color
        txtfichatec3.setText(listadetalleFichaTec.get(0).getColor());

        //Presentación.
        txtfichatec4.setText(listadetalleFichaTec.get(0).getPresentacion());

        //Modelo
        txtfichatec5.setText(listadetalleFichaTec.get(0).getModelo());

        //Material
        txtfichatec6.setText(listadetalleFichaTec.get(0).getMaterial());

        //Empaque
        txtfichatec7.setText(listadetalleFichaTec.get(0).getEmpaque());

        //Peso
        txtfichatec8.setText(listadetalleFichaTec.get(0).getPeso());

        //Accesorios
        txtfichatec9.setText(listadetalleFichaTec.get(0).getAccesorios());

        //Especificaciones
        txtfichatec10.setText(listadetalleFichaTec.get(0).getEspecificaciones());

        //Aplicaciones
        txtfichatec11.setText(listadetalleFichaTec.get(0).getAplicaciones());

    }

    /**
     * Builds "label: value" with only "label:" in black. For "Peso" and "2 kg" the text is "Peso:
     * 2 kg" and the span covers characters 0 to 5.
     */
    private SpannableString obtenerSpannableString(String Word_label1, String Word_label2) {
        SpannableString returnValue = new SpannableString("");
        try {
            // Assigned before the span is set, so if setting the span fails the method still
            // returns the uncoloured text instead of the empty default.
            returnValue = new SpannableString(Word_label1 + ":" + " " + Word_label2);
            int spQuantityColor = getResources().getColor(R.color.black);
            // The span end is the label length plus the colon; a null label becomes "null" in the
            // text but makes length() throw here, which the catch turns into the uncoloured
            // result.
            returnValue.setSpan(new ForegroundColorSpan(spQuantityColor), 0, Word_label1.length() + ":".length(), 0);
            return returnValue;
        } catch (NullPointerException err) {
            Log.e(TAG, err.getMessage());
            err.printStackTrace();
            GuardaError.SaveErrores(ImgViewProductActivity.this, "Error al intentar obtenerSpannableString. (" + TAG + "). " + err.toString(), err);
        } catch (Exception err) {
            Log.e(TAG, err.getMessage());
            err.printStackTrace();
            GuardaError.SaveErrores(ImgViewProductActivity.this, "Error al intentar obtenerSpannableString. (" + TAG + "). " + err.toString(), err);
        }
        return returnValue;
    }

    /**
     * Loads the server settings into the fields used to build image URLs and returns false if the
     * query fails. Every row of configuracion overwrites the fields, so with several rows the last
     * one wins.
     */
    public boolean cargardataConfig() {
        boolean result = true;

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {

            cursor = db.rawQuery("SELECT * FROM configuracion", null);
            while (cursor.moveToNext()) {
                // Columns are read by position from SELECT *, so this depends on the column order
                // of the configuracion table.
                Protocolo = cursor.getString(1);

                // The flag in column 7 picks the address pair: 0 uses host and port from columns 2
                // and 3, any other value uses columns 4 and 5.
                if (cursor.getInt(7) == 0) {
                    IP = cursor.getString(2);
                    Puerto = cursor.getInt(3);
                } else {
                    IP = cursor.getString(4);
                    Puerto = cursor.getInt(5);
                }

                cod_usuario = cursor.getString(9);
                // Dir_app is the folder placed between the port and "/public/img/" in each image
                // URL.
                Dir_app = cursor.getString(15);

            }

        } catch (SQLiteException err) {
            err.printStackTrace();
            result = false;
        } catch (SQLException err) {
            Log.e(TAG, err.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + err.toString(), err);
            result = false;
        } catch (Exception err) {
            Log.e(TAG, err.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + err.toString(), err);
            result = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;

    }

}
