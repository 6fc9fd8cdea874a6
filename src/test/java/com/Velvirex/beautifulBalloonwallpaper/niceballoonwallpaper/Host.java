package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: the app's preferences, the day stamp of its counters, settling. */
final class Host {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("silhouettebookshop", Context.MODE_PRIVATE);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    /** The key of today's impressions ("according") or clicks ("sudhanshu") of a placement. */
    static String todayKey(String counter, String placementKey) {
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + placementKey;
    }

    /** Runs the main looper, then waits for queued AsyncTasks and runs what they posted. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch background = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(background::countDown);
        try {
            background.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
