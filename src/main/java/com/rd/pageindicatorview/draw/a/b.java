package com.rd.pageindicatorview.draw.a;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.rd.pageindicatorview.animation.b.a_2;
import com.rd.pageindicatorview.animation.type.AnimationType;

public class b {

    private a_2 a_4;
    private com.rd.pageindicatorview.draw.data.a c_3;
    private com.rd.pageindicatorview.draw.b.a_2 b;

    public b(@NonNull com.rd.pageindicatorview.draw.data.a config) {
        this.c_3 = config;
        b = new com.rd.pageindicatorview.draw.b.a_2(config);
    }

    /**
     * Null is allowed. It makes every item take the plain draw path.
     */
    public void a(@Nullable a_2 animation) {
        this.a_4 = animation;
    }

    public void a(@NonNull Canvas canvas) {
        // Draws every item from 0 to count - 1. The coordinates for each one come from the
        // settings and its position.
        int count = c_3.r();
        for (int i = 0; i < count; i++) {
            a(canvas, i, com.rd.pageindicatorview.a.a.b(c_3, i), com.rd.pageindicatorview.a.a.c(c_3, i));
        }
    }

    private void a(@NonNull Canvas canvas, int position, int x, int y) {
        boolean isRtl = c_3.k();
        int selectedPosition = c_3.o();
        int selectingPosition = c_3.p();
        int lastSelectedPosition = c_3.q();

        // In RTL, the selected and selecting positions are marked. Otherwise, the selected and
        // last selected positions are marked. The non-short-circuit | gives the same result here
        // because both sides are plain booleans.
        boolean selectedItem = (isRtl && (position == selectedPosition || position == selectingPosition))
                | (!isRtl && (position == selectedPosition || position == lastSelectedPosition));

        b.a(position, x, y);

        // The animation path is taken only when an animation is set and the item is marked. Every
        // other item is drawn with its marked flag.
        if (a_4 != null && selectedItem) {
            b(canvas);

        } else {
            b.a(canvas, selectedItem);
        }
    }

    private void b(@NonNull Canvas canvas) {
        AnimationType animationType = c_3.t();

        // NONE falls back to the plain draw as a marked item. Any type without a case draws
        // nothing for this item.
        switch (animationType) {
            case NONE:
                b.a(canvas, true);
                break;

            case COLOR:
                b.a(canvas, a_4);
                break;

            case SCALE:
                b.b(canvas, a_4);
                break;

            case WORM:
                b.c(canvas, a_4);
                break;

            case SLIDE:
                b.d(canvas, a_4);
                break;

            case FILL:
                b.e(canvas, a_4);
                break;

            case THIN_WORM:
                b.f(canvas, a_4);
                break;

            case DROP:
                b.g(canvas, a_4);
                break;

            case SWAP:
                b.h(canvas, a_4);
                break;

            default:
                break;
        }
    }
}
