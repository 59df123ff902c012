/*
 * Runs the login screen, which asks for runtime permissions, seeds stored IP addresses and jumps
 * straight to MainActivity if a login is already recorded. A button press sets the server
 * position, builds every endpoint into the static fields of URL, validates the fields, and then
 * starts a one-second polling loop on the UI thread. Each tick reads the shared stage counter
 * GlobalVariables.processList and runs that stage's OnlineLoginActivity or OfflineLoginActivity
 * calls. The loop stops once GlobalVariables.thread is true, then reports the result from the
 * successLogin and successGetAccount flags.
 */
package com.example.fascladedtr;

import RenroRio.OfflineLoginActivity;
import RenroRio.OfflineMainActivity;

import MimeTra.OnlineLoginActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.fascladedtr.databinding.ActivityLoginBinding;

public class LoginActivity extends AppCompatActivity{

    private ActivityLoginBinding loginBinding;
    /**
     * These helpers receive this activity during instance initialisation, before onCreate runs, so
     * their constructors get an activity that has no content view yet.
     */
    OfflineLoginActivity offLogin = new OfflineLoginActivity(this);
    OnlineLoginActivity onLogin = new OnlineLoginActivity(this);
    StringValidation stringValidation = new StringValidation();


    //Login Thread
    Handler handler;
    Runnable runnable;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(loginBinding.getRoot());

        // Permissions are requested with request code 1 on every creation, before the logged-in
        // check, so the request is made even when the screen closes at once.
        getAndroidVersion();
        offLogin.insertIPAddresses();

