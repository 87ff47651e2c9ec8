package com.bellevia.jingyu.utils.permission;

import android.content.Context;

import com.bellevia.jingyu.utils.CommonUtils;

/**
 * What to do once a permission is granted or refused; the only behaviour given here is a toast.
 */
public abstract class PermissionHelper {

    /**
     * Runs the action that needed the permission, once it is granted.
     */
    public abstract void onGranted();

    /**
     * Called when the permission is refused: shows msg as a toast.
     */
    public void onDenied(Context context,String msg) {
        CommonUtils.showToast(context, msg);
    }
}
