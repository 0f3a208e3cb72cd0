package telnerex.msgs.CvEntities;

/** An entity of the CommCell: its kind and id. */
public class GenericEntity {

    private EntityType _type_;
    private int entityId;

    public EntityType get_type_() {
        return _type_;
    }

    public void set_type_(EntityType _type_) {
        this._type_ = _type_;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }
}
