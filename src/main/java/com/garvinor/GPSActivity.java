package com.garvinor;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.utilidades.GPSTracker;

/**
 * Muestra la posición que lee utilidades.GPSTracker. Solo la abre ConfigActivity.GPS().
 */
public class GPSActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "GPSActivity";

    TextView txtLatitud, txtLongitud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps);
        txtLatitud = (TextView) findViewById(R.id.txt_latitud);
        txtLongitud = (TextView) findViewById(R.id.txt_longitud);
        findViewById(R.id.btn_actualizar_gps).setOnClickListener(this);
        mostrarUbicacion();
    }

    @Override
    public void onClick(View v) {
        mostrarUbicacion();
    }

    private void mostrarUbicacion() {
        GPSTracker gps = new GPSTracker(this);
        Location ubicacion = gps.getLocation();
        gps.stopLocation();
        if (ubicacion != null) {
            txtLatitud.setText(String.valueOf(ubicacion.getLatitude()));
            txtLongitud.setText(String.valueOf(ubicacion.getLongitude()));
        } else {
            txtLatitud.setText("Sin ubicación");
            txtLongitud.setText("Sin ubicación");
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getBaseContext(), ConfigActivity.class));
        finish();
    }
}
