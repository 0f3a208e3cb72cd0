package telnerex.msgs.EVGui;

/** A source SVM array and the target array it replicates to. */
public class MMSMArrayReplicaPair {

    private IdName srcArray;
    private IdName tgtArray;

    public IdName getSrcArray() {
        return srcArray;
    }

    public void setSrcArray(IdName srcArray) {
        this.srcArray = srcArray;
    }

    public IdName getTgtArray() {
        return tgtArray;
    }

    public void setTgtArray(IdName tgtArray) {
        this.tgtArray = tgtArray;
    }
}
