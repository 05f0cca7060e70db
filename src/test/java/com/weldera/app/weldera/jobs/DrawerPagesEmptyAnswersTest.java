/*
 * Runs ServerTestBase's server on a seed whose offers, media and videos arrays are emptied, then
 * opens each of those drawer pages from HomeActivity and checks its empty state.
 */
package com.weldera.app.weldera.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldera.app.weldera.R;
import com.weldera.app.weldera.ServerTestBase;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;

/** The drawer lists when the server has no offers, media or videos (the seed with those emptied). */
public class DrawerPagesEmptyAnswersTest extends ServerTestBase {

    /** Hides ServerTestBase.startServer(): the same server stand-in, on a seed without these rows. */
    @BeforeClass
    public static void startServer() {
        // JSONObject.put returns the same object, so the three calls chain on one seed and each
        // replaces its array with an empty one.
        startServer(seed -> seed.put("offers", new JSONArray()).put("media", new JSONArray()).put("videos", new JSONArray()));
    }

    @Test
    public void emptyListsSayThereIsNothing() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        View offers = tapDrawer(home, "Offers");
        waitFor(() -> offers.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals("No offers right now", text(offers, R.id.empty_text));
        assertEquals(View.GONE, offers.findViewById(R.id.recyclerview).getVisibility());

        View media = tapDrawer(home, "Recognition");
        waitFor(() -> media.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, media.findViewById(R.id.recyclerview).getVisibility());

        View videos = tapDrawer(home, "Our Videos");
        // The videos page shows no empty text, so the test waits for its loading overlay to go and
        // then expects an adapter with zero items.
        waitFor(() -> videos.findViewById(R.id.progressBarHolder).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) videos.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
