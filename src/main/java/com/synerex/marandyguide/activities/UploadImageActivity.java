/*
 * Shows a list of image files from UploadImageViewModel and lets the user replace or reorder them
 * before saving. Each LiveData emission rebuilds the UploadAdapter and attaches touch handling to
 * it. Tapping a row stores its position in the view model and opens an options dialog. When
 * EasyImage later returns a picked image through onActivityResult, the image is compressed and
 * written into the stored position, and the selection is cleared. Saving hands the adapter's
 * current list to CharitySingleton and closes the screen.
 */
package com.synerex.marandyguide.activities;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.adapters.UploadAdapter;
import com.synerex.marandyguide.dialogs.UploadOptionsDialogFragment;
import com.synerex.marandyguide.singleton.CharitySingleton;
import com.synerex.marandyguide.utils.GridDividerDecoration;
import com.synerex.marandyguide.utils.drag_and_drop_helper.SimpleItemTouchHelperCallback;
import com.synerex.marandyguide.view_model.UploadImageViewModel;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class UploadImageActivity extends AppCompatActivity implements UploadAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.button_confirm_reset)
    TextView mSaveBtn;
    @BindView(R.id.recycle_view_upload)
    RecyclerView mUploadRecyclerView;
    private UploadAdapter mAdapter;
    /**
     * Obtained through ViewModelProviders, so it survives configuration changes and keeps the
     * tapped position until the picked image comes back in onActivityResult.
     */
    private UploadImageViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        // Must run before anything below touches mToolbar, mSaveBtn or mUploadRecyclerView, which
        // stay null until bound.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        // setSupportActionBar just above makes getSupportActionBar non-null here.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
    }

    private void init() {
        //Get ViewModel
        viewModel = ViewModelProviders.of(this).get(UploadImageViewModel.class);

        // Create the observer which updates the UI.
        final Observer<ArrayList<File>> imageFilesObserver = new Observer<ArrayList<File>>() {
            @Override
            public void onChanged(@Nullable final ArrayList<File> list) {
                // Every emission replaces the adapter outright. onSaveButtonClicked and
                // onActivityResult always act on whichever adapter was built last.
                mAdapter = new UploadAdapter(UploadImageActivity.this, list, UploadImageActivity.this);
                mUploadRecyclerView.addItemDecoration(new GridDividerDecoration(UploadImageActivity.this, 3, R.dimen.space_tiny));
                mUploadRecyclerView.setAdapter(mAdapter);
                // The callback wraps the new adapter, so touch gestures on the list reach the
                // adapter that currently holds the data.
                ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
                ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
                touchHelper.attachToRecyclerView(mUploadRecyclerView);
            }
        };

        // Observe the LiveData, passing in this activity as the LifecycleOwner and the observer.
        viewModel.getImageFiles().observe(this, imageFilesObserver);

        //Edit Save Button: show it and set text
        mSaveBtn.setText(R.string.button_save);
        // The save button is shared with other screens, so it is enabled and made visible
        // explicitly here.
        mSaveBtn.setEnabled(true);
        mSaveBtn.setVisibility(View.VISIBLE);

        //Toolbar Text
        setTitle(R.string.title_charity_sale);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {

            // The Up arrow only closes the screen, and unlike the save button it does not pass the
            // list to CharitySingleton.
            case android.R.id.home:
                finish();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onItemClicked(int position) {
        // The position is stored in the view model, so it is still known when the image result
        // arrives after the dialog.
        openUploadOptionsDialog();
        viewModel.setSelectedItem(position);
    }

    /**
     * Bound through UploadImageActivity_ViewBinding, which calls this through a debouncing
     * listener. The adapter's list is passed as it stands, including any reordering the user made.
     */
    @OnClick(R.id.button_confirm_reset)
    void onSaveButtonClicked(View view) {
        //pass array to singleton
        CharitySingleton.getInstance().setImagesArray(mAdapter.getList());
        //and finish activity
        finish();
    }


    private void openUploadOptionsDialog() {
        // Create an instance of the dialog fragment and show it
        new UploadOptionsDialogFragment().show(getSupportFragmentManager(), "UploadOptionsDialogFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that EasyImage recognises as its own reach this callback; other request
        // codes pass through without touching the adapter.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                Log.e("ImageTaken", imageFile.getName());
                // The compressed file, or the original if compression failed, replaces the entry
                // at the position saved by onItemClicked.
                mAdapter.setFile(viewModel.getSelectedItem(), resizeImage(imageFile));
                // Clearing the selection afterwards stops a later result from overwriting the same
                // slot.
                viewModel.setSelectedItemDefault();
            }
        });
    }

    private File resizeImage(File imageFile) {
        try {
            // Output goes to a subfolder of the public Pictures directory, named by the
            // merchant_name string resource.
            String path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES + "/" + getString(R.string.merchant_name)).getAbsolutePath();
            // Compressor is given a maximum width of 480 and a maximum height of 640, with JPEG at
            // quality 100, so the saving comes from scaling rather than from a lower quality
            // setting.
            return new Compressor(this)
                    .setMaxWidth(480)
                    .setMaxHeight(640)
                    .setQuality(100)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(path)
                    .compressToFile(imageFile);
        } catch (
                IOException e)
        {
            Log.e("error", "error");
        }
        // On IOException the uncompressed original is returned, so the slot still receives the
        // picked picture.
        return imageFile;
    }
}
