package com.garvinor;

import androidx.appcompat.app.AppCompatActivity;

public class EncriptacionActivity extends AppCompatActivity {
}
