/*
 * Lists, checks and reads files in the app's assets through the AssetManager from AppContext. The
 * listing helpers build asset-relative paths, and these can be passed to readAssetText or
 * readAssetsToMap. assetExists lists the parent folder and looks for the name, and loadFont and
 * the locale lookup rely on it. I/O errors are printed and turned into null, empty results or
 * missing entries rather than thrown.
 */
package com.evririo.aqara.application.utils;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evririo.aqara.application.base.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetsUtils {

    /**
     * Returns null, not an empty list, on IOException or a null listing. A successful result comes
     * from Arrays.asList and is fixed-size.
     */
    public static List<String> listAssets(String path) {
        try {
            String[] names = AppContext.getContext().getResources().getAssets().list(path);
            if (names != null) {
                return Arrays.asList(names);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @NonNull
    public static List<String> listAssetsFiltered(String path, String startName, String endName) {
        List<String> paths = new ArrayList<>();

        if (path == null) {
            return paths;
        }

        // An empty or null startName or endName turns off that side of the filter.
        boolean ignoreStart = TextUtils.isEmpty(startName);
        boolean ignoreEnd = TextUtils.isEmpty(endName);

        // Trims one trailing separator so that joined paths don't double it: "json/" becomes
        // "json", and a match yields "json/a.json".
        if (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - File.separator.length());
        }

        try {
            String[] names = AppContext.getContext().getResources().getAssets().list(path);
            if (names != null) {
                for (String name : names) {
                    if ((ignoreStart || name.startsWith(startName)) && (ignoreEnd || name.endsWith(endName))) {
                        paths.add(path + File.separator + name);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return paths;
    }

    /**
     * Cuts the name at its last dot and filters by that prefix and a "json" suffix, so
     * "device.json" also matches "device_extra.json". A name not ending in ".json" throws
     * IllegalArgumentException.
     */
    public static List<String> listJsonAssets(String path, String jsonName) {
        if (!jsonName.endsWith(".json")) {
            throw new IllegalArgumentException("Json file name must end with .json suffix");
        }

        String name = jsonName.substring(0, jsonName.lastIndexOf("."));
        return listAssetsFiltered(path, name, "json");
    }

    @NonNull
    public static List<String> listJsonAssetsWithFallback(String jsonFileName, String locale, String fallbackLocale) {
        List<String> result = new ArrayList<>();

        // With locale "fr", fallback "en" and "a.json", this checks "json_fr/a.json" first, and
        // "json_en/a.json" only if the first is absent.
        String localePath = "json_" + locale + File.separator + jsonFileName;
        if (assetExists(localePath)) {
            result.add(localePath);
        }

        // fallbackLocale must be non-null, since equals is called on it. When it equals locale,
        // the same path is not checked twice.
        if (result.size() == 0 && !fallbackLocale.equals(locale)) {
            String fallbackLocalePath = "json_" + fallbackLocale + File.separator + jsonFileName;
            if (assetExists(fallbackLocalePath)) {
                result.add(fallbackLocalePath);
            }
        }

        // Matches from the generic "json" folder are always appended after any locale path, so the
        // locale-specific file comes first.
        result.addAll(listJsonAssets("json", jsonFileName));

        return result;
    }

    public static Typeface loadFont(String fontName) {
        String fontPath = "font/" + fontName;
        if (assetExists(fontPath)) {
            return Typeface.createFromAsset(AppContext.getContext().getAssets(), "font/" + fontName);
        }
        return null;
    }

    /**
     * For "font/a.ttf" it lists "font" and looks for "a.ttf". A name without a parent is looked up
     * in the asset root "".
     */
    public static boolean assetExists(String name) {
        if (name == null) {
            return false;
        }

        File file = new File(name);
        List<String> list;
        if (file.getParent() == null) {
            list = listAssets("");
        } else {
            list = listAssets(file.getParent());
        }
        if (list != null) {
            return list.contains(file.getName());
        }

        return false;
    }

    public static String readAssetText(String assetText) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(AppContext.getContext().getAssets().open(assetText)));

            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                // readLine drops line terminators and none are re-added, so "a\nb" becomes "ab".
                // The reader uses the platform default charset.
                String line = reader.readLine();
                if (line != null) {
                    stringBuilder.append(line);
                } else {
                    return stringBuilder.toString();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, giving the same "" that an empty asset returns.
        return "";
    }

    public static Map<String, String> readAssetsToMap(List<String> paths) {
        Map<String, String> result = new HashMap<>();

        for (String assetPath : paths) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(AppContext.getContext().getAssets().open(assetPath)));

                StringBuilder stringBuilder = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line != null) {
                        stringBuilder.append(line);
                    } else {
                        // Stored under its asset path. An asset that fails to open or read gets no
                        // entry, and the remaining paths are still read.
                        result.put(assetPath, stringBuilder.toString());
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
