// Stand-in for androidx.databinding:viewbinding, which no registry here serves: only the member
// that the app's binding classes call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class ViewBindings {

    private ViewBindings() {
    }

    /** Finds the view with the given id among the root's descendants, not the root itself. */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootGroup.getChildCount(); i++) {
            T view = rootGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
