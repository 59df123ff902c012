/*
 * Records one time in or time out with a selfie and the current location. onCreate checks GPS,
 * starts a lookup through GetLocation, shows today's date, picks the mode from CheckDTRTimeIn, and
 * registers the camera result handler. The camera callback Base64-encodes a thumbnail into
 * imageToString. GetLocation fills its static latitude, longtitude and address fields. A record
 * button saves only after both of those are non-empty and the user confirms. Time in stores a row
 * plus the DTR counter, and time out stores its row and deletes the counter, which is what makes
 * both screens switch buttons. After saving, it opens AttendanceActivity and finishes itself.
 */
package com.example.fascladedtr;

import static android.content.ContentValues.TAG;

import RenroRio.OfflineAttendanceActivity;
import RenroRio.OfflineAttendanceTimeInOutActivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.fascladedtr.databinding.ActivityAttendanceTimeInOutBinding;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AttendanceTimeInOut extends AppCompatActivity {

    private ActivityAttendanceTimeInOutBinding DTRBinding;
    /**
     * Value stored by InsertDTRCounter on time in; its presence is what CheckDTRTimeIn later
     * reports.
     */
    String dtrCounter = "1";
    AlertDialog.Builder builder;
    //image
    ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Request code passed to requestPermissions for the camera permission.
     */
    private static final int CAMERA_PIC_REQUEST = 110;
    /**
     * The empty string means no selfie yet, and both record buttons refuse to save while it stays
     * empty. It is replaced on each successful capture.
     */
    String imageToString = "";

    //get current date and time
    String startTime, endTime, SchedDate, textClockVal;
    /**
     * Set in the camera callback from GetLocation's strings when both are non-empty; otherwise the
     * defaults stay 0.0.
     */
    String storeLocCode;
    double currentLat, currentLong;

    //distance
    double meters;

    //check network
    String networkStatus;

    //location
    GetLocation getLocation = new GetLocation(this);

    /**
     * Both helpers are constructed with this activity before onCreate runs. offAttendance answers
     * the time-in check, and offTimeInOut writes records and the counter.
     */
    OfflineAttendanceActivity offAttendance = new OfflineAttendanceActivity(this);
    OfflineAttendanceTimeInOutActivity offTimeInOut = new OfflineAttendanceTimeInOutActivity(this);
    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DTRBinding = ActivityAttendanceTimeInOutBinding.inflate(getLayoutInflater());
        setContentView(DTRBinding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        builder = new AlertDialog.Builder(this);

        // Runs again in onRestart, so enabling GPS in Settings re-enables the buttons.
        isLocationOn();

        //Function to get current location
        GetCurrentLocation();

        //Set title of the page
        CheckDTRCounter();

        //Casting of variables
        VariableCasting();

        //Get current date
        getCurrentDate();

        //Take selfie and location
        takeDTR();

        DTRBinding.ivTimeInOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission request is asynchronous, so the camera intent launches in the
                // same click whether or not permission has been granted yet.
                checkPermission(android.Manifest.permission.CAMERA, CAMERA_PIC_REQUEST);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activityResultLauncher.launch(cameraIntent);
            }
        });

        DTRBinding.btnAttendTimeInRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selfie is checked before location, so a user missing both sees only the
                // selfie message first.
                if(imageToString.equals("")){
                    Toast.makeText(AttendanceTimeInOut.this, "Please take a selfie", Toast.LENGTH_SHORT).show();
                }
                else {
                    // An empty latitude string means GetLocation has no fix yet. Saving is blocked
                    // until it fills in, even when GPS itself is on.
                    if (GetLocation.latitude.equals("")) {
                        Toast.makeText(AttendanceTimeInOut.this, "Please turn on GPS location. ", Toast.LENGTH_SHORT).show();
                    } else {
                        builder.setMessage("Proceed Time In?")
                                .setCancelable(true)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The timestamp is taken when "Yes" is pressed, not when
                                        // the photo was taken. It uses 24-hour "yyyy-MM-dd
                                        // HH:mm:ss" in the device's default time zone.
                                        Calendar c = Calendar.getInstance();
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        String formattedDate = df.format(c.getTime());
                                        offTimeInOut.InsertDTRIn(offTimeInOut.getEmpID(), formattedDate,GetLocation.latitude,GetLocation.longtitude, GetLocation.address, imageToString);
                                        // Writing the counter after the time-in row makes the next
                                        // CheckDTRTimeIn show the time-out button.
                                        offTimeInOut.InsertDTRCounter(dtrCounter);
                                        Toast.makeText(AttendanceTimeInOut.this, "Time in recorded", Toast.LENGTH_SHORT).show();

                                        // A new AttendanceActivity is started so that its onCreate
                                        // reloads the last DTR and the list. finish() removes this
                                        // capture screen.
                                        Intent intent = new Intent(AttendanceTimeInOut.this, AttendanceActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }).show();
                    }
                }
            }
        });

        DTRBinding.btnAttendTimeOutRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageToString.equals("")){
                    Toast.makeText(AttendanceTimeInOut.this, "Please take a selfie", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (GetLocation.latitude.equals("")) {
                        Toast.makeText(AttendanceTimeInOut.this, "Please turn on GPS location. ", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        builder.setMessage("Proceed Time Out?")
                                .setCancelable(true)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Calendar c = Calendar.getInstance();
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        String formattedDate = df.format(c.getTime());
                                        // Unlike InsertDTRIn, no employee id is passed here; only
                                        // time, location, address and photo go in.
                                        offTimeInOut.InsertDTROut(formattedDate, GetLocation.latitude,GetLocation.longtitude, GetLocation.address, imageToString);
                                        // Removing the counter makes CheckDTRTimeIn false again,
                                        // so both screens offer time in next.
                                        offTimeInOut.DeleteDTRCounter();
                                        Toast.makeText(AttendanceTimeInOut.this, "Time out recorded", Toast.LENGTH_SHORT).show();

                                        Intent intent = new Intent(AttendanceTimeInOut.this, AttendanceActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }).show();
                    }
                }
            }
        });
    }
    /**
     * Requests the permission only when it is currently denied. It returns at once and does not
     * wait for the user's answer.
     */
    public void checkPermission(String permission, int requestCode)
    {
        // Checking if permission is granted or not.
        if (ContextCompat.checkSelfPermission(AttendanceTimeInOut.this, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(AttendanceTimeInOut.this, new String[] { permission }, requestCode);
        }
    }

    /**
     * Same GPS gate as on the home screen, applied to the two record buttons. It runs from
     * onCreate and again from onRestart.
     */
    public void isLocationOn(){
        final LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            DTRBinding.btnAttendTimeInRec.setEnabled(false);
            DTRBinding.btnAttendTimeOutRec.setEnabled(false);
            builder.setTitle("Location is disabled").setMessage("Please enable Location")
                    .setPositiveButton("Change", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            DTRBinding.btnAttendTimeInRec.setEnabled(false);
                            DTRBinding.btnAttendTimeOutRec.setEnabled(false);
                            dialog.cancel();
                        }
                    }).show();
        }
        else{
            DTRBinding.btnAttendTimeInRec.setEnabled(true);
            DTRBinding.btnAttendTimeOutRec.setEnabled(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isLocationOn();
    }

    public void takeDTR(){
        // registerForActivityResult must be called before the activity reaches STARTED, or the
        // library throws. That is why takeDTR runs inside onCreate, and ivTimeInOut's click
        // depends on activityResultLauncher being set here.
        activityResultLauncher= registerForActivityResult
                (new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // If the result has no extras or no "data" bitmap, the resulting
                        // NullPointerException is swallowed. imageToString then keeps its previous
                        // value, so with no earlier photo saving stays blocked.
                        try{
                            if(result.getResultCode()== Activity.RESULT_OK){
                                if(result.getData()!=null){
                                    // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a
                                    // small thumbnail in the "data" extra, and that thumbnail is
                                    // what gets stored.
                                    Bitmap image = (Bitmap) result.getData().getExtras().get("data");
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    // JPEG quality 100 keeps the most detail. Base64.DEFAULT wraps
                                    // the encoded text with line breaks, and those breaks are part
                                    // of the stored string.
                                    image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                    byte[] imgBytes = byteArrayOutputStream.toByteArray();
                                    imageToString = Base64.encodeToString(imgBytes,Base64.DEFAULT);
                                    DTRBinding.ivTimeInOut.setImageBitmap(image);
                                    Log.d(TAG, "onActivityResult: " + imageToString);
                                    // The address shown is whatever GetLocation held at the moment
                                    // the photo came back.
                                    DTRBinding.tvAttendAddress.setText("Current Location: "+GetLocation.address);

                                    if(!GetLocation.latitude.isEmpty() && !GetLocation.longtitude.isEmpty()){
                                        currentLat = Double.parseDouble(GetLocation.latitude);
                                        currentLong = Double.parseDouble(GetLocation.longtitude);
                                    }
                                }
                            }
                        }
                        catch (NullPointerException error){
                        }
                    }
                });
    }

    public void getCurrentDate(){
        //Set Current Date
        final Calendar c = Calendar.getInstance();
        // Shows the full weekday, full month name, day of month and year in the device's default
        // locale, for display only; saved records use their own timestamp format.
        SimpleDateFormat df = new SimpleDateFormat("EEEE, MMMM d, y");
        String formattedDate = df.format(c.getTime());
        DTRBinding.tvDate.setText(formattedDate);
    }

    private void VariableCasting() {
    }

    private void GetCurrentLocation() {
        // Only starts the lookup. Results arrive later in GetLocation's static fields, which the
        // camera callback and record buttons read.
        getLocation.getCurrentLocation();
    }

    /**
     * Besides choosing which record button is visible, this sets the action bar title to "Time
     * Out" or "Time In" to match.
     */
    private void CheckDTRCounter() {
        if(offAttendance.CheckDTRTimeIn()){
            DTRBinding.btnAttendTimeInRec.setVisibility(View.INVISIBLE);
            DTRBinding.btnAttendTimeOutRec.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("Time Out");
        }
        else{
            DTRBinding.btnAttendTimeInRec.setVisibility(View.VISIBLE);
            DTRBinding.btnAttendTimeOutRec.setVisibility(View.INVISIBLE);
            getSupportActionBar().setTitle("Time In");
        }
    }

    /**
     * The up arrow behaves like Back, and returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
