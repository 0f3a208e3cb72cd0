package telnerex.sys;

/** Runtime values of the CommCell the console is logged on to. */
public class CommCellRuntimeContext {

    /** The console has no log-on of its own: it works as the CommCell's administrator, user 1. */
    public static int CURRENT_USER_ID = 1;
}
