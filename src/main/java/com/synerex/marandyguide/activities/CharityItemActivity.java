package com.synerex.marandyguide.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.adapters.GalleryAdapter;
import com.synerex.marandyguide.communication.api_models.enums.PayStatusTypeModel;
import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;
import com.synerex.marandyguide.communication.api_models.models.MediaModel;
import com.synerex.marandyguide.singleton.CharitySingleton;
import com.synerex.marandyguide.utils.AppUtils;
import com.synerex.marandyguide.utils.Utils;
import com.synerex.marandyguide.utils.eventbus.OnBasketToggle;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One charity item: its photos, details and status. An item still for sale can be put in the
 * basket with the amount the buyer gives; the charity list's basket badge is told through
 * OnBasketToggle.
 */
public class CharityItemActivity extends AppCompatActivity {

    private static final String EXTRA_ITEM = "extra_item";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewpager_gallery)
    ViewPager mGalleryViewPager;
    @BindView(R.id.textview_category)
    TextView mCategoryTextView;
    @BindView(R.id.textview_description)
    TextView mDescriptionTextView;
    @BindView(R.id.textview_postcode)
    TextView mPostcodeTextView;
    @BindView(R.id.textview_distance)
    TextView mDistanceTextView;
    @BindView(R.id.textview_status)
    TextView mStatusTextView;
    @BindView(R.id.textview_price)
    TextView mPriceTextView;
    @BindView(R.id.edittext_amount)
    EditText mAmountEditText;
    @BindView(R.id.button_add_basket)
    TextView mAddBasketButton;

    private CharityItemModel mItem;

    /**
     * The item travels as a Parcelable extra and is read back in init.
     */
    public static Intent getInstance(Context context, CharityItemModel item) {
        Intent intent = new Intent(context, CharityItemActivity.class);
        intent.putExtra(EXTRA_ITEM, item);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charity_item);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
    }

    private void init() {
        mItem = getIntent().getParcelableExtra(EXTRA_ITEM);
        setTitle(mItem.getName());

        mGalleryViewPager.setAdapter(new GalleryAdapter(this, getImages(mItem.getMedia())));
        mCategoryTextView.setText(mItem.getCategory());
        mDescriptionTextView.setText(mItem.getDescription());
        mPostcodeTextView.setText(mItem.getPostcode());
        // The distance is known only once the list screen has routed to the item.
        if (mItem.getDistance() != null) {
            mDistanceTextView.setText(String.format(Locale.UK, "%.1f Miles", mItem.getDistance()));
        } else {
            mDistanceTextView.setVisibility(View.GONE);
        }
        mStatusTextView.setText(mItem.getStatus());
        mPriceTextView.setText(AppUtils.getAmount(mItem.getAmount()));
        if (mItem.getAmount() > 0) {
            mAmountEditText.setText(String.format(Locale.UK, "%.2f", mItem.getAmount()));
        }

        // Only an item still for sale (or one without a status) can go in the basket.
        if (mItem.getPaymentStatus() != null && mItem.getPaymentStatus() != PayStatusTypeModel.UNSOLD) {
            mAmountEditText.setVisibility(View.GONE);
            mAddBasketButton.setVisibility(View.GONE);
        }
    }

    /**
     * The gallery URLs in order, or the home image alone when there is no gallery. Empty URLs are
     * left out, and with no image at all the pager is hidden.
     */
    private ArrayList<String> getImages(MediaModel media) {
        ArrayList<String> images = new ArrayList<>();
        if (media != null) {
            if (media.getGallery() != null) {
                for (String url : media.getGallery()) {
                    if (!StringUtils.isEmpty(url)) {
                        images.add(url);
                    }
                }
            }
            if (images.isEmpty() && !StringUtils.isEmpty(media.getHome())) {
                images.add(media.getHome());
            }
        }
        if (images.isEmpty()) {
            mGalleryViewPager.setVisibility(View.GONE);
        }
        return images;
    }

    @OnClick(R.id.button_add_basket)
    void onAddBasketButtonClicked(View view) {
        double amount = 0;
        try {
            amount = Double.parseDouble(Utils.getTextFromEditText(mAmountEditText).trim());
        } catch (NumberFormatException e) {
            // Left at 0, which the check below rejects.
        }
        if (amount <= 0) {
            Utils.showNotificationError(this, getString(R.string.error_enter_amount));
            return;
        }
        // The money goes to the charity the seller chose for this item.
        CharitySingleton.getInstance().addToBasket(mItem, mItem.getCharityID(), amount);
        EventBus.getDefault().post(new OnBasketToggle());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply custom fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
