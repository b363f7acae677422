/*
 * Shows one invoice's header, due status and item lines, and sends the user on to collection, back
 * to the invoice list, to the main menu, to login or to a sync. onCreate fixes the order: it opens
 * the database helper and binds the views, reads two company parameters, fills the header from the
 * serialized invoice in the launch extras, queries that invoice's item lines into the
 * RecyclerView, then shows or hides the items section. The parameter flags must be loaded before
 * the item query, because it reads them while building rows and the adapter. The header step also
 * sets NumFactura, the item query's key. Launch extras such as the date range, client and origin
 * screen are kept in fields so back navigation can return them to ConsultaFacturas.
 */
package com.garvinor;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.garvinor.adaptadores.ListaItemFacturaAdapter;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.AddProducto;
import com.garvinor.entidades.Facturas;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Handles its own button clicks; onCreate registers it on the register-payment and close buttons.
 */
public class DetalleFacturaActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Used both as the log tag and as the "pantalla" value sent to ConsultaFacturas, so the list
     * screen can tell where it was opened from.
     */
    private static final String TAG = DetalleFacturaActivity.class.getSimpleName();

    TextView campoNumFactura,campoCodClientF,campoClientF,
             campoFechaP,campoMontoSINIVA,campoIVA,campoTotalP,
             campoStatusP,btn_registraP,btn_cerrar;

    LinearLayout linearLayoutItemFacturas;

    /**
     * Pantalla holds the origin screen from the "Pantalla" extra and decides where onBackPressed
     * goes. It is kept non-null, because a Java switch on a null String throws
     * NullPointerException. The date range and client fields are only passed back on return.
     */
    String Pantalla = "", fechaDesde = null, fechaHasta = null, CodCliente = null,
            DescripcionCliente = "", rifCliente = "";

    /**
     * dataExite holds the row count of configuracion, written by cargardatossync; zero blocks
     * syncing. FactPagada is 1 when the invoice already has a payment, as taken from the extras.
     */
    int dataExite = 1, activeSync, FactPagada = 0;
    String NumFactura = "", tipo_documento = "";

    boolean pagar_tipo_doc_select = true;
    int pagada_doc_anterior=1;
    /**
     * 0 means past due and 1 means not yet due. It is set only inside cargarFacturas, right before
     * cargarImgStatus unboxes it in its switch.
     */
    private Integer StatusFechaFact;
    DatabaseHelper conn;

    /**
     * Invoice from the "pedido" extra. onClick, the Awesome payment dialog and onBackPressed read
     * its number, client code or name, so the activity expects that extra.
     */
    Facturas ped = null;

    ImageView imgStatus;

    ArrayList<Facturas> listaFacturas;
    RecyclerView recyclerViewProductos;
    ArrayList<AddProducto> addProductos;
    /**
     * Invoice numbers passed to the receipt screen as "multi_num_factura". iniciarPantallaCobranza
     * appends to it on each call, so repeated calls would grow the list.
     */
    ArrayList<String> documentos = new ArrayList<String>();
    /**
     * Both flags start false and keep that value unless cargarparametros finds parameter 30 (real
     * unit) or 36 (dollar handling) active.
     */
    public boolean cfgMostrarUnidadReal = false;
    public boolean cfgManejoPDolares = false;

    ListaItemFacturaAdapter adapter;

    int parametro = 0;

    /*Obtiene la fecha y hora actual del teléfono*/
    String fechaActual;
    /**
     * Both stay null until solicitudAnulacion formats the phone clock into them.
     */
    String horaActual;

    String CodSAnulacion;

    String cod_tipo_documento;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_factura);
        conn= DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        iniActionBar();
        listaFacturas = new ArrayList<>();
        linearLayoutItemFacturas = findViewById(R.id.linearLayoutItemFacturas);
        campoNumFactura=findViewById(R.id.txt_num_factura);
        campoCodClientF=findViewById(R.id.txt_cod_client);
        campoClientF=findViewById(R.id.txt_client);
        campoFechaP=findViewById(R.id.txt_fecha_factura);
        campoMontoSINIVA=findViewById(R.id.txt_monto_sin_iva);
        campoIVA=findViewById(R.id.txt_iva);
        campoTotalP=findViewById(R.id.txt_total_fact);
        campoStatusP=findViewById(R.id.txt_status);
        imgStatus=findViewById(R.id.imageView_status);
        btn_registraP=findViewById(R.id.btn_registrar_pago);
        btn_cerrar=findViewById(R.id.btn_cerrar);
        btn_registraP.setOnClickListener(this);
        btn_cerrar.setOnClickListener(this);
        addProductos = new ArrayList<>();
        recyclerViewProductos = findViewById(R.id.id_list_product);
        recyclerViewProductos.setLayoutManager(new LinearLayoutManager(this));
        // Parameters load first, because consultarDetalleFacturas reads cfgMostrarUnidadReal per
        // row and passes cfgManejoPDolares to the adapter.
        cargarparametros();
        cargarFacturas();

        // NumFactura is set by cargarFacturas. Without extras it stays "", and the query runs with
        // an empty number.
        consultarDetalleFacturas(NumFactura);

        // Must run after the query, because it checks how many item rows were collected.
        validarVistaItemFacturas();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_consulta, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                Menu();
                return true;
            case R.id.action_sync_a:
                // Refreshes dataExite from the database first. If that read fails, the previous
                // value (initially 1) is used.
                cargardatossync();
                if (dataExite <= 0) {
                    Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                } else {
                  Syncronizar();
                }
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
     * Runs three separate reads on configuracion. Each loop overwrites its target, so with several
     * rows the last row's values win.
     */
    public void cargardatossync() {

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursorDatos = null;
        Cursor actiSync = null;
        Cursor cursor = null;

        try {
            cursorDatos = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursorDatos.moveToNext()) {
                dataExite = cursorDatos.getInt(0);
            }
            actiSync = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (actiSync.moveToNext()) {
                activeSync = actiSync.getInt(0);
            }

            // Columns are read by position: 1 is the protocol, 6 the database and 9 the user code.
            // Column 7 picks the address pair: 0 uses columns 2 and 3, any other value uses
            // columns 4 and 5. The integer port is stored as text.
            cursor = db.rawQuery("SELECT * FROM configuracion", null);
            while (cursor.moveToNext()) {
                datos.setProtocolo(cursor.getString(1));
                if (cursor.getInt(7) == 0) {
                    datos.setIP(cursor.getString(2));
                    datos.setPuerto(String.valueOf(cursor.getInt(3)));
                } else {
                    datos.setIP(cursor.getString(4));
                    datos.setPuerto(String.valueOf(cursor.getInt(5)));
                }
                datos.setBD(cursor.getString(6));
                datos.setCodUsuario(cursor.getString(9));
                Log.i(TAG, "Protocolo: "+datos.getProtocolo()+ " IP: "+datos.getIP()+ " Puerto: "+datos.getPuerto()+" BD: "+datos.getBD());
            }
        } catch (SQLiteException s) {
            // SQLiteException is a subclass of android.database.SQLException and is caught first,
            // so SQLite errors are only printed, not logged or saved through GuardaError.
            s.printStackTrace();

        } catch (SQLException e) {
            //Si ocurriera alguna excepcion, la detectamos aqui y la mostramos.
            String err = e.getMessage();
            Log.e(TAG, err);
            GuardaError.SaveErrores(this,
                    "Error al cargardatossync (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            String err = e.getMessage();
            Log.e(TAG, err);
            GuardaError.SaveErrores(this,
                    "Error al cargardatossync (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursorDatos != null){
                cursorDatos.close();
            }
            if (actiSync != null){
                actiSync.close();
            }
            if (cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Marks all data for syncing, asks for an immediate sync, and asks again 3 seconds later with
     * the second argument false.
     */
    public void Syncronizar() {
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this, true, 0, false);
        // A Handler built without a Looper binds to the calling thread's looper. This runs from a
        // menu callback on the main thread, so the delayed call also runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(DetalleFacturaActivity.this, false, 0, false);
            }
        }, 3000);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and drops the
     * activities above it. finish then closes this screen.
     */
    public void Menu() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void Logout() {
        AlertDialog b = confirmExit();
        b.show();
    }
    /**
     * Yes closes any progress dialog and goes to LoginActivity with the same clear-top flags. No
     * has an empty handler, so the dialog just dismisses.
     */
    private AlertDialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        DialogUtils.cerrarProgressDialog(DetalleFacturaActivity.this);
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
                )
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }
                );

        AlertDialog alert = builder.create();
        return alert;
    }

    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    //Carga los Datos Generales de la Factura seleccionada
    private void cargarFacturas(){
        try {
            Bundle objetoEnviado = this.getIntent().getExtras();
            if(objetoEnviado != null){
                // A missing "pedido" extra makes ped null and the next line throws
                // NullPointerException. The first catch logs and saves it, leaving all header
                // fields blank.
                ped = (Facturas) objetoEnviado.getSerializable("pedido");

                NumFactura = ped.getnum_factura().toString();
                campoNumFactura.setText(NumFactura);
                campoCodClientF.setText(ped.getcod_cliente());

                campoClientF.setText(ped.getDesc_cliente().toString());
                // The stored due date is in SQL format and is turned into the user format for
                // display only. The raw string is parsed again below for the status.
                String FechaPedidoSTR = ped.getfecha_vencimiento().toString();
                String FechaNuevoFormat = Formatos.formatoFecha(this, FechaPedidoSTR, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);
                campoFechaP.setText(FechaNuevoFormat);
                campoMontoSINIVA.setText(Formatos.FormatoMonedaVE(ped.getmonto_siniva())+" "+ped.getSimbMoneda());
                campoIVA.setText(Formatos.FormatoMonedaVE(ped.getiva())+" "+ped.getSimbMoneda());
                campoTotalP.setText(Formatos.FormatoMonedaVE(ped.gettotal())+" "+ped.getSimbMoneda());

                FactPagada = ped.getPagada();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The pattern has no time part, so the parsed date is midnight at the start of the
                // due day. Any moment on the due day itself already counts as after it, so the
                // invoice shows as past due. A malformed date throws here and the generic catch
                // skips everything below, so the range, client, Pantalla and parametro extras are
                // not read.
                Date datePedido = sdf.parse(ped.getfecha_vencimiento());

                /*Si la fecha actual del telefono es posterior a la fecha de vencimiento,
                 * la factura esta vencida (o con recibos por conciliar si ya tiene pago);
                 * si no, esta por vencer*/

                if (new Date().after(datePedido)) {
                    if(FactPagada == 1){
                        int colorBlue = getResources().getColor(R.color.md_light_blue_A200);
                        int colorRed = getResources().getColor(R.color.colorRed);
                        int colorBlack = getResources().getColor(R.color.black);

                        SpannableString spanString = Formatos.obtenerSpannableStringColor(this, "Con Recibo(s)", colorBlue, false);
                        SpannableString spanString2 = Formatos.obtenerSpannableStringColor(this, " - ", colorBlack, false);
                        SpannableString spanString3 = Formatos.obtenerSpannableStringColor(this, "Por conciliar", colorRed, false);

                        SpannableStringBuilder cs = new SpannableStringBuilder();
                        cs.append(spanString);
                        cs.append(spanString2);
                        cs.append(spanString3);

                        campoStatusP.setText(cs, TextView.BufferType.SPANNABLE);

                        StatusFechaFact = 0;
                    } else {
                        campoStatusP.setText("Vencida");
                        campoStatusP.setTextColor(Color.RED);
                        StatusFechaFact = 0;
                    }
                } else {
                    campoStatusP.setText("Por vencer");
                    campoStatusP.setTextColor(getResources().getColor(R.color.md_green_500));
                    StatusFechaFact = 1;
                }

                // Runs only after StatusFechaFact has been set in one of the three branches above.
                cargarImgStatus();

                // The date keys are "fechaDesde" and lowercase "fechahasta", the same spellings
                // onBackPressed writes back.
                fechaDesde = objetoEnviado.getString("fechaDesde");
                fechaHasta = objetoEnviado.getString("fechahasta");
                CodCliente = objetoEnviado.getString("cod_cliente");
                DescripcionCliente = objetoEnviado.getString("cliente");

                Pantalla = objetoEnviado.getString("Pantalla");
                // A missing extra becomes "", which sends onBackPressed to its default branch.
                if(Pantalla == null){
                    Pantalla = "";
                }
                parametro = objetoEnviado.getInt("parametro",0);
            }
        } catch (NullPointerException e){
            // Both catches log the message and save the exception through GuardaError. Fields set
            // before the failure keep their values.
            String err = e.getMessage();
            Log.e(TAG, err);
            GuardaError.SaveErrores(this,
                    "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e);
        }
        catch (Exception e){
            String err = e.getMessage();
            Log.e(TAG, err);
            GuardaError.SaveErrores(this,
                    "Error al intentar cargar datos Iniciales enviados (" + TAG + "). " + e.toString(), e);
        }
    }

    /**
     * The icon depends on both status values. Past due and paid shows the paid icon, past due and
     * unpaid shows the overdue icon, and not yet due shows the pending icon whatever FactPagada
     * holds.
     */
    private void cargarImgStatus(){
        switch (StatusFechaFact){
            //factura vencida
            case 0:
                if(FactPagada == 1){
                    imgStatus.setImageResource(R.drawable.ic_icon_factpagada);
                }else{
                    imgStatus.setImageResource(R.drawable.ic_fact_vencida);
                }
                break;
            //factura por vencer
            case 1:
                imgStatus.setImageResource(R.drawable.ic_fact_por_vencer);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cerrar:
                onBackPressed();
                break;
            case R.id.btn_registrar_pago:
                if (FactPagada == 1) {
                    // Stores "RCO" as the collection document type in preferences, then opens the
                    // receipt screen for this invoice and client.
                    ObtenerDatos.saveValueTipoDocCobranzaGen(this, "RCO");
                        iniciarPantallaCobranza(ped.getnum_factura(), ped.getcod_cliente());
                } else {
                    {
                        ObtenerDatos.saveValueTipoDocCobranzaGen(this, "RCO");
                        iniciarPantallaCobranza(ped.getnum_factura(), ped.getcod_cliente());
                    }
                }
        }
    }

    /**
     * Opens ConsultaActivity and closes this screen.
     */
    public void cancelanulacion(){
        Intent intent = new Intent(this, ConsultaActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The dialog can't be dismissed by tapping outside or pressing back. SI opens
     * RegistrarPagoActivity with the number read from the header view and closes this screen. No
     * only shows a toast. Cancelar shows a toast and then runs the same navigation as back.
     */
    public void AlertRegistroP() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Registrar pago de Factura N° "+ campoNumFactura.getText().toString());
        builder.setMessage("¿Desea REGISTRAR el pago de la factura seleccionada?");
        builder.setCancelable(false);

        builder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(DetalleFacturaActivity.this, RegistrarPagoActivity.class);
                Bundle objetoEnviado = new Bundle();
                objetoEnviado.putString("num_factura", campoNumFactura.getText().toString());
                intent.putExtras(objetoEnviado);
                startActivity(intent);
                finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Toast.makeText(DetalleFacturaActivity.this, "Se ha cancelado el pago de esta factura", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(DetalleFacturaActivity.this, "Registro de Pago cancelada", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });

        androidx.appcompat.app.AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Offers the same three choices as AlertRegistroP, but the positive button opens the receipt
     * screen like the register button. The cast restores the subclass type after the shared
     * setters, so the button setters can be chained.
     */
    public void showAlertRegistroPAwesome(){
        ((AwesomeInfoDialog) new AwesomeInfoDialog(this)
                .setTitle(getString(R.string.txt_lbl_title_pagar_factura)+" "+campoNumFactura.getText().toString())
                .setMessage(R.string.txt_lbl_text_pagar_factura)
                .setColoredCircle(R.color.dialogInfoBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(true))
                .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setPositiveButtonText(getString(R.string.txt_lbl_btn_positiva_mayus))
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        ObtenerDatos.saveValueTipoDocCobranzaGen(DetalleFacturaActivity.this, "RCO");
                        iniciarPantallaCobranza(ped.getnum_factura(), ped.getcod_cliente());
                    }
                })
                .setNegativeButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setNegativeButtonText(getString(R.string.txt_lbl_btn_negativa_mayus))
                .setNegativeButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Toast.makeText(DetalleFacturaActivity.this, "Se ha cancelado el pago de esta factura", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNeutralButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                .setNeutralButtonText(getString(R.string.txt_lbl_btn_cancelar_mayus))
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        Toast.makeText(DetalleFacturaActivity.this, "Registro de Pago cancelada", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                }).show();
    }

    /**
     * Information only: the Cerrar handler is empty, so pressing it just dismisses the dialog.
     */
    public void AlertFacturaPagada() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Registro de Pago no disponible");

        builder.setMessage("La factura seleccionada ya posse un pago asociado.");
        builder.setCancelable(false);

        builder.setNeutralButton("Cerrar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        androidx.appcompat.app.AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * errorDialog is a local that the anonymous Closure captures, so it must stay effectively
     * final. The button hides that same instance.
     */
    private void showDialogFacturaPagadaAwesome(){
        AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(this);
        ((AwesomeErrorDialog) errorDialog.setTitle(R.string.txt_lbl_title_factura_pagada)
                .setMessage(R.string.txt_lbl_text_factura_pagada)
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(true))
                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_close))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        errorDialog.hide();
                    }
                })
                .show();
    }

    /**
     * Fills addProductos with the invoice's lines. It returns false if any exception stopped the
     * read, and true otherwise, even when no rows match.
     */
    private boolean consultarDetalleFacturas(String numFactura) {
        boolean statusQ = true;
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The inner join drops items whose article has no local articulo row. The left join
            // keeps items without a matching sales unit, and their unit description comes back
            // null. Result columns: 0 name, 1 code, 2 quantity, 3 price, 4 unit code, 5 unit name,
            // 6 note, 7 article unit.
            cursor = db.rawQuery("SELECT articulo.descripcion," +
                    "item_factura.cod_articulo," +
                    "item_factura.cantidad," +
                    "item_factura.precio_p," +
                  "item_factura.cod_unidad_venta, " +
                    "unidad_venta.des_unidad_venta, " +
                    "item_factura.observacion," +
                    "articulo.cod_unidad " +
                    "FROM item_factura INNER JOIN articulo " +
                    "ON item_factura.cod_articulo = articulo.idRemota " +
                    "LEFT JOIN unidad_venta " +
                    "ON item_factura.cod_unidad_venta = unidad_venta.idRemota " +
                    "WHERE item_factura.cod_articulo=articulo.idRemota " +
                    "AND item_factura.num_factura=?", new String[]{numFactura});


            while (cursor.moveToNext()){
                AddProducto addProduct = new AddProducto();
                addProduct.setNombreProducto(cursor.getString(0));
                addProduct.setIdProducto(cursor.getString(1));
                addProduct.setLineaProducto("");
                addProduct.setSublineaProducto("");
                // The price is read once as a parsed string and once as a double for the subtotal.
                // A null price makes Double.valueOf throw NullPointerException, which the generic
                // catch handles; rows added before that one stay in the list.
                addProduct.setPrecioProducto(Double.valueOf(cursor.getString(3)));
                addProduct.setCantidadProducto(cursor.getDouble(2));
                // Subtotal is the price times the quantity, e.g. 3.40 x 14.7 = 49.98.
                addProduct.setSubTotal(cursor.getDouble(3)*cursor.getDouble(2));
                addProduct.setTotalFull(0.0D);
                addProduct.setCod_unidad_venta(cursor.getString(4));
                addProduct.setDes_unidad_venta(cursor.getString(5));
                addProduct.setObservacion(cursor.getString(6));
                // The article's own unit code is copied only when parameter 30 is active.
                // Otherwise that field is left unset.
                if (cfgMostrarUnidadReal) {
                    addProduct.setCodUnidadProducto(cursor.getString(7));
                }
                addProductos.add(addProduct);
            }
        } catch (SQLiteException e) {
            // SQLite errors only print a stack trace and set the false result, with no toast or
            // saved error.
            e.printStackTrace();
            statusQ = false;
        } catch (SQLException e) {
            e.printStackTrace();
            statusQ = false;
            String err = e.getMessage();
            Log.e(TAG, err);
            Toast.makeText(this,"Ha ocurrido un error al consultar los items.",Toast.LENGTH_SHORT).show();

            GuardaError.SaveErrores(this,
                    "Error al intentar consultar los items (" + TAG + "). " + e.toString(), e);
        }
        catch (Exception e) {
            e.printStackTrace();
            statusQ = false;
            String err = e.getMessage();
            Log.e(TAG, err);
            Toast.makeText(this,"Ha ocurrido un error al consultar los items.",Toast.LENGTH_SHORT).show();

            GuardaError.SaveErrores(this,
                    "Error al intentar consultar los items (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null){
                cursor.close();
            }
            // Built in finally, so the list always gets an adapter with whatever rows were
            // collected, even after an error.
            adapter = new ListaItemFacturaAdapter(addProductos,cfgManejoPDolares);
            recyclerViewProductos.setAdapter(adapter);
        }
        return statusQ;
    }

    /**
     * Queues a cancellation request for the displayed invoice in s_anulacion, then triggers a sync
     * once the row is committed.
     */
    public void solicitudAnulacion() {
        //Formato para armar la fecha y la hora actual
        final Date fecha = new Date();

        SimpleDateFormat fechaFormat = new SimpleDateFormat("dd-MM-yyyy");
        // A 12-hour clock with an AM/PM marker, for example 14:05 becomes "02:05 PM". The marker
        // text follows the default locale.
        SimpleDateFormat horaFormath = new SimpleDateFormat("hh:mm a");

        fechaActual = String.valueOf(fechaFormat.format(fecha));
        horaActual = String.valueOf(horaFormath.format(fecha));
        String codUsuario = ObtenerDatos.getValueIDLoginUserPreference(this);

        SQLiteDatabase db = conn.getWritableDatabase();
        boolean solicitudGuardada = false;
        try {
            // A non-exclusive transaction lets readers continue. Yielding right after beginning
            // gives waiting threads a chance before the insert.
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();

            String numFactura = campoNumFactura.getText().toString();
            String FechaSA = fechaActual;
            String HoraSA = horaActual;

            ContentValues magnitud = new ContentValues();
            magnitud.put("cod_pedido", numFactura);
            magnitud.put("cod_usuario", codUsuario);
            magnitud.put("fecha", FechaSA);
            magnitud.put("hora", HoraSA);
            magnitud.put("observacion", "Solicitud de anulacion desde App");
            // Flags the row as not yet sent. The "_id" argument is the nullColumnHack, used only
            // if the values were empty.
            magnitud.put("pendiente_insercion",  1);
            // insertOrThrow raises SQLException on a constraint failure. Then
            // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
            db.insertOrThrow("s_anulacion", "_id", magnitud);

            // This toast appears before the commit, so it also shows when the commit is what
            // fails.
            Toast.makeText(DetalleFacturaActivity.this, "Procesando solicitud de anulación", Toast.LENGTH_SHORT).show();
            db.setTransactionSuccessful();
            solicitudGuardada = true;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            String err = e.getMessage();
            Log.e(TAG, err);
            Toast.makeText(DetalleFacturaActivity.this, "Error al generar la solicitud de anulacion", Toast.LENGTH_SHORT).show();

            GuardaError.SaveErrores(this,
                    "Error al generar la solicitud de anulacion (" + TAG + "). " + e.toString(), e);

        } catch (Exception e) {
            String err = e.getMessage();
            Log.e(TAG, err);
            Toast.makeText(DetalleFacturaActivity.this, "Error al generar la solicitud de anulacion", Toast.LENGTH_SHORT).show();

            GuardaError.SaveErrores(this,
                    "Error al generar la solicitud de anulacion (" + TAG + "). " + e.toString(), e);

        } finally {
            db.endTransaction();
            // The sync runs only after endTransaction has committed, so the new row is visible to
            // it.
            if (solicitudGuardada) {
                SyncAdapter.sincronizarAhora(this, true, 0, true);
                Toast.makeText(DetalleFacturaActivity.this, "Se ha generado la solicitud de anulacion correctamente", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * super.onBackPressed is never called, so this screen closes only through the branches that
     * start another activity and call finish.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.cerrarProgressDialog(this);
        switch (Pantalla) {
            case "ConsultaFacturas":
                // Coming from the list screen returns to that client's invoices with the date
                // range cleared.
                abrirCxCClienteMoroso(ped.getcod_cliente(), ped.getDesc_cliente(), "");
                break;
            // For "notificaciones" nothing happens and this screen stays open.
            case "notificaciones":
                break;
            default:
                try {
                    // Sends back the launch filters and parametro, so the list reopens with the
                    // same search.
                    Intent intencion = new Intent(getApplicationContext(), ConsultaFacturas.class);
                    Bundle objetoEnviado = new Bundle();
                    objetoEnviado.putString("fechaDesde", fechaDesde);
                    objetoEnviado.putString("fechahasta", fechaHasta);
                    objetoEnviado.putString("cod_cliente", CodCliente);
                    objetoEnviado.putString("cliente", DescripcionCliente);
                    objetoEnviado.putInt("parametro",parametro);
                    objetoEnviado.putString("pantalla",TAG);
                    intencion.putExtras(objetoEnviado);
                    startActivity(intencion);
                    finish();
                } catch (Exception e) {
                    String err = e.getMessage();
                    Log.e(TAG, err);
                    GuardaError.SaveErrores(this,
                            "Error al intentar volver a la Pantalla ConsultaFacturas (" + TAG + "). " + e.toString(), e);
                }
                break;
        }
    }
    
    /**
     * Shows the same error-dialog pattern as showDialogFacturaPagadaAwesome, for an earlier
     * invoice that is still unpaid.
     */
    private void showDialogFacturaAnteriorSinPagarAwesome() {
        AwesomeErrorDialog errorDialog = new AwesomeErrorDialog(this);
        ((AwesomeErrorDialog) errorDialog.setTitle(R.string.txt_lbl_title_factura_anterior_sin_pagar)
                .setMessage(R.string.txt_lbl_text_factura_anterior_sin_pagar)
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(true))
                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_close))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        errorDialog.hide();
                    }
                })
                .show();
    }

    /**
     * Opens DetalleReciboActivity with the client and this invoice, then closes this screen. Any
     * failure is printed and saved, and the user stays here.
     */
    private void iniciarPantallaCobranza(String numFactura, String codCliente) {
        try {
            Intent intencion = new Intent(this, DetalleReciboActivity.class);
            Bundle objetoEnviado = new Bundle();
            objetoEnviado.putString("cod_cliente", codCliente);
            // rifCliente is never assigned in this class, so it keeps its initial value.
            objetoEnviado.putString("rif_cliente", rifCliente);
            intencion.putExtras(objetoEnviado);

            documentos.add(numFactura);
            // ArrayList<String> matches the Serializable overload of putExtra, so the list travels
            // as a Serializable extra.
            intencion.putExtra("multi_num_factura", documentos);
            startActivity(intencion);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this,
                    "Error al intentar abrir pantalla de Cobranza (" + TAG + "). " + e.getMessage(), e);
        }
    }

    //Carga los Parametros de la Empresa
    public void cargarparametros() {

        // Reads parameter rows 30 and 36 into cfgMostrarUnidadReal and cfgManejoPDolares. A flag
        // whose row is missing stays false.
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try {

            // The ids are fixed numbers joined into the SQL as quoted text. Only these two
            // parameter rows are fetched.
            cursor = db.rawQuery("SELECT des_parametro,activosino,valor,idRemota FROM parametro WHERE idRemota = '" +
                    30 + "'  OR " + "idRemota" + " = '" +
                    36 + "' ", null);

            while (cursor.moveToNext()) {

                // Column 3 is the remote id that decides which flag the row sets. Column 1
                // (activosino) equal to 1 means active, and any other value clears the flag. With
                // duplicate rows the last one read wins.
                if (cursor.getInt(3) == 30) {
                    if (cursor.getInt(1) == 1) {
                        cfgMostrarUnidadReal = true;
                    } else {
                        cfgMostrarUnidadReal = false;
                    }
                }

                if (cursor.getInt(3) == 36) {

                    if (cursor.getInt(1) == 1) {
                        cfgManejoPDolares = true;
                    } else {
                        cfgManejoPDolares = false;
                    }
                }
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            String err = e.getMessage();
            Log.e(TAG, err);
            GuardaError.SaveErrores(this,
                    "Error al cargar parámetros (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            String err = e.getMessage();
            Log.e(TAG, err);
            GuardaError.SaveErrores(this,
                    "Error al cargar parámetros (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Clears the multi-company preferences with empty values before returning to ConsultaFacturas.
     * It passes empty dates and the given client, so the list filters by client only. The fecha
     * argument is not read.
     */
    private void abrirCxCClienteMoroso(String cod_cliente, String desc_cliente, String fecha) {
        try {
            ObtenerDatos.saveValueDatosMultiEmpresaPreference(this, "", "");
            ObtenerDatos.saveValueNombMultiEmpresaPreference(this, "", "");
            Intent intencion = new Intent(getApplicationContext(), ConsultaFacturas.class);
            Bundle objetoEnviado = new Bundle();
            objetoEnviado.putString("fechaDesde", "");
            objetoEnviado.putString("fechahasta", "");
            objetoEnviado.putString("cod_cliente", cod_cliente);
            objetoEnviado.putString("cliente", desc_cliente);
            objetoEnviado.putString("pantalla", TAG);
            objetoEnviado.putInt("parametro",parametro);
            intencion.putExtras(objetoEnviado);
            startActivity(intencion);
            finish();
        } catch (Exception e) {
            String err = e.getMessage();
            Log.e(TAG, err);
            GuardaError.SaveErrores(this,
                    "Error al intentar volver a la Pantalla ConsultaFacturas (" + TAG + "). " + e.toString(), e);
        }
    }

    private void validarVistaItemFacturas() {
        try {
            // GONE also removes the section's space from the layout when the invoice has no item
            // lines.
            if(addProductos.size() > 0)
                linearLayoutItemFacturas.setVisibility(View.VISIBLE);
            else
                linearLayoutItemFacturas.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this,
                    "Error al intentar validar si se habilita la vista de Items de la factura " + e.getMessage(), e);
        }
    }
}
