package appserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's settings server: HTTPS on 127.0.0.1:443 with the javax.net.ssl.keyStore
 * key. GET /api/api.php?task=get_string&id=N answers {"data":[record N]} from the records, else
 * {"data":[]}; gzipped when the request accepts it.
 */
public class AppServer {
    public static void main(String[] args) throws Exception {
        start(new FileReader(args.length > 0 ? args[0] : "stubs/appserver/records.properties"));
    }

    public static HttpsServer start(Reader recordsFile) throws Exception {
        final Properties records = new Properties();
        records.load(recordsFile);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/api/api.php", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String record = query.startsWith("task=get_string&id=") ? records.getProperty(query.substring(19)) : null;
            byte[] body = ("{\"data\":[" + (record == null ? "" : record) + "]}").getBytes(StandardCharsets.UTF_8);
            String accepted = exchange.getRequestHeaders().getFirst("Accept-Encoding");
            if (accepted != null && accepted.contains("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                    gzip.write(body);
                }
                body = zipped.toByteArray();
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
