/*
 * Shows the user's leave records as alternating-colour cards with the leave code, status, date
 * range and remarks. The list is kept as given. Its size sets the row count, so it must not be
 * null.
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
import com.lorviren.phoneapp.vo.LeaveInfo;

import java.util.List;

public class LeaveDetailAdapter extends RecyclerView.Adapter<LeaveDetailAdapter.ViewHolder> {
    private Context  mContext;
    private List<LeaveInfo> leaveInfoList;

    public LeaveDetailAdapter(Context context, List<LeaveInfo> leaveInfoList){
        mContext = context;
        this.leaveInfoList = leaveInfoList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v = inflater.inflate(R.layout.leave_detail_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        if (position % 2 == 0)
            ((CardView)(holder.itemView.findViewById(R.id.cardview))).setCardBackgroundColor(mContext.getResources().getColor(R.color.row_color_1));
        else
            ((CardView)(holder.itemView.findViewById(R.id.cardview))).setCardBackgroundColor(mContext.getResources().getColor(R.color.row_color_2));
       // With an empty list no text is set, and only the row colour is applied.
       if(!leaveInfoList.isEmpty()) {
           LeaveInfo leaveInfo = leaveInfoList.get(position);
           // Both dates go through DateUtil and are joined as "<from> to <to>".
           String fromToDateText = DateUtil.convertDateToString(leaveInfo.getLeaveFrom()) + " to " + DateUtil.convertDateToString(leaveInfo.getLeaveTo());
           holder.leaveType.setText(leaveInfo.getLeaveCode());
           holder.leaveStatus.setText(leaveInfo.getLeaveStatus());
           holder.fromTodate.setText(fromToDateText);
           holder.reason.setText(leaveInfo.getUserRemarks());

       }
    }

    @Override
    public int getItemCount() {
        // Calls size without a null check, unlike AttendanceAdapter and HolidayAdapter.
        return leaveInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView leaveType;
        TextView leaveStatus;
        TextView fromTodate;
        TextView reason;

        public ViewHolder(View itemView){
            super(itemView);
            leaveType = itemView.findViewById(R.id.leaveType);
            leaveStatus = itemView.findViewById(R.id.leaveStatus);
            fromTodate = itemView.findViewById(R.id.fromTodate);
            reason = itemView.findViewById(R.id.reason);
        }
    }
}
