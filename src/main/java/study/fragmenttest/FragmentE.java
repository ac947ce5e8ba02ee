/*
 * Runs a timed question-and-answer cycle over nine prompts. Tapping the start image button hides
 * it and schedules the first play() after SedonaE.sec. Each play() call advances order by one
 * step. An odd step shows the next prompt and highlights its matching numbered button. An even
 * step, reached by a yes or no press, echoes the pressed button's label and schedules the next odd
 * step one second later. Timer tasks only post r to the handler, which calls play(). After the
 * eighteenth step, order wraps to 1 and the round counter n grows, so the cycle repeats until the
 * view is destroyed.
 */
package study.fragmenttest;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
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

public class FragmentE extends Fragment {
    /**
     * choose holds the label of the last pressed answer button; the next even step copies it into
     * a1.
     */
    String choose,word,nn;
    /**
     * Filled by text() in onCreateView; play() shows prompt wk at order 2k-1, for example w3 at
     * order 5.
     */
    String w1,w2,w3,w4,w5,w6,w7,w8,w9;
    /**
     * Step counter from 1 to 18. After an odd step runs, order is even and the fragment waits for
     * a yes or no press. After an even step runs, order is odd and the fragment waits for the
     * timer.
     */
    int order;
    int state;//0-not clicked 1-clicked
    /**
     * Round number, starting at 1. It is shown only at step 1 and is incremented each time order
     * wraps.
     */
    int n;
    Timer timer;
    TimerTask mytask;
    /**
     * Created with the fragment, so posted runnables run on the fragment's thread instead of the
     * timer's background thread.
     */
    final Handler handler = new Handler();
    /**
     * The single entry point from both timers into play(); onDestroyView removes this same
     * instance from the handler.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            play();
        }
    };

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View ticket = inflater.inflate(R.layout.ticket, container,false);
        ImageButton click = (ImageButton)ticket.findViewById(R.id.Button1);
        Button yes = (Button)ticket.findViewById(R.id.buttonyes);
        Button no = (Button)ticket.findViewById(R.id.buttonno);
        // Every new view starts a fresh cycle at step 1 of round 1, with no timer counted as
        // started.
        order=1;
        state=0;
        n=1;

        SharedPreferences shared = getActivity().getSharedPreferences("a", Context.MODE_PRIVATE);
        // Falls back to "0" when the "a" preferences have no "freedom" entry.
        word = shared.getString("freedom", "0");
        // Must run before any play() call, since the odd steps read w1 to w9.
        text();
        click.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                click0();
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

        return ticket;

    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // timer and mytask are first assigned in click0, which also sets state to 1, so this check
        // keeps the cancel calls off null fields. Removing pending r stops play() from running
        // once the view is gone.
        if(state==1){
            handler.removeCallbacks(r);
            mytask.cancel();
            timer.cancel();
        }
    }

    /**
     * Schedules the next odd step one second after an answer; every even step calls it.
     */
    public void click1(){
        mytask = new TimerTask() {
            public void run() {
                handler.post(r);
            }
        };
        // The earlier timer has run its one task; cancelling it ends its thread.
        if (timer != null) timer.cancel();
        // A daemon timer thread does not keep the process alive on its own.
        timer = new Timer(true);
        //delayed handler
        timer.schedule(mytask, 1000);
    }

    /**
     * Handles the start tap. It hides the start button and sets state to 1 so onDestroyView
     * cancels the timer. It then schedules step 1 after SedonaE.sec rather than the fixed second
     * click1 uses.
     */
    public void click0(){
        ImageButton click = (ImageButton)getActivity().findViewById(R.id.Button1);
        click.setVisibility(View.INVISIBLE);
        state=1;
        mytask = new TimerTask() {
            public void run() {
                handler.post(r);
            }
        };
        // Same replacement as in click1: the older single-shot timer is cancelled before a new one
        // is made.
        if (timer != null) timer.cancel();
        timer = new Timer(true);
        //delayed handler
        timer.schedule(mytask, SedonaE.sec);
    }

    public void yes(){
        Button yes = (Button)getActivity().findViewById(R.id.buttonyes);
        choose = yes.getText().toString();
    }

    public void no(){
        Button no = (Button)getActivity().findViewById(R.id.buttonno);
        choose = no.getText().toString();
    }

    /**
     * Resets all nine numbered buttons to the plain grey, so after a following eN() call exactly
     * one of them is highlighted.
     */
    public void bg(){
        Button e1 =(Button)getActivity().findViewById(R.id.e1);
        Button e2 =(Button)getActivity().findViewById(R.id.e2);
        Button e3 =(Button)getActivity().findViewById(R.id.e3);
        Button e4 =(Button)getActivity().findViewById(R.id.e4);
        Button e5 =(Button)getActivity().findViewById(R.id.e5);
        Button e6 =(Button)getActivity().findViewById(R.id.e6);
        Button e7 =(Button)getActivity().findViewById(R.id.e7);
        Button e8 =(Button)getActivity().findViewById(R.id.e8);
        Button e9 =(Button)getActivity().findViewById(R.id.e9);

        //change the background of the Buttons
        e1.setBackgroundColor(Color.parseColor("#eeeeee"));
        e2.setBackgroundColor(Color.parseColor("#eeeeee"));
        e3.setBackgroundColor(Color.parseColor("#eeeeee"));
        e4.setBackgroundColor(Color.parseColor("#eeeeee"));
        e5.setBackgroundColor(Color.parseColor("#eeeeee"));
        e6.setBackgroundColor(Color.parseColor("#eeeeee"));
        e7.setBackgroundColor(Color.parseColor("#eeeeee"));
        e8.setBackgroundColor(Color.parseColor("#eeeeee"));
        e9.setBackgroundColor(Color.parseColor("#eeeeee"));

    }

