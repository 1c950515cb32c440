package photo;

/**
 * Receives the outcome of resolving a picked Uri to a file (UriToFileTask, CancelRunnable, ErrorRunnable).
 */
public interface PathCallback {
}
