/*
 * Gson model of the home list answer, with the sliders and categories nested under a data key.
 */
package app.model;

import java.util.List;

/** Answer of homeListService.php: the home screen's sliders and categories. */
public class HomeResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * With no SerializedName, Gson reads these from keys spelled exactly sliders and categories.
     */
    public static class Data {
        private List<Slider> sliders;
        private List<Category> categories;

        public List<Slider> getSliders() {
            return sliders;
        }

        public List<Category> getCategories() {
            return categories;
        }
    }
}
