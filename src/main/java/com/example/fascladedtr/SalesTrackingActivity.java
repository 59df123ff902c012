package com.example.fascladedtr;

import androidx.appcompat.app.AppCompatActivity;

public class SalesTrackingActivity extends AppCompatActivity {
}
