/*
 * Splits text into tokens by sorting characters into two buffers: CJK ideographs in U+4E00 to
 * U+9FA5, and everything else. When the character kind changes, the other buffer is flushed into
 * the result. Chinese runs are cut by forward longest matching against a nested-map trie from the
 * delegate, and the trie is built from the delegate's word list if it is not loaded yet. Other
 * runs are split into letter, digit and apostrophe words, and every other character becomes its
 * own token. Both helpers clear the builder they are given, so the two buffers are reused.
 */
package segment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nlp.Segmenter;
import com.github.houbb.heaven.util.lang.ObjectUtil;
import util.StringUtils;

public class TrieSegmenter extends Segmenter {

    /**
     * Supplies the trie, the word list and the trie building used by segmentChinese.
     */
    public final Segmenter delegate;

    public TrieSegmenter(Segmenter delegate) {
        this.delegate = delegate;
    }

    @Override
    public List segment(String text) {
        List<String> result = new ArrayList<>();
        StringBuilder chineseWord = new StringBuilder();
        StringBuilder englishWord = new StringBuilder();
        // For "我爱NLP!", the first 'N' flushes "我爱" to segmentChinese, and "NLP!" waits in
        // englishWord until the end.
        for (char c : text.toCharArray()) {
            if (c >= 0x4E00 && c <= 0x9fa5) {
                // 中文
                chineseWord.append(c);
                //   处理英文
                splitLatin(englishWord, result);
            } else {
                englishWord.append(c);
                //    处理中文
                segmentChinese(chineseWord, result);
            }
        }
        // Only a change of kind flushes a buffer, so the run left at the end of the text is
        // flushed here.
        segmentChinese(chineseWord, result);
        splitLatin(englishWord, result);
        return result;
    }


    /**
     * For each start position p, walks the trie one character at a time and keeps the deepest
     * match whose node is marked "ED". It emits that word, or the single character at p if no word
     * matched, and then moves past the emitted text.
     */
    public final void segmentChinese(StringBuilder stringBuilder, List<String> list) {
        if (stringBuilder.length() > 0) {
            String chineseWord = stringBuilder.toString();
            List<String> chineseList = new ArrayList<>();

            int p = 0;
            Map<Character, Map> mTrie = null;
            while (p < chineseWord.length()) {
                // 加载中文
                mTrie = delegate.getTrie();
                if (mTrie == null || mTrie.size() == 0) {
                    // The check is repeated under a class-wide lock so that concurrent callers
                    // build the trie once. Only the first space-separated field of each non-empty
                    // entry is kept, so an entry "中国 10" adds "中国".
                    synchronized (Segmenter.class) {
                        if (mTrie == null || mTrie.size() == 0) {
                            long start = System.currentTimeMillis();
                            Collection modelWordList = delegate.getWords();
                            Set<String> modelWordSet = new HashSet<String>();
                            for (Object w : modelWordList) {
                                String word = (String) w;
                                if (StringUtils.isEmpty(word)) { // 为空
                                    continue;
                                }
                                word = word.split(" ")[0];
                                modelWordSet.add(word);
                            }
                            delegate.buildTrie(modelWordSet, mTrie);
                            long end = System.currentTimeMillis();
                            System.out.println("[NLP] trie map loaded cost time " + (end - start) + " ms!");
                        }
                    }

                }

                // longestWordLen counts the trie depth reached so far, and bestLongestWordLen
                // holds the deepest depth that ends a word. With the words 中国 and 中国人 and the text
                // "中国人民", the best depth goes 0, 2, 3, and then '民' has no child, so "中国人" is
                // emitted.
                int bestLongestWordLen = 0;
                int longestWordLen = 0;
                for (int i = p; i < chineseWord.length(); i++) {
                    mTrie = mTrie.get(chineseWord.charAt(i));
                    // A missing or empty child node ends the walk, because no longer word can
                    // start with this prefix.
                    if (ObjectUtil.isNotEmpty(mTrie)) {
                         longestWordLen++;
                        boolean ed = false;
                        if (!ObjectUtil.isEmpty(mTrie)) {
                            // The word-end flag is kept under the String key "ED" in the same map
                            // as the Character child keys.
                            Object obj = mTrie.get("ED");
                            if (!ObjectUtil.isEmpty(obj)) {
                                ed = (boolean) obj;
                            }
                        }
                        if (ed) {
                            bestLongestWordLen = longestWordLen;
                        }
                    } else {
                        break;
                    }
                }

                if (bestLongestWordLen > 0) {
                    chineseList.add(chineseWord.substring(p, p + bestLongestWordLen));
                    // The minus one offsets the p++ below, so p moves forward by exactly the
                    // matched length.
                    p += bestLongestWordLen - 1;
                } else {
                    chineseList.add(String.valueOf(chineseWord.charAt(p)));
                }
                p++;
            }
            list.addAll(chineseList);
            // The builder is emptied so the caller can keep appending to it.
            stringBuilder.setLength(0);
        }
    }

    /**
     * A lone non-CJK character is added as it is. Longer runs are split so that words keep
     * letters, digits and apostrophes, while every other character, including a space, becomes its
     * own token. "don't stop" gives "don't", " ", "stop".
     */
    public final void splitLatin(StringBuilder latinBuilder, List<String> result) {
        int l = latinBuilder.length();
        if (l > 0) {
            if (1 == l) {
                // 长度为1
                result.add(latinBuilder.toString());
            } else {
                StringBuilder word = new StringBuilder();
                for (int i = 0; i < latinBuilder.length(); i++) {
                    char ch = latinBuilder.charAt(i);
                    if (Character.isDigit(ch) || Character.isLowerCase(ch) || Character.isUpperCase(ch) ||
                            ch == '\'' || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
                        word.append(ch);
                    } else {
                        if (word.length() > 0) {
                            result.add(word.toString());
                            word.setLength(0);
                        }
                        result.add(String.valueOf(ch));
                    }
                }
                // The word at the end of the run has no following separator to flush it, so it is
                // added here.
                if (word.length() > 0) {
                    result.add(word.toString());
                    word.setLength(0);
                }
            }
            latinBuilder.setLength(0);
        }
    }


}
