package com.solrovex.addons.all.pe.glgl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solrovex.addons.all.pe.glgl.adapters.ModAdapter;
import com.solrovex.addons.all.pe.glgl.mod.Mod;

import catalogue.CatalogueServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the catalogue stand-in on loopback and points the app's setting at it before the app
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CatalogueTest {
    private static CatalogueServer server;

    @BeforeClass
    public static void startCatalogue() throws IOException {
        server = new CatalogueServer(new File("stubs/catalogue/data"));
        System.setProperty("catalogue.server", server.getUrl());
    }

    @AfterClass
    public static void stopCatalogue() {
        server.stop();
    }

    /** Runs the main looper, its clock going on about as fast as real time, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Makes an empty download file, as a finished download leaves one. */
    static File createFile(String fileName) throws IOException {
        File file = FileUtil.getFile(RuntimeEnvironment.getApplication(), fileName);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }

    /** Scrolls the list to its end, again after each load, until it holds count rows. */
    static void scrollUntil(RecyclerView list, SwipeRefreshLayout refresh, int count) throws InterruptedException {
        waitFor(() -> {
            if (titles(list).size() == count) return true;
            if (!refresh.isRefreshing()) {
                list.scrollBy(0, -1);
                list.scrollBy(0, 100000);
            }
            return false;
        });
    }

    /** Pulls to refresh: what the layout does once a pull is released, spinner shown first. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        layout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static List<String> titles(View recyclerView) {
        List<String> titles = new ArrayList<>();
        for (Mod mod : ((ModAdapter) ((RecyclerView) recyclerView).getAdapter()).getList()) titles.add(mod.getTitle());
        return titles;
    }
}
