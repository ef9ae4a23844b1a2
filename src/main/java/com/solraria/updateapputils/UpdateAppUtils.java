/*
 * Collects an update offer through chained setters after from(activity) and shows it with start().
 * When accepted, it either opens apkUrl with ACTION_VIEW for DOWNLOAD_BY_BROWSER, or streams the
 * file with a new OkHttpClient into a .tmp file beside the target, posting percent progress to a
 * ProgressDialog through mainHandler. Only a fully read download is renamed to the target and
 * passed to install, and failures close the dialog and show a toast. appContext is the activity's
 * application context unless initXutils3 replaces it; it serves files, toasts and the installer,
 * while the activity serves only dialogs and the browser.
 */
package com.solraria.updateapputils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * In-app update: start() shows the new version and its notes; "立即更新" downloads the apk into
 * the app's files (type 1003) and hands it to the system installer through the app's
 * FileProvider, or opens the link in the browser (type 1004).
 */
public class UpdateAppUtils {

    public static final int DOWNLOAD_BY_APP = 1003;
    public static final int DOWNLOAD_BY_BROWSER = 1004;

    /**
     * Authority passed to FileProvider.getUriForFile on Android 7.0 and later. getUriForFile
     * throws IllegalArgumentException when no provider with this authority covers the file's
     * directory.
     */
    private static final String FILE_PROVIDER = "com.solraria.fileprovider";

    private final Activity activity;
    private Context appContext;
    private String apkUrl;
    /**
     * Any value other than DOWNLOAD_BY_BROWSER downloads inside the app, so DOWNLOAD_BY_APP is
     * only the default and is never compared against.
     */
    private int downloadBy = DOWNLOAD_BY_APP;
    /**
     * Used in the dialog title and in the apk file name. setServerVersionCode keeps it non-null.
     */
    private String serverVersionCode = "";
    private String updateInfo = "";
    private ProgressDialog progressDialog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    /**
     * Gives the download the application context, which outlives the activity.
     */
    public UpdateAppUtils initXutils3(Application application) {
        this.appContext = application;
        return this;
    }

    public UpdateAppUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils setDownLoadByType(int type) {
        this.downloadBy = type;
        return this;
    }

    public UpdateAppUtils setServerVersionCode(String serverVersionCode) {
        this.serverVersionCode = serverVersionCode == null ? "" : serverVersionCode;
        return this;
    }

    public UpdateAppUtils setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo == null ? "" : updateInfo;
        return this;
    }

    /**
     * Does nothing for a finishing activity. apkUrl is checked when the button is pressed, not
     * here, so a later setApkUrl still takes effect.
     */
    public void start() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + serverVersionCode)
                .setMessage(updateInfo)
                .setNegativeButton("暂不更新", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (apkUrl == null || apkUrl.length() == 0) {
                            Toast.makeText(activity, "下载地址错误", Toast.LENGTH_SHORT).show();
                        } else if (downloadBy == DOWNLOAD_BY_BROWSER) {
                            openBrowser();
                        } else {
                            download();
                        }
                    }
                })
                .show();
    }

    private void openBrowser() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    private File apkFile() {
        // Prefers the app-specific external Downloads folder and falls back to files/download
        // inside internal storage when that folder is unavailable (null).
        File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(appContext.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Characters other than letters, digits, '.', '_' and '-' are dropped, so "2.1.0 beta"
        // gives update_2.1.0beta.apk.
        return new File(dir, "update_" + serverVersionCode.replaceAll("[^0-9A-Za-z._-]", "") + ".apk");
    }

    private void download() {
        final File target = apkFile();
        // Writing to a .tmp file beside the target means a partial download never carries the .apk
        // name that install opens.
        final File temp = new File(target.getPath() + ".tmp");
        showProgress();
        Request request = new Request.Builder().url(apkUrl).build();
        // Uses a new client with OkHttp's default timeouts for each download, not MyOkHttp's
        // shared client.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                temp.delete();
                onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx answer or a missing body is a failure. Nothing has been written yet,
                // so there is no temp file to delete.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    onDownloadFailed();
                    return;
                }
                long total = body.contentLength();
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(temp);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // With an unknown length (contentLength returns -1) no progress is posted,
                        // and the bar stays at 0 until the dialog closes.
                        if (total > 0) {
                            // For example, 3,000,000 of 12,000,000 bytes gives 25. Posting only
                            // when the percent changes limits the main thread to at most 101
                            // updates.
                            final int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressDialog != null) {
                                            progressDialog.setProgress(percent);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    // Closed before the rename so every byte is written out. out is then nulled so
                    // the finally block does not close it a second time.
                    out.close();
                    out = null;
                    // File.renameTo is platform-dependent and may not replace an existing file, so
                    // an old apk with the same name is deleted first.
                    if (target.exists()) {
                        target.delete();
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("rename failed");
                    }
                    // Runs on the main thread, so the dialog is closed before the installer opens.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            install(target);
                        }
                    });
                } catch (IOException e) {
                    // Covers read, write and rename failures. The temp file is removed so a later
                    // attempt starts from nothing.
                    temp.delete();
                    onDownloadFailed();
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    response.close();
                }
            }
        });
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void showProgress() {
        // A finishing activity gets no dialog. progressDialog then stays null, and the progress
        // posts skip it.
        if (activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // Not cancelable, so it closes only through dismissProgress on success or failure.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity's window is already gone
            }
        }
        // Nulled so that any progress post arriving later finds no dialog.
        progressDialog = null;
    }

    private void onDownloadFailed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                // Uses appContext, not the activity, so the toast can still appear after the
                // activity has finished.
                Toast.makeText(appContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hands the apk to the system installer, which asks the user to confirm.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(appContext, FILE_PROVIDER, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because startActivity is called on appContext, which is not
        // necessarily an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(appContext, "无法打开安装程序", Toast.LENGTH_SHORT).show();
        }
    }
}
