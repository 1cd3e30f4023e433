// Stand-in for the YouTube Android Player API (not served by any registry): the standalone
// player is reached through a view intent for the video.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class YouTubeStandalonePlayer {
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
    }
}
