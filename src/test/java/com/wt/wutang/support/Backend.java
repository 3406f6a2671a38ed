package com.wt.wutang.support;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Starts the backend stand-in (stubs/server) once per JVM as its own process and stops it when the
 * JVM ends; a stand-in already answering on this machine is used as it is. Also the stand-in-only
 * calls tests need: the last SMS code of a mobile, ending tokens, going back to the seed.
 */
public final class Backend {
    private static final String BASE = "http://api.example/stub/";
    private static Process process;

    private Backend() {
    }

    public static synchronized void start() {
        if (process != null || answers()) return;
        try {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            String cp = root("com/wt/wutang/stubserver/Main.class") + File.pathSeparator + root("com/alibaba/fastjson/JSON.class");
            File log = new File(System.getProperty("java.io.tmpdir"), "backend-stand-in.log");
            process = new ProcessBuilder(java, "-cp", cp, "com.wt.wutang.stubserver.Main", serverDir().getPath(), "--exit-on-eof")
                    .redirectErrorStream(true).redirectOutput(log).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            for (long end = System.currentTimeMillis() + 30000; !answers(); Thread.sleep(100)) {
                if (System.currentTimeMillis() > end || !process.isAlive()) {
                    throw new IllegalStateException("backend stand-in did not start, see " + log);
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** The last SMS code the stand-in made for the mobile, or null. */
    public static String smsCode(String mobile) {
        String code = call("sms?mobile=" + encode(mobile));
        return code.isEmpty() ? null : code;
    }

    /** Ends the token at once; the next call with it gets 999401. */
    public static void expireToken(String token) {
        call("expireToken?token=" + encode(token));
    }

    /** Ends every token of the account with this mobile. */
    public static void expireTokensOf(String mobile) {
        call("expireToken?mobile=" + encode(mobile));
    }

    /** Back to the seed: accounts, plans, signs, messages as in seed.json; no tokens, codes or uploads. */
    public static void reset() {
        call("reset");
    }

    private static boolean answers() {
        try {
            return "backend stand-in".equals(call("ping"));
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private static String call(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream i = in) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** stubs/server: the folder of the hosts file the JVM was given, else the one under the working directory. */
    private static File serverDir() {
        String hosts = System.getProperty("jdk.net.hosts.file");
        return hosts != null ? new File(hosts).getAbsoluteFile().getParentFile() : new File("stubs/server");
    }

    /** The class-path root (folder or jar) a class file is loaded from. */
    private static String root(String resource) throws IOException {
        URL url = Backend.class.getClassLoader().getResource(resource);
        if (url == null) throw new IOException("not on the class path: " + resource);
        String s = URLDecoder.decode(url.getPath(), "UTF-8");
        if (s.contains("!/")) s = s.substring(0, s.indexOf("!/"));
        if (s.startsWith("file:")) s = s.substring(5);
        if (!s.endsWith(".jar")) s = s.substring(0, s.length() - resource.length());
        return new File(s).getPath();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
