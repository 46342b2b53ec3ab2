/*
 * Wraps a one-key phone login SDK for the game framework. initAppPlug starts the SDK with the
 * configured app id, getPhoneInfo pre-fetches the number, and openLoginAuth shows the
 * authorization page and turns a successful login into a token map. initAppPlug and openLoginAuth
 * both do nothing unless isOpenShanYan finds an app id and key configured. openLoginAuth shares
 * one static loading dialog and picks the page theme from PrileLorConfig.is_Logo and the current
 * activity's orientation. Results go back through ShanYanCallback: open and pre-fetch statuses to
 * onPhoneInfoStatus, and login outcomes to getPhone.
 */
package com.prilelor.gameapi.shanyan;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.obnetia.framework.PrileLorConfig;
import com.obnetia.framework.util.DcLogUtil;
import com.obnetia.framework.util.ToastUtil;
import com.obnetia.framework.utils.x;
import com.obnetia.openapi.JyslSDK;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class DcAppPlug_ShanYan {

    /**
     * Set only through setShanYanListener; the static methods below take their callback as a
     * parameter instead of reading this field.
     */
    private ShanYanCallback mCallback;
    /**
     * One loading dialog is shared by all calls. It is created on the first openLoginAuth that has
     * an activity, and reused while that activity stays current; another activity gets a new one.
     */
    private static ShanYanLoadingDialog sysdkLoadingDialog;

    /**
     * Runs the SDK init only when isOpenShanYan passes. The listener only logs: code 1022 is taken
     * as success, and any other code is logged together with its result text.
     */
    public static void initAppPlug(Context context) {
        if (isOpenShanYan()) {
            DcLogUtil.d("闪验sdk init begin");

            OneKeyLoginManager.getInstance().init(context, PrileLorConfig.JYSL_PLUG_APPID_SHANYAN, new InitListener() {
                @Override
                public void getInitStatus(int code, String result) {
                    if (code == 1022) {
                        //成功
                        DcLogUtil.d("闪验sdk init success");

                    } else {
                        //失败code+result
                        DcLogUtil.d("闪验sdk init failed code=" + code + " result=" + result);
                    }
                }
            });
        }
    }

    public void setShanYanListener(ShanYanCallback listener) {
        mCallback = listener;
    }


    /**
     * When isOpenShanYan is false the whole body is skipped and no callback ever arrives. The
     * listener must not be null, since both SDK listeners call it without a check.
     */
    public static void openLoginAuth(ShanYanCallback listener) {
        if (isOpenShanYan()) {
            if (JyslSDK.getInstance().getActivity() != null) {
                if (sysdkLoadingDialog == null || sysdkLoadingDialog.getOwnerActivity() != JyslSDK.getInstance().getActivity()) {
                    sysdkLoadingDialog = ShanYanLoadingDialog.showDialog(JyslSDK.getInstance().getActivity());
                }
                // Shown before the theme is set and the page is requested. Each SDK listener below
                // cancels it, but only while an activity is current.
                sysdkLoadingDialog.show();
            }


            // is_Logo 1 chooses the logo themes and 2 the no-logo ones. Landscape gets the
            // landscape config and any other orientation gets the dialog config. Any other is_Logo
            // value, or no current activity, leaves whatever theme was set before.
            switch (PrileLorConfig.is_Logo) {
                case 1://显示logo
                    if (JyslSDK.getInstance().getActivity() != null) {
                        if (JyslSDK.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getLandscapeUiConfig(x.app()));
                        } else {
                            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getDialogUiConfig(x.app()));
                        }
                    }
                    break;
                case 2://不显示Logo ，横评登录界面，竖排登录弹窗
                    if (JyslSDK.getInstance().getActivity() != null) {
                        if (JyslSDK.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getNoLogoLandscapeUiConfig(x.app()));
                        } else {
                            //竖排登录弹窗
                            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanConfigUtils.getNoLogoDialogUiConfig(x.app()));
                        }
                    }
                    break;
                default:
                    break;
            }


            OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
                @Override
                public void getOpenLoginAuthStatus(int code, String result) {
                    DcLogUtil.d("shanyan getAuthCode= " + code + " result=" + result);
                    if (JyslSDK.getInstance().getActivity() != null && sysdkLoadingDialog != null) {
                        sysdkLoadingDialog.cancel();
                    }
                    // Code 1031 adds a toast asking the user to retry later; the listener still
                    // receives the code in every case.
                    if (code == 1031) {
                        if (JyslSDK.getInstance().getActivity() != null) {
                            ToastUtil.showToast(JyslSDK.getInstance().getActivity(), "免密登录请求频繁，请稍后再试");
                        }
                    }
                    listener.onPhoneInfoStatus(code, result);
                }
            }, new OneKeyLoginListener() {
                @Override
                public void getOneKeyLoginStatus(int code, String result) {
                    // 成功时结果中带有token，不写入日志
                    DcLogUtil.d("shanyan getOneKeyLoginStatus  code = " + code + " result=" + (code == 1000 ? "***" : result));
                    if (JyslSDK.getInstance().getActivity() != null && sysdkLoadingDialog != null) {
                        sysdkLoadingDialog.cancel();
                    }

                    // On 1000 the result text is JSON, and a missing token field gives an empty
                    // token through optString. The token map is delivered before the auth page is
                    // closed. If the text does not parse, the exception is only printed, so
                    // getPhone is not called for that attempt and the page stays open.
                    if (code == 1000) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String token = jsonObject.optString("token");
                            SortedMap<String, String> params = new TreeMap<>();
                            params.put("token", token);
                            listener.getPhone(code, params);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Every other code reaches getPhone with a null map, so implementations
                        // must check for null before reading phoneInfo.
                        listener.getPhone(code, null);
                    }
                }
            });
        }
    }


    /**
     * Pre-fetches the phone number without the isOpenShanYan check or the loading dialog; the SDK
     * status goes straight to onPhoneInfoStatus.
     */
    public static void getPhoneInfo(ShanYanCallback listener) {
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                DcLogUtil.d("shanyan 预取号code= " + code + " result=" + result);
                listener.onPhoneInfoStatus(code, result);
            }
        });
    }

    public static boolean isOpenShanYan() {
        // The app id and app key must both be non-empty; TextUtils.isEmpty also treats null as
        // empty.
        if (!TextUtils.isEmpty(PrileLorConfig.JYSL_PLUG_APPID_SHANYAN) && !TextUtils.isEmpty(PrileLorConfig.JYSL_PLUG_APPKEY_SHANYAN)) {
            DcLogUtil.d("闪验sdk is open");
            return true;
        } else {
            return false;
        }
    }


    /**
     * getPhone receives the final login outcome, with a token map on code 1000 and null otherwise.
     * onPhoneInfoStatus receives both pre-fetch results and the open-page status.
     */
    public interface ShanYanCallback {
        void getPhone(int code, SortedMap<String, String> phoneInfo);

        void onPhoneInfoStatus(int code, String result);
    }
}
