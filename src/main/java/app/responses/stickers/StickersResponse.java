package app.responses.stickers;

import app.model.sticker.Sticker;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of stickerListService.php: a pack's stickers and the URL of its zip. */
public class StickersResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * stickers is matched by field name, and downloadUrl comes from download_url. Either is null
     * if its key is absent.
     */
    public static class Data {
        private List<Sticker> stickers;
        @SerializedName("download_url")
        private String downloadUrl;

        public List<Sticker> getStickers() {
            return stickers;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
