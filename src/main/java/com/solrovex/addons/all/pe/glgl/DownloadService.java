package com.solrovex.addons.all.pe.glgl;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.solrovex.addons.all.pe.glgl.mod.Mod;
import com.solrovex.addons.all.pe.glgl.mod.SaveMod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file of the "mod" extra (index "position" in its downloads), off the main thread.
 * Progress goes out as "message_progress" broadcasts; the finished file is stored as a SaveMod.
 */
public class DownloadService extends IntentService {
    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Mod mod = (Mod) intent.getSerializableExtra("mod");
        com.solrovex.addons.all.pe.glgl.mod.Download download = mod.getDownloads().get(intent.getIntExtra("position", 0));
        File file = FileUtil.getFile(this, download.getFileName());
        // The file gets its name only once it is whole, so a failed download leaves none.
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(download.getUrl()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long received = 0;
                int read;
                int sent = -1;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    received += read;
                    // 100 is kept for the whole file, sent below.
                    int progress = total > 0 ? (int) Math.min(99, received * 100 / total) : 0;
                    if (progress != sent) {
                        sent = progress;
                        sendProgress(file.getName(), progress);
                    }
                }
            }
            if (!part.renameTo(file)) throw new IOException("rename failed");
            App.getInstance().getDatabase().getUserDao().insert(new SaveMod(mod.getTitle(), mod.getImage(), file.getPath(), new Gson().toJson(mod)));
            sendProgress(file.getName(), 100);
        } catch (IOException e) {
            part.delete();
        }
    }

    private void sendProgress(String fileName, int progress) {
        Intent intent = new Intent("message_progress");
        intent.putExtra("item", new Download(fileName, progress));
        sendBroadcast(intent);
    }
}
