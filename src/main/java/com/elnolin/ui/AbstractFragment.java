package com.elnolin.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnolin.model.Exam;
import com.elnolin.model.ExamAdapter;
import com.elnolin.model.Manager;

import java.util.List;

/**Abstract class fragments.
 *
 */
public abstract class AbstractFragment extends Fragment{
	
	/**List of all exams. */
	protected List<Exam> list;
	
	/**Adapter used to ListView. */
	protected ExamAdapter mAdapter;
	
	/**List view to Main Activity. */
	protected ListView mListView;

	/**Manager allow access to plugin where data is stored. */
	protected Manager<Exam> manager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the singleton that MainActivity configures. Its plugin must be set before this
		// runs, or checkPluginNull throws.
		manager = Manager.getInstance();
		// Loaded once here as a snapshot; it does not follow later changes to the file.
		list=manager.getAllItems();
	}

	/** Refresh operation master fragment method.
	 * 
	 */
	protected abstract void refresh();

	/** Returns resource layout of fragment.
	 * @return id Xml resource
	 */
	protected abstract int getResource();

	/** Returns the title of this fragment.
	 * Used to return title of tab in action bar navigation.
	 * @return a String title
	 */
	protected abstract String getTitle();

	/** Returns the resource id used as icon the current fragment.
	 * @return the resource id
	 */
	protected abstract int getIcon();

	@Override
	public abstract View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

}
