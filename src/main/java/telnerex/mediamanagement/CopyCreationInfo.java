/*
 * Gathers what a new storage policy copy needs before it is created: the policy's device node, an
 * optional existing copy node, the copy info message and flags that callers set. The constructor
 * takes its context from the device node. When that node is not itself a storage pool, it loads
 * each pool from the shared StoragePoolsNode into a full list sorted by name, and into at most one
 * of three sublists chosen by type bits. The sublist getters add a -1 header entry on the first
 * call that finds entries. After the copy exists, callers pass its entity to setNewlyCreatedCopy
 * before calling saveSVMMappingConfigInfo, which otherwise returns without sending anything.
 */
package telnerex.mediamanagement;

import telnerex.commcell.CommCellAware;
import telnerex.components.Utilities;
import telnerex.cte.common.SwingWorker;
import telnerex.cte.component.dock.IContext;
import telnerex.frame.BaseFrame;
import telnerex.mediamanagement.treenode.CopyNode;
import telnerex.mediamanagement.treenode.DeviceNode;
import telnerex.mediamanagement.treenode.StoragePoolNode;
import telnerex.mediamanagement.treenode.StoragePoolsNode;
import telnerex.msgs.Api.GenericResp;
import telnerex.msgs.App.FlagEnum;
import telnerex.msgs.App.StoragePolicyCopyInfo;
import telnerex.msgs.CvEntities.StoragePolicyCopyEntity;
import telnerex.msgs.EVGui.GSPStoragePool;
import telnerex.msgs.EVGui.MMSMArrayReplicaPair;
import telnerex.msgs.EVGui.MMSMArrayReplicaPairReq;
import telnerex.msgs.GuiServer.GetStoragePolicyCopySizeInfoReq;
import telnerex.msgs.GuiServer.GetStoragePolicyCopySizeInfoResp;
import telnerex.net.IdIdNameItem;
import telnerex.net.IdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.sys.CommCellRuntimeContext;
import telnerex.sys.RuntimeContext;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Class to hold information before creating new storage policy copy.
 * 
 *
 */
public class CopyCreationInfo {

    private StoragePolicyCopyInfo copyInfo;

    private DeviceNode devicenode;

    private ArrayList<StoragePoolNode> nonDedupeList;

    private ArrayList<StoragePoolNode> dedupeList;

    private ArrayList<StoragePoolNode> tapeSecondaryList;

    private ArrayList<StoragePoolNode> storagepoolsList;

    private boolean isSnapPrimary;

    private boolean isMagLibSelected;

    private boolean isCloudStorage;

    private boolean isSiloCopy;

    private List<MMSMArrayReplicaPair> replPairList;

    private StoragePolicyCopyEntity copyEntity;

    private boolean isTapeLibrary;

    private int libraryDeviceType;

    private CopyNode copyNode;

    private IContext context;

    /**
     * Passes a null copy node, so populateStoragepools loads pools instead of returning early.
     */
    public CopyCreationInfo(DeviceNode devicenode, StoragePolicyCopyInfo copyInfo) {
        this(devicenode, null, copyInfo);
    }

    public CopyCreationInfo(DeviceNode devicenode, CopyNode copyNode, StoragePolicyCopyInfo copyInfo) {
        // CommCellAware.DEFAULT is the fallback context that populateBasicInformation keeps when
        // devicenode is null.
        context = CommCellAware.DEFAULT;
        setDevicenode(devicenode);
        setCopyNode(copyNode);
        setCopyInfo(copyInfo);
        // Must run after the three setters, since it reads devicenode, copyNode and copyInfo; a
        // null copyInfo throws NullPointerException here.
        populateBasicInformation();
    }

    private void populateBasicInformation() {
        setContext(getDevicenode() != null ? getDevicenode().getContext() : context);

        // The lists are created here, before populateStoragepools clears and fills them, and are
        // not reassigned later.
        this.dedupeList = new ArrayList<>();
        this.nonDedupeList = new ArrayList<>();
        this.tapeSecondaryList = new ArrayList<StoragePoolNode>();
        this.storagepoolsList = new ArrayList<StoragePoolNode>();
        // isSnapPrimary becomes true only when both the snap and default flags are SET_TRUE;
        // otherwise it stays false until setSnapPrimary changes it.
        if (copyInfo.getIsSnapCopy() == FlagEnum.SET_TRUE && copyInfo.getIsDefault() == FlagEnum.SET_TRUE) {
            this.isSnapPrimary = true;
        }
        // With a null device node or one that is itself a storage pool, all four lists stay empty.
        if(getDevicenode() != null && !getDevicenode().IsStoragePool()){
            populateStoragepools();
        }
    }

