/*
 * Builds a plain-text send intent carrying the share_text string and launches it inside a chooser
 * titled with share_btn, using the activity from the constructor both to read the strings and to
 * start the chooser.
 */
package com.bradaria.adigaclocks.helper;

import android.app.Activity;
import android.content.Intent;

import com.bradaria.adigaclocks.R;

/**
 * Shares an invitation to the app through the system share sheet.
 */
public class ShareHelper {
    Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_btn)));
    }
}
