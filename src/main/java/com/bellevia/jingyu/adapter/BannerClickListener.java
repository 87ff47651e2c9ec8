/*
 * Opens a banner's target when the banner is tapped. The context comes from the adapter that
 * created this listener.
 */
package com.bellevia.jingyu.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bellevia.jingyu.entity.Banner;
import com.bellevia.jingyu.ui.activity.LoginActivity;
import com.bellevia.jingyu.ui.activity.WebViewActivity;

class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;
    final Banner banner;

    BannerClickListener(BannerPagerAdapter adapter, Banner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats null and "" alike, so a banner with either opens the login
        // screen. Any other value is passed to the web view screen as the "url" extra.
        if (TextUtils.isEmpty(banner.getUrl())) {
            adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
        } else {
            Intent intent = new Intent(adapter.context, WebViewActivity.class);
            intent.putExtra("url", banner.getUrl());
            adapter.context.startActivity(intent);
        }
    }
}
