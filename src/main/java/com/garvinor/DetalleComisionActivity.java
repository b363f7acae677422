package com.garvinor;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.entidades.Comisiones;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;

import java.text.NumberFormat;
import java.util.Locale;

public class DetalleComisionActivity extends AppCompatActivity
{
    private static final String TAG = "DetalleComisionActivity";

    TextView txtDescripcion, txtMonto, txtMoneda, txtFecha, txtHora, txtPagada, txtFechaPagada;
    EditText txtDetalle;
    DatabaseHelper conn;
    String rawQuery, fechaActual;
    Integer StatusP = 1;
    String codCategoria, cod_solicitud = null, fechaDesde=null, fechaHasta=null, CodEstado=null, DescripcionEstado="";
    String FechaStatus, HoraStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_comision);
        //Enlazamos la clase Java con el XML
        txtDescripcion = findViewById(R.id.txt_lbl_descripcion);
        txtMonto = findViewById(R.id.txt_monto);
        txtMoneda = findViewById(R.id.txt_moneda);
        txtFecha = findViewById(R.id.txt_fecha);
        txtHora = findViewById(R.id.txt_hora);
        txtPagada = findViewById(R.id.txt_pagada);
        txtFechaPagada = findViewById(R.id.txt_fecha_pagada);

        conn=DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        // This must run first, because consultarDataComision binds cod_solicitud, which is set
        // only here.
        cargarData2();                  // Llamamos a la consulta para obtener los datos enviados
        consultarDataComision();        // Realizamos la consulta y asignacion de variables para mostrarlas
    }

    /*-------------------------------------------------------------------
    |                  Extraemos los datos enviados al arrancar actividad
    |*/
    private void cargarData2() {
        try {
            //Recibir los parámetros en el activity destino:
            Bundle extras = getIntent().getExtras();
            if(extras!=null) {
                // The commission code becomes cod_solicitud, which the query matches against
                // comisiones.idRemota.
                Comisiones comis = (Comisiones) extras.getSerializable("comision");
                cod_solicitud = comis.getCodComision().toString();

                // obtenemos las fechas seleccionada por el usuario
                fechaDesde= extras.getString("fechaDesde");
                fechaHasta= extras.getString("fechahasta");

                // obtenemos el estado seleccionado por el usuario
                CodEstado= extras.getString("cod_estado");
                DescripcionEstado= extras.getString("estado");
            }
        }catch (NullPointerException e)
        {
            // Sentencia para mostrar el error por Logcat.
            Log.e(TAG, e.getMessage());
            // Guardamos el error en un Archivo
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados ("+TAG+"). "+e.toString(),e);
        }
        catch (Exception e)
        {
            // Sentencia para mostrar el error por Logcat.
            Log.e(TAG, e.getMessage());
            // Guardamos el error en un Archivo
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados ("+TAG+"). "+e.toString(),e);
        }
    }

    /*-------------------------------------------------------------------
    |                  consultarDataComision
    |  funcion: Consulta la comision seleccionada, asigna la informacion
                obtenida a las variables para ser mostrada en el activity
    -------------------------------------------------------------------*/
    private void consultarDataComision()
    {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Double monto;
        try
        {
            // Inner joins mean a commission with no matching pedido, moneda or estado_comision row
            // returns nothing, and the views keep their layout text.
            rawQuery= "SELECT comisiones.cod_pedido, comisiones.fecha, comisiones.hora, comisiones.total_comision, " +
                "moneda.nom_moneda, estado_comision.idRemota, estado_comision.descripcion, comisiones.fecha_pagada, comisiones.idRemota " +
                "FROM comisiones INNER JOIN pedido ON comisiones.cod_pedido = pedido.codigo " +
                "INNER JOIN moneda ON comisiones.cod_moneda = moneda.idRemota " +
                "INNER JOIN estado_comision ON comisiones.cod_estado_com = estado_comision.idRemota " +
                "WHERE comisiones.idRemota = ? " +
                "ORDER BY comisiones.fecha DESC, comisiones.hora DESC";

            cursor = db.rawQuery(rawQuery, new String[]{cod_solicitud});
            // If several rows match, each one overwrites the views. The last row in the ORDER BY,
            // the oldest by fecha and hora, is the one that stays shown.
            while (cursor.moveToNext())
            {
                monto = cursor.getDouble(3);
                // Spanish (Venezuela) formatting with exactly two decimals. For example, 1234.5
                // shows as "1.234,50" and 3.456 as "3,46".
                Locale venezuela = new Locale("es", "VE");
                NumberFormat nf = NumberFormat.getInstance(venezuela);
                nf.setMaximumFractionDigits(2);
                nf.setMinimumFractionDigits(2);
                txtDescripcion.setText("Comisión generada para la solicitud Nro "+cursor.getString(0));
                txtFecha.setText(cursor.getString(1));
                txtHora.setText(cursor.getString(2));
                txtMonto.setText(nf.format(monto));
                txtMoneda.setText(cursor.getString(4));
                // Column 6 is the state description; column 5 is its code.
                txtPagada.setText(cursor.getString(6));
                txtFechaPagada.setText(cursor.getString(7));
            }
        } catch (SQLiteException e) {
            // Ocurrio un error al acceder a la base de datos
            Log.e(TAG, "SQLITE ERROR: "+e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo.",Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al intentar consultarDataComision ("+TAG+"). "+e.toString(),e);
        } catch (SQLException e){
            // Sentencia para mostrar el error por Logcat.
            Log.e(TAG, "SQL ERROR: "+e.getMessage());
            // Sentencia para mostrar el error por un Toast.
            Toast.makeText(this, "Ha ocurrido un error. Por favor intente de nuevo.",Toast.LENGTH_SHORT).show();
            // Guardamos el error en un Archivo
            GuardaError.SaveErrores(this, "Error al intentar consultarDataComision ("+TAG+"). "+e.toString(),e);
        }
        catch (Exception e)
        {
            // Sentencia para mostrar el error por Logcat.
            Log.e(TAG, e.getMessage());
            // Guardamos el error en un Archivo.
            GuardaError.SaveErrores(this, "Error al intentar consultarDataComision ("+TAG+"). "+e.toString(),e);
        }
        finally {
            if(cursor != null) cursor.close();
        }
    }

    /*-------------------------------------------------------------------
    |                         onBackPressed
    |  funcion: Controla el boton atras del celular y lo regresa a la
                lista Principal de Comisiones
    -------------------------------------------------------------------*/
    @Override
    public void onBackPressed()
    {
        try{
            // Sends back the filter extras received in cargarData2 under the same keys, so the
            // list screen can rebuild with them. finish removes this screen from the stack.
            Intent intent = new Intent(getApplicationContext(), ConsultaComisionesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fechaDesde", fechaDesde);
            bundle.putString("fechahasta", fechaHasta);
            bundle.putString("cod_estado", CodEstado);
            bundle.putString("estado", DescripcionEstado);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }catch (Exception e)
        {
            // Sentencia para mostrar el error por Logcat.
            Log.e(TAG, e.getMessage());
            // Guardamos el error en un Archivo.
            GuardaError.SaveErrores(this, "Error al intentar volver a la Pantalla ConsultaComisionesActivity ("+TAG+"). "+e.toString(),e);
        }
    }
}
