/*
 * Shows a browsable gallery of bundled wallpaper images, with a full-size preview, and lets the
 * user set, share or save the selected image. Image names from two string arrays are resolved into
 * parallel lists of full-size and thumbnail drawable ids. The Gallery adapter draws the
 * thumbnails, and each selection starts a background decode task that puts the full-size bitmap
 * into the preview. Setting, sharing and saving all read the full-size list at the Gallery's
 * selected position, so both lists must have the same length and order. Settings and counters live
 * in one SharedPreferences file; interstitials are shown from the adapter and preloaded again on
 * later resumes.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class today extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	/**
	 * Full-size drawable ids, indexed by Gallery position and used for preview, wallpaper, share
	 * and save.
	 */
	private ArrayList<Integer> resourceIds;
	/**
	 * Thumbnail drawable ids; the adapter's item count comes from this list, so it must match
	 * resourceIds entry for entry.
	 */
	private ArrayList<Integer> thumbnailIds;

	private Gallery gallery;
	private ImageView previewView;

	/**
	 * The only decoded preview bitmap kept; the decode task recycles it before storing a new one.
	 */
	private Bitmap currentBitmap;

	/**
	 * Decode task for the latest selection; it clears this field itself once its result is shown.
	 */
	private vous currentLoadTask;
	/**
	 * resumeCount lets onResume skip the preload on the first resume after onCreate; adShownCount
	 * picks which interstitial threshold the adapter uses.
	 */
	private long resumeCount, adShownCount;
	int viewCount;
	AppCompatActivity context;
	String laserjetValue,naotauValue, suedeValue, appName, prefix, awaited, resourceType, emptyString, firstPlacementKey, secondPlacementKey, thirdPlacementKey;
	int quality;

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

        boolean paused;
		Activity activeActivity;


	/**
	 * Resolves each name in the two string arrays to a resource id of type resourceType in this
	 * package. Names that resolve to 0 are skipped, so list positions stay aligned with the array
	 * entries only when every name resolves.
	 */
	private void loadResourceIds(Resources resources, String packageName, int resourceIdsArrayId, int thumbnailIdsArrayId) {
		int resourceId;
		String[] ids = resources.getStringArray(resourceIdsArrayId);
		for (String s : ids) {
			resourceId = resources.getIdentifier(s, resourceType, packageName);
			if (resourceId != 0) {
				resourceIds.add(resourceId);
			}
		}

		ids = resources.getStringArray(thumbnailIdsArrayId);
		for (String id : ids) {
			resourceId = resources.getIdentifier(id, resourceType, packageName);
			if (resourceId != 0) {
				thumbnailIds.add(resourceId);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate resets this to 0, so the first resume makes it 1 and skips the preload; only
		// later returns to the activity run it.
		resumeCount = resumeCount + 1;
		viewCount = 0 ;

		if(resumeCount>1){

			SharedPreferences prefs = getSharedPreferences("silhouettebookshop", MODE_PRIVATE);
			String suedeValue = prefs.getString("suede", "");

			String naotauValue = prefs.getString("comics", "");
			Gson gson = new Gson();
			// The "comics" preference holds JSON that Gson maps onto the three values passed
			// beside the placement keys.
			remaining rem = gson.fromJson(naotauValue, remaining.class);

			chancellor.preload(context, firstPlacementKey, rem.rand11, secondPlacementKey, rem.rand12, thirdPlacementKey, rem.rand13, false );
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancels a decode still in flight so it does not write into this destroyed activity's
		// views.
		if (currentLoadTask != null && currentLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
			currentLoadTask.cancel(true);
			currentLoadTask = null;
		}
	}

	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		// Asks the previous decode to stop, so a quick run of selections does not finish with an
		// older image.
		if (currentLoadTask != null && currentLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
			currentLoadTask.cancelDecoding();
		}

		if (!paused) {
			// execute() returns the task itself, so the cast keeps a handle for later
			// cancellation.
			currentLoadTask = (vous) new vous(this).execute(position);
		}
	}

	public void onNothingSelected(AdapterView parent) {
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		context=this;
		resumeCount = 0;
		adShownCount = 0;

		// The ad helper is set up before the preferences below are read.
		chancellor.loadSettings(this);
		chancellor.initAds(this);
		chancellor.start(this, false);

		prefs = getSharedPreferences("silhouettebookshop", MODE_PRIVATE);
		editor = prefs.edit();

		emptyString = "";
		laserjetValue = prefs.getString("laserjet", emptyString);
		// The JPEG quality for share and save comes from "neon", falling back to the "laserjet"
		// value; the stored string must parse as an integer.
		quality = Integer.parseInt(prefs.getString("neon", laserjetValue));

		awaited = prefs.getString("awaited", emptyString);

		resourceType = prefs.getString("exhibitors", emptyString);

		secondPlacementKey = prefs.getString("orient", emptyString);

		thirdPlacementKey = prefs.getString("shine", emptyString);
		firstPlacementKey= prefs.getString("properly", emptyString);

		appName = prefs.getString("reviewing", emptyString);
		// Spaces are removed so the app name can prefix saved file names; for example "My App"
		// gives "MyApp".
		prefix = appName.replace(" ","");

		naotauValue = prefs.getString("naotau", emptyString);

		viewCount = 0 ;

		suedeValue = prefs.getString("assisted", emptyString);

		// Copies "assisted" into "suede" and raises the "outcome" launch counter in one apply().
		editor = prefs.edit();
		editor.putString("suede", suedeValue);

		long outcome = prefs.getLong("outcome",0) +1;
		editor.putLong("outcome",outcome);
		editor.apply();

		prefs = getSharedPreferences("silhouettebookshop", MODE_PRIVATE);

		resourceIds = new ArrayList<>(24);
		String packageName = getApplication().getPackageName();
		Resources resources = getResources();
		thumbnailIds = new ArrayList<>(24);

		// Must come before every findViewById below.
		setContentView(R.layout.ringer);


		AdView adView = findViewById(R.id.sockets);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


		// The id lists must be filled before the adapter is attached, because getCount reads
		// thumbnailIds.
		loadResourceIds(resources, packageName, R.array.zombie, R.array.sink);

		gallery = (Gallery) findViewById(R.id.partnering);
		gallery.setAdapter(new ImageAdapter(this));
		gallery.setOnItemSelectedListener(this);
		// With callbacks during fling turned off, a fling fires one selection when it stops
		// instead of one decode for every item passed.
		gallery.setCallbackDuringFling(false);

		findViewById(R.id.timeshares).setOnClickListener(this);
		findViewById(R.id.biology).setOnClickListener(this);
		findViewById(R.id.sarat).setOnClickListener(this);

		previewView = (ImageView) findViewById(R.id.salarjung);

    }

    @Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.biology:
				// From API 24 a dialog offers home, lock or both. Older versions set the image
				// through Context.setWallpaper.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					showWallpaperDialog();
				} else {
					int position = gallery.getSelectedItemPosition();
					try {
						setWallpaper(getResources().openRawResource(resourceIds.get(position)));
						setResult(RESULT_OK);
					} catch (IOException e) {
						Log.e("edges", String.valueOf(e.getMessage()));
						// On failure this break leaves the switch, so the counters and the next
						// activity are skipped.
						break;
					}

					editor = prefs.edit();
					// Same bookkeeping as applyWallpaper: copies "lightbox" into "franchises" and
					// raises the "mold" and "stormwater" counters.
					String lightboxValue = prefs.getString("lightbox", emptyString);
					editor.putString("franchises", lightboxValue);

					long mold = prefs.getLong("mold",0) +1;
					editor.putLong("mold",mold);
					long stormwater = prefs.getLong("stormwater",0) +1;
					editor.putLong("stormwater",stormwater);
					editor.apply();

					prefs = getSharedPreferences("silhouettebookshop", MODE_PRIVATE);

					startActivity(new Intent(this, baked.class));
				}
				break;
			case R.id.timeshares:

				int shareImageposition = gallery.getSelectedItemPosition();
				int shareresourceId = resourceIds.get(shareImageposition);
				// The bitmap is decoded before the permission request and captured for the
				// callback, which may run later.
				final Bitmap shareBitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(shareresourceId));
				Dexter.withContext(context)
						.withPermissions(
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.READ_EXTERNAL_STORAGE)
						.withListener(new MultiplePermissionsListener() {
							@Override
							public void onPermissionsChecked(MultiplePermissionsReport report) {
								// If any permission is denied, nothing is shared and the user gets
								// no message.
								if (report.areAllPermissionsGranted()) {
									shareImage(shareBitmap);
								}
							}

							@Override
							public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
								token.continuePermissionRequest();
							}
						}).check();
				break;
			case R.id.sarat:

				int position = gallery.getSelectedItemPosition();

				// The position also indexes the "zombie" name array below, which lines up only
				// while every name in it resolved.
				int resourceId = resourceIds.get(position);

				String savetextPart = prefs.getString("loch", emptyString);
				String namePart = prefs.getString("scuba", emptyString);


				final Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(resourceId));

				String[] nameArray = getResources().getStringArray(R.array.zombie);
				// For example, prefix "MyApp", name entry "b1", and preference parts P and S give
				// the file name "MyAppPb1S".
				final String imageName = prefix + namePart +  nameArray[position] + savetextPart;

				Dexter.withContext(context)
						.withPermissions(
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.READ_EXTERNAL_STORAGE)
						.withListener(new MultiplePermissionsListener() {
							@Override
							public void onPermissionsChecked(MultiplePermissionsReport report) {
								if (report.areAllPermissionsGranted()) {
									// A failed write returns before the preference update and the
									// next activity.
									if (!saveToDownloads(bitmap, imageName, "")) return;

									context.getSharedPreferences("silhouettebookshop", MODE_PRIVATE)
											.edit().putString("franchises", prefs.getString("sandbox", emptyString)+ imageName ).apply();

									context.startActivity(new Intent(context, baked.class));
								}
							}

							@Override
							public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
								token.continuePermissionRequest();
							}
						}).check();
				break;
		}
    }
	/**
	 * Inserts a new MediaStore image row, writes the bitmap into it as JPEG, and sends its Uri
	 * through a share chooser. Each call adds another row. If the write throws, the method returns
	 * before the chooser opens.
	 */
	private void shareImage(Bitmap bitmap){
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "title");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

		Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try {
			OutputStream outstream;
			outstream = getContentResolver().openOutputStream(uri);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outstream);
			outstream.close();
		} catch (Exception e) {
			System.err.println(e.toString());
			return;
		}
		share.putExtra(Intent.EXTRA_STREAM,  uri);
		startActivity(Intent.createChooser(share, "Share Image"));
	}

	// save image to the public Downloads folder
	private boolean saveToDownloads(Bitmap bitmap, final String name, String dir_name) {
		// An empty, blank or null dir_name writes straight into Downloads. For example, "art"
		// gives Downloads/art.
		String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
		String down_path = root;
		if(dir_name != null) {
			if(!dir_name.equals("") && !dir_name.trim().equals("")) {
				down_path = root + "/" + dir_name;
			}
		}
		File file = new File(down_path);
		try{if(!file.exists()) file.mkdirs();
		}catch (Exception e){e.printStackTrace();}

		try {
			file = new File(file, name);
			// An existing file with the same name is deleted first, so saving it again replaces
			// it.
			if(file.exists()) file.delete();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
			out.close();
			return true;
		} catch (Exception e) {e.printStackTrace();
			return false;
		}
	}

    /**
     * Decodes the selected full-size image and sets it with the WallpaperManager flags chosen by
     * type. Each known type then does the same bookkeeping and opens the next activity. An unknown
     * type sets nothing. An IOException from setBitmap is shown as a toast and skips the
     * bookkeeping.
     */
    private void applyWallpaper(String type) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        int position = gallery.getSelectedItemPosition();
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(resourceIds.get(position)));
        try {
            switch (type) {
                case "home_and_lock":
                    // Home and lock are set by two separate calls. If the second call throws, the
                    // home screen has already changed.
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);

                    editor = prefs.edit();
					long mold = prefs.getLong("mold",0) +1;editor.putLong("mold",mold);
					String lightboxValue = prefs.getString("lightbox", emptyString);
					editor.putString("franchises", lightboxValue);

					long stormwater = prefs.getLong("stormwater",0) +1;
					editor.putLong("stormwater",stormwater);
					editor.apply();

					// The preferences handle is fetched again after apply().
					prefs = getSharedPreferences("silhouettebookshop", MODE_PRIVATE);

					startActivity(new Intent(this, baked.class));
                    break;

                case "lock":
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);

					editor = prefs.edit();
					mold = prefs.getLong("mold",0) +1;
					editor.putLong("mold",mold);

					lightboxValue = prefs.getString("lightbox", emptyString);
					editor.putString("franchises", lightboxValue);

					stormwater = prefs.getLong("stormwater",0) +1;
					editor.putLong("stormwater",stormwater);

					editor.apply();

					prefs = getSharedPreferences("silhouettebookshop", MODE_PRIVATE);

                    startActivity(new Intent(this, baked.class));
                    break;

                case "home":
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);

					editor = prefs.edit();
					mold = prefs.getLong("mold",0) +1;
					editor.putLong("mold",mold);
					lightboxValue = prefs.getString("lightbox", emptyString);
					editor.putString("franchises", lightboxValue);

					stormwater = prefs.getLong("stormwater",0) +1;
					editor.putLong("stormwater",stormwater);
					editor.apply();

					prefs = getSharedPreferences("silhouettebookshop", MODE_PRIVATE);

					startActivity(new Intent(this, baked.class));
                    break;
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }





    /**
     * Builds a full-width dialog at the bottom of the screen, with a transparent background, a
     * close icon and three buttons. Each button calls applyWallpaper and then dismisses the
     * dialog.
     */
    private void showWallpaperDialog() {


		final Dialog sheetDialog = new Dialog(this);
		sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		sheetDialog.setCancelable(true);
		sheetDialog.setContentView(R.layout.thieves);
		sheetDialog.setCanceledOnTouchOutside(true);

		sheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

		sheetDialog.getWindow().setGravity(Gravity.BOTTOM);
		sheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sheetDialog.show();

		ImageView btDowloadCancel = (ImageView) sheetDialog.findViewById(R.id.lithuanian);
		Button btnHomeScreen = (Button) sheetDialog.findViewById(R.id.jong);
		Button btnLockScreen = (Button) sheetDialog.findViewById(R.id.widely);
		Button btnWallpaper = (Button) sheetDialog.findViewById(R.id.virgins);


		btDowloadCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sheetDialog.dismiss();
			}
		});

		// Button "virgins" sets the lock screen, "widely" sets the home screen, and "jong" sets
		// both.
		btnWallpaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				applyWallpaper("lock");
				sheetDialog.dismiss();
			}
		});


		btnLockScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				applyWallpaper("home");
				sheetDialog.dismiss();
			}
		});

		btnHomeScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				applyWallpaper("home_and_lock");
				sheetDialog.dismiss();
			}
		});

    }

	/**
	 * Serves thumbnails to the Gallery by position. It reuses recycled views and also counts
	 * rendered views to decide when an interstitial is shown.
	 */
	private class ImageAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * This is the enclosing activity, so activity.viewCount and the outer viewCount are the
		 * same field.
		 */
		today activity;

		ImageAdapter(today context) {
			activity = context;
			inflater = context.getLayoutInflater();
		}

		public int getCount() {
			return activity.thumbnailIds.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// viewCount counts getView calls since the last resume or the last showInterstitial call. The
			// first call happens after 33 views, and later ones after 26 views each.
			viewCount=viewCount+1;
			if( (adShownCount==0 && activity.viewCount>32) || (adShownCount!=0 && activity.viewCount>25) ) {

				SharedPreferences prefs = getSharedPreferences("silhouettebookshop", MODE_PRIVATE);
				// The placement values are read again from "comics" each time the threshold is
				// reached.
				String naotauValue = prefs.getString("comics", "");
				Gson gson = new Gson();
				remaining rem = gson.fromJson(naotauValue, remaining.class);

				chancellor.showInterstitial(context, firstPlacementKey, rem.rand11, secondPlacementKey, rem.rand12, thirdPlacementKey, rem.rand13 );
				adShownCount = adShownCount + 1;
				// The count restarts, so the next interstitial waits for the later threshold,
				// because adShownCount is no longer 0.
				activity.viewCount = 0;
			}
			ImageView imageView;
			int id = activity.thumbnailIds.get(position);
			// A recycled view is reused; a new one is inflated only when the Gallery has none to
			// pass in.
			if (convertView == null) {
                imageView = (ImageView) inflater.inflate(
                        R.layout.evolution, parent, false);
			} else {
                imageView = (ImageView) convertView;
			}
			imageView.setImageResource(id);
			Drawable drawable = imageView.getDrawable();
			if (drawable != null) {
                // Dithering is turned on for each thumbnail drawable.
                drawable.setDither(true);
			} else {
                Log.e("diminished", String.format("ship", id, position));
			}

			return imageView;
		}
	}

	/**
	 * Decodes one full-size image off the main thread and shows it in the preview. A task is used
	 * once per selection. Cancelling goes through both AsyncTask.cancel and the decode options'
	 * cancel flag.
	 */
	class vous extends AsyncTask<Integer, Void, Bitmap> {
		today activity;
		BitmapFactory.Options decodeOptions;

		vous(today activity) {
			decodeOptions = new BitmapFactory.Options();
			this.activity = activity;
			// ARGB_8888 without dither keeps full colour depth for the preview.
			decodeOptions.inDither = false;
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}

		void cancelDecoding() {
			// requestCancelDecode can stop a decode already in progress, while cancel(true) marks
			// the task so its result is thrown away.
			decodeOptions.requestCancelDecode();
			super.cancel(true);
		}

		@Override
		protected Bitmap doInBackground(Integer... params) {
			if (isCancelled()){
                return null;
            }

			try {
				return BitmapFactory.decodeResource(activity.getResources(),
						activity.resourceIds.get(params[0]), decodeOptions);
			} catch (OutOfMemoryError e) {
                return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap == null) {return;}
			// A result that arrives after cancellation is recycled, not shown.
			if (isCancelled() || decodeOptions.mCancel) {
				bitmap.recycle();
				return;
			}
			if (activity.currentBitmap != null) {
                // Only one preview bitmap is kept, so the previous one is released before this one
                // replaces it.
                activity.currentBitmap.recycle();
            }
			ImageView view = activity.previewView;
			view.setImageBitmap(bitmap);

			activity.currentBitmap = bitmap;

			Drawable drawable = view.getDrawable();
			drawable.setFilterBitmap(true);
			drawable.setDither(true);

			view.postInvalidate();

			// Clearing the field tells onItemSelected and onDestroy that nothing is pending.
			activity.currentLoadTask = null;
		}
	}
}
