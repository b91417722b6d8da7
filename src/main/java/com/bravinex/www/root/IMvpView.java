package com.bravinex.www.root;

/**
 * IMvpView 用来标示Activity/Fragment 为一个消息接收载体，用于统一管理onSuccess、onError和onLoading等回调；
 * IMvpView 的实现类应该是Activity/Fragment，标准的MVP模式中View一般是指xml，
 * 由于Android中xml很难直接与MvpPresenter相关联，所以采用间接传递的方式，既用Activity/Fragment间接表示View
 */
public interface IMvpView {
}
