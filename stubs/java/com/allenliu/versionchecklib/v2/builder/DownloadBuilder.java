/*
 * Stand-in for AllenVersionChecker's DownloadBuilder (com.allenliu.versionchecklib.v2.builder):
 * excuteMission shows the update dialog with the given title and text; on confirm it downloads the
 * given URL through OkGo's client into the app's external (else internal) cache directory and
 * toasts the outcome.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike the library, which shows its own dialog, downloads with a progress notification and then
 * opens the installer for the APK, this stub shows a plain AlertDialog, saves the file to the
 * cache directory and only toasts the result.
 */
public class DownloadBuilder {

    private final UIData uiData;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public void excuteMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context.getApplicationContext());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void download(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        Request request;
        String name;
        try {
            request = new Request.Builder().url(uiData.downloadUrl).build();
            name = Uri.parse(uiData.downloadUrl).getLastPathSegment();
        } catch (RuntimeException e) {
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        final File target = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tell(main, context, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful() && response.body() != null;
                if (ok) {
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    } catch (IOException e) {
                        ok = false;
                    }
                }
                response.close();
                tell(main, context, ok ? "下载完成：" + target.getPath() : "下载失败");
            }
        });
    }

    private void tell(Handler main, final Context context, final String text) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
