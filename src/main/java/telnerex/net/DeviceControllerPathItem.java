package telnerex.net;

import telnerex.msgs.CvEntities.CredentialEntity;

/** One MediaAgent's access to a mount path, as listed for the path. */
public class DeviceControllerPathItem {

    public int MAClientId;
    public String MAClientName;
    public CredentialEntity credential = new CredentialEntity();
    public int deviceControllerActive;
    public int deviceControllerEnabled;
    public int deviceControllerId;
    public String deviceControllerPath;
    public String deviceControllerUser;
    public int deviceaccessible;
    public int maxWriter;
    public int readWriteAccess;
}
