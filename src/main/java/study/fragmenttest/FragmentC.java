/*
 * Runs a four-question prompt cycle. The start button schedules the first question, and from then
 * on each Yes/No press shows the pressed label as the answer and schedules the next question on a
 * Timer. The Timer thread never touches views: its task posts r to the handler, and r calls play()
 * on the handler's thread. play() advances the shared order counter, and the Yes/No listeners
 * ignore presses while order is odd, that is, while a timed step is pending. The six e buttons
 * rewrite the first question to name the pressed button's text, and onDestroyView cancels whatever
 * is still scheduled.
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

public class FragmentC extends Fragment {
/**
 * Step of the cycle, from 1 to 9. Odd values are shown by a timer-driven play(), and even values
 * wait for a Yes/No press; play() wraps it back to 1 after step 9.
 */
int order;
/**
 * Number of times the first question has been shown; the count button displays it.
 */
int n;
/**
 * 0 until the start button is pressed, then 1; onDestroyView reads it to know whether mytask and
 * timer have been assigned.
 */
int state;
/**
 * Question texts for steps 1, 3, 5 and 7; pressing any e button replaces w1.
 */
String w1,w2,w3,w4;
/**
 * Label of the last pressed Yes/No button, shown as the answer at the next even step.
 */
String choose;
String word;
String nn;
String tt;
/**
 * The most recently scheduled one-shot task and its timer; each new schedule replaces both.
 */
