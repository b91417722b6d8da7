/*
 * Shows a message dialog whose content is fixed at construction and whose optional title is
 * applied when the dialog first builds its view. Each of the two buttons tells the listener
 * whether it was the confirm one, and the dialog is left open for the listener to dismiss.
 */
package com.alvedor.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvedor.www.R;

/**
 * A message dialog with a title and cancel/confirm buttons; the listener hears which was pressed.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private String content;
    private String title;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Only stored, and read in onCreate, which runs on the first show, so it must be set before
     * showing. A String argument picks this overload over Dialog's setTitle(CharSequence).
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);
        TextView titleTv = findViewById(R.id.tv_dialog_title);
        // A null or empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(this, v.getId() == R.id.btn_dialog_confirm);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
