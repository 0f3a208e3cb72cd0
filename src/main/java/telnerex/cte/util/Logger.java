package telnerex.cte.util;

/** The console's diagnostic log: each line goes to System.err. */
public class Logger {

    private static final Logger INSTANCE = new Logger();

    public static Logger instance() {
        return INSTANCE;
    }

    public void println(Object[] items) {
        StringBuilder line = new StringBuilder();
        for (Object item : items) {
            line.append(item);
        }
        System.err.println(line);
    }
}
