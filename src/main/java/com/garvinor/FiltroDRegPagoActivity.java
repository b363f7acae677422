package com.garvinor;

import androidx.appcompat.app.AppCompatActivity;

public class FiltroDRegPagoActivity extends AppCompatActivity {
}
