package com.mivevik.kidibot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picked or taken picture, scales it down and encodes it for upload.
 */
public class PictureUtils {

    private static final String TAG = PictureUtils.class.getSimpleName();

    /** The picture the gallery returned, or the camera's output when the result has none. */
    public static Uri getUriFromResultIntent(Activity activity, Intent data, Uri cameraUri) {
        // A result without a data URI falls back to cameraUri, which may itself be null.
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        return cameraUri;
    }

    /**
     * Decodes the picture at uri with the given sample size, doubling it after each
     * OutOfMemoryError for at most maxTries tries, then turns it by rotation degrees. Null when it
     * can't be read.
     */
    public static Bitmap processImage(Context context, Uri uri, int sampleSize, int rotation, int maxTries) {
        if (uri == null) {
            return null;
        }
        // maxTries of 0 or less returns null without reading. With sampleSize 1 and maxTries 3,
        // the tries decode at 1, 2 and 4.
        for (int i = 0; i < maxTries; i++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            // Reopened on each try because the previous decode consumed the stream.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                // Data that is not an image decodes to null and is returned without retrying.
                if (bitmap == null || rotation == 0) {
                    return bitmap;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // A turn of 90 or 270 degrees swaps width and height.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                // Each doubling decodes a quarter of the pixels.
                sampleSize *= 2;
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "Cannot read " + uri, e);
                return null;
            }
        }
        return null;
    }

    /** Scales the bitmap down so that neither side is longer than limit. */
    public static Bitmap resizeImageToLimit(Bitmap bitmap, int limit) {
        if (bitmap == null) {
            return null;
        }
        // limit must be positive. Example: 4000x3000 with limit 1000 gives scale 0.25, so
        // 1000x750.
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= limit) {
            // The same instance is returned when it already fits.
            return bitmap;
        }
        float scale = (float) limit / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /** The bitmap as a JPEG in Base64. */
    public static String encodeToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // bitmap must not be null. Quality is 90 of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP gives one line without newlines.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
