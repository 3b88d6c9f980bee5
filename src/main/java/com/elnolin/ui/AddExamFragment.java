/*
 * Add-exam tab: passes an exam to the manager and shows a toast saying whether it was stored.
 */
package com.elnolin.ui;

import android.util.Log;
import android.widget.Toast;

import com.elnolin.model.Exam;

public class AddExamFragment extends OperationFragment {

	@Override
	public void setUpWidget() {
		tvDate.setText("date (today)");
	}

	@Override
	protected void refresh() {
		Log.i("nofied: ",this.getClass().getSimpleName());
	}
	
	public void applyOperation(Exam e){
		// With the JSON file plugin this is false when an exam of the same name is already stored,
		// as Exam equality compares names only.
		if(manager.addItem(e)){
			Toast.makeText(getActivity(), e.getExamName()+" aggiunto", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(getActivity(), e.getExamName()+"esame gia' esistente", Toast.LENGTH_SHORT).show();
		}
	}

}
