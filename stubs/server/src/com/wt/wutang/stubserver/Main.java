// Part of the backend stand-in (stubs/server): starts it.
package com.wt.wutang.stubserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The app's backend stand-in: http on 127.0.0.1:80 and https on 127.0.0.1:443 (keystore.p12 of
 * the server folder), state seeded from seed.json of that folder.
 * Usage: Main [server folder, default stubs/server] [--exit-on-eof: stop when stdin closes].
 */
public class Main {
    static final String STORE_PASSWORD = "changeit";

    public static void main(String[] args) throws Exception {
        File dir = new File("stubs/server");
        boolean exitOnEof = false;
        for (String a : args) {
            if (a.equals("--exit-on-eof")) exitOnEof = true;
            else dir = new File(a);
        }
        State state = new State(dir);
        Router router = new Router(state);
        AuthHandlers.register(router);
        MeHandlers.register(router);
        SchemeHandlers.register(router);
        ScaleHandlers.register(router);
        DietLessonHandlers.register(router);
        AppHandlers.register(router);
        StubHandlers.register(router);
        UploadHandlers.register(router);
        MineHandlers.register(router);
        HomeHandlers.register(router);
        OtherHandlers.register(router);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(new File(dir, "keystore.p12"))));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", router);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("backend stand-in: http://127.0.0.1:80 and https://127.0.0.1:443, seed " + new File(dir, "seed.json"));
        if (exitOnEof) {
            while (System.in.read() >= 0) {
                // wait for the starting process to go away
            }
            System.exit(0);
        }
    }

    private static SSLContext tls(File keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
