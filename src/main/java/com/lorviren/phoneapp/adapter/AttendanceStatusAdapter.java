/*
 * Feeds a list or grid with seven fixed count labels, from "Head Count" to "Late Count", each
 * paired with the number at the same index of countNumber. The row count comes from the labels, so
 * countNumber must have at least seven entries.
 */
package com.lorviren.phoneapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorviren.phoneapp.R;

public class AttendanceStatusAdapter extends BaseAdapter {

    // Declare Variables
    Context context;
    /**
     * Index i is the number for countText[i]. For example, countNumber[2] is shown beside "Absent
     * Count".
     */
    String[] countNumber;
    String[] countText={"Head Count","Present Count","Absent Count","Leave Count","Holiday Count","Off Count","Late Count"};
    /**
     * Each adapter keeps the inflater of its own context.
     */
    private LayoutInflater inflater=null;


    public AttendanceStatusAdapter(Context context, String[] countNumber) {
        this.context = context;
        this.countNumber = countNumber;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // Always 7, whatever the length of countNumber.
        return countText.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a data object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder
    {
        TextView countNumber;
        TextView countText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and does not use convertView. The Holder lives only for
        // this call.
        Holder holder=new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.dashboard_attendance_status, null);
        holder.countText=rowView.findViewById(R.id.countText);
        holder.countNumber =rowView.findViewById(R.id.countNumber);

        holder.countText.setText(countText[position]);
        // Throws ArrayIndexOutOfBoundsException if countNumber is shorter than the seven labels.
        holder.countNumber.setText(countNumber[position]);
        return rowView;
    }
}
