/*
 * Saves the whole sticker pack list as one JSON string under the "stickerbook" key of the
 * "StickerMaker" preferences file, where StickerRepository.loadStickerBook reads it back. The
 * nested adapters turn a Uri into its string form and back, because Gson has no built-in mapping
 * for Uri.
 */
package app.stickers.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.stickers.model.StickerPack;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StickerStore {
    /**
     * Save a new sticker book to shared preferences
     */
    public static boolean saveStickerBook(List<StickerPack> listOfStickerBook, Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("StickerMaker", Context.MODE_PRIVATE);
            GsonBuilder gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer());
            // An explicit list type makes Gson serialize every StickerPack field, including each
            // pack's stickers.
            String jsonString = gson.create().toJson(listOfStickerBook, new TypeToken<ArrayList<StickerPack>>() {
            }.getType());
            SharedPreferences.Editor preferenceEditor = sharedPreferences.edit();
            preferenceEditor.putString("stickerbook", jsonString);
            // apply() writes to disk in the background, so true only means the edit was queued,
            // not that it was saved.
            preferenceEditor.apply();
            return true;

        } catch (Exception e) {
            // Any failure is reduced to false, and the previously stored list is left as it was.
            return false;
        }
    }

    public static class UriDeserializer implements JsonDeserializer<Uri> {
        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Expects a JSON string; any other kind of element makes getAsString fail during
            // loading.
            return Uri.parse(json.getAsString());
        }
    }

    public static class UriSerializer implements JsonSerializer<Uri> {
        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
            // Stores the Uri's full string form, which Uri.parse in UriDeserializer turns back
            // into a Uri.
            return new JsonPrimitive(src.toString());
        }
    }
}
