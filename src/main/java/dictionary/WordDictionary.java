package dictionary;

import com.github.houbb.pinyin.support.tone.PinyinTones;

import java.util.Collection;
import java.util.List;

import nlp.Segmenter;
import segment.TrieSegmenter;

/**
 * The dictionary the word splitter matches against: the phrases of the pinyin library's dictionary.
 */
public class WordDictionary extends Segmenter {
    @Override
    public Collection getWords() {
        return PinyinTones.defaults().phraseSet();
    }

    /** Splits text by this dictionary's own words. */
    @Override
    public List segment(String text) {
        return new TrieSegmenter(this).segment(text);
    }
}
