/*
 * Holds the sticker packs in memory in one static list and fills it from the JSON that
 * StickerStore writes to the same preferences file and key. If nothing has been loaded, the list
 * stays empty, so findPackById returns null.
 */
package app.stickers.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import app.stickers.model.StickerPack;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StickerRepository {
    public static ArrayList<StickerPack> stickerPacks;

    static {
        if (stickerPacks == null) {
            Log.w("IS PACKS NULL?", "YES");
            stickerPacks = new ArrayList<>();
        } else {
            Log.w("IS PACKS NULL?", "NO");
        }
    }

    /**
     * Loads a new sticker book
     */
    public static void loadStickerBook(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("StickerMaker", Context.MODE_PRIVATE);
        String jsonString = sharedPreferences.getString("stickerbook", "");
        Type type = new StickerListType().getType();
        GsonBuilder gson = new GsonBuilder().registerTypeAdapter(Uri.class, new StickerStore.UriDeserializer());
        // The Uri adapter parses each stored string back into a Uri, which reverses
        // StickerStore.UriSerializer.
        List<StickerPack> stickerBook = gson.create().fromJson(jsonString, type);

        // If nothing is stored or the stored list is empty, the current in-memory list is kept.
        if (stickerBook != null && stickerBook.size() != 0) {
            // The cast holds because the requested type is ArrayList<StickerPack>, so Gson builds
            // an ArrayList.
            stickerPacks = (ArrayList<StickerPack>) stickerBook;
        }
    }

    /**
     * Retrieves packs from the Repository by their identifier
     */
    public static StickerPack findPackById(String identifier) {
        // Matches by exact, case-sensitive identifier; the first match wins.
        for (StickerPack s : stickerPacks) {
            if (s.identifier.equals(identifier)) {
                return s;
            }
        }

        return null;
    }
}
