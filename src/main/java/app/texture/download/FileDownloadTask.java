/*
 * Downloads the resource at the first URL argument into the given file on a background thread. It
 * reports percentage progress, then a success flag, to DownloadCallback on the main thread.
 */
package app.texture.download;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadTask extends AsyncTask<String, Integer, Boolean> {

    public File file;
    public DownloadCallback callback;

    public FileDownloadTask(File file, DownloadCallback callback){
        this.file = file; this.callback = callback;
    }

    @Override
    public Boolean doInBackground(String... url) {
        try{
            URL urlA = new URL(url[0]);
            // getContentLength gives -1 when the length is unknown, and progress is then not
            // published.
            URLConnection connection = urlA.openConnection();
            // This connection only supplies the content length; the body is read through a second
            // connection that openStream opens below.
            connection.connect();

            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();

            // download the file
            try (InputStream input = new BufferedInputStream(urlA.openStream(), 8192);
                 OutputStream output = new FileOutputStream(file)) {

                // Copies in 1024-byte chunks. total is a long, so total * 100 is computed without
                // int overflow; 1536 of 3072 bytes publishes 50.
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                output.flush();
            }
            return true;
        } catch (IOException e) {
            // Any I/O failure returns false, and the file may already be partly written.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        callback.onFinished(aBoolean, file);
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        //deliver
        callback.onProgress(values[0]);
    }

    public interface DownloadCallback{
        public void onFinished(boolean success, File file);
        public void onProgress(int progress);
    }

}
