/*
 * Holds one listener for each SDK flow (init, login, certification, pay, share, exit) and routes
 * result codes to them. Callers use the named helpers such as payFailure or loginCancel. Each
 * helper calls result(type, obj), whose switch picks the listener and turns the payload into the
 * type that listener takes. A listener that is still null at that moment gets nothing: the event
 * is dropped, not queued. Setting a listener again replaces the old one, so only the last one set
 * receives events.
 */
package com.zy.sdk;

import com.zy.common.ZYYXApi.ResultCode;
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
     * Every slot starts as null, and each case in result checks for null before calling, so events
     * raised before a listener is set are lost.
     */
    private SdkInitCallback mInitCallback;
    private SdkLoginCallback mLoginCallback;
    private CertificationCallback mCertificationCallback;
    private SdkPayCallback mPayCallback;
    private SdkShareCallback mShareCallback;
    private SdkExitCallback mExitCallback;

    /**
     * Replaces any earlier init listener; passing null turns init delivery off without an error.
     */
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
     * Passes a null payload, so a failure code sent through here would reach its listener as the
     * text "null".
     */
    public void result(int type) {
        result(type, null);
    }

    /**
     * Failure payloads go through String.valueOf, and success flags go through
     * Boolean.valueOf(String.valueOf(obj)); a login success payload is passed on unchanged.
     */
    public void result(int type, Object obj) {
        switch (type) {
            case ResultCode.INIT_SUCCESS:
                if (mInitCallback != null) {
                    mInitCallback.onSuccess();
                }
                break;
            case ResultCode.INIT_FAILURE:
                if (mInitCallback != null) {
                    // String.valueOf gives the four-letter text "null" for a null payload, so
                    // onFailure never receives a null reference from here.
                    mInitCallback.onFailure(String.valueOf(obj));
                }
                break;
            case ResultCode.LOGIN_SUCCESS:
                if (mLoginCallback != null) {
                    // The login payload is not converted; loginSuccessAppendBindPhone relies on
                    // this to pass its changed object through.
                    mLoginCallback.onSuccess(obj);
                }
                break;
            case ResultCode.LOGIN_FAILURE:
                if (mLoginCallback != null) {
                    mLoginCallback.onFailure(String.valueOf(obj));
                }
                break;
            case ResultCode.LOGIN_CANCEL:
                if (mLoginCallback != null) {
                    mLoginCallback.onCancel();
                }
                break;
            case ResultCode.CERTIFICATION_SUCCESS:
                if (mCertificationCallback != null) {
                    // Round-trips through text: a Boolean true becomes "true" and then true, while
                    // null becomes "null" and then false, as does any text other than "true" in
                    // any letter case.
                    mCertificationCallback.onSucceeded(Boolean.valueOf(String.valueOf(obj)));
                }
                break;
            case ResultCode.CERTIFICATION_FAILURE:
                if (mCertificationCallback != null) {
                    mCertificationCallback.onFailed(String.valueOf(obj));
                }
                break;
            case ResultCode.CERTIFICATION_CANCEL:
                if (mCertificationCallback != null) {
                    mCertificationCallback.onCanceled();
                }
                break;
            case ResultCode.PAY_SUCCESS:
                if (mPayCallback != null) {
                    mPayCallback.onSuccess();
                }
                break;
            case ResultCode.PAY_FAILURE:
                if (mPayCallback != null) {
                    mPayCallback.onFailure(String.valueOf(obj));
                }
                break;
            case ResultCode.PAY_CANCEL:
                if (mPayCallback != null) {
                    mPayCallback.onCancel();
                }
                break;
            case ResultCode.SHARE_SUCCESS:
                if (mShareCallback != null) {
                    mShareCallback.onSuccess();
                }
                break;
            case ResultCode.SHARE_FAILURE:
                if (mShareCallback != null) {
                    mShareCallback.onFailure(String.valueOf(obj));
                }
                break;
            case ResultCode.SHARE_CANCEL:
                if (mShareCallback != null) {
                    mShareCallback.onCancel();
                }
                break;
            case ResultCode.EXIT_SUCCESS:
                if (mExitCallback != null) {
                    // The same text round-trip as certification: exitSuccess(true) arrives as
                    // true, and a null payload arrives as false.
                    mExitCallback.onSuccess(Boolean.valueOf(String.valueOf(obj)));
                }
                break;
            case ResultCode.EXIT_FAILURE:
                if (mExitCallback != null) {
                    mExitCallback.onFailure(String.valueOf(obj));
                }
                break;
            case ResultCode.EXIT_CANCEL:
                if (mExitCallback != null) {
                    mExitCallback.onCancel();
                }
                break;
            // A code that matches no case is ignored without notice.
            default:
                break;
        }
    }

    public void initSuccess() {
        result(ResultCode.INIT_SUCCESS);
    }

    public void initFailure(String msg) {
        result(ResultCode.INIT_FAILURE, msg);
    }

    public void loginSuccess(Object obj) {
        result(ResultCode.LOGIN_SUCCESS, obj);
    }

    /**
     * obj must be a RequestResult whose getData() is a LoginInfo, or the casts throw
     * ClassCastException; a null obj throws NullPointerException. The flag is set before
     * forwarding, so the login listener sees it already true.
     */
    public void loginSuccessAppendBindPhone(Object obj) {
        ((LoginInfo) ((RequestResult) obj).getData()).setNeedBindPhoneForApp(true);
        loginSuccess(obj);
    }

    /**
     * Takes any object, unlike the other failure helpers; result turns it into text with
     * String.valueOf before the listener sees it.
     */
    public void loginFailure(Object errorMsg) {
        result(ResultCode.LOGIN_FAILURE, errorMsg);
    }

    public void loginCancel() {
        result(ResultCode.LOGIN_CANCEL);
    }

    public void certificationSuccess(boolean certification) {
        // The boolean is boxed here and then decoded back from its text in result, so false stays
        // false.
        result(ResultCode.CERTIFICATION_SUCCESS, certification);
    }

    public void certificationFailure(String msg) {
        result(ResultCode.CERTIFICATION_FAILURE, msg);
    }

    public void certificationCancel() {
        result(ResultCode.CERTIFICATION_CANCEL);
    }

    public void paySuccess() {
        result(ResultCode.PAY_SUCCESS);
    }

    public void payFailure(String msg) {
        result(ResultCode.PAY_FAILURE, msg);
    }

    public void payCancel() {
        result(ResultCode.PAY_CANCEL);
    }

    public void shareSuccess() {
        result(ResultCode.SHARE_SUCCESS);
    }

    public void shareFailure(String msg) {
        result(ResultCode.SHARE_FAILURE, msg);
    }

    public void shareCancel() {
        result(ResultCode.SHARE_CANCEL);
    }

    public void exitSuccess(boolean exit) {
        // Same boxing path as certificationSuccess; the listener gets the flag unchanged.
        result(ResultCode.EXIT_SUCCESS, exit);
    }

    public void exitFailure(String msg) {
        result(ResultCode.EXIT_FAILURE, msg);
    }

    public void exitCancel() {
        result(ResultCode.EXIT_CANCEL);
    }
}
