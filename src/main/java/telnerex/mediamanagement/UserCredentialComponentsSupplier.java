/*
 * Adapts credential records from a GetCredentialRecordResp into lists of IdNameItem for a
 * UserCredentialComboPanel, and keeps the selected credential, impersonation flag and credential
 * type in its own fields. Two inner objects expose that state: UserCredentialInfo reads and writes
 * the outer fields, and DataPopulator turns a response into a list plus a selection and hands both
 * to the panel. With repopulation on, records are also grouped by type, so
 * repopulateCredentialsGUI can later show another type from memory. Credentials are held as
 * IdNameItem and converted to and from CredentialEntity on request.
 */
package telnerex.mediamanagement;

import telnerex.controlpanel.UserCredentialComboPanel;
import telnerex.controlpanel.UserCredentialsManagerServiceProvider;
import telnerex.msgs.App.CredentialRecordInfo;
import telnerex.msgs.App.CredentialType;
import telnerex.msgs.App.GetCredentialRecordResp;
import telnerex.msgs.App.PrePostImpersonationType;
import telnerex.msgs.CvEntities.CredentialEntity;
import telnerex.net.IdNameItem;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Supplies the IDataPopulator and IUserCredentialInfo components used
 * for user credential selection.
 */
public class UserCredentialComponentsSupplier {

	private UserCredentialComboPanel invokingPanel;
	
    /**
     * Starts as the constructor argument, but UserCredentialInfo.setCredentialType, and so
     * setCredentialRecordType, overwrites it.
     */
    private CredentialType requiredCredentialType = null;
    
    private boolean isImpersonateUser;
    
    /**
     * Held as Object, but the methods here cast it to IdNameItem, so any other type stored through
     * setUserCredential makes those casts throw ClassCastException.
     */
    private Object userCredential = null;
    
    private UserCredentialsManagerServiceProvider.IUserCredentialInfo userCredentialInfoObj;
    
    private UserCredentialsManagerServiceProvider.IDataPopulator dataPopulatorObj;
    
    // Supports dynamic credential population
    private boolean needToRepopulate; 
    
    /**
     * While repopulation is on, only records of this type go into the visible list. Changing it
     * through setInitialCredentialType affects only later responses.
     */
    private CredentialType initialCredentialType;
    
    /**
     * Records grouped by type. This is filled only when needToRepopulate is true, and each
     * response replaces what an earlier one stored.
     */
    private HashMap<CredentialType, Vector<IdNameItem>> credentialsStore;
    
    private boolean addCustomEntry = false;
    
    
    public UserCredentialComponentsSupplier(UserCredentialComboPanel invokingPanel, CredentialType requiredCredentialType, boolean addCustomEntry) 
    {
        this(invokingPanel, requiredCredentialType, false, null, addCustomEntry) ;
    }

    public UserCredentialComponentsSupplier(UserCredentialComboPanel invokingPanel, CredentialType requiredCredentialType) 
    {
    	this(invokingPanel, requiredCredentialType, false, null, false);
    }

    /**
     * Leaves the credential type null and lets the caller turn grouping on, with
     * initialCredentialType choosing which records are shown.
     */
    public UserCredentialComponentsSupplier(UserCredentialComboPanel invokingPanel, boolean needToRepopulate, CredentialType initialCredentialType) 
    {
    	this(invokingPanel, null, needToRepopulate, initialCredentialType, false);
    }
    
    public UserCredentialComponentsSupplier(UserCredentialComboPanel invokingPanel, CredentialType requiredCredentialType,
            boolean needToRepopulate, CredentialType initialCredentialType, boolean addCustomEntry) {
        this.isImpersonateUser = false;
        userCredential = null;
        this.invokingPanel = invokingPanel;
		this.requiredCredentialType = requiredCredentialType;
		// Built as inner instances, so each one reads and writes this supplier's fields, and the
		// object from getUserCredentialInfo always agrees with them.
		this.userCredentialInfoObj = this.new UserCredentialInfo();
        this.dataPopulatorObj = this.new DataPopulator();
        
        this.needToRepopulate = needToRepopulate;
        this.initialCredentialType = initialCredentialType;
        this.credentialsStore = new HashMap<>();
        this.addCustomEntry = addCustomEntry; 
    }

    
    private class UserCredentialInfo extends UserCredentialsManagerServiceProvider.AbstractUserCredentialInfo {

        public boolean isImpersonateUser() {
            return UserCredentialComponentsSupplier.this.isImpersonateUser;
        }

        @Override
        public void setImpersonateUser(boolean isImpersonateUser) {
        	    UserCredentialComponentsSupplier.this.isImpersonateUser = isImpersonateUser;
        }

        @Override
        public Object getUserCredential() {
            return UserCredentialComponentsSupplier.this.userCredential;
        }

        @Override
        public void setUserCredential(Object userCredential) {
            UserCredentialComponentsSupplier.this.userCredential = userCredential;
        }

        /**
         * Always reports no pre/post impersonation type, and the matching setter discards whatever
         * it is given.
         */
        public PrePostImpersonationType getPrePostImpersonationType() {
            return null;
        }

        public void setPrePostImpersonationType(PrePostImpersonationType prePostImpersonationType) {
            // ignore
        }

