/*
 * Robolectric tests for the question screens that each menu index opens, other than home and
 * do-nothing. They check the shared pattern: Button1 starts a round, a timer step writes a
 * question to t1, and a yes or no tap echoes into a1 and schedules the next question. Some screens
 * mark progress through the background colours of the eN views and the count text. Clean and
 * ticket reuse t1 for every question, while the others move on to t2 and t3.
 */
package study.fragmenttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static study.fragmenttest.Screens.color;
import static study.fragmenttest.Screens.shown;
import static study.fragmenttest.Screens.tap;
import static study.fragmenttest.Screens.text;
import static study.fragmenttest.Screens.waitFor;
import static study.fragmenttest.Screens.waitUntil;

import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Emotion, want, clean, ticket, action and goal, each opened from SedonaE's menu. */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {

    /**
     * Indices into SedonaE.titles and SedonaE.screens; 0 is home and 6 is do-nothing, which
     * DoNothingTest covers.
     */
    static final int EMOTION = 1, WANT = 2, CLEAN = 3, TICKET = 4, ACTION = 5, GOAL = 7;
    /**
     * The background of an eN view that is not marked; parseColor reads the six-digit form as
     * fully opaque, so this is 0xFFEEEEEE.
     */
    static final int CLEARED = Color.parseColor("#eeeeee");
    /** The marker colour of clean's group and ticket's prompt buttons. */
    static final int MARKED = Color.parseColor("#55ff99ff");

    SedonaE activity;

    @Before
    public void launch() {
        // A fresh activity for each test, with SedonaE.sec set to 10 ms by Screens.start so timer
        // steps arrive quickly.
        activity = Screens.start();
    }

    @Test
    public void emotionAsksAndEchoesTheAnswer() throws Exception {
        Screens.open(activity, EMOTION);
        tap(activity, R.id.Button1);
        // Button1 hides as soon as it is tapped, before the first question appears.
        assertFalse(shown(activity, R.id.Button1));
        waitFor(activity, R.id.t1, "Could I welcome this feeling?");
        // count shows the round number, 1 for the first round.
        assertEquals("1", text(activity, R.id.count));
        tap(activity, R.id.buttonyes);
        assertEquals("Yes", text(activity, R.id.a1));
        waitFor(activity, R.id.t2, "Could I let it go?");
    }

    @Test
    public void wantTappedLabelBecomesTheFirstQuestion() throws Exception {
        Screens.open(activity, WANT);
        // Tapping a label before starting chooses the first question and highlights that label in
        // translucent green, alpha 0x55.
        tap(activity, R.id.e3);
        assertEquals(Color.parseColor("#5500ff00"), color(activity, "e3"));
        tap(activity, R.id.Button1);
        waitFor(activity, R.id.t1, "Could I welcome the\r\nsense of wanting to change?");
        tap(activity, R.id.buttonno);
        assertEquals("No", text(activity, R.id.a1));
    }

    @Test
    public void cleanAsksTheFirstGroupOnOneLine() throws Exception {
        Screens.open(activity, CLEAN);
        tap(activity, R.id.Button1);
        // Clean's first question is the first of group one, and its group label e1 is marked.
        waitFor(activity, R.id.t1, "Did this person try to control you?");
        assertEquals(MARKED, color(activity, "e1"));
        assertEquals("1", text(activity, R.id.count));
        tap(activity, R.id.buttonyes);
        assertEquals("Yes", text(activity, R.id.a1));
        // Clean asks its next question in t1 again and clears a1, instead of moving on to t2.
        waitFor(activity, R.id.t1, "Could you let go of resisting this person?");
        assertEquals("", text(activity, R.id.a1));
    }

    @Test
    public void cleanRepeatsAGroupOnNoMovesOnOnYesAndCountsPasses() throws Exception {
        // The fragment's w, x, y and z strings are read here as four groups of five questions, so
        // the test follows the texts that the screen itself uses.
        FragmentD clean = (FragmentD) Screens.open(activity, CLEAN);
        String[][] groups = {{clean.w1, clean.w2, clean.w3, clean.w4, clean.w5},
                {clean.x1, clean.x2, clean.x3, clean.x4, clean.x5},
                {clean.y1, clean.y2, clean.y3, clean.y4, clean.y5},
                {clean.z1, clean.z2, clean.z3, clean.z4, clean.z5}};
        tap(activity, R.id.Button1);
        waitFor(activity, R.id.t1, groups[0][0]);
        // No on the fifth question restarts the same group at its first question.
        answerGroup(groups[0], R.id.buttonno, groups[0][0]);
        // Yes on the fifth question moves to the next group and shifts the marker from e1 to e2.
        answerGroup(groups[0], R.id.buttonyes, groups[1][0]);
        assertEquals(CLEARED, color(activity, "e1"));
        assertEquals(MARKED, color(activity, "e2"));
        answerGroup(groups[1], R.id.buttonyes, groups[2][0]);
        answerGroup(groups[2], R.id.buttonyes, groups[3][0]);
        assertEquals("1", text(activity, R.id.count));
        // Yes at the end of the last group wraps to group one and raises count from 1 to 2; the
        // earlier groups left count unchanged.
        answerGroup(groups[3], R.id.buttonyes, groups[0][0]);
        assertEquals("2", text(activity, R.id.count));
    }

    /** Yes to the first four questions, then the given button on the fifth. */
    void answerGroup(String[] group, int fifth, String next) throws Exception {
        // Starts at index 1 because the caller has already waited for question 0.
        for (int i = 1; i < group.length; i++) {
            tap(activity, R.id.buttonyes);
            waitFor(activity, R.id.t1, group[i]);
        }
        tap(activity, fifth);
        waitFor(activity, R.id.t1, next);
    }

    @Test
    public void ticketMarksEachPromptInTurn() throws Exception {
        Screens.open(activity, TICKET);
        tap(activity, R.id.Button1);
        waitFor(activity, R.id.t1, "Could you stop asking your mind which does not have any answer?");
        assertEquals(MARKED, color(activity, "e1"));
        assertEquals("1", text(activity, R.id.count));
        // Even a no moves ticket on to its next prompt, clearing e1 and marking e2.
        tap(activity, R.id.buttonno);
        assertEquals("No", text(activity, R.id.a1));
        waitFor(activity, R.id.t1, "Could you let go of wanting to figure things out?");
        assertEquals(CLEARED, color(activity, "e1"));
        assertEquals(MARKED, color(activity, "e2"));
    }

    @Test
    public void actionHidesItsHintAndAsks() throws Exception {
        hintHidesAndFirstQuestionIsAnswered(ACTION, R.id.p5);
    }

    @Test
    public void goalHidesItsHintAndAsks() throws Exception {
        hintHidesAndFirstQuestionIsAnswered(GOAL, R.id.p4);
    }

    /**
     * Action and goal share the same first question, and each hides its own hint view once the
     * round starts.
     */
    void hintHidesAndFirstQuestionIsAnswered(int screen, int hint) throws Exception {
        Screens.open(activity, screen);
        assertTrue(shown(activity, hint));
        tap(activity, R.id.Button1);
        waitFor(activity, R.id.t1, "Could I let it go?");
        assertFalse(shown(activity, hint));
        tap(activity, R.id.buttonno);
        assertEquals("No", text(activity, R.id.a1));
    }

    @Test
    public void lastQuestionTakesNowOrLaterAndTheNextRoundResets() throws Exception {
        Screens.open(activity, ACTION);
        tap(activity, R.id.Button1);
        waitFor(activity, R.id.t1, "Could I let it go?");
        tap(activity, R.id.buttonyes);
        waitFor(activity, R.id.t2, "Would I?");
        tap(activity, R.id.buttonyes);
        // The third question swaps the yes and no labels for Now! and Later.
        waitFor(activity, R.id.t3, "When?");
        assertEquals("Now!", text(activity, R.id.buttonyes));
        assertEquals("Later", text(activity, R.id.buttonno));
        tap(activity, R.id.buttonno);
        assertEquals("Later", text(activity, R.id.a3));
        // Answering the third question starts a new round. Waiting for count 2 catches the reset,
        // after which t1 already holds the first question again and t3, a3 and the button labels
        // are back to their start state.
        waitFor(activity, R.id.count, "2");
        assertEquals("Could I let it go?", text(activity, R.id.t1));
        assertEquals("", text(activity, R.id.t3));
        assertEquals("", text(activity, R.id.a3));
        assertEquals("Yes", text(activity, R.id.buttonyes));
        assertEquals("No", text(activity, R.id.buttonno));
    }

    /** Each screen with the view its second question shows in: t2, or t1 on clean and ticket. */
    @Test
    public void aSecondAnswerWhileTheNextQuestionIsPendingIsIgnored() throws Exception {
        int[][] screens = {{EMOTION, R.id.t2}, {WANT, R.id.t2}, {CLEAN, R.id.t1}, {TICKET, R.id.t1},
                {ACTION, R.id.t2}, {GOAL, R.id.t2}};
        for (int[] screen : screens) {
            // Each pass replaces the previous screen through the menu and starts its round anew.
            Screens.open(activity, screen[0]);
            tap(activity, R.id.Button1);
            // The first question differs per screen, so the test waits for the yes button to show
            // rather than for a text.
            waitUntil(() -> shown(activity, R.id.buttonyes));
            // On clean and ticket the view already holds the first question, so the check compares
            // against that text rather than an empty string.
            String before = text(activity, screen[1]);
            tap(activity, R.id.buttonyes);
            // This no tap comes before the pending step has run; a1 must still read Yes, and the
            // watched view must not have changed yet.
            tap(activity, R.id.buttonno);
            assertEquals("Yes", text(activity, R.id.a1));
            assertEquals(before, text(activity, screen[1]));
            // The pending step then arrives and changes the view, which shows the first answer was
            // taken.
            waitUntil(() -> !before.equals(text(activity, screen[1])));
        }
    }

    @Test
    public void highlightGroupKeepsOnlyTheTappedButton() {
        Screens.open(activity, EMOTION);
        // e2 and then e20: the second tap clears the first, leaving only e20 highlighted in
        // translucent yellow.
        tap(activity, R.id.e2);
        tap(activity, R.id.e20);
        // Covers e1 to e19, including e2, which was highlighted a moment before.
        for (int i = 1; i < 20; i++) {
            assertEquals("e" + i, CLEARED, color(activity, "e" + i));
        }
        assertEquals(Color.parseColor("#55ffff00"), color(activity, "e20"));
    }
}
