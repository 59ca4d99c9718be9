/*
 * Displays Sticker objects as image cells in a RecyclerView, loading each one's image with Picasso
 * into the holder's ImageView. It keeps no context and attaches no click handling, so bound rows
 * differ only in the image they load.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhalawhatsappstickers.R;

import app.model.sticker.Sticker;

import com.squareup.picasso.Picasso;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {
    public List<Sticker> stickers;
    public int layoutId;

    public StickerAdapter(List<Sticker> stickers, int layoutId, Context context) {
        this.stickers = stickers;
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's root parameters take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;

        // The placeholder shows while loading, and a later request into the same ImageView
        // replaces an earlier one when the view is recycled.
        Picasso.get().load(stickers.get(position).getImage())
                .placeholder(R.drawable.progress_animation)
                .into(stickerViewHolder.stickerImage);
    }

    @Override
    public int getItemCount() {
        // Item count follows the list's current size, so the list must be changed together with a
        // notify call.
        return stickers.size();
    }

    /**
     * Holds the image view found once when the cell is created.
     */
    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerImage;

        public StickerViewHolder(View itemView) {
            super(itemView);

            stickerImage = itemView.findViewById(R.id.img_sticker);
        }
    }
}
