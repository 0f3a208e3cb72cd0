package telnerex.msgs.App;

/** Operation of a 3DFS share request. */
public enum TDFSSPType {
    Get3DFSSharesForClientId
}
