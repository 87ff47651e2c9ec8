/*
 * Handles confirmation of the sign-success dialog by switching the host activity to its home tab.
 * The cast requires the host to be a MainActivity.
 */
package com.bellevia.jingyu.ui.fragment;

import com.bellevia.jingyu.ui.activity.MainActivity;
import com.bellevia.jingyu.widget.dialog.SignSuccessDialog;

class SignConfirmListener implements SignSuccessDialog.SignSuccessListener {
    final TaskFragment fragment;

    SignConfirmListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSignSuccessConfirm() {
        ((MainActivity) fragment.getActivity()).selectHomeTab();
    }
}
