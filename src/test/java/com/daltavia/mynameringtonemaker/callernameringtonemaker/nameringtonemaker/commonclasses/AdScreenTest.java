/*
 * Checks the exit prompt that Back on the splash screen opens: Yes closes both screens, No closes
 * only the prompt, two Backs within two seconds exit, and the grid lists each promoted app and
 * opens its link. Each exit check idles the main looper before reading start.isFinishing(), so
 * that posted work such as the splash screen's exit message has run by then.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.UpgradeVersion.Mainsplashscreen;
import com.photoappdeveloper.songcutter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdScreenTest {

    private Mainsplashscreen start;
    private AdScreen prompt;

    /**
     * Each test gets a new splash screen and a prompt built from the exact intent that its
     * onBackPressed queued.
     */
    @Before
    public void openPromptWithBack() {
        start = Robolectric.buildActivity(Mainsplashscreen.class).setup().get();
        start.onBackPressed();
        prompt = Robolectric.buildActivity(AdScreen.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    @Test
    public void yesFinishesTheApp() {
        prompt.findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isFinishing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void noClosesOnlyThePrompt() {
        prompt.findViewById(R.id.no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isFinishing());
        assertFalse(start.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        prompt.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms lets the two-second window lapse, so the next Back counts as a first
        // press and does not finish the prompt; the third Back, right after it, falls inside the
        // new window and exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        prompt.onBackPressed();
        assertFalse(prompt.isFinishing());
        prompt.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isFinishing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void gridShowsEachPromotedAppAndOpensItsLink() {
        RecyclerView grid = prompt.findViewById(R.id.recyler_grid_ads);
        // One child per promotion requires the test screen to be large enough for RecyclerView to
        // lay out every item, and child indexes match the parallel lists.
        assertEquals(Mainsplashscreen.gridAdNames.size(), grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.appname_gridview_ads);
            assertEquals(Mainsplashscreen.gridAdNames.get(i), name.getText().toString());
        }
        grid.getChildAt(1).performClick();
        assertEquals(Mainsplashscreen.gridAdUrls.get(1), shadowOf(prompt).getNextStartedActivity().getDataString());
        // with no app for the store link, the tap opens nothing and the prompt stays
        shadowOf(prompt.getApplication()).checkActivities(true);
        // With checkActivities on, startActivity throws when no activity resolves the intent, so
        // this click passes only if the prompt handles that and stays open.
        grid.getChildAt(1).performClick();
        assertFalse(prompt.isFinishing());
    }

}
