/*
 * Opens a related news item clicked in the detail page's list. It reports the choice to
 * openRelatedNews, starts a new NewsDetailActivity with the item under News.TAG, and finishes the
 * current activity, so detail pages do not stack.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bellevia.jingyu.entity.News;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsDetailActivity activity;

    NewsItemClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        News item = activity.relatedNews.get(position);

        activity.openRelatedNews(item, position);

        Intent data = new Intent(activity, NewsDetailActivity.class);
        data.putExtra(News.TAG, item);

        activity.startActivity(data);
        activity.finish();
    }
}
