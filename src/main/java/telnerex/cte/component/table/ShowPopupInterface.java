package telnerex.cte.component.table;

import java.awt.event.MouseEvent;

/** What an NTable's owner does on a right click, a double click and a row selection. */
public interface ShowPopupInterface {

    void popupAction(MouseEvent e);

    void defaultPopupAction();

    void tableRowSelect();
}
