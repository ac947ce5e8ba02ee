/*
 * Runs a timed, repeating question-and-answer round: each TimerTask posts the Runnable r to the
 * Handler, which calls play, and play uses the counter order to pick what to show next. Odd orders
 * are reached only from the timer and show a prompt. Even orders are reached only from an answer
 * button, which first stores its label in choose; play then writes that label beside the prompt
 * and calls click1 to start the next timed delay. After order 9 a one-second pause wraps the round
 * back to order 1 and clears all text. feeling2 and want2 open list dialogs that relabel the
 * feeling and want buttons, so a later press of either answers with the picked entry.
 */
package study.fragmenttest;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class FragmentR extends Fragment {

    /**
     * Feeling and Want hold the source strings for the two lists. nn is the round count as text.
     * choose holds the label of the last answer button pressed, and play reads it on even orders.
     */
    String Feeling, Want, nn, choose;
    /**
     * state becomes 1 once click1 has created a timer, which tells onDestroyView that mytask and
     * timer are set.
     */
    int order, n, state;
    /**
     * Prompt texts shown in t1 to t4 at orders 1, 3, 5 and 7.
     */
    String w1, w2, w3, w4;
    /**
     * feelings gets 19 entries from splitting Feeling on spaces and wants gets 6 from splitting
     * Want on slashes. Both adapters read these arrays, so onCreateView must fill them before
     * feeling2 or want2 runs.
     */
    String [] feelings, wants;
    Timer timer;
    TimerTask mytask;
    /**
     * With no looper argument the Handler is bound to the looper of the thread that builds the
     * fragment, so play runs there and not on the Timer thread, which must not touch views.
     */
    final Handler handler = new Handler();
    /**
     * Posted by every TimerTask; onDestroyView removes it so a queued post cannot reach play after
     * the views are gone.
     */
    Runnable r = new Runnable() {
        public void run() {
            play();
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.donothing, container, false);

        // Split on single spaces, so each feeling has to be one word; multi-word entries belong in
        // Want, which is split on slashes.
        Feeling = "Anger Apathy Blame Depression Desire Despair Disgust Fear Grief Guilty Hatred Jealousy Lack " +
                "Loneliness Loss Obsession Pride Regret Shame";
        feelings = Feeling.split(" ");
        Want = "Wanting Approval/Wanting Control/Wanting to Change/Wanting Security/Wanting Separation/Wanting Oneness";
        wants = Want.split("/");

        ImageButton btn = (ImageButton)rootView.findViewById(R.id.Button1);
        Button btnYes = (Button)rootView.findViewById(R.id.buttonyes);
        Button btnNo = (Button)rootView.findViewById(R.id.buttonno);
        Button feeling = (Button)rootView.findViewById(R.id.feeling);
        ImageButton feeling2 = (ImageButton)rootView.findViewById(R.id.feeling2);
        Button want = (Button)rootView.findViewById(R.id.want);
        ImageButton want2 = (ImageButton)rootView.findViewById(R.id.want2);


        // order 1 means the first prompt comes next, state 0 means no timer exists yet, and n
        // counts rounds started.
        order=1;
        state=0;
        n=0;

        // The \r\n breaks the first prompt over two lines.
        w1="Notice the feeling,\r\n" +
                "want or resistance.";
        w2="Could you do nothing about it?";
        w3="And again?";
        w4="And again?";

        // The start button only schedules the first timer; the round begins when that timer fires
        // and play runs with order 1.
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                click1();
            }

        });
        // An odd order means the next step waits on its timer, so an answer then is ignored.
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
        feeling.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (order % 2 == 1) return;
                feeling();
                play();
            }
        });
        want.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (order % 2 == 1) return;
                want();
                play();
            }
        });
        // The list buttons work at any order, because they only relabel the feeling and want
        // buttons and never advance play.
        feeling2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                feeling2();
            }
        });
        want2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                want2();
            }
        });

        return rootView;
    }

    /**
     * state is set only by click1 and never cleared, so after the first timer this cleanup runs on
     * every later teardown. Removing r drops a post already queued, and cancelling the task and
     * timer stops one not yet fired.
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
     * milliseconds. play calls this again after each answer, so every prompt after the first waits
     * this delay.
     */
    public void click1() {
        ImageButton btn = (ImageButton) getActivity().findViewById(R.id.Button1);
        btn.setVisibility(View.INVISIBLE);
        state=1;
        // A new TimerTask is built on each call, because a TimerTask can be scheduled only once.
        mytask = new TimerTask() {
            public void run() {
                handler.post(r);
            }
        };
        // The earlier timer has run its one task; cancelling it ends its thread.
        if (timer != null) timer.cancel();
        // Passing true makes the timer thread a daemon, so it does not keep the process alive.
        timer = new Timer(true);
        timer.schedule(mytask, SedonaE.sec);

    }
    /**
     * Uses the same one-shot scheme as click1 but with a fixed 1000 ms delay; play uses it at
     * order 9 for the pause before the next round. It leaves state and the start button alone,
     * since click1 has already set both.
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
     * Each call performs the step for the current order, then increments order, wrapping 10 back
     * to 1. One round traced: the timer fires at 1 (prompt w1, count shown), an answer at 2 (a1
     * filled, timer started), the timer at 3, an answer at 4, and so on, until the timer at 9
     * calls click3 and the reset follows. Views are looked up through the activity, so this must
     * run only while the fragment's layout is attached.
     */
    public void play(){
        //display sentences
        TextView t1 = (TextView)getActivity().findViewById(R.id.t1);
        TextView t2 = (TextView)getActivity().findViewById(R.id.t2);
        TextView t3 = (TextView)getActivity().findViewById(R.id.t3);
        TextView t4 = (TextView)getActivity().findViewById(R.id.t4);

        TextView a1 = (TextView)getActivity().findViewById(R.id.a1);
        TextView a2 = (TextView)getActivity().findViewById(R.id.a2);
        TextView a3 = (TextView)getActivity().findViewById(R.id.a3);
        TextView a4 = (TextView)getActivity().findViewById(R.id.a4);

        Button btnYes = (Button)getActivity().findViewById(R.id.buttonyes);
        Button btnNo = (Button)getActivity().findViewById(R.id.buttonno);
        ImageButton btn1 = (ImageButton)getActivity().findViewById(R.id.Button1);
        Button count = (Button)getActivity().findViewById(R.id.count);
        Button feeling = (Button)getActivity().findViewById(R.id.feeling);
        ImageButton feeling2 = (ImageButton)getActivity().findViewById(R.id.feeling2);
        Button want = (Button)getActivity().findViewById(R.id.want);
        ImageButton want2 = (ImageButton)getActivity().findViewById(R.id.want2);

        // These run on every step, so once the first prompt appears the answer buttons and the
        // count stay visible.
        btnYes.setVisibility(View.VISIBLE);
        btnNo.setVisibility(View.VISIBLE);
        btn1.setVisibility(View.INVISIBLE);
        count.setVisibility(View.VISIBLE);

        // The first prompt offers Clutching and Resistance, plus the feeling and want buttons, as
        // answers.
        if (order==1) {
            t1.setText(w1);
            btnYes.setText("Clutching");
            btnNo.setText("Resistance");
            feeling.setVisibility(View.VISIBLE);
            feeling2.setVisibility(View.VISIBLE);
            want.setVisibility(View.VISIBLE);
            want2.setVisibility(View.VISIBLE);

            // n rises once per round, so the count reads 1 in the first round and 2 after the
            // first wrap.
            n++;
            nn=Integer.toString(n);
            count.setText(nn);
        }
        else if (order == 2) {
            // Even orders follow an answer press. The chosen label goes beside its prompt, and
            // click1 starts the delay before the next odd step.
            a1.setText(choose);
            click1();
        }
        else if (order==3){
            // From the second prompt on, only Yes and No are offered; GONE also removes the
            // feeling and want controls from the layout.
            t2.setText(w2);
            btnYes.setText("Yes");
            btnNo.setText("No");
            feeling.setVisibility(View.GONE);
            feeling2.setVisibility(View.GONE);
            want.setVisibility(View.GONE);
            want2.setVisibility(View.GONE);
        }
        else if (order == 4) {
            a2.setText(choose);
            click1();
        }
        else if (order==5)
            t3.setText(w3);
        else if (order == 6) {
            a3.setText(choose);
            click1();
        }
        else if (order==7)
            t4.setText(w4);
        else if (order == 8) {
            a4.setText(choose);
            click1();}
        else if(order == 9) {
            // The last answer is already shown, so this step only schedules the one-second pause
            // that leads back to order 1.
            click3();
        }

        order++;

        // After order 9 the increment gives 10, which is reset to 1 with every prompt and answer
        // field cleared, so the next timer run starts a fresh round.
        if (order==10) {
            order=1;
            t1.setText("");
            t2.setText("");
            t3.setText("");
            t4.setText("");
            a1.setText("");
            a2.setText("");
            a3.setText("");
            a4.setText("");
        }
    }

    /**
     * Each answer method stores its button's current label in choose, so the recorded answer
     * follows whatever text play or a list dialog last set.
     */
    public void yes () {
        Button btnYes = (Button)getActivity().findViewById(R.id.buttonyes);
        choose=btnYes.getText().toString();
    }
    public void no() {
        Button btnNo = (Button)getActivity().findViewById(R.id.buttonno);
        choose=btnNo.getText().toString();
    }

    /**
     * The feeling button's text is whatever feeling2 last picked from the list.
     */
    public void feeling () {
        Button feeling = (Button)getActivity().findViewById(R.id.feeling);
        choose=feeling.getText().toString();
    }
    public void want () {
        Button want = (Button)getActivity().findViewById(R.id.want);
        choose=want.getText().toString();
    }

    /**
     * Shows the feelings in a dialog list. Picking an entry writes it onto the feeling button and
     * closes the dialog, while Close dismisses it with no change.
     */
    public void feeling2 (){

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.expand, null);
        ListView listView = (ListView)dialogView.findViewById(R.id.listView2);
        Adapter adapter=new Adapter();
        listView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Feeling").setView(dialogView)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .create();
        // The shown dialog is kept so the item listener can dismiss it after a pick.
        final DialogInterface popup = builder.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Button feeling = (Button)getActivity().findViewById(R.id.feeling);
                feeling.setText(parent.getAdapter().getItem(position).toString());
                popup.dismiss();
            }
        });


    }

    /**
     * Works like feeling2 but lists the wants and relabels the want button.
     */
    public void want2 (){

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.expand, null);
        ListView listView = (ListView)dialogView.findViewById(R.id.listView2);
        Adapter2 adapter=new Adapter2();
        listView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Want").setView(dialogView)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .create();
        final DialogInterface popup = builder.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Button want = (Button)getActivity().findViewById(R.id.want);
                want.setText(parent.getAdapter().getItem(position).toString());
                popup.dismiss();
            }
        });


    }

    /**
     * Serves feelings to the dialog list. Item ids are just positions, and getItem returns the raw
     * string, which the item listener copies onto the button.
     */
    class Adapter extends BaseAdapter {
        /**
         * Takes the array reference when the adapter is built, so it sees the feelings filled in
         * onCreateView.
         */
        String [] items = feelings;
        @Override
        public int getCount () {
            return items.length;
        }

        @Override
        public Object getItem (int i){
            return items[i];
        }

        @Override
        public long getItemId (int i){
            return i;
        }

        @Override
        public View getView ( int position, View view, ViewGroup viewGroup){
            // Every row is inflated from the custom layout, with the trimmed entry placed in its
            // white TextView.
            String item = items[position].trim();
            LayoutInflater inflater = (LayoutInflater)viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v=inflater.inflate(R.layout.custom, viewGroup, false);
            TextView text = (TextView)v.findViewById(R.id.white);
            text.setText(item);
            return v;
        }
    }

    /**
     * Identical to Adapter except that it serves wants.
     */
    class Adapter2 extends BaseAdapter {
        String [] items = wants;
        @Override
        public int getCount () {
            return items.length;
        }

        @Override
        public Object getItem (int i){
            return items[i];
        }

        @Override
        public long getItemId (int i){
            return i;
        }

        @Override
        public View getView ( int position, View view, ViewGroup viewGroup){
            String item = items[position].trim();
            LayoutInflater inflater = (LayoutInflater)viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v=inflater.inflate(R.layout.custom, viewGroup, false);
            TextView text = (TextView)v.findViewById(R.id.white);
            text.setText(item);
            return v;
        }
    }
}
