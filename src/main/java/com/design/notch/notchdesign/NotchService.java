/*
 * Keeps a notch-shaped image on screen as an overlay window above other apps, while running as a
 * foreground service. Settings live in the "ON" shared preferences. onCreate and updateSize copy
 * the size, colour, gravities and offsets into fields. changeDesign maps the stored design id to a
 * portrait and a landscape drawable and decides whether to tint them. drawPortrait or
 * drawLandscape then inflates a view and adds it through the WindowManager. Each redraw path
 * (start, "SizeChange" broadcast, configuration change) calls removeView first, because the static
 * floatingView only tracks the latest overlay. A one-second timer only logs a counter.
 */
package com.design.notch.notchdesign;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * All overlay state sits in fields, so the draw methods take no arguments. The preference reads
 * and changeDesign must run before a draw, or it uses stale or default values.
 */
public class NotchService extends Service {
    /**
     * The same binder is returned on every bind. Its getService hands clients this service
     * instance.
     */
    private final IBinder mBinder = new MyBinder();
    public static final String CHANNEL_ID = "ForegroundServiceChannel";
    /**
     * Initial drawables used until changeDesign picks a case. A design id that matches no case
     * leaves them as bat_r.
     */
    public int ndrawable = R.drawable.bat_r;
    public int ndrawable_l = R.drawable.bat_r_l;
    /**
     * Stored design id. It selects the case in changeDesign.
     */
    public int n_di;
    /**
     * Width and height of the overlay window in portrait. drawLandscape swaps them, so the shape
     * turns with the screen.
     */
    public int n_wi;
    public int n_hi;
    /**
     * Static so the static removeView can reach them. Each draw call replaces floatingView, so it
     * only ever refers to the most recently added overlay, and removeView clears it.
     */
    public  static  View floatingView;
    /**
     * Fetched again on every draw. removeView needs it non-null, so nothing is removed before the
     * first draw.
     */
    public  static WindowManager windowManager;
    private static final String LOG_TAG = "BoundService";
    /**
     * Recreated by startTimer, because a cancelled Timer cannot schedule again.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Incremented on the timer's background thread and only used in the log line.
     */
    public int counter = 0;
    /**
     * True when the drawable is tinted with notchColor. The 110-119 designs set it false. It
     * starts false, so an unmatched id draws untinted.
     */
    boolean check;
    int notchColor;

    /**
     * The x and y gravity values are ORed into one LayoutParams gravity.
     */
    int pnpx; //portrait notch gravity
    int pnpy;
    int lnpx; //land notch gravity
    int lnpy;
    /**
     * In portrait space_1 is the x offset and space_2 the y offset. drawLandscape swaps their
     * roles.
     */
    int space_1;
    int space_2;
    /**
     * Chooses which draw method the start and update paths use. It is set from the configuration
     * in onCreate and on each orientation change.
     */
    public boolean isPortrait = true;
    /**
     * Window flags, recomputed by the matching draw method on every call.
     */
    int flag_p;
    int flag_l;
    /**
     * Window type, recomputed on every draw from the SDK level and, in portrait only, the O_ON
     * preference.
     */
    int overlay = 0;
    long oldTime = 0;

    /*"""""""""""""""""""""""""""""""
    -- to Remove Notch--
    """"""""""""""""""""""""""""""""*/
    public static void removeView() {
        // The null check lets this run before anything has been drawn, and again after the overlay
        // is gone. Callers must call it before each new draw, because a draw overwrites
        // floatingView and the old overlay would then be unreachable.
        if (floatingView != null && windowManager != null) {
            // Removing and then nulling makes a second call a no-op, so callers can call it freely
            // before each draw.
            windowManager.removeView(floatingView);
            floatingView = null;
        }

    }

    /*"""""""""""""""""""""""""""""""
    -- to Update Notch --
    """"""""""""""""""""""""""""""""*/
    // listens for the local "SizeChange" broadcast

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager delivers on the main thread, so the views can be touched here.
            // The receiver is registered only in onStartCommand, so broadcasts sent before the
            // first start are not seen.
            updateSize();
        }
    };


    /*"""""""""""""""""""""""""""""""
    -- Overridden functions --
    """"""""""""""""""""""""""""""""*/
    @Override
    public IBinder onBind(Intent intent) {
        Log.v(LOG_TAG, "in onBind");
        // Binding does not draw anything. The overlay only appears after onStartCommand.
        return mBinder;
    }

