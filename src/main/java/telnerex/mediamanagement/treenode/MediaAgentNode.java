/*
 * Wraps one ClientInfo record as a tree node and exposes some of its fields through read-only
 * getters. Each getter reads the client held by the ClientNode base class at call time, so it
 * always sees whatever record the base class currently holds.
 */
package telnerex.mediamanagement.treenode;

import telnerex.client.ClientNode;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.App.ClientInfo;
import telnerex.net.IdNameItem;

/**
 * One MediaAgent of the CommCell.
 */
public class MediaAgentNode extends ClientNode {

    public MediaAgentNode(IContext context, ClientInfo mediaAgent) {
        super(context, mediaAgent);
    }

    /**
     * Returns the raw activity-control number from the client record. It is not decoded here.
     */
    public int getActivityControll() {
        return getClient().getActivityControl();
    }

    public String getClientDisplayName() {
        return getClient().getDisplayName();
    }

    public int getHostId() {
        return getClient().getHostId();
    }

    /**
     * Builds a new IdNameItem on every call, pairing the numeric OS type with the OS name from the
     * same record.
     */
    public IdNameItem getOSType() {
        return new IdNameItem(getClient().getOsType(), getClient().getOsName());
    }

    public String getSWVersion() {
        return getClient().getSwVersion();
    }

    public int getVersionID() {
        return getClient().getVersionId();
    }
}
