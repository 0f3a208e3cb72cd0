package telnerex.sys;

/** The run time state of one CommCell. */
public class CommCellRuntimeContext {

    /** The id of the CommCell the console is connected to, as requests name it. */
    public static final int DEFAULT_DOMAIN_ID = 2;
}
