package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.UpgradeVersion;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.callannouncer.Torch;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AdScreen;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AlarmReceiver;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.AppState;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses.Setting;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.photoappdeveloper.songcutter.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's start: leads to the torch and settings screens, fills the promotion lists the other
 * screens show, schedules the daily reminder, and opens the exit prompt on Back.
 */
public class Mainsplashscreen extends Activity implements View.OnClickListener {

    /** Message 111, sent by the exit prompt, finishes this screen and so the app. */
    public static Handler exitHandler;

    /** The promoted apps: image file name, name and store link at the same index. */
    public static ArrayList<String> gridAdImages = new ArrayList<>();
    public static ArrayList<String> gridAdNames = new ArrayList<>();
    public static ArrayList<String> gridAdUrls = new ArrayList<>();
    /** The interstitial ads, each with its image file "name" and store link "url". */
    public static ArrayList<HashMap<String, String>> interAds = new ArrayList<>();
    public static boolean skipFirstInterAd = false;
    public static String imageBaseUrl;
    public static DisplayImageOptions imageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainsplashscreen);
        findViewById(R.id.openTorch).setOnClickListener(this);
        findViewById(R.id.openSetting).setOnClickListener(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppState.screenWidth = metrics.widthPixels;
        AppState.screenHeight = metrics.heightPixels;

        // The handler is static so the exit prompt can reach it. Each start replaces it, so only
        // the latest screen gets message 111.
        exitHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 111) {
                    finish();
                }
                // Every message counts as handled, whether it is 111 or not.
                return true;
            }
        });

        // Sets up the shared image loader with its default configuration, once on every start of
        // this screen.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();
        imageBaseUrl = getString(R.string.image_base_url);
        // The lists are static and outlive this screen. Without clearing them first, each new
        // start would append all the promotions again.
        gridAdImages.clear();
        gridAdNames.clear();
        gridAdUrls.clear();
        interAds.clear();
        // each entry is "name;image file;store link"
        for (String promotion : getResources().getStringArray(R.array.promotions)) {
            // An entry with fewer than three parts throws here and stops the start. Extra parts
            // are ignored. For example, "A;a.png;link" gives name A, image a.png and that link.
            String[] parts = promotion.split(";");
            gridAdNames.add(parts[0]);
            gridAdImages.add(parts[1]);
            gridAdUrls.add(parts[2]);
            HashMap<String, String> interAd = new HashMap<>();
            // An interstitial's "name" is the image file, not the app name, so it matches
            // gridAdImages at the same index.
            interAd.put("name", parts[1]);
            interAd.put("url", parts[2]);
            interAds.add(interAd);
        }

        // the daily reminder, first a day from now; scheduling again replaces it
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, reminder);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the torch button opens settings. Only these two buttons use this
        // listener.
        if (v.getId() == R.id.openTorch) {
            startActivity(new Intent(this, Torch.class));
        } else {
            startActivity(new Intent(this, Setting.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close this screen. The exit prompt decides, and it finishes the screen
        // through exitHandler.
        startActivity(new Intent(this, AdScreen.class));
    }

}
