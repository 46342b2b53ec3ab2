/*
 * Keeps one in-memory list that init loads from SharedPreferences and that is rewritten whole, as
 * Gson JSON, after every add or remove. Call init before the other methods; until then the list is
 * empty. getAccounts hands out the same list object that later changes modify, so callers see
 * those changes. init, however, may swap in a new list.
 */
package com.zy.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zy.model.account.Account;
import com.zy.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accounts saved on login, most recent first, kept as JSON in SharedPreferences.
 */
public class AccountManager {

    private static final String PREFS_NAME = "zy_account";
    private static final String KEY_ACCOUNTS = "accounts";

    private final Gson mGson = new Gson();
    private List<Account> mAccounts = new ArrayList<>();

    private static class Holder {
        private static final AccountManager INSTANCE = new AccountManager();
    }

    public static AccountManager getDefault() {
        return Holder.INSTANCE;
    }

    public void init(Context context) {
        // A missing or empty stored value leaves the current list in place.
        String json = getPreferences(context).getString(KEY_ACCOUNTS, null);
        if (!TextUtils.isEmpty(json)) {
            mAccounts = mGson.fromJson(json, new TypeToken<ArrayList<Account>>() {
            }.getType());
        }
    }

    /**
     * The live list: adapters index it and see removals.
     */
    public List<Account> getAccounts() {
        return mAccounts;
    }

    public Account getLastLoginAccount() {
        // Index 0 holds the most recently added account; the method returns null when no account
        // is saved.
        return mAccounts.isEmpty() ? null : mAccounts.get(0);
    }

    /**
     * An account with the same user name is replaced; the new one goes first.
     */
    public void addAccount(Context context, Account account) {
        // Removes every entry with the same user name, with two null names counting as equal. For
        // example, [b, a, c] plus a new a gives [a, b, c].
        Iterator<Account> it = mAccounts.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(it.next().getUserName(), account.getUserName())) {
                it.remove();
            }
        }
        mAccounts.add(0, account);
        save(context);
    }

    public void removeAccount(Context context, int position) {
        // position must be in range; otherwise List.remove throws and nothing is saved.
        mAccounts.remove(position);
        save(context);
    }

    private void save(Context context) {
        // apply writes asynchronously, and the whole list is serialised each time.
        getPreferences(context).edit().putString(KEY_ACCOUNTS, mGson.toJson(mAccounts)).apply();
    }

    private SharedPreferences getPreferences(Context context) {
        return PreferenceUtil.getDefaultPreferences(context, PREFS_NAME);
    }
}
