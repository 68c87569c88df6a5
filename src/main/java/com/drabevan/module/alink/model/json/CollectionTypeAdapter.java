/*
 * Gson adapter for a TraitEnum list that is carried inside JSON as a string holding JSON text
 * rather than as a nested array. Writing encodes the list to JSON and emits that text as a single
 * string value. Reading accepts only a string token and tries two decodings of it, returning null
 * when neither works.
 */
package com.drabevan.module.alink.model.json;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.drabevan.external.utils.json.JsonsKt;
import com.drabevan.module.alink.model.entitis.TraitEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CollectionTypeAdapter extends TypeAdapter<List<TraitEnum>> {


    @Override
    public void write(JsonWriter out, List<TraitEnum> value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(JsonsKt.toJson(value));
        }
    }

    @Override
    public List<TraitEnum> read(JsonReader jsonReader) throws IOException {
        // Any token that is not a string, including JSON null or a real array, is skipped so the
        // reader moves past it, and the result is null.
        if (jsonReader.peek() == JsonToken.STRING) {
            String value = jsonReader.nextString();
            // An empty string goes straight to the null return.
            if (!TextUtils.isEmpty(value)) {

                // First try a plain list of strings, then a list of TraitEnum objects
                try {
                    // For example, the text ["a","b"] gives two TraitEnum values, built from a and
                    // from b.
                    List<String> list = JsonsKt.toList(value, String.class);
                    List<TraitEnum> result = new ArrayList<>();
                    for (String s : list) {
                        result.add(new TraitEnum(s));
                    }
                    return result;
                } catch (Exception e) {}

                // Reached only when the string-list attempt threw; if this one throws too, null is
                // returned.
                try {
                    List<TraitEnum> result = JsonsKt.toList(value, TraitEnum.class);
                    return result;
                } catch (Exception e) {}
            }
        } else {
            jsonReader.skipValue();
        }
        return null;
    }
}
