package store;

import com.github.houbb.pinyin.support.tone.PinyinToneReverse;

/**
 * Pinyin back to the characters that read so, as the pinyin library does it.
 */
public class ChatConverter extends PinyinToneReverse {
}
