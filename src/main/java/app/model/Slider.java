/*
 * Gson model of one home slider: the image it shows, and the category id and name that a tap on it
 * opens.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Slider {
    @SerializedName("slider_image")
    private String image;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;

    public String getImage() {
        return image;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
