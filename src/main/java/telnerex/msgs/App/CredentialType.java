package telnerex.msgs.App;

/** Kind of a saved credential. */
public enum CredentialType {
    WINDOWSACCOUNT
}
