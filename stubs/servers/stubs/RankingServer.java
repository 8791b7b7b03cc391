/*
 * Stand-in for the app-ranking server (an ad service, not rebuilt here). A post with m=<code>
 * (rand, pr, ha, rcm, sr, gm; none for the default list) gets that mode's ranking XML from
 * rankings.properties beside this file; posts of ad_apps_id entries are recorded in reportedIds.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RankingServer extends StubServer {
    public final List<String> reportedIds = new CopyOnWriteArrayList<>();
    private final Properties rankings = new Properties();

    public RankingServer() throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream("stubs/servers/rankings.properties"), StandardCharsets.UTF_8)) {
            rankings.load(reader);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String mode = "default";
        boolean report = false;
        for (String[] pair : form(exchange)) {
            if (pair[0].equals("ad_apps_id")) {
                reportedIds.add(pair[1]);
                report = true;
            } else if (pair[0].equals("m")) {
                mode = pair[1];
            }
        }
        String xml = report ? "<result><status>0</status></result>" : rankings.getProperty(mode);
        answer(exchange, xml == null ? 404 : 200, xml == null ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8));
    }
}
