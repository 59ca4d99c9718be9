/*
 * Answers WhatsApp from StickerRepository's static pack list, which onCreate has loaded before any
 * query. query uses the shared UriMatcher to turn each URI path into a MatrixCursor built on the
 * fly. openAssetFile turns a pack id and a file name into the tray file or a sticker file on disk.
 * Activity_StickerList adds packs to the same static list, so later queries see them without a
 * reload. Writes are refused.
 */
package app.stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.stickers.model.StickerItem;
import app.stickers.model.StickerPack;
import app.stickers.storage.StickerRepository;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

/**
 * Serves the sticker book to WhatsApp with the columns and paths of WhatsApp's sticker contract:
 * metadata of all packs or of one, a pack's stickers, and each file of a pack.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * Activity_StickerList sends this value as sticker_pack_authority, so WhatsApp looks the pack
     * up through this provider.
     */
    public static final String AUTHORITY = "com.sinhalawhatsappstickers.stickercontentprovider";

    /**
     * There is one code per URI shape. A * matches exactly one path segment, so stickers_asset
     * needs a pack id and a file name.
     */
    private static final int METADATA = 1, METADATA_SINGLE_PACK = 2, STICKERS = 3, STICKERS_ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start.
        StickerRepository.loadStickerBook(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                // Lists all packs, in list order.
                return packCursor(StickerRepository.stickerPacks);
            case METADATA_SINGLE_PACK: {
                // The last segment is the pack id, so metadata/12 looks up pack 12. An unknown id
                // gives an empty cursor, not an error.
                StickerPack pack = StickerRepository.findPackById(uri.getLastPathSegment());
                return packCursor(pack == null ? Collections.emptyList() : Collections.singletonList(pack));
            }
            case STICKERS: {
                // An unknown pack gives a cursor that has these columns but no rows.
                MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                StickerPack pack = StickerRepository.findPackById(uri.getLastPathSegment());
                if (pack != null) {
                    for (StickerItem sticker : pack.stickers) {
                        // The sticker's id doubles as its file name. An empty emoji list joins to
                        // an empty string.
                        cursor.addRow(new Object[]{sticker.id, String.join(",", sticker.emojis)});
                    }
                }
                return cursor;
            }
            default:
                // Any other path, including stickers_asset, is rejected for query.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * MatrixCursor stores values by position, so the row order below must follow this column
     * order.
     */
    private static Cursor packCursor(List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack pack : packs) {
            // The icon column carries the tray file name, which openAssetFile later compares. Both
            // store-link columns are sent empty, and lastUpdated is sent as text.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageName, "", "",
                    pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicy, pack.licenseAgreement,
                    String.valueOf(pack.lastUpdated), 0, pack.animationFlag});
        }
        return cursor;
    }

    /** Opens stickers_asset/&lt;pack id&gt;/&lt;file name&gt;: the tray image, or a sticker by its id. */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // For stickers_asset/12/3 the segments are stickers_asset, 12 and 3, so index 1 is the
        // pack and index 2 the file.
        List<String> segments = uri.getPathSegments();
        // The match is checked before any segment is read, so a path of another shape ends as a
        // missing pack and never reaches get(2).
        StickerPack pack = MATCHER.match(uri) == STICKERS_ASSET ? StickerRepository.findPackById(segments.get(1)) : null;
        if (pack == null) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        String fileName = segments.get(2);
        Uri file = pack.trayImageUri;
        // Any name other than the tray name is parsed as an integer sticker id, like the 1, 2, 3
        // that addStickerPackToWhatsapp assigns.
        if (!fileName.equals(pack.trayImageName)) {
            StickerItem sticker = pack.findSticker(Integer.parseInt(fileName));
            if (sticker == null) {
                throw new FileNotFoundException("Unknown URI: " + uri);
            }
            file = sticker.imageUri;
        }
        // Opens the file by its URI path, so the pack must hold file URIs like those made by
        // Uri.fromFile. The descriptor is read-only, starts at offset 0 and has an unknown length.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(new File(file.getPath()), ParcelFileDescriptor.MODE_READ_ONLY),
                0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Packs change only through StickerRepository's list, never through the resolver.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
