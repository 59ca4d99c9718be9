/*
 * Binds a list of Category objects into RecyclerView rows, each showing the category name, a "see
 * all" label and a horizontal nested list of its subcategories. For every bound row it builds a
 * new SubCategoryAdapter over that category's subcategories and attaches a CategoryClickListener
 * to the label. That listener, and the CategoryAdListener it may install, read this adapter's
 * public context and categories fields to open the subcategory screen for the tapped row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sinhalawhatsappstickers.R;

import app.model.Category;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by CategoryClickListener and CategoryAdListener, so these fields must stay
     * valid while a tap or ad callback can still fire.
     */
    public Context context;
    public List<Category> categories;
    /**
     * Layout inflated for every row; it must contain the three view ids that CategoryViewHolder
     * looks up.
     */
    public int layoutId;

    public CategoryAdapter(List<Category> categories, int layoutId, Context context) {
        this.categories = categories;
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Runs once per newly created row view, not on every bind, because RecyclerView reuses
        // existing views when it can.
        Toast.makeText(context, "Category_Adapter", Toast.LENGTH_SHORT).show();
        return new CategoryAdapter.CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        categoryViewHolder.categoryName.setText(categories.get(position).getName());

        // Only the exact, case-sensitive strings "NO" and "YES" change visibility; any other value
        // leaves the state from the view's previous binding, and a null value throws
        // NullPointerException.
        if (categories.get(position).getSeeAll().equals("NO")) {
            categoryViewHolder.seeAll.setVisibility(View.GONE);
        } else if (categories.get(position).getSeeAll().equals("YES")) {
            categoryViewHolder.seeAll.setVisibility(View.VISIBLE);
        }

        // A new layout manager and adapter are attached on each bind, so a recycled row never
        // keeps the previous category's subcategories.
        categoryViewHolder.subCategoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(categories.get(position).getSubCategories(), R.layout.single_subcategory, context);
        categoryViewHolder.subCategoryList.setAdapter(subCategoryAdapter);

        // The click listener is replaced on each bind and holds this position, which later indexes
        // categories.
        categoryViewHolder.seeAll.setOnClickListener(new CategoryClickListener(CategoryAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Finds the three child views once when the row is created, so binding does not search the
     * view tree again.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public TextView seeAll;
        public RecyclerView subCategoryList;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.tv_categoryName);
            seeAll = itemView.findViewById(R.id.tv_seeall);
            subCategoryList = itemView.findViewById(R.id.recy_subcate);
        }
    }
}
