/*
 * Binds only the last view a layout adds, unlike the library, which binds all added views when a
 * layout adds several.
 */
package android.databinding;

import android.a.g;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding runtime's DataBindingUtil: inflates a layout and returns its
 * binding, found through the app's DataBinderMapper.
 */
public class DataBindingUtil {

    public static <T extends g> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    public static <T extends g> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends g> T bind(View root, int layoutId) {
        return (T) DataBinderMapper.getDataBinder(null, root, layoutId);
    }
}
