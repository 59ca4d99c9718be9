package app.stickers.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The Parcel constructor must read fields in the same order writeToParcel writes them: id, emojis,
 * imageUri, fileSize.
 */
public class StickerItem implements Parcelable {
    public String id;
    public List<String> emojis;
    public Uri imageUri;
    public long fileSize;

    /**
     * This is the constructor of the sticker item
     *
     * @param id        The sticker ID
     * @param imageUri  The URI for the raw sticker
     * @param emojis    The list of emojis to be attached to the sticker
     */
    public StickerItem(String id, Uri imageUri, List<String> emojis) {
        // This constructor leaves fileSize at 0.
        this.id = id;
        // The list is stored as given, so later changes by the caller show up here.
        this.emojis = emojis;
        this.imageUri = imageUri;
    }

    public StickerItem(Parcel in) {
        id = in.readString();
        emojis = in.createStringArrayList();
        imageUri = in.readParcelable(Uri.class.getClassLoader());
        fileSize = in.readLong();
    }

    public static final Creator<StickerItem> CREATOR = new Creator<StickerItem>() {
        @Override
        public StickerItem createFromParcel(Parcel in) {
            return new StickerItem(in);
        }

        @Override
        public StickerItem[] newArray(int size) {
            return new StickerItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeStringList(emojis);
        dest.writeParcelable(imageUri, flags);
        dest.writeLong(fileSize);
    }
}
