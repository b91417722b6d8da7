/*
 * Holds a ball's pixel size, normal and pressed icons and placement. hideHalfLater, on by default,
 * decides whether the ball later tucks half away.
 */
package com.huxq17.floatball.libarary.floatball;

import android.graphics.drawable.Drawable;

/**
 * 悬浮球配置：大小、图标、按下图标、位置
 */
public class FloatBallCfg {
    public final int size;
    public final Drawable icon;
    public final Drawable iconPressed;
    public final Gravity gravity;
    public boolean hideHalfLater = true;

    public FloatBallCfg(int size, Drawable icon, Drawable iconPressed, Gravity gravity) {
        this.size = size;
        this.icon = icon;
        this.iconPressed = iconPressed;
        this.gravity = gravity;
    }

    /**
     * 是否在一段时间后隐藏一半
     */
    public void setHideHalfLater(boolean hideHalfLater) {
        this.hideHalfLater = hideHalfLater;
    }

    public enum Gravity {
        /**
         * Wraps an android.view.Gravity bitmask, here right edge and vertically centred, used to
         * place the ball on the screen.
         */
        RIGHT_CENTER(android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL);

        public final int gravity;

        Gravity(int gravity) {
            this.gravity = gravity;
        }
    }
}
