/*
 * Hosts three tab fragments in a ViewPager kept in step with action-bar tabs, points the singleton
 * Manager at a JSON file plugin holding a list of Exam, and asks for the matricola when none is
 * saved. Tab selection moves the pager and page selection moves the tab; when a swipe settles, the
 * fragment at the current position is refreshed. The matricola is kept in shared preferences and
 * shown as the action bar subtitle.
 */
package com.elnolin.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.elnolin.R;
import com.elnolin.model.Exam;
import com.elnolin.model.JsonFilePlugin;
import com.elnolin.model.Manager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends ActionBarActivity
implements ActionBar.TabListener,ViewPager.OnPageChangeListener{

	/**TAG application. */
	public static final String TAG = "elnolin.MyTag";

	/**Maximum CFu */
	public static final int MAX_CFU_3=180;

	private ViewPager mPager;

	/**List of fragments. */
	private List<AbstractFragment> fragments=new ArrayList<>();
	
	private ActionBar actionBar;
	private MyPagerAdapter myPagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The order here fixes both pager positions and tab positions, which onTabSelected and
		// onPageSelected treat as the same index.
		fragments.addAll(Arrays.asList(new MainFragment(),new AddExamFragment(),new StatsFragment()));
		myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),fragments);
		mPager=(ViewPager)findViewById(R.id.pager);
		mPager.setAdapter(myPagerAdapter);
		mPager.setOnPageChangeListener(this);
	
		actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		//mettere le tab
		for(AbstractFragment f:fragments){
			ActionBar.Tab tab=actionBar.newTab()
				.setIcon(f.getIcon())
				.setTabListener(this);
			actionBar.addTab(tab);
		}
		// The anonymous TypeToken subclass keeps the generic List<Exam> type, so Gson can rebuild
		// a list of Exam rather than of plain maps.
		Type t=new TypeToken<List<Exam>>(){}.getType();
		// Fragments call getAllItems in their onCreate, which throws while no plugin is set; the
		// pager's fragment transactions run after this method returns, so setting it here is in
		// time.
		Manager<Exam> manager = Manager.getInstance();
		manager.setPlugin(new JsonFilePlugin<Exam>(t));
		
		// An empty string means no matricola is stored yet, so the dialog opens at start.
		if(getMat().equals("")){
			this.setMatDialog();
		}
		else{
			actionBar.setSubtitle(getMat());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Unknown menu ids fall through and still return true, marking the item as handled.
		switch(id){
		case R.id.action_set_mat:
			setMatDialog();
			break;
		case R.id.action_info:
			infoDialog();
			break;
		case R.id.action_code:
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://code.example/elnolin")));
			break;
		}
		return true;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Moving the pager fires onPageSelected, which selects this same tab again.
		this.mPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		actionBar.setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Refreshes only once the swipe has settled, not on every intermediate scroll state.
		if(state==ViewPager.SCROLL_STATE_IDLE){
			((AbstractFragment)(this.myPagerAdapter.getItem(mPager.getCurrentItem())))
			.refresh();
		}
	}
	
	/**Get the matricola from shared preferences.
	 * 
	 * @return the number stored else string empty.
	 */
	private String getMat(){
		// The same preferences file and key are written by setMat.
		SharedPreferences settings =getSharedPreferences("ELNOLIN_PREFERENCES", Context.MODE_PRIVATE);
		return settings.getString("elnolin_mat_key", "");
	}
	
	/**Save into Shared preference the matricola.
	 * 
	 * @param mat the matricola
	 */
	private void setMat(String mat) {
		SharedPreferences settings =getSharedPreferences("ELNOLIN_PREFERENCES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Null or empty values are not stored, and no toast is shown.
		if(mat!=null && mat.length()>0){
			editor.putString("elnolin_mat_key", mat);
			editor.commit();
			Toast.makeText(getApplicationContext(), "Matricola Impostata", Toast.LENGTH_SHORT).show();
		}
	}


	/**Build dialog to insert the mat. */
	private void setMatDialog(){
		new MaterialDialog.Builder(this)
		.title("La mia matricola:")
		.inputType(InputType.TYPE_CLASS_NUMBER)
		.input("0000...", "", new MaterialDialog.InputCallback(){
			@Override
			public void onInput(MaterialDialog d,CharSequence input){
				// Empty input stores nothing and leaves the subtitle as it was.
				if(input.length()>0){
					setMat(input.toString());
					actionBar.setSubtitle(input.toString());
				}
			}
		}).show();
	}
	
	/**
	 * Shows a plain info dialog with the storage folder and developer credit; it stores nothing.
	 */
	private void infoDialog(){
		new MaterialDialog.Builder(this)
		.title("Info")
		.content("Percorso file: SDCARD/Elnolin/\n" +
				"Developer: Alex Rivera")
		.show();
	}
}
