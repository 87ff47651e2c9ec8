/*
 * Opens the agreement page: a click starts WebViewActivity with a fixed title and URL in the
 * "title" and "url" extras, which that activity reads when it is created.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.Intent;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {

    final LoginActivity activity;

    AgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", "热闻头条用户协议");
        intent.putExtra("url", "http://portal.example/site/agreement");
        activity.startActivity(intent);
    }
}
