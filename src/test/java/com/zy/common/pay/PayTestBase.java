/*
 * Shared steps for the pay tests: build a complete order, init, log in and start a payment, pick a
 * pay mode, and close the screen. The result field links them: the pay callback given in pay()
 * writes it, and close() waits on it. open() must run before choose() or close(), since both act
 * on the screen it returns.
 */
package com.zy.common.pay;

import android.widget.GridView;

import com.zy.activity.ZyPayActivity;
import com.zy.common.ZYYXApi;
import com.zy.model.PayParams;
import com.zy.model.result.PayResult;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

/** A logged-in visitor pays through the pay screens. */
public abstract class PayTestBase extends SdkTestBase {

    /**
     * Stays null until a pay callback arrives; close() returns it as soon as it is non-null and
     * does not clear it first.
     */
    protected PayResult result;

    /**
     * Every field is filled with a fixed value, amount "6" among them, so a test can blank a
     * single field to break exactly one rule.
     */
    protected static PayParams order(String orderId) {
        PayParams p = new PayParams();
        p.serverId = "s1";
        p.orderId = orderId;
        p.amount = "6";
        p.productId = "gem60";
        p.productName = "60钻石";
        p.productDesc = "60钻石";
        p.roleName = "勇者";
        p.roleLevel = "10";
        p.roleId = "r1";
        return p;
    }

    /** Init, login, pay; returns the pay screen. */
    protected ZyPayActivity pay(PayParams params) {
        // The callback is created here, so the screen returned by open() reports into result.
        return open(() -> ZYYXApi.pay(game, params, r -> result = r));
    }

    /**
     * Init and login run before payCall because payment is refused without them. The pay screen's
     * activity is then polled for, since it is not necessarily started by the time payCall
     * returns.
     */
    protected ZyPayActivity open(Runnable payCall) {
        init(SdkServer.APP_ID);
        login();
        payCall.run();
        waitFor(() -> activity(ZyPayActivity.class) != null);
        return activity(ZyPayActivity.class);
    }

    /** Chooses the pay mode at this place of the grid. */
    protected void choose(ZyPayActivity screen, int mode) {
        // The grid's children may appear after the screen shows, so the wait needs more than mode
        // children: place 1, for example, needs at least 2.
        GridView grid = shown(screen, "zy_pay_mode_gv");
        waitFor(() -> grid.getChildCount() > mode);
        click(grid.getChildAt(mode));
    }

    /**
     * This waits for the result instead of reading it at once, because the callback may arrive
     * after the click.
     */
    protected PayResult close(ZyPayActivity screen) {
        click(view(screen, "dialog_title_close_iv"));
        waitFor(() -> result != null);
        return result;
    }
}
