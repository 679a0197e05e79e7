/*
 * initView reads the messageSn extra and calls getMsgDetail, which posts it to MSG_DETAIL and
 * fills the three text views once ComTools sees code 200. Only when the notice's readsStatus is
 * "0" does it chain readMsg. readMsg posts the same key to MSG_READ and, on 200, posts a HomeEvent
 * on the default EventBus. Both bodies come from messageSnBody, so the key in that field is the
 * only state the two requests share.
 */
package com.obranor.www.activity.msg;

import android.os.Bundle;
import android.widget.TextView;

import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obranor.www.R;
import com.obranor.www.activityfragmentnew.HomeNewFragment;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.MsgDetailBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;

/**
 * 消息详情: shows the notice of the extra messageSn (MSG_DETAIL) and, if it is unread, marks it
 * read (MSG_READ); the home notice bar then reloads (HomeNewFragment.HomeEvent).
 */
public class MsgDetailActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;
    /**
     * Set once from the extras and used by both requests; it is null if the extra is missing.
     */
    private String messageSn;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("消息详情");
        tvTitle = findViewById(R.id.msg_detail_tv_title);
        tvTime = findViewById(R.id.msg_detail_tv_time);
        tvContent = findViewById(R.id.msg_detail_tv_content);
        messageSn = getIntent().getStringExtra("messageSn");
        // Must come after the extra is read, because the request body is built from messageSn.
        getMsgDetail();
    }

    //消息详情
    private void getMsgDetail() {
        showLoading();
        OkGo.<String>post(UrlContent.MSG_DETAIL)
                .tag(this)
                .upRequestBody(messageSnBody())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // Parsed a second time as MsgDetailBean only after the gate
                                // passed; the shown fields come from its ExhibiMessageBean.
                                MsgDetailBean bean = JsonUtils.parse(response.body(), MsgDetailBean.class);
                                MsgDetailBean.ExhibiMessageBean message = bean.getExhibiMessage();
                                tvTitle.setText(message.getMessageTitle());
                                tvTime.setText(message.getCreateTime());
                                tvContent.setText(message.getMessageContent());
                                // "0" is the receiver of equals, so a null status does not throw
                                // and skips readMsg, like any value other than "0"; in those cases
                                // no MSG_READ is sent and the home bar is not reloaded.
                                if ("0".equals(message.getReadsStatus())) {
                                    readMsg();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissed in onFinish so a failed request also removes the loading;
                        // readMsg shows no loading of its own.
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    //标记已读
    private void readMsg() {
        // Sent while the notice is already on screen, with no loading shown; it runs only after
        // the detail request succeeded.
        OkGo.<String>post(UrlContent.MSG_READ)
                .tag(this)
                .upRequestBody(messageSnBody())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // Posted only after the server confirms the read, so the home bar
                                // reloads with the message marked; a failed mark posts nothing.
                                EventBus.getDefault().post(new HomeNewFragment.HomeEvent());
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /**
     * Builds a fresh body for each request. With messageSn "A1" it is {"messageSn":"A1"}; with
     * null, org.json's put drops the key and the body is {}.
     */
    private RequestBody messageSnBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageSn", messageSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(UrlContent.JSON, String.valueOf(jsonObject));
    }
}
