/*
 * One pack row of the subcategory screen: the SubCategory fields plus a sticker count, kept as the
 * JSON string.
 */
package app.model.subcategorylist;

import app.model.SubCategory;

import com.google.gson.annotations.SerializedName;

public class SubCategoryListItem extends SubCategory {
    @SerializedName("sticker_count")
    private String stickerCount;

    public String getStickerCount() {
        return stickerCount;
    }
}
