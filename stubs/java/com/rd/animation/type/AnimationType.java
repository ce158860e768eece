// Stand-in for the unserved library PageIndicatorView (com.rd): how the selected dot moves between
// dots. NONE jumps; THIN_WORM stretches a thin bar from the old dot to the new one, then shrinks it.
package com.rd.animation.type;

public enum AnimationType {
    NONE, THIN_WORM
}
