/*
 * Binds the guide layout's root, pager and join button once, after checking the root's tag, and
 * tracks with a single dirty flag whether a rebind is pending.
 */
package com.fentanix.mytrip.b;

import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fentanix.mytrip.R;
import com.fentanix.mytrip.widget.GuidePager;

/**
 * Holds the views of the guide layout: the pager and the join button.
 */
public class GuideBinding extends g {

    private static final g.b sIncludes = null;
    /**
     * Maps a view id to its array slot; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guide_pager, 1);
        sViewsWithIds.put(R.id.guide_join, 2);
    }

    /**
     * Starts with every bit set; markDirty in the constructor then narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;
    public final GuidePager guidePager;
    public final Button joinButton;

    public GuideBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 covers slots 0 to 2.
        Object[] os = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        rootLayout = (FrameLayout) os[0];
        // bind has already checked the layout tag, so clearing it here leaves the root's tag free.
        rootLayout.setTag(null);
        guidePager = (GuidePager) os[1];
        joinButton = (Button) os[2];
        a(root);
        markDirty();
    }

    public static GuideBinding bind(View view, android.a.d bindingComponent) {
        // Rejects a view inflated from any other layout, because its tag differs; a view with no
        // tag fails too, since equals on null is false.
        if (!"layout/activity_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        // Zeroed under the lock, so c() reports nothing pending until markDirty sets the flag
        // again.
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

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        e();
    }
}
