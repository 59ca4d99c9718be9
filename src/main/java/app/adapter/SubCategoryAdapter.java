/*
 * Binds SubCategory items into RecyclerView cells showing an image and a name; CategoryAdapter
 * creates one per category row for its horizontal nested list. Each bind attaches a
 * SubCategoryClickListener to the image with this adapter and the cell position. That listener and
 * SubCategoryAdListener read the public context and subCategories fields to open
 * Activity_StickerList for the tapped subcategory.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhalawhatsappstickers.R;

import app.model.SubCategory;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter {
    /**
     * The inflated layout must contain the image and name ids that SubCategoryViewHolder looks up.
     */
    public int layoutId;
    public Context context;
    public List<SubCategory> subCategories;

    public SubCategoryAdapter(List<SubCategory> subCategories, int layoutId, Context context) {
        this.subCategories = subCategories;
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Appears once per created cell view; with one adapter per category row, each nested list
        // shows its own toasts.
        Toast.makeText(context, "SubCategory_Adapter", Toast.LENGTH_SHORT).show();
        return new SubCategoryAdapter.SubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;

        // Picasso shows progress_animation until the image loads, and it replaces an earlier
        // request into the same recycled ImageView.
        Picasso.get().load(subCategories.get(position).getImage())
                .placeholder(R.drawable.progress_animation)
                .into(subCategoryViewHolder.image);
        subCategoryViewHolder.name.setText(subCategories.get(position).getName());

        // Only the image is clickable; tapping the name does nothing, and the listener is rebuilt
        // per bind to hold the current position.
        subCategoryViewHolder.image.setOnClickListener(new SubCategoryClickListener(SubCategoryAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    /**
     * Holds the image and name views found once at creation.
     */
    public static class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_subcategoryImage);
            name = itemView.findViewById(R.id.tv_subcategoryName);
        }
    }
}
