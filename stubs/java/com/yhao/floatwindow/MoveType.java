// Stand-in for FloatWindow (com.yhao.floatwindow) MoveType: how the floating view may be dragged.
package com.yhao.floatwindow;

public class MoveType {
    /** dragged freely, then slides to the nearer screen edge */
    public static final int slide = 3;

    private MoveType() {
    }
}
