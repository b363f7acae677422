package com.garvinor;

import androidx.appcompat.app.AppCompatActivity;

public class RegistrarResenaFotoActivity extends AppCompatActivity {
}
