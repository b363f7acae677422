/*
 * Shows the logged-in user's visit plan: it reads optional day and client filters from the
 * launching Intent, queries a local SQLite join of cliente and plan_visita, and lists the rows in
 * a RecyclerView that the search box filters as the user types. onCreate must run cargarData2
 * before consultarListaPersonas, because the two flags cargarData2 sets choose which query runs.
 * The query must also fill listaUsuario before the adapter is built on it. The options menu
 * returns to the main screen, goes to login after confirmation, or starts a sync once
 * cargardatossync has copied server settings from the configuracion table into datos.
 */
package com.garvinor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.ListaPlanVisitaAdapter;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.PlanVisita;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;


/**
 * Acts as the search view's listener, so every text change in the box is passed on to the
 * adapter's filter.
 */
public class ConsultaPlanVisitaActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private static final String TAG = ConsultaPlanVisitaActivity.class.getSimpleName();

    DatabaseHelper conn;
    private SearchView editsearch;

    RecyclerView recyclerViewUsuarios;
    /**
     * Filled once by consultarListaPersonas and then handed to the adapter; the row click listener
     * indexes into it by adapter position.
     */
    ArrayList<PlanVisita> listaUsuario;

    ListaPlanVisitaAdapter adapter;
    TextView lbldiasemana,lblCliente;

    /**
     * Set by cargarData2 and read by consultarListaPersonas to pick one of four WHERE clauses;
     * both stay false when the Intent has no extras.
     */
    private Boolean por_cliente=false,por_dia=false;

    private int activeSync;

    /**
     * Starts at 1 and is overwritten with the configuracion row count on each sync request; if
     * that count query throws, the earlier value is kept and the sync still goes ahead.
     */
    private int dataExite = 1;

    String dia ="";
    String cod_cliente = "";
    String DescripcionCliente = "";
    String IDProfit_login_user = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_plan_visita);

        // Opens fuerzam.db at schema version 10 through the helper; every query on this screen
        // reads from this connection.
        conn = DatabaseHelper.getInstance( this,"fuerzam.db", null,10);
        lbldiasemana = findViewById(R.id.txt_diasemana);
        lblCliente = findViewById(R.id.txt_cliente);

        listaUsuario = new ArrayList<>();
        recyclerViewUsuarios = findViewById(R.id.recyclerClient);
        recyclerViewUsuarios.setLayoutManager(new LinearLayoutManager(this));
        cargarData2();
        iniActionBar();

        consultarListaPersonas();

        adapter = new ListaPlanVisitaAdapter(this,listaUsuario);

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PlanVisita usuario = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view));

                String codigo = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getId();
                String nombre = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getNombre();
                String rif = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getRif();
                String telefono = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getTelefono();

            }
        });

        recyclerViewUsuarios.setAdapter(adapter);

        editsearch = (SearchView) findViewById(R.id.search);

        editsearch.setOnQueryTextListener(this);

        SyncAdapter.inicializarSyncAdapter(this);

        // An empty list covers both "no matching rows" and a failed query, because query errors
        // are logged and swallowed rather than thrown.
        if (adapter.getItemCount()  == 0) {
            Toast.makeText(ConsultaPlanVisitaActivity.this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_consulta, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            case R.id.action_exit:
                Logout();
                return true;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(ConsultaPlanVisitaActivity.this);
                Menu();
                return true;
            case R.id.action_sync_a:
                //Sincronización
                cargardatossync();
                if (dataExite <=0) {
                    Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                }else {
                    Syncronizar();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void Syncronizar(){
        // Resets the shared error counter and marks the run as covering "all" before the first
        // sync call, so the sync code reads fresh values from datos.
        datos.setErrorSync(0);
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this, true, 0,false);
        // A second sincronizarAhora call, with its first flag now false, is posted to the main
        // thread 3000 ms after the first one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(ConsultaPlanVisitaActivity.this, false, 0,false);
            }
        }, 3000);
    }


    public void Menu() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instance and drops every
        // activity above it; finish also removes this screen.
        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP));
        ConsultaPlanVisitaActivity.this.finish();
    }

    public void Logout() {
        Dialog dialog = confirmExit();
        dialog.show();
    }
    /* Mensaje de confirmación
     * */
    private Dialog confirmExit() {
        // Only the positive button acts: it closes any progress dialog and then opens login with
        // the same stack-clearing flags; the negative button only lets the dialog dismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit)).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtils.cerrarProgressDialog(ConsultaPlanVisitaActivity.this);
                startActivity(new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP));
                ConsultaPlanVisitaActivity.this.finish();
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return builder.create();
    }

    private void iniActionBar(){

        ActionBar actionBar = getSupportActionBar();
        // The null check covers themes that provide no support action bar, where styling is
        // skipped.
        if(actionBar!=null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }

    }

    private void cargarData2() {
        try {
            Intent i = getIntent();
            Bundle extras = i.getExtras();

            // With no extras both flags stay false, so the unfiltered query runs, and the labels
            // keep whatever text the layout gives them.
            if (extras != null) {

                /**
                 * Consultar dia de la semana
                 */
                dia= extras.getString("dia", "");
                if (dia == null || dia.equals("") || dia.isEmpty()) {
                    por_dia = false;
                    lbldiasemana.setText("TODOS");
                }else{
                    por_dia = true;
                    lbldiasemana.setText(dia);
                }
                /**
                 * Consultar por cliente
                 */
                DescripcionCliente = extras.getString("des_cliente","");
                if (DescripcionCliente == null || DescripcionCliente.equals("") || DescripcionCliente.isEmpty()) {
                    por_cliente = false;
                    lblCliente.setText("TODOS");
                }else{
                    por_cliente = true;
                    lblCliente.setText(DescripcionCliente);
                }

                // The client code has the last word on por_cliente. For example, with des_cliente
                // "X" and no cod_cliente, the code defaults to "0", so the label shows X but the
                // query does not filter by client.
                cod_cliente= extras.getString("cod_cliente","0");
                if (cod_cliente.equals("0")) {
                    por_cliente = false;
                }else{
                    por_cliente = true;
                }
            }
        }catch (NullPointerException ne) {
            Log.e(TAG, ne.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos Iniciales enviados ("+TAG+")" +". " + ne.toString(), ne);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar cargar datos Iniciales enviados ("+TAG+")" +". " + e.toString(), e);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle submission itself; filtering already happens
        // on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Runs on every keystroke; returning false leaves default handling in place.
        adapter.filter(newText);
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back always opens the filter screen and finishes this one, so this screen is never left
        // waiting under it in the stack.
        Intent i = new Intent(this, FiltroPlanVisitaActivity.class);

        startActivity(i);

        finish();
    }


    private void consultarListaPersonas() {

        // The user id read from preferences is bound as the first parameter in every variant, so
        // each variant returns only that user's plan rows.
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);

        PlanVisita usuario = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        String selectSql = "";
        try {

            // Values are bound as parameters; String.valueOf keeps the former text of null values
            if (por_dia == true && por_cliente == true){

                selectSql = "SELECT cliente.idRemota, cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota, plan_visita.dia_semana " +
                        "FROM cliente INNER JOIN plan_visita ON plan_visita.cod_cliente = cliente.idRemota WHERE cod_profit_user = ? AND plan_visita.dia_semana = ? AND cliente.idRemota = ? ORDER BY descripcion";
                cursor = db.rawQuery(selectSql, new String[]{String.valueOf(IDProfit_login_user), String.valueOf(dia), String.valueOf(cod_cliente)});

            }else if (por_dia == true){

                selectSql = "SELECT cliente.idRemota, cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota, plan_visita.dia_semana " +
                        "FROM cliente INNER JOIN plan_visita ON plan_visita.cod_cliente = cliente.idRemota WHERE cod_profit_user = ? AND plan_visita.dia_semana = ? ORDER BY descripcion";
                cursor = db.rawQuery(selectSql, new String[]{String.valueOf(IDProfit_login_user), String.valueOf(dia)});


            }else if (por_cliente == true){

                selectSql = "SELECT cliente.idRemota, cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota, plan_visita.dia_semana " +
                        "FROM cliente INNER JOIN plan_visita ON plan_visita.cod_cliente = cliente.idRemota WHERE cod_profit_user = ? AND cliente.idRemota = ? ORDER BY descripcion";
                cursor = db.rawQuery(selectSql, new String[]{String.valueOf(IDProfit_login_user), String.valueOf(cod_cliente)});

            }else {

                selectSql = "SELECT cliente.idRemota, cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota, plan_visita.dia_semana " +
                        "FROM cliente INNER JOIN plan_visita ON plan_visita.cod_cliente = cliente.idRemota WHERE cod_profit_user = ? ORDER BY descripcion";
                cursor = db.rawQuery(selectSql, new String[]{String.valueOf(IDProfit_login_user)});

            }

            // A failed rawQuery leaves cursor null; the resulting exception is caught below, and
            // the list stays empty.
            while (cursor.moveToNext()){

                usuario = new PlanVisita();
                // Columns 0 and 4 both select cliente.idRemota, so codcliente and id always hold
                // the same value.
                usuario.setCodcliente(cursor.getString(0));
                usuario.setNombre(cursor.getString(1));
                usuario.setRif(cursor.getString(2));
                usuario.setTelefono(cursor.getString(3));
                usuario.setId(cursor.getString(4));
                // Column 5 is plan_visita.dia_semana, which the text filter also searches.
                usuario.setPlanvista(cursor.getString(5));

                listaUsuario.add(usuario);

            }

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar datos del Plan de Visitas de Vendedor. " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar datos del Plan de Visitas de Vendedor. " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void cargardatossync(){
        // Runs three separate queries on configuracion; each loop overwrites its target, so with
        // several rows the last row's values win.
        SQLiteDatabase db = conn.getReadableDatabase();

        Cursor cursorb = null;
        Cursor cursorc = null;
        Cursor cursord = null;
        try {
            cursorb = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursorb.moveToNext()){
                // COUNT(*) yields exactly one row, so this sets dataExite to the number of
                // configuration rows, possibly 0.
                dataExite = cursorb.getInt(0);
            }
            cursorc = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursorc.moveToNext()){
                activeSync = cursorc.getInt(0);
            }
            cursord = db.rawQuery("SELECT * FROM configuracion", null);
            while (cursord.moveToNext()){
                datos.setProtocolo(cursord.getString(1));

                // Column 7 selects the address pair: 0 takes the host and port from columns 2 and
                // 3, and any other value takes them from columns 4 and 5.
                if (cursord.getInt(7) == 0) {
                    datos.setIP(cursord.getString(2));
                    datos.setPuerto(String.valueOf(cursord.getInt(3)));
                }else{
                    datos.setIP(cursord.getString(4));
                    datos.setPuerto(String.valueOf(cursord.getInt(5)));
                }

                datos.setBD(cursord.getString(6));
                // Column 9 fills the user code used by the sync.
                datos.setCodUsuario(cursord.getString(9));

                Log.i(TAG, "Protocolo: "+datos.getProtocolo()+" IP: "+datos.getIP()+" Puerto: "+datos.getPuerto()+" BD: "+datos.getBD());
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar datos de sync. " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al cargar datos de sync. " + e.toString(), e);
        }finally {
            if (cursorb != null) {
                cursorb.close();
            }
            if (cursorc != null) {
                cursorc.close();
            }
            if (cursord != null) {
                cursord.close();
            }
        }

    }

    /**
     * Each list is matched on its own field (name, rif, phone, visit day) with a case-insensitive
     * substring test. An item that matches in more than one list is added once per match.
     */
    private ArrayList<PlanVisita> filter(ArrayList<PlanVisita> listaUsuario1,
                                         ArrayList<PlanVisita> listaUsuario2,
                                         ArrayList<PlanVisita> listaUsuario3,
                                         ArrayList<PlanVisita> listaUsuario4,
                                         String textsearch) {
        ArrayList<PlanVisita> newList = new ArrayList<>();
        try {
        // A null search text throws here and returns an empty list; an empty text matches every
        // item, because contains("") is true.
        textsearch = textsearch.toLowerCase();

        for (PlanVisita data1 : listaUsuario1) {
            String text = data1.getNombre().toLowerCase();
            if (text.contains(textsearch)) {
                newList.add(data1);
            }
        }

        for (PlanVisita data1 : listaUsuario2) {
            String text = data1.getRif().toLowerCase();
            if (text.contains(textsearch)) {
                newList.add(data1);
            }
        }

        for (PlanVisita data1 : listaUsuario3) {
            String text = data1.getTelefono().toLowerCase();
            if (text.contains(textsearch)) {
                newList.add(data1);
            }
        }
        for (PlanVisita data1 : listaUsuario4) {
            String text = data1.getPlanvista().toLowerCase();
            if (text.contains(textsearch)) {
                newList.add(data1);
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newList;
    }

}
