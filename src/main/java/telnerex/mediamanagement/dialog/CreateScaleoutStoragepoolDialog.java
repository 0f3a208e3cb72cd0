package telnerex.mediamanagement.dialog;

import telnerex.cte.component.dock.IContext;

/**
 * Creates a scale-out storage pool.
 */
public class CreateScaleoutStoragepoolDialog {

    public CreateScaleoutStoragepoolDialog(IContext context) {
    }
}
