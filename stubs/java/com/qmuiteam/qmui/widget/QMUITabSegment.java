// Stand-in for QMUI 1.x's QMUITabSegment: a strip of text tabs with an indicator, bound to a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;

    private final LinearLayout tabLayout;
    private final Paint indicatorPaint = new Paint();
    private boolean hasIndicator;
    private int mode = MODE_SCROLLABLE;
    private int itemSpace;
    private int normalColor = 0xFF666666;
    private int selectedColor = 0xFF333333;
    private int selectedIndex = -1;
    private ViewPager viewPager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class Tab {

        final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = tabLayout.getChildCount();
        TextView tabView = new TextView(getContext());
        tabView.setText(tab.text);
        tabView.setTextSize(16);
        tabView.setGravity(Gravity.CENTER);
        tabView.setOnClickListener(v -> onTabTapped(index));
        tabLayout.addView(tabView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layoutTabs();
        return this;
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    /**
     * MODE_SCROLLABLE lines the tabs up at their own widths with the item space between them;
     * any other mode shares the strip's width among the tabs.
     */
    public void setMode(int mode) {
        this.mode = mode;
        layoutTabs();
    }

    public void setItemSpaceInScrollMode(int itemSpace) {
        this.itemSpace = itemSpace;
        layoutTabs();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        colorTabs();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        colorTabs();
    }

    /**
     * A tapped tab selects its page, and the selected page selects its tab.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // This stub keeps the tabs that were already added and never reads the adapter's page
        // titles. QMUI's one-argument setupWithViewPager is different: it clears the tabs and adds
        // one for each page title the pager's adapter gives.
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void onTabTapped(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        } else {
            selectTab(index);
        }
    }

    private void selectTab(int index) {
        selectedIndex = index;
        colorTabs();
        invalidate();
        View tabView = tabLayout.getChildAt(index);
        if (tabView != null) {
            // Scrolls so that the selected tab stands in the middle when the strip can scroll.
            smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
        }
    }

    private void colorTabs() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == selectedIndex ? selectedColor : normalColor);
        }
    }

    private void layoutTabs() {
        setFillViewport(mode != MODE_SCROLLABLE);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getChildAt(i).getLayoutParams();
            if (mode == MODE_SCROLLABLE) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.weight = 0;
                params.leftMargin = i == 0 ? 0 : itemSpace;
            } else {
                params.width = 0;
                params.weight = 1;
                params.leftMargin = 0;
            }
        }
        tabLayout.requestLayout();
        colorTabs();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tabView = tabLayout.getChildAt(selectedIndex);
        if (hasIndicator && tabView != null) {
            int left = tabLayout.getLeft() + tabView.getLeft();
            int bottom = tabLayout.getBottom();
            indicatorPaint.setColor(selectedColor);
            canvas.drawRect(left, bottom - QMUIDisplayHelper.dp2px(getContext(), 2), left + tabView.getWidth(),
                    bottom, indicatorPaint);
        }
    }
}
