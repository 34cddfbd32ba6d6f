package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.dialogs.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the offered game's APK and opens the system installer for it. Progress goes out as
 * EventMessage.EventType.DOWNLOAD_PROGRESS with a Float percentage (LoadingDialog shows it). The
 * installer is started for result with INSTALL_REQUEST_CODE, which MainActivity answers by
 * checking whether the game is now installed. The APK is shared through the FileProvider with
 * authority "<package>.fileprovider".
 */
public class ApkInstaller {
    public static final int INSTALL_REQUEST_CODE = 7754;
    private static File apkFile;

    /**
     * Downloads url into fileName in the app's download folder on a background thread, then marks
     * AppState.downloadInfo as downloaded and opens the installer on the main thread; a failure
     * closes LoadingDialog and says so.
     */
    public static void download(final Context context, final Uri url, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (dir == null) {
                    dir = context.getFilesDir();
                }
                final File file = new File(dir, fileName);
                try {
                    fetch(url.toString(), file);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed download leaves no partial APK and closes the loading dialog.
                    file.delete();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (LoadingDialog.instance != null) {
                                LoadingDialog.instance.dismiss();
                            }
                            ToastUtil.show(context.getString(R.string.net_error));
                        }
                    });
                    return;
                }
                apkFile = file;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (AppState.downloadInfo != null) {
                            AppState.downloadInfo.setHadDownload(true);
                        }
                        install(context);
                    }
                });
            }
        }).start();
    }

    /**
     * Opens the installer for the last downloaded APK; does nothing when there is none.
     */
    public static void install(Context context) {
        if (apkFile == null || !apkFile.isFile()) {
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, INSTALL_REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static void fetch(String url, File file) throws IOException {
        Response response = MyApplication.httpClient.newCall(new Request.Builder().url(url).build()).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.DOWNLOAD_PROGRESS, (float) percent));
                        }
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }
}
