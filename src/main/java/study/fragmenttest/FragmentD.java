/*
 * Walks the user through twenty fixed questions in four groups of five, one question at a time,
 * with the Yes/No answer shown beneath it. Each odd step is shown by play() after a timer delay,
 * posted through the handler onto the handler's thread. Each even step follows a press that
 * records the label, shows it and schedules the next question one second later. The shared order
 * counter drives the steps, a No at the end of a group sends order back to that group's first
 * question, the e buttons mark which group is running, and onDestroyView cancels any pending step.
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

public class FragmentD extends Fragment {
/**
 * Number of the current full pass through all four groups, shown on the count button; it starts at
 * 1 and rises after step 40.
 */
int n;
/**
 * Step from 1 to 40, with ten steps per group: 1-10, 11-20, 21-30 and 31-40. Odd steps show a
 * question, and even steps wait for a press.
 */
int order;
/**
 * 0 until the start button is pressed, then 1; onDestroyView reads it before cancelling.
 */
int state;
/**
 * Each row is one group's five questions, filled by text(): w covers steps 1-10, x 11-20, y 21-30
 * and z 31-40.
 */
String w1,x1,y1,z1;
String w2,x2,y2,z2;
String w3,x3,y3,z3;
String w4,x4,y4,z4;
String w5,x5,y5,z5;
/**
 * Label of the last pressed Yes/No button, shown at the next even step and compared with "No" at
 * group ends.
 */
