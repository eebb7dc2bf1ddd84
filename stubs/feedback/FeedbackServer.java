package feedback;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the feedback server behind https://reports.example/feedback.php, which can't be had
 * here. It serves HTTPS on a free port of this machine with a self-signed key for reports.example,
 * which keytool makes into the given keystore when that is missing. A tunnel on the given port takes
 * the CONNECT requests of a run that uses it as its HTTPS proxy and joins them to that server. It
 * takes POSTs to /feedback.php, appends each submission with all its fields as one line to a file,
 * and answers with a reply made from what it kept.
 * Start: java stubs/feedback/FeedbackServer.java PORT FILE KEYSTORE; point a run at it with
 * -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT -Djavax.net.ssl.trustStore=KEYSTORE
 * -Djavax.net.ssl.trustStorePassword=feedback.
 */
public class FeedbackServer {
    public static final String PASSWORD = "feedback";

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), Paths.get(args[1]), Paths.get(args[2]));
    }

    /** Starts the server and its tunnel on port; closing the returned tunnel stops both. */
    public static ServerSocket start(int port, final Path file, Path keystore) throws Exception {
        if (!Files.exists(keystore)) {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", keystore.toString(), "-storepass", PASSWORD, "-alias", "feedback",
                    "-keyalg", "EC", "-dname", "CN=reports.example", "-ext", "SAN=dns:reports.example", "-validity", "3650")
                    .inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool could not make " + keystore);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys(keystore), PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        final HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/feedback.php", exchange -> {
            if (!exchange.getRequestMethod().equals("POST")) {
                answer(exchange, 405, "POST only");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            String first = "";
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                if (key.equals("first")) first = value;
                line.append(line.length() > 0 ? "\t" : "").append(key).append('=').append(value.replace('\n', ' '));
            }
            synchronized (FeedbackServer.class) {
                Files.writeString(file, line + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                int kept = Files.readAllLines(file).size();
                answer(exchange, 200, "Thank you " + first + ", feedback #" + kept + " received");
            }
        });
        server.start();
        final ServerSocket tunnel = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = tunnel.accept();
                    new Thread(() -> join(client, server.getAddress())).start();
                }
            } catch (IOException closed) {
                server.stop(0);
            }
        }).start();
        return tunnel;
    }

    /** Reads the keystore that start makes, which also serves a run as its trust store. */
    public static KeyStore keys(Path keystore) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        return keys;
    }

    /** Reads the client's CONNECT request up to its blank line, then carries bytes both ways. */
    static void join(Socket client, InetSocketAddress server) {
        try {
            InputStream in = client.getInputStream();
            for (int ends = 0, b; ends < 4 && (b = in.read()) >= 0; ) ends = b == '\r' || b == '\n' ? ends + 1 : 0;
            Socket socket = new Socket(server.getAddress(), server.getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> copy(socket, client)).start();
            copy(client, socket);
        } catch (IOException e) {
            close(client);
        }
    }

    static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ended) {
        }
        close(from);
        close(to);
    }

    static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
