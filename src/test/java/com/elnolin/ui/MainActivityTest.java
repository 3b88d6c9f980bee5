/*
 * Exercises MainActivity's startup and menus. Startup builds three tabs over the main, add and
 * stats pages and leaves an empty JSON array in the store file. It asks for the student number
 * only when none is stored. The tests also check that tabs and pages stay in step, and that the
 * main list reloads when its page is shown. They then check that the number menu stores its input
 * and updates the subtitle, and that the info and code items open a dialog and a view intent.
 */
package com.elnolin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elnolin.R;
import com.elnolin.model.Exam;
import com.elnolin.model.Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Uses the same preferences file the activity reads, so tests can seed or check the stored
	 * number directly.
	 */
	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ELNOLIN_PREFERENCES", Context.MODE_PRIVATE);
	}

	@Test
	public void startShowsTabsPagesEmptyFileAndAsksMatricola() throws Exception {
		MainActivity a = Screens.start();
		assertEquals(3, a.getSupportActionBar().getTabCount());
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		MyPagerAdapter adapter = (MyPagerAdapter) pager.getAdapter();
		assertTrue(adapter.getItem(0) instanceof MainFragment);
		assertTrue(adapter.getItem(1) instanceof AddExamFragment);
		assertTrue(adapter.getItem(2) instanceof StatsFragment);
		// With no exams passed to Screens.start, the store file in external storage holds only an
		// empty JSON array.
		File f = new File(Environment.getExternalStorageDirectory(), "elnolin/carriera.json");
		assertEquals("[]", new String(Files.readAllBytes(f.toPath())));
		// No number is stored yet, so startup opens the input dialog.
		MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertEquals("La mia matricola:", d.getTitleView().getText().toString());
	}

	@Test
	public void startWithStoredMatricolaShowsItAsSubtitle() {
		prefs().edit().putString("elnolin_mat_key", "123456").commit();
		MainActivity a = Screens.start();
		assertEquals("123456", a.getSupportActionBar().getSubtitle());
		// A null here means startup showed no dialog at all.
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void tabsAndPagesFollowEachOtherAndSettleRefreshes() {
		MainActivity a = Screens.start();
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		// show selects the tab and draws frames, and the pager must follow the tab.
		Screens.show(a, 2);
		assertEquals(2, pager.getCurrentItem());
		// In the other direction, moving the pager must move the selected tab once frames let the
		// scroll settle.
		pager.setCurrentItem(1);
		Screens.frames(a);
		assertEquals(1, a.getSupportActionBar().getSelectedNavigationIndex());
		MainFragment main = (MainFragment) ((MyPagerAdapter) pager.getAdapter()).getItem(0);
		// The exam is added behind the list's back, so the main page keeps its old count until the
		// page is shown again and reloads.
		Manager.getInstance().addItem(new Exam("Analisi", "9", "28", 0));
		assertEquals(0, main.mListView.getAdapter().getCount());
		Screens.show(a, 0);
		assertEquals(1, main.mListView.getAdapter().getCount());
	}

	@Test
	public void matricolaMenuStoresNumberAndEmptyInputStoresNothing() {
		MainActivity a = Screens.start();
		shadowOf(a).clickMenuItem(R.id.action_set_mat);
		MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
		// An empty input is confirmed but leaves the key empty.
		d.getInputEditText().setText("");
		d.getActionButton(DialogAction.POSITIVE).performClick();
		assertEquals("", prefs().getString("elnolin_mat_key", ""));

		shadowOf(a).clickMenuItem(R.id.action_set_mat);
		d = (MaterialDialog) ShadowDialog.getLatestDialog();
		d.getInputEditText().setText("765432");
		d.getActionButton(DialogAction.POSITIVE).performClick();
		assertEquals("765432", prefs().getString("elnolin_mat_key", ""));
		assertEquals("765432", a.getSupportActionBar().getSubtitle().toString());
		// A valid number is saved, shown as the subtitle and acknowledged with a toast.
		assertEquals("Matricola Impostata", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void infoMenuShowsInfoDialog() {
		MainActivity a = Screens.start();
		shadowOf(a).clickMenuItem(R.id.action_info);
		MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertEquals("Info", d.getTitleView().getText().toString());
		assertTrue(d.getContentView().getText().toString().startsWith("Percorso file:"));
	}

	@Test
	public void codeMenuViewsTheCodeUrl() {
		MainActivity a = Screens.start();
		shadowOf(a).clickMenuItem(R.id.action_code);
		// The code item starts no activity for a result; it only sends a VIEW intent for the
		// expected address.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://code.example/elnolin", i.getDataString());
	}
}
