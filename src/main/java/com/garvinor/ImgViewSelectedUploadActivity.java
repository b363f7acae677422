package com.garvinor;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.ListaImgSelectTMPAdapter;
import com.garvinor.entidades.ImgTMP;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.utilidades.GuardaError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import es.dmoral.toasty.Toasty;

/**
 * Imágenes por adjuntar a un registro (pedido, recibo o reseña fotográfica). Cada imagen que el
 * usuario elige con el selector del sistema se guarda en tmp_imgupload como JPEG en Base64; al
 * volver (RESULT_OK) la pantalla que la abrió ("Pantalla") cuenta esas filas y las pasa a imgupload
 * con el código de su registro. Tocar una imagen la quita de la lista.
 */
public class ImgViewSelectedUploadActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ImgViewSelectedUploadActivity";

    static final int LAUNCH_SELECTOR_IMAGEN = 1;
    /** Lado mayor, en píxeles, de la imagen que se guarda. */
    static final int LADO_MAXIMO_IMG = 1280;

    DatabaseHelper conn;

    ArrayList<ImgTMP> listaImg;
    RecyclerView recyclerViewImg;
    ListaImgSelectTMPAdapter adapter;

    TextView textViewNumImg, btnAgregar, btnListo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_view_selected_upload);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);

        textViewNumImg = (TextView) findViewById(R.id.txt_numimg);
        btnAgregar = (TextView) findViewById(R.id.btn_agregarimg);
        btnAgregar.setOnClickListener(this);
        btnListo = (TextView) findViewById(R.id.btn_listo);
        btnListo.setOnClickListener(this);

        recyclerViewImg = (RecyclerView) findViewById(R.id.recyclerImgUpload);
        recyclerViewImg.setLayoutManager(new LinearLayoutManager(this));

        cargarDataAdaptador();
    }

    @Override
    public void onClick(View v) {
        if (v == btnAgregar) {
            abrirSelectorImagenes();
        } else if (v == btnListo) {
            onBackPressed();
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

    /** Devuelve RESULT_OK: la pantalla que abrió esta cuenta las imágenes de tmp_imgupload. */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("Pantalla", TAG);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void abrirSelectorImagenes() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, LAUNCH_SELECTOR_IMAGEN);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, e.toString());
            Toasty.error(this, "No hay una aplicación para elegir imágenes").show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LAUNCH_SELECTOR_IMAGEN && resultCode == RESULT_OK && data != null && data.getData() != null) {
            if (guardarImagen(data.getData())) {
                cargarDataAdaptador();
            }
        }
    }

    /** Lee la imagen elegida, la reduce a LADO_MAXIMO_IMG y la guarda en tmp_imgupload. */
    private boolean guardarImagen(Uri uri) {
        try {
            Bitmap imagen;
            InputStream entrada = getContentResolver().openInputStream(uri);
            try {
                imagen = BitmapFactory.decodeStream(entrada);
            } finally {
                if (entrada != null) {
                    entrada.close();
                }
            }
            if (imagen == null) {
                Toasty.error(this, "El archivo elegido no es una imagen").show();
                return false;
            }
            int lado = Math.max(imagen.getWidth(), imagen.getHeight());
            if (lado > LADO_MAXIMO_IMG) {
                imagen = Bitmap.createScaledBitmap(imagen, imagen.getWidth() * LADO_MAXIMO_IMG / lado,
                        imagen.getHeight() * LADO_MAXIMO_IMG / lado, true);
            }
            ByteArrayOutputStream salida = new ByteArrayOutputStream();
            imagen.compress(Bitmap.CompressFormat.JPEG, 80, salida);

            ContentValues values = new ContentValues();
            values.put("nomb_img", "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date())
                    + "_" + (listaImg.size() + 1) + ".jpg");
            values.put("data_img", Base64.encodeToString(salida.toByteArray(), Base64.DEFAULT));
            conn.getWritableDatabase().insertOrThrow("tmp_imgupload", null, values);
            return true;
        } catch (SQLException e) {
            Log.e(TAG, e.toString());
            Toasty.error(this, "Error al guardar la imagen").show();
            GuardaError.SaveErrores(this, "Error al guardar imagen en tmp_imgupload (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Toasty.error(this, "No se pudo leer la imagen elegida").show();
            GuardaError.SaveErrores(this, "Error al leer imagen elegida (" + TAG + "). " + e.toString(), e);
        }
        return false;
    }

    private void cargarDataAdaptador() {
        listaImg = new ArrayList<>();
        consultarListaImgTMP();
        adapter = new ListaImgSelectTMPAdapter(this, listaImg);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = recyclerViewImg.getChildAdapterPosition(v);
                if (position >= 0) {
                    confirmarQuitarImagen(listaImg.get(position));
                }
            }
        });
        recyclerViewImg.setAdapter(adapter);
        textViewNumImg.setText("Imágenes por adjuntar: " + listaImg.size());
    }

    private void consultarListaImgTMP() {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT _id, nomb_img, data_img FROM tmp_imgupload ORDER BY _id", null);
            while (cursor.moveToNext()) {
                ImgTMP img = new ImgTMP();
                img.setId_imgtmp(cursor.getString(0));
                img.setNomb_imgtmp(cursor.getString(1));
                img.setDataencode_imgtmp(cursor.getString(2));
                img.setImgbytedecode_imgtmp(Base64.decode(cursor.getString(2), Base64.DEFAULT));
                listaImg.add(img);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            GuardaError.SaveErrores(this, "Error al consultar imagenes por adjuntar (" + TAG + "). " + e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void confirmarQuitarImagen(final ImgTMP img) {
        new AlertDialog.Builder(this)
                .setMessage("¿Desea quitar esta imagen?")
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            conn.getWritableDatabase().delete("tmp_imgupload", "_id = ?", new String[]{img.getId_imgtmp()});
                        } catch (SQLException e) {
                            Log.e(TAG, e.toString());
                            GuardaError.SaveErrores(ImgViewSelectedUploadActivity.this, "Error al quitar imagen (" + TAG + "). " + e.toString(), e);
                        }
                        cargarDataAdaptador();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
