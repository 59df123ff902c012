package com.example.fascladedtr;

import androidx.appcompat.app.AppCompatActivity;

public class DTRTrackingActivity extends AppCompatActivity {
}
