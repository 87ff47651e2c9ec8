package com.bellevia.jingyu.ui;

import com.bellevia.jingyu.utils.permission.PermissionHelper;

import io.reactivex.b.d;

class ActivityPermissionConsumer implements d<Boolean> {

  final BaseActivity activity;
  final PermissionHelper callback;
  final String message;

  ActivityPermissionConsumer(BaseActivity activity, PermissionHelper callback, String message) {
    this.activity = activity;
    this.callback = callback;
    this.message = message;
  }

  @Override
  public void a(Boolean granted) throws Exception {
    // Unboxing throws NullPointerException on null; false passes activity and message to
    // openSettings.
    if (granted) {
      callback.checkGranted();
    } else {
      callback.openSettings(activity, message);
    }
  }
}
