/*
 * Holds typed references to the views of the activity_main layout: a root LinearLayout, a
 * RelativeLayout holding a BridgeWebView, and a ProgressBar. bind checks that the root view
 * carries this layout's tag. The constructor maps the four array slots from a onto those fields.
 * markDirty, b and c share a lock-guarded dirty flag.
 */
package com.fentanix.mytrip.b;

import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.fentanix.mytrip.R;

public class MainBinding extends g {

    private static final g.b sIncludes = null;
    /**
     * Maps the web container, the web view and the progress bar to slots 1 to 3. The root takes
     * slot 0, which makes 4 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rea_web, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout reaWeb;
    public final BridgeWebView webView;

    public MainBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count is one more than the number of ids in sViewsWithIds, since it includes
        // the root.
        Object[] os = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);
        progressBar = (ProgressBar) os[3];
        reaWeb = (RelativeLayout) os[1];
        webView = (BridgeWebView) os[2];
        a(root);
        markDirty();
    }

    public static MainBinding bind(View view, android.a.d bindingComponent) {
        // Rejects a view whose tag isn't this layout's tag, or is null, with a RuntimeException.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        // Resets the flag to 0 under the lock, so c then reports false.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Under the lock the flag becomes 1, whatever its value was; e is then called.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        e();
    }
}
