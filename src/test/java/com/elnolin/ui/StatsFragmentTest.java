/*
 * Checks the stats page over three stored exams, one of them with no mark. It checks the settled
 * arcs for the average, the scaled average with its suffix, and the CFU share. Temporary exams
 * shift the average until a long press removes them, and they never reach the store.
 */
package com.elnolin.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.elnolin.R;
import com.elnolin.model.Exam;
import com.elnolin.model.Manager;
import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {

	/** The stats page over 30 with 6 CFU, 24 with 12 CFU and an exam with no mark. */
	private StatsFragment stats() {
		// The exam with no mark is left out of the average.
		return Screens.show(Screens.start(new Exam("Analisi", "6", "30", 0),
				new Exam("Fisica", "12", "24", 0), new Exam("Tirocinio", "3", "", 0)), 2);
	}

	private ArcProgress arc(StatsFragment f, int id) {
		return (ArcProgress) f.getView().findViewById(id);
	}

	private void addTemp(StatsFragment f, String cfu, String mark) {
		((EditText) f.getView().findViewById(R.id.editTempCfu)).setText(cfu);
		((EditText) f.getView().findViewById(R.id.editTempMark)).setText(mark);
		f.getView().findViewById(R.id.addTempExam).performClick();
		Screens.idle();
	}

	@Test
	public void settledPageShowsWeightedAverageScaledAndCfuShare() {
		StatsFragment f = stats();
		// The CFU-weighted mean is (30×6 + 24×12)/18 = 468/18 = 26; the 3 CFU with no mark do not
		// count.
		assertEquals(26, arc(f, R.id.arcMediaT).getProgress());
		assertEquals(95, arc(f, R.id.arcMediaC).getProgress());
		assertEquals(".33", arc(f, R.id.arcMediaC).getSuffixText());
		assertEquals(10, arc(f, R.id.arcLaurea).getProgress());
	}

	@Test
	public void whatIfExamsCountUntilRemovedAndAreNeverSaved() {
		StatsFragment f = stats();
		addTemp(f, "6", "18");
		// Each temporary row shows the mark, then the CFU.
		assertEquals("18     -      6", f.mListView.getAdapter().getItem(0));
		// Adding 18 with 6 CFU gives (468 + 108)/24 = 24.
		assertEquals(24, arc(f, R.id.arcMediaT).getProgress());
		// The store still holds three exams, so temporary exams are never saved.
		assertEquals(3, Manager.getInstance().getAllItems().size());
		// A long press removes the temporary row, and the average returns to 26.
		f.mListView.getOnItemLongClickListener().onItemLongClick(f.mListView, null, 0, 0);
		Screens.idle();
		assertEquals(0, f.mListView.getAdapter().getCount());
		assertEquals(26, arc(f, R.id.arcMediaT).getProgress());
		// A temporary exam with no mark is refused with this toast.
		addTemp(f, "6", "");
		assertEquals("Campi incorretti", ShadowToast.getTextOfLatestToast());
	}
}
