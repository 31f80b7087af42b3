/*
 * Shows one downloadable skin taken from intent extras, previews it with Glide, and offers a
 * download button unless a file with the skin_name extra's name already exists in one of the three
 * local "original" folders. A download runs as a chain: OriginalDownloadTask saves the full image
 * under <defaultFolder>/original, and its onPostExecute starts ThumbnailDownloadTask for
 * <defaultFolder>/thumbnail. Each task shows its own loader through showLoader, and the previous
 * loader must be dismissed first. If a step fails, the files it wrote for the skin are deleted and
 * the button shows again. While either task runs, a back press does not close the screen.
 */
package com.garnoto.thememusicplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Skin_preview_Activity extends AppCompatActivity {

    public ImageView   previewImage;
    public TextView    skinNameView;
    public ImageView   backButton;
    public ImageView   downloadButton;

    /**
     * Used only by the folder-creation loop in onCreate.
     */
    public String subFolder;
    public String skinName;
    public String previewUrl;
    public String originalUrl;
    public String thumbnailUrl;
    /**
     * Folder name under ipodtheme, taken from the intent; both tasks write beneath it.
     */
    public String defaultFolder;

    /**
     * Built once in onCreate. Each showLoader call creates a new dialog from it and overwrites
     * loaderDialog.
     */
    public AlertDialog.Builder      dialogBuilder;
    public AlertDialog              loaderDialog;
    public OriginalDownloadTask     originalTask;
    public ThumbnailDownloadTask    thumbnailTask;

    /**
     * File names from all three local original folders, filled by loadSkinFiles and matched
     * against the skin_name extra.
     */
    public final ArrayList<String> skinNames = new ArrayList<>();

    /**
     * Shows a dialog that neither back nor an outside touch can cancel. The old loaderDialog
     * reference is lost, so a caller must dismiss any earlier loader before calling this.
     */
    public final void showLoader() {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_loader, null);
        dialogBuilder.setView(view);
        loaderDialog = dialogBuilder.create();
        // The window background is made transparent so only the custom loader layout is visible.
        loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaderDialog.setCanceledOnTouchOutside(false);
        loaderDialog.setCancelable(false);
        loaderDialog.show();
    }

    @Override
    public final void onBackPressed() {
        // The loader is dismissed on any back press, even when a task keeps running and the
        // activity stays open.
        if (loaderDialog != null && loaderDialog.isShowing())
            loaderDialog.dismiss();
       try {
            // If either task is still RUNNING, a toast replaces the exit. Both checks give the
            // same message.
            if (thumbnailTask != null && thumbnailTask.getStatus() == AsyncTask.Status.RUNNING) {
                Toast.makeText(Skin_preview_Activity.this, "Please wait while downloading...", Toast.LENGTH_SHORT).show();
            } else if (originalTask != null && originalTask.getStatus() == AsyncTask.Status.RUNNING) {
                Toast.makeText(Skin_preview_Activity.this, "Please wait while downloading...", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        }catch (Exception ignored){}
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_skin_preview);
        dialogBuilder = new AlertDialog.Builder(this);

        skinNameView    = findViewById(R.id.selected_skin_name_id);
        previewImage    = findViewById(R.id.selected_skin_id);
        downloadButton    = findViewById(R.id.downloadid);
        backButton    = findViewById(R.id.backid);

        int i;
        // Creates the Static_colored, Textured and Prime folders under ipodtheme; mkdirs leaves
        // folders that already exist as they are.
        for (i = 0; i < 3; i++)
        {
            if (i == 0) {
                subFolder = "/Static_colored";
            } else if (i == 1) {
                subFolder = "/Textured";
            } else if (i == 2) {
                subFolder = "/Prime";
            }

            File file = new File(getApplicationContext().getExternalFilesDir("/ipodtheme").toString() + subFolder);
            file.mkdirs();
        }

        Intent intent = getIntent();
        if (intent != null) {

            skinName = intent.getStringExtra("skin_name");
            previewUrl = intent.getStringExtra("skin_preview");
            originalUrl = intent.getStringExtra("skin_original");
            thumbnailUrl = intent.getStringExtra("skin_thumbnail");
            defaultFolder = intent.getStringExtra("default_folder");

            // Strips the extension, for example "Blue.jpg" becomes "Blue". Both tasks then save as
            // this name plus ".jpg".
            skinName = skinName.substring(0, skinName.lastIndexOf("."));

            Glide.with(this)
                    .load(previewUrl)
                    .into(previewImage);

            skinNameView.setText(skinName);

        }

        // Cleared first so repeated calls do not collect duplicate names across the three
        // categories.
        skinNames.clear();
        loadSkinFiles("prime");
        loadSkinFiles("static_colored");
        loadSkinFiles("textured");

        // The raw extra keeps its extension. "Blue.jpg" matches the "Blue.jpg" that an earlier
        // download saved.
        String skin = intent.getStringExtra("skin_name");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // On a match the button is hidden and onCreate returns early, so no download listener is
        // ever attached.
        for (i = 0; i < skinNames.size(); i++) {
            if (skinNames.get(i).equals(skin)) {
                downloadButton.setVisibility(View.GONE);
                return;
            }
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hides right after the chain starts, so a second tap cannot start
                // another one; only a failed step shows it again.
                originalTask = new OriginalDownloadTask(originalUrl);
                originalTask.execute();
                downloadButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps a category key to its original folder and appends that folder's file names, newest
     * first, to skinNames. An unknown key leaves path null, new File(null) throws, and the catch
     * only logs it.
     */
    public final void loadSkinFiles(String selection) {
        try {
            String path = null;
            if (selection.equals("prime")) {
                path = getApplicationContext().getExternalFilesDir("/ipodtheme/Prime/original").toString();
            } else if (selection.equals("static_colored")) {
                path = getApplicationContext().getExternalFilesDir("/ipodtheme/Static_colored/original").toString();
            } else if (selection.equals("textured")) {
                path = getApplicationContext().getExternalFilesDir("/ipodtheme/Textured/original").toString();
            }

            File f = new File(path);
            File[] files = f.listFiles();

            ArrayList<File> fileList = new ArrayList<>();
            // listFiles returns null when the folder is missing or unreadable, and an empty folder
            // gives length 0; both cases add nothing.
            if (files != null) {
                if (files.length > 0) {
                    // Sorting changes only the order of names in skinNames. The name match in
                    // onCreate does not depend on it.
                    Arrays.sort(files, new FileDateComparator());
                    Collections.addAll(fileList, files);
                }
            }

            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);
                String fileName = file.getName();
                skinNames.add(fileName);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Second step of the chain. It saves the thumbnail as <skinName>.jpg under
     * <defaultFolder>/thumbnail and reports the result of the whole download.
     */
    public final class  ThumbnailDownloadTask extends AsyncTask<String, Void, Void> {

        private final String url;
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs on the main thread
         * after the background work.
         */
        private boolean failed;

        public ThumbnailDownloadTask(String theUrl) {
            super();
            this.url = theUrl;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Shows a new loader, which onPostExecute dismisses.
            showLoader();
        }

        @Override
        public final Void doInBackground(String... params) {
            URL url = null;

            try {
                url = new URL(this.url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Bitmap bmp = null;
            try {
                // decodeStream returns null for data it cannot decode, and an IOException also
                // leaves bmp null. In both cases compress below throws and the failure branch
                // runs.
                bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Resolves to <external files>/ipodtheme/<defaultFolder>/thumbnail. The second mkdirs
            // runs only if the first left no folder.
            File folder= new File(getApplicationContext().getExternalFilesDir("/ipodtheme").toString()+ "/" +defaultFolder + "/thumbnail/");
            folder.mkdirs();

            if (!folder.exists()) {
                folder.mkdirs();
            }

            File file = new File(folder,skinName+".jpg");
            FileOutputStream ostream = null;
            try
            {
                // If the file cannot be opened, ostream stays null, so compress below throws and
                // the failure branch runs.
                ostream = new FileOutputStream(file);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }

            try
            {
                // Written as JPEG data, as its ".jpg" name says.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                ostream.flush();
                ostream.close();
                // The file is handed to the media scanner only after the stream is flushed and
                // closed.
                MediaScannerConnection.scanFile(Skin_preview_Activity.this,
                        new String[]{file.getAbsolutePath()},
                        null,
                        new ThumbnailScanListener());
            }
            catch (Exception e)
            {
                // Nothing of the skin stays, so it is not taken as downloaded and can be fetched again.
                failed = true;
                // ostream may be null or already closed here, so any exception from closing is
                // ignored.
                try { ostream.close(); } catch (Exception ignored) { }
                file.delete();
                // folder.getParentFile() is <defaultFolder>, so this path is the full-size image
                // that OriginalDownloadTask saved.
                new File(folder.getParentFile(), "original/" + skinName + ".jpg").delete();
            }

            return null;
        }


        @Override
        public final void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Toast.makeText(Skin_preview_Activity.this, failed ? "Theme download failed." : "Theme downloaded successful.", Toast.LENGTH_SHORT).show();
            // Dismisses the loader shown by this task's onPreExecute.
            loaderDialog.dismiss();
            // Showing the button again lets the user restart the whole chain from the full-size
            // image.
            if (failed) downloadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First step of the chain. It saves the full image as <skinName>.jpg under
     * <defaultFolder>/original and starts ThumbnailDownloadTask only if that succeeded.
     */
    public final class OriginalDownloadTask extends AsyncTask<String, Void, Void> {

        private final String url;
        private boolean failed;

        public OriginalDownloadTask(String theUrl) {
            super();
            this.url = theUrl;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showLoader();
        }

        @Override
        public final Void doInBackground(String... params) {
            URL url = null;

            try {
                url = new URL(this.url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Bitmap bmp = null;
            try {
                // Same handling as the thumbnail task: a failed or undecodable download leaves bmp
                // null, and the compress call then fails into the cleanup branch.
                bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A file saved here is what loadSkinFiles finds later, and that hides the download
            // button on later visits.
            File folder= new File(getApplicationContext().getExternalFilesDir("/ipodtheme").toString()+ "/" +defaultFolder + "/original/");
            folder.mkdirs();

            if (! folder.exists()) {
                folder.mkdirs();
            }

            File file = new File(folder,skinName+".jpg");
            FileOutputStream ostream = null;
            try
            {
                // A file that cannot be opened leaves ostream null, and compress then sends
                // control to the failure branch.
                ostream = new FileOutputStream(file);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }

            try
            {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                ostream.flush();
                ostream.close();
                MediaScannerConnection.scanFile(Skin_preview_Activity.this,
                        new String[]{file.getAbsolutePath()},
                        null,
                        new OriginalScanListener());
            }
            catch (Exception e)
            {
                // No file stays, so the skin is not taken as downloaded.
                failed = true;
                // Any failure while closing is ignored, so the partial file below is still
                // deleted.
                try { ostream.close(); } catch (Exception ignored) { }
                file.delete();
            }

            return null;
        }


        @Override
        public final void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Dismisses this task's loader before the thumbnail task's onPreExecute shows a new
            // one; a failed original is told and no thumbnail is fetched.
            try {
                loaderDialog.dismiss();
                if (failed) {
                    Toast.makeText(Skin_preview_Activity.this, "Theme download failed.", Toast.LENGTH_SHORT).show();
                    downloadButton.setVisibility(View.VISIBLE);
                    return;
                }
                // Kept in a field so onBackPressed can see that it is running.
                thumbnailTask = new ThumbnailDownloadTask(thumbnailUrl);
                thumbnailTask.execute();
            } catch (Exception e) {
            }
        }
    }
}
