package telnerex.commcell;

import telnerex.cte.component.dock.IContext;

/**
 * A part that belongs to one CommCell.
 */
public interface CommCellAware {

    IContext DEFAULT = new IContext() {
    };

    IContext getContext();
}
