package telnerex.net;

/**
 * The OS of a client by the OS type id the CommServe reports for it (see stubs/commcell.data):
 * 1-19 Windows, 20-29 NetWare, 40-89 Unix (40-49 Linux).
 */
public class GUIMessage {

    public static boolean isUnixOS(int osType) {
        return osType >= 40 && osType < 90;
    }

    public static boolean isNetwareOS(int osType) {
        return osType >= 20 && osType < 30;
    }
}
