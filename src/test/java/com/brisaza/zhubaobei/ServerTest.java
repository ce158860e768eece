package com.brisaza.zhubaobei;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Base of the tests that run the app against the shop server's stand-in (stubs/java/stubserver):
 * each test gets its own server on 127.0.0.1 with a copy of stubs/data, and the app's base URL
 * setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;
    protected File data;

    @Before
    public void startServer() throws Exception {
        // ButterKnife ignores clicks until a posted runnable re-enables them; one left queued when
        // the last test ended is dropped with the looper, which would silence every later click.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        data = Files.createTempDirectory("shopdata").toFile();
        Path from = new File("stubs/data").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = new StubServer(data).start();
        System.setProperty("zhubaobei.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("zhubaobei.baseUrl");
    }

    /** The body the server answers for an endpoint path (or a whole envelope with "header"). */
    protected void answer(String path, String json) {
        try {
            File f = new File(data, path + ".json");
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A business error: the envelope with another errcode and this errmsg. */
    protected void answerError(String path, String errmsg) {
        answer(path, "{\"header\":{\"errcode\":\"1001\",\"errmsg\":\"" + errmsg + "\"},\"body\":null}");
    }

    /** Runs the main looper until the condition holds; the answers come on OkHttp's threads. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app has called the endpoint and answers what it sent. */
    protected StubServer.Request waitForRequest(String path) {
        waitFor(() -> server.lastRequest(path) != null);
        return server.lastRequest(path);
    }
}
