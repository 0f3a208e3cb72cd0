package telnerex.msgs.GuiServer;

/** The size of a storage policy copy. */
public class GetStoragePolicyCopySizeInfoResp {


}
