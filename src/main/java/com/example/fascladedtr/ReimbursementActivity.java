/*
 * Builds a reimbursement from lines stored one by one under a code generated when the screen
 * opens, then stores the header that ties them together. AddLine writes each line through
 * OfflineReimbursementActivity with the current attachment. After every change, ShowLines re-reads
 * the lines and their total for that code. SaveReimbursement stores the header only once at least
 * one line exists and a date is set, then finishes. Leaving by back or the up arrow goes through
 * onBackPressed instead, which removes the lines.
 */
package com.example.fascladedtr;

import RenroRio.OfflineMainActivity;
import RenroRio.OfflinePriceChecker;
import RenroRio.OfflineReimbursementActivity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A reimbursement: lines with date, expense type, amount, activity, client, department,
 * particulars and an attachment, then the header with the lines' total. Lines of a reimbursement
 * left without saving are dropped.
 */
public class ReimbursementActivity extends AppCompatActivity {

    OfflineReimbursementActivity offReimbursement = new OfflineReimbursementActivity(this);
    OfflinePriceChecker offPriceChecker = new OfflinePriceChecker(this);
    OfflineMainActivity offMain = new OfflineMainActivity(this);
    /**
     * Its callback keeps the last photo's Base64 text and preview for the next line to be added.
     */
    PhotoCapture attachment;

    String code;
    /**
     * Empty text means the next line has no attachment; it is reset after every added line.
     */
    String imageToString = "";
    EditText etDate, etLineDate, etAmount, etActivity, etClient;
    Spinner spCompany, spExpenseType, spDepartment, spParticulars;
    TextView tvTotal;
    ImageView ivAttachment;
    RecyclerView rvLines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reimbursement);
        getSupportActionBar().setTitle("Reimbursement");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        VariableCasting();
        // Fixed for the screen's lifetime: every line and the header use this code, e.g. employee
        // E7 with last ID 9 gives "RMB-E7-10".
        code = "RMB-" + offMain.getEmpID() + "-" + (offReimbursement.getReimbursementLastID() + 1);
        ((TextView) findViewById(R.id.tv_rmbCode)).setText(code);
        spCompany.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"PL", "KPP"}));
        // Expense type names come from RetrieveLeaveType; AddLine turns the chosen name back into
        // a code with getExpenseCode.
        spExpenseType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, offReimbursement.RetrieveLeaveType()));
        spDepartment.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, offPriceChecker.RetrieveDepartment()));
        spParticulars.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, offPriceChecker.RetrieveParticulars()));
        rvLines.setLayoutManager(new LinearLayoutManager(this));
        // Runs before any line is added, showing whatever is already stored under the new code,
        // with a total of 0 when there is none.
        ShowLines();

        etDate.setOnClickListener(v -> DatePick.PickDate(etDate));
        etLineDate.setOnClickListener(v -> DatePick.PickDate(etLineDate));
        attachment = new PhotoCapture(this, (image, imageBase64) -> {
            imageToString = imageBase64;
            ivAttachment.setImageBitmap(image);
        });
        ivAttachment.setOnClickListener(v -> attachment.Take());
        findViewById(R.id.btn_rmbAddLine).setOnClickListener(v -> AddLine());
        findViewById(R.id.btn_rmbSave).setOnClickListener(v -> SaveReimbursement());
    }

    private void VariableCasting() {
        etDate = findViewById(R.id.et_rmbDate);
        spCompany = findViewById(R.id.sp_rmbCompany);
        etLineDate = findViewById(R.id.et_rmbLineDate);
        spExpenseType = findViewById(R.id.sp_rmbExpenseType);
        etAmount = findViewById(R.id.et_rmbAmount);
        etActivity = findViewById(R.id.et_rmbActivity);
        etClient = findViewById(R.id.et_rmbClient);
        spDepartment = findViewById(R.id.sp_rmbDepartment);
        spParticulars = findViewById(R.id.sp_rmbParticulars);
        ivAttachment = findViewById(R.id.iv_rmbAttachment);
        tvTotal = findViewById(R.id.tv_rmbTotal);
        rvLines = findViewById(R.id.rv_rmbLines);
    }

    private void ShowLines() {
        rvLines.setAdapter(offReimbursement.RetrieveReimbursementL(code));
        String total = offReimbursement.getReimbursementTotal(code);
        // A null total, as when no line exists yet, is shown as 0.
        tvTotal.setText("Total: " + (total == null ? "0" : total));
    }

    private void AddLine() {
        // Activity, client, department, particulars and attachment are optional. An empty expense
        // type list leaves getSelectedItem null and blocks the line.
        if (etLineDate.getText().toString().isEmpty() || etAmount.getText().toString().isEmpty() || spExpenseType.getSelectedItem() == null) {
            Toast.makeText(this, "Please fill up the date, expense type and amount.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Department and particulars pass through String.valueOf, so an empty spinner stores the
        // text "null" instead of throwing as toString would.
        offReimbursement.InsertReimbursementL(etLineDate.getText().toString(), code,
                offReimbursement.getExpenseCode(spExpenseType.getSelectedItem().toString()), etAmount.getText().toString(),
                etActivity.getText().toString(), etClient.getText().toString(),
                String.valueOf(spDepartment.getSelectedItem()), String.valueOf(spParticulars.getSelectedItem()), imageToString);
        // The line fields and the photo are cleared for the next line; the spinners keep their
        // choices.
        etLineDate.setText("");
        etAmount.setText("");
        etActivity.setText("");
        etClient.setText("");
        imageToString = "";
        ivAttachment.setImageDrawable(null);
        // Refreshes the list and total so the new line counts at once.
        ShowLines();
    }

    private void SaveReimbursement() {
        // checkReimbursement answers whether lines exist for this code; the header is never
        // written without them.
        if (!offReimbursement.checkReimbursement(code)) {
            Toast.makeText(this, "Please add at least one line.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etDate.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please select the date.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The total is read again from the stored lines rather than from the label, so it matches
        // what was saved.
        offReimbursement.InsertReimbursementH(etDate.getText().toString(), code, offMain.getEmpID(),
                spCompany.getSelectedItem().toString(), offReimbursement.getReimbursementTotal(code));
        Toast.makeText(this, "Reimbursement saved", Toast.LENGTH_SHORT).show();
        // finish does not pass through onBackPressed, so the saved lines are kept.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The up arrow also lands here through onSupportNavigateUp.
     */
    @Override
    public void onBackPressed() {
        // Lines of an unsaved reimbursement belong to no header.
        offMain.DeleteReimbursementLCode(code);
        super.onBackPressed();
    }
}
