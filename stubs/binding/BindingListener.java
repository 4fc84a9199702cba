// Stand-in for the data binding runtime's InverseBindingListener: called after the user edits a view.
package binding;

public interface BindingListener {
    void applyEdit();
}
