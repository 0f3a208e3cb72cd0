package telnerex.msgs.CvEntities;

/** Kind of an entity. */
public enum EntityType {
    LIBRARY_ENTITY, STORAGE_POOLS_ENTITY, STORAGE_POOL_ENTITY
}
