/*
 * Keeps an upload screen's image file list and selected position in a ViewModel, where -1 means no
 * selection. The list is read from CharitySingleton the first time getImageFiles is called.
 */
package com.synerex.marandyguide.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.synerex.marandyguide.singleton.CharitySingleton;

import java.io.File;
import java.util.ArrayList;

public class UploadImageViewModel extends ViewModel {

    private MutableLiveData<ArrayList<File>> arrayFiles;
    private int selectedItem = -1;

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setSelectedItemDefault() {
        this.selectedItem = -1;
    }

    public LiveData<ArrayList<File>> getImageFiles() {
        // Later calls return this same LiveData without reading the singleton again.
        if (arrayFiles == null) {
            arrayFiles = new MutableLiveData<ArrayList<File>>();
            // setValue must run on the main thread, so the first getImageFiles call must too.
            arrayFiles.setValue(CharitySingleton.getInstance().
                    getImagesArray());
        }
        return arrayFiles;
    }
}
