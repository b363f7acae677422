/*
 * Android screen that loads clients from the local SQLite database into a searchable RecyclerView
 * and hands the tapped client back to the caller or on to an invoice screen. The integer
 * "parametro" from the launching intent picks which query fills the shared listaUsuario: all or
 * seller-filtered clients, a collections list, the day's visit plan, or clients with invoices plus
 * their unpaid balance per currency. The order in onCreate matters, because cargarparametros must
 * set cfgPlanVisita before consultarListaPersonas reads it, and the list must be filled before the
 * adapter is built. In the balance mode, cargarTipoMonedas fills tipomonedalist and then calls
 * consultarListaClientesCTACobranza, which calls consultarMontosMonedaClientesCTA once per client
 * and currency.
 */
package com.garvinor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.ListaPersonasAdapter;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.Moneda;
import com.garvinor.entidades.Usuario;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;

public class ConsultClientActivity extends AppCompatActivity implements
        SearchView.OnQueryTextListener {

    //Conexión Base de Datos
    private SearchView editsearch;
    /**
     * Shared database helper, obtained in onCreate and used by every query method in this screen.
     */
    DatabaseHelper conn;
    /**
     * Rows shown by the adapter; exactly one query method appends to it during onCreate, before
     * the adapter is created with it.
     */
    ArrayList<Usuario> listaUsuario;
    RecyclerView recyclerViewUsuarios;
    private final static String TAG = "ConsultClientActivity";
    /**
     * Client picked in the list; onBackPressed and abrirCxCClienteMoroso both send it on, and
     * onBackPressed only adds it to the result when it is not null.
     */
    Usuario user;

    /**
     * Set to true by cargardatossync when column 10 of a configuracion row equals 1.
     */
    private Boolean cfgGPS = false;
    /**
     * Set only by cargarparametros and never reset to false; consultarListaPersonas uses it to
     * choose between the weekday visit-plan query and the plain seller query.
     */
    private Boolean cfgPlanVisita = false;
    /**
     * Starts at 1 and is overwritten by cargardatossync with the configuracion row count, so an
     * empty table gives 0.
     */
    private int dataExite = 1;
    private int activeSync;
    String IDProfit_login_user = "";
    /**
     * Screen mode read from the intent extras by cargarData2; it picks the query in onCreate, is
     * passed to the adapter, and decides what a tap does.
     */
    int parametro = 0;

    /**
     * SumaConsolidado and SumaPagada hold the last invoice total read, while Consolidado and
     * Pagada keep adding totals across every client and currency processed in one load.
     */
    double SumaConsolidado = 0;
    double Consolidado = 0;
    double SumaPagada = 0;
    double Pagada = 0;
    /**
     * Active currencies; must be filled before consultarListaClientesCTACobranza runs, because
     * that method loops over it for every client.
     */
    ArrayList<Moneda> tipomonedalist;
    ListaPersonasAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_client);
        //Abrir la Conexión
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);

        listaUsuario = new ArrayList<>();
        recyclerViewUsuarios = findViewById(R.id.recyclerClient);
        recyclerViewUsuarios.setLayoutManager(new LinearLayoutManager(this));
        // Must run before any list query so that cfgPlanVisita already reflects the parameter
        // table.
        cargarparametros();

        // cargarData2 sets parametro; if parametro matches none of the four modes, no query runs
        // and the list stays empty.
        if (cargarData2()) {
            if (parametro == ObtenerDatos.parametro_default)
                consultarListaPersonas();
            else if (parametro == ObtenerDatos.param_cobranza)
                consultarListaClientesCobranza();
            else if (parametro == ObtenerDatos.param_plan_visita_activo)
                consultarListaPersonasPlanVisita();
            else if (parametro == ObtenerDatos.param_cta_client_cobranza)
                cargarTipoMonedas();
        } else {
            // Reached only when reading the extras threw, and then the default client list is
            // loaded.
            consultarListaPersonas();
        }

        // Built only after the list is filled, so the first item count already includes the query
        // results.
        adapter = new ListaPersonasAdapter(this, listaUsuario, parametro);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getChildAdapterPosition gives the adapter index of the tapped row view, which is
                // then used to index listaUsuario.
                String id = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getId();
                String nombre = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getNombre();
                String rif = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getRif();
                String telefono = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view)).getTelefono();

                // Kept in a field so that onBackPressed or abrirCxCClienteMoroso can pass the
                // chosen client on.
                user = listaUsuario.get(recyclerViewUsuarios.getChildAdapterPosition(view));

                if (user != null) {

                    // In the per-currency balance mode, a tap opens the client's invoices; in
                    // every other mode, the client is returned to the caller through
                    // onBackPressed.
                    if (parametro == ObtenerDatos.param_cta_client_cobranza)
                        abrirCxCClienteMoroso(user.getId(), user.getNombre(), user.getRif());
                    else
                        onBackPressed();

                } else {
                    Toast.makeText(ConsultClientActivity.this, "Error al devolver pantalla",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        recyclerViewUsuarios.setAdapter(adapter);

        editsearch = findViewById(R.id.search);
        editsearch.setOnQueryTextListener(this);
        SyncAdapter.inicializarSyncAdapter(this);

        // An empty list can come from a query with no rows, a caught query error, or an unmatched
        // mode; all of them show the same notice.
        if (adapter.getItemCount() == 0)
            Toast.makeText(ConsultClientActivity.this, "No hay datos disponibles", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Filtering is delegated to the adapter on each keystroke, so the list updates while
        // typing.
        adapter.filter(newText);

        return false;
    }

    /**
     * Loads the clients visible to the logged-in user: column 1 of that user's row decides between
     * every client and only the clients tied to the user's seller code, and cfgPlanVisita further
     * limits the seller list to today's visit plan.
     */
    private void consultarListaPersonas() {
        //Obteniedo el ID de Profit del vendedor logeado
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);

        SQLiteDatabase db = conn.getReadableDatabase();
        Usuario usuario;
        Cursor cursor = null;
        Cursor cursor2 = null;

        try {

            // Looks up the logged-in user's local row; only its first row is read below.
            cursor = db.rawQuery("SELECT * FROM usuario WHERE usuario.idRemota = ?",
                    new String[]{ObtenerDatos.getValueIDLoginUserPreference(this)});


            String QueryRecibo;
            String[] argsRecibo;
            if (cfgPlanVisita)
            {
                //Cuando la configuración de Plan de visitas esta habilitada.
                String DiaSemana = ObtenerDatos.ConsultarDia(this);
                QueryRecibo = "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota " +
                        "FROM cliente " +
                        "INNER JOIN plan_visita " +
                        "ON plan_visita.cod_cliente = cliente.idRemota " +
                        "WHERE cod_profit_user = ? " +
                        "AND plan_visita.dia_semana = ? ORDER BY descripcion";
                // Both arguments go through String.valueOf, so a null preference value is bound as
                // the text "null" and matches no seller code.
                argsRecibo = new String[]{String.valueOf(IDProfit_login_user), String.valueOf(DiaSemana)};
            }
            else
            {
                QueryRecibo = "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota FROM cliente  " +
                        "WHERE cod_profit_user = ? ORDER BY descripcion";
                argsRecibo = new String[]{String.valueOf(IDProfit_login_user)};
            }

            // When no user row is found, the code falls back to the seller-filtered query rather
            // than showing all clients.
            if (cursor.moveToFirst()) {
                String tipo_vendedor = cursor.getString(1);
                if (tipo_vendedor.equals("2"))
                    //Si es administrador ve todos los clientes
                    cursor2 = db.rawQuery("SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota FROM cliente " +
                            "ORDER BY descripcion", null);
                else
                    cursor2 = db.rawQuery(QueryRecibo, argsRecibo);

            } else
                cursor2 = db.rawQuery(QueryRecibo, argsRecibo);

            // Every client query here selects descripcion, rif, tel and idRemota in that order, so
            // the indexes 0 to 3 map to name, rif, phone and id.
            while (cursor2.moveToNext()) {
                usuario = new Usuario();
                usuario.setNombre(cursor2.getString(0));
                usuario.setRif(cursor2.getString(1));
                usuario.setTelefono(cursor2.getString(2));
                usuario.setId(cursor2.getString(3));

                listaUsuario.add(usuario);

            }

        } catch (SQLiteException e) {
            // SQLiteException is a subclass of SQLException, so this earlier catch handles it with
            // only a stack trace and never writes it through GuardaError.
            e.printStackTrace();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultarListaPersonas (" + TAG
                    + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultarListaPersonas (" + TAG
                    + "). " + e.toString(), e);
        } finally {

            // Both cursors are closed here whether the queries succeeded or threw.
            if (cursor != null)
                cursor.close();

            if (cursor2 != null)
                cursor2.close();
        }
    }

    /**
     * Reads the configuracion table: first the row count into dataExite, then active_sync_a into
     * activeSync, then the connection settings into the static holder datos. When there are
     * several rows, the last row read sets each value.
     */
    public void cargardatossync() {
        SQLiteDatabase db = conn.getReadableDatabase();

        Cursor cursor = null;
        Cursor cursor2 = null;

        try {
            // build and execute query
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursor.moveToNext()) {
                dataExite = cursor.getInt(0);
            }

            cursor2 = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursor2.moveToNext()) {
                activeSync = cursor2.getInt(0);
            }


            // The first cursor is closed before the variable is reused, because the finally block
            // can only close the cursor the variable holds at the end.
            cursor.close();
            cursor = db.rawQuery("SELECT * FROM configuracion", null);
            while (cursor.moveToNext()) {
                datos.setProtocolo(cursor.getString(1));
                // Column 7 picks the address pair: a value of 0 takes the IP and port from columns
                // 2 and 3, and any other value takes them from columns 4 and 5.
                if (cursor.getInt(7) == 0) {
                    datos.setIP(cursor.getString(2));
                    // The port is read as an integer and then stored as text.
                    datos.setPuerto(String.valueOf(cursor.getInt(3)));
                } else {
                    datos.setIP(cursor.getString(4));
                    datos.setPuerto(String.valueOf(cursor.getInt(5)));
                }

                datos.setBD(cursor.getString(6));
                datos.setCodUsuario(cursor.getString(9));
                if (cursor.getInt(10) == 1)
                    cfgGPS = true;

                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());

            }


        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG
                    + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG
                    + "). " + e.toString(), e);
        } finally {

            if (cursor != null)
                cursor.close();

            if (cursor2 != null)
                cursor2.close();

            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Reads the parameter row whose idRemota is 14; if any matching row has activosino equal to 1,
     * plan-visit filtering is turned on, and no matching row leaves the flag unchanged.
     */
    public void cargarparametros() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The number 14 is joined into the SQL as the quoted literal '14', so the comparison
            // is made against text.
            cursor = db.rawQuery("SELECT des_parametro,activosino,valor,idRemota " +
                    "FROM parametro WHERE idRemota = '" + 14 + "'", null);
            while (cursor.moveToNext()) {
                if (cursor.getInt(1) == 1) //Plan de Visita habilitado
                    cfgPlanVisita = true;

            }
            Log.d(TAG, "cfgPlanVisita: " + cfgPlanVisita);

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG
                    + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG
                    + "). " + e.toString(), e);
        } finally {

            if (cursor != null)
                cursor.close();
        }

    }

    /**
     * Always finishes with RESULT_OK, even on a plain back press with no client chosen; in that
     * case the result intent has no "usuario" extra, so the caller must check for it.
     */
    @Override
    public void onBackPressed() {

        try {
            Intent returnIntent = new Intent();

            if (user != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("usuario", user);
                returnIntent.putExtras(bundle);
            }


            // OK =-1 , CANCELED=0
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(getApplicationContext(), "Error al intentar retornar de pantalla Consulta de Clientes (" +
                    TAG + "). " + e.toString(), e);
            // If building the result fails, the caller gets RESULT_CANCELED with an empty intent
            // instead.
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }

    }

    /**
     * Collections mode: lists only the clients tied to the logged-in seller code, with no check of
     * the user row and no visit-plan filter.
     */
    private void consultarListaClientesCobranza() {
        //Obteniedo el ID de Profit del vendedor logeado
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(ConsultClientActivity.this);

        SQLiteDatabase db = conn.getReadableDatabase();
        Usuario usuario;
        Cursor cursor2 = null;

        try {
            cursor2 = db.rawQuery("SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota " +
                    "FROM cliente WHERE cod_profit_user = ? " +
                    "ORDER BY cliente.descripcion", new String[]{String.valueOf(IDProfit_login_user)});

            while (cursor2.moveToNext()) {
                usuario = new Usuario();
                usuario.setNombre(cursor2.getString(0));
                usuario.setRif(cursor2.getString(1));
                usuario.setTelefono(cursor2.getString(2));
                usuario.setId(cursor2.getString(3));

                listaUsuario.add(usuario);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultClientActivity.this, "Error al intentar " +
                    "consultarListaClientesCobranza (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultClientActivity.this, "Error al intentar " +
                    "consultarListaClientesCobranza (" + TAG + "). " + e.toString(), e);
        } finally {

            if (cursor2 != null)
                cursor2.close();
        }
    }

    /**
     * Reads the screen mode from the launching intent. When there are no extras at all, the
     * default mode is used; when there are extras but no "parametro" key, the mode becomes 0. It
     * returns false only when reading the extras throws.
     */
    private boolean cargarData2() {
        try {
            Bundle parametros = this.getIntent().getExtras();

            if (parametros != null) {
                parametro = parametros.getInt("parametro", 0);
            } else {
                parametro = ObtenerDatos.parametro_default;
            }

            return true;
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados " +
                    "(" + TAG + "). " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos Iniciales enviados " +
                    "(" + TAG + "). " + e.toString(), e);
            return false;
        }

    }

    /**
     * Same flow as consultarListaPersonas, but a user who is not admin always gets the weekday
     * visit-plan query, whatever cfgPlanVisita holds.
     */
    private void consultarListaPersonasPlanVisita() {
        //Obteniedo el ID de Profit del vendedor logeado
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);

        SQLiteDatabase db = conn.getReadableDatabase();
        Usuario usuario;
        Cursor cursor = null;
        Cursor cursor2 = null;

        try {

            cursor = db.rawQuery("SELECT * FROM usuario WHERE usuario.idRemota = ?",
                    new String[]{ObtenerDatos.getValueIDLoginUserPreference(this)});


            //Cuando la configuración de Plan de visitas esta habilitada.
            String DiaSemana = ObtenerDatos.ConsultarDia(this);
            final String QueryRecibo = "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota " +
                    "FROM cliente " +
                    "INNER JOIN plan_visita " +
                    "ON plan_visita.cod_cliente = cliente.idRemota " +
                    "WHERE cod_profit_user = ? " +
                    "AND plan_visita.dia_semana = ? ORDER BY descripcion";
            // The current weekday from ObtenerDatos.ConsultarDia is bound as the second argument
            // and matched against plan_visita.dia_semana.
            final String[] argsRecibo = new String[]{String.valueOf(IDProfit_login_user), String.valueOf(DiaSemana)};

            if (cursor.moveToFirst()) {
                String tipo_vendedor = cursor.getString(1);
                // Column 1 equal to "2" skips both the seller filter and the visit-plan filter.
                if (tipo_vendedor.equals("2"))
                    //Si es administrador ve todos los clientes
                    cursor2 = db.rawQuery("SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota FROM cliente " +
                            "ORDER BY descripcion", null);
                else
                    cursor2 = db.rawQuery(QueryRecibo, argsRecibo);

            } else
                cursor2 = db.rawQuery(QueryRecibo, argsRecibo);

            while (cursor2.moveToNext()) {
                usuario = new Usuario();
                usuario.setNombre(cursor2.getString(0));
                usuario.setRif(cursor2.getString(1));
                usuario.setTelefono(cursor2.getString(2));
                usuario.setId(cursor2.getString(3));

                listaUsuario.add(usuario);

            }

        } catch (SQLiteException e) {
            e.printStackTrace();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultarListaPersonas (" + TAG
                    + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultarListaPersonas (" + TAG
                    + "). " + e.toString(), e);
        } finally {

            if (cursor != null)
                cursor.close();

            if (cursor2 != null)
                cursor2.close();
        }
    }

    /**
     * The inner join with facturas_clientes keeps only clients that have at least one invoice, and
     * GROUP BY on the client id stops a client with many invoices from being listed more than
     * once.
     */
    private void consultarListaClientesCTACobranza() {
        //Obteniedo el ID de Profit del vendedor logeado
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);

        SQLiteDatabase db = conn.getReadableDatabase();
        Usuario usuario;
        Cursor cursor2 = null;

        try {
            cursor2 = db.rawQuery("SELECT cliente.descripcion, cliente.rif, cliente.tel, " +
                    "cliente.idRemota FROM cliente " +
                    "INNER JOIN facturas_clientes ON cliente.idRemota = " +
                    "facturas_clientes.cod_cliente " +
                    "WHERE cod_profit_user = ? " +
                    "GROUP BY cliente.idRemota " +
                    "ORDER BY cliente.descripcion", new String[]{String.valueOf(IDProfit_login_user)});

            while (cursor2.moveToNext()) {
                usuario = new Usuario();
                String id_cliente = cursor2.getString(3);
                usuario.setNombre(cursor2.getString(0));
                usuario.setRif(cursor2.getString(1));
                usuario.setTelefono(cursor2.getString(2));
                usuario.setId(id_cliente);
                String infoExtra = "";
                double saldo = 0;

                // One balance query runs per currency per client, so a list of 50 clients and 3
                // currencies makes 150 queries.
                for (int i = 0; i < tipomonedalist.size(); i++) {
                    String abr_moneda = tipomonedalist.get(i).getSimbol_moneda();
                    String cod_moneda = tipomonedalist.get(i).getCod_moneda();
                    saldo = consultarMontosMonedaClientesCTA(id_cliente, cod_moneda);

                    // Only positive unpaid totals are shown, joined with four spaces; with
                    // currencies A and B and unpaid totals 100 and 0, infoExtra holds only the
                    // formatted 100 followed by A's symbol.
                    if (saldo > 0)
                        infoExtra = infoExtra + (infoExtra.equals("") ? "" : "    ") +
                                Formatos.FormatoVE(saldo) + " " + abr_moneda;
                }

                usuario.setInfoExtra(infoExtra);
                listaUsuario.add(usuario);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultClientActivity.this, "Error al intentar " +
                    "consultarListaClientesCTACobranza (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultClientActivity.this, "Error al intentar " +
                    "consultarListaClientesCTACobranza (" + TAG + "). " + e.toString(), e);
        } finally {

            if (cursor2 != null)
                cursor2.close();
        }
    }

    /**
     * Returns the sum of the unpaid invoice totals for one client in one currency, and also adds
     * to the running Consolidado and Pagada fields.
     */
    private double consultarMontosMonedaClientesCTA(String cod_cliente, String cod_moneda) {
        double totalpantalla = 0;

        SQLiteDatabase db = conn.getReadableDatabase();
        final String tablaFacturas = "facturas_clientes";
        final String tablaRecibosFacturas = "recibos_facturas";
        final String tablaRegRecibos = "reg_recibos";
        Cursor cursor = null;

        try {

            // An invoice is marked paid ('1') when a recibos_facturas row links to it or when its
            // pago_tmp is '1'; otherwise it is '0'. GROUP BY num_factura folds multiple receipt
            // rows into one row per invoice, so each total is counted once.
            cursor = db.rawQuery("SELECT "
                            + tablaFacturas + "." + "monto_siniva" + ", "
                            + tablaFacturas + "." + "iva" + ", "
                            + tablaFacturas + "." + "total" + ", "

                            + " CASE WHEN "
                            + tablaRecibosFacturas + "." + "num_factura" + " = "
                            + tablaFacturas + "." + "num_factura" + " THEN "
                            + "'" + 1 + "'"
                            + " WHEN " + tablaFacturas + "." + "pago_tmp" + " = '"
                            + 1 + "'" + " THEN "
                            + "'" + 1 + "'" + " ELSE " + "'" + 0 + "'" + " END AS pagada" + ", "

                            + " CASE WHEN "
                            + tablaRegRecibos + "." + "monto_recibo" + " > '" + 0 + "'" + " THEN "
                            + tablaRegRecibos + "." + "monto_recibo"
                            + " ELSE '" + 0 + "' END AS monto_pagado "

                            + "FROM " + tablaFacturas
                            + " LEFT JOIN " + tablaRecibosFacturas + " ON "
                            + tablaFacturas + "." + "num_factura" + " = "
                            + tablaRecibosFacturas + "." + "num_factura"

                            + " LEFT JOIN " + tablaRegRecibos + " ON "
                            + tablaRecibosFacturas + "." + "num_recibo" + " = "
                            + tablaRegRecibos + "." + "num_recibo" + " WHERE "
                            + tablaFacturas + "." + "cod_cliente" + " = ? "
                            + "AND " + tablaFacturas + "." + "cod_moneda" + " = ? "
                            + "GROUP BY " + tablaFacturas + "." + "num_factura"
                    , new String[]{String.valueOf(cod_cliente), String.valueOf(cod_moneda)});
            // Each row is one invoice, and only unpaid totals go into the returned sum. Rows
            // whose pagada is 0 also add to Consolidado, and the rest add to Pagada. For
            // example, an unpaid invoice of 100 and a paid one of 40 return 100, adding 100 to
            // Consolidado and 40 to Pagada.
            while (cursor.moveToNext()) {
                double monto_siniva = cursor.getDouble(0);
                double iva = cursor.getDouble(1);
                double total = cursor.getDouble(2);
                // The pagada column is the text '0' or '1', and getInt turns it into 0 or 1.
                int pagada = cursor.getInt(3);

                if (pagada == 0) {
                    SumaConsolidado = total;
                    Consolidado = Consolidado + SumaConsolidado;
                } else {
                    SumaPagada = total;
                    Pagada = Pagada + SumaPagada;
                }

                totalpantalla = totalpantalla + (pagada == 0 ? total : 0);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultClientActivity.this, "Error al intentar " +
                    "consultarMontosMonedaClientesCTA (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultClientActivity.this, "Error al intentar " +
                    "consultarMontosMonedaClientesCTA (" + TAG + "). " + e.toString(), e);
        } finally {

            if (cursor != null)
                cursor.close();

        }

        // A client with no invoices in this currency, or a caught query error, gives 0, which the
        // caller does not show.
        return totalpantalla;
    }

    /**
     * Loads the currencies marked active (est_moneda equal to '1'), sorted by name, into a new
     * tipomonedalist.
     */
    private void cargarTipoMonedas() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {

            Moneda monedas;
            // The list is created before the query runs, so it is empty rather than null even if
            // the query fails.
            tipomonedalist = new ArrayList<>();

            String const_existe = "1";

            //Consulto Monedas registradas
            cursor = db.rawQuery("SELECT " + "idRemota" + ", " + "nom_moneda" + ", " + "s_moneda" +
                    " FROM " + "moneda" + " WHERE " + "est_moneda" + " = '" +
                    const_existe + "' ORDER BY " + "nom_moneda", null);

            while (cursor.moveToNext()) {
                monedas = new Moneda();
                monedas.setCod_moneda(cursor.getString(0));
                monedas.setNom_moneda(cursor.getString(1));
                monedas.setSimbol_moneda(cursor.getString(2));

                tipomonedalist.add(monedas);
            }


        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultClientActivity.this, "Error al cargar data Tipo " +
                    "Monedas (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultClientActivity.this, "Error al cargar data Tipo " +
                    "Monedas (" + TAG + "). " + e.toString(), e);
        } finally {

            if (cursor != null)
                cursor.close();

            // Called in finally, so the client list still loads after a currency query error,
            // using whatever currencies were read; with none, every client has an empty infoExtra.
            consultarListaClientesCTACobranza();
        }
    }

    /**
     * Clears the two multi-company preference values, then opens ConsultaFacturas for the chosen
     * client with an empty date range, this screen's TAG as the sender, the current mode and the
     * selected user.
     */
    private void abrirCxCClienteMoroso(String cod_cliente, String cliente, String rif) {
        try {
            ObtenerDatos.saveValueDatosMultiEmpresaPreference(ConsultClientActivity.this, "",
                    "");
            ObtenerDatos.saveValueNombMultiEmpresaPreference(ConsultClientActivity.this, "", "");

            Intent intent = new Intent(getApplicationContext(), ConsultaFacturas.class);

            Bundle bundle = new Bundle();

            //rango de fechas
            bundle.putString("fechaDesde", "");
            bundle.putString("fechahasta", "");
            bundle.putString("cod_cliente", cod_cliente);
            bundle.putString("cliente", cliente);

            //Pantalla desde donde se envía
            bundle.putString("pantalla", TAG);
            bundle.putInt("parametro", parametro);
            bundle.putSerializable("usuario", user);

            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing here removes this list from the back stack, so going back from the invoice
            // screen skips it.
            finish();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ConsultClientActivity.this, "Error al intentar volver " +
                    "a la Pantalla ConsultaFacturas (" + TAG + "). " + e.toString(), e);
        }
    }

    private void llenarlistas() {
    }
}
