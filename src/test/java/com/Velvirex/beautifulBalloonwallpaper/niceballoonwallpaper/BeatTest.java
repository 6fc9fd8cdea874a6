/*
 * Checks the beat screen's eight rows against the stored settings, and checks its two kinds of
 * store link. TITLES, TITLE_KEYS and CAPTIONS are parallel arrays: entry i of each belongs to row
 * i, so all three must keep the same length and order. A link goes to the store app named by the
 * compile setting when the package manager resolves it, and otherwise to the web page.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeatTest {
    private static final int[] TITLES = {R.id.deeptendu, R.id.diamond, R.id.milfhunter, R.id.burgers, R.id.quilting, R.id.dying, R.id.seether, R.id.gandharaj};
    private static final String[] TITLE_KEYS = {"fungal", "mont", "bottled", "heap", "values", "datum", "randhir", "yadunandan"};
    private static final int[] CAPTIONS = {R.id.connecting, R.id.attribute, R.id.poornachandra, R.id.doncaster, R.id.sulphur, R.id.jnanaprakash, R.id.doctorate, R.id.suffered};

    private static String text(beat screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheirTitlesAndOpenTheirLinks() {
        // The gallery launch loads the settings that every assertion below reads.
        Robolectric.buildActivity(today.class).setup();
        Host.settle();
        beat screen = Robolectric.buildActivity(beat.class).setup().get();

        for (int row = 0; row < TITLES.length; row++) {
            assertEquals(Host.setting(TITLE_KEYS[row]), text(screen, TITLES[row]));
            // Every caption is expected to show the same costello text.
            assertEquals(Host.setting("costello"), text(screen, CAPTIONS[row]));
        }
        assertEquals(Host.setting("preference"), text(screen, R.id.tamas));
        assertEquals(Host.setting("attain"), Host.setting("suede"));

        // No app handles the store link: the web page opens.
        screen.findViewById(R.id.drawings).performClick();
        // The web fallback is the cozy setting followed by the wifi setting.
        assertEquals(Host.setting("cozy") + Host.setting("wifi"), Host.nextStarted().getDataString());

        // The store app named by compile handles it: the link opens there.
        String storeLink = Host.setting("impression") + Host.setting("demands");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = Host.setting("compile");
        // Registers the made-up store activity for a view intent on storeLink, so the click
        // resolves to it and the started intent targets that component.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)), store);
        screen.findViewById(R.id.comet).performClick();
        Intent opened = Host.nextStarted();
        assertEquals(storeLink, opened.getDataString());
        assertEquals(new ComponentName(Host.setting("compile"), "StoreActivity"), opened.getComponent());

        screen.findViewById(R.id.moss).performClick();
        assertTrue(screen.isFinishing());
    }
}
