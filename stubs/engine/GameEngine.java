package engine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import standin.Events;

/**
 * Stand-in for the game engine that hosts the kit: its GL thread, which runs the Runnables it is
 * handed in order on one thread of its own, and its script end, which logs and keeps each callback
 * (name and arguments, in order) that reaches the game.
 */
public class GameEngine {
    public static final Events scripts = new Events("GameEngine");

    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "GLThread");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }

    public static void invokeScript(String name, Object... args) {
        scripts.keep(name, args);
    }

    /**
     * Waits until every Runnable handed to the GL thread so far has run.
     */
    public static void awaitGLThread() throws Exception {
        glThread.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
    }
}