String choose;
String word;
String nn;
String tt;
TimerTask mytask;
Timer timer;
@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	View rootView = inflater.inflate(R.layout.clean, container, false);
		 
		ImageButton startButton =(ImageButton)rootView.findViewById(R.id.Button1);
		Button yesButton =(Button)rootView.findViewById(R.id.buttonyes);
		Button noButton =(Button)rootView.findViewById(R.id.buttonno);
		
		
		order = 1;
		state = 0; 
		n=1;
		SharedPreferences pref=getActivity().getSharedPreferences("a",Context.MODE_PRIVATE); 
        word=pref.getString("freedom", "0");
		// Fills the twenty question fields before any step can show them.
		text();
		
		
		// Nothing calls play() until click0's timer fires, since order starts odd and the press
		// listeners ignore odd steps.
		startButton.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				click0();}});
		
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
	
		return rootView;
	}
	
	@Override
	public void onDestroyView(){
    	super.onDestroyView();
    	// state becomes 1 only in click0, which also first assigns mytask and timer, and click1 is
    	// reached only after that. Without this guard cancel() would run on null fields. Earlier
    	// timers were cancelled as each new one was made.
    	if(state==1){
    	handler.removeCallbacks(r); 
    	mytask.cancel();
    	timer.cancel();
    	}
    }
	
	
       /**
        * Posts to the Looper of the thread that created the fragment, so play() runs there and not
        * on the Timer thread.
        */
       final Handler handler = new Handler();
	  Runnable r = new Runnable()
			  {
				  public void run(){
					  play();
				  }
			  };
	/**
	 * Schedules the next play() one second after each answer step, including the group-end steps
	 * that rewind order.
	 */
	public void click1(){
					
			mytask=new TimerTask()												
					{
					public void run(){
						handler.post(r);
					}
			};
			
				// The earlier timer has run its one task; cancelling it ends its thread.
				if (timer != null) timer.cancel();
				// A daemon timer, so its thread does not keep the process alive; the task runs
				// once after the delay.
				timer=new Timer(true);
				timer.schedule(mytask, 1000);
					
			}
	
	/**
	 * Hides the start button, marks a timer as live for onDestroyView, and shows the first question
	 * after SedonaE.sec milliseconds.
	 */
	public void click0(){
		ImageButton startButton =(ImageButton)getActivity().findViewById(R.id.Button1);
				  startButton.setVisibility(View.INVISIBLE);				 
				 
	   state = 1;
					
			mytask=new TimerTask()												
					{
					public void run(){
						handler.post(r);
					}
			};
			
				if (timer != null) timer.cancel();
				timer=new Timer(true);
				timer.schedule(mytask, SedonaE.sec);
	}
	/**
	 * Stores the pressed button's label; play() compares it with "No" at steps 10, 20, 30 and 40
	 * to decide whether the group repeats.
	 */
	public void yes(){
		Button yesButton =(Button)getActivity().findViewById(R.id.buttonyes);	
		choose=yesButton.getText().toString();}
		
	public void no(){
		Button noButton =(Button)getActivity().findViewById(R.id.buttonno);
		choose=noButton.getText().toString();}
	/**
	 * Clears the four group markers, so only the one for the group being started stays
	 * highlighted.
	 */
	public void bg(){
	    Button e1 =(Button)getActivity().findViewById(R.id.e1);		
		Button e2 =(Button)getActivity().findViewById(R.id.e2);
		Button e3 =(Button)getActivity().findViewById(R.id.e3);
		Button e4 =(Button)getActivity().findViewById(R.id.e4);
		
		e1.setBackgroundColor(Color.parseColor("#eeeeee"));
		e2.setBackgroundColor(Color.parseColor("#eeeeee"));
		e3.setBackgroundColor(Color.parseColor("#eeeeee"));
		e4.setBackgroundColor(Color.parseColor("#eeeeee"));
	
   }
		
    /**
     * Highlights the first group's marker; play() calls e1 to e4 as each group starts, at steps 1,
     * 11, 21 and 31.
     */
    public void e1(){		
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
	
	
			
        // Four groups of five questions; answering "No" to a group's last question repeats that group
        public void play(){
			// Every group reuses the single question and answer views, so each question step
			// blanks the previous answer.
			TextView question = (TextView)getActivity().findViewById(R.id.t1);
			TextView ans = (TextView)getActivity().findViewById(R.id.a1);
			Button yesButton =(Button)getActivity().findViewById(R.id.buttonyes);
			Button noButton =(Button)getActivity().findViewById(R.id.buttonno);
			ImageButton startButton =(ImageButton)getActivity().findViewById(R.id.Button1);
			Button counter =(Button)getActivity().findViewById(R.id.count);
			yesButton.setVisibility(Button.VISIBLE);	
			noButton.setVisibility(Button.VISIBLE);
			startButton.setVisibility(ImageButton.INVISIBLE);
			counter.setVisibility(Button.VISIBLE);
			
			// Step 1 begins both a new pass and any repeat of the first group; only this step sets
			// the question background and shows the counter.
			if(order==1){
				question.setText(w1);
				ans.setText("");
				bg();
				e1();
				question.setBackgroundColor(Color.parseColor("#110000ff"));
				nn=Integer.toString(n);
			    counter.setText(nn);}
			else if(order==2){
				// Example: a Yes at step 2 shows "Yes" and schedules play(), and order becomes 3,
				// so w2 appears one second later.
				ans.setText(choose);
				click1();}
				
			else if(order==3){
				question.setText(w2);
				ans.setText("");}
			 else if(order==4){
				ans.setText(choose);
				click1();
				}
			 else if(order==5){
				 question.setText(w3);
				 ans.setText("");
				 }
			 else if(order==6){
				ans.setText(choose);
				click1();
				}
			 else if(order==7){
				question.setText(w4);
				ans.setText("");}
			 else if(order==8){
				ans.setText(choose);
				click1();}
			 else if(order==9){
				 question.setText(w5);
				 ans.setText("");
				 }							
			 else if(order==10){
				 ans.setText(choose);
				 // A No rewinds order to 0, which the increment below makes 1, so the scheduled
				 // play() asks w1 again with n unchanged. choose is not null here, because only a
				 // press reaches an even step.
				 if(choose.equals("No")) order=0;
				 click1();
			 }
			   
		 else if(order==11){
				question.setText(x1);
				ans.setText("");
				bg();
				e2();}
			else if(order==12){
				ans.setText(choose);
				click1();}
				
			else if(order==13){
				question.setText(x2);
				ans.setText("");}
			 else if(order==14){
				ans.setText(choose);
				click1();
				}
			 else if(order==15){
				 question.setText(x3);
				 ans.setText("");
				 }
			 else if(order==16){
				ans.setText(choose);
				click1();
				}
			 else if(order==17){
				question.setText(x4);
				ans.setText("");}
			 else if(order==18){
				ans.setText(choose);
				click1();}
			 else if(order==19){
				 question.setText(x5);
				 ans.setText("");}
				
			 else if(order==20){
				 ans.setText(choose);
				 // Same rewind for the second group: 10 becomes 11 after the increment, so x1 is
				 // asked again.
				 if(choose.equals("No")) order=10;
				 click1();}
				
				else if(order==21){
				question.setText(y1);
				ans.setText("");
				bg();
				e3();}
			else if(order==22){
				ans.setText(choose);
				click1();}
				
			else if(order==23){
				question.setText(y2);
				ans.setText("");}
			 else if(order==24){
				ans.setText(choose);
				click1();
				}
			 else if(order==25){
				 question.setText(y3);
				 ans.setText("");}
			 else if(order==26){
				ans.setText(choose);
				click1();
				}
			 else if(order==27){
				question.setText(y4);
				ans.setText("");}
			 else if(order==28){
				ans.setText(choose);
				click1();}
			 else if(order==29){
				 question.setText(y5);
				 ans.setText("");}
			
				 
			 else if(order==30){
				 ans.setText(choose);
				 // Rewinds to 21, so y1 is asked again after the pause.
				 if(choose.equals("No")) order=20;
				 click1();}
			
			else if(order==31){
				question.setText(z1);
				ans.setText("");
				bg();
				e4();}
			else if(order==32){
				ans.setText(choose);
				click1();}
				
			else if(order==33){
				question.setText(z2);
				ans.setText("");}
			 else if(order==34){
				ans.setText(choose);
				click1();
				}
			 else if(order==35){
				 question.setText(z3);
				 ans.setText("");}
			 else if(order==36){
				ans.setText(choose);
				click1();
				}
			 else if(order==37){
				question.setText(z4);
				ans.setText("");}
			 else if(order==38){
				ans.setText(choose);
				click1();}
			 else if(order==39){
				 question.setText(z5);
				 ans.setText("");}
				 
			 
			 			 				
			 else if(order==40){
				 ans.setText(choose);
				 // Rewinds to 31, so z1 is asked again instead of ending the pass.
				 if(choose.equals("No")) order=30;
				 click1();}
				 				 
				 // Runs after every step, so the press listeners see an odd value while a timed
				 // question is pending and an even value while an answer is awaited.
				 order++;
			
				 // Only a non-"No" answer at step 40 reaches 41; the pass count then rises, and
				 // the next timed play() starts again at w1.
				 if(order==41){
					 n++;
					 order=1;
				
				 }
				 
				} 
	/**
	 * Sets the fixed question texts; onCreateView calls it once, and play() reads them by step
	 * number.
	 */
	public void text(){
		
		w1="Did this person try to control you?";
		w2="Could you let go of resisting this person?";
		w3="Did you try to control this person?";
		w4="Could you let go of wanting to control this person?";
		w5="Do you grant this person the right to be as this person is?";
		x1="Did you dislike or disapprove of anything in this person?";
		x2="Could you let go of your dislike or disapproval for this person?";
		x3="Did this person dislike or disapprove of anything in you?";
		x4="Could you let go of wanting approval of this person?";
		x5="Do you have only love/acceptance feelings for this person?";
		y1="Did this person challenge, oppose, or threaten you?";
		y2="Could you let go of wanting security with this person?";
		y3="Did you challenge, oppose, or threaten this person?";
		y4="Could you let go of wanting to challenge, oppose, or threaten this person?";
		y5="Do you have only a feeling of well-being, safety, and trust with this person?";
		z1="Did this person reject, cut off, push away, or in any way try to be separate from you?";
		z2="Could you let go of wanting to be oneness with this person?";
		z3="Did you reject, cut off, push away, or in any way try to be separate from this person?";
		z4="Could you let go of wanting to be separate from this person?";
		z5="Do you have only a feeling of oneness, a feeling of \"you are me\" with this person?";
		
	}
}
