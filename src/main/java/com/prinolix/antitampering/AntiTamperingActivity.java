package com.prinolix.antitampering;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

/**
 * The app's start. It runs AssetsIntegrity.check() on the packaged assets before anything else,
 * and finishes when the check fails, so that a tampered app does not go on.
 */
public class AntiTamperingActivity extends Activity {
    private static final String TAG = "AntiTampering";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONObject result = AssetsIntegrity.check(getAssets());
            Log.i(TAG, result.toString());
        } catch (Exception e) {
            // Any exception ends the activity, not only a mismatch. The error is logged before
            // finish, so it is the only entry under TAG.
            Log.e(TAG, e.getMessage());
            finish();
        }
    }
}
