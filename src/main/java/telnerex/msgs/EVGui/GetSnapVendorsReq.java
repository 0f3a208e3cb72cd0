package telnerex.msgs.EVGui;

/** Asks for the snap vendors. */
public class GetSnapVendorsReq {


}
