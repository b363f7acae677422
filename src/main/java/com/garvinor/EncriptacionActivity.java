package com.garvinor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.Java_AES_Cipher;

import es.dmoral.toasty.Toasty;

/**
 * Muestra un texto encriptado como LoginActivity encripta la clave antes de compararla con la
 * tabla usuario (misma clave y vector). Solo la abre ConfigActivity.Encriptacion().
 */
public class EncriptacionActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "EncriptacionActivity";
    private static final String KEY = "AES_KEY_PLACEHOLDER";
    private static final String VECTOR = "AES_IV_PLACEHOLDER";

    EditText campoTexto;
    TextView txtEncriptado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encriptacion);
        campoTexto = (EditText) findViewById(R.id.editText_texto);
        txtEncriptado = (TextView) findViewById(R.id.txt_encriptado);
        findViewById(R.id.btn_encriptar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            txtEncriptado.setText(Java_AES_Cipher.encrypt(KEY, VECTOR, campoTexto.getText().toString().trim()));
        } catch (Exception e) {
            Log.e(TAG, "Error al encriptar. " + e.toString());
            Toasty.error(this, "No se pudo encriptar el texto").show();
            GuardaError.SaveErrores(this, "Error al encriptar (" + TAG + "). " + e.toString(), e);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getBaseContext(), ConfigActivity.class));
        finish();
    }
}
