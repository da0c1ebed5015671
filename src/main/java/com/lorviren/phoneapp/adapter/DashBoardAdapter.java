/*
 * Builds the dashboard menu as a list of titled icons. The role passed in picks the items: 0 loads
 * the employee string array with four icons, and any other value loads the manager array with
 * five. Taps go through handleClick, which opens an activity by matching the title text.
 */
package com.lorviren.phoneapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorviren.phoneapp.HolidayActivity;
import com.lorviren.phoneapp.LeaveDetailActitivty;
import com.lorviren.phoneapp.MessageActivity;
import com.lorviren.phoneapp.R;

public class DashBoardAdapter extends RecyclerView.Adapter<DashBoardAdapter.ViewHolder> {
    private String[] mTitles;
    private int[] imageId;

    private Context  mContext;

    public DashBoardAdapter(Context context,int roleID){
        mContext = context;
        // Only 0 means employee. Any other value, such as 1, gets the manager items.
        if(roleID==0) {
            mTitles = mContext.getResources().getStringArray(R.array.dashboard_employee);
            imageId = new int[]{R.drawable.leave_apply_genric,R.drawable.leave_apply_genric,R.drawable.leave_apply_genric, R.drawable.ic_msg_genric};
        }else{
            mTitles = mContext.getResources().getStringArray(R.array.dashboard_manager);
            imageId = new int[]{R.drawable.leave_apply_genric,R.drawable.leave_apply_genric,R.drawable.leave_apply_genric,R.drawable.leave_apply_genric, R.drawable.ic_msg_genric};
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v = inflater.inflate(R.layout.dashboard_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        // Titles and icons share the same index. Each string array must have no more entries than
        // its icon array, four or five, or this throws.
        holder.tv.setText(mTitles[position]);
        holder.img.setImageResource(imageId[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch uses the title text, not the position, so reordering the string array
                // does not change where an item leads.
                handleClick(mTitles[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitles.length;
    }

    /**
     * Matching ignores case, so "message" also matches. Three titles open LeaveDetailActitivty,
     * "List of holidays" opens HolidayActivity and "Message" opens MessageActivity. Any other
     * title does nothing. No NEW_TASK flag is set, so mContext must be an Activity context.
     */
    public void handleClick(String clickedItem){
        if(clickedItem.equalsIgnoreCase("No Of Leaves")){
            Intent leaveIntent = new Intent(mContext, LeaveDetailActitivty.class);
            mContext.startActivity(leaveIntent);
        }
        else if(clickedItem.equalsIgnoreCase("Pending Leaves")){
            Intent leaveIntent = new Intent(mContext, LeaveDetailActitivty.class);
            mContext.startActivity(leaveIntent);
        }
        else if(clickedItem.equalsIgnoreCase("List of holidays")){
            Intent holidayIntent = new Intent(mContext, HolidayActivity.class);
            mContext.startActivity(holidayIntent);
        }
        else if(clickedItem.equalsIgnoreCase("Leave Request From Employee")){
            Intent leaveIntent = new Intent(mContext, LeaveDetailActitivty.class);
            mContext.startActivity(leaveIntent);
        }else if(clickedItem.equalsIgnoreCase("Message")){
            Intent messageIntent = new Intent(mContext, MessageActivity.class);
            mContext.startActivity(messageIntent);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv;
        ImageView img;

        public ViewHolder(View itemView){
            super(itemView);
            tv = itemView.findViewById(R.id.textView1);
            img = itemView.findViewById(R.id.imageView1);
        }
    }
}
