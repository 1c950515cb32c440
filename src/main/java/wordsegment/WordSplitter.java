/*
 * Splits a term into a list of words with a trie segmenter built over a WordDictionary. The
 * segmenter is created once when the class loads and shared by every instance through the static
 * field.
 */
package wordsegment;

import app.lookup.ListLookup;
import dictionary.WordDictionary;
import segment.TrieSegmenter;
import com.github.houbb.heaven.util.lang.StringUtil;
import wordsplit.FontRequestCallback;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WordSplitter implements ListLookup {
    public static final FontRequestCallback s_wordSplitter;

    static {
        WordDictionary cedict = new WordDictionary();
        s_wordSplitter = new TrieSegmenter(cedict);
    }

    @Override
    public List<String> resolveAll(String term) {

        FontRequestCallback segmenter = s_wordSplitter;
        Objects.requireNonNull(segmenter);

        // Null gives an empty list. Blank text is returned alone without segmenting. Both lists
        // are immutable.
        if (term == null)
            return Collections.emptyList();
        if (StringUtil.isEmptyTrim(term))
            return Collections.singletonList(term);
        // Non-blank text returns the segmenter's split result directly, so its mutability is
        // whatever split provides.
        return segmenter.split(term);
    }
}
