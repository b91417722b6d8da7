/*
 * Holds the two sizes a floating menu is built with, both fixed once constructed.
 */
package com.huxq17.floatball.libarary.menu;

/**
 * 悬浮菜单配置：菜单大小、菜单项大小
 */
public class FloatMenuCfg {
    public final int size;
    public final int itemSize;

    public FloatMenuCfg(int size, int itemSize) {
        this.size = size;
        this.itemSize = itemSize;
    }
}
