package com.zy.sdk;

import com.zy.listener.CertificationCallback;
import com.zy.listener.sdk.exit.SdkExitCallback;
import com.zy.listener.sdk.init.SdkInitCallback;
import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.listener.sdk.pay.SdkPayCallback;
import com.zy.listener.sdk.share.SdkShareCallback;
import com.zy.model.response.LoginInfo;
import com.zy.model.response.RequestResult;

/**
 * 统一回调管理类
 */
public class SdkCallbacks {
    /**
     * Each slot holds at most one listener; setting it again replaces the previous one, and null
     * turns that group of results off.
     */
    private SdkInitCallback mInitCallback;
    private SdkLoginCallback mLoginCallback;
    private CertificationCallback mCertificationCallback;
    private SdkPayCallback mPayCallback;
    private SdkShareCallback mShareCallback;
    private SdkExitCallback mExitCallback;

    public void setInitCallback(SdkInitCallback initCallback) {
        this.mInitCallback = initCallback;
    }

    public void setLoginCallback(SdkLoginCallback loginCallback) {
        this.mLoginCallback = loginCallback;
    }

    public void setCertificationCallback(CertificationCallback certificationCallback) {
        this.mCertificationCallback = certificationCallback;
    }

    public void setPayCallback(SdkPayCallback payCallback) {
        this.mPayCallback = payCallback;
    }

    public void setShareCallback(SdkShareCallback shareCallback) {
        this.mShareCallback = shareCallback;
    }

    public void setExitCallback(SdkExitCallback exitCallback) {
        this.mExitCallback = exitCallback;
    }

    public SdkInitCallback getInitCallback() {
        return mInitCallback;
    }

    public SdkLoginCallback getLoginCallback() {
        return mLoginCallback;
    }

    public CertificationCallback getCertificationCallback() {
        return mCertificationCallback;
    }

    public SdkPayCallback getPayCallback() {
        return mPayCallback;
    }

    public SdkShareCallback getShareCallback() {
        return mShareCallback;
    }

    public SdkExitCallback getExitCallback() {
        return mExitCallback;
    }

    /**
     * Shorthand for codes that carry no payload; obj is passed as null.
     */
    public void result(int type) {
        result(type, null);
    }

    /**
     * Codes group by tens: 0-1 init, 10-12 login, 20-22 pay, 30-32 exit, 40-42 share, 60-62
     * certification. The last digit means 0 success, 1 failure, 2 cancel. An unknown code or an
     * unset listener drops the result silently.
     */
    public void result(int type, Object obj) {
        switch (type) {
            case 0:
                if (mInitCallback != null) {
                    mInitCallback.onSuccess();
                }
                break;
            case 1:
                if (mInitCallback != null) {
                    // String.valueOf turns a null message into the text "null", so failure
                    // listeners never receive null.
                    mInitCallback.onFailure(String.valueOf(obj));
                }
                break;
            case 10:
                if (mLoginCallback != null) {
                    mLoginCallback.onSuccess(obj);
                }
                break;
            case 11:
                if (mLoginCallback != null) {
                    mLoginCallback.onFailure(String.valueOf(obj));
                }
                break;
            case 12:
                if (mLoginCallback != null) {
                    mLoginCallback.onCancel();
                }
                break;
            case 60:
                if (mCertificationCallback != null) {
                    // The payload is read through its text form: only "true", in any letter case,
                    // gives true; null or any other value gives false.
                    mCertificationCallback.onSucceeded(Boolean.valueOf(String.valueOf(obj)));
                }
                break;
            case 61:
                if (mCertificationCallback != null) {
                    mCertificationCallback.onFailed(String.valueOf(obj));
                }
                break;
            case 62:
                if (mCertificationCallback != null) {
                    mCertificationCallback.onCanceled();
                }
                break;
            case 20:
                if (mPayCallback != null) {
                    mPayCallback.onSuccess();
                }
                break;
            case 21:
                if (mPayCallback != null) {
                    mPayCallback.onFailure(String.valueOf(obj));
                }
                break;
            case 22:
                if (mPayCallback != null) {
                    mPayCallback.onCancel();
                }
                break;
            case 40:
                if (mShareCallback != null) {
                    mShareCallback.onSuccess();
                }
                break;
            case 41:
                if (mShareCallback != null) {
                    mShareCallback.onFailure(String.valueOf(obj));
                }
                break;
            case 42:
                if (mShareCallback != null) {
                    mShareCallback.onCancel();
                }
                break;
            case 30:
                if (mExitCallback != null) {
                    // Same text round trip as certification, so a null payload reports false.
                    mExitCallback.onSuccess(Boolean.valueOf(String.valueOf(obj)));
                }
                break;
            case 31:
                if (mExitCallback != null) {
                    mExitCallback.onFailure(String.valueOf(obj));
                }
                break;
            case 32:
                if (mExitCallback != null) {
                    mExitCallback.onCancel();
                }
                break;
            default:
                break;
        }
    }

    public void initSuccess() {
        result(0);
    }

    public void initFailure(String msg) {
        result(1, msg);
    }

    public void loginSuccess(Object obj) {
        result(10, obj);
    }

    /**
     * obj must be a RequestResult whose data is a LoginInfo. Anything else throws
     * ClassCastException, and null throws NullPointerException, before the login listener runs.
     * The flag is set on that same object, so the listener sees it.
     */
    public void loginSuccessAppendBindPhone(Object obj) {
        ((LoginInfo) ((RequestResult) obj).getData()).setNeedBindPhoneForApp(true);
        loginSuccess(obj);
    }

    public void loginFailure(Object errorMsg) {
        result(11, errorMsg);
    }

    public void loginCancel() {
        result(12);
    }

    /**
     * The boolean is boxed here and read back through its text, so true and false arrive
     * unchanged.
     */
    public void certificationSuccess(boolean certification) {
        result(60, certification);
    }

    public void certificationFailure(String msg) {
        result(61, msg);
    }

    public void certificationCancel() {
        result(62);
    }

    public void paySuccess() {
        result(20);
    }

    public void payFailure(String msg) {
        result(21, msg);
    }

    public void payCancel() {
        result(22);
    }

    public void shareSuccess() {
        result(40);
    }

    public void shareFailure(String msg) {
        result(41, msg);
    }

    public void shareCancel() {
        result(42);
    }

    public void exitSuccess(boolean exit) {
        result(30, exit);
    }

    public void exitFailure(String msg) {
        result(31, msg);
    }

    public void exitCancel() {
        result(32);
    }
}
