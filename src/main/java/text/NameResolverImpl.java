package text;

import app.text.NameResolver;

import com.github.houbb.pinyin.api.impl.Pinyin;
import com.github.houbb.pinyin.api.impl.PinyinContext;
import com.github.houbb.pinyin.spi.IPinyinChinese;
import com.github.houbb.pinyin.spi.IPinyinTone;

import lookup.LookupOption;

/**
 * Turns a name into pinyin with the option's parts: split into words, each Chinese word to its
 * tones, joined by the separator. The pinyin library does the work; the option's check and tone
 * source are the library's own (DefaultStringLookup, SessionStore).
 */
public class NameResolverImpl extends Pinyin implements NameResolver {
    @Override
    public String resolveName(String id, LookupOption option) {
        PinyinContext context = PinyinContext.newInstance()
                .segment(option.remote::resolveAll)
                .chinese((IPinyinChinese) option.local)
                .tone((IPinyinTone) option.source)
                .data(option.cache)
                .style(option.keyResolver::resolveKey)
                .connector(option.separator);
        return toPinyin(id, context);
    }
}
