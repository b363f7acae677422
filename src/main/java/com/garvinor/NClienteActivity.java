/*
 * Lets the user find a client by RIF (a type prefix plus a masked number) in the local SQLite
 * database, or enter a new one, and returns the chosen Usuario to the calling activity as an
 * activity result. onCreate loads the plan-visit parameter and the RIF prefixes, then wires the
 * prefix spinner and the RIF field. When the RIF field loses focus, the cliente table is searched
 * first and then ncliente; a match fills and locks the form, and no match unlocks it for manual
 * entry. Any edit to the RIF clears the form and the found client. The next action validates the
 * fields, builds a Usuario for a new client if none was found, saves the typed data to preferences
 * and finishes with RESULT_OK; back finishes with RESULT_CANCELED.
 */
package com.garvinor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.Usuario;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.vicmikhailau.maskededittext.MaskedEditText;
import com.vicmikhailau.maskededittext.MaskedFormatter;
import com.vicmikhailau.maskededittext.MaskedWatcher;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class NClienteActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = NClienteActivity.class.getSimpleName();



    /**
     * spinner_ciudad is shown in place of txt_ciudad only while a new client is being typed in;
     * spinner_rif holds the RIF prefixes from obtenerListaTipoRIF.
     */
    Spinner spinner_ciudad, spinner_rif;
    /**
     * City code saved by guardarcliente; both lookups set it from a column they select as the
     * constant 0.
     */
    int cod_ciudad_select = 0;
    /**
     * True while the form shows a client found by a lookup; AccionRegistrar refuses to register
     * when this is set and block_generar_ppto_clientexiste is true.
     */
    boolean cliente_registrado =false;
    boolean block_generar_ppto_clientexiste = true;
    ArrayList<String> listaCiudadesSpinner, listaTipoRIF;

    /**
     * Form values copied by cargaVariables and checked by validaCampos; rif holds the masked
     * number without its prefix, which goes into inicialrif.
     */
    String rif = "", descripcion = "", tel = "", direccion = "", inicialrif ="";
    /**
     * Placeholder at position 0 of the prefix list; validaCampos rejects it as a prefix.
     */
    String datoIniciallistaRIF = "-";

    /**
     * Only the most recent dialog from progressdialog is kept here, so cerrarProgressBar can close
     * just that one.
     */
    private ProgressDialog progress;

    /**
     * Login user's id, read on each cliente lookup and compared with the client's cod_profit_user
     * column.
     */
    String IDProfit_login_user;

    DatabaseHelper conn;
    /**
     * Set by cargarparametros; chooses the query with the plan_visita join and turns on the
     * visit-day checks.
     */
    private boolean cfgPlanVisita = false;
    /**
     * Sync from the menu runs only while this is above zero; it starts at 1.
     */
    int dataExite=1;
    String cod_empresa="", cod_sucursal="";
    /**
     * Client picked or built on this screen; a non-null value means retornarDatosResult finishes
     * with RESULT_OK.
     */
    Usuario user;
    MaskedEditText txt_rif;
    EditText txt_desc, txt_tlf, txt_direccion;
    TextView txt_ciudad;
    /**
     * Mask watcher currently attached to txt_rif, kept so the next prefix change can remove it
     * before adding its own.
     */
    private MaskedWatcher mascaraRif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ncliente);
        // Every lookup and cargarparametros read through this shared helper.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        findViewsById();
        iniActionBar();
        // Order matters: cargarparametros must set cfgPlanVisita before any lookup, and
        // obtenerListaTipoRIF must fill the list before cargarSpinner and the size check at the
        // end.
        cargardatosmultiempresa(NClienteActivity.this);
        cargarparametros();
        obtenerListaTipoRIF();
        cargarSpinner();
        txt_rif.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including mask reformatting and each setText("") in this
                // class, so a changed RIF never keeps the fields or user of an earlier lookup.
                txt_desc.setText("");
                txt_desc.setEnabled(true);

                txt_tlf.setText("");

                txt_direccion.setText("");

                txt_ciudad.setText("");

                cliente_registrado =false;
                user = null;
            }
        });
        // Takes the place of the MyFocusChangeListener set in findViewsById, since a view holds
        // one focus listener.
        txt_rif.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean searchEngine) {
                if (!searchEngine) {
                    if (txt_rif.length() > 0) {
                        String tipodoc =  txt_rif.getText().toString();
                        // The full RIF is prefix plus masked number, e.g. "J-" + "12345678-9"
                        // gives "J-12345678-9", the form both tables are queried with.
                        String consulta_rif = (spinner_rif.getSelectedItem().toString())+tipodoc;
                        progressdialog();
                        // The cliente table is tried first and ncliente only if it finds nothing.
                        // Both success branches close the progress dialog and lock the fields;
                        // clienteNoExiste closes it on the no-match path.
                        if (consultarListaPersonas (consulta_rif)){
                            cerrarProgressBar();
                            txt_desc.setText(user.getNombre());
                            txt_desc.setEnabled(false);

                            txt_tlf.setText(user.getTelefono());
                            txt_tlf.setEnabled(false);

                            txt_direccion.setEnabled(false);

                            txt_ciudad.setVisibility(View.VISIBLE);
                            spinner_ciudad.setVisibility(View.GONE);

                            cliente_registrado =true;
                        }else{
                            if (consultarListaNuevosClientes (consulta_rif)) {
                                cerrarProgressBar();
                                txt_desc.setText(user.getNombre());
                                txt_desc.setEnabled(false);

                                txt_tlf.setText(user.getTelefono());
                                txt_tlf.setEnabled(false);

                                txt_direccion.setEnabled(false);

                                txt_ciudad.setVisibility(View.VISIBLE);
                                spinner_ciudad.setVisibility(View.GONE);
                                cliente_registrado =true;

                            }else {
                                clienteNoExiste();
                            }

                        }
                    }
                }
            }
        });

        // Index 1 is "J-", so a prefix and its mask are applied at startup through onItemSelected
        // instead of leaving the placeholder chosen.
        if (listaTipoRIF.size()>0){
            spinner_rif.setSelection(1, true);
        }

    }

    private void findViewsById() {
        txt_rif = (MaskedEditText) findViewById(R.id.editText_rif);
        txt_desc = (EditText) findViewById(R.id.editText_descripcion);
        txt_tlf = (EditText) findViewById(R.id.editText_tlf);
        txt_ciudad = (TextView) findViewById(R.id.textView_text_ciudad);
        txt_direccion = (EditText) findViewById(R.id.editText_direccion);


        spinner_ciudad = (Spinner) findViewById(R.id.spinner_ciudad);
        spinner_ciudad.setVisibility(View.GONE);

        txt_tlf.setEnabled(false);
        txt_ciudad.setEnabled(false);
        txt_direccion.setEnabled(false);

        txt_rif.setOnFocusChangeListener(new MyFocusChangeListener());
        spinner_rif = (Spinner) findViewById(R.id.spinner_rif);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_pagos, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                cerrarProgressBar();
                onBackPressed();
                return true;
            case R.id.action_inicio:
                cerrarProgressBar();
                Menu();
                return true;
            case R.id.action_next:
                cerrarProgressBar();
                // Validates the form and, if it passes, finishes with the client as the result.
                AccionRegistrar();
                return true;
            case R.id.action_sync_a:
                cerrarProgressBar();
                if  (dataExite<=0){

                    Toast.makeText(NClienteActivity.this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();                }
                else{
                    Syncronizar();}
                return true;
            case R.id.action_exit:
                cerrarProgressBar();
                Logout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void Syncronizar(){
        // Sets the sync mode to "all", then asks SyncAdapter to sync now and once more 3000 ms
        // later with the first boolean flag set to false.
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this, true,0,false);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                SyncAdapter.sincronizarAhora(NClienteActivity.this, false,0,false);
            }
        }, 3000);
    }

    public void Menu(){
        Intent intent = new Intent(getBaseContext(),MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void Logout(){
        AlertDialog dialog = (AlertDialog) confirmExit();
        dialog.show();
    }
    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closes any open progress dialog through DialogUtils before
                                // LoginActivity is brought up with the same clear-top flags.
                                DialogUtils.cerrarProgressDialog(NClienteActivity.this);

                                Intent loginPage = new Intent(getBaseContext(),LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(loginPage);
                                finish();
                            }
                        })
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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

    private void progressdialog() {
        // A new dialog replaces the field each time, and it can be cancelled by the user.
        progress = new ProgressDialog(this);
        progress.setMessage("Validando datos");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(true);
        progress.setCancelable(true);
        progress.show();
    }

    private void cerrarProgressBar() {
        // Does nothing when no dialog was created or the current one is already hidden.
        if (progress != null)
            if (progress.isShowing()) {
                progress.dismiss();
                progress.cancel();
            }
    }

    /**
     * Looks the full RIF up in cliente. With cfgPlanVisita, the LEFT JOIN gives one row per
     * plan_visita entry, so the seller check runs once per row and the visit-day check once over
     * all rows, refusing only when no planned day is today. The last row decides
     * this.user and cod_ciudad_select. Returns true when any row matched, even if a dialog refused
     * the client. Returns false when no row matched or on any exception.
     */
    private boolean consultarListaPersonas(String consulta_cod) {
        // Local variable hides the field; the field receives the row's client only at the end of
        // each loop pass.
        Usuario user;
        Cursor cursor = null;

        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(NClienteActivity.this);
        String diaActual = ObtenerDatos.ConsultarDia(NClienteActivity.this);

        SQLiteDatabase db = conn.getReadableDatabase();
        String selectQuery = "";
        if(cfgPlanVisita){
            // 'CIUDAD' and 0 are constants, so every row gives the same city text and city code;
            // the LEFT JOIN still returns a client with no plan rows, with a null dia_semana.
            selectQuery = "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota, cliente.direccion,  'CIUDAD' as ciudad, cliente.cod_profit_user, 0 as cod_ciudad, plan_visita.dia_semana FROM cliente LEFT JOIN plan_visita ON plan_visita.cod_cliente = cliente.idRemota WHERE  UPPER(rif) = ?";
        }else{
            selectQuery = "SELECT cliente.descripcion, cliente.rif, cliente.tel, cliente.idRemota, cliente.direccion,  'CIUDAD' as ciudad, cliente.cod_profit_user, 0 as cod_ciudad FROM cliente WHERE  UPPER(rif) = ?";
        }




        try {
            boolean usuarioExiste = false;
            boolean tienePlan = false, diaPermitido = false;
            cursor = db.rawQuery(selectQuery, new String[]{consulta_cod});
            while (cursor.moveToNext()) {
                user = new Usuario();

                user.setNombre(cursor.getString(0));
                user.setRif(cursor.getString(1));

                user.setTelefono(cursor.getString(2));
                user.setId(cursor.getString(3));
                llenarDatosExtras(cursor.getString(4), cursor.getString(5));

                String cod_user = cursor.getString(6);

                // The seller warning opens once for each row that belongs to another seller, but
                // the row is still counted as found and its data still fills the form.
                if (!IDProfit_login_user.equals(cod_user) ){
                    showMsgClienteVendedor();
                }else{
                    // Validaciones de plan de visita si esta activo el parametro
                    if (cfgPlanVisita){

                        // Column 8 exists only in the plan_visita query, which is why it is read
                        // only when cfgPlanVisita is set.
                        String dia = cursor.getString(8);

                        if (dia != null){
                            tienePlan = true;
                            // Se valida que el dia obtenido de la consulta sea igual al dia actual
                            if (dia.equals(diaActual))
                            diaPermitido = true;
                        }
                    }else{
                        // Sin plan de visita activo el cliente no se autoriza
                        showDialogAlertClienteNoAutorizadoAwesome(getResources().getString(R.string.txt_lbl_title_prohibe_cliente), getResources().getString(R.string.txt_lbl_text_prohibe_cliente2));
                    }
                }

                cod_ciudad_select = cursor.getInt(7);

                usuarioExiste = true;

                this.user = user;
            }
            // Example: with plan rows for two weekdays and neither equal to today's day, tienePlan
            // is true and diaPermitido false, so the refusal dialog opens once after the loop.
            if (tienePlan && !diaPermitido)
                showDialogAlertClienteNoAutorizadoAwesome(getResources().getString(R.string.txt_lbl_title_prohibe_cliente), getResources().getString(R.string.txt_lbl_text_prohibe_cliente));
            return usuarioExiste;
        } catch (SQLiteException e) {
            e.printStackTrace();

            return false;
        } catch (SQLException e) {
            Log.e (TAG, e.getMessage());
            GuardaError.SaveErrores(NClienteActivity.this, "Error al intentar consultarListaPersonas ("+TAG+"). "+e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e (TAG, e.getMessage());
            GuardaError.SaveErrores(NClienteActivity.this, "Error al intentar consultarListaPersonas ("+TAG+"). "+e.toString(), e);
            return false;
        }finally {
            if (cursor!=null) cursor.close();
        }
    }

    private boolean consultarListaNuevosClientes(String consulta_cod) {
        Usuario user;
        Cursor cursor = null;

        SQLiteDatabase db = conn.getReadableDatabase();
        // The id column is the expression held in ObtenerDatos.CodNuevoCliente, spliced into the
        // SQL, so every ncliente match carries that id, the same one AccionRegistrar gives new
        // clients. Unlike the cliente lookup, the RIF here is matched without UPPER.
        String selectQuery = "SELECT ncliente.nomcliente, ncliente.rifcliente, ncliente.telcliente, "+ObtenerDatos.CodNuevoCliente+", ncliente.dircliente,  'CIUDAD' as ciudad, 0 as cod_ciudad FROM ncliente WHERE rifcliente = ?";

        try {
            cursor = db.rawQuery(selectQuery, new String[]{consulta_cod});

            boolean usuarioExiste = false;

            while (cursor.moveToNext()) {
                user = new Usuario();

                user.setNombre(cursor.getString(0));
                user.setRif(cursor.getString(1));

                user.setTelefono(cursor.getString(2));
                user.setId(cursor.getString(3));
                llenarDatosExtras(cursor.getString(4), cursor.getString(5));

                cod_ciudad_select = cursor.getInt(6);

                usuarioExiste = true;

                // The last matching row decides this.user; finding rows only here still sets
                // cliente_registrado in the caller.
                this.user = user;
            }
            return usuarioExiste;
        } catch (SQLiteException e) {
            e.printStackTrace();

            return false;
        } catch (SQLException e) {
            Log.e (TAG, e.getMessage());
            GuardaError.SaveErrores(NClienteActivity.this, "Error al intentar consultarListaNuevosClientes ("+TAG+"). "+e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e (TAG, e.getMessage());
            GuardaError.SaveErrores(NClienteActivity.this, "Error al intentar consultarListaNuevosClientes ("+TAG+"). "+e.toString(), e);
            return false;
        }finally {
            if (cursor!=null) cursor.close();
        }
    }
    private void showMsgClienteVendedor() {
        final AwesomeWarningDialog awesomeWarningDialog = new AwesomeWarningDialog(this);
        awesomeWarningDialog.setTitle(R.string.txt_lbl_title_client_vendedor)
                .setMessage(R.string.txt_lbl_text_client_vendedor)
                .setColoredCircle(R.color.dialogWarningBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_warning, R.color.white)
                .setCancelable(true)
                .setButtonBackgroundColor(R.color.dialogWarningBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_close))
                .setWarningButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Only hides the warning; unlike the refusal dialog it leaves the RIF and
                        // the filled form in place.
                        awesomeWarningDialog.hide();
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Clearing user makes retornarDatosResult finish with RESULT_CANCELED, whatever was found.
        user = null;
        retornarDatosResult();
    }

    private void forzarmostrarTeclado(EditText cmp) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(cmp, 0);
    }

    private void cargarSpinner() {
        // Positions in the adapter match listaTipoRIF, so pos indexes that list directly.
        ArrayAdapter<CharSequence> adaptador = new ArrayAdapter(this, R.layout.spinner_item, listaTipoRIF);
        spinner_rif.setAdapter(adaptador);

        spinner_rif.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the placeholder and only clears the field. Every prefix uses the
                // same mask of 8 digits, a dash and one digit, 10 characters in all, e.g.
                // "12345678-9". Each selection replaces the previous MaskedWatcher on txt_rif.
                if (pos!= 0){
                String datoelegido = listaTipoRIF.get(pos).toString();

                txt_rif.setText("");
                // Clearing the text first runs the afterTextChanged reset while the old mask is
                // still attached; the old watcher is then dropped so two masks never format the
                // field together.
                if (mascaraRif != null) txt_rif.removeTextChangedListener(mascaraRif);


                switch (datoelegido){
                    case "E-":
                        MaskedFormatter formatter = new MaskedFormatter("########-#");
                        txt_rif.addTextChangedListener(mascaraRif = new MaskedWatcher(formatter, txt_rif));
                        txt_rif.setHint("123456789-0");
                        // setEditTextMaxLength replaces all filters on the field with a single
                        // limit of 10 characters.
                        setEditTextMaxLength ( txt_rif,10);
                        txt_rif.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case "G-":
                        MaskedFormatter formatter2 = new MaskedFormatter("########-#");
                        txt_rif.addTextChangedListener(mascaraRif = new MaskedWatcher(formatter2, txt_rif));
                        txt_rif.setHint("123456789-0");
                        setEditTextMaxLength ( txt_rif,10);
                        txt_rif.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case "J-":
                        MaskedFormatter formatter3 = new MaskedFormatter("########-#");
                        txt_rif.addTextChangedListener(mascaraRif = new MaskedWatcher(formatter3, txt_rif));
                        txt_rif.setHint("123456789-0");
                        setEditTextMaxLength ( txt_rif,10);
                        txt_rif.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case "V-":
                        MaskedFormatter formatter4 = new MaskedFormatter("########-#");
                        txt_rif.addTextChangedListener(mascaraRif = new MaskedWatcher(formatter4, txt_rif));
                        txt_rif.setHint("123456789-0");
                        setEditTextMaxLength ( txt_rif,10);
                        txt_rif.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                }
            } else {
                    // The placeholder stays allowed but shows a warning, and validaCampos later
                    // refuses to register with it.
                    Toasty.warning(getApplicationContext(), "Seleccione el tipo de RIF").show();
                    txt_rif.setText("");
                    txt_rif.setInputType(InputType.TYPE_CLASS_NUMBER);


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private boolean cargaVariables() {

        try {
            // Reads the form unless a client was found and the form was then unlocked; a found
            // client sets cliente_registrado, so its shown values are copied too. Returns false
            // only when reading a view throws.
            if (user == null || cliente_registrado) {
                inicialrif = spinner_rif.getSelectedItem().toString();
                rif = txt_rif.getText().toString();
                descripcion = txt_desc.getText().toString();
                tel = txt_tlf.getText().toString();
                direccion = txt_direccion.getText().toString();
            }

            return true;
        } catch (Exception error) {
            Log.e(TAG, "Error al cargar Variables desde EdiText ("+TAG+"). " + error.toString());
            GuardaError.SaveErrores(NClienteActivity.this, "Error al cargar Variables desde EdiText (" + TAG + "). " + error.toString(), error);
            return false;
        }
    }

    private boolean validaCampos() {
        // Every text field must be non-empty and the prefix must not be the "-" placeholder;
        // whitespace-only text passes.
        return (!rif.equals("")
                && (!descripcion.equals(""))
                && (!tel.equals(""))
                && (!direccion.equals(""))
                && (!inicialrif.equals(datoIniciallistaRIF)));
    }

    private void AccionRegistrar() {
        try {
            // With block_generar_ppto_clientexiste left true, a client found by a lookup can't be
            // returned from here, and an error toast shows instead.
            if  (block_generar_ppto_clientexiste && cliente_registrado){
                Toasty.error(NClienteActivity.this, "Cliente ya existente.", Toast.LENGTH_SHORT).show();
            }else {

            cargaVariables();
                if (!validaCampos()) {
                    Toasty.error(NClienteActivity.this, "Por favor complete todos los campos.", Toast.LENGTH_SHORT).show();

                } else {
                    // A client found earlier is returned as it was loaded. Otherwise a new one is
                    // built, e.g. prefix "V-" and number "12345678-9" give RIF "V-12345678-9",
                    // with the id from ObtenerDatos.CodNuevoCliente; the address is saved only
                    // through guardarcliente.
                    if (user == null){
                        Usuario user = new Usuario();
                        user.setNombre(descripcion);
                        user.setRif(inicialrif+rif);
                        user.setTelefono(tel);
                        user.setId(ObtenerDatos.CodNuevoCliente);
                        this.user = user;
                    }
                    retornarDatosResult();
                }

            }

        } catch (Exception error) {
            Toast.makeText(NClienteActivity.this, "Ha ocurrido un error. Por favor intente de nuevo.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Error al validar montos. " + error.toString());
            GuardaError.SaveErrores(NClienteActivity.this, "Error al validar montos. " + error.toString(), error);
        }
    }

    /**
     * Fills address and city text from a lookup row; any failure only shows a toast and is logged,
     * so the lookup goes on.
     */
    private void llenarDatosExtras(String direccion, String ciudad) {
        try {
            txt_direccion.setText(direccion);
            txt_ciudad.setText(ciudad);
        } catch (Exception error) {
            error.printStackTrace();

            Toast.makeText(NClienteActivity.this, "Ha ocurrido un error al intentar obtnener algunos datos.", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(NClienteActivity.this, "Ha ocurrido un error al intentar obtnener algunos datos llenarDatosExtras ("+TAG+"). "+error.toString(), error);
        }
    }
    private void retornarDatosResult(){
        try {
        // Saves the form to preferences, then returns the user under the "usuario" key with
        // RESULT_OK. Any exception on the way still finishes the activity, with RESULT_CANCELED.
        if (user != null) {
            Intent data_intent = new Intent();

            guardarcliente();
            Bundle parametros = new Bundle();

            parametros.putSerializable("usuario", user);

            data_intent.putExtras(parametros);


            setResult(RESULT_OK, data_intent);

            finish();
        } else {
            Intent data_intent = new Intent();

            setResult(RESULT_CANCELED, data_intent);
            finish();
        }
        }catch (Exception e){
            e.printStackTrace();
            GuardaError.SaveErrores(getApplicationContext(), "Error al intentar retornar de pantalla Consulta de Clientes ("+TAG+"). "+e.toString(), e);


            setResult(RESULT_CANCELED, new Intent());
            finish();
        }

    }

    public void guardarcliente(){

        // Saves the values from the last cargaVariables call, so the number is stored without its
        // prefix; cod_ciudad_select comes from the last lookup or keeps its start value of 0.
        ObtenerDatos.saveValuedataNewClientPreference(NClienteActivity.this, descripcion, rif, tel, direccion, cod_ciudad_select);

    }
    /**
     * Puts the form in manual-entry mode: closes the progress dialog, unlocks the three text
     * fields, swaps the city text for the city spinner and clears the found flag.
     */
    private void clienteNoExiste() {

        cerrarProgressBar();
        txt_desc.setEnabled(true);

        txt_tlf.setEnabled(true);

        txt_direccion.setEnabled(true);

        txt_ciudad.setVisibility(View.GONE);
        spinner_ciudad.setVisibility(View.VISIBLE);
        cliente_registrado =false;
    }

    /**
     * Hides the soft keyboard when the RIF field loses focus; focus changes on any other view are
     * ignored.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {

        public void onFocusChange(View v, boolean hasFocus) {

            if (v.getId() != R.id.editText_rif){
                return;
            }

            if(!hasFocus) {
                InputMethodManager imm =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Reads the parameter row with idRemota 14; activosino equal to 1 turns the plan-visit checks
     * on. With several rows the last one wins, and with none, or on any error, cfgPlanVisita keeps
     * its previous value, false at startup.
     */
    public void cargarparametros() {
        Cursor cursor = null;

        SQLiteDatabase db = conn.getReadableDatabase();
        int cod_par =  14;

        String selectQuery = "SELECT des_parametro,activosino,valor,idRemota FROM parametro WHERE idRemota = '" + cod_par + "'";

        try {
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {
                if(cursor.getInt(1)== 1)
                    cfgPlanVisita=true;
                else
                    cfgPlanVisita = false;
            }

        } catch (SQLiteException e) {
            e.printStackTrace();

        } catch (SQLException e) {
            Log.e (TAG, e.getMessage());
            GuardaError.SaveErrores(NClienteActivity.this, "Error al cargar parámetros ("+TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e (TAG, e.getMessage());
            GuardaError.SaveErrores(NClienteActivity.this, "Error al cargar parámetros ("+TAG+"). "+e.toString(), e);
        }finally {
            if (cursor!=null) cursor.close();
        }
    }
    /**
     * Shows a refusal dialog; closing it clears the RIF, which through the text watcher empties
     * the form and drops the user, then reopens the form for manual entry.
     */
    private void showDialogAlertClienteNoAutorizadoAwesome(String title, String message) {
        final AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(this);
        errorDialog.setTitle(title)
                .setMessage(message)
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(true)
                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_close))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        errorDialog.hide();
                        txt_rif.setText("");
                        clienteNoExiste();
                    }
                })
                .show();
    }
    /**
     * Index 0 is the placeholder and index 1 is "J-", the prefix onCreate selects; the spinner
     * adapter and the selection listener both rely on this order.
     */
    private void obtenerListaTipoRIF() {
        listaTipoRIF = new ArrayList<String>();
        listaTipoRIF.add(datoIniciallistaRIF);
        listaTipoRIF.add("J-");
        listaTipoRIF.add("V-");
        listaTipoRIF.add("G-");
        listaTipoRIF.add("E-");
    }
    /**
     * Installs one LengthFilter as the field's whole filter array, removing any filters set
     * before.
     */
    public void setEditTextMaxLength(EditText editText, int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }
    private void cargardatosmultiempresa (Context context) {
        // Expects at least two entries: index 0 is the company code and index 1 the branch code; a
        // shorter array throws here during onCreate.
        String[] datosmultiempresa = ObtenerDatos.getValueDatosMultiEmpresaPreference(context);
        cod_empresa = datosmultiempresa[0];
        cod_sucursal = datosmultiempresa[1];
    }
}
