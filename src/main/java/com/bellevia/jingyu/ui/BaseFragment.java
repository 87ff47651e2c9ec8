/*
 * Fragment counterpart of BaseActivity: onCreate creates the presenter and attaches this fragment
 * when it implements BaseView, onViewCreated looks up the optional title bar, and resume, stop and
 * destroy forward to the presenter. Unlike the activity, it sets no back listener on the title bar
 * and makes no analytics calls. It also offers permission requests, a cached LocalBroadcastManager
 * and a network error toast.
 */
package com.bellevia.jingyu.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bellevia.jingyu.R;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.BaseView;
import com.bellevia.jingyu.utils.CommonUtils;
import com.bellevia.jingyu.utils.permission.PermissionHelper;
import com.bellevia.jingyu.utils.permission.PermissionRequester;
import com.bellevia.jingyu.widget.NormalTitleBar;

/**
 * Fragment父类
 */

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

  protected NormalTitleBar titleBar;
  public P presenter;

  private InputMethodManager inputMethodManager;
  private PermissionRequester permissionRequester;
  private LocalBroadcastManager localBroadcastManager;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getActivity works here because onCreate runs after the fragment is attached to its activity.
    inputMethodManager =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    presenter = createPresenter();
    if (presenter != null && this instanceof BaseView) {
      presenter.attachView((BaseView) this);
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // titleBar stays null when the layout has no titleBar view.
    titleBar = view.findViewById(R.id.titleBar);
  }

  protected abstract P createPresenter();

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // As in BaseActivity, onStart is forwarded on every resume but onStop only on stop, so the two
    // calls are not strictly paired.
    if (presenter != null) {
      presenter.onStart();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (presenter != null) {
      presenter.onStop();
    }
  }

  public void initData() {

  }

  /**
   * Must be called before requestPermissions, which does nothing while permissionRequester is
   * null; it needs the host activity, so call it while attached.
   */
  public void initPermissionHelper() {
    permissionRequester = new PermissionRequester(getActivity());
    permissionRequester.setLogging(true);
  }

  public void requestPermissions(PermissionHelper permission, String message,
      String... permissions) {
    if (permissionRequester != null) {
      permissionRequester.request(permissions).subscribe(new FragmentPermissionConsumer(this, permission, message));
    }
  }

  public LocalBroadcastManager getLocalBroadcastManager() {
    if (localBroadcastManager == null) {
      // Uses getContext on first call, so the first call must happen while the fragment is
      // attached.
      localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
    }
    return localBroadcastManager;
  }

  public void showNetworkError() {
    CommonUtils.showToast(getActivity(), getString(R.string.network_error));
  }

}
