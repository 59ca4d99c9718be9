/*
 * Binds SubCategoryListItem objects into RecyclerView rows showing an image, a name and a sticker
 * count. Each bind attaches a SubCategoryListClickListener to the image with this adapter and the
 * row position. That listener and SubCategoryListAdListener read the public context and
 * subCategories fields to open Activity_StickerList with the item's details.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhalawhatsappstickers.R;

import app.model.subcategorylist.SubCategoryListItem;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SubCategoryListAdapter extends RecyclerView.Adapter {
    /**
     * Must name a layout with the three ids looked up in SubCategoryListViewHolder.
     */
    public int layoutId;
    public Context context;
    public List<SubCategoryListItem> subCategories;

    public SubCategoryListAdapter(List<SubCategoryListItem> subCategories, int layoutId, Context context) {
        this.subCategories = subCategories;
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Fires once per created row view rather than on each bind.
        Toast.makeText(context, "SubCategoryList_Adapter", Toast.LENGTH_SHORT).show();
        return new SubCategoryListAdapter.SubCategoryListViewHolder(view);
    }

    /**
     * Suppresses the lint warning about the concatenated, untranslated " Stickers" text set below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubCategoryListViewHolder subCategoryViewHolder = (SubCategoryListViewHolder) holder;

        // Picasso shows progress_animation while loading and replaces any earlier request into
        // this recycled ImageView.
        Picasso.get().load(subCategories.get(position).getImage())
                .placeholder(R.drawable.progress_animation)
                .into(subCategoryViewHolder.image);
        subCategoryViewHolder.name.setText(subCategories.get(position).getName());
        // The count is joined to a fixed suffix, so a count of 12 is shown as "12 Stickers".
        subCategoryViewHolder.stickerCount.setText(subCategories.get(position).getStickerCount() + " Stickers");

        // Only the image responds to taps, and the listener is rebuilt per bind so it holds the
        // position now shown.
        subCategoryViewHolder.image.setOnClickListener(new SubCategoryListClickListener(SubCategoryListAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    /**
     * Holds the three child views found once when the row is created.
     */
    public static class SubCategoryListViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name, stickerCount;

        public SubCategoryListViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_subcate);
            name = itemView.findViewById(R.id.tv_NameSubcategory);
            stickerCount = itemView.findViewById(R.id.tv_stickercount);
        }
    }

}
