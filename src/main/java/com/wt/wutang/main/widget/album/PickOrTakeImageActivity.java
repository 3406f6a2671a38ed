/*
 * Offers three buttons: take a photo into a new cache file, pick from the gallery, or cancel.
 * Camera output is written straight to photoFile. Gallery results go through addCopy, which uses
 * file: URIs as they are and copies any other URI into a new cache file. onActivityResult gathers
 * the paths and finishes with RESULT_OK only when at least one was gathered. photoFile is kept in
 * the saved state, so its path survives if the activity is recreated while the camera is open.
 */
package com.wt.wutang.main.widget.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user take a photo or pick pictures from the gallery (at most "extra_nums", default 1)
 * and returns their file paths as the ArrayList&lt;String&gt; extra "data" with RESULT_OK.
 */
public class PickOrTakeImageActivity extends Activity implements View.OnClickListener {

    private static final int REQUEST_TAKE = 1;
    private static final int REQUEST_PICK = 2;

    private int maxNums;
    private File photoFile;
    private Button takeButton;
    private Button pickButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values below 1 are raised to 1, so 0 or -3 both become 1.
        maxNums = Math.max(1, getIntent().getIntExtra("extra_nums", 1));
        if (savedInstanceState != null && savedInstanceState.getString("photo") != null) {
            photoFile = new File(savedInstanceState.getString("photo"));
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        takeButton = addButton(layout, "拍照");
        pickButton = addButton(layout, "从相册选择");
        // The cancel button is not stored; onClick treats any view that is neither of the other
        // two as cancel.
        addButton(layout, "取消");
        setContentView(layout);
    }

    private Button addButton(LinearLayout layout, String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(this);
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == takeButton) {
            photoFile = newImageFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the picture to this file, and for REQUEST_TAKE the result intent's
            // data is not read.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, REQUEST_TAKE);
        } else if (v == pickButton) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Multiple selection is requested only when more than one picture is allowed.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNums > 1);
            startActivityForResult(intent, REQUEST_PICK);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result keeps this screen open without setting a result.
        if (resultCode != RESULT_OK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<String>();
        // length() is 0 for a missing or empty file, so a capture that wrote nothing yields no
        // path.
        if (requestCode == REQUEST_TAKE && photoFile != null && photoFile.length() > 0) {
            paths.add(photoFile.getAbsolutePath());
        } else if (requestCode == REQUEST_PICK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Capped at maxNums: with maxNums 3 and 5 items, copying stops after 3 paths. A
                // failed copy adds nothing, so a later item can take its place.
                for (int i = 0; i < clip.getItemCount() && paths.size() < maxNums; i++) {
                    addCopy(paths, clip.getItemAt(i).getUri());
                }
            } else {
                // A single selection arrives as the data URI rather than as ClipData.
                addCopy(paths, data.getData());
            }
        }
        // When nothing was gathered, no result is set and the screen stays open for another try.
        if (!paths.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra("data", paths));
            finish();
        }
    }

    /** Copies a picked picture into the app's cache, so the caller gets a plain file path. */
    private void addCopy(ArrayList<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        // A file: URI already names a path, which is used without copying.
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        File file = newImageFile();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Closed here so that an error on close is caught before the path is added. The
            // finally block closes again, which has no effect on a stream that is already closed.
            out.close();
            in.close();
            paths.add(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early exceptions, so no stream stays open.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private File newImageFile() {
        // Prefers the external cache and falls back to the internal cache when the external one is
        // null.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The name is built from the current millis and a random number from 0 to 999, for example
        // image_<millis>_42.jpg.
        return new File(dir, "image_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
    }
}
