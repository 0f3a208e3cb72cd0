/*
 * Fetches storage-policy copy size information from the server on a background worker and stores
 * the result on the dialog's copySizeInfoResp field once the worker finishes.
 */
package telnerex.mediamanagement.dialog;

import telnerex.components.Utilities;
import telnerex.cte.common.SwingWorker;
import telnerex.msgs.GuiServer.GetStoragePolicyCopySizeInfoReq;
import telnerex.msgs.GuiServer.GetStoragePolicyCopySizeInfoResp;
import telnerex.net.XMLServerObject;

import java.rmi.RemoteException;

class CopySizeInfoWorker extends SwingWorker
{

	final GetStoragePolicyCopySizeInfoReq req;
	final AGCDetailDialog dialog;
	
	CopySizeInfoWorker(AGCDetailDialog detailDialog, GetStoragePolicyCopySizeInfoReq getStoragePolicyCopySizeInfoReq)
	{
		dialog=detailDialog;
		this.req=getStoragePolicyCopySizeInfoReq;
	}

	/**
	 * Every path returns a GetStoragePolicyCopySizeInfoResp: a remote failure shows its message
	 * and returns an empty response, and a reply of any other type is also replaced by an empty
	 * one.
	 */
	public Object construct()
	{		
		Object response = null;
		try
		{
			response = XMLServerObject.getInstance(dialog.getContext()).requestServer(req);
		}
		catch (RemoteException e)
		{
			Utilities.showErrorMessage(e.getMessage());
			return new GetStoragePolicyCopySizeInfoResp();
		}
		if(response instanceof GetStoragePolicyCopySizeInfoResp)
			return ((GetStoragePolicyCopySizeInfoResp)response);
		return new GetStoragePolicyCopySizeInfoResp();
	}
	
	public void finished()
	{
		// The cast relies on construct always returning that response type.
		dialog.copySizeInfoResp = ((GetStoragePolicyCopySizeInfoResp)get());
	}

}
