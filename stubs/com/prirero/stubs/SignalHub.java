// Stand-in for the event node's signal socket (Primus over WebSocket, RFC 6455 text frames) on 127.0.0.1.
package com.prirero.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Accepts sockets on /primus from holders of an open session (x-auth-token), keeps each socket's registered signal
 * types (registerToSignal, unregisterFromSignal) and passes a sent signal (sendSignal, or {@link #publish}) as
 * {"signal": ...} to the other sockets of the same event that are registered for its type. The node's other
 * paths (its HTTP API) are passed on to the backend at httpBase, as the node serves both.
 */
public final class SignalHub {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket server;
    private final Function<String, String> sessions;
    private final String httpBase;
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    private final class Client {
        final Socket socket;
        final String eid;
        final Set<String> types = ConcurrentHashMap.newKeySet();

        Client(Socket socket, String eid) {
            this.socket = socket;
            this.eid = eid;
        }

        synchronized void send(String text) throws IOException {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(0x81);
            if (data.length < 126) {
                out.write(data.length);
            } else {
                out.write(126);
                out.write(data.length >> 8);
                out.write(data.length & 0xff);
            }
            out.write(data);
            out.flush();
        }
    }

    SignalHub(Function<String, String> sessions, String httpBase) throws IOException {
        this.sessions = sessions;
        this.httpBase = httpBase;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "signal-hub");
        accept.setDaemon(true);
        accept.start();
    }

    /** The node URL whose socket this hub is: the app opens ws://.../primus from it. */
    public String nodeUrl() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** Passes the signal to the sockets of the event registered for its type, waiting up to two seconds for one; how many got it. */
    public int publish(String eid, Map<String, Object> signal) throws IOException, InterruptedException {
        for (int i = 0; i < 100 && receivers(eid, String.valueOf(signal.get("type")), null).isEmpty(); i++) {
            Thread.sleep(20);
        }
        return deliver(eid, signal, null);
    }

    private List<Client> receivers(String eid, String type, Client sender) {
        List<Client> found = new CopyOnWriteArrayList<>();
        for (Client c : clients) {
            if (c != sender && c.eid.equals(eid) && c.types.contains(type)) found.add(c);
        }
        return found;
    }

    private int deliver(String eid, Object signal, Client sender) throws IOException {
        List<Client> to = receivers(eid, String.valueOf(((Map<?, ?>) signal).get("type")), sender);
        String text = JSON.writeValueAsString(Map.of("signal", signal));
        int sent = 0;
        for (Client c : to) {
            try {
                c.send(text);
                sent++;
            } catch (IOException e) {
                // the socket closed meanwhile: its client is gone
            }
        }
        return sent;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "signal-socket");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            Map<String, String> headers = new HashMap<>();
            String request = line(in);
            for (String l = line(in); !l.isEmpty(); l = line(in)) {
                int colon = l.indexOf(':');
                headers.put(l.substring(0, colon).trim().toLowerCase(), l.substring(colon + 1).trim());
            }
            OutputStream out = socket.getOutputStream();
            if (!request.startsWith("GET /primus")) {
                forward(request, headers, in, out);
                return;
            }
            String eid = sessions.apply(String.valueOf(headers.get("x-auth-token")));
            if (eid == null) {
                out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            byte[] sha = MessageDigest.getInstance("SHA-1").digest((headers.get("sec-websocket-key") + GUID).getBytes(StandardCharsets.US_ASCII));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + Base64.getEncoder().encodeToString(sha) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Client client = new Client(socket, eid);
            clients.add(client);
            try {
                for (String text = frame(in); text != null; text = frame(in)) {
                    onMessage(client, JSON.readValue(text, Map.class));
                }
                synchronized (client) {
                    out.write(new byte[] {(byte) 0x88, 0}); // answers the client's close frame (RFC 6455, 5.5.1)
                    out.flush();
                }
            } finally {
                clients.remove(client);
            }
        } catch (Exception e) {
            // a broken socket ends its connection
        }
    }

    private void forward(String request, Map<String, String> headers, DataInputStream in, OutputStream out) throws IOException {
        String[] line = request.split(" ");
        byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
        in.readFully(body);
        HttpURLConnection c = (HttpURLConnection) new URL(httpBase + line[1].substring(1)).openConnection();
        c.setRequestMethod(line[0]);
        if (headers.containsKey("x-auth-key")) c.setRequestProperty("X-Auth-Key", headers.get("x-auth-key"));
        if (!line[0].equals("GET")) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", headers.getOrDefault("content-type", "application/json"));
            c.getOutputStream().write(body);
        }
        int status = c.getResponseCode();
        InputStream answer = status < 400 ? c.getInputStream() : c.getErrorStream();
        byte[] data = answer == null ? new byte[0] : answer.readAllBytes();
        out.write(("HTTP/1.1 " + status + " \r\nContent-Type: application/json\r\nContent-Length: " + data.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.flush();
    }

    private void onMessage(Client client, Map<?, ?> message) throws IOException {
        Object type = message.get("type");
        if ("registerToSignal".equals(type)) {
            client.types.add(String.valueOf(message.get("signalType")));
        } else if ("unregisterFromSignal".equals(type)) {
            client.types.remove(String.valueOf(message.get("signalType")));
        } else if ("sendSignal".equals(type) && message.get("signal") instanceof Map) {
            deliver(client.eid, message.get("signal"), client);
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("closed");
            if (c != '\r') b.append((char) c);
        }
        return b.toString();
    }

    /** The next text frame's payload (client frames are masked); null once the client closes. */
    private static String frame(DataInputStream in) throws IOException {
        while (true) {
            int head = in.read();
            if (head < 0) return null;
            int len = in.readUnsignedByte();
            boolean masked = (len & 0x80) != 0;
            long size = len & 0x7f;
            if (size == 126) size = in.readUnsignedShort();
            else if (size == 127) size = in.readLong();
            byte[] mask = new byte[4];
            if (masked) in.readFully(mask);
            byte[] data = new byte[(int) size];
            in.readFully(data);
            for (int i = 0; masked && i < data.length; i++) data[i] ^= mask[i % 4];
            int opcode = head & 0x0f;
            if (opcode == 8) return null;
            if (opcode == 1) return new String(data, StandardCharsets.UTF_8);
        }
    }
}
