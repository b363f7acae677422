package com.garvinor;

import androidx.appcompat.app.AppCompatActivity;

public class GPSActivity extends AppCompatActivity {
}
