/*
 * Fetches the server's storage arrays. getArrays puts the caller's flags into a request and sends
 * it through the context's XML server object. It then turns each id/name pair of the reply into a
 * FilerElement, name first and id second. The showErrors flag, fixed at construction, decides
 * whether a failed request also pops up an error message.
 */
package telnerex.features.filerManagement;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import telnerex.components.Utilities;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.EVGui.IdName;
import telnerex.msgs.EVGui.MMSMGetArraysReq;
import telnerex.msgs.EVGui.MMSMGetArraysResp;
import telnerex.net.XMLServerObject;

/** Asks the CommServe for its storage arrays. */
public class ArrayServiceXML {

    private final IContext context;
    private final boolean showErrors;

    public ArrayServiceXML(IContext context, boolean showErrors) {
        this.context = context;
        this.showErrors = showErrors;
    }

    /** The arrays the flags select (1: NetApp SVMs); none when the CommServe cannot be asked. */
    public List<FilerElement> getArrays(int flags) {
        List<FilerElement> arrays = new ArrayList<>();
        MMSMGetArraysReq req = new MMSMGetArraysReq();
        req.setFlags(flags);
        try {
            MMSMGetArraysResp resp = (MMSMGetArraysResp) XMLServerObject.getInstance(context).requestServer(req);
            for (IdName array : resp.getArrays()) {
                arrays.add(new FilerElement(array.getName(), array.getId()));
            }
        } catch (RemoteException e) {
            // Whether or not a message is shown, a failed request yields an empty list, never
            // null.
            if (showErrors) {
                Utilities.showErrorMessage(e.getMessage());
            }
        }
        return arrays;
    }
}
