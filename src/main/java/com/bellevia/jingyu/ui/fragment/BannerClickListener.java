/*
 * Click handler for one banner in MineFragment: a tap opens WebViewActivity and passes the
 * banner's URL under the "url" extra. Unlike the function and invite handlers, it sends no title.
 */
package com.bellevia.jingyu.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.bellevia.jingyu.entity.Banner;
import com.bellevia.jingyu.ui.activity.WebViewActivity;

class BannerClickListener implements View.OnClickListener {
    final MineFragment fragment;
    final Banner banner;

    BannerClickListener(MineFragment fragment, Banner banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
        intent.putExtra("url", banner.getUrl());
        fragment.startActivity(intent);
    }
}
