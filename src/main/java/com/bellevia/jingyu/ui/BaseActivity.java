/*
 * Base activity that runs a fixed setup in onCreate: it sets the layout from getLayoutId, calls
 * initView, wires the title bar's back action, gets the input method manager, then creates the
 * presenter and attaches this activity when it implements BaseView. Lifecycle callbacks forward to
 * the presenter and to the MobclickAgent analytics agent. Subclasses also get permission requests,
 * a cached LocalBroadcastManager, keyboard hiding and a network error toast.
 */
package com.bellevia.jingyu.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.bellevia.jingyu.R;
import com.bellevia.jingyu.mvp.BasePresenter;
import com.bellevia.jingyu.mvp.BaseView;
import com.bellevia.jingyu.utils.CommonUtils;
import com.bellevia.jingyu.utils.permission.PermissionHelper;
import com.bellevia.jingyu.utils.permission.PermissionRequester;
import com.bellevia.jingyu.widget.NormalTitleBar;

/**
 * Activity父类
 */

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

  protected NormalTitleBar titleBar;
  public P presenter;

  private InputMethodManager inputMethodManager;
  private PermissionRequester permissionRequester;
  private LocalBroadcastManager localBroadcastManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());

    // initView runs right after the layout is set so views can be found, but before
    // createPresenter, so presenter is still null there on first creation.
    initView();
    createModel();
    // Layouts without a titleBar view simply get no back listener.
    initTitleBar();

    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    presenter = createPresenter();
    // A presenter is attached only when the subclass also implements BaseView; otherwise it exists
    // without a view.
    if (presenter != null && this instanceof BaseView) {
      presenter.attachView((BaseView) this);
    }

    //统计应用启动数据
    PushAgent.getInstance(this).onAppStart();

  }

  protected abstract int getLayoutId();

  protected abstract P createPresenter();

  private void createModel() {

  }

  protected abstract void initView();

  private void initTitleBar() {
    titleBar = findViewById(R.id.titleBar);
    if (titleBar != null) {
      titleBar.setLeftLayoutClickListener(new BackClickListener(this));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // presenter.onStart is called from onResume, so a pause and resume without a stop calls it
    // again with no onStop in between.
    MobclickAgent.onResume(this);
    if (presenter != null) {
      presenter.onStart();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (presenter != null) {
      presenter.onStop();
    }
  }

  /**
   * Must be called before requestPermissions, which does nothing while permissionRequester is null.
   */
  public void initPermissionHelper() {
    permissionRequester = new PermissionRequester(this);
    permissionRequester.setLogging(true);
  }

  public LocalBroadcastManager getLocalBroadcastManager() {
    // Fetched on first use and then cached.
    if (localBroadcastManager == null) {
      localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }
    return localBroadcastManager;
  }

  public void requestPermissions(PermissionHelper permission, String message,
      String... permissions) {
    if (permissionRequester != null) {
      // Each call subscribes a new consumer; a grant calls onGranted, a denial calls onDenied with
      // this activity and message.
      permissionRequester.request(permissions).subscribe(new ActivityPermissionConsumer(this, permission, message));
    }
  }

  public void closeActivity() {
    hideSoftInput();
    finish();
  }

  public void hideSoftInput() {
    // softInputMode can combine state and adjust flags, so only a mode exactly equal to
    // SOFT_INPUT_STATE_HIDDEN skips the hiding.
    if (getWindow().getAttributes().softInputMode
        != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      // Falls back to fetching the service when the field is still null.
      if (inputMethodManager == null) {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      }
      // A focused view is needed because its window token names the window whose keyboard is
      // hidden.
      if (inputMethodManager.isActive() && getCurrentFocus() != null) {
        // Exceptions are printed and swallowed, so closeActivity still goes on to finish.
        try {
          inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  public void showNetworkError() {
    CommonUtils.showToast(this, getString(R.string.network_error));
  }

}
