/*
 * Gives Gson the full ArrayList<StickerPack> type for deserializing.
 */
package app.stickers.storage;

import app.stickers.model.StickerPack;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StickerListType extends TypeToken<ArrayList<StickerPack>> {}
