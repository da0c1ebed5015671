/*
 * Shows pending leave requests as alternating-colour cards with the pay code, date range and leave
 * type. Tapping a card opens ApproveRejectActivity with that leave's fields passed as intent
 * extras. The list is kept as given, so the caller's list is what gets read and counted.
 */
package com.lorviren.phoneapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorviren.phoneapp.ApproveRejectActivity;
import com.lorviren.phoneapp.R;
import com.lorviren.phoneapp.utils.DateUtil;
import com.lorviren.phoneapp.vo.PendingLeave;

import java.util.List;

public class ApproveAdapter extends RecyclerView.Adapter<ApproveAdapter.ViewHolder> {
    private Context  mContext;
    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    List<PendingLeave> pendingLeavesList;

    public ApproveAdapter(Context context, List<PendingLeave> pendingLeaves){
        mContext = context;
        this.pendingLeavesList = pendingLeaves;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v = inflater.inflate(R.layout.approve_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        // Even positions get row_color_1 and odd ones row_color_2, so rows 0, 2, 4 share one
        // colour and rows 1, 3 the other. Both branches set a colour because holders are reused.
        if (position % 2 == 0)
            ((CardView)(holder.itemView.findViewById(R.id.cardview))).setCardBackgroundColor(mContext.getResources().getColor(R.color.row_color_1));
        else
            ((CardView)(holder.itemView.findViewById(R.id.cardview))).setCardBackgroundColor(mContext.getResources().getColor(R.color.row_color_2));
        // A new listener is set on each bind and replaces the one left by the holder's previous
        // row. It keeps the position it was bound with and reads the list at that index when
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PendingLeave pendingLeave = pendingLeavesList.get(position);
                Intent approveRejectIntent = new Intent(mContext,ApproveRejectActivity.class);
                // NEW_TASK lets startActivity work when mContext is not an Activity context.
                approveRejectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                approveRejectIntent.putExtra("payCode",pendingLeave.getPayCode());
                approveRejectIntent.putExtra("fromDate",pendingLeave.getFromDate() );
                approveRejectIntent.putExtra("toDate",pendingLeave.getToDate());
                // The extra named leaveStatus carries the leave type.
                approveRejectIntent.putExtra("leaveStatus",pendingLeave.getLeaveType());
                approveRejectIntent.putExtra("leaveCount",pendingLeave.getNumberOfDays());
                approveRejectIntent.putExtra("userRemarks",pendingLeave.getLeaveNotes());
                approveRejectIntent.putExtra("applicationNo",pendingLeave.getApplicationNo());
                mContext.startActivity(approveRejectIntent);
            }
        });
        PendingLeave pendingLeave = pendingLeavesList.get(position);
        holder.name.setText(pendingLeave.getPayCode());
        // Formats both dates with DateUtil and joins them as "<from> to <to>".
        holder.date.setText(DateUtil.convertDateToString(pendingLeave.getFromDate())+" to "+DateUtil.convertDateToString(pendingLeave.getToDate()));
        holder.leaveType.setText(pendingLeave.getLeaveType());
    }

    @Override
    public int getItemCount() {
        return pendingLeavesList.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView date;
        TextView leaveType;


        public ViewHolder(View itemView){
            super(itemView);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
            leaveType = itemView.findViewById(R.id.leaveType);

        }
    }
}
