package telnerex.msgs.App;

/** Operation of an object store request. */
public enum ObjectStoreOpType {
    GetAssociatedObjectStore
}
