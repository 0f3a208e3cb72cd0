/*
 * The pool list is created empty, so a reply with no pools gives an empty list rather than null
 * unless a setter stores null.
 */
package telnerex.msgs.EVGui;

import java.util.ArrayList;
import java.util.List;

/** The storage pools. */
public class GetGSPStoragePoolsResp {

    private List<GSPStoragePool> storagePools = new ArrayList<>();

    public List<GSPStoragePool> getStoragePools() {
        return storagePools;
    }

    public void setStoragePools(List<GSPStoragePool> storagePools) {
        this.storagePools = storagePools;
    }
}
