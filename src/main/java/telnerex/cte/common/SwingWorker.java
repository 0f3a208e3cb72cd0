/*
 * Minimal background worker: start runs construct on a new thread and stores its result, then
 * queues finished on the event thread.
 */
package telnerex.cte.common;

import javax.swing.SwingUtilities;

/** Runs construct() off the event thread, then finished() on it. */
public abstract class SwingWorker<T> {

    private volatile T value;
    private Thread thread;

    public abstract T construct();

    public void finished() {
    }

    public T get() {
        try {
            // Waits for construct to end, so inside finished it returns at once; before start it
            // returns null.
            if (thread != null) thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return value;
    }

    public void start() {
        thread = new Thread(new Runnable() {
            public void run() {
                value = construct();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        finished();
                    }
                });
            }
        });
        thread.start();
    }
}
