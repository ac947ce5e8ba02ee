/*
 * Inflates the main layout as this fragment's view, without attaching it to the container, and
 * adds no listeners or state of its own.
 */
package study.fragmenttest;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentA extends Fragment
{
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    	{ 
    		//Fragment中的布局使用了main.xml布局
    		View v = inflater.inflate(R.layout.main, container, false); 
    		return v;
    	}
}
