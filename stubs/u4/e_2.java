// Stand-in for Kotlin's Continuation, passed by suspend-style DAO calls; these run synchronously.
package u4;

public interface e_2 {
}
