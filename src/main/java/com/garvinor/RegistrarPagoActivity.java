package com.garvinor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import com.garvinor.currency.edittext.CurrencyEditText;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.Banco;
import com.garvinor.entidades.FormaPago;
import com.garvinor.entidades.Moneda;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Registro de un pago del recibo de cobranza: forma de pago, banco, moneda, monto y referencia.
 * Recibe "num_factura", "cod_cliente" y, si queda saldo, "monto_restante"; guarda el pago en
 * reg_pago_tmp (la lista de pagos de DetalleReciboActivity) y vuelve al recibo.
 */
public class RegistrarPagoActivity extends AppCompatActivity {

    private static final String TAG = "RegistrarPagoActivity";

    Spinner SpinnerFormaPago, SpinnerBanco, SpinnerMoneda;
    CurrencyEditText txtMonto = null;
    EditText txtReferencia, txtObservacion;
    LinearLayout linearLayoutBanco, linearLayoutReferencia;
    TextView textViewCliente;
    Dialog myDialog;
    DatabaseHelper conn;

    ArrayList<FormaPago> formaPagoList = new ArrayList<>();
    ArrayList<Banco> bancoList = new ArrayList<>();
    ArrayList<Moneda> monedaList = new ArrayList<>();

    String NumDocumento = "", CodCliente = null;
    double montoRestantePago = 0;
    // Posición 0 de los spinners de forma de pago y banco es "Seleccione": null hasta elegir.
    FormaPago formaPagoSelect = null;
    Banco bancoSelect = null;
    Moneda monedaSelect = null;
    double monto_reg = 0;
    String referencia_reg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrar_pago);

        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);

        iniActionBar();
        myDialog = new Dialog(this);
        findViewsById();
        cargarData();
        cargarFormasPago();
        cargarBancos();
        cargarMonedas();
        cargarSpinners();
    }

    private void findViewsById() {
        textViewCliente = (TextView) findViewById(R.id.txt_cliente_pago);
        SpinnerFormaPago = (Spinner) findViewById(R.id.spinner_formapago);
        SpinnerBanco = (Spinner) findViewById(R.id.spinner_banco);
        SpinnerMoneda = (Spinner) findViewById(R.id.spinner_moneda);
        txtMonto = (CurrencyEditText) findViewById(R.id.edt_monto_pago);
        txtMonto.setLocale(new Locale("es", "VE"));
        txtReferencia = (EditText) findViewById(R.id.editText_referencia);
        txtObservacion = (EditText) findViewById(R.id.editText_observacion_pago);
        linearLayoutBanco = (LinearLayout) findViewById(R.id.linearLayoutBanco);
        linearLayoutReferencia = (LinearLayout) findViewById(R.id.linearLayoutReferencia);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_pagos, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_exit:
                confirmExit().show();
                return true;
            case R.id.action_inicio:
                DialogUtils.cerrarProgressDialog(this);
                startActivity(new Intent(getBaseContext(), MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                return true;
            case R.id.action_sync_a:
                Syncronizar();
                return true;
            case android.R.id.home:
                DialogUtils.cerrarProgressDialog(this);
                onBackPressed();
                return true;
            case R.id.action_next:
                comprobarCampos();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }

    private void cargarData() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                NumDocumento = bundle.getString("num_factura", "");
                CodCliente = bundle.getString("cod_cliente");
                montoRestantePago = bundle.getDouble("monto_restante", 0.0);
            }
            if (montoRestantePago > 0) {
                txtMonto.setText(Formatos.FormatoMonedaVE(montoRestantePago));
            }
            textViewCliente.setText(consultarDescCliente(CodCliente));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Inicial (" + TAG + "). " + e.toString(), e);
        }
    }

    private String consultarDescCliente(String codCliente) {
        String descripcion = "";
        Cursor cursor = null;
        try {
            cursor = conn.getReadableDatabase().rawQuery("SELECT descripcion FROM cliente WHERE idRemota = ?",
                    new String[]{String.valueOf(codCliente)});
            if (cursor.moveToNext()) {
                descripcion = cursor.getString(0);
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al consultar cliente (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return descripcion;
    }

    private void cargarFormasPago() {
        Cursor cursor = null;
        try {
            cursor = conn.getReadableDatabase().rawQuery("SELECT idRemota, des_regtipopago, estatus, sin_banco, sin_ref " +
                    "FROM registro_metodo_pago WHERE estatus = 1 ORDER BY idRemota", null);
            while (cursor.moveToNext()) {
                formaPagoList.add(new FormaPago(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Metodo Pago (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void cargarBancos() {
        Cursor cursor = null;
        try {
            cursor = conn.getReadableDatabase().rawQuery("SELECT idRemota, des_banco, estatus FROM banco " +
                    "WHERE estatus = 1 ORDER BY des_banco", null);
            while (cursor.moveToNext()) {
                bancoList.add(new Banco(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Bancos (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void cargarMonedas() {
        Cursor cursor = null;
        try {
            cursor = conn.getReadableDatabase().rawQuery("SELECT idRemota, nom_moneda, s_moneda FROM moneda ORDER BY idRemota", null);
            while (cursor.moveToNext()) {
                monedaList.add(new Moneda(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar data Monedas (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void cargarSpinners() {
        ArrayList<String> listaFormaPago = new ArrayList<>();
        listaFormaPago.add("Seleccione");
        for (FormaPago formaPago : formaPagoList) {
            listaFormaPago.add(formaPago.getDescripcion());
        }
        SpinnerFormaPago.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, listaFormaPago));
        SpinnerFormaPago.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                formaPagoSelect = i == 0 ? null : formaPagoList.get(i - 1);
                // Las formas de pago marcadas sin banco o sin referencia (efectivo) no los piden.
                linearLayoutBanco.setVisibility(sinBanco() ? View.GONE : View.VISIBLE);
                linearLayoutReferencia.setVisibility(sinReferencia() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayList<String> listaBanco = new ArrayList<>();
        listaBanco.add("Seleccione");
        for (Banco banco : bancoList) {
            listaBanco.add(banco.getDescripcion());
        }
        SpinnerBanco.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, listaBanco));
        SpinnerBanco.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                bancoSelect = i == 0 ? null : bancoList.get(i - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayList<String> listaMoneda = new ArrayList<>();
        for (Moneda moneda : monedaList) {
            listaMoneda.add(moneda.getNom_moneda() + " (" + moneda.getSimbol_moneda() + ")");
        }
        SpinnerMoneda.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, listaMoneda));
        SpinnerMoneda.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                monedaSelect = monedaList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                monedaSelect = null;
            }
        });
    }

    private boolean sinBanco() {
        return formaPagoSelect != null && "1".equals(formaPagoSelect.getSinBanco());
    }

    private boolean sinReferencia() {
        return formaPagoSelect != null && "1".equals(formaPagoSelect.getSinRef());
    }

    private void comprobarCampos() {
        monto_reg = txtMonto.getCurrencyDouble();
        referencia_reg = sinReferencia() ? "" : txtReferencia.getText().toString().trim();

        if (formaPagoSelect == null || monedaSelect == null || monto_reg <= 0
                || (bancoSelect == null && !sinBanco()) || (referencia_reg.isEmpty() && !sinReferencia())) {
            Toast.makeText(this, "Complete todos los campos por favor", Toast.LENGTH_SHORT).show();
        } else {
            mostrarDialogoRegistrarPago();
        }
    }

    private void mostrarDialogoRegistrarPago() {
        myDialog.setContentView(R.layout.custompopup2);

        ImageView imagen = (ImageView) myDialog.findViewById(R.id.imageCustomPopUp);
        TextView cerrarPopup = (TextView) myDialog.findViewById(R.id.txtclose);
        TextView titulo = (TextView) myDialog.findViewById(R.id.txttitulo);
        TextView descripcion = (TextView) myDialog.findViewById(R.id.txtdescripcion);
        Button btnFuncion = (Button) myDialog.findViewById(R.id.btnfuncion);

        imagen.setImageResource(R.drawable.icon_regpago);
        titulo.setText("Confirmar Pago");
        descripcion.setText("Forma de pago: " + formaPagoSelect.getDescripcion()
                + (sinBanco() ? "" : " \nBanco: " + bancoSelect.getDescripcion())
                + (sinReferencia() ? "" : " \nReferencia: " + referencia_reg)
                + " \nMonto: " + Formatos.FormatoMonedaVE(monto_reg) + " " + monedaSelect.getSimbol_moneda() + "\n");
        descripcion.setTextSize(16);
        btnFuncion.setText("Registrar Pago");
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
                // Vuelve al recibo solo si el pago quedó guardado; si no, se conservan los campos.
                if (RegistrarPago()) {
                    onBackPressed();
                }
            }
        });

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    private boolean RegistrarPago() {
        SQLiteDatabase db = conn.getWritableDatabase();
        try {
            String fecha = ObtenerDatos.obtenerFechaActual();
            ContentValues values = new ContentValues();
            values.put("num_recibo", ObtenerDatos.getValueNumReciboTMPPreference(this));
            values.put("monto_pago", monto_reg);
            values.put("fecha_pago", fecha);
            values.put("cod_regtipopago", formaPagoSelect.getCodFormaPago());
            values.put("cod_banco", sinBanco() ? "" : bancoSelect.getCodBanco());
            values.put("num_referencia", referencia_reg);
            values.put("observacion", txtObservacion.getText().toString());
            values.put("fecha_registro", fecha);
            values.put("cod_tipodoc", ObtenerDatos.getValueTipoDocCobranzaGenPreference(this));
            values.put("cod_usuario", ObtenerDatos.getValueCodUsuarioPreference(this));
            values.put("cod_cliente", CodCliente);
            values.put("cod_moneda", monedaSelect.getCod_moneda());

            db.insertOrThrow("reg_pago_tmp", null, values);
            return true;
        } catch (SQLiteException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(this, "Error al registrar pago", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al registrar pago en " + TAG + ". " + e.toString(), e);
            return false;
        }
    }

    /**
     * Vuelve siempre al recibo del mismo cliente; "monto_restante" se devuelve como llegó.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DetalleReciboActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cod_cliente", CodCliente);
        if (NumDocumento != null && !NumDocumento.isEmpty()) {
            bundle.putString("num_factura", NumDocumento);
        }
        if (montoRestantePago > 0) {
            bundle.putDouble("monto_restante", montoRestantePago);
        }
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public void Syncronizar() {
        datos.setIniciarSync("all");
        SyncAdapter.sincronizarAhora(this, true, 0, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(RegistrarPagoActivity.this, false, 0, false);
            }
        }, 3000);
    }

    private Dialog confirmExit() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.cerrarProgressDialog(RegistrarPagoActivity.this);
                        startActivity(new Intent(getBaseContext(), LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return alertDialog.create();
    }
}
