/*
 * Lists photo-review records stored in the local SQLite database, filtered by a date range and
 * client received as intent extras, and lets the user search, open a record's images or start a
 * new registration. onCreate reads the extras into fields first, then queries the reg_rfoto table
 * joined with client and photo-type names, so that order must hold. For each row, two more queries
 * count its images and its images still waiting to upload. The filled list goes to the adapter,
 * which handles search text and item clicks. Back navigation returns to the filter screen, and the
 * floating button opens the registration screen.
 */
package com.garvinor;

import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.ListaRegRFotoAdapter;
import com.garvinor.entidades.RegistroRFoto;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * Implements the search listener so typed text is sent straight to the adapter's filter.
 */
public class ConsultaRegRFotoActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    DatabaseHelper conn;

    /**
     * Tag for logcat and for the messages saved through GuardaError.
     */
    private static final String TAG = ConsultaRegRFotoActivity.class.getSimpleName();

    ListaRegRFotoAdapter adapter;

    FloatingActionButton fab;
    /**
     * Holds every row loaded by consultarListaRegistroPago; the adapter is built over this same
     * list, and clicks look rows up in it by position.
     */
    ArrayList<RegistroRFoto> listaRegistroPago;
    RecyclerView recyclerViewRegistroPago;
    LinearLayoutManager mLayoutManager;

    TextView lblfechaDesde, lblfechaHasta, lblEstado;

    private SearchView editsearch;

    String validacion_status=null;

    /**
     * Dates in SQL format taken from the extras; null or empty means that end of the range is
     * open. CodCliente "0" means all clients.
     */
    String fechaDesde=null, fechaHasta=null;
    String CodCliente=null, DescripcionCliente="";

    String IDProfit_login_user = "", cod_empresa = "", cod_sucursal = "";
    /**
     * LAUNCH_TERCERA_ACTIVITY is the request code for the image viewer, checked again in
     * onActivityResult.
     */
    static final int LAUNCH_SECOND_ACTIVITY = 0, LAUNCH_TERCERA_ACTIVITY = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_reg_rfoto);

        lblfechaDesde = (TextView) findViewById(R.id.txt_fechaDesde);
        lblfechaHasta = (TextView) findViewById(R.id.txt_fechaHasta);
        lblEstado = (TextView) findViewById(R.id.txt_estado);

        fab = (FloatingActionButton)  findViewById(R.id.fab);

        recyclerViewRegistroPago = (RecyclerView) findViewById(R.id.recyclerFacturas);
        recyclerViewRegistroPago.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewRegistroPago.setLayoutManager(mLayoutManager);

        listaRegistroPago = new ArrayList<>();

        // Gets the shared helper instance for the local database that every query on this screen
        // uses.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        cargardatosmultiempresa(this);

        // Extras must be read before querying, because the query builds its filter from the date
        // and client fields set here.
        cargarData2();
        consultarListaRegistroPago();

        // The adapter is created only after the list is filled, so its first item count already
        // reflects the query result.
        adapter = new ListaRegRFotoAdapter(this,listaRegistroPago);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the tapped row view into its adapter position, which is then used as an
                // index into listaRegistroPago.
                int position= recyclerViewRegistroPago.getChildAdapterPosition(v);
                final RegistroRFoto mlist = listaRegistroPago.get(position);
                if(mlist != null) {
                    abrirPantallaVisualizarImagenesReg(mlist.getCod_regrfoto());
                }
            }
        });
        recyclerViewRegistroPago.setAdapter(adapter);

        editsearch = (SearchView)  findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargarPantallaRegistroRFoto();
            }
        });

        // An empty result, from filters that match nothing or a failed query, is reported with a
        // short toast.
        if(adapter.getItemCount() == 0){
            Toast.makeText(this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        // Returning false leaves any default handling of the text change to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    private void cargarPantallaRegistroRFoto(){
        Intent intent = new Intent(getApplicationContext(), RegistrarResenaFotoActivity.class);
        startActivity(intent);

        // Finishing removes this list from the back stack, so it is not resumed behind the
        // registration screen.
        finish();
    }

    /**
     * Copies the filter extras into fields and shows them in the labels. With no extras, the
     * fields stay null, the query runs unfiltered and the labels keep their layout text.
     */
    private void cargarData2(){
        try{
            Bundle datos = this.getIntent().getExtras();
            if (datos != null) {
                fechaDesde = datos.getString("fechaDesde");
                if(fechaDesde != null && !fechaDesde.isEmpty()) {
                    // Only the label gets the user-format date; the field keeps the SQL-format
                    // value that the query compares against.
                    String temp_fecha = Formatos.formatoFecha(this, fechaDesde, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);
                    lblfechaDesde.setText(temp_fecha);
                }else{
                    lblfechaDesde.setText("TODAS");
                }

                // The end-date extra is read under the key "fechahasta", written in lowercase,
                // unlike "fechaDesde".
                fechaHasta = datos.getString("fechahasta");
                if(fechaHasta != null && !fechaHasta.isEmpty()) {
                    String temp_fecha = Formatos.formatoFecha(this, fechaHasta, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);
                    lblfechaHasta.setText(temp_fecha);
                }else{
                    lblfechaHasta.setText("TODAS");
                }

                CodCliente = datos.getString("cod_cliente");
                DescripcionCliente = datos.getString("cliente");
                if("0".equals(CodCliente)){
                    lblEstado.setText("TODOS");
                }else {
                    lblEstado.setText(DescripcionCliente);
                }
            }
        }catch (NullPointerException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultaRegRFotoActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). "+e.toString(),e);
        }catch(Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultaRegRFotoActivity.this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). "+e.toString(),e);
        }
    }

    /**
     * Builds an optional WHERE clause and a matching argument list, then reads each row into a
     * RegistroRFoto, adding image counts per record.
     */
    private void consultarListaRegistroPago(){
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);
        Cursor cursor = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        String COD_TIPO = ObtenerDatos.COD_TIPO_CFOTO;

        try {
            String building = "";
            ArrayList<String> args = new ArrayList<>();

            // Both dates set gives a BETWEEN filter with two arguments, only the end date gives
            // <=, and only the start date is handled by the next block.
            if(fechaDesde != null && !fechaDesde.equals("") && !fechaDesde.isEmpty()
                    && fechaHasta != null && fechaHasta != "" && !fechaHasta.isEmpty()
                    ){
                building = " reg_rfoto.fecha_regrfoto between ? AND ? ";
                args.add(fechaDesde);
                args.add(fechaHasta);
            }else if(fechaDesde != null && !fechaDesde.equals("") && !fechaDesde.isEmpty()
                    ){
                // Solo fecha desde: el filtro se arma en el bloque siguiente
            }else if(fechaHasta != null && !fechaHasta.equals("")){
                building = " reg_rfoto.fecha_regrfoto <= ? ";
                args.add(fechaHasta);
            }

            // Start date without end date: for example, start D and no end become "
            // reg_rfoto.fecha_regrfoto >= ? " with args [D].
            if((fechaHasta == null || fechaHasta.equals("") || fechaHasta.isEmpty())
                    && (fechaDesde != null && !fechaDesde.equals(""))
                    )
            {
                building = " reg_rfoto.fecha_regrfoto >= ? ";
                // Clearing keeps exactly one argument for the single placeholder.
                args.clear();
                args.add(fechaDesde);
            }

            // Client codes are appended with AND after any date condition. For example, start D,
            // end H and client C7 give "between ? AND ?  AND  reg_rfoto.cod_cliente = ?" with args
            // [D, H, C7], in placeholder order.
            if((CodCliente != null && CodCliente != "" && !CodCliente.isEmpty()) && !CodCliente.equals("0")){
                if(!building.equals("")) {
                    building += " AND ";
                }
                building += " reg_rfoto.cod_cliente = ?";
                args.add(CodCliente);
            }

            // WHERE is added only when some condition was built. Rows are sorted newest record
            // code first, then by date, time and local _id descending. The inner joins drop
            // records whose client or photo type is not found.
            cursor=db.rawQuery("SELECT reg_rfoto.idRemota, reg_rfoto.cod_regrfoto, cliente.idRemota, cliente.descripcion, " +
                            "tipo_rfoto.desc_tprfoto, reg_rfoto.fecha_regrfoto, reg_rfoto.hora_regrfoto, reg_rfoto.latitud, " +
                            "reg_rfoto.longitud, reg_rfoto.obs_regrfoto " +
                            "FROM reg_rfoto " +
                            "INNER JOIN cliente ON reg_rfoto.cod_cliente = cliente.idRemota " +
                            "INNER JOIN tipo_rfoto ON reg_rfoto.cod_tprfoto = tipo_rfoto.idRemota " +
                            (building.isEmpty() ? "" : "WHERE "+building)+" ORDER BY reg_rfoto.cod_regrfoto DESC, reg_rfoto.fecha_regrfoto " +
                            "DESC, reg_rfoto.hora_regrfoto DESC, reg_rfoto._id DESC"
                    , args.toArray(new String[0]));

            while(cursor.moveToNext()){
                RegistroRFoto mlista = new RegistroRFoto();
                mlista.setIdRemoto(cursor.getString(0));
                String cod_regrfoto = cursor.getString(1);
                mlista.setCod_regrfoto(cod_regrfoto);
                mlista.setCodcliente(cursor.getString(2));
                mlista.setCliente(cursor.getString(3));
                mlista.setTipo_rfoto(cursor.getString(4));
                mlista.setFecha_registro(cursor.getString(5));
                mlista.setHora_registro(cursor.getString(6));
                mlista.setLatitud(cursor.getString(7));
                mlista.setLongitud(cursor.getString(8));
                mlista.setObservacion(cursor.getString(9));
                // Counts images of this record in img_rfoto, matched by cod_regimg and the
                // COD_TIPO_CFOTO photo type. Each row runs its own query while the outer cursor is
                // still open.
                mlista.setNum_img(consultarListaImgSelect("img_rfoto", "cod_regimg", cod_regrfoto, ObtenerDatos.COD_TIPO_CFOTO));
                // Counts this record's entries in the imgupload table, labelled with the table
                // name img_rfoto.
                mlista.setNum_imgnotsync(consultarNumItemsImgNotSync("img_rfoto", cod_regrfoto));
                listaRegistroPago.add(mlista);
            }

        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            boolean save = GuardaError.SaveErrores(getApplicationContext(), "Error al intentar consultarListaRegistroVisita. "+e.toString(),e);
            if(!save){
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        }catch(Exception e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            boolean save = GuardaError.SaveErrores(getApplicationContext(), "Error al intentar consultarListaRegistroVisita. "+e.toString(),e);
            if(!save){
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        } finally {
            // The cursor is closed on every path, including when rawQuery itself threw and it is
            // still null.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void cargardatosmultiempresa(Context context){
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP brings back an existing filter screen in the task, removing
        // the screens above it, rather than stacking a new copy.
        Intent intent = new Intent(this, FiltroDRegPagoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle datos = new Bundle();
        // The Pantalla extra tells the filter screen which screen it is returning from.
        datos.putString("Pantalla","RegistrarResenaFotoActivity");
        intent.putExtras(datos);

        startActivity(intent);
        finish();
    }

    /**
     * Opens the image viewer for one record, passing this screen's tag, the record code and
     * lista_send set to true. It waits for a result under LAUNCH_TERCERA_ACTIVITY.
     */
    private void abrirPantallaVisualizarImagenesReg(String codigo_img){
        try {
            Intent intent = new Intent(ConsultaRegRFotoActivity.this, ImgViewSelectActivity.class);

            Bundle datos = new Bundle();
            datos.putString("Pantalla",TAG);
            datos.putString("cod_registro",codigo_img);
            datos.putBoolean("lista_send",true);
            intent.putExtras(datos);
            startActivityForResult(intent, LAUNCH_TERCERA_ACTIVITY);
        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(ConsultaRegRFotoActivity.this, "Error al intentar desplegar lista multiselect (" + TAG + "). "+e.toString(),e);
        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(ConsultaRegRFotoActivity.this, "Error al intentar desplegar lista multiselect (" + TAG + "). "+e.toString(),e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The viewer returns RESULT_CANCELED unless it sets a result, for example when the user
        // leaves it with back, and that case shows the "Error " toast.
        if (requestCode == LAUNCH_TERCERA_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "RESULT_OK al retornar de pantalla");
            }
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Error ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Método para consultar cuantas imagenes no se han sincronizado de una entidad según su código
     * @param tablename tabla donde se desea ejecutar la consulta
     * @param codigo_registro código del registro deseado
     * @return retorna numero de imagenes no sincronizadas
     */
    private int consultarNumItemsImgNotSync(String tablename, String codigo_registro){
        // COUNT(*) always yields exactly one row, so the loop reads it once. The count stays 0
        // only when the query throws.
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        int num_img_notsync = 0;

        try{
            // Matches on both the table label and the record code, so counts from other tables
            // with the same code are not included.
            cursor = db.rawQuery("SELECT COUNT(*) " +
                    "FROM imgupload WHERE imgupload.tablaname = ?  AND imgupload.cod_regimg = ? ",
                    new String[]{String.valueOf(tablename), String.valueOf(codigo_registro)});

            while (cursor.moveToNext()){
                num_img_notsync = cursor.getInt(0);
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(ConsultaRegRFotoActivity.this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultaRegRFotoActivity.this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). "+e.toString(),e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return num_img_notsync;
    }

    /**
     * Método para contar las imagenes de un registro para un tipo de foto.
     * @param tablename tabla donde se desea ejecutar la consulta
     * @param column columna que se utilizará para realizar la consulta
     * @param codigo_registro código del registro deseado
     * @param cod_tipo código del tipo de foto
     * @return retorna numero de imagenes del registro
     */
    private int consultarListaImgSelect(String tablename, String column, String codigo_registro, String cod_tipo){
        // Same single-row COUNT pattern as consultarNumItemsImgNotSync, with the table and column
        // chosen by the caller.
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        int num_img = 0;

        try{
            // Table and column names cannot be bound as parameters, so they are concatenated into
            // the SQL text. Only the record code and photo type are bound.
            cursor = db.rawQuery("SELECT COUNT(*) " +
                    "FROM "+tablename+" WHERE "+tablename+"."+column+" = ? " +
                    "AND "+tablename+".cod_tpcfoto = ?",
                    new String[]{String.valueOf(codigo_registro), String.valueOf(cod_tipo)});

            while (cursor.moveToNext()){
                num_img = cursor.getInt(0);
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (SQLException e){
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(ConsultaRegRFotoActivity.this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). "+e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultaRegRFotoActivity.this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). "+e.toString(),e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return  num_img;
    }

}
