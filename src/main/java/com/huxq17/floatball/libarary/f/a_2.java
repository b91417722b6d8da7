package com.huxq17.floatball.libarary.f;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huxq17.floatball.libarary.R;

/**
 * 悬浮球菜单对话框：关闭、QQ客服、刷新、前进、后退、分享、清除缓存、首页
 */
public class a_2 extends Dialog implements View.OnClickListener {
    private f closeListener;
    private b qqListener;
    private g reloadListener;
    private d forwardListener;
    private c backListener;
    private h shareListener;
    private a_3 clearListener;
    private e homeListener;

    public a_2(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.floatball_menu_dialog);
        int[] ids = {R.id.menu_close, R.id.menu_qq, R.id.menu_reload, R.id.menu_forward,
                R.id.menu_back, R.id.menu_share, R.id.menu_clear, R.id.menu_home};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 对话框相对屏幕中心的位置
     */
    public void a(int x, int y) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = x;
        params.y = y;
        getWindow().setAttributes(params);
    }

    public void b() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_close && closeListener != null) {
            closeListener.a();
        } else if (id == R.id.menu_qq && qqListener != null) {
            qqListener.a();
        } else if (id == R.id.menu_reload && reloadListener != null) {
            reloadListener.a();
        } else if (id == R.id.menu_forward && forwardListener != null) {
            forwardListener.a();
        } else if (id == R.id.menu_back && backListener != null) {
            backListener.a();
        } else if (id == R.id.menu_share && shareListener != null) {
            shareListener.a();
        } else if (id == R.id.menu_clear && clearListener != null) {
            clearListener.a();
        } else if (id == R.id.menu_home && homeListener != null) {
            homeListener.a();
        }
    }

    public void a(f listener) {
        closeListener = listener;
    }

    public void a(b listener) {
        qqListener = listener;
    }

    public void a(g listener) {
        reloadListener = listener;
    }

    public void a(d listener) {
        forwardListener = listener;
    }

    public void a(c listener) {
        backListener = listener;
    }

    public void a(h listener) {
        shareListener = listener;
    }

    public void a(a_3 listener) {
        clearListener = listener;
    }

    public void a(e listener) {
        homeListener = listener;
    }

    /** 关闭 */
    public interface f {
        void a();
    }

    /** QQ客服 */
    public interface b {
        void a();
    }

    /** 刷新 */
    public interface g {
        void a();
    }

    /** 前进 */
    public interface d {
        void a();
    }

    /** 后退 */
    public interface c {
        void a();
    }

    /** 分享 */
    public interface h {
        void a();
    }

    /** 清除缓存 */
    public interface a_3 {
        void a();
    }

    /** 首页 */
    public interface e {
        void a();
    }
}
