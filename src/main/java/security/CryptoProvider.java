package security;

import app.lookup.KeyResolver;

import com.github.houbb.pinyin.support.style.PinyinToneStyles;

/**
 * Gives the default tone style of a lookup: the pinyin library's default style (tone marks kept).
 */
public final class CryptoProvider {
    private CryptoProvider() {
    }

    public static KeyResolver keyResolver() {
        return PinyinToneStyles.defaults()::style;
    }
}
