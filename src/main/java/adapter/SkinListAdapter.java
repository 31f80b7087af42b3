/*
 * Binds one tab's list of ThemeItem entries to grid cells. Each cell loads its thumbnail through
 * Glide, and a tap starts Skin_preview_Activity with the item's name, image paths and the
 * adapter's tab as extras. The adapter stores the caller's list itself rather than a copy, so
 * whoever changes that list must notify the adapter.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnoto.thememusicplayer.Model.ThemeItem;
import com.garnoto.thememusicplayer.R;
import com.garnoto.thememusicplayer.Skin_preview_Activity;

import java.util.ArrayList;

/**
 * The skins of one tab as grid cells; a tap opens the skin's preview. The tab names the folder the
 * preview screen stores the skin in.
 */
public final class SkinListAdapter extends RecyclerView.Adapter<SkinListAdapter.SkinHolder> {
    /**
     * Used to inflate the cells, as Glide's lifecycle owner and as the context of the preview
     * Intent.
     */
    public final Activity activity;
    public final ArrayList<ThemeItem> items;
    public final String tab;

    public SkinListAdapter(Activity activity, ArrayList<ThemeItem> items, String tab) {
        this.activity = activity;
        this.items = items;
        this.tab = tab;
    }

    @Override
    public SkinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell to the parent itself.
        return new SkinHolder(LayoutInflater.from(activity).inflate(R.layout.item_skin, parent, false));
    }

    @Override
    public void onBindViewHolder(SkinHolder holder, int position) {
        // Final so the click listener captures the item bound at this position; a later rebind of
        // the holder sets a new listener for the new item.
        final ThemeItem item = items.get(position);
        Glide.with(activity).load(item.getThumbnail()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Skin_preview_Activity.class);
                intent.putExtra("skin_name", item.getName());
                intent.putExtra("skin_preview", item.getOriginal());
                intent.putExtra("skin_original", item.getOriginal());
                intent.putExtra("skin_thumbnail", item.getThumbnail());
                intent.putExtra("default_folder", tab);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class SkinHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public SkinHolder(View view) {
            super(view);
            image = view.findViewById(R.id.skin_item_image);
        }
    }
}
