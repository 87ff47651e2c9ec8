// Stand-in for the LoadDataLayout library (com.ganxin.library): a layout that shows its content or a loading, empty, error or no-network page.
package com.ganxin.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The children given in the layout are the content and are shown only at SUCCESS; every other
 * status shows one page over them.
 */
public class LoadDataLayout extends FrameLayout {

    public static final int LOADING = 10;
    public static final int SUCCESS = 11;
    public static final int EMPTY = 12;
    public static final int ERROR = 13;
    public static final int NO_NETWORK = 14;

    /**
     * Called when the reload button is tapped, with the button and the status it was shown for.
     */
    public interface OnReloadListener {
        void onReload(View v, int status);
    }

    private int status = SUCCESS;
    private boolean reloadVisible = true;
    private OnReloadListener reloadListener;

    private LinearLayout statusPage;
    private ProgressBar progressBar;
    private TextView messageView;
    private Button reloadButton;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        this.status = status;
        if (statusPage == null && status != SUCCESS) {
            makeStatusPage();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statusPage) {
                child.setVisibility(status == SUCCESS ? VISIBLE : GONE);
            }
        }
        if (statusPage != null) {
            statusPage.setVisibility(status == SUCCESS ? GONE : VISIBLE);
            progressBar.setVisibility(status == LOADING ? VISIBLE : GONE);
            messageView.setText(messageFor(status));
            showReloadButton();
        }
    }

    /**
     * Whether the reload button shows on the empty, error and no-network pages.
     */
    public void setReloadBtnVisible(boolean visible) {
        reloadVisible = visible;
        if (statusPage != null) {
            showReloadButton();
        }
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    private void showReloadButton() {
        boolean reloadable = status == EMPTY || status == ERROR || status == NO_NETWORK;
        reloadButton.setVisibility(reloadable && reloadVisible ? VISIBLE : GONE);
    }

    private static String messageFor(int status) {
        switch (status) {
            case LOADING:
                return "加载中...";
            case EMPTY:
                return "暂无数据";
            case ERROR:
                return "加载失败";
            case NO_NETWORK:
                return "网络未连接，请检查网络";
            default:
                return "";
        }
    }

    private void makeStatusPage() {
        Context context = getContext();
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());

        statusPage = new LinearLayout(context);
        statusPage.setOrientation(LinearLayout.VERTICAL);
        statusPage.setGravity(Gravity.CENTER);
        // Taps on the page stay on it and do not reach the hidden content.
        statusPage.setClickable(true);

        progressBar = new ProgressBar(context);
        statusPage.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(14);
        messageView.setTextColor(0xFF999999);
        messageView.setPadding(0, space, 0, space);
        statusPage.addView(messageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        reloadButton = new Button(context);
        reloadButton.setText("点击重试");
        reloadButton.setOnClickListener(v -> {
            if (reloadListener != null) {
                reloadListener.onReload(v, status);
            }
        });
        statusPage.addView(reloadButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(statusPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
