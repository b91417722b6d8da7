package com.huxq17.floatball.libarary.c;

import android.graphics.drawable.Drawable;

/**
 * 悬浮菜单项：图标和点击动作
 */
public abstract class c {
    public final Drawable icon;

    public c(Drawable icon) {
        this.icon = icon;
    }

    public abstract void a();
}
