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

/**
 * Screen shown after a set or save. Its texts, link prefixes and state flags all come from the
 * silhouettebookshop preferences, and a visit counter picks which one of three prompts it shows.
 */
public class baked extends AppCompatActivity {
    SharedPreferences nickname;
    String cairns;
    Activity ishan;
    String leagues;

    String noting;
    String santosh;
    String dakshesh;
    String sambaran;
    String phishing;
    String foreword;
    long surveying;

    long chirtrang;
    long costume;
    boolean ahead;
    boolean wong;
    boolean programmes;


    boolean domination=false;

    /**
     * Opens a VIEW intent on a stored prefix plus the argument. An all-digit argument takes the
     * cumming prefix and anything else takes strollers. startActivity throws if no app can handle
     * the URI.
     */
    private void drake(String kalibhishek) {
        SharedPreferences nickname;
        nickname = getSharedPreferences("silhouettebookshop", 0);

        String packagename = "";



        // isDigitsOnly returns true for an empty string, so an empty argument takes the cumming
        // prefix.
        if (TextUtils.isDigitsOnly(kalibhishek)) {
            packagename=nickname.getString("cumming","");
            packagename+=kalibhishek;
        } else
        {
            packagename=nickname.getString("strollers","");
            packagename+=kalibhishek;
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
        costume++;

        if (costume>1)
        {
            final boolean [] noneedtoreload = {false };

            nickname = getSharedPreferences("silhouettebookshop", 0);
            String tyagi=nickname.getString("suede","");

            // The other screens write one of the attain, naotau or boogie markers to suede before
            // they leave. Finding one here means the user is coming back, so the screen closes
            // instead of reloading.
            if (tyagi.equals(dakshesh) || tyagi.equals(phishing) ||tyagi.equals(sambaran)) noneedtoreload[0] =true;

            if (!noneedtoreload[0]) {
                Gson gson = new Gson();
                String json = nickname.getString("comics", "");
                // Requires comics to hold a serialized remaining. Gson returns null for an empty
                // string, and the field reads would then throw.
                remaining rajni = gson.fromJson(json, remaining.class);
                chancellor.preload(ishan, noting, rajni.rand21, santosh, rajni.rand22, leagues, rajni.rand23, false);
            }
            else {
                finish();
            }

        }
    }
    /**
     * Opens the impression prefix plus the argument in the activity from the package stored under
     * compile. If that package offers no matching activity, it opens the cozy prefix plus the
     * argument through the default resolver.
     */
    public void gadget(Context context, String kalibhishek) {
        SharedPreferences nickname;
        nickname = getSharedPreferences("silhouettebookshop", 0);

        String packagename = "";

        String krantiveer = "";

        packagename=nickname.getString("impression","");
        packagename+=kalibhishek;
        krantiveer=nickname.getString("cozy","");

        String catchingpackages = nickname.getString("compile","");

        boolean installedornot = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packagename));

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);

        for (ResolveInfo info : appList) {
            if (info.activityInfo.applicationInfo.packageName.equals(catchingpackages)) {
                ComponentName comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                // NEW_TASK lets this start from a Context that is not an Activity.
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
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(krantiveer+kalibhishek));
            context.startActivity(intent);

        }

    }

    /**
     * Requests the Play in-app review flow. On error it shows the message and falls back to gadget
     * with the same package name.
     */
    private void buds(String bun) {
        ReviewManager manager = ReviewManagerFactory.create(this.ishan);
        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {

                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = manager.launchReviewFlow(this.ishan, reviewInfo);
                // The review flow's completion is ignored because the Play API does not report
                // whether a review was left.
                flow.addOnCompleteListener(task1 -> {

                });
            } else {

                Toast.makeText(ishan,
                        Objects.requireNonNull(task.getException()).getMessage(),
                        Toast.LENGTH_SHORT).show();

                gadget(this.ishan,bun);
            }

        });

        request.addOnFailureListener(e -> {
            Toast.makeText(ishan,
                    Objects.requireNonNull(e.getMessage()),
                    Toast.LENGTH_SHORT).show();
            gadget(this.ishan,bun);
        });

    }
    @Override
    protected void onDestroy() {


        SharedPreferences nickname;
        nickname = getSharedPreferences("silhouettebookshop", 0);
        // Restores the awaited marker that onCreate also writes, overwriting any marker set while
        // this screen was open.
        nickname.edit().putString("suede",cairns).apply();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ishan=this;
        costume=0;


        nickname = getSharedPreferences("silhouettebookshop", 0);
        cairns = nickname.getString("awaited","");
        noting = nickname.getString("rectangle","");
        santosh = nickname.getString("hudson","");
        dakshesh = nickname.getString("attain","");
        sambaran = nickname.getString("boogie","");
        chirtrang = nickname.getLong("links",0);
        leagues = nickname.getString("armour","");
        foreword = nickname.getString("carts","");
        surveying = nickname.getLong("set_or_save_count",0);
        phishing = nickname.getString("naotau","");

        setContentView(R.layout.subjects);
        Button downloadagain=(Button)findViewById(R.id.addressing);

        RatingBar simpleratingbar =(RatingBar)findViewById(R.id.sacchidananda);
        simpleratingbar.setVisibility(View.GONE);

        // The counter is incremented and saved before the prompt is chosen, so the first visit
        // uses 1.
        surveying+=1;
        nickname.edit().putLong("set_or_save_count",surveying).apply();

        nickname = getSharedPreferences("silhouettebookshop", 0);
        nickname.edit().putString("suede",cairns).apply();


        TextView bakedtext1view = (TextView) findViewById(R.id.elsewhere);
        bakedtext1view.setText(nickname.getString("jacob",""));

        TextView bakedtext2view = (TextView) findViewById(R.id.defenses);
        bakedtext2view.setText(nickname.getString("franchises",""));


        programmes = false;
        ahead=false;
        wong=false;

        // While links is 0 and impressionsToday stays under 4, the count mod 4 rotates the prompts: 1 and 3
        // show the rating bar, 2 sets wong and 0 sets ahead. Count 6 gives 6 % 4 = 2, so wong.
        // Otherwise odd counts set wong and even counts set ahead.
        if(chancellor.impressionsToday(this,foreword)<4 && chirtrang==0) {
            if (surveying % 4 == 1) programmes=true; //SHOW RATING BAR
            if (surveying % 4 == 2) wong=true;
            if (surveying % 4 == 3) programmes=true; //SHOW RATING BAR
            if (surveying % 4 == 0) ahead=true;
        }else{
            if (surveying % 2 == 1 )
                wong=true;
            else
                ahead=true;
        }
        // With criteria false and no rating yet, this overrides the rotation: only the rating
        // prompt shows, and the download button is hidden.
        if (!chancellor.criteria && chirtrang==0) {
            programmes = true;
            ahead = false;
            wong = false;
            downloadagain.setVisibility(View.GONE);

        }
        if (programmes) {
            simpleratingbar.setVisibility(View.VISIBLE);
            // From the fifth visit on, the rating prompt also hides the download button.
            if (surveying >4)
                downloadagain.setVisibility(View.GONE);
        }

        TextView userptr = (TextView) findViewById(R.id.afro);
        // Exactly one flag is true at this point, so only one of these texts is applied.
        if (wong) userptr.setText(nickname.getString("ajaat", ""));
        if (ahead) userptr.setText(nickname.getString("british", ""));
        if (programmes) userptr.setText(nickname.getString("chakor", ""));


        Button exitpage=(Button)findViewById(R.id.earnings);
        exitpage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ishan.finish();
            }
        });


        Gson gson = new Gson();
        String json = nickname.getString("comics","");
        remaining rajni = gson.fromJson(json, remaining.class);

        chancellor.preload(ishan,noting,rajni.rand21,santosh,rajni.rand22,leagues,rajni.rand23,false);



        downloadagain.setText(nickname.getString("nishesh",""));
        downloadagain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // domination becomes true only after the rate action has run. The button then
                // reads BACK and only closes the screen.
                if (domination) {
                    ishan.finish();
                }else {



                    boolean dontshowanymore = false;


                    SharedPreferences nickname;
                    nickname = getSharedPreferences("silhouettebookshop", 0);
                    Gson gson = new Gson();
                    String json = nickname.getString("comics", "");
                    remaining rajni = gson.fromJson(json, remaining.class);
                    // The screen stays open only when showInterstitial returns true.
                    dontshowanymore = chancellor.showInterstitial(ishan, noting, rajni.rand21, santosh, rajni.rand22, leagues, rajni.rand23);


                    if (dontshowanymore == false) {
                        ishan.finish();
                    }
                }
            }
        });
        Button ratebutton=(Button)findViewById(R.id.ends);



        ratebutton.setText(nickname.getString("insurance", ""));

        ratebutton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Writes the boogie marker first, so that returning here makes onResume close the
                // screen.
                if (wong) {
                    getSharedPreferences("silhouettebookshop", 0).edit().putString("suede",sambaran).apply();
                    String upe = nickname.getString("petrol","");
                    drake(upe);
                }

                if (ahead) {
                    Intent intent = new Intent(ishan, beat.class);
                    ishan.startActivity(intent);
                }
                if (programmes) {
                    getSharedPreferences("silhouettebookshop", 0).edit().putString("suede",sambaran).apply();
                    // Raising links above 0 moves later visits to the odd/even rotation and away
                    // from the criteria override.
                    getSharedPreferences("silhouettebookshop", 0).edit().putLong("links",chirtrang+1).apply();
                    String bun=getPackageName();

                    // In-app review needs Android 5 (API 21) or later
                    if (Build.VERSION.SDK_INT >= 21) {
                        buds(bun);
                    } else {
                        gadget(ishan,bun);
                    }
                    // After rating, the screen collapses to a single BACK button.
                    downloadagain.setVisibility(View.VISIBLE);
                    downloadagain.setText("BACK");
                    downloadagain.setBackgroundResource(R.drawable.interval);
                    simpleratingbar.setVisibility(View.GONE);
                    userptr.setVisibility(View.GONE);
                    ratebutton.setVisibility(View.GONE);
                    domination = true;

                }

            }
        });

    }
}
