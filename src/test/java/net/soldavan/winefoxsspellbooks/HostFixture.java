package net.soldavan.winefoxsspellbooks;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import winefoxhost.ExampleHost;

/**
 * Starts the mod through the example host once per JVM (the registries are global) and gives each
 * test a fresh world. The mod's debug log is on (src/test/resources/simplelogger.properties).
 */
public final class HostFixture {
    /**
     * Kept static and started once, because the registries are global to the JVM. If the start
     * throws, host stays null and the next call tries again.
     */
    private static ExampleHost host;
    private static Path gameDir;
    private static String startLog;

    private HostFixture() {
    }

    /** The started host, its world as the last test left it. */
    public static synchronized ExampleHost host() {
        if (host == null) {
            try {
                gameDir = Files.createTempDirectory("wsb-host");
                // The start log is kept for startLog() and echoed to the real stdout, so the start
                // output still appears in the test log.
                startLog = capture(() -> host = ExampleHost.start(null, gameDir), true);
            } catch (Exception e) {
                throw new IllegalStateException("the example host did not start", e);
            }
        }
        return host;
    }

    /** A new world (server, level, player "Dev" at 0 0 0 facing +Z, client level), as a test's clean state. */
    public static ExampleHost newWorld() {
        ExampleHost started = host();
        try {
            started.newWorld();
        } catch (Exception e) {
            // Checked exceptions from the host are wrapped so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return started;
    }

    /** Runs one host action line; returns what it printed (chat, log) followed by its result. */
    public static String run(String line) {
        ExampleHost started = host();
        return capture(() -> started.run(line), false);
    }

    /** Everything printed while the mod started (stdout and stderr). */
    public static String startLog() {
        host();
        return startLog;
    }

    /** The game folder of the host; server configs are read from serverconfig/ in it at each new world. */
    public static Path gameDir() {
        host();
        return gameDir;
    }

    /** Runs the action with stdout and stderr captured; returns the capture plus the result (echoed if asked). */
    private static String capture(Callable<?> action, boolean echo) {
        // The real streams are saved first and restored in finally, so a throwing action never
        // leaves System.out pointing at the buffer.
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so printed lines are in the buffer before it is read.
        PrintStream into = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        Object result;
        System.setOut(into);
        System.setErr(into);
        try {
            result = action.call();
        } catch (Exception e) {
            // The streams are restored before this exception reaches the caller.
            throw new IllegalStateException(e);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // A String result is appended directly after the printed text with no separator. A null or
        // non-String result adds nothing.
        String text = buffer.toString(StandardCharsets.UTF_8) + (result instanceof String s ? s : "");
        if (echo) out.println(text);
        return text;
    }
}
