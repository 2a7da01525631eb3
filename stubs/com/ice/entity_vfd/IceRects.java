package com.ice.entity_vfd;

/**
 * Stand-in for the vendor's native face SDK, which can't be had here: a detected face box, left,
 * top, right and bottom.
 */
public class IceRects {
    private int s16Left;
    private int s16Top;
    private int s16Right;
    private int s16Bottom;

    public IceRects(int left, int top, int right, int bottom) {
        s16Left = left;
        s16Top = top;
        s16Right = right;
        s16Bottom = bottom;
    }

    public int getS16Left() {
        return s16Left;
    }

    public int getS16Top() {
        return s16Top;
    }

    public int getS16Right() {
        return s16Right;
    }

    public int getS16Bottom() {
        return s16Bottom;
    }
}