        @Override
        public CredentialType getCredentialType() {
        	return requiredCredentialType;
    }
        @Override
        public void setCredentialType( CredentialType credentialType) {
            requiredCredentialType = credentialType;
    }
    }


    private class DataPopulator implements UserCredentialsManagerServiceProvider.IDataPopulator {
        /**
         * Builds the visible list in response order and calls the panel once; a null response
         * leaves the panel untouched. Example: records A (type X), B (type Y) and C (type X), with
         * grouping on and initialCredentialType X, give the list [A, C] and the store {X: [A, C],
         * Y: [B]}. With grouping off, the list is [A, B, C].
         */
        public void populateGUI(GetCredentialRecordResp getCredentialRecordResp, boolean isNonDefaultCallBack) {
            if (getCredentialRecordResp != null) {
                List<CredentialRecordInfo> credentialRecordInfoList = getCredentialRecordResp.getCredentialRecordInfo();

                Vector<IdNameItem> vector = new Vector<>();
                if (needToRepopulate) {
                    // Clearing first means a type missing from this response also vanishes from
                    // the store, so a later repopulateCredentialsGUI for that type shows an empty
                    // list.
                    credentialsStore.clear();
                }
                // By default the held credential stays selected, but the custom entry below
                // replaces it, so with addCustomEntry the selection is always the custom item.
                IdNameItem item = (IdNameItem)userCredentialInfoObj.getUserCredential() ;
                if (addCustomEntry) {
                    // Its id is Integer.MAX_VALUE, so if it becomes the held credential,
                    // getUserCredentialEntity turns it into an entity with that id.
                    item = new IdNameItem(Integer.MAX_VALUE, MediamanagementStringBank.Custom_Credential.getI18n());
                    vector.add(item);
                }
                
                for (CredentialRecordInfo info : credentialRecordInfoList) {
                    IdNameItem credentialItem = new IdNameItem(info.getCredentialRecord().getCredentialId(), info.getCredentialRecord().getCredentialName());
                    if (needToRepopulate) {
                        if (info.getRecordType() == initialCredentialType) {
                            vector.add(credentialItem);
                        }
                        
                        // Appends to the type's existing vector or starts a new one, so each type
                        // keeps its records in response order.
                        if (credentialsStore.containsKey(info.getRecordType())) {
                            Vector<IdNameItem> storedItems = credentialsStore.get(info.getRecordType());
                            storedItems.add(credentialItem);
                        } else {
                            Vector<IdNameItem> storedItems = new Vector<>();
                            storedItems.add(credentialItem);
                            credentialsStore.put(info.getRecordType(), storedItems);
                        }
                    } else {
                        vector.add(credentialItem);
                    }
                	
                }
                invokingPanel.populateGUI(vector, item);
			}
		}
	}

    public void setInitialCredentialType(CredentialType credentialType) {
        initialCredentialType = credentialType;    
    }
    
    public UserCredentialsManagerServiceProvider.IUserCredentialInfo getUserCredentialInfo() {
        return userCredentialInfoObj;
    }

    public UserCredentialsManagerServiceProvider.IDataPopulator getDataPopulator() {
        return dataPopulatorObj;
    }
    
	/**
	 * A null entity throws NullPointerException; otherwise only its id and name are kept, in a new
	 * IdNameItem.
	 */
	public void setUserCredentialEntity(CredentialEntity agentCredentialEntity) {
		IdNameItem item = new IdNameItem(agentCredentialEntity.getCredentialId(), agentCredentialEntity.getCredentialName());
		userCredentialInfoObj.setUserCredential(item);

    }
    
    /**
     * Builds a fresh CredentialEntity with only an id and a name on each call, and returns null
     * when no credential is held.
     */
    public CredentialEntity getUserCredentialEntity() {
        CredentialEntity entity = null;
        IdNameItem item = (IdNameItem) userCredentialInfoObj.getUserCredential();
        if (item != null) {
            entity = new CredentialEntity();
            entity.setCredentialId(item.getId());
            entity.setCredentialName(item.getName());
        }
        return entity;
    }
    
    public void repopulateCredentialsGUI(CredentialType credentialType) {
        repopulateCredentialsGUI(credentialType , (IdNameItem)userCredentialInfoObj.getUserCredential());
    }

    
    /**
     * 
     * @param credentialType
     * @param defaultSelection item to select after populating the stored credentials
     */
    public void repopulateCredentialsGUI(CredentialType credentialType, IdNameItem defaultSelection) {
        // An unknown type gets an empty vector stored under it, so the panel receives an empty
        // list rather than null.
        Vector<IdNameItem> vector = credentialsStore.get(credentialType);
        if (vector == null) {
            vector = new Vector<>();
            credentialsStore.put(credentialType, vector);
        }
        // The panel receives a copy, so any change it makes to the list leaves the stored records
        // as they were.
        invokingPanel.populateGUI(new Vector<>(vector), defaultSelection);
    }
    
    public void setCredentialRecordType(CredentialType credentialRecordType) {
        userCredentialInfoObj.setCredentialType(credentialRecordType);
    }
    
    public CredentialType getCredentialRecordType() {
        return userCredentialInfoObj.getCredentialType();
    }

}
