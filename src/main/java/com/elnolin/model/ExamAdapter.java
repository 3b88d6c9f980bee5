/*
 * Shows each Exam of a list as one row inflated from the layout id given to the constructor, with
 * name, mark, cfu and date in four TextViews. Rows handed back by the ListView are reused, so
 * lookups by id run only when a row is first inflated.
 */
package com.elnolin.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elnolin.R;

import java.util.List;

import utils.Utils;

public class ExamAdapter extends ArrayAdapter<Exam> {
	
	/**Layout id. */
	private int mLayoutResId;
	
	private LayoutInflater mInflater;
	
	/**
	 * Keeps a row's four TextViews in the row's tag, so a reused row skips findViewById.
	 */
	private static class ExamHolder{
	    TextView tvName;
	    TextView tvMark;
	    TextView tvDate;
	    TextView tvCfu;
	}
	
	/**Build an ExamAdapter.
	 * 
	 * @param context the android context
	 * @param layoutView the layout resource id
	 * @param objects the list of objects to represent in ListView
	 */
	public ExamAdapter(Context context, int layoutView, List<Exam> objects) {
		super(context, layoutView, objects);
		this.mLayoutResId=layoutView;
		mInflater=LayoutInflater.from(context);
		
	}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v=convertView;
			ExamHolder holder;
			Exam e=getItem(position);
			if(v==null){
				v=mInflater.inflate(mLayoutResId, parent,false);
				holder=new ExamHolder();
				holder.tvName=(TextView) v.findViewById(R.id.tvName);
				holder.tvMark=(TextView) v.findViewById(R.id.tvMark);
				holder.tvDate=(TextView) v.findViewById(R.id.tvDate);
				holder.tvCfu=(TextView) v.findViewById(R.id.tvCfu);
				v.setTag(holder);
			}
			else{
				// A reused row was inflated from this same layout, so its tag already holds a
				// holder.
				holder=(ExamHolder) v.getTag();
			}
			holder.tvName.setText(e.getExamName());
			holder.tvMark.setText(e.getMark());
			holder.tvCfu.setText(e.getCfu());
			holder.tvDate.setText(Utils.getDateFromMillis(e.getDate()));
			return v;
		}

}
