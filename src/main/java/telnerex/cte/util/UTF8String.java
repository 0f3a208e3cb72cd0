package telnerex.cte.util;

/** String constants shared by the console. */
public class UTF8String {

    public static final String emptyString = "";
}
