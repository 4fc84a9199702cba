// Stand-in for RecyclerView's ConcatAdapter ViewTypeStorage: global view types to their wrappers.
package recycler;

public interface ViewHolderProvider {
    GlobalViewWrapper getGlobalViewWrapper(int global);

    ViewHolder createViewHolder(GlobalViewWrapper wrapper);
}
