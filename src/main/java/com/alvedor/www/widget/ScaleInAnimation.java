package com.alvedor.www.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * A list row grows from half size to full size.
 */
public class ScaleInAnimation {

    private static final float FROM = 0.5f;

    public List<Animator> getAnimators(View view) {
        return Arrays.<Animator>asList(
                ObjectAnimator.ofFloat(view, "scaleX", FROM, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", FROM, 1f));
    }
}
