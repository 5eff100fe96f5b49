/*
 * Shows the list of other apps from the stored config in a RecyclerView, loading that list once in
 * the constructor. Each item is inflated from item_more and gets its icon through Glide. The app's
 * bundle string is stored as the item's tag. The shared click handler casts the tag back to String
 * and hands it to the optional listener.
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
import com.zaltano.armor.newmod.databinding.ItemMoreBinding;
import com.zaltano.armor.newmod.model.MoreApp;
import com.zaltano.armor.newmod.preferences.DataPreferences;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MoreViewHolder> implements View.OnClickListener {

    private Activity mContext;
    private RecyclerView mRecyclerView;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Read once from the DataPreferences config at construction and not refreshed by this adapter.
     */
    private List<MoreApp> mMoreApps;

    public MoreAdapter(Activity context, RecyclerView rv, OnItemSelectedListener listener) {
        mContext = context;
       mRecyclerView = rv;
       mOnItemSelectedListener = listener;
       mMoreApps = DataPreferences.getData(mContext).getConfig().getMoreApps();
    }


    @NonNull
    @Override
    public MoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more, parent, false);
        return new MoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreViewHolder holder, int position) {
        MoreApp moreApp = mMoreApps.get(position);
        Glide.with(mContext).load(moreApp.getIcon()).into(holder.item.iv);
        holder.item.ll.setTag(moreApp.getBundle());
        holder.item.ll.setOnClickListener(this);
        // The first two positions get a full left margin and the last two a full right margin; all
        // others get a quarter on that side. With a 16 px dimension and six items, positions 0 and
        // 1 get left 16, positions 4 and 5 get right 16, and the rest get 4. With one item,
        // position 0 gets 16 on both sides.
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.item_mod_margin);
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) holder.item.ll.getLayoutParams();
        if (position == 0 || position == 1) {
            margins.leftMargin = margin;
        } else {
            margins.leftMargin = margin / 4;
        }
        if (position == (mMoreApps.size() - 1) || position == (mMoreApps.size() - 2)) {
            margins.rightMargin = margin;
        } else {
            margins.rightMargin = margin / 4;
        }
    }

    @Override
    public int getItemCount() {
        return mMoreApps.size();
    }

    @Override
    public void onClick(View view) {
        // onBindViewHolder set the tag to the bundle string, so this cast matches that type.
        String bundle = (String) view.getTag();
        if (mOnItemSelectedListener != null) mOnItemSelectedListener.onItemSelected(bundle);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String bundle);
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {

        public ItemMoreBinding item;


        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            item = ItemMoreBinding.bind(itemView);
        }
    }
}
