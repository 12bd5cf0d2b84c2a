package android.a;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding runtime's base of every binding (obfuscated name android.a.g):
 * finds the views of a layout by slot and runs the pending bindings.
 */
public abstract class g {

    /** The included layouts of a binding; only its type is used. */
    public static class b {
    }

    private final View root;

    protected g(d bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Returns the views by slot: the root in slot 0, a view tagged "binding_N" in slot N, a view
     * whose id is a key of viewsWithIds in that key's slot.
     */
    protected static Object[] a(d bindingComponent, View root, int count, b includes,
            SparseIntArray viewsWithIds) {
        Object[] views = new Object[count];
        // includes and bindingComponent are never read, so included layouts get no binding in
        // their slots, unlike the data binding runtime, which binds each included layout into its
        // slot.
        a(root, views, viewsWithIds, true);
        return views;
    }

    private static void a(View view, Object[] views, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int slot = isRoot ? 0 : viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            slot = Integer.parseInt(((String) tag).substring("binding_".length()));
        }
        if (slot >= 0) {
            views[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                a(group.getChildAt(i), views, viewsWithIds, false);
            }
        }
    }

    /** Ties the root view to this binding. */
    protected void a(View root) {
        root.setTag(this);
    }

    /** Runs the pending bindings. */
    public void e() {
        b();
    }

    protected abstract void b();

    public abstract boolean c();
}
