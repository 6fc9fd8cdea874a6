/*
 * Chooses, loads and shows full-screen interstitial ads from Google Mobile Ads, Facebook Audience
 * Network or Unity Ads, and keeps daily impression and click counts in the "silhouettebookshop"
 * SharedPreferences. loadSettings must run first to decode a bundled raw resource into those
 * preferences. start then calls initAds, which reads them, applies the cached config record, and
 * fetches a newer record from Firebase Realtime Database when the remote "master" version is
 * higher. Applying a record decides by chance whether ads are on for this run, then preloads.
 * showInterstitial and preload check up to three options in order, and loadAd and showAd share all
 * state through static fields with the SDK callbacks.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Only static fields and methods, so every caller shares one load slot, one set of loaded-ad
 * references and one prefs handle; nothing here synchronizes access to them.
 */
public class chancellor {


    /**
     * Set in the Google onAdLoaded callback and cleared when a new load starts, when the ad is
     * shown or when loading fails; showAd shows a Google ad only while this is non-null.
     */
    public static InterstitialAd googleInterstitial;
    /**
     * True from the moment showAd passes its guard until a network callback clears it; while it is
     * true, showAd returns without counting or showing, so two shows cannot overlap.
     */
    private static boolean showingAd;
    private static Activity lastActivity;
    /**
     * Starts true in initAds and is then set by applyConfig from a random draw against the
     * record's linen value.
     */
    public static boolean criteria;
    /**
     * Option picked by the latest showInterstitial or preload; null when no option passed the
     * checks.
     */
    private static supervised candidatePlacement;
    private static long placementRank;
    /**
     * Copy of start's showOnLoad; applyConfig hands it to preload, also when fetchConfig applies a
     * newer record later.
     */
    private static boolean autoShowOnStart = false;

    /**
     * Set true by the Unity and Google load callbacks and reset by every loadAd; isLoaded returns
     * these flags as readiness for those two networks.
     */
    private static boolean unityLoaded;
    private static boolean googleLoaded;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * autoShow argument of the current load; the load callbacks show the ad once ready only when
     * it is true, and the failure retries pass it on to preload.
     */
    private static boolean autoShow;
    /**
     * Last activity seen by showInterstitial, isLoaded or loadAd; SDK callbacks read preferences
     * and show ads through it, so it can differ from the activity the load started on.
     */
    private static Activity currentActivity;
    /**
     * Set only by showInterstitial just before a show, so debug toasts in isLoaded and showAd have
     * no context until then.
     */
    private static Context toastContext;
    private static Context appContext;
    /**
     * Read from "hazards" in initAds and appended to logged error messages.
     */
    private static String logSuffix;
    /**
     * Set by applyConfig; when true, errors are also shown to the user as long toasts.
     */
    private static boolean debugToasts;

    /**
     * Filled in loadAd by splitting the stored placement id; showAd reuses unityPlacement, so a
     * Unity show always uses the placement from the last Unity load.
     */
    private static String unityPlacement = "";
    private static String unityGameId = "";

    /**
     * Built in loadAd for Unity; isLoaded treats null as not loaded, and showAd passes it to
     * UnityAds.show.
     */
    private static IUnityAdsShowListener unityShowListener;


    /**
     * Key given to the last showAd call; the click callbacks count clicks under it, and it stays
     * null before the first show.
     */
    private static String placementName;

    /**
     * True from the start of loadAd until the network reports success or failure (for Google also
     * after dismissal or a failed show). loadAd returns at once while it is true, so a second
     * request is dropped, not queued.
     */
    private static boolean adLoading;


    /**
     * Network identifiers read in initAds. An option's network string is compared with each to
     * pick the SDK, and an option matching none of them is neither loaded nor shown.
     */
    private static String googleKey;
    private static String unityKey;
    private static String facebookKey;
    /**
     * Network and placement id of the last load; isLoaded requires both to equal the candidate's.
     * preload nulls both when no option qualifies.
     */
    private static String chosenType;
    private static String placementId;
    /**
     * Counts loadAd calls that got past the in-flight guard since initAds reset it; isLoaded
     * reports nothing loaded while it is 0.
     */
    private static int loadCount;
    private static int dependencyValue;
    /**
     * Caller's key for the placement being loaded; showAd's impression count, the 9999 mark on
     * load failure and the auto-show isAllowed check all use it.
     */
    private static String placementKey;
    private static AdRequest adRequest;
    /**
     * Shared handle to "silhouettebookshop", reassigned at the start of most methods, so no method
     * depends on another having set it.
     */
    private static SharedPreferences prefs;
    /**
     * Activity the current load was started with; the SDK load calls use it, and isLoaded reports
     * nothing loaded until it is set.
     */
    private static Activity adActivity;

    /**
     * Set in initAds as the default for preference reads and as the dash removed from date
     * strings, so any method using them needs initAds to have run.
     */
    private static String blank;
    private static String dash;

    private static String selectedKey;

    /**
     * neonFallback is the default for numeric entries; neonValue, parsed from "neon", becomes the
     * version of the built-in config record.
     */
    private static String neonFallback;
    private static long neonValue;
    /**
     * Keys and option strings of the last preload, kept so the Google and Facebook failure
     * callbacks can repeat the same selection after marking the failed key.
     */
    private static String firstKey;
    private static String secondKey;
    private static String thirdKey;
    private static String firstData;
    private static String secondData;
    private static String thirdData;
    /**
     * Option and key picked by the latest preload, handed to loadAd.
     */
    private static supervised qualifiedPlacement;
    private static String qualifiedKey;
    private static boolean adPending;
    /**
     * Option of the current load; the load callbacks read its startDelay, chance, maxMarks and
     * network for the auto-show check.
     */
    private static supervised activePlacement;

    /**
     * Returns the key given to the last showAd call, or null if none has run.
     */
    public static String getPlacementName() {
        return placementName;
    }

    /**
     * Set in start; fetchConfig and pushConfig use it and so work only after start has reached the
     * Firebase setup.
     */
    private static FirebaseDatabase database;
    /**
     * Activity given to start, used inside the Firebase callbacks, which have no activity
     * parameter.
     */
    private static Activity mainActivity;

    /**
     * localVersion is the version of the cached record (0 when none is stored); masterValue is the
     * remote version read in start.
     */
    private static Long localVersion;
    private static Long masterValue;

