/*
 * Implements the collection-receipt screen for one client. It can cover a single invoice or
 * several, and it handles both a new receipt and one already saved. onCreate reads the intent
 * extras through cargarDataEnviada, which decides the mode and fills documentos and the payment
 * list. It then loads the client, the document type, the invoice totals and the withholdings from
 * SQLite, and shows payments and withholdings in two RecyclerViews. validarMontoPagos compares the
 * summed payments with the amount field, and its monto_select_pagado flag gates registrarCobranza.
 * That method copies the temporary payment and withholding tables into the final ones in one
 * transaction. Row selections are kept in static fields shared with the static btnChangeColor
 * methods. Most actions finish this screen, and draft values are kept in preferences so a new
 * instance can rebuild them.
 */
package com.garvinor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.garvinor.adaptadores.ListaRegPagoCobranzaAdapter;
import com.garvinor.adaptadores.ListaRegRetencionesAdapter;
import com.garvinor.currency.edittext.CurrencyEditText;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.Facturas;
import com.garvinor.entidades.RegistroPago;
import com.garvinor.entidades.RegistroRetenciones;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GenerarEvento;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DetalleReciboActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "DetalleReciboActivity";
    /**
     * Request code passed to startActivityForResult for both image screens; the image label is
     * rebuilt in onResume, which runs when either screen returns.
     */
    static final int LAUNCH_TERCERA_ACTIVITY = 3;

    String Pantalla = "";

    //
    EditText campoNumDocumento,campoObservacion;
    /**
     * Amount field for the receipt; the code writes it through Formatos.FormatoMonedaVE and reads
     * it back with getCurrencyDouble, and after onCreate every change to it re-runs
     * validarMontoPagos.
     */
    CurrencyEditText txtMontoTotal = null;
    TextView campoDescDoc;
    TextView campoClientDoc;
    TextView campoMontoTotal;
    TextView campoFechaP;
    //
    DatabaseHelper conn;

    String fechaActual,horaActual;
    String fechaDesde = null;
    String fechaHasta= null;
    /**
     * Starts as the "cod_cliente" extra; in single-invoice mode consultarDetalleDoc replaces it
     * with the client id stored on the invoice.
     */
    String CodCliente = null;
    String DescripcionCliente = "";
    Integer FactPagada = 0;
    /**
     * Invoice number from the "num_factura" extra; null or empty switches the screen to
     * multi-invoice mode.
     */
    String num_documento = "";

    ArrayList<Facturas> listaFacturas;
    ArrayList<RegistroPago> listaRegPagos;
    ArrayList<RegistroRetenciones> listaRegRetenciones;
    RecyclerView recyclerViewRegPagos;
    RecyclerView recyclerViewRegRetenciones;
    ListaRegPagoCobranzaAdapter adapterPagos;
    ListaRegRetencionesAdapter adapterRetenciones;
    /**
     * Invoice object sent under "pedido"; null when that extra is absent.
     */
    Facturas ped = null;
    private Integer StatusFechaFact;
    //
    static RegistroPago prod;
    /**
     * Selected withholding row, set by the adapter click or btnChangeColorRetencion and read by
     * delretenciones.
     */
    static RegistroRetenciones prod2;
    //
    ImageView BtnAdd,BtnAdd2,BtnResetMonto;
    /**
     * Static so the static selection methods can change the delete icons; they point at the views
     * of the most recently created instance.
     */
    static ImageView BtnDel,BtnDel2;
    /**
     * Sum of invoice totals: set from one row in single mode, accumulated invoice by invoice in
     * multi mode, and used by reloadMontoDocumento to restore the field.
     */
    double monto_total_fac = 0;
    /**
     * Amount read from the field during the last validarMontoPagos run.
     */
    double montoTotalDocSelect = 0;
    double montoTotalCalcRetenciones = 0;
    /**
     * Total of all listed withholdings; it is added to, never reset, so it relies on
     * calcularSumaRetenciones running once per instance while it is still 0.
     */
    double sum_retenciones = 0;
    /**
     * Field amount minus the raw payment sum; sent as "monto_restante" to the payment and
     * withholding screens only when positive.
     */
    double montoRestantePago = 0;
    /**
     * True when the rounded payments reach the field amount; registrarCobranza refuses to save
     * while it is false.
     */
    boolean monto_select_pagado = false;

    /**
     * _id of the selected reg_pago_tmp row, used as the bind value in eliminarRegPagos.
     */
    private static String CodPagoS;
    /**
     * After onCreate this is the same list object as listaRegPagos, so adapter positions index the
     * displayed rows.
     */
    static ArrayList<RegistroPago> listaProduct;
    //
    private static String CodRetencionS;
    /**
     * Same aliasing as listaProduct, for withholdings.
     */
    static ArrayList<RegistroRetenciones> listaProduct2;
    static Integer CodPagoActivity;
    static Integer CodRetencionActivity;
    //
    TextView btn_cerrar;
    TextView btn_registraP;
    String CodSAnulacion;
    LinearLayout linearLayoutRetenciones,linearLayoutTotalRecibo;
    /**
     * Receipt number received in the intent; empty means a new, editable receipt, non-empty means
     * view mode with the consultation menu.
     */
    String num_recibo = "";

    //multiselect
    ChipCloud chipCloud;
    /**
     * Invoice numbers covered by the receipt; one entry in single mode, and the loop source for
     * withholdings, amounts and saved links.
     */
    private ArrayList<String> documentos = new ArrayList<>();
    ChipCloud.Configure chipCloudConfig = new ChipCloud.Configure();
    /**
     * Empty on purpose: the chip cloud is built without labels and chips are added one by one in
     * cargarDataEnviada.
     */
    String[] lista = {};

    Integer activeSync;

    /**
     * Set in cargarDataEnviada when no single invoice number arrives; changes how details, amounts
     * and AddRetencion behave.
     */
    private boolean multi_facturas = false;

    //
    FloatingActionButton fab;

    /**
     * True when cargarRecibosExistente found a reg_recibos row for the number, client and receipt
     * type.
     */
    private boolean num_recibo_existe = false;

    /**
     * Payment sum after Formatos.FormatoUSRedondeoUP; compared with the field and stored as
     * monto_recibo when saving.
     */
    double monto_cifra_pagada = 0;

    String tipo_doc_excedente = "RAD";
    /**
     * Written as cod_tipodoc when saving and used as a filter in cargarRecibosExistente, so saved
     * receipts are only found again while both use this same value.
     */
    String cod_tipo_recibo_cobro = "RCO";

    //ImagenSelect
    TextView textViewlbl_selectedimg;
    TextView btn_imgselect;
    TextView btn_consult_imgselect;
    TextView textViewlblAgregar;

    ProgressBar mProgressBar;
    /**
     * Maximum of the image progress bar.
     */
    int cfgNumImgUpload = 10;
    int numMaxUploadImgDefault = 10;
    /**
     * Count of loaded images, written only by consultarListaImgSelect; if that query returns
     * nothing or fails, the previous value stays.
     */
    int num_imgcargadas = 0;

    /**
     * Set to the current time in yyyyMMddHHmmss form on each RegistrarRFoto call.
     */
    String timeStamp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the chip cloud and views must exist before cargarDataEnviada adds
        // chips and writes fields, and loading must finish before the amount TextWatcher is
        // attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cobranza);


        // Shared database helper; every query and transaction in this class goes through it.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db",null, 10);

        //se inicializa metodo que contiene la configuracion del actionbar con colores personalizados
        iniActionBar();

        listaFacturas = new ArrayList<>();
        // The static lists are replaced on each creation, so static selection calls from a
        // previous instance's rows cannot index stale data.
        listaProduct = new ArrayList<>();
        listaProduct2 = new ArrayList<>();
        //defino los labels
        linearLayoutRetenciones = (LinearLayout) findViewById(R.id.linearLayoutRetenciones);
        linearLayoutTotalRecibo = (LinearLayout) findViewById(R.id.linearLayoutTotalRecibo);
        campoDescDoc = (TextView) findViewById(R.id.txt_lbl_descripcion);
        campoNumDocumento = (EditText) findViewById(R.id.txt_num_doc);
        campoClientDoc = (TextView) findViewById(R.id.txt_cliente);
        txtMontoTotal = (CurrencyEditText) findViewById(R.id.edt_currency);
        // Sets the locale the currency field uses for parsing and display.
        txtMontoTotal.setLocale(new Locale("es", "VE"));
        campoObservacion = (EditText) findViewById(R.id.txt_observacion);

        // Must be created before cargarDataEnviada, which fills the payment list through
        // cargarPagos or cargarPagosRegistrados.
        listaRegPagos = new ArrayList<>();
        listaRegRetenciones = new ArrayList<>();


        BtnAdd=(ImageView)findViewById(R.id.imageViewBtnAdd);
        BtnAdd2 = (ImageView) findViewById(R.id.imageViewBtnAdd2);
        BtnDel=(ImageView)findViewById(R.id.imageViewBtnDel);
        BtnDel2=(ImageView)findViewById(R.id.imageViewBtnDel2);
        BtnResetMonto=(ImageView)findViewById(R.id.imageViewButtonReset);

        BtnAdd.setOnClickListener(this);
        BtnAdd2.setOnClickListener(this);
        BtnDel.setOnClickListener(this);
        BtnDel2.setOnClickListener(this);
        BtnResetMonto.setOnClickListener(this);

        //multiselect

        chipCloud = (ChipCloud) findViewById(R.id.chip_cloud);
        // MULTI mode with no-op listeners: chips only display the covered invoices, and selecting
        // them changes no data.
        chipCloudConfig.chipCloud(chipCloud).selectedColor(Color.parseColor("#ff00cc"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e1e1e1"))
                .deselectedFontColor(Color.parseColor("#333333"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(lista)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.CENTER)
                .textSize(getResources().getDimensionPixelSize(R.dimen.default_textsize))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int i) {

                    }

                    @Override
                    public void chipDeselected(int i) {

                    }
                })
                .build();

        //ImageSelect
        textViewlbl_selectedimg = (TextView) findViewById(R.id.textViewlbl_selectedimg);
        btn_imgselect = (TextView) findViewById(R.id.img_selectimg2);
        // The image buttons share this activity's onClick; each press first saves the draft number
        // and observation.
        btn_imgselect.setOnClickListener(this);
        btn_consult_imgselect = (TextView) findViewById(R.id.img_consult_selectimg2);
        btn_consult_imgselect.setOnClickListener(this);
        textViewlblAgregar = (TextView) findViewById(R.id.textViewlbl_addimg);
        textViewlblAgregar.setOnClickListener(this);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Doubles the bar's height without changing its width.
        mProgressBar.setScaleY(2f);

        //
        if (cargarDataEnviada()) {

            // Runs only when cargarDataEnviada succeeded. consultarDescCliente runs first so multi
            // mode can show the stored client name; the document type is loaded before
            // consultarDetalleExtra, which in single mode overwrites it with the invoice's own
            // type; and amounts are set before the withholding load subtracts withholdings and
            // validates.
            consultarDescCliente(CodCliente);
            //
            consultarDescTipoDocumento(ObtenerDatos.getValueTipoDocCobranzaGenPreference(this));
            //
            consultarDetalleExtra();
            /*
                ***************************************************
                Cargar Registro de Retenciones
                ***************************************************
             */
            cargarRegistroRetenciones();

            /*
                ***************************************************
                Despliegue Registro de Pagos
                ***************************************************
             */
            recyclerViewRegPagos = (RecyclerView) findViewById(R.id.RecyclerPagos);
            // The payment list was already filled during cargarDataEnviada; this only attaches it
            // for display.
            recyclerViewRegPagos.setLayoutManager(new LinearLayoutManager(this));

            adapterPagos = new ListaRegPagoCobranzaAdapter(DetalleReciboActivity.this,listaRegPagos,"DetalleReciboActivity");
            adapterPagos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the clicked row view to its adapter position and takes that element of
                    // listaProduct, which equals listaRegPagos after the assignment below.
                    prod = listaProduct.get(recyclerViewRegPagos.
                            getChildAdapterPosition(v));
                    //obtnener
                    CodPagoS = prod.getId_Regpago();

                    Toast.makeText(DetalleReciboActivity.this, "Has seleccionado "
                            + prod.getId_Regpago(), Toast.LENGTH_SHORT).show();
                }
            });

            recyclerViewRegPagos.setAdapter(adapterPagos);
            // Aliases the static list to the displayed one so static selection code reads the same
            // rows.
            listaProduct = listaRegPagos;

            /*
                ***************************************************
                Despliegue Registro de Retenciones
                ***************************************************
             */

            recyclerViewRegRetenciones = (RecyclerView) findViewById(R.id.RecyclerRetenciones);
            recyclerViewRegRetenciones.setLayoutManager(new LinearLayoutManager(this));

            adapterRetenciones = new ListaRegRetencionesAdapter(listaRegRetenciones);
            adapterRetenciones.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same position lookup for withholdings, through listaProduct2.
                    prod2 = listaProduct2.get(recyclerViewRegRetenciones.
                            getChildAdapterPosition(v));
                    //obtnener
                    CodRetencionS = prod2.getCodRetenciones();

                    Toast.makeText(DetalleReciboActivity.this, "Has seleccionado "
                            + prod2.getCodRetenciones(), Toast.LENGTH_SHORT).show();
                }
            });

            recyclerViewRegRetenciones.setAdapter(adapterRetenciones);
            // Same aliasing for withholdings.
            listaProduct2 = listaRegRetenciones;

        }else{

            // Load failure: no adapters are attached and the lists stay as they were, but the
            // screen stays open.
            Toast.makeText(this, "Error al intentar cargar datos iniciales.", Toast.LENGTH_SHORT).show();

        }

        // Validador de Texto del Monto decimal
        txtMontoTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recomputes paid status, remaining amount and the add-withholding button after
                // every change to the amount.
                validarMontoPagos();
            }
        });

        // Un recibo ya registrado (llega "num_recibo") solo se consulta; uno nuevo se edita.
        if (!num_recibo.isEmpty()) {
            campoNumDocumento.setEnabled(false);
            campoObservacion.setEnabled(false);
            txtMontoTotal.setEnabled(false);
            BtnAdd.setVisibility(View.GONE);
            BtnAdd2.setVisibility(View.GONE);
            BtnDel.setVisibility(View.GONE);
            BtnDel2.setVisibility(View.GONE);
            BtnResetMonto.setVisibility(View.GONE);
            linearLayoutTotalRecibo.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // num_recibo is set in onCreate, so new receipts get the payment menu and existing ones
        // the consultation menu.
        getMenuInflater().inflate(num_recibo.isEmpty() ? R.menu.main_pagos : R.menu.main_consulta, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_exit:
                // Shows a confirmation dialog first; nothing happens until the user accepts.
                Logout();
                return true;
            case R.id.action_sync_a:
                Syncronizar();
                return true;
            case R.id.action_next:
                // Saves the receipt; its own checks decide whether anything is written.
                registrarCobranza();
                return true;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(this);
                // Routes the toolbar back arrow through the overridden onBackPressed, so pending
                // images are also moved there.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Metodo que ejecuta la Sincronizacion de datos con el SyncAdapter
     * <p/>
     * Para generar una Sincronizar clic en el menu de la aplicacion,
     * posteriormente en la opcion de menu "Sincronizar"
     */

    public void Syncronizar() {
        // Marks a full sync in the shared datos holder, starts one sync at once, and starts a
        // second one 3000 ms later with a different flag.
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this, true,0, false);

        // The Handler is tied to the main thread's looper, so the delayed call runs even if this
        // activity has finished by then.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(DetalleReciboActivity.this,  false,0, false);
            }
        }, 3000);
    }

    public void Menu() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes the
        // screens above it instead of stacking a new copy.
        startActivity(new Intent(getBaseContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    public void Logout() {

        confirmExit().show();
    }

    private Dialog confirmExit() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DialogUtils.cerrarProgressDialog(DetalleReciboActivity.this);
                        // On confirmation it goes to the login screen with the same clear-top
                        // flags and finishes this screen; the negative button only closes the
                        // dialog.
                        startActivity(new Intent(DetalleReciboActivity.this.getBaseContext(), LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

        return alertDialog.create();
    }

    private void iniActionBar() {

        //inicia el action bar
        final ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            // A color resource passed to getDrawable yields a solid color drawable for the bar
            // background.
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    private void consultarDetalleDoc(String numFactura) {
        // In multi mode no single invoice row is queried; only the client name is shown, and
        // amounts come from consultarMontosDocumentos.
        if (multi_facturas) {
            campoClientDoc.setText(DescripcionCliente);
        }else{
            SQLiteDatabase db = conn.getReadableDatabase();

            Cursor cursor = null;

            try {

                Integer Pendiente = 0;
                Integer Vencida = 1;

                // Joins the invoice with its client (required) and document type (optional); GROUP
                // BY idRemota keeps one row per remote invoice id.
                cursor = db.rawQuery("SELECT facturas_clientes.num_factura, cliente.descripcion, facturas_clientes.total, " +
                        "tipo_documento.desc_tipodoc, facturas_clientes.cod_tipodoc, cliente.idRemota " +
                        "FROM facturas_clientes " +
                        "INNER JOIN cliente ON facturas_clientes.cod_cliente = cliente.idRemota " +
                        "LEFT JOIN tipo_documento ON facturas_clientes.cod_tipodoc = tipo_documento.idRemota " +
                        "WHERE facturas_clientes.num_factura = ? " +
                        "GROUP BY facturas_clientes.idRemota " +
                        "ORDER BY facturas_clientes.fecha_vencimiento", new String[]{String.valueOf(numFactura)});

                // If several rows match, each overwrites the fields and the last one read wins;
                // with no match nothing changes.
                while (cursor.moveToNext()) {

                    campoClientDoc.setText(cursor.getString(1));
                    // Example: an invoice total of 1500.0 sets monto_total_fac to 1500.0 and
                    // writes the formatted value into the amount field.
                    monto_total_fac = cursor.getDouble(2);
                    txtMontoTotal.setText(Formatos.FormatoMonedaVE(cursor.getDouble(2)));
                    campoDescDoc.setText(cursor.getString(3));

                    // Client id is taken from the invoice row, replacing the value received in the
                    // intent.
                    CodCliente = cursor.getString(5);


                }
            } catch (SQLiteException e) {
                // SQLiteException extends android.database.SQLException, so it must be caught
                // first; this branch only prints the trace, with no toast or saved error.
                e.printStackTrace();
            } catch (SQLException e) {
                Log.e(TAG, e.getMessage());
                Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error. Por favor " +
                        "intente de nuevo", Toast.LENGTH_SHORT).show();
                if (!GuardaError.SaveErrores(this, "Error al intentar cargar Lista de Facturas ("
                        + TAG + "). " + e.getMessage(), e)) {
                    Log.e(TAG, "Error al intentar guardar datos del error");
                }
            }catch (Exception e) {
                Log.e(TAG, e.getMessage());
                Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error. Por favor " +
                        "intente de nuevo", Toast.LENGTH_SHORT).show();

                if (!GuardaError.SaveErrores(this, "Error al intentar cargar Lista de Facturas ("
                        + TAG + "). " + e.getMessage(), e)) {
                    Log.e(TAG, "Error al intentar guardar datos del error");
                }
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
    /**
     * Reads every intent extra and fills mode, documents, receipt number and payments; returns
     * false only when an exception is thrown. With no extras nothing is loaded and it still
     * returns true.
     */
    private boolean cargarDataEnviada() {
        boolean dataEnviada = false;

        try {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                ped = new Facturas();

                ped = (Facturas) bundle.getSerializable("pedido");

                fechaDesde = bundle.getString("fechaDesde");
                // Extra keys are case-sensitive: the end date is read from "fechahasta", unlike
                // "fechaDesde".
                fechaHasta = bundle.getString("fechahasta");
                CodCliente = bundle.getString("cod_cliente");
                DescripcionCliente = bundle.getString("cliente");

                num_documento = bundle.getString("num_factura");

                // No single invoice means multi mode. Documents come first from preferences saved
                // by an earlier visit, so a screen reopened with only "num_factura" and
                // "cod_cliente" (as ReiniciarPantalla does) keeps the same invoices.
                if (num_documento == null || num_documento == "" || num_documento.isEmpty()) {
                    documentos = new ArrayList<>();
                    documentos = ObtenerDatos.getDocumentosCobranzaGen(this);
                    if (documentos.size() <= 0) {
                        // Only read on the first visit of a multi-invoice receipt, then saved so
                        // later instances find it. If neither source has documents the list is
                        // null, a later step throws, and the method returns false.
                        documentos = (ArrayList<String>) bundle.getSerializable("multi_num_factura");
                        ObtenerDatos.saveDocumentosCobranzaGen(this, documentos);
                    }
                    for (int i = 0; i < documentos.size(); i++) {
                        // One chip per invoice; this requires the chip cloud already built in
                        // onCreate.
                        chipCloud.addChip(documentos.get(i));
                    }
                    multi_facturas = true;
                } else {
                    // Single mode: documentos holds just this invoice, so the per-document loops
                    // run once.
                    documentos.add(num_documento);
                }

                // cargar los datos de registro de Recibo
                String numRecibo = bundle.getString("num_recibo", "");
                if (numRecibo != null && !numRecibo.equals("")) {
                    campoNumDocumento.setText(numRecibo);
                    // Consultamos si existe el registro de recibo
                    // luego de cargar los datos principales del Recibo
                    cargarRecibosExistente(numRecibo, CodCliente);
                    // cargamos los Pagos Registrados del Recibo
                    cargarPagosRegistrados(numRecibo);
                } else {
                    // Recibo nuevo: el número y la observación ya escritos, y los pagos por guardar.
                    campoNumDocumento.setText(ObtenerDatos.getValueNumReciboTMPPreference(this));
                    campoObservacion.setText(ObtenerDatos.getValueObservacionCobranzaTMPPreference(this));
                    // Loads every pending payment, then registered payments for the empty receipt
                    // number, so the second query only adds rows whose num_recibo is empty.
                    cargarPagos(numRecibo);
                }
                // Set after loading, so the view-mode checks in onCreate, onClick and the menu see
                // the final value.
                num_recibo = numRecibo;
            }

            // Reached also when the intent had no extras.
            dataEnviada = true;
        } catch (NumberFormatException e) {
            dataEnviada = false;
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Inicial ("
                    + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            dataEnviada = false;
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Inicial ("
                    + TAG + "). " + e.toString(), e);
        }
        return dataEnviada;
    }
    /**
     * Metodo que devuelve una lista de items de Registro de Pago
     * cargados anteriormente
     */
    private void cargarPagos(String numRecibo) {
        // Every row of reg_pago_tmp is listed, newest first; numRecibo is used only by the call
        // made in finally.
        SQLiteDatabase db = conn.getReadableDatabase();
        RegistroPago registropago = null;
        // Cleared here so that reloading does not duplicate rows; cargarPagosRegistrados appends
        // after this without clearing.
        listaRegPagos.clear();
        Cursor cursor = null;

        try {
            // INNER JOINs drop temporary payments whose client or payment method is not stored
            // locally; LEFT JOINs keep rows without bank or currency, with null text in those
            // columns.
            cursor = db.rawQuery("SELECT reg_pago_tmp._id, cliente.descripcion, reg_pago_tmp.num_recibo, reg_pago_tmp.monto_pago, " +
                    "reg_pago_tmp.fecha_pago, registro_metodo_pago.des_regtipopago, banco.des_banco, reg_pago_tmp.num_referencia, " +
                    "moneda.s_moneda FROM reg_pago_tmp " +
                    "INNER JOIN cliente ON reg_pago_tmp.cod_cliente = cliente.idRemota " +
                    "INNER JOIN registro_metodo_pago ON reg_pago_tmp.cod_regtipopago = registro_metodo_pago.idRemota " +
                    "LEFT JOIN banco ON reg_pago_tmp.cod_banco = banco.idRemota " +
                    "LEFT JOIN moneda ON reg_pago_tmp.cod_moneda = moneda.idRemota " +
                    "ORDER BY reg_pago_tmp.fecha_registro DESC, reg_pago_tmp._id DESC", null);

            // la función moveToNext () nos dice si existe o no un siguiente elemento
            while (cursor.moveToNext()){
                registropago = new RegistroPago();
                // The local _id becomes the row id, which eliminarRegPagos later passes as the
                // delete key.
                registropago.setId_Regpago(cursor.getString(0));
                registropago.setCliente(cursor.getString(1));
                registropago.setNum_Factura(cursor.getString(2));
                registropago.setMonto_Pagado(cursor.getDouble(3));
                registropago.setFecha_Pago(cursor.getString(4));
                registropago.setMetodo_Pago(cursor.getString(5));
                registropago.setBanco(cursor.getString(6));
                registropago.setNum_Referencia(cursor.getString(7));
                // Status "0" marks a pending row that delpagos may delete; registered rows get
                // "1".
                registropago.setEstatus("0");
                registropago.setSimbMoneda(cursor.getString(8));

                listaRegPagos.add(registropago);

            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items (" + TAG + "). " + e.toString(), e)) {
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items (" + TAG + "). " + e.toString(), e)) {
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // In finally so registered payments are appended even when the pending query failed.
            cargarPagosRegistrados(numRecibo);

        }
    }

    /**
     * Appends to listaRegPagos without clearing it. It relies on the list being empty or holding
     * only the pending rows cargarPagos added first.
     */
    private void cargarPagosRegistrados(String numRecibo) {
        SQLiteDatabase db = conn.getReadableDatabase();
        RegistroPago registropago = null;
        Cursor cursor = null;

        try {
            // The client comes through reg_recibos, so a payment whose receipt row is missing is
            // not listed; the remote id is used as row id.
            cursor = db.rawQuery("SELECT registro_pago.idRemota, cliente.descripcion, registro_pago.num_recibo, registro_pago.monto_pago, registro_pago.fecha_pago, registro_metodo_pago.des_regtipopago, banco.des_banco, registro_pago.num_referencia, moneda.s_moneda FROM registro_pago INNER JOIN reg_recibos ON registro_pago.num_recibo = reg_recibos.num_recibo INNER JOIN cliente ON reg_recibos.cod_cliente = cliente.idRemota INNER JOIN registro_metodo_pago ON registro_pago.cod_regtipopago = registro_metodo_pago.idRemota LEFT JOIN banco ON registro_pago.cod_banco = banco.idRemota LEFT JOIN moneda ON registro_pago.cod_moneda = moneda.idRemota WHERE registro_pago.num_recibo = ? ORDER BY registro_pago.fecha_registro DESC, registro_pago._id DESC", new String[]{String.valueOf(numRecibo)});

            // la función moveToNext () nos dice si existe o no un siguiente elemento
            while (cursor.moveToNext()) {
                registropago = new RegistroPago();
                registropago.setId_Regpago(cursor.getString(0));
                registropago.setCliente(cursor.getString(1));
                registropago.setNum_Factura(cursor.getString(2));
                registropago.setMonto_Pagado(cursor.getDouble(3));
                registropago.setFecha_Pago(cursor.getString(4));
                registropago.setMetodo_Pago(cursor.getString(5));
                registropago.setBanco(cursor.getString(6));
                registropago.setNum_Referencia(cursor.getString(7));
                // Status "1" makes delpagos show the error dialog instead of deleting.
                registropago.setEstatus("1");
                registropago.setSimbMoneda(cursor.getString(8));

                listaRegPagos.add(registropago);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items (" + TAG + "). " + e.toString(), e)) {
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items (" + TAG + "). " + e.toString(), e)) {
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Metodo que devuelve una lista de items de Registro de Retenciones
     * cargados anteriormente
     */
    private void cargarRegistroRetenciones() {

        // Cleared before the per-invoice loop; cargarRetencionesRegistradas then appends
        // registered rows to the same list.
        listaRegRetenciones.clear();

        SQLiteDatabase db = conn.getReadableDatabase();
        //inicializamos objeto RegistroRetenciones vacio
        RegistroRetenciones registr_retenc = null;
        //inicializamos cursor a null
        Cursor cursor = null;

        try {
            // One query per invoice; each cursor is closed at the end of its pass, and the finally
            // block closes the last one again if the loop stopped early.
            for (int i = 0; i < documentos.size(); i++) {

                // The invoice join is only there to reach the invoice's currency symbol; missing
                // withholding names or currencies come back as null.
                cursor = db.rawQuery("SELECT reg_retenciones_tmp._id, retenciones.desc_retencion, " +
                        "reg_retenciones_tmp.valor_regretencion, " +
                        "reg_retenciones_tmp.total_regretencion, " +
                        "reg_retenciones_tmp.num_factura, moneda.s_moneda FROM reg_retenciones_tmp " +
                        "LEFT JOIN retenciones ON reg_retenciones_tmp.cod_retencion = retenciones.idRemota " +
                        "LEFT JOIN facturas_clientes ON reg_retenciones_tmp.num_factura = facturas_clientes.num_factura " +
                        "LEFT JOIN moneda ON facturas_clientes.cod_moneda = moneda.idRemota " +
                        "WHERE reg_retenciones_tmp.num_factura = ?", new String[]{String.valueOf(documentos.get(i))});

                // la función moveToNext () nos dice si existe o no un siguiente elemento
                while (cursor.moveToNext()) {
                    registr_retenc = new RegistroRetenciones();
                    registr_retenc.setCodRetenciones(cursor.getString(0));
                    registr_retenc.setTipoRetencion(cursor.getString(1));
                    registr_retenc.setValor(cursor.getDouble(2));
                    registr_retenc.setTotal(cursor.getDouble(3));
                    // Pending withholding, deletable through delretenciones.
                    registr_retenc.setEstatus("0");
                    registr_retenc.setNumFactura(cursor.getString(4));
                    registr_retenc.setSimbMoneda(cursor.getString(5));
                    listaRegRetenciones.add(registr_retenc);
                }
                cursor.close();

            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items (" + TAG + "). " + e.toString(), e)) {
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items (" + TAG + "). " + e.toString(), e)) {
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // In finally so registered withholdings and the totals are computed even after a
            // failure above.
            cargarRetencionesRegistradas();

        }
    }

    private void cargarRetencionesRegistradas() {
        SQLiteDatabase db = conn.getReadableDatabase();
        RegistroRetenciones registr_retenc = null;
        Cursor cursor = null;

        try {
            for (int i = 0; i < documentos.size(); i++) {
                // Filters by invoice and by the receipt number currently in the field, which
                // cargarDataEnviada has already filled; GROUP BY collapses duplicates of the same
                // withholding code, invoice and receipt.
                cursor = db.rawQuery("SELECT reg_retenciones.idRemota, retenciones.desc_retencion, reg_retenciones.valor_regretencion, reg_retenciones.total_regretencion, reg_retenciones.num_factura, moneda.s_moneda FROM reg_retenciones LEFT JOIN retenciones ON reg_retenciones.cod_retencion = retenciones.idRemota LEFT JOIN facturas_clientes ON reg_retenciones.num_factura = facturas_clientes.num_factura LEFT JOIN moneda ON facturas_clientes.cod_moneda = moneda.idRemota WHERE reg_retenciones.num_factura = ? AND reg_retenciones.num_recibo = ? GROUP BY reg_retenciones.cod_retencion, reg_retenciones.num_factura , reg_retenciones.num_recibo", new String[]{String.valueOf(documentos.get(i)), campoNumDocumento.getText().toString()});
                // la función moveToNext () nos dice si existe o no un siguiente elemento
                while (cursor.moveToNext()) {
                    registr_retenc = new RegistroRetenciones();
                    registr_retenc.setCodRetenciones(cursor.getString(0));
                    registr_retenc.setTipoRetencion(cursor.getString(1));
                    registr_retenc.setValor(cursor.getDouble(2));
                    registr_retenc.setTotal(cursor.getDouble(3));
                    // Registered withholding; delretenciones refuses to delete it.
                    registr_retenc.setEstatus("1");
                    registr_retenc.setNumFactura(cursor.getString(4));
                    registr_retenc.setSimbMoneda(cursor.getString(5));
                    listaRegRetenciones.add(registr_retenc);
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items (" + TAG + "). " + e.toString(), e)) {
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(DetalleReciboActivity.this, "Ha ocurrido un error al consultar los items (" + TAG + "). " + e.toString(), e)) {
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }


            // Withholdings are subtracted from the amount only if the sum succeeded. Example:
            // amount 1000, withholdings 30 and 20, sum 50, field shows 950.
            if (calcularSumaRetenciones()) {
                calcularMontoRetenciones();
            }

            // Runs even if summing failed, so paid status and button visibility always reflect the
            // final field value.
            validarMontoPagos();
        }
    }

    @Override
    public void onClick(View v) {

        ObtenerDatos.saveValueObservacionCobranzaTMP(this,
                campoObservacion.getText().toString());
        if (num_recibo.isEmpty()) {
            ObtenerDatos.saveValueNumReciboTMP(this, campoNumDocumento.getText().toString());
        }

        // Views are compared by identity, so each branch matches the exact widget that fired.
        if (v == BtnAdd){
            AddPago();
        }else if(v == BtnAdd2){
            AddRetencion();
        }else if(v == BtnDel){
            delpagos();
        }else if(v == BtnDel2){
            delretenciones();
        }else if(v == BtnResetMonto){
            reloadMontoDocumento();
        } else if (v == btn_imgselect) {
            //abrir pantalla de seleccion de imagenes
            abrirPantallaSelectionImagenes();
        } else if (v == textViewlblAgregar) {
            //abrir pantalla de seleccion de imagenes
            abrirPantallaSelectionImagenes();
        } else if (v == btn_consult_imgselect) {
            //abrir pantalla para consultar imagenes del registro
            abrirPantallaVisualizarImagenesReg(campoNumDocumento.getText().toString());
        }
    }


    /**
     * Método correspondiente para abrir la ventana de Registro de Pago
     */
    private void AddPago() {
        // Opens the payment screen for the single invoice (null or empty in multi mode) and this
        // client, then finishes; lists are reloaded from the database when this screen opens
        // again.
        try {

            Intent intent = new Intent(this, RegistrarPagoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("num_factura", num_documento);
            bundle.putString("cod_cliente", CodCliente);

            // Example: field 950 and payments 400 send 550; payments of 1000 give -50, which is
            // not sent.
            if (montoRestantePago > 0) {
                bundle.putDouble("monto_restante", montoRestantePago);
            }

            intent.putExtras(bundle);
            startActivity(intent);

            finish();

        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar Añadir Pago AddPago ("
                    + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar Añadir Pago AddPago ("
                    + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Confirmation dialog: the positive button opens the payment screen with only the invoice
     * number and finishes, the negative one only shows a toast, and the neutral one shows a toast
     * and goes back.
     */
    public void showAlertRegistroPAwesome(){
        new AwesomeInfoDialog(this)
                .setTitle(getString(R.string.txt_lbl_title_pagar_factura) + " " + num_documento)
                .setMessage(R.string.txt_lbl_text_pagar_factura)
                .setColoredCircle(R.color.dialogInfoBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(true)
                .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setPositiveButtonText(getString(R.string.txt_lbl_btn_positiva_mayus))
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(DetalleReciboActivity.this, RegistrarPagoActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("num_factura", num_documento);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        finish();
                    }
                })
                .setNegativeButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setNegativeButtonTextColor(R.color.white)
                .setNegativeButtonText(getString(R.string.txt_lbl_btn_negativa_mayus))
                .setNegativeButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Toast.makeText(DetalleReciboActivity.this, "Se ha cancelado el pago de este documento", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNeutralButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setNeutralButtonText(getString(R.string.txt_lbl_btn_cancelar_mayus))
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Toast.makeText(DetalleReciboActivity.this,"Registro de Pago cancelada",Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                })
                .show();
    }

    /**
     * Método correspondiente para abrir la ventana de Registro de Retenciones
     */
    private void AddRetencion() {

        // With several invoices the user first picks which one the withholding belongs to;
        // validaListaReciboCobroSelect then opens the withholding screen.
        if (multi_facturas) {

            crearDialogSelect();

        }else {

            // Single invoice: opens the withholding screen directly with the same extras AddPago
            // sends, and finishes.
            try {

                Intent intent = new Intent(this, RegistroRetencionesActivity.class);
                Bundle bundle = new Bundle();

                bundle.putString("num_factura", num_documento);
                bundle.putString("cod_cliente", CodCliente);

                if (montoRestantePago > 0) {
                    bundle.putDouble("monto_restante", montoRestantePago);
                }

                intent.putExtras(bundle);
                startActivity(intent);

                finish();

            } catch (NullPointerException e) {
                e.printStackTrace();
                GuardaError.SaveErrores(this, "Error al intentar Añadir Retencion AddRetencion ("
                        + TAG + "). " + e.toString(), e);
            } catch (Exception e) {
                e.printStackTrace();
                GuardaError.SaveErrores(this, "Error al intentar Añadir Retencion AddRetencion ("
                        + TAG + "). " + e.toString(), e);
            }
        }
    }

    /**
     * Positive button opens the withholding screen with only the invoice number and finishes this
     * screen.
     */
    public void showAlertRegistroRAwesome(){
        new AwesomeInfoDialog(this)
                .setTitle(getString(R.string.txt_lbl_title_pagar_factura) + " " + num_documento)
                .setMessage(R.string.txt_lbl_text_pagar_factura)
                .setColoredCircle(R.color.dialogInfoBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(true)
                .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setPositiveButtonText(getString(R.string.txt_lbl_btn_positiva_mayus))
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Intent intent = new Intent(DetalleReciboActivity.this, RegistroRetencionesActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("num_factura", num_documento);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        finish();
                    }
                }).show();
    }


    /**
     * Replaces the default back behavior: pending images are first attached to the typed receipt
     * number, then the collection menu opens and this screen finishes.
     */
    @Override
    public void onBackPressed() {

        try {

            String numDocumento = campoNumDocumento.getText().toString();

            int cantidadImg = consultarListaImgTMPSelect();

            // Short-circuit: RegistrarRFoto runs only when there are temporary images, and the
            // temporary table is emptied only if that copy committed.
            if (cantidadImg > 0 && RegistrarRFoto(numDocumento, CodCliente, cantidadImg)) {
                conn.getWritableDatabase().delete("tmp_imgupload", null, null);
            }

            abrirPantallaMenuCobranza();

        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar volver atras onBackPressed ("
                    + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar volver atras onBackPressed ("
                    + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Metodo para determinar el total a pagar en los registros
     * de Pago
     * Referente al campo de Monto Total en la cabecera
     */
    private void validarMontoPagos() {
        // Sums the raw payment amounts, rounds the sum with Formatos.FormatoUSRedondeoUP, and
        // compares it with the field. Example: payments 500 and 450 against a field of 950 give
        // paid status, a blue amount and a remaining amount of 0.
        double monto_pagado = 0;

        try {

            if (listaRegPagos.size() > 0) {
                for (int i = 0; i < listaRegPagos.size(); i++) {
                    monto_pagado += listaRegPagos.get(i).getMonto_Pagado();
                }
            }

            montoTotalDocSelect = txtMontoTotal.getCurrencyDouble();

            monto_cifra_pagada = Formatos.FormatoUSRedondeoUP(this, monto_pagado);

            if (monto_cifra_pagada >= montoTotalDocSelect) {
                txtMontoTotal.setTextColor(getResources().getColor(R.color.md_light_blue_500));
                monto_select_pagado = true;
            } else {
                txtMontoTotal.setTextColor(getResources().getColor(R.color.md_red_A700));
                // Hidden here, but the check below sets the final visibility either way.
                BtnAdd2.setVisibility(View.GONE);
                monto_select_pagado = false;
            }
            // Uses the unrounded sum, so it can differ slightly from the comparison above.
            montoRestantePago = montoTotalDocSelect - monto_pagado;

            // The add-withholding button depends only on the amount still reaching invoices minus
            // withholdings. Example: invoices 1000, withholdings 50, threshold 950: a field of 950
            // shows it, 900 hides it.
            if (montoTotalDocSelect >= (monto_total_fac - sum_retenciones)) {
                BtnAdd2.setVisibility(View.VISIBLE);
            } else {
                BtnAdd2.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al intentar validarMontoPagos ("
                    + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al intentar validarMontoPagos ("
                    + TAG + "). " + e.toString(), e);
        }
    }

    private void showMsgWarningMontoPagoIncompleto() {

        AwesomeWarningDialog show = new AwesomeWarningDialog(this)
                .setTitle(R.string.txt_lbl_title_pago_incompleto)
                .setMessage(R.string.txt_lbl_text_pago_incompleto)
                .setColoredCircle(R.color.dialogWarningBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_warning, R.color.white)
                .setCancelable(true);
        show.setButtonBackgroundColor(R.color.dialogWarningBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_si_pago_incompleto))
                .setWarningButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // The single button only hides the dialog; the receipt stays unsaved.
                        show.hide();
                    }
                })
                .show();
    }

    /**
     * Metodo para resetear el Valor del Monto Total del Documento
     * Referente al campo de Monto Total en la cabecera
     */
    private void reloadMontoDocumento() {

        try {
            // Restores the full invoice total (this setText fires the TextWatcher), then subtracts
            // withholdings again and revalidates. Example: 1000 restored, 50 subtracted, 950
            // shown.
            txtMontoTotal.setText(Formatos.FormatoMonedaVE(monto_total_fac));

            calcularMontoRetenciones();
            validarMontoPagos();

        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al intentar recargar Monto del Documento reloadMontoDocumento ("
                    + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al intentar recargar Monto del Documento reloadMontoDocumento ("
                    + TAG + "). " + e.toString(), e);
        }
    }
    /**
     * Metodo para calcular el total a pagar de la factura descontando el Retenciones
     * Referente al campo de Monto Total en la cabecera
     */
    private void calcularMontoRetenciones() {
        try {

            // Subtracts from whatever the field holds, which is why reloadMontoDocumento restores
            // monto_total_fac first; two calls without a reset would subtract twice.
            montoTotalCalcRetenciones = txtMontoTotal.getCurrencyDouble() - sum_retenciones;

            txtMontoTotal.setText(Formatos.FormatoMonedaVE(montoTotalCalcRetenciones));

            if (listaRegPagos.size() == 0) {
                // With no payments the field shows "0"; the empty-list check in registrarCobranza
                // still stops any save.
                txtMontoTotal.setText("0");
                txtMontoTotal.setTextColor(getResources().getColor(R.color.md_red_A700));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al intentar calcularMontoRetenciones ("
                    + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al intentar calcularMontoRetenciones ("
                    + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Metodo para calcular la suma de las Retenciones.
     */
    private boolean calcularSumaRetenciones() {
        // Adds each listed total onto sum_retenciones and returns true even for an empty list,
        // leaving the sum unchanged. Example: totals 30 and 20 add 50.
        boolean existSumaRetenciones = false;

        try {

            if (listaRegRetenciones.size() > 0) {

                for (int i = 0; i < listaRegRetenciones.size(); i++) {
                    sum_retenciones += listaRegRetenciones.get(i).getTotal();
                }
            }
            existSumaRetenciones = true;

        } catch (NullPointerException e) {
            e.printStackTrace();
            existSumaRetenciones = false;
            GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al intentar calcularSumaRetenciones ("
                    + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            existSumaRetenciones = false;
            GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al intentar calcularSumaRetenciones ("
                    + TAG + "). " + e.toString(), e);
        }
        return existSumaRetenciones;
    }
    /**
     * Metódo para Seleccionar el Pago con la ventana Modificar
     */
    private void modregpagos() {

        // Sends the selected payment under "product" to ModProductActivity, clears the selection
        // and finishes this screen.
        if (prod==null) {

            Toast.makeText(this, "Seleccione el producto a modificar", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, ModProductActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("product", prod);
            intent.putExtras(bundle);
            startActivity(intent);
            try {
                prod = null;
            }
            catch (Exception e){
                Log.e(TAG, ""+ e.toString());
                GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al intentar seleccionar un producto a modificar (" + TAG + "). " + e.toString(), e);
            }

            finish();
        }

    }

    /**
     * Same flow as modregpagos, driven by the same prod selection.
     */
    private void modregretenciones() {
        if (prod==null) {

            Toast.makeText(this, "Seleccione el producto a modificar", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, ModProductActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("product", prod);
            intent.putExtras(bundle);
            startActivity(intent);
            try {
                prod = null;
            }
            catch (Exception e){
                Log.e(TAG, ""+ e.toString());
                GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al intentar seleccionar un producto a modificar (" + TAG + "). " + e.toString(), e);
            }

            finish();
        }

    }
    /**
     * Metódo para Eliminar el Pago seleccionado de la lista
     */
    private void delpagos() {

        if (prod == null) {
            Toast.makeText(this, "Seleccione el registro de pago a eliminar", Toast.LENGTH_SHORT).show();
        } else {
            // Rows loaded from registered tables have status "1" and are never deleted here; only
            // pending rows reach eliminarRegPagos.
            if (prod.getEstatus().equals("1")) {
                //Mensaje poer error al intentar eliminar el registro
                showDialogErrorDeleteRegistroSincronizado();
            } else if (eliminarRegPagos()) {
                try {
                    prod = null;
                } catch (Exception e) {
                    Log.e(TAG, "" + e.toString());
                }
                // Reopens this screen for the same document and client.
                ReiniciarPantalla();
            } else {

                Toast.makeText(this, "Error al eliminar registro de pago.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void delretenciones() {

        if (prod2 == null) {
            Toast.makeText(this, "Seleccione el registro de retenciones a eliminar", Toast.LENGTH_SHORT).show();
        } else {
            // Same rule as delpagos: a registered withholding only shows the error dialog.
            if (prod2.getEstatus().equals("1")) {
                //Mensaje poer error al intentar eliminar el registro
                showDialogErrorDeleteRegistroSincronizado();
            } else if (eliminarRegRetencion()) {
                try {
                    prod2 = null;
                } catch (Exception e) {
                    Log.e(TAG, "" + e.toString());
                }
                // Reopens the screen so withholdings and totals are recomputed without the deleted
                // row.
                ReiniciarPantalla();
            } else {

                Toast.makeText(this, "Error al eliminar registro de retencion.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Metodo que se encarga de eliminar physicamente el Items de Pago seleccionado.
     */
    private boolean eliminarRegPagos() {
        // Deletes the selected row from reg_pago_tmp inside a transaction; endTransaction in
        // finally commits only when setTransactionSuccessful was reached, so any exception rolls
        // back and the method returns false.
        SQLiteDatabase db = conn.getWritableDatabase();
        boolean bRert = true;

        try {
            db.beginTransactionNonExclusive();
            // Lets other threads waiting on the database run before the delete.
            db.yieldIfContendedSafely();

            //eliminamos el pago  seleccionado por el id
            db.delete("reg_pago_tmp", "_id=?", new String[]{CodPagoS});

            db.setTransactionSuccessful();

            //Mensaje de eliminación
            Toast.makeText(this, "Se ha eliminado el registro de la lista", Toast.LENGTH_LONG).show();
        } catch (SQLException e) {
            bRert = false;
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Error al eliminar registro de pago", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(this, "Error al intentar eliminar registro de pago eliminarProductS. (" + TAG + "). " + e.toString(), e)){
            }
        }catch (Exception e) {
            bRert = false;
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Error al eliminar registro de pago", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(this, "Error al intentar eliminar registro de pago eliminarProductS. (" + TAG + "). " + e.toString(), e)){
            }
        } finally{
            db.endTransaction();
        }
        return bRert;
    }

    /**
     * Metodo que se encarga de eliminar physicamente el Items de Retencion seleccionado.
     */

    private boolean eliminarRegRetencion() {
        // Same transaction pattern as eliminarRegPagos, on reg_retenciones_tmp keyed by
        // CodRetencionS.
        SQLiteDatabase db = conn.getWritableDatabase();
        boolean bRert = true;

        try {
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();

            //eliminamos la retencion seleccionada por el id
            db.delete("reg_retenciones_tmp", "_id=?", new String[]{CodRetencionS});

            db.setTransactionSuccessful();

            //Mensaje de eliminación
            Toast.makeText(this, "Se ha eliminado el registro de la lista", Toast.LENGTH_LONG).show();
        } catch (SQLException e) {
            bRert = false;
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Error al eliminar registro de retencion", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(this, "Error al intentar eliminar registro de retencion eliminarRegRetencion. (" + TAG + "). " + e.toString(), e)) {
            }
        } catch (Exception e) {
            bRert = false;
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Error al eliminar registro de retencion", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(this, "Error al intentar eliminar registro de retencion eliminarRegRetencion. (" + TAG + "). " + e.toString(), e)) {
            }
        } finally {
            db.endTransaction();
        }
        return bRert;
    }

    /**
     * Metodo para Alamcenar el objeto del pago seleccionado
     */
    public static void btnChangeColorPagos(int locate){

        // Static so row views can call it without a reference to the activity. It stores the
        // position, the row and its id, and paints the delete icon red. Positions outside
        // listaProduct only get logged.
        try {
            CodPagoActivity=locate;
            prod = listaProduct.get(locate);
            CodPagoS = prod.getId_Regpago();

            BtnDel.setImageResource(R.drawable.ic_delete_red);

        }catch (Exception e){
            Log.e(TAG, "Error al obtener datos de seleccion de Registro de Pago. " + e.toString());
        }
    }
    /**
     * Metodo para Alamcenar el objeto de la retencion seleccionada
     */
    public static void btnChangeColorRetencion(int locate){
        // Withholding counterpart of btnChangeColorPagos, reading listaProduct2 and painting the
        // second delete icon.
        try {
            CodRetencionActivity = locate;
            prod2 = listaProduct2.get(locate);
            CodRetencionS = prod2.getCodRetenciones();

            BtnDel2.setImageResource(R.drawable.ic_delete_red);

        }catch (Exception e){
            Log.e(TAG, "Error al obtener datos de seleccion de Registro de Retencion. " + e.toString());
        }
    }
    /**
     * Metodo para reabrir la pantalla de cobranza recargada
     */
    private void ReiniciarPantalla(){

        // Sends only invoice and client, never num_recibo, so the reopened screen is always in
        // new-receipt mode; in multi mode the invoices come back from preferences.
        Intent intent = new Intent(this, DetalleReciboActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("num_factura", num_documento);
        bundle.putString("cod_cliente", CodCliente);
        intent.putExtras(bundle);
        startActivity(intent);

        finish();
    }

    /*
        ####################################################################################
        Codigo para registro de Cobranza
        ####################################################################################
     */
    /**
     * Guarda el recibo nuevo en reg_recibos con sus facturas (recibos_facturas), los pagos de
     * reg_pago_tmp (registro_pago) y las retenciones de esas facturas en reg_retenciones_tmp
     * (reg_retenciones), todo pendiente de subir; vacía las tablas temporales y sincroniza. Pide un
     * número de recibo sin usar, al menos un pago y que los pagos cubran el monto del recibo.
     */
    private void registrarCobranza() {
        String numRecibo = campoNumDocumento.getText().toString().trim();
        SQLiteDatabase db = conn.getWritableDatabase();

        // Cheapest checks first, before any database work.
        if (numRecibo.isEmpty() || listaRegPagos.isEmpty()) {
            Toast.makeText(this, "Indique el número de recibo y registre al menos un pago", Toast.LENGTH_SHORT).show();
            return;
        }
        // COUNT over reg_recibos; any existing row with this number blocks the save.
        if (DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM reg_recibos WHERE num_recibo = ?", new String[]{numRecibo}) > 0) {
            Toast.makeText(this, "El número de recibo ya está registrado", Toast.LENGTH_SHORT).show();
            return;
        }
        // Relies on the flag from the last validarMontoPagos run, which follows every change of
        // the amount field.
        if (!monto_select_pagado) {
            showMsgWarningMontoPagoIncompleto();
            return;
        }

        try {
            // Every insert and delete below shares this transaction, and insertOrThrow turns a
            // failed insert into an exception, so either all tables change or none do.
            db.beginTransactionNonExclusive();

            ContentValues recibo = new ContentValues();
            recibo.put("num_recibo", numRecibo);
            recibo.put("cod_tipodoc", cod_tipo_recibo_cobro);
            recibo.put("cod_cliente", CodCliente);
            recibo.put("cod_usuario", ObtenerDatos.getValueCodUsuarioPreference(this));
            recibo.put("fecha", ObtenerDatos.obtenerFechaActual());
            recibo.put("observ_regrecibo", campoObservacion.getText().toString());
            // The stored amount is the rounded payment sum, not the value typed in the field.
            recibo.put("monto_recibo", monto_cifra_pagada);
            recibo.put("est_recibo", ObtenerDatos.COD_ESTATUS_COBRANZAGEN);
            // Item counts come from the in-memory lists as shown on screen.
            recibo.put("numitem_fact", documentos.size());
            recibo.put("numitem_pagos", listaRegPagos.size());
            recibo.put("numitem_reten", listaRegRetenciones.size());
            recibo.put("pendiente_insercion", 1);
            db.insertOrThrow("reg_recibos", null, recibo);

            // Per invoice: one link row plus a copy of its pending withholdings with the receipt
            // number bound. Example: invoices A and B give two recibos_facturas rows and copy the
            // withholdings of both.
            for (String factura : documentos) {
                ContentValues reciboFactura = new ContentValues();
                reciboFactura.put("num_recibo", numRecibo);
                reciboFactura.put("num_factura", factura);
                reciboFactura.put("pendiente_insercion", 1);
                db.insertOrThrow("recibos_facturas", null, reciboFactura);

                db.execSQL("INSERT INTO reg_retenciones (cod_retencion, num_factura, num_recibo, valor_regretencion, " +
                        "total_regretencion, num_comprobante, pendiente_insercion) SELECT cod_retencion, num_factura, ?, " +
                        "valor_regretencion, total_regretencion, num_comprobante, 1 FROM reg_retenciones_tmp " +
                        "WHERE num_factura = ?", new Object[]{numRecibo, factura});
            }

            // Copies every row of reg_pago_tmp under the new receipt number, keeping method, bank,
            // reference, dates and currency, marked pending upload.
            db.execSQL("INSERT INTO registro_pago (num_recibo, monto_pago, fecha_pago, cod_regtipopago, cod_banco, " +
                    "num_referencia, observacion, fecha_registro, cod_moneda, pendiente_insercion) SELECT ?, monto_pago, " +
                    "fecha_pago, cod_regtipopago, cod_banco, num_referencia, observacion, fecha_registro, cod_moneda, 1 " +
                    "FROM reg_pago_tmp", new Object[]{numRecibo});

            // Emptied inside the same transaction, so the copies and the clearing commit or roll
            // back together.
            db.delete("reg_pago_tmp", null, null);
            db.delete("reg_retenciones_tmp", null, null);

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Error al registrar la cobranza", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al registrar la cobranza (" + TAG + "). " + e.toString(), e);
            // Only SQLException is handled; after the rollback in finally the method stops and no
            // images, event or sync follow.
            return;
        } finally {
            db.endTransaction();
        }

        // Las imágenes adjuntas pasan al recibo, como al volver atrás.
        int cantidadImg = consultarListaImgTMPSelect();
        if (cantidadImg > 0 && RegistrarRFoto(numRecibo, CodCliente, cantidadImg)) {
            db.delete("tmp_imgupload", null, null);
        }

        GenerarEvento.Evento(this, numRecibo, ObtenerDatos.COD_MUDULO_COBRANZA[0], ObtenerDatos.COD_ESTATUS_COBRANZAGEN,
                "Se ha generado cobranza desde APP", ObtenerDatos.COD_ESTADO_NO_MODIFICADO);

        // Clears the stored drafts so the next receipt starts empty in cargarDataEnviada.
        ObtenerDatos.saveDocumentosCobranzaGen(this, new ArrayList<String>());
        ObtenerDatos.saveValueNumReciboTMP(this, "");
        ObtenerDatos.saveValueObservacionCobranzaTMP(this, "");

        SyncAdapter.sincronizarAhora(this, true, 0, true);

        // The screen stays open until the dialog's button goes to the collection menu.
        showAlertRegistroCobranzaAwesome();
    }

    public void showAlertRegistroCobranzaAwesome() {

        new AwesomeInfoDialog(this)
                .setTitle(getString(R.string.txt_lbl_title_reg_cobranza))
                .setMessage(R.string.txt_lbl_text_reg_cobranza)
                .setColoredCircle(R.color.dialogInfoBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(true)
                .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setPositiveButtonText(getString(R.string.txt_lbl_btn_positiva_mayus))
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {

                        MenuCobranza();
                    }
                }).show();
    }

    private void showDialogErrorDeleteRegistroSincronizado() {

        // Shown when deleting a row already registered; its only button closes it.
        final AwesomeErrorDialog msg = new AwesomeErrorDialog(this);
        msg.setTitle(R.string.txt_lbl_title_error_delete_registro_sync)
                .setMessage(R.string.txt_lbl_text_error_delete_registro_sync)
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(true);
        msg.setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_close))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        msg.hide();
                    }
                })
                .show();
    }

    /**
     * Método correspondiente para volver al Menu de Cobranza
     */
    public void MenuCobranza() {
        // Uses clear-top flags, unlike abrirPantallaMenuCobranza, so an existing menu instance is
        // reused.
        startActivity(new Intent(getBaseContext(), MenuCobranzaActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

        finish();
    }

    private void consultarDescTipoDocumento(String codTipoDoc) {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {
            // Looks up the description for the code stored in preferences; errors are only logged,
            // and with no match the label keeps its text.
            cursor = db.rawQuery("SELECT desc_tipodoc FROM tipo_documento WHERE idRemota = ?", new String[]{String.valueOf(codTipoDoc)});

            // la función moveToNext () nos dice si existe o no un siguiente elemento
            while (cursor.moveToNext()) {

                campoDescDoc.setText(cursor.getString(0));
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void consultarDetalleExtra() {
        if (multi_facturas) {
            // Shows the client name from the "cliente" extra, or the stored one when
            // consultarDescCliente found it earlier in onCreate.
            campoClientDoc.setText(DescripcionCliente);

            // Sumamos los montos de las facturas del
            // Registro de Cobranza
            for (int i = 0; i < documentos.size(); i++) {
                // Each call adds one invoice's total to monto_total_fac, which starts at 0 for a
                // fresh instance.
                consultarMontosDocumentos(documentos.get(i));
            }
        } else {
            consultarDetalleDoc(num_documento);
        }
    }

    private void consultarMontosDocumentos(String numFactura) {
        SQLiteDatabase db = conn.getReadableDatabase();

        Cursor cursor = null;

        try {

            cursor = db.rawQuery("SELECT facturas_clientes.num_factura, cliente.descripcion, facturas_clientes.total, " +
                    "tipo_documento.desc_tipodoc, facturas_clientes.cod_tipodoc, cliente.idRemota " +
                    "FROM facturas_clientes " +
                    "INNER JOIN cliente ON facturas_clientes.cod_cliente = cliente.idRemota " +
                    "LEFT JOIN tipo_documento ON facturas_clientes.cod_tipodoc = tipo_documento.idRemota " +
                    "WHERE facturas_clientes.num_factura = ? " +
                    "GROUP BY facturas_clientes.idRemota " +
                    "ORDER BY facturas_clientes.fecha_vencimiento", new String[]{String.valueOf(numFactura)});

            while (cursor.moveToNext()) {

                // Example: invoices of 600 and 400 add up to 1000 over two calls.
                monto_total_fac += cursor.getDouble(2);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error. Por favor " +
                    "intente de nuevo", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(this, "Error al intentar cargar Lista de Facturas ("
                    + TAG + "). " + e.getMessage(), e)) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        }catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error. Por favor " +
                    "intente de nuevo", Toast.LENGTH_SHORT).show();

            if (!GuardaError.SaveErrores(this, "Error al intentar cargar Lista de Facturas ("
                    + TAG + "). " + e.getMessage(), e)) {
                Log.e(TAG, "Error al intentar guardar datos del error");
            }
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            // In finally, so the field shows the running total after every invoice and the full
            // sum after the last one.
            txtMontoTotal.setText(Formatos.FormatoMonedaVE(monto_total_fac));
        }
    }

    private void consultarDescCliente(String codCliente) {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {
            // String.valueOf on a null code gives the text "null", which normally matches no
            // client; DescripcionCliente is replaced only when a row is found.
            cursor = db.rawQuery("SELECT descripcion FROM cliente WHERE idRemota = ?", new String[]{String.valueOf(codCliente)});

            // la función moveToNext () nos dice si existe o no un siguiente elemento
            while (cursor.moveToNext()) {
                DescripcionCliente = cursor.getString(0);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Lists the receipt's invoices; choosing one hands its number to validaListaReciboCobroSelect.
     */
    private void crearDialogSelect() {

        try {

            // The dialog offers exactly the document numbers held in documentos, in the same order.
            final String[] listItems = documentos.toArray(new String[documentos.size()]);

            androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            mBuilder.setTitle("Seleccione Factura");

            mBuilder.setItems(listItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int pos) {

                    // The tapped position indexes the same array shown, so it maps directly to an
                    // invoice number.
                    String num_factura = listItems[pos];
                    validaListaReciboCobroSelect(pos, num_factura);
                }
            });

            androidx.appcompat.app.AlertDialog mDialog = mBuilder.create();
            mDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar cargar Dialogo de Selección de Recibos de Cobros. crearDialogSelect ("
                    + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * Opens the withholding screen for the chosen invoice with the client and, when positive, the
     * remaining amount, then finishes this screen.
     */
    private void validaListaReciboCobroSelect(int pos, String num_facturaSelect) {

        try {

            Intent intent = new Intent(this, RegistroRetencionesActivity.class);
            Bundle bundle = new Bundle();

            bundle.putString("num_factura", num_facturaSelect);
            bundle.putString("cod_cliente", CodCliente);

            if (montoRestantePago > 0) {
                bundle.putDouble("monto_restante", montoRestantePago);
            }

            intent.putExtras(bundle);
            startActivity(intent);

            finish();

        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar Añadir Retencion AddRetencion ("
                    + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar Añadir Retencion AddRetencion ("
                    + TAG + "). " + e.toString(), e);
        }
    }

    private void cargarRecibosExistente(String numRecibo, String codCliente) {
        SQLiteDatabase db = conn.getReadableDatabase();
        // Reset before the query so the flag only reflects this lookup.
        num_recibo_existe = false;
        Cursor cursor = null;

        try {

            // Matches on number, client and receipt type; a receipt saved under another client or
            // type is not found.
            cursor = db.rawQuery("SELECT reg_recibos.observ_regrecibo " +
                    "FROM reg_recibos " +
                    "WHERE reg_recibos.num_recibo = ?" +
                    " AND reg_recibos.cod_cliente = ?" +
                    " AND reg_recibos.cod_tipodoc = ?"
                    ,new String[]{String.valueOf(numRecibo), String.valueOf(codCliente), String.valueOf(cod_tipo_recibo_cobro)});

            // la función moveToNext () nos dice si existe o no un siguiente elemento
            while (cursor.moveToNext()){

                num_recibo_existe = true;
                String observacion = cursor.getString(0);

                // Loads the saved observation into the field; if several rows matched, the last
                // one wins.
                campoObservacion.setText(observacion);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Error al intentar validar si el numero de recibo esta registrado.", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(this, "Error al intentar validar si el numero de recibo esta registrado. (" + TAG + "). " + e.toString(), e)){
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Error al intentar validar si el numero de recibo esta registrado.", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(this, "Error al intentar validar si el numero de recibo esta registrado. (" + TAG + "). " + e.toString(), e)){
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    //ImagenSelect Seleccionar
    /**
     * Método correspondiente para abrir la ventana de Lista de imagenes Seleccionadas
     */
    private void abrirPantallaSelectionImagenes() {
        try {

            // Tells the image screen which screen opened it and that a list is being sent.
            Intent intent = new Intent(this, ImgViewSelectedUploadActivity.class);
            Bundle bundle = new Bundle();

            bundle.putString("Pantalla", TAG);

            bundle.putBoolean("lista_send", true);

            intent.putExtras(bundle);
            // The label is refreshed in onResume when this screen comes back.
            startActivityForResult(intent, LAUNCH_TERCERA_ACTIVITY);

        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar desplegar lista multiselect ("
                    + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar desplegar lista multiselect ("
                    + TAG + "). " + e.toString(), e);
        }
    }

    private boolean consultarListaImgSelect(String tabla, String columnaRegID, String codRegistro, String codTipoFoto) {
        SQLiteDatabase db = conn.getReadableDatabase();

        Cursor cursor = null;

        try {

            // Only the two values are bound; table and column names are joined into the statement,
            // so callers pass fixed names, as onResume does.
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + tabla + " WHERE " + tabla + "." + columnaRegID + " = ?" +
                    " AND " + tabla + ".cod_tpcfoto = ?"
                    , new String[]{String.valueOf(codRegistro), String.valueOf(codTipoFoto)});


            while (cursor.moveToNext()) {

                // COUNT(*) returns one row, so this sets num_imgcargadas once; the method returns
                // false when the query failed.
                num_imgcargadas = cursor.getInt(0);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Ha ocurrido un error. Por favor " +
                    "intente de nuevo", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + e.toString(), e)) {
            }
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());

            if (!GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + e.toString(), e)) {
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }
    //Ventana para Visualizar Imagenes
    private void abrirPantallaVisualizarImagenesReg(String codRegistro) {
        try {

            Intent intent = new Intent(this, ImgViewSelectActivity.class);
            Bundle bundle = new Bundle();

            bundle.putString("Pantalla", TAG);
            // The register code is the typed receipt number, the same key images are copied under.
            bundle.putString("cod_registro", codRegistro);

            bundle.putBoolean("lista_send", true);

            intent.putExtras(bundle);
            startActivityForResult(intent, LAUNCH_TERCERA_ACTIVITY);

        } catch (NullPointerException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar desplegar lista multiselect ("
                    + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar desplegar lista multiselect ("
                    + TAG + "). " + e.toString(), e);
        }
    }
    //Fin de Imagenes
    private boolean RegistrarRFoto (String num_registro, String cod_cliente_regfoto, int numfotoreg) {

        SQLiteDatabase db = conn.getWritableDatabase();

        try {

            // Recorded in yyyyMMddHHmmss form each time images are registered.
            timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());

            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();

            if (numfotoreg > 0) {
                // Copies every temporary image under the register number with table name
                // 'img_cfoto' and the photo type code, marked pending upload; onResume counts
                // these rows with the same table name and type.
                db.execSQL("INSERT INTO imgupload (tablaname, cod_regimg, nomb_img, data_img, " +
                        "cod_tpcfoto, pendiente_insercion) " +
                        " SELECT 'img_cfoto', ?, nomb_img, data_img" +
                        ", ?, 1 " +
                        "FROM tmp_imgupload", new Object[]{num_registro, ObtenerDatos.COD_TIPO_CFOTO});
            }

            // Emptying tmp_imgupload is left to the caller after a true result.
            db.setTransactionSuccessful();

        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Error al registrar datos de reseña fotografica", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al registrar datos de reseña fotografica en " + TAG + ". " + e.toString(), e)) {
            }
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(DetalleReciboActivity.this, "Error al registrar datos de reseña fotografica", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(DetalleReciboActivity.this, "Error al registrar datos de reseña fotografica en " + TAG + ". " + e.toString(), e)) {
            }
            return false;
        } finally {
            db.endTransaction();

            // In finally, so a sync starts whether or not the copy committed.
            SyncAdapter.sincronizarAhora(DetalleReciboActivity.this, true, 0, true);

        }

        return true;
    }
    //Ventana para cerrar actividad a menu cobranzas
    private void abrirPantallaMenuCobranza() {
        // Starts the collection menu without flags and finishes this screen.
        Intent intent = new Intent(getApplicationContext(), MenuCobranzaActivity.class);

        startActivity(intent);

        finish();
    }

    @Override
    public void onResume() {

        // Also runs right after onCreate, so the image label is built on first display and again
        // whenever an image screen returns.
        super.onResume();
        //RPFoto
        String numDocumento = campoNumDocumento.getText().toString();

        // Fills num_imgcargadas; the return value is not used here.
        consultarListaImgSelect("img_cfoto", "cod_regimg", numDocumento, ObtenerDatos.COD_TIPO_CFOTO);

        int num_notsync = consultarNumItemsImgNotSync("img_cfoto", numDocumento, ObtenerDatos.COD_TIPO_CFOTO);

        int num_imgtmp = consultarListaImgTMPSelect();

        String txtItemTMP = "";
        String txtItemNotSync = "";

        if (num_imgtmp > 0) {

            if (num_imgtmp > 1) {
                // Singular or plural depending on the count.
                txtItemTMP = " y " + num_imgtmp + " imagenes por añadir";
            } else {
                txtItemTMP = " y " + num_imgtmp + " imagen por añadir";
            }

        }

        if (num_notsync > 0) {

            // Uses ", " when a pending-images part follows, so the sentence reads as a list ending
            // in " y ".
            String concat = " y ";

            if (!txtItemTMP.equals("")) {
                concat = ", ";
            }

            if (num_notsync > 1) {
                txtItemNotSync = concat + num_notsync + " imagenes por sincronizar";
            } else {
                txtItemNotSync = concat + num_notsync + " imagen por sincronizar";
            }

        }

        if (num_imgcargadas > 0) {

            // Example: 3 loaded, 2 not synced and 1 pending give "Contiene 3 imagenes, 2 imagenes
            // por sincronizar y 1 imagen por añadir."
            textViewlbl_selectedimg.setText("Contiene " + num_imgcargadas + " imagenes" + txtItemNotSync + txtItemTMP + ".");

        } else {

            textViewlbl_selectedimg.setText("No contiene imagenes cargadas " + txtItemNotSync + txtItemTMP + ".");

        }

        //actualizar valor de progressbar
        mProgressBar.setMax(cfgNumImgUpload);
        // Shows loaded images against the configured maximum of cfgNumImgUpload.
        mProgressBar.setProgress(num_imgcargadas);
    }

    /**
     * Counts imgupload rows for the table name, register and photo type; returns 0 when the query
     * fails.
     */
    private int consultarNumItemsImgNotSync(String tablaname, String cod_regimg, String cod_tpcfoto) {

        int NumNotSync = 0;
        SQLiteDatabase db = conn.getReadableDatabase();

        Cursor cursor = null;

        try {

            cursor = db.rawQuery("SELECT COUNT(*) FROM imgupload " +
                    "WHERE imgupload.tablaname = ? " +
                    " AND imgupload.cod_regimg = ? " +
                    " AND imgupload.cod_tpcfoto = ?"
                    , new String[]{String.valueOf(tablaname), String.valueOf(cod_regimg), String.valueOf(cod_tpcfoto)});


            while (cursor.moveToNext()) {

                NumNotSync = cursor.getInt(0);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor " +
                    "intente de nuevo", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + e.toString(), e)) {
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());

            if (!GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + e.toString(), e)) {
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return NumNotSync;
    }

    /**
     * Counts every row in tmp_imgupload, whatever receipt it belongs to; returns 0 on failure,
     * which skips the image copy in onBackPressed and registrarCobranza.
     */
    private int consultarListaImgTMPSelect() {
        int NumNotSync = 0;

        SQLiteDatabase db = conn.getReadableDatabase();

        Cursor cursor = null;

        try {

            cursor = db.rawQuery("SELECT COUNT(*) FROM tmp_imgupload", null);


            while (cursor.moveToNext()) {

                NumNotSync = cursor.getInt(0);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();

        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Por favor " +
                    "intente de nuevo", Toast.LENGTH_SHORT).show();
            if (!GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + e.toString(), e)) {
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());

            if (!GuardaError.SaveErrores(this, "Error al intentar consultar Lista de Imagenes de Productos. (" + TAG + "). " + e.toString(), e)) {
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return NumNotSync;
    }
}
