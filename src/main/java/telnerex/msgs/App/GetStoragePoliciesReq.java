package telnerex.msgs.App;

/** Asks for the CommCell's storage policies. */
public class GetStoragePoliciesReq {
}
