/*
 * Shows, in a vertical list, the images stored for one record, and opens a tapped image at full
 * size in a zoomable dialog. onCreateView runs the steps in a fixed order. cargardataConfig reads
 * the server settings into fields, and cargarData2 reads the record code, image type and calling
 * screen from the host intent. consultarListaImagenes then fills listaImg with one entry per
 * matching row and builds each image URL from those settings. Last, cargarDataAdaptador binds the
 * list to the RecyclerView. The settings and record fields are shared state: the first two steps
 * write them and the query reads them, so that order is required.
 */
package com.garvinor.fragments;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.garvinor.R;
import com.garvinor.adaptadores.ListaImgSelectAdapter;
import com.garvinor.entidades.ImgSelect;
import com.garvinor.entidades.Producto;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.Mensajes;
import com.garvinor.utilidades.ObtenerDatos;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class OneFragment extends Fragment{

    private static final String TAG = OneFragment.class.getSimpleName();

    RecyclerView recyclerViewImg;
    LinearLayoutManager mLayoutManager;

    ArrayList<ImgSelect> listaImg;
    ListaImgSelectAdapter adapter;
    DatabaseHelper conn;

    /**
     * Filled from the intent by cargarData2. cod_registro stays null when there are no extras, and
     * String.valueOf then binds the text "null" in the query.
     */
    String  cod_registro = null,
            tipo_img = ObtenerDatos.COD_TIPO_CFOTO,
            pantalla = "";

    Producto prod = null;

    /**
     * When true, ruta_img from the database is used as the whole image path. When false, it is
     * appended to a URL built from the server settings.
     */
    boolean rutaExt = false;

    /**
     * Copied from the configuracion table by cargardataConfig and read when image URLs are built.
     * They stay empty, with port 0, if that table has no rows.
     */
    String Protocolo= "", IP = "", cod_usuario = "",
            Dir_app = "";
    int Puerto = 0;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
       super.onCreate(savedInstanceState);
   }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root= inflater.inflate(R.layout.fragment_one, container, false);

        recyclerViewImg = (RecyclerView) root.findViewById(R.id.recyclerPedidos);
        recyclerViewImg.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewImg.setLayoutManager(mLayoutManager);
        listaImg = new ArrayList<ImgSelect>();
        conn = DatabaseHelper.getInstance(getActivity(), "fuerzam.db", null, 10);


        // Settings and intent data must be loaded before the query below, because it binds
        // cod_registro and tipo_img and builds URLs from Protocolo, IP, Puerto and Dir_app.
        cargardataConfig();
        cargarData2();

        // Only ConsultaRegRFotoActivity reads img_rfoto. Every other value, including the empty
        // default, falls through to img_cfoto, so the middle branch gives the same result as the
        // else.
        if (pantalla.equals("ConsultaRegRFotoActivity"))
            consultarListaImagenes("img_rfoto", "cod_regrfoto");
        else if (pantalla.equals("CobranzaActivity") || pantalla.equals("DetalleReciboActivity") || pantalla.equals("RegistrarPagoSimpleActivity"))
            consultarListaImagenes("img_cfoto", "cod_regcfoto");
        else
            consultarListaImagenes("img_cfoto", "cod_regcfoto");

        // Runs after the query, so the adapter is created with the already filled list.
        cargarDataAdaptador();


       return root;
    }

    /**
     * Reads the extras of the host activity's intent. Missing keys fall back to an empty string or
     * COD_TIPO_CFOTO, and with no extras at all the field defaults stay. A failure such as a null
     * activity is handled by logging it and saving it through GuardaError.
     */
    private void cargarData2() {
        try {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                pantalla                        = bundle.getString("Pantalla","");
                cod_registro                    = bundle.getString("cod_registro","");
                tipo_img                        = bundle.getString("tipo_img",ObtenerDatos.COD_TIPO_CFOTO);
            }
        }catch(NullPointerException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(getActivity(),"Error al intentar cargar datos Iniciales enviados. (" + TAG + "). " + e.toString(), e);
        }catch(Exception ex){
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(getActivity(),"Error al intentar cargar datos Iniciales enviados. (" + TAG + "). " + ex.toString(), ex);
        }
    }

    /**Consulta Imagenes asociadas a un registro **/

    private void consultarListaImagenes(String nombTbl, String nombCam) {
        Cursor cursor = null;

        SQLiteDatabase db = conn.getReadableDatabase();

        try {
            cursor = db.rawQuery("SELECT " + nombTbl + ".idRemota, " + nombTbl + ".nomb_img, "
                    + nombTbl + ".ruta_img FROM " + nombTbl + " WHERE "
                    + nombTbl + ".cod_regimg = ? "
                    + " AND " + nombTbl + ".cod_tpcfoto = ? "
                    + " ORDER BY " + nombTbl + ".idRemota DESC",
                    new String[]{String.valueOf(cod_registro), String.valueOf(tipo_img)});
            // Column indexes follow the SELECT list: 0 is idRemota, 1 is nomb_img and 2 is
            // ruta_img.
            while (cursor.moveToNext()) {
                ImgSelect imgsel = new ImgSelect();
                imgsel.setIdRemoto(cursor.getString(0));
                imgsel.setNombreImg(cursor.getString(1));
                String ruta_img = cursor.getString(2);

                if (rutaExt)
                    imgsel.setRutaImg(ruta_img);
                else {
                    String URL_IMG = Protocolo + "://" + IP +
                            ":" + Puerto +
                            "/" + Dir_app + "/public/img/";
                    Log.d(TAG, "URL Imagen: " + URL_IMG);
                    imgsel.setRutaImg(URL_IMG + ruta_img);
                }

                listaImg.add(imgsel);

            }

        }catch (SQLiteException ex){
            // SQLiteException extends android.database.SQLException, so it has to be caught first.
            // This branch only prints the stack trace, with no toast and no saved error.
            ex.printStackTrace();
        }catch (SQLException ex){
            Log.e(TAG, ex.getMessage());
            Toast.makeText(getActivity(), "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(getActivity(),"Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + ex.toString(), ex);
        }catch(Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(getActivity(),"Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + e.toString(), e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Reads configuracion by column position, so a change in that table's column order changes
     * what lands in each field. Each row overwrites the previous one, leaving the last row's
     * values. Returns true on success and false after any caught error.
     */
    public boolean cargardataConfig()
    {
        Cursor cursor=null;
        // The default of 1 means that with no rows the external pair is picked, which is then an
        // empty address and port 0.
        int IsIpLocal = 1;
        String ipLocal = "", ipExterna = "";
        int puertoLocal = 0, puertoExterno = 0;

        SQLiteDatabase db = conn.getReadableDatabase();

        try
        {
            cursor=db.rawQuery("SELECT * FROM configuracion", null);

            while (cursor.moveToNext())
            {
                Protocolo           = cursor.getString(1);
                IsIpLocal           = cursor.getInt(7);
                ipLocal             = cursor.getString(2);
                puertoLocal         = cursor.getInt(3);
                ipExterna           = cursor.getString(4);
                puertoExterno       = cursor.getInt(5);
                cod_usuario         = cursor.getString(9);
                Dir_app             = cursor.getString(15);
            }

            // A column 7 value of 0 selects the local address and port. Any other value, such as
            // 1, selects the external pair.
            if (IsIpLocal == 0){
                IP = ipLocal;
                Puerto = puertoLocal;
            }else{
                IP = ipExterna;
                Puerto = puertoExterno;
            }
        }
        catch (SQLiteException ex)
        {
            ex.printStackTrace();
            return false;
        }
        catch (SQLException se)
        {
            Log.e(TAG, se.getMessage());
            GuardaError.SaveErrores(getActivity(),"Error al cargardatossync (" + TAG + "). " + se.toString(), se);
            return false;
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(getActivity(),"Error al cargardatossync (" + TAG + "). " + ex.toString(),ex);
            return false;
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }

        return true;
    }

    /**
     * Binds listaImg to the RecyclerView and sets one click listener that opens the tapped image
     * in a dialog.
     */
    private void cargarDataAdaptador() {
        adapter = new ListaImgSelectAdapter(getActivity(), listaImg);

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Maps the tapped row view back to its index in listaImg. If the view is no
                    // longer bound, the position is -1, get throws, and the last catch reports it.
                    final int position = recyclerViewImg.getChildAdapterPosition(v);
                    final ImgSelect imgselect = listaImg.get(position);

                    Bitmap bitEjemplo = null;

                    // Shared by the blocking request and by the optional request into the
                    // PhotoView. It scales to fit, shows a loading shape while waiting and the
                    // not-found drawable on failure, keeps the decoded resource in the disk cache,
                    // and times out after 60000 ms.
                    RequestOptions options = new RequestOptions()
                            .fitCenter()
                            .placeholder(R.drawable.loading_shape)
                            .error(R.drawable.img_not_found)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .timeout(60000);

                    // Starts a full-size bitmap request whose result can be read through the
                    // FutureTarget. It is kept so it can be cleared when the dialog closes or when
                    // no bitmap is available.
                    final FutureTarget<Bitmap> target = Glide.with(getActivity())
                            .asBitmap()
                            .load(imgselect.getRutaImg())
                            .apply(options)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                    // Only an already complete request is read with get(), which blocks until the
                    // result is ready. Otherwise the not-found drawable is shown until the dialog
                    // receives the loaded image.
                    final boolean completa = target.getRequest().isComplete();
                    if (completa) {
                        // get() throws ExecutionException if the load failed and
                        // InterruptedException if the wait is interrupted. Both are caught below
                        // and shown to the user.
                        bitEjemplo = target.get();
                    } else {
                        bitEjemplo = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.img_not_found);
                    }

                    // The request is released once its bitmap is no longer shown.

                    if (bitEjemplo != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        View promptsView = getLayoutInflater().inflate(R.layout.dialog_custom_layout, null);
                        PhotoView imageview = (PhotoView) promptsView.findViewById(R.id.imageView);

                        imageview.setImageBitmap(bitEjemplo);
                        if (!completa) {
                            // Loads straight into the PhotoView, replacing the not-found bitmap
                            // once the image arrives. options.clone() gives this request its own
                            // copy, so override does not change the options object used for the
                            // first request.
                            Glide.with(getActivity()).asBitmap().load(imgselect.getRutaImg())
                                    .apply(options.clone().override(Target.SIZE_ORIGINAL)).into(imageview);
                        }
                        imageview.setAdjustViewBounds(true);
                        builder.setView(promptsView);

                        AlertDialog dialog = builder.create();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface d) {
                                Glide.with(getActivity()).clear(target);
                            }
                        });
                        dialog.show();
                    } else {
                        // decodeResource can return null. On this path the request is freed at
                        // once and the user is told the image could not be opened.
                        Glide.with(getActivity()).clear(target);
                        Mensajes.MensajeError(getActivity(), "Error al intentar abrir imagen en pantalla completa");
                    }
                }catch(ExecutionException e){
                    // Each catch logs the error, saves it through GuardaError and shows the same
                    // message, so the user sees one error whichever step failed.
                    e.printStackTrace();
                    GuardaError.SaveErrores(getActivity(),"Error al intentar abrir imagen en pantalla completa (" + TAG + "). " + e.toString(), e);
                    Mensajes.MensajeError(getActivity(), "Error al intentar abrir imagen en pantalla completa");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    GuardaError.SaveErrores(getActivity(),"Error al intentar abrir imagen en pantalla completa (" + TAG + "). " + e.toString(), e);
                    Mensajes.MensajeError(getActivity(), "Error al intentar abrir imagen en pantalla completa");
                }catch (Exception ex){
                    ex.printStackTrace();
                    GuardaError.SaveErrores(getActivity(),"Error al intentar abrir imagen en pantalla completa (" + TAG + "). " + ex.toString(), ex);
                    Mensajes.MensajeError(getActivity(), "Error al intentar abrir imagen en pantalla completa");
                }
            }
        });
        recyclerViewImg.setAdapter(adapter);

        adapter.getItemCount();

    }

    /**
     * Shows a non-cancelable info dialog about image selection. It can only be closed with its
     * positive button, whose handler hides it.
     */
    private void showMsgInfo()  {

        final AwesomeInfoDialog awesomeInfoDialog = new AwesomeInfoDialog(getActivity());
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
                        awesomeInfoDialog.hide();
                    }
                })
                .show();

    }

}
