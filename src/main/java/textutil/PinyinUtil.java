package textutil;

import app.databinding.ChatServiceHolder;

import app.util.AppUtils;

import pinyin.config.PinyinConfig;

import pinyin.core.NameConverter;

import pinyin.data.ConvertContext;

import pinyin.style.ToneStyle;

import pinyin.style.impl.ModeFiveStyle;
import pinyin.style.impl.ModeFourStyle;
import pinyin.style.impl.ModeOneStyle;
import pinyin.style.impl.ModeThreeStyle;

import pinyin.util.TextChecks;

import shared.SharedStatics;

import support.EnumOrdinals;

/**
 * 汉字 转 拼音
 */
public class PinyinUtil {

    /**
     * Example: if conversion yields "zhang san", fullPinyin is "zhangsan", simplePinyin is "ZS"
     * and firstChar is "Z".
     */
    public static PinyinUnit toPinyin(String text) {
        int defaultMode = PinyinConfig.DEFAULT_MODE;
        // Blank text skips conversion and is split as given.
        if (!TextChecks.isBlank(text)) {
            ToneStyle style;
            // The first check that holds picks the style; if none holds, the default style is
            // used.
            if (EnumOrdinals.equal(2, 1)) {
                style = SharedStatics.defaultStyle();
            } else if (EnumOrdinals.equal(1, 1)) {
                style = (ToneStyle) AppUtils.singleton(ModeOneStyle.class);
            } else if (EnumOrdinals.equal(3, 1)) {
                style = (ToneStyle) AppUtils.singleton(ModeThreeStyle.class);
            } else if (EnumOrdinals.equal(4, 1)) {
                style = (ToneStyle) AppUtils.singleton(ModeFourStyle.class);
            } else if (EnumOrdinals.equal(5, 1)) {
                style = (ToneStyle) AppUtils.singleton(ModeFiveStyle.class);
            } else {
                style = SharedStatics.defaultStyle();
            }
            ChatServiceHolder options = new ChatServiceHolder();
            SharedStatics.checkParamNotNull(style, "style");
            options.style = style;
            // The split below relies on this single space between syllables.
            options.separator = " ";
            options.activate();

            if (!TextChecks.isEmpty(text)){
                // value and convertContext are read only after bind.
                options.bind(); // 注意初始化
                text = ((NameConverter) options.value).resolveName(text, (ConvertContext) options.convertContext);
            }
        }

        // Pieces left empty by repeated spaces are skipped.
        String[] splitStr = text.split(" ");
        StringBuilder firstCharTemp = new StringBuilder();
        StringBuilder pinyinTemp = new StringBuilder();
        // Taken from the whole text, so text with a leading space gives " ".
        String firstChar = text.length() > 0 ? text.substring(0, 1).toUpperCase() : "";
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