    /**
     * Reads the entries stored by loadSettings, which must have run first. Missing numeric entries
     * ("neon", "dependency") make the parse throw NumberFormatException. googleKey, unityKey and
     * facebookKey are set here and must be set before any load or show.
     */
    public static void initAds(Activity activity)
    {
        // The completion callback is empty; nothing here waits for Mobile Ads to finish
        // initializing before loads begin.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AudienceNetworkAds.initialize(activity);

        blank = "";
        dash = "-";

        // Mode 0 is Context.MODE_PRIVATE; every method opens the same file.
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);

        neonFallback = prefs.getString("laserjet",blank);
        // "neon" is parsed twice, as an int bound for the random draws below and as a long version
        // for the built-in record. The bound must be positive, because Random.nextInt throws
        // IllegalArgumentException for zero or a negative bound.
        int maxVariable = Integer.parseInt(prefs.getString("neon",neonFallback));
        neonValue = Long.parseLong(prefs.getString("neon",neonFallback));

        // The eighteen strings read here are used only as suffixes of the "wiltshire" keys below;
        // when two of them are equal they share one key, which keeps the last value written.
        String vickyKiFacebookPlacement = prefs.getString("driving", blank);
        String googleDefaultPlacement = prefs.getString("optimistic", blank);
        String vickyKiFacebookWorkPlacement = prefs.getString("seriously", blank);
        String raviKiFacebookAppId = prefs.getString("orient", blank);
        String collinsKiFacebookWorkPlacement = prefs.getString("inclusive", blank);
        String melissaKiFacebookWorkPlacement = prefs.getString("hudson", blank);
        String paulKiFacebookWorkPlacement = prefs.getString("theatrical", blank);
        String chinmayKiGoogleWorkPlacement = prefs.getString("migrating", blank);
        String chinmayKiUnityWorkPlacement = prefs.getString("express", blank);
        String maamaKiPlacement = prefs.getString("abatement", blank);
        String melindaKiFacebookWorkPlacement = prefs.getString("seats", blank);
        String nikhilKiUnityDefault = prefs.getString("sadashiva", blank);
        String nikhilKiFacebookDefault = prefs.getString("armour", blank);
        String nikhilKiUnityWorkPlacement = prefs.getString("morocco", blank);
        String sanjayKiUnityAppId = prefs.getString("shine", blank);
        String sharadKiVidePlacement = prefs.getString("properly", blank);
        String sharadKiPlayPlacement = prefs.getString("rectangle", blank);
        String sharadKiAudioPlacement = prefs.getString("magnolia", blank);


        // Defaults until applyConfig runs; clearing adLoading and showingAd here frees the guards
        // in loadAd and showAd whenever initAds runs again.
        criteria = true;
        debugToasts = false;
        adLoading = false;
        showingAd = false;

        SharedPreferences.Editor editor = prefs.edit();
        // Three entries are reset to 0 on every initAds call.
        editor.putLong("correcting",0);
        editor.putLong("stormwater",0);
        editor.putLong("might",0);

