/*
 * Holds typed references to the views of the activity_web layout: a MyHeader bar, a RelativeLayout
 * with a BridgeWebView, a ProgressBar and the root LinearLayout. bind checks the root tag, then
 * the constructor casts the five slots returned by a into fields. The dirty flag follows the same
 * rules as the other layouts here: set by markDirty, tested by c and cleared by b under the
 * object's lock.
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
import com.fentanix.mytrip.widget.MyHeader;

public class WebBinding extends g {

    private static final g.b sIncludes = null;
    /**
     * The header takes slot 1, ahead of the web container (2), web view (3) and progress bar (4).
     * Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.rea_web, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    private long mDirtyFlags = -1L;
    public final MyHeader header;
    private final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout reaWeb;
    public final BridgeWebView webView;

    public WebBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] os = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Cast to the app's own MyHeader type, so the layout must use that class for this id or
        // the constructor throws ClassCastException.
        header = (MyHeader) os[1];
        rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);
        progressBar = (ProgressBar) os[4];
        reaWeb = (RelativeLayout) os[2];
        webView = (BridgeWebView) os[3];
        a(root);
        markDirty();
    }

    public static WebBinding bind(View view, android.a.d bindingComponent) {
        // Only a view tagged for this layout is accepted; anything else throws.
        if (!"layout/activity_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        // Sets the flag to 0 inside the lock.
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
     * Sets the flag to 1 under the lock before calling e.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        e();
    }
}
