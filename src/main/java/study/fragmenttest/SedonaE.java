package study.fragmenttest;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The launcher. It shows the home screen first, and the options menu replaces the shown fragment
 * with the one picked. A replaced fragment is destroyed, which cancels its pending step.
 */
public class SedonaE extends Activity {

    /**
     * Delay in milliseconds that the fragments wait before showing a question.
     */
    static int sec = 2000;

    static final String[] titles = {"Home", "Emotion", "Want", "Clean", "Ticket", "Action", "Do nothing", "Goal"};
    static final Class<?>[] screens = {FragmentA.class, FragmentB.class, FragmentC.class, FragmentD.class,
            FragmentE.class, FragmentM.class, FragmentR.class, FragmentS.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart the fragment manager brings back the fragment that was shown.
        if (savedInstanceState == null) {
            show(new FragmentA());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < titles.length; i++) {
            menu.add(Menu.NONE, i, i, titles[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        show(Fragment.instantiate(this, screens[item.getItemId()].getName()));
        return true;
    }

    /**
     * The fragments find their views through the activity, so their views go into its content
     * view.
     */
    void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
