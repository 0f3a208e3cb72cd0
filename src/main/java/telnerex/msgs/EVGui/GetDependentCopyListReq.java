package telnerex.msgs.EVGui;

import telnerex.msgs.CvEntities.GenericEntity;

/** Asks for the storage policy copies that depend on an entity. */
public class GetDependentCopyListReq {

    private GenericEntity entity;

    public GenericEntity getEntity() {
        return entity;
    }

    public void setEntity(GenericEntity entity) {
        this.entity = entity;
    }
}
