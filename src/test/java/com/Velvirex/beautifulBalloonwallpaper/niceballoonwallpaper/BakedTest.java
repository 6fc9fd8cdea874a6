/*
 * Checks how the baked screen picks its prompt and what its buttons do. The only inputs are the
 * stored visit count, the stored link count and the static chancellor.criteria flag. Each test
 * launches the gallery first so the settings exist, then opens baked through visit so the screen
 * sees the wanted visit number. Results are read back as text, visibility, finishing state and
 * started intents.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BakedTest {
    @Before
    public void launch() {
        Robolectric.buildActivity(today.class).setup();
        Host.settle();
    }

    private ActivityController<baked> visit(long count) {
        // Stores one less than the wanted visit, because opening the screen adds the visit it
        // counts.
        Host.prefs().edit().putLong("set_or_save_count", count - 1).apply();
        ActivityController<baked> controller = Robolectric.buildActivity(baked.class).setup();
        Host.settle();
        return controller;
    }

    private static String prompt(baked screen) {
        return ((TextView) screen.findViewById(R.id.afro)).getText().toString();
    }

    @Test
    public void rateFallsBackToTheStorePageAndLeavesOnlyBack() {
        baked screen = visit(1).get();
        assertEquals(Host.setting("jacob"), ((TextView) screen.findViewById(R.id.elsewhere)).getText().toString());
        assertEquals(Host.setting("chakor"), prompt(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sacchidananda).getVisibility());

        screen.findViewById(R.id.ends).performClick();
        Host.settle();

        // No store app is registered, so rating opens the web page built from the cozy setting and
        // the package name. It records one link and leaves a lone back button.
        Intent store = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Host.setting("cozy") + screen.getPackageName(), store.getDataString());
        assertEquals(1, Host.prefs().getLong("links", 0));
        Button back = screen.findViewById(R.id.addressing);
        assertEquals("BACK", back.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ends).getVisibility());
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void visitCountLinksAndCriteriaPickThePrompt() {
        // With no links yet, the prompt follows the visit number: 2 gives ajaat, 3 chakor, 4
        // british, and 5 chakor with the download-again button hidden.
        assertEquals(Host.setting("ajaat"), prompt(visit(2).get()));
        assertEquals(Host.setting("chakor"), prompt(visit(3).get()));
        assertEquals(Host.setting("british"), prompt(visit(4).get()));
        baked fifth = visit(5).get();
        assertEquals(Host.setting("chakor"), prompt(fifth));
        assertEquals(View.GONE, fifth.findViewById(R.id.addressing).getVisibility());

        // One stored link shifts the cycle, so visit 1 now gives ajaat and visit 2 gives british.
        Host.prefs().edit().putLong("links", 1).apply();
        assertEquals(Host.setting("ajaat"), prompt(visit(1).get()));
        assertEquals(Host.setting("british"), prompt(visit(2).get()));

        Host.prefs().edit().putLong("links", 0).apply();
        // With criteria false, a visit that would give ajaat falls back to chakor and hides the
        // download-again button.
        chancellor.criteria = false;
        baked override = visit(2).get();
        assertEquals(Host.setting("chakor"), prompt(override));
        assertEquals(View.GONE, override.findViewById(R.id.addressing).getVisibility());
    }

    @Test
    public void linkAndPromotionPromptsOpenTheirTargets() {
        baked link = visit(2).get();
        link.findViewById(R.id.ends).performClick();
        Intent opened = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Host.setting("strollers") + Host.setting("petrol"), opened.getDataString());

        // The promotion on the fourth visit opens the beat screen inside the app.
        visit(4).get().findViewById(R.id.ends).performClick();
        assertEquals(beat.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void exitDownloadAgainAndReturningCloseOrReload() {
        baked screen = visit(2).get();
        screen.findViewById(R.id.earnings).performClick();
        assertTrue(screen.isFinishing());

        // Every placement at its cap: no interstitial, so download again closes the screen.
        for (String key : new String[] {"rectangle", "hudson", "armour"}) {
            Host.prefs().edit().putLong(Host.todayKey("according", Host.setting(key)), 3).apply();
        }
        screen = visit(2).get();
        screen.findViewById(R.id.addressing).performClick();
        assertTrue(screen.isFinishing());

        // Back from the link (its marker is set): the screen closes; back from elsewhere: it stays.
        ActivityController<baked> controller = visit(2);
        controller.get().findViewById(R.id.ends).performClick();
        // The pause and resume stand for coming back to the screen after it opened the link.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        controller = visit(2);
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
    }
}
