/*
 * Builds a photographic review and stores it in the local database. onCreate empties the staging
 * image table, fills the type spinner and reserves a code. The client arrives through
 * onActivityResult, and the images are counted from tmp_imgupload in onResume because the image
 * screen writes that table directly. On register, validarDatos gates registrarRFoto, which reads
 * the reserved code back from preferences and writes the review and its images in one transaction.
 * It then advances the stored consecutive, clears the reserved code and starts a sync. Every row
 * in tmp_imgupload at save time is attached to this review.
 */
package com.garvinor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.garvinor.entidades.Usuario;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.GenerarEvento;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.util.ArrayList;
import java.util.Locale;

import es.dmoral.toasty.Toasty;

/**
 * Registra una reseña fotográfica de un cliente: cliente (ConsultClientActivity), tipo de reseña
 * (tipo_rfoto), observación e imágenes (ImgViewSelectedUploadActivity, que las deja en
 * tmp_imgupload). Al registrar se guarda la fila en reg_rfoto y sus imágenes en imgupload (tabla
 * img_rfoto, tipo COD_TIPO_CFOTO, como las cuenta ConsultaRegRFotoActivity), y se sincroniza.
 * El código es "RF" + código del vendedor + consecutivo de cinco cifras.
 */
public class RegistrarResenaFotoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Sent as the "Pantalla" extra to the client, image and filter screens, and also tags log
     * lines and error reports.
     */
    private static final String TAG = "RegistrarResenaFotoActivity";

    /**
     * Request codes for the two child screens; only the client picker's result is read in
     * onActivityResult, while the image screen's effect shows up through tmp_imgupload.
     */
    static final int LAUNCH_SECOND_ACTIVITY = 0, LAUNCH_TERCERA_ACTIVITY = 3;
    static final String PREFIJO_CODIGO = "RF";

    DatabaseHelper conn;

    TextView btnSClient, btnImgSelect, btnRegistrar;
    TextView textViewCliente, textViewRif, textViewCodigo, textViewlbl_selectedimg;
    Spinner spinnerTipoRFoto;
    EditText txtObservaciones;

    /**
     * Runs parallel to listaTipoRFoto but is one entry shorter, because the description list
     * starts with the "Seleccione" placeholder; spinner position p maps to code index p - 1.
     */
    ArrayList<String> listaCodTipoRFoto = new ArrayList<>();
    ArrayList<String> listaTipoRFoto = new ArrayList<>();

    String IDLogin_user = "", IDProfit_login_user = "";
    String CodCliente = "", descripcionCliente = "", rifCliente = "";
    /**
     * Stays empty while no real type is selected, and validarDatos rejects that.
     */
    String CodTipoRFoto = "";
    /**
     * Reserved in generarCodigo and shown in the success dialog; registrarRFoto stores the copy
     * kept in preferences instead.
     */
    String CodRegistro = "";
    /**
     * Built in generarCodigo but saved to preferences only after a committed save, so leaving the
     * screen without registering does not advance the stored counter.
     */
    int consecutivo = 0;
    int num_imgcargadas = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrar_resena_foto);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        IDLogin_user = ObtenerDatos.getValueIDLoginUserPreference(this);
        IDProfit_login_user = ObtenerDatos.getValueIDProfitLoginUserPreference(this);

        btnSClient = (TextView) findViewById(R.id.btn_client);
        btnSClient.setOnClickListener(this);
        btnImgSelect = (TextView) findViewById(R.id.img_selectimg2);
        btnImgSelect.setOnClickListener(this);
        btnRegistrar = (TextView) findViewById(R.id.btn_registrar);
        btnRegistrar.setOnClickListener(this);
        textViewCliente = (TextView) findViewById(R.id.text_client);
        textViewRif = (TextView) findViewById(R.id.text_rif);
        textViewCodigo = (TextView) findViewById(R.id.txt_cod_rfoto);
        textViewlbl_selectedimg = (TextView) findViewById(R.id.textViewlbl_selectedimg);
        spinnerTipoRFoto = (Spinner) findViewById(R.id.spinner_tiporfoto);
        txtObservaciones = (EditText) findViewById(R.id.editText_observaciones);

        // Las imágenes que otra pantalla dejó sin registrar no son de esta reseña.
        if (savedInstanceState == null) {
            // When the activity is recreated with saved state, the table is left alone, so images
            // already attached survive a rotation.
            conn.getWritableDatabase().delete("tmp_imgupload", null, null);
        }

        // Both run once per creation; cargarTipoRFoto appends to the lists, so a second call would
        // duplicate the options.
        cargarTipoRFoto();
        generarCodigo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounted on every resume because the image screen edits tmp_imgupload directly, and
        // this is where its changes become visible after returning.
        num_imgcargadas = contarImgTMP();
        if (num_imgcargadas > 0) {
            textViewlbl_selectedimg.setText("Se han cargado " + num_imgcargadas + " imagenes");
        } else {
            textViewlbl_selectedimg.setText("Aun no se han cargado imagenes");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnSClient) {
            Intent intent = new Intent(this, ConsultClientActivity.class);
            intent.putExtra("Pantalla", TAG);
            startActivityForResult(intent, LAUNCH_SECOND_ACTIVITY);
        } else if (v == btnImgSelect) {
            Intent intent = new Intent(this, ImgViewSelectedUploadActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Pantalla", TAG);
            bundle.putBoolean("lista_send", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, LAUNCH_TERCERA_ACTIVITY);
        } else if (v == btnRegistrar) {
            // Short-circuits: nothing is written unless validation passes, and the dialog appears
            // only when the transaction committed.
            if (validarDatos() && registrarRFoto()) {
                showDialogRegistradaAwesome();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any missing piece (cancel, no data, no "usuario") leaves the previously chosen client
        // untouched.
        if (requestCode == LAUNCH_SECOND_ACTIVITY && resultCode == Activity.RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().getSerializable("usuario") != null) {
            Usuario cliente = (Usuario) data.getExtras().getSerializable("usuario");
            CodCliente = cliente.getId();
            descripcionCliente = cliente.getNombre();
            rifCliente = cliente.getRif();
            textViewCliente.setText(descripcionCliente);
            textViewRif.setText(rifCliente);
        }
    }

    /** Vuelve al filtro de reseñas fotográficas, como ConsultaRegRFotoActivity. */
    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP brings an existing filter screen in the task to the front and
        // closes what sits above it, instead of stacking a new copy; finish then closes this
        // screen in any case.
        Intent intent = new Intent(this, FiltroDRegPagoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Pantalla", TAG);
        startActivity(intent);
        finish();
    }

    private void cargarTipoRFoto() {
        listaTipoRFoto.add("Seleccione");
        Cursor cursor = null;
        try {
            // Only active types (est_tprfoto = '1') are loaded, sorted by description, so the
            // spinner lists them alphabetically after the placeholder.
            cursor = conn.getReadableDatabase().rawQuery("SELECT idRemota, desc_tprfoto FROM tipo_rfoto " +
                    "WHERE est_tprfoto = '1' ORDER BY desc_tprfoto", null);
            while (cursor.moveToNext()) {
                listaCodTipoRFoto.add(cursor.getString(0));
                listaTipoRFoto.add(cursor.getString(1));
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            GuardaError.SaveErrores(this, "Error al cargar tipos de reseña fotografica (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The adapter is set even after a failed query; in that case only "Seleccione" is offered
        // and the type check in validarDatos cannot pass.
        spinnerTipoRFoto.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, listaTipoRFoto));
        spinnerTipoRFoto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // La posición 0 es "Seleccione".
                CodTipoRFoto = position > 0 ? listaCodTipoRFoto.get(position - 1) : "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                CodTipoRFoto = "";
            }
        });
    }

    /**
     * El consecutivo es el mayor entre el último código del vendedor en reg_rfoto y el guardado en
     * las preferencias, más uno.
     */
    private void generarCodigo() {
        String prefijo = PREFIJO_CODIGO + IDLogin_user;
        int ultimo = 0;
        Cursor cursor = null;
        try {
            cursor = conn.getReadableDatabase().rawQuery("SELECT cod_regrfoto FROM reg_rfoto WHERE cod_regrfoto LIKE ? " +
                    "ORDER BY cod_regrfoto DESC LIMIT 1", new String[]{prefijo + "%"});
            if (cursor.moveToFirst()) {
                // The suffix after the prefix is the consecutive. With login id "7", the prefix
                // "RF7" and the last code "RF700041" give 41. Text ordering matches numeric
                // ordering here because the suffixes are zero-padded to the same width.
                ultimo = Integer.parseInt(cursor.getString(0).substring(prefijo.length()));
            }
        } catch (NumberFormatException e) {
            // A non-numeric suffix leaves ultimo at 0, so the preference value alone decides.
            Log.e(TAG, "Código de reseña no numérico. " + e.toString());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            GuardaError.SaveErrores(this, "Error al generar codigo de reseña fotografica (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Either source can be ahead: table 41 and preference 43 give 44. Locale.US formats it as
        // "00044", so the code becomes "RF700044".
        consecutivo = Math.max(ultimo, ObtenerDatos.getValueConsecutivoResenaFotograficaPreference(this)) + 1;
        CodRegistro = prefijo + String.format(Locale.US, "%05d", consecutivo);
        // Saved right away so registrarRFoto can read this code back; it is cleared only after a
        // successful save.
        ObtenerDatos.saveValueCodResenaFotograficaPreference(this, CodRegistro);
        textViewCodigo.setText(CodRegistro);
    }

    private boolean validarDatos() {
        // CodCliente starts empty and is set only by a valid client result.
        if (CodCliente == null || CodCliente.isEmpty()) {
            Toasty.warning(this, "Seleccione un cliente").show();
            return false;
        }
        if (CodTipoRFoto.isEmpty()) {
            Toasty.warning(this, "Seleccione el tipo de reseña").show();
            return false;
        }
        // Counted from the table rather than from num_imgcargadas, so changes made since the last
        // resume still count.
        if (contarImgTMP() == 0) {
            Toasty.warning(this, "Adjunte al menos una imagen").show();
            return false;
        }
        return true;
    }

    /** Guarda la reseña y pasa sus imágenes de tmp_imgupload a imgupload en una sola transacción. */
    private boolean registrarRFoto() {
        SQLiteDatabase db = conn.getWritableDatabase();
        // Uses the code saved by generarCodigo rather than CodRegistro; the two match as long as
        // nothing else rewrote the preference.
        String codigo = ObtenerDatos.getValueCodResenaFotograficaPreference(this);
        String[] gps = ObtenerDatos.getValuedataGPSTMPPreference(this);
        try {
            // Nothing is kept unless setTransactionSuccessful runs. Any exception reaches
            // endTransaction without it and rolls back the review, the copied images and the
            // staging delete together.
            db.beginTransactionNonExclusive();

            ContentValues values = new ContentValues();
            values.put("cod_regrfoto", codigo);
            values.put("cod_cliente", CodCliente);
            values.put("cod_vendedor", IDProfit_login_user);
            values.put("cod_tprfoto", CodTipoRFoto);
            values.put("fecha_regrfoto", ObtenerDatos.obtenerFechaActual());
            values.put("hora_regrfoto", ObtenerDatos.obtenerHoraActual());
            // Latitude and longitude stay empty when the stored GPS array has fewer than two
            // entries.
            values.put("latitud", gps.length > 1 ? gps[0] : "");
            values.put("longitud", gps.length > 1 ? gps[1] : "");
            values.put("obs_regrfoto", txtObservaciones.getText().toString());
            values.put("est_regrfoto", "0");
            values.put("pendiente_insercion", 1);
            // insertOrThrow throws on failure, unlike insert, so a rejected row rolls back the
            // whole transaction instead of leaving images without their review.
            db.insertOrThrow("reg_rfoto", "_id", values);

            // Copies every staged image in one statement, tagging each with the review code and
            // COD_TIPO_CFOTO and marking it pending insertion.
            db.execSQL("INSERT INTO imgupload (tablaname, cod_regimg, nomb_img, data_img, cod_tpcfoto, pendiente_insercion) " +
                    "SELECT 'img_rfoto', ?, nomb_img, data_img, ?, 1 FROM tmp_imgupload",
                    new Object[]{codigo, ObtenerDatos.COD_TIPO_CFOTO});
            // Emptied inside the same transaction, so after commit the images are in imgupload and
            // no longer staged; after a rollback they remain staged.
            db.delete("tmp_imgupload", null, null);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Toasty.error(this, "Error al registrar datos de reseña fotografica").show();
            GuardaError.SaveErrores(this, "Error al registrar datos de reseña fotografica en " + TAG + ". " + e.toString(), e);
            return false;
        } finally {
            db.endTransaction();
        }

        // Runs only after a commit: the consecutive advances and the reserved code is cleared, so
        // the next review starts from the following number.
        ObtenerDatos.saveValueConsecutivoResenaFotograficaPreference(this, consecutivo);
        ObtenerDatos.saveValueCodResenaFotograficaPreference(this, "");
        GenerarEvento.Evento(this, codigo, ObtenerDatos.COD_MUDULO_RESENAFOTO[0], ObtenerDatos.COD_ESTATUS_REGISTRORESENAFOTOGEN,
                "Se ha generado una reseña fotografica desde APP", ObtenerDatos.COD_ESTADO_NO_MODIFICADO);
        // Asks the sync adapter to run now so the pending review and its images are sent.
        SyncAdapter.sincronizarAhora(this, true, 0, true);
        return true;
    }

    /**
     * Returns 0 when the query fails, which validarDatos treats as no images attached.
     */
    private int contarImgTMP() {
        int num = 0;
        Cursor cursor = null;
        try {
            cursor = conn.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM tmp_imgupload", null);
            if (cursor.moveToFirst()) {
                num = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            GuardaError.SaveErrores(this, "Error al contar imagenes por adjuntar (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return num;
    }

    private void showDialogRegistradaAwesome() {
        // The dialog is not cancelable, so the only way out is its button, which returns to the
        // filter screen through onBackPressed.
        new AwesomeSuccessDialog(this)
                .setTitle(R.string.rfoto_titulo_registrada)
                .setMessage(getString(R.string.rfoto_texto_registrada, CodRegistro))
                .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_success, R.color.white)
                .setCancelable(false)
                .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                .setPositiveButtonText(getString(R.string.txt_lbl_btn_ok))
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        onBackPressed();
                    }
                })
                .show();
    }
}
