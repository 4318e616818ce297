/*
 * Reads language.json from the app assets on an RxJava io thread and parses it into a list of
 * LanguageBean. It then writes seven XML fragment files into a fixed cache directory, one per
 * language. For each file, every bean passes through outputLanguage, which either adds a finished
 * `<string>` line or collects the text under its name as an array item. All single strings are
 * printed first, followed by one `<string-array>` block per array name. The files hold bare
 * elements with no `<resources>` root.
 */
package ai.solvovex.app.akeeta.language;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageUtil {
    /**
     * Returns at once; the reading, parsing and writing all run later on the io scheduler.
     */
    public static void generateLanguage() {
        Observable
                .just("language.json")
                .map(s -> {
                    String content = ResourceUtils.readAssets2String(s);
                    // The anonymous TypeToken subclass keeps the generic element type, which
                    // erasure would otherwise lose, so Gson builds LanguageBean objects rather
                    // than maps.
                    Type type = new TypeToken<List<LanguageBean>>() {

                    }.getType();
                    return GsonUtils.<List<LanguageBean>>fromJson(content, type);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(languageBeans -> {
                    // Each file name picks one bean getter in the chain below; a name with no
                    // matching branch would produce an empty file.
                    String[] files = {
                            "string_cn.xml",
                            "string_tw.xml",
                            "string_en.xml",
                            "string_es.xml",
                            "string_it.xml",
                            "string_de.xml",
                            "string_fr.xml",
                    };
                    for (String fileName : files) {
                        File file = new File("/data/data/ai.solvovex.oem/cache/", fileName);
                        // An existing file is reused, and FileOutputStream truncates it. If the
                        // file neither exists nor can be created, that language is skipped without
                        // output.
                        if (file.exists() || file.createNewFile()) {
                            OutputStream os = new FileOutputStream(file);
                            PrintWriter pw = new PrintWriter(os);
                            // New for each file, so array items of different languages never mix.
                            Map<String, List<String>> stringList = new HashMap<>();
                            List<String> stringResList = new ArrayList<>();
                            // Beans are visited in JSON order, which fixes the order of the single
                            // strings and of the items inside each array.
                            for (LanguageBean languageBean : languageBeans) {
                                if ("string_cn.xml".equals(fileName)) {
                                    outputLanguage(stringList, stringResList, languageBean.isStringArray(), languageBean.getName(), languageBean.get中文());
                                } else if ("string_tw.xml".equals(fileName)) {
                                    outputLanguage(stringList, stringResList, languageBean.isStringArray(), languageBean.getName(), languageBean.get繁体());
                                } else if ("string_en.xml".equals(fileName)) {
                                    outputLanguage(stringList, stringResList, languageBean.isStringArray(), languageBean.getName(), languageBean.get英文());
                                } else if ("string_es.xml".equals(fileName)) {
                                    outputLanguage(stringList, stringResList, languageBean.isStringArray(), languageBean.getName(), languageBean.get西班牙文());
                                } else if ("string_it.xml".equals(fileName)) {
                                    outputLanguage(stringList, stringResList, languageBean.isStringArray(), languageBean.getName(), languageBean.get意大利文());
                                } else if ("string_de.xml".equals(fileName)) {
                                    outputLanguage(stringList, stringResList, languageBean.isStringArray(), languageBean.getName(), languageBean.get德文());
                                } else if ("string_fr.xml".equals(fileName)) {
                                    outputLanguage(stringList, stringResList, languageBean.isStringArray(), languageBean.getName(), languageBean.get法文());
                                }
                            }
                            // Single strings are written first, before any array block.
                            for (String res : stringResList) {
                                pw.println(res);
                            }
                            // HashMap iteration order is unspecified, so the order of array blocks
                            // can differ from the JSON order.
                            for (String key : stringList.keySet()) {
                                pw.println("<string-array name=\"" + key + "\">");
                                List<String> strings = stringList.get(key);
                                if (strings != null) {
                                    for (String string : strings) {
                                        // Text is XML-escaped, so characters such as < or & in
                                        // the JSON are written as entities.
                                        pw.println("<item>" + escapeXml(string) + "</item>");
                                    }
                                }
                                pw.println("</string-array>");
                            }
                            // Closing the PrintWriter flushes it and closes the underlying
                            // FileOutputStream.
                            pw.close();
                        }
                    }
                })
        ;
    }

    /**
     * Routes one bean's text for one language. For example, a bean named "array_week" with text
     * "Mon" appends "Mon" to the list stored under "array_week", created on first use. Later beans
     * with the same name append further items in order. A plain name "ok" with text "A&B" yields
     * `<string name="ok">A&amp;B</string>`. Array text is kept raw here and escaped when printed.
     * The name attribute is never escaped.
     */
    private static void outputLanguage(Map<String, List<String>> stringList, List<String> stringResList, boolean isStringArray, String name, String lang) {
        if (isStringArray) {
            List<String> arrayStringList = stringList.get(name);
            if (arrayStringList == null) {
                arrayStringList = new ArrayList<>();
                stringList.put(name, arrayStringList);
            }
            arrayStringList.add(lang);
        } else {
            stringResList.add("<string name=\"" + name + "\">" + escapeXml(lang) + "</string>");
        }
    }

    /**
     * String.valueOf turns a null translation into the text "null". The ampersand is replaced
     * first so that the "&" inside "&lt;" is not escaped again. Only & and < are converted; > and
     * quotes pass through unchanged.
     */
    private static String escapeXml(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;");
    }

}
