/*
 * Checks that the package's launch intent names SedonaE, that home is shown first, and that every
 * menu item shows its fragment attached to the view tree. It also checks that leaving a screen
 * mid-round stops its pending step. The loop walks the menu from last to first, so each open
 * replaces a different screen.
 */
package study.fragmenttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SedonaETest {

    @Test
    public void launcherOpensHomeThenEveryScreenAndLeavingStopsTheRound() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("study.fragmenttest");
        assertEquals(SedonaE.class.getName(), launch.getComponent().getClassName());

        SedonaE activity = Screens.start();
        assertEquals(FragmentA.class,
                activity.getFragmentManager().findFragmentById(android.R.id.content).getClass());
        for (int i = SedonaE.screens.length - 1; i >= 0; i--) {
            Fragment shown = Screens.open(activity, i);
            assertEquals(SedonaE.screens[i], shown.getClass());
            // A parent shows that the fragment's view was placed in the activity's content.
            assertNotNull(shown.getView().getParent());
        }

        FragmentB emotion = (FragmentB) Screens.open(activity, 1);
        Screens.tap(activity, R.id.Button1);
        Screens.open(activity, 0);
        // Sleeps twenty times the shortened delay, 200 ms with sec at 10, then runs the main
        // looper so that any step still posted would run.
        Thread.sleep(SedonaE.sec * 20);
        shadowOf(Looper.getMainLooper()).idle();
        // order is still 1 after that wait, so the replaced emotion fragment took no further step.
        assertEquals(1, emotion.order);
    }
}
