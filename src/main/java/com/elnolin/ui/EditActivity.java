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
		// After a rotation the fragment manager restores the fragment, which gets the exam again.
		EditFragment editFrag=(EditFragment)this.getSupportFragmentManager().findFragmentById(R.id.container);
		if(editFrag==null){
			editFrag=new EditFragment();
			this.getSupportFragmentManager().beginTransaction().add(R.id.container, editFrag).commit();
		}
		// setUpWidget reads this exam, so it is set before the fragment's views are created.
		editFrag.setExamEdit(e);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

}
