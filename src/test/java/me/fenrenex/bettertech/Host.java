/*
 * Writes the given lines to a temporary script, loads host.Game from the test class path in its
 * own URLClassLoader, and calls its main with the script's path. While main runs, System.out goes
 * to a buffer, and that buffer becomes the returned transcript. The console stream, the context
 * class loader and the script file are restored or removed in a finally block before run returns
 * or throws. has then checks the transcript for expected substrings.
 */
package me.fenrenex.bettertech;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a host script the way the start command does, in a fresh class loader so that every script
 * starts a new game, and returns the transcript.
 */
final class Host {
    private Host() {
    }

    /** Fails naming each expected part missing from the transcript. */
    static void has(String out, String... parts) {
        for (String part : parts) {
            // Each part is checked on its own, so passing no parts asserts nothing.
            assertTrue(out.contains(part), "missing '" + part + "' in:\n" + out);
        }
    }

    static String run(String... lines) {
        // Saved so the finally block can put both back whether main returns or throws.
        PrintStream console = System.out;
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        ByteArrayOutputStream transcript = new ByteArrayOutputStream();
        try {
            Path script = Files.createTempFile("host-script", ".txt");
            Files.write(script, List.of(lines));
            URL[] classPath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                    .map(entry -> {
                        try {
                            return Path.of(entry).toUri().toURL();
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }).toArray(URL[]::new);
            // The platform loader is the parent, so game classes on the class path are not
            // delegated to copies already loaded. Their static state therefore starts fresh on
            // every run.
            try (URLClassLoader loader = new URLClassLoader(classPath, ClassLoader.getPlatformClassLoader())) {
                System.setOut(new PrintStream(transcript, true, StandardCharsets.UTF_8));
                Thread.currentThread().setContextClassLoader(loader);
                // The cast passes the array as the single argument of main, instead of spreading
                // it as varargs.
                loader.loadClass("host.Game").getMethod("main", String[].class).invoke(null, (Object) new String[] {script.toString()});
            } finally {
                System.setOut(console);
                Thread.currentThread().setContextClassLoader(context);
                Files.delete(script);
            }
        } catch (Exception e) {
            // The output up to the failure is attached, because System.out has already been
            // restored by this point.
            throw new IllegalStateException("host failed:\n" + transcript.toString(StandardCharsets.UTF_8), e);
        }
        return transcript.toString(StandardCharsets.UTF_8);
    }
}
