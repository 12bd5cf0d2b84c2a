/*
 * Holds typed references to the views of the dialog_view layout: a root LinearLayout, title and
 * content texts, and cancel and confirm buttons. bind accepts only a view carrying this layout's
 * tag. The constructor fills the fields from the array returned by a. markDirty, b and c share one
 * dirty flag guarded by the object's lock.
 */
package com.fentanix.mytrip.b;

import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentanix.mytrip.R;

public class DialogBinding extends g {

    private static final g.b sIncludes = null;
    /**
     * Gives each named view its slot in the constructor's array, from 1 to 4. The root layout has
     * no id entry and sits in slot 0, which is why a is asked for 5 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.cancel_button, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
    }

    /**
     * Starts as -1 and is then set to 1 by the constructor's markDirty. Any nonzero value makes c
     * return true.
     */
    private long mDirtyFlags = -1L;

    public final Button cancelButton;

    public final Button confirmButton;

    public final TextView contentText;

    private final LinearLayout rootLayout;

    public final TextView titleText;

    public DialogBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] os = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        cancelButton = (Button) os[3];
        confirmButton = (Button) os[4];
        contentText = (TextView) os[2];
        rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);
        titleText = (TextView) os[1];
        a(root);
        markDirty();
    }

    public static DialogBinding bind(View view, android.a.d bindingComponent) {
        // A null or different tag throws a RuntimeException, so a view inflated from another
        // layout can't be wrapped.
        if (!"layout/dialog_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        synchronized (this) {
            // Reads and resets the flag in one locked step, so a concurrent markDirty is not lost
            // between the read and the reset.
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
     * Marks the binding dirty first, then calls e.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        e();
    }
}
