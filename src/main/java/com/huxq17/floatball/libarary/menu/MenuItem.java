/*
 * Base for one floating-menu entry: the icon is fixed at construction and each subclass supplies
 * what action() does.
 */
package com.huxq17.floatball.libarary.menu;

import android.graphics.drawable.Drawable;

/**
 * 悬浮菜单项：图标和点击动作
 */
public abstract class MenuItem {
    public final Drawable icon;

    public MenuItem(Drawable icon) {
        this.icon = icon;
    }

    public abstract void action();
}
