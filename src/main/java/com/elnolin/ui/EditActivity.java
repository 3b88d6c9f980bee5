package com.elnolin.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;

import com.elnolin.R;
import com.elnolin.model.Exam;

public class EditActivity extends ActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		// The exam to edit arrives serialized under "key_exam_edit", which is why Exam implements
		// Serializable.
		Exam e=(Exam)getIntent().getSerializableExtra("key_exam_edit");
		EditFragment editFrag=new EditFragment();
		// setUpWidget reads this exam, so it is set before the fragment is added.
		editFrag.setExamEdit(e);
		this.getSupportFragmentManager().beginTransaction().add(R.id.container, editFrag).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

}
