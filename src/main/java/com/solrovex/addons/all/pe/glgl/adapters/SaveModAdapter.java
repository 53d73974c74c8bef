/*
 * Lists saved mods in a RecyclerView, each row showing a title and an image with a delete button.
 * Deleting removes the entry both through the database's user DAO and from the adapter's list.
 * Tapping a row turns the SaveMod's stored JSON back into a Mod with Gson and opens ModActivity
 * for it.
 */
package com.solrovex.addons.all.pe.glgl.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrovex.addons.all.pe.glgl.App;
import com.solrovex.addons.all.pe.glgl.ModActivity;
import com.solrovex.addons.all.pe.glgl.R;
import com.solrovex.addons.all.pe.glgl.mod.Mod;
import com.solrovex.addons.all.pe.glgl.mod.SaveMod;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SaveModAdapter extends RecyclerView.Adapter<SaveModAdapter.ViewHolder> {
    private Context context;
    private List<SaveMod> list;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    public SaveModAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public List<SaveMod> getList() {
        return list;
    }

    /**
     * Empties the held list in place, which also empties any list given earlier to setList.
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setList(List<SaveMod> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title) TextView textTitle;
        @BindView(R.id.item_type) TextView textType;

        @BindView(R.id.item_image) ImageView imageView;

        @BindView(R.id.item_delete) Button delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_save_mod, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows map one to one to list entries by position.
        SaveMod item = list.get(position);

        holder.textTitle.setText(item.getTitle());

        imageLoader.displayImage(item.getImage(), holder.imageView);

        // The delete button removes the saved row from the database and from the list. The bound
        // item itself is removed, so a second tap before the rebind removes no other row.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database row is deleted before the in-memory entry, and removal is by object
                // rather than by index, so shifted positions do not matter.
                App.getInstance().getDatabase().getUserDao().delete(item);
                list.remove(item);
                // The whole list is redrawn because the removed item's position is not tracked
                // here.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved mod is stored as a JSON string. The TypeToken gives Gson the Mod type
                // to build, and a new Gson instance is made on each tap.
                Mod mod = new Gson().fromJson(item.getMod(), new TypeToken<Mod>(){}.getType());
                ModActivity.showActivity(context, mod);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
