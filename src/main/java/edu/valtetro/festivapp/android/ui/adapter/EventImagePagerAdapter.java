/*
 * Shows a list of image files as pages, one image per item, with Picasso loading each file into
 * the item's ImageView. The RecyclerView creates holders through onCreateViewHolder and then calls
 * onBindViewHolder for each position, which reads the file at the same index of the list. The item
 * count is the list size, so an empty list shows no pages.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import edu.valtetro.festivapp.android.databinding.ListItemImageBinding;

import java.io.File;
import java.util.List;

public class EventImagePagerAdapter extends RecyclerView.Adapter<EventImagePagerAdapter.ImageViewHolder> {

    /**
     * Held by reference, so getItemCount and binding always read the list's current contents.
     */
    private final List<File> images;

    public EventImagePagerAdapter(List<File> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        var binding = ListItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Picasso.with(holder.imageView.getContext())
                .load(images.get(position))
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(ListItemImageBinding binding) {
            super(binding.getRoot());
            imageView = binding.imageView;
        }
    }
}
