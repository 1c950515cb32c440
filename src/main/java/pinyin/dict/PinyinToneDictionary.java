/*
 * Fills a map from a resource of space-separated lines at class load: the first char of the third
 * field is the key, and the first field's first char and the second field's integer fill its
 * ToneItem.
 */
package pinyin.dict;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chartone.ToneItem;
import com.github.houbb.heaven.util.io.StreamUtil;

/**
 * 本地拼音字典
 */
public final class PinyinToneDictionary {

    public static final Map<Character, ToneItem> toneEntries;

    /**
     * 初始化本地拼音字典
     */
    static {
        String localDatum = "/pinyin_dict_tone.txt";
        List<String> datumList = StreamUtil.readAllLines(localDatum);
        toneEntries = new HashMap<>(34);
        for (String datum : datumList) {
            // A line with fewer than three fields or a non-numeric second field throws here, so
            // the class fails to initialize.
            String[] items = datum.split(" ");
            char letter = items[0].charAt(0);
            int tone = Integer.parseInt(items[1]);
            ToneItem toneItem = new ToneItem();
            toneItem.letter = letter;
            toneItem.tone = tone;
            toneEntries.put(items[2].charAt(0), toneItem);
        }
    }

}
