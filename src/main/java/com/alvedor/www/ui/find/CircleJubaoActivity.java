/*
 * Collects a report note about one forum post and sends it to the server. The post id comes from
 * the launch data under "bean_id", and the login token comes from the stored user. doPost sends
 * both with the note in a single POST. A counter under the text box tracks up to 200 characters,
 * and submit refuses blank input. A loading dialog covers the request until it ends; on code 1 the
 * screen closes, otherwise it stays open for another try.
 */
package com.alvedor.www.ui.find;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.ui.find.bean.CodeMsgEntity;
import com.alvedor.www.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class CircleJubaoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.edit_content)
    EditText contentEdit;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    /**
     * Post id as a String, matching how FindFragment puts it under "bean_id"; it is sent as
     * share_post_id.
     */
    private String id;
    /**
     * Read once at start; doPost takes the token from it. FindFragment opens this screen only
     * after getUserBean returned a user.
     */
    private LoginBean loginBean;
    private RLoadingDialog rLoadingDialog;

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        id = savedInstanceState.getString("bean_id");
        loginBean = getUserBean();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[0];
    }

    @Override
    protected int getContentViewId() {
        return R.layout.circle_jubao_activity;
    }

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: after typing "hello" the counter reads "5/200字已输入". Past 200 it keeps
                // the last value it showed and a toast appears on each further change; the text
                // itself is not cut.
                if (charSequence.length() <= 200) {
                    numTv.setText(charSequence.length() + "/" + "200字已输入");
                } else {
                    ToastUtils.showToast(MyApplication.appContext, "你只能输入这么多了！");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so that whitespace-only input counts as empty; the same trimmed text is
                // what gets sent.
                if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "还未输入反馈内容！");
                    return;
                }
                // Shown before the request is queued; dismissed when the request ends.
                rLoadingDialog.show();
                doPost(contentEdit.getText().toString().trim());
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void doPost(String note) {
        // The token and device type go as headers; the post id, a fixed type of "1" and the note
        // go as form parameters.
        OkGo.<String>post("https://api.newsforum.example/api/user/Attention/report")
                .headers("XX-Token", loginBean.getToken())
                .headers("XX-Device-Type", "iphone")
                .params("share_post_id", id)
                .params("type", "1")
                .params("note", note)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // An empty body is ignored. Only code 1 closes the screen; any other code
                        // shows the server's message and leaves the form open.
                        if (!TextUtils.isEmpty(response.body())) {
                            Gson gson = new Gson();
                            // Only the code and msg of the parsed reply are read.
                            CodeMsgEntity codeMsgEntity = gson.fromJson(response.body(), CodeMsgEntity.class);
                            if (codeMsgEntity.getCode() == 1) {
                                ToastUtils.showToast(MyApplication.appContext, "反馈成功,我们将尽快告知您");
                                finish();
                            } else {
                                ToastUtils.showToast(MyApplication.appContext, codeMsgEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request leaves the note in the box, so the user can press
                        // submit again.
                        ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
                    }

                    @Override
                    public void onFinish() {
                        rLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Nothing to load up front; all work starts from the submit button.
     */
    @Override
    protected void initData() {

    }
}
