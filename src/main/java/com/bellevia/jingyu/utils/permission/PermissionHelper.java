package com.bellevia.jingyu.utils.permission;

import android.content.Context;

import com.bellevia.jingyu.utils.CommonUtils;

/**
 * Base for permission checks. The only behaviour given here is showing a toast.
 */
public abstract class PermissionHelper {

    /**
     * Subclasses report whether their permission is currently held.
     */
    public abstract boolean checkGranted();

    /**
     * By default this only shows msg as a toast. Subclasses override it to do more.
     */
    public void openSettings(Context context,String msg) {
        CommonUtils.showToast(context, msg);
    }
}
