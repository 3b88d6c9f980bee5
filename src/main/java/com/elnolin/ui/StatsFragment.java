/*
 * Computes credit and grade statistics from the stored exams plus a list of temporary exams
 * entered on this screen, and shows them on three animated arc gauges. Adding a temporary exam or
 * long-pressing one updates tempList, rebuilds its list adapter and reruns calc. calc resets the
 * totals, sums both sources and calls setData to animate the arcs. refresh discards the temporary
 * exams, so they last only until the next refresh.
 */
package com.elnolin.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.elnolin.R;
import com.elnolin.model.AnimArcProgress;
import com.elnolin.model.Exam;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import utils.Utils;

public class StatsFragment extends AbstractFragment implements View.OnClickListener {

    private  View root;
    private EditText editTempCfu,editTempMark;
    private TextView tvCfuTitle;
    private ArcProgress arcLaurea,arcMediaC,arcMediaT;
    private CircleButton addTempExam;

    private ArrayAdapter<String> simpleAdapter;

    /**
     * Running totals rebuilt from zero by reset at the start of each calc. mediaPonderata holds
     * the weighted mark sum until it is divided by sumCfu.
     */
    private int numerExam = 0;
    private double mediaPonderata = 0;
    private double mediaLaurea = 0;
    private int sumCfu = 0;

    /**
     * Exams typed here for what-if figures. They are never passed to manager, only to calc and to
     * the list adapter.
     */
    private List<Exam> tempList = new ArrayList<Exam>();

    @Override
    protected int getResource() {
        return R.layout.fragment_stats;
    }

    @Override
    protected int getIcon() {
        return R.drawable.stat16;
    }

    @Override
    protected void refresh() {
        Log.i("refresh: ",this.getClass().getSimpleName());

        tempList.clear();
        setUpList();
        calc();
    }


    @Override
    protected String getTitle() {
        return "stas";
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = inflater.inflate(getResource(), container, false);
        root = v;

        tvCfuTitle = (TextView)v.findViewById(R.id.tvCfuTitle);

        arcLaurea = (ArcProgress)v.findViewById(R.id.arcLaurea);
        // Gauge maxima: credits as a percentage, the average scaled to 110, and the raw average
        // mark out of 30.
        arcLaurea.setMax(100);
        arcMediaC = (ArcProgress)v.findViewById(R.id.arcMediaC);
        arcMediaC.setMax(110);
        arcMediaT = (ArcProgress)v.findViewById(R.id.arcMediaT);
        arcMediaT.setMax(30);


        editTempCfu = (EditText)v.findViewById(R.id.editTempCfu);
        editTempMark = (EditText)v.findViewById(R.id.editTempMark);


        addTempExam = (CircleButton) v.findViewById(R.id.addTempExam);
        addTempExam.setOnClickListener(this);

        mListView = (ListView) v.findViewById(R.id.listTempExam);

        // long click removes a temporary exam and recomputes the stats
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used as the tempList index, so the list rows must stay
                // in tempList order.
                tempList.remove(position);
                setUpList();
                calc();
                return true;
            }
        });

        return v;
    }


    private void calc() {

        reset();

        for(Exam e : manager.getAllItems()) {
            // Exams missing either credits or a mark are skipped and add nothing to the totals or
            // to the count.
            if(e.getCfu().length() > 0 && e.getMark().length() > 0) {

                int mark = Integer.parseInt(e.getMark());
                int cfu = Integer.parseInt(e.getCfu());

                sumCfu+= cfu;
                numerExam++;

                // Each mark is weighted by its credits. For example, 28 with 6 credits and 24 with
                // 12 credits add 168 and 288, giving 456 over 18 credits.
                mediaPonderata += mark * cfu;
                Log.i(MainActivity.TAG,"cfu  is"+cfu);
                Log.i(MainActivity.TAG,"mark is"+mark);
            }
        }
        for(Exam e : tempList) {
            if(e.getCfu().length() > 0 && e.getMark().length() > 0) {

                int mark = Integer.parseInt(e.getMark());
                int cfu = Integer.parseInt(e.getCfu());

                sumCfu += cfu;
                numerExam++;

                mediaPonderata += mark * cfu;
                Log.i(MainActivity.TAG, "cfu temp  is" + cfu);
                Log.i(MainActivity.TAG,"mark temp is"+mark);
            }
        }
        // weighted average over the credits, then scaled from 30 to 110
        if(sumCfu > 0)
            mediaPonderata/=sumCfu;
        // Continuing the example, 456 / 18 gives 25.33, and 25.33 * 110 / 30 gives 92.89.
        mediaLaurea = mediaPonderata * 110 / 30;

        double mpRest, mlRest;
        // Only the fractional part becomes the suffix text. For example, 25.33 leaves 0.33, which
        // the .## pattern prints as .33. The animations in setData receive the full values.
        mpRest = mediaPonderata - (int) mediaPonderata;
        mlRest = mediaLaurea - (int) mediaLaurea;

        DecimalFormat myFormatter = new DecimalFormat(".##");

        arcMediaT.setSuffixText(myFormatter.format(mpRest));
        arcMediaC.setSuffixText(myFormatter.format(mlRest));

        setData();
    }

    private void reset() {
        numerExam=0;
        mediaLaurea=0;
        mediaPonderata=0;
        sumCfu=0;
    }

    private void setData() {
        // Completed credits as a percentage of MainActivity.MAX_CFU_3, which matches the arc's
        // maximum of 100.
        double perc = (100 * sumCfu) / MainActivity.MAX_CFU_3;

//        Animation
        AnimArcProgress animArcProgressCarriera = new AnimArcProgress(arcLaurea, 0, (float) perc);
        // Each arc animates from 0 to its new value over 1000 ms, so every recalculation restarts
        // the gauges from empty.
        animArcProgressCarriera.setDuration(1000);
        arcLaurea.startAnimation(animArcProgressCarriera);

        AnimArcProgress animArcProgressC = new AnimArcProgress(arcMediaC, 0,(float)mediaLaurea);
        animArcProgressC.setDuration(1000);
        arcMediaC.startAnimation(animArcProgressC);

        AnimArcProgress animArcProgressT = new AnimArcProgress(arcMediaT, 0,(float)mediaPonderata);
        animArcProgressT.setDuration(1000);
        arcMediaT.startAnimation(animArcProgressT);
    }

    @Override
    public void onClick(View view) {
        // Both fields must be non-empty. Only then is the exam added and the inputs cleared;
        // otherwise a toast reports the problem.
        if(editTempMark.getText().length() > 0 && editTempCfu.getText().length() > 0) {

            String cfu = editTempCfu.getText().toString();
            String mark = editTempMark.getText().toString();
            tempList.add(new Exam(cfu, mark));

            setUpList();
            calc();

            editTempMark.setText("");
            editTempCfu.setText("");

        } else
            Toast.makeText(getActivity(), "Campi incorretti", Toast.LENGTH_SHORT).show();
    }

    private void setUpList() {
        // Each change to tempList replaces the old adapter with a fresh one over the text from
        // Utils.getMinimalList(tempList).
        simpleAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, Utils.getMinimalList(tempList));

        mListView.setAdapter(simpleAdapter);
    }
}
