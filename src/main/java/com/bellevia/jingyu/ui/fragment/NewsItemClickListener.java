/*
 * Item click handler for the news list. The clicked position indexes the fragment's newsList, so
 * adapter positions must match that list. The item is marked read first, then passed whole to
 * NewsDetailActivity under News.TAG.
 */
package com.bellevia.jingyu.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bellevia.jingyu.entity.News;
import com.bellevia.jingyu.ui.activity.NewsDetailActivity;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        News news = fragment.newsList.get(position);
        fragment.markNewsRead(news, position);
        Intent intent = new Intent(fragment.getContext(),
                NewsDetailActivity.class);
        intent.putExtra(News.TAG, news);
        fragment.startActivity(intent);
    }
}
