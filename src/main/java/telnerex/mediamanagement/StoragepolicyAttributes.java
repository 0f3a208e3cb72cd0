/*
 * Carries a mutable set of flags and encryption settings through its accessors, alongside a
 * context fixed at construction. Every boolean starts false, the int settings start at zero and
 * the object fields start null until a setter runs. Besides the accessors, getEncryptionKeyValue
 * translates an encryption type name into an IdIdNameItem and also stores that result, so
 * getEncryptionKeyValueItem returns whatever the most recent lookup produced.
 */
package telnerex.mediamanagement;

import telnerex.cte.component.dock.IContext;
import telnerex.msgs.App.Storage;
import telnerex.net.IdIdNameItem;

public class StoragepolicyAttributes {
private boolean isGACP;
    
    private boolean isStoragePool ;
    
    /**
     * Set only by the constructor and never replaced, so getContext returns the same reference for
     * the object's whole lifetime.
     */
    private IContext context ;
    
    private boolean isFromLegalHold = false;

    private boolean isGlobalDedupeSP = false;
    
    private boolean isGlobalStoragePolicy = false ;
    
    private boolean useGlobalDedupeSP = false;
    
    private boolean isGlobalStoragePool = false;
    
    private boolean isCloudStoragePool = false;
    
    private boolean disallowChangesToEncryptionSettings;
    
    private boolean enableSoftwareEncByDefault;
    
    /**
     * Unlike the boolean enableSoftwareEncByDefault, this is an int and passes through its
     * accessors unchanged, so callers decide which values it holds.
     */
    private int enableSecondarySoftwareEncByDefault;
    
    private int encryptDrToolAccess;
    
    private String keyProviderName;
    
    private int hardwareEncryption;
    
    private boolean isMetallic = false;
    
    private boolean isFromDdbEngines = false;
    
    /**
     * Stays null until setStorageInfo is called, and getStorageInfo hands it back without a null
     * check.
     */
    private Storage storageInfo = null;
    
    private boolean isNewLibrary = false ;
    /**
     * Has no setter of its own: only getEncryptionKeyValue writes it, and it writes null for an
     * unrecognised name.
     */
    private IdIdNameItem encryptionKeyValueItem = null;
    public int getHardwareEncryption() {
		return hardwareEncryption;
	}

	public void setHardwareEncryption(int hardwareEncryption) {
		this.hardwareEncryption = hardwareEncryption;
	}

	public String getKeyProviderName() {
		return keyProviderName;
	}

	public void setKeyProviderName(String keyProviderName) {
		this.keyProviderName = keyProviderName;
	}

	public int getEncryptDrToolAccess() {
		return encryptDrToolAccess;
	}

	public void setEncryptDrToolAccess(int encryptDrToolAccess) {
		this.encryptDrToolAccess = encryptDrToolAccess;
	}

	public int getEnableSecondarySoftwareEncByDefault() {
		return enableSecondarySoftwareEncByDefault;
	}

	public void setEnableSecondarySoftwareEncByDefault(
			int enableSecondarySoftwareEncByDefault) {
		this.enableSecondarySoftwareEncByDefault = enableSecondarySoftwareEncByDefault;
	}

    /**
     * The only constructor, so a context must be supplied; every other field keeps its default
     * until its setter runs.
     */
    public  StoragepolicyAttributes (IContext context) {
        this.context = context ;
    }
    
    /**
     * a global auxiliary copy policy (GACP)
     * 
     * @return true if  a global auxiliary copy policy
     */
    public boolean isGACP(){
        return isGACP;
    }
    
    /**
     * 
     * @param isGACP - variable to set, when create a global auxiliary
     * copy policy (GACP)
     */
    public void setGACP(boolean isGACP){
        this.isGACP = isGACP;
    }
    
    /**
     * @return true if a storage pool
     */
    public boolean isStoragePool(){
        return isStoragePool;
    }
    
    /**
     * 
     * @param isStoragePool - variable to set, when create a storage pool
     */
    public void setStoragePool(boolean isStoragePool){
        this.isStoragePool = isStoragePool;
    }
    
    /**
     * to track the comming from legalhold page or not
     * 
     */
    public boolean isFromLegalHold(){
        return isFromLegalHold;
    }
    
    /**
     * to track the comming from legalhold page or not
     * 
     * @param isFromLegalHold
     *        - variable to set, true if from legalhold page
     */
    public void setFromLegalHold(boolean isFromLegalHold){
        this.isFromLegalHold = isFromLegalHold;
    }
    
    /**
     * @return true if a global dedupe storage policy
     */
    public boolean isGlobalDedupeSP() {
        return isGlobalDedupeSP;
    }
    
    /**
     * Kept separate from isGlobalDedupeSP: each flag has its own setter, and setting one never
     * changes the other.
     */
    public boolean isGlobalStoragePolicy() {
        return isGlobalStoragePolicy;
    }

    /**
     * 
     * @param isGlobalDedupeSP
     *        - variable to set, when create a global storage policy
     */
    public void setGlobalDedupeSP(boolean isGlobalDedupeSP) {
        this.isGlobalDedupeSP = isGlobalDedupeSP;
    }
    
    public void setGlobalStoragePolicy(boolean isGlobalStoragePolicy) {
        this.isGlobalStoragePolicy = isGlobalStoragePolicy;
    }

    /**
     * useGlobalDedupeSP and isGlobalDedupeSP are independent fields, so reading one says nothing
     * about the other.
     */
    public boolean isUseGlobalDedupeSP() {
        return useGlobalDedupeSP;
    }

