/*
 * Real-name verification screen. newInstance stores the caller's CertificationCallback in a static
 * field. The submit button checks the name and an 18-character ID number, then sends both through
 * CommonApiRequest.certification. On success the callback receives the response's isLogTime flag,
 * the static reference is cleared and the activity finishes; closing the activity before that
 * reports onCanceled instead. Both paths null the callback after calling it, so whichever path
 * runs second finds nothing to call.
 */
package com.zy.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zy.http.CommonApiRequest;
import com.zy.listener.CertificationCallback;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.model.response.CertificationRsp;
import com.zy.model.response.RequestResult;
import com.zy.utils.ResIdUtil;
import com.zy.utils.ToastUtil;
import com.zy.utils.WrapStringUtil;

/**
 * 实名认证界面
 */
public class ZyCertificationFragment extends ZyBaseFragment {

    private TextView mMsgTv;
    private EditText mNameEt;
    private EditText mIdNumberEt;
    private Button mSubmitBtn;

    /**
     * Static, so it outlives this fragment instance, and each newInstance call replaces any
     * callback still pending.
     */
    static CertificationCallback sCallback; //身份验证回调


    /**
     * 提供外部初始化
     */
    public static Fragment newInstance(CertificationCallback certificationCallback) {
        sCallback = certificationCallback;
        return new ZyCertificationFragment();
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(getContext(), "zy_view_cert");
    }

    @Override
    protected void initView(View root) {
        mMsgTv = root.findViewById(ResIdUtil.getViewId(getContext(), "zy_cert_msg_tv"));
        mNameEt = root.findViewById(ResIdUtil.getViewId(getContext(), "zy_cert_name_et"));
        mIdNumberEt = root.findViewById(ResIdUtil.getViewId(getContext(), "zy_cert_id_number_et"));
        mSubmitBtn = root.findViewById(ResIdUtil.getViewId(getContext(), "zy_cert_submit_btn"));

        //设置前两个字符透明化
        SpannableStringBuilder ssb = new SpannableStringBuilder("缩进" + mMsgTv.getText());
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.TRANSPARENT);
        ssb.setSpan(fcs, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mMsgTv.setText(ssb);

        //提交按钮
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = mNameEt.getText().toString();
                // An empty name shows a toast and stops; a name of only spaces passes, because
                // isEmpty does not trim.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(getContext(), WrapStringUtil.getString("zy_msg_real_name_nonnull"));
                    return;
                }
                final String idNumbers = mIdNumberEt.getText().toString();
                // Only the length is checked here: any 18 characters, for example 17 digits
                // followed by X, are sent, while a 15-character number gets the error toast.
                if (!TextUtils.isEmpty(idNumbers) && idNumbers.length() == 18) {
                    CommonApiRequest.getDefault().certification(getContext(), name, idNumbers, true, new HttpRequestListenerHelper() {
                        @Override
                        public <T> void onSuccess(RequestResult<T> result) {
                            // The cast assumes the certification request delivers CertificationRsp
                            // data.
                            CertificationRsp rsp = (CertificationRsp) result.getData();
                            // If the callback was already consumed, for example by a cancel, the
                            // success is ignored and the screen stays open.
                            if (sCallback != null) {
                                sCallback.onSucceeded(rsp.isLogTime());
                                sCallback = null;
                                finishActivity();
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            // Failure and error only show a toast; the callback is kept, so the
                            // user can retry or close the screen.
                            ToastUtil.showToast(getContext(), errorMsg);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            ToastUtil.showToast(getContext(), errorMsg);
                        }
                    });
                } else {
                    ToastUtil.showToast(getContext(), WrapStringUtil.getString("zy_msg_id_number_error"));
                }
            }
        });

    }

    @Override
    public boolean onActivityClose() {
        // Reports cancellation only if a successful submission has not already consumed the
        // callback.
        if (sCallback != null) {
            sCallback.onCanceled();
            sCallback = null;
        }
        return super.onActivityClose();
    }
}