TimerTask mytask;
Timer timer;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	View rootView = inflater.inflate(R.layout.want, container, false);
		 
		ImageButton startButton =(ImageButton)rootView.findViewById(R.id.Button1);
		Button yesButton =(Button)rootView.findViewById(R.id.buttonyes);
		Button noButton =(Button)rootView.findViewById(R.id.buttonno);
		
		// These are reset on each view creation, and starting at odd 1 keeps presses ignored until
		// the first question is shown.
		order = 1;
		state = 0; 
		n=0;
		w1 ="Could I welcome this feeling?";
		w2 ="Could I let it go?";
		w3 ="Would I?";
		w4 ="When?";
		
		
		// This is the only way into the cycle, because nothing calls play() until click1's first
		// timer fires.
		startButton.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				click1();
				
			}});
		
		// An odd order means the next step waits on its timer, so a press then is ignored.
		yesButton.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				if (order % 2 == 1) return;
				yes();
				play();
			}});
		noButton.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				if (order % 2 == 1) return;
				no();
				play();
			}});
		
	Button e1 =(Button)rootView.findViewById(R.id.e1);		
	Button e2 =(Button)rootView.findViewById(R.id.e2);
	Button e3 =(Button)rootView.findViewById(R.id.e3);
	Button e4 =(Button)rootView.findViewById(R.id.e4);
	Button e5 =(Button)rootView.findViewById(R.id.e5);
	Button e6 =(Button)rootView.findViewById(R.id.e6);
	// Each e button first clears all six highlights, then highlights itself and rewrites w1. The
	// new text appears the next time step 1 runs, since only step 1 reads w1.
	e1.setOnClickListener(new Button.OnClickListener(){
		public void onClick(View v) {
			bg();
			e1();
		}});
	
	e2.setOnClickListener(new Button.OnClickListener(){
		public void onClick(View v) {
			bg();
			e2();
		}});
	e3.setOnClickListener(new Button.OnClickListener(){
		public void onClick(View v) {
			bg();
			e3();
		}});
	e4.setOnClickListener(new Button.OnClickListener(){
		public void onClick(View v) {
			bg();
			e4();
		}});
	e5.setOnClickListener(new Button.OnClickListener(){
		public void onClick(View v) {
			bg();
			e5();
		}});
	e6.setOnClickListener(new Button.OnClickListener(){
		public void onClick(View v) {
			bg();
			e6();
		}});
		return rootView;
	}
		
		@Override
	public void onDestroyView(){
    	super.onDestroyView();
    	// state becomes 1 only in click1, the one place that first assigns mytask and timer.
    	// Without this guard they would still be null and cancel() would throw. Earlier timers
    	// were cancelled as each new one was made.
    	if(state==1){
    	// Removing r drops a play() that the timer already posted but the handler has not yet run;
    	// cancelling the task and timer stops one not yet fired.
    	handler.removeCallbacks(r); 
    	mytask.cancel();
    	timer.cancel();
    	}
    }
		
	 /**
	  * Built with the fragment, so it posts to the Looper of the thread that created the fragment.
	  * r runs play() there, keeping view updates off the Timer's background thread.
	  */
	 final Handler handler = new Handler();
	  Runnable r = new Runnable()
			  {
				  public void run(){
					  play();
				  }
			  };
	/**
	 * Hides the start button, sets state so onDestroyView will cancel, and schedules play() after
	 * SedonaE.sec milliseconds. play() calls it after steps 2, 4, 6 and 8, so each answer is
	 * followed by that pause before the next question.
	 */
	public void click1(){
		ImageButton startButton =(ImageButton)getActivity().findViewById(R.id.Button1);
				  startButton.setVisibility(View.INVISIBLE);				 
				 
	   state = 1;
					
			mytask=new TimerTask()												
					{
					public void run(){
						handler.post(r);
					}
			};
			
				// The earlier timer has run its one task; cancelling it ends its thread.
				if (timer != null) timer.cancel();
				// A daemon timer, so its thread does not keep the process alive; schedule with a
				// delay runs the task once.
				timer=new Timer(true);
				timer.schedule(mytask, SedonaE.sec);
					
			}
	
	/**
	 * Same scheduling as click1, but with a fixed one-second delay and without touching the start
	 * button or state. Only step 9 uses it, after click1 has already set state to 1.
	 */
	public void click3(){
		
		
					
			mytask=new TimerTask()												
					{
					public void run(){
						handler.post(r);
					}
			};
			
				if (timer != null) timer.cancel();
				timer=new Timer(true);
				timer.schedule(mytask, 1000);
					
			}
	
   // Steps through the question/answer sequence; odd steps show a question, even steps show the chosen answer
   public void play(){
	   TextView question1 = (TextView)getActivity().findViewById(R.id.t1);
	   TextView question2 = (TextView)getActivity().findViewById(R.id.t2);
	   TextView question3 = (TextView)getActivity().findViewById(R.id.t3);
	   TextView question4 = (TextView)getActivity().findViewById(R.id.t4);
	   TextView ans1 = (TextView)getActivity().findViewById(R.id.a1);
	   TextView ans2 = (TextView)getActivity().findViewById(R.id.a2);
	   TextView ans3 = (TextView)getActivity().findViewById(R.id.a3);
	   TextView ans4 = (TextView)getActivity().findViewById(R.id.a4);
	   Button yesButton =(Button)getActivity().findViewById(R.id.buttonyes);
		Button noButton =(Button)getActivity().findViewById(R.id.buttonno);
		ImageButton startButton =(ImageButton)getActivity().findViewById(R.id.Button1);
		Button counter =(Button)getActivity().findViewById(R.id.count);
		// Every call re-shows the answer controls and hides start, so the first timed call moves
		// the screen out of its start state.
		yesButton.setVisibility(Button.VISIBLE);	
		noButton.setVisibility(Button.VISIBLE);
		startButton.setVisibility(Button.INVISIBLE);
		counter.setVisibility(Button.VISIBLE);
		
	   // One round, as an example: step 1 shows w1 and bumps the counter; a press runs step 2,
	   // which shows the answer and schedules step 3. Steps 3 to 8 repeat that pattern for w2 to
	   // w4. Step 9 schedules a one-second wait, and the reset below makes the next call step 1
	   // again.
	   if(order==1){
		   question1.setText(w1);
		   yesButton.setText("Yes");
		   noButton.setText("No");
		   n++;
		   nn=Integer.toString(n);
		   counter.setText(nn);
	   }
	   else if(order==2){
		   ans1.setText(choose);
		   click1();
	   }
	   else if(order==3){
		   question2.setText(w2);
		   }
	   else if(order==4){
		   ans2.setText(choose);
		   click1();}   
	   else if(order==5){
		   question3.setText(w3);
		   }
	   else if(order==6){
		   ans3.setText(choose);
		   click1();
	   }
	   else if(order==7){
		   question4.setText(w4);
		   // The last question gets different button labels, so yes() and no() record those labels
		   // as the answer; step 1 restores Yes and No.
		   yesButton.setText("Now!");
		   noButton.setText("Later");
	   }
	   else if(order==8){
		   ans4.setText(choose);
		   click1();
	   }
	   else if(order==9){
		   // Step 9 runs from the timer set at step 8. The texts shown on screen are cleared by
		   // the reset below in the same call, and click3 brings back step 1 a second later.
		   question4.setText(w4);
		   click3();
	   }
	   // Advancing before returning lets the listener guard see an odd value while the next timed
	   // step is pending.
	   order++;
	   // After step 9 the cycle restarts at 1, with all question and answer texts cleared.
	   if(order==10){
		order=1;
		question1.setText("");
		question2.setText("");
		question3.setText("");
		question4.setText("");
		ans1.setText("");
		ans2.setText("");
		ans3.setText("");
		ans4.setText("");
	   }
}
   	
   /**
    * Reads the label at press time, so the recorded answer is Yes or No for the first three
    * questions and Now! or Later for the last.
    */
   public void yes(){
		Button yesButton =(Button)getActivity().findViewById(R.id.buttonyes);	
		choose=yesButton.getText().toString();}
   public void no(){
		Button noButton =(Button)getActivity().findViewById(R.id.buttonno);
		choose=noButton.getText().toString();}
   
   /**
    * Resets all six e buttons to the plain background, so only the one pressed next stays
    * highlighted.
    */
   public void bg(){
	    Button e1 =(Button)getActivity().findViewById(R.id.e1);		
		Button e2 =(Button)getActivity().findViewById(R.id.e2);
		Button e3 =(Button)getActivity().findViewById(R.id.e3);
		Button e4 =(Button)getActivity().findViewById(R.id.e4);
		Button e5 =(Button)getActivity().findViewById(R.id.e5);
		Button e6 =(Button)getActivity().findViewById(R.id.e6);
		e1.setBackgroundColor(Color.parseColor("#eeeeee"));
		e2.setBackgroundColor(Color.parseColor("#eeeeee"));
		e3.setBackgroundColor(Color.parseColor("#eeeeee"));
		e4.setBackgroundColor(Color.parseColor("#eeeeee"));
		e5.setBackgroundColor(Color.parseColor("#eeeeee"));
		e6.setBackgroundColor(Color.parseColor("#eeeeee"));
   }
   
   
   /**
    * Builds the first question from this button's lowercased text, with a line break before "sense
    * of". e2 to e6 do the same for their own buttons.
    */
   public void e1(){		
	Button e1 =(Button)getActivity().findViewById(R.id.e1);
		e1.setBackgroundColor(Color.parseColor("#5500ff00"));
			w1="Could I welcome the\r\nsense of "+e1.getText().toString().toLowerCase()+"?";
		
		}
	
	public void e2(){
		Button e2 =(Button)getActivity().findViewById(R.id.e2);
		e2.setBackgroundColor(Color.parseColor("#5500ff00"));
		w1="Could I welcome the\r\nsense of "+e2.getText().toString().toLowerCase()+"?";
		}
	
	public void e3(){
		Button e3 =(Button)getActivity().findViewById(R.id.e3);
	    e3.setBackgroundColor(Color.parseColor("#5500ff00"));
	    w1="Could I welcome the\r\nsense of "+e3.getText().toString().toLowerCase()+"?";
		}
		
	public void e4(){
		Button e4 =(Button)getActivity().findViewById(R.id.e4);
		 e4.setBackgroundColor(Color.parseColor("#5500ff00"));
    	w1="Could I welcome the\r\nsense of "+e4.getText().toString().toLowerCase()+"?";
	}
	
	public void e5(){
		Button e5 =(Button)getActivity().findViewById(R.id.e5);
		 e5.setBackgroundColor(Color.parseColor("#5500ff00"));
	     w1="Could I welcome the\r\nsense of "+e5.getText().toString().toLowerCase()+"?";
		  }
		
	
	public void e6(){
		Button e6 =(Button)getActivity().findViewById(R.id.e6);
		 e6.setBackgroundColor(Color.parseColor("#5500ff00"));
	     w1="Could I welcome the\r\nsense of "+e6.getText().toString().toLowerCase()+"?";
		  
       }				
}
