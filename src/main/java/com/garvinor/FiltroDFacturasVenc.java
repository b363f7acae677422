package com.garvinor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.datostemp.datos;
import com.garvinor.entidades.EstadoFacturasVenc;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Serves as its own click listener for both date fields and the floating button; onClick tells
 * them apart by view identity.
 */
public class FiltroDFacturasVenc extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "FiltroDFacturasVenc";

    private EditText txtFechaDesde, txtFechaHasta;
    private SimpleDateFormat FormatFecha;
    private DatePickerDialog desdeDatePickerDialog,hastaDatePickerDialog;
    private Button BtnConsultar;
    Spinner SpinnerEstado;
    DatabaseHelper conn;
    ArrayList<EstadoFacturasVenc> estadolist;
    ArrayList<String> listaEstado;
    /**
     * dataExite starts at 1 and is overwritten with the row count of configuration each time the
     * sync item is chosen; activeSync is read from the same table.
     */
    int activeSync = 0, dataExite = 1;
    FloatingActionButton fab;
    String CodCliente, DescripcionCliente, IDProfit_login_user = "";
    TextView DescripcionCabecera;
    LinearLayout linearLayoutSpinnerCliente;
    /**
     * Pantalla falls back to pantallaDefault when the extra is absent or empty.
     */
    String Pantalla="", pantallaDefault = "Default";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_dfacturas_venc);

        // Opens the shared helper for "fuerzam.db" at schema version 10; every query in this class
        // goes through conn.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        findViewsById();

        // Must run after findViewsById, because a preselected client hides
        // linearLayoutSpinnerCliente.
        cargarData2();  //cargar CodCliente y DescripcionCliente

        String cabeza = "Cuentas por cobrar";
        DescripcionCabecera.setText(cabeza);

        // Locale.US keeps the formatted dates in ASCII digits whatever the device language is; it
        // is set before any picker can call back.
        FormatFecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        iniActionBar();

        setDateTimeField();
        // Fills estadolist and listaEstado, which the adapter on the next line needs to be
        // non-null.
        cargarMPago();
        ArrayAdapter<String> adapterS = new ArrayAdapter<String>(this, R.layout.spinner_item, listaEstado);
        SpinnerEstado.setAdapter(adapterS);

        SpinnerEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position != 0){
                    CodCliente = estadolist.get((position-1)).getcodCliente();
                    DescripcionCliente = estadolist.get((position-1)).getDescripcion();

                }else{
                    CodCliente = null;
                    DescripcionCliente = null;
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_consulta, menu);
        return super.onCreateOptionsMenu(menu);
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sync_a:
                cargardatossync();
                // A count of 0 means no configuration row exists, so the sync is not started.
                if (dataExite <= 0) {
                    Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                } else {
                    Syncronizar();
                }
                return true;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            case R.id.action_exit:
                Logout();
                return true;
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs three queries on configuration and copies the server settings into the static holder
     * datos for SyncAdapter. Each loop keeps only the last row's values, and all three cursors are
     * closed in finally even after an error.
     */
    public void cargardatossync() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Cursor cursorHasSync = null;
        Cursor cursorConfig = null;

        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursor.moveToNext()) {
                dataExite = cursor.getInt(0);
            }

            cursorHasSync = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursorHasSync.moveToNext()) {
                activeSync = cursorHasSync.getInt(0);
            }

            cursorConfig = db.rawQuery("SELECT * FROM configuracion", null);
            while (cursorConfig.moveToNext()) {

                datos.setProtocolo(cursorConfig.getString(1));

                // Column 7 chooses the address pair: 0 takes IP and port from columns 2 and 3, any
                // other value from columns 4 and 5. The port is stored as an int and passed on as
                // a string.
                if (cursorConfig.getInt(7) == 0) {
                    datos.setIP(cursorConfig.getString(2));
                    datos.setPuerto(String.valueOf(cursorConfig.getInt(3)));
                } else {
                    datos.setIP(cursorConfig.getString(4));
                    datos.setPuerto(String.valueOf(cursorConfig.getInt(5)));
                }
                datos.setBD(cursorConfig.getString(6));
                datos.setCodUsuario(cursorConfig.getString(9));

                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + ex.toString(), ex);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null)
                cursor.close();

            if (cursorHasSync != null)
                cursorHasSync.close();

            if (cursorConfig != null)
                cursorConfig.close();
        }
    }

    /**
     * Resets the sync error code to 0 and sets the sync scope to "all" before the first sync. A
     * second sync call with the other flag follows 3000 ms later.
     */
    public void Syncronizar() {
        Integer codpedido = 0;
        datos.setErrorSync(codpedido);
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this, true, codpedido,false );

        // Segunda sincronizacion tras 3 segundos
        Handler handler = new Handler();
        // The no-argument Handler binds to the calling thread's looper, which is the UI thread
        // here, so the delayed call runs there.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(FiltroDFacturasVenc.this, false, 0,false );
            }
        }, 3000);
    }


    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and clears the activities above
     * it; finish() also drops this screen.
     */
    public void Menu() {
        Intent intentperfil = new Intent(getBaseContext(), MainActivity.class);
        intentperfil.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentperfil);
        finish();
    }

    public void Logout() {
        confirmExit().show();
    }

    /**
     * Only "yes" acts: it closes any progress dialog and returns to LoginActivity with the same
     * flags used by Menu(). "No" just dismisses the dialog.
     */
    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        DialogUtils.cerrarProgressDialog(FiltroDFacturasVenc.this);
                        Intent intentLogout = new Intent(getBaseContext(), LoginActivity.class);
                        intentLogout.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentLogout);
                        finish();
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        return builder.create();
    }




    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }


    private void findViewsById() {

        txtFechaDesde = (EditText) findViewById(R.id.txtFechaDesde);
        // TYPE_NULL keeps the soft keyboard away, so these fields are filled only through the date
        // pickers.
        txtFechaDesde.setInputType(InputType.TYPE_NULL);
        txtFechaDesde.requestFocus();

        txtFechaHasta = (EditText) findViewById(R.id.txtFechaHasta);
        txtFechaHasta.setInputType(InputType.TYPE_NULL);

        fab = (FloatingActionButton) findViewById(R.id.fab);

        SpinnerEstado = (Spinner) findViewById(R.id.spinner_estado);

        DescripcionCabecera = (TextView) findViewById(R.id.txt_lbl_descripcion);

        linearLayoutSpinnerCliente = (LinearLayout) findViewById(R.id.linearLayoutSpinnerCliente);

    }

    /**
     * Both pickers open on the current date. DatePicker passes a zero-based month, and
     * Calendar.set also takes one, so monthOfYear 0 formats as month 01.
     */
    private void setDateTimeField() {
        txtFechaDesde.setOnClickListener(this);
        txtFechaHasta.setOnClickListener(this);
        fab.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        desdeDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaDesde.setText(FormatFecha.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        hastaDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaHasta.setText(FormatFecha.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Loads every client whose cod_profit_user matches the id saved in preferences, ordered by
     * descripcion so the spinner is alphabetical. idRemota becomes the client code that is sent to
     * the query screen.
     */
    private void cargarMPago() {

        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(FiltroDFacturasVenc.this);

        SQLiteDatabase db = conn.getReadableDatabase();
        EstadoFacturasVenc cliente = null;
        Cursor cursor = null;
        try {
            estadolist = new ArrayList<EstadoFacturasVenc>();
            // The user id is bound as a query argument instead of being put into the SQL text.
            cursor = db.rawQuery("SELECT idRemota,descripcion,rif FROM cliente WHERE cod_profit_user = ? ORDER BY descripcion",
                    new String[]{String.valueOf(IDProfit_login_user)});
            while (cursor.moveToNext()) {
                cliente = new EstadoFacturasVenc();
                cliente.setcodCliente(cursor.getString(0));
                cliente.setDescripcion(cursor.getString(1));
                cliente.setrif(cursor.getString(2));

                estadolist.add(cliente);

            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar Clientes (" + TAG + "). " + ex.toString(), ex);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar Clientes (" + TAG + "). " + e.toString(), e);
        } finally {
            obtenerLista();
            if (cursor != null)
                cursor.close();
        }
    }

    private void obtenerLista() {
        listaEstado = new ArrayList<String>();
        listaEstado.add("Todos");

        for (int i = 0; i < estadolist.size(); i++) {
            listaEstado.add(estadolist.get(i).getDescripcion() + " ");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == txtFechaDesde) {
            desdeDatePickerDialog.show();
        } else if (view == txtFechaHasta) {
            hastaDatePickerDialog.show();
        } else if(view == fab) {
            Consultar();
        }
    }

    /**
     * The dates are sent as whatever text the fields hold, which is an empty string if no date was
     * picked.
     */
    private void Consultar() {
        String FDesde = txtFechaDesde.getText().toString();
        String FHasta = txtFechaHasta.getText().toString();


        // With a client selected, its code and description go to ConsultaFacturas. The extra keys
        // "fechaDesde" and "fechahasta" differ in case and must match what the receiver reads.
        if (txtFechaDesde != null && txtFechaHasta != null && CodCliente != null) {
            try {
                Intent intent = new Intent(this, ConsultaFacturas.class);
                Bundle bundle = new Bundle();
                bundle.putString("fechaDesde", FDesde);
                bundle.putString("fechahasta", FHasta);
                bundle.putString("cod_cliente", CodCliente);
                bundle.putString("cliente", DescripcionCliente);

                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here means back from ConsultaFacturas does not return to this filter
                // screen.
                finish();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar Consultar (" + TAG + "). " + e.toString(), e);
            }
        } else if (CodCliente == null) {
            try {

                DescripcionCliente = "Todos";
                Intent intent = new Intent(this, ConsultaFacturas.class);
                Bundle bundle = new Bundle();
                bundle.putString("fechaDesde", FDesde);
                bundle.putString("fechahasta", FHasta);
                bundle.putString("cod_cliente", "0");
                bundle.putString("cliente", DescripcionCliente);

                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar Consultar (" + TAG + "). " + e.toString(), e);
            }
        } else if (txtFechaDesde == null) {
            Toast.makeText(this, "Seleccione un fecha desde válida", Toast.LENGTH_SHORT).show();
        } else if (txtFechaHasta == null) {
            Toast.makeText(this, "Seleccione un fecha hasta válida", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Back always goes to MainActivity through Menu(), not to whichever screen opened this one.
     */
    public void onBackPressed() {

        Menu();
    }


    /**
     * Reads the extras from the starting Intent. When both cod_cliente and cliente are present,
     * the spinner row is hidden and those values are used by Consultar.
     */
    private void cargarData2() {
        try {

            Bundle dt = getIntent().getExtras();
            if (dt != null) {
                Pantalla = dt.getString("Pantalla");

                // Treats a missing or empty Pantalla the same way and replaces it with the
                // default.
                if(Pantalla == null || Pantalla.isEmpty() || Pantalla.equals("")){
                    Pantalla = pantallaDefault;
                }

                CodCliente = dt.getString("cod_cliente");
                DescripcionCliente = dt.getString("cliente");

                // Both values are needed; if only one arrives, the spinner row stays visible.
                if(CodCliente != null && DescripcionCliente != null ){
                    linearLayoutSpinnerCliente.setVisibility(View.GONE);
                }

            } else {
                Pantalla = pantallaDefault;
            }
        } catch (NullPointerException e) {

            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e);
        }
        catch (Exception e) {

            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e);
        }

    }




}
