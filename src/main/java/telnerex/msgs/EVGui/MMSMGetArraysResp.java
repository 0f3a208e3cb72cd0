package telnerex.msgs.EVGui;

import java.util.ArrayList;
import java.util.List;

/** Storage arrays, each as its control id and name. */
public class MMSMGetArraysResp {

    private List<IdName> arrays = new ArrayList<>();

    public List<IdName> getArrays() {
        return arrays;
    }

    public void setArrays(List<IdName> arrays) {
        this.arrays = arrays;
    }
}
