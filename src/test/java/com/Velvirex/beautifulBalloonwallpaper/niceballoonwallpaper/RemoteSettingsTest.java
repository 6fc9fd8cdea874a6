/*
 * Runs the app's remote settings exchange against the Firebase real-time database. A first launch
 * on an empty path publishes the defaults, and later launches copy a stored record only when its
 * master number is above the local version. publish builds each record from the current local
 * copy, so each step changes one field at a time. Each start reads the database again through the
 * gallery launch.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    private static void start() {
        Robolectric.buildActivity(today.class).setup();
        Host.settle();
    }

    private static remaining local() {
        return new Gson().fromJson(Host.setting("comics"), remaining.class);
    }

    /** Stores a record under the remote path with the given master and linen. */
    private static void publish(DatabaseReference node, long master, long linen) {
        arriving published = new arriving();
        published.master = master;
        published.ishat = local();
        published.ishat.linen = linen;
        node.setValue(published);
    }

    /** The database lives as long as the process: leave it empty for the other tests. */
    @Before
    @After
    public void emptyTheDatabase() {
        FirebaseDatabase.getInstance().getReference("/").setValue(null);
    }

    @Test
    public void emptyDatabaseGetsTheDefaultsAndANewerRecordIsFetched() {
        start();
        DatabaseReference node = FirebaseDatabase.getInstance().getReference(Host.setting("persist") + Host.setting("summer"));
        long neon = Long.parseLong(Host.setting("neon"));
        final arriving[] stored = new arriving[1];
        // The one-element array lets the anonymous listener hand its value out, and settle
        // delivers the callback before the value is read.
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                stored[0] = snapshot.getValue(arriving.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        Host.settle();
        assertEquals(neon, stored[0].master);
        assertEquals(Host.setting("remains11"), stored[0].ishat.rand11);
        assertEquals(Host.setting("remains23"), stored[0].ishat.rand23);

        // The same version as the local copy: nothing is fetched.
        publish(node, neon, 0);
        start();
        // An equal version is not copied, so the local linen keeps its evaluating default instead
        // of the published 0.
        assertEquals(Long.parseLong(Host.setting("evaluating")), local().linen);

        // One version above the local copy is fetched: linen becomes 0, spinal becomes neon + 1,
        // and linen 0 leaves criteria false.
        publish(node, neon + 1, 0);
        start();
        assertEquals(0, local().linen);
        assertEquals(neon + 1, Host.prefs().getLong("spinal", 0));
        assertFalse(chancellor.criteria);

        // At neon + 2 with linen 100, the copied record turns criteria on.
        publish(node, neon + 2, 100);
        start();
        assertEquals(neon + 2, Host.prefs().getLong("spinal", 0));
        assertTrue(chancellor.criteria);

        // A record whose tracing matches cites turns on the debug toasts.
        arriving debug = new arriving();
        debug.master = neon + 3;
        debug.ishat = local();
        debug.ishat.tracing = Host.setting("cites");
        // The placement names a network the app does not know, and the test expects the squad text
        // as the latest toast.
        debug.ishat.rand11 = "3,1,2,0,1,100,unknown,1_2";
        node.setValue(debug);
        start();
        assertEquals(Host.setting("squad"), ShadowToast.getTextOfLatestToast());
    }
}
