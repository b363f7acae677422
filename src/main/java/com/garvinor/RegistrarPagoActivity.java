package com.garvinor;

import androidx.appcompat.app.AppCompatActivity;

public class RegistrarPagoActivity extends AppCompatActivity {
}
