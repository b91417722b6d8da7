/*
 * Runs a countdown on a verification-code button: each tick disables it and shows the remaining
 * whole seconds, and the finish callback restores a retry label, clickability and background.
 * Ticks begin only once the caller invokes the inherited start().
 */
package com.alvedor.www.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.alvedor.www.R;

/**
 * 获取验证码倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {
    private Button codeBtn; //按钮控件

    /**
     * @param codeBtn    按钮
     * @param time       总时长（秒）
     * @param interval   倒计时间隔
     */
    public CountDownTimerUtils(Button codeBtn, long time, long interval) {
        // The total is converted from seconds to milliseconds, so a time of 60 becomes 60000 ms.
        // The interval is passed on unscaled, in milliseconds.
        super(time * 1000, interval);
        this.codeBtn = codeBtn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeBtn.setClickable(false);
        // Integer division truncates, so 59500 ms left shows as "59秒".
        codeBtn.setText(millisUntilFinished / 1000 + "秒");
        SpannableString spannableString = new SpannableString(codeBtn.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        // Colors the first two characters white. That is the "59" of "59秒", or all of "5秒".
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        codeBtn.setText(spannableString);
    }

    @Override
    public void onFinish() {
        codeBtn.setText("重新获取验证码");
        codeBtn.setClickable(true);
        codeBtn.setBackgroundResource(R.drawable.bg_btn);
    }
}
