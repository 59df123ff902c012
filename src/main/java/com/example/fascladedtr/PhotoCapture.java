package com.example.fascladedtr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.ByteArrayOutputStream;

/**
 * Takes a photo with the camera app, as AttendanceTimeInOut does for the selfie, and hands it on
 * with its Base64 JPEG text, the form the database keeps images in. Create it in onCreate: the
 * result launcher must be registered before the activity starts.
 */
public class PhotoCapture {

    public interface OnPhoto {
        void onPhoto(Bitmap image, String imageToString);
    }

    private final ActivityResultLauncher<Intent> activityResultLauncher;

    public PhotoCapture(ComponentActivity activity, OnPhoto onPhoto) {
        activityResultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled capture changes nothing.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Bitmap image = (Bitmap) result.getData().getExtras().get("data");
                onPhoto.onPhoto(image, ToBase64(image, Bitmap.CompressFormat.JPEG));
            }
        });
    }

    public void Take() {
        activityResultLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    public static String ToBase64(Bitmap image, Bitmap.CompressFormat format) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(format, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }
}
