// Stand-in for the ShanYan one-key login SDK's ShanYanUIConfig: how the auth page looks (its logo, if any, and a
// dialog of the given size in dp instead of a full page).
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;

public class ShanYanUIConfig {
    private final Drawable logo;
    private final int dialogWidth;
    private final int dialogHeight;

    private ShanYanUIConfig(Builder builder) {
        logo = builder.logo;
        dialogWidth = builder.dialogWidth;
        dialogHeight = builder.dialogHeight;
    }

    /** The logo, or null for none. */
    public Drawable getLogoImgPath() {
        return logo;
    }

    /** The dialog's width in dp, or 0 for a full page. */
    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public static class Builder {
        private Drawable logo;
        private int dialogWidth;
        private int dialogHeight;

        public Builder setLogoImgPath(Drawable logo) {
            this.logo = logo;
            return this;
        }

        public Builder setDialogTheme(boolean isDialog, int width, int height) {
            dialogWidth = isDialog ? width : 0;
            dialogHeight = isDialog ? height : 0;
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
