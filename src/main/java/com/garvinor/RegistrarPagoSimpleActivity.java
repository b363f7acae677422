package com.garvinor;

import androidx.appcompat.app.AppCompatActivity;

public class RegistrarPagoSimpleActivity extends AppCompatActivity {
    public static void btnChangeColorPagos(int locate) {
    }
}
