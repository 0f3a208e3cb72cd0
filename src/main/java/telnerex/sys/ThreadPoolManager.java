package telnerex.sys;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The console's background threads (daemons, so they never keep it running). */
public class ThreadPoolManager {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    /** Frees memory in the background, after a big view has been dropped. */
    public static void gc() {
        execute(System::gc);
    }
}
