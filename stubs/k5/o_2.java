// Stand-in for the obfuscated name of kotlinx.coroutines.Job.
package k5;

public interface o_2 {
    boolean isCompleted();
}
