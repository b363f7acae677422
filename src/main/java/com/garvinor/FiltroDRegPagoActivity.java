package com.garvinor;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.entidades.Usuario;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Filtro por rango de fechas y cliente que comparten varias consultas. El extra "Pantalla" dice
 * cual se abre: ninguno = pagos registrados (ConsultaRegPagoActivity); "RegistrarResenaFotoActivity"
 * = reseñas fotograficas; "MainActivity" y las pantallas de visitas = visitas registradas;
 * "ConsultaRegPagoOtrosActivity" = recibos de cobranza. Envia "fechaDesde", "fechahasta"
 * (yyyy-MM-dd, vacias = todas), "cod_cliente" ("0" = todos) y "cliente".
 */
public class FiltroDRegPagoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "FiltroDRegPagoActivity";

    private EditText txtFechaDesde, txtFechaHasta;
    private SimpleDateFormat FormatFecha;
    private DatePickerDialog desdeDatePickerDialog, hastaDatePickerDialog;
    Spinner SpinnerCliente;
    DatabaseHelper conn;
    ArrayList<Usuario> clientelist;
    ArrayList<String> listaCliente;
    FloatingActionButton fab;
    String CodCliente, DescripcionCliente, IDProfit_login_user = "";
    TextView DescripcionCabecera;
    LinearLayout linearLayoutSpinnerCliente;
    String Pantalla = "";
    boolean clienteFijo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_dreg_pago);

        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        FormatFecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        findViewsById();

        // Lee Pantalla y, si la envian, el cliente fijo (oculta el selector de cliente)
        cargarData2();
        DescripcionCabecera.setText(tituloPantalla());

        setDateTimeField();
        cargarClientes();
        SpinnerCliente.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, listaCliente));
        SpinnerCliente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (clienteFijo) {
                    return;
                }
                // la posicion 0 es "Todos"
                if (position != 0) {
                    CodCliente = clientelist.get(position - 1).getId();
                    DescripcionCliente = clientelist.get(position - 1).getNombre();
                } else {
                    CodCliente = null;
                    DescripcionCliente = null;
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void findViewsById() {
        txtFechaDesde = (EditText) findViewById(R.id.txtFechaDesde);
        // Las fechas solo se toman de los selectores
        txtFechaDesde.setInputType(InputType.TYPE_NULL);
        txtFechaHasta = (EditText) findViewById(R.id.txtFechaHasta);
        txtFechaHasta.setInputType(InputType.TYPE_NULL);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        SpinnerCliente = (Spinner) findViewById(R.id.spinner_estado);
        DescripcionCabecera = (TextView) findViewById(R.id.txt_lbl_descripcion);
        linearLayoutSpinnerCliente = (LinearLayout) findViewById(R.id.linearLayoutSpinnerCliente);
    }

    private void cargarData2() {
        try {
            Bundle dt = getIntent().getExtras();
            if (dt != null) {
                Pantalla = dt.getString("Pantalla", "");
                CodCliente = dt.getString("cod_cliente");
                DescripcionCliente = dt.getString("cliente");
                // Un cliente enviado (no "0" = todos) queda fijo
                if (CodCliente != null && DescripcionCliente != null && !CodCliente.equals("0")) {
                    clienteFijo = true;
                    linearLayoutSpinnerCliente.setVisibility(View.GONE);
                }
            }
            if (Pantalla == null) {
                Pantalla = "";
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e);
        }
    }

    private boolean esVisitas() {
        return Pantalla.equals("MainActivity") || Pantalla.equals("ConsultaRegVisitaActivity")
                || Pantalla.equals("RegistrarVisitaActivity");
    }

    private String tituloPantalla() {
        if (esVisitas()) {
            return "Visitas registradas";
        } else if (Pantalla.equals("RegistrarResenaFotoActivity")) {
            return "Reseñas fotográficas";
        } else if (Pantalla.equals("ConsultaRegPagoOtrosActivity")) {
            return "Recibos de cobranza";
        }
        return "Pagos registrados";
    }

    /** La consulta que corresponde a Pantalla. */
    private Class<?> pantallaDestino() {
        if (esVisitas()) {
            return ConsultaRegVisitaActivity.class;
        } else if (Pantalla.equals("RegistrarResenaFotoActivity")) {
            return ConsultaRegRFotoActivity.class;
        } else if (Pantalla.equals("ConsultaRegPagoOtrosActivity")) {
            return ConsultaRecibosCobranzaActivity.class;
        }
        return ConsultaRegPagoActivity.class;
    }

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

    private void cargarClientes() {
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        clientelist = new ArrayList<Usuario>();
        try {
            cursor = db.rawQuery("SELECT idRemota,descripcion,rif FROM cliente WHERE cod_profit_user = ? ORDER BY descripcion",
                    new String[]{String.valueOf(IDProfit_login_user)});
            while (cursor.moveToNext()) {
                Usuario cliente = new Usuario();
                cliente.setId(cursor.getString(0));
                cliente.setNombre(cursor.getString(1));
                cliente.setRif(cursor.getString(2));
                clientelist.add(cliente);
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
            listaCliente = new ArrayList<String>();
            listaCliente.add("Todos");
            for (int i = 0; i < clientelist.size(); i++) {
                listaCliente.add(clientelist.get(i).getNombre() + " ");
            }
            if (cursor != null)
                cursor.close();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == txtFechaDesde) {
            desdeDatePickerDialog.show();
        } else if (view == txtFechaHasta) {
            hastaDatePickerDialog.show();
        } else if (view == fab) {
            Consultar();
        }
    }

    private void Consultar() {
        try {
            Intent intent = new Intent(this, pantallaDestino());
            Bundle bundle = new Bundle();
            bundle.putString("fechaDesde", txtFechaDesde.getText().toString());
            bundle.putString("fechahasta", txtFechaHasta.getText().toString());
            // Sin cliente elegido: todos
            bundle.putString("cod_cliente", CodCliente == null ? "0" : CodCliente);
            bundle.putString("cliente", CodCliente == null ? "Todos" : DescripcionCliente);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar Consultar (" + TAG + "). " + e.toString(), e);
        }
    }

    /** Los recibos de cobranza vuelven al menu de cobranza; lo demas, al menu principal. */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), Pantalla.equals("ConsultaRegPagoOtrosActivity")
                ? MenuCobranzaActivity.class : MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
