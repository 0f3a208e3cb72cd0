package telnerex.cte.component.ribbon.api.common.popup;

/** The console's ribbon popup menu: the Flamingo library's popup menu. */
public class JCommandPopupMenu extends org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu {
}
