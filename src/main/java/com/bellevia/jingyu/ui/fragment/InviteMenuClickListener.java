/*
 * Click handler for one invite menu entry in MineFragment. A tap starts WebViewActivity from the
 * fragment, with the entry's title and URL as the "title" and "url" extras.
 */
package com.bellevia.jingyu.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.bellevia.jingyu.entity.InviteMenu;
import com.bellevia.jingyu.ui.activity.WebViewActivity;

class InviteMenuClickListener implements View.OnClickListener {
    final MineFragment fragment;
    final InviteMenu inviteMenu;

    InviteMenuClickListener(MineFragment fragment, InviteMenu item) {
        this.fragment = fragment;
        this.inviteMenu = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
        intent.putExtra("title", inviteMenu.getTitle());
        intent.putExtra("url", inviteMenu.getUrl());
        fragment.startActivity(intent);
    }
}
