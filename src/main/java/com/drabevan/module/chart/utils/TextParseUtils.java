/*
 * Parses and rewrites description and value-expression strings that embed placeholders of the
 * forms #{key\:text}, ${name} and brace lists such as {a,b}. Each method works on its own using
 * String and regex operations, and cleanDescription simply delegates to stripDescMarkup. In every
 * method, null or empty input yields "" or an empty list.
 */
package com.drabevan.module.chart.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于解析一些文本信息用的工具类
 */
public class TextParseUtils {

    /**
     * 去除desc文本中的标签信息，只保留 \: 与 } 之间的文本信息
     *
     * 数据格式：
     *  e.g. #{cf_key_hvac_power\:关}
     *
     * @param descValue 待处理的desc文本
     * @return 处理后的文本信息，其中标签相关的信息会被直接删除掉
     */
    public static String stripDescMarkup(String descValue) {
        if (descValue == null) {
            return "";
        }
        // 【规则解释】
        // (#\{.*?\\:)  : 匹配以 #{ 开头，直到遇到单个反斜杠 \ 和: 的部分，并将其捕获为组1（丢弃不用）
        // (.*?)        : 懒惰捕获展示值部分，捕获为组2（保留！）
        // (\})         : 匹配右花括号 }，捕获为组3（丢弃不用）
        // "$2"         : 替换为组2的内容（即展示值）
        return descValue.replaceAll("(#\\{.*?\\\\:)(.*?)(\\})", "$2");

    }

    public static String unwrapBraceContent(String descValue) {
        if (TextUtils.isEmpty(descValue)) {
            return "";
        }

        // Only text that starts with $ and contains both braces is unwrapped. For example,
        // "${temp}" returns "temp", while "temp}" is returned unchanged.
        if (!descValue.startsWith("$") || !descValue.contains("{") || !descValue.contains("}")) {
            return descValue;
        }

        int startIndex = descValue.indexOf("{");
        int endIndex = descValue.indexOf("}");
        // The first { and the first } are used. "$}{x}" has } before { and is returned whole, and
        // with several pairs only the first pair's content is kept.
        if (startIndex > endIndex) {
            return descValue;
        }

        return descValue.substring(startIndex + 1, endIndex);

    }

    public static String cleanDescription(String descValue) {
        return stripDescMarkup(descValue);
    }

    public static String unwrapDollarExpression(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        if (!text.contains("$")){
            return text;
        }

        // The inner indexOf starts its search at the first $, so this finds that same first $. For
        // example, "abc ${ x }" gives s = "{ x }"; dropping its first and last characters and
        // trimming returns "x".
        int startIndex = text.indexOf("$",text.indexOf("$"));
        String s = text.substring(startIndex + 1);
        // A tail shorter than two characters, such as after "$" or "$a", cannot hold an opening
        // and closing character, so the input is returned unchanged.
        if (s.length() < 2) {
            return text;
        }
        return s.substring(1, s.length() -1).trim();
    }

    public static List<String> parseVariableNames(String valueExpr) {
        List<String> ary = new ArrayList<>();
        // && binds tighter than ||, so this reads: empty, or containing neither ${ nor T{.
        if (TextUtils.isEmpty(valueExpr) || !valueExpr.contains("${") && !valueExpr.contains("T{")) {
            return ary;
        }

        // Splitting on $ leaves one piece per placeholder: "${a}+${b}" gives "", "{a}+" and "{b}",
        // and the result is [a, b]. Only the first brace pair in each piece is read, so a T{...}
        // that follows another placeholder in the same piece is skipped.
        String[] split = valueExpr.split("\\$");
        for (String s : split) {
            if (s==null) continue;
            if (s.contains("{") && s.contains("}")) {
                int start = s.indexOf("{");
                int end = s.indexOf("}");
                ary.add(s.substring(start + 1, end));
            }

        }

        return ary;
    }

    public static List<String> splitBraceList(String braceString) {
        List<String> arr = new ArrayList<>();
        if (braceString == null || !braceString.startsWith("{")){
            return arr;
        }

        // The last character is taken to be the closing brace and is dropped without a check, so
        // "{a, b}" becomes "a, b".
        braceString = braceString.substring(1, braceString.length()-1);
        braceString = braceString.trim();
        if (!braceString.contains(",")) {
            arr.add(braceString.trim());
            return arr;
        }

        // Pieces after a comma are not trimmed, so "{a, b}" yields "a" and " b"; only the
        // single-item case is trimmed.
        String[] split = braceString.split(",");
        for (String s : split) {
            arr.add(s);
        }
        return arr;
    }

    public static String replaceVariable(String text, String param, String value) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // 如果不以$开头 就表示已经是最终值不需要调用replace方法
        if (!text.startsWith("$")) {
            return text;
        }

        // String.replace substitutes every literal ${param}. For example, "${t}℃" with param t and
        // value 22 gives "22℃".
        return text.replace("${"+ param +"}", value);

    }

    public static String resolveKey(String key) {
        return "";
    }

}
