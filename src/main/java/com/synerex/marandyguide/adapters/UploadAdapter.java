package com.synerex.marandyguide.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.utils.drag_and_drop_helper.ItemTouchHelperAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The image slots of an item for sale. A slot whose file exists shows the picture, any other slot
 * the add-image placeholder. Slots are reordered by dragging; the list is changed in place.
 */
public class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.MyViewHolder> implements ItemTouchHelperAdapter {

    private Context mContext;
    private ArrayList<File> mList;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * The list is kept by reference, not copied, so it is the view model's list that changes.
     */
    public UploadAdapter(Context context, ArrayList<File> list, OnItemClickListener listener) {
        mContext = context;
        mList = list;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview_upload)
        ImageView mImageView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays right after a drag.
                    listener.onItemClicked(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upload, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        File file = mList.get(position);
        if (file.exists()) {
            Picasso.with(mContext).load(file).centerCrop().fit().into(holder.mImageView);
        } else {
            Picasso.with(mContext).load(R.drawable.ic_add_image).centerInside().fit().into(holder.mImageView);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public ArrayList<File> getList() {
        return mList;
    }

    /**
     * Puts a picked image into a slot. A position below 0 means no slot is selected and is
     * ignored.
     */
    public void setFile(int position, File file) {
        if (position < 0) {
            return;
        }
        mList.set(position, file);
        notifyItemChanged(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // The slots are fixed, so a dismissed slot is only redrawn in place.
        notifyItemChanged(position);
    }
}
