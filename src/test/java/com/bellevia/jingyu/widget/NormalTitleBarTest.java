/*
 * Builds NormalTitleBar from Robolectric attribute sets, one per combination, and checks the
 * title, the left button, the bottom line and the right slot. Setting all four attributes together
 * catches an attribute read at the wrong index, since a swapped read changes a visibility or a
 * text.
 */
package com.bellevia.jingyu.widget;

import android.view.View;

import com.bellevia.jingyu.AppHarness;
import com.bellevia.jingyu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The attributes of R.styleable.TitleBar, each read at its own index. */
public class NormalTitleBarTest extends AppHarness {

    @Test
    public void appliesTitleHideFlagsAndRightImageOrText() {
        // Both a right image and a right text are given here, to show which one the bar keeps.
        NormalTitleBar both = new NormalTitleBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.centerTitle, "设置").addAttribute(R.attr.hideLine, "true")
                .addAttribute(R.attr.rightImage, "@drawable/icon_tab_home_normal")
                .addAttribute(R.attr.rightText, "完成").build());
        assertEquals("设置", both.titleTv.getText().toString());
        // hideLeft is not set, so the left button stays visible by default.
        assertEquals(View.VISIBLE, both.findViewById(R.id.layout_left).getVisibility());
        assertEquals(View.GONE, both.findViewById(R.id.view_line).getVisibility());
        assertEquals("the text wins", View.GONE, both.rightImage.getVisibility());
        assertEquals(View.VISIBLE, both.rightTv.getVisibility());
        assertEquals("完成", both.rightTv.getText().toString());

        NormalTitleBar image = new NormalTitleBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hideLeft, "true")
                .addAttribute(R.attr.rightImage, "@drawable/icon_tab_home_normal").build());
        // Without centerTitle the title is empty, and without hideLine the line stays visible.
        assertEquals("", image.titleTv.getText().toString());
        assertEquals(View.GONE, image.findViewById(R.id.layout_left).getVisibility());
        assertEquals(View.VISIBLE, image.findViewById(R.id.view_line).getVisibility());
        assertEquals(View.VISIBLE, image.rightImage.getVisibility());
        // The image is actually loaded from the drawable reference, not just made visible.
        assertNotNull(image.rightImage.getDrawable());
        assertEquals(View.GONE, image.rightTv.getVisibility());
    }
}
