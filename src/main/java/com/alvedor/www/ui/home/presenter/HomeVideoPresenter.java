/*
 * Fetches one page of videos for a channel and passes the items to the attached MvpView under the
 * key action_video_future. getVideoList shows a loader, builds a callback that parses the response
 * into VideoBean objects with Gson, and hands that callback to a HomeVideoBiz. The callback later
 * hides the loader and delivers the items or the error, touching the view only while one is
 * attached.
 */
package com.alvedor.www.ui.home.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.home.bean.VideoBean;
import com.alvedor.www.ui.home.bean.VideoItemBean;
import com.alvedor.www.ui.home.biz.HomeVideoBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoPresenter extends MvpPresenter<MvpView> {
    private LifecycleProvider lifecycle;

    public HomeVideoPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }


    public void getVideoList(int page, String channel) {
        if (isViewAttached()) {
            // NewsVideoFragment ignores this key and treats any mvpData as a list of
            // VideoItemBean, which the success path below supplies.
            getView().mvpLoading("action_video_future", true);
        }
        RHttpCallback<List<VideoBean>> homeVideoCallback = new RHttpCallback<List<VideoBean>>() {
            @Override
            public List<VideoBean> convert(JsonElement jsonElement) {
                return new Gson().fromJson(jsonElement, new TypeToken<List<VideoBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<VideoBean> videoBeans) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_video_future", false);
                    // Only the first element's inner list reaches the view; an empty response
                    // gives an empty list.
                    getView().mvpData("action_video_future", videoBeans.isEmpty() ? new ArrayList<VideoItemBean>() : videoBeans.get(0).getList());
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_video_future", false);
                    getView().mvpError("action_video_future", errorCode, error);
                }
            }

            @Override
            public void onCancel() {
                // Cancellation only logs and hides the loader; the view gets no data and no error.
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_video_future", false);
                }
            }
        };

        // A new HomeVideoBiz is created for each request instead of being kept in a field.
        HomeVideoBiz homeVideoBiz = new HomeVideoBiz();
        homeVideoBiz.getVideo(page, channel, lifecycle, homeVideoCallback);
    }

}
