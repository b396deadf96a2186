/*
 * Groups a home string, a gallery list of strings and a video string. It offers chained setters
 * and Parcelable support, so it can be nested inside other parcels such as CharityItemModel.
 * Parcel reads mirror the writes, with a marker byte before the optional gallery.
 */
package com.synerex.marandyguide.communication.api_models.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaModel implements Parcelable {
    private String home;
    private ArrayList<String> gallery;
    private String video;

    public MediaModel() {
    }

    public String getHome() {
        return home;
    }

    public ArrayList<String> getGallery() {
        return gallery;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Setters return this, so a MediaModel can be built in one chain, e.g. new
     * MediaModel().setHome(a).setGallery(list).setVideo(b).
     */
    public MediaModel setHome(String home) {
        this.home = home;
        return this;
    }

    public MediaModel setGallery(ArrayList<String> gallery) {
        this.gallery = gallery;
        return this;
    }

    public MediaModel setVideo(String video) {
        this.video = video;
        return this;
    }

    /**
     * The read order must match writeToParcel: home, then the gallery marker and list, then video.
     */
    protected MediaModel(Parcel in) {
        home = in.readString();
        // Marker 0x01 means the gallery list follows. Otherwise gallery is restored as null rather
        // than as an empty list.
        if (in.readByte() == 0x01) {
            gallery = new ArrayList<String>();
            in.readList(gallery, String.class.getClassLoader());
        } else {
            gallery = null;
        }
        video = in.readString();
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(home);
        if (gallery == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(gallery);
        }
        dest.writeString(video);
    }
}
