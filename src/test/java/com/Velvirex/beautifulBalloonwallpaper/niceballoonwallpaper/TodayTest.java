/*
 * Exercises the gallery activity from launch through thumbnail selection, the set-wallpaper sheet,
 * sharing and saving. Expected images are decoded from the same resources the app uses, named by
 * the zombie array and by the resource type in the exhibitors setting, and compared pixel by pixel
 * with Bitmap.sameAs. Side effects are read back through the shadow WallpaperManager, the shadow
 * content resolver, files in public Downloads, preference counters and the next started activity.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TodayTest {
    /**
     * Both storage permissions; granting them lets share and save go ahead without the Dexter
     * request screen.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private today activity;
    private Gallery gallery;

    @Before
    public void launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(today.class, launch).setup().get();
        Host.settle();
        gallery = activity.findViewById(R.id.partnering);
    }

    private Bitmap wallpaper(int position) {
        // Gives the full-size wallpaper for a gallery position: its name comes from the zombie
        // array, and it is looked up as a resource of the type stored under exhibitors.
        String name = activity.getResources().getStringArray(R.array.zombie)[position];
        return BitmapFactory.decodeResource(activity.getResources(),
                activity.getResources().getIdentifier(name, Host.setting("exhibitors"), activity.getPackageName()));
    }

    private File savedFile(int position) {
        // Spaces are removed only from the reviewing part of the name.
        String name = Host.setting("reviewing").replace(" ", "") + Host.setting("scuba")
                + activity.getResources().getStringArray(R.array.zombie)[position] + Host.setting("loch");
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    private static boolean isJpeg(byte[] data) {
        // Checks for the JPEG start marker FF D8. The mask with 0xff is needed because Java bytes
        // are signed, so a raw byte never equals 0xff.
        return data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
    }

    @Test
    public void launchLoadsSettingsAndListsTheWallpapers() {
        assertEquals("drawable", Host.setting("exhibitors"));
        // With no newer remote record, the stored version equals the neon default after launch.
        assertEquals(Long.parseLong(Host.setting("neon")), Host.prefs().getLong("spinal", 0));
        assertFalse(Host.setting("comics").isEmpty());
        // There is one thumbnail for each entry of the sink array.
        assertEquals(activity.getResources().getStringArray(R.array.sink).length, gallery.getAdapter().getCount());
    }

    @Test
    public void selectingAThumbnailPreviewsItsWallpaper() {
        ImageView preview = activity.findViewById(R.id.salarjung);
        // Position 0 is previewed before any selection is made.
        assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(wallpaper(0)));

        gallery.setSelection(2);
        Host.settle();
        assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(wallpaper(2)));
    }

    @Test
    public void theSheetSetsHomeLockOrBothAndOpensBaked() {
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        activity.findViewById(R.id.biology).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // widely sets only the home screen (FLAG_SYSTEM), virgins only the lock screen, and jong
        // both. Each set adds one to mold, so three sets give 3.
        sheet.findViewById(R.id.widely).performClick();
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(wallpaper(0)));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(1, Host.prefs().getLong("mold", 0));
        assertEquals(1, Host.prefs().getLong("stormwater", 0));
        assertEquals(Host.setting("lightbox"), Host.setting("franchises"));
        // A successful set also opens baked and closes the sheet.
        assertEquals(baked.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertFalse(sheet.isShowing());

        gallery.setSelection(1);
        Host.settle();
        activity.findViewById(R.id.biology).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.virgins).performClick();
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).sameAs(wallpaper(1)));
        // A lock-only set leaves the earlier home wallpaper in place.
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(wallpaper(0)));

        gallery.setSelection(3);
        Host.settle();
        activity.findViewById(R.id.biology).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jong).performClick();
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(wallpaper(3)));
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).sameAs(wallpaper(3)));
        assertEquals(3, Host.prefs().getLong("mold", 0));

        activity.findViewById(R.id.biology).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // lithuanian closes the sheet without setting anything, so mold stays at 3.
        sheet.findViewById(R.id.lithuanian).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(3, Host.prefs().getLong("mold", 0));
    }

    @Test
    public void shareWritesAJpegRowAndOffersItOnceGranted() {
        shadowOf(app).grantPermissions(STORAGE);
        // The shadow resolver's first insert is expected to return row 1; registering a stream for
        // that row captures the bytes the share writes.
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(row, written);

        activity.findViewById(R.id.timeshares).performClick();
        Host.settle();

        // The share inserts a MediaStore image row typed as JPEG, writes the image into it, and
        // offers the row through a chooser that wraps ACTION_SEND.
        ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(isJpeg(written.toByteArray()));
        Intent chooser = Host.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareDeniedSharesNothing() {
        activity.findViewById(R.id.timeshares).performClick();
        // Without the grants, Dexter starts its own activity to ask. The test builds that activity
        // from the intent and answers its last request with a denial for each permission.
        Intent ask = Host.nextStarted();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        int[] denied = new int[STORAGE.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                shadowOf(dexter).getLastRequestedPermission().requestedPermissions, denied);
        Host.settle();

        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        // Drains every started intent, because none of them may be a chooser.
        for (Intent next = Host.nextStarted(); next != null; next = Host.nextStarted()) {
            assertNotEquals(Intent.ACTION_CHOOSER, next.getAction());
        }
    }

    @Test
    public void saveWritesTheJpegToDownloadsAndOpensBaked() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        gallery.setSelection(1);
        Host.settle();

        // No settle follows the click, yet the file and the stored name are checked right away, so
        // the save is expected to finish within the click.
        activity.findViewById(R.id.sarat).performClick();

        File saved = savedFile(1);
        String name = saved.getName();
        byte[] data;
        try (FileInputStream in = new FileInputStream(saved)) {
            data = in.readAllBytes();
        }
        assertTrue(isJpeg(data));
        // The stored path is the sandbox setting followed by the file name.
        assertEquals(Host.setting("sandbox") + name, Host.setting("franchises"));
        assertEquals(baked.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void saveThatCannotWriteRecordsNothingAndStaysOnTheGallery() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // mkdirs on a child creates the target path as a non-empty directory, so opening that path
        // as a file for writing fails.
        assertTrue(new File(savedFile(0), "kept").mkdirs());
        String franchises = Host.setting("franchises");

        activity.findViewById(R.id.sarat).performClick();

        assertEquals(franchises, Host.setting("franchises"));
        // A failed save starts nothing, so the gallery stays in front.
        assertNull(Host.nextStarted());
    }
}
