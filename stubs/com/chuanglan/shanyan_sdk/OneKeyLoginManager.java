// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk.OneKeyLoginManager), a carrier sign-in
// service; no network. init answers 1022, the pre-fetch 1022 once inited. openLoginAuth opens the auth page in the
// set look (AuthActivity, opened: 1000); its login button answers 1000 with a new token, back answers 1011. While a
// page is open, another openLoginAuth answers 1031 (too frequent).
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.UUID;

public class OneKeyLoginManager {

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private Context context;
    private ShanYanUIConfig config = new ShanYanUIConfig.Builder().build();
    private boolean open;
    private boolean finishOnLogin;
    private OpenLoginAuthListener openListener;
    private OneKeyLoginListener loginListener;
    private AuthActivity page;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        // Answers success at once for any appId, while the real SDK reports its result after
        // checking the app with its server.
        listener.getInitStatus(1022, "初始化成功 appId=" + appId);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (context == null) {
            listener.getPhoneInfoStatus(1023, "未初始化");
        } else {
            // Succeeds whenever init has run, without the carrier network lookup that the real
            // pre-fetch does.
            listener.getPhoneInfoStatus(1022, "预取号成功");
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (context == null) {
            openListener.getOpenLoginAuthStatus(1023, "未初始化");
        } else if (open) {
            openListener.getOpenLoginAuthStatus(1031, "请求频繁");
        } else {
            open = true;
            finishOnLogin = isFinish;
            this.openListener = openListener;
            this.loginListener = loginListener;
            context.startActivity(new Intent(context, AuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void finishAuthActivity() {
        if (page != null) {
            page.finish();
        }
    }

    /** The auth page: the logo if the look has one, and the login button. */
    public static class AuthActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ShanYanUIConfig config = INSTANCE.config;
            if (config.getDialogWidth() > 0) {
                setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            }
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            if (config.getLogoImgPath() != null) {
                ImageView logo = new ImageView(this);
                logo.setId(android.R.id.icon);
                logo.setImageDrawable(config.getLogoImgPath());
                layout.addView(logo);
            }
            Button login = new Button(this);
            login.setId(android.R.id.button1);
            login.setText("本机号码一键登录");
            login.setOnClickListener(v -> {
                // The token is a random UUID, not a carrier-issued one as in the real SDK.
                INSTANCE.loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"" + UUID.randomUUID() + "\"}");
                if (INSTANCE.finishOnLogin) {
                    finish();
                }
            });
            layout.addView(login);
            setContentView(layout);
            if (config.getDialogWidth() > 0) {
                float density = getResources().getDisplayMetrics().density;
                getWindow().setLayout((int) (config.getDialogWidth() * density), (int) (config.getDialogHeight() * density));
            }
            INSTANCE.page = this;
            INSTANCE.openListener.getOpenLoginAuthStatus(1000, "拉起授权页成功");
        }

        @Override
        public void onBackPressed() {
            finish();
            INSTANCE.loginListener.getOneKeyLoginStatus(1011, "用户取消免密登录");
        }

        @Override
        public void finish() {
            super.finish();
            INSTANCE.page = null;
            INSTANCE.open = false;
        }
    }
}
