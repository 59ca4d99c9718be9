/*
 * Shows Slider items as RecyclerView rows, each holding one image loaded by Picasso from the
 * item's image value. Every bind attaches a SliderClickListener with this adapter and the row
 * position. That listener and SliderAdListener read the public context and sliders fields to open
 * Activity_Subcategory for the slider's category.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhalawhatsappstickers.R;

import app.model.Slider;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by SliderClickListener and SliderAdListener when a tap or ad callback arrives.
     */
    public Context context;
    public List<Slider> sliders;
    public int layoutId;

    public SliderAdapter(List<Slider> sliders, int layoutId, Context context) {
        this.sliders = sliders;
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Fires when a new row view is created, not on every bind.
        Toast.makeText(context, "Slider_Adapter", Toast.LENGTH_SHORT).show();
        return new SliderAdapter.SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;

        // Picasso shows the progress_animation drawable until the image arrives, and a new request
        // into the same ImageView replaces the one left by the row's earlier binding.
        Picasso.get().load(sliders.get(position).getImage())
                .placeholder(R.drawable.progress_animation)
                .into(sliderViewHolder.sliderImage);

        // The listener is rebuilt on each bind so it carries the position this view now shows.
        sliderViewHolder.sliderImage.setOnClickListener(new SliderClickListener(SliderAdapter.this, position));

    }

    @Override
    public int getItemCount() {
        return sliders.size();
    }

    /**
     * Caches the single ImageView found at creation so binding does not search the view tree.
     */
    public static class SliderViewHolder extends RecyclerView.ViewHolder {
        public ImageView sliderImage;

        public SliderViewHolder(View itemView) {
            super(itemView);

            sliderImage = itemView.findViewById(R.id.img_slider);
        }
    }
}
