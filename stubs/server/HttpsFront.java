// Stand-in for the app's server (not part of the app): its https side. A proxy port that accepts
// `CONNECT host:443`, ends TLS with a certificate made when the stand-in starts, and hands each
// request on to the stand-in's plain http port.
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The https proxy of the stand-in: the certificate (the running JDK's keytool, into a PKCS12 store in
 * a temp file) names every https host that the app's code names; clients trust it through
 * javax.net.ssl.trustStore = {@link #store}. One request per tunnel: the request goes on to the plain
 * port with its absolute https URI, as the http proxy settings send it there, and both sides are told
 * that the connection closes after the answer.
 */
class HttpsFront {
    static final String[] HOSTS = {"www.shop-one.example", "k3.shop.example", "api.shop.example", "api.mall.example",
            "pay.shop.example", "k3.seller.example", "coupon.example"};
    static final String PASSWORD = "changeit";
    final File store;
    private final SSLSocketFactory tls;
    private final ServerSocket front;
    private final int plainPort;

    HttpsFront(int plainPort) throws Exception {
        this.plainPort = plainPort;
        store = File.createTempFile("stub-server", ".p12");
        store.delete();
        store.deleteOnExit();
        StringBuilder san = new StringBuilder();
        for (String h : HOSTS) san.append(san.length() > 0 ? "," : "SAN=").append("dns:").append(h);
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + HOSTS[0], "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException("keytool: " + out);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        tls = ctx.getSocketFactory();
        front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "stub-https");
        t.setDaemon(true);
        t.start();
    }

    int getPort() {
        return front.getLocalPort();
    }

    void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                final Socket c = front.accept();
                Thread t = new Thread(() -> tunnel(c), "stub-https-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException ignored) {
                // closed
            }
        }
    }

    private void tunnel(Socket raw) {
        try (Socket c = raw) {
            String[] connect = head(c.getInputStream()).split(" ");
            OutputStream out = c.getOutputStream();
            if (connect.length < 2 || !"CONNECT".equals(connect[0])) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String host = connect[1].substring(0, connect[1].lastIndexOf(':'));
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            try (Socket ssl = tls.createSocket(c, null, true); Socket plain = new Socket("127.0.0.1", plainPort)) {
                InputStream in = ssl.getInputStream();
                String req = head(in);
                if (req.isEmpty()) return;
                // "POST //api.php?... HTTP/1.1" -> "POST https://host//api.php?... HTTP/1.1"
                int sp = req.indexOf(' ');
                req = req.substring(0, sp + 1) + "https://" + host + req.substring(sp + 1);
                byte[] body = new byte[length(req)];
                for (int n = 0, r; n < body.length && (r = in.read(body, n, body.length - n)) > 0; ) n += r;
                OutputStream to = plain.getOutputStream();
                to.write(closing(req).getBytes(StandardCharsets.ISO_8859_1));
                to.write(body);
                to.flush();
                InputStream from = plain.getInputStream();
                String res = head(from);
                OutputStream back = ssl.getOutputStream();
                back.write(closing(res).getBytes(StandardCharsets.ISO_8859_1));
                int left = res.toLowerCase().contains("\r\ncontent-length:") ? length(res) : Integer.MAX_VALUE;
                byte[] buf = new byte[8192];
                for (int r; left > 0 && (r = from.read(buf, 0, Math.min(buf.length, left))) > 0; left -= r) back.write(buf, 0, r);
                back.flush();
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The head of a request or answer (up to the blank line), without the blank line; "" at the end of the stream. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, n = 0;
        while (n < 4 && (c = in.read()) >= 0) {
            b.write(c);
            n = c == '\r' || c == '\n' ? n + 1 : 0;
        }
        String s = new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
        return s.endsWith("\r\n\r\n") ? s.substring(0, s.length() - 2) : s;
    }

    private static int length(String head) {
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-length:")) return Integer.parseInt(line.substring(15).trim());
        }
        return 0;
    }

    /** The head with "Connection: close" in place of any Connection header, ended by the blank line. */
    private static String closing(String head) {
        StringBuilder b = new StringBuilder();
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("connection:")) b.append(line).append("\r\n");
        }
        return b.append("Connection: close\r\n\r\n").toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
