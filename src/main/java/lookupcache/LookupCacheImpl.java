package lookupcache;

import com.github.houbb.pinyin.support.data.PinyinData;

import lookup.LookupCache;

/**
 * The pinyin library's own data, under the lookup's type.
 */
public class LookupCacheImpl extends PinyinData implements LookupCache {
}
