package com.huxq17.floatball.libarary.a;

import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * 悬浮球配置：大小、图标、按下图标、位置
 */
public class b {
    public final int size;
    public final Drawable icon;
    public final Drawable iconPressed;
    public final a_2 gravity;
    public boolean hideHalfLater = true;

    public b(int size, Drawable icon, Drawable iconPressed, a_2 gravity) {
        this.size = size;
        this.icon = icon;
        this.iconPressed = iconPressed;
        this.gravity = gravity;
    }

    /**
     * 是否在一段时间后隐藏一半
     */
    public void a(boolean hideHalfLater) {
        this.hideHalfLater = hideHalfLater;
    }

    public enum a_2 {
        RIGHT_CENTER(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        public final int gravity;

        a_2(int gravity) {
            this.gravity = gravity;
        }
    }
}
