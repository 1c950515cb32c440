package wordsplit;

import java.util.List;

/**
 * Splits text into words: the entry point of the word splitter.
 */
public interface FontRequestCallback {
    List<String> split(String text);
}
