/*
 * Saves a downloaded bitmap for the image viewer into a download folder on external storage. It
 * adds the file to the media store and asks the media scanner to rescan the folder. The file name
 * comes from the image URL, and an existing file is not rewritten but still counts as downloaded.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.android.volley.Response;
import com.zalvonia.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveImageCallback implements Response.Listener<Bitmap> {

    final ShowImageActivity activity;
    final String imageUrl;

    SaveImageCallback(ShowImageActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResponse(Bitmap bitmap) {

        String basePath = Environment.getExternalStorageDirectory() + "/zalvonia/download";

        File saveDir = new File(basePath);

        if (!saveDir.exists()) {
            // mkdirs also creates any missing parent folders.
            saveDir.mkdirs();
        }
        // The name keeps its leading slash: for a URL ending in /photos/b.jpg it is /b.jpg, which
        // File still resolves inside saveDir.
        String name = imageUrl.substring(imageUrl.lastIndexOf("/"));

        File outputImageFile = new File(saveDir, name);

        try {

            // An existing file with this name is left as it is, so saving the same URL a second
            // time writes nothing.
            if (!outputImageFile.exists()) {
                outputImageFile.createNewFile();

                FileOutputStream fileOutputStream = new FileOutputStream(
                        outputImageFile);
                // 100 is the highest JPEG quality, and the bitmap is re-encoded as JPEG whatever
                // format it came in.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                fileOutputStream.flush();

                fileOutputStream.close();

                try {
                    // Adds the saved file to the system image collection under the same name. A
                    // failure here is only logged, and the save still counts as done.
                    MediaStore.Images.Media.insertImage(
                            activity.getContentResolver(),
                            outputImageFile.getAbsolutePath(), name, null);
                } catch (FileNotFoundException e) {

                    e.printStackTrace();
                }
                // 最后通知图库更新

                activity.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse("file://" + saveDir)));
                ToastUtil.showShortText(activity, "图片已经下载，打开系统相册就能看到了呦！");
                // downloaded becomes true on both success paths. Both catch branches reset it and
                // clear lastImageUrl.
                activity.downloaded = true;

            } else {
                activity.downloaded = true;
                ToastUtil.showShortText(activity, "图片已经下载，打开系统相册就能看到了呦！");

            }

        } catch (FileNotFoundException e) {

            e.printStackTrace();
            activity.downloaded = false;
            activity.lastImageUrl = "";

        } catch (IOException e) {
            e.printStackTrace();
            activity.downloaded = false;
            activity.lastImageUrl = "";

        }

    }

}
