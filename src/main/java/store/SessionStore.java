package store;

import app.lookup.LookupSource;

import com.github.houbb.pinyin.api.impl.PinyinContext;
import com.github.houbb.pinyin.support.tone.DefaultPinyinTone;

import java.util.Set;

import lookup.LookupOption;

/**
 * The tone source of a lookup: a word resolves to its pinyin in the option's tone style, with the
 * option's separator between syllables; its keys are the phrases the dictionary knows. The pinyin
 * library does the work.
 */
public class SessionStore extends DefaultPinyinTone implements LookupSource {
    @Override
    public String resolve(String str, LookupOption optionFlags) {
        return tone(str, PinyinContext.newInstance().style(optionFlags.keyResolver::resolveKey).connector(optionFlags.separator));
    }

    @Override
    public Set<String> keys() {
        return phraseSet();
    }
}
