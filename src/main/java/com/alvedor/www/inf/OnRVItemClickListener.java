package com.alvedor.www.inf;

/**
 * Description :rv item 点击接口
 */
public interface OnRVItemClickListener {
    void onRVItemClickListener(int position);
}
