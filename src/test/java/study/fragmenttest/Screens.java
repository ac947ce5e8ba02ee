package study.fragmenttest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives SedonaE as a user does: open a screen from the menu, tap views, wait for timer steps. */
class Screens {

    static SedonaE start() {
        SedonaE.sec = 10;
        return Robolectric.buildActivity(SedonaE.class).setup().get();
    }

    /** Picks the menu item at the index of SedonaE.titles and returns the fragment shown. */
    static Fragment open(SedonaE activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    static void tap(SedonaE activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(SedonaE activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Timer steps post from another thread: sleep, then run what reached the main looper. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the view with this id shows the text. */
    static void waitFor(SedonaE activity, int id, String text) throws InterruptedException {
        waitUntil(() -> text.equals(text(activity, id)));
    }

    /** The background colour that the fragments' bg() and eN() set, as #AARRGGBB. */
    static int color(SedonaE activity, String id) {
        int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return ((ColorDrawable) activity.findViewById(resId).getBackground()).getColor();
    }

    static boolean shown(SedonaE activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
