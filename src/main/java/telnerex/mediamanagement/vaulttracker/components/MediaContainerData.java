/*
 * Holds the fields of one media container: name, type and flag items, a pair giving media count
 * and used capacity, description, tracking id, size, location, a contents list, store name and an
 * offsite flag. Most methods are plain accessors. getCopy builds a separate instance, and the
 * contents helpers change the list in place.
 */
package telnerex.mediamanagement.vaulttracker.components;

import telnerex.cte.net.IdIdNameItem;
import telnerex.cte.util.UTF8String;
import telnerex.net.IdIdItem;
import telnerex.net.IdNameItem;

import java.util.Vector;

public class MediaContainerData {
    /**
     * Fields have package access, so same-package code may read or assign them directly without
     * going through the setters.
     */
    IdNameItem m_idContainerName = null;
    IdNameItem m_idFlag = null;
    IdNameItem m_idContainerType = null;
    IdIdItem m_idTotalMedia = null;

    String m_strContainerDescription = UTF8String.emptyString;
    String m_containerTrackingId = UTF8String.emptyString;
    /**
     * Default size of 50 until setContainerSize is called; getCopy carries it over.
     */
    int m_iContainerSize = 50;
    LocationData locationData;

    Vector m_containerContents = null;
    IdNameItem m_storeName = null;
    boolean m_bOffsite = false;

    public MediaContainerData() {
        m_containerContents = new Vector();
        locationData = new LocationData();
        // The location starts with an id item of 0, 0 and an empty name, so getLocationData
        // returns a non-null value on a fresh instance.
        locationData.m_locationId = new IdIdNameItem(0, 0, "");
    }

    public MediaContainerData getCopy() {
        // The copy starts from the constructor defaults, so fields not set below, such as
        // locationData, keep those defaults rather than this object's values; null items stay null
        // in the copy.
        MediaContainerData data = new MediaContainerData();

        if (this.m_idContainerName != null) {
            data.m_idContainerName = this.m_idContainerName.copy();
        }

        if (this.m_idFlag != null) {
            data.m_idFlag = this.m_idFlag.copy();
        }

        if (this.m_idContainerType != null) {
            data.m_idContainerType = this.m_idContainerType.copy();
        }

        if (this.m_idTotalMedia != null) {
            data.m_idTotalMedia = this.m_idTotalMedia.copy();
        }

        data.m_strContainerDescription = this.m_strContainerDescription;
        data.m_containerTrackingId = this.m_containerTrackingId;
        data.m_iContainerSize = this.m_iContainerSize;

        if (this.m_containerContents != null) {
            // Vector.clone copies the list but not its elements, so both containers share the same
            // media objects, while adding to or removing from one list leaves the other unchanged.
            data.m_containerContents = ((Vector) this.m_containerContents
                    .clone());
        }

        if (this.m_storeName != null) {
            data.m_storeName = this.m_storeName.copy();
        }

        data.m_bOffsite = this.m_bOffsite;

        return data;
    }

    public void setContainerName(IdNameItem containerName) {
        this.m_idContainerName = containerName;
    }

    public IdNameItem getContainerName() {
        return this.m_idContainerName;
    }

    public void setContainerType(IdNameItem containerType) {
        this.m_idContainerType = containerType;
    }

    public IdNameItem getContainerType() {
        return this.m_idContainerType;
    }

    public void setContainerDescription(String description) {
        this.m_strContainerDescription = description;
    }

    public String getContainerDescription() {
        return this.m_strContainerDescription;
    }

    public void setContainerSize(int containerSize) {
        this.m_iContainerSize = containerSize;
    }

    public int getContainerSize() {
        return this.m_iContainerSize;
    }

    public void setTotalMediaAndSize(IdIdItem totalMedia) {
        this.m_idTotalMedia = totalMedia;
    }

    public IdIdItem getTotalMediaAndSize() {
        return this.m_idTotalMedia;
    }

    public void setContainerFlag(IdNameItem flag) {
        this.m_idFlag = flag;
    }

    public IdNameItem getContainerFlag() {
        return this.m_idFlag;
    }

    public void setContainerSIDBStoreName(IdNameItem storeName) {
        this.m_storeName = storeName;
    }

    public IdNameItem getContainerSIDBStoreName() {
        return this.m_storeName;
    }

    public void addMediaToContainer(Object media) {
        // The contents list is non-null after construction; the check only matters if same-package
        // code assigned null directly, in which case the media is dropped.
        if (this.m_containerContents != null) {
            this.m_containerContents.addElement(media);
        }
    }

    public int getTotalMediaInContainer() {
        int totalMedia = 0;
        if (this.m_idTotalMedia != null) {
            // The first id of the pair is read as the media count and, in getUsedCapacity, the
            // second as used capacity; for example, a pair of 12 and 300 gives 12 media and 300
            // used. With no pair set, both return 0.
            totalMedia = this.m_idTotalMedia.getFirstId();
        }
        return totalMedia;
    }

    public int getUsedCapacity() {
        int usedCapacity = 0;
        if (this.m_idTotalMedia != null) {
            usedCapacity = this.m_idTotalMedia.getSecondId();
        }
        return usedCapacity;
    }

    public void emptyContainer() {
        if (this.m_containerContents != null) {
            this.m_containerContents.removeAllElements();
        }
    }

    public void replaceContainerData(Vector contents) {
        // A null argument leaves the contents unchanged; otherwise the list is emptied and
        // refilled in place, so the same Vector object is kept.
        if ((contents != null) && (this.m_containerContents != null)) {
            this.m_containerContents.removeAllElements();
            this.m_containerContents.addAll(contents);
        }
    }

    public String toString() {
        // Returns the container's name, or the empty string when no name item is set.
        String name = UTF8String.emptyString;
        if (this.m_idContainerName != null) {
            name = this.m_idContainerName.getName();
        }
        return name;
    }

    public LocationData getLocationData() {
        return this.locationData;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    public void setContainerTrackingId(String trackingId) {
        this.m_containerTrackingId = trackingId;
    }

    public String getContainerTrackingId() {
        return this.m_containerTrackingId;
    }

    public void setContainerOffsite(boolean offsite) {
        this.m_bOffsite = offsite;
    }

    public boolean isContainerOffsite() {
        return this.m_bOffsite;
    }
}
