/*
 * Shows the storage pools as a tree node. loadFromServer requests the pools at list-only detail,
 * adds one StoragePoolNode child per pool, sorts the children, and then notifies explorers and
 * node state listeners. The received list is kept in storagePoolList, which getAllStoragePools
 * also fills lazily and hands out as a cache. Both paths go through getGetGSPStoragePoolsResp,
 * which turns a RemoteException into a null response. The context menu offers pool creation by
 * storage kind, and menuAction maps the chosen label to a wizard or the scale-out dialog.
 */
package telnerex.mediamanagement.treenode;

import telnerex.commcell.CommCellFactory;
import telnerex.components.StringBank;
import telnerex.cte.component.dock.IContext;
import telnerex.frame.BaseFrame;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.dialog.CreateScaleoutStoragepoolDialog;
import telnerex.msgs.App.ListPropertyLevels;
import telnerex.msgs.CvEntities.EntityType;
import telnerex.msgs.EVGui.GSPStoragePool;
import telnerex.msgs.EVGui.GetGSPStoragePoolsReq;
import telnerex.msgs.EVGui.GetGSPStoragePoolsResp;
import telnerex.net.CvEntity;
import telnerex.net.XMLServerObject;
import telnerex.sys.LicenseType;
import telnerex.sys.RuntimeContext;
import telnerex.sys.image.ImageManager;
import telnerex.treenode.CommNetTreeNode;
import telnerex.wizard.AgcController;
import telnerex.wizard.WizardStringBank;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

public class StoragePoolsNode extends CommNetTreeNode {

    private IContext context;
    /**
     * Last pool list received from the server; it stays null until a request succeeds and is
     * replaced, not merged, on each successful fetch.
     */
    private List<GSPStoragePool> storagePoolList = null;

    /**
     * Full creation menu, used unless the license check in getPopupStrings picks the shorter
     * array; its labels are the same localized strings that menuAction compares against.
     */
    private static String[] popupStrings = {
            MediamanagementStringBank.Add_GSP.getI18n() + "->",
            MediamanagementStringBank.Disk.getI18n(),
            MediamanagementStringBank.Cloud.getI18n() + "->",
            MediamanagementStringBank.MetallicCloudStorage.getI18n(),
            MediamanagementStringBank.CloudStorage.getI18n(), "<-",
            MediamanagementStringBank.Tape.getI18n(),
            MediamanagementStringBank.ScaleOut.getI18n() };

    /**
     * Reduced menu that offers only Tape and ScaleOut under Add_GSP, with no Disk or Cloud
     * entries.
     */
    private static String[] popupNetAppStrings = {
            MediamanagementStringBank.Add_GSP.getI18n() + "->",
            MediamanagementStringBank.Tape.getI18n(),
            MediamanagementStringBank.ScaleOut.getI18n() };

    private StoragePoolsNode(IContext context) {
        super(context, 0, MediamanagementStringBank.StoragePools.getI18n(), true);
        this.context = context;
        // Four column headers for the child listing, in this order: name, type, dependent copies,
        // retention.
        this.columnNames.add(StringBank.NAME.getI18n());
        this.columnNames.add(StringBank.TYPE.getI18n());
        this.columnNames.add(MediamanagementStringBank.Dependent_Copies.getI18n());
        this.columnNames.add(StringBank.RETENTION.getI18n());
        setTreeIcon(ImageManager.getInstance().getIcon("StoragePoolsIcon"));
    }

    public static StoragePoolsNode instance(IContext context) {
        CommCellFactory commCellFactory = CommCellFactory.instance(context);
        // Built through the factory with an empty argument array rather than through the private
        // constructor; the cast assumes the factory returns this class.
        return (StoragePoolsNode) commCellFactory.createInstance(StoragePoolsNode.class,
                new Object[0]);
    }

    public String[] getPopupStrings() {
        // The NetApp menu is chosen only when snap management is licensed and snap backup is not;
        // any other license combination gets the full menu.
        if ((LicenseType.instance(getContext()).isNetAppSnapManagementLicensed())
                && (!LicenseType.instance(getContext()).isSnapBackupLicensed())) {
            return popupNetAppStrings;
        }
        return popupStrings;
    }

    public CvEntity getEntity() {
        CvEntity entity = new CvEntity(getContext());
        entity.set_type_(EntityType.STORAGE_POOLS_ENTITY);
        return entity;
    }

