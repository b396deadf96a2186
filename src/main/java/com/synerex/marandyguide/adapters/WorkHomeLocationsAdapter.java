/*
 * Lists saved home or work addresses, one swipe-to-reveal row each, with mType fixing which
 * LocationsSingleton list a delete removes from. A delete click in MyViewHolder finds the row's
 * address by adapter position. It removes that address from the shown list and from the singleton,
 * refreshes, then closes the row.
 */
package com.synerex.marandyguide.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.models.AddressModel;
import com.synerex.marandyguide.singleton.LocationsSingleton;

import java.util.List;

public class WorkHomeLocationsAdapter
    extends RecyclerView.Adapter<WorkHomeLocationsAdapter.MyViewHolder> {
  /**
   * The type passed to the constructor; any other value makes delete do nothing.
   */
  public static final int TYPE_HOME = 3;
  public static final int TYPE_WORK = 4;

  private Context mContext;
  private final int mType;

  private List<AddressModel> mLocationsList;

  private final ViewBinderHelper mViewBinderHelper;

  public WorkHomeLocationsAdapter(Context context, List<AddressModel> locationsList, final int type) {
    mLocationsList = locationsList;
    mType = type;
    mContext = context;

    mViewBinderHelper = new ViewBinderHelper();
    // Opening one row's swipe closes any other open row.
    mViewBinderHelper.setOpenOnlyOne(true);
  }

  @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_type_delete, parent, false);

    return  new MyViewHolder(itemView);
  }

  @Override public void onBindViewHolder(MyViewHolder holder, int position) {
    AddressModel location = mLocationsList.get(position);

    // Swipe state is keyed by the position as text (row 2 uses "2"), so the helper restores a
    // row's open or closed state when it is bound again.
    mViewBinderHelper.bind(holder.mSwipeRevealLayout, position + "");

    holder.mLocationTextView.setText(location.buildAddress());
  }

  @Override public int getItemCount() {
    return mLocationsList.size();
  }

  /**
   * Keeps the given list itself, and later deletes remove entries from it.
   */
  public void setData(List<AddressModel> list) {
    mLocationsList = list;
    notifyDataSetChanged();
  }

  /**
   * remove(Object) drops the first entry equal to addressModel by AddressModel's equals, and then
   * the same address is removed from the singleton's matching list.
   */
  private void removeLocation(AddressModel addressModel) {
    switch (mType) {
      case TYPE_HOME:
        mLocationsList.remove(addressModel);
        LocationsSingleton.getInstance(mContext).removeHomeLocation(mContext, addressModel);
        notifyDataSetChanged();
        break;
      case TYPE_WORK:
        mLocationsList.remove(addressModel);
        LocationsSingleton.getInstance(mContext).removeWorkLocation(mContext, addressModel);
        notifyDataSetChanged();
        break;
    }
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.swipe_layout)
    SwipeRevealLayout mSwipeRevealLayout;
    @BindView(R.id.textview_item)
    TextView mLocationTextView;

    public MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.button_cancel)
    void onDeleteButtonClicked(View view) {
      removeLocation(mLocationsList.get(getAdapterPosition()));
      mSwipeRevealLayout.close(true);
    }
  }
}
