/*
 * DialogFragment for a successful sign. newInstance copies the award from a SignResponse into the
 * arguments, onCreateDialog shows it in an AlertDialog, and the OK button calls back the listener
 * set with setSignSuccessListener. The listener is held in a plain field, not in the arguments, so
 * it is not restored when the fragment is recreated and must be set again.
 */
package com.bellevia.jingyu.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.bellevia.jingyu.network.response.SignResponse;

/**
 * 签到成功弹窗: shows the coins won and an OK button that tells the listener.
 */
public class SignSuccessDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String KEY_AWARD = "award";

    private SignSuccessListener signSuccessListener;

    public interface SignSuccessListener {
        void onSignSuccessConfirm();
    }

    public static SignSuccessDialog newInstance(SignResponse signResponse) {
        SignSuccessDialog dialog = new SignSuccessDialog();
        Bundle args = new Bundle();
        // When the response has no data, the award key is left out and onCreateDialog then reads
        // 0.
        if (signResponse.getData() != null) {
            args.putInt(KEY_AWARD, signResponse.getData().getAward());
        }
        dialog.setArguments(args);
        return dialog;
    }

    public void setSignSuccessListener(SignSuccessListener listener) {
        this.signSuccessListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int award = getArguments() != null ? getArguments().getInt(KEY_AWARD) : 0;
        return new AlertDialog.Builder(getActivity())
                .setTitle("签到成功")
                .setMessage("恭喜获得 " + award + " 金币")
                .setPositiveButton("确定", this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button is wired to this method. With no listener set, the click just
        // closes the dialog.
        if (signSuccessListener != null) {
            signSuccessListener.onSignSuccessConfirm();
        }
    }
}
