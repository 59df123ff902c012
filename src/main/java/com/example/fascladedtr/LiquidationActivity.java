/*
 * Liquidates a cash advance in two stages under a code made when the screen opens. Each AddLine
 * stores one receipt line under that code at once and refreshes the running total. SaveLiquidation
 * then writes the header, which needs at least one line. Leaving by back deletes the lines stored
 * under the code, while saving closes with finish and keeps them.
 */
package com.example.fascladedtr;

import RenroRio.OfflineLiquidationActivity;
import RenroRio.OfflineMainActivity;
import RenroRio.OfflineReimbursementActivity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Liquidates a cash advance: receipt lines with date, description, amount and a photo, then the
 * header with its date, company, expense type and the amount received. DisRefAmount is what is left
 * of the amount received after the lines (negative when the lines exceed it).
 */
public class LiquidationActivity extends AppCompatActivity {

    OfflineLiquidationActivity offLiquidation = new OfflineLiquidationActivity(this);
    OfflineReimbursementActivity offReimbursement = new OfflineReimbursementActivity(this);
    OfflineMainActivity offMain = new OfflineMainActivity(this);
    /**
     * One capture object is reused for every line. Its photo is cleared after each line is added.
     */
    PhotoCapture attachment;

    String code;
    String imageToString = "";
    EditText etDate, etAmountReceived, etReceiptDate, etDescription, etAmount;
    Spinner spCompany, spType;
    TextView tvTotal;
    ImageView ivAttachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liquidation);
        getSupportActionBar().setTitle("Liquidation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        VariableCasting();
        // Uses the next number after the last stored liquidation id. With employee id 7 and last
        // id 41 the code is "LIQ-7-42".
        code = "LIQ-" + offMain.getEmpID() + "-" + (offLiquidation.getLiquidationLastID() + 1);
        ((TextView) findViewById(R.id.tv_liqCode)).setText(code);
        spCompany.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"PL", "KPP"}));
        // Expense types are read through RetrieveLeaveType. SaveLiquidation turns the chosen text
        // back into a code with getExpenseCode.
        spType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, offReimbursement.RetrieveLeaveType()));
        // Run on open, so lines already stored under this code count in the total.
        ShowTotal();

        etDate.setOnClickListener(v -> DatePick.PickDate(etDate));
        etReceiptDate.setOnClickListener(v -> DatePick.PickDate(etReceiptDate));
        attachment = new PhotoCapture(this, (image, imageBase64) -> {
            imageToString = imageBase64;
            ivAttachment.setImageBitmap(image);
        });
        ivAttachment.setOnClickListener(v -> attachment.Take());
        findViewById(R.id.btn_liqAddLine).setOnClickListener(v -> AddLine());
        findViewById(R.id.btn_liqSave).setOnClickListener(v -> SaveLiquidation());
    }

    private void VariableCasting() {
        etDate = findViewById(R.id.et_liqDate);
        spCompany = findViewById(R.id.sp_liqCompany);
        spType = findViewById(R.id.sp_liqType);
        etAmountReceived = findViewById(R.id.et_liqAmountReceived);
        etReceiptDate = findViewById(R.id.et_liqReceiptDate);
        etDescription = findViewById(R.id.et_liqDescription);
        etAmount = findViewById(R.id.et_liqAmount);
        ivAttachment = findViewById(R.id.iv_liqAttachment);
        tvTotal = findViewById(R.id.tv_liqTotal);
    }

    private void ShowTotal() {
        // Two decimals, so a sum of 1250.5 shows "Total: 1250.50".
        tvTotal.setText(String.format("Total: %.2f", offLiquidation.getLiquidationLSum(code)));
    }

    private void AddLine() {
        if (etReceiptDate.getText().toString().isEmpty() || etDescription.getText().toString().isEmpty()
                || etAmount.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please fill up the receipt date, description and amount.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The line takes whatever photo is held now, which may be an empty string.
        offLiquidation.InsertLiquidationL(code, etReceiptDate.getText().toString(), etDescription.getText().toString(),
                etAmount.getText().toString(), imageToString);
        etReceiptDate.setText("");
        etDescription.setText("");
        etAmount.setText("");
        imageToString = "";
        // Clearing the held photo and its preview stops the next line from reusing this receipt's
        // image.
        ivAttachment.setImageDrawable(null);
        ShowTotal();
    }

    private void SaveLiquidation() {
        // Refuses to write a header whose code has no stored lines.
        if (!offLiquidation.checkLiquidation(code)) {
            Toast.makeText(this, "Please add at least one line.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Removing dots rejects an entry of only dots such as ".". A null type covers an empty
        // expense-type list.
        if (etDate.getText().toString().isEmpty() || etAmountReceived.getText().toString().replace(".", "").isEmpty() || spType.getSelectedItem() == null) {
            Toast.makeText(this, "Please fill up the date, type and amount received.", Toast.LENGTH_SHORT).show();
            return;
        }
        double amountReceived = Double.parseDouble(etAmountReceived.getText().toString());
        // With 5000 received and lines summing to 5250.50, the header stores -250.5.
        double disRefAmount = amountReceived - offLiquidation.getLiquidationLSum(code);
        offLiquidation.InsertLiquidationH(etDate.getText().toString(), code, offMain.getEmpID(), spCompany.getSelectedItem().toString(),
                offReimbursement.getExpenseCode(spType.getSelectedItem().toString()),
                String.valueOf(amountReceived), String.valueOf(disRefAmount));
        Toast.makeText(this, "Liquidation saved", Toast.LENGTH_SHORT).show();
        // finish does not run onBackPressed, so the saved lines are not deleted.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Lines of an unsaved liquidation belong to no header.
        offMain.DeleteLiquidationLCode(code);
        // The lines are deleted before the screen closes, so they are gone even though the
        // activity is finishing.
        super.onBackPressed();
    }
}
