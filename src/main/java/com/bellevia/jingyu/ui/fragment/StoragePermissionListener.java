/*
 * Only onGranted is overridden, so a refusal falls to PermissionHelper's own behaviour.
 * startActivityForResult is called on the fragment, not on its activity, so the picker's result is
 * routed back to that fragment.
 */
package com.bellevia.jingyu.ui.fragment;

import android.content.Intent;
import android.provider.MediaStore;

import com.bellevia.jingyu.utils.permission.PermissionHelper;

/**
 * With storage granted, opens the gallery; MineFragment.onActivityResult takes the picked image
 * under request code 3.
 */
class StoragePermissionListener extends PermissionHelper {

    final MineFragment fragment;

    StoragePermissionListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, 3);
    }
}
