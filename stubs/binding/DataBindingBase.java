// Stand-in for the data binding runtime's ViewDataBinding (androidx.databinding), whose AAR is not
// on a plain class path: maps a layout's views into slots and runs the generated bindings.
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class DataBindingBase {
    public final View root;

    public DataBindingBase(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Walks the tree under root: a view tagged "binding_N" goes to slot N, a view whose id is in
     * viewIds to that slot. With isRoot the root itself takes slot 0.
     */
    public static void mapBindings(View root, Object[] bindings, SparseIntArray viewIds, boolean isRoot) {
        if (isRoot) {
            bindings[0] = root;
        }
        mapView(root, bindings, viewIds);
    }

    private static void mapView(View view, Object[] bindings, SparseIntArray viewIds) {
        Object tag = view.getTag();
        // Include and "layout" tags are not handled; ViewDataBinding also maps included layouts.
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = view;
        } else if (view.getId() != View.NO_ID && viewIds != null && viewIds.indexOfKey(view.getId()) >= 0) {
            bindings[viewIds.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(group.getChildAt(i), bindings, viewIds);
            }
        }
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Runs the pending bindings at once. */
    public void requestRebind() {
        // ViewDataBinding posts the rebind to the next frame; here it runs within this call.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** notifyChange: no observer is registered on these bindings, so nothing is told. */
    public final void notifyChange() {
    }
}
