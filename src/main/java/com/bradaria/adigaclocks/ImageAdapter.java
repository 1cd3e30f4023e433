/*
 * Feeds a RecyclerView from a fixed table of drawable resources: each row is inflated from
 * imagerec_item, Glide loads the drawable at that row's index into its ImageView, and tapping an
 * image smooth-scrolls the list to that row. The static images table is also read by
 * UpdateServiceClock6Small, which uses a stored index into it to pick the widget icon, so
 * reordering entries changes which picture saved settings point to.
 */
package com.bradaria.adigaclocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder>{
    Context context;
    /**
     * Seventeen entries, so valid indexes run from 0 to 16; any index outside that range throws
     * ArrayIndexOutOfBoundsException wherever the table is read.
     */
    public static int[] images = {R.drawable.boxadigaed, R.drawable.flagadiga1, R.drawable.adiga_flag, R.drawable.dance2,
            R.drawable.dance4, R.drawable.accordion, R.drawable.circassian_genocide, R.drawable.circguyed, R.drawable.haywayed,
            R.drawable.logo1ed, R.drawable.logo1ed1, R.drawable.logo2ed, R.drawable.logo2ed1, R.drawable.abazinia,
            R.drawable.abaziniat, R.drawable.dance, R.drawable.dance1};
    RecyclerView recyclerView;

    public ImageAdapter(Context context, RecyclerView recyclerView){
        this.context = context;
        this.recyclerView = recyclerView;
    }


    @Override
    public int getItemCount() {
        return images.length;
    }


    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        //Using Glide lib to load images, in this case imageView is the view in which images should display.
        Glide.with(context).load(images[position]).into(holder.imageView);
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.imagerec_item, viewGroup, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerView.smoothScrollToPosition(getAdapterPosition());
                }
            });
        }
    }
}
