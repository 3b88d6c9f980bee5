package com.elnolin.ui;

import android.util.Log;
import android.widget.Toast;

import com.elnolin.model.Exam;

import utils.Utils;

public class EditFragment extends OperationFragment {

	
	public static final int EDITED_RESULT_CODE=50;
	/**Exam to delete. */
	private Exam eToDelete;

	@Override
	public void setUpWidget(){
		// Starts day from the stored date so that the date field shows it and keeps it.
		day.setTimeInMillis(eToDelete.getDate());
		
		String editMarkTmp=eToDelete.getMark()!=null?eToDelete.getMark():"";
		String editCfuTmp=eToDelete.getCfu()!=null?eToDelete.getCfu():"";	
		this.editExamCfu.setText(editCfuTmp);
		this.editExamMark.setText(editMarkTmp);
		long eDate=eToDelete.getDate();
		// A date of 0 or less means no date and is shown as an empty label.
		String date=(eDate>0)?Utils.getDateFromMillis(day.getTimeInMillis()):"";
		Log.i(MainActivity.TAG,"date is "+date);
		tvDate.setText(date);
		String nameTmp=eToDelete.getExamName()!=null?eToDelete.getExamName():"";
		this.editExamName.setText(nameTmp);
	}

	@Override
	protected void refresh() {
	}
	

	@Override
	public void applyOperation(Exam e) {
		// An edit is a remove followed by an add, keyed by name. If the remove fails, nothing is
		// added and no result code is set. If the add fails, the old exam is stored again.
		if(manager.removeItem(eToDelete)){
			if(!manager.addItem(e)){
				manager.addItem(eToDelete);
				Toast.makeText(getActivity(), "Erorre nella modifica", Toast.LENGTH_SHORT).show();
			}
			// Set whenever the old exam was removed, so the list reloads the file on return.
			getActivity().setResult(EDITED_RESULT_CODE);
		}
		getActivity().finish();
	}
	
	/**Set the exam to delete.
	 * 
	 * @param e exam to edit
	 */
	public void setExamEdit(Exam e){
		this.eToDelete=e;
	}
	

}
