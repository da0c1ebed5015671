/*
 * Shows one card per attendance record, with alternating colours, giving the date, in and out
 * times, time worked and status. Missing values become placeholders: an empty date, and "-" for
 * missing times, zero minutes worked or a null status. A null list gives zero rows.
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
import com.lorviren.phoneapp.vo.AttendenceDetail;

import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.ViewHolder> {
    private Context  mContext;
    private List<AttendenceDetail> attendanceDetailList;

    public AttendanceAdapter(Context context,List<AttendenceDetail> attendanceDetails){
        mContext = context;
        this.attendanceDetailList = attendanceDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v = inflater.inflate(R.layout.attendance_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        // Even positions use row_color_1 and odd ones row_color_2. Both branches set a colour
        // because recycled cards keep their old colour otherwise.
        if (position % 2 == 0)
            ((CardView)(holder.itemView.findViewById(R.id.cardview))).setCardBackgroundColor(mContext.getResources().getColor(R.color.row_color_1));
        else
            ((CardView)(holder.itemView.findViewById(R.id.cardview))).setCardBackgroundColor(mContext.getResources().getColor(R.color.row_color_2));
        AttendenceDetail attendence = attendanceDetailList.get(position);
        // A null date shows as empty text rather than "-", unlike the other fields.
        if(attendence.getAttendanceDate() != null)
            holder.date.setText(DateUtil.convertDateToString(attendence.getAttendanceDate()));
        else
            holder.date.setText("");
        // DateUtil reduces the in and out timestamps to hour and minute text.
        if(attendence.getInTime() != null)
         holder.intime.setText(DateUtil.convertDateTimeToHourMin(attendence.getInTime()));
        else
            holder.intime.setText("-");
        if(attendence.getOutTime() != null)
         holder.outtime.setText(DateUtil.convertDateTimeToHourMin(attendence.getOutTime()));
        else
            holder.outtime.setText("-");
        // The value holds minutes: 135 shows as "2:15" and 125 as "2:05". Zero shows as "-".
        if(attendence.getHoursWorked() !=0) {
            // The integer cast drops any fraction. For example, 59 gives hour 0 and minutes 59, so
            // the cell reads "0:59".
            int hour = (int) (attendence.getHoursWorked() / 60);
            int minutes = (int) (attendence.getHoursWorked() % 60);
            holder.hoursWorked.setText(hour + ":" + (minutes < 10 ? "0" + minutes : minutes));
        }
        else
            holder.hoursWorked.setText("-");
        // A null status shows "-". Any other value is shown as received.
        if(attendence.getStatus() != null)
         holder.leaveStatus.setText(attendence.getStatus());
        else
            holder.leaveStatus.setText("-");
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return attendanceDetailList ==null?0: attendanceDetailList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView date;
        TextView intime;
        TextView outtime;
        TextView leaveType;
        TextView hoursWorked;
        TextView leaveStatus;

        public ViewHolder(View itemView){
            super(itemView);
            date = itemView.findViewById(R.id.date);
            intime = itemView.findViewById(R.id.intime);
            outtime = itemView.findViewById(R.id.outtime);
            leaveType = itemView.findViewById(R.id.leaveType);
            hoursWorked=itemView.findViewById(R.id.hoursWorked);
            // The leaveStatus field is bound to the attendanceStatus view.
            leaveStatus = itemView.findViewById(R.id.attendanceStatus);
        }
    }
}
