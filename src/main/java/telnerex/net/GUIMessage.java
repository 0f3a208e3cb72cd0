package telnerex.net;

/**
 * The OS families of the CommCell's machines, by OS type id: Windows 12 (32-bit) and 13 (64-bit),
 * Solaris 20, AIX 30, Linux 39 (32-bit), 40 (64-bit) and 41 (generic: the processor type, 32 or
 * 64, gives its width), HP-UX 50, FreeBSD 60, macOS 70, NetWare 80.
 */
public class GUIMessage {

    public static boolean isWindowsOS(int os) {
        return os == 12 || os == 13;
    }

    public static boolean isWindows64BitOS(int os) {
        return os == 13;
    }

    public static boolean isLinuxOS(int os) {
        return os >= 39 && os <= 41;
    }

    public static boolean isLinux64OS(int os) {
        return os == 40;
    }

    public static boolean isNewGenericLinux64OS(int os, int processorType) {
        return os == 41 && processorType == 64;
    }

    public static boolean isSolarisOS(int os) {
        return os == 20;
    }

    public static boolean isAixOS(int os) {
        return os == 30;
    }

    public static boolean isHPOS(int os) {
        return os == 50;
    }

    public static boolean isFreeBSDOS(int os) {
        return os == 60;
    }

    public static boolean isMacOs(int os) {
        return os == 70;
    }

    public static boolean isNetwareOS(int os) {
        return os == 80;
    }

    public static boolean isUnixOS(int os) {
        return isSolarisOS(os) || isAixOS(os) || isLinuxOS(os) || isHPOS(os) || isFreeBSDOS(os) || isMacOs(os);
    }
}
