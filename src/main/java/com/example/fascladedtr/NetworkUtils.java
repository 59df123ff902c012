/*
 * Checks whether an active network is connected, and shows a plain notice dialog when it is not.
 */
package com.example.fascladedtr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

/**
 * The network check that the manual sync runs before it starts.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A missing active network counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Needs a context that can show a dialog, such as an activity. OK only dismisses the dialog.
     */
    public static void showNoInternetPrompt(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please connect to the internet and try again.")
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
