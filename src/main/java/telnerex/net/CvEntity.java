package telnerex.net;

import telnerex.cte.component.dock.IContext;
import telnerex.msgs.CvEntities.GenericEntity;

/** An entity of the CommCell of a context. */
public class CvEntity extends GenericEntity {

    private IContext context;

    public CvEntity() {
    }

    public CvEntity(IContext context) {
        this.context = context;
    }
}
