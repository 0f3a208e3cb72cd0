package telnerex.msgs.App;

/** How pre and post commands impersonate a user. */
public enum PrePostImpersonationType {
}
