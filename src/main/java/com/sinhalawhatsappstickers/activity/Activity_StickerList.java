/*
 * Shows one sticker pack: its image, a four-column grid of its stickers fetched from the server,
 * and a button that downloads the pack or adds it to WhatsApp. The pack's identity arrives as
 * intent extras from the tile or row that opened the screen, and StickersCallback fills the grid
 * and downloadUrl. Each pack has its own folder on external storage, and what that folder holds
 * sets the button's label. DownloadTask fills the folder from the pack's zip.
 * addStickerPackToWhatsapp turns the folder into a pack in StickerRepository, which
 * StickerContentProvider serves.
 */
package com.sinhalawhatsappstickers.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sinhalawhatsappstickers.R;
import com.squareup.picasso.Picasso;

import app.ads.AdManager;
import app.handlers.StickerDownloadListener;
import app.handlers.StickersCallback;
import app.network.ApiService;
import app.network.RetrofitProvider;
import app.stickers.StickerContentProvider;
import app.stickers.model.StickerItem;
import app.stickers.model.StickerPack;
import app.stickers.storage.StickerRepository;
import app.stickers.storage.StickerStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Activity_StickerList extends Activity {
    public String stickerPackId;
    public String stickerPackName;
    public String stickerPackTrayImage;
    /**
     * Ends with a separator: <external storage>/.WhatsappStickers/12/ for pack 12.
     */
    public String stickerPackPath;
    /**
     * Stays null until StickersCallback gets a body.
     */
    public String downloadUrl;
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public RecyclerView stickerList;
    public Button actionButton;
    /**
     * Shared by the initial load, the download and StickersCallback, each of which shows or
     * dismisses it.
     */
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_list);
        // These extra keys match SubCategory's JSON names, as the ROSES extras in NavigationTest
        // show.
        stickerPackId = getIntent().getStringExtra("sub_cate_id");
        stickerPackName = getIntent().getStringExtra("sub_cate_name");
        stickerPackTrayImage = getIntent().getStringExtra("sub_cate_tray_image");
        setTitle(stickerPackName);
        Picasso.get().load(getIntent().getStringExtra("sub_cate_image"))
                .placeholder(R.drawable.progress_animation)
                .into((ImageView) findViewById(R.id.img_packImage));
        stickerList = findViewById(R.id.stickerList);
        stickerList.setLayoutManager(new GridLayoutManager(this, 4));

        stickerPackPath = Environment.getExternalStorageDirectory() + File.separator + ".WhatsappStickers"
                + File.separator + stickerPackId + File.separator;
        // list() returns null when the folder is missing, so the null check treats a missing
        // folder as not yet downloaded.
        String[] files = new File(stickerPackPath).list();
        actionButton = findViewById(R.id.actionButton);
        // A folder with at least one file counts as downloaded. Only this line and a finished
        // download set the label.
        actionButton.setText(files != null && files.length > 0 ? "Add to Whatsapp" : "Download");
        actionButton.setOnClickListener(new StickerDownloadListener(this));

        AdManager.getInstance().loadBannerAd(this);

        // Created before the request is queued because StickersCallback dismisses it. Being
        // non-cancelable, it holds the user until the answer arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Runs asynchronously, so onCreate returns before any stickers arrive.
        RetrofitProvider.getRetrofit().create(ApiService.class).getStickers(stickerPackId).enqueue(new StickersCallback(this));
    }

    /**
     * Makes a pack of the files in the pack's folder, keeps it in the sticker book that the
     * content provider serves, and asks WhatsApp to add it.
     */
    public void addStickerPackToWhatsapp() {
        // listFiles returns null for a missing folder, so this needs a folder that a download has
        // already filled.
        File[] files = new File(stickerPackPath).listFiles();
        // Sorting by path fixes the order of ids. With tray.png, a.webp and b.webp, a gets id 1
        // and b gets id 2, because the tray takes no id.
        Arrays.sort(files);
        Uri trayImageUri = null;
        ArrayList<StickerItem> stickers = new ArrayList<>();
        for (File file : files) {
            // Any name that starts with tray is taken as the tray image. If several do, the last
            // in sorted order wins; if none do, the tray URI stays null.
            if (file.getName().startsWith("tray")) {
                trayImageUri = Uri.fromFile(file);
            } else {
                // Ids count 1, 2, 3 in sorted order, and openAssetFile reads file names back as
                // these integers. Each sticker starts with an empty emoji list.
                stickers.add(new StickerItem(String.valueOf(stickers.size() + 1), Uri.fromFile(file), new ArrayList<>()));
            }
        }
        StickerPack stickerPack = new StickerPack(stickerPackName, stickerPackId, getString(R.string.app_name), trayImageUri,
                "", "", "", "", stickerPackTrayImage, "0");
        stickerPack.stickers = stickers;
        // Removes any earlier pack with this id first, so adding the pack again doesn't list it
        // twice in the provider.
        StickerRepository.stickerPacks.remove(StickerRepository.findPackById(stickerPackId));
        StickerRepository.stickerPacks.add(stickerPack);
        // Writes the updated list through StickerStore once the in-memory list is complete.
        StickerStore.saveStickerBook(StickerRepository.stickerPacks, this);

        // The extras give WhatsApp the pack id and the provider authority, so it can query
        // metadata and stickers for this pack through StickerContentProvider.
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", stickerPackId);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", stickerPackName);
        startActivityForResult(intent, 200);
    }

    /** Fetches the pack's zip and unpacks it into the pack's folder. */
    public class DownloadTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // Reuses the activity's non-cancelable dialog for the download.
            progressDialog.setMessage("Downloading...");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            File folder = new File(stickerPackPath);
            // The result of mkdirs is ignored. If the folder can't be made, the first file write
            // throws an IOException and the task returns false.
            folder.mkdirs();
            // Streams the zip straight from the URL with no temporary file; only urls[0] is used.
            try (ZipInputStream zip = new ZipInputStream(new URL(urls[0]).openStream())) {
                byte[] buffer = new byte[8192];
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // Keeps only the last part of each entry's name, so a/b/1.webp is written as
                    // 1.webp directly in the pack folder. Entries that share a last name overwrite
                    // each other.
                    try (OutputStream out = new FileOutputStream(new File(folder, new File(entry.getName()).getName()))) {
                        // read returns -1 at the end of the current entry, which ends this loop
                        // before getNextEntry moves on.
                        for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                return true;
            } catch (IOException e) {
                // Network, zip and file errors all end here as false, and any files already
                // written stay in the folder.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean downloaded) {
            progressDialog.dismiss();
            // AsyncTask runs this on the main thread after doInBackground, so the button and the
            // toast can be touched here.
            if (downloaded) {
                actionButton.setText("Add to Whatsapp");
            } else {
                Toast.makeText(Activity_StickerList.this, "Download failed, try again later...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
