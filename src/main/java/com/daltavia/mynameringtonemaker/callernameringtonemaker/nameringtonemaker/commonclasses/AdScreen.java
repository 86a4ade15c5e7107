/*
 * Runs a full-screen exit prompt that may show an interstitial ad and, when a network is up, a
 * three-column grid of promoted apps. The yes button and a second back press within two seconds
 * both send Mainsplashscreen a message through its exitHandler and finish this screen; the no
 * button only finishes it. Grid tiles take their image paths, names and store links from parallel
 * static lists on Mainsplashscreen, all indexed by the same position.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.b.d_2;
import com.photoappdeveloper.songcutter.R;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.UpgradeVersion.Mainsplashscreen;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Random;

public class AdScreen extends Activity implements View.OnClickListener {

    TextView noButton, yesButton;
    CardView cardView;
    /**
     * True for two seconds after the first back press; a second press within that window exits.
     */
    boolean backPressedOnce = false;

    String categoryKey = "category";
    String categoryIdKey = "categoryid";
    int requestCode = 11;
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            notifySplashAndFinish();
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Example: presses at 0 ms and 1500 ms exit. Presses at 0 ms and 2500 ms only show the
            // toast twice, because the reset ran at 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    private void notifySplashAndFinish() {
        // With no exitHandler, nothing is sent and this method does not finish the screen, so the
        // yes button does nothing; a back press still closes the screen through
        // super.onBackPressed.
        if (Mainsplashscreen.exitHandler != null) {
            Message ongoingMessage = new Message();
            ongoingMessage.what = 111;
            Mainsplashscreen.exitHandler.sendMessage(ongoingMessage);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, which runs below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.adscreen);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        cardView = findViewById(R.id.card_view_ads_item_trending);
        // nextInt(3) returns 0, 1 or 2 and only 1 shows the ad, so the ad appears on about one
        // opening in three.
        int n = new Random().nextInt(3);
        if (n == 1) {
            StartAppAd.showAd(this);
        }

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active; that counts as offline and
        // leaves the grid without an adapter.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        if (isConnected) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
            RecyclerView gridview = findViewById(R.id.recyler_grid_ads);
            gridview.setHasFixedSize(true);
            gridview.setLayoutManager(mLayoutManager);
            // The adapter keeps a reference to the gridAdImages list itself, so that list's size
            // sets how many tiles appear.
            GridAdapter grid_adapter = new GridAdapter(AdScreen.this, Mainsplashscreen.gridAdImages);
            gridview.setAdapter(grid_adapter);
        }

    }

    @Override
    public void onClick(View v) {

        if (v == yesButton) {
            notifySplashAndFinish();
        }

        if (v == noButton) {
            finish();
        }

    }


    public final class GridAdapter extends RecyclerView.a {

        private Context context;
        ArrayList<String> items = new ArrayList<>();

        /**
         * gridAdNames and gridAdUrls must each hold at least as many entries as this list, because
         * binding and clicks index them by the same position.
         */
        public GridAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public final int a() {
            return items.size();
        }


        @Override
        public  final RecyclerView.v a(ViewGroup parent) {
            // With no parent passed, the layout_ attributes on the inflated root view are ignored.
            return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null));
        }

        @Override
        public  final void a(RecyclerView.v viewHolder, final int position) {
            GridViewHolder holder = (GridViewHolder) viewHolder;
            // This lookup sits outside the try below, so an index error from gridAdNames is not
            // caught here.
            holder.name.setText(Mainsplashscreen.gridAdNames.get(position));
            try {
                // The image URL is a base prefix plus the item's relative path; the same position
                // selects the name and store link in the parallel lists.
                String imageurl = Mainsplashscreen.imageBaseUrl + Mainsplashscreen.gridAdImages.get(position);
                // All four listener callbacks are empty, so a failed load leaves the image view as
                // inflated, with the name still shown.
                d_2.a().a(imageurl, holder.image, Mainsplashscreen.imageOptions, new com.c.a.b.f.a() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, com.c.a.b.a.b failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public final class GridViewHolder extends RecyclerView.v implements View.OnClickListener {
        ImageView image;
        TextView name;
        CardView card;

        public GridViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            image = itemView.findViewById(R.id.android_gridview_image_ads);
            name = itemView.findViewById(R.id.appname_gridview_ads);
            card = itemView.findViewById(R.id.card_view_ads_item);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
            // Sizes come from the screen width: at 1080 pixels the card is (int)(1080 / 3.5) = 308
            // square and the icon 1080 / 6 = 180 square.
            params.width = (int) (AppState.screenWidth / 3.5);
            params.height = (int) (AppState.screenWidth / 3.5);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image.getLayoutParams();
            params2.width = AppState.screenWidth / 6;
            params2.height = AppState.screenWidth / 6;
        }

        @Override
        public final void onClick(View v) {
            int adapterPosition = d();
            String playlink = Mainsplashscreen.gridAdUrls.get(adapterPosition);
            Uri marketUri = Uri.parse(playlink);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // These flags open the link in its own task and keep it out of history. If no activity
            // accepts that intent, a plain ACTION_VIEW without flags is tried once, and a second
            // failure is only logged.
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(storeIntent);
            } catch (ActivityNotFoundException e) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playlink)));
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }


}
