package telnerex.wizard;

import telnerex.cte.component.dock.IContext;

/**
 * Drives the storage pool creation wizard.
 */
public class AgcController {

    protected int currentIndex;

    public AgcController(IContext context, String title, boolean auxiliaryCopyPool, boolean storagePool,
            boolean cloud, boolean metallic) {
    }
}
