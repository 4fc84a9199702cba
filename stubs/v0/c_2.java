// Stand-in for the obfuscated name of InverseBindingListener; see binding.BindingListener.
package v0;

import binding.BindingListener;

public interface c_2 extends BindingListener {
    void b();

    @Override
    default void applyEdit() {
        b();
    }
}
