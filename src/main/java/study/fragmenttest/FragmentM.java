/*
 * Runs a three-question yes/no sequence in timed steps. The start button or each answer schedules
 * play() through a timer whose task posts r to the handler. Each play() call advances order from 1
 * to 7. Odd steps ask a question, even steps record the pressed label under it, and step 7 only
 * schedules the next round. The second and third questions relabel the answer buttons, and each
 * round's start resets the labels. After step 7, all question and answer texts are cleared and
 * order returns to 1. The three numbered buttons can be highlighted at any time, independently of
 * the sequence.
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

public class FragmentM extends Fragment {
    /**
     * Prompts shown at steps 1, 3 and 5 in t1, t2 and t3.
     */
    String w1,w2,w3,nn;
    String choose;
    /**
     * n starts at 0 and is incremented at the start of every round, so the first round's counter
     * reads "1".
     */
    int order,n;
    int state;//0-not clicked 1-clicked
    Timer timer;
    TimerTask mytask;
    final Handler handler = new Handler();
    Runnable r = new Runnable() {
        @Override
        public void run() {
            play();
        }
    };

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        View action = inflater.inflate(R.layout.action, container,false);
        ImageButton click = (ImageButton)action.findViewById(R.id.Button1);
        Button yes = (Button)action.findViewById(R.id.buttonyes);
        Button no = (Button)action.findViewById(R.id.buttonno);
        order=1;
        state=0;
        n=0;
        w1="Could I let it go?";
        w2="Would I?";
        w3="When?";

        click.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                click1();
            }
        });

        //click the "yes" button,assign the text of the button to choose; an odd order means the
        //next step waits on its timer, so a press then is ignored
        yes.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (order % 2 == 1) return;
                yes();
                play();
            }
        });

        //click the "no" button,assign the text of the button to choose
        no.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (order % 2 == 1) return;
           no();
                play();
        }
        });

        //click Button(1st-3rd) to highlight it
        Button e1 =(Button)action.findViewById(R.id.e1);
        Button e2 =(Button)action.findViewById(R.id.e2);
        Button e3 =(Button)action.findViewById(R.id.e3);
        e1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                bg();
                e1();
            }
        });
        e2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                bg();
                e2();
            }
        });
        e3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                bg();
                e3();
            }
        });

        return action;

    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        if(state==1){
            handler.removeCallbacks(r);
            mytask.cancel();
            timer.cancel();
        }
    }

    /**
     * Unlike click1 in FragmentE, this serves both the start tap and every answer, so each answer
     * is followed by a SedonaE.sec pause. Setting state to 1 lets onDestroyView cancel the timer.
     */
    public void click1(){
        ImageButton click = (ImageButton)getActivity().findViewById(R.id.Button1);
        click.setVisibility(View.INVISIBLE);
        state=1;
        mytask = new TimerTask() {
            public void run() {
                handler.post(r);
            }
        };
        // The earlier timer has run its one task; cancelling it ends its thread.
        if (timer != null) timer.cancel();
        timer = new Timer(true);
        //delayed handler
        timer.schedule(mytask, SedonaE.sec);
    }

    /**
     * Used only at step 7, to start the next round one second later.
     */
    public void click3(){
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
     * Resets both background and text colour, because e1 to e3 change both.
     */
    public void bg(){
        Button e1 =(Button)getActivity().findViewById(R.id.e1);
        Button e2 =(Button)getActivity().findViewById(R.id.e2);
        Button e3 =(Button)getActivity().findViewById(R.id.e3);
        //change the background of the Buttons
        e1.setBackgroundColor(Color.parseColor("#eeeeee"));
        e2.setBackgroundColor(Color.parseColor("#eeeeee"));
        e3.setBackgroundColor(Color.parseColor("#eeeeee"));
        e1.setTextColor(Color.parseColor("#000000"));
        e2.setTextColor(Color.parseColor("#000000"));
        e3.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Highlights with a translucent blue background and blue text; bg() should run first so only
     * one button stays highlighted.
     */
    public void e1(){
        Button e1 =(Button)getActivity().findViewById(R.id.e1);
        e1.setBackgroundColor(Color.parseColor("#330000ff"));
        e1.setTextColor(Color.parseColor("#0000ff"));
    }

    public void e2(){
        Button e2 =(Button)getActivity().findViewById(R.id.e2);
        e2.setBackgroundColor(Color.parseColor("#330000ff"));
        e2.setTextColor(Color.parseColor("#0000ff"));
    }

    public void e3(){
        Button e3 =(Button)getActivity().findViewById(R.id.e3);
        e3.setBackgroundColor(Color.parseColor("#330000ff"));
        e3.setTextColor(Color.parseColor("#0000ff"));
    }

    /**
     * Runs one step and advances order. An answer press lands here only on an even order; the
     * timers land here on odd orders.
     */
    public void play(){
        TextView t1 = (TextView) getActivity().findViewById(R.id.t1);
        TextView t2 = (TextView) getActivity().findViewById(R.id.t2);
        TextView t3 = (TextView) getActivity().findViewById(R.id.t3);
        TextView a1 = (TextView) getActivity().findViewById(R.id.a1);
        TextView a2 = (TextView) getActivity().findViewById(R.id.a2);
        TextView a3 = (TextView) getActivity().findViewById(R.id.a3);
        Button yes = (Button) getActivity().findViewById(R.id.buttonyes);
        Button no = (Button) getActivity().findViewById(R.id.buttonno);
        ImageButton click = (ImageButton) getActivity().findViewById(R.id.Button1);
        Button count = (Button) getActivity().findViewById(R.id.count);
        TextView p5=(TextView)getActivity().findViewById(R.id.p5);
        yes.setVisibility(View.VISIBLE);
        no.setVisibility(View.VISIBLE);
        click.setVisibility(View.INVISIBLE);
        count.setVisibility(View.VISIBLE);
        // p5 is hidden on every step, whichever branch runs.
        p5.setVisibility(View.INVISIBLE);

        if(order==1){
            t1.setText(w1);
            // Restores the labels that step 5 replaced, so the first two answers record "Yes" or
            // "No".
            yes.setText("Yes");
            no.setText("No");
            n++;
            nn=Integer.toString(n);
            count.setText(nn);
        }
        else if(order==2){
            a1.setText(choose);
            click1();
        }
        else if(order==3){
            t2.setText(w2);
        }
        else if(order==4){
            a2.setText(choose);
            click1();
        }
        else if(order==5){
            // From here on, the third answer records "Now!" or "Later".
            t3.setText(w3);
            yes.setText("Now!");
            no.setText("Later");
        }
        else if(order==6){
            a3.setText(choose);
            click1();
        }
        else if(order==7){
            // Makes no view change. After the third answer's SedonaE.sec pause, this schedules
            // step 1 one second later.
            click3();
        }

        order++;
        // Trace: step 7 runs, order becomes 8, so it resets to 1 and all six texts clear at once.
        // One second later, click3's timer runs step 1 of the next round.
        if(order==8) {
                order = 1;
                t1.setText("");
                t2.setText("");
                t3.setText("");
                a1.setText("");
                a2.setText("");
                a3.setText("");
            }}

    public void yes(){
        Button yes = (Button)getActivity().findViewById(R.id.buttonyes);
        choose = yes.getText().toString();
    }

    public void no(){
        Button no = (Button)getActivity().findViewById(R.id.buttonno);
        choose = no.getText().toString();
    }
}
