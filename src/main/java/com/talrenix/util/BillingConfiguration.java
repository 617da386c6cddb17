/*
 * Stores billing-related values in a private SharedPreferences file reserved for this purpose.
 * Each value lives under a fixed key and is read through the base class helpers. Getters fall back
 * to an empty string, 0 or false when a key is absent.
 */
package com.talrenix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrorel.utils.BaseConfiguration;

public class BillingConfiguration extends BaseConfiguration {
	public BillingConfiguration(Context context) {
		super(context);
	}

	/**
	 * Picks the preferences file this configuration uses. For package a.b the file is a.b.Billing,
	 * kept separate from other stores.
	 */
	@Override
	protected SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(context.getPackageName() + ".Billing", Context.MODE_PRIVATE);
	}

	public String getUUID() {
		return getString("uuid", "");
	}

	public void setUUID(String uuid) {
		putString("uuid", uuid, true);
	}

    public String getAccount() {
        return getString("account", "");
    }

    public void setAccount(String account) {
        putString("account", account, true);
    }

    public String getCurrentAccount() {
        return getString("currentAccount", "");
    }

    public void setCurrentAccount(String currentAccount) {
        putString("currentAccount", currentAccount, true);
    }

    public int getFloatX() {
        return getInt("float_x", 0);
    }

    public int getFloatY() {
        return getInt("float_y", 0);
    }

    /**
     * The position is two independent keys, written x first and then y. A reader between the two
     * writes could see a new x with an old y.
     */
    public void setFloatPlace(int x, int y) {
        putInt("float_x", x, true);
        putInt("float_y", y, true);
    }

    /**
     * Defaults to false, so the floating element counts as shown until it is hidden explicitly.
     */
    public boolean getFloatHide() {
        return getBoolean("float_hide", false);
    }

    public void setFloatHide(boolean hide) {
        putBoolean("float_hide", hide, true);
    }

    /**
     * The persisted key is "aidArray", not a name derived from the method, so any other reader
     * must use that key.
     */
    public String getSendAd() {
        return getString("aidArray", "");
    }

    public void setSendAd(String sendAd) {
        putString("aidArray", sendAd, true);
    }
}
