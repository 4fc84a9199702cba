// Stand-in for the obfuscated name of kotlinx.coroutines' CompletableJob implementation.
package k5;

public class a1_2 implements o_2 {
    private boolean completed;
    private Throwable cause;

    // Completes the job, failed when cause is non-null; only the first completion counts.
    public void a(Throwable cause) {
        if (!completed) {
            completed = true;
            this.cause = cause;
        }
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    public Throwable getCause() {
        return cause;
    }
}
