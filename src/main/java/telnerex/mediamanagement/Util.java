/*
 * Queries the server for the Windows and Unix media agent list and narrows it to agents that fit a
 * deduplication or partition-move choice, matching each one against the media agent nodes of the
 * browser tree. Each list method sends the same request for the default domain and reloads the
 * media agent tree at most once per call when an agent has no node. The list is then filtered by
 * version and by OS family, with byte order allowed instead when a server config parameter enables
 * cross-OS partition moves. In the two MAInfo filters a nonzero config flag in the response lets
 * every agent of a fitting version through. The help link shown when nothing qualifies is built
 * from the documentation URL once, when the class is first loaded.
 */
package telnerex.mediamanagement;

import telnerex.components.IdDisplayNameNameItem;
import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.util.Logger;
import telnerex.mediamanagement.treenode.MediaAgentNode;
import telnerex.mediamanagement.treenode.MediaAgentsNode;
import telnerex.msgs.EVGui.GetMAListOfWinAndUnixReq;
import telnerex.msgs.EVGui.GetMAListOfWinAndUnixResp;
import telnerex.msgs.EVGui.IdName;
import telnerex.msgs.EVGui.MAInfo;
import telnerex.msgs.MediaManager.MMConfigsParam;
import telnerex.msgs.MediaManager.MMConfigsParamReq;
import telnerex.msgs.MediaManager.MMConfigsParamResp;
import telnerex.net.GUIMessage;
import telnerex.net.IdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.sys.CommCellRuntimeContext;
import telnerex.sys.RuntimeContext;
import telnerex.treenode.CommNetBrowserRootNode;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class Util {

	/**
	 * Ends in a closing angle bracket, so once getURL swaps it in for the page name it also closes
	 * the href tag opened in url. It must stay declared above url: static fields initialize in
	 * textual order, and url calls getURL, which needs link already set.
	 */
	static String link = new String("english_us/features/dedup_disk/requirement.htm>");
	/**
	 * Built once at class load, so loading Util reaches the master CS context through getURL. The
	 * anchor text is the localized supported-platforms label, and the whole string is passed as
	 * the argument of the no-agents message.
	 */
	static String url = new String("<html><a href="+getURL().getName()+MediamanagementStringBank.Supported_Platforms.getI18n()+"</a></html>");
	private static int callsToIsConfigureDDBSubclientsEnabled = -1;
	private static boolean b_isConfigureDDBSubclientsEnabled = false;
	/**
	 * Only static helpers are offered, so no instances are made.
	 */
	private Util()
	{

	}

	/**
	 * Returns the agents whose tree node version ID equals type, as id, name and display-name
	 * items. It never returns an empty list: an empty result shows an error and throws, as does a
	 * RemoteException, so callers must be ready for an unchecked exception.
	 */
	public static List<IdDisplayNameNameItem> getWinAndUnixMediaAgents(IContext context, int type) {

		GetMAListOfWinAndUnixReq req = new GetMAListOfWinAndUnixReq();
		req.setCommCellId(CommCellRuntimeContext.DEFAULT_DOMAIN_ID);
		req.setSIDBStoreId(0);

		GetMAListOfWinAndUnixResp resp = null;
		try {
			// A failed request is shown to the user and rethrown unchecked, so resp is not reached
			// as null below.
			resp =(GetMAListOfWinAndUnixResp)XMLServerObject.getInstance(context).requestServer(req);

		} catch (RemoteException e) {	
			Utilities.showErrorMessage(e.getMessage());
			throw new RuntimeException(e);
		}

		List<MAInfo> maList = resp.getMAList();
		List<IdDisplayNameNameItem> retList = new ArrayList<IdDisplayNameNameItem>();
		// Guards the tree reload so it happens at most once per call; an agent still missing after
		// that reload, or missing once the reload has already run, is skipped.
		boolean refreshed = false;
		for (Iterator iterator = maList.iterator(); iterator.hasNext();) 
		{
			MAInfo maInfo = (MAInfo) iterator.next();		

			MediaAgentNode maNode = MediaAgentsNode.instance(context).getMediaAgentForId(maInfo.getMaId());
			if (maNode == null) {
				if (refreshed == false) {
					MediaAgentsNode.instance(context).reloadChildren();
					refreshed = true;
					maNode = MediaAgentsNode.instance(context).getMediaAgentForId(maInfo.getMaId());
				}
			}
			if (maNode != null && maNode.getVersionID() == type)
				retList.add(new IdDisplayNameNameItem(maInfo.getMediaAgent().getMediaAgentId(), maInfo.getMediaAgent().getMediaAgentName(), maInfo.getMediaAgent().getDisplayName()));   

		}

		if (retList.isEmpty())	{

			Utilities.showErrorMessage(MediamanagementStringBank.No_Media_Agents_Found.getI18n());
			throw new RuntimeException();  

		}
		return retList;
	}

	/**
	 * Same filtering as getWinAndUnixMAInfoForParallelDedupCreation, reduced to id and name pairs.
	 */
	public static List<IdName> getWinAndUnixMediaAgentsForParallelDedupCreation(IContext context, int type,
			boolean x86orx64OnlyForDedup, List<Integer> maIdListInParallelGrp) {

		return getIdNamefromMAInfo(getWinAndUnixMAInfoForParallelDedupCreation(context, type, x86orx64OnlyForDedup, maIdListInParallelGrp));
	}

	/**
	 * A null list gives an empty list; each entry keeps only the agent id and name.
	 */
	public static List<IdName> getIdNamefromMAInfo(List<MAInfo> retList)
	{
		List<IdName> idNamelist = new ArrayList<IdName>();
		if(retList!=null)
		{
			for(MAInfo mainfo:retList)
			{
				IdName idname=new IdName();
				idname.setId(mainfo.getMaId());
				idname.setName(mainfo.getMaName());
				idNamelist.add(idname);
			}
		}
		return idNamelist;
	}

	/**
	 * Selects agents of version type that may join a parallel dedup group. The first id in
	 * maIdListInParallelGrp fixes the OS family and byte order later agents must match. With no
	 * group, x86orx64OnlyForDedup true admits any Windows or Linux agent, false only 64-bit
	 * Windows or Linux. An empty result shows the help-link message but still returns the empty
	 * list.
	 */
	public static List<MAInfo> getWinAndUnixMAInfoForParallelDedupCreation(IContext context, int type,
			boolean x86orx64OnlyForDedup, List<Integer> maIdListInParallelGrp) {

		GetMAListOfWinAndUnixReq req = new GetMAListOfWinAndUnixReq();
		req.setCommCellId(CommCellRuntimeContext.DEFAULT_DOMAIN_ID);
		req.setSIDBStoreId(0);

		GetMAListOfWinAndUnixResp resp = null;
		try {
			resp =(GetMAListOfWinAndUnixResp)XMLServerObject.getInstance(context).requestServer(req);

		} catch (RemoteException e) {	
			Utilities.showErrorMessage(e.getMessage());
			throw new RuntimeException(e);
		}

		List<MAInfo> maList = resp.getMAList();
		List<MAInfo> retList = new ArrayList<MAInfo>();
		boolean refreshed = false;

		// Fetched once before the loop, since each call sends its own server request.
		boolean crossOSMovePartitionAllowed=isCrossOSMovePartitionAllowed(context);
		for (Iterator iterator = maList.iterator(); iterator.hasNext();) 
		{
			MAInfo maInfo = (MAInfo) iterator.next();		

			// Reset for each agent; it stays empty when there is no group or the group's first
			// agent has no node.
			String firstSelectedMAByteOrder="";
			MediaAgentNode maNode = MediaAgentsNode.instance(context).getMediaAgentForId(maInfo.getMaId());
			if (maNode == null) {
				if (refreshed == false) {
					MediaAgentsNode.instance(context).reloadChildren();
					refreshed = true;
					maNode = MediaAgentsNode.instance(context).getMediaAgentForId(maInfo.getMaId());
				}
			}
			// Agents with no node even after the single reload, or of another version, are dropped
			// before any OS test.
			if(maNode==null || maNode.getVersionID() != type)
				continue;

			// OS and byte order of the first media agent already in the parallel group
			IdNameItem firstSelectedMAOS=null;
			// The group's first agent is looked up again for every candidate. Its node gives the
			// OS, and its host id finds its byte order in the same response list.
			if(maIdListInParallelGrp!=null && !maIdListInParallelGrp.isEmpty())
			{
				MediaAgentNode selectedMA = MediaAgentsNode.instance(context).getMediaAgentForId(maIdListInParallelGrp.get(0));
				if(selectedMA!=null)
					firstSelectedMAOS=selectedMA.getOSType();
				for(MAInfo selectedMAInfo :maList)
				{
					if(selectedMA!=null && selectedMAInfo.getMaId()==selectedMA.getHostId()){
						firstSelectedMAByteOrder=selectedMAInfo.getByteOrder();
						break;
					}
				}
			}
			// A nonzero config in the response skips every OS check.
			if(resp.getConfig()!=0)
			{
				retList.add(new MAInfo(maInfo));

			}
			else if(firstSelectedMAOS==null)
			{
				if((x86orx64OnlyForDedup==true) && 
						(GUIMessage.isWindowsOS(maNode.getOSType().getId()) || GUIMessage.isLinuxOS(maNode.getOSType().getId())))
				{
					retList.add(new MAInfo(maInfo));   
				}
				else
				{
					if((x86orx64OnlyForDedup==false) && (GUIMessage.isWindows64BitOS(maNode.getOSType().getId()) || GUIMessage.isNewGenericLinux64OS(maInfo.getSimosId(), maInfo.getProcessorType())|| GUIMessage.isLinux64OS(maNode.getOSType().getId())))
						retList.add(new MAInfo(maInfo));   
				}

			}
			else
			{
				// With cross-OS moves enabled, a matching byte order (compared ignoring case) is
				// enough. Otherwise the candidate must share the Windows family or, for any
				// non-Windows first agent, the Linux family.
				if(crossOSMovePartitionAllowed && maInfo.getByteOrder().equalsIgnoreCase(firstSelectedMAByteOrder)){
					retList.add(new MAInfo(maInfo));
				}else if(GUIMessage.isWindowsOS(firstSelectedMAOS.getId()))
				{
					if(x86orx64OnlyForDedup==true)
					{
						if(GUIMessage.isWindowsOS(maNode.getOSType().getId()))
							retList.add(new MAInfo(maInfo));   
					}
					else if((GUIMessage.isWindows64BitOS(maNode.getOSType().getId())))
						retList.add(new MAInfo(maInfo));   
				}
				else
				{					
					if(x86orx64OnlyForDedup==true)
					{
						if(GUIMessage.isLinuxOS(maNode.getOSType().getId()))
							retList.add(new MAInfo(maInfo));   
					}
					else if((GUIMessage.isLinux64OS(maNode.getOSType().getId())))
						retList.add(new MAInfo(maInfo));   

				}
			}


		}

		if (retList.isEmpty())	{

			Utilities.showMessageWithLink(context, new JDialog(), MessageFormat.format(MediamanagementStringBank.No_9_0_Or_Later_Media_Agents_Found
					.getI18n(), url), StringBank.ERROR.getI18n(), JOptionPane.ERROR_MESSAGE);

		}
		return retList;
	}

	/**
	 * Returns agents that can take over from node: the version test must pass, then the OS family
	 * must match node's. For a null node the reference version and cpu id are 0 and the reference
	 * byte order is empty.
	 */
	public  static List<MAInfo> filterMediaAgentsBasedOnCurrentMediaAgentOS(IContext context,int type, MediaAgentNode node) {

		GetMAListOfWinAndUnixReq req = new GetMAListOfWinAndUnixReq();
		int maNodeType = 0;
		int cpuId = 0;
		String firstSelectedMAByteOrder="";
		if (node != null) {
			maNodeType = node.getVersionID();			
			cpuId = node.getOSType().getId();
		}

		req.setCommCellId(CommCellRuntimeContext.DEFAULT_DOMAIN_ID);
		req.setSIDBStoreId(0);

		GetMAListOfWinAndUnixResp resp = null;
		try {
			resp =(GetMAListOfWinAndUnixResp)XMLServerObject.getInstance(context).requestServer(req);

		} catch (RemoteException e) {	
			Utilities.showErrorMessage(e.getMessage());
			throw new RuntimeException(e);
		}

		List<MAInfo> maList = resp.getMAList();
		List<MAInfo> retList = new ArrayList<MAInfo>();
		// Finds node's own byte order by matching its host id against the agent ids in the
		// response.
		for(MAInfo maInfo:maList)
		{
			if(node != null && maInfo.getMaId()==node.getHostId())
			{
				firstSelectedMAByteOrder=maInfo.getByteOrder();
				break;
			}
		}
		boolean crossOSMovePartitionAllowed=isCrossOSMovePartitionAllowed(context);
		boolean refreshed = false;
		for (Iterator iterator = maList.iterator(); iterator.hasNext();) 
		{
			MAInfo maInfo = (MAInfo) iterator.next();		

			MediaAgentNode maNode = MediaAgentsNode.instance(context).getMediaAgentForId(maInfo.getMaId());
			if (maNode == null) {
				if (refreshed == false) {
					MediaAgentsNode.instance(context).reloadChildren();
					refreshed = true;
					maNode = MediaAgentsNode.instance(context).getMediaAgentForId(maInfo.getMaId());
				}
			}
			if(maNode==null)
				continue;
			int maToType = 0;
			String maToSWVer = maNode.getSWVersion();
			// Takes the leading number of the software version, e.g. "11 SP20" gives 11. A version
			// with no space leaves maToType at 0, and a non-numeric prefix makes parseInt throw
			// NumberFormatException.
			if (maToSWVer != null && maToSWVer.trim().length() > 0 && maToSWVer.indexOf(" ") != -1) {
				maToType = Integer.parseInt(maToSWVer.substring(0, maToSWVer.indexOf(" ")));				
				
			}
			int maToVersionId = maNode.getVersionID();

			// Passes if the parsed version reaches type (type 0 disables this half) or the version
			// ID is at least node's. E.g. type 11 and "11 SP5" pass on the first half whatever the
			// version IDs are.
			if(((maToType >= type) && (type != 0) ) || maToVersionId >= maNodeType){
								
				// The config flag decides first, then a byte-order match under cross-OS moves,
				// then the first OS family shared with node. The checks run in order, and the
				// first match adds the agent once.
				if(resp.getConfig()!=0)
				{
					retList.add(new MAInfo(maInfo));

				}
				else if(crossOSMovePartitionAllowed && maInfo.getByteOrder().equalsIgnoreCase(firstSelectedMAByteOrder))
				{
					retList.add(new MAInfo(maInfo));

				}
				else if ((GUIMessage.isWindows64BitOS(cpuId)) && (GUIMessage.isWindows64BitOS(maNode.getOSType().getId())))
					retList.add(new MAInfo(maInfo));   
				else if ((GUIMessage.isLinux64OS(cpuId)) && (GUIMessage.isLinux64OS(maNode.getOSType().getId())))
					retList.add(new MAInfo(maInfo));   
				else if ((GUIMessage.isWindowsOS(cpuId)) && (GUIMessage.isWindowsOS(maNode.getOSType().getId())))
					retList.add(new MAInfo(maInfo));				
				else if ((GUIMessage.isLinuxOS(cpuId)) && (GUIMessage.isLinuxOS(maNode.getOSType().getId())))
					retList.add(new MAInfo(maInfo));				
				else if ((GUIMessage.isSolarisOS(cpuId)) && (GUIMessage.isSolarisOS(maNode.getOSType().getId())))
					retList.add(new MAInfo(maInfo));				
				else if ((GUIMessage.isMacOs(cpuId)) && (GUIMessage.isMacOs(maNode.getOSType().getId())))
					retList.add(new MAInfo(maInfo));				
				else if ((GUIMessage.isFreeBSDOS(cpuId)) && (GUIMessage.isFreeBSDOS(maNode.getOSType().getId())))
					retList.add(new MAInfo(maInfo));				
				else if ((GUIMessage.isHPOS(cpuId)) && (GUIMessage.isHPOS(maNode.getOSType().getId())))
					retList.add(new MAInfo(maInfo));				
				else if ((GUIMessage.isNetwareOS(cpuId)) && (GUIMessage.isNetwareOS(maNode.getOSType().getId())))
					retList.add(new MAInfo(maInfo));
				else if ((GUIMessage.isAixOS(cpuId)) && (GUIMessage.isAixOS(maNode.getOSType().getId())))
					retList.add(new MAInfo(maInfo));

			}

		}
		// An empty result only shows the help-link message; the empty list is still returned.
		if (retList.isEmpty())	{

			Utilities.showMessageWithLink(context, new JDialog(), MessageFormat.format(MediamanagementStringBank.No_9_0_Or_Later_Media_Agents_Found
					.getI18n(), url), StringBank.ERROR.getI18n(), JOptionPane.ERROR_MESSAGE);

		}
		return retList;
	}

	/**
	 * Picks the alternate documentation URL when useRemoteIISOptionForBooksOnline is positive,
	 * otherwise the default one, and swaps its default.htm page for link. Only the name of the
	 * returned item is set.
	 */
	public static IdNameItem getURL(){

		IdNameItem refItem = new IdNameItem();
		String returnUrl;
		if (CommNetBrowserRootNode.instance(RuntimeContext.instance().getMasterCSContext()).useRemoteIISOptionForBooksOnline > 0) {
			returnUrl = CommNetBrowserRootNode.instance(RuntimeContext.instance().getMasterCSContext()).alternateDocumentationURL;
		}else{
			returnUrl = CommNetBrowserRootNode.instance(RuntimeContext.instance().getMasterCSContext()).defaultDocumentationURL;				
		}
		Logger.instance().println(new Object[] {"URL : "+returnUrl});
		Logger.instance().println(new Object[] {"URL="+returnUrl});
		returnUrl =returnUrl.replace("default.htm", link);
		refItem.setName(returnUrl);

		return refItem;

	}


	/**
	 * Checks the first config parameter returned by the server for
	 * MMS2_CONFIG_ALLOW_CROSS_OS_MOVE_PARTITION set to 1.
	 */
	static boolean isCrossOSMovePartitionAllowed(IContext context)
	{
		MMConfigsParamReq req = new MMConfigsParamReq();
		req.getParamReqList().add("MMS2_CONFIG_ALLOW_CROSS_OS_MOVE_PARTITION");
		MMConfigsParamResp resp=null;
		try {
			resp = (MMConfigsParamResp)(XMLServerObject.getInstance(context)).requestServer(req);

		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// A RemoteException was only printed, leaving resp null; that, a nonzero error code or an
		// empty parameter list all give false.
		if(resp !=null && resp.getError().getErrorCode()==0 )
		{

			Iterator iterator = resp.getParamRespList().iterator();
			if (iterator.hasNext()) {
				MMConfigsParam mmconfig= (MMConfigsParam)iterator.next();

				if(mmconfig.getName().equals("MMS2_CONFIG_ALLOW_CROSS_OS_MOVE_PARTITION") && mmconfig.getValue()==1)
				{
					return true;
				}
				return false;

			}
		}
		return false;

	}

	public static boolean isConfigureDDBSubclientsEnabled(IContext context) {

		return false;
	}

}
