/*
 * Turns SDK outcomes (init, login, pay, exit, switch account, share) into result objects and posts
 * them as messages to ZYYXApi.handler. Most outcomes have one method taking an explicit message
 * and one filling in a default from a string resource key. Both build the result with a fixed
 * result code and pass it through a per-kind method that calls sendMessage. The login, pay, exit
 * and share failure paths also show a toast, and every pay result clears AppConfig.paying first.
 */
package com.zy.core;

import android.app.Activity;
import android.content.Context;

import com.zy.common.App;
import com.zy.common.ZYYXApi;
import com.zy.common.ZYYXApi.ResultCode;
import com.zy.config.AppConfig;
import com.zy.model.response.LoginInfo;
import com.zy.model.response.RequestResult;
import com.zy.model.result.ExitResult;
import com.zy.model.result.InitResult;
import com.zy.model.result.LoginResult;
import com.zy.model.result.PayResult;
import com.zy.model.result.ShareResult;
import com.zy.utils.ToastUtil;
import com.zy.utils.WrapStringUtil;

public class Notifier {

	private static class Holder {
		private static final Notifier INSTANCE = new Notifier();
	}

	public static Notifier getInstance() {
		return Holder.INSTANCE;
	}

	private Notifier() {}

	/**
	 * 发送消息
	 *
	 * @param msgType 消息类型
	 * @param result 消息体
	 */
	public void sendMessage(int msgType, Object result) {
		// The message's what is msgType and its obj is result; sendToTarget hands it to
		// ZYYXApi.handler, whose handleMessage receives it on that handler's thread.
		ZYYXApi.handler.obtainMessage(msgType, result).sendToTarget();
	}

	/*
	 * 初始化
	 */

	public void initResult(InitResult result) {
		sendMessage(ZYYXApi.HANDLER_INIT_RESULT, result);
	}

	public void initSuccess() {
		initSuccess(WrapStringUtil.getString("zy_msg_init_success"));
	}

	public void initSuccess(String msg) {

		InitResult result = new InitResult();
		result.setResultCode(ResultCode.INIT_SUCCESS);
		result.setMsg(msg);

		initResult(result);
	}

	public void initFailure() {
		initFailure(WrapStringUtil.getString("zy_msg_init_failure"));
	}

	public void initFailure(String msg) {

		InitResult result = new InitResult();
		result.setResultCode(ResultCode.INIT_FAILURE);
		result.setMsg(msg);

		initResult(result);
	}

	/*
	 * 登录
	 */

	public void loginResult(int resultCode, Object object) {

		LoginResult result = new LoginResult();

		// Only the three login codes fill the result; any other code still sends a LoginResult
		// whose fields were never set.
		switch (resultCode) {

			case ResultCode.LOGIN_SUCCESS: // 登录成功
				// A success whose object is not a RequestResult goes out unfilled, without even
				// the success code; a RequestResult whose data is not a LoginInfo throws
				// ClassCastException.
				if (object instanceof RequestResult) {

					RequestResult requestResult = (RequestResult) object;
					LoginInfo loginInfo = (LoginInfo) requestResult.getData();

					result.setResultCode(resultCode);
					result.setMsg(requestResult.getMsg());
					result.setTime(loginInfo.getTime());
					result.setGameToken(loginInfo.getGameToken());
					result.setUid(loginInfo.getUid());
					// The session id comes from AppConfig, not from the login response.
					result.setSessionId(AppConfig.getSessionId());
					result.setGameUrl(loginInfo.getGameUrl());
				}
				break;

			case ResultCode.LOGIN_FAILURE: // 登录失败
			result.setResultCode(resultCode);
			// The object becomes text through String.valueOf, so a null object becomes the text
			// "null".
			result.setMsg(String.valueOf(object));

			ToastUtil.showToast(App.getContext(), result.getMsg());
			break;

			case ResultCode.LOGIN_CANCEL: // 登录取消
			result.setResultCode(resultCode);
			result.setMsg(WrapStringUtil.getString("zy_msg_login_cancel"));
			break;
		}

		sendMessage(ZYYXApi.HANDLER_LOGIN_RESULT, result);
	}

	public void loginSuccess(Object data) {
		loginResult(ResultCode.LOGIN_SUCCESS, data);
	}

