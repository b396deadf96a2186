/*
 * Shows the comment texts of JobCommentModel items as rows of a RecyclerView and hands the tapped
 * comment's text, not the model, to OnItemClickListener. Binding a row sets its text, installs a
 * click handler that captures the comment and position, and marks the row selected when its
 * position equals selectedIndex. A click updates selectedIndex without notifying the adapter, so
 * the selected state shows only after rows are bound again, for example after setData.
 */
package com.synerex.marandyguide.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.JobCommentModel;

import java.util.List;

public class JobCommentsAdapter extends RecyclerView.Adapter<JobCommentsAdapter.MyViewHolder> {

    private List<JobCommentModel> mList;
    private final OnItemClickListener listener;
    /**
     * Last clicked position. It starts at NO_POSITION, so no row begins selected.
     */
    private int selectedIndex = RecyclerView.NO_POSITION;

    public JobCommentsAdapter(List<JobCommentModel> list, OnItemClickListener listener) {
        mList = list;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final JobCommentModel jobComment = mList.get(position);
        holder.mCommentTextView.setText(jobComment.getComment());
        // The comment string is captured here, so a later change in the model does not change what
        // the click reports until the row is bound again.
        holder.bind(jobComment.getComment(), position, listener);

        //set selection
        if (selectedIndex == position) {
            holder.mCommentTextView.setSelected(true);
        } else {
            holder.mCommentTextView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the list and rebinds every row. selectedIndex is left as it is.
     */
    public void setData(List<JobCommentModel> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.textview_comment)
        TextView mCommentTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final String item, final int  position, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(item);
                    selectedIndex = position;
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItemClicked(String item);
    }
}
