/*
 * Retrofit callback that fills the subcategory list. On a response, the body's subcategories go
 * into a SubCategoryListAdapter, which is set on the activity's list, and the progress dialog is
 * dismissed. An exception in that step, such as a null body or missing data, is reported as no
 * stickers found, and a transport failure shows a try-again toast. The dialog is dismissed on
 * every path.
 */
package app.handlers;

import android.widget.Toast;

import com.sinhalawhatsappstickers.R;
import com.sinhalawhatsappstickers.activity.Activity_Subcategory;

import app.adapter.SubCategoryListAdapter;

import app.model.subcategory.SubcategoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubcategoryCallback implements Callback<SubcategoryResponse> {
    public final Activity_Subcategory activity;

    public SubcategoryCallback(Activity_Subcategory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SubcategoryResponse> call, Response<SubcategoryResponse> response) {
        try{
            // A null body from an error response throws here and is handled by the catch below.
            SubCategoryListAdapter adapter = new SubCategoryListAdapter(response.body().getData().getSubcategories(), R.layout.single_subcategorylist,this.activity);
            activity.subcategoryList.setAdapter(adapter);
            activity.progressDialog.dismiss();
        }catch (Exception e){
            activity.progressDialog.dismiss();
            Toast.makeText(this.activity, "No Stickers found...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<SubcategoryResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        Toast.makeText(this.activity,"Something wants wrong try again later...",Toast.LENGTH_SHORT).show();
    }
}
