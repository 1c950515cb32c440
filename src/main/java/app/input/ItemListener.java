package app.input;

import android.os.Bundle;

/**
 * Receives the content an input method commits (an image or a file from the keyboard); true when
 * it took all of it.
 */
public interface ItemListener {
    boolean performCommit(ContentCommitRequest request, int flags, Bundle bundle);
}
