// Stand-in for the page-indicator library's animation value (Value); animations are not stood in, so it carries nothing.
package com.rd.pageindicatorview.animation.data;

public class Value {
}
