/*
 * Builds the form for offering an item for charity sale. The starting Intent supplies a postcode
 * and the category names, the charity names arrive asynchronously from CharityApiCalls, and the
 * item images come from the shared CharitySingleton. Each wheel picker is filled with a plain name
 * list whose positions line up with mCategoriesList or mCharityList, so a picked position is later
 * used as an index into that list. Tapping sell shows the progress overlay and runs validate, and
 * only then builds a CharityUploadRequestModel and posts it; both upload callbacks hide the
 * overlay again.
 */
package com.synerex.marandyguide.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;
import com.synerex.marandyguide.communication.api_models.models.MediaModel;
import com.synerex.marandyguide.communication.api_models.request_models.CharityUploadRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.CharityListResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.CharityUploadResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.CharityApiCalls;
import com.synerex.marandyguide.dialogs.SellItemDialogFragment;
import com.synerex.marandyguide.singleton.CharitySingleton;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.AppUtils;
import com.synerex.marandyguide.utils.Utils;
import com.synerex.marandyguide.utils.ValidationUtils;
import com.squareup.picasso.Picasso;
import com.tooltip.Tooltip;

import java.io.File;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SellItemActivity extends AppCompatActivity {

    @BindView(R.id.textview_charity)
    TextView mCharityTextView;
    @BindView(R.id.imageview_info)
    ImageView mInfoImageView;
    @BindView(R.id.wheelpicker_category)
    WheelPicker mCategoryPicker;
    @BindView(R.id.wheelpicker_charity)
    WheelPicker mCharityPicker;
    @BindView(R.id.imageview_add_image)
    ImageView mHomeImageView;
    @BindView(R.id.edittext_post_code)
    EditText mPostcodeEditText;
    @BindView(R.id.edittext_title)
    EditText mTitleEditText;
    @BindView(R.id.edittext_description)
    EditText mDescriptionEditText;
    @BindView(R.id.button_confirm_reset)
    TextView mSellButton;
    @BindView(R.id.button_done_category)
    TextView mDoneCategoryButton;
    @BindView(R.id.button_done_charity)
    TextView mDoneCharityButton;
    @BindView(R.id.progress_bar)
    ViewGroup mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Extra keys written by getInstance and read back in init; both sides must use these same
     * constants.
     */
    private static final String DATA_POSTCODE = "extra_postcode";
    private static final String DATA_CATEGORIES_LIST = "extra_categories";
    /**
     * Stays null until getCharityList succeeds with at least one result; its order matches the
     * charity picker's entries.
     */
    private ArrayList<CharityItemModel> mCharityList;
    /**
     * Taken from the launching Intent and may be null if the extra was absent, in which case the
     * category picker is given an empty list.
     */
    private ArrayList<String> mCategoriesList;

    /**
     * Callers should start the screen with this Intent so that init finds the postcode and
     * categories under the expected keys.
     */
    public static Intent getInstance(Context context, String postcode, ArrayList<String> categoriesList) {
        Intent intent = new Intent(context, SellItemActivity.class);
        intent.putExtra(DATA_POSTCODE, postcode);
        intent.putStringArrayListExtra(DATA_CATEGORIES_LIST, categoriesList);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_item);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters here: init must load mCategoriesList before initCategoriesPicker reads it,
        // and the charity picker starts empty until the network call fills it.
        init();
        initCategoriesPicker();
        initCharityListPicker(null);
        getCharityList();
    }

    private void init() {
        mSellButton.setText(R.string.text_sell);
        mSellButton.setEnabled(true);
        mSellButton.setVisibility(View.VISIBLE);
        // The postcode is only prefilled, so the user can still change it before selling.
        mPostcodeEditText.setText(getIntent().getStringExtra(DATA_POSTCODE));
        mCategoriesList = getIntent().getStringArrayListExtra(DATA_CATEGORIES_LIST);
        setTitle(R.string.title_charity_sale);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its custom fonts to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @OnClick(R.id.imageview_info)
    void onInfoClick(View view) {
        // Shows the charity explanation as a dark popup anchored to the info icon; tapping it or
        // outside it dismisses it.
        new Tooltip.Builder(view)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.color_black_popup))
                .setTextColor(ContextCompat.getColor(this, R.color.color_white))
                .setCornerRadius(R.dimen.space_tiny)
                .setDismissOnClick(true)
                .setCancelable(true)
                .setText(R.string.text_charity_info)
                .show();
    }

    @OnClick(R.id.textview_category)
    void onCategoryButtonClick(View view) {
        // Toggles the category picker and always hides the charity one, so at most one picker is
        // open at a time.
        setCategoryPickerVisibility(mCategoryPicker.getVisibility() != View.VISIBLE);
        setCharityPickerVisibility(false);
    }

    @OnClick(R.id.textview_charity)
    void onCharityButtonClick(View view) {
        setCharityPickerVisibility(mCharityPicker.getVisibility() != View.VISIBLE);
        setCategoryPickerVisibility(false);
    }

    /**
     * Both done buttons share this handler, which closes whichever picker is open.
     */
    @OnClick({R.id.button_done_category, R.id.button_done_charity})
    void onDoneButtonClick(View view) {
        setCharityPickerVisibility(false);
        setCategoryPickerVisibility(false);
    }

    @OnClick(R.id.imageview_add_image)
    void onAddImageButtonClick(View view) {
        // Images are chosen on a separate screen, and the thumbnail is refreshed in onResume when
        // the user comes back.
        startActivity(new Intent(this, UploadImageActivity.class));
    }

    @OnClick(R.id.button_confirm_reset)
    void onSellButtonClick(View view) {
        // The overlay goes up before validation. If validation fails it is hidden at once;
        // otherwise it stays until one of the upload callbacks hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        if (validate()) {
            uploadCharity();
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void setCategoryPickerVisibility(boolean isVisible) {
        if (isVisible) {
            mCategoryPicker.setVisibility(View.VISIBLE);
            mDoneCategoryButton.setVisibility(View.VISIBLE);
        } else {
            mCategoryPicker.setVisibility(View.GONE);
            mDoneCategoryButton.setVisibility(View.GONE);
        }
    }

    private void setCharityPickerVisibility(boolean isVisible) {
        if (isVisible) {
            mCharityPicker.setVisibility(View.VISIBLE);
            mDoneCharityButton.setVisibility(View.VISIBLE);
        } else {
            mCharityPicker.setVisibility(View.GONE);
            mDoneCharityButton.setVisibility(View.GONE);
        }
    }

    private void initCategoriesPicker() {

        if (mCategoriesList != null) {
            mCategoryPicker.setData(mCategoriesList);
            mCategoryPicker.setSelectedItemPosition(-1); //use this to keep unselected picker
        } else {
            mCategoryPicker.setData(new ArrayList<String>());
        }

    }

    private void initCharityListPicker(ArrayList<String> charityList) {
        if (charityList != null) {
            mCharityPicker.setData(charityList);
            mCharityPicker.setSelectedItemPosition(-1); //use this to keep unselected picker
        } else {
            mCharityPicker.setData(new ArrayList<String>());
        }

    }

    /**
     * Maps each charity to its name in list order, so position i in the picker refers to element i
     * of mCharityList. For example, charities A with id 7 and B with id 9 give ["A", "B"], and
     * picking position 1 later sends id 9.
     */
    private ArrayList<String> getCharityList(ArrayList<CharityItemModel> charityItemModels) {

        ArrayList<String> charityStrings = new ArrayList<>();
        for (CharityItemModel item : charityItemModels) {
            charityStrings.add(item.getName());
        }
        return charityStrings;
    }


    private void getCharityList() {
        new CharityApiCalls().getCharityList(this, TokenIdSingleton.getInstance().getCityID(), new ServiceCallback<CharityListResponseModel>() {
            @Override
            public void success(CharityListResponseModel responseModel, String rawJsonResponse) {
                // With zero results the picker keeps the empty list set in onCreate, and validate
                // then refuses the sale with the pick-charity error.
                if (responseModel.getResultCount() > 0) {
                    mCharityList = responseModel.getCharityList();
                    initCharityListPicker(getCharityList(responseModel.getCharityList()));
                }
            }

            @Override
            public void failure(String errorMessage) {
                Utils.showNotificationError(SellItemActivity.this, errorMessage);
            }
        });
    }

    private void uploadCharity() {

        CharityUploadRequestModel requestModel = new CharityUploadRequestModel();
        requestModel.setCityID(TokenIdSingleton.getInstance().getCityID());
        requestModel.setItemName(Utils.getTextFromEditText(mTitleEditText));
        requestModel.setItemDescription(Utils.getTextFromEditText(mDescriptionEditText));
        // Both lookups rely on validate having rejected empty pickers and position -1, and on each
        // picker's data being in the same order as its list.
        requestModel.setItemCategory(mCategoriesList.get(mCategoryPicker.getCurrentItemPosition()));
        requestModel.setItemPostcode(Utils.getTextFromEditText(mPostcodeEditText));
        requestModel.setCharityID(mCharityList.get(mCharityPicker.getCurrentItemPosition()).getId());
        ArrayList<MediaModel> mediaModels = new ArrayList<>();
        // All existing images go into one MediaModel, so the request always carries a one-element
        // image list.
        mediaModels.add(getMedia());
        requestModel.setItemImages(mediaModels);

        new CharityApiCalls().charityUpload(SellItemActivity.this, requestModel, new ServiceCallback<CharityUploadResponseModel>() {
            @Override
            public void success(CharityUploadResponseModel responseModel, String rawJsonResponse) {
                mProgressBar.setVisibility(View.GONE);

                // RESULT_OK tells the launching screen that the sale was created, and the
                // confirmation dialog shows the sale id returned by the server.
                setResult(Activity.RESULT_OK);
                DialogFragment dialog = SellItemDialogFragment.getSellItemDialogInstance(responseModel.getSaleId());
                dialog.show(getSupportFragmentManager(), "SellItemDialogFragment");

                // The shared image state is cleared only after success, so a failed upload can be
                // retried with the same pictures.
                CharitySingleton.getInstance().clear();
            }

            @Override
            public void failure(String errorMessage) {
                mProgressBar.setVisibility(View.GONE);

                Utils.showNotificationError(SellItemActivity.this, errorMessage);
            }
        });


    }

    /**
     * Files that no longer exist on disk are skipped. For example, three stored files with one
     * deleted give a gallery of two encoded strings.
     */
    public MediaModel getMedia() {
        MediaModel mediaModel = new MediaModel();
        ArrayList<String> gallery = new ArrayList<>();
        for (File file : CharitySingleton.getInstance().getImagesArray()) {
            if (file.exists()) {
                gallery.add(AppUtils.convertFileToString(file));
            }
        }
        mediaModel.setGallery(gallery);
        return mediaModel;
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees only one
     * error at a time. A picker counts as unset when its data is empty or it is still at position
     * -1, the unselected state set during initialisation.
     */
    private boolean validate() {
        boolean isValid = false;
        if (ValidationUtils.isFieldEmpty(mPostcodeEditText)) {
            Utils.showNotificationError(this, getString(R.string.error_enter_postcode));
        } else if (ValidationUtils.isFieldEmpty(mTitleEditText)) {
            Utils.showNotificationError(this, getString(R.string.error_enter_title));
        } else if (ValidationUtils.isFieldEmpty(mDescriptionEditText)) {
            Utils.showNotificationError(this, getString(R.string.error_enter_description));
        } else if (mCategoryPicker.getData().size() == 0 || mCategoryPicker.getCurrentItemPosition() == -1) {
            Utils.showNotificationError(this, getString(R.string.error_pick_category));
        } else if ( mCharityPicker.getData().size() == 0 || mCharityPicker.getCurrentItemPosition() == -1) {
            Utils.showNotificationError(this, getString(R.string.error_pick_charity));
        } else if (!(CharitySingleton.getInstance().validateOneFileExist())) {
            Utils.showNotificationError(this, getString(R.string.error_add_at_least_one_image));
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void fillHomeImage() {
        // Loads whatever home image CharitySingleton currently holds into the add-image button.
        Picasso.with(this).load(CharitySingleton.getInstance().getHomeImage()).into(mHomeImageView);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from UploadImageActivity shows
        // the latest picture.
        fillHomeImage();
    }
}
