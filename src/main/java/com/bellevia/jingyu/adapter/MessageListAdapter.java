/*
 * Shows messages in a refreshable RecyclerView list, one row per message with title, content and
 * creation time, plus a footer row whose layout follows the loading flags inherited from
 * BaseRefreshRecyclerViewAdapter. getItemViewType picks a type code, onCreateViewHolder turns that
 * code into a holder, and onBindViewHolder fills message rows and animates every row. Row clicks
 * go from the holder back through dispatchItemClick to an optional
 * AdapterView.OnItemClickListener.
 */
package com.bellevia.jingyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bellevia.jingyu.R;
import com.bellevia.jingyu.entity.Message;
import com.bellevia.jingyu.widget.refresh.BaseRefreshRecyclerViewAdapter;

import java.util.List;

/**
 * 消息列表Adapter
 */
public class MessageListAdapter extends BaseRefreshRecyclerViewAdapter<Message> {

    private LayoutInflater inflater;
    private AdapterView.OnItemClickListener onItemClickListener;
    private List<Message> messages;

    public MessageListAdapter(Context context, List<Message> messages) {
        super(context, messages);
        inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type codes must match getItemViewType: 0 is a message row, and 44 to 46 are the three
        // footer variants.
        switch (viewType) {
            case 0:
                holder = new MessageViewHolder(inflater.inflate(R.layout.row_message, parent, false), this);
                break;
            case 44:
                holder = new FooterViewHolder(inflateView(parent, R.layout.view_footer_pull_to_load_more));
                break;
            case 45:
                holder = new FooterViewHolder(inflateView(parent, R.layout.view_footer_loading));
                break;
            case 46:
                holder = new FooterViewHolder(inflateView(parent, R.layout.view_footer_has_no_more_data));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Footer state is checked in priority order: loading beats no-more-data, which beats
        // pull-to-load-more; a footer position with none of these flags falls through to 0.
        if (isFooterPosition(position)) {
            if (loadingMore) {
                return 45;

            } else if (noMoreData) {
                return 46;

            } else if (pullToLoadMoreEnabled) {
                return 44;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders carry no data, so only message rows are bound, but the bottom-in
        // animation runs for both kinds.
        if (holder instanceof MessageViewHolder) {
            Message message = messages.get(position);
            bindMessage((MessageViewHolder) holder, message);
        }
        animateItem(holder, position, R.anim.anim_bottom_in);
    }

    private void bindMessage(MessageViewHolder holder, Message message) {
        holder.titleView.setText(message.getTitle());
        holder.messageView.setText(message.getContent());
        holder.timeView.setText(message.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * There is no AdapterView here, so null is passed; the position comes from getAdapterPosition,
     * which RecyclerView reports as NO_POSITION if the row is no longer in the adapter.
     */
    private void dispatchItemClick(RecyclerView.ViewHolder holder) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    /**
     * Holds a back-reference to the adapter so its click handler can reach the adapter's listener
     * while the class itself stays static.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MessageListAdapter adapter;
        private TextView titleView;
        private TextView messageView;
        private TextView timeView;

        MessageViewHolder(View itemView, MessageListAdapter adapter) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.adapter = adapter;

            titleView = itemView.findViewById(R.id.tv_title);
            messageView = itemView.findViewById(R.id.tv_message);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void onClick(View v) {
            adapter.dispatchItemClick(this);
        }
    }
}
