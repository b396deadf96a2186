package com.synerex.marandyguide.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pages through image URLs, one full-width photo per page. The list is kept by reference and must
 * hold no empty URL, since Picasso rejects one.
 */
public class GalleryAdapter extends PagerAdapter {

    /**
     * Bound again for each page as it is created, so it only refers to the newest page.
     */
    @BindView(R.id.imageView)
    ImageView imageView;

    private Context mContext;
    private List<String> mList;

    public GalleryAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gallery, container, false);
        ButterKnife.bind(this, view);
        Picasso.with(mContext).load(mList.get(position)).centerCrop().fit().into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