    public void setUseGlobalDedupeSP(boolean useGlobalDedupeSP) {
        this.useGlobalDedupeSP = useGlobalDedupeSP;
    }

    /**
     * The pool flags isGlobalStoragePool and isCloudStoragePool are independent of isStoragePool,
     * so setting one kind of pool does not set the general flag.
     */
    public boolean isGlobalStoragePool() {
        return isGlobalStoragePool;
    }

    public void setGlobalStoragePool(boolean isGlobalStoragePool) {
        this.isGlobalStoragePool = isGlobalStoragePool;
    }
    
    
    
    public boolean isCloudStoragePool() {
        return isCloudStoragePool;
    }

    public void setCloudStoragePool(boolean isCloudStoragePool) {
        this.isCloudStoragePool = isCloudStoragePool;
    }
    
    /**
     * @return true if changes to encryption settings are disallowed
     */
    public boolean isDisallowChangesToEncryptionSettings() {
        return disallowChangesToEncryptionSettings;
    }


    /**
     * @param disallowChangesToEncryptionSettings the disallowChangesToEncryptionSettings to set
     */
    public void setDisallowChangesToEncryptionSettings(boolean disallowChangesToEncryptionSettings) {
        this.disallowChangesToEncryptionSettings = disallowChangesToEncryptionSettings;
    }

    /**
     * @return the enableSoftwareEncByDefault
     */
    public boolean isEnableSoftwareEncByDefault() {
        return enableSoftwareEncByDefault;
    }


    /**
     * @param enableSoftwareEncByDefault the enableSoftwareEncByDefault to set
     */
    public void setEnableSoftwareEncByDefault(boolean enableSoftwareEncByDefault) {
        this.enableSoftwareEncByDefault = enableSoftwareEncByDefault;
    }
    
    
    /**
     * @return the isNewLibrary
     */
    public boolean isNewLibrary() {
        return isNewLibrary;
    }


    /**
     * @param isNewLibrary the isNewLibrary to set
     */
    public void setNewLibrary(boolean isNewLibrary) {
        this.isNewLibrary = isNewLibrary;
    }


    /**
     * Maps a name of the form ALGORITHM_KEYLENGTH to an IdIdNameItem. Its first value repeats the
     * key length from the name, its second value is shared by both key lengths of the same
     * algorithm, and its text is a display name. The result is also kept in
     * encryptionKeyValueItem.
     */
    public IdIdNameItem getEncryptionKeyValue(String encryptionTypeString) {
        // Uppercasing makes the match case-insensitive; a null argument throws
        // NullPointerException here before any case is tried.
        switch (encryptionTypeString.toUpperCase()) {
        case "BLOWFISH_128":
            // For example "blowfish_128" becomes "BLOWFISH_128" and yields (128, 2, "BlowFish"),
            // while "BLOWFISH_256" differs only in its first value, 256.
            encryptionKeyValueItem = new IdIdNameItem(128,2, "BlowFish");
            break;  
        case "BLOWFISH_256":
            encryptionKeyValueItem = new IdIdNameItem(256,2, "BlowFish");
            break;
        case "AES_128":
            encryptionKeyValueItem = new IdIdNameItem(128,3, "AES (Rijndael)");
            break;
        case "AES_256":
            encryptionKeyValueItem = new IdIdNameItem(256,3, "AES (Rijndael)");
            break;
        case "SERPENT_128":
            encryptionKeyValueItem = new IdIdNameItem(128,4, "Serpent");
            break;
        case "SERPENT_256":
            encryptionKeyValueItem = new IdIdNameItem(256,4, "Serpent");
            break;
        case "TWOFISH_128":
            encryptionKeyValueItem = new IdIdNameItem(128,5, "TwoFish");
            break;
        case "TWOFISH_256":
            encryptionKeyValueItem = new IdIdNameItem(256,5, "TwoFish");
            break;
        case "DES3_192":
            encryptionKeyValueItem = new IdIdNameItem(192,6, "3-DES");
            break;
        case "GOST_256":
            encryptionKeyValueItem = new IdIdNameItem(256,8, "GOST");
            break;
        // Any other name, such as AES_192, which has no case, returns null and also clears an item
        // stored by an earlier successful lookup.
        default:
            encryptionKeyValueItem = null;
            break;
        }
            return encryptionKeyValueItem;
    }


    /**
     * @return the encryptionKeyValueItem
     */
    public IdIdNameItem getEncryptionKeyValueItem() {
        // Reflects only the latest getEncryptionKeyValue call and is null before the first one.
        return encryptionKeyValueItem;
    }


    public boolean isMetallic() {
        return isMetallic;
    }


    public void setMetallic(boolean isMetallic) {
        this.isMetallic = isMetallic;
    }


    /**
     * Despite its name, this is the only writer of isFromDdbEngines, which isFromDdbEngines()
     * reads back.
     */
    public void setFromDDbEnginesNode(boolean isFromDdbEngines) {
        this.isFromDdbEngines = isFromDdbEngines;
    }
    
    public boolean isFromDdbEngines() {
        return isFromDdbEngines;
    }
    
    /**
     * @return the storageInfo
     */
    public Storage getStorageInfo() {
        return storageInfo;
    }


    /**
     * @param storageInfo the storageInfo to set
     */
    public void setStorageInfo(Storage storageInfo) {
        this.storageInfo = storageInfo;
    }

    public IContext getContext() {
		return context;
	}
	
    

}
