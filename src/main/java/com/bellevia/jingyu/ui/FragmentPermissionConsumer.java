package com.bellevia.jingyu.ui;

import com.bellevia.jingyu.utils.permission.PermissionHelper;

import io.reactivex.b.d;

class FragmentPermissionConsumer implements d<Boolean> {

  final BaseFragment fragment;
  final PermissionHelper callback;
  final String message;

  FragmentPermissionConsumer(BaseFragment fragment, PermissionHelper callback, String message) {
    this.fragment = fragment;
    this.callback = callback;
    this.message = message;
  }

  @Override
  public void a(Boolean granted) throws Exception {
    if (granted) {
      callback.checkGranted();
    } else {
      // The context is read when the result arrives and is null if the fragment was detached by
      // then.
      callback.openSettings(fragment.getContext(), message);
    }
  }
}
