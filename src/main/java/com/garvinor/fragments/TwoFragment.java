/*
 * Lists the images for one record that are still held locally as Base64 text in imgupload,
 * decoding each one into bytes for the adapter. onCreateView runs the steps in order:
 * cargardataConfig loads server settings into fields, and cargarData2 reads the record code, image
 * type and calling screen from the intent. The calling screen then picks the table name idTabla.
 * Last, cargarDataAdaptadorNotSync queries imgupload with those three values and binds the result
 * to the RecyclerView.
 */
package com.garvinor.fragments;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.garvinor.R;
import com.garvinor.adaptadores.ListaImgSelectTMPAdapter;
import com.garvinor.entidades.ImgTMP;
import com.garvinor.entidades.Producto;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;

public class TwoFragment extends Fragment{
    private static final String TAG = TwoFragment.class.getSimpleName();

    RecyclerView recyclerViewImg2;
    LinearLayoutManager mLayoutManager;

    ArrayList<ImgTMP> listaImgNotSync;
    ListaImgSelectTMPAdapter adapter2;
    DatabaseHelper conn;

    /**
     * idTabla is the table name matched against imgupload.tablaname, chosen in onCreateView before
     * the query runs. cod_registro stays null when the intent has no extras.
     */
    String  cod_registro = null, idTabla = "",
            tipo_img = ObtenerDatos.COD_TIPO_CFOTO,
            pantalla = "";

    Producto prod = null;

    boolean rutaExt = false;

    /**
     * Filled by cargardataConfig from the configuracion table. Empty strings and port 0 remain if
     * that table has no rows.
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
        View root= inflater.inflate(R.layout.fragment_two, container, false);

        recyclerViewImg2 = (RecyclerView) root.findViewById(R.id.recyclerPedidos2);
        recyclerViewImg2.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewImg2.setLayoutManager(mLayoutManager);
        listaImgNotSync = new ArrayList<ImgTMP>();
        conn = DatabaseHelper.getInstance(getActivity(), "fuerzam.db", null, 10);

        cargardataConfig();
        cargarData2();

        // Only ConsultaRegRFotoActivity maps to img_rfoto. Any other value, including the empty
        // default, gives img_cfoto.
        if (pantalla.equals("ConsultaRegRFotoActivity"))
            idTabla = "img_rfoto";
        else if (pantalla.equals("CobranzaActivity") || pantalla.equals("DetalleReciboActivity") || pantalla.equals("RegistrarPagoSimpleActivity"))
            idTabla = "img_cfoto";
        else
            idTabla = "img_cfoto";

        // Runs last because the query it triggers needs idTabla, cod_registro and tipo_img already
        // set.
        cargarDataAdaptadorNotSync();

       return root;
    }

    /**
     * Copies Pantalla, cod_registro and tipo_img from the host intent's extras, using an empty
     * string or COD_TIPO_CFOTO for missing keys. Without extras the field defaults stay, and
     * errors are logged and saved through GuardaError.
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

    /**
     * Shows a non-cancelable info dialog about image selection. Only its positive button closes
     * it, by hiding it.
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

    /**
     * Reads configuracion by column position, each row overwriting the one before. Returns false
     * after any caught error and true otherwise.
     */
    public boolean cargardataConfig()
    {
        Cursor cursor=null;
        // The default of 0 makes an empty table select the external pair, which is left as an
        // empty address and port 0.
        int IsIpLocal = 0;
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

            // A nonzero column 7 selects the local address and port, and 0 selects the external
            // pair. With a value of 1, IP becomes the column 2 address.
            if (IsIpLocal != 0){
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

    private void cargarDataAdaptadorNotSync() {
        // A new list is made on each call, so the query below fills it from scratch and the
        // adapter gets exactly this query's rows.
        listaImgNotSync = new ArrayList<ImgTMP>();

        consultarListaImgSelect();

        adapter2 = new ListaImgSelectTMPAdapter(getActivity(), listaImgNotSync);

        recyclerViewImg2.setAdapter(adapter2);

        adapter2.getItemCount();

    }

    /**
     * Appends one ImgTMP per imgupload row whose tablaname, cod_regimg and cod_tpcfoto match
     * idTabla, cod_registro and tipo_img, newest _id first. All three values are bound as
     * arguments.
     */
    private void consultarListaImgSelect() {
        /*** Obtenemos los datos de la BD ****/
        Cursor cursor = null;

        SQLiteDatabase db = conn.getReadableDatabase();

        try {
            cursor = db.rawQuery("SELECT imgupload._id, imgupload.nomb_img, "
                    + "imgupload.data_img FROM imgupload WHERE "
                    + "imgupload.tablaname = ? "
                    + " AND imgupload.cod_regimg = ? "
                    + " AND imgupload.cod_tpcfoto = ? "
                    + " ORDER BY imgupload._id DESC",
                    new String[]{String.valueOf(idTabla), String.valueOf(cod_registro), String.valueOf(tipo_img)});
            while (cursor.moveToNext()) {
                ImgTMP imgselect = new ImgTMP();
                imgselect.setId_imgtmp(cursor.getString(0));
                imgselect.setNomb_imgtmp(cursor.getString(1));

                // Decodificamos
                String imagenDecode64 = cursor.getString(2);
                // Both the Base64 text and its decoded bytes are stored on the entry. Input that
                // Base64.decode rejects throws IllegalArgumentException, which the last catch
                // handles; this ends the loop but keeps the rows added so far.
                byte[] decodedStringArray = Base64.decode(imagenDecode64, Base64.DEFAULT);

                imgselect.setDataencode_imgtmp(imagenDecode64);
                imgselect.setImgbytedecode_imgtmp(decodedStringArray);

                listaImgNotSync.add(imgselect);
            }

        }catch (SQLiteException ex){
            // Caught before SQLException because SQLiteException extends it. This branch only
            // prints the stack trace.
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
}
