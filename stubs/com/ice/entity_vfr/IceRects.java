package com.ice.entity_vfr;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: the face box to take a
 * feature from, left, top, right and bottom.
 */
public class IceRects {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public IceRects(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
