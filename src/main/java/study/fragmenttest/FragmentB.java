/*
 * Runs a timed four-question prompt sequence and a twenty-button single highlight inside the
 * emotion layout. Pressing the image button calls click1, which schedules a TimerTask. That task
 * posts r to handler, and r calls play, which advances the shared order counter through nine
 * steps. Odd steps are reached from a timer and show a question. Even steps are reached from the
 * yes or no button, which first stores its label in choose; play then shows that answer and calls
 * click1 again. Step 9 uses click3 to start the next round after one second, onDestroyView cancels
 * pending work once state is 1, and each of the twenty e buttons clears all backgrounds with bg
 * and then tints itself.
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

public class FragmentB extends Fragment
{
	/**
	 * Created with the fragment, so r posted here runs on that handler's looper thread instead of
	 * the Timer's background thread, where the views must not be touched.
	 */
	final Handler handler=new Handler();
    /**
     * The most recently scheduled one-shot task; onDestroyView cancels it only when state is 1,
     * which guarantees click1 has set it.
     */
    TimerTask mytask;
    /**
     * Replaced on every click1 and click3 call and created as a daemon, so its thread does not
     * keep the process alive.
     */
    Timer timer;

    /**
     * Label of the last pressed yes or no button, for example "Yes" or "Later", which the next
     * even step copies into an answer view.
     */
    String choose;
    /**
     * Question texts that play shows at steps 1, 3, 5 and 7.
     */
    String w1,w2,w3,w4;
    /**
     * Counts rounds started: play increments it at each step 1, so the first round shows 1, the
     * second 2.
     */
    int n;
    /**
     * Decimal text of n, shown on the count button.
     */
    String nn;

    /**
     * order is the step play() will run next, from 1 to 9, and then it wraps to 1. state becomes 1
     * once click1 has created a timer, and onDestroyView relies on that.
     */
    int order,state;
    /**
     * Inflates the layout without attaching it, resets the counters so a recreated view starts
     * again at step 1, and wires every button; the other methods find these views through
     * getActivity, so they rely on this view being part of the activity.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    	{
    		//Fragment中的布局使用了emotion.xml布局
    		View v = inflater.inflate(R.layout.emotion, container, false);
            ImageButton btn=(ImageButton)v.findViewById(R.id.Button1);
            Button buttonyes=(Button)v.findViewById(R.id.buttonyes);
            Button buttonno=(Button)v.findViewById(R.id.buttonno);
            // With order 1 and no timer yet, yes and no presses are ignored until the first play
            // has run.
            order = 1;
            state = 0;
            n = 0;
            w1 = "Could I welcome this feeling?";
            w2 = "Could I let it go?";
            w3 = "Would I?";
            w4 = "When?";
            // Starts the sequence: click1 hides this button and schedules the first play after the
            // SedonaE.sec delay.
            btn.setOnClickListener(new Button.OnClickListener() {//创建监听
                public void onClick(View v) {
                    click1();
                }

            });
            // yes() and no() must run before play(), since the even steps of play() show the
            // stored choose value. An odd order means the next step waits on its timer, so a press
            // then is ignored.
            buttonyes.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    if (order % 2 == 1) return;
                    yes();
                    play();
                }
            });
            buttonno.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    if (order % 2 == 1) return;
                    no();
                    play();
                }
            });
            // These twenty buttons act as a single-choice group: each handler resets all of them
            // with bg before tinting itself, so only the last one pressed stays tinted.
            Button btn1=(Button)v.findViewById(R.id.e1);
            Button btn2=(Button)v.findViewById(R.id.e2);
            Button btn3=(Button)v.findViewById(R.id.e3);
            Button btn4=(Button)v.findViewById(R.id.e4);
            Button btn5=(Button)v.findViewById(R.id.e5);
            Button btn6=(Button)v.findViewById(R.id.e6);
            Button btn7=(Button)v.findViewById(R.id.e7);
            Button btn8=(Button)v.findViewById(R.id.e8);
            Button btn9=(Button)v.findViewById(R.id.e9);
            Button btn10=(Button)v.findViewById(R.id.e10);
            Button btn11=(Button)v.findViewById(R.id.e11);
            Button btn12=(Button)v.findViewById(R.id.e12);
            Button btn13=(Button)v.findViewById(R.id.e13);
            Button btn14=(Button)v.findViewById(R.id.e14);
            Button btn15=(Button)v.findViewById(R.id.e15);
            Button btn16=(Button)v.findViewById(R.id.e16);
            Button btn17=(Button)v.findViewById(R.id.e17);
            Button btn18=(Button)v.findViewById(R.id.e18);
            Button btn19=(Button)v.findViewById(R.id.e19);
            Button btn20=(Button)v.findViewById(R.id.e20);
            btn1.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e1();
                }
            });
            btn2.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e2();
                }
            });
            btn3.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e3();
                }
            });
            btn4.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e4();
                }
            });
            btn5.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e5();
                }
            });
            btn6.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e6();
                }
            });
            btn7.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e7();
                }
            });
            btn8.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e8();
                }
            });
            btn9.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e9();
                }
            });
            btn10.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e10();
                }
            });
            btn11.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e11();
                }
            });
            btn12.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e12();
                }
            });
            btn13.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e13();
                }
            });
            btn14.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e14();
                }
            });
            btn15.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e15();
                }
            });
            btn16.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e16();
                }
            });
            btn17.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e17();
                }
            });
            btn18.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e18();
                }
            });
            btn19.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e19();
                }
            });
            btn20.setOnClickListener(new Button.OnClickListener(){
                public void onClick(View v) {
                    bg();
                    e20();
                }
            });

            return v;
    	}
    /**
     * Stops pending steps so play cannot run against views that have been removed.
     */
    public void onDestroyView()
    {
        super.onDestroyView();
        // state 0 means click1 never ran, so mytask and timer may still be null and there is
        // nothing to cancel.
        if (state == 1) {
            // Removes an r the timer has already posted; cancelling the task and timer only stops
            // posts that have not happened yet, so both are needed.
            handler.removeCallbacks(r);
            mytask.cancel();
            timer.cancel();
        }
    }
    /**
     * Bridge from the timer thread: posted by each TimerTask, it runs on the handler's thread and
     * performs the next play step.
     */
    Runnable r=new Runnable(){

        public void run() {

            play();

        }

    };
    /**
     * Hides the start button, records in state that a timer exists, and schedules one play call
     * after SedonaE.sec milliseconds; play calls this after each even step, so the next question
     * appears after that pause.
     */
    public void click1()
    {
        // Looked up through the activity, so this works only while the fragment's view is attached
        // to it.
        ImageButton btn1=(ImageButton)getActivity().findViewById(R.id.Button1);
        btn1.setVisibility(View.INVISIBLE);
        state = 1;
        // A new task is built each time because a TimerTask that has been scheduled once cannot be
        // scheduled again.
        mytask=new TimerTask(){

            public void run() {

                handler.post(r);

            }

        };

        // The earlier timer has run its one task; cancelling it ends its thread.
        if (timer != null) timer.cancel();
        timer=new Timer(true);
        timer.schedule(mytask, SedonaE.sec);

    }
    /**
     * Like click1 but with a fixed one-second delay, leaving the start button and state alone;
     * play calls it only at step 9 to begin the next round.
     */
    public void click3()
    {

        mytask=new TimerTask(){

            public void run() {

                handler.post(r);

            }

        };

        if (timer != null) timer.cancel();
        timer=new Timer(true);
        timer.schedule(mytask, 1000);

    }
    /**
     * Performs the step named by order and then advances it; for example at order 2 it writes
     * choose into the first answer view, calls click1 and leaves order at 3, so buttons are
     * ignored until the timer runs step 3 and order becomes 4.
     */
    public void play()
    {
        TextView qt1=(TextView)getActivity().findViewById(R.id.t1);
        TextView qt2=(TextView)getActivity().findViewById(R.id.t2);
        TextView qt3=(TextView)getActivity().findViewById(R.id.t3);
        TextView qt4=(TextView)getActivity().findViewById(R.id.t4);
        TextView rt1=(TextView)getActivity().findViewById(R.id.a1);
        TextView rt2=(TextView)getActivity().findViewById(R.id.a2);
        TextView rt3=(TextView)getActivity().findViewById(R.id.a3);
        TextView rt4=(TextView)getActivity().findViewById(R.id.a4);
        Button yesb=(Button)getActivity().findViewById(R.id.buttonyes);
        Button nob=(Button)getActivity().findViewById(R.id.buttonno);
        ImageButton ib=(ImageButton)getActivity().findViewById(R.id.Button1);
        Button countb=(Button)getActivity().findViewById(R.id.count);
        // Each step shows the answer and count buttons and keeps the start button hidden, so the
        // first call switches the screen out of its start state.
        yesb.setVisibility(View.VISIBLE);
        nob.setVisibility(View.VISIBLE);
        ib.setVisibility(View.INVISIBLE);
        countb.setVisibility(View.VISIBLE);

        // Step 1 resets the button labels because step 7 of the previous round changed them to
        // Now! and Later; steps 2, 4, 6 and 8 each fill one answer view and then wait on click1,
        // and step 9 waits on click3.
        if(order==1) {
            qt1.setText(w1);
            yesb.setText("Yes");
            nob.setText("No");
            n++;
            nn = Integer.toString(n);
            countb.setText(nn);
        } else if(order==2){rt1.setText(choose);click1();}
        else if(order==3){qt2.setText(w2);}
        else if(order==4){rt2.setText(choose);click1();}
        else if(order==5){qt3.setText(w3);}
        else if(order==6){rt3.setText(choose);click1();}
        else if(order==7){qt4.setText(w4);yesb.setText("Now!");nob.setText("Later");}
        else if(order==8){rt4.setText(choose);click1();}
        else if(order==9){click3();}

        // After step 9 order reaches 10 and wraps to 1 with every question and answer view
        // cleared; the click3 timer then runs step 1 of the new round one second later.
        order++;
        if(order==10){
            order=1;
            qt1.setText("");
            qt2.setText("");
            qt3.setText("");
            qt4.setText("");
            rt1.setText("");
            rt2.setText("");
            rt3.setText("");
            rt4.setText("");
        }

    }
    /**
     * Copies the yes button's current label, so choose becomes "Yes" at steps 2, 4 and 6 and
     * "Now!" at step 8.
     */
    public void yes()
    {
        Button yesb=(Button)getActivity().findViewById(R.id.buttonyes);
        choose = yesb.getText().toString();
    }
    /**
     * Same as yes for the no button: "No" at steps 2, 4 and 6 and "Later" at step 8.
     */
    public void no(){
        Button nob=(Button)getActivity().findViewById(R.id.buttonno);
        choose = nob.getText().toString();
    }
    /**
     * Gives all twenty e buttons the same light grey background, clearing whichever one was tinted
     * before.
     */
    public void bg(){
        Button btn1=(Button)getActivity().findViewById(R.id.e1);
        Button btn2=(Button)getActivity().findViewById(R.id.e2);
        Button btn3=(Button)getActivity().findViewById(R.id.e3);
        Button btn4=(Button)getActivity().findViewById(R.id.e4);
        Button btn5=(Button)getActivity().findViewById(R.id.e5);
        Button btn6=(Button)getActivity().findViewById(R.id.e6);
        Button btn7=(Button)getActivity().findViewById(R.id.e7);
        Button btn8=(Button)getActivity().findViewById(R.id.e8);
        Button btn9=(Button)getActivity().findViewById(R.id.e9);
        Button btn10=(Button)getActivity().findViewById(R.id.e10);
        Button btn11=(Button)getActivity().findViewById(R.id.e11);
        Button btn12=(Button)getActivity().findViewById(R.id.e12);
        Button btn13=(Button)getActivity().findViewById(R.id.e13);
        Button btn14=(Button)getActivity().findViewById(R.id.e14);
        Button btn15=(Button)getActivity().findViewById(R.id.e15);
        Button btn16=(Button)getActivity().findViewById(R.id.e16);
        Button btn17=(Button)getActivity().findViewById(R.id.e17);
        Button btn18=(Button)getActivity().findViewById(R.id.e18);
        Button btn19=(Button)getActivity().findViewById(R.id.e19);
        Button btn20=(Button)getActivity().findViewById(R.id.e20);
        btn1.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn2.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn3.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn4.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn5.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn6.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn7.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn8.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn9.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn10.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn11.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn12.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn13.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn14.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn15.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn16.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn17.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn18.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn19.setBackgroundColor(Color.parseColor("#eeeeee"));
        btn20.setBackgroundColor(Color.parseColor("#eeeeee"));
    }
    /**
     * Tints e1 with a colour given in #AARRGGBB form, so it is partly transparent over the view
     * behind it.
     */
    public void e1(){
        Button btn=(Button)getActivity().findViewById(R.id.e1);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e2(){
        Button btn=(Button)getActivity().findViewById(R.id.e2);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e3(){
        Button btn=(Button)getActivity().findViewById(R.id.e3);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e4(){
        Button btn=(Button)getActivity().findViewById(R.id.e4);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e5(){
        Button btn=(Button)getActivity().findViewById(R.id.e5);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e6(){
        Button btn=(Button)getActivity().findViewById(R.id.e6);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e7(){
        Button btn=(Button)getActivity().findViewById(R.id.e7);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e8(){
        Button btn=(Button)getActivity().findViewById(R.id.e8);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e9(){
        Button btn=(Button)getActivity().findViewById(R.id.e9);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e10(){
        Button btn=(Button)getActivity().findViewById(R.id.e10);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e11(){
        Button btn=(Button)getActivity().findViewById(R.id.e11);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e12(){
        Button btn=(Button)getActivity().findViewById(R.id.e12);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e13(){
        Button btn=(Button)getActivity().findViewById(R.id.e13);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e14(){
        Button btn=(Button)getActivity().findViewById(R.id.e14);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e15(){
        Button btn=(Button)getActivity().findViewById(R.id.e15);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e16(){
        Button btn=(Button)getActivity().findViewById(R.id.e16);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e17(){
        Button btn=(Button)getActivity().findViewById(R.id.e17);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e18(){
        Button btn=(Button)getActivity().findViewById(R.id.e18);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    public void e19(){
        Button btn=(Button)getActivity().findViewById(R.id.e19);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
    /**
     * Like e1 to e19, this tints only its own button and relies on the click handler having run bg
     * first.
     */
    public void e20(){
        Button btn=(Button)getActivity().findViewById(R.id.e20);
        btn.setBackgroundColor(Color.parseColor("#55ffff00"));
    }
}
