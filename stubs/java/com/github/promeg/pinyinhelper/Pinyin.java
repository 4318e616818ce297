// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper.Pinyin): each Chinese character becomes its pinyin in
// capitals, without tones, and every other character stays as it is; the parts are joined with the separator.
// The readings come from the platform's ICU "Han-Latin" transliterator, given each run of Chinese characters
// whole so that words read as words (秘鲁 is BI LU, not MI LU).
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;

public final class Pinyin {

    private static Transliterator sHanToPinyin;

    private Pinyin() {
    }

    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            if (!isChinese(str.charAt(i))) {
                parts.add(String.valueOf(str.charAt(i)));
                i++;
                continue;
            }
            int end = i;
            while (end < str.length() && isChinese(str.charAt(end))) {
                end++;
            }
            String run = str.substring(i, end);
            String[] syllables = transliterate(run).trim().split("\\s+");
            if (syllables.length == run.length()) {
                for (String syllable : syllables) {
                    parts.add(syllable);
                }
            } else {
                for (int k = 0; k < run.length(); k++) {
                    parts.add(transliterate(run.substring(k, k + 1)).trim());
                }
            }
            i = end;
        }
        StringBuilder result = new StringBuilder();
        for (int k = 0; k < parts.size(); k++) {
            if (k > 0) {
                result.append(separator);
            }
            result.append(parts.get(k));
        }
        return result.toString();
    }

    private static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    private static synchronized String transliterate(String han) {
        if (sHanToPinyin == null) {
            sHanToPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
        }
        return sHanToPinyin.transliterate(han);
    }
}
