/*
 * Runs the settings screen for a notch overlay drawn by NotchService. It loads saved choices from
 * the private "ON" preferences file into switches, spinners and seek bars, and writes changes back
 * to that file. When NotchService is running, it sends a local "SizeChange" broadcast after a
 * change so the service can pick up new values. The first switch starts and stops the service,
 * asking for the overlay grant first on API 23 and up, and a local "NOnTile" broadcast toggles the
 * service from outside this screen. onPause and onResume restart the service when the stored flag
 * says it should be on. The remaining public methods are layout click handlers that open other
 * screens, settings pages, dialogs or a color picker, and a first-launch flag starts a guided tour
 * once the window has focus.
 */
package com.design.notch.notchdesign;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Views looked up in onCreate are kept as fields so listeners and later callbacks such as
 * onResume, setSwitchCheck and tapSeqInit can reach them. Apart from the cached color and
 * first-launch flag, state lives in sharedPreferences, so each handler reads the file again
 * instead of keeping its own copy.
 */
public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    private static final String APP_ID = "UNITY_GAME_ID_PLACEHOLDER";
    /**
     * Placement id handed to the BannerView created in onCreate, right after UnityAds.initialize
     * is called.
     */
    private static final String BANNER_ID = "AdmobIntBanner";
    /**
     * Passed to UnityAds.initialize; false asks the SDK for live ads rather than test ads.
     */
    private static final boolean TEST_MODE = false;
    /**
     * Request code for the overlay-permission settings screen opened by askPermission; the grant
     * is checked again with canDrawOverlays each time switch1 is turned on.
     */
    private static final int SYSTEM_ALERT_WINDOW_PERMISSION = 2084;
    /**
     * Layout container that receives the banner view.
     */
    LinearLayout adViewUnity;
    /**
     * Bound service instance, set by m_serviceConnection once a bind completes and cleared if the
     * service disconnects; it is null before the first bind.
     */
    NotchService m_service;
    public SwitchMaterial switch1, switch2, switch3;
    public Spinner spinner, spinner2;
    public SeekBar seekBarH, seekBarW, seekBarX, seekBarY;
    /**
     * Handle to the private "ON" preferences file holding every setting this screen edits, such as
     * N_ON, N_HI, N_WI, N_SP_X, N_SP_Y, S_IN, N_RO_D and N_CO.
     */
    SharedPreferences sharedPreferences;
    /**
     * True only on the very first run: onCreate reads it before storing false, and
     * onWindowFocusChanged clears it when the tour starts.
     */
    boolean isFirstLaunch;
    /**
     * Current overlay color, loaded from N_CO in onCreate and used as the picker's starting color;
     * it changes only when the picker is confirmed.
     */
    int mDefaultColor = Color.BLACK;

    /**
     * Passed to the color picker so it offers an alpha slider and can return colors with
     * transparency.
     */
    boolean supportsAlpha = true;
    Button height_minus, height_plus, width_minus, width_plus, position_minus, position_plus, position_y_minus, position_y_plus;
    TextView myText;
    public static String bName;

    /**
     * Receives the binder that NotchService returns when startService binds with BIND_AUTO_CREATE;
     * the cast requires that binder to be a NotchService.MyBinder.
     */
    private final ServiceConnection m_serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Keep a reference to the bound service.
            m_service = ((NotchService.MyBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Called when the service connection is lost unexpectedly, not on a normal unbind;
            // dropping the reference keeps a dead instance from being used.
            m_service = null;
        }
    };

    /**
     * Registered for the local "NOnTile" action in onCreate and removed in onDestroy; each
     * broadcast flips the service on or off through setSwitchCheck and updates switch1 to match.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setSwitchCheck();
        }
    };

    /**
     * Only logs banner events; a failed load leaves the container empty and nothing here retries
     * it.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Ad SDK setup comes before the banner is built; both callbacks only log, so a failed init
        // does not stop the rest of onCreate.
        UnityAds.initialize(this, APP_ID, TEST_MODE, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.i(TAG, "onInitializationComplete: Unity Ads Initialized");
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                Log.e(TAG, "onInitializationFailed: Unity Ads");
            }
        });
        adViewUnity = findViewById(R.id.adViewUnity);
        // Banner of 320 by 50; it is added to the container right after load() is called rather
        // than waiting for a loaded callback.
        final BannerView banner = new BannerView(this, BANNER_ID, new UnityBannerSize(320, 50));
        banner.setListener(bannerListener);
        banner.load();
        adViewUnity.addView(banner);
        myText = findViewById(R.id.myText);
        myText.setText("Designed By Sample Studio");

        // Paired with the unregister in onDestroy; without that the receiver would stay registered
        // after the activity is gone.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("NOnTile"));

        // Topic subscription result is only logged; a failure has no effect on this screen.
        FirebaseMessaging.getInstance().subscribeToTopic("general")
                .addOnCompleteListener(task -> {
                    String msg =  ((!task.isSuccessful()) ? "Failed" : "Successful");
                    Log.d(TAG, "onCreate: subscription " + msg);
                });

        // Logs one fixed SELECT_CONTENT event on each onCreate, including each recreation after a
        // configuration change.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "item id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "item name");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Opened before any view setup because the initial values of the switches, spinners and
        // seek bars all come from this file.
        sharedPreferences = getSharedPreferences("ON", Context.MODE_PRIVATE);
        seekBarH = findViewById(R.id.seekBarH);
        seekBarW = findViewById(R.id.seekBarW);
        seekBarX = findViewById(R.id.seekBarPX);
        seekBarY = findViewById(R.id.seekBarPY);
        switch1 = findViewById(R.id.switch1);
        switch2 = findViewById(R.id.switch2);
        switch3 = findViewById(R.id.switch3);
        spinner = findViewById(R.id.type_selection);
        spinner2 = findViewById(R.id.notchRotator);
        height_minus = findViewById(R.id.height_minus);
        height_plus = findViewById(R.id.height_plus);
        width_minus = findViewById(R.id.width_minus);
        width_plus = findViewById(R.id.width_plus);
        position_minus = findViewById(R.id.position_minus);
        position_plus = findViewById(R.id.position_plus);
        position_y_minus = findViewById(R.id.position_y_minus);
        position_y_plus = findViewById(R.id.position_y_plus);

        // Stored on/off flags for the three switches, default off. setChecked runs here before any
        // OnCheckedChangeListener is attached, so restoring them starts or stops nothing; the
        // blocks after the listeners handle the initial state instead.
        boolean N_ON = sharedPreferences.getBoolean("N_ON", false);
        boolean L_ON = sharedPreferences.getBoolean("L_ON", false);
        boolean O_ON = sharedPreferences.getBoolean("O_ON", false);
        if (N_ON) {
            switch1.setChecked(true);

        }
        switch1.setChecked(N_ON);
        switch2.setChecked(L_ON);
        switch3.setChecked(O_ON);
        // Physical dots per inch on each axis; the sizes below multiply these by a length in
        // inches, so the result is pixels of that physical length.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Float ydpi = metrics.ydpi;
        Float xdpi = metrics.xdpi;
        // Screen width in pixels, used as the width bar's maximum so the notch can be at most as
        // wide as the screen.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Restores the last confirmed picker color, or black if none was ever saved.
        mDefaultColor = sharedPreferences.getInt("N_CO", Color.BLACK);


        // This editor is shared: the type spinner's listener and the switch1 start-up block below
        // also write through it, and each apply() commits whatever is pending on it at that
        // moment.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Reads the old flag before writing false, so only the first onCreate ever sees true;
        // later launches and recreations skip the tour.
        isFirstLaunch = sharedPreferences.getBoolean("is_first_launch", true);
        editor.putBoolean("is_first_launch", false);
        editor.apply();

        // S_IN holds the type spinner index, 0 to 4, and is restored before the listener is
        // attached.
        spinner.setSelection(sharedPreferences.getInt("S_IN", 0));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Each case stores four gravity constants (N_PO_1 to N_PO_4), default X and Y
                // offsets and the index in S_IN. Case 0 stores offsets 0 and, on API 26+, lets the
                // X bar go down to -100; cases 1 to 4 store offsets 50 and 30 and set the X
                // minimum to 0. Cases 1 and 2 store the same values apart from S_IN, as do cases 3
                // and 4. An index outside 0 to 4 writes nothing new.
                switch (position) {
                    case 0:
                        editor.putInt("N_PO_1", Gravity.CENTER);
                        editor.putInt("N_PO_2", Gravity.TOP);
                        editor.putInt("N_PO_3", Gravity.START);
                        editor.putInt("N_PO_4", Gravity.CENTER_HORIZONTAL);
                        editor.putInt("N_SP_X", 0);
                        editor.putInt("N_SP_Y", 0);
                        editor.putInt("S_IN", 0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // setMin exists only from API 26; on older versions the bar keeps its
                            // minimum of 0, so a negative offset cannot be chosen.
                            seekBarX.setMin(-100);
                        }
                        break;
                    case 1:
                        editor.putInt("N_PO_1", Gravity.END);
                        editor.putInt("N_PO_2", Gravity.TOP);
                        editor.putInt("N_PO_3", Gravity.START);
                        editor.putInt("N_PO_4", Gravity.TOP);
                        editor.putInt("N_SP_X", 50);
                        editor.putInt("N_SP_Y", 30);
                        editor.putInt("S_IN", 1);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            seekBarX.setMin(0);
                        }
                        break;
                    case 2:
                        editor.putInt("N_PO_1", Gravity.END);
                        editor.putInt("N_PO_2", Gravity.TOP);
                        editor.putInt("N_PO_3", Gravity.START);
                        editor.putInt("N_PO_4", Gravity.TOP);
                        editor.putInt("N_SP_X", 50);
                        editor.putInt("N_SP_Y", 30);
                        editor.putInt("S_IN", 2);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            seekBarX.setMin(0);
                        }
                        break;
                    case 3:
                        editor.putInt("N_PO_1", Gravity.START);
                        editor.putInt("N_PO_2", Gravity.TOP);
                        editor.putInt("N_PO_3", Gravity.START);
                        editor.putInt("N_PO_4", Gravity.BOTTOM);
                        editor.putInt("N_SP_X", 50);
                        editor.putInt("N_SP_Y", 30);
                        editor.putInt("S_IN", 3);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            seekBarX.setMin(0);
                        }
                        break;
                    case 4:
                        editor.putInt("N_PO_1", Gravity.START);
                        editor.putInt("N_PO_2", Gravity.TOP);
                        editor.putInt("N_PO_3", Gravity.START);
                        editor.putInt("N_PO_4", Gravity.BOTTOM);
                        editor.putInt("N_SP_X", 50);
                        editor.putInt("N_SP_Y", 30);
                        editor.putInt("S_IN", 4);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            seekBarX.setMin(0);
                        }
                        break;
                }
                // The spinner also reports the stored type when it is first laid out; that keeps
                // the offsets the user set.
                if (position == sharedPreferences.getInt("S_IN", 0)) {
                    // The puts above are only pending in the editor, so sharedPreferences still
                    // returns the offsets from before this call, and re-putting them overrides the
                    // type defaults. Example: with S_IN 1 and N_SP_X 72 stored, the layout pass
                    // reports position 1, the case puts 50, then this line puts 72 back.
                    editor.putInt("N_SP_X", sharedPreferences.getInt("N_SP_X", 0));
                    editor.putInt("N_SP_Y", sharedPreferences.getInt("N_SP_Y", 0));
                }
                // LocalBroadcastManager.sendBroadcast queues delivery on the main thread, so the
                // apply() below has already updated the in-memory values by the time a receiver
                // runs.
                if (isMyServiceRunning(NotchService.class)) {
                    Intent intent = new Intent("SizeChange");
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                }
                editor.apply();
                // Moves the offset bars to the committed values; when a value differs, the bar's
                // change listener runs, saves the same value again and broadcasts if the service
                // is running.
                seekBarX.setProgress(sharedPreferences.getInt("N_SP_X", 0));
                seekBarY.setProgress(sharedPreferences.getInt("N_SP_Y", 0));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // N_RO_D holds the rotation spinner index, 0 to 2, and is restored before the listener is
        // attached.
        spinner2.setSelection(sharedPreferences.getInt("N_RO_D", 0));
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Built once with the listener and reused for every selection; each apply() commits
            // the single pending N_RO_D value.
            final SharedPreferences.Editor editor = sharedPreferences.edit();

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // Stores the index unchanged for 0 to 2; any other position stores nothing but
                // still triggers the SizeChange broadcast.
                switch (position) {
                    case 0:
                        editor.putInt("N_RO_D", 0);
                        break;
                    case 1:
                        editor.putInt("N_RO_D", 1);
                        break;
                    case 2:
                        editor.putInt("N_RO_D", 2);
                        break;
                }
                if (isMyServiceRunning(NotchService.class)) {
                    Intent intent = new Intent("SizeChange");
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                }
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        seekBarW.incrementProgressBy(100);
        seekBarH.incrementProgressBy(100);
        // Height bar maximum is 0.8 inch of physical screen height. Example: ydpi 400 gives a
        // maximum of 320 px and a plus/minus step of 320 / 50 = 6 px.
        seekBarH.setMax((int) (ydpi * 0.8));
        seekBarW.setMax(width);
        // A stored 0 means no saved size yet, so a height or width saved as exactly 0 is replaced
        // by the default on the next launch.
        int Nh = sharedPreferences.getInt("N_HI", 0);
        int Nw = sharedPreferences.getInt("N_WI", 0);
        if (Nh == 0) {
            // Default height of about 0.34 inch, for example 136 px at 400 ydpi.
            seekBarH.setProgress((int) (ydpi * 0.34));
        } else {
            seekBarH.setProgress(Nh);
        }

        if (Nw == 0) {
            // Default width of about 0.54 inch, for example 216 px at 400 xdpi.
            seekBarW.setProgress((int) (xdpi * 0.54));
        } else {
            seekBarW.setProgress(Nw);
        }
        // Each plus/minus button moves its bar by one fiftieth of that bar's maximum, using
        // integer division, and SeekBar clamps the result to its range, so minus at the bottom
        // leaves the bar unchanged. With a maximum of 100 the step is 2; a maximum below 50 gives
        // a step of 0.
        height_minus.setOnClickListener(v -> {
            seekBarH.setProgress(seekBarH.getProgress() - seekBarH.getMax() / 50);
        });
        height_plus.setOnClickListener(v -> {
            seekBarH.setProgress(seekBarH.getProgress() + seekBarH.getMax() / 50);
        });

        width_minus.setOnClickListener(v -> {
            seekBarW.setProgress(seekBarW.getProgress() - seekBarW.getMax() / 50);
        });
        width_plus.setOnClickListener(v -> {
            seekBarW.setProgress(seekBarW.getProgress() + seekBarW.getMax() / 50);
        });

        position_minus.setOnClickListener(v -> {
            seekBarX.setProgress(seekBarX.getProgress() - seekBarX.getMax() / 50);
        });
        position_plus.setOnClickListener(v -> {
            seekBarX.setProgress(seekBarX.getProgress() + seekBarX.getMax() / 50);
        });

        position_y_minus.setOnClickListener(v -> {
            seekBarY.setProgress(seekBarY.getProgress() - seekBarY.getMax() / 50);
        });
        position_y_plus.setOnClickListener(v -> {
            seekBarY.setProgress(seekBarY.getProgress() + seekBarY.getMax() / 50);
        });
        // The progress values above were set before the size listeners existed, so nothing was
        // saved yet. This stores the defaults on first launch, or stores the restored sizes again,
        // then notifies a running service.
        editor.putInt("N_HI", seekBarH.getProgress());
        editor.putInt("N_WI", seekBarW.getProgress());
        editor.apply();
        if (isMyServiceRunning(NotchService.class)) {
            Intent intent = new Intent("SizeChange");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Each change, whether from the user or from setProgress, is saved at once and announced
        // to a running service; the width bar below does the same for N_WI.
        seekBarH.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // A fresh editor per change, so these writes never mix with edits still pending on
                // the shared editor.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("N_HI", progress);
                editor.apply();
                if (isMyServiceRunning(NotchService.class)) {
                    Intent intent = new Intent("SizeChange");
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBarW.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("N_WI", progress);
                editor.apply();
                if (isMyServiceRunning(NotchService.class)) {
                    Intent intent = new Intent("SizeChange");
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Offset bars run from 0 to 100, or from -100 for type 0 on API 26+; values are restored
        // before their listeners are attached, so restoring writes nothing.
        seekBarX.setMax(100);
        seekBarY.setMax(100);
        seekBarX.setProgress(sharedPreferences.getInt("N_SP_X", 0));
        seekBarY.setProgress(sharedPreferences.getInt("N_SP_Y", 0));
        // Same save-and-notify pattern as the size bars, here for N_SP_X; the Y bar below stores
        // N_SP_Y.
        seekBarX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("N_SP_X", progress);
                editor.apply();
                if (isMyServiceRunning(NotchService.class)) {
                    Intent intent = new Intent("SizeChange");
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBarY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("N_SP_Y", progress);
                editor.apply();
                if (isMyServiceRunning(NotchService.class)) {
                    Intent intent = new Intent("SizeChange");
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Turning on: below API 23 no runtime overlay grant is needed, so the service starts
        // directly. From 23 on, without the grant, the settings screen opens and a toast is shown
        // while the switch stays checked. When the service starts, N_ON is stored true and askLock
        // may show its dialog. Turning off stops a running service and in both cases stores N_ON
        // false.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch1.setThumbResource(R.drawable.circle_blue);

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        // The running check keeps the service from being bound and started twice
                        // when the switch is re-checked while it is already up, for example
                        // through setSwitchCheck or onResume.
                        if (!isMyServiceRunning(NotchService.class)) {
                            startService();
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("N_ON", true);
                            editor.apply();
                            askLock();
                        }
                    } else if (!Settings.canDrawOverlays(MainActivity.this)) {
                        askPermission();
                        Toast.makeText(MainActivity.this, "You need System alert Window Permission to do this", Toast.LENGTH_LONG).show();

                    } else {
                        if (!isMyServiceRunning(NotchService.class)) {
                            startService();
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("N_ON", true);
                            editor.apply();
                            askLock();
                        }
                    }
                } else {
                    // Both branches store N_ON false and reset the thumb; only the running case
                    // needs stopMyService.
                    if (isMyServiceRunning(NotchService.class)) {
                        stopMyService();
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("N_ON", false);
                        editor.apply();
                        switch1.setThumbResource(R.drawable.circle);
                    } else {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("N_ON", false);
                        editor.apply();
                        switch1.setThumbResource(R.drawable.circle);
                    }
                }
            }
        });
        // Switch1's saved state was restored before its listener existed, so this repeats the
        // listener's start logic once for that state, without the askLock dialog. Without the
        // overlay grant it asks for it and shows the off thumb, while N_ON keeps its stored value.
        if (switch1.isChecked()) {
            switch1.setThumbResource(R.drawable.circle_blue);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (!isMyServiceRunning(NotchService.class)) {
                    startService();
                    editor.putBoolean("N_ON", true);
                    editor.apply();
                }
            } else if (Settings.canDrawOverlays(this)) {
                if (!isMyServiceRunning(NotchService.class)) {
                    startService();
                    editor.putBoolean("N_ON", true);
                    editor.apply();
                }

            } else {
                // Reached only on API 23+, since the first branch handles older versions.
                askPermission();
                switch1.setThumbResource(R.drawable.circle);
                Toast.makeText(MainActivity.this, "You need System alert Window Permission to do this", Toast.LENGTH_LONG).show();
            }
        } else {
            // The saved state is off, so a running service is stopped to keep the screen and the
            // service in step.
            if (isMyServiceRunning(NotchService.class)) {
                editor.putBoolean("N_ON", false);
                editor.apply();
                stopMyService();
            }
            switch1.setThumbResource(R.drawable.circle);

        }
        // Stores L_ON again with the restored value and sets the matching thumb; the switch2
        // listener attached next handles later changes.
        if (switch2.isChecked()) {
            switch2.setThumbResource(R.drawable.circle_blue);
            SharedPreferences.Editor switchEditor = sharedPreferences.edit();
            switchEditor.putBoolean("L_ON", true);
            switchEditor.apply();
        } else {
            SharedPreferences.Editor switchEditor = sharedPreferences.edit();
            switchEditor.putBoolean("L_ON", false);
            switchEditor.apply();
            switch2.setThumbResource(R.drawable.circle);
        }
        // Saves L_ON on every change and, unlike the start-up block, notifies a running service.
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch2.setThumbResource(R.drawable.circle_blue);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("L_ON", true);
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("L_ON", false);
                    editor.apply();
                    switch2.setThumbResource(R.drawable.circle);
                }
                if (isMyServiceRunning(NotchService.class)) {
                    Intent intent = new Intent("SizeChange");
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                }
            }
        });
        // Same restore step as for switch2, here for O_ON and switch3.
        if (switch3.isChecked()) {
            switch3.setThumbResource(R.drawable.circle_blue);
            SharedPreferences.Editor switchEditor = sharedPreferences.edit();
            switchEditor.putBoolean("O_ON", true);
            switchEditor.apply();
        } else {
            SharedPreferences.Editor switchEditor = sharedPreferences.edit();
            switchEditor.putBoolean("O_ON", false);
            switchEditor.apply();
            switch3.setThumbResource(R.drawable.circle);
        }
        switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On API 26 and up this option is refused: any change shows a toast and forces the
                // switch off, without writing O_ON or broadcasting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Toast.makeText(MainActivity.this, "It is not supported in your device", Toast.LENGTH_SHORT).show();
                    switch3.setChecked(false);
                } else {
                    if (isChecked) {
                        switch3.setThumbResource(R.drawable.circle_blue);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("O_ON", true);
                        editor.apply();
                    } else {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("O_ON", false);
                        editor.apply();

                        if (isMyServiceRunning(NotchService.class)) {
                            Intent intent = new Intent("SizeChange");
                            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                        }
                        switch3.setThumbResource(R.drawable.circle);
                    }
                    if (isMyServiceRunning(NotchService.class)) {
                        Intent intent = new Intent("SizeChange");
                        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                    }
                }
            }
        });
    }

    /**
     * The tour needs real view sizes and screen positions, which exist once the window has focus;
     * clearing the flag first keeps later focus changes from starting it again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirstLaunch) {
            isFirstLaunch = false;
            tapSeqInit();
        }
    }

    /**
     * Toggles based on whether the service is running, not on switch1: if it is not running, it
     * starts it and stores N_ON true; otherwise it stores false and stops it. It also stores
     * "Received" true each time.
     */
    public void mServiceManager() {

        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putBoolean("Received", true);
        editor1.apply();
        if (!isMyServiceRunning(NotchService.class)) {
            startService();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("N_ON", true);
            editor.apply();
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("N_ON", false);
            editor.apply();
            stopMyService();
        }
    }

    /**
     * Runs on each "NOnTile" broadcast: it toggles the service, then mirrors the stored N_ON onto
     * switch1 and its thumb. setChecked calls the switch1 listener when the state changes, so that
     * listener's running checks also apply here.
     */
    public void setSwitchCheck() {
        mServiceManager();
        boolean N_ON = sharedPreferences.getBoolean("N_ON", false);
        switch1.setChecked(N_ON);
        if (N_ON) {
            switch1.setThumbResource(R.drawable.circle_blue);
        } else {
            switch1.setThumbResource(R.drawable.circle);
        }
    }

    /**
     * If N_ON says the overlay should be on but the service is not running, the service is started
     * again as the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        boolean N_ON = sharedPreferences.getBoolean("N_ON", false);
        if (N_ON) {
            if (!isMyServiceRunning(NotchService.class)) {
                startService();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("N_ON", true);
                editor.apply();
            }
        }
    }

    /**
     * Same restart as onPause, then switch1 is shown on only when the service is actually running
     * and N_ON is true. Changing it fires the switch1 listener, so showing it off also stores N_ON
     * false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean N_ON = sharedPreferences.getBoolean("N_ON", false);
        if (N_ON) {
            if (!isMyServiceRunning(NotchService.class)) {
                startService();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("N_ON", true);
                editor.apply();
            }
        }
        if (isMyServiceRunning(NotchService.class)) {
            switch1.setChecked(N_ON);
        } else {
            switch1.setChecked(false);
        }
    }

    /**
     * Removes the receiver registered in onCreate; unbinding ends this activity's binding, while a
     * started service keeps running until stopService is called.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        try {
            unbindService(m_serviceConnection);
        } catch (IllegalArgumentException e) {
            // Nothing is bound: the service was never started here, or stopMyService unbound it.
        }
        super.onDestroy();
    }

    /**
     * Opens the system screen where the user lets this package draw over other apps; below API 23
     * there is no such screen, so nothing happens.
     */
    private void askPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + this.getPackageName())), SYSTEM_ALERT_WINDOW_PERMISSION);
        }
    }

    /**
     * Walks the running-service list and returns true at the first entry whose class name matches
     * the given class, or false if none matches or the list is empty. It is called on most setting
     * changes to decide whether to broadcast, so each change makes a fresh ActivityManager query.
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

    /**
     * Layout click handler that opens the design chooser screen.
     */
    public void ChooseDesign(View view) {
        Intent intent = new Intent(this, DesignSelection.class);
        startActivity(intent);
    }

    public void feedback(View v) {
        Intent feedback = new Intent(this, Feedback.class);
        startActivity(feedback);
    }

    public void openAuto(View view) {
        addAutoStartup();
    }

    /**
     * Picks a settings target by device maker: two makers get this app's details page, four others
     * get a fixed system component, and any other maker gets a toast while the intent stays empty.
     * The dialog, with a maker-specific picture, appears only if some activity resolves the
     * intent, and Set launches it. Any exception is only logged.
     */
    private void addAutoStartup() {
        try {
            Intent intent = new Intent();
            // Default picture, replaced for two of the makers below.
            int drawable = R.drawable.auto_start_xiomi;
            String manufacturer = android.os.Build.MANUFACTURER;
            if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                drawable = R.drawable.auto_start_oppo;
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                drawable = R.drawable.auto_start_vivo;
            } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity"));
            } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            } else if ("Huawei".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"));

            } else {
                Toast.makeText(this, "This Permission is not required in your phone", Toast.LENGTH_LONG).show();
            }
            // MATCH_DEFAULT_ONLY keeps only activities that accept implicit launches with the
            // default category, matching how startActivity will resolve the intent.
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Auto Start Permission");
                builder.setMessage("Only require when application not working properly.");
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(drawable);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                imageView.setPadding(20, 20, 20, 20);
                imageView.setAdjustViewBounds(true);
                builder.setView(imageView);
                builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The anonymous listener captures intent, which works because the variable
                        // is never reassigned, only filled in above.
                        MainActivity.this.startActivity(intent);
                    }
                });
                builder.show();
            }
        } catch (Exception e) {
            Log.e("exc", String.valueOf(e));
        }
    }

    /**
     * From API 23: one maker gets a dialog leading to this app's details page, and every other
     * maker gets a dialog leading to the system battery-optimization list. Below 23 only a toast
     * is shown.
     */
    public void batteryPermission(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //this function only work for android api 23+ devices
            String manufacturer = android.os.Build.MANUFACTURER;
            if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Stop Battery Optimization");
                    builder.setMessage("Only require when application not working properly.");
                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.battery_xiomi);
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    imageView.setPadding(20, 20, 20, 20);
                    imageView.setAdjustViewBounds(true);
                    builder.setView(imageView);
                    builder.setPositiveButton("set", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                    });
                    builder.show();
                } catch (Exception e) {
                    // Shows a toast instead if building or showing the dialog throws.
                    Toast.makeText(this, "Not required in your phone", Toast.LENGTH_SHORT).show();
                }

            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Stop Battery Optimization");
                builder.setMessage("Only require when application not working properly.");
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.battery_and);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                imageView.setPadding(20, 20, 20, 20);
                imageView.setAdjustViewBounds(true);
                builder.setView(imageView);
                builder.setPositiveButton("set", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                        startActivity(intent);
                    }
                });
                builder.show();
            }
        } else {
            Toast.makeText(this, "Not required in your device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system chooser with a plain-text share message, so the user can pick any app that
     * handles ACTION_SEND.
     */
    public void share(View view) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Hey! I got this great app which can change your phone's Notch Design. Try it\n https://play.google.com/store/apps/details?id=com.design.notch.notchdesign\n";
        String shareSub = "Notch Design";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "choose one"));
    }

    public void readme(View v) {
        Intent i = new Intent(this, Read_me.class);
        startActivity(i);
    }

    public void idea_b(View view) {
        Intent i = new Intent(this, IdeaBox.class);
        startActivity(i);
    }

    /**
     * Tries the market: link first and falls back to the web page when no activity handles that
     * scheme.
     */
    public void pro(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.design.notch.pro")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.design.notch.pro")));
        }
    }

    /**
     * Shown after switch1 starts the service, unless "Don't show again" has already stored R_ON
     * true. OK just closes it; BUY PRO opens the same store page as pro().
     */
    public void askLock() {
        boolean R_ON = sharedPreferences.getBoolean("R_ON", false);
        if(!R_ON) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("App keeps stopping?");
            builder.setMessage("If app is keep stopping after sometime, lock the app in recent tray. Then it will work fine.\n\n" +
                    "We Know Ads are annoying but those are our only way to generate revenue. \n" +
                    "Also, you don't have to use our app regularly just enable it and leave.\n" +
                    "Please consider this fact and then judge about the ads\n\n" +
                    "You can also buy PRO version");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing, but close the dialog
                    dialog.cancel();
                }
            });
            builder.setNeutralButton("BUY PRO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.design.notch.pro")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.design.notch.pro")));
                    }

                }
            });
            builder.setNegativeButton("Don't show again", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("R_ON", true);
                    editor.apply();
                }

            });

            builder.show();
        }
    }

    public void chooseColor(View view) {
        openColorPicker();
    }

    /**
     * Starts the picker at the saved color; Cancel changes nothing, while OK saves N_CO and
     * notifies a running service.
     */
    public void openColorPicker() {
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(this, mDefaultColor,
                supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                mDefaultColor = color;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("N_CO", mDefaultColor);
                editor.apply();
                if (isMyServiceRunning(NotchService.class)) {
                    Intent intent = new Intent("SizeChange");
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
                }
            }
        });
        colorPicker.show();
    }

    /**
     * Binds first so m_service gets set, then starts the service so it keeps running after this
     * activity unbinds. ContextCompat calls startForegroundService on API 26+ and startService
     * below, so on 26+ the service has to call startForeground soon after it starts.
     */
    public void startService() {

        Intent serviceIntent = new Intent(this, NotchService.class);
        serviceIntent.putExtra("i", "j");
        bindService(serviceIntent, m_serviceConnection, BIND_AUTO_CREATE);
        ContextCompat.startForegroundService(this, serviceIntent);
    }

    /**
     * Stops the service, then drops this activity's binding. Each step is caught on its own, so a
     * failure in one still lets the other run; stop errors are logged and sent to Crashlytics.
     */
    public void stopMyService() {
        Intent serviceIntent = new Intent(this, NotchService.class);
        try {
            stopService(serviceIntent);
        } catch (Exception e) {
            Log.e(TAG, "stopMyService: ", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            unbindService(m_serviceConnection);
        } catch (IllegalArgumentException e) {
            // The service may have been started without this activity binding to it.
            Log.e(TAG, "stopMyService: service was not bound", e);
        }
    }

    /**
     * Layout click handler that opens the wallpaper screen.
     */
    public void OpenWallpaper(View view) {
        Intent i = new Intent(this, WallpaperActivity.class);
        startActivity(i);
    }


    /**
     * Each target rectangle is the rightmost 100 px of a view across its full height. Example: the
     * spinner at screen x 40 with width 600 gives left 540 and right 640. The location array is
     * reused for the text view once the spinner's rectangle is built.
     */
    private void tapSeqInit() {
        int[] location = new int[2];
        int[] s1Pos = new int[2];
        findViewById(R.id.type_selection).getLocationOnScreen(location);
        Rect area = new Rect(location[0] + (spinner.getWidth() - 100), location[1], location[0] + spinner.getWidth(), location[1] + spinner.getHeight());
        findViewById(R.id.switch1).getLocationOnScreen(s1Pos);
        Rect s1Area = new Rect(s1Pos[0] + (switch1.getWidth() - 100), s1Pos[1], s1Pos[0] + switch1.getWidth(), s1Pos[1] + switch1.getHeight());
        TextView t1 = findViewById(R.id.textView);
        t1.getLocationOnScreen(location);
        Rect tArea = new Rect(location[0] + (t1.getWidth() - 100), location[1], location[0] + t1.getWidth(), location[1] + t1.getHeight());

        // The three targets are shown in order: notch type spinner, switch1, then the design text.
        TapTargetSequence sequence = new TapTargetSequence(MainActivity.this)
                .targets(
                        TapTarget.forBounds(area, "Choose the Notch Type", "From here you can choose the Notch type of your phone so design can be applied based on that, for example choose R-1")
                                .outerCircleColor(R.color.l_blue)      // Specify a color for the outer circle
                                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                                .targetCircleColor(R.color.b_white)   // Specify a color for the target circle
                                .titleTextSize(20)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.b_white)      // Specify the color of the title text
                                .descriptionTextSize(10)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.f_black)  // Specify the color of the description text
                                .textColor(R.color.f_black)            // Specify a color for both the title and description text
                                .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                                .dimColor(R.color.l_blue)
                                .drawShadow(true)                   // Whether to draw a drop shadow or not
                                .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                                .tintTarget(true)                   // Whether to tint the target view's color
                                .transparentTarget(true)
                        ,
                        TapTarget.forBounds(s1Area, "Turn on Notch Design", "With this button you can enable/disable notch design")
                                .outerCircleColor(R.color.l_blue)      // Specify a color for the outer circle
                                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                                .targetCircleColor(R.color.b_white)   // Specify a color for the target circle
                                .titleTextSize(20)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.b_white)      // Specify the color of the title text
                                .descriptionTextSize(10)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.f_black)  // Specify the color of the description text
                                .textColor(R.color.f_black)            // Specify a color for both the title and description text
                                .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                                .dimColor(R.color.l_blue)
                                .drawShadow(true)                   // Whether to draw a drop shadow or not
                                .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                                .tintTarget(true)                   // Whether to tint the target view's color
                                .transparentTarget(true)
                        ,
                        TapTarget.forBounds(tArea, "Choose design", "From here you can select the notch design for your notch")
                                .outerCircleColor(R.color.l_blue)      // Specify a color for the outer circle
                                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                                .targetCircleColor(R.color.b_white)   // Specify a color for the target circle
                                .titleTextSize(20)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.b_white)      // Specify the color of the title text
                                .descriptionTextSize(10)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.f_black)  // Specify the color of the description text
                                .textColor(R.color.f_black)            // Specify a color for both the title and description text
                                .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                                .dimColor(R.color.l_blue)
                                .drawShadow(true)                   // Whether to draw a drop shadow or not
                                .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                                .tintTarget(true)                   // Whether to tint the target view's color
                                .transparentTarget(true)
                );
        // Only the finish callback acts, showing a toast; step and cancel callbacks do nothing.
        sequence.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {
                Toast.makeText(MainActivity.this, "Intro completed, rest is your to explore", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
            }
        });
        sequence.start();
    }

}
