package lookup;

import com.github.houbb.pinyin.spi.IPinyinData;

/**
 * The pinyin data of a lookup (initials and finals of a syllable), as the pinyin library defines it.
 */
public interface LookupCache extends IPinyinData {
}