    //change the background color of the button(1-9)
    public void e1(){

        // Each eN() looks its button up through the activity, so it only works while this
        // fragment's view is attached.
        Button e1 =(Button)getActivity().findViewById(R.id.e1);
        e1.setBackgroundColor(Color.parseColor("#55ff99ff"));

    }

    public void e2(){

        Button e2 =(Button)getActivity().findViewById(R.id.e2);
        e2.setBackgroundColor(Color.parseColor("#55ff99ff"));

    }

    public void e3(){

        Button e3 =(Button)getActivity().findViewById(R.id.e3);
        e3.setBackgroundColor(Color.parseColor("#55ff99ff"));

    }

    public void e4(){

        Button e4 =(Button)getActivity().findViewById(R.id.e4);
        e4.setBackgroundColor(Color.parseColor("#55ff99ff"));

    }

    public void e5(){

        Button e5 =(Button)getActivity().findViewById(R.id.e5);
        e5.setBackgroundColor(Color.parseColor("#55ff99ff"));

    }

    public void e6(){

        Button e6 =(Button)getActivity().findViewById(R.id.e6);
        e6.setBackgroundColor(Color.parseColor("#55ff99ff"));

    }

    public void e7(){

        Button e7 =(Button)getActivity().findViewById(R.id.e7);
        e7.setBackgroundColor(Color.parseColor("#55ff99ff"));

    }

    public void e8(){

        Button e8 =(Button)getActivity().findViewById(R.id.e8);
        e8.setBackgroundColor(Color.parseColor("#55ff99ff"));

    }

    public void e9(){

        Button e9 =(Button)getActivity().findViewById(R.id.e9);
        e9.setBackgroundColor(Color.parseColor("#55ff99ff"));

    }

    /**
     * Runs one step of the cycle and then advances order. It finds every view through the activity
     * on each call, so it depends on the fragment's view being attached when the timer or press
     * triggers it.
     */
    public void play(){
        TextView t1=(TextView)getActivity().findViewById(R.id.t1);
        TextView a1=(TextView)getActivity().findViewById(R.id.a1);
        Button yes =(Button)getActivity().findViewById(R.id.buttonyes);
        Button no =(Button)getActivity().findViewById(R.id.buttonno);
        ImageButton click=(ImageButton)getActivity().findViewById(R.id.Button1);
        Button count=(Button)getActivity().findViewById(R.id.count);
        // Every step reveals the answer buttons and the counter and keeps the start button hidden,
        // whichever branch runs.
        yes.setVisibility(View.VISIBLE);
        no.setVisibility(View.VISIBLE);
        click.setVisibility(View.INVISIBLE);
        count.setVisibility(View.VISIBLE);

        // Odd step: show the prompt, clear the previous answer, and move the highlight. Even step:
        // show the chosen label and start the one-second timer for the next prompt.
        if(order==1){
            t1.setText(w1);
            a1.setText("");
            bg();
            e1();
            // Only step 1 tints t1; later prompts keep the tint set here.
            t1.setBackgroundColor(Color.parseColor("#110000ff"));
            // For example, in the second round n is 2, so the counter reads "2".
            nn=Integer.toString(n);
            count.setText(nn);
        }
        else if(order==2){
            a1.setText(choose);
            click1();
        }
        else if(order==3){
            t1.setText(w2);
            a1.setText("");
            bg();
            e2();
        }
        else if(order==4){
            a1.setText(choose);
            click1();
        }

        else if(order==5){
            t1.setText(w3);
            a1.setText("");
            bg();
            e3();
        }
        else if(order==6){
            a1.setText(choose);
            click1();
        }
        else if(order==7){
            t1.setText(w4);
            a1.setText("");
            bg();
            e4();
        }
        else if(order==8){
            a1.setText(choose);
            click1();
        }

        else if(order==9){
            t1.setText(w5);
            a1.setText("");
            bg();
            e5();
        }
        else if(order==10){
            a1.setText(choose);
            click1();
        }
        else if(order==11){
            t1.setText(w6);
            a1.setText("");
            bg();
            e6();
        }
        else if(order==12){
            a1.setText(choose);
            click1();
        }

        else if(order==13){
            t1.setText(w7);
            a1.setText("");
            bg();
            e7();
        }
        else if(order==14){
            a1.setText(choose);
            click1();
        }
        else if(order==15){
            t1.setText(w8);
            a1.setText("");
            bg();
            e8();
        }
        else if(order==16){
            a1.setText(choose);
            click1();
        }
        else if(order==17){
            t1.setText(w9);
            a1.setText("");
            bg();
            e9();
        }
        else if(order==18) {
            a1.setText(choose);
            click1();
        }

        // Trace: a press at order 18 runs the w9 answer branch, order becomes 19, so it resets to
        // 1 and n goes from 1 to 2. One second later, play() shows w1 again with the counter at 2.
        order++;
        if(order==19) {
            n++;
            order = 1;
            }}

    /**
     * Sets the nine fixed prompts that the odd steps show in order.
     */
    public void text(){
        w1="Could you stop asking your mind which does not have any answer?";
        w2="Could you let go of wanting to figure things out?";
        w3="Could you let go of wanting to know what to do?";
        w4="Could you let go of wanting to know the answers?";
        w5="Could you let go of wanting to know anything (for this moment) right now?";
        w6="Could you let go of wanting to think?";
        w7="Now, could you let go of disapproving yourself right now?";
        w8="Could you let go of beating yourself up for not having an answer?";
        w9="Could you give yourself approval (for no reason)?";
    }}
