// Stand-in for RecyclerView's ConcatAdapter WrapperViewTypeLookup: the lookup of one wrapper.
package viewtype;

import recycler.GlobalViewWrapper;
import recycler.ViewHolder;
import recycler.ViewHolderProvider;

public final class ViewHolderImpl implements ViewHolder {
    public final GlobalViewWrapper wrapper;

    public ViewHolderImpl(ViewHolderProvider provider, GlobalViewWrapper wrapper) {
        // The provider is ignored; ConcatAdapter's lookup keeps its storage.
        this.wrapper = wrapper;
    }
}
