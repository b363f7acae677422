package com.garvinor;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * Recibo de solo pagos (tipo "RAD", sin facturas), abierto desde la lista de recibos con
 * "cod_cliente", "num_recibo" y "modo_consulta". Es la pantalla de recibo de DetalleReciboActivity
 * (de ella hereda también el static btnChangeColorPagos que llama ListaRegPagoCobranzaAdapter),
 * sin facturas ni retenciones.
 */
public class RegistrarPagoSimpleActivity extends DetalleReciboActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        cod_tipo_recibo_cobro = "RAD";
        // Un recibo sin facturas: la pantalla de recibo espera la lista, aunque vacía.
        if (!getIntent().hasExtra("multi_num_factura")) {
            getIntent().putExtra("multi_num_factura", new ArrayList<String>());
        }
        super.onCreate(savedInstanceState);
        findViewById(R.id.chip_cloud).setVisibility(View.GONE);
        findViewById(R.id.linearLayoutRetenciones).setVisibility(View.GONE);
    }
}
