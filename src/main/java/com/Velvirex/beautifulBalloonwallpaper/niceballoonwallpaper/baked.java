/*
 * Shows a prompt screen that offers one of three actions: a rating request, an external link, or
 * the promotion list in beat. The choice comes from a stored visit count, a daily impression count
 * and a stored rating count. Settings, texts and markers are all read from the
 * "silhouettebookshop" preferences. The "suede" key is written with a marker on create, on destroy
 * and by the link and rating actions, and onResume reads it back to decide whether to close. The
 * JSON under "comics" is parsed into a remaining record, and its rand21 to rand23 values go with
 * three placement keys to chancellor.preload and chancellor.showInterstitial.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class baked extends AppCompatActivity {
    /**
     * Preferences handle, reassigned in onCreate and onResume; the button listeners read texts and
     * links through it.
     */
    SharedPreferences nickname;
    /**
     * Read from "awaited" and written to "suede" on create and on destroy, clearing any marker
     * left by an earlier action.
     */
    String awaitedMarker;
    Activity activity;
    String thirdPlacementKey;

    String firstPlacementKey;
    String secondPlacementKey;
    String attainMarker;
    String boogieMarker;
    String naotauMarker;
    String cartsKey;
    /**
     * Persisted under "set_or_save_count" and raised by one on each onCreate before it picks which
     * prompt to show.
     */
    long visitCount;

    /**
     * Read from "links" and saved one higher when the rating action runs; once nonzero, it turns
     * off both the four-way rotation and the forced rating prompt.
     */
    long ratedCount;
    long resumeCount;
    /**
     * onCreate leaves exactly one of these three set: each branch of the choice sets one flag, and
     * the forced-rating case clears the other two.
     */
    boolean showPromotions;
    boolean showLink;
    boolean showRating;


    /**
     * Set only after the rating action runs; from then on the download-again button just finishes
     * the screen.
     */
    boolean rated=false;

    /**
     * Picks the URI prefix by whether the link is all digits: "cumming" for digits and "strollers"
     * for other text, then opens prefix plus link with ACTION_VIEW. For example, "12345" becomes
     * the "cumming" prefix followed by "12345".
     */
    private void openLink(String link) {
        SharedPreferences nickname;
        nickname = getSharedPreferences("silhouettebookshop", 0);

        String packagename = "";



        if (TextUtils.isDigitsOnly(link)) {
            packagename=nickname.getString("cumming","");
            packagename+=link;
        } else
        {
            packagename=nickname.getString("strollers","");
            packagename+=link;
        }

        Uri uri = Uri.parse(packagename);

        Intent i = new Intent(Intent.ACTION_VIEW, uri);

        startActivity(i);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // onCreate resets this count to 0, and the first resume follows onCreate, which has
        // already called preload. Only later resumes, after returning from another screen, reach
        // the block below.
        resumeCount++;

        if (resumeCount>1)
        {
            final boolean [] returning = {false };

            nickname = getSharedPreferences("silhouettebookshop", 0);
            String marker=nickname.getString("suede","");

            // beat writes the attain marker on create and destroy, and the link and rating actions
            // write the boogie marker. Any of these, or the naotau marker, closes the screen
            // instead of preloading again.
            if (marker.equals(attainMarker) || marker.equals(naotauMarker) ||marker.equals(boogieMarker)) returning[0] =true;

            if (!returning[0]) {
                Gson gson = new Gson();
                String json = nickname.getString("comics", "");
                remaining record = gson.fromJson(json, remaining.class);
                chancellor.preload(activity, firstPlacementKey, record.rand21, secondPlacementKey, record.rand22, thirdPlacementKey, record.rand23, false);
            }
            else {
                finish();
            }

        }
    }
    /**
     * Builds a store URI from the "impression" prefix plus the package, then asks the package
     * manager which activities can view it. The first one that belongs to the package named by
     * "compile" is targeted directly with new-task, reset and clear-top flags. If none matches,
     * the "cozy" web prefix plus the package is opened instead. For example, for "a.b" with no
     * match, the URI is the "cozy" prefix followed by "a.b".
     */
    public void openStorePage(Context context, String appPackage) {
        SharedPreferences nickname;
        nickname = getSharedPreferences("silhouettebookshop", 0);

        String packagename = "";

        String webPrefix = "";

        packagename=nickname.getString("impression","");
        packagename+=appPackage;
        webPrefix=nickname.getString("cozy","");

        String storePackage = nickname.getString("compile","");

        boolean installedornot = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packagename));

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);

        for (ResolveInfo info : appList) {
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ComponentName comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(comp);
                context.startActivity(intent);
                installedornot = true;
                break;
            }
        }

        if (!installedornot) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix+appPackage));
            context.startActivity(intent);

        }

    }

    /**
     * Requests the Play in-app review flow. On error it shows the message and falls back to openStorePage
     * with the same package name.
     */
    private void requestReview(String appPackage) {
        ReviewManager manager = ReviewManagerFactory.create(this.activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();

        // The review flow can only be launched with the ReviewInfo returned by this request, so
        // the launch happens inside its completion listener.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {

                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = manager.launchReviewFlow(this.activity, reviewInfo);
                // The outcome of the review flow is ignored; nothing runs after it.
                flow.addOnCompleteListener(task1 -> {

                });
            } else {

                Toast.makeText(activity,
                        Objects.requireNonNull(task.getException()).getMessage(),
                        Toast.LENGTH_SHORT).show();

                openStorePage(this.activity,appPackage);
            }

        });

        request.addOnFailureListener(e -> {
            Toast.makeText(activity,
                    Objects.requireNonNull(e.getMessage()),
                    Toast.LENGTH_SHORT).show();
            openStorePage(this.activity,appPackage);
        });

    }
    @Override
    protected void onDestroy() {


        SharedPreferences nickname;
        nickname = getSharedPreferences("silhouettebookshop", 0);
        // Writes the awaited marker back to "suede", replacing the boogie or attain marker that an
        // action may have set.
        nickname.edit().putString("suede",awaitedMarker).apply();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this activity for the listeners and the chancellor calls.
        activity=this;
        resumeCount=0;


        nickname = getSharedPreferences("silhouettebookshop", 0);
        awaitedMarker = nickname.getString("awaited","");
        firstPlacementKey = nickname.getString("rectangle","");
        secondPlacementKey = nickname.getString("hudson","");
        attainMarker = nickname.getString("attain","");
        boogieMarker = nickname.getString("boogie","");
        ratedCount = nickname.getLong("links",0);
        thirdPlacementKey = nickname.getString("armour","");
        cartsKey = nickname.getString("carts","");
        visitCount = nickname.getLong("set_or_save_count",0);
        naotauMarker = nickname.getString("naotau","");

        setContentView(R.layout.subjects);
        Button downloadagain=(Button)findViewById(R.id.addressing);

        RatingBar simpleratingbar =(RatingBar)findViewById(R.id.sacchidananda);
        // Hidden by default and shown only when showRating ends up true.
        simpleratingbar.setVisibility(View.GONE);

        // A stored count of 5 becomes 6 and is saved before the prompt is chosen from it.
        visitCount+=1;
        nickname.edit().putLong("set_or_save_count",visitCount).apply();

        nickname = getSharedPreferences("silhouettebookshop", 0);
        // Resets "suede" for this visit, so a later onResume closes the screen only if another
        // screen or action has since written a different marker.
        nickname.edit().putString("suede",awaitedMarker).apply();


        TextView bakedtext1view = (TextView) findViewById(R.id.elsewhere);
        bakedtext1view.setText(nickname.getString("jacob",""));

        TextView bakedtext2view = (TextView) findViewById(R.id.defenses);
        bakedtext2view.setText(nickname.getString("franchises",""));


        showRating = false;
        showPromotions=false;
        showLink=false;

        // While links is 0 and impressionsToday stays under 4, the count mod 4 rotates the prompts: 1 and 3
        // show the rating bar, 2 sets showLink and 0 sets showPromotions. Count 6 gives 6 % 4 = 2, so showLink.
        // Otherwise odd counts set showLink and even counts set showPromotions.
        if(chancellor.impressionsToday(this,cartsKey)<4 && ratedCount==0) {
            if (visitCount % 4 == 1) showRating=true;
            if (visitCount % 4 == 2) showLink=true;
            if (visitCount % 4 == 3) showRating=true;
            if (visitCount % 4 == 0) showPromotions=true;
        }else{
            if (visitCount % 2 == 1 )
                showLink=true;
            else
                showPromotions=true;
        }
        // When chancellor.criteria is false and the user has never rated, the rating prompt is
        // forced and the download-again button is hidden, leaving only the exit and rate buttons.
        if (!chancellor.criteria && ratedCount==0) {
            showRating = true;
            showPromotions = false;
            showLink = false;
            downloadagain.setVisibility(View.GONE);

        }
        if (showRating) {
            simpleratingbar.setVisibility(View.VISIBLE);
            // With visitCount 5, 5 % 4 = 1 selects rating, and 5 > 4 also hides the download-again
            // button.
            if (visitCount >4)
                downloadagain.setVisibility(View.GONE);
        }

        TextView promptView = (TextView) findViewById(R.id.afro);
        // Only one of these three texts is applied, because only one flag is set.
        if (showLink) promptView.setText(nickname.getString("ajaat", ""));
        if (showPromotions) promptView.setText(nickname.getString("british", ""));
        if (showRating) promptView.setText(nickname.getString("chakor", ""));


        Button exitpage=(Button)findViewById(R.id.earnings);
        // Closes the screen directly, without trying an interstitial.
        exitpage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.finish();
            }
        });


        Gson gson = new Gson();
        String json = nickname.getString("comics","");
        remaining record = gson.fromJson(json, remaining.class);

        // Preloads with the same placement keys and record values that the download-again button
        // later passes to showInterstitial.
        chancellor.preload(activity,firstPlacementKey,record.rand21,secondPlacementKey,record.rand22,thirdPlacementKey,record.rand23,false);



        downloadagain.setText(nickname.getString("nishesh",""));
        downloadagain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // rated becomes true only after the rate action has run. The button then
                // reads BACK and only closes the screen.
                if (rated) {
                    activity.finish();
                }else {



                    boolean adStarted = false;


                    SharedPreferences nickname;
                    nickname = getSharedPreferences("silhouettebookshop", 0);
                    Gson gson = new Gson();
                    // The record is parsed again from the preferences at click time rather than
                    // reused from onCreate.
                    String json = nickname.getString("comics", "");
                    remaining record = gson.fromJson(json, remaining.class);
                    // The screen stays open only when showInterstitial returns true.
                    adStarted = chancellor.showInterstitial(activity, firstPlacementKey, record.rand21, secondPlacementKey, record.rand22, thirdPlacementKey, record.rand23);


                    if (adStarted == false) {
                        activity.finish();
                    }
                }
            }
        });
        Button ratebutton=(Button)findViewById(R.id.ends);



        ratebutton.setText(nickname.getString("insurance", ""));

        ratebutton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Writes the boogie marker before leaving, so the onResume that follows on return
                // sees it and closes the screen.
                if (showLink) {
                    getSharedPreferences("silhouettebookshop", 0).edit().putString("suede",boogieMarker).apply();
                    String link = nickname.getString("petrol","");
                    openLink(link);
                }

                // beat writes the attain marker to "suede", which onResume here then matches when
                // beat closes.
                if (showPromotions) {
                    Intent intent = new Intent(activity, beat.class);
                    activity.startActivity(intent);
                }
                if (showRating) {
                    getSharedPreferences("silhouettebookshop", 0).edit().putString("suede",boogieMarker).apply();
                    // Raises "links" by one, for example from 0 to 1, so later visits use the
                    // odd/even rotation and skip the forced rating.
                    getSharedPreferences("silhouettebookshop", 0).edit().putLong("links",ratedCount+1).apply();
                    String appPackage=getPackageName();

                    // In-app review needs Android 5 (API 21) or later
                    if (Build.VERSION.SDK_INT >= 21) {
                        requestReview(appPackage);
                    } else {
                        openStorePage(activity,appPackage);
                    }
                    // Leaves only the download-again button, relabelled BACK, which now just
                    // finishes because rated is set below.
                    downloadagain.setVisibility(View.VISIBLE);
                    downloadagain.setText("BACK");
                    downloadagain.setBackgroundResource(R.drawable.interval);
                    simpleratingbar.setVisibility(View.GONE);
                    promptView.setVisibility(View.GONE);
                    ratebutton.setVisibility(View.GONE);
                    rated = true;

                }

            }
        });

    }
}
