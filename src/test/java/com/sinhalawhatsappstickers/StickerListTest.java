/*
 * Drives the sticker-list screen for pack 12 ("Roses") against the mock server and checks each
 * stage in turn. It covers the list request and what the screen shows, the zip download into
 * external storage, the hand-over intent to WhatsApp, and what StickerContentProvider serves
 * afterwards. stickerScreen answers stickerListService.php and opens the screen; download then
 * serves a zip and taps the action button, so tests call them in that order. Two tests need no
 * server: one round-trips a pack through the saved sticker book and a Parcel, and the other
 * queries the provider for an unknown pack.
 */
package com.sinhalawhatsappstickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;

import com.sinhalawhatsappstickers.activity.Activity_StickerList;

import app.stickers.StickerContentProvider;
import app.stickers.model.StickerItem;
import app.stickers.model.StickerPack;
import app.stickers.storage.StickerRepository;
import app.stickers.storage.StickerStore;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StickerListTest extends ServerTestBase {
    /**
     * Base of the provider's URIs; for example, CONTENT + "metadata" gives the pack list.
     */
    private static final String CONTENT = "content://" + StickerContentProvider.AUTHORITY + "/";
    /**
     * The folder the download tests expect pack 12 to be unpacked into; they list and fill it
     * directly.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), ".WhatsappStickers/12");

    private Activity_StickerList stickerScreen() throws Exception {
        // The list holds three stickers, but the zip served by download holds only two plus a tray
        // image. Counts of 3 below therefore refer to the list, and counts of 2 to the pack on
        // disk. The download_url points back at this mock server.
        answer("stickerListService.php", "{\"data\":{\"stickers\":[{\"sticker_image\":\"/img/1.png\"},"
                + "{\"sticker_image\":\"/img/2.png\"},{\"sticker_image\":\"/img/3.png\"}],\"download_url\":\"" + server.url("/packs/12.zip") + "\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_StickerList.class)
                .putExtra("sub_cate_id", "12").putExtra("sub_cate_name", "Roses")
                .putExtra("sub_cate_image", "/img/12.png").putExtra("sub_cate_tray_image", "/img/t12.png");
        Activity_StickerList activity = Robolectric.buildActivity(Activity_StickerList.class, intent).setup().get();
        // Returns once the list request has finished, so the assertions that follow see the filled
        // list.
        waitUntil(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    /** Grants the storage permission, serves a zip of two stickers and a tray image, and taps the button. */
    private void download(Activity_StickerList activity) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : new String[]{"1.png", "2.png", "tray.png"}) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry's content is its own name, so a test can tell the files apart by
                // reading them back, as the provider test does with "2.png".
                out.write(name.getBytes());
            }
        }
        // Registered by full path rather than through answer, since the zip lies outside
        // /Services/.
        responses.put("/packs/12.zip", new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
        // Without this grant the tap only asks for the permission, as
        // tapWithoutPermissionAsksForItAndDownloadsNothing checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.actionButton.performClick();
        // Waits for the label change as well, because the dialog is already closed before the
        // download begins; checking the dialog alone would pass at once.
        waitUntil(() -> !activity.progressDialog.isShowing() && activity.actionButton.getText().equals("Add to Whatsapp"));
    }

    @Test
    public void stickerListShowsThePacksStickers() throws Exception {
        Activity_StickerList activity = stickerScreen();
        // takeRequest gives the first request the server received, the sticker-list call, whose
        // body carries the pack id as a form field.
        assertEquals("sub_cate_id=12", server.takeRequest().getBody().readUtf8());
        assertEquals("Roses", activity.getTitle().toString());
        assertEquals(3, activity.stickerList.getAdapter().getItemCount());
        assertEquals(server.url("/packs/12.zip").toString(), activity.downloadUrl);
        assertEquals("Download", activity.actionButton.getText().toString());
    }

    @Test
    public void downloadUnpacksThePackIntoItsFolder() throws Exception {
        download(stickerScreen());
        String[] files = folder.list();
        // Sorted because File.list returns names in no fixed order.
        Arrays.sort(files);
        assertArrayEquals(new String[]{"1.png", "2.png", "tray.png"}, files);
        // A second screen for the same pack finds the files already in the folder and offers Add
        // to Whatsapp straight away.
        assertEquals("Add to Whatsapp", stickerScreen().actionButton.getText().toString());
    }

    @Test
    public void addToWhatsappHandsOverThePackThatTheProviderServes() throws Exception {
        Activity_StickerList activity = stickerScreen();
        download(activity);
        // This second tap, made once the label reads Add to Whatsapp, starts the enable-pack
        // intent instead of downloading.
        activity.actionButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.getAction());
        assertEquals("12", intent.getStringExtra("sticker_pack_id"));
        assertEquals(StickerContentProvider.AUTHORITY, intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Roses", intent.getStringExtra("sticker_pack_name"));

        // WhatsApp's part, after the book is loaded anew
        StickerRepository.stickerPacks = new ArrayList<>();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.acquireContentProviderClient(StickerContentProvider.AUTHORITY).close();
        try (Cursor pack = resolver.query(Uri.parse(CONTENT + "metadata"), null, null, null, null)) {
            pack.moveToFirst();
            assertEquals(1, pack.getCount());
            assertEquals("12", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Roses", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
        }
        try (Cursor stickers = resolver.query(Uri.parse(CONTENT + "stickers/12"), null, null, null, null)) {
            // Two rows, matching 1.png and 2.png in the zip rather than the three stickers of the
            // list response; the tray image is not counted.
            assertEquals(2, stickers.getCount());
            stickers.moveToLast();
            // Sticker file names come back without ".png", so the last row is "2".
            assertEquals("2", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        }
        // Asset URIs have the form stickers_asset/<pack id>/<name>, with trayimage for the tray.
        // Reading back "2.png" and "tray.png" shows that the provider serves the unzipped bytes.
        try (InputStream sticker = resolver.openInputStream(Uri.parse(CONTENT + "stickers_asset/12/2"));
             InputStream tray = resolver.openInputStream(Uri.parse(CONTENT + "stickers_asset/12/trayimage"))) {
            assertEquals("2.png", new String(sticker.readAllBytes()));
            assertEquals("tray.png", new String(tray.readAllBytes()));
        }
    }

    @Test
    public void savedOrParcelledStickerBookComesBackTheSame() {
        StickerPack pack = new StickerPack("Roses", "12", "Publisher", Uri.parse("file:///packs/12/tray.png"),
                "", "", "", "", "/img/t12.png", "0");
        pack.stickers.add(new StickerItem("1", Uri.parse("file:///packs/12/1.png"), Collections.singletonList("\u2764")));
        // Saves the book, then empties the in-memory list so that findPackById can reach the pack
        // only through loadStickerBook.
        StickerStore.saveStickerBook(Collections.singletonList(pack), RuntimeEnvironment.getApplication());
        StickerRepository.stickerPacks = new ArrayList<>();
        StickerRepository.loadStickerBook(RuntimeEnvironment.getApplication());

        StickerPack loaded = StickerRepository.findPackById("12");
        assertEquals("Roses", loaded.name);
        assertEquals(pack.trayImageUri, loaded.trayImageUri);
        assertEquals(pack.stickers.get(0).imageUri, loaded.findSticker(1).imageUri);
        assertEquals(pack.stickers.get(0).emojis, loaded.findSticker(1).emojis);

        Parcel parcel = Parcel.obtain();
        loaded.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        StickerPack recreated = StickerPack.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(pack.trayImageUri, recreated.trayImageUri);
        assertEquals(pack.stickers.get(0).imageUri, recreated.findSticker(1).imageUri);
        assertEquals(pack.stickers.get(0).emojis, recreated.findSticker(1).emojis);
    }

    @Test
    public void tapWithoutPermissionAsksForItAndDownloadsNothing() throws Exception {
        Activity_StickerList activity = stickerScreen();
        activity.actionButton.performClick();
        assertEquals(112, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.progressDialog.isShowing());
        // Only one request, the sticker list, reached the server, so no zip was fetched.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void addOverAnEmptyFolderDownloadsAgain() throws Exception {
        // One file in the folder is enough for the screen to offer Add to Whatsapp, as the assert
        // below shows.
        folder.mkdirs();
        File stale = new File(folder, "1.png");
        stale.createNewFile();
        Activity_StickerList activity = stickerScreen();
        assertEquals("Add to Whatsapp", activity.actionButton.getText().toString());
        // Deleting the file after the screen has opened leaves the folder empty when the tap
        // comes. The tap then downloads instead of handing over, so no activity is started.
        stale.delete();
        download(activity);
        // Three entries: 1.png, 2.png and tray.png from the zip.
        assertEquals(3, folder.list().length);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void providerGivesNoRowsForAnUnknownPack() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Pack 99 is neither downloaded nor listed. Both queries still return cursors, which are
        // empty rather than null, since getCount is called on them.
        try (Cursor pack = resolver.query(Uri.parse(CONTENT + "metadata/99"), null, null, null, null);
             Cursor stickers = resolver.query(Uri.parse(CONTENT + "stickers/99"), null, null, null, null)) {
            assertEquals(0, pack.getCount());
            assertEquals(0, stickers.getCount());
        }
    }
}
