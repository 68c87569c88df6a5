/*
 * Filters and groups SearchableInfo items by display name for an indexed list. filterList does
 * case-insensitive substring matching and sorts the hits with the shared comparator.
 * generateBrandCharacterMap sorts the caller's list in place and buckets items by locale: Russian
 * by first letter, Japanese by hiragana with a fallback to Latin letters, and all others by A–Z
 * plus '#'. Chinese first letters come from pinyin.
 */
package com.drabevan.module.position.utils;

import android.text.TextUtils;
import android.util.Log;

import com.github.promeg.pinyinhelper.Pinyin;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.module.position.model.entity.SearchableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CharacterSearchUtils {
    private static final String TAG = "CharacterSearchUtils";
    /**
     * A regex character class of ASCII and full-width punctuation plus newline, carriage return
     * and tab; isFirstSpecialCharacter also scans its raw source characters.
     */
    private final static String REG_SPECIAL = "[ _`~!@#$%^&*()+=|{}':;',\\[\\]" +
            ".<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";

    /**
     * Bucket keys in scan order; '#' comes last so it catches whatever no letter matched.
     */
    public static final Character[] WORDS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
            'Y', 'Z', '#'
    };

    private static WrapComparator<SearchableInfo> sortComparator = new WrapComparator<>();

    public static class WrapComparator<T extends SearchableInfo> implements Comparator<T> {

        /**
         * Uses case-sensitive String.compareTo; a null name on the left sorts first.
         */
        @Override
        public int compare(T o1, T o2) {
            String realName1 = o1.getRealName();
            String realName2 = o2.getRealName();
            if (realName1 == null){
                return -1;
            }
            if (realName2 == null){
                return 1;
            }
            return realName1.compareTo(realName2);
        }
    }

    public static <T extends SearchableInfo> List<T> filterList(String filterStr, List<T> brandsItemList) {
        // A null filter returns an unsorted copy; an empty filter matches every item, since
        // contains("") is true.
        if (filterStr == null) {
            return new ArrayList<>(brandsItemList);
        }
        String searchText = filterStr.toLowerCase();
        List<T> filterList = new ArrayList<>();
        for (T item : brandsItemList) {
            if (item.getRealName().toLowerCase().contains(searchText)) {
                filterList.add(item);
            }
        }
        Collections.sort(filterList, sortComparator);
        return filterList;
    }


    public static <T extends SearchableInfo>  Map<Character, List<T>> generateBrandCharacterMap(List<T> brandsItemList) {
        // Sorting the caller's list in place means each bucket receives its items already in name
        // order.
        Collections.sort(brandsItemList, sortComparator);
        Map<Character, List<T>> brandMap = new HashMap<>();
        String languageCode = AppManagerKt.getApp().getResources().getConfiguration().locale.getLanguage();
        // Russian keys come from getFirstLetter, so only letters that occur get a bucket, and an
        // empty name lands under a null key.
        if (languageCode.equalsIgnoreCase("ru")){
            for (T item:brandsItemList){
                Character firstChar = getFirstLetter(item.getRealName());
                List<T> brandsList = brandMap.get(firstChar);
                if (brandsList == null) {
                    brandsList = new ArrayList<>();
                }
                brandsList.add(item);
                brandMap.put(firstChar, brandsList);
            }
        }else if (languageCode.equalsIgnoreCase("ja")){
            sortByJapan(brandsItemList, brandMap);
            // If no name matched a hiragana key, the Japanese grouping is discarded and rebuilt
            // with Latin letters.
            if (isOnlyChar(brandMap)){
                brandMap.clear();
                sortByChar(brandsItemList, brandMap);
            }
        }else {
            sortByChar(brandsItemList, brandMap);
        }
        return brandMap;
    }

    /**
     * Letters are tried in WORDS order and buckets are created as they are reached, so the map can
     * hold empty lists. Example: "Bulb" creates an empty 'A' bucket, matches 'B' and stops; a name
     * matching no letter ends in '#'.
     */
    private static <T extends SearchableInfo> void sortByChar(List<T> brandsItemList, Map<Character, List<T>> brandMap) {
        for (T item : brandsItemList) {
            for (char wd : WORDS) {
                List<T> brandsList = brandMap.get(wd);
                if (brandsList == null) {
                    brandsList = new ArrayList<>();
                    brandMap.put(wd, brandsList);
                }
                if (isBeginWithFirstLetter(wd, item)) {
                    brandsList.add(item);
                    break;
                }else if (wd =='#'){
                    brandsList.add(item);
                }
            }
        }
    }

    /**
     * True when every bucket except '#' is empty, which includes an empty map.
     */
    private static <T extends SearchableInfo> boolean isOnlyChar(Map<Character, List<T>> brandMap){
        int count = 0;
        for (Map.Entry<Character, List<T>> entry: brandMap.entrySet()){
            if (entry.getKey() == '#'){
                continue;
            }
            count += entry.getValue().size();
        }
        return count == 0;


    }

    private static <T extends SearchableInfo> void sortByJapan(List<T> brandsItemList, Map<Character, List<T>> brandMap) {
        for (int i =0; i < brandsItemList.size(); i++){
            T item = brandsItemList.get(i);
            // Same scan as sortByChar over the JapaneseUtil hiragana sequence; the else branch
            // adds to '#' only if that sequence contains '#'.
            for (char wd : JapaneseUtil.INSTANCE.getHiraganas()) {
                List<T> brandsList = brandMap.get(wd);
                if (brandsList == null) {
                    brandsList = new ArrayList<>();
                    brandMap.put(wd, brandsList);
                }
                Log.d(TAG, "index=" + i + " item.realName" + item.getRealName());
                if (JapaneseUtil.INSTANCE.isBeginWithFirstLetter(wd, item)) {
                    brandsList.add(item);
                    break;
                }else if (wd =='#'){
                    brandsList.add(item);
                }
            }
        }
    }

    /**
     * The checks run in order: the fixed 'C' cases, then '#' for leading punctuation, then the
     * upper-cased first pinyin character. An empty string passes the first two checks and yields
     * null.
     */
    public static Character getFirstLetter(String c){
        // 长、重 存在多个读音，因此特殊处理为 C
        if (c.startsWith("长") || c.startsWith("重")){
            return 'C';
        }

        if (isFirstSpecialCharacter(c)){
            return '#';
        }

        String py = Pinyin.toPinyin(c,"");
        if (py.length() > 0){
            return py.toUpperCase().charAt(0);
        }
        return null;
    }

    /**
     * A case-insensitive match on the first character wins directly; otherwise the key is compared
     * with getFirstLetter. Example: "长廊" has no Latin first character, but getFirstLetter returns
     * 'C'.
     */
    public static <T extends SearchableInfo> boolean isBeginWithFirstLetter(Character wd, T item){
        if (item.getRealName() == null){
            return false;
        }
        if (item.getRealName().length() > 0){
            if (Character.valueOf(item.getRealName().toLowerCase().charAt(0)).equals(Character.toLowerCase(wd))){
                return true;
            }

            return wd.equals(getFirstLetter(item.getRealName()));
        }
        return false;
    }

    /**
     * 首字母是否中文
     */
    private static boolean isFirstLetterChinese(String chinese) {
        if (chinese.length() < 1) {
            return true;
        }
        char aChar = chinese.charAt(0);
        if ('\u4e00' <= aChar && aChar < '\u9fa5') {
            return true;
        }
        return false;
    }

    /**
     * 首字母是否特殊字符
     */
    private static boolean isFirstSpecialCharacter(String str) {

        if (TextUtils.isEmpty(str)) {
            return false;
        }

        boolean flag = false;
        Pattern p = Pattern.compile(REG_SPECIAL);
        Matcher m = p.matcher(str);
        char[] chars = REG_SPECIAL.toCharArray();
        for (char aChar : chars) {
            int result = str.indexOf(aChar);
            if (result == 0) {
                flag = true;
                break;
            }
        }
        return m.find() && flag;
    }
}
