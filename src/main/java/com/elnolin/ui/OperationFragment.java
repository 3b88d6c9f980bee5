/*
 * Base screen for creating or changing an exam: it binds three validated text fields, a date label
 * and a confirm button, and leaves setUpWidget and applyOperation to subclasses. setUpWidget runs
 * at the end of onCreateView, after every field is bound. Tapping the label opens a date picker,
 * whose result updates day and the label. Tapping confirm builds an Exam from the fields and day,
 * and hands it to applyOperation only when all validators pass.
 */
package com.elnolin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import com.andreabaccega.widget.FormEditText;
import com.doomonafireball.betterpickers.calendardatepicker.CalendarDatePickerDialog;
import com.elnolin.R;
import com.elnolin.model.Exam;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import utils.Utils;

public abstract class OperationFragment extends AbstractFragment implements View.OnClickListener,CalendarDatePickerDialog.OnDateSetListener {

    protected static final String TAG_PICKER = "tag_picker_elnolin";
    protected FormEditText editExamName, editExamMark, editExamCfu;
    protected TextView tvDate;
    protected Calendar day;
    protected CircleButton confirmBtnAddExam;
    protected CalendarDatePickerDialog calendarDatePickerDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = inflater.inflate(getResource(), container, false);

        editExamName = (FormEditText) v.findViewById(R.id.editExamName);
        editExamMark = (FormEditText) v.findViewById(R.id.editExamMark);
        editExamCfu = (FormEditText) v.findViewById(R.id.editExamCfu);

        // day starts at the current moment, so an exam confirmed without picking a date gets the
        // time this view was created.
        day = GregorianCalendar.getInstance(Locale.getDefault());
        tvDate = (TextView) v.findViewById(R.id.editExamDate);
        confirmBtnAddExam = (CircleButton) v.findViewById(R.id.confirmBtnAddExam);

//      Set Listener
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on day's current date. Calendar.MONTH is zero-based, and the
                // month comes back in that same zero-based form in onDateSet.
                CalendarDatePickerDialog.newInstance(OperationFragment.this, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show(getActivity().getSupportFragmentManager(), TAG_PICKER);
            }
        });
        confirmBtnAddExam.setOnClickListener(this);
        setUpWidget();

        return v;
    }
    public abstract void setUpWidget();

    @Override
    public void onClick(View view) {
        if (testValidators()) {
            String name = editExamName.getText().toString();
            String cfu = editExamCfu.getText().toString();
            String mark = editExamMark.getText().toString();

            Exam e = new Exam(name, cfu, mark, day.getTimeInMillis());

            applyOperation(e);
        }
    }

    private boolean testValidators() {
        // The && chain stops at the first failing field, so later fields are not checked in that
        // call.
        return editExamName.testValidity() && editExamCfu.testValidity() && editExamMark.testValidity() && day != null;
    }

//    implements DatePicker
    @Override
    public void onDateSet(CalendarDatePickerDialog calendarDatePickerDialog, int y, int m, int d) {

        // Only the year, month and day change; the time of day keeps the value it had when day was
        // created.
        day.set(y,m,d);

        tvDate.setText(Utils.getDateFromMillis(day.getTimeInMillis()));
    }

    /**
     * Receives an Exam only after testValidators has passed, with day's time in milliseconds as
     * its date.
     */
    public abstract void applyOperation(Exam e);

    @Override
    protected int getResource() {
        return R.layout.fragment_add_exam;
    }

    @Override
    protected String getTitle() {
        return "+";
    }

    @Override
    protected int getIcon() {
        return R.drawable.add_16;
    }

}
