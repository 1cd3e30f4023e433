/*
 * Shows a fixed video inside the activity using the YouTube Android Player API, and falls back to
 * the standalone player when the embedded view cannot start. onCreate colours the status bar, then
 * hands the view a listener and the API key; initialization finishes later through that listener's
 * callbacks.
 */
package com.bradaria.adigaclocks;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.jaeger.library.StatusBarUtil;

public class instructions extends YouTubeBaseActivity {

    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener listener;
    String apiKey =  "YOUR_YOUTUBE_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);

            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
        playerView = findViewById(R.id.videoView);
        // Exceptions thrown while building the listener or calling initialize show the toast below
        // instead of crashing the activity.
        try {
            listener = new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                    // cueVideo loads the video without starting playback; a restored player
                    // already holds its state, so it is left alone.
                    if (!wasRestored) {

                        player.cueVideo("JdL7Nqytwl4");
                    }
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                    try {
                        // The standalone player runs in its own activity, so this one finishes
                        // once it has been launched; if building or starting that intent throws, a
                        // toast is shown and this activity stays open.
                        Intent intent = YouTubeStandalonePlayer.createVideoIntent(instructions.this, apiKey,"JdL7Nqytwl4");
                        startActivity(intent);
                        finish();
                    } catch (Exception ex) {
                        instructions.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(instructions.this, "No Internet Connection To Play the Video", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            };

            playerView.initialize(apiKey, listener);

        } catch (Exception e) {
            instructions.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(instructions.this, "No Internet Connection To Play the Video", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
