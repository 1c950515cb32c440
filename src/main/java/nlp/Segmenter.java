package nlp;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wordsplit.FontRequestCallback;

/**
 * Base of the word splitter and of the dictionary it matches against. split hands on to segment. A
 * dictionary gives its words, and keeps them as a trie of character maps that buildTrie fills in
 * place: each character of a word leads to the map of the next one, and the map of a word's last
 * character holds "ED" = true (false on the others).
 */
public abstract class Segmenter implements FontRequestCallback {
    private final Map<Character, Map> trie = new HashMap<>();

    public abstract List segment(String text);

    @Override
    public List<String> split(String text) {
        return segment(text);
    }

    /** The trie, empty until buildTrie fills it. */
    public Map<Character, Map> getTrie() {
        return trie;
    }

    /** The words of a dictionary; a splitter that is no dictionary has none. */
    public Collection getWords() {
        return Collections.emptyList();
    }

    public void buildTrie(Set<String> words, Map trie) {
        for (String word : words) {
            Map node = trie;
            for (int i = 0; i < word.length(); i++) {
                Map next = (Map) node.get(word.charAt(i));
                if (next == null) {
                    next = new HashMap();
                    next.put("ED", false);
                    node.put(word.charAt(i), next);
                }
                node = next;
            }
            node.put("ED", true);
        }
    }
}
