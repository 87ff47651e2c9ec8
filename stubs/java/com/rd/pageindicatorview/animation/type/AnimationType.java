// Stand-in for the page-indicator library's AnimationType: how the selection moves between dots.
package com.rd.pageindicatorview.animation.type;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP
}
