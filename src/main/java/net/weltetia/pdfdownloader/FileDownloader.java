/*
 * Sends an HTTP request through one DefaultHttpClient and streams the response body into a local
 * file. postFormToFile builds a form-encoded POST and hands it to executeToFile, which writes the
 * entity in 1 KB chunks, counts success only for a non-empty body, and shuts down the client's
 * connection manager before returning. Optional username and password credentials from the
 * constructor apply to any host, port and realm.
 */
package net.weltetia.pdfdownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

public final class FileDownloader {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private DefaultHttpClient httpClient;

    public FileDownloader() {
        this(null, null);
    }

    /**
     * Credentials are set only when both user and password are non-null; if either is null the
     * client has none.
     */
    public FileDownloader(String user, String password) {
        this.httpClient = new DefaultHttpClient();
        if (!(user == null || password == null)) {
            this.httpClient.getCredentialsProvider().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(user, password));
        }
    }

    /**
     * Returns false on a null entity, an empty body or any IOException; the target file is created
     * or truncated as soon as an entity exists, so a failed or empty download can still leave a
     * file behind.
     */
    private static boolean executeToFile(HttpClient httpClient, HttpRequestBase httpRequestBase, File file) {
        HttpEntity httpEntity = null;
        InputStream inputStream = null;
        boolean saved = false;
        try {
            // execute throws IOException on connection or protocol errors, which the outer catch
            // handles.
            httpEntity = httpClient.execute(httpRequestBase).getEntity();
            if (httpEntity != null) {
                inputStream = httpEntity.getContent();
                byte[] buffer = new byte[1024];
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    int total = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        // read returns -1 at end of stream, which ends the loop.
                        if (read < 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        total += read;
                    }
                    // Only a non-empty download counts as success
                    saved = total > 0;
                    fileOutputStream.close();
                } catch (Throwable th) {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    throw th;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, releasing the response stream and entity; close errors here are
            // ignored.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (httpEntity != null) {
                    httpEntity.consumeContent();
                }
            } catch (IOException e) {
            }
        }
        // Reached only after success, a null entity or a caught IOException. The client is the
        // instance's own when called from postFormToFile, so later calls on the same
        // FileDownloader go through a shut-down manager.
        httpClient.getConnectionManager().shutdown();
        return saved;
    }

    public final boolean postFormToFile(String url, List<NameValuePair> params, File file) throws UnsupportedEncodingException {
        HttpPost httpPost = new HttpPost(url);
        // UrlEncodedFormEntity joins params as name=value pairs with &, e.g. a=1&b=x+y; building
        // it is what can throw UnsupportedEncodingException.
        httpPost.setEntity(new UrlEncodedFormEntity(params));
        return executeToFile(this.httpClient, httpPost, file);
    }
}
