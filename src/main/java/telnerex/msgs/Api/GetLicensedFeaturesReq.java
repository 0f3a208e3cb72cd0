package telnerex.msgs.Api;

/** Asks the CommServe which features the CommCell is licensed for. */
public class GetLicensedFeaturesReq {
}
