package telnerex.msgs.EVGui;

import telnerex.msgs.App.ErrorInfo;

/** The reply to CreateStoragePoolReq: the error (code 0 = success) and the new pool. */
public class CreateStoragePoolResp {

    private ErrorInfo errorInfo = new ErrorInfo();
    private GSPStoragePool storagePool = new GSPStoragePool();

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public GSPStoragePool getStoragePool() {
        return storagePool;
    }

    public void setStoragePool(GSPStoragePool storagePool) {
        this.storagePool = storagePool;
    }
}