    public StoragePolicyCopyInfo getSpCopyInfo() {
        return copyInfo;
    }

    public void setCopyInfo(StoragePolicyCopyInfo copyInfo) {
        this.copyInfo = copyInfo;
    }

    public DeviceNode getDevicenode() {
        return devicenode;
    }

    public void setDevicenode(DeviceNode devicenode) {
        this.devicenode = devicenode;
    }
    
    public void setCopyNode(CopyNode copyNode) {
        this.copyNode = copyNode;
    }
    public CopyNode getCopyNode() {
        return copyNode;
    }
    public void setContext(IContext context) {
        this.context = context;
    }
    
    public IContext getContext() {
        return context;
    }
    
    public boolean isSnapSecondaryCopy() {
        // Follows the current isSnapPrimary value, so a later setSnapPrimary call changes the
        // answer.
        return ((copyInfo.getIsSnapCopy() == FlagEnum.SET_TRUE && !isSnapPrimary()));
    }

    public List<StoragePoolNode> getDedupeStoragepools() {
        // When the list has entries, a header entry with pool id -1 and a localized label is
        // inserted at index 0, once. The list is returned as is, not as a copy.
        if (dedupeList.size() > 0 && dedupeList.get(0).getStoragePoolInfo().getStoragePool().getStoragePoolId() != -1) {
            GSPStoragePool obj = new GSPStoragePool();
            obj.getStoragePool().setStoragePoolId(-1);
            obj.getStoragePool().setStoragePoolName(MediamanagementStringBank.DeduplicationPool.getI18n());
            // The header uses the device node's context, so this throws NullPointerException if
            // devicenode is null while the list has entries.
            this.dedupeList.add(0, new StoragePoolNode(getDevicenode().getContext(), obj));
        }

        return dedupeList;
    }

    public List<StoragePoolNode> getNonDedupeStoragepools() {
        // Checking index 0 for id -1 keeps repeated calls from adding a second StandardPool
        // header; after populateStoragepools clears the list, the next call adds the header again.
        if (nonDedupeList.size() > 0 && nonDedupeList.get(0).getStoragePoolInfo().getStoragePool().getStoragePoolId() != -1) {
            GSPStoragePool obj = new GSPStoragePool();
            obj.getStoragePool().setStoragePoolId(-1);
            obj.getStoragePool().setStoragePoolName(MediamanagementStringBank.StandardPool.getI18n());
            this.nonDedupeList.add(0, new StoragePoolNode(getDevicenode().getContext(), obj));
        }
        return nonDedupeList;
    }

    public List<StoragePoolNode> getTapeStorageStoragepools() {
        // Same header rule as the other sublists, labelled TapeSecondaryPool.
        if (tapeSecondaryList.size() > 0 && tapeSecondaryList.get(0).getStoragePoolInfo().getStoragePool().getStoragePoolId() != -1) {
            GSPStoragePool obj = new GSPStoragePool();
            obj.getStoragePool().setStoragePoolId(-1);
            obj.getStoragePool().setStoragePoolName(MediamanagementStringBank.TapeSecondaryPool.getI18n());
            this.tapeSecondaryList.add(0, new StoragePoolNode(getDevicenode().getContext(), obj));
        }
        return tapeSecondaryList;
    }

    public List<StoragePoolNode> getAllStoragepools() {
        // Returns the live full list, which never gets a -1 header entry.
        return (storagepoolsList == null) ? new ArrayList<StoragePoolNode>() : storagepoolsList;
    }

    public void populateStoragepools() {
        // Clearing first means a repeat call rebuilds the lists rather than appending duplicates;
        // when a copy node is set, all four stay empty.
        this.dedupeList.clear();
        this.nonDedupeList.clear();
        this.tapeSecondaryList.clear();
        this.storagepoolsList.clear();
        if (getCopyNode() != null) {
            return;
        } else {

            // Needs a non-null device node; children are reloaded before the loop reads the
            // logical child count, and each child is cast to StoragePoolNode.
            StoragePoolsNode spNodes = StoragePoolsNode.instance(getDevicenode().getContext());
            StoragePoolsNode.instance(getDevicenode().getContext()).reloadChildren();
            for (int i = 0; i < spNodes.getLogicalChildCount(); i++) {
                populateStoragepools(((StoragePoolNode) spNodes.getLogicalChildAt(i)).getStoragePoolInfo());
            }
        }

    }

