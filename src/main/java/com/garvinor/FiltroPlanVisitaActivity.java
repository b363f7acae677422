package com.garvinor;

import androidx.appcompat.app.AppCompatActivity;

public class FiltroPlanVisitaActivity extends AppCompatActivity {
}
