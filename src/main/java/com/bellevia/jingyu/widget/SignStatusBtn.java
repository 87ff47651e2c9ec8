/*
 * A square day cell sized so that seven fit across the screen after 88dp of horizontal space is
 * reserved. It ignores the measure specs from its parent.
 */
package com.bellevia.jingyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 签到页面日期 Item 视图
 */
public class SignStatusBtn extends TextView {

    public SignStatusBtn(Context context) {
        this(context, null);
    }

    public SignStatusBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignStatusBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写该方法设置一行七个并且是正方形
     * Item width = (屏幕宽度 - QMUIDisplayHelper.dp2px(context, 88)) / 7
     *
     * @param widthMeasureSpec  parent 建议的宽度
     * @param heightMeasureSpec parent 建议的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        int padding = QMUIDisplayHelper.dp2px(context, 88);
        // For example, a 1080px screen at 3x density reserves 264px, so each cell is (1080-264)/7
        // = 116.57, which the cast truncates to 116px.
        int itemSize = (int) ((screenWidth - padding) / 7f);
        setMeasuredDimension(itemSize, itemSize);
    }
}
