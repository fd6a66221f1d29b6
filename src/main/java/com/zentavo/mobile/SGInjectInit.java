/*
 * Handles hot updates of dex code. init copies the bundled "dex" assets into an app-private folder
 * and, once the copy reports success, loads them through SGFixDexUtils and records a flag in
 * preferences. downlaodFile fetches a URL into a file on a worker thread while the calling thread
 * waits a bounded time for it. The volatile downLoad flag is the only link between that worker
 * thread and its waiting caller.
 */
package com.zentavo.mobile;

import android.content.Context;
import android.util.Log;

import com.zentavo.mobile.utils.FileUtils;
import com.zentavo.mobile.utils.ImageUtils;
import com.zentavo.statistics.util.SGFixDexUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 热更新注入类
 */
public class SGInjectInit {

    public static final String DEX_DIR = "odex";
    static volatile Boolean downLoad = false;

    public static void init(final Context context){
        Log.i("FIX", "fixed下载");
        // The copy target is a folder named assets_classes inside the app's files directory.
        final File dexPath = new File(context.getFilesDir()
                + "/assets_classes");
        FileUtils.getInstance(context).copyAssetsToSD("dex", dexPath.getAbsolutePath())
                .setFileOperateCallback(new FileUtils.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("FIX", "外部加载dex！success");
                        // The dex is loaded first, and the hotfix preference is set to true only
                        // after loadFixedDex returns.
                        SGFixDexUtils.loadFixedDex(context, dexPath);
                        ImageUtils.setSharePreferences(context, "zentavo_hotfix_open", true);
                    }

                    // A failed copy is ignored: no dex is loaded and the preference is left as it
                    // was.
                    @Override
                    public void onFailed(String error) {
                    }
                });
    }


public static boolean downlaodFile(final String urlStr, final String path, final String fileName) {
    // Reset before the thread starts, so a true value left by an earlier call cannot end this wait
    // early.
    downLoad = false;
    new Thread(new Runnable() {
        @Override
        public void run() {
            URL url = null;
            OutputStream output = null;
            HttpURLConnection conn = null;
            InputStream input = null;

            try {
                url = new URL(urlStr);
                conn = (HttpURLConnection) url
                        .openConnection();
                String pathName = path + "/" + fileName;
                File file = new File(pathName);
                // The input stream is opened before the old file is deleted, so a connection
                // failure leaves any existing file in place.
                input = conn.getInputStream();
                if (file.exists()) {
                    file.delete();
                }
                File f = new File(path);
                if (!f.exists()) {
                    // mkdir creates only the last folder, so the parent of path must already
                    // exist; otherwise createNewFile throws and the download is abandoned.
                    f.mkdir();
                }
                file.createNewFile();
                output = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int ch = 0;
                while ((ch = input.read(buffer)) != -1) {
                    output.write(buffer, 0, ch);
                }
                output.flush();
                // Set only after every byte has been written and flushed; any exception leaves it
                // false.
                downLoad = true;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // output stays null when the connection or file setup failed
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }).start();
    long st = System.currentTimeMillis();
    // wait up to 3 seconds for the download thread to finish
    while((!downLoad)&&(System.currentTimeMillis()-st < 3000)){
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    // Example: a download taking 5 s ends the wait near 3000 ms and returns false, while the
    // thread keeps writing and later sets the flag. The flag is static, so overlapping calls share
    // it.
    return downLoad;
}
}
