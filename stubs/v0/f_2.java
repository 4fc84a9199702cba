// Stand-in for the obfuscated name of the data binding runtime's ViewDataBinding; the work is in
// binding.DataBindingBase.
package v0;

import android.util.SparseIntArray;
import android.view.View;

import binding.DataBindingBase;

public abstract class f_2 extends DataBindingBase {
    public f_2(View root) {
        super(root);
    }

    public static void X(View root, Object[] bindings, SparseIntArray viewIds, boolean isRoot) {
        mapBindings(root, bindings, viewIds, isRoot);
    }

    public abstract void U();

    public abstract boolean V();

    @Override
    public final void executeBindings() {
        U();
    }

    @Override
    public final boolean hasPendingBindings() {
        return V();
    }

    public final void Y() {
        requestRebind();
    }

    /** notifyChange: no observer is registered on these bindings, so nothing is told. */
    public final void F() {
    }
}
