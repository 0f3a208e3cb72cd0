package telnerex.msgs.App;

/** Kind of a storage policy copy. */
public enum CopyType {
    PRIMARY, SYNCHRONOUS, SELECTIVE, SNAP
}
