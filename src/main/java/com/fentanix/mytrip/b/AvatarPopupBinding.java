/*
 * Holds typed references to the views of the pop_choose_avatar layout: an outer RelativeLayout, an
 * inner LinearLayout, and the camera, pick-photo and cancel buttons. bind checks the root view's
 * tag before building the object. The constructor casts each slot of the array returned by a into
 * its field. A dirty flag is set by markDirty, reported by c and cleared by b, each under the
 * object's lock.
 */
package com.fentanix.mytrip.b;

import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fentanix.mytrip.R;

public class AvatarPopupBinding extends g {

    private static final g.b sIncludes = null;
    /**
     * Gives each button id its slot in the constructor's array. The two layouts have no entry here
     * and take slots 0 and 1, so the buttons use 2 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_camera_photo, 2);
        sViewsWithIds.put(R.id.btn_pick_photo, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
    }

    /**
     * Starts as -1 (all bits set). The constructor's markDirty call then sets it to 1, and b
     * clears it to 0.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout layoutRoot;
    public final LinearLayout rootLayout;
    public final Button btnCameraPhoto;
    public final Button btnCancel;
    public final Button btnPickPhoto;

    public AvatarPopupBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] os = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) os[1];
        rootLayout.setTag(null);
        btnCameraPhoto = (Button) os[2];
        btnCancel = (Button) os[4];
        btnPickPhoto = (Button) os[3];
        layoutRoot = (RelativeLayout) os[0];
        layoutRoot.setTag(null);
        a(root);
        markDirty();
    }

    public static AvatarPopupBinding bind(View view, android.a.d bindingComponent) {
        // A view with any other tag, including a null tag, is rejected with a RuntimeException
        // that names the tag found.
        if (!"layout/pop_choose_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AvatarPopupBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        // Clears the flag under the lock, so c returns false until markDirty runs again.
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
     * The flag is set before e is called, so c already reports pending work while e runs.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        e();
    }
}
