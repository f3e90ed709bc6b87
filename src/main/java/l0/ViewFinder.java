package l0;

import android.view.View;
import android.view.ViewGroup;

/** Finds the views of a view binding. */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The view with the given id under the children of rootView, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
