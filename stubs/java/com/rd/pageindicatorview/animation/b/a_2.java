// Stand-in for the page-indicator library's animation value (animation.b.a_2); animations are not stood in, so it carries nothing.
package com.rd.pageindicatorview.animation.b;

public class a_2 {
}
