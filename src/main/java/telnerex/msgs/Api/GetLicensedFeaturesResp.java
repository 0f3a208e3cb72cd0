/*
 * Holds the names of the licensed features. The list starts empty and the setter replaces it
 * outright.
 */
package telnerex.msgs.Api;

import java.util.ArrayList;
import java.util.List;

/** The names of the licensed features. */
public class GetLicensedFeaturesResp {

    private List<String> features = new ArrayList<>();

    public List<String> getFeatures() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }
}
