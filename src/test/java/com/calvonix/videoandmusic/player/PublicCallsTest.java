/*
 * Tests three public entry points under Robolectric: CachedTaskHolder loading a ConfigContainer
 * from an app-private file, WriteTask driving a RequestProcessor through RequestHost, and
 * ThemePreferences choosing the style the audio screens apply. The config test shares one
 * single-thread executor between the holders and its own blocking job, so the order of work queued
 * on it decides what can be observed. done() waits for each Task off the main thread, and write()
 * creates the files the namespaces are expected to read.
 */
package com.calvonix.videoandmusic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.player.ui.ThemePreferences;
import app.remoteconfig.internal.CachedTaskHolder;
import app.remoteconfig.internal.ConfigContainer;
import app.remoteconfig.internal.ConfigNamespace;
import app.writer.Request;
import app.writer.RequestHost;
import app.writer.RequestProcessor;
import app.writer.WriteTask;

import com.calvonix.videoandmusic.player.Activities.AudioSongsActivity;
import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;
import com.google.android.gms.tasks.Task;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    /**
     * The Robolectric application; files written through it land in the private files directory
     * the namespaces are expected to read from.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * There is only one worker thread, so a job that blocks it holds back every later job, which
     * the cached-task test relies on.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Polls up to 400 times with a 5 ms sleep, giving a task about two seconds before the
     * assertion fails; it never idles the main looper, so it only suits tasks completed on the
     * executor.
     */
    private static <T> Task<T> done(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 400 && !task.isComplete(); i++) {
            Thread.sleep(5);
        }
        assertTrue(task.isComplete());
        return task;
    }

    private void write(String file, String text) throws Exception {
        // MODE_PRIVATE replaces any earlier contents stored under the same file name.
        try (FileOutputStream out = context.openFileOutput(file, Context.MODE_PRIVATE)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    @Test
    public void cachedTaskReadsTheNamespaceFileAndIsSharedUntilItFails() throws Exception {
        write("frc_defaults", "{\"fb_full\":\"id-1\"}");
        // The gate keeps the executor's only thread busy, so the holder's load queues behind it
        // and stays incomplete until countDown.
        CountDownLatch gate = new CountDownLatch(1);
        executor.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        CachedTaskHolder holder = new CachedTaskHolder(executor, new ConfigNamespace(context, "frc_defaults"));
        Task<ConfigContainer> running = holder.getCachedTask();
        assertFalse(running.isComplete());
        // While the load is pending, a second call hands back the same Task instance rather than
        // starting another load.
        assertSame(running, holder.getCachedTask());
        gate.countDown();
        ConfigContainer container = done(running).getResult();
        assertEquals("id-1", container.configs.getString("fb_full"));
        // After success the same completed task is still shared.
        assertSame(running, holder.getCachedTask());

        // A namespace with no file, or with text that is not JSON, is expected to complete
        // successfully with a null result rather than fail.
        assertNull(done(new CachedTaskHolder(executor, new ConfigNamespace(context, "missing")).getCachedTask()).getResult());
        write("broken", "{not json");
        assertNull(done(new CachedTaskHolder(executor, new ConfigNamespace(context, "broken")).getCachedTask()).getResult());

        // A name containing a slash is expected to make the load fail; after that the holder drops
        // the failed task, so the next call gives a new one.
        CachedTaskHolder failing = new CachedTaskHolder(executor, new ConfigNamespace(context, "no/such"));
        Task<ConfigContainer> failed = done(failing.getCachedTask());
        assertFalse(failed.isSuccessful());
        assertNotSame(failed, failing.getCachedTask());
    }

    @Test
    public void writeTaskPreparesTheProcessorThenHandsItTheRequestAndKey() {
        List<String> calls = new ArrayList<>();
        Request request = new Request();
        new WriteTask(new RequestHost(new RequestProcessor() {
            @Override
            public void prepare() {
                calls.add("prepare");
            }

            @Override
            public void process(Request given, String key) {
                calls.add((given == request ? "request " : "other ") + key);
            }
        }), request, "key-1").run();
        // prepare must come before process, and process must receive the very request instance and
        // the key passed to WriteTask.
        assertEquals(List.of("prepare", "request key-1"), calls);
    }

    @Test
    public void storedThemeIsReturnedAndTheAudioScreensApplyItsStyle() throws Exception {
        AppHost.setUp();
        AppHost.addSampleMedia();
        ThemePreferences themes = new ThemePreferences(context);
        // Nothing is stored yet, so the value reads as 0, which the song list shows with
        // SecondTheme.
        assertEquals(0, themes.getTheme());
        assertEquals(R.style.SecondTheme, Robolectric.buildActivity(AudioSongsActivity.class).setup().get().getThemeResId());
        themes.setTheme(2);
        // A fresh ThemePreferences reads 2 back, so setTheme persists the value beyond the
        // instance that wrote it.
        assertEquals(2, new ThemePreferences(context).getTheme());
        // Only create() runs here; the test expects the theme to be set by the end of onCreate.
        assertEquals(R.style.GreenTheme, Robolectric.buildActivity(PlayingAudioActivity.class).create().get().getThemeResId());
        themes.setTheme(1);
        // Value 1 maps to different styles on the two screens: AppTheme for the song list and
        // SecondTheme for the player.
        assertEquals(R.style.AppTheme, Robolectric.buildActivity(AudioSongsActivity.class).setup().get().getThemeResId());
        assertEquals(R.style.SecondTheme, Robolectric.buildActivity(PlayingAudioActivity.class).create().get().getThemeResId());
    }
}
