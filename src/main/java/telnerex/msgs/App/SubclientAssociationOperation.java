package telnerex.msgs.App;

/** How a copy's subclient associations are changed. */
public enum SubclientAssociationOperation {
    REPLACE
}
