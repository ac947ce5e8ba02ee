/*
 * Runs a shorter timed question-and-answer round. TimerTasks post r to the Handler, and play
 * advances a step counter: odd orders are timer-driven and show one of three prompts, while even
 * orders are answer-driven and write the pressed button's label beside its prompt before starting
 * the next delay. After order 7 a one-second pause wraps order to 1 and clears the text.
 * Separately, three buttons e1 to e3 act as a single-choice highlight: bg resets all three, then
 * the tapped one is tinted blue.
 */
package study.fragmenttest;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class FragmentS extends Fragment {

    /**
     * choose holds the label of the last answer pressed, and play reads it on even orders. nn is
     * the round count as text.
     */
    String choose, nn;
    /**
     * state becomes 1 once click1 has created a timer; onDestroyView checks it before touching
     * mytask and timer.
     */
    int order, n, state;
    /**
     * Prompts shown at orders 1, 3 and 5.
     */
    String w1, w2, w3;
    TimerTask mytask;
    Timer timer;
    /**
     * Bound to the looper of the thread that builds the fragment, so play runs there rather than
     * on the Timer thread.
     */
    final Handler handler = new Handler();
    Runnable r = new Runnable() {
        public void run() {
            play();
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.goal, container, false);

        ImageButton btn = (ImageButton)rootView.findViewById(R.id.Button1);
        Button btnYes = (Button)rootView.findViewById(R.id.buttonyes);
        Button btnNo = (Button)rootView.findViewById(R.id.buttonno);

        // order 1 means the first prompt comes next, state 0 means no timer exists yet, and n
        // counts rounds started.
        order=1;
        state=0;
        n=0;

        w1="Could I let it go?";
        w2="Would I?";
        w3="When?";

        // The start button only schedules the first timer; the round begins when it fires.
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                click1();
            }

        });
        // An odd order means the next step waits on its timer, so a press then is ignored.
        btnYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (order % 2 == 1) return;
                yes();
                play();
            }

        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (order % 2 == 1) return;
                no();
                play();
            }
        });
        // e1 to e3 play no part in the round. Each press calls bg before its own highlight, so at
        // most one of them is tinted.
        Button e1=(Button)rootView.findViewById(R.id.e1);
        Button e2=(Button)rootView.findViewById(R.id.e2);
        Button e3=(Button)rootView.findViewById(R.id.e3);

        e1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bg();
                e1();
            }
        });
        e2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bg();
                e2();
            }
        });
        e3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bg();
                e3();
            }
        });
        return rootView;
    }

    /**
     * state is never cleared after click1 sets it; removing r drops a queued post, and cancelling
     * the task and timer stops one not yet fired.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (state == 1) {
            handler.removeCallbacks(r);
            mytask.cancel();
            timer.cancel();
        }
    }

    /**
     * Hides the start button, sets state, and schedules one run of play after SedonaE.sec
     * milliseconds, on a new daemon Timer.
     */
    public void click1() {
        ImageButton btn = (ImageButton) getActivity().findViewById(R.id.Button1);
        btn.setVisibility(View.INVISIBLE);
        state=1;
        // A fresh TimerTask is needed because a TimerTask can be scheduled only once.
        mytask = new TimerTask() {
            public void run() {
                handler.post(r);
            }
        };
        // The earlier timer has run its one task; cancelling it ends its thread.
        if (timer != null) timer.cancel();
        timer = new Timer(true);
        timer.schedule(mytask, SedonaE.sec);

    }
    /**
     * Same one-shot scheme with a fixed 1000 ms delay; play uses it at order 7 before the round
     * wraps.
     */
    public void click3() {
        mytask = new TimerTask() {
            public void run() {
                handler.post(r);
            }
        };
        if (timer != null) timer.cancel();
        timer = new Timer(true);
        timer.schedule(mytask, 1000);
    }
    /**
     * Restores all three buttons to a light grey background with black text.
     */
    public void bg () {
        Button e1 = (Button)getActivity().findViewById(R.id.e1);
        Button e2 = (Button)getActivity().findViewById(R.id.e2);
        Button e3 = (Button)getActivity().findViewById(R.id.e3);
        e1.setBackgroundColor(Color.parseColor("#eeeeee"));
        e2.setBackgroundColor(Color.parseColor("#eeeeee"));
        e3.setBackgroundColor(Color.parseColor("#eeeeee"));
        e1.setTextColor(Color.parseColor("#000000"));
        e2.setTextColor(Color.parseColor("#000000"));
        e3.setTextColor(Color.parseColor("#000000"));
    }
    /**
     * #330000ff is ARGB: blue at alpha 0x33, about 20% opacity, behind fully blue text.
     */
    public void e1() {
        Button e1 = (Button)getActivity().findViewById(R.id.e1);
        e1.setBackgroundColor(Color.parseColor("#330000ff"));
        e1.setTextColor(Color.parseColor("#0000ff"));
    }
    public void e2() {
        Button e2 = (Button)getActivity().findViewById(R.id.e2);
        e2.setBackgroundColor(Color.parseColor("#330000ff"));
        e2.setTextColor(Color.parseColor("#0000ff"));
    }
    public void e3() {
        Button e3 = (Button)getActivity().findViewById(R.id.e3);
        e3.setBackgroundColor(Color.parseColor("#330000ff"));
        e3.setTextColor(Color.parseColor("#0000ff"));
    }

    /**
     * Steps like the longer round but with seven orders: prompts at 1, 3 and 5, answers at 2, 4
     * and 6, and at 7 only the one-second pause is scheduled before the wrap. It must run only
     * while the layout is attached.
     */
    public void play(){
        //display sentences
        TextView t1 = (TextView)getActivity().findViewById(R.id.t1);
        TextView t2 = (TextView)getActivity().findViewById(R.id.t2);
        TextView t3 = (TextView)getActivity().findViewById(R.id.t3);

        TextView a1 = (TextView)getActivity().findViewById(R.id.a1);
        TextView a2 = (TextView)getActivity().findViewById(R.id.a2);
        TextView a3 = (TextView)getActivity().findViewById(R.id.a3);

        Button btnYes = (Button)getActivity().findViewById(R.id.buttonyes);
        Button btnNo = (Button)getActivity().findViewById(R.id.buttonno);
        ImageButton btn1 = (ImageButton)getActivity().findViewById(R.id.Button1);
        Button count = (Button)getActivity().findViewById(R.id.count);
        TextView p4 = (TextView)getActivity().findViewById(R.id.p4);

        btnYes.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.VISIBLE);
        btn1.setVisibility(View.INVISIBLE);
        count.setVisibility(View.VISIBLE);
        // p4 is hidden on every step once the round has started.
        p4.setVisibility(View.INVISIBLE);

        // Each round starts with Yes and No as labels, which also undoes the Now! and Later labels
        // from the previous round.
        if (order==1) {
            t1.setText(w1);
            btnYes.setText("Yes");
            btnNo.setText("No");

            n++;
            nn=Integer.toString(n);
            count.setText(nn);
        }
        else if (order == 2) {
            a1.setText(choose);
            click1();
        }
        else if (order==3){
            t2.setText(w2);
        }
        else if (order == 4) {
            a2.setText(choose);
            click1();
        }
        else if (order==5) {
            // The third prompt relabels the answers, so choose records Now! or Later at order 6.
            t3.setText(w3);
            btnYes.setText("Now!");
            btnNo.setText("Later");
        }
        else if (order == 6) {
            a3.setText(choose);
            click1();}
        else if(order == 7) {
            click3();
        }

        order++;

        // The increment after order 7 gives 8, which resets to 1 and clears every prompt and
        // answer.
        if (order==8) {
            order=1;
            t1.setText("");
            t2.setText("");
            t3.setText("");
            a1.setText("");
            a2.setText("");
            a3.setText("");
        }
    }

    /**
     * Stores the button's current label, so the answer follows the text play last set.
     */
    public void yes () {
        Button btnYes = (Button)getActivity().findViewById(R.id.buttonyes);
        choose=btnYes.getText().toString();
    }
    public void no() {
        Button btnNo = (Button)getActivity().findViewById(R.id.buttonno);
        choose=btnNo.getText().toString();
    }
}
