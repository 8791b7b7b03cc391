/*
 * Stand-in for the PDF service (get_pdf.php) that DownloadTask posts to, which can't be had here.
 * It takes the form (pdf_url, and user and pass when sent), fetches pdf_url over HTTP, with user
 * and pass as basic credentials when present, and answers with the fetched bytes; a failed fetch
 * answers with no body.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class PdfService extends StubServer {
    public PdfService() throws IOException {
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String[] pair : form(exchange)) {
            form.put(pair[0], pair[1]);
        }
        byte[] body = new byte[0];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(form.get("pdf_url")).openConnection();
            if (form.containsKey("user")) {
                String credentials = form.get("user") + ":" + form.getOrDefault("pass", "");
                connection.setRequestProperty("Authorization", "Basic "
                        + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
            }
            if (connection.getResponseCode() == 200) {
                body = connection.getInputStream().readAllBytes();
            }
        } catch (IOException e) {
            // a failed fetch answers with no body
        }
        answer(exchange, 200, body);
    }
}
