package telnerex.client.clientbrowse;

/** A dialog that browses network paths with a user's credentials. */
public interface NetBrowseString {

    void setUserInfo(String userName, String password);

    String getUserName();

    String getUserPassword();
}
