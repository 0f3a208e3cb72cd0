package telnerex.cte.common.ui;

/** Receives the path chosen in a browse dialog. */
public interface BrowsePath {

    void setSrcPath(Object path);
}
