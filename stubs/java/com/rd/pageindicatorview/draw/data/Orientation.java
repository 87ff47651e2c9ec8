// Stand-in for the page-indicator library's Orientation: the dots run in a row.
package com.rd.pageindicatorview.draw.data;

public enum Orientation {
    /**
     * Only HORIZONTAL here; the library also has VERTICAL.
     */
    HORIZONTAL
}
