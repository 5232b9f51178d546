/*
 * Robolectric tests of four helpers: PermissionUtils' SMS check, ApiUtils' readers of the error,
 * message and response envelope, CustomSpinnerAdapter with and without a label row, and
 * ValuesModel.getValuePos. Each test pins the edge cases the screens rely on, such as null input,
 * a missing key or an unknown value.
 */
package com.mivevik.kidibot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivevik.kidibot.adapters.CustomSpinnerAdapter;
import com.mivevik.kidibot.models.ValuesModel;
import com.mivevik.kidibot.utils.ApiUtils;
import com.mivevik.kidibot.utils.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The rules the login, register and recover screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ApiUtilsAndSpinnerTest {

    @Test
    public void smsPermissionCountsAsGrantedOnlyWhenReadSmsIs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With only READ_PHONE_STATE granted, the check must fail and request exactly READ_SMS, so
        // both the check and the request concern that one permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertFalse(PermissionUtils.checkSMSStatePermission(activity, 7));
        assertArrayEquals(new String[]{Manifest.permission.READ_SMS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Once READ_SMS is also granted, the same call returns true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        assertTrue(PermissionUtils.checkSMSStatePermission(activity, 7));
    }

    @Test
    public void envelopeIsOkOnlyWithoutErrorAndWithAResponse() {
        // Single-quoted JSON parses because JsonParser reads leniently.
        JsonObject user = json("{'error': false, 'message': '', 'response': {'ID': '3'}}");
        JsonObject refused = json("{'error': true, 'message': 'Nume gresit.', 'response': false}");

        // isResponseOK passes only the envelope with error false and a response; the refused
        // envelope and null input both fail.
        assertTrue(ApiUtils.isResponseOK(user));
        assertFalse(ApiUtils.isResponseOK(refused));
        assertFalse(ApiUtils.isResponseOK(null));

        // An object response and a literal true both pass; an error envelope, a missing response
        // key and null input all fail.
        assertTrue(ApiUtils.isResEmptyOrFalse(user));
        assertTrue(ApiUtils.isResEmptyOrFalse(json("{'error': false, 'response': true}")));
        assertFalse(ApiUtils.isResEmptyOrFalse(refused));
        assertFalse(ApiUtils.isResEmptyOrFalse(json("{'error': false}")));
        assertFalse(ApiUtils.isResEmptyOrFalse(null));

        // getMessage returns the message text, and an empty string both when the key is missing
        // and when the object is null.
        assertEquals("Nume gresit.", ApiUtils.getMessage(refused));
        assertEquals("", ApiUtils.getMessage(json("{'error': true, 'response': false}")));
        assertEquals("", ApiUtils.getMessage(null));
    }

    @Test
    public void spinnerShowsItsLabelFirstAndReadsTheValuesBehindIt() {
        List<String> values = Arrays.asList("Cluj-Napoca", "Bucuresti");
        // With a label, the adapter adds one row in front: count 3 for 2 values. Row 0 shows the
        // label but its value is empty, and row n shows values[n-1] both as item and as value.
        CustomSpinnerAdapter labelled = new CustomSpinnerAdapter(values, "Alege localitatea");
        assertEquals(3, labelled.getCount());
        assertEquals("Alege localitatea", labelled.getItem(0));
        assertEquals("", labelled.getItemVal(0));
        assertEquals("Cluj-Napoca", labelled.getItemVal(1));
        assertEquals("Bucuresti", labelled.getItem(2));
        assertEquals("Bucuresti", labelled.getItemVal(2));
        // The casts require getView and getDropDownView to return TextViews, each showing the item
        // text for its row.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals("Alege localitatea", ((TextView) labelled.getView(0, null, parent)).getText().toString());
        assertEquals("Bucuresti", ((TextView) labelled.getDropDownView(2, null, parent)).getText().toString());

        // A null label adds no row: 2 values give 2 rows, and row i maps straight to values[i].
        CustomSpinnerAdapter unlabelled = new CustomSpinnerAdapter(values, null);
        assertEquals(2, unlabelled.getCount());
        assertEquals("Cluj-Napoca", unlabelled.getItem(0));
        assertEquals("Cluj-Napoca", unlabelled.getItemVal(0));
        assertEquals("Bucuresti", unlabelled.getItemVal(1));
    }

    @Test
    public void valuePositionIsTheIndexOrZeroForAnUnknownValue() {
        // Trace: indexOf("3") is 2, and "1" sits at 0. Both "9" and null give -1, which becomes 0,
        // the same as the first value, so a result of 0 cannot tell a match at the head from no
        // match.
        ValuesModel clasa = new Gson().fromJson("{'label': 'Alege clasa', 'values': ['1', '2', '3']}", ValuesModel.class);
        assertEquals(2, clasa.getValuePos("3"));
        assertEquals(0, clasa.getValuePos("1"));
        assertEquals(0, clasa.getValuePos("9"));
        assertEquals(0, clasa.getValuePos(null));
    }

    private static JsonObject json(String text) {
        // Parses the text and requires a JSON object at the top; any other top-level value throws.
        return new JsonParser().parse(text).getAsJsonObject();
    }
}
