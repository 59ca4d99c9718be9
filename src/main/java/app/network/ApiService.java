/*
 * Declares three POST endpoints relative to the Retrofit base URL. The two form-encoded calls send
 * the given id as a single form field, and Gson turns each reply into its response type.
 */
package app.network;

import app.model.HomeResponse;
import app.responses.stickers.StickersResponse;
import app.model.subcategory.SubcategoryResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @POST("homeListService.php")
    Call<HomeResponse> getHomeList();

    @FormUrlEncoded
    @POST("subCategoryListService.php")
    Call<SubcategoryResponse> getSubCategories(@Field("category_id") String id);

    @FormUrlEncoded
    @POST("stickerListService.php")
    Call<StickersResponse> getStickers(@Field("sub_cate_id") String id);

}
