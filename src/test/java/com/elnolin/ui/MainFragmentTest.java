/*
 * Covers the exam list page. Stored exams appear as rows, or an empty view when there are none.
 * Header taps sort by column and flip direction, with an arrow toast. A long press opens a dialog
 * whose buttons delete the exam or launch EditActivity for a result. Edits change the stored exam,
 * survive recreation of the edit screen and refuse a name already in use.
 */
package com.elnolin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elnolin.R;
import com.elnolin.model.Exam;
import com.elnolin.model.Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

	/**
	 * A fixed timestamp built from calendar fields in the default zone, so rows and forms should
	 * show exactly the day given here.
	 */
	private static final long JUNE_15_2024 = new GregorianCalendar(2024, 5, 15).getTimeInMillis();

	/**
	 * Returns the first letters of the listed names in adapter order, such as "CBA"; this works
	 * because every test name starts with a different letter.
	 */
	private String names(MainFragment f) {
		ListAdapter ad = f.mListView.getAdapter();
		String s = "";
		for (int i = 0; i < ad.getCount(); i++) {
			s += ((Exam) ad.getItem(i)).getExamName().charAt(0);
		}
		return s;
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void storedExamsShowAsRowsAndNoneShowsEmptyView() {
		MainFragment f = Screens.show(Screens.start(), 0);
		assertEquals(View.VISIBLE, f.getView().findViewById(R.id.emptyView).getVisibility());

		f = Screens.show(Screens.start(new Exam("Analisi", "9", "28", JUNE_15_2024)), 0);
		assertEquals(View.GONE, f.getView().findViewById(R.id.emptyView).getVisibility());
		// Builds the first row straight from the adapter, with no layout pass needed.
		View row = f.mListView.getAdapter().getView(0, null, f.mListView);
		assertEquals("Analisi", text(row, R.id.tvName));
		assertEquals("28", text(row, R.id.tvMark));
		assertEquals("9", text(row, R.id.tvCfu));
		assertEquals("15/06/24", text(row, R.id.tvDate));
	}

	/** The drawable that the latest ImageToast shows. */
	private int toastArrow() {
		ImageView arrow = (ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastImg);
		// Returns the resource id the arrow drawable was created from, so it can be compared with
		// R.drawable values.
		return shadowOf(arrow.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void headerTapsSortByTheirColumnFlippingDirection() {
		// Marks and dates: Basi 30 and 1, Algebra 24 and 3, Chimica 18 and 2.
		MainFragment f = Screens.show(Screens.start(new Exam("Basi", "6", "30", 1),
				new Exam("Algebra", "6", "24", 3), new Exam("Chimica", "6", "18", 2)), 0);
		View v = f.getView();
		// The first tap on the name header sorts descending with the up arrow, and the second
		// sorts ascending with the down arrow.
		v.findViewById(R.id.tvNameF).performClick();
		assertEquals("CBA", names(f));
		assertEquals(R.drawable.arrow_up, toastArrow());
		v.findViewById(R.id.tvNameF).performClick();
		assertEquals("ABC", names(f));
		assertEquals(R.drawable.arrow_down, toastArrow());
		// Direction flips on every header tap, even across columns. After ascending names, the
		// mark tap sorts descending (30, 24, 18 gives B, A, C), and the date tap then sorts
		// ascending (1, 2, 3 gives B, C, A).
		v.findViewById(R.id.tvMarkF).performClick();
		assertEquals("BAC", names(f));
		v.findViewById(R.id.tvDateF).performClick();
		assertEquals("BCA", names(f));
	}

	private AlertDialog longPressFirstRow(MainFragment f) {
		// Calls the listener directly for position 0 with a null row view, which the listener has
		// to tolerate.
		f.mListView.getOnItemLongClickListener().onItemLongClick(f.mListView, null, 0, 0);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Esame", shadowOf(d).getTitle().toString());
		assertEquals("Analisi", shadowOf(d).getMessage().toString());
		return d;
	}

	@Test
	public void deleteRemovesExamFromFileAndList() {
		MainFragment f = Screens.show(Screens.start(new Exam("Analisi", "9", "28", 0), new Exam("Basi", "6", "30", 0)), 0);
		// The negative button deletes the exam, and idle lets its posted work run before the list
		// and the store are checked.
		longPressFirstRow(f).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertEquals("B", names(f));
		assertEquals(1, Manager.getInstance().getAllItems().size());
	}

	@Test
	public void editReplacesStoredExamAndRefreshesList() {
		MainActivity a = Screens.start(new Exam("Analisi", "9", "28", JUNE_15_2024));
		MainFragment f = Screens.show(a, 0);
		// The neutral button starts EditActivity for a result.
		longPressFirstRow(f).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Screens.idle();
		Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;

		// Builds the edit screen from the exact intent MainActivity sent, as the system would.
		EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
		EditFragment form = (EditFragment) edit.getSupportFragmentManager().findFragmentById(R.id.container);
		assertEquals("Analisi", form.editExamName.getText().toString());
		assertEquals("9", form.editExamCfu.getText().toString());
		assertEquals("28", form.editExamMark.getText().toString());
		assertEquals("15/06/24", form.tvDate.getText().toString());
		form.editExamMark.setText("30");
		form.confirmBtnAddExam.performClick();
		// Confirming stores the new mark, keeps the date, sets the edited result code and finishes
		// the screen.
		assertEquals(EditFragment.EDITED_RESULT_CODE, shadowOf(edit).getResultCode());
		assertTrue(edit.isFinishing());
		Exam stored = (Exam) Manager.getInstance().getAllItems().get(0);
		assertEquals("30", stored.getMark());
		assertEquals(JUNE_15_2024, stored.getDate());

		// Passing the result back to MainActivity is what makes the main page reload its list.
		shadowOf(a).receiveResult(intent, EditFragment.EDITED_RESULT_CODE, null);
		assertEquals("30", f.list.get(0).getMark());
	}

	@Test
	public void editSurvivesRotationAndRenameToStoredNameKeepsBoth() {
		MainActivity a = Screens.start(new Exam("Analisi", "9", "28", 0), new Exam("Basi", "6", "30", 0));
		MainFragment f = Screens.show(a, 0);
		longPressFirstRow(f).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Screens.idle();
		Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;

		// recreate acts like a rotation, and a single fragment afterwards shows the form was not
		// added a second time.
		EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().recreate().get();
		assertEquals(1, edit.getSupportFragmentManager().getFragments().size());
		EditFragment form = (EditFragment) edit.getSupportFragmentManager().findFragmentById(R.id.container);
		assertEquals("Analisi", form.editExamName.getText().toString());
		// Renaming to another stored name fails with a toast and leaves both exams stored.
		form.editExamName.setText("Basi");
		form.confirmBtnAddExam.performClick();
		assertEquals("Erorre nella modifica", ShadowToast.getTextOfLatestToast());
		assertEquals(2, Manager.getInstance().getAllItems().size());
	}
}
