/*
 * Shows a vertical list of mods in a RecyclerView, reading the whole list once from
 * DataPreferences when the adapter is built. Each row is inflated from item_mod and bound through
 * ItemModBinding. Binding loads the thumbnail with Glide, sets the title and stores the mod id as
 * the row's tag. One shared click handler reads that tag back and passes the id to the optional
 * listener, so the type written in onBindViewHolder and the cast in onClick must match.
 */
package com.zaltano.armor.newmod.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.databinding.ItemModBinding;
import com.zaltano.armor.newmod.model.Mod;
import com.zaltano.armor.newmod.preferences.DataPreferences;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ModViewHolder> implements View.OnClickListener {

    private Activity mContext;
    private RecyclerView mRecyclerView;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Filled once in the constructor and not reloaded by this adapter, so later changes to the
     * stored data only show in a newly created adapter.
     */
    protected List<Mod> mDatums;

    public MainAdapter(Activity context, RecyclerView recyclerView, OnItemSelectedListener onItemSelectedListener) {
        mContext = context;
        mRecyclerView = recyclerView;
        mOnItemSelectedListener = onItemSelectedListener;
        mDatums = DataPreferences.getData(mContext).getData();
    }



    @NonNull
    @Override
    public ModViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mod, parent, false);
        return new ModViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModViewHolder viewHolder, int position) {
        // The first row gets a full top margin and every other row none. The last row gets a full
        // bottom margin and every other row half. With a 16 px dimension, row 0 gets top 16,
        // middle rows get bottom 8 and the last row gets bottom 16; a single row gets 16 on both.
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.item_mod_margin);
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) viewHolder.item.ll.getLayoutParams();
        if (position == 0) {
            margins.topMargin = margin;
        } else {
            margins.topMargin = 0;
        }
        if (position == getItemCount() - 1) {
            margins.bottomMargin = margin;
        } else {
            margins.bottomMargin = margin/2;
        }
        Mod mod = mDatums.get(position);
        // Set on every bind, so a recycled row never keeps an earlier visibility.
        viewHolder.item.ll.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(mod.getThumbnail().getUrl()).into(viewHolder.item.image);
        viewHolder.item.name.setText(mod.getTitle());
        // The id is boxed into an Integer tag, which onClick unboxes with an int cast.
        viewHolder.item.ll.setTag(mod.getId());
        viewHolder.item.ll.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatums.size();
    }

    @Override
    public void onClick(View view) {
        // Only row containers tagged in onBindViewHolder have this adapter as their click
        // listener, so the tag here is the Integer mod id.
        int modId = (int) view.getTag();
        if (mOnItemSelectedListener != null) mOnItemSelectedListener.onItemSelected(modId);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int modId);
    }

    public class ModViewHolder extends RecyclerView.ViewHolder {

        public ItemModBinding item;

        public ModViewHolder(@NonNull View itemView) {
            super(itemView);
            item = ItemModBinding.bind(itemView);
        }
    }
}
