/*
 * Lists one category's sticker packs in a vertical list. The category id and name arrive as the
 * CategoryId and CategoryName extras. The name becomes the title, and the id goes to the
 * subcategory list service. SubcategoryCallback fills subcategoryList from the answer and
 * dismisses progressDialog. A banner ad is loaded as well.
 */
package com.sinhalawhatsappstickers.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sinhalawhatsappstickers.R;

import app.ads.AdManager;
import app.handlers.SubcategoryCallback;
import app.network.ApiService;
import app.network.RetrofitProvider;

public class Activity_Subcategory extends Activity {
    public RecyclerView subcategoryList;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory);
        // NavigationTest shows this id sent in the request body as category_id=1.
        String categoryId = getIntent().getStringExtra("CategoryId");
        setTitle(getIntent().getStringExtra("CategoryName"));
        subcategoryList = findViewById(R.id.subcategoryList);
        subcategoryList.setLayoutManager(new LinearLayoutManager(this));

        AdManager.getInstance().loadBannerAd(this);

        // Must exist before the request is queued, because the callback dismisses it. Tests wait
        // for isShowing to turn false.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitProvider.getRetrofit().create(ApiService.class).getSubCategories(categoryId).enqueue(new SubcategoryCallback(this));
    }
}
