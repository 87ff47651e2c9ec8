// Stand-in for the page-indicator library's PageIndicatorView: one dot per page of a ViewPager, the selected one in another colour.
package com.rd.pageindicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.rd.pageindicatorview.draw.DrawManager;

public class PageIndicatorView extends View {

    // settings, drawing and measuring
    private final DrawManager manager = new DrawManager();
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };
    private ViewPager viewPager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        manager.initAttributes(context, attrs);
    }

    /**
     * Shows one dot per page the pager's adapter has now and follows the selected page. Calling
     * it again, after the pages changed, counts them again.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);

        PagerAdapter adapter = pager.getAdapter();
        manager.indicator().setCount(adapter == null ? 0 : adapter.getCount());
        select(pager.getCurrentItem());
        requestLayout();
    }

    private void select(int position) {
        manager.indicator().setSelection(position);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        manager.indicator().setViewPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        Pair<Integer, Integer> size = manager.measureViewSize(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size.first, size.second);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        manager.draw(canvas);
    }
}
