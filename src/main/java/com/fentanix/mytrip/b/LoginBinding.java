/*
 * Holds typed references to the views of the activity_login layout: phone and password inputs, a
 * protocol row with its checkbox and text, and the login, forgot and register texts. bind checks
 * the root tag before constructing. The constructor reads nine array slots from a, with slot 0 the
 * root LinearLayout and slots 1 to 8 taken from the id table. markDirty, b and c keep a single
 * dirty flag under the object's lock.
 */
package com.fentanix.mytrip.b;

import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentanix.mytrip.R;

public class LoginBinding extends g {

    private static final g.b sIncludes = null;
    /**
     * Eight ids map to slots 1 to 8. Adding a view here also needs the slot count passed to a to
     * grow, from 9 to 10 for one more view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.et_pwd, 2);
        sViewsWithIds.put(R.id.liner_protocol, 3);
        sViewsWithIds.put(R.id.cb_protocol, 4);
        sViewsWithIds.put(R.id.tv_protocol, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
        sViewsWithIds.put(R.id.tv_forget, 7);
        sViewsWithIds.put(R.id.tv_regist, 8);
    }
    /**
     * -1 at creation; set to 1 by the constructor's markDirty call and reset to 0 by b.
     */
    private long mDirtyFlags = -1L;
    public final CheckBox cbProtocol;
    public final EditText etPhone;
    public final EditText etPwd;
    public final LinearLayout linerProtocol;
    private final LinearLayout rootLayout;
    public final TextView tvForget;
    public final TextView tvLogin;
    public final TextView tvProtocol;
    public final TextView tvRegist;

    public LoginBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 9 covers the unlisted root in slot 0 plus the eight mapped views. A cast fails with
        // ClassCastException if a slot's view type changes in the layout.
        Object[] os = a(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        cbProtocol = (CheckBox) os[4];
        etPhone = (EditText) os[1];
        etPwd = (EditText) os[2];
        linerProtocol = (LinearLayout) os[3];
        rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);
        tvForget = (TextView) os[7];
        tvLogin = (TextView) os[6];
        tvProtocol = (TextView) os[5];
        tvRegist = (TextView) os[8];
        a(root);
        markDirty();
    }

    public static LoginBinding bind(View view, android.a.d bindingComponent) {
        // A wrong or null tag throws before any field is touched.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        // Clears the dirty state under the lock.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean c() {
        // True whenever the flag is nonzero, which includes the initial -1.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Sets the flag to 1 under the lock, then calls e outside it.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        e();
    }
}
