/*
 * Click handler for one function item in MineFragment: a tap opens WebViewActivity with the item's
 * title under "title" and its URL under "url". Both are read from the item when the tap happens.
 */
package com.bellevia.jingyu.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.bellevia.jingyu.entity.FunctionItem;
import com.bellevia.jingyu.ui.activity.WebViewActivity;

class FunctionItemClickListener implements View.OnClickListener {
    final MineFragment fragment;
    final FunctionItem functionItem;

    FunctionItemClickListener(MineFragment fragment, FunctionItem item) {
        this.fragment = fragment;
        this.functionItem = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
        intent.putExtra("title", functionItem.getTitle());
        intent.putExtra("url", functionItem.getUrl());
        fragment.startActivity(intent);
    }
}
