/*
 * Loading dialog built from the dialog_wait layout. HttpResponseHandler shows it when a request
 * starts and dismisses it when the request finishes, if loading display was asked for. Instances
 * come from Builder.build, which applies the waitDialog style.
 */
package com.fentanix.mytrip.d;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentanix.mytrip.R;

public class WaitDialog extends Dialog {
    public WaitDialog(Context context, int theme) {
        super(context, theme);
    }
    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }
    public static class Builder {
        private Context context;
        public Builder(Context context) {
            this.context = context;
        }
        public WaitDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            WaitDialog dialog = new WaitDialog(context, R.style.waitDialog);
            // Touches outside the dialog don't close it, so it stays until the handler dismisses
            // it.
            dialog.setCanceledOnTouchOutside(false);
            // Inflated without a parent, so the layout parameters of the XML root are not applied.
            View layout = inflater.inflate(R.layout.dialog_wait, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
