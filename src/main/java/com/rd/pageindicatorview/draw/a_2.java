package com.rd.pageindicatorview.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;

import com.rd.pageindicatorview.draw.a.b;
import com.rd.pageindicatorview.draw.a.d;
import com.rd.pageindicatorview.draw.data.a;

/**
 * Holds one shared settings object a; b and d receive it at construction, so all of them read and
 * write the same instance.
 */
public class a_2 {

    // indicator settings shared by the helpers below
    private a a = new a();
    // draws the indicators
    private b b = new b(a);
    // measures the view
    private d c = new d();
    // reads the xml attributes
    private com.rd.pageindicatorview.draw.a.a d = new com.rd.pageindicatorview.draw.a.a(a);

    @NonNull
    public a a() {
        // a is only recreated when null. b and d keep the instance they were given, so a
        // replacement made here would not reach them.
        if (a == null) {
            a = new a();
        }
        return a;
    }

    public void a(@Nullable com.rd.pageindicatorview.animation.b.a_2 animation) {
        b.a(animation);
    }

    public void a(@NonNull Canvas canvas) {
        b.a(canvas);
    }

    /**
     * Measuring always runs against the shared a. The returned pair is width first, height second.
     */
    public Pair<Integer, Integer> a(int widthMeasureSpec, int heightMeasureSpec) {
        return c.a(a, widthMeasureSpec, heightMeasureSpec);
    }

    public void a(@NonNull Context context, @Nullable AttributeSet attrs) {
        d.a(context, attrs);
    }
}
