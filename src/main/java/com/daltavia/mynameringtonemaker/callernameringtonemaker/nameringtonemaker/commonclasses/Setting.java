/*
 * Runs the settings screen, where the user picks the default music folder and opens email, rating,
 * developer, about and privacy links, and it shows promotional content. onCreate wires each text
 * view to the single onClick dispatcher and loads the saved folder into AppState.defaultFolder.
 * Only when a network is connected does it fill a three-column promotional grid and call
 * loadInterstitial. Both the grid and the interstitial read lists held statically by
 * Mainsplashscreen, so those lists must be filled before this activity starts. A folder choice is
 * saved to SharedPreferences and copied into AppState, so other screens see the new path.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.b.d_2;
import com.photoappdeveloper.songcutter.R;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.Constants;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.FolderPickerDialog;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.UpgradeVersion.Mainsplashscreen;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.ArrayList;

public class Setting extends Activity implements View.OnClickListener {

    /**
     * Each of these views is a clickable row handled by onClick; infoText also shows the current
     * folder path.
     */
    TextView infoText, storageText, emailText, rateText, moreText, aboutText, privacyText;
    SharedPreferences prefs;
    ImageView interImage;
    FrameLayout interAdFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        infoText = findViewById(R.id.info) ;
        storageText = findViewById(R.id.storage) ;
        emailText = findViewById(R.id.email);
        rateText = findViewById(R.id.rate);
        moreText = findViewById(R.id.more);
        aboutText = findViewById(R.id.about);
        privacyText = findViewById(R.id.privacy);

        infoText.setOnClickListener(this);
        storageText.setOnClickListener(this);
        emailText.setOnClickListener(this);
        rateText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        aboutText.setOnClickListener(this);
        privacyText.setOnClickListener(this);

        prefs = getSharedPreferences("com.globalpixel.videoeditor.mp4tomp3", Context.MODE_PRIVATE);
        // Replaces AppState's initial folder with the saved one, or with
        // Constants.defaultMusicFolder when nothing has been saved yet.
        AppState.defaultFolder = prefs.getString("com.globalpixel.videoeditor.mp4tomp3.DEFAULT_MUSIC_FOLDER", Constants.defaultMusicFolder);
        infoText.setText("" + AppState.defaultFolder);
        StartAppAd.showAd(this);
        interAdFrame = findViewById(R.id.interAdFrame);
        interImage = findViewById(R.id.Interimage);
        // With no connection, the grid is never given an adapter and the interstitial frame keeps
        // its layout visibility.
        if (isNetworkAvailable()) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
            RecyclerView gridrecyler = findViewById(R.id.recyler_grid_ads);
            gridrecyler.setNestedScrollingEnabled(false);
            gridrecyler.setHasFixedSize(true);
            gridrecyler.setLayoutManager(mLayoutManager);
            // The item count comes from gridAdImages, while binding also reads gridAdNames by the
            // same position, so both lists need at least that many entries.
            AdsAdapter mAdapter = new AdsAdapter(this, Mainsplashscreen.gridAdImages);
            gridrecyler.setAdapter(mAdapter);
            loadInterstitial();
        }
    }

    /**
     * Hides the interstitial; it takes a View so it fits the click-handler signature.
     */
    public void closeinterad(View view) {
        interAdFrame.setVisibility(View.GONE);
    }

    /**
     * Treats NameNotFoundException as "not installed", so any package the package manager cannot
     * resolve counts as absent.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (interAdFrame.getVisibility() == View.VISIBLE) {
                interAdFrame.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    private void loadInterstitial() {
        try {
            // Starts at 0, or at 1 when skipFirstInterAd is set, so the first entry is never
            // chosen in that case.
            int position = 0;
            if (isNetworkAvailable()) {
                if (Mainsplashscreen.interAds.size() > 0) {
                    interAdFrame.setVisibility(View.VISIBLE);
                    if (Mainsplashscreen.skipFirstInterAd) {
                        position = 1;
                    }
                    // Picks the first entry from the start index whose package is not installed.
                    // If every one is installed, position keeps its start value and that entry is
                    // shown anyway.
                    for (int i = position; i < Mainsplashscreen.interAds.size(); i++) {
                        String url = Mainsplashscreen.interAds.get(i).get("url");
                        // strip the store link's query down to the package id
                        String packageId = url.split("=")[1].split("&")[0];
                        if (!isPackageInstalled(packageId)) {
                            position = i;
                            break;
                        }

                    }
                    try {
                        // Example: with skipFirstInterAd set and one entry, position is 1, so
                        // get(1) throws. The inner catch swallows it, and the check below then
                        // hides the frame.
                        String imagename = Mainsplashscreen.interAds.get(position).get("name");
                        try {
                            // Loads the chosen image from imageBaseUrl plus its name into
                            // interImage, passing InterImageListener as the callback.
                            d_2.a().a(Mainsplashscreen.imageBaseUrl + imagename,
                                    interImage, Mainsplashscreen.imageOptions, new InterImageListener(Setting.this, interImage));
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (position >= Mainsplashscreen.interAds.size()) {
                        interAdFrame.setVisibility(View.GONE);
                    }
                    // Copied into a final local so the click listener can capture the index chosen
                    // here.
                    final int finalPosition = position ;
                    interAdFrame.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // Opens the chosen entry's url. If no activity accepts the flagged
                            // intent, it retries with a plain VIEW intent, and in every case it
                            // hides the frame afterwards.
                            try {
                                String url = "" + Mainsplashscreen.interAds.get(finalPosition).get("url");
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            interAdFrame.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure while choosing or loading hides the frame, so a half-built interstitial
            // is not left on screen.
            interAdFrame.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is treated as
        // offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == emailText) {
            String versionName = "";
            try {
                // If the version name cannot be read, it shows a toast and still goes on to open
                // the email intent.
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Couldn't find correct VersionName", Toast.LENGTH_SHORT).show();
            }
            try {
                Intent email = new Intent(Intent.ACTION_VIEW);
                // Builds a mailto: URI from the EmailofAuthor string; a missing resource or a
                // missing mail app is caught and only logged.
                email.setData(Uri.parse("mailto:" + getResources().getString(R.string.EmailofAuthor)));
                startActivity(email);
            } catch (Resources.NotFoundException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (v == storageText || v == infoText) {
            // Both the storage row and the path text open the same folder picker.
            final FolderPickerDialog folderPickerDialog = new FolderPickerDialog(this);
            folderPickerDialog.listener = new FolderPickerDialog.OnFolderSelectedListener() {
                @Override
                public final void onFolderSelected(final File pickedFolder) {
                    // Saves the picked absolute path, then reads it back. Because apply() updates
                    // the in-memory preferences at once, the read returns the new path.
                    prefs.edit().putString("com.globalpixel.videoeditor.mp4tomp3.DEFAULT_MUSIC_FOLDER", pickedFolder.getAbsolutePath()).apply();
                    String folder = prefs.getString("com.globalpixel.videoeditor.mp4tomp3.DEFAULT_MUSIC_FOLDER", Constants.defaultMusicFolder); // get folder
                    infoText.setText(folder);
                    // Keeps AppState in step with the saved preference so other screens use the
                    // new folder without reloading it.
                    AppState.defaultFolder = folder;
                }
            };
            folderPickerDialog.dialog.show();
        } else if (v == rateText) {
            rateUs();
        } else if (v == moreText) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The developer page URL is built from the developerName string; unlike the other
            // links, this startActivity has no ActivityNotFoundException handling.
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id="
                    + getResources().getString(R.string.developerName)));
            startActivity(intent);
        } else if (v == aboutText) {
            Intent intent = new Intent(this, About.class);
            startActivity(intent);
        } else if (v == privacyText) {
            Uri uri = Uri.parse(getResources().getString(R.string.Privacylink));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void rateUs() {
        // Tries the market: scheme first, which only an app-store app can handle, then falls back
        // to the web store page for this package.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    /**
     * Adapter for the promotional grid, where each cell shows a name and an icon at one position
     * in the Mainsplashscreen lists.
     */
    public final class AdsAdapter extends RecyclerView.a {
        ArrayList<String> items = new ArrayList<>();
        private Context context;

        public AdsAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public final AdViewHolder a(ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            // Inflates with a null parent, so the card's size comes from the parameters that
            // AdViewHolder sets rather than from a parent's layout.
            View view = mInflater.inflate(R.layout.gridview_item_ads, null);
            return new AdViewHolder(view);
         }

        @Override
        public final void a(RecyclerView.v viewHolder, int position) {
            AdViewHolder holder = (AdViewHolder) viewHolder;
            holder.appName.setText(Mainsplashscreen.gridAdNames.get(position));
            try {
                // Image URL is imageBaseUrl plus the image name at this position; a load error is
                // logged and the cell keeps its text.
                d_2.a().a(Mainsplashscreen.imageBaseUrl +
                        Mainsplashscreen.gridAdImages.get(position),
                        holder.icon, Mainsplashscreen.imageOptions,
                        new AdsImageListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final int a() {
            return items.size();
        }

    }

    /**
     * Holds one grid cell, sizes it from AppState.screenWidth and opens that cell's url when
     * tapped.
     */
    public final class AdViewHolder extends RecyclerView.v implements View.OnClickListener {
        ImageView icon;
        TextView appName;
        CardView card;

        public AdViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            icon = itemView.findViewById(R.id.android_gridview_image_ads);
            appName = itemView.findViewById(R.id.appname_gridview_ads);
            card = itemView.findViewById(R.id.card_view_ads_item);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
            // Sizes follow screen width; e.g. width 1080 gives a 308×270 card (1080/3.5 truncated,
            // 1080/4) and a 180×180 icon. AppState.screenWidth must hold the real width before
            // holders are created, or every size is 0.
            params.width = (int) (AppState.screenWidth / 3.5);
            params.height = AppState.screenWidth / 4;
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) icon.getLayoutParams();
            params2.width = AppState.screenWidth / 6;
            params2.height = AppState.screenWidth / 6;
        }

        @Override
        public final void onClick(View view) {
            int position = d();
            // Uses the same position to index gridAdUrls, so that list must line up with the names
            // and images shown in the grid.
            String url = Mainsplashscreen.gridAdUrls.get(position);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                // If no activity accepts the flagged intent, it retries with a plain VIEW intent,
                // and a second failure is only logged.
                startActivity(intent);
             } catch (ActivityNotFoundException e) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
