/*
 * Cycles a TextSwitcher through a list of strings, switching every three seconds. The new text
 * slides up from below while the old one slides up and out. start arms a self-reposting runnable
 * on the switcher, and marker holds the index of the text on show.
 */
package com.alvedor.www.widget;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;

import java.util.List;

/**
 * Rolls a TextSwitcher through its texts, one every few seconds, sliding up.
 */
public class TextSwitcherAnimation {

    private static final int DELAY = 3000;
    private static final int DURATION = 500;

    private final TextSwitcher textSwitcher;
    private List<String> texts;
    private int marker;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.isEmpty()) {
                return;
            }
            // Wraps the index, so with three texts marker goes 0, 1, 2, 0. A list that shrank
            // between ticks still yields a valid index.
            marker = (marker + 1) % texts.size();
            textSwitcher.setText(texts.get(marker));
            textSwitcher.postDelayed(this, DELAY);
        }
    };

    public TextSwitcherAnimation(TextSwitcher textSwitcher) {
        this.textSwitcher = textSwitcher;
        textSwitcher.setInAnimation(slide(1f, 0f));
        textSwitcher.setOutAnimation(slide(0f, -1f));
    }

    public TextSwitcherAnimation setTexts(List<String> texts) {
        this.texts = texts;
        return this;
    }

    public void start() {
        marker = 0;
        // Drops any pending tick so calling start again never runs two cycles at once. Lists of
        // zero or one text never start a cycle.
        textSwitcher.removeCallbacks(next);
        if (texts != null && texts.size() > 1) {
            textSwitcher.postDelayed(next, DELAY);
        }
    }

    private static Animation slide(float fromY, float toY) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.setDuration(DURATION);
        return set;
    }
}
