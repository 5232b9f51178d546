/*
 * Each check method returns true only when the permission it checks is already granted. Otherwise
 * it starts a system permission request with the caller's request code and returns false. The
 * answer to that request is not returned here. It arrives later in onRequestPermissionsResult of
 * the activity or fragment that asked, matched by request_code. The Fragment overloads send the
 * request through the fragment, so that fragment's own callback gets the result.
 */
package com.mivevik.kidibot.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * This class encapsulates utility methods that deal with Android system permissions
 * checks.
 */

public class PermissionUtils {

    /**
     * A false return means only that the request was started, not that the user refused it.
     */
    public static boolean checkReadStoragePermision(Activity activity, int request_code) {
        boolean state = false;

        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    request_code);
        } else {
            state = true;
        }
        return state;
    }

    /**
     * getContext() is null for a detached fragment, so this overload must be called only while the
     * fragment is attached.
     */
    public static boolean checkReadStoragePermision(Fragment fragment, int request_code) {
        boolean state = false;

        if (ActivityCompat.checkSelfPermission(fragment.getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // Uses fragment.requestPermissions rather than ActivityCompat, so the result reaches
            // this fragment's onRequestPermissionsResult.
            fragment.requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    request_code);
        } else {
            state = true;
        }
        return state;
    }


    public static boolean checkInternetPermission(Activity activity, int request_code) {
        boolean state = false;

        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.INTERNET) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    request_code);
        } else {
            state = true;
        }
        return state;
    }

    public static boolean checkPhoneStatePermission(Activity activity, int request_code) {
        boolean state = false;

        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    request_code);
        } else {
            state = true;
        }
        return state;
    }

    public static boolean checkSMSStatePermission(Activity activity, int request_code) {
        boolean state = false;

        if (ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_SMS) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_SMS},
                    request_code);
        } else {
            state = true;
        }
        return state;
    }

    /**
     * Computes the granted state first and requests only when it is false. The return value equals
     * the check result, the same as the if/else form above.
     */
    public static boolean checkWriteStoragePermission(Activity activity, int request_code) {
        boolean state = (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        if (!state) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    request_code);
        }
        return state;
    }

    public static boolean checkWriteStoragePermission(Fragment fragment, int request_code) {
        boolean state = (ContextCompat.checkSelfPermission(fragment.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        if (!state) {
            fragment.requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    request_code);
        }
        return state;
    }

    /**
     * Returns true only if fine and coarse location are both granted. If either is missing, both
     * are requested in one call, and the result callback receives an entry for each.
     */
    public static boolean checkLocationPermissions(Fragment fragment, int request_code) {
        boolean state = (ActivityCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        );

        if (!state) {
            fragment.requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    request_code);
        }
        return state;
    }
}