        //check if there is user login.
        if(offLogin.CheckIfSomeoneLogin()){
            // finish() removes this screen, so Back from MainActivity does not return to login;
            // onCreate still goes on and sets the button listener.
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        loginBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseConnection();
            }
        });
    }

    //get android version
    public void getAndroidVersion() {
        int versionSDK = Build.VERSION.SDK_INT;
        // TIRAMISU is API 33 (Android 13): up to 33 the legacy storage permissions are asked for,
        // above it the READ_MEDIA_* ones.
        if(versionSDK <= Build.VERSION_CODES.TIRAMISU)
        {
            CheckPermissions();
        }
        else{
            CheckPermissions1();
        }
    }

    //Android Version (13 and below)
    private void CheckPermissions(){
        // Array of permissions required for your application
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,

        };
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    //Android Version (Above 13)
    private void CheckPermissions1(){
        // Array of permissions required for your application
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,

        };
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    private void SettingUpURL(){
        String ROOT_URL;
        // The host comes from offLogin.getIP keyed by URL.IPPostion, not from URL.IP; with
        // position "1" every endpoint is that host plus the fixed path plus the script name.
        ROOT_URL = "http://" + offLogin.getIP(URL.IPPostion) + "/newfasclad-webtool-v1/";

        URL.LOGINACCOUNT =  ROOT_URL + "login_searchacc.php";
        URL.GETEMPLOYEEDETAILS = ROOT_URL + "get_employee.php";
        URL.GETITEMS = ROOT_URL + "get_item.php";
        URL.GETCUSTOMERS = ROOT_URL + "get_customer.php";
        URL.GETEXPENSETYPE = ROOT_URL + "get_expensetype.php";
        URL.GETPARTICULARS = ROOT_URL + "get_particulars.php";
        URL.GETDEPARTMENT = ROOT_URL + "get_department.php";
        URL.GETPRICECHECK = ROOT_URL + "get_updatedPrice.php";
        URL.GETSALESLOCATION = ROOT_URL + "get_SalesLocation.php";
        URL.GETDTRLOCATION = ROOT_URL + "get_DTRLocation.php";
        URL.GETSOMONITORING = ROOT_URL + "get_soMonitoring.php";
        URL.GETSOPICKLIST = ROOT_URL + "get_soPickList.php";
        URL.ADDDTRONLINE = ROOT_URL + "add_timeinout.php";
        URL.ADDIRPRODUCT = ROOT_URL + "add_irproduct.php";
        URL.ADDIREMPLOYEE = ROOT_URL + "add_iremployee.php";
        URL.ADDDTRTIMEINONLINE = ROOT_URL + "add_timein.php";
        URL.ADDITINERARYONLINE = ROOT_URL + "add_itinerary.php";
        URL.ADDLIQUIDATIONHONLINE = ROOT_URL + "add_liquidationh.php";
        URL.ADDLIQUIDATIONLONLINE = ROOT_URL + "add_liquidationl.php";
        URL.ADDREIMBURSEMENTHONLINE = ROOT_URL + "add_reimbursementh.php";
        URL.ADDREIMBURSEMENTLONLINE = ROOT_URL + "add_reimbursementl.php";
        URL.ADDSALESORDERHONLINE = ROOT_URL + "add_salesorderh.php";
        URL.ADDSALESORDERLONLINE = ROOT_URL + "add_salesorderl.php";
        URL.ADDPRICECHECKONLINE = ROOT_URL + "add_pricecheck.php";
        // Validation runs only after all endpoint fields are filled, so the network calls that
        // follow see complete URLs.
        ValidationLogin();
    }

    private void ChooseConnection(){
        // The position is fixed to "1" on every press, so getIP always looks up that slot.
        URL.IPPostion = "1";
        SetupDefaultIP();
    }

    private void SetupDefaultIP(){
        // Every branch assigns URL.SERVER, so the position changes only the getIP lookup in
        // SettingUpURL.
        if(URL.IPPostion == ""){
            URL.IP = URL.SERVER;
        }
        else if(URL.IPPostion == "1"){
            URL.IP = URL.SERVER;
        }
        else if(URL.IPPostion == "2"){
            URL.IP = URL.SERVER;
        }
        else{
            URL.IP = URL.SERVER;
        }

        SettingUpURL();
    }

    //Validation
    public void ValidationLogin(){
        String username = loginBinding.etUsername.getText().toString();
        String password = loginBinding.etPassword.getText().toString();

        // An empty-field failure shows a toast and stops; only the password is checked for special
        // characters, the username is not.
        if(stringValidation.HasNull(username) || stringValidation.HasNull(password))
        {
            Toast.makeText(LoginActivity.this, "Please fill up the missing fields." , Toast.LENGTH_SHORT).show();
            return;
        } else if (stringValidation.HasSpecialCharacters(password)) {
            Toast.makeText(LoginActivity.this, "Please remove special characters." , Toast.LENGTH_SHORT).show();
            return;
        }
        else{
            LoginAccount(username,password);
        }
    }

    public void LoginAccount(String username, String password){
        // Cancelling by touch and by Back is disabled, so the dialog stays until the polling loop
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Connecting to the Server.");
        progressDialog.setMessage("Preparing data.");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Stage 1 is the first one CheckSystemProcess runs; 0 is used here as the idle or
        // message-update state.
        GlobalVariables.processList = 1;
        // Looper.myLooper() is the looper of the thread handling the click, the main thread, so
        // the runnable can show toasts and change the dialog.
        handler = new Handler(Looper.myLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                if (GlobalVariables.thread == false) {
                    // The next tick is queued before the stage work, so polling goes on every
                    // second while thread stays false.
                    handler.postDelayed(runnable, 1000);
                    CheckSystemProcess();
                }
                else {
                    // Background work finished
                    if (GlobalVariables.successLogin == false) {
                        Toast.makeText(LoginActivity.this, "Invalid Credentials.", Toast.LENGTH_SHORT).show();
                    }
                    else if (GlobalVariables.successGetAccount == false) {
                        // Account download failed after stage 2 may have stored an employee number
                        // and a login-verify record, so both are deleted.
                        Toast.makeText(LoginActivity.this, "Failed to get Data.", Toast.LENGTH_SHORT).show();
                        //delete emp number function
                        offLogin.DeleteEmpNumber();
                        new OfflineMainActivity(LoginActivity.this).DeleteLoginVerify();
                    }
                    else {
                        // Login account and get other details (success)
                        Toast.makeText(LoginActivity.this, "Welcome!", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        finish();
                        startActivity(intent);
                    }

                    // Clears any queued tick; then thread and processList are reset so a later
                    // button press starts polling from a clean state.
                    handler.removeCallbacks(runnable);
                    progressDialog.dismiss();
                    GlobalVariables.thread = false;
                    GlobalVariables.processList = 0;
                }
            }

            // The checks are separate ifs, not else-if, so if a call changes processList, the next
            // matching stage also runs in the same tick.
            private void CheckSystemProcess() {
                if(GlobalVariables.processList == 1){
                    onLogin.LoginAccount(username,password);
                }
                if(GlobalVariables.processList == 2) {
                    //Login account in offline
                    if (offLogin.InsertEmpNumber(GlobalVariables.EMPNUMBER)) {
                        onLogin.GetAccountsFromLive(GlobalVariables.EMPNUMBER);
                        offLogin.InsertLoginVerify("1");
                    }
                }

                if(GlobalVariables.processList == 3){
                    onLogin.GetExpenseType();
                    onLogin.GetParticulars();
                    onLogin.GetDepartment();
                    onLogin.GetCustomerFromLive();
                }
                if(GlobalVariables.processList == 4){
                    onLogin.GetItemFromLive();
                }
                // With processList 0, no call is made and only the dialog message is refreshed
                // from GlobalVariables.progressDialogMessage.
                if(GlobalVariables.processList == 0){
                    progressDialog.setMessage(GlobalVariables.progressDialogMessage);
                }
            }

        };

        // The first tick runs one second after the dialog is shown.
        handler.postDelayed(runnable, 1000);



    }
}
