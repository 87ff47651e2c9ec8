/*
 * Draws thin grey dividers between RecyclerView rows. getItemOffsets reserves DIVIDER_HEIGHT
 * pixels under each row except the last, and onDraw paints a rectangle into that gap across the
 * list's width inside its padding. Both methods apply the same rule to the adapter position, so
 * space is reserved only where a line is drawn.
 */
package com.bellevia.jingyu.widget.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellevia.jingyu.R;

/**
 * A one-pixel line under every row but the last.
 */
public class NormalDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 1;

    private Paint paint;

    public NormalDividerDecoration(Context context) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.bg_normal_gray));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 get a 1-pixel bottom offset and position 4 gets
        // none. A view with no adapter position also gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, DIVIDER_HEIGHT);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin, which places it inside the offset
            // reserved above.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT, paint);
        }
    }
}
