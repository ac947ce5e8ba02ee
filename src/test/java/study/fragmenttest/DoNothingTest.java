/*
 * Robolectric tests that drive the do-nothing screen through the Screens helpers. Each test starts
 * from the first prompt that startFirstPrompt brings up, answers it with a yes or no tap or a
 * picked label, and then checks the echo in a1 and the next prompt in t2. The pick helper opens a
 * dialog list from a small button, checks it and chooses a row, so that row's text lands on the
 * matching larger button.
 */
package study.fragmenttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static study.fragmenttest.Screens.shown;
import static study.fragmenttest.Screens.tap;
import static study.fragmenttest.Screens.text;
import static study.fragmenttest.Screens.waitFor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The do-nothing screen, opened from SedonaE's menu, and its feeling and want pickers. */
@RunWith(RobolectricTestRunner.class)
public class DoNothingTest {

    SedonaE activity;

    @Before
    public void startFirstPrompt() throws Exception {
        activity = Screens.start();
        // Index 6 of SedonaE.titles is "Do nothing", which maps to FragmentR in SedonaE.screens.
        Screens.open(activity, 6);
        tap(activity, R.id.Button1);
        // The prompt appears only after a timer step, which Screens.start shortens to 10 ms; the
        // expected text keeps its CR LF break.
        waitFor(activity, R.id.t1, "Notice the feeling,\r\nwant or resistance.");
        // On this first prompt the yes and no buttons carry other labels than on later prompts.
        assertEquals("Clutching", text(activity, R.id.buttonyes));
        assertEquals("Resistance", text(activity, R.id.buttonno));
    }

    /** Opens the picker with the small button, checks its rows and picks one. */
    void pick(int smallButton, int rows, int position, String item) {
        tap(activity, smallButton);
        // The latest dialog is the one the small button has just opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) dialog.findViewById(R.id.listView2);
        assertEquals(rows, list.getAdapter().getCount());
        // Builds the row straight from the adapter with no recycled view, so the check does not
        // depend on what the list has laid out.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(item, ((TextView) row.findViewById(R.id.white)).getText().toString());
        // Fires the list's item-click listener for this row, as a user's tap would.
        list.performItemClick(row, position, position);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickedFeelingAnswersTheFirstPrompt() throws Exception {
        assertTrue(shown(activity, R.id.feeling) && shown(activity, R.id.feeling2));
        // 19 feelings, with Depression at index 3.
        pick(R.id.feeling2, 19, 3, "Depression");
        assertEquals("Depression", text(activity, R.id.feeling));
        // Tapping the larger button answers with the label it now holds.
        tap(activity, R.id.feeling);
        assertEquals("Depression", text(activity, R.id.a1));
    }

    @Test
    public void pickedWantAnswersThenOnlyYesAndNoApply() throws Exception {
        // Six wants; index 5 is the last one.
        pick(R.id.want2, 6, 5, "Wanting Oneness");
        tap(activity, R.id.want);
        assertEquals("Wanting Oneness", text(activity, R.id.a1));
        waitFor(activity, R.id.t2, "Could you do nothing about it?");
        assertEquals("Yes", text(activity, R.id.buttonyes));
        assertEquals("No", text(activity, R.id.buttonno));
        // After the first answer all four picker buttons are GONE, not only hidden, so just yes
        // and no remain.
        for (int id : new int[] {R.id.feeling, R.id.feeling2, R.id.want, R.id.want2}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aSecondAnswerWhileTheNextPromptIsPendingIsIgnored() throws Exception {
        // Two taps with no wait between them: the first answer schedules the next prompt, so the
        // second tap lands while t2 is still empty.
        tap(activity, R.id.buttonyes);
        tap(activity, R.id.want);
        assertEquals("Clutching", text(activity, R.id.a1));
        assertEquals("", text(activity, R.id.t2));
        // The pending step still arrives, so the ignored tap did not cancel it.
        waitFor(activity, R.id.t2, "Could you do nothing about it?");
    }
}
