/*
 * Gson model of the subcategory list answer: a data object whose subcategories key holds the
 * packs.
 */
package app.model.subcategory;

import app.model.subcategorylist.SubCategoryListItem;

import java.util.List;

/** Answer of subCategoryListService.php: one category's sticker packs. */
public class SubcategoryResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Each entry also carries its pack's sticker count.
         */
        private List<SubCategoryListItem> subcategories;

        public List<SubCategoryListItem> getSubcategories() {
            return subcategories;
        }
    }
}
