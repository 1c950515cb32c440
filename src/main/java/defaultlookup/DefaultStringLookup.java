package defaultlookup;

import app.lookup.StringLookup;

import com.github.houbb.pinyin.support.chinese.DefaultsPinyinChinese;

/**
 * The Chinese-text check of a lookup: a key is defined when it is Chinese text, and looks up to its
 * simplified form. The pinyin library does the work.
 */
public class DefaultStringLookup extends DefaultsPinyinChinese implements StringLookup {
    @Override
    public boolean isDefined(String key) {
        return isChinese(key);
    }

    @Override
    public String lookup(String key) {
        return toSimple(key);
    }
}
