package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The HTTP proxy the app's outside hosts (map tiles, the Tianditu geocoder and search) are routed
 * through. It relays each request to the BackendServer, one request per connection, after
 * percent-encoding the characters of the request target that the JDK HttpServer refuses but real
 * servers take (the geocoder sends its JSON query with raw braces: geocoder?postStr={"lon":..}).
 */
final class ProxyFront {

    private static final String UNSAFE = "{}\"|\\^`<>";

    private final ServerSocket socket;
    private final int backendPort;

    private ProxyFront(int backendPort) throws IOException {
        this.backendPort = backendPort;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "stub-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    static ProxyFront start(int backendPort) {
        try {
            return new ProxyFront(backendPort);
        } catch (IOException e) {
            throw new IllegalStateException("stub proxy could not start", e);
        }
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> relay(client), "stub-proxy-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort)) {
            InputStream in = c.getInputStream();
            String head = readHead(in);
            if (head == null) {
                return;
            }
            backend.getOutputStream().write(rewriteHead(head, true).getBytes(StandardCharsets.ISO_8859_1));
            Thread body = new Thread(() -> copy(in, backend), "stub-proxy-body");
            body.setDaemon(true);
            body.start();
            InputStream backendIn = backend.getInputStream();
            String responseHead = readHead(backendIn);
            if (responseHead == null) {
                return;
            }
            OutputStream out = c.getOutputStream();
            out.write(rewriteHead(responseHead, false).getBytes(StandardCharsets.ISO_8859_1));
            byte[] buffer = new byte[16384];
            int n;
            while ((n = backendIn.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } catch (IOException ignored) {
            // the client or the backend went away
        }
    }

    private static void copy(InputStream in, Socket backend) {
        byte[] buffer = new byte[16384];
        int n;
        try {
            OutputStream out = backend.getOutputStream();
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
            // closed when the response is done
        }
    }

    /** The head up to and including the blank line, read as ISO-8859-1; null at end of stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        int matched = 0;
        while ((b = in.read()) >= 0) {
            head.write(b);
            matched = (b == "\r\n\r\n".charAt(matched)) ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                return head.toString(StandardCharsets.ISO_8859_1.name());
            }
        }
        return null;
    }

    /**
     * Sends "Connection: close" instead of the given connection headers and, for a request,
     * percent-encodes the unsafe and non-ASCII bytes of its target.
     */
    private static String rewriteHead(String head, boolean request) {
        String[] lines = head.split("\r\n");
        StringBuilder out = new StringBuilder();
        String first = lines[0];
        if (request) {
            int a = first.indexOf(' ');
            int b = first.lastIndexOf(' ');
            if (a > 0 && b > a) {
                first = first.substring(0, a + 1) + encode(first.substring(a + 1, b)) + first.substring(b);
            }
        }
        out.append(first).append("\r\n");
        for (int i = 1; i < lines.length; i++) {
            String lower = lines[i].toLowerCase(java.util.Locale.ROOT);
            if (lines[i].isEmpty() || lower.startsWith("connection:") || lower.startsWith("proxy-connection:")
                    || lower.startsWith("keep-alive:")) {
                continue;
            }
            out.append(lines[i]).append("\r\n");
        }
        return out.append("Connection: close\r\n\r\n").toString();
    }

    private static String encode(String target) {
        StringBuilder out = new StringBuilder();
        for (char ch : target.toCharArray()) {
            if (ch > 0x7e || ch < 0x21 || UNSAFE.indexOf(ch) >= 0) {
                out.append(String.format("%%%02X", (int) ch & 0xff));
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }
}