        // Each draw is uniform in 1..maxVariable. isAllowed blocks a key for the whole run when
        // its draw is at least the option's maxMarks: with maxVariable 10 and maxMarks 4, draws 4
        // to 10 block, so about 7 runs in 10 show nothing from that key. Keys not written here
        // read as 0 and are blocked this way only when maxMarks is 0 or less.
        int randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + vickyKiFacebookWorkPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + collinsKiFacebookWorkPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + chinmayKiUnityWorkPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + sharadKiAudioPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + sharadKiPlayPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + sanjayKiUnityAppId,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + maamaKiPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + melissaKiFacebookWorkPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + sharadKiVidePlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + paulKiFacebookWorkPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + nikhilKiUnityWorkPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + nikhilKiFacebookDefault,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + vickyKiFacebookPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + nikhilKiUnityDefault,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + chinmayKiGoogleWorkPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + raviKiFacebookAppId,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + melindaKiFacebookWorkPlacement,randomInt);

        randomInt = new Random().nextInt(maxVariable) + 1;
        editor.putLong("wiltshire" + googleDefaultPlacement,randomInt);
        // One apply commits all eighteen draws and the three resets together.
        editor.apply();

        // A fresh run starts with no loads, so isLoaded reports false until loadAd runs.
        loadCount = 0;

        logSuffix = prefs.getString("hazards", blank);

        neonFallback = prefs.getString("laserjet",blank);
        googleKey = prefs.getString("vida",blank);
        unityKey = prefs.getString("meanings",blank);
        // Parsed the same way as "neon"; a value that is not a number throws NumberFormatException
        // out of initAds.
        dependencyValue = Integer.parseInt(prefs.getString("dependency",neonFallback));
        facebookKey = prefs.getString("charity",blank);

        // The cached version counts only when "comics" holds a record; with no record, or a stored
        // version of 0, the defaults are written and versioned with neonValue.
        localVersion = Long.valueOf(0);
        String localString = prefs.getString("comics", blank);
        if(!localString.equals(blank))
        {
            localVersion = prefs.getLong("spinal",0);
        }
        if(localVersion == 0)
        {

            saveLocalConfig(activity);
            localVersion = neonValue;
        }
    }

    // XORs each character of a with the repeated key and returns the result as hex pairs
    private static String xorHex(String a, String key) {
        String output = "";

        // Doubles the key until it is at least as long as a, so key.charAt(i) stays in range: key
        // length 3 and input length 10 give lengths 3, 6, 12.
        while(key.length() < a.length())
        {
            key += key;
        }

        for (int i = 0; i < a.length(); i++) {
            int c = Integer.valueOf(a.charAt(i));
            int k = Integer.valueOf(key.charAt(i));
            // Example: 'A' (0x41) XOR 'a' (0x61) is 0x20, giving "20"; equal characters give 0,
            // which the loop pads to "00". Results above 0xFF give more than two digits, so the
            // output is not always twice a's length.
            String hex = Integer.toHexString(c ^ k);

            while(hex.length() < 2)
            {
                hex = "0" + hex;
            }
            if(i == 0) {
                output = hex;
            }
            else
            {
                output = output + hex;
            }
        }
        return output;
    }

    // Reads hex pairs from input and XORs each byte with the repeated key
    private static String xorDecode(String input, String key)
    {
        String output = "";

        StringBuilder raw = new StringBuilder();
        // Needs one key character per hex pair, so the key only has to reach half the input
        // length.
        while(key.length() < (input.length() / 2))
        {
            key += key;
        }
        // Reads two hex digits per step. The input must have even length, because otherwise the
        // last substring runs past the end and throws StringIndexOutOfBoundsException, which is
        // not an IOException.
        for(int i=0; i < input.length(); i += 2)
        {
            String hex = input.substring(i, i + 2);
            int c = Integer.parseInt(hex,16);
            // Example: pair "20" XOR key character 'a' (0x61) is 0x41, giving 'A'; every pair
            // yields one character, so the output is half the input length.
            char xored = (char)(c ^ key.charAt(i / 2));
            raw.append(Character.toString(xored));
        }

        output = raw.toString();
        return output;
    }

    /**
     * Loads the bundled raw resource, decodes it with a key derived from two fixed strings, and
     * stores each key/value line in "silhouettebookshop". initAds reads these entries, so this must
     * run first.
     */
    public static void loadSettings(Activity activity)
    {
        BufferedReader reader = null;
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);
        try {
            InputStream raw = activity.getResources().openRawResource(R.raw.embassy);
            reader = new BufferedReader(new InputStreamReader(raw));
            // The buffer is sized by available() and filled by one read call; new String(data)
            // then takes the whole buffer, whatever count read returned.
            char[] data = new char[raw.available()];
            reader.read(data);

            // Closing and nulling the reader here makes the finally block skip a second close on
            // the normal path.
            reader.close();
            reader = null;
            String prefsData = new String(data);
            // The key is the hex output of xorHex over two fixed strings, so its characters are
            // hex digits, and xorDecode pairs each decoded byte with one of them.
            String key = xorHex("com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpapergoogle", "repapllawnoollabecin.repapllawnoollaBlufituaeb.dhrepapllawnollaB.moc");

            prefsData = xorDecode(prefsData, key);

            // Each line holds a quoted key and a quoted value
            SharedPreferences.Editor editor = prefs.edit();
            String[] lines = prefsData.split("\n");
            for(int i=0; i < lines.length; i++) {
                // Splitting on the double quote puts the key at index 1 and the value at index 3:
                // a line "k":"v" gives "", k, :, v. Lines with fewer than four parts, such as
                // blank ones, are skipped, a repeated key keeps its last value, and a value that
                // contains a quote is cut off at it.
                String[] items = lines[i].split("\"");
                if(items.length > 3) {
                    editor.putString(items[1], items[3]);
                }
            }
            // apply updates the in-memory preferences at once, so initAds can read the new entries
            // immediately afterwards.
            editor.apply();


        } catch (IOException e) {
            // Only IOException is caught; a decode or parse error from a malformed resource leaves
            // the method uncaught.
            Log.e("ContentValues",e.getMessage());
        }
        finally {
            if(reader != null)
            { try {
                reader.close();
                }catch (IOException e) {
                    Log.e("ContentValues",e.getMessage());
                }
            }

        }
    }


    /**
     * Returns true when it starts a load or reaches a show attempt. It returns false when ads are
     * off for this run, when no option qualifies, when a loaded ad is blocked by isAllowed, or
     * when showing throws. A true result does not mean an ad appeared. Null options become empty
     * strings before they are parsed.
     */
    public static boolean showInterstitial(Activity activity, String firstPlacementKey, String firstOption, String secondPlacementKey, String secondOption, String thirdPlacementKey, String thirdOption)
    {
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);
        currentActivity = activity;

        supervised optionA = new supervised(firstOption == null ? "" : firstOption);
        supervised optionB = new supervised(secondOption == null ? "" : secondOption);
        supervised optionC = new supervised(thirdOption == null ? "" : thirdOption);

        prefs.getLong("links",0);

        if (criteria) {
            // Counts for the first key are read up front; the second and third keys are read only
            // when the options before them fail.
            long first_impressions = impressionsToday(activity, firstPlacementKey);
            long first_clicks = clicksToday(activity, firstPlacementKey);
            candidatePlacement = null;
            // Reset to a single space, not the empty string, and left that way when no option
            // qualifies.
            selectedKey = " ";

            // An option is used only if its placementId is not blank, today's impressions are below
            // maxImpressions and today's clicks are below maxClicks. Later options are checked only when
            // earlier ones fail.
            if (!optionA.placementId.equals(blank) && first_impressions < optionA.maxImpressions && first_clicks < optionA.maxClicks) {
                candidatePlacement = optionA;
                selectedKey = firstPlacementKey;
            } else {
                long second_impressions = impressionsToday(activity, secondPlacementKey);
                long second_clicks = clicksToday(activity, secondPlacementKey);

                if (!optionB.placementId.equals(blank) && second_impressions < optionB.maxImpressions && second_clicks < optionB.maxClicks) {
                    candidatePlacement = optionB;
                    selectedKey = secondPlacementKey;
                } else {
                    long third_impressions = impressionsToday(activity, thirdPlacementKey);
                    long third_clicks = clicksToday(activity, thirdPlacementKey);
                    if (!optionC.placementId.equals(blank) && third_impressions < optionC.maxImpressions && third_clicks < optionC.maxClicks) {
                        candidatePlacement = optionC;
                        selectedKey = thirdPlacementKey;
                    }
                }
            }

            if (candidatePlacement != null) {
                // Nothing loaded for this placement yet: load it and show it once ready
                if (!isLoaded(activity, candidatePlacement.network, candidatePlacement.placementId)) {
                    // autoShow true moves the isAllowed check into the load callback, so this
                    // request is counted once, there. If a load is already in flight, loadAd
                    // ignores the call and this still returns true.
                    loadAd(candidatePlacement, activity, selectedKey, true);
                    return true;
                }
                // isAllowed returns true to block, so the ad is shown only on false; it counts
                // this request whatever the result.
                if (!isAllowed(activity, selectedKey, candidatePlacement.startDelay, candidatePlacement.chance, candidatePlacement.maxMarks)) {
                    try {
                        // Kept for the show and for debug toasts in later calls.
                        lastActivity = activity;
                        toastContext = activity.getApplicationContext();
                        showAd(activity, candidatePlacement.network, selectedKey);
                        return true;
                    } catch (Exception ex) {
                        // Failures while showing are logged with logSuffix and, in debug mode,
                        // toasted.
                        Log.e("humanity", ex.getMessage() + logSuffix);
                        if (debugToasts) {
                            Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
                }
            }
        }

        return false;
    }


    /**
     * Uses the same selection as showInterstitial but only starts a load. The keys and data are kept in
     * statics so the failure callbacks in loadAd can run this selection again.
     */
    public static boolean preload(Activity activity, String firstPlacementKey, String firstData, String secondPlacementKey, String secondData, String thirdPlacementKey, String thirdData, boolean autoShow)
    {
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);

        // Null arguments are replaced with empty strings in the statics themselves, so a retry
        // from a failure callback rebuilds the same three options.
        secondKey = secondPlacementKey;
        chancellor.thirdData = thirdData;
        firstKey = firstPlacementKey;
        chancellor.secondData = secondData;
        chancellor.firstData = firstData;
        thirdKey = thirdPlacementKey;

        if(firstData == null)
        {
            chancellor.firstData = "";
        }
        supervised optionA = new supervised(chancellor.firstData);

        if(chancellor.secondData == null)
        {
            chancellor.secondData = "";
        }
        supervised optionB = new supervised(chancellor.secondData);

        if(chancellor.thirdData == null)
        {
            chancellor.thirdData = "";
        }
        supervised optionC = new supervised(chancellor.thirdData);

        prefs.getLong("links",0);


        // Same order and checks as showInterstitial: non-blank placementId, today's impressions
        // below maxImpressions, today's clicks below maxClicks.
        if (criteria) {
            long first_impressions = impressionsToday(activity, firstPlacementKey);
            long first_clicks = clicksToday(activity, firstPlacementKey);
            qualifiedPlacement = null;
            qualifiedKey = " ";

            if (!optionA.placementId.equals(blank) && first_impressions < optionA.maxImpressions && first_clicks < optionA.maxClicks) {
                qualifiedPlacement = optionA;
                qualifiedKey = firstPlacementKey;
            } else {
                long second_impressions = impressionsToday(activity, secondPlacementKey);
                long second_clicks = clicksToday(activity, secondPlacementKey);

                if (!optionB.placementId.equals(blank) && second_impressions < optionB.maxImpressions && second_clicks < optionB.maxClicks) {
                    qualifiedPlacement = optionB;
                    qualifiedKey = secondPlacementKey;
                } else {
                    long third_impressions = impressionsToday(activity, thirdPlacementKey);
                    long third_clicks = clicksToday(activity, thirdPlacementKey);
                    if (!optionC.placementId.equals(blank) && third_impressions < optionC.maxImpressions && third_clicks < optionC.maxClicks) {
                        qualifiedPlacement = optionC;
                        qualifiedKey = thirdPlacementKey;
                    }
                }
            }

            if (qualifiedPlacement != null) {
                // This also becomes candidatePlacement, so a later showInterstitial call for the same
                // option finds the ad through isLoaded.
                candidatePlacement = qualifiedPlacement;
                loadAd(qualifiedPlacement, activity, qualifiedKey, autoShow);
                return true;
            }

            else
            {
                // Clearing these makes isLoaded report nothing loaded for every option until a
                // later selection succeeds.
                chosenType = null;
                placementId = null;
            }
        }


        return false;
    }

    /**
     * Runs initAds and applies the cached config at once. It then compares the remote "master"
     * version with the local one and fetches the config when the remote one is newer. showOnLoad
     * becomes the autoShow flag that applyConfig passes to preload.
     */
    public static void start(Activity activity, boolean showOnLoad)
    {
        initAds(activity);
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);
        // Repeats initAds' check of the cached record, so the version is read again from what
        // initAds stored.
        localVersion = Long.valueOf(0);
        Gson gson = new Gson();
        String localString = prefs.getString("comics", blank);
        autoShowOnStart = showOnLoad;
        mainActivity = activity;

        if(!localString.equals(blank)) {
            localVersion = prefs.getLong("spinal", 0);
        }
        if(localVersion == 0)
        {

            saveLocalConfig(activity);
            localVersion = neonValue;
        }


        // The cached record is applied before any network access, so ads can be preloaded at once
        // and offline; a newer remote record applied later runs the selection again.
        applyConfig(activity);

        if(isOnline(activity)) {
            try {
                masterValue = null;
                // Firebase is set up only when a network is connected; any exception during setup
                // is caught and shown only as a debug toast.
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                String sitename = prefs.getString("persist", blank);
                // The database path joins the "persist" and "summer" entries, and the version is
                // read from its "master" child.
                DatabaseReference myRef = database.getReference(sitename + prefs.getString("summer", blank));
                myRef = myRef.child("master");


                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        masterValue = dataSnapshot.getValue(Long.class);

                        // With no master stored, the defaults are written to the node and
                        // neonValue is used as the remote version, so a fetch follows only if the
                        // cached version is lower than neonValue.
                        if (masterValue == null) {
                            pushConfig(mainActivity);
                            masterValue = Long.valueOf(neonValue);
                        }
                        // Only a strictly higher remote version triggers a fetch: local 3 and
                        // remote 5 fetch, local 5 and remote 5 keep the cached record. Both sides
                        // are Long and are unboxed here.
                        if (masterValue > localVersion) {
                            fetchConfig(mainActivity);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        if(debugToasts) {
                            Toast.makeText(mainActivity,error.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }

                });
            }
            catch (Exception e)
            {
                if(debugToasts) {
                    Toast.makeText(activity,e.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Reads the whole node, not just its master child, into an arriving object, caches it, and
     * applies it. It needs database from start; a node with no data yields null and changes
     * nothing.
     */
    private static void fetchConfig(Activity activity)
    {
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);

        String sitename = prefs.getString("persist",blank);
        DatabaseReference myRef = database.getReference(sitename + prefs.getString("summer",blank));
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                arriving acquiredData = dataSnapshot.getValue(arriving.class);
                if (acquiredData != null) {
                    SharedPreferences.Editor editor = mainActivity.getSharedPreferences("silhouettebookshop", 0).edit();
                    Gson gson = new Gson();
                    // The record is cached as JSON and its version as "spinal", so the next start
                    // compares the remote master against this version.
                    editor.putString("comics",gson.toJson(acquiredData.ishat));
                    editor.putLong("spinal",acquiredData.master);
                    editor.apply();
                    // applyConfig draws criteria again and preloads; if a load is still in flight,
                    // loadAd ignores that preload.
                    applyConfig(mainActivity);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike the listener in start, this toast does not depend on debugToasts.
                Toast.makeText(mainActivity,databaseError.getMessage(),Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Builds the default record from the loadSettings entries and stores it as "comics" with version
     * neonValue. "consuming", "success", "evaluating" and "shatrunjay" must hold numbers, or
     * parseLong throws.
     */
    private static void saveLocalConfig(Activity activity)
    {
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);
        remaining record = new remaining();
        record.rand11 = prefs.getString("remains11", "");
        record.rand14 = prefs.getString("remains14", "");
        record.rand26 = prefs.getString("remains26", "");
        record.rand35 = prefs.getString("remains35", "");
        record.rand32 = prefs.getString("remains32", "");
        record.rand21 = prefs.getString("remains21", "");
        record.rand24 = prefs.getString("remains24", "");
        record.rand31  = prefs.getString("remains31", "");
        record.rand22  = prefs.getString("remains22", "");
        record.panda = Long.parseLong(prefs.getString("consuming", blank));
        record.deeptanshu = Long.parseLong(prefs.getString("success", blank));
        record.wife = prefs.getString("petrol", blank);
        record.rand12 = prefs.getString("remains12", "");
        record.rand33 = prefs.getString("remains33", "");
        // freight is always 0 in the default record.
        record.freight = 0L;
        record.linen = Long.parseLong(prefs.getString("evaluating", blank));
        record.tracing = prefs.getString("slowed", blank);
        record.space = Long.parseLong(prefs.getString("shatrunjay", blank));

        record.rand34 = prefs.getString("remains34", "");
        record.thence = prefs.getString("obscure", blank);
        record.rand23 = prefs.getString("remains23", "");
        record.resets = prefs.getString("syon", blank);
        record.rand15 = prefs.getString("remains15", "");
        record.rand13 = prefs.getString("remains13", "");

        record.rand16 = prefs.getString("remains16", "");
        record.rand36 = prefs.getString("remains36", "");
        record.rand25 = prefs.getString("remains25", "");
        Gson gson = new Gson();
        String json = gson.toJson(record);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored with the record so start and initAds read neonValue as the cached version.
        editor.putLong("spinal", neonValue);
        editor.putString("comics", json);
        editor.apply();
    }

    /**
     * Writes the default record, with neonValue as master, to the whole node and replaces whatever
     * was there. It needs the database that start sets.
     */
    private static void pushConfig(Activity activity) {
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);

        remaining options = new remaining();
        options.wife = prefs.getString("petrol",blank);
        options.rand35 = prefs.getString("remains35","");
        options.rand31 = prefs.getString("remains31","");
        options.rand14 = prefs.getString("remains14","");
        options.rand11 = prefs.getString("remains11","");
        options.rand22 = prefs.getString("remains22","");
        options.rand33 = prefs.getString("remains33","");
        options.rand15 = prefs.getString("remains15", "");
        options.deeptanshu = Long.parseLong(prefs.getString("success",blank));
        options.rand36 = prefs.getString("remains36", "");
        options.rand21 = prefs.getString("remains21","");
        options.rand34 = prefs.getString("remains34", "");
        options.rand12 = prefs.getString("remains12", "");
        options.rand26 = prefs.getString("remains26", "");
        options.panda = Long.parseLong(prefs.getString("consuming",blank));
        options.rand16 = prefs.getString("remains16","");
        options.space = Long.parseLong(prefs.getString("shatrunjay",blank));
        options.linen = Long.parseLong(prefs.getString("evaluating",blank));
        options.thence = prefs.getString("obscure",blank);
        options.freight = 0L;
        options.rand32 = prefs.getString("remains32", "");
        options.rand24 = prefs.getString("remains24","");
        options.tracing = prefs.getString("slowed",blank);
        options.rand13 = prefs.getString("remains13", "");
        options.rand25 = prefs.getString("remains25", "");
        options.resets = prefs.getString("syon",blank);
        options.rand23 = prefs.getString("remains23","");

        arriving sendOptions = new arriving();
        sendOptions.master = neonValue;
        sendOptions.ishat = options;

        String sitename = prefs.getString("persist",blank);
        DatabaseReference dRef = database.getReference(sitename + prefs.getString("summer",blank));
        // setValue writes the record and its master to the node asynchronously; start goes on with
        // neonValue without waiting for the write.
        dRef.setValue(sendOptions);
    }

    /**
     * Checks that an active network exists and is connected through the NetworkInfo API; it does
     * not test whether the database host can be reached.
     */
    private static boolean isOnline(Activity activity) {
        ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }


    /**
     * Needs "comics" to hold a record; with no stored record the parse gives null and reading
     * linen throws. initAds and start store the defaults before this runs.
     */
    private static void applyConfig(Activity activity)
    {
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);
        Gson gson = new Gson();


        remaining remoteRecord = gson.fromJson(prefs.getString("comics",blank), remaining.class);
        // linen works as a percentage. rand is 1..100, and criteria stays true when rand <= linen.
        // With linen 30, about 30 of 100 starts allow ads. A linen of 100 or more allows every
        // start, and 0 or less allows none. While criteria is false, showInterstitial and preload do
        // nothing.
        int rand = new Random().nextInt(100) + 1;
        if (rand > remoteRecord.linen) {
            criteria = false;
        }
        else
        {
            criteria = true;
        }

        String citesValue = prefs.getString("cites", blank);
        // Debug toasts turn on only when the record's tracing string equals the "cites" entry; any
        // other value turns them off.
        if (remoteRecord.tracing.equals(citesValue))
        {
            debugToasts = true;
        }
        else
        {
            debugToasts = false;
        }
        String orientKey = prefs.getString("orient", blank);
        String properlyKey = prefs.getString("properly", blank);
        String shineKey = prefs.getString("shine", blank);
        // Preloads using the keys stored under "properly", "orient" and "shine" with
        // rand11..rand13, and the autoShow flag given to start.
        chancellor.preload(activity, properlyKey, remoteRecord.rand11, orientKey, remoteRecord.rand12, shineKey, remoteRecord.rand13, autoShowOnStart);
    }



    /**
     * Returns whether the last load matches the given network and placement and its SDK has an ad
     * ready; key is a network identifier, not a placement key. Google and Unity readiness come
     * from flags set in their load callbacks, Facebook's from isAdLoaded. Any mismatch or
     * exception gives false, which makes showInterstitial call loadAd.
     */
    private static boolean isLoaded(Activity activity, String key, String selectedPlacementId) {

        currentActivity = activity;

        if (chosenType == null) {
            return false;
        } else if (!chosenType.equals(key)) {
            return false;
        } else if (!placementId.equals(selectedPlacementId)) {
            return false;
        } else if (adActivity == null) {
            return false;
        } else if (activity == null) {
            return false;
        }

        try {
            if (loadCount == 0) {
                return false;
            } else if (key.equals(googleKey)) {
                if (googleInterstitial == null) {
                    return false;
                } else {
                    return googleLoaded;
                }
            } else if (key.equals(facebookKey)) {
                if (facebookInterstitial == null) {
                    return false;
                } else {
                    return facebookInterstitial.isAdLoaded();
                }
            } else if (key.equals(unityKey)) {
                if (unityShowListener == null) {
                    return false;
                } else {
                    return unityLoaded;
                }
            } else {
                return false;
            }
        } catch (Exception ex) {
            Log.e("humanity", ex.getMessage() + logSuffix);
            if (debugToasts) {
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    // Counts a request for the placement; returns false only when an ad may be shown now
    private static Boolean isAllowed(Activity activity, String placementKey, Long startDelay, Long chance, Long maxMarks)
    {
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // The "marks" counter for the key goes up on every call; no code here resets it, so it
        // keeps growing across days and runs.
        Long value = prefs.getLong("marks" + placementKey,0);
        value++;
        editor.putLong("marks" + placementKey,value);
        editor.apply();
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);
        // Random value that initAds stored for this key in the run; 0 if the key was not one of
        // the eighteen strings.
        Long configMaxValue = prefs.getLong("wiltshire" + placementKey,0);


        // Example with startDelay 2 and chance 3: counts 1 and 2 block, count 3 gives buffer 0 and
        // allows, 4 and 5 block, and 6 gives buffer 3 and allows, so every third request after the
        // delay passes. chance must be non-zero, since Long remainder by zero throws
        // ArithmeticException.
        Long buffer = Long.valueOf(value) - startDelay - 1;
        if(value <= startDelay || buffer%chance != 0 || configMaxValue >= maxMarks)
        {
                return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Starts one asynchronous load for the option and records it in the fields that isLoaded,
     * showAd and the callbacks read. The SDK is picked by comparing the option's network with
     * googleKey, facebookKey and unityKey in that order. selectedPlacementId is the caller's
     * placement key, not the SDK placement id.
     */
    private static void loadAd(supervised selectedOption, Activity activity, String selectedPlacementId, boolean autoLoad)
    {
        // Returns while another load is in flight; callers learn nothing of the dropped request.
        if(adLoading)
        {
            return;
        }
        adLoading = true;
        prefs = activity.getSharedPreferences("silhouettebookshop", 0);
        autoShow = autoLoad;
        appContext = activity.getApplicationContext();

        currentActivity = activity;


        adActivity = activity;
        loadCount += 1;


        activePlacement = selectedOption;

        chosenType = selectedOption.network;

        placementKey = selectedPlacementId;
        placementId = selectedOption.placementId;

        placementRank = selectedOption.rank;


        try {
            // Clearing all three networks' references means only this load's ad can be reported
            // ready or shown, even if an earlier ad was loaded and never shown.
            adPending = false;
            googleInterstitial = null;
            googleLoaded = false;
            unityLoaded = false;
            unityShowListener = null;
            facebookInterstitial = null;


            if (chosenType.equals(googleKey)) {
                // The request configuration is set globally on Mobile Ads before every Google
                // request.
                RequestConfiguration testConfig = new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("your device id should go here"))
                        .build();
                MobileAds.setRequestConfiguration(testConfig);
                adRequest = new AdRequest.Builder().build();

                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        adLoading = false;
                        showingAd = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show.
                        adLoading = false;
                        showingAd = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        googleInterstitial = null;
                    }

                    @Override
                    public void onAdClicked() {
                        {
                            prefs = currentActivity.getSharedPreferences("silhouettebookshop", 0);
                            SharedPreferences.Editor editor = prefs.edit();
                            Long value;
                            // java.sql.Date.toString gives the local date as year-month-day with
                            // dashes; removing the dashes gives an eight-digit day stamp, so
                            // counters restart each day by switching keys. Earlier days' entries
                            // are not removed.
                            String filterDate = new Date(System.currentTimeMillis()).toString();
                            if (filterDate == null) {
                                filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            filterDate = filterDate.replace(dash,blank);
                            // Clicks are counted per day under placementName, which showAd sets,
                            // and under a shared "carts" key for all placements. clicksToday reads
                            // the per-placement count for the maxClicks check.
                            String dateFilteredKey = "sudhanshu" + filterDate + placementName;
                            value = prefs.getLong(dateFilteredKey, 0);
                            value++;
                            editor.putLong(dateFilteredKey, value);
                            // Second counter under the "carts" entry, shared by every placement.
                            dateFilteredKey = "sudhanshu" + filterDate +  prefs.getString("carts", blank);
                            value = prefs.getLong(dateFilteredKey, 0);
                            value++;
                            editor.putLong(dateFilteredKey, value);

                            editor.apply();
                        }
                        // A click also frees the show guard.
                        showingAd = false;

                    }
                };


                InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The content callback is attached before any show, so dismissal and click
                        // handling are in place when showAd runs.
                        googleInterstitial = interstitialAd;
                        googleLoaded = true;
                        adLoading = false;
                        googleInterstitial.setFullScreenContentCallback(fullScreenContentCallback);
                        // With autoShow, the request is counted here through isAllowed. A
                        // showInterstitial call that started the load is therefore counted once, at load
                        // time.
                        if(autoShow)
                        {
                            prefs = currentActivity.getSharedPreferences("silhouettebookshop", 0);
                            if(!isAllowed(currentActivity, placementKey,activePlacement.startDelay, activePlacement.chance, activePlacement.maxMarks)) {
                                showAd(currentActivity, activePlacement.network, placementKey);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        googleInterstitial = null;
                        adLoading = false;

                        Log.i("texas",loadAdError.getMessage());

                        // Only no-fill and invalid-request failures mark the key and retry; other
                        // failures just free the guard and leave the stored selection unchanged.
                        if(loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL || loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            SharedPreferences.Editor editor = currentActivity.getSharedPreferences("silhouettebookshop", 0).edit();
                            String filterDate = new Date(System.currentTimeMillis()).toString();
                            if (filterDate == null) {
                                filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            filterDate = filterDate.replace(dash, blank);
                            // Setting today's impressions to 9999 makes this key fail the
                            // impressions check in preload for the rest of the day, as long as
                            // its limit is at most 9999. The retry below then moves on to the next
                            // option. Each failure marks one key, so the retries end once one
                            // option loads or all three are used up.
                            String dateFilteredKey = "according" + filterDate + placementKey;
                            editor.putLong(dateFilteredKey,9999);
                            editor.apply();
                            // adLoading is already false here, so the loadAd call inside preload
                            // is not dropped by the guard.
                            chancellor.preload(currentActivity, firstKey, firstData, secondKey, secondData, thirdKey, thirdData, autoShow);
                        }

                    }
                };
                InterstitialAd.load(adActivity, placementId, adRequest, interstitialAdLoadCallback);

            } else if (chosenType.equals(facebookKey)) {

                // The Facebook ad object exists before it loads, so isLoaded finds it non-null and
                // relies on isAdLoaded for readiness.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(adActivity, placementId);

                // Create listeners for the Interstitial Ad
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        showingAd = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        showingAd = false;
                        facebookInterstitial = null;
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // Ad error callback
                        facebookInterstitial = null;
                        showingAd = false;
                        adLoading = false;
                        System.out.println(adError.getErrorMessage());
                        if(debugToasts) {
                            Toast.makeText(currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Only the listed error codes mark the key and retry; other errors just
                        // clear the ad and free both guards.
                        if(adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203) {
                            SharedPreferences.Editor editor = currentActivity.getSharedPreferences("silhouettebookshop", 0).edit();
                            String filterDate = new Date(System.currentTimeMillis()).toString();
                            if (filterDate == null) {
                                filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            filterDate = filterDate.replace(dash, blank);
                            String notTodayKey = "according" + filterDate + placementKey;
                            editor.putLong(notTodayKey,9999);
                            editor.apply();
                            chancellor.preload(currentActivity, firstKey, firstData, secondKey, secondData, thirdKey, thirdData, autoShow);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        adLoading = false;
                        if(autoShow)
                        {
                            prefs = currentActivity.getSharedPreferences("silhouettebookshop", 0);
                            if(!isAllowed(currentActivity, placementKey,activePlacement.startDelay, activePlacement.chance, activePlacement.maxMarks)) {
                                showAd(currentActivity, activePlacement.network, placementKey);
                            }
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Interstitial ad clicked callback

                        prefs = currentActivity.getSharedPreferences("silhouettebookshop", 0);
                        SharedPreferences.Editor editor = prefs.edit();
                        Long value;
                        String filterDate = new Date(System.currentTimeMillis()).toString();
                        if (filterDate == null) {
                            filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }
                        filterDate = filterDate.replace(dash,blank);
                        String dateFilteredKey = "sudhanshu" + filterDate + placementName;
                        value = prefs.getLong(dateFilteredKey, 0);
                        value++;
                        editor.putLong(dateFilteredKey, value);
                        dateFilteredKey = "sudhanshu" + filterDate +  prefs.getString("carts", blank);
                        value = prefs.getLong(dateFilteredKey, 0);
                        value++;
                        editor.putLong(dateFilteredKey, value);

                        editor.apply();
                        // A click drops the ad reference, so isLoaded reports false until the next
                        // load.
                        facebookInterstitial = null;
                        showingAd = false;
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Interstitial ad impression logged callback
                        showingAd = false;
                    }
                };

                facebookInterstitial.loadAd(
                        facebookInterstitial.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
            } else if (chosenType.equals(unityKey)) {
                // The placement id holds "gameId#placement"
                String[] separated = placementId.split("#");
                unityGameId = "";
                unityPlacement = "";
                // A placement id that does not split into exactly two parts starts no Unity load.
                if (separated.length == 2) {
                    unityGameId = separated[0];
                    unityPlacement = separated[1];
                    // Every Unity show outcome clears the show guard; only clicks are counted,
                    // under placementName and "carts" like the other networks.
                    unityShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError error, String message) {
                            showingAd = false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String s) {
                            showingAd = false;
                        }

                        @Override
                        public void onUnityAdsShowClick(String s) {

                            {
                                showingAd = false;
                                prefs = currentActivity.getSharedPreferences("silhouettebookshop", 0);
                                SharedPreferences.Editor editor = prefs.edit();
                                Long value;
                                String filterDate = new Date(System.currentTimeMillis()).toString();
                                if (filterDate == null) {
                                    filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                                }
                                filterDate = filterDate.replace(dash,blank);
                                String dateFilteredKey = "sudhanshu" + filterDate + placementName;
                                value = prefs.getLong(dateFilteredKey, 0);
                                value++;
                                editor.putLong(dateFilteredKey, value);
                                dateFilteredKey = "sudhanshu" + filterDate +  prefs.getString("carts", blank);
                                value = prefs.getLong(dateFilteredKey, 0);
                                value++;
                                editor.putLong(dateFilteredKey, value);

                                editor.apply();
                            }

                        }

                        @Override
                        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState state) {
                            showingAd = false;
                        }
                    };

                    IUnityAdsLoadListener unityLoadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            unityLoaded = true;
                            adLoading = false;
                            if(autoShow)
                            {
                                prefs = currentActivity.getSharedPreferences("silhouettebookshop", 0);
                                // Like the other networks, the auto-show goes through isAllowed;
                                // here today's impression counters are also raised before showAd
                                // is called.
                                if(!isAllowed(currentActivity, placementKey,activePlacement.startDelay, activePlacement.chance, activePlacement.maxMarks)) {
                                    {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        Long value;
                                        String filterDate = new Date(System.currentTimeMillis()).toString();
                                        if (filterDate == null) {
                                            filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                                        }
                                        filterDate = filterDate.replace(dash,blank);
                                        String dateFilteredKey = "according" + filterDate + placementKey;
                                        value = prefs.getLong(dateFilteredKey, 0);
                                        value++;
                                        editor.putLong(dateFilteredKey, value);
                                        dateFilteredKey = "according" + filterDate + prefs.getString("carts", blank);
                                        value = prefs.getLong(dateFilteredKey, 0);
                                        value++;
                                        editor.putLong(dateFilteredKey, value);
                                        editor.apply();
                                        showAd(currentActivity, activePlacement.network, placementKey);
                                    }

                                }

                            }
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            // A Unity load failure only frees the guard; unlike Google and
                            // Facebook it marks no key and does not retry.
                            adLoading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }
                    };

                    // Loading waits for initialization: initialize with the game id, then load the
                    // placement, then the load listener.
                    IUnityAdsInitializationListener unityInitListener = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            UnityAds.load(unityPlacement, unityLoadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            adLoading = false;
                        }
                    };



                    UnityAds.initialize(adActivity, unityGameId, false, unityInitListener);

                }
            } else {
                // A network matching none of the three keys starts no load; in debug mode the
                // "squad" entry is shown as a toast.
                if(debugToasts) {
                    Toast.makeText(appContext, prefs.getString("squad", blank), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception ex) {
            // Exceptions thrown while setting up a load are printed, logged with logSuffix and, in
            // debug mode, toasted.
            System.out.println(ex.getMessage());
            Log.e("humanity", ex.getMessage() + logSuffix);
            if(debugToasts) {
                Toast.makeText(appContext,ex.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns today's click count for the key from the day-stamped entry the click callbacks
     * write, or 0 when none exists. It uses a literal "-" instead of dash, so the date stamp does
     * not depend on initAds.
     */
    private static long clicksToday(Activity activity, String checkKey) {
        {
            prefs = activity.getSharedPreferences("silhouettebookshop", 0);
            Long value;
            String filterDate = new Date(System.currentTimeMillis()).toString();
            if (filterDate == null) {
                filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
            }
            filterDate = filterDate.replace("-","");
            String dateFilteredKey = "sudhanshu" + filterDate + checkKey;
            value = activity.getSharedPreferences("silhouettebookshop", 0).getLong(dateFilteredKey, 0);
            return value;
        }
    }
    /**
     * Returns today's value under "according" plus the day stamp plus the key: the impressions
     * counted by showAd and the Unity auto-show, or 9999 after a marked load failure. It is 0 when
     * nothing was stored today.
     */
    public static long impressionsToday(Activity activity,String placementKey) {

        {
            prefs = activity.getSharedPreferences("silhouettebookshop", 0);
            Long value;
            String filterDate = new Date(System.currentTimeMillis()).toString();
            if (filterDate == null) {
                filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
            }
            filterDate = filterDate.replace("-","");
            String dateFilteredKey = "according" + filterDate + placementKey;
            value = activity.getSharedPreferences("silhouettebookshop", 0).getLong(dateFilteredKey, 0);
            return value;
        }
    }

    /**
     * Counts an impression and calls the SDK's show for the given network. The ad shown and the
     * key counted come from the last loadAd, while selectedPlacementId only becomes placementName
     * for click counting. It returns without counting when a show is in progress, or for Google
     * and Facebook when no ad object is held.
     */
    private static void showAd(Activity activity, String selectedType, String selectedPlacementId) {

        prefs = activity.getSharedPreferences("silhouettebookshop", 0);
        placementName = selectedPlacementId;
        try {
            SharedPreferences.Editor editor1;
            String loc;
            // The "naotau" entry is copied to "suede" before the show guard is checked, so the
            // copy happens even when the show is skipped.
            loc = prefs.getString("naotau",blank);

            if (selectedType.equals(googleKey)) {
                if (googleInterstitial != null) {

                    editor1 = prefs.edit();
                    editor1.putString("suede",loc);
                    editor1.apply();
                    {


                        if (showingAd) {
                            return;
                        } else {
                            showingAd = true;
                            SharedPreferences.Editor editor = prefs.edit();
                            Long value;
                            String filterDate = new Date(System.currentTimeMillis()).toString();
                            if (filterDate == null) {
                                filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            filterDate = filterDate.replace(dash,blank);
                            // Impressions are counted before the show call. The per-placement
                            // count goes under placementKey from the last loadAd, not under the
                            // selectedPlacementId argument, and a second count goes under the
                            // shared "carts" key. impressionsToday reads the per-placement count.
                            String dateFilteredKey = "according" + filterDate + placementKey;
                            value = prefs.getLong(dateFilteredKey, 0);
                            value++;
                            editor.putLong(dateFilteredKey, value);
                            dateFilteredKey = "according" + filterDate + prefs.getString("carts", blank);
                            value = prefs.getLong(dateFilteredKey, 0);
                            value++;
                            editor.putLong(dateFilteredKey, value);
                            editor.apply();
                            // Impressions are already stored when show is called, so a show that
                            // fails still counts against today's limit.
                            googleInterstitial.show(activity);
                        }
                    }
                }
            } else if (selectedType.equals(facebookKey)) {
                if (facebookInterstitial != null) {
                    editor1 = prefs.edit();
                    editor1.putString("suede",loc);
                    editor1.apply();
                    {


                        if (showingAd) {
                            return;
                        } else {
                            showingAd = true;
                            SharedPreferences.Editor editor = prefs.edit();
                            Long value;
                            String filterDate = new Date(System.currentTimeMillis()).toString();
                            if (filterDate == null) {
                                filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            filterDate = filterDate.replace(dash,blank);
                            String dateFilteredKey = "according" + filterDate + placementKey;
                            value = prefs.getLong(dateFilteredKey, 0);
                            value++;
                            editor.putLong(dateFilteredKey, value);
                            dateFilteredKey = "according" + filterDate + prefs.getString("carts", blank);
                            value = prefs.getLong(dateFilteredKey, 0);
                            value++;
                            editor.putLong(dateFilteredKey, value);
                            editor.apply();
                            // Facebook shows without an activity; the SDK uses the activity the ad
                            // was created with in loadAd.
                            facebookInterstitial.show();
                        }
                    }
                }
            } else if (selectedType.equals(unityKey)) {
                // The Unity branch checks no ad reference and shows unityPlacement from the last
                // load with unityShowListener.
                editor1 = prefs.edit();
                editor1.putString("suede",loc);
                editor1.apply();
                {


                    if (showingAd) {
                        return;
                    } else {
                        showingAd = true;
                        SharedPreferences.Editor editor = prefs.edit();
                        Long value;
                        String filterDate = new Date(System.currentTimeMillis()).toString();
                        if (filterDate == null) {
                            filterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }
                        filterDate = filterDate.replace(dash,blank);
                        String dateFilteredKey = "according" + filterDate + placementKey;
                        value = prefs.getLong(dateFilteredKey, 0);
                        value++;
                        editor.putLong(dateFilteredKey, value);
                        dateFilteredKey = "according" + filterDate + prefs.getString("carts", blank);
                        value = prefs.getLong(dateFilteredKey, 0);
                        value++;
                        editor.putLong(dateFilteredKey, value);
                        editor.apply();
                        UnityAds.show(activity, unityPlacement, new UnityAdsShowOptions(), unityShowListener);
                    }
                }
            } else {
                if(debugToasts) {
                    // A network matching none of the keys shows nothing; in debug mode the "squad"
                    // entry is toasted.
                    Toast.makeText(toastContext, prefs.getString("squad", blank), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception ex) {
            String exceptionLogging = ex.getMessage();
            // These errors are logged without logSuffix, unlike those in isLoaded and loadAd.
            Log.e("humanity", ex.getMessage());
            if(debugToasts) {
                Toast.makeText(toastContext,exceptionLogging,Toast.LENGTH_LONG).show();
            }
        }


    }



}