    // NOTE : Make sure we have to populate storage pools for new copy is active
    // or create new copy action
    private void populateStoragepools(GSPStoragePool spObj) {
        // Snap copies skip the exclusion check, and so do pools whose type has bit 0x800000 set;
        // every other pool is checked against the existing copies.
        if (copyInfo.getIsSnapCopy() != FlagEnum.SET_TRUE) {
            if (((spObj.getStoragePoolType() & 0x800000L) != 0x800000L)) {
                // skip pools already used by a copy of this storage policy
                for (int itr = 0; itr < getDevicenode().getChildCount(); itr++) {
                    // Each child of the device node is cast to CopyNode; a pool whose id matches a
                    // copy's global policy id, or the first id of its global aux copy policy, is
                    // left out of every list.
                    CopyNode copynode = (CopyNode) getDevicenode().getChildAt(itr);
                    IdNameItem item = copynode.getGlobalPolicyIdForCopy();
                    if (item != null) {
                        if (item.getId() == spObj.getStoragePool().getStoragePoolId()) {
                            return;
                        }
                    }
                    IdIdNameItem auxCopy = copynode.getGlobalAuxcopyPolicyIdForCopy();
                    if (auxCopy != null) {
                        if (auxCopy.getFirstId() == spObj.getStoragePool().getStoragePoolId()) {
                            return;
                        }
                    }
                }
            }
        }
        StoragePoolNode spNode = new StoragePoolNode(getDevicenode().getContext(), spObj);
        // Sorting after each add keeps the list ordered by lowercase toString; for example, "beta"
        // and "Alpha" end as Alpha, beta.
        this.storagepoolsList.add(spNode);
        this.storagepoolsList
            .sort((StoragePoolNode n1, StoragePoolNode n2) -> n1.toString().toLowerCase().compareTo(n2.toString().toLowerCase()));
        // Bits are tested in the order 0x100, 0x4000, 0x800000, so a pool with both 0x100 and
        // 0x800000 goes only to dedupeList; a pool with none of them is only in storagepoolsList.
        if ((spObj.getStoragePoolType() & 0x100L) == 0x100L) {
            this.dedupeList.add(spNode);
            this.dedupeList.sort(new Comparator<StoragePoolNode>() {

                @Override
                public int compare(StoragePoolNode n1, StoragePoolNode n2) {
                    return n1.toString().toLowerCase().compareTo(n2.toString().toLowerCase());
                }
            });
        } else if ((spObj.getStoragePoolType() & 0x4000L) == 0x4000L) {
            this.tapeSecondaryList.add(spNode);
            this.tapeSecondaryList
                .sort((StoragePoolNode n1, StoragePoolNode n2) -> n1.toString().toLowerCase().compareTo(n2.toString().toLowerCase()));
        } else if ((spObj.getStoragePoolType() & 0x800000L) 
            == 0x800000L) {
            nonDedupeList.add(spNode);
            nonDedupeList.sort((StoragePoolNode n1, StoragePoolNode n2) -> n1.toString().toLowerCase().compareTo(n2.toString().toLowerCase()));
        }
    }

    public boolean isSnapPrimary() {
        return isSnapPrimary;
    }

    public void setSnapPrimary(boolean isSnapPrimary) {
        this.isSnapPrimary = isSnapPrimary;
    }
    
    public GetStoragePolicyCopySizeInfoResp getSpCopySizeInfoResp(int copyId){
        // For a snap primary, the empty response is returned without a server call; on
        // RemoteException an error dialog is shown and the same empty response is returned, so the
        // result is never null.
        GetStoragePolicyCopySizeInfoResp response = new GetStoragePolicyCopySizeInfoResp();
        if (isSnapPrimary()) {
            return response;
        }
        
        GetStoragePolicyCopySizeInfoReq request = new GetStoragePolicyCopySizeInfoReq();
        // The request carries the device node's actual id as the policy id, together with the
        // given copy id.
        request.getStoragePolicy().setStoragePolicyId(getDevicenode().getActualId());
        request.getSpCopy().setCopyId(copyId);
        try {
            response = (GetStoragePolicyCopySizeInfoResp)XMLServerObject.getInstance(getDevicenode().getContext()).requestServer(request);
        } catch (RemoteException ex) {
            Utilities.showErrorMessage(ex.getMessage());
        }      
        return response;
    }

