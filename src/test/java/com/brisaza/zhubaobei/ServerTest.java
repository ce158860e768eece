package com.brisaza.zhubaobei;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.progressmanager.ProgressManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Base of the tests that run the app against the shop server's stand-in (stubs/java/stubserver):
 * each test gets its own server on 127.0.0.1 with a copy of stubs/data, and the app's base URL
 * setting points at it. The app's io and computation work (its server calls, the uploads' steps)
 * runs on a pool of the test's own, so waitFor also waits for the answers in flight, and none
 * outlives its test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;
    protected File data;
    private final AtomicInteger busy = new AtomicInteger();
    private ExecutorService io;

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
        io = Executors.newCachedThreadPool();
        Scheduler counted = Schedulers.from(task -> {
            if (io.isShutdown()) return; // a timer of a test that has ended
            busy.incrementAndGet();
            io.execute(() -> {
                try {
                    task.run();
                } finally {
                    busy.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(s -> counted);
        RxJavaPlugins.setComputationSchedulerHandler(s -> counted);
    }

    @After
    @SuppressWarnings("unchecked")
    public void stopServer() throws Exception {
        server.stop();
        waitFor(() -> true);
        io.shutdownNow();
        RxJavaPlugins.reset();
        System.clearProperty("zhubaobei.baseUrl");
        try (Stream<Path> files = Files.walk(data.toPath())) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        // Process-wide state of the app and its libraries, which Robolectric does not reset:
        // Glide (its loads would post to the next test's looper), FileProvider's roots (the last
        // test's app folders), RxBus's subscribers and sticky events, the live activities,
        // download listeners, the OkHttp client with its connections, ImagePicker's settings.
        Glide.tearDown();
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        Class<?> bus = Class.forName("com.brisaza.zhubaobei.utils.RxBusStore");
        Object store = field(bus, "INSTANCE").get(null);
        ((List<?>) field(bus, "stickyEvents").get(store)).clear();
        Map<?, List<Disposable>> subscribers = (Map<?, List<Disposable>>) field(bus, "disposables").get(store);
        subscribers.values().forEach(l -> l.forEach(Disposable::dispose));
        subscribers.clear();
        ActivityCollector.activities.clear();
        ((Map<?, ?>) field(ProgressManager.class, "responseListeners").get(ProgressManager.getInstance())).clear();
        field(RetrofitHelper.class, "client").set(null, null);
        field(RetrofitHelper.class, "beautyService").set(null, null);
        ImagePicker fresh = new ImagePicker();
        for (Field f : ImagePicker.class.getDeclaredFields()) {
            f.setAccessible(true);
            if (!Modifier.isStatic(f.getModifiers())) f.set(ImagePicker.getInstance(), f.get(fresh));
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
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

    /**
     * Runs the main looper until the condition holds and no answer is in flight (the answers come
     * on the io threads, then through the main looper).
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            boolean settled = busy.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (settled && busy.get() == 0 && condition.getAsBoolean()) return;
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
