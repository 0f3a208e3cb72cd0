/*
 * Builds an update request for one storage-policy copy from the dialog's state, sends it to the
 * server on a background worker and reports any error or warning in the reply. The request carries
 * the copy's identity, plus key-rotation settings when the key provider changed and subclient
 * associations for a non-primary source copy. finished does nothing, so the dialog does not
 * receive the result through this worker.
 */
package telnerex.mediamanagement.dialog;

import telnerex.components.SubClientCopyPropertiesAssociationTab;
import telnerex.components.Utilities;
import telnerex.cte.common.SwingWorker;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.msgs.App.ArchGroupCopySubset;
import telnerex.msgs.App.DataEncryption;
import telnerex.msgs.App.GenericArchiveGroupResp;
import telnerex.msgs.App.StoragePolicyCopyInfo;
import telnerex.msgs.App.SubclientAssociationOperation;
import telnerex.msgs.App.UpdateStoragePolicyCopyReq;
import telnerex.msgs.CvEntities.StoragePolicyCopyEntity;
import telnerex.net.XMLServerObject;

import java.util.List;

class CopyUpdateWorker extends SwingWorker {

	UpdateStoragePolicyCopyReq req = new UpdateStoragePolicyCopyReq();
	GenericArchiveGroupResp resp = null;
	StoragePolicyCopyInfo spInfo = new StoragePolicyCopyInfo();
	StoragePolicyCopyEntity copyEntity = new StoragePolicyCopyEntity();

	final AGCDetailDialog dialog;
	CopyUpdateWorker(AGCDetailDialog detailDialog){dialog=detailDialog;}
	
	public Object construct(){
		
		// A new copy is identified by the dialog's newcopyid, and an existing one by the id of its
		// copy object.
		if(!dialog.isUpdateCopy)
			copyEntity.setCopyId(dialog.newcopyid);
		else
			copyEntity.setCopyId(dialog.copy.getId());
		
		copyEntity.setCopyName(dialog.copy.getName());
		copyEntity.setStoragePolicyId(dialog.parent.getId());
		copyEntity.setStoragePolicyName(dialog.parent.getName());
		spInfo.setStoragePolicyCopy(copyEntity);
		
		
		/*
		 * Key Rotation support
		 */
		if(dialog.isKeyProviderChanged){

			
			// Rotation is requested with the parent key provider's name and the rotate-master-key
			// flag set to true.
			DataEncryption dataEncryption = new DataEncryption();
			dataEncryption.setKeyProviderName(dialog.parentKeyProvider);
			dataEncryption.setRotateMasterKey(true);
			spInfo.setDataEncryption(dataEncryption);
			
		}
		/*
		 * For source copy only
		 */
		if((dialog.newAssociations)&&(dialog.isSourceCopy)&&(!dialog.isPrimary))
		{
			// Associations are only considered for a non-primary source copy with new
			// associations; an empty association panel sends none at all.
			if(((SubClientCopyPropertiesAssociationTab)dialog.copypropAssociationPanel).isEmptyAssociations() ==false)
			{
				ArchGroupCopySubset copySubset = new ArchGroupCopySubset();
				List excludeinclude;
				excludeinclude=((SubClientCopyPropertiesAssociationTab)dialog.copypropAssociationPanel).getExcludeIncludeBoth();
				// The panel's entities replace the existing ones when the association copy is
				// non-empty or the dialog is clearing associations.
				if(!(((SubClientCopyPropertiesAssociationTab)dialog.copypropAssociationPanel).isEmptyAssocCopy()) || dialog.isClearAssociations)
				{
					copySubset.setEntities(excludeinclude);
					copySubset.setOperation(SubclientAssociationOperation.REPLACE); 
					spInfo.setAssociations(copySubset);
				}
				else
				{
					// Otherwise the user is taken to the Associations tab and shown an error, and
					// false is returned without sending any request.
					dialog.goToTab(dialog.associationTabPanel.indexOfTab(MediamanagementStringBank.Associations.getI18n()));
					Utilities.showErrorMessage(MediamanagementStringBank.dialog_AGCDetailDialog_key150.getI18n());
					return false;
				}
			}
		}
		req.setStoragePolicyCopyInfo(spInfo);
		try{
			// Any exception is printed and leaves resp null, so neither message below is shown.
			resp = (GenericArchiveGroupResp) XMLServerObject.getInstance(dialog.getContext()).requestServer(req);
		}catch(Exception e){e.printStackTrace();}
		if(resp!=null && resp.getError().getErrorCode()!=0 ){
			Utilities.showErrorMessage(resp.getError().getErrorMessage());
		}

		// The error and the warning are checked independently, so both can appear; the warning is
		// hidden for a config-properties copy.
		if(resp != null && resp.getError().getWarningCode()!=0){
			if(!dialog.isConfigPropCopy)
				Utilities.showWarningMessage(resp.getError().getWarningMessage());
		}
			
		return resp;
				
	}
	
	public void finished(){
		
	}

}
