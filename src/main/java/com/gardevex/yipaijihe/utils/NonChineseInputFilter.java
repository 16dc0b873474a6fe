package com.gardevex.yipaijihe.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class NonChineseInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // When nothing was removed it returns null, which keeps the typed text and its spans; a
        // non-null return replaces the typed text with plain text.
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // 判断字符是否为汉字
            if (!isChinese(c)) {
                sb.append(c);
            }
        }
        // 返回过滤后的非汉字字符序列
        return sb.length() == end - start ? null : sb.toString();
    }

    /**
     * Covers U+4E00 to U+9FA5 only. Ideographs outside that range and CJK punctuation pass
     * through.
     */
    private boolean isChinese(char c) {
        // 判断字符是否为汉字
        return c >= 0x4E00 && c <= 0x9FA5;
    }
}
