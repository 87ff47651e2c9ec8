/*
 * Opens WebViewActivity for the about page when the settings row is clicked, passing the page
 * title and address as its "title" and "url" extras.
 */
package com.bellevia.jingyu.ui.activity;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    AboutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent(activity, WebViewActivity.class);
        data.putExtra("title", "关于我们");
        data.putExtra("url", "http://app-site.example/webapp/help/about");

        activity.startActivity(data);
    }
}
