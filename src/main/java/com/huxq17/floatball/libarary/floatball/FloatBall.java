/*
 * Puts a ball icon on the activity's decor view at a spot computed once from the configured
 * gravity and the screen size. It can also show a square menu centred on the ball, with items on a
 * half circle facing the screen's interior. A tap toggles the menu when items exist and calls the
 * listener otherwise. Items are added before buildMenu, buildMenu runs before show, and show
 * attaches the views once and can tuck the ball half away after three seconds.
 */
package com.huxq17.floatball.libarary.floatball;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.huxq17.floatball.libarary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮球：浮在 Activity 之上的图标，点击时回调监听器，或（有菜单项时）展开半圆菜单
 */
public class FloatBall {
    private final Activity activity;
    private final FloatBallCfg ballCfg;
    private final FloatMenuCfg menuCfg;
    private final List<MenuItem> items = new ArrayList<>();
    private final ImageView ball;
    private FrameLayout menu;
    private OnFloatBallClickListener listener;
    private final int x;
    private final int y;

    private final Runnable hideHalf = new Runnable() {
        @Override
        public void run() {
            // Shifts the ball by half its size toward the nearer side edge. On a 1080-pixel-wide
            // screen with x 960, 960 > 540, so a 120-pixel ball moves 60 pixels right.
            ball.setTranslationX(x > ScreenUtils.getScreenWidth(activity) / 2 ? ballCfg.size / 2f : -ballCfg.size / 2f);
        }
    };

    public FloatBall(Activity activity, FloatBallCfg ballCfg) {
        this(activity, ballCfg, null);
    }

    public FloatBall(Activity activity, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        this.activity = activity;
        this.ballCfg = ballCfg;
        this.menuCfg = menuCfg;
        Rect place = new Rect();
        // Fits a size-by-size box inside the full screen. RIGHT_CENTER with size 120 on a 1080 by
        // 1920 screen gives left 960 and top 900.
        Gravity.apply(ballCfg.gravity.gravity, ballCfg.size, ballCfg.size,
                new Rect(0, 0, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity)), place);
        x = place.left;
        y = place.top;
        StateListDrawable icon = new StateListDrawable();
        // The pressed state goes first because a StateListDrawable uses the first matching entry,
        // and the empty state set matches every state.
        icon.addState(new int[]{android.R.attr.state_pressed}, ballCfg.iconPressed);
        icon.addState(new int[0], ballCfg.icon);
        ball = new ImageView(activity);
        ball.setImageDrawable(icon);
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMenuItemSize() > 0) {
                    menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                } else if (listener != null) {
                    listener.onFloatBallClick();
                }
            }
        });
    }

    public FloatBall addMenuItem(MenuItem item) {
        items.add(item);
        return this;
    }

    /**
     * 生成菜单：菜单项排在悬浮球朝屏幕内侧的半圆上
     */
    public void buildMenu() {
        menu = new FrameLayout(activity);
        menu.setVisibility(View.GONE);
        int itemSize = menuCfg.itemSize;
        // Keeps every item inside the menu square; a 300-pixel menu with 60-pixel items gives
        // radius 120.
        int radius = (menuCfg.size - itemSize) / 2;
        int side = x > ScreenUtils.getScreenWidth(activity) / 2 ? 1 : -1;
        for (int k = 0; k < items.size(); k++) {
            final MenuItem item = items.get(k);
            // Angles run from π/2 to 3π/2, top to bottom. The max keeps a single item from
            // dividing by zero and places it at the top.
            double angle = Math.PI / 2 + Math.PI * k / Math.max(1, items.size() - 1);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemSize, itemSize);
            // Cosine is never positive over those angles, so side 1 (ball on the right half) puts
            // items left of centre and -1 mirrors them. With the numbers above and three items,
            // the middle one lands at left 0, top 120.
            params.leftMargin = menuCfg.size / 2 + side * (int) (radius * Math.cos(angle)) - itemSize / 2;
            params.topMargin = menuCfg.size / 2 - (int) (radius * Math.sin(angle)) - itemSize / 2;
            ImageView view = new ImageView(activity);
            view.setImageDrawable(item.icon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.action();
                }
            });
            menu.addView(view, params);
        }
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        this.listener = listener;
    }

    public int getMenuItemSize() {
        return items.size();
    }

    public int getBallX() {
        return x;
    }

    public int getBallY() {
        return y;
    }

    public int getBallSize() {
        return ballCfg.size;
    }

    /**
     * 显示悬浮球
     */
    public void show() {
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        if (menu != null && menu.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(menuCfg.size, menuCfg.size);
            // Centres the menu on the ball: x 960, ball 120 and menu 300 give left margin 870. The
            // menu is added before the ball, so the ball draws above it.
            params.leftMargin = x + ballCfg.size / 2 - menuCfg.size / 2;
            params.topMargin = y + ballCfg.size / 2 - menuCfg.size / 2;
            decor.addView(menu, params);
        }
        // The parent check lets show run repeatedly without adding the view twice, which addView
        // would reject.
        if (ball.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ballCfg.size, ballCfg.size);
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.leftMargin = x;
            params.topMargin = y;
            decor.addView(ball, params);
        }
        ball.setTranslationX(0);
        ball.setVisibility(View.VISIBLE);
        // Undoes any earlier tuck (above), clears a pending one and restarts the three-second
        // wait.
        ball.removeCallbacks(hideHalf);
        if (ballCfg.hideHalfLater) {
            ball.postDelayed(hideHalf, 3000);
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        if (menu != null) {
            menu.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏悬浮球
     */
    public void hide() {
        closeMenu();
        ball.setVisibility(View.GONE);
    }

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }
}
