/*
 * Forwards the sign view's sign event to TaskFragment.onSignButtonClick, which checks login and
 * sends the request.
 */
package com.bellevia.jingyu.ui.fragment;

import com.bellevia.jingyu.widget.SignStatusView;

class SignButtonListener implements SignStatusView.OnSignListener {
    final TaskFragment fragment;

    SignButtonListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSign() {
        fragment.onSignButtonClick();
    }
}
