/*
 * Gson model of one home-screen category: its id and name, a see_all value, and the sticker packs
 * shown in its row.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {
    @SerializedName("category_id")
    private String id;
    @SerializedName("category_name")
    private String name;
    @SerializedName("see_all")
    private String seeAll;
    /**
     * Stays null when the key is absent from the JSON.
     */
    @SerializedName("sub_categories")
    private List<SubCategory> subCategories;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSeeAll() {
        return seeAll;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }
}
