package telnerex.controlpanel;

import java.awt.Component;
import java.rmi.RemoteException;

import telnerex.components.Utilities;
import telnerex.cte.common.SwingWorker;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.App.CredentialType;
import telnerex.msgs.App.GetCredentialRecordReq;
import telnerex.msgs.App.GetCredentialRecordResp;
import telnerex.msgs.App.ListPropertyLevels;
import telnerex.net.XMLServerObject;

/** Lists the CommServe's saved credentials for the screens that let a user pick one. */
public class UserCredentialsManagerServiceProvider {

    /** The credential a screen has chosen, and how it is used. */
    public interface IUserCredentialInfo {
        void setImpersonateUser(boolean isImpersonateUser);

        Object getUserCredential();

        void setUserCredential(Object userCredential);

        CredentialType getCredentialType();

        void setCredentialType(CredentialType credentialType);
    }

    /** Shows the credentials the CommServe returned (null when it could not be asked). */
    public interface IDataPopulator {
        void populateGUI(GetCredentialRecordResp getCredentialRecordResp, boolean isNonDefaultCallBack);
    }

    public abstract static class AbstractUserCredentialInfo implements IUserCredentialInfo {
    }

    /** Asks the CommServe for the saved credentials off the event thread and hands them to the populator on it. */
    public static void populateData(final Component parent, IContext context, final IDataPopulator populator,
            ListPropertyLevels propertyLevel, int credentialId, CredentialType credentialType) {
        final GetCredentialRecordReq req = new GetCredentialRecordReq();
        req.setPropertyLevel(propertyLevel);
        req.setCredentialId(credentialId);
        req.setCredentialType(credentialType);
        final XMLServerObject server = XMLServerObject.getInstance(context);
        new SwingWorker<Object>() {
            public Object construct() {
                try {
                    return server.requestServer(req);
                } catch (RemoteException e) {
                    return e;
                }
            }

            public void finished() {
                if (get() instanceof RemoteException) {
                    Utilities.showErrorMessage(parent, ((RemoteException) get()).getMessage());
                }
                populator.populateGUI(get() instanceof GetCredentialRecordResp ? (GetCredentialRecordResp) get() : null, false);
            }
        }.start();
    }
}
