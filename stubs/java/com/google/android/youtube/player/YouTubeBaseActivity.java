// Stand-in for the YouTube player library's base activity: the activity that hosts a
// YouTubePlayerView. The stand-in view needs nothing from it, so it is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
