package telnerex.msgs.App;

/** How much of each listed object a reply holds. */
public enum ListPropertyLevels {
    ListOnly
}
