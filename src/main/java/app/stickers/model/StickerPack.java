package app.stickers.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The Parcel constructor and writeToParcel must keep the same field order. position is not
 * parcelled, so a restored pack has position 0.
 */
public class StickerPack implements Parcelable {
    public String name, identifier, publisher, trayImageName;
    public List<StickerItem> stickers;
    public Uri trayImageUri;

    public long lastUpdated;
    public String iconUrl;
    public boolean isPublished;

    /**
     * Matches on the decimal string of stickerID, so 7 matches "7" but not "07". Returns null when
     * no sticker matches.
     */
    public StickerItem findSticker(int stickerID) {
        for (StickerItem s : stickers) {
            if (s.id.equals(String.valueOf(stickerID))) {
                return s;
            }
        }

        return null;
    }

    /**
     * These are final and are assigned only in the constructors.
     */
    public final String publisherWebsite, publisherEmail, licenseAgreement, privacyPolicy;
    public String animationFlag;

    public int position = 0;


    /**
     * This is the constructor of the Sticker Book
     *
     * @param name              This is the name of the Sticker book
     * @param identifier        This is the identifier of the sticker book
     * @param publisher         This is the name of the publisher of the sticker book
     * @param trayImageUri      This is the Uri to the sticker book's tray icon
     * @param publisherWebsite  This is the link to the publisher's website
     * @param publisherEmail    This is the email of the publisher
     * @param licenseAgreement  This is the link to the license agreement page
     * @param privacyPolicy     This is the link to the privacy policy page
     * @param iconUrl           This is the URL of the sticker book's icon
     * @param animationFlag     This is the animation flag of the sticker book
     */
    public StickerPack(String name, String identifier, String publisher, Uri trayImageUri, String publisherWebsite, String publisherEmail, String licenseAgreement, String privacyPolicy, String iconUrl, String animationFlag) {
        this.name = name;
        this.identifier = identifier;
        this.publisher = publisher;
        // The tray image name is always "trayimage", whatever arguments are passed.
        this.trayImageName = "trayimage";
        this.trayImageUri = trayImageUri;
        this.publisherWebsite = publisherWebsite;
        this.publisherEmail = publisherEmail;
        this.licenseAgreement = licenseAgreement;
        this.privacyPolicy = privacyPolicy;
        // Starts with an empty list, so findSticker and parcelling work before any stickers are
        // added. lastUpdated stays 0 and isPublished stays false.
        this.stickers = new ArrayList<>();
        this.animationFlag = animationFlag;
        this.iconUrl = iconUrl;
    }


    public StickerPack(Parcel in) {
        name = in.readString();
        identifier = in.readString();
        publisher = in.readString();
        trayImageName = in.readString();
        trayImageUri = in.readParcelable(Uri.class.getClassLoader());
        publisherWebsite = in.readString();
        publisherEmail = in.readString();
        licenseAgreement = in.readString();
        privacyPolicy = in.readString();
        animationFlag = in.readString();
        // Read with StickerItem.CREATOR, which pairs with writeTypedList in writeToParcel.
        stickers = in.createTypedArrayList(StickerItem.CREATOR);
        lastUpdated = in.readLong();
        iconUrl = in.readString();
        // Any nonzero byte is read as true. writeToParcel writes 1 or 0.
        isPublished = in.readByte() != 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(identifier);
        dest.writeString(publisher);
        dest.writeString(trayImageName);
        dest.writeParcelable(trayImageUri, flags);
        dest.writeString(publisherWebsite);
        dest.writeString(publisherEmail);
        dest.writeString(licenseAgreement);
        dest.writeString(privacyPolicy);
        dest.writeString(animationFlag);
        dest.writeTypedList(stickers);
        dest.writeLong(lastUpdated);
        dest.writeString(iconUrl);
        dest.writeByte((byte) (isPublished ? 1 : 0));
    }
}
