package telnerex.sys;

import java.util.HashMap;
import java.util.Map;

import telnerex.cte.component.dock.IContext;
import telnerex.net.GUIServer;

/** The run time state of one CommCell the console is connected to; one per context. */
public class CommCellRuntimeContext {

    /** The console has no log-in: it works as the CommCell's administrator. */
    public static final int CURRENT_USER_ID = 1;
    /** The CommCell's own domain. */
    public static final int DEFAULT_DOMAIN_ID = 2;

    private static final Map<IContext, CommCellRuntimeContext> CONTEXTS = new HashMap<>();

    private final GUIServer guiServer;

    private CommCellRuntimeContext(IContext context) {
        guiServer = new GUIServer(context);
    }

    public static synchronized CommCellRuntimeContext instance(IContext context) {
        return CONTEXTS.computeIfAbsent(context, CommCellRuntimeContext::new);
    }

    public GUIServer getGUIServer() {
        return guiServer;
    }
}