//     This is called when clients bind again after onUnbind returned true.
    @Override
    public void onRebind(Intent intent) {
        Log.v(LOG_TAG, "in onRebind");
        super.onRebind(intent);
    }

//     This is called when all clients have unbound.
    @Override
    public boolean onUnbind(Intent intent) {
        Log.v(LOG_TAG, "in onUnbind");
        // Returning true asks the system to call onRebind, not onBind, when clients bind again.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Same preference file and keys as updateSize. Keep both lists in sync when adding a
        // setting.
        SharedPreferences prefs = getSharedPreferences("ON", MODE_PRIVATE);

        n_hi = prefs.getInt("N_HI", 0);
        n_wi = prefs.getInt("N_WI", 0);
        // Without a stored colour, tinted designs are drawn black.
        notchColor = prefs.getInt("N_CO", Color.BLACK);

        // Defaults place the portrait notch at the top centre. The landscape defaults combine
        // START with CENTER_HORIZONTAL.
        pnpx = prefs.getInt("N_PO_1", Gravity.CENTER); //portrait notch gravity x
        pnpy = prefs.getInt("N_PO_2", Gravity.TOP); // y

        lnpx = prefs.getInt("N_PO_3", Gravity.START); //landscape notch gravity
        lnpy = prefs.getInt("N_PO_4", Gravity.CENTER_HORIZONTAL);

        space_1 = prefs.getInt("N_SP_X",0);
        space_2 = prefs.getInt("N_SP_Y",0);


        /*************************************************************
                         --------------------------------
                            configuration
         ****************************************************************************/
        Configuration configuration = getResources().getConfiguration();
        // Only an explicit portrait orientation counts. Landscape and undefined both lead to
        // drawLandscape.
        isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Picks the drawables up front. Nothing is drawn until onStartCommand, which relies on
        // them being set.
        changeDesign();
    }
    /* *************************************************************
                         --------------------------------
                                  Start Service
     ****************************************************************************/
    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // inputExtra is optional. Without it the notification text is empty. A sticky restart
        // passes no intent at all.
        String input = "";
        if (intent != null && intent.hasExtra("inputExtra")) {
            input = intent.getStringExtra("inputExtra");
        }
        // The channel must exist on O and later before the notification built with CHANNEL_ID can
        // be shown.
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, 0);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Designing Your Notch")
                .setContentText(input)
                .setSmallIcon(R.drawable.tile)
                .setContentIntent(pendingIntent)
                .build();
        // Uses the same notification id 1 on every start, so repeated starts replace the
        // notification rather than adding more.
        startForeground(1, notification);
     /* Registering local broadcast, once however often the service is started*/
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(
                broadcastReceiver, new IntentFilter("SizeChange"));  //  (for size change)

        /* *************************************************************
              -------------------------------
                    REDRAW CALL BACK Here
           ****************************************************************************/
        removeView();
        // Removing first stops a second start from stacking a new overlay on top of one that
        // floatingView would no longer reference.
        if (isPortrait)
            drawPortrait();
            else drawLandscape();

       // startTimer cancels any running timer, so repeated starts keep a single timer.
       startTimer();

        // After being killed, the system may restart the service with a null intent. That case is
        // handled where inputExtra is read.
        return START_STICKY;

    }
    /********************************************************************************/
    private void createNotificationChannel() {
        // Notification channels exist only from O on. Creating an existing channel id again does
        // not add a second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }
    /*"""""""""""""""""""""""""""""""""""""""
    ---> Function for Size update <---
    """"""""""""""""""""""""""""""""""""""*/
    public void updateSize() {
        // Re-reads every setting, because the broadcast carries no data and only signals that the
        // preferences changed.
        SharedPreferences prefs = getSharedPreferences("ON", MODE_PRIVATE);
        n_hi = prefs.getInt("N_HI", 0);
        n_wi = prefs.getInt("N_WI", 0);
        notchColor = prefs.getInt("N_CO", Color.BLACK);

        pnpx = prefs.getInt("N_PO_1", Gravity.CENTER); //portrait notch gravity x
        pnpy = prefs.getInt("N_PO_2", Gravity.TOP); // y

        lnpx = prefs.getInt("N_PO_3", Gravity.START);//landscape notch gravity
        lnpy = prefs.getInt("N_PO_4", Gravity.CENTER_HORIZONTAL);

        space_1 =  prefs.getInt("N_SP_X",0);
        space_2 =  prefs.getInt("N_SP_Y",0);

        removeView();
        // Runs again because N_DI or L_ON may also have changed. It must come before the draw
        // below, which reads ndrawable and check.
        changeDesign();
        // Uses the orientation remembered from onCreate or the last configuration change.
        if (isPortrait)
            drawPortrait();
        else drawLandscape();


    }

    /*"""""""""""""""""""""""""""""""""""""""
    ---> Function for notch design selection  <---
    """"""""""""""""""""""""""""""""""""""*/
    public void changeDesign() {

        SharedPreferences prefs = getSharedPreferences("ON", MODE_PRIVATE);

        // The default 300 matches no case, so with no stored id the drawables and check keep their
        // current values.
        n_di = prefs.getInt("N_DI", 300);
        // Ids 110-119 draw the image in its own colours (check false). All other listed ids are
        // tinted with notchColor. Ids 111 and 510-523 reuse one image for both orientations.
        switch (n_di)
        {
            case 110:
                ndrawable = R.drawable.es;
                ndrawable_l = R.drawable.es_l;
                check = false;
                break;
                //*************************
            case 111:
                ndrawable = R.drawable.hole;
                ndrawable_l = R.drawable.hole;
                check = false;
                break;
                //****************************
            case 112:
                ndrawable = R.drawable.ipx;
                ndrawable_l = R.drawable.ipx_l;
                check = false;
                break;
                //****************************
            case 113:
                ndrawable = R.drawable.op6;
                ndrawable_l = R.drawable.op6_l;
                check = false;
                break;
                //*****************************
            case 114:
                ndrawable = R.drawable.op7;
                ndrawable_l = R.drawable.op7_l;
                check = false;
                break;
                //*****************************
            case 115:
                ndrawable = R.drawable.pix;
                ndrawable_l = R.drawable.pix_l;
                check = false;
                break;
                //*****************************
            case 116:
                ndrawable = R.drawable.punch;
                ndrawable_l = R.drawable.punch_l;
                check = false;
                break;
                //************************************
            case 117:
                ndrawable = R.drawable.spun;
                ndrawable_l = R.drawable.spun_l;
                check = false;
                break;
                //******************************
            case 118:
                ndrawable = R.drawable.i14_pro;
                ndrawable_l = R.drawable.i14_pro_l;
                check = false;
                break;
                //********************************
            case 119:
                ndrawable = R.drawable.i14_pro_black;
                ndrawable_l = R.drawable.i14_pro_black_l;
                check = false;
                break;

            case 210:
                ndrawable = R.drawable.arc;
                ndrawable_l = R.drawable.arc_l;
                check = true;
                break;
                //******************************
            case 211:
                ndrawable = R.drawable.cap;
                ndrawable_l = R.drawable.cap_l;
                check = true;
                break;
                //******************************
            case 212:
                ndrawable = R.drawable.man;
                ndrawable_l = R.drawable.man_l;
                check = true;
                break;
                //******************************
            case 213:
                ndrawable = R.drawable.reactor;
                ndrawable_l = R.drawable.reactor_l;
                check = true;
                break;
                //******************************
            case 214:
                ndrawable = R.drawable.win;
                ndrawable_l = R.drawable.win_l;
                check = true;
                break;
                //******************************
            case 215:
                ndrawable = R.drawable.wond;
                ndrawable_l = R.drawable.wond_l;
                check = true;
                break;
                //******************************
            case 216:
                ndrawable = R.drawable.wond2;
                ndrawable_l = R.drawable.wond2_l;
                check = true;
                break;
                //******************************
            case 217:
                ndrawable = R.drawable.spidy;
                ndrawable_l = R.drawable.spidy_l;
                check = true;
                break;
                //******************************
            case 218:
                ndrawable = R.drawable.supe;
                ndrawable_l = R.drawable.supe_l;
                check = true;
                break;
                //******************************
            case 219:
                ndrawable = R.drawable.puni;
                ndrawable_l = R.drawable.puni_l;
                check = true;
                break;
                //******************************
            case 310:
                ndrawable = R.drawable.bat_r;
                ndrawable_l = R.drawable.bat_r_l;
                check = true;
                break;
                //******************************
            case 311:
                ndrawable = R.drawable.bat;
                ndrawable_l = R.drawable.bat_l;
                check = true;
                break;
                //******************************
            case 312:
                ndrawable = R.drawable.bat_1;
                ndrawable_l = R.drawable.bat_1_l;
                check = true;
                break;
                //******************************
            case 313:
                ndrawable = R.drawable.bat_2;
                ndrawable_l = R.drawable.bat_2_l;
                check = true;
                break;
                //******************************
            case 314:
                ndrawable = R.drawable.bat_3;
                ndrawable_l = R.drawable.bat_3_l;
                check = true;
                break;
                //******************************
            case 315:
                ndrawable = R.drawable.bat_4;
                ndrawable_l = R.drawable.bat_4_l;
                check = true;
                break;
                //******************************
            case 316:
                ndrawable = R.drawable.bat_5;
                ndrawable_l = R.drawable.bat_5_l;
                check = true;
                break;
                //******************************
            case 317:
                ndrawable = R.drawable.bat_6;
                ndrawable_l = R.drawable.bat_6_l;
                check = true;
                break;
                //******************************
            case 318:
                ndrawable = R.drawable.bat_7;
                ndrawable_l = R.drawable.bat_7_l;
                check = true;
                break;
                //******************************
            case 319:
                ndrawable = R.drawable.bat_8;
                ndrawable_l = R.drawable.bat_8_l;
                check = true;
                break;
                //******************************
            case 320:
                ndrawable = R.drawable.bat_9;
                ndrawable_l = R.drawable.bat_9_l;
                check = true;
                break;
                //******************************
            case 321:
                ndrawable = R.drawable.bat_10;
                ndrawable_l = R.drawable.bat_10_l;
                check = true;
                break;
                //******************************
            case 410:
                ndrawable = R.drawable.eagle;
                ndrawable_l = R.drawable.eagle_l;
                check = true;
                break;
                //******************************
            case 411:
                ndrawable = R.drawable.fire;
                ndrawable_l = R.drawable.fire_l;
                check = true;
                break;
                //******************************
            case 412:
                ndrawable = R.drawable.hair;
                ndrawable_l = R.drawable.hair_l;
                check = true;
                break;
                //******************************
            case 413:
                ndrawable = R.drawable.lineart;
                ndrawable_l = R.drawable.lineart_l;
                check = true;
                break;
                //******************************
            case 414:
                ndrawable = R.drawable.mustach;
                ndrawable_l = R.drawable.mustach_l;
                check = true;
                break;
                //******************************
            case 415:
                ndrawable = R.drawable.paw;
                ndrawable_l = R.drawable.paw_l;
                check = true;
                break;
                //******************************
            case 416:
                ndrawable = R.drawable.pumkin;
                ndrawable_l = R.drawable.pumkin_l;
                check = true;
                break;
                //******************************
            case 417:
                ndrawable = R.drawable.seq;
                ndrawable_l = R.drawable.seq_l;
                check = true;
                break;
                //******************************
            case 418:
                ndrawable = R.drawable.trin;
                ndrawable_l = R.drawable.trin_l;
                check = true;
                break;
                //******************************
            case 419:
                ndrawable = R.drawable.pill;
                ndrawable_l = R.drawable.pill_l;
                check = true;
                break;
                //******************************
            case 420:
                ndrawable = R.drawable.oval;
                ndrawable_l = R.drawable.oval_l;
                check = true;
                break;
                //******************************
            case 421:
                ndrawable = R.drawable.fire2;
                ndrawable_l = R.drawable.fire2_l;
                check = true;
                break;
                //******************************
            case 510:
                ndrawable = R.drawable.circle;
                ndrawable_l = R.drawable.circle;
                check = true;
                break;
                //******************************
            case 511:
                ndrawable = R.drawable.circle1;
                ndrawable_l = R.drawable.circle1;
                check = true;
                break;
                //******************************
            case 512:
                ndrawable = R.drawable.circle2;
                ndrawable_l = R.drawable.circle2;
                check = true;
                break;
                //******************************
            case 513:
                ndrawable = R.drawable.circle3;
                ndrawable_l = R.drawable.circle3;
                check = true;
                break;
                //******************************
            case 514:
                ndrawable = R.drawable.circle4;
                ndrawable_l = R.drawable.circle4;
                check = true;
                break;
                //******************************
            case 515:
                ndrawable = R.drawable.circle5;
                ndrawable_l = R.drawable.circle5;
                check = true;
                break;
                //******************************
            case 516:
                ndrawable = R.drawable.circle6;
                ndrawable_l = R.drawable.circle6;
                check = true;
                break;
                //******************************
            case 517:
                ndrawable = R.drawable.circle7;
                ndrawable_l = R.drawable.circle7;
                check = true;
                break;
                //******************************
            case 518:
                ndrawable = R.drawable.circle8;
                ndrawable_l = R.drawable.circle8;
                check = true;
                break;
                //******************************
            case 519:
                ndrawable = R.drawable.circle9;
                ndrawable_l = R.drawable.circle9;
                check = true;
                break;
                //******************************
            case 520:
                ndrawable = R.drawable.circle10;
                ndrawable_l = R.drawable.circle10;
                check = true;
                break;
                //******************************
            case 521:
                ndrawable = R.drawable.circle11;
                ndrawable_l = R.drawable.circle11;
                check = true;
                break;
                //******************************
            case 522:
                ndrawable = R.drawable.circle12;
                ndrawable_l = R.drawable.circle12;
                check = true;
                break;
                //******************************
            case 523:
                ndrawable = R.drawable.circle13;
                ndrawable_l = R.drawable.circle13;
                check = true;
                break;
                //******************************
            case 610:
                ndrawable = R.drawable.punch1;
                ndrawable_l = R.drawable.punch1_l;
                check = true;
                break;
                //******************************
            case 611:
                ndrawable = R.drawable.punch2;
                ndrawable_l = R.drawable.punch2_l;
                check = true;
                break;
                //******************************
            case 612:
                ndrawable = R.drawable.punch3;
                ndrawable_l = R.drawable.punch3_l;
                check = true;
                break;
                //******************************
            case 613:
                ndrawable = R.drawable.punch4;
                ndrawable_l = R.drawable.punch4_l;
                check = true;
                break;
                //******************************
            case 614:
                ndrawable = R.drawable.punch5;
                ndrawable_l = R.drawable.punch5_l;
                check = true;
                break;
                //******************************
            case 615:
                ndrawable = R.drawable.punch6;
                ndrawable_l = R.drawable.punch6_l;
                check = true;
                break;
                //******************************
            case 616:
                ndrawable = R.drawable.punch7;
                ndrawable_l = R.drawable.punch7_l;
                check = true;
                break;
                //******************************
            case 617:
                ndrawable = R.drawable.punch8;
                ndrawable_l = R.drawable.punch8_l;
                check = true;
                break;
                //******************************
        }

        //**************** Landscape Notch **********************
        boolean switchOn = prefs.getBoolean("L_ON", false);
        // Runs after the switch so it overrides every design. With L_ON set, landscape shows the
        // clear drawable, while portrait keeps the chosen design.
        if(switchOn)
            ndrawable_l = R.drawable.clear;

        //*******************************************************
    }
    /*"""""""""""""""""""""""""""""""""""""""
    ---> Function to draw Notch (i.e. main Design) <---
    """"""""""""""""""""""""""""""""""""""*/
    public void drawPortrait() {
        SharedPreferences prefs = getSharedPreferences("ON", MODE_PRIVATE);

        // O_ON only takes effect below O. From O on the type is always TYPE_APPLICATION_OVERLAY,
        // the only overlay type apps may use there.
        boolean overlayEnabled = prefs.getBoolean("O_ON",false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (overlayEnabled)
                overlay = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            else overlay = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        } else  overlay = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            // Not focusable and not touchable, so the overlay never takes input and touches pass
            // to the app beneath. From P on, NOT_TOUCH_MODAL and ALLOW_LOCK_WHILE_SCREEN_ON are
            // added.
            flag_p =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
        } else flag_p =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

        // A fresh view on every draw, so scale flips or tints from an earlier draw never carry
        // over.
        floatingView = View.inflate(getApplicationContext(), R.layout.notch_layout, null);
        // Width n_wi by height n_hi. TRANSLUCENT lets the transparent parts of the drawable show
        // what is underneath.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(n_wi, n_hi, overlay, flag_p, PixelFormat.TRANSLUCENT);
        // The two stored gravities are ORed. x and y then shift the window from the anchor that
        // gravity picks.
        params.gravity = pnpx | pnpy;
        params.x = space_1;
        params.y = space_2;

        ImageView imageView = floatingView.findViewById(R.id.notchViewP);
        // Must precede getDrawable below, which reads the drawable this call sets.
        imageView.setImageResource(ndrawable);

        // 1 mirrors top to bottom and 2 mirrors left to right. 0 (the default) and any other value
        // leave the image as is.
        int notchReflection = prefs.getInt("N_RO_D", 0);
        switch (notchReflection) {
            case 1: // vertical reflection
                imageView.setScaleY(-1);
                break;
            case  2: //horizontal reflection
                imageView.setScaleX(-1);
                break;
        }

        Drawable drawable = imageView.getDrawable();
        // Tinting applies only to designs where changeDesign set check. Untinted designs keep
        // their own colours.
        if (check) drawable.setTint(notchColor);


        windowManager = (WindowManager) this.getSystemService(NotchService.WINDOW_SERVICE);
        // Needs the app's permission to draw over other apps. Without it addView fails, and
        // floatingView still points at the view that was never added.
        windowManager.addView(floatingView, params);
    }
    /*"""""""""""""""""""""""""""""""""""""""
    ---> Function to draw landscape Notch <---
    """"""""""""""""""""""""""""""""""""""*/
    public void drawLandscape() {
        SharedPreferences prefs = getSharedPreferences("ON", MODE_PRIVATE);

        // Unlike portrait, landscape ignores O_ON and always uses TYPE_SYSTEM_OVERLAY below O.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)overlay = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        else overlay = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            // Differs from the portrait flags by adding FULLSCREEN, and from P on
            // LAYOUT_NO_LIMITS, so the window can extend past the screen decor in landscape.
            flag_l = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        } else flag_l = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

        floatingView = View.inflate(getApplicationContext(), R.layout.notch_layout_l, null);
        // Width and height are swapped. For example, with n_wi 300 and n_hi 60, portrait is 300
        // wide by 60 tall and landscape is 60 wide by 300 tall.
        final WindowManager.LayoutParams paramsH = new WindowManager.LayoutParams(n_hi, n_wi, overlay, flag_l, PixelFormat.TRANSLUCENT);

        // Uses the landscape gravities, which default to START combined with CENTER_HORIZONTAL.
        paramsH.gravity = lnpy | lnpx;
        // The offsets are swapped to match the swapped size, so the portrait y offset moves the
        // window sideways here.
        paramsH.x = space_2; //space y
        paramsH.y = space_1; // space x

        ImageView imageView = floatingView.findViewById(R.id.notchViewL);
        // May be the clear drawable when changeDesign saw L_ON set.
        imageView.setImageResource(ndrawable_l);

        int notchReflection = prefs.getInt("N_RO_D", 0);
        switch (notchReflection) {
            case 1: // vertical reflection
                imageView.setScaleY(-1);
                break;
            case  2: //horizontal reflection
                imageView.setScaleX(-1);
                break;
        }

        Drawable drawable = imageView.getDrawable();
        if (check) drawable.setTint(notchColor);

        windowManager = (WindowManager) this.getSystemService(NotchService.WINDOW_SERVICE);
        windowManager.addView(floatingView,paramsH);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches redraw on any configuration change whose orientation is landscape or
        // portrait, even when only something else changed. Other orientation values leave the
        // overlay untouched. changeDesign is not rerun here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            removeView();
            drawLandscape();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;//Portrait
            removeView();
            drawPortrait();
        }
    }

    public void startTimer() {
        //set a new Timer, in place of any earlier one
        stoptimertask();
        // A new Timer is needed because stoptimertask cancelled the old one, and a cancelled Timer
        // rejects new tasks.
        timer = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer, after the first 1000ms the TimerTask will run every 1000ms
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * The task does nothing but log and increment counter once a second. It runs on the Timer's
     * own thread, not the main thread.
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                Log.i("in timer", "in timer ++++  " + (counter++));
            }
        };
    }

    public void stoptimertask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            // Cancelling drops the pending task. Nulling lets the next stop call skip the work.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the overlay before teardown so no window is left on screen after the service is
        // gone.
        removeView();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);

        // Sent as a global broadcast, not a local one, with action MainActivity.bName and no
        // extras.
        Intent intent = new Intent();
        intent.setAction(MainActivity.bName);
        sendBroadcast(intent);

        // Stopping the timer ends its background thread, which would otherwise keep logging after
        // destroy.
        stoptimertask();
        super.onDestroy();
    }
    /* ***********************************************************************************************************
               """"""""""""""""""""""""""""""""
                    Binder for clients
               """"""""""""""""""""""""""""""""
     ***********************************************************************************************************/
    public class MyBinder extends Binder {
        /**
         * Package-private, so only code in this package can reach the service through the binder.
         */
        NotchService getService() { // Return this instance of NotchService so clients can call public methods
            return NotchService.this;
        }
    }

}
