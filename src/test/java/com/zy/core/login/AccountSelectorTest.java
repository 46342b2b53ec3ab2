/*
 * Registers two accounts and checks that the selector shows the most recent one and lists both
 * newest first. Picking a row changes the shown account. In delete mode, removing the first row
 * after confirming leaves one account. Logging in from the selector then returns the first
 * account's uid. The list field, set by popup(), is the list that row() and name() read.
 */
package com.zy.core.login;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.activity.ZyLoginActivity;
import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;
import com.zy.utils.ResIdUtil;

import org.junit.Test;

public class AccountSelectorTest extends LoginTestBase {

    /**
     * Filled by popup(); row() and name() read it and are only valid after a popup() call.
     */
    private ListView list;

    /**
     * Scans every window for the popup list, waiting until it is shown with at least one child.
     * The requested view is then looked up inside the list, and when the id is the list's own,
     * findViewById returns the list itself.
     */
    private View popup(String id) {
        waitFor(() -> {
            for (View w : windows()) {
                list = w.findViewById(ResIdUtil.getViewId(game, "zy_account_selector_popup_lv"));
                if (list != null && list.isShown() && list.getChildCount() > 0) return true;
            }
            return false;
        });
        return list.findViewById(ResIdUtil.getViewId(game, id));
    }

    /**
     * Positions are child positions of the list as laid out.
     */
    private View row(int position, String id) {
        return list.getChildAt(position).findViewById(ResIdUtil.getViewId(game, id));
    }

    private String name(int position) {
        return ((TextView) row(position, "zy_account_list_item_account_tv")).getText().toString();
    }

    @Test
    public void listsPicksDeletesAndLogsInTheChosenAccount() {
        init(SdkServer.APP_ID);
        listen();
        String uid = register("player01", "secret01").getUid();
        ZyLoginActivity a = cancelAutoLogin();
        click(shown(a, "zy_account_selector_other_tv"));
        // The second account is registered from the login screen, so it becomes the latest
        // account.
        register(a, "player02", "secret02");
        // The second registration's result is consumed so later result() calls see only new
        // results.
        result();

        a = cancelAutoLogin();
        TextView account = shown(a, "zy_account_selector_account_tv");
        assertEquals("player02", account.getText().toString());
        click(view(a, "zy_account_selector_account_rl"));
        popup("zy_account_selector_popup_lv");
        assertEquals("player02", name(0));
        assertEquals("player01", name(1));
        click(list.getChildAt(1));
        assertEquals("player01", account.getText().toString());

        click(view(a, "zy_account_selector_account_rl"));
        click(popup("zy_account_list_floor_delete_user_tv"));
        click(row(0, "zy_account_list_item_delete_iv"));
        click(view(latestDialog(), "zy_common_dialog_multi_positive_tv"));
        // Footer rows are subtracted, so 1 means a single account row remains.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("player01", name(0));

        // Leaving delete mode comes before logging in from the selector.
        click(popup("zy_account_list_floor_delete_finish_tv"));
        a.findViewById(ResIdUtil.getViewId(game, "zy_account_selector_login_btn")).performClick();
        assertEquals(uid, result().getUid());
    }
}
