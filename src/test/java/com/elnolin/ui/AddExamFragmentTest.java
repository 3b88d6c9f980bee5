/*
 * Drives the add-exam page through its widgets. A filled form with a picked date stores one exam
 * and toasts its name. A taken name, an empty CFU field or a non-numeric mark stores nothing.
 */
package com.elnolin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.doomonafireball.betterpickers.calendardatepicker.CalendarDatePickerDialog;
import com.elnolin.model.Exam;
import com.elnolin.model.Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddExamFragmentTest {

	private void fill(AddExamFragment f, String name, String cfu, String mark) {
		f.editExamName.setText(name);
		f.editExamCfu.setText(cfu);
		f.editExamMark.setText(mark);
	}

	@Test
	public void formStoresExamWithPickedDate() {
		MainActivity a = Screens.start();
		AddExamFragment f = Screens.show(a, 1);
		fill(f, "Analisi", "9", "28");
		f.tvDate.performClick();
		// Lets the dialog's fragment transaction run, so findFragmentByTag can find the picker.
		Screens.idle();
		CalendarDatePickerDialog picker = (CalendarDatePickerDialog)
				a.getSupportFragmentManager().findFragmentByTag(OperationFragment.TAG_PICKER);
		// The month is zero-based, as in Calendar, so it shows one higher in the date text and is
		// checked below as the same 5.
		picker.onDayOfMonthSelected(2024, 5, 15);
		picker.getView().findViewById(com.doomonafireball.betterpickers.R.id.done).performClick();
		assertEquals("15/06/24", f.tvDate.getText().toString());
		f.confirmBtnAddExam.performClick();
		assertEquals("Analisi aggiunto", ShadowToast.getTextOfLatestToast());

		List<Exam> stored = Manager.getInstance().getAllItems();
		assertEquals("[[name: Analisi, mark: 28, cfu: 9]]", stored.toString());
		Calendar day = Calendar.getInstance();
		// The stored millis are read back through the default calendar, so year, month and day
		// must equal the picked ones.
		day.setTimeInMillis(stored.get(0).getDate());
		assertEquals(2024, day.get(Calendar.YEAR));
		assertEquals(5, day.get(Calendar.MONTH));
		assertEquals(15, day.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void sameNameOrInvalidFieldStoresNothing() {
		AddExamFragment f = Screens.show(Screens.start(new Exam("Analisi", "9", "28", 0)), 1);
		fill(f, "Analisi", "6", "30");
		f.confirmBtnAddExam.performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("esame gia' esistente"));
		// These two attempts check only the store afterwards, not a toast.
		fill(f, "Fisica", "", "30");
		f.confirmBtnAddExam.performClick();
		fill(f, "Fisica", "6", "trenta");
		f.confirmBtnAddExam.performClick();
		assertEquals("[[name: Analisi, mark: 28, cfu: 9]]", Manager.getInstance().getAllItems().toString());
	}
}
