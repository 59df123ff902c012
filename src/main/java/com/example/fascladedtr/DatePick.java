package com.example.fascladedtr;

import android.app.DatePickerDialog;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Locale;

/**
 * The date picker of the order, expense and incident screens: the date picked goes into the field
 * as "yyyy-MM-dd".
 */
public class DatePick {

    public static void PickDate(EditText field) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(field.getContext(), (view, year, month, day) -> field.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
