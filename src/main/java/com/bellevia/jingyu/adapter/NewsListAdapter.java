/*
 * Shows news items in a refreshable RecyclerView list, choosing a one-picture or three-picture row
 * from each item's style and adding a footer row for the load-more state. Titles, labels and
 * sources are greyed when the item's aid appears in the read history kept by App. That history is
 * read at construction and re-read only by refreshItem, so after marking an item read the caller
 * should refresh its position. Images load through BannerLoader, and row clicks go from the holder
 * through dispatchItemClick to the listener set with setOnItemClickListener.
 */
package com.bellevia.jingyu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevia.jingyu.R;
import com.bellevia.jingyu.app.App;
import com.bellevia.jingyu.entity.News;
import com.bellevia.jingyu.utils.BannerLoader;
import com.bellevia.jingyu.widget.refresh.BaseRefreshRecyclerViewAdapter;

import java.util.List;

//新闻列表的Adapter
public class NewsListAdapter extends BaseRefreshRecyclerViewAdapter<News> {

    private Context context;
    private LayoutInflater inflater;
    private AdapterView.OnItemClickListener onItemClickListener;
    private List<News> newsList;
    private String readIds;//当前已经阅读过的新闻
    private int normalColor;//未读新闻的颜色
    private int lightColor;//已读新闻的颜色

    public NewsListAdapter(Context context, List<News> newsList) {
        super(context, newsList);
        this.context = context;
        this.newsList = newsList;
        inflater = LayoutInflater.from(context);
        // A snapshot: changes to the history show up only after refreshItem re-reads it.
        readIds = App.getInstance().getReadHistory();
        normalColor = ContextCompat.getColor(this.context, R.color.tv_gray_normal);
        lightColor = ContextCompat.getColor(this.context, R.color.tv_gray_light);
    }

    /**
     * 刷新指定的列表项
     */
    public void refreshItem(int position) {
        // Reloads the history before notifying so the rebound row sees the new read state and
        // takes the light colour.
        readIds = App.getInstance().getReadHistory();
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Style values 0 and 1 share the one-picture layout and 3 uses the three-picture layout;
        // 44 to 46 are the footer variants returned by getItemViewType.
        switch (viewType) {
            case 0:
            case 1:
                holder = new NewsViewHolder(inflater.inflate(R.layout.row_news_one_pic, parent, false), this);
                break;
            case 3:
                holder = new NewsViewHolder(inflater.inflate(R.layout.row_news_three_pic, parent, false), this);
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
        // Footer state wins over item style and is checked in priority order: loading, then no
        // more data, then pull-to-load-more; otherwise the item's own style code is the row type.
        if (isFooterPosition(position)) {
            if (loadingMore) {
                return 45;

            } else if (noMoreData) {
                return 46;

            } else if (pullToLoadMoreEnabled) {
                return 44;
            }
        }

        return newsList.get(position).getStyle();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            News news = newsList.get(position);
            bindNews((NewsViewHolder) holder, news);
        }
        animateItem(holder, position, R.anim.anim_bottom_in);
    }

    private void bindNews(NewsViewHolder holder, News news) {
        setTitleColor(holder, news);
        holder.titleView.setText(news.getTitle());
        holder.sourceView.setText(news.getSource());
        setTextOrHide(holder.labelView, news.getLabel());
        // Every holder looks up the views of both layouts, and those missing from the inflated
        // layout stay null, so loadImage skips the thumbnail on a three-picture row and the three
        // images on a one-picture row.
        loadImage(holder.thumbnailView, news.getIconUrls());

        // Needs at least three URLs; with fewer, none of the three image views is loaded.
        if (news.getIconPics() != null && news.getIconPics().size() > 2) {
            List<String> urls = news.getIconPics();
            loadImage(holder.firstImageView, urls.get(0));
            loadImage(holder.secondImageView, urls.get(1));
            loadImage(holder.thirdImageView, urls.get(2));
        }
    }

    /**
     * An empty or null label hides the view instead of leaving a blank gap, and a later non-empty
     * label makes it visible again, which matters because holders are recycled between items.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);

        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * 设置标题颜色
     */
    private void setTitleColor(NewsViewHolder holder, News news) {
        // An item counts as read when its aid is one of the comma-separated readIds.
        if ((readIds + ",").contains("," + news.getAid() + ",")) {
            // Read branch: with readIds ",3,15" and aid 15 the check becomes
            // ",3,15,".contains(",15,"), which is true, while aid 1 stays unread even though "15"
            // contains "1", because the added commas force whole-id matches.
            holder.titleView.setTextColor(lightColor);
            holder.labelView.setTextColor(lightColor);
            holder.sourceView.setTextColor(lightColor);

        } else {
            holder.titleView.setTextColor(normalColor);
            holder.labelView.setTextColor(normalColor);
            holder.sourceView.setTextColor(normalColor);
        }
    }

    private void loadImage(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url) && imageView != null) {
            BannerLoader.getInstance().loadImage(context, imageView, url);
        }
    }

    private static class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private NewsListAdapter adapter;
        private TextView titleView;
        private TextView labelView;
        private TextView sourceView;
        private TextView commentView;
        private TextView timeView;

        private ImageView thumbnailView;

        private ImageView firstImageView;
        private ImageView secondImageView;
        private ImageView thirdImageView;

        /**
         * Looks up the views of both row layouts; whichever ids the inflated layout lacks come
         * back null.
         */
        NewsViewHolder(View itemView, NewsListAdapter adapter) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.adapter = adapter;

            titleView = itemView.findViewById(R.id.tv_title);
            labelView = itemView.findViewById(R.id.tv_label);
            sourceView = itemView.findViewById(R.id.tv_source);
            commentView = itemView.findViewById(R.id.tv_comment);
            timeView = itemView.findViewById(R.id.tv_time);

            //1张图
            thumbnailView = itemView.findViewById(R.id.img_thumbnail);

            //三张图
            firstImageView = itemView.findViewById(R.id.img_first);
            secondImageView = itemView.findViewById(R.id.img_second);
            thirdImageView = itemView.findViewById(R.id.img_third);
        }

        @Override
        public void onClick(View v) {
            adapter.dispatchItemClick(this);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The position comes from getAdapterPosition, which is NO_POSITION if the row has left the
     * adapter; the AdapterView argument is null because there is none.
     */
    private void dispatchItemClick(RecyclerView.ViewHolder holder) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }
}
