/*
 * Converts text to pinyin and derives three forms from it: the first character of the converted
 * text, all syllables joined, and the syllables' initials.
 */
package textutil;

import com.github.houbb.heaven.util.lang.StringUtil;
import com.github.houbb.pinyin.constant.enums.PinyinStyleEnum;
import com.github.houbb.pinyin.util.PinyinHelper;

/**
 * 汉字 转 拼音
 */
public class PinyinUtil {

    public static PinyinUnit toPinyin(String text) {
        // Blank text skips conversion and is split as given; null is treated as empty.
        if (!StringUtil.isBlank(text)) {
            // Non-blank text is converted in NORMAL style with syllables separated by spaces;
            // blank text skips conversion.
            text = PinyinHelper.toPinyin(text, PinyinStyleEnum.NORMAL, " ");
        } else if (text == null) {
            text = "";
        }

        String[] splitStr = text.split(" ");
        StringBuilder firstCharTemp = new StringBuilder();
        StringBuilder pinyinTemp = new StringBuilder();
        // Taken from the converted text's first character and upper-cased, even if that character
        // is a space. For example, "  " gives " " with empty full and initial strings, since split
        // drops trailing empty parts.
        String firstChar = text.length() > 0 ? text.substring(0, 1).toUpperCase() : "";
        // Empty segments from repeated spaces are skipped. For example, "ni hao" gives fullPinyin
        // "nihao" and simplePinyin "NH".
        for (int j = 0; j < splitStr.length; j++) {
            String inputStr = splitStr[j];
            if (inputStr.length() > 0) {
                firstCharTemp.append(inputStr);
                pinyinTemp.append(inputStr.substring(0, 1).toUpperCase());
            }
        }

        PinyinUnit result = new PinyinUnit();
        result.fullPinyin = firstCharTemp.toString();
        result.simplePinyin = pinyinTemp.toString();
        result.firstChar = firstChar;
        return result;
    }

    public static class PinyinUnit {
        public String firstChar;
        public String fullPinyin;
        public String simplePinyin;

        public PinyinUnit() {
        }

        @Override
        public String toString() {
            return "PinyinUnit{" +
                    "firstChar='" + firstChar + '\'' +
                    ", fullPinyin='" + fullPinyin + '\'' +
                    ", simplePinyin='" + simplePinyin + '\'' +
                    '}';
        }
    }
}
