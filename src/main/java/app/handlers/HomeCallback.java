/*
 * Retrofit callback for the home request that fills MainActivity's screen. On a response it builds
 * a slider adapter and a category adapter from the body's data and sets them on the activity's
 * slider view and category list. On an exception or a transport failure it shows a short toast
 * instead. The progress dialog is dismissed on all three paths.
 */
package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.sinhalawhatsappstickers.R;
import com.sinhalawhatsappstickers.activity.MainActivity;

import app.adapter.CategoryAdapter;
import app.adapter.SliderAdapter;

import app.model.HomeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCallback implements Callback<HomeResponse> {
    public final MainActivity activity;

    public HomeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
        try{
            // For a non-2xx response Retrofit's body() is null, so this line throws and control
            // goes to the catch.
            SliderAdapter adapter = new SliderAdapter(response.body().getData().getSliders(), R.layout.single_slider,this.activity);
            activity.sliderView.setAdapter(adapter);
            CategoryAdapter categoryAdapter= new CategoryAdapter(response.body().getData().getCategories(), R.layout.single_category,this.activity);
            activity.categoryList.setAdapter(categoryAdapter);
            activity.progressDialog.dismiss();
        }catch (Exception e){
            activity.progressDialog.dismiss();
            Toast.makeText(this.activity, "Something wants wrong...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<HomeResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        Toast.makeText(this.activity,"Something Wants Wrong try angain later..",Toast.LENGTH_SHORT).show();
        // Only the failure message is logged; the toast above is all the user sees.
        Log.d("ALEX","ERROR: " + t.getMessage());
    }
}
