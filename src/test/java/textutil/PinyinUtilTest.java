package textutil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A name in Chinese characters gives its pinyin, the capital initials and the first capital. */
public class PinyinUtilTest {

    @Test
    public void chineseNameGivesPinyinAndInitials() {
        PinyinUtil.PinyinUnit unit = PinyinUtil.toPinyin("张三");
        assertEquals("zhangsan", unit.fullPinyin);
        assertEquals("ZS", unit.simplePinyin);
        assertEquals("Z", unit.firstChar);
    }

    @Test
    public void aMissingNameGivesEmptyPinyinAsBlankTextDoes() {
        PinyinUtil.PinyinUnit unit = PinyinUtil.toPinyin(null);
        assertEquals("", unit.fullPinyin);
        assertEquals("", unit.simplePinyin);
        assertEquals("", unit.firstChar);
    }
}
