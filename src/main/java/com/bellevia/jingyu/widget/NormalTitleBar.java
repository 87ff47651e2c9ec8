/*
 * A reusable title bar that inflates its layout into itself, caches the child views and then
 * applies optional XML attributes. The attributes set the title, a right icon or right text, and
 * whether the left area or the divider line is hidden. The right side shows either an icon or a
 * text; each right-side setter switches the visibility of both views. Click listeners for the
 * sides go on the surrounding containers, so the whole area responds.
 */
package com.bellevia.jingyu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellevia.jingyu.R;

/**
 * 公共的 Title Bar
 */
public class NormalTitleBar extends RelativeLayout {
    /**
     * Left icon, which sits inside leftLayout.
     */
    protected ImageView leftImage;
    /**
     * 右侧图标
     */
    protected ImageView rightImage;
    /**
     * 标题
     */
    protected TextView titleTv;
    /**
     * 右侧文字，与右侧图标二选一使用，如果同时存在，显示文字
     */
    protected TextView rightTv;

    /**
     * Containers that receive the left and right click listeners; hideLeft hides the whole left
     * container.
     */
    private View leftLayout;
    private View rightLayout;
    private View lineView;

    /**
     * defStyleAttr is dropped, so any default style passed here has no effect.
     */
    public NormalTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NormalTitleBar(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this);
        leftLayout = findViewById(R.id.layout_left);
        rightLayout = findViewById(R.id.layout_right);

        leftImage = findViewById(R.id.img_left);
        rightImage = findViewById(R.id.img_right);
        rightTv = findViewById(R.id.tv_right);
        titleTv = findViewById(R.id.tv_title);
        lineView = findViewById(R.id.view_line);

        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // A bar built in code has no AttributeSet, so it keeps the layout's defaults.
        if (null == attrs) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String title = ta.getString(R.styleable.TitleBar_centerTitle);
        // A missing centerTitle gives null, which leaves the title empty.
        titleTv.setText(title);

        Drawable rightImg = ta.getDrawable(R.styleable.TitleBar_rightImage);
        if (null != rightImg) {
            rightImage.setImageDrawable(rightImg);
            // Only the text is hidden here; the image keeps the visibility it has in the layout.
            rightTv.setVisibility(GONE);
        }

        String rightTxt = ta.getString(R.styleable.TitleBar_rightText);
        // This runs after the icon branch, which is why the text wins when both attributes are
        // set.
        if (!TextUtils.isEmpty(rightTxt)) {
            rightImage.setVisibility(GONE);
            rightTv.setVisibility(VISIBLE);
            rightTv.setText(rightTxt);
        }

        if (ta.getBoolean(R.styleable.TitleBar_hideLeft, false)) {
            leftLayout.setVisibility(GONE);
        }

        if (ta.getBoolean(R.styleable.TitleBar_hideLine, false)) {
            lineView.setVisibility(GONE);
        }

        // Recycle must come after the last read from the TypedArray.
        ta.recycle();
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setTitleLayoutClickListener(OnClickListener listener) {
        titleTv.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setRightTxt(String txt) {
        rightImage.setVisibility(GONE);
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(txt);
    }

    public TextView getRightTv() {
        return rightTv;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    /**
     * The reverse of setRightTxt: it forces the icon visible and hides the text, whatever the XML
     * chose.
     */
    public void setRightImage(Drawable rightDrawable) {
        rightImage.setVisibility(VISIBLE);
        rightTv.setVisibility(GONE);
        rightImage.setImageDrawable(rightDrawable);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, and can override hideLine.
     */
    public void setLineViewVisibility(int visibility) {
        lineView.setVisibility(visibility);
    }

    public View getRightLayout() {
        return rightLayout;
    }
}
