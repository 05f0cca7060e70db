package com.weldera.app.weldera.jobs;

import static com.weldera.app.weldera.jobs.DrawerPagesJobsTest.tapDrawer;
import static com.weldera.app.weldera.jobs.DrawerPagesJobsTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldera.app.weldera.R;
import com.weldera.app.weldera.ServerTestBase;
import com.weldera.app.weldera.UI.actiivity.HomeActivity;
import com.weldera.server.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The drawer lists when the server has no offers, media or videos (the seed with those emptied). */
public class DrawerPagesEmptyAnswersTest extends ServerTestBase {

    /** Shadows ServerTestBase.startServer: the same server stand-in, on a seed without these rows. */
    @BeforeClass
    public static void startServer() {
        String before = System.getProperty("weldera.seed");
        try {
            Path seed = Paths.get(before == null ? "stubs/server/seed.json" : before);
            JSONObject rows = new JSONObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
            rows.put("offers", new JSONArray()).put("media", new JSONArray()).put("videos", new JSONArray());
            Path empty = Files.createTempFile("seed-empty-lists", ".json");
            empty.toFile().deleteOnExit();
            Files.write(empty, rows.toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty("weldera.seed", empty.toString());
            server = StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            if (before == null) System.clearProperty("weldera.seed");
            else System.setProperty("weldera.seed", before);
        }
        System.setProperty("weldera.server", server.baseUrl());
    }

    @Test
    public void emptyListsSayThereIsNothing() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View offers = tapDrawer(home, "Offers");
        waitFor(() -> offers.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals("No offers right now", text(offers, R.id.empty_text));
        assertEquals(View.GONE, offers.findViewById(R.id.recyclerview).getVisibility());

        View media = tapDrawer(home, "Recognition");
        waitFor(() -> media.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, media.findViewById(R.id.recyclerview).getVisibility());

        View videos = tapDrawer(home, "Our Videos");
        waitFor(() -> videos.findViewById(R.id.progressBarHolder).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) videos.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
