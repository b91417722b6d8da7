/*
 * Untitled dialog menu of eight entries, each wired in the constructor to one click handler that
 * forwards the tap to that entry's listener. Taps on entries with no listener do nothing. The
 * dialog does not close itself on a tap and leaves that to close. setPosition moves the window
 * after construction.
 */
package com.huxq17.floatball.libarary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huxq17.floatball.libarary.R;

/**
 * 悬浮球菜单对话框：关闭、QQ客服、刷新、前进、后退、分享、清除缓存、首页
 */
public class FloatMenuDialog extends Dialog implements View.OnClickListener {
    private OnCloseListener closeListener;
    private OnQQListener qqListener;
    private OnReloadListener reloadListener;
    private OnForwardListener forwardListener;
    private OnBackListener backListener;
    private OnShareListener shareListener;
    private OnClearCacheListener clearListener;
    private OnHomeListener homeListener;

    public FloatMenuDialog(Activity activity) {
        super(activity);
        // The title feature is requested before setContentView, because Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.floatball_menu_dialog);
        // Every id here must exist in the layout, since findViewById returns null for a missing
        // one and setOnClickListener would then throw.
        int[] ids = {R.id.menu_close, R.id.menu_qq, R.id.menu_reload, R.id.menu_forward,
                R.id.menu_back, R.id.menu_share, R.id.menu_clear, R.id.menu_home};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 对话框相对屏幕中心的位置
     */
    public void setPosition(int x, int y) {
        // The window's attributes are edited and written back with setAttributes so the offset
        // takes effect on the live window; x and y are pixel offsets.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = x;
        params.y = y;
        getWindow().setAttributes(params);
    }

    /**
     * Only dismisses; the listeners are kept, so the same dialog can be shown again with them.
     */
    public void close() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Checks ids in a fixed order and runs at most one listener. An id that matches but has a
        // null listener falls through tests that cannot match, so nothing happens.
        int id = v.getId();
        if (id == R.id.menu_close && closeListener != null) {
            closeListener.onClick();
        } else if (id == R.id.menu_qq && qqListener != null) {
            qqListener.onClick();
        } else if (id == R.id.menu_reload && reloadListener != null) {
            reloadListener.onClick();
        } else if (id == R.id.menu_forward && forwardListener != null) {
            forwardListener.onClick();
        } else if (id == R.id.menu_back && backListener != null) {
            backListener.onClick();
        } else if (id == R.id.menu_share && shareListener != null) {
            shareListener.onClick();
        } else if (id == R.id.menu_clear && clearListener != null) {
            clearListener.onClick();
        } else if (id == R.id.menu_home && homeListener != null) {
            homeListener.onClick();
        }
    }

    /**
     * Each setter replaces any earlier listener, and passing null turns that entry into a no-op.
     */
    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setOnQQListener(OnQQListener listener) {
        qqListener = listener;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    public void setOnForwardListener(OnForwardListener listener) {
        forwardListener = listener;
    }

    public void setOnBackListener(OnBackListener listener) {
        backListener = listener;
    }

    public void setOnShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    public void setOnClearCacheListener(OnClearCacheListener listener) {
        clearListener = listener;
    }

    public void setOnHomeListener(OnHomeListener listener) {
        homeListener = listener;
    }

    /** 关闭 */
    public interface OnCloseListener {
        void onClick();
    }

    /** QQ客服 */
    public interface OnQQListener {
        void onClick();
    }

    /** 刷新 */
    public interface OnReloadListener {
        void onClick();
    }

    /** 前进 */
    public interface OnForwardListener {
        void onClick();
    }

    /** 后退 */
    public interface OnBackListener {
        void onClick();
    }

    /** 分享 */
    public interface OnShareListener {
        void onClick();
    }

    /** 清除缓存 */
    public interface OnClearCacheListener {
        void onClick();
    }

    /** 首页 */
    public interface OnHomeListener {
        void onClick();
    }
}
