// Stand-in for RecyclerView's ConcatAdapter NestedAdapterWrapper: the wrapper a global view type maps to.
package recycler;

/**
 * Holds no adapter or view-type lookup, unlike ConcatAdapter's wrapper.
 */
public class GlobalViewWrapper {
}
