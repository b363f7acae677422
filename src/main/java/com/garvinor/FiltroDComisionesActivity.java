package com.garvinor;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.entidades.EstadoComision;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FiltroDComisionesActivity extends AppCompatActivity implements View.OnClickListener {

    /**Log etiqueta*/
    private final static String TAG = "FiltroDComisionesActivity";

    //bd variable
    DatabaseHelper conn;

    //Edit Text
    private EditText txtFechaDesde,txtFechaHasta;

    //selectores de fecha
    private DatePickerDialog desdeDatePickerDialog;
    private DatePickerDialog hastaDatePickerDialog;
    /**
     * Formats picked dates as a four-digit year, then a two-digit month and day, joined by dashes.
     * Locale.US keeps the digits ASCII on any device locale.
     */
    private SimpleDateFormat FormatFecha;

    private Button BtnConsultar;
    String CodEstado;
    String DescripcionEstado;


    //Spinner Estado
    Spinner SpinnerEstado;
    /**
     * Holds the spinner labels, one entry ahead of estadolist: label i+1 shows estadolist entry i.
     */
    ArrayList<String>listaEstado;
    ArrayList<EstadoComision> estadolist;

    //campo header
    TextView DescripcionCabecera;;

    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_dcomisiones);

        //coneccion SQL
        conn = DatabaseHelper.getInstance(this,"fuerzam.db",null,10);

        SpinnerEstado = (Spinner) findViewById(R.id.spinner_estado);

        //campo header
        DescripcionCabecera = (TextView)findViewById(R.id.txt_lbl_descripcion);
        DescripcionCabecera.setText("Comisiones");

        FormatFecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        findViewsById();
        setDateTimeField();

        // Must run before the adapter is built, because it is what fills listaEstado.
        cargarMPago();

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, R.layout.spinner_item, listaEstado);
        SpinnerEstado.setAdapter(adapter);

        this.SpinnerEstado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                // la posicion 0 es "Todos"
                if (pos != 0) {
                    CodEstado =estadolist.get(pos - 1).getCodEstadoComision();
                    DescripcionEstado = estadolist.get(pos - 1).getDescripcion();
                } else {
                    // Clearing both fields makes Consultar treat the choice as all states.
                    CodEstado = null;
                    DescripcionEstado = null;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    private void findViewsById() {
        txtFechaDesde = (EditText) findViewById(R.id.txtFechaDesde);
        // TYPE_NULL stops the soft keyboard from opening, so a date can only be entered through
        // the picker.
        txtFechaDesde.setInputType(InputType.TYPE_NULL);
        txtFechaDesde.requestFocus();

        txtFechaHasta = (EditText) findViewById(R.id.txtFechaHasta);
        txtFechaHasta.setInputType(InputType.TYPE_NULL);

        fab = (FloatingActionButton) findViewById(R.id.fab);
    }
    private void setDateTimeField() {
        txtFechaDesde.setOnClickListener(this);
        txtFechaHasta.setOnClickListener(this);
        fab.setOnClickListener(this);

        // Both dialogs open on the date current when the screen was created, not on the date
        // already in the field.
        final Calendar newCalendar = Calendar.getInstance();
        desdeDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, like Calendar.set, so it passes through unchanged.
                // Only the date part survives formatting.
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaDesde.setText(FormatFecha.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        hastaDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtFechaHasta.setText(FormatFecha.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    private void cargarMPago() {
        SQLiteDatabase db = conn.getReadableDatabase();
        EstadoComision estado = null;
        Cursor cursor = null;
        try {
            estadolist = new ArrayList<EstadoComision>();
            // Column order sets the mapping below: 0 (_id) becomes the id, 1 the label, and 2
            // (idRemota) the code that is later sent as cod_estado.
            cursor = db.rawQuery("SELECT estado_comision._id, estado_comision.descripcion, estado_comision.idRemota FROM estado_comision" ,null);
            while (cursor.moveToNext())
            {
                estado = new EstadoComision();
                estado.setCodIdComision(cursor.getString(0));
                estado.setDescripcion(cursor.getString(1));
                estado.setCodEstadoComision(cursor.getString(2));
                estadolist.add(estado);
            }
        }  catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar Metodos de Pago ("+TAG+"). " + e.toString(),e);
        }catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar Metodos de Pago ("+TAG+"). " + e.toString(),e);
        }finally {
            // la lista del spinner se arma siempre, aun tras un error
            obtenerLista();
            if (cursor != null) {
                cursor.close();

            }
        }
    }
    private void obtenerLista() {
        //Selecciona
        listaEstado = new ArrayList<String>();
        listaEstado.add("Todos");
        //mostrar estados
        for (int i=0;i<estadolist.size();i++){
            // Each label gets a trailing space, so these strings are for display only and are not
            // matched back to states. Selection works by position.
            listaEstado.add(estadolist.get(i).getDescripcion() + " ");
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves all three views, told apart by reference.
        if (view == txtFechaDesde) {
            desdeDatePickerDialog.show();
        }else if (view == txtFechaHasta){
            hastaDatePickerDialog.show();
        } else  if (view ==fab)
        {
            Consultar();
        }

    }

    private void Consultar() {
        // Each date is the field's current text, which is an empty string if no date was picked.
        String FechaDesde = txtFechaDesde.getText().toString();
        String FechaHasta = txtFechaHasta.getText().toString();
        // With a specific state selected, its code and description are sent together with both
        // dates.
        if (txtFechaDesde != null && txtFechaHasta != null && CodEstado != null) {
            try{
                Intent siguiente = new Intent(getApplicationContext(), ConsultaComisionesActivity.class);
                Bundle objetoEnviado = new Bundle();
                objetoEnviado.putString("fechaDesde", FechaDesde);
                // This key is spelled with a lowercase h, unlike fechaDesde.
                objetoEnviado.putString("fechahasta", FechaHasta);
                objetoEnviado.putString("cod_estado", CodEstado);
                objetoEnviado.putString("estado", DescripcionEstado);
                siguiente.putExtras(objetoEnviado);
                startActivity(siguiente);
                // Finishing removes the filter screen, so Back from the results does not come back
                // here.
                finish();
            } catch (Exception e) {
                Log.e(TAG,e.getMessage());
                GuardaError.SaveErrores(this,"Error al intentar Consultar ("+TAG+"). " + e.toString(),e);
            }
        }else if (CodEstado == null){
            try{
                DescripcionEstado = "Todos";
                Intent siguiente = new Intent(getApplicationContext(), ConsultaComisionesActivity.class);
                Bundle objetoEnviado = new Bundle();
                objetoEnviado.putString("fechaDesde", FechaDesde);
                objetoEnviado.putString("fechahasta", FechaHasta);
                objetoEnviado.putString("cod_estado", "0");
                objetoEnviado.putString("estado", DescripcionEstado);
                siguiente.putExtras(objetoEnviado);
                startActivity(siguiente);
                finish();
            } catch (Exception e) {
                Log.e(TAG,e.getMessage());
                GuardaError.SaveErrores(this,"Error al intentar Consultar ("+TAG+"). " + e.toString(),e);
            }
        }else if (txtFechaDesde == null) {
            Toast.makeText(this, "Seleccione un fecha desde válida", Toast.LENGTH_SHORT).show();
        } else if (txtFechaDesde == null) {
            Toast.makeText(this, "Seleccione un fecha hasta válida", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getBaseContext(), MainActivity.class);
        // CLEAR_TOP closes any activities stacked above an existing MainActivity. SINGLE_TOP
        // reuses that instance instead of creating a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }
}
