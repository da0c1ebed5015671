/*
 * Shows Message items in a RecyclerView, one message_item card per item, with alternating colours
 * by position. It keeps the list it is given by reference, so the contents shown are whatever that
 * list holds when rows are bound. The ViewHolder finds the two TextViews once per inflated card,
 * and onBindViewHolder only fills them.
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
import com.lorviren.phoneapp.vo.Message;

import java.util.List;

/**
 * One row per notice: its text and the dates it runs between.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Not copied; a null list is allowed and shows as empty.
     */
    private List<Message> messages;

    public MessageAdapter(Context context, List<Message> messages) {
        mContext = context;
        this.messages = messages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Alternating row colours, as in the other lists.
        ((CardView) holder.itemView).setCardBackgroundColor(mContext.getResources().getColor(position % 2 == 0 ? R.color.row_color_1 : R.color.row_color_2));
        Message message = messages.get(position);
        holder.message.setText(message.getMessageText());
        // Both dates go through DateUtil, giving text such as "<start> to <end>".
        holder.date.setText(DateUtil.convertDateToString(message.getStartsOn()) + " to " + DateUtil.convertDateToString(message.getExpiresOn()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Caches the two views so rebinding a recycled card does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView message;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message);
            date = itemView.findViewById(R.id.date);
        }
    }
}
