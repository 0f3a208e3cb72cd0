package telnerex.msgs.App;

/** Storage settings of a new storage policy. */
public class Storage {


}
