/*
 * Tests the feedback form over real HTTPS. One test starts FeedbackServer on a free port, trusts
 * its self-signed key and sends HTTPS through it as a proxy. It then checks the stored line and
 * the reply shown as a toast. The other test points the proxy at a port where nothing listens and
 * expects the failure toast. The proxy properties and the default socket factory are shared by the
 * whole JVM, so noProxy restores them after every test.
 */
package learn.cloud.computing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import feedback.FeedbackServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Captured when the class loads, before any test replaces it, so noProxy can put it back.
     */
    static final SSLSocketFactory usual = HttpsURLConnection.getDefaultSSLSocketFactory();

    @After
    public void noProxy() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(usual);
    }

    /** Makes HTTPS requests trust the feedback server's self-signed key in keystore. */
    static void trust(Path keystore) throws Exception {
        TrustManagerFactory managers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The keystore holds the server's certificate, so these trust managers accept that
        // certificate.
        managers.init(FeedbackServer.keys(keystore));
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null key managers, because the client presents no certificate of its own.
        tls.init(null, managers.getTrustManagers(), null);
        // This applies only to HTTPS connections opened later, which includes the request made by
        // the tap below.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** Fills Report's fields, taps send with HTTPS requests going to this port, and returns the toast. */
    static String send(int port, Report report) throws InterruptedException {
        // HttpURLConnection reads these properties for https URLs, so the request reaches the
        // local tunnel as a CONNECT.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        int[] fields = {R.id.first, R.id.last, R.id.email, R.id.feed};
        // The & in the last value checks that form encoding keeps it inside the value.
        String[] texts = {"Ada", "Lovelace", "ada@example.org", "More on serverless & containers"};
        for (int i = 0; i < fields.length; i++) ((EditText) report.findViewById(fields[i])).setText(texts[i]);
        report.findViewById(R.id.send).performClick();
        // All four fields must be cleared as soon as the tap is handled. The reply comes later, so
        // the loop below waits for the toast.
        for (int field : fields) assertEquals("", ((EditText) report.findViewById(field)).getText().toString());
        // Up to 200 rounds of 25 ms (about 5 s), idling the main looper so that the posted toast
        // runs.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendDeliversTheFiveFieldsOverHttpsToTheServerAndShowsItsReply() throws Exception {
        Path kept = folder.getRoot().toPath().resolve("feedback.txt");
        Path keystore = folder.getRoot().toPath().resolve("feedback.p12");
        // Port 0 lets the system pick a free port for the tunnel.
        ServerSocket server = FeedbackServer.start(0, kept, keystore);
        trust(keystore);
        try {
            Intent intent = HomeTest.tap(R.id.reportl);
            assertEquals(Report.class.getName(), intent.getComponent().getClassName());
            String toast = send(server.getLocalPort(), Robolectric.buildActivity(Report.class, intent).setup().get());
            // The server writes the fields tab-separated in the order they were sent. app is the
            // fifth field and is not one of the typed ones.
            assertEquals("first=Ada\tlast=Lovelace\temail=ada@example.org\tfeed=More on serverless & containers\tapp=Learn Cloud Computing",
                    Files.readAllLines(kept).get(0));
            // The number is 1 because the kept file starts out missing in the temporary folder.
            assertEquals("Thank you Ada, feedback #1 received", toast);
        } finally {
            // Closing the tunnel also stops the HTTPS server behind it.
            server.close();
        }
    }

    @Test
    public void sendToNoServerTellsTheUserItFailed() throws Exception {
        int port;
        // A socket is bound and closed at once to find a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals("Feedback could not be sent", send(port, Robolectric.buildActivity(Report.class).setup().get()));
    }
}
