package com.base_http_lib.www.callback;

/**
 * 请求回调：onConvert 把响应体转换成结果，isBusinessOk 为 true 时交给 onSuccess
 * 错误码：1002 数据解析失败，1003 网络连接失败，1004 连接超时
 */
public abstract class HttpCallback<T> {

    /**
     * 把响应体转换为结果
     */
    public abstract T onConvert(String data) throws Exception;

    public abstract void onSuccess(T value);

    public abstract void onError(int code, String desc);

    /**
     * 请求随生命周期结束而取消
     */
    public abstract void onCancel();

    /**
     * 业务是否成功，在 onConvert 之后判断
     */
    public abstract boolean isBusinessOk();
}
