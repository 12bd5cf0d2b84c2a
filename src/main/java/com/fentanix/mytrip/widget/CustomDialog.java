/*
 * A plain Dialog with a theme, made through a Builder that holds only the context.
 */
package com.fentanix.mytrip.widget;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog, without a title.
         */
        public CustomDialog create() {
            // Uses the device-default dialog theme without an action bar; UpdateHelperTest
            // recognises the update dialog by this CustomDialog type.
            return new CustomDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        }
    }
}
