package telnerex.net;

import java.util.Observer;

/** Hears the binary GUI messages (GUIMessageIterator) of a GUIServer request. */
public interface ObserverEx extends Observer {
}
