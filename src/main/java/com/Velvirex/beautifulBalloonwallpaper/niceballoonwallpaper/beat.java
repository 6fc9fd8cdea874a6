/*
 * Fills a promotion screen from the "silhouettebookshop" preferences and opens each promoted item
 * through a store app, or through a web URI as a fallback. onCreate loads the store package and
 * both URI prefixes into fields before it attaches the image listeners. openPromotion reads those
 * fields, so it only works after onCreate. The "suede" key is set to the attain marker on create
 * and again on destroy, and baked.onResume compares it to decide whether to close itself.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Promotion list with eight rows. Each row shows a title, the shared costello caption, and an
 * image that opens a stored link through openPromotion.
 */
public class beat extends AppCompatActivity {
    SharedPreferences nickname;

    /**
     * Package name from "compile" whose view activity openPromotion targets directly when it is
     * available.
     */
    String storePackage;
    /**
     * Empty default used for every preference read in this class.
     */
    String humane;
    /**
     * Prefix from "impression", prepended to a link to form the store URI.
     */
    String storePrefix;
    /**
     * Prefix from "cozy" used for the web URI when no store activity matches.
     */
    String webPrefix;
    String attainMarker;

    @Override
    protected void onDestroy() {

        // Writes the attain marker again as this screen closes, so baked.onResume finds it and
        // finishes.
        getSharedPreferences("silhouettebookshop", 0).edit().putString("suede",attainMarker).apply();


        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();



    }

    /**
     * Works like baked.openStorePage but takes its prefixes and store package from the fields. For
     * link "x.y", it opens storePrefix plus "x.y" in the first matching store activity; if none
     * belongs to storePackage, it opens webPrefix plus "x.y".
     */
    public void openPromotion(Context context, String link) {

        Uri uri = Uri.parse(storePrefix+link);

        Intent i = new Intent(Intent.ACTION_VIEW, uri);

        boolean installedornot = false;
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appList = pm.queryIntentActivities(i, 0);

        for (ResolveInfo info : appList) {
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ComponentName comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(comp);

                context.startActivity(i);

                installedornot = true;
                break;
            }
        }
        if (!installedornot) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix+link));
            context.startActivity(i);


        }
    }
    /**
     * Finishes the screen; the exit button's listener calls it.
     */
    public void exits(View view)
    {

        finish();



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lips);


        Button exits=(Button)findViewById(R.id.moss);
        exits.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exits(v);
            }
        });

        nickname = getSharedPreferences("silhouettebookshop", 0);

        humane="";
        storePackage=nickname.getString("compile",humane);

        webPrefix=nickname.getString("cozy",humane);

        attainMarker=nickname.getString("attain",humane);
        storePrefix=nickname.getString("impression",humane);

        // Marks "suede" as soon as the screen opens, not only when it closes.
        getSharedPreferences("silhouettebookshop", 0).edit().putString("suede",attainMarker).apply();

        TextView fp=(TextView)findViewById(R.id.deeptendu);
        // The first row has an extra text from "preference" alongside its title and the shared
        // costello caption.
        fp.setText(nickname.getString("fungal",humane));

        TextView fptext=(TextView)findViewById(R.id.tamas);
        fptext.setText(nickname.getString("preference",humane));

        TextView fptext2=(TextView)findViewById(R.id.connecting);
        fptext2.setText(nickname.getString("costello",humane));

        ImageView fpimg=(ImageView)findViewById(R.id.drawings);
        fpimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each row reads its link key when tapped, so the link used is whatever is stored
                // at that moment.
                openPromotion(beat.this,nickname.getString("wifi",humane));
            }
        });



        // Rows two to eight repeat the pattern: a title key, the costello caption and an image
        // whose tap opens its own link key.
        TextView o=(TextView)findViewById(R.id.diamond);
        o.setText(nickname.getString("mont",humane));

        TextView otext=(TextView)findViewById(R.id.attribute);
        otext.setText(nickname.getString("costello",humane));

        ImageView oimg=(ImageView)findViewById(R.id.comet);
        oimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPromotion(beat.this,nickname.getString("demands",humane));
            }
        });



        TextView internet=(TextView)findViewById(R.id.milfhunter);
        internet.setText(nickname.getString("bottled",humane));

        TextView internettext=(TextView)findViewById(R.id.poornachandra);
        internettext.setText(nickname.getString("costello",humane));

        ImageView internetimg=(ImageView)findViewById(R.id.bhagwant);
        internetimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPromotion(beat.this,nickname.getString("laurie",humane));
            }
        });



        TextView comp=(TextView)findViewById(R.id.burgers);
        comp.setText(nickname.getString("heap",humane));

        TextView comptext=(TextView)findViewById(R.id.doncaster);
        comptext.setText(nickname.getString("costello",humane));

        ImageView compimg=(ImageView)findViewById(R.id.adapters);
        compimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPromotion(beat.this,nickname.getString("adjacent",humane));
            }
        });



        TextView proc=(TextView)findViewById(R.id.quilting);
        proc.setText(nickname.getString("values",humane));

        TextView proctext=(TextView)findViewById(R.id.sulphur);
        proctext.setText(nickname.getString("costello",humane));

        ImageView procimg=(ImageView)findViewById(R.id.twink);
        procimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPromotion(beat.this,nickname.getString("drupad",humane));
            }
        });



        TextView lp=(TextView)findViewById(R.id.dying);
        lp.setText(nickname.getString("datum",humane));

        TextView lptext=(TextView)findViewById(R.id.jnanaprakash);
        lptext.setText(nickname.getString("costello",humane));

        ImageView lpimg=(ImageView)findViewById(R.id.stance);
        lpimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPromotion(beat.this,nickname.getString("makes",humane));
            }
        });



        TextView epc=(TextView)findViewById(R.id.seether);
        epc.setText(nickname.getString("randhir",humane));

        TextView epctext=(TextView)findViewById(R.id.doctorate);
        epctext.setText(nickname.getString("costello",humane));

        ImageView epcimg=(ImageView)findViewById(R.id.psychic);
        epcimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPromotion(beat.this,nickname.getString("redhead",humane));
            }
        });



        TextView crpt=(TextView)findViewById(R.id.gandharaj);
        crpt.setText(nickname.getString("yadunandan",humane));

        TextView crpttext=(TextView)findViewById(R.id.suffered);
        crpttext.setText(nickname.getString("costello",humane));

        ImageView crptimg=(ImageView)findViewById(R.id.oclc);
        crptimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPromotion(beat.this,nickname.getString("whichever",humane));
            }
        });

        RelativeLayout rl=(RelativeLayout)findViewById(R.id.uncovered);
        // Paints the root layout black.
        rl.setBackgroundColor(Color.rgb(0, 0, 0));
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
