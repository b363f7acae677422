/*
 * Downloads every product image listed in the local SQLite database into Glide's disk cache, as a
 * background task whose outcome goes to a callback. The order of calls matters: onPreExecute calls
 * cargardataConfig, which fills the protocol, host, port and app directory fields from the
 * configuracion table. doInBackground then reads img_product rows, builds one URL per image from
 * those fields, and loads each image in turn by blocking on a Glide future. onPostExecute passes
 * the boolean result to RespuestaImgProduct on the main thread.
 */
package com.garvinor.utilidades;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.garvinor.R;
import com.garvinor.entidades.ImgProduct;
import com.garvinor.provider.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Clase para cargar las imagenes de productos en cache
 */

public class PrecargarImgProduct extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "PrecargarImgProduct";
    /**
     * Intentos holds the size of the image list, and Exito and Fallo copy the running success and
     * failure counts. They are package-visible, so other classes in this package can read them.
     */
    int Intentos = 0, Exito = 0, Fallo = 0;
    /**
     * Filled by cargardataConfig before the background work starts; if no configuration row exists
     * they stay empty and the port stays 0, so every URL is malformed and each load fails.
     */
    String Protocolo = "", IP = "", cod_usuario = "", Dir_app = "", SyncUnique;
    int Puerto = 0;

    private Context context;
    /**
     * Receives exactly one callback per run, from onPostExecute.
     */
    private RespuestaImgProduct accion;

    public PrecargarImgProduct(Context ctx, RespuestaImgProduct accion) {
        this.context = ctx;
        this.accion = accion;
    }

    @Override
    protected void onPreExecute() {
        // Must run before doInBackground, because the URL built for each image reads the fields
        // set here; AsyncTask calls onPreExecute on the main thread.
        cargardataConfig();

        super.onPreExecute();
    }



    @Override
    protected Boolean doInBackground(Void... voids) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context, "fuerzam.db", null, 10);
        List<ImgProduct> imgProductList = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor c = null;

        try {
            // The LEFT JOIN keeps images whose product code has no matching articulo row. Sorting
            // by the product description sets the download order, and in SQLite rows with a NULL
            // description sort first.
            c = db.rawQuery("SELECT img_product.img, img_product.fecha_actualizacion, img_product.cod_producto FROM img_product LEFT JOIN articulo ON img_product.cod_producto = articulo.idRemota ORDER BY articulo.descripcion", null);

            while (c.moveToNext()) {
                ImgProduct img_product = new ImgProduct();
                String img = c.getString(0);
                String urlBeFormed = Protocolo + "://" + IP + ":" + Puerto + "/" + Dir_app + "/public/img/";
                img_product.setImg(urlBeFormed + img);
                img_product.setFecha_act(c.getString(1));
                img_product.setCodProducto(c.getString(2));

                imgProductList.add(img_product);
            }

            String pathImg = null;
            int cantReintentosExistosos = 0, cantReintentosFallido = 0;

            //Se realiza el proceso de cargar las imagenes en cache hasta terminar la lista de imagenes
            for (int i = 0; i < imgProductList.size(); i++) {
                // Reassigned on every pass to the same list size; it is the total, not a running
                // count.
                Intentos = imgProductList.size();
                int cuenta = Intentos;

                // The 60000 ms timeout bounds each network load, so a dead host makes each image
                // wait at most about a minute before it counts as failed.
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.loading_shape)
                        .error(R.drawable.img_not_found)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .timeout(60000);

                options = options.priority(Priority.LOW);
                GlideUrl glideUrl = new GlideUrl(imgProductList.get(i).getImg());

                FutureTarget<Bitmap> target = Glide.with(context)
                        .asBitmap()
                        .load(glideUrl)
                        .apply(options.signature(new ObjectKey(imgProductList.get(i).getFecha_act())))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                Log.v(TAG, "Fallo al carga de Imagenes." );
                                GuardaError.SaveErrores(context, "Fallo al carga de Imagenes. (" + TAG + "). " +e.toString(), e);
                                // Returning false lets Glide finish its normal failure handling,
                                // so the future below then throws ExecutionException.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                Log.v(TAG, "Exito al carga de Imagenes." );
                                return false;
                            }
                        })
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                Bitmap myBitmap = null;

                // target.get() is skipped only when the future has already finished but its
                // request has not completed; in every other case the thread blocks until the image
                // loads or fails.
                if (!(target.isDone() && !target.getRequest().isComplete()))
                    //Si el request es validado entonces se obtiene el bitmap
                    try {
                        // A failure surfaces as ExecutionException and leaves myBitmap null, so
                        // the image counts as failed in the branch below.
                        myBitmap = target.get();
                    } catch (ExecutionException e) {
                        // La falla ya quedó registrada en onLoadFailed; se sigue con la siguiente imagen
                    }

                if (myBitmap != null) {
                    // Clearing the target releases the decoded bitmap, while the copy in Glide's
                    // disk cache stays for later loads.
                    Glide.with(context).clear(target);
                    //Si la imagen fue descargada correctamente se aumenta el contador
                    cantReintentosExistosos++;
                    Exito = cantReintentosExistosos;
                    pathImg = myBitmap.toString();
                    // Stores the product code of each image that loaded successfully through
                    // ObtenerDatos.
                    ObtenerDatos.saveValueCodImagenDownloadPreference(context, imgProductList.get(i).getCodProducto());
                } else {
                    //Si la imagen no se carga, se tiene que intentar con la siguiente
                    cantReintentosFallido++;
                    Fallo = cantReintentosFallido;
                    Glide.with(context).clear(target);
                }

                // pathImg is not reset on failure, so after a failed image this log still shows
                // the previous successful bitmap.
                Log.d(TAG, "Link Imagen: " + glideUrl + " Path: " + pathImg);
                Log.d(TAG, "Intentos: " + cuenta + " Intentos Fallidos: " + cantReintentosFallido + " Intentos Exitosos: " + cantReintentosExistosos);
            }

            // Returns true even when every image failed; failures only show in the counters and
            // logs.
            return true;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            // The Toast is posted to the main looper because doInBackground runs on a worker
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
                }
            });
            GuardaError.SaveErrores(context, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " +e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.getStackTrace();
            GuardaError.SaveErrores(context, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " +e.toString(), e);
            return false;
        } finally {
            // Closes the cursor on every path, including the early returns from the catch blocks.
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean resultado) {
        super.onPostExecute(resultado);
        if (resultado) {
            accion.cargadasImgProduct();
        } else {
            accion.errorCargarImgProduct();
        }
    }

    public boolean cargardataConfig() {
        SQLiteDatabase db = DatabaseHelper.getInstance(context, "fuerzam.db", null, 10).getReadableDatabase();
        Cursor c = null;

        try {
            // Columns are read by position, so their order in configuracion decides which values
            // are read. With several rows the last one wins. An empty table leaves the fields
            // unchanged and still returns true.
            c = db.rawQuery("SELECT * FROM configuracion", null);

            while (c.moveToNext()) {
                Protocolo = c.getString(1);

                // The flag in column 7 chooses the host and port pair: 0 uses columns 2 and 3, and
                // any other value uses columns 4 and 5.
                if (c.getInt(7) == 0) {
                    IP = c.getString(2);
                    Puerto = c.getInt(3);
                } else {
                    IP = c.getString(4);
                    Puerto = c.getInt(5);
                }
                cod_usuario = c.getString(9);
                Dir_app = c.getString(15);
            }

            return true;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(context, "Error al cargardatossync (" + TAG + "). " +e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(context, "Error al cargardatossync (" + TAG + "). " +e.toString(), e);
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Callback for the task's result: cargadasImgProduct when the list was processed,
     * errorCargarImgProduct when the query or setup threw.
     */
    public interface RespuestaImgProduct {
        void cargadasImgProduct();
        void errorCargarImgProduct();
    }
}
