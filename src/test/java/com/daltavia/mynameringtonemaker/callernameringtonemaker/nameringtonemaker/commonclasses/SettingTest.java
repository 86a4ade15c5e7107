/*
 * Exercises the settings screen reached from the splash screen's settings button: the music folder
 * line and the folder picker it opens, the mail, rate, more-apps and privacy lines, the about
 * screen, the promotion grid, and the interstitial frame shown when the screen opens. The folder
 * tests make real directories under Constants.defaultMusicFolder and drive FolderPickerDialog
 * through its ListView, where row 0 is ".." and the subfolders follow in sorted order.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.Constants;
import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.UpgradeVersion.Mainsplashscreen;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.photoappdeveloper.songcutter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Building the splash screen here also fills Mainsplashscreen's promotion lists, which the
     * grid and interstitial checks compare against.
     */
    private static Intent settingsIntent() {
        Mainsplashscreen start = Robolectric.buildActivity(Mainsplashscreen.class).setup().get();
        start.findViewById(R.id.openSetting).performClick();
        return shadowOf(start).getNextStartedActivity();
    }

    private static Setting openSettings() {
        return Robolectric.buildActivity(Setting.class, settingsIntent()).setup().get();
    }

    /**
     * A tap on the info line opens the picker; the custom view of the latest alert dialog is the
     * ListView that FolderPickerDialog built.
     */
    private static ListView openFolderPicker(Setting setting) {
        setting.findViewById(R.id.info).performClick();
        return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /**
     * Select hands the folder shown in the dialog to its listener; idling runs anything posted
     * before the screen is read.
     */
    private static void pressSelect() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedMusicFolderIsSavedAndShown() {
        File rock = new File(Constants.defaultMusicFolder, "Rock");
        // mkdirs returns false when the folder already exists, so isDirectory accepts that case.
        assertTrue(rock.mkdirs() || rock.isDirectory());
        Setting setting = openSettings();
        TextView info = setting.findViewById(R.id.info);
        assertEquals(Constants.defaultMusicFolder, info.getText().toString());

        ListView folders = openFolderPicker(setting);
        assertEquals("Rock", folders.getItemAtPosition(1));
        // The click opens Rock inside the dialog, so Select then hands over Rock instead of the
        // music folder.
        shadowOf(folders).performItemClick(1);
        pressSelect();
        assertEquals(rock.getAbsolutePath(), info.getText().toString());
        assertEquals(rock.getAbsolutePath(), AppState.defaultFolder);
        // A second settings screen shows Rock as well, so the pick lasts beyond the screen that
        // made it.
        assertEquals(rock.getAbsolutePath(), ((TextView) openSettings().findViewById(R.id.info)).getText().toString());
    }

    @Test
    public void folderThatCannotBeReadListsOnlyUp() {
        File gone = new File(Constants.defaultMusicFolder, "Gone");
        assertTrue(gone.mkdirs() || gone.isDirectory());
        Setting setting = openSettings();
        ListView folders = openFolderPicker(setting);
        assertEquals("Gone", folders.getItemAtPosition(1));
        // Opening a folder that is gone makes listFiles return null, so open() shows only "..".
        assertTrue(gone.delete());
        shadowOf(folders).performItemClick(1);
        assertEquals(1, folders.getCount());
        assertEquals("..", folders.getItemAtPosition(0));

        // ".." opens the parent of Gone, the music folder, so Select saves that path.
        shadowOf(folders).performItemClick(0);
        pressSelect();
        assertEquals(Constants.defaultMusicFolder, AppState.defaultFolder);
    }

    @Test
    public void linesOpenTheirPages() {
        Setting setting = openSettings();
        int[] lines = {R.id.email, R.id.rate, R.id.more, R.id.privacy};
        // Each line must start ACTION_VIEW with its own data: a mailto address, the market link
        // for this package, the developer page, and the privacy link.
        String[] pages = {"mailto:" + setting.getString(R.string.EmailofAuthor),
                "market://details?id=" + setting.getPackageName(),
                "https://play.google.com/store/apps/developer?id=" + setting.getString(R.string.developerName),
                setting.getString(R.string.Privacylink)};
        for (int i = 0; i < lines.length; i++) {
            setting.findViewById(lines[i]).performClick();
            Intent intent = shadowOf(setting).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
        // with no mail app, the email line opens nothing and the screen stays
        shadowOf(setting.getApplication()).checkActivities(true);
        setting.findViewById(R.id.email).performClick();
        assertFalse(setting.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionName() throws Exception {
        Setting setting = openSettings();
        setting.findViewById(R.id.about).performClick();
        About about = Robolectric.buildActivity(About.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.versionname)).getText().toString());
    }

    @Test
    public void gridShowsEachPromotedAppAndOpensItsLink() {
        Setting setting = openSettings();
        RecyclerView grid = setting.findViewById(R.id.recyler_grid_ads);
        assertEquals(Mainsplashscreen.gridAdNames.size(), grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.appname_gridview_ads);
            assertEquals(Mainsplashscreen.gridAdNames.get(i), name.getText().toString());
        }
        // Index 2 is the last of the three promotions; on the second tap no app resolves the link,
        // and the screen must still stay open.
        grid.getChildAt(2).performClick();
        assertEquals(Mainsplashscreen.gridAdUrls.get(2), shadowOf(setting).getNextStartedActivity().getDataString());
        shadowOf(setting.getApplication()).checkActivities(true);
        grid.getChildAt(2).performClick();
        assertFalse(setting.isFinishing());
    }

    /**
     * Three screens, built from the same intent while image loading is held, check one way each to
     * close the interstitial: a tap on it opens the link of interAds entry 0 and hides it, the
     * frame's second child hides it, and the first Back hides it without finishing while the
     * second finishes the screen.
     */
    @Test
    public void interstitialShowsUntilTappedClosedOrBack() {
        Intent intent = settingsIntent();
        // holds the image loading, so that the frame stays as the screen opened it
        ImageLoader.getInstance().pause();
        try {
            Setting tapped = Robolectric.buildActivity(Setting.class, intent).setup().get();
            ViewGroup frame = tapped.findViewById(R.id.interAdFrame);
            assertEquals(View.VISIBLE, frame.getVisibility());
            frame.performClick();
            assertEquals(Mainsplashscreen.interAds.get(0).get("url"), shadowOf(tapped).getNextStartedActivity().getDataString());
            assertEquals(View.GONE, frame.getVisibility());

            Setting closed = Robolectric.buildActivity(Setting.class, intent).setup().get();
            frame = closed.findViewById(R.id.interAdFrame);
            frame.getChildAt(1).performClick();
            assertEquals(View.GONE, frame.getVisibility());

            Setting backed = Robolectric.buildActivity(Setting.class, intent).setup().get();
            backed.onBackPressed();
            assertEquals(View.GONE, backed.findViewById(R.id.interAdFrame).getVisibility());
            assertFalse(backed.isFinishing());
            backed.onBackPressed();
            assertTrue(backed.isFinishing());
        } finally {
            // ImageLoader is a process-wide singleton, so resuming it in finally keeps a failed
            // assertion from leaving it paused for later tests.
            ImageLoader.getInstance().resume();
        }
    }

    @Test
    public void interstitialHidesWhenItsImageFails() throws Exception {
        Setting setting = openSettings();
        View frame = setting.findViewById(R.id.interAdFrame);
        // nothing serves the image on this machine, so the loader reports a failure
        for (int i = 0; i < 100 && frame.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // InterImageListener.onLoadingFailed sets the frame to GONE.
        assertEquals(View.GONE, frame.getVisibility());
    }

}
