package com.example.fascladedtr;

import androidx.appcompat.app.AppCompatActivity;

public class ItineraryAttendanceActivity extends AppCompatActivity {
}
