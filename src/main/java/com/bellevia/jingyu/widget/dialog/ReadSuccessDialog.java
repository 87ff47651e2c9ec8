/*
 * DialogFragment built through newInstance, which stores the award in its arguments so the value
 * survives the fragment being recreated. onCreateDialog reads it back and builds a plain
 * AlertDialog whose button only closes it.
 */
package com.bellevia.jingyu.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 阅读奖励弹窗: shows the coins the article earned and an OK button.
 */
public class ReadSuccessDialog extends DialogFragment {

    private static final String KEY_AWARD = "award";

    public static ReadSuccessDialog newInstance(int award) {
        ReadSuccessDialog dialog = new ReadSuccessDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_AWARD, award);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to 0 coins when no arguments are set, for example when the dialog was created
        // with the constructor instead of newInstance.
        int award = getArguments() != null ? getArguments().getInt(KEY_AWARD) : 0;
        return new AlertDialog.Builder(getActivity())
                .setTitle("阅读奖励")
                .setMessage("恭喜获得 " + award + " 金币")
                .setPositiveButton("确定", null)
                .create();
    }
}
