package telnerex.msgs.EVGui;

/** Asks for the storage arrays that the flags select (1: NetApp SVMs). */
public class MMSMGetArraysReq {

    private int flags;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
