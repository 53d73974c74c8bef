/*
 * Shows a list of hint strings in a RecyclerView, one title per row inflated from the item_hint
 * layout, and passes a tapped row's text to a registered OnHintClick callback. setList swaps in
 * the caller's list and redraws every row. onBindViewHolder reads the current list by position,
 * and each row's click listener captures the string bound at that moment.
 */
package com.solrovex.addons.all.pe.glgl.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrovex.addons.all.pe.glgl.R;

import java.util.ArrayList;
import java.util.List;

public class HintAdapter extends RecyclerView.Adapter<HintAdapter.ViewHolder> {
    public interface OnHintClick {
        void onClick(String title);
    }
    private Context context;
    private List<String> list;

    public HintAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<String> list) {
        // The adapter keeps a reference to the caller's list rather than a copy, so it reads
        // whatever that list holds when rows are bound.
        this.list = list;
        notifyDataSetChanged();
    }
    private OnHintClick onHintClick;

    public OnHintClick getOnHintClick() {
        return onHintClick;
    }

    public void setOnHintClick(OnHintClick onHintClick) {
        this.onHintClick = onHintClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView textTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hint, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = list.get(position);
        holder.textTitle.setText(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback field is read at tap time, so setOnHintClick has to be called
                // before any row is tapped.
                onHintClick.onClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