	public void loginFailure() {
		loginFailure(WrapStringUtil.getString("zy_msg_login_failure"));
	}

	public void loginFailure(String msg) {
		loginResult(ResultCode.LOGIN_FAILURE, msg);
	}

	public void loginCancel() {
		loginResult(ResultCode.LOGIN_CANCEL, null);
	}

	/*
	 * 充值支付
	 */

	public void payResult(PayResult result) {
		// Every pay outcome passes through here, so the paying flag is cleared whether the payment
		// succeeded, failed or was cancelled.
		AppConfig.paying = false;
		sendMessage(ZYYXApi.HANDLER_PAY_RESULT, result);
	}

	public void paySuccess() {
		paySuccess(WrapStringUtil.getString("zy_msg_pay_success"));
	}

	public void paySuccess(String msg) {

		PayResult result = new PayResult();
		result.setResultCode(ResultCode.PAY_SUCCESS);
		result.setMsg(msg);

		payResult(result);
	}

	public void payFailure() {
		payFailure(WrapStringUtil.getString("zy_msg_pay_failure"));
	}

	public void payFailure(String msg) {

		PayResult result = new PayResult();
		result.setResultCode(ResultCode.PAY_FAILURE);
		result.setMsg(msg);

		// Of the pay outcomes, only failure shows a toast; success and cancel post their result
		// without one.
		ToastUtil.showToast(App.getContext(), msg);

		payResult(result);
	}

	public void payCancel() {

		PayResult result = new PayResult();
		result.setResultCode(ResultCode.PAY_CANCEL);
		result.setMsg(WrapStringUtil.getString("zy_msg_pay_cancel"));

		payResult(result);
	}

	/* 
	 * 退出
	 */

	public void exitResult(ExitResult result) {
		sendMessage(ZYYXApi.HANDLER_EXIT_RESULT, result);
	}

	public void exitSuccess() {

		ExitResult result = new ExitResult();
		result.setResultCode(ResultCode.EXIT_SUCCESS);
		result.setMsg(WrapStringUtil.getString("zy_msg_exit_success"));

		exitResult(result);
	}

	public void exitFailure() {
		exitFailure(WrapStringUtil.getString("zy_msg_exit_failure"));
	}

	public void exitFailure(String msg) {

		// The toast comes before the result message is posted, and share failure follows the same
		// order.
		ToastUtil.showToast(App.getContext(), msg);

		ExitResult result = new ExitResult();
		result.setResultCode(ResultCode.EXIT_FAILURE);
		result.setMsg(msg);

		exitResult(result);
	}

	public void exitCancel() {

		ExitResult result = new ExitResult();
		result.setResultCode(ResultCode.EXIT_CANCEL);
		result.setMsg(WrapStringUtil.getString("zy_msg_exit_cancel"));

		exitResult(result);
	}

	/* 
	 * 切换用户
	 */

	public void notSupportSwitchAccount(Context c) {
		// Sends the context itself as the message object, with no result wrapper.
		sendMessage(ZYYXApi.HANDLER_NOT_SUPPORT_SWITCH_ACCOUNT, c);
	}

	public void switchAccount(Activity a) {
		// The activity travels as the message object for the handler to use.
		sendMessage(ZYYXApi.HANDLER_SWITCH_ACCOUNT, a);
	}

	/*
	 * 分享
	 */

	public void shareResult(ShareResult result) {
		sendMessage(ZYYXApi.HANDLER_SHARE_RESULT, result);
	}

	public void shareSuccess() {

		ShareResult result = new ShareResult();
		result.setResultCode(ResultCode.SHARE_SUCCESS);
		result.setMsg(WrapStringUtil.getString("zy_msg_share_success"));

		shareResult(result);
	}

	public void shareFailure(String msg) {

		ToastUtil.showToast(App.getContext(), msg);

		ShareResult result = new ShareResult();
		result.setResultCode(ResultCode.SHARE_FAILURE);
		result.setMsg(msg);

		shareResult(result);
	}

	public void shareFailure() {
		shareFailure(WrapStringUtil.getString("zy_msg_share_failure"));
	}

	public void shareCancel() {

		ShareResult result = new ShareResult();
		result.setResultCode(ResultCode.SHARE_CANCEL);
		result.setMsg(WrapStringUtil.getString("zy_msg_share_cancel"));

		shareResult(result);
	}
}
