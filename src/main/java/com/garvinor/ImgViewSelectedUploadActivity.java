package com.garvinor;

import androidx.appcompat.app.AppCompatActivity;

public class ImgViewSelectedUploadActivity extends AppCompatActivity {
}
