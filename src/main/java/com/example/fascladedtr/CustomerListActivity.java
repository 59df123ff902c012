package com.example.fascladedtr;

import androidx.appcompat.app.AppCompatActivity;

public class CustomerListActivity extends AppCompatActivity {
}
