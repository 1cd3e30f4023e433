// Stand-in for the YouTube Android Player API (not served by any registry): plays nothing; the
// player it hands to the listener shows the cued video's id in this view.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                setText(videoId);
            }
        }, false);
    }
}
