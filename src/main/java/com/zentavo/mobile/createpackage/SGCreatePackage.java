/*
 * Copies the bundled asset WXPayEntryActivity.txt byte for byte into the app's private files
 * directory as WXPayEntryActivity.java, through one lazily created shared instance. createPackage
 * hands the Activity to the copy routine, which opens the asset with getInputStr and streams it to
 * disk. Failures are logged and printed, never thrown to the caller.
 */
package com.zentavo.mobile.createpackage;

import android.app.Activity;
import android.content.res.AssetManager;

import com.zentavo.mobile.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SGCreatePackage {

    private final String TAG = "SGCreatePackage";

    private static SGCreatePackage mCreatePackage;
    /**
     * Synchronized so two threads calling at once cannot both see null and build separate
     * instances; the first call creates the object and later calls return it.
     */
    public static synchronized SGCreatePackage getInstance() {
        if (mCreatePackage == null) {
            mCreatePackage = new SGCreatePackage();
        }
        return mCreatePackage;
    }

    public void createPackage(Activity activity) {
        wirteData(activity);
    }

    private void wirteData(Activity activity){
        InputStream is = null;
        OutputStream os = null;//第一步：定义Android的输出流
        try {
            is = getInputStr(activity);
            os = new FileOutputStream(activity.getFilesDir() + "/" + "WXPayEntryActivity.java");//第二步：给输出流指定输出路径
            // Copies in 1024-byte chunks, writing only the len bytes actually read on each pass; a
            // 2500-byte asset gives reads of 1024, 1024 and 452, then -1 ends the loop.
            byte[] buffer = new byte[1024];         //第三步：创建固定大小的数据缓冲区域
            int len = -1;                           //第四步：创建读取输入流的字节个数的变量
            while((len = is.read(buffer)) != -1) {  //第五步：如果读取到数据，就写入数据
                os.write(buffer, 0, len);
            }
            os.close();                             //第六步：关闭流
            Log.i(TAG, "写入完成！");
        } catch (FileNotFoundException e) {
            Log.i(TAG, "IO异常！");
            e.printStackTrace();
        } catch (IOException e) {
            Log.i(TAG, "IO异常！");
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns null, after logging, when the asset cannot be opened.
     */
    private InputStream getInputStr(Activity activity) {
        AssetManager assetManager = activity.getAssets();
        InputStream in = null;
        try {
            in = assetManager.open("WXPayEntryActivity.txt");
        } catch (IOException e) {
            Log.i(TAG, "出异常了");
        }
        return in;
    }
    /**
     * Turns the package name into a relative path, so a.b.c becomes a/b/c/wxapii/, and creates
     * only its last directory level because mkdir makes no parents; the File it returns has an
     * empty path, not that directory.
     */
    private File getOutputFile(Activity activity) {
        String packageName = activity.getPackageName();
        String desPath = packageName.replace(".", "/") + "/wxapii/";
        File file = new File(desPath);
        Log.i(TAG, "desPath=" + desPath);
        if (!file.exists()) {
            file.mkdir();
        }
        File dirFile = new File("");
        Log.i(TAG, "dirFile=" + dirFile.toString());
        return dirFile;
    }
}
