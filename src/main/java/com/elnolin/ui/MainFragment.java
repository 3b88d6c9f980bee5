/*
 * Shows the stored exams in a list, lets the user sort them by tapping one of three header
 * columns, and offers delete or edit on a long press. The list is reloaded from manager before it
 * is shown or sorted, so each sort starts from the stored order. applyList then binds a fresh
 * ExamAdapter with a row animation. Editing opens EditActivity with request code 100, and
 * onActivityResult reloads the list only when that request returns EDITED_RESULT_CODE.
 */
package com.elnolin.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.R;
import com.elnolin.model.Exam;
import com.elnolin.model.ExamAdapter;
import com.elnolin.model.ImageToast;
import com.elnolin.model.MultipleComparator;

import java.util.Collections;

public class MainFragment extends AbstractFragment implements AdapterView.OnItemLongClickListener, View.OnClickListener {

    /**
     * Shared by all three columns and flipped on every header click, so switching to another
     * column also reverses the direction. It is passed as the direction flag to MultipleComparator
     * and selects the up-arrow toast when true.
     */
    private boolean descOrder = false;
    private TextView tvNameF,tvDateF,tvMarkF;

    @Override
    protected void refresh() {
        loadList();
        applyList();
    }

    @Override
    protected int getIcon() {
        return R.drawable.list_16;
    }

    @Override
    protected String getTitle() {
        return "Esami";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = inflater.inflate(getResource(), container, false);

        mListView = (ListView) v.findViewById(R.id.mListView);
        mListView.setDivider(null);
        mListView.setEmptyView(v.findViewById(R.id.emptyView));
        mListView.setOnItemLongClickListener(this);

        tvNameF = (TextView) v.findViewById(R.id.tvNameF);
        tvDateF = (TextView) v.findViewById(R.id.tvDateF);
        tvMarkF = (TextView) v.findViewById(R.id.tvMarkF);

        // tags identify the column to sort by in onClick
        tvNameF.setTag("name");
        tvDateF.setTag("date");
        tvMarkF.setTag("mark");

        tvDateF.setOnClickListener(this);
        tvMarkF.setOnClickListener(this);
        tvNameF.setOnClickListener(this);


        // refresh runs only after the list view and headers are bound, because applyList sets an
        // adapter on mListView.
        refresh();

        return v;
    }

    public void loadList() {
        // Clearing first keeps entries from piling up as duplicates when the list is reloaded
        // after a sort, delete or edit.
        list.clear();
        list.addAll(manager.getAllItems());

    }

    public void applyList() {

        Log.i(MainActivity.TAG, "called applyList()");

        // A new adapter is built on each call rather than notifying the old one. The layout
        // animation delays each row's start by half of the animation's duration.
        mAdapter = new ExamAdapter(getActivity(), R.layout.row_exam, list);
        mListView.setAdapter(mAdapter);

        LayoutAnimationController lac = new LayoutAnimationController(AnimationUtils.loadAnimation(getActivity(), R.anim.table_row_appear), 0.5f);
        mListView.setLayoutAnimation(lac);
    }

    @Override
    protected int getResource() {
        return R.layout.fragment_main;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes list directly, which matches the rows because the adapter was built
        // over this same list.
        Exam selected = list.get(position);

        dialogEditDelete(selected);

        return true;
    }

    @Override
    public void onClick(View view) {
        // Reloading before sorting discards any previous ordering, so each sort is applied to the
        // stored order.
        loadList();
        descOrder = !descOrder;
        // The clicked view's tag, set in onCreateView, selects the comparator field. A tag
        // matching none leaves the list unsorted, but it is still re-applied and the toast still
        // shows.
        if(view.getTag().equals(tvNameF.getTag()))
            Collections.sort(list, new MultipleComparator(MultipleComparator.Order.name, descOrder));
        else if(view.getTag().equals(tvMarkF.getTag())) {
            Collections.sort(list, new MultipleComparator(MultipleComparator.Order.mark, descOrder));
        } else if(view.getTag().equals(tvDateF.getTag())) {
            Collections.sort(list, new MultipleComparator(MultipleComparator.Order.date, descOrder));
        }
        applyList();
        // Shows the new direction: arrow_up when descOrder is true, arrow_down otherwise.
        new ImageToast(getActivity(), R.layout.ordered_toast_layout)
                .withImageBackground(descOrder ? R.drawable.arrow_up : R.drawable.arrow_down).show();
    }

    private void dialogEditDelete(final Exam e) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Esame")
                .setMessage(e.getExamName())
                .setNegativeButton("Elimina", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // After the removal through manager, the list is reloaded so the deleted
                        // row disappears from the screen.
                        manager.removeItem(e);
                        loadList();
                        applyList();
                    }
                })
                .setNeutralButton("Modifica", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The exam is sent both as separate fields and as the whole object under
                        // key_exam_edit.
                        Intent intent = new Intent(getActivity(), EditActivity.class);
                        intent.putExtra("key_ename",e.getExamName());
                        intent.putExtra("key_ecfu",e.getCfu());
                        intent.putExtra("key_emark",e.getMark());
                        intent.putExtra("key_edate",e.getDate());
                        intent.putExtra("key_exam_edit",e);

                        // Request code 100 must match the check in onActivityResult, or a
                        // completed edit would not trigger a reload.
                        startActivityForResult(intent, 100);
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(requestCode == 100) {
            // Only EDITED_RESULT_CODE triggers a reload. Any other result leaves the list unchanged.
            if(resultCode == EditFragment.EDITED_RESULT_CODE)
                 refresh();
        }

    }
}
