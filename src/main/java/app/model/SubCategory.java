/*
 * Gson model of one sticker pack tile: its id, name, display image and tray image.
 * SubCategoryListItem extends it with a sticker count.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class SubCategory {
    @SerializedName("sub_cate_id")
    private String id;
    @SerializedName("sub_cate_name")
    private String name;
    @SerializedName("sub_cate_image")
    private String image;
    @SerializedName("sub_cate_tray_image")
    private String trayImage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTrayImage() {
        return trayImage;
    }
}
