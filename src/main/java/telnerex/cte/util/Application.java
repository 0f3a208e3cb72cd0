package telnerex.cte.util;

import java.util.TimeZone;

import telnerex.sys.image.ImageManager;

/** The running console: the CommServe's time zone and where icons come from. */
public class Application {

    public static TimeZone commServerTimeZone = TimeZone.getDefault();

    private static final Application INSTANCE = new Application();

    public static Application instance() {
        return INSTANCE;
    }

    public ImageManager getIconSource() {
        return ImageManager.getInstance();
    }
}
