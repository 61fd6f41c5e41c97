/*
 * Shows six grids of notch designs, runs Unity ads around them and records the chosen design as an
 * integer in shared preferences. onCreate starts the ad SDK, adds a banner and wires every grid
 * through designInsert, whose click handler acts only while NotchService is running. A click at
 * positions 0 to 2 stores the design code at once and then loads an interstitial. Any later
 * position loads a rewarded video, and showAd stores the code only when that video completes. The
 * fields space, vPos and sharedPreferences carry the click's data to those later ad callbacks, and
 * each store is followed by a "SizeChange" local broadcast.
 */
package com.design.notch.notchdesign;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class DesignSelection extends AppCompatActivity{
        GridView gridView0,gridView1,gridView2,gridView3,gridView4,gridView5;
        SharedPreferences sharedPreferences;
        /**
         * space is the clicked grid's offset (100 to 600) and vPos the clicked position kept for
         * the rewarded path; showAd's completion callback reads both, so they hold whatever the
         * most recent click set.
         */
        int space,vPos;
        /**
         * adKind only changes the wording of the confirmation dialog.
         */
        String adKind;
        private static final String APP_ID = "YOUR_UNITY_GAME_ID";
        LinearLayout adViewSele;
        private static final String TAG = "DesignSelectionActivity";
        public FirebaseAnalytics mFirebaseAnalytics;
        private static final String BANNER_ID = "AdmobSeleBanner";
        private static final boolean TEST_MODE = false;
        /**
         * loadAd shows, and its callbacks dismiss, whichever dialog this field holds at that
         * moment; the rewarded path swaps in its own non-cancelable instance before calling
         * loadAd.
         */
        private ProgressDialog mProgressDialog;
        private final String interstitialPlacementId = "AdmobIntresitial";
        private final String rewardedPlacementId = "rewardedVideo";

        /**
         * Each designs array fills one grid, and an index into it is the position that gets added
         * to that grid's offset when a code is stored.
         */
        int[] designs = {R.drawable.es,R.drawable.hole,R.drawable.ipx,R.drawable.op6,R.drawable.op7,R.drawable.pix,R.drawable.punch,R.drawable.spun,R.drawable.i14_pro,R.drawable.i14_pro_black};
        int[] designs1 = {R.drawable.arc,R.drawable.cap,R.drawable.man,R.drawable.reactor,R.drawable.win,R.drawable.wond,R.drawable.wond2,R.drawable.spidy,R.drawable.supe,R.drawable.puni};
        int[] designs2 = {R.drawable.bat_r,R.drawable.bat,R.drawable.bat_1,R.drawable.bat_2,R.drawable.bat_3,R.drawable.bat_4,R.drawable.bat_5,R.drawable.bat_6,R.drawable.bat_7,R.drawable.bat_8,R.drawable.bat_9,R.drawable.bat_10};
        int[] designs3 = {R.drawable.eagle,R.drawable.fire,R.drawable.hair,R.drawable.lineart,R.drawable.mustach,R.drawable.paw,R.drawable.pumkin,R.drawable.seq,R.drawable.trin,R.drawable.pill,R.drawable.oval,R.drawable.fire2};
        int[] designs4 = {R.drawable.circle,R.drawable.circle1,R.drawable.circle2,R.drawable.circle3,R.drawable.circle4,R.drawable.circle5,R.drawable.circle6,R.drawable.circle7,R.drawable.circle8,R.drawable.circle9,R.drawable.circle10,R.drawable.circle11,R.drawable.circle12,R.drawable.circle13};
        int[] designs5 = {R.drawable.punch1,R.drawable.punch2,R.drawable.punch3,R.drawable.punch4,R.drawable.punch5,R.drawable.punch6,R.drawable.punch7,R.drawable.punch8};
        /**
         * back is indexed by the same position as every design array, so it must be at least as
         * long as the longest one (designs4, 14 entries). Its first three entries are frame2 and
         * the rest framevid, matching the click handler, where positions below 3 mean a pop-up ad
         * and the rest a video.
         */
        int[] back = {R.drawable.frame2,R.drawable.frame2,R.drawable.frame2,R.drawable.framevid,R.drawable.framevid,R.drawable.framevid,R.drawable.framevid,R.drawable.framevid,R.drawable.framevid,R.drawable.framevid,R.drawable.framevid,R.drawable.framevid,R.drawable.framevid,R.drawable.framevid};
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_design_selection);

            // Used only to log the failed rewarded load in loadAd.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            gridView0 = findViewById(R.id.gridView);
            gridView1 = findViewById(R.id.gridView1);
            gridView2 = findViewById(R.id.gridView2);
            gridView3 = findViewById(R.id.gridView3);
            gridView4 = findViewById(R.id.gridView4);
            gridView5 = findViewById(R.id.gridView5);


            // Interstitial loads use this dialog; a rewarded click replaces it before loading.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading...");

            // The result is only logged; nothing here waits for or checks it before loadAd runs,
            // and a failed load then arrives through onUnityAdsFailedToLoad.
            UnityAds.initialize(this, APP_ID, TEST_MODE, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    Log.i(TAG, "onInitializationComplete: Unity Ads Initialized");
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
                    Log.e(TAG, "onInitializationFailed: Unity Ads");
                }
            });

            adViewSele = findViewById(R.id.adViewSele);
            // A 320 by 50 banner goes into the adViewSele container; bannerListener only logs its
            // events.
            BannerView banner = new BannerView(this, BANNER_ID, new UnityBannerSize(320, 50));
            banner.setListener(bannerListener);
            banner.load();
            adViewSele.addView(banner);

            // All six grids share one back array, which is why its length must cover the largest
            // grid.
            designInsert(designs,back,gridView0);
            designInsert(designs1,back,gridView1);
            designInsert(designs2,back,gridView2);
            designInsert(designs3,back,gridView3);
            designInsert(designs4,back,gridView4);
            designInsert(designs5,back,gridView5);
        }
    public void designInsert(int[] design,int back[],GridView gridView)
    {
        // Re-fetches the private "ON" preferences on each call; the field is later used by the
        // click handler and by showAd, so designInsert has to run before any click.
        sharedPreferences = getSharedPreferences("ON",MODE_PRIVATE);
        CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(),design,back);
        gridView.setAdapter(customAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each grid gets its own offset so the stored design code is unique
                switch(gridView.getId())
                {
                    // An unknown grid id falls through to default and gets the same 100 as the
                    // first grid.
                    case R.id.gridView:
                        space = 100;
                        break;
                    case R.id.gridView1:
                        space = 200;
                        break;
                    case R.id.gridView2:
                        space = 300;
                        break;
                    case R.id.gridView3:
                        space = 400;
                        break;
                    case R.id.gridView4:
                        space = 500;
                        break;
                    case R.id.gridView5:
                        space = 600;
                        break;
                    default:
                        space = 100;
                        break;
                }

                // Designs can be chosen only while NotchService appears among the running
                // services; otherwise a toast asks the user to enable the notch and nothing is
                // stored.
                if (isMyServiceRunning(NotchService.class)) {
                    // The position alone picks the ad type, matching the frame2 and framevid split
                    // in back.
                    if(position<3)
                    {
                        adKind = "Pop UP";
                    }
                    else
                    {
                        adKind = "Video";
                    }
                    AlertDialog.Builder AlertBox = new AlertDialog.Builder(DesignSelection.this);
                    AlertBox.setTitle("Alert!");
                    AlertBox.setMessage("You may see an "+adKind+" Add\n" +
                            "\n" +
                            "Buy Pro for not seeing these annoying Adds");
                    AlertBox.setPositiveButton("OK", (arg0, arg1) -> {
                        // The pop-up path stores the design before loading the interstitial, so
                        // the choice takes effect whether or not the ad loads or is watched.
                        if (position < 3) {
                            SharedPreferences.Editor spe = sharedPreferences.edit();
                            // Each grid's codes stay in its own hundred because no grid has more
                            // than 14 items: the third item of gridView1 gives 2 + 200 + 10 = 212,
                            // and gridView4 spans 510 to 523.
                            spe.putInt("N_DI", position + space + 10);
                            spe.apply();
                            // The broadcast goes out only after the new value has been put and
                            // applied.
                            Intent i = new Intent("SizeChange");
                            LocalBroadcastManager.getInstance(DesignSelection.this).sendBroadcast(i);
                            loadAd(interstitialPlacementId, "int");
                        } else {
                            // The click's position is saved in a field because the rewarded store
                            // happens later, in showAd's completion callback.
                            vPos = position;
                            // Non-cancelable, so the user can't close it while the video loads;
                            // loadAd's callbacks dismiss it on success or failure.
                            mProgressDialog = new ProgressDialog(DesignSelection.this);
                            mProgressDialog.setMessage("Please wait... Loading Reward Video Ad!");
                            mProgressDialog.setCancelable(false);
                            mProgressDialog.show();
                            loadAd(rewardedPlacementId, "reward");
                        }
                    });
                    // Cancel stores nothing and loads no ad.
                    AlertBox.setNeutralButton("Cancel", (dialog, arg1) -> dialog.dismiss());
                    // Opens the store listing through the market scheme and falls back to the web
                    // listing when no activity handles that intent.
                    AlertBox.setNegativeButton("Buy Pro", (arg0, arg1) -> {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.design.notch.pro")));
                        }catch (android.content.ActivityNotFoundException anfe)
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.design.notch.pro")));
                        }
                    });
                    AlertBox.show();
                } else {
                    Toast.makeText(DesignSelection.this, "Please First Enable The Notch", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Shows the progress dialog and requests the placement. On success it dismisses the dialog and
     * passes placement and type on to showAd. On failure only type "reward" gets an alert and an
     * analytics event, so a failed interstitial is just logged, and its design has already been
     * stored.
     */
    private void loadAd(String placement,String type)
        {
                mProgressDialog.show();
                UnityAds.load(placement, new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        Log.v(TAG, "Ad for " + placementId + " loaded");
                        mProgressDialog.dismiss();
                        showAd(placement,type);
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        Log.e(TAG, "Ad for " + placementId + " failed to load: [" + error + "] " + message);
                        mProgressDialog.dismiss();
                        // Only a failed rewarded load is reported to the user, since without the
                        // video the design is never stored.
                        if(type.equals("reward")) {
                            AlertDialog.Builder AlertBox = new AlertDialog.Builder(DesignSelection.this);
                            Bundle bundle = new Bundle();
                            bundle.putString("full_text", "Video ad is not loaded");
                            // Logged as an "ads_load" event with the failure text in its full_text
                            // parameter.
                            mFirebaseAnalytics.logEvent("ads_load", bundle);
                            AlertBox.setTitle("Alert!");
                            AlertBox.setMessage("Oops currently no Video available Please try again after some time Or Buy Pro\n" +
                                    "\n" +
                                    "Make sure your mobile data is on!");
                            AlertBox.setPositiveButton("OK", (arg0, arg1) -> {
                                arg0.dismiss();
                            });
                            AlertBox.setNegativeButton("Buy Pro", (arg0, arg1) -> {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.design.notch.pro")));
                                }catch (android.content.ActivityNotFoundException anfe)
                                {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.design.notch.pro")));
                                }
                            });
                            AlertBox.show();
                        }
                    }

                });
        }
    /**
     * Shows an already loaded placement; the failure, start and click callbacks do nothing. type
     * comes unchanged from loadAd and decides whether completion stores a design.
     */
    private void showAd(String placement,String type)
    {
                UnityAds.show(this, placement, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // Only the rewarded path saves the design here, using the vPos and space
                        // set by the click, and only once the video was watched to the end.
                        if(type.contains("reward") && state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                            Toast.makeText(DesignSelection.this, "Thank you for watching the video now your design has been enabled", Toast.LENGTH_SHORT).show();
                            SharedPreferences.Editor spe = sharedPreferences.edit();
                            // Same formula as the pop-up path: position 5 in gridView3 stores 5 +
                            // 400 + 10 = 415.
                            spe.putInt("N_DI", vPos + space + 10);
                            spe.apply();
                            Intent i = new Intent("SizeChange");
                            LocalBroadcastManager.getInstance(DesignSelection.this).sendBroadcast(i);
                        }
                    }
                });
            }

    /**
     * Every callback only logs; a banner failure changes nothing else on the screen.
     */
    private final BannerView.IListener bannerListener = new BannerView.IListener() {
        @Override
        public void onBannerLoaded(BannerView bannerView) {
            Log.v(TAG, "onBannerLoaded: " + bannerView.getPlacementId());
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
            Log.e(TAG, "Unity Ads failed to load banner for " + bannerView.getPlacementId() + " with error: [" + errorInfo.errorCode + "] " + errorInfo.errorMessage);
        }

        @Override
        public void onBannerClick(BannerView bannerView) {
            Log.v(TAG, "onBannerClick: " + bannerView.getPlacementId());
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
            Log.v(TAG, "onBannerLeftApplication: " + bannerView.getPlacementId());
        }
    };


    /**
     * Compares the given class's fully qualified name with each running service's component class
     * name and returns true on the first match. It returns false when nothing matches or the list
     * is empty; Integer.MAX_VALUE asks for as many entries as the system will report.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
            return false;
        }
   }
