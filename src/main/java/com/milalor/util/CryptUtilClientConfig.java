package com.milalor.util;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.UILApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Applies the client configuration that the config server sends (and the app keeps in the
 * AppConfig table) to ClientConfig and to the app's AppFeatures.
 *
 * Format of the configuration string: standard Base64 (android.util.Base64.DEFAULT) of the UTF-8
 * text of one JSON object. Each key names a public static field of ClientConfig and its value is
 * that field's value in JSON (boolean, number, string, list of strings, object for a map, enum
 * constant name). The key "appFeatures" holds the feature switches, as a JSON object or as a
 * string holding one; they become ClientConfig.appFeatures and the app's AppFeatures. Keys
 * ClientConfig has no field for are skipped.
 */
public class CryptUtilClientConfig {

    private static final String APP_FEATURES = "appFeatures";

    public static void updateClientConfig(String config) {
        if (config == null || config.trim().isEmpty()) {
            return;
        }
        JsonObject values;
        try {
            String json = new String(Base64.decode(config.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
            values = JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Gson gson = new Gson();
        for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (APP_FEATURES.equals(key)) {
                if (value.isJsonObject()) {
                    ClientConfig.appFeatures = value.toString();
                } else if (value.isJsonPrimitive()) {
                    ClientConfig.appFeatures = value.getAsString();
                }
                continue;
            }
            try {
                Field field = ClientConfig.class.getField(key);
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                field.set(null, gson.fromJson(value, field.getGenericType()));
            } catch (NoSuchFieldException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            AppFeatures appFeatures = gson.fromJson(ClientConfig.appFeatures, AppFeatures.class);
            if (appFeatures != null) {
                UILApplication.setAppFeatures(appFeatures);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
