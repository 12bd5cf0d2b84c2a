/*
 * Picks the binding class for an inflated layout by its resource id and has that class bind the
 * view; the id of a layout with no binding falls through to null.
 */
package android.databinding;

import android.a.d;
import android.a.g;
import android.view.View;

import com.fentanix.mytrip.R;
import com.fentanix.mytrip.b.AvatarPopupBinding;
import com.fentanix.mytrip.b.DialogBinding;
import com.fentanix.mytrip.b.GuideBinding;
import com.fentanix.mytrip.b.LoginBinding;

/**
 * What the data binding compiler generates for the app: the binding of each layout that has one.
 */
class DataBinderMapper {

    /**
     * GuideBinding.bind, for one, throws unless the view's tag names its own layout, so view and
     * layoutId must belong together.
     */
    static g getDataBinder(d bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_guide:
                return GuideBinding.bind(view, bindingComponent);
            case R.layout.activity_login:
                return LoginBinding.bind(view, bindingComponent);
            case R.layout.dialog_view:
                return DialogBinding.bind(view, bindingComponent);
            case R.layout.pop_choose_avatar:
                return AvatarPopupBinding.bind(view, bindingComponent);
        }
        return null;
    }
}
