/*
 * Dashboard screen shown after login: it reads the stored employee record and last-sync value
 * through the offline helper, fills the navigation drawer header, and sends taps on dashboard
 * tiles and drawer items to other activities or to small choice dialogs. Two long jobs, an item
 * and customer update and a manual sync, run as a Runnable that posts itself every second on the
 * calling thread's looper and steps through numbered states held in static GlobalVariables fields.
 * The runnable reads and resets those flags (thread, processList, processListSync, the success
 * flags) and calls the online or offline helper for each step. Both jobs share the handler and
 * runnable fields, and onDestroy removes whichever runnable is current. Logout asks for
 * confirmation, queues LoginActivity, deletes every local store listed in deleteAllDetails and
 * closes this screen.
 */
package com.example.fascladedtr;

import RenroRio.OfflineLoginActivity;
import RenroRio.OfflineMainActivity;

import MimeTra.OnlineLoginActivity;
import MimeTra.OnlineMainActivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.fascladedtr.databinding.ActivityMainBinding;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawerLayout;
    private ActivityMainBinding mainBinding;
    NavigationView navigationView;
    TextView tv_LastSync,tv_hName,tv_hEmail,tv_hEmpNum,tvUnsyncData;
    View hView;
    /**
     * Shared builder for the company choice, created in VariableCasting and reused by the
     * dashboard tile and the drawer item.
     */
    AlertDialog.Builder builder;
    ProgressDialog progressDialog;
    /**
     * Handler and runnable are reassigned by both ItemSync and ManualSync, so starting one job
     * replaces the references to the other job's objects.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Built once in onCreate and shown again on every tap; the inner buttons get fresh listeners
     * each time one of them is shown.
     */
    AlertDialog alertDialog, alertDialogIR;
    Button positiveButton,negativeButton,positiveButtonIR,negativeButtonIR;
    /**
     * The four helpers are created when the activity object is built, before onCreate runs, and
     * each one is given this activity.
     */
    OfflineMainActivity offMain = new OfflineMainActivity(this);
    OfflineLoginActivity offLogin = new OfflineLoginActivity(this);
    OnlineMainActivity onMain = new OnlineMainActivity(this);
    OnlineLoginActivity onLogin = new OnlineLoginActivity(this);
    /**
     * Order matters here: the binding becomes the content view before any findViewById,
     * VariableCasting assigns the header views and builder before anything writes to them, and the
     * tile listeners are attached last.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar, drawer and navigation view are found after setContentView, so they must be
        // part of the inflated binding layout.
        mainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mainBinding.getRoot());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was called on the line before, so the action bar is set when the
        // title is written here.
        getSupportActionBar().setTitle("Dashboard");

        // Only these three employee IDs see the sales tracker and DTR tracker tiles; any other ID
        // hides both with GONE, so their click listeners can only fire for the three listed IDs.
        if(offMain.getEmpID().equals("200107006") || offMain.getEmpID().equals("PL-0001")
                || offMain.getEmpID().equals("PL-0005")){
            mainBinding.lySalesTracker.setVisibility(View.VISIBLE);
            mainBinding.lyDTRTracker.setVisibility(View.VISIBLE);
        }else{
            mainBinding.lySalesTracker.setVisibility(View.GONE);
            mainBinding.lyDTRTracker.setVisibility(View.GONE);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle links the drawer to the toolbar's menu icon, and syncState makes the icon
        // match whether the drawer starts open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,
                R.string.open_nav,R.string.close_nav);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Create Dialog Expense / IR
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_layout_expense, null);
        // These are plain Buttons inside the custom layout and not the dialog's own buttons, so
        // the dialog does not close by itself and each handler dismisses it.
        positiveButton = dialogView.findViewById(R.id.cdl_liquidation);
        negativeButton = dialogView.findViewById(R.id.cdl_reimbursement);
        alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        View dialogViewIR = LayoutInflater.from(this).inflate(R.layout.custom_dialog_layout_ir, null);
        positiveButtonIR = dialogViewIR.findViewById(R.id.cdl_IRProduct);
        negativeButtonIR = dialogViewIR.findViewById(R.id.cdl_IREmployee);
        alertDialogIR = new AlertDialog.Builder(this)
                .setView(dialogViewIR)
                .create();

        // Must run before setNameAndEmail and getLastSync, which write to the header TextViews
        // this method looks up.
        VariableCasting();

        //for setting up the navigation view header
        GetEmployeeName();
        // GetEmployeeName has just filled the GlobalVariables header fields that this call copies
        // into the drawer header.
        setNameAndEmail();
        getDateNow();
        getLastSync();

        if (offMain.getLastSync().equals("false")){
            tv_LastSync.setText("Last Synced : ");
        }else{
            tv_LastSync.setText("Last Synced : "+offMain.getLastSync());
        }

        // A null bundle means a fresh start, so only then is Dashboard checked in the drawer; a
        // recreated screen keeps its current checked item.
        if (savedInstanceState == null)
        {
            navigationView.setCheckedItem(R.id.nav_dashboard);
        }

        // Dashboard Menu On Click
        mainBinding.ivDashAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAttendance = new Intent(MainActivity.this,AttendanceActivity.class);
                startActivity(intentAttendance);
            }
        });

        mainBinding.ivDashSetupItinerary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSetupItinerary = new Intent(MainActivity.this,SetupItineraryActivity.class);
                startActivity(intentSetupItinerary);
            }
        });

        mainBinding.ivDashItineraryAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentItineraryAttend = new Intent(MainActivity.this,ItineraryAttendanceActivity.class);
                startActivity(intentItineraryAttend);
            }
        });

        mainBinding.ivDashSalesOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // builder is one shared instance, and each show sets its message and buttons
                // again. The positive button passes COMPANY "PL" to CustomerListActivity, the
                // negative one "KPP".
                builder.setMessage("Select Company?")
                        .setCancelable(true)
                        .setPositiveButton("Northwind Company", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intentSales = new Intent(MainActivity.this,CustomerListActivity.class);
                                intentSales.putExtra("COMPANY","PL");
                                startActivity(intentSales);
                            }
                        })
                        .setNegativeButton("Contoso", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intentSales = new Intent(MainActivity.this,CustomerListActivity.class);
                                intentSales.putExtra("COMPANY","KPP");
                                startActivity(intentSales);
                            }
                        }).show();

            }
        });

        // Each tap shows the same dialog and attaches new listeners; a view holds one click
        // listener, so the previous ones are replaced and not stacked.
        mainBinding.ivDashExpenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.show();

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Liquidation is opened only after the helper's DeleteLiqNotInHeader has
                        // run; the reimbursement path below makes no such call.
                        ClearLiquidationL();
                        Intent intentLiquidation = new Intent(MainActivity.this, LiquidationActivity.class);
                        startActivity(intentLiquidation);
                        alertDialog.dismiss();
                    }
                });
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intentReimbursement = new Intent(MainActivity.this, ReimbursementActivity.class);
                        startActivity(intentReimbursement);
                        alertDialog.dismiss();
                    }
                });
            }
        });

        mainBinding.ivDashPendingSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPending = new Intent(MainActivity.this, PendingSyncActivity.class);
                startActivity(intentPending);
            }
        });
        mainBinding.ivPriceChecker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPriceChecker = new Intent(MainActivity.this,PriceCheckerActivity.class);
                startActivity(intentPriceChecker);
            }
        });

        mainBinding.ivSomonitoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSOMonitoring = new Intent(MainActivity.this,SOMonitoringActivity.class);
                startActivity(intentSOMonitoring);
            }
        });

        // This tile and the DTR tracker tile are reachable only for the three employee IDs checked
        // at the top of onCreate.
        mainBinding.ivSalesTracker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSalesTracking = new Intent(MainActivity.this,SalesTrackingActivity.class);
                startActivity(intentSalesTracking);
            }
        });
        mainBinding.ivDtrTracker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentDTRTracking = new Intent(MainActivity.this,DTRTrackingActivity.class);
                startActivity(intentDTRTracking);
            }
        });

        mainBinding.ivIRReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the expense dialog: show first, then replace the listeners on
                // the two buttons inside its layout.
                alertDialogIR.show();
                positiveButtonIR.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The product report path also runs ClearLiquidationL before opening its
                        // screen; the employee report path does not.
                        ClearLiquidationL();
                        Intent intentIRProduct = new Intent(MainActivity.this, IRProductActivity.class);
                        startActivity(intentIRProduct);
                        alertDialogIR.dismiss();
                    }
                });
                negativeButtonIR.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intentIREmployee = new Intent(MainActivity.this, IREmployeeActivity.class);
                        startActivity(intentIREmployee);
                        alertDialogIR.dismiss();
                    }
                });
            }
        });

    }

    /**
     * The helper's last-sync value is the text "false" when no sync is stored, and then the label
     * shows no time; otherwise that value follows the prefix. It is also called when a manual sync
     * ends, so the header shows the new time.
     */
    private void getLastSync() {
        if (offMain.getLastSync().equals("false")){
            tv_LastSync.setText("Last Synced : ");
        }else{
            tv_LastSync.setText("Last Synced : "+offMain.getLastSync());
        }
    }

    /**
     * DATE_NOW is set when the screen is created and again when a sync starts.
     */
    public void getDateNow(){
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df;
        // The month abbreviation and the AM/PM marker follow the device locale.
        df = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.getDefault());
        // hh is the 12-hour field, so 14:07 prints as 02:07 with the PM marker from the a field.
        String formattedDate = df.format(c);
        // Stored in a static field and not returned, so other screens read this one shared value
        // until the next call replaces it.
        GlobalVariables.DATE_NOW = formattedDate;
    }

    private void VariableCasting() {
        // Header index 0 is the first header view of the drawer; all four labels below are looked
        // up inside it, not in the activity layout.
        hView = navigationView.getHeaderView(0);
        tv_hName = hView.findViewById(R.id.tvNavName);
        tv_hEmail = hView.findViewById(R.id.tvNavEmail);
        tv_hEmpNum = hView.findViewById(R.id.tvNavEmpNo);
        tv_LastSync = hView.findViewById(R.id.tvNavLastSync);
        // Creates the shared builder that both company-choice paths reuse.
        builder = new AlertDialog.Builder(this);

    }

    public void setNameAndEmail(){
        tv_hName.setText(GlobalVariables.tv_hName);
        tv_hEmail.setText(GlobalVariables.tv_hEmail);
        tv_hEmpNum.setText(GlobalVariables.tv_hEmpNum);
    }

    public void GetEmployeeName(){
        // The stored record is split on "=", and at least five parts are required: parts 0 to 2
        // form the name, 3 is the email and 4 the employee number. For "A=B=C=d@x=7" the name
        // becomes "A, B C". Fewer than five parts throws an index exception inside onCreate.
        List<String> detailsList = Arrays.asList(offMain.RetrieveEmpNumber(offMain.getEmpID()).split("="));
        GlobalVariables.tv_hName = detailsList.get(0)+", "+detailsList.get(1)+" "+detailsList.get(2);
        GlobalVariables.tv_hEmail = detailsList.get(3);
        GlobalVariables.tv_hEmpNum = detailsList.get(4);
    }

    /**
     * Every branch falls through to close the drawer and return true, which keeps the tapped item
     * shown as selected, even when it only opened a dialog.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Choosing Dashboard starts a new MainActivity in place of this one.
        if (item.getItemId() == R.id.nav_dashboard)
        {
            Intent intentDashboard = new Intent(this,MainActivity.class);
            startActivity(intentDashboard);
            finish();
        }else if(item.getItemId() == R.id.nav_attendance){
            Intent intentAttendance = new Intent(this,AttendanceActivity.class);
            startActivity(intentAttendance);

        }else if(item.getItemId() == R.id.nav_salesOrder){
            // Same dialog as the Sales Order tile; setting the buttons again on the shared builder
            // replaces the ones set by the previous show.
            builder.setMessage("Select Company?")
                    .setCancelable(true)
                    .setPositiveButton("Northwind Company", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intentSales = new Intent(MainActivity.this,CustomerListActivity.class);
                            intentSales.putExtra("COMPANY","PL");
                            startActivity(intentSales);
                        }
                    })
                    .setNegativeButton("Contoso", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intentSales = new Intent(MainActivity.this,CustomerListActivity.class);
                            intentSales.putExtra("COMPANY","KPP");
                            startActivity(intentSales);
                        }
                    }).show();
        }else if(item.getItemId() == R.id.nav_setItinerary){
            Intent intentSetupItinerary = new Intent(this,SetupItineraryActivity.class);
            startActivity(intentSetupItinerary);
        }else if(item.getItemId() == R.id.nav_itineraryAttend){
            Intent intentItineraryAttend = new Intent(this,ItineraryAttendanceActivity.class);
            startActivity(intentItineraryAttend);

        }else if(item.getItemId() == R.id.nav_priceChecker){
            Intent intentPriceChecker = new Intent(this,PriceCheckerActivity.class);
            startActivity(intentPriceChecker);
        }else if(item.getItemId() == R.id.nav_soMonitoring){
            Intent intentPriceChecker = new Intent(this,SOMonitoringActivity.class);
            startActivity(intentPriceChecker);
        }else if(item.getItemId() == R.id.nav_incidentReport){
            // Shares the dialog, buttons and behaviour of the dashboard incident report tile.
            alertDialogIR.show();
            positiveButtonIR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClearLiquidationL();
                    Intent intentIRProduct = new Intent(MainActivity.this, IRProductActivity.class);
                    startActivity(intentIRProduct);
                    alertDialogIR.dismiss();
                }
            });
            negativeButtonIR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentIREmployee = new Intent(MainActivity.this, IREmployeeActivity.class);
                    startActivity(intentIREmployee);
                    alertDialogIR.dismiss();
                }
            });
        }else if(item.getItemId() == R.id.nav_updateItemsCustomer){
            // Starts the item and customer update; the drawer still closes below while the
            // progress dialog stays up.
            ItemSync();
        }else if(item.getItemId() == R.id.nav_expense){
            alertDialog.show();
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClearLiquidationL();
                    Intent intentLiquidation = new Intent(MainActivity.this, LiquidationActivity.class);
                    startActivity(intentLiquidation);
                    alertDialog.dismiss();
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentReimbursement = new Intent(MainActivity.this, ReimbursementActivity.class);
                    startActivity(intentReimbursement);
                    alertDialog.dismiss();
                }
            });
        }else if (item.getItemId() == R.id.nav_pendingSync)
        {
            Intent intentPending = new Intent(this, PendingSyncActivity.class);
            startActivity(intentPending);
        }else if(item.getItemId() == R.id.nav_logout){
            // Built with a new builder, so the shared company-choice builder keeps its own message
            // and buttons.
            new AlertDialog.Builder(this).setTitle("Are you sure you want to Logout?")
                    .setMessage("All data will be deleted?")
                    .setCancelable(true)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // startActivity only queues the launch, so deleteAllDetails finishes
                            // inside this callback before LoginActivity is created.
                            Intent intentLogout = new Intent(MainActivity.this,LoginActivity.class);
                            startActivity(intentLogout);
                            deleteAllDetails();
                            // Finishing removes the dashboard from the back stack, so Back on the
                            // login screen does not return here.
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancel closes only the confirmation; nothing is deleted and the
                            // drawer is already closed.
                            dialogInterface.cancel();
                        }
                    }).show();
        }
        // Runs for every item, including ones that only show a dialog, so the dialog opens with
        // the drawer closing behind it.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows a progress dialog that neither a back press nor an outside touch can close, so only
     * the runnable's final branch removes it. It sets processList to 3 and starts a one-second
     * poll that issues requests and waits for GlobalVariables.thread to turn true.
     */
    private void ItemSync() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Updating Items and Customers List.");
        progressDialog.setMessage("Updating data.");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        GlobalVariables.processList = 3;
        // myLooper belongs to the thread that calls this, here the UI thread from a drawer tap, so
        // each tick runs on the UI thread and may touch the dialog and show toasts.
        handler = new Handler(Looper.myLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                // While thread is false, the next tick is queued first and the state check runs
                // after it, so polling keeps going every second until a tick finds thread true.
                if (!GlobalVariables.thread) {
                    handler.postDelayed(runnable, 1000);

                    //Checking system process
                    CheckSystemProcess();

                } else {
                    // Items are checked first: if both updates failed only the items toast shows,
                    // and the customers toast shows only when items succeeded and customers
                    // failed.
                    if (!GlobalVariables.successGetItems) {
                        Toast.makeText(MainActivity.this, "Failed to update Items.", Toast.LENGTH_SHORT).show();
                    } else if(!GlobalVariables.successGetCustomers) {
                        Toast.makeText(MainActivity.this, "Failed to update Customers.", Toast.LENGTH_SHORT).show();
                    }
                    // The final branch queued no new tick, so removing callbacks clears any other
                    // pending post of this runnable before the flags are reset.
                    handler.removeCallbacks(runnable);
                    progressDialog.dismiss();
                    // Both flags go back to their idle values so the next ItemSync or ManualSync
                    // starts from state zero with thread false.
                    GlobalVariables.thread = false;
                    GlobalVariables.processList = 0;
                }
            }

            private void CheckSystemProcess() {
                // This method never changes processList, so on every tick that reads 3 the three
                // requests are issued again, and at 4 the items request repeats each tick.
                if (GlobalVariables.processList == 3) {
                    onLogin.GetParticulars();
                    onLogin.GetDepartment();
                    onLogin.GetCustomerFromLive();
                }
                if (GlobalVariables.processList == 4) {
                    onLogin.GetItemFromLive();
                }
                // At state 0 only the dialog text changes, copied from the shared progress
                // message.
                if (GlobalVariables.processList == 0) {
                    progressDialog.setMessage(GlobalVariables.progressDialogMessage);
                }
            }
        };
        // The first check happens one second after the dialog appears, not right away.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Clears every local store named here through both offline helpers; logout calls it after
     * LoginActivity has been queued and before this screen finishes.
     */
    public void deleteAllDetails() {
        offLogin.DeleteEmpNumber();
        offLogin.DeleteCustomers();
        offLogin.DeleteItems();
        offLogin.DeleteEmployee();
        offMain.DeleteItinerary();
        offMain.DeleteLastSync();
        offMain.DeleteLoginVerify();
        offMain.DeleteItineraryDTRCounter();
        offMain.DeleteDTRCounter();
        offMain.DeleteLiquidationH();
        offMain.DeleteLiquidationL();
        offMain.DeleteReimbursementH();
        offMain.DeleteReimbursementL();
        offMain.DeleteDepartment();
        offMain.DeleteParticulars();
        offMain.DeleteSalesOrderL();
        offMain.DeleteSalesOrderH();
        offMain.DeleteDTR();
    }

    /**
     * Used by the liquidation and product report paths just before their screens open.
     */
    private void ClearLiquidationL(){
        offMain.DeleteLiqNotInHeader();
    }

    @Override
    public void onBackPressed() {
        // The first Back press closes an open drawer; only a press with the drawer closed leaves
        // the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A sync or item update still polling stops with this screen.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates sub_menu into the toolbar; returning true makes the menu visible.
        inflater.inflate(R.menu.sub_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_sync){
            // Sync starts only when NetworkUtils reports a connection; otherwise it shows its
            // no-internet prompt. In both cases the item is still passed to super below.
            if (NetworkUtils.isNetworkAvailable(this)) {
                ManualSync();
            } else {
                NetworkUtils.showNoInternetPrompt(this);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void ManualSync(){
        // A finishing screen starts no sync, so no progress dialog or poll is attached to an
        // activity that is closing.
        if (isFinishing())
            return;

        // DATE_NOW is refreshed here so the sync steps that follow read the time this sync
        // started.
        getDateNow();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Connecting to the Server.");
        progressDialog.setMessage("Syncing Data");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // State 1 calls the two DTR syncs on each tick and does not change the state itself. From
        // 2 to 12 each tick makes one call and moves one state on, so going from 2 to the end
        // takes eleven ticks, about eleven seconds.
        GlobalVariables.processListSync = 1;
        handler = new Handler(Looper.myLooper());
        runnable = new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // The tick after state 12 finds thread true and takes the closing branch one
                // second later.
                if (!GlobalVariables.thread) {
                    handler.postDelayed(runnable, 1000);

                    //Checking system process
                    CheckSystemProcessSync();
                } else {
                    // Complete, close the progress dialog
                    handler.removeCallbacks(runnable);
                    // Closing hides the dialog, refreshes the last-sync label from the helper and
                    // resets both flags to idle.
                    dismissProgressDialog();
                    getLastSync();
                    GlobalVariables.thread = false;
                    GlobalVariables.processListSync = 0;
                }
            }

            private void CheckSystemProcessSync() {
                if (GlobalVariables.processListSync == 1) {
                    offMain.SyncDTRTimeInToLive();
                    offMain.SyncDTRToLive();

                } else if (GlobalVariables.processListSync == 2) {
                    offMain.SyncItineraryToLive();
                    // Each step sets the next state right after its call, so a step moves on one
                    // tick later without any check on whether its call succeeded.
                    GlobalVariables.processListSync = 3;
                }else if (GlobalVariables.processListSync == 3) {
                    offMain.SyncUpdatedItineraryToLive();
                    GlobalVariables.processListSync = 4;
                } else if (GlobalVariables.processListSync == 4) {
                    offMain.SyncLiquidationHToLive();
                    GlobalVariables.processListSync = 5;
                } else if (GlobalVariables.processListSync == 5) {
                    offMain.SyncLiquidationLToLive();
                    GlobalVariables.processListSync = 6;
                }else if (GlobalVariables.processListSync == 6) {
                    offMain.SyncReimbursementHToLive();
                    GlobalVariables.processListSync = 7;
                } else if (GlobalVariables.processListSync == 7) {
                    offMain.SyncReimbursementLToLive();
                    GlobalVariables.processListSync = 8;
                }else if (GlobalVariables.processListSync == 8) {
                    offMain.SyncSalesOrderHToLive();
                    GlobalVariables.processListSync = 9;
                } else if (GlobalVariables.processListSync == 9) {
                    offMain.SyncSalesOrderLToLive();
                    GlobalVariables.processListSync = 10;
                }else if (GlobalVariables.processListSync == 10) {
                    offMain.GetPriceCheckLive();
                    GlobalVariables.processListSync = 11;
                } else if (GlobalVariables.processListSync == 11) {
                    offMain.SyncUpdatedItineraryToLiveWithDTR();
                    GlobalVariables.processListSync = 12;
                }else if (GlobalVariables.processListSync == 12) {
                    offMain.SyncPriceCheckToLive();
                    GlobalVariables.processListSync = 0;
                    // thread turns true before the three calls below, so the closing tick comes
                    // one second later whatever those calls do.
                    GlobalVariables.thread = true;
                    offMain.SyncItineraryTimeInToLive();
                    offMain.SyncIREmployeeToLive();
                    offMain.SyncIRProductToLive();
                }
                else if (GlobalVariables.processListSync == 0) {
                    dismissProgressDialog();
                    progressDialog.setMessage(GlobalVariables.progressDialogMessage);
                    if (!isFinishing()) {  // Check if the activity is not finishing before starting a new one
                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Zero animations make the new dashboard replace the old one without a
                        // visible transition, and finish removes the old instance.
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
            }
            // Checks for null and for a dialog not showing, so calling it a second time on a
            // closed dialog does nothing.
            private void dismissProgressDialog() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
        // As in ItemSync, the first step runs one second after the dialog appears.
        handler.postDelayed(runnable, 1000);

    }
}