    /**
     * Appends one child per pool returned. Existing children are not removed here. When the
     * response is null, only the cursor and status message are reset.
     */
    public void loadFromServer() {
        // Declared outside the loop so the listener notification below can use the last node
        // added; it stays null when the server returns no pools.
        StoragePoolNode node = null;
        BaseFrame.instance().setBusyCursor();
        RuntimeContext.setRequestStatusMessage();
        GetGSPStoragePoolsReq req = new GetGSPStoragePoolsReq();
        req.setPropertyLevel(ListPropertyLevels.ListOnly);
        GetGSPStoragePoolsResp resp = getGetGSPStoragePoolsResp(req);
        if (resp != null) {
            // Overwrites the cache that getAllStoragePools returns, so both paths share one list.
            this.storagePoolList = resp.getStoragePools();
            for (Iterator poolIterator = this.storagePoolList.iterator(); poolIterator
                    .hasNext();) {
                GSPStoragePool pool = (GSPStoragePool) poolIterator.next();
                node = new StoragePoolNode(getContext(), pool);
                add(node);
            }
            sortChildren();
            notifyAllExplorers(-1);
            BaseFrame.instance().resetCursor();
            RuntimeContext.resetStatusMessage();
            RuntimeContext.setProgress(0);
            releaseLock();
            // Counts all children, including any added by earlier loads, since none are removed
            // here.
            int childCount = getChildCount();
            if (childCount > 0) {
                RuntimeContext.instance()
                        .getStatusBar()
                        .setStatusMessage(childCount + " " + StringBank.OBJECTS_1.getI18n());
            }
            Iterator listenerIterator;
            CommNetTreeNode.CommNetTreeNodeStateChangeListener listener;
            // The notification call sits in the loop's update clause, so it runs after each
            // listener is fetched; each listener is told once, with the last added node (or null)
            // and this node.
            for (listenerIterator = CommNetTreeNode.getNodeStateChangeListeners().iterator(); listenerIterator
                    .hasNext(); listener
                    .stateChanged(node, this, "ADD")) {
                listener = (CommNetTreeNode.CommNetTreeNodeStateChangeListener) listenerIterator
                        .next();
            }
        } else {
            BaseFrame.instance().resetCursor();
            RuntimeContext.resetStatusMessage();
        }
    }

    public void loadChildren() {
        loadFromServer();
    }

    public void refresh(Object o) {
        // The argument is ignored; children are reloaded before the node itself is refreshed.
        reloadChildren();
        refresh();
    }

    public IContext getContext() {
        return this.context;
    }

    public void menuAction(String action) {
        // Labels are matched case-insensitively against the localized strings. Flags pass in the
        // order auxiliary copy pool, storage pool, cloud, metallic; for example, CloudStorage
        // gives false, true, true, false. Labels with no branch, such as Add_GSP or Cloud, do
        // nothing.
        if (action.equalsIgnoreCase(MediamanagementStringBank.Disk.getI18n()))
            createGSP(WizardStringBank.Create_New_Storage_Pool.getI18n(), false, true, false, false);
        else if (action.equalsIgnoreCase(MediamanagementStringBank.CloudStorage.getI18n()))
            createGSP(WizardStringBank.Create_New_Storage_Pool.getI18n(), false, true, true, false);
        else if (action.equalsIgnoreCase(MediamanagementStringBank.MetallicCloudStorage.getI18n()))
            createGSP(WizardStringBank.Create_New_Storage_Pool.getI18n(), false, true, true, true);
        else if (action.equalsIgnoreCase(MediamanagementStringBank.Tape.getI18n()))
            createGSP(WizardStringBank.Create_Global_Auxiliary_Copy_Pool_Wizard.getI18n(), true, true, false,
                    false);
        else if (action.equalsIgnoreCase(MediamanagementStringBank.ScaleOut.getI18n()))
            new CreateScaleoutStoragepoolDialog(getContext());
    }

    public void createGSP(String title, boolean auxiliaryCopyPool, boolean storagePool, boolean cloud, boolean metallic) {
        new AgcController(getContext(), title, auxiliaryCopyPool, storagePool, cloud, metallic);
    }

    public final List<GSPStoragePool> getAllStoragePools() {
        // Fetches only when nothing is cached or the cached list is empty, so an empty server
        // result makes every call ask again. Unlike loadFromServer, this creates no child nodes,
        // and a failed request returns whatever was cached, possibly null.
        if ((this.storagePoolList == null) || (this.storagePoolList.isEmpty())) {
            GetGSPStoragePoolsReq req = new GetGSPStoragePoolsReq();
            req.setPropertyLevel(ListPropertyLevels.ListOnly);
            GetGSPStoragePoolsResp resp = getGetGSPStoragePoolsResp(req);
            if (resp != null) {
                this.storagePoolList = resp.getStoragePools();
            }
        }
        return this.storagePoolList;
    }

    public final GetGSPStoragePoolsResp getGetGSPStoragePoolsResp(GetGSPStoragePoolsReq req) {
        GetGSPStoragePoolsResp resp = null;
        try {
            // The reply is cast to the response type; a RemoteException is printed and null is
            // returned, which callers treat as no data.
            resp = (GetGSPStoragePoolsResp) XMLServerObject.getInstance(
                    getContext()).requestServer(req);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return resp;
    }
}
