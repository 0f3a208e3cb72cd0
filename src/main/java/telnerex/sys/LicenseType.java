/*
 * Keeps one LicenseType per context in a static map. Each check asks that context's CommServe
 * afresh for the whole feature list and looks up one name in it. isOnlyNetApp checks against the
 * master CommServe context.
 */
package telnerex.sys;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telnerex.cte.component.dock.IContext;
import telnerex.msgs.Api.GetLicensedFeaturesReq;
import telnerex.msgs.Api.GetLicensedFeaturesResp;
import telnerex.net.XMLServerObject;

/**
 * The features the CommServe has licensed for a CommCell. A feature counts as licensed only
 * when the CommServe names it; an unreachable CommServe licenses nothing.
 */
public class LicenseType {

    private static final Map<IContext, LicenseType> LICENSES = new HashMap<>();

    private final IContext context;

    private LicenseType(IContext context) {
        this.context = context;
    }

    public static synchronized LicenseType instance(IContext context) {
        return LICENSES.computeIfAbsent(context, LicenseType::new);
    }

    public static boolean isOnlyNetApp() {
        LicenseType license = instance(RuntimeContext.instance().getMasterCSContext());
        // Each of these two checks makes its own server request, so this one call makes two round
        // trips.
        return license.isNetAppSnapManagementLicensed() && !license.isSnapBackupLicensed();
    }

    public boolean isNetAppSnapManagementLicensed() {
        return isLicensed("NetApp Snap Management");
    }

    public boolean isSnapBackupLicensed() {
        return isLicensed("Snap Backup");
    }

    private boolean isLicensed(String feature) {
        try {
            // The result is not cached, so every call repeats the request.
            List<String> features = ((GetLicensedFeaturesResp) XMLServerObject.getInstance(context)
                    .requestServer(new GetLicensedFeaturesReq())).getFeatures();
            return features.contains(feature);
        } catch (RemoteException e) {
            // A failed request counts as unlicensed, so callers cannot tell an outage from a
            // missing license.
            return false;
        }
    }
}
