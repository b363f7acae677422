package com.garvinor;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.entidades.Usuario;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Filtro del plan de visitas: dia de la semana y cliente. Abre ConsultaPlanVisitaActivity con
 * "dia" (DOMINGO..SABADO, vacio = todos), "cod_cliente" ("0" = todos) y "des_cliente".
 */
public class FiltroPlanVisitaActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "FiltroPlanVisitaActivity";

    DatabaseHelper conn;
    Spinner SpinnerDia, SpinnerCliente;
    FloatingActionButton fab;
    ArrayList<Usuario> clientelist;
    ArrayList<String> listaCliente, listaDia;
    String IDProfit_login_user = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtro_plan_visita);

        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        SpinnerDia = (Spinner) findViewById(R.id.spinner_dia);
        SpinnerCliente = (Spinner) findViewById(R.id.spinner_cliente);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(this);

        // la posicion 0 es "Todos"; se propone el dia de hoy
        listaDia = new ArrayList<String>();
        listaDia.add("Todos");
        listaDia.addAll(Arrays.asList(ObtenerDatos.StringDiaSemana()));
        SpinnerDia.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, listaDia));
        SpinnerDia.setSelection(Math.max(0, listaDia.indexOf(ObtenerDatos.ConsultarDia(this))));

        cargarClientes();
        SpinnerCliente.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, listaCliente));
    }

    private void cargarClientes() {
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        clientelist = new ArrayList<Usuario>();
        try {
            cursor = db.rawQuery("SELECT idRemota,descripcion FROM cliente WHERE cod_profit_user = ? ORDER BY descripcion",
                    new String[]{String.valueOf(IDProfit_login_user)});
            while (cursor.moveToNext()) {
                Usuario cliente = new Usuario();
                cliente.setId(cursor.getString(0));
                cliente.setNombre(cursor.getString(1));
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
        if (view == fab) {
            Consultar();
        }
    }

    private void Consultar() {
        try {
            int posDia = SpinnerDia.getSelectedItemPosition();
            int posCliente = SpinnerCliente.getSelectedItemPosition();
            Intent intent = new Intent(this, ConsultaPlanVisitaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("dia", posDia > 0 ? listaDia.get(posDia) : "");
            bundle.putString("cod_cliente", posCliente > 0 ? clientelist.get(posCliente - 1).getId() : "0");
            bundle.putString("des_cliente", posCliente > 0 ? clientelist.get(posCliente - 1).getNombre() : "");
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar Consultar (" + TAG + "). " + e.toString(), e);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
