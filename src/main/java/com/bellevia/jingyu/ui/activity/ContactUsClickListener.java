/*
 * Opens the contact page: a click starts WebViewActivity with a fixed title and URL in the "title"
 * and "url" extras; WebViewActivity finishes at once if the URL extra is empty.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.Intent;
import android.view.View;

class ContactUsClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ContactUsClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", "联系我们");
        intent.putExtra("url", "http://service.example/webapp/help/about");
        activity.startActivity(intent);
    }
}
