/*
 * Gson model of one sticker, holding only its image URL.
 */
package app.model.sticker;

import com.google.gson.annotations.SerializedName;

public class Sticker {
    @SerializedName("sticker_image")
    private String image;

    public String getImage() {
        return image;
    }
}
