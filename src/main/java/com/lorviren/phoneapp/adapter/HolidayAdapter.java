/*
 * Lists holidays as cards with the formatted date and description, alternating two background
 * colours by row. A null list gives zero rows.
 */
package com.lorviren.phoneapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorviren.phoneapp.R;
import com.lorviren.phoneapp.utils.DateUtil;
import com.lorviren.phoneapp.vo.HolidayResponse;

import java.util.List;

public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.ViewHolder> {
    private Context  mContext;
    private List<HolidayResponse> holidays;

    public HolidayAdapter(Context context, List<HolidayResponse> holidayList){
        mContext = context;
        holidays = holidayList;

    }

    @NonNull
    @Override
    public HolidayAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v = inflater.inflate(R.layout.holiday_item, parent, false);
        return new HolidayAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HolidayAdapter.ViewHolder holder, int position){
        // Text is set before the colour. Both are rewritten on every bind because holders are
        // reused.
        HolidayResponse response = holidays.get(position);
        holder.date.setText(DateUtil.convertDateToString(response.getHolidayDate()));
        holder.description.setText(response.getDescription());
        // Even positions use row_color_1 and odd positions row_color_2.
        if (position % 2 == 0)
            ((CardView)(holder.itemView.findViewById(R.id.cardview))).setCardBackgroundColor(mContext.getResources().getColor(R.color.row_color_1));
        else
            ((CardView)(holder.itemView.findViewById(R.id.cardview))).setCardBackgroundColor(mContext.getResources().getColor(R.color.row_color_2));
    }

    @Override
    public int getItemCount() {
        // A null holiday list counts as zero rows, so nothing is bound.
        return holidays ==null?0: holidays.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView date;
        TextView description;

        public ViewHolder(View itemView){
            super(itemView);
            date = itemView.findViewById(R.id.date);
            description = itemView.findViewById(R.id.description);
        }
    }
}
