// Stand-in for QMUI 1.x's QMUICommonListItemView: a list row with a title, a red dot, a detail text and a chevron.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Its parts are made when first set from code, so a row declared in a layout keeps just the
 * children the layout gives it.
 */
public class QMUICommonListItemView extends LinearLayout {

    public static final int ACCESSORY_TYPE_CHEVRON = 1;

    private TextView titleView;
    private TextView detailView;
    private View redDot;
    private TextView chevronView;

    public QMUICommonListItemView(Context context) {
        this(context, null);
    }

    public QMUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setText(CharSequence text) {
        makeTextViews();
        titleView.setText(text);
    }

    public void setDetailText(CharSequence text) {
        makeTextViews();
        detailView.setText(text);
    }

    /**
     * Shows or hides the red dot beside the title.
     */
    public void showRedDot(boolean show) {
        if (redDot == null) {
            makeTextViews();
            int size = QMUIDisplayHelper.dp2px(getContext(), 8);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            redDot = new View(getContext());
            redDot.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = QMUIDisplayHelper.dp2px(getContext(), 6);
            addView(redDot, indexOfChild(titleView) + 1, params);
        }
        redDot.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAccessoryType(int type) {
        if (chevronView == null) {
            chevronView = new TextView(getContext());
            chevronView.setText("›");
            chevronView.setTextSize(22);
            chevronView.setTextColor(0xFFC7C7CC);
            chevronView.setPadding(QMUIDisplayHelper.dp2px(getContext(), 8), 0, 0, 0);
            addView(chevronView);
        }
        // Any type other than the chevron only hides the chevron in this stub.
        // QMUICommonListItemView also has a switch type, which shows a switch at the end of the
        // row.
        chevronView.setVisibility(type == ACCESSORY_TYPE_CHEVRON ? VISIBLE : GONE);
    }

    private void makeTextViews() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextSize(16);
            titleView.setTextColor(0xFF333333);
            addView(titleView);

            // The detail text takes the rest of the row and stands at its right end.
            detailView = new TextView(getContext());
            detailView.setTextSize(14);
            detailView.setTextColor(0xFF999999);
            detailView.setGravity(Gravity.END);
            addView(detailView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
