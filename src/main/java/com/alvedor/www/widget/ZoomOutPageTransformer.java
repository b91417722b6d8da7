/*
 * Animates ViewPager pages by their distance from the centre. A page within one page width shrinks
 * toward 0.9 scale and fades toward half opacity in proportion to that distance, and shifts 2
 * pixels toward the centre. Pages further out are held at the minimum scale.
 */
package com.alvedor.www.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 设置ViewPager动画
 */

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private float MAX_SCALE = 1.0f; //最大缩放值
    private float MIN_SCALE = 0.9f; //最小缩放值
    private float MIN_Alpha = 0.5f; //最小背景透明度

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            //左边的
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            // Position 0.5 gives scale 0.9 + 0.1 × 0.5 = 0.95 and alpha 0.5 + 0.5 × 0.5 = 0.75.
            // MAX_SCALE also serves as the alpha ceiling, so the centred page is fully opaque.
            float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            float alpha = MIN_Alpha + (MAX_SCALE - MIN_Alpha) * (1 - Math.abs(position));

            // The sign picks the direction. A page to the right moves left and a page to the left
            // moves right, while position 0 gets no translation.
            if (position > 0) {
                //右边的
                page.setTranslationX(-2f * scale);
            } else if (position < 0) {
                //左边的
                page.setTranslationX(2f * scale);
            }

            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(alpha);
        } else {
            //右边的
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_Alpha);
        }
    }
}
