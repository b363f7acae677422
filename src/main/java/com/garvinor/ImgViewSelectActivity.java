/*
 * Shows the images of one record in two tabs, one for images registered on the server and one for
 * images still waiting to upload, and hands a result back to the calling screen when the user
 * leaves. onCreate builds the toolbar, a ViewPager with two fragments and the matching tabs, then
 * reads the caller's screen name and record code from the Intent extras. The query helpers fill
 * listaImg from img_rfoto and listaImgNotSync from tmp_imgupload through the shared
 * DatabaseHelper. cargardataConfig must run before consultarListaImagenes, because the remote
 * image URL is built from the host fields it sets. onBackPressed returns RESULT_OK with this
 * screen's tag.
 */
package com.garvinor;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.garvinor.adaptadores.ListaImgSelectAdapter;
import com.garvinor.adaptadores.ListaImgSelectTMPAdapter;
import com.garvinor.adaptadores.ViewPagerAdapter;
import com.garvinor.entidades.ImgSelect;
import com.garvinor.entidades.ImgTMP;
import com.garvinor.entidades.Producto;
import com.garvinor.fragments.OneFragment;
import com.garvinor.fragments.TwoFragment;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.Mensajes;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class ImgViewSelectActivity extends AppCompatActivity {
    private static final String TAG = "ImgViewSelectActivity";

    /**
     * Shared by every query helper here, and each one calls getReadableDatabase on it, so it must
     * be assigned before any of them runs.
     */
    DatabaseHelper conn;

    //Lista de Datos
    ArrayList<ImgSelect> listaImg;
    //Recycler View
    RecyclerView recyclerViewImg;

    //Lista de Datos TMP: Datos o Imagenes aun no sincronizadas con el servidor.
    ArrayList<ImgTMP> listaImgNotSync;
    //Recycler View TMP: Datos o Imagenes aun no sincronizadas con el servidor.
    RecyclerView recyclerViewImg2;

    //Valores varios.
    String cod_registro = null;

    Producto prod = null;

    //Variables para enviar al anterior Activity
    String pantalla = "";

    /**
     * When true, ruta_img from img_rfoto is used unchanged as a local path. When false, the
     * default here, it is appended to the server image URL built from the configuration fields.
     */
    boolean rutaExt = false;

    //Variables para cargar Datos de configuracion

    String Protocolo = "";
    /**
     * IP and Puerto are set by cargardataConfig from either the principal or the alternate pair in
     * configuracion. Until then they stay "" and 0.
     */
    String IP = "";
    String cod_usuario = "";
    String Dir_app = "";
    int Puerto = 0;

    ListaImgSelectTMPAdapter adapter2;
    ListaImgSelectAdapter adapter;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Indexed by tab position: tab 0 gets the synced icon and tab 1 the not-synced icon, in the
     * same order the fragments are added in setupViewPager.
     */
    private int[] tabIcons = {
            R.drawable.ic_action_sync,
            R.drawable.ic_action_notsync
    };
    LinearLayoutManager mLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_view_select);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager);
        // The pager adapter has to be set before setupWithViewPager, because the tabs are created
        // from the adapter's pages and setupTabIcons then reads tabs 0 and 1.
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        setupTabIcons();

        // Only the extras are read here; the lists and their adapters are filled by the other
        // helpers.
        cargarData2();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so the caller gets the same result extras as
        // with the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the caller's screen name and record code from the extras. getString with a default of
     * "" keeps both non-null when a key is missing, and the switch in onBackPressed needs pantalla
     * non-null. Without any extras, pantalla stays "" and cod_registro stays null.
     */
    private void cargarData2() {

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                pantalla = extras.getString("Pantalla", "");
                cod_registro = extras.getString("cod_registro", "");
            }

        } catch (NullPointerException ne) {
            Log.e(TAG, ne.getMessage());
            GuardaError.SaveErrores(ImgViewSelectActivity.this, "Error al intentar cargar datos Iniciales enviados. (" + TAG + "). " + ne.toString(), ne);
        } catch (Exception err) {
            Log.e(TAG, err.getMessage());
            GuardaError.SaveErrores(ImgViewSelectActivity.this, "Error al intentar cargar datos Iniciales enviados. (" + TAG + "). " + err.toString(), err);
        }

    }

    /**
     * Appends one ImgSelect for each img_rfoto row whose cod_regimg equals cod_registro, newest
     * idRemota first. listaImg must already exist, and nothing is cleared first, so a second call
     * adds the same rows again.
     */
    private void consultarListaImagenes() {

        SQLiteDatabase db = conn.getReadableDatabase();
        ImgSelect img = null;
        Cursor cursor = null;

        try {
            String qryimgs = "SELECT img_rfoto.idRemota, img_rfoto.nomb_img, img_rfoto.ruta_img " +
                    "FROM img_rfoto " +
                    "WHERE img_rfoto.cod_regimg = ?  ORDER BY img_rfoto.idRemota DESC";

            // cod_registro is a String, so String.valueOf resolves to the Object overload. A null
            // code becomes the text "null", which then becomes the value matched against
            // cod_regimg.
            cursor = db.rawQuery(qryimgs, new String[]{String.valueOf(cod_registro)});

            while (cursor.moveToNext()) {

                //Lista de Imagenes
                img = new ImgSelect();
                img.setIdRemoto(cursor.getString(0));
                img.setNombreImg(cursor.getString(1));

                String imagenpath = cursor.getString(2);
                if (rutaExt) {
                    //Ruta Externa del SDCard a regla
                    img.setRutaImg(imagenpath);
                } else {
                    //Ruta Online regla
                    String URL = Protocolo + "://" + IP + ":" + Puerto + "/" + Dir_app + "/public/img/";
                    Log.d(TAG, "URL Imagen: " + URL);
                    img.setRutaImg(URL + imagenpath);
                }
                listaImg.add(img);
            }

        } catch (SQLiteException se) {
            // SQLiteException extends android.database.SQLException, so it has to be caught first.
            // This branch only prints the stack trace, with no toast and no saved error.
            se.printStackTrace();
        } catch (SQLException sqle) {
            Log.e(TAG, sqle.getMessage());
            Toast.makeText(ImgViewSelectActivity.this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(ImgViewSelectActivity.this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + sqle.toString(), sqle);
        } catch (Exception err) {
            Log.e(TAG, err.getMessage());
            GuardaError.SaveErrores(ImgViewSelectActivity.this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + err.toString(), err);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }


    /**
     * Only the listed caller names are accepted, and numPantalla is used only in the error
     * message. An unknown name, including the empty default, finishes without setting a result, so
     * the caller gets RESULT_CANCELED. The IllegalStateException thrown after that is caught and
     * logged by the outer catch, so Back still closes the screen.
     */
    @Override
    public void onBackPressed() {
        try {
            String numPantalla;
            switch (pantalla) {
                case "RegistrarPagoActivity":
                    numPantalla = "1";
                    break;
                case "DistNumericaActivity":
                case "RegistrarResenaFotoActivity":
                case "ConsultaRegRFotoActivity":
                case "CobranzaActivity":
                case "DetalleReciboActivity":
                case "RegistrarPagoSimpleActivity":
                    numPantalla = "2";
                    break;
                default:
                    finish();
                    throw new IllegalStateException("Unexpected value: " + pantalla);
            }

            //Devuelve el resultado a la pantalla que abrio esta
            try {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads "Pantalla" to learn which screen returned, here the TAG value.
                bundle.putString("Pantalla", TAG);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception err) {
                Log.e(TAG, err.getMessage());
                GuardaError.SaveErrores(getApplicationContext(), "Error al intentar abrir la pantalla " + numPantalla + " (" + TAG + "). " + err.toString(), err);
                setResult(RESULT_CANCELED, new Intent());
                finish();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error " + e.toString());
        }
    }

    /**
     * The dialog is not cancelable, so its close button is the only way to dismiss it. That button
     * hides the dialog and runs onBackPressed, which returns the user to the caller.
     */
    private void showMsgInfo() {

        AwesomeInfoDialog awesomeInfoDialog = new AwesomeInfoDialog(this);
        awesomeInfoDialog.setTitle(R.string.txt_lbl_title_imgview_select)
                .setMessage(R.string.txt_lbl_sin_imgview_select)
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
                        onBackPressed();
                    }
                })
                .show();
    }

    /**
     * Reads every configuracion row by column position, and each pass overwrites the fields, so
     * the last row wins. The principal flag in column 7 picks the host and port from columns 2 and
     * 3; otherwise they come from columns 4 and 5. Returns true whenever the query runs without an
     * exception, even with zero rows. With zero rows the flag stays false, IP and Puerto become ""
     * and 0, and Protocolo, cod_usuario and Dir_app keep their previous values.
     */
    public boolean cargardataConfig() {
        boolean exito = false;

        SQLiteDatabase db = this.conn.getReadableDatabase();
        Cursor cursor = null;

        try {

            cursor = db.rawQuery("SELECT * FROM configuracion", null);

            String ippubrinc = "";
            int puertopubrinc = 0;
            String ipalt = "";
            int puertopubalt = 0;
            boolean ckprincipal = false;

            while (cursor.moveToNext()) {

                String protocolo = cursor.getString(1);
                // Any nonzero integer counts as true; for example, 1 selects the principal pair
                // and 0 the alternate pair.
                ckprincipal = (cursor.getInt(7) != 0);
                ippubrinc = cursor.getString(2);
                puertopubrinc = cursor.getInt(3);
                ipalt = cursor.getString(4);
                puertopubalt = cursor.getInt(5);
                cod_usuario = cursor.getString(9);
                Dir_app = cursor.getString(15);

                Protocolo = protocolo;

            }

            if (ckprincipal) {
                IP = ippubrinc;
                Puerto = puertopubrinc;
            } else {
                IP = ipalt;
                Puerto = puertopubalt;
            }

            exito = true;
        } catch (SQLiteException se) {
            se.printStackTrace();
        } catch (SQLException sqle) {
            Log.e(TAG, sqle.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + sqle.toString(), sqle);
        } catch (Exception err) {
            Log.e(TAG, err.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + err.toString(), err);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return exito;
    }

    /**
     * Binds listaImg to recyclerViewImg, so both must exist before this runs. A click maps the
     * tapped row view back to its list index with getChildAdapterPosition and opens that image in
     * a zoomable dialog.
     */
    private void cargarDataAdaptador() {

        //Cargar Adaptador
        adapter = new ListaImgSelectAdapter(this, listaImg);

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                try {

                    final ImgSelect imgselect = listaImg.get(recyclerViewImg.getChildAdapterPosition(v));

                    // The timeout of 60000 ms is 60 seconds. A failed load shows img_not_found,
                    // and RESOURCE puts the decoded image in the disk cache rather than the
                    // original data.
                    RequestOptions defaultOptions = new RequestOptions()
                            .fitCenter()
                            .placeholder(R.drawable.loading_shape)
                            .error(R.drawable.img_not_found)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .timeout(60000); // Tiempo de Espera en milisegundos (60000)

                    Bitmap bitmap = null;

                    // Carga la imagen con Glide en tamaño original (sin redimensionar)
                    final FutureTarget<Bitmap> futureTarget = Glide.with(ImgViewSelectActivity.this)
                            .asBitmap()
                            .load(imgselect.getRutaImg())
                            .apply(defaultOptions)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                    // Verificar si la carga ha sido completada antes de obtener el recurso
                    final boolean completa = futureTarget.getRequest().isComplete();
                    // If the request already reports complete, get() returns the full-size bitmap.
                    // Otherwise the dialog opens at once with the not-found drawable, and the
                    // second Glide load below replaces it when the image arrives.
                    if (completa) {
                        Bitmap originalBitmap = futureTarget.get();    //Bitmap original
                        bitmap = originalBitmap;
                    } else {
                        //Imagen de no encontrada
                        Bitmap notFoundResource = BitmapFactory.decodeResource(getResources(), R.drawable.img_not_found);
                        bitmap = notFoundResource;
                    }

                    // bitmap is null only when get() or decodeResource yields null. In that case
                    // the target is released and an error message is shown instead of the dialog.
                    if (bitmap != null) {

                        // Crea un AlertDialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(ImgViewSelectActivity.this);
                        // Obtiene el diseño del cuadro de diálogo desde el archivo XML
                        LayoutInflater inflater = getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.dialog_custom_layout, null);
                        // Encuentra el ImageView en el diseño del cuadro de diálogo
                        PhotoView photoView = dialogView.findViewById(R.id.imageView);
                        photoView.setImageBitmap(bitmap);
                        // Sin la imagen aún cargada, el diálogo la recibe al terminar la carga
                        if (!completa) {
                            // override(SIZE_ORIGINAL) requests the image at its original size,
                            // matching the FutureTarget request above.
                            Glide.with(ImgViewSelectActivity.this).asBitmap().load(imgselect.getRutaImg())
                                    .apply(defaultOptions.clone().override(Target.SIZE_ORIGINAL)).into(photoView);
                        }
                        photoView.setAdjustViewBounds(true);
                        builder.setView(dialogView);
                        // Crea y muestra el AlertDialog
                        AlertDialog dialog = builder.create();
                        // Limpiar Glide cuando el Bitmap ya no se muestra
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface d) {
                                // Hands the FutureTarget's bitmap back to Glide when the dialog
                                // closes, so that bitmap must not be used after dismissal.
                                Glide.with(ImgViewSelectActivity.this).clear(futureTarget);
                            }
                        });
                        dialog.show();

                    } else {
                        Glide.with(ImgViewSelectActivity.this).clear(futureTarget);
                        Mensajes.MensajeError(ImgViewSelectActivity.this, "Error al intentar abrir imagen en pantalla completa");
                    }
                } catch (ExecutionException e) {
                    // ExecutionException and InterruptedException come from futureTarget.get().
                    // All three catch paths print the trace, save the error and show the same
                    // message.
                    e.printStackTrace();
                    GuardaError.SaveErrores(ImgViewSelectActivity.this, "Error al intentar abrir imagen en pantalla completa (" + TAG + "). " + e.toString(), e);
                    Mensajes.MensajeError(ImgViewSelectActivity.this, "Error al intentar abrir imagen en pantalla completa");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    GuardaError.SaveErrores(ImgViewSelectActivity.this, "Error al intentar abrir imagen en pantalla completa (" + TAG + "). " + e.toString(), e);
                    Mensajes.MensajeError(ImgViewSelectActivity.this, "Error al intentar abrir imagen en pantalla completa");
                } catch (Exception err) {
                    err.printStackTrace();
                    GuardaError.SaveErrores(ImgViewSelectActivity.this, "Error al intentar abrir imagen en pantalla completa (" + TAG + "). " + err.toString(), err);
                    Mensajes.MensajeError(ImgViewSelectActivity.this, "Error al intentar abrir imagen en pantalla completa");
                }
            }
        });
        recyclerViewImg.setAdapter(adapter);
        // Checked right after binding, so an empty image list opens the info dialog, and closing
        // that dialog leads back to the caller.
        if (adapter.getItemCount() == 0) {
            //No existen Informacion
            showMsgInfo();
        }
    }

    /**
     * Unlike listaImg, listaImgNotSync is rebuilt from scratch on each call. It is then bound to
     * recyclerViewImg2, which must already exist.
     */
    private void cargarDataAdaptadorNotSync() {
        listaImgNotSync = new ArrayList<>();
        consultarListaImgSelect();
        adapter2 = new ListaImgSelectTMPAdapter(this, listaImgNotSync);
        recyclerViewImg2.setAdapter(adapter2);
        adapter2.getItemCount();
    }

    /**
     * Reads every pending upload in tmp_imgupload, newest _id first, with no record filter.
     * data_img holds the image as Base64 text, and each entry keeps both that text and its decoded
     * bytes.
     */
    private void consultarListaImgSelect() {
        SQLiteDatabase db = conn.getReadableDatabase();
        ImgTMP imgTMP = null;
        Cursor cursor = null;

        try {
            String qryimgs = "SELECT tmp_imgupload._id, tmp_imgupload.nomb_img, tmp_imgupload.data_img " +
                    "FROM tmp_imgupload " +
                    "ORDER BY tmp_imgupload._id DESC";

            cursor = db.rawQuery(qryimgs, null);

            while (cursor.moveToNext()) {

                //Lista de Imagenes no sincronizadas
                imgTMP = new ImgTMP();
                imgTMP.setId_imgtmp(cursor.getString(0));
                imgTMP.setNomb_imgtmp(cursor.getString(1));
                String dataencode = cursor.getString(2);
                // Malformed Base64 makes decode throw IllegalArgumentException. The generic catch
                // handles it and stops the loop, and the rows read before it stay in the list.
                byte[] decodestring = Base64.decode(dataencode, Base64.DEFAULT);

                imgTMP.setDataencode_imgtmp(dataencode);
                imgTMP.setImgbytedecode_imgtmp(decodestring);

                listaImgNotSync.add(imgTMP);
            }

        } catch (SQLiteException se) {
            se.printStackTrace();
        } catch (SQLException sqle) {
            Log.e(TAG, sqle.getMessage());
            Toast.makeText(ImgViewSelectActivity.this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(ImgViewSelectActivity.this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + sqle.toString(), sqle);
        } catch (Exception err) {
            Log.e(TAG, err.getMessage());
            GuardaError.SaveErrores(ImgViewSelectActivity.this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + err.toString(), err);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * getTabAt returns null for a missing index, so this needs the two tabs created from
     * setupViewPager's adapter.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
    }

    /**
     * Pages are added in order "Registradas", then "Por Registrar", which fixes the tab positions
     * that tabIcons relies on.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new OneFragment(), "Registradas");
        adapter.addFragment(new TwoFragment(), "Por Registrar");
        viewPager.setAdapter(adapter);
    }

}
