/*
 * Builds the file Uri Pictures/Profile/profile.jpg under external storage, creating the folder
 * first. Every call returns the same path, so anything written there replaces the previous file.
 */
package com.mivevik.kidibot.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class ProjectUtils {
    private static final String TAG = ProjectUtils.class.getName();

    public static Uri getCameraOutputLocation(Activity activity) {
        File root = new File(Environment.getExternalStorageDirectory()
                + File.separator
                + Environment.DIRECTORY_PICTURES
                + File.separator
                + "Profile"
                + File.separator);
        // Creates the folder before the Uri is handed out.
        root.mkdirs();
        return Uri.fromFile(new File(root, "profile.jpg"));
    }
}
