/*
 * Keeps the device's latest GPS fix in three static strings that other screens read directly, with
 * no callback to them. getCurrentLocation first replays the last known fix, if any, through
 * onLocationChanged, then registers this object for further fixes. Each fix overwrites the
 * coordinates straight away. The address is then looked up on the same thread. If that lookup
 * fails or finds nothing, the address keeps its previous value, so it can lag behind the
 * coordinates.
 */
package com.example.fascladedtr;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * Follows the GPS provider and keeps the last fix in its static fields, which the time in / time
 * out screens read: latitude and longtitude stay empty until a fix is known, address is the
 * geocoder's first address line for it.
 */
public class GetLocation implements LocationListener {

    public static String latitude = "";
    public static String longtitude = "";
    public static String address = "";

    Activity activity;
    Geocoder geocoder;

    public GetLocation(Activity activity) {
        this.activity = activity;
        // The geocoder uses the device's default locale, so address lines come back in the
        // device's language.
        this.geocoder = new Geocoder(activity, Locale.getDefault());
    }

    public void getCurrentLocation() {
        // Without fine location permission, nothing is read or registered and the static fields
        // keep their old values. The permission is not requested here.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // This is null when the GPS provider has no cached fix, for example right after GPS is
        // switched on.
        Location lastKnown = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastKnown != null) {
            // Replaying the cached fix fills the fields at once, instead of waiting for the first
            // live update.
            onLocationChanged(lastKnown);
        }
        // Asks for updates at most every 1000 ms with no minimum distance, delivered on the main
        // thread. Each update runs onLocationChanged on this same object.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        latitude = String.valueOf(location.getLatitude());
        longtitude = String.valueOf(location.getLongitude());
        try {
            // Asks for at most one result. This call can block or throw when no geocoding service
            // or network is available.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // A failed lookup is only logged. The new coordinates stay stored, and the address
            // keeps whatever the last successful lookup set.
            Log.d(TAG, "GetLocation: " + e.toString());
        }
    }
}
