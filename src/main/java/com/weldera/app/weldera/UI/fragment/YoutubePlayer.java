/*
 * Full-screen activity that plays one YouTube video or, when no video is given, shows a single
 * image. onCreate reads the "videoId" extra. With an id it initializes the player view with the
 * API key string and hides the image; without one it loads the "image" URL extra through Glide and
 * hides the player. Player setup reports back to onInitializationSuccess, which loads the stored
 * videoId, or to onInitializationFailure, whose recovery dialog returns through onActivityResult
 * to retry initialization.
 */
package com.weldera.app.weldera.UI.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.weldera.app.weldera.R;

public class YoutubePlayer extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    /**
     * Request code linking the recovery dialog to onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    String videoId;
    Bundle bundle;
    private YouTubePlayerView youTubeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView for the no-title feature to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_youtube_player);

        bundle = getIntent().getExtras();

        videoId = bundle.getString("videoId");

        youTubeView = findViewById(R.id.youtube_view);

        if(videoId != null){
            youTubeView.initialize(getString(R.string.Youtube_api_key), this);
            findViewById(R.id.image).setVisibility(View.GONE);
        }else {
            String image = getIntent().getStringExtra("image");
            ImageView imageView = findViewById(R.id.image);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(image).into(imageView);
            Log.e("ImageUrl",image);
            youTubeView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {

        /** Start buffering **/
        if (!wasRestored) {
            // Loads only on a fresh start; a restored player keeps its current video and position.
            player.loadVideo(videoId);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }

    }


    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {

        // Recoverable errors get the library's own dialog; any other error shows its result text
        // as a toast.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String error = result.toString();
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries on any result from the recovery dialog, whatever the resultCode.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(getString(R.string.Youtube_api_key), this);
        }
    }

    /**
     * The player view is the provider used to start initialization again.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