    public boolean isMagLibSelected() {
        return isMagLibSelected;
    }

    public void setMagLibSelected(boolean isMagLibSelected) {
        this.isMagLibSelected = isMagLibSelected;
    }

    public boolean IsCloudStorage() {
        return isCloudStorage;
    }

    public void setCloudStorage(boolean isCloudStorage) {
        this.isCloudStorage = isCloudStorage;
    }

    public boolean IsSiloCopy() {
        return isSiloCopy;
    }

    public void setSiloCopy(boolean isSiloCopy) {
        this.isSiloCopy = isSiloCopy;
    }
    
    public boolean isTapeOrOpticalLibrary(int type){
        // Returns true for type values 1, 2, 4 and 5 only, whatever the object's state.
        switch(type){
            case 1: case 2: case 4: case 5:
                return true;
        }
        return false;
    }
    
    public void setReplPairList(List<MMSMArrayReplicaPair> replPairList) {
        this.replPairList = replPairList;
    }
    
    public List<MMSMArrayReplicaPair> getReplPairList() {
        return replPairList;
    }
    
    public synchronized void saveSVMMappingConfigInfo() {
        if (!isSnapSecondaryCopy() || copyEntity == null) {
            // return if it is not snap secondary copy and new created copy can not be 
            // found.
            return;
        }
        if (getReplPairList() == null || getReplPairList().size() == 0) {
            // return it list is empty
            return;
        }

        // Builds a create-mappings request from the new copy's id and the current user id; the
        // send is asynchronous, so this method returns before the server replies.
        MMSMArrayReplicaPairReq request = new MMSMArrayReplicaPairReq();            
        request.setReplPairList(getReplPairList());
        request.setCopyId(copyEntity.getCopyId());
        request.setOperation(SnapArrayReplicationConfigPanel.MM_SM_XML_CREATE_SVM_MAPPINGS);
        request.setUserId(CommCellRuntimeContext.CURRENT_USER_ID);
        sendSVMConfigurationMessage(request);
    }

    private synchronized void sendSVMConfigurationMessage(final MMSMArrayReplicaPairReq requestObject) {

        // The status message and busy cursor are set on the calling thread; construct resets both
        // after the request, whether it returned or threw, because the resets sit outside the try.
        RuntimeContext.setRequestStatusMessage();
        BaseFrame.instance().setFullBusyCursor();
        final SwingWorker worker = new SwingWorker() {
            Object respObject = null;

            @SuppressWarnings("CallToThreadRun")
            public Object construct() {
                try {
                    respObject = XMLServerObject.getInstance(getDevicenode().getContext()).requestSPFromServer(requestObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utilities.showErrorMessage(e.getMessage());
                }
                RuntimeContext.resetStatusMessage();
                BaseFrame.instance().resetCursor();
                // An error dialog appears only for a GenericResp with a non-zero code and a
                // non-empty message; if the request threw, respObject stays null and only the
                // exception's dialog is shown.
                if (respObject instanceof GenericResp) {
                    if (((GenericResp) respObject).getErrorCode() != 0) {
                        if (((GenericResp) respObject).getErrorMessage().length() > 0) {
                            Utilities.showErrorMessage(((GenericResp) respObject).getErrorMessage());
                        }
                    }
                }
                return respObject;
            }
        };
        worker.start();
    }

    public void setNewlyCreatedCopy(StoragePolicyCopyEntity copyEntity) {
        this.copyEntity = copyEntity;
    }
    
    public void setIsTapeLibrary(boolean isTapeLibrary) {
        this.isTapeLibrary = isTapeLibrary;
    }
    
    public boolean getIsTapeLibrary(){
        return this.isTapeLibrary;
    }
    
    public boolean isGACP() {
        // A global aux copy policy is reported only when the extended flag equals SET_TRUE.
        return copyInfo.getExtendedFlags().getUseGlobalAuxCopyPolicy() == FlagEnum.SET_TRUE;
    }

    public void setLibraryDeviceType(int libraryType) {
        this.libraryDeviceType = libraryType;        
    }
    
    public int getLibraryDeviceType(){
        return this.libraryDeviceType;
    }
}
