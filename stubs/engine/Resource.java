// Stand-in for Glide's engine Resource: a value that can be taken and then given back.
package engine;

public interface Resource {
    Object get();

    void recycle();
}
