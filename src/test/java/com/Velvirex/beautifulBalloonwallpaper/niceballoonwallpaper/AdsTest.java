/*
 * Drives the interstitial logic through the gallery activity and the baked screen, and checks
 * outcomes only through the per-day counters in the shared preferences. Placements are comma lists
 * of eight fields parsed by the supervised constructor. A screen preloads the next placement not
 * at its caps, and later taps or gallery views decide when the preloaded ad is shown and counted.
 * Assertions come after Host.settle because load and show answers arrive as posted messages.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<today> gallery;

    @Before
    public void launch() {
        // Robolectric gives each test fresh preferences, so each test first launches the gallery
        // to load the settings the other keys are read from.
        gallery = Robolectric.buildActivity(today.class).setup();
        Host.settle();
    }

    /**
     * Reads today's impression counter for the placement whose key is stored under the given
     * setting, or 0 when nothing has been counted.
     */
    private static long impressions(String placementSetting) {
        return Host.prefs().getLong(Host.todayKey("according", Host.setting(placementSetting)), 0);
    }

    /**
     * Writes a counter directly, so a test can start a placement at or near its cap.
     */
    private static void count(String counter, String placementSetting, long value) {
        Host.prefs().edit().putLong(Host.todayKey(counter, Host.setting(placementSetting)), value).apply();
    }

    /** Opens baked, lets its preload finish, and taps download again. */
    private static baked downloadAgain() {
        baked screen = Robolectric.buildActivity(baked.class).setup().get();
        Host.settle();
        screen.findViewById(R.id.addressing).performClick();
        Host.settle();
        return screen;
    }

    @Test
    public void downloadAgainShowsThePreloadedInterstitialAndCountsIt() {
        baked screen = downloadAgain();
        assertFalse(screen.isFinishing());
        assertEquals(1, impressions("rectangle"));
        assertEquals(1, impressions("carts"));
        assertEquals(Host.setting("naotau"), Host.setting("suede"));
    }

    @Test
    public void aPlacementAtItsClickOrImpressionCapIsPassedOver() {
        // Two clicks today put the first placement at its click cap, so the preload passes it over
        // and the second placement is shown. Then clicks are reset and three impressions do the
        // same through the impression cap.
        count("sudhanshu", "rectangle", 2);
        downloadAgain();
        assertEquals(0, impressions("rectangle"));
        assertEquals(1, impressions("hudson"));

        count("sudhanshu", "rectangle", 0);
        count("according", "rectangle", 3);
        downloadAgain();
        assertEquals(2, impressions("hudson"));
    }

    @Test
    public void aLoadWithNoFillMarksItsPlacementAndTheNextLoads() {
        remaining record = new Gson().fromJson(Host.setting("comics"), remaining.class);
        // The placement id is one the network cannot fill. The record is written back as JSON so
        // that the next baked screen reads the changed list.
        record.rand21 = "3,1,2,0,1,100,admob,no-such-unit";
        Host.prefs().edit().putString("comics", new Gson().toJson(record)).apply();

        downloadAgain();
        // No fill writes 9999 into the failed placement's impression counter, far past its cap of
        // 3, so the next placement is loaded and shown instead.
        assertEquals(9999, impressions("rectangle"));
        assertEquals(1, impressions("hudson"));
    }

    @Test
    public void theGalleryShowsOneAfter33ViewsThenEvery26() {
        // With the first two placements used up, a resume preloads the third.
        count("according", "properly", 3);
        count("according", "orient", 3);
        gallery.pause().resume();
        Host.settle();
        today activity = gallery.get();
        Gallery view = activity.findViewById(R.id.partnering);
        BaseAdapter adapter = (BaseAdapter) view.getAdapter();

        // viewCount is the activity's own count of thumbnail views. Views 1 to 32 show nothing,
        // the 33rd shows the preloaded ad, and the next ad comes at view 33 + 26 = 59.
        while (activity.viewCount < 32) {
            adapter.getView(0, null, view);
        }
        Host.settle();
        assertEquals(0, impressions("shine"));
        adapter.getView(0, null, view);
        Host.settle();
        assertEquals(1, impressions("shine"));

        for (int i = 0; i < 25; i++) {
            adapter.getView(0, null, view);
        }
        Host.settle();
        assertEquals(1, impressions("shine"));
        adapter.getView(0, null, view);
        Host.settle();
        assertEquals(2, impressions("shine"));
    }

    @Test
    public void placementListsParseOrStayEmpty() {
        supervised full = new supervised(" 3, 1 ,2,4,0,100,AdMob,ca-app-pub-1/2");
        // Fields are trimmed and the network is lower-cased. The chance field is 0 in this input
        // but is expected as 1, so a chance below 1 is raised to 1.
        assertEquals(3, full.maxImpressions);
        assertEquals(1, full.rank);
        assertEquals(2, full.maxClicks);
        assertEquals(4, full.startDelay);
        assertEquals(1, full.chance);
        assertEquals(100, full.maxMarks);
        assertEquals("admob", full.network);
        assertEquals("ca-app-pub-1/2", full.placementId);

        // An entry with only seven fields, or with a non-number in a numeric field, leaves every
        // field at zero or empty instead of throwing.
        for (String broken : new String[] {"3,1,2,0,1,100,admob", "x,1,2,0,1,100,admob,ca-app-pub-1/2", "3,1,2,x,1,100,admob,ca-app-pub-1/2"}) {
            supervised empty = new supervised(broken);
            assertEquals(0, empty.maxImpressions);
            assertEquals("", empty.network);
            assertEquals("", empty.placementId);
        }
    }

    @Test
    public void startDelayEveryNthAndMarkLimitGateTheShow() {
        today activity = gallery.get();
        // With startDelay 2 and chance 3, requests 1 and 2 are skipped and request 3 shows. After
        // that, every third request shows, so request 6 gives the second impression.
        String placement = "10,1,10,2,3,100,admob,ca-app-pub-1/2";
        long[] shown = new long[6];
        for (int request = 0; request < 6; request++) {
            chancellor.showInterstitial(activity, "cadence", placement, "", "", "", "");
            Host.settle();
            shown[request] = chancellor.impressionsToday(activity, "cadence");
        }
        assertEquals("[0, 0, 1, 1, 1, 2]", java.util.Arrays.toString(shown));

        // The launch gave each placement key a mark from 1 to neon; a limit at or under it refuses.
        String key = Host.setting("properly");
        for (int request = 0; request < 3; request++) {
            chancellor.showInterstitial(activity, key, "10,1,10,0,1,1,admob,ca-app-pub-1/3", "", "", "", "");
            Host.settle();
        }
        assertEquals(0, chancellor.impressionsToday(activity, key));
        long above = Long.parseLong(Host.setting("neon")) + 1;
        chancellor.showInterstitial(activity, key, "10,1,10,0,1," + above + ",admob,ca-app-pub-1/3", "", "", "", "");
        Host.settle();
        assertEquals(1, chancellor.impressionsToday(activity, key));
    }
}
