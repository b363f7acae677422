package com.garvinor;

import androidx.appcompat.app.AppCompatActivity;

public class StatusActivity extends AppCompatActivity {
}
