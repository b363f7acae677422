/*
 * The screen registers one tax retention for one invoice. onCreate loads the invoice's base
 * amounts and currency, then the active retention types, and fills a spinner with their labels.
 * Picking a type fills the base and percentage fields, and text watchers recompute the retention
 * amount as base times percentage over 100. The next action counts rows for the same invoice and
 * type in reg_retenciones_tmp and reg_retenciones; a count of zero leads to validation, a
 * confirmation popup and an insert into reg_retenciones_tmp. Back, and a successful save, both
 * rebuild DetalleReciboActivity with the client code and the remaining amount.
 */
package com.garvinor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.garvinor.currency.edittext.CurrencyEditText;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.Retenciones;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Screen for registering one tax retention against one invoice, passed in as "num_factura". It
 * saves to reg_retenciones_tmp and then returns to DetalleReciboActivity.
 */
public class RegistroRetencionesActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "RegistroRetencionesActivity";
    private EditText txtNumDocumento, txtNumComprobante;
    /**
     * The base, percentage and retention amount inputs; their numbers are read with
     * getCurrencyDouble rather than by parsing the text.
     */
    CurrencyEditText txtMontoRetencion = null,  txtPorcentaje = null, txtMontoBase = null;
    Spinner SpinnerRetenciones;
    LinearLayout linearLayoutTotal, linearLayoutDataDoc;

    /**
     * Spinner labels. Index 0 is the "Seleccione" prompt, so spinner position i maps to
     * retencioneslist index i-1.
     */
    ArrayList<String> listaRetenciones;
    ArrayList<Retenciones> retencioneslist;
    TextView textViewMonedaMBase, textViewMonedaMRetencion, textViewMonedaMTotalRetencion;
    Dialog myDialog;
    DatabaseHelper conn;
    /**
     * cod_tipo_retencion and tipo_retencion stay empty until a spinner item other than position 0
     * is chosen, and comprobarCampos rejects them while empty.
     */
    String NumDocumento ="", cod_tipo_retencion="", tipo_retencion="", num_comprobante="";

    /**
     * The *Documento values come from cargarDatosDocumento and stay 0 if the invoice is not found.
     * porcentaje_reg and base_reg are captured by comprobarCampos; base_reg holds the value of the
     * retention amount field, and RegistrarRetencion writes it as total_regretencion.
     */
    double SubTotalDocumento = 0, TotalDocumento = 0, IVADocumento = 0, porcentaje_select = 0, montobase_select=0,
            porcentaje_reg = 0, base_reg = 0, total_reg = 0, TotalFlete = 0;
    /**
     * Running total of rows already stored for this invoice and type. Both counting queries add to
     * it with +=, so it must be reset before each check.
     */
    private int countTipoRetencionesRegistradas = 0;
    String CodCliente = null;
    /**
     * Forwarded to the next screen only when it is above zero.
     */
    double montoRestantePago = 0;
    /**
     * Gates the sync menu action; a value of 0 or less shows a toast instead of syncing. It starts
     * at 1 and nothing in this class changes it.
     */
    int dataExite = 1;
    /**
     * Filled from the moneda row joined to the invoice; simb_moneda is shown next to each amount.
     */
    String cod_empresa ="",cod_sucursal="", cod_moneda="", nomb_moneda="",simb_moneda="";

    /**
     * The order of the calls matters. Views must be bound before cargarData2 writes the invoice
     * number and base amount into them. cargarTipoRetenciones must run before cargarSpinner,
     * because the adapter uses listaRetenciones. cargarCamposDataDefault runs last so the
     * percentage and amount fields start locked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro_retenciones);

        // Gets the shared helper for the local database, named fuerzam.db, at schema version 10.
        conn = DatabaseHelper.getInstance(this,"fuerzam.db",null, 10);

        iniActionBar();
        myDialog = new Dialog(this);
        findViewsById();
        cargardatosmultiempresa(RegistroRetencionesActivity.this);
        cargarData2();
        cargarTipoRetenciones();
        cargarSpinner();
        cargarCamposDataDefault();

        textViewMonedaMBase.setText(simb_moneda);
        textViewMonedaMRetencion.setText("%");
        textViewMonedaMTotalRetencion.setText(simb_moneda);
    }

    /**
     * Binds the views, gives each currency field the es-VE locale, and attaches the percentage
     * watcher and the click listeners. The base field's watcher is attached later, by
     * cargarMontoTotalTextView.
     */
    private void findViewsById(){
        txtNumDocumento = (EditText)findViewById(R.id.editText_numdocumento);
        txtMontoBase = (CurrencyEditText)findViewById(R.id.editText_monto_doc);
        txtMontoBase.setLocale(new Locale("es", "VE"));
        SpinnerRetenciones = (Spinner) findViewById(R.id.spinner_retenciones);
        linearLayoutTotal = (LinearLayout)findViewById(R.id.linearLayoutTotal);
        linearLayoutDataDoc = (LinearLayout)findViewById(R.id.linearLayoutDataDoc);
        linearLayoutDataDoc.setFocusableInTouchMode(true);
        txtPorcentaje = (CurrencyEditText) findViewById(R.id.edt_currency2);
        txtPorcentaje.setLocale(new Locale("es", "VE"));
        txtMontoRetencion = (CurrencyEditText) findViewById(R.id.edt_currency3);
        txtMontoRetencion.setLocale(new Locale("es", "VE"));

        txtPorcentaje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double d_porcent = txtPorcentaje.getCurrencyDouble();
                // Recomputes only when the parsed percentage is positive. A zero percentage leaves
                // the current amount untouched, and the spinner's position 0 clears the amount on
                // its own.
                if(txtPorcentaje.getText().length()>=0 && d_porcent > 0){
                    calcularMontos(false);
                }
            }
        });

        txtMontoRetencion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calcularMontoTotal();
            }
        });

        // Clicks go to onClick, which opens the soft keyboard for the percentage and base fields.
        txtPorcentaje.setOnClickListener(this);
        txtMontoRetencion.setOnClickListener(this);
        txtMontoBase.setOnClickListener(this);

        textViewMonedaMBase = (TextView) findViewById(R.id.textViewMonedaMBase);
        textViewMonedaMRetencion = (TextView) findViewById(R.id.textViewMonedaMRetencion);
        textViewMonedaMTotalRetencion = (TextView) findViewById(R.id.textViewMonedaMTotalRetencion);
        txtNumComprobante = (EditText)findViewById(R.id.editText_numcomprobante);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_pagos, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.action_exit:
                Logout();
                return true;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(RegistroRetencionesActivity.this);
                Menu();
                return true;
            case R.id.action_sync_a:
                // Sync runs only while dataExite is positive.
                if(dataExite <= 0){
                    Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                }else{
                    Syncronizar();
                }
                return true;
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(RegistroRetencionesActivity.this);
                onBackPressed();
                return true;
            case R.id.action_next:
                DialogUtils.cerrarProgressDialog(RegistroRetencionesActivity.this);
                // Reset needed because the two counting calls below accumulate. Without it, a
                // second press would still see the counts from the first.
                countTipoRetencionesRegistradas = 0;
                // Short-circuit evaluation: if the temp-table count fails, the final-table count
                // is not run. If either call fails, nothing beyond its own error handling happens.
                // Example: one matching row in reg_retenciones_tmp and none in reg_retenciones
                // gives a count of 1, so the duplicate dialog is shown.
                if(cargarRegistroRetenciones(NumDocumento) && cargarRetencionesRegistradas(NumDocumento)){
                    if(countTipoRetencionesRegistradas > 0){
                        showDialogRetencionYaPagadaAwesome();
                    }else{
                        comprobarCampos();
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void iniActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    /**
     * Reads the extras. Without a usable num_factura, only a toast is shown, and the amounts stay
     * 0 because cargarDatosDocumento never runs. cod_cliente and monto_restante are read either
     * way.
     */
    private void cargarData2(){
        try{
            Bundle bundle = this.getIntent().getExtras();

            if (bundle != null) {
                NumDocumento = bundle.getString("num_factura");
                // The null check comes first so that isEmpty is never called on null.
                if ((NumDocumento == null) || (NumDocumento.isEmpty()) || (NumDocumento == ""))
                    Toast.makeText(this, "Ha ocurrido un error al cargar datos de factura.", Toast.LENGTH_SHORT).show();
                else{
                    txtNumDocumento.setText(NumDocumento);
                    cargarDatosDocumento(NumDocumento);
                }
                CodCliente = bundle.getString("cod_cliente");
                // Defaults to 0.0 when the extra is absent.
                montoRestantePago = bundle.getDouble("monto_restante", 0.0);
            }
        }catch(NumberFormatException nfe) {
            Log.e(TAG, nfe.getMessage());
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Error al cargar data Inicial ("+TAG+"). "+nfe.toString(), nfe);
        }
        catch(Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Error al cargar data Inicial ("+TAG+"). "+e.toString(), e);
        }
    }

    /**
     * Binds listaRetenciones to the spinner. Position 0 clears the selection and zeroes the
     * percentage and amount fields; any other position is shifted down by one. Example: position 2
     * loads retencioneslist.get(1).
     */
    private void cargarSpinner(){
        ArrayAdapter<String> adaptador = new ArrayAdapter<String>(RegistroRetencionesActivity.this,R.layout.spinner_item,listaRetenciones);
        SpinnerRetenciones.setAdapter(adaptador);

        SpinnerRetenciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view,
                                       int i,
                                       long l) {
                if (i != 0) {
                    calculosRetenciones((i-1));
                }else{
                    cod_tipo_retencion = "";
                    tipo_retencion = "";
                    porcentaje_select = 0;
                    txtPorcentaje.setText(Formatos.FormatoMonedaVE(0));
                    txtMontoRetencion.setText(Formatos.FormatoMonedaVE(0));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Loads the retention types that are enabled for the company (est_retencion '1'), ordered by
     * idRemota. Cursor columns 0 to 3 map to code, description, IVA flag and percentage, in that
     * order.
     */
    private void cargarTipoRetenciones() {

        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cursor=null;

        try {
            retencioneslist = new ArrayList<Retenciones>();

            cursor = db.rawQuery("SELECT retenciones.idRemota,retenciones.desc_retencion,retencion_empresa.iva,retencion_empresa.porcentaje"
                    + " FROM retenciones INNER JOIN retencion_empresa ON retenciones.idRemota = retencion_empresa.cod_retencion"
                    + " WHERE retencion_empresa.est_retencion = '" + "1" + "'"
                    + " ORDER BY retenciones.idRemota", null);

            while (cursor.moveToNext()) {
                Retenciones retenciones = new Retenciones();

                retenciones.setCodRetencion(cursor.getString(0));
                retenciones.setDescripcion(cursor.getString(1));
                retenciones.setIva(cursor.getInt(2));
                retenciones.setPorcentaje(cursor.getDouble(3));
                retencioneslist.add(retenciones);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Error al cargar data Metodo Pago ("+TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Error al cargar data Metodo Pago ("+TAG+"). "+e.toString(), e);
        } finally {
            if (cursor != null)
                cursor.close();
            // Runs in finally, so the spinner list is always built. After a query error it holds
            // only "Seleccione", since retencioneslist was created before the query ran.
            obtenerListaTipoRetenciones();
        }
    }

    private void obtenerListaTipoRetenciones(){
        listaRetenciones = new ArrayList<String>();
        listaRetenciones.add("Seleccione");

        for (int i = 0; i < retencioneslist.size(); i++) {
            // Each label is the description, " - ", the percentage formatted by
            // FormatoSimpleMonedaVE, and " %".
            listaRetenciones.add(retencioneslist.get(i).getDescripcion() + " - "+ Formatos.FormatoSimpleMonedaVE(retencioneslist.get(i).getPorcentaje()) + " %");
        }
    }

    @Override
    public void onBackPressed() {

            // Does not call super. It always starts a new DetalleReciboActivity for the same client and
            // finishes this one, so back never returns to a previous screen directly.
            Intent intentPagos = new Intent(RegistroRetencionesActivity.this, DetalleReciboActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cod_cliente", CodCliente);
            if (montoRestantePago > 0) {
                bundle.putDouble("monto_restante", montoRestantePago);
            }
            intentPagos.putExtras(bundle);
            startActivity(intentPagos);
            finish();
    }

    /**
     * Looks up the invoice by number with a bound parameter. If several rows match, the last one
     * wins. If none match, the amounts stay 0 and the currency fields stay empty. The LEFT JOIN
     * keeps an invoice whose currency has no moneda row, leaving those three columns null.
     */
    private void cargarDatosDocumento(String NumFactura) {

        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cursor = null;

        try {

            cursor = db.rawQuery("SELECT facturas_clientes.total,facturas_clientes.iva,facturas_clientes.monto_siniva,facturas_clientes.cod_moneda,moneda.nom_moneda,moneda.s_moneda"
                    + " FROM facturas_clientes LEFT JOIN moneda ON facturas_clientes.cod_moneda = moneda.idRemota"
                    + " WHERE facturas_clientes.num_factura = ?", new String[]{String.valueOf(NumFactura)});

            while (cursor.moveToNext()) {
                TotalDocumento = cursor.getDouble(0);
                IVADocumento = cursor.getDouble(1);
                SubTotalDocumento = cursor.getDouble(2);
                // The freight amount is always set to 0 here, so the freight branch of
                // calculosRetenciones starts from a zero base.
                TotalFlete = 0;
                cod_moneda = cursor.getString(3);
                nomb_moneda = cursor.getString(4);
                simb_moneda = cursor.getString(5);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Error al cargar data Metodo Pago ("+TAG+"). "+e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Error al cargar data Metodo Pago ("+TAG+"). "+e.toString(), e);
        } finally {
            if (cursor != null)
                cursor.close();
            // In finally, so the base field is filled with the subtotal and its watcher attached
            // even when the query fails.
            cargarMontoTotalTextView();
        }

    }

    /**
     * Called only from cargarDatosDocumento. The subtotal is set before the watcher is added, so
     * this first fill does not trigger a recompute.
     */
    private void cargarMontoTotalTextView(){

        txtMontoBase.setText(Formatos.FormatoMonedaVE(SubTotalDocumento));

        txtMontoBase.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double d_porcent = txtPorcentaje.getCurrencyDouble();
                // Same rule as the percentage watcher: editing the base recomputes the amount only
                // while the percentage is positive.
                if(txtPorcentaje.getText().length()>=0 && d_porcent > 0){
                    calcularMontos(false);
                }
            }
        });
    }

    private void cargarMontoPorcentaje(){
        txtPorcentaje.setText(Formatos.FormatoMonedaVE(porcentaje_select));
    }

    /**
     * Reads both values back from the fields rather than from the fields of this class. Example: a
     * base of 1000 and 75 % give 1000 * 75 / 100 = 750, which is written to the amount field.
     */
    private void calcularMontos(boolean Iva){
        double porcentaje = txtPorcentaje.getCurrencyDouble();
        double calculado = txtMontoBase.getCurrencyDouble() * porcentaje / 100;
        txtMontoRetencion.setText(Formatos.FormatoMonedaVE(calculado));
    }

    /**
     * Applies the chosen type. IVA types use the invoice IVA as a locked base with a locked
     * percentage. Freight types use TotalFlete with an editable base and a locked percentage. All
     * other types use the subtotal with both fields editable. Each branch then recomputes the
     * amount. Example: an IVA of 160 at 75 % gives 120.
     */
    private void calculosRetenciones(int position) {
        cod_tipo_retencion = retencioneslist.get(position).getCodRetencion();
        porcentaje_select = retencioneslist.get(position).getPorcentaje();
        tipo_retencion = retencioneslist.get(position).getDescripcion();

        // A type with a 0 percentage does not overwrite the field, so the previous percentage text
        // stays.
        if(porcentaje_select > 0){
            cargarMontoPorcentaje();
        }

        if(retencioneslist.get(position).getIva() == 1) {
            // Changing the base text also fires the base watcher; the explicit calcularMontos call
            // below still computes the amount.
            txtMontoBase.setText( Formatos.FormatoMonedaVE(IVADocumento));

            txtMontoBase.setInputType(InputType.TYPE_NULL);
            txtMontoBase.setTextIsSelectable(false);
            txtMontoBase.setEnabled(false);

            txtPorcentaje.setInputType(InputType.TYPE_NULL);
            txtPorcentaje.setTextIsSelectable(false);
            txtPorcentaje.setEnabled(false);

            calcularMontos(true);
        } else if (retencioneslist.get(position).getFlete() == 1) {
            txtMontoBase.setText(Formatos.FormatoMonedaVE(TotalFlete));

            txtMontoBase.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            txtMontoBase.setTextIsSelectable(true);
            txtMontoBase.setEnabled(true);

            txtPorcentaje.setInputType(InputType.TYPE_NULL);
            txtPorcentaje.setTextIsSelectable(false);
            txtPorcentaje.setEnabled(false);

            calcularMontos(false);
        }else {
            txtMontoBase.setText(Formatos.FormatoMonedaVE(SubTotalDocumento));

            txtMontoBase.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            txtMontoBase.setTextIsSelectable(true);
            txtMontoBase.setEnabled(true);

            txtPorcentaje.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            txtPorcentaje.setTextIsSelectable(true);
            txtPorcentaje.setEnabled(true);

            calcularMontos(false);
        }

    }

    private void calcularMontoTotal(){
        txtMontoRetencion.getCurrencyDouble();
    }

    /**
     * Only the percentage and base fields open the keyboard.
     */
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if(v == txtPorcentaje) {
            imm.showSoftInput(txtPorcentaje, 0);
        }else if(v == txtMontoRetencion) {
            // The retention amount is calculated, no keyboard is shown
        }else if(v == txtMontoBase) {
            imm.showSoftInput(txtMontoBase, 0);
        }
    }

    /**
     * Captures the entered values, then opens the confirmation popup or shows a "complete the
     * fields" toast. It returns true even when validation fails; false comes only from an
     * exception. The caller does not read the result.
     */
    private boolean comprobarCampos(){
        try {
            porcentaje_reg = txtPorcentaje.getCurrencyDouble();
            base_reg = txtMontoRetencion.getCurrencyDouble();
            num_comprobante  = txtNumComprobante.getText().toString();
            // The popup opens only when a type is chosen and both the percentage and the retention
            // amount are above zero.
            if (cod_tipo_retencion.equals("") || cod_tipo_retencion == "" || tipo_retencion.equals("") || tipo_retencion == "" || porcentaje_reg <= 0 || porcentaje_reg <= 0 || base_reg <= 0 || base_reg <= 0){
                Toast.makeText(RegistroRetencionesActivity.this, "Complete todos los campos por favor", Toast.LENGTH_SHORT).show();
            } else {
                mostrarDialogoRegistrarRetencion();
            }

        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Error al intentar comprobarCampos ("+TAG+"). "+e.toString(), e);
            return false;
        }catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Error al intentar comprobarCampos ("+TAG+"). "+e.toString(), e);
            return false;
        }

        return true;
    }

    /**
     * Inserts one row inside a transaction. setTransactionSuccessful is reached only if
     * insertOrThrow does not throw, so endTransaction in finally either commits the row or rolls
     * it back. It returns true only on that success path, and each failure shows a toast and logs
     * the error.
     */
    private boolean RegistrarRetencion() {
        SQLiteDatabase db = conn.getWritableDatabase();
        try {
            db.beginTransactionNonExclusive();
            // Lets other threads waiting on the database run before the insert.
            db.yieldIfContendedSafely();
            String table_name = "reg_retenciones_tmp";
            ContentValues values = new ContentValues();

            values.put("num_factura", NumDocumento);
            values.put("cod_retencion", cod_tipo_retencion);
            // valor_regretencion stores the percentage and total_regretencion stores the computed
            // retention amount.
            values.put("valor_regretencion", porcentaje_reg);
            values.put("total_regretencion", base_reg);
            values.put("num_comprobante", num_comprobante);

            // "_id" is the null-column hack argument of insertOrThrow.
            db.insertOrThrow(table_name, "_id", values);
            db.setTransactionSuccessful();
            return true;
        } catch (SQLiteException e) {
            e.printStackTrace();
            Toast.makeText(RegistroRetencionesActivity.this, "Error al registrar retencion", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Error al registrar retencion en "+TAG+". "+e.toString(), e);
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(RegistroRetencionesActivity.this, "Error al registrar retencion", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Error al registrar retencion en "+TAG+". "+e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(RegistroRetencionesActivity.this, "Error al registrar retencion", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Error al registrar retencion en "+TAG+". "+e.toString(), e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reuses the single myDialog with a custom layout. The summary shows the values captured by
     * comprobarCampos; the base is taken from the field's displayed text.
     */
    private void mostrarDialogoRegistrarRetencion() {

        myDialog.setContentView(R.layout.custompopup2);

        ImageView imagen  = (ImageView) myDialog.findViewById(R.id.imageCustomPopUp);
        TextView cerrarPopup = (TextView)  myDialog.findViewById(R.id.txtclose);
        TextView titulo = (TextView)  myDialog.findViewById(R.id.txttitulo);
        TextView descripcion = (TextView)  myDialog.findViewById(R.id.txtdescripcion);
        Button btnFuncion = (Button)  myDialog.findViewById(R.id.btnfuncion);

        imagen.setImageResource(R.drawable.icon_regpago);
        titulo.setText("Confirmar Retención");
        descripcion.setText("N° Documento: " + NumDocumento +" \nNum Comprobante: "+num_comprobante+" \nTipo Retencion: "+tipo_retencion+" \nBase: " +txtMontoBase.getText().toString()+" "+simb_moneda + "\nValor: "+Formatos.FormatoSimpleMonedaVE(porcentaje_reg)+ " % \nMonto Retención: " + Formatos.FormatoMonedaVE(base_reg) + " "+simb_moneda+"\n");
        descripcion.setTextSize(16);
        btnFuncion.setText("Registrar Retencion");
        btnFuncion.setBackgroundResource(R.drawable.buttonstyle_blue);
        cerrarPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btnFuncion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();

                // The screen returns to DetalleReciboActivity only when the save reports success.
                // Otherwise the user stays here with the fields kept.
                boolean exist = RegistrarRetencion();
                if(exist){
                    RegistroRetencionesActivity.this.onBackPressed();
                }
            }
        });

        // A transparent window background lets the layout's own shape show.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    /**
     * A success dialog whose OK button goes back to DetalleReciboActivity through onBackPressed.
     */
    public void showDialogNewRetencionAwesome() {
        AwesomeSuccessDialog dialog = (AwesomeSuccessDialog) new AwesomeSuccessDialog(this)
                .setTitle(R.string.txt_lbl_title_nueva_retencion)
                .setMessage(R.string.txt_lbl_text_nueva_retencion)
                .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_success, R.color.white)
                .setCancelable(true);
        dialog.setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                .setPositiveButtonText(getString(R.string.txt_lbl_btn_ok))
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        RegistroRetencionesActivity.this.onBackPressed();
                    }
                })
                .show();
    }

    /**
     * Restarts this screen for the same invoice and client, carrying the remaining amount only
     * when it is above zero, and finishes the current instance.
     */
    public void AbrirPantallaNew(){
        Intent intentRegistroRetenciones = new Intent(RegistroRetencionesActivity.this, RegistroRetencionesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("num_factura", NumDocumento);
        bundle.putString("cod_cliente", CodCliente);
        if(montoRestantePago > 0){
            bundle.putDouble("monto_restante", montoRestantePago);
        }
        intentRegistroRetenciones.putExtras(bundle);
        startActivity(intentRegistroRetenciones);
        finish();
    }

    /**
     * Marks the sync scope as "all", calls sincronizarAhora, and after 3000 ms calls it again with
     * the first argument false.
     */
    public void  Syncronizar() {
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(RegistroRetencionesActivity.this, true, 0, false); //SINCRONIZACION
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(RegistroRetencionesActivity.this, false, 0, false); //SINCRONIZACION
            }
        }, 3000);

    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and removes the activities
     * above it, instead of stacking a new copy.
     */
    public void  Menu() {

        Intent intentPrincipal = new Intent(getBaseContext(), MainActivity.class);
        intentPrincipal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intentPrincipal);
        finish();
    }

    public void  Logout() {

        confirmExit().show();
    }
    /**
     * Yes closes any progress dialog and opens LoginActivity with the same flags, then finishes
     * this screen. No only closes the dialog.
     */
    private Dialog confirmExit(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RegistroRetencionesActivity.this);
        alertDialog.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                DialogUtils.cerrarProgressDialog(RegistroRetencionesActivity.this);
                                /* Pasar a la siguiente actividad */
                                Intent toLogin = new Intent(getBaseContext(), LoginActivity.class);
                                toLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(toLogin);
                                finish();
                            }
                        })
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                /* User clicked Cancel */
                            }
                        });
        return alertDialog.create();
    }

    /**
     * Locks input on the percentage and amount fields; the amount field is also disabled. The base
     * field stays editable. The non-IVA, non-freight branch of calculosRetenciones unlocks the
     * percentage field again.
     */
    private void cargarCamposDataDefault(){
        txtPorcentaje.setInputType(InputType.TYPE_NULL);
        txtMontoRetencion.setInputType(InputType.TYPE_NULL);

        txtPorcentaje.setTextIsSelectable(false);
        txtMontoRetencion.setTextIsSelectable(false);
        txtMontoRetencion.setEnabled(false);
    }

    /**
     * Counts rows in reg_retenciones_tmp for this invoice and the selected type, and adds the
     * count to countTipoRetencionesRegistradas. It returns false on any error, which stops the
     * next action.
     */
    private boolean cargarRegistroRetenciones(String NumFactura) {
        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cursor=null;

        try {

            // Both values are bound as parameters. With no type selected, cod_tipo_retencion is ""
            // and is matched as given.
            cursor = db.rawQuery("SELECT COUNT(*) FROM reg_retenciones_tmp WHERE reg_retenciones_tmp.num_factura = ? AND reg_retenciones_tmp.cod_retencion = ?",
                    new String[]{String.valueOf(NumFactura), String.valueOf(cod_tipo_retencion)});

            while (cursor.moveToNext()) {
                countTipoRetencionesRegistradas += cursor.getInt(0);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(RegistroRetencionesActivity.this,"Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Ha ocurrido un error al consultar los items ("+TAG+"). "+e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(RegistroRetencionesActivity.this,"Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Ha ocurrido un error al consultar los items ("+TAG+"). "+e.toString(), e);
            return false;
        }finally {
            if (cursor != null)
                cursor.close();
        }

        return true;
    }

    /**
     * Same count against the final reg_retenciones table, added to the same total. A match in
     * either table blocks a new registration of that type.
     */
    private boolean cargarRetencionesRegistradas(String NumFactura) {
        SQLiteDatabase db=conn.getReadableDatabase();
        Cursor cursor=null;

        try {
            ObtenerDatos.getValueNumReciboTMPPreference(RegistroRetencionesActivity.this);
            cursor = db.rawQuery("SELECT COUNT(*) FROM reg_retenciones WHERE reg_retenciones.num_factura = ? AND reg_retenciones.cod_retencion = ?",
                    new String[]{String.valueOf(NumFactura), String.valueOf(cod_tipo_retencion)});

            while (cursor.moveToNext()) {
                countTipoRetencionesRegistradas += cursor.getInt(0);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            e.printStackTrace();
            Toast.makeText(RegistroRetencionesActivity.this,"Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Ha ocurrido un error al consultar los items ("+TAG+"). "+e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(RegistroRetencionesActivity.this,"Ha ocurrido un error al consultar los items.", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(RegistroRetencionesActivity.this, "Ha ocurrido un error al consultar los items ("+TAG+"). "+e.toString(), e);
            return false;
        }finally {
            if (cursor != null)
                cursor.close();
        }

        return true;
    }

    /**
     * Shown when the selected type is already stored for this invoice. Its button hides the dialog
     * and the user stays on this screen.
     */
    private void showDialogRetencionYaPagadaAwesome() {
        final AwesomeErrorDialog awesomeErrorDialog = new AwesomeErrorDialog(this);
        awesomeErrorDialog.setTitle(R.string.txt_lbl_title_error_retencion_registrada)
                .setMessage(R.string.txt_lbl_text_error_retencion_registrada)
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(true);

        awesomeErrorDialog.setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText(getString(R.string.txt_lbl_btn_close))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        awesomeErrorDialog.hide();
                    }
                }).show();
    }

    private void cargardatosmultiempresa(final Context ctx){
    }

}
