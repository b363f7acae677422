package com.garvinor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.opengl.GLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.garvinor.entidades.AddProducto;
import com.garvinor.provider.ContractoFM;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import es.dmoral.toasty.Toasty;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PedidoGeneradoActivity extends AppCompatActivity implements View.OnClickListener  {

    private static final String TAG = PedidoGeneradoActivity.class.getSimpleName();

    TextView campoCodPed;
    TextView campoItemsP;

    String latitud;
    String longitud;

    int NumItems;

    ArrayList<AddProducto> addProductos;

    DatabaseHelper conn;
    ContentResolver resolver;
    ProgressBar mProgressBar;
    TextView textViewlblAgregar;
    TextView btn_imgselect;
    TextView btn_consult_imgselect;
    TextView textViewlbl_selectedimg;
    ArrayList<String> listaCodPedidoGenerados;
    String IDProfit_login_user;

    int cfgNumImgUpload;
    int num_imgcargadas;


    private double SumaIVAProductos, Subtotal_con_IVA;

    int posListPedidoGenerado;



    private Timer mTimer;
    private TimerTask mTimerTask;
    private int temporizIniciado;


    String CodRFoto;
    String cod_idreggenerado;
    boolean modo_presupuesto;
    String timeStamp;

    String ObservacionesRegCFoto;

    private boolean abrirPantallaSecundaria;



    private void cargarNumItemsp(ArrayList<AddProducto> list) {
        try {
            NumItems = list.size();
            campoItemsP.setText(String.valueOf(NumItems));
        } catch (NumberFormatException e) {
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Resets the product list and the VAT sum. Subtotal_con_IVA keeps its value.
     */
    private void limpiarVariablesAcumulativas() {
        addProductos.clear();
        SumaIVAProductos = 0;
    }



    /**
     * Operations are applied first. The order details for posListPedidoGenerado are then loaded
     * after them.
     */
    private void finalizaProcessDivisionPedido() {

        aplicarTrasaccionesOperaciones();

        Log.d(TAG, "Codigos generados: " + listaCodPedidoGenerados.toString());

        cargarDetallesPedidos(posListPedidoGenerado);

    }

    @Override
    public void onResume()
    {
        try {
            super.onResume();
            iniciarTemporizadorCierrePantalla();
            consultarListaImgSelect();

            if (num_imgcargadas > 0){
                textViewlbl_selectedimg.setText("Se han cargado " + num_imgcargadas + " imagenes");
            }else{
                textViewlbl_selectedimg.setText("Aun no se han cargado imagenes");
            }


            // The bar's maximum is the configured image limit, and its progress is the number of
            // images already staged.
            mProgressBar.setMax(cfgNumImgUpload);
            mProgressBar.setProgress(num_imgcargadas);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override  //Obtener resultado de otros intents
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {

            // Both image screens are opened with request code 3, so this branch cannot tell which
            // one returned.
            case 3:
                if(resultCode == Activity.RESULT_OK)
                    Log.d(TAG, "RESULT_OK al retornar de pantalla");
                if(resultCode == Activity.RESULT_CANCELED)
                    Toast.makeText(this, "Error ",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The flag must be set before the timer is stopped. Otherwise the finally block in
        // detenerTemporizadorCierrePantalla calls Menu() and leaves this screen.
        abrirPantallaSecundaria = true;
        detenerTemporizadorCierrePantalla();
        if (v == btn_imgselect) {
            abrirPantallaSelectionImagenes();
        }else if (v == textViewlblAgregar){
            abrirPantallaSelectionImagenes();
        }else if (v == btn_consult_imgselect){
            String codRegistro = campoCodPed.getText().toString();
            // Budget mode selects the budget photo type. Otherwise the order photo type is used,
            // the same choice RegistrarRFoto makes.
            if (!modo_presupuesto){
                abrirPantallaVisualizarImagenesReg(codRegistro, ObtenerDatos.COD_TIPO_PFOTO);
            }else{
                abrirPantallaVisualizarImagenesReg(codRegistro, ObtenerDatos.COD_TIPO_PPFOTO);
            }

        }
    }

    private void abrirPantallaSelectionImagenes() {
        try {
            Intent intent = new Intent(PedidoGeneradoActivity.this, ImgViewSelectedUploadActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Pantalla", TAG);
            bundle.putBoolean("lista_send", true);
            intent.putExtras(bundle);
            startActivityForResult(intent,3);
        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar desplegar lista multiselect (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar desplegar lista multiselect (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Counts the images staged in tmp_imgupload. If the query fails, num_imgcargadas keeps its
     * previous value.
     */
    private void consultarListaImgSelect() {

        // CONSULTA DE LA TABLA DB PARA MOSTRAR LAS IMAGENES CARGADAS
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {

            String query_items_cfoto = "SELECT COUNT(*) FROM tmp_imgupload";

            cursor = db.rawQuery(query_items_cfoto, null);

            // COUNT(*) returns exactly one row, so this loop reads a single value.
            while (cursor.moveToNext())
            {
                num_imgcargadas = cursor.getInt(0);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            Toast.makeText(PedidoGeneradoActivity.this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + ex.toString(), ex);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reuses a saved code when one is present, so reopening the screen keeps the same code. Only
     * when none is present is a new one generated. Returns false if either step throws.
     */
    private boolean cargarcodcfoto() {
        try
        {
            String tmpcodcfoto = ObtenerDatos.getValueCodPedidoPreference(PedidoGeneradoActivity.this);
            // GUARDAR EL CODIGO TEMPORAL
            if (tmpcodcfoto != "" && tmpcodcfoto != null){
                cod_idreggenerado = tmpcodcfoto;
            }else{
                // GENERAR CODIGO DE RESEÑA FOTOGRAFICA
                generarcodcfoto();
            }
            return true;
        } catch (NullPointerException e) {
            Log.e(TAG, "Error al intertar cargarcodcfoto (" + TAG + "). " + e.toString(), e);
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intertar cargarcodcfoto (" + TAG + "). " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Error al intertar cargarcodcfoto (" + TAG + "). " + e.toString(), e);
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intertar cargarcodcfoto (" + TAG + "). " + e.toString(), e);
            return false;
        }
    }
    /**
     * Builds a new photo-record code as the seller id followed by a five-digit counter, taking the
     * highest existing code for this seller and adding one. The result is stored as a preference
     * so the same code is reused later.
     */
    private boolean generarcodcfoto() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Ordering is by text, so the "highest" code is the one that sorts last as a string
            // for this seller.
            String selectQuery_maxreg = "SELECT cod_regcfoto FROM reg_cfoto WHERE cod_vendedor = ? ORDER BY cod_regcfoto DESC LIMIT 1";

            cursor = db.rawQuery(selectQuery_maxreg, new String[]{IDProfit_login_user});

            String strmax_idcfotoAdd = "";

            while (cursor.moveToNext())
            {
                strmax_idcfotoAdd = cursor.getString(0);
            }

            int len_strIDVendedor = IDProfit_login_user.length();

            // Both checks only request a sync and show a message. Execution still continues on to
            // build a code.
            if (strmax_idcfotoAdd == null)
            {
                Toast.makeText(PedidoGeneradoActivity.this,"Error al obtener algunos datos. Actualizando espere un momento por favor",Toast.LENGTH_SHORT).show();
                SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, false, 0, false);
            }
            if (len_strIDVendedor == 0)
            {
                Toast.makeText(PedidoGeneradoActivity.this,"Error al obtener algunos datos. Actualizando espere un momento por favor",Toast.LENGTH_SHORT).show();
                SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, false, 0, false);
            }
            if (strmax_idcfotoAdd == "")
            {
                CodRFoto = "00001";
            }
            else{
                // The counter is whatever follows the seller id. With seller "V12" and last code
                // "V1200041", the substring is "00041", which parses to 41 and becomes 42.
                String strmax_idcfotoAdd_Num = strmax_idcfotoAdd.substring(len_strIDVendedor);
                int intCodAdd = Integer.parseInt(strmax_idcfotoAdd_Num);
                intCodAdd +=1;
                // Pads to five digits, so 42 becomes "00042" and the code is "V1200042". Values
                // above 99999 print with six digits.
                CodRFoto = String.valueOf(String.format("%05d", intCodAdd)); //  00001
            }

            cod_idreggenerado = IDProfit_login_user.concat(CodRFoto);

            // GUARDAR EL CODIGO TEMPORAL
            ObtenerDatos.saveValueCodCFotoPreference(PedidoGeneradoActivity.this, cod_idreggenerado);

        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar generarcodcfoto (" + TAG + "). " + ex.toString(), ex);
            return false;
        } catch (GLException e) {
            Log.e(TAG, e.getMessage());
            startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar generarcodcfoto (" + TAG + "). " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar generarcodcfoto (" + TAG + "). " + e.toString(), e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;

    }

    /**
     * Empties the image staging table and notifies observers of that URI so lists showing it
     * refresh.
     */
    public void vaciardataImgTMP(){
        try {
            resolver.delete(ContractoFM.CONTENT_URI_TMP_IMGUPLOAD,null,null);
            resolver.notifyChange(ContractoFM.CONTENT_URI_TMP_IMGUPLOAD, null);
        }catch (SQLiteException e) {
            e.printStackTrace();
        }
        catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar vaciar data de la tablas TMP (" + TAG + "). " + ex.toString(), ex);
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar vaciar data de la tablas TMP (" + TAG + "). " + e.toString(), e);
        }
        finally {
            // The saved code is cleared even when the delete fails.
            ObtenerDatos.saveValueCodRFotoPreference(PedidoGeneradoActivity.this, "");
        }
    }

    /**
     * Writes the photo record and copies every staged image under the same code in one
     * transaction, so either both are stored or neither is.
     */
    private boolean RegistrarRFoto(String CodRegistro, String CodAdicional){

        // REGISTRAR LOS DATOS DE LA RESEÑA FOTOGRAFICA

        cargarCoordenadas();

        String CodTipoCFoto;

        SQLiteDatabase db = conn.getWritableDatabase();

        if(modo_presupuesto == false){
            CodTipoCFoto = ObtenerDatos.COD_TIPO_PFOTO;
        }else{
            CodTipoCFoto = ObtenerDatos.COD_TIPO_PPFOTO;
        }

        try {

            // INFORMACION DE TIMESTAMP
            timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());

            // A non-exclusive transaction lets other connections keep reading while this one
            // writes.
            db.beginTransactionNonExclusive();
            // Called before any write, so a yield here has no partial work to commit.
            db.yieldIfContendedSafely();


            ContentValues values = new ContentValues();

            values.put("cod_regcfoto", CodRegistro);
            values.put("cod_cliente", ObtenerDatos.getValueIDClientPreference(PedidoGeneradoActivity.this));
            values.put("cod_vendedor", IDProfit_login_user);
            values.put("cod_tpcfoto", CodTipoCFoto);
            values.put("fecha_regcfoto", ObtenerDatos.obtenerFechaActual());
            values.put("hora_regcfoto", ObtenerDatos.obtenerHoraActual());
            values.put("latitud", latitud);
            values.put("longitud", longitud);
            values.put("obs_regcfoto", ObservacionesRegCFoto);
            values.put("est_regcfoto", "0");
            values.put("pendiente_insercion", 1);
            db.insert("reg_cfoto", "_id", values);

            // num_imgcargadas comes from the last count taken in onResume, not a fresh count. The
            // copy is skipped when that count is zero.
            if (num_imgcargadas > 0){

                db.execSQL("INSERT INTO imgupload " +
                        "(tablaname, " +
                        "cod_regimg, " +
                        "nomb_img, " +
                        "data_img, " +
                        "cod_tpcfoto, " +
                        "pendiente_insercion) " +
                        " SELECT "+
                        "'img_cfoto', "+
                        "?, " +
                        "nomb_img, " +
                        "data_img, " +
                        "?, "+
                        "1"+ " FROM tmp_imgupload",
                        new Object[]{CodRegistro, CodTipoCFoto});
            }

            // Without this flag, endTransaction in the finally block rolls back both inserts.
            db.setTransactionSuccessful();//forces the commit
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            Toast.makeText(PedidoGeneradoActivity.this, "Error al registrar datos de reseña fotografica", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al registrar datos de reseña fotografica en " + TAG + ". " + ex.toString(), ex);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(PedidoGeneradoActivity.this, "Error al registrar datos de reseña fotografica", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al registrar datos de reseña fotografica en " + TAG + ". " + e.toString(), e);
            return false;
        } finally {
            // Runs on every path, so an exception rolls back whatever was written inside the
            // transaction.
            db.endTransaction();


            // A sync is requested even when the registration failed and false is returned.
            SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, true, 0, true);


        }

        return true;

    }

    private void abrirPantallaVisualizarImagenesReg(String CodRegistro, String tipoImg) {
        try {
            Intent intent = new Intent(PedidoGeneradoActivity.this, ImgViewSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Pantalla", TAG);
            bundle.putString("cod_registro", CodRegistro);
            bundle.putString("tipo_img", tipoImg);
            bundle.putBoolean("lista_send", true);
            intent.putExtras(bundle);
            startActivityForResult(intent,3);
        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar desplegar lista multiselect (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar desplegar lista multiselect (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Counts rows of the named table, shows the count in campoItemsP and returns it. It returns 0
     * when the query fails.
     */
    private int cargarNumItemsBD(String num_table_array) {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        int TotalNumItemsBD = 0;
        try
        {
            // The table name is concatenated into the SQL because placeholders cannot bind
            // identifiers. The argument must be a table name only.
            String query_items = "SELECT COUNT (*) FROM " + num_table_array;
            cursor = db.rawQuery(query_items, null);

            while (cursor.moveToNext())
            {
                TotalNumItemsBD = cursor.getInt(0);
            }

        }catch(SQLException e){
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString(), e);
        } catch (NumberFormatException e) {
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString());
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs even after an error, so the field then shows 0.
            campoItemsP.setText(TotalNumItemsBD + "");
        }

        return TotalNumItemsBD;
    }

    public void generatePDF() {
    }

    /**
     * Schedules Menu() to run 60 seconds after this call. It runs on every onResume, and
     * temporizIniciado counts the schedules so stopping knows a task is pending.
     */
    public void iniciarTemporizadorCierrePantalla() {

        try {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {

                    // TimerTask runs on the timer's background thread, and Menu() touches the UI,
                    // so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            Menu();
                        }
                    });
                }
            };

            mTimer.schedule(mTimerTask, 60000L);

            temporizIniciado +=1;
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar iniciar Temporizador de cierre (" + TAG + "). " + e.getMessage(), e);
        }

    }

    /**
     * Stops the inactivity timer. When no secondary screen is being opened, it also calls Menu()
     * right away.
     */
    public void detenerTemporizadorCierrePantalla() {
        try {
            if (temporizIniciado >= 1){
                // cancel() ends the Timer itself, not only the pending task.
                mTimer.cancel();
                mTimer.purge();
                temporizIniciado = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(PedidoGeneradoActivity.this, "Error al intentar detener Temporizador de cierre (" + TAG + "). " + e.getMessage(), e);
        } finally {
            if (!abrirPantallaSecundaria){
                Menu();
            }
        }
    }

    /**
     * Passes the VAT total and subtotal to the preview screen. Finishing here removes this screen
     * from the back stack.
     */
    private void abrirPantallaPreviaPedido() {

        Intent intent = new Intent(getApplicationContext(), PreviaPActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("monto_iva", SumaIVAProductos);
        bundle.putDouble("subtotal_iva", Subtotal_con_IVA);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }

    /**
     * Logs the failure with the order code from campoCodPed, then returns the user to the preview
     * screen.
     */
    private void accionesErrorGeneracionPedido(Exception e) {
        GuardaError.SaveErrores(PedidoGeneradoActivity.this,
                "Error al intentar registrar los datos para el pedido " + campoCodPed.getText().toString() + " (" + TAG + "). " + e.toString(), e);

        Toasty.error(PedidoGeneradoActivity.this, "Error al intentar generar el pedido intente nuevamente por favor.").show();
        abrirPantallaPreviaPedido();
    }


}
