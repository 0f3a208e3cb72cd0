/*
 * Builds a dialog that lists the jobs stored on one media and shows a few media-wide totals,
 * filled in from an asynchronous server reply. Construction lays out the labels, creates the jobs
 * table and calls reloadData. reloadData clears the rows, shows a loading text and asks the GUI
 * server for extended media properties, with this dialog as the observer. Replies arrive in
 * update. Type 9 messages are read item by item, and per-job values build up until an item 2052
 * turns them into one table row. A type 8 message then finalizes the labels, sorts by and hides
 * the aged column, and may show a popup or a note. The renderers and summary getters read the
 * state these steps leave behind, so they depend on the column order fixed in
 * setJobsOnMediaTablePanel.
 */
package telnerex.mediamanagement.dialog;

import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.CVJViewPort;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.LayoutUtils;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.component.table.NTable;
import telnerex.cte.component.table.decorator.Capacity;
import telnerex.cte.util.DateUtilities;
import telnerex.cte.util.Logger;
import telnerex.cte.util.UTF8String;
import telnerex.dialog.DialogStringBank;
import telnerex.dialog.PropertyDialog;
import telnerex.features.summary.NameValuePair;
import telnerex.frame.BaseFrame;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.net.GUIMessageIterator;
import telnerex.net.IdIdItem;
import telnerex.net.IdNameItem;
import telnerex.net.LongIdNameItem;
import telnerex.net.ObserverEx;
import telnerex.sys.CommCellRuntimeContext;
import telnerex.sys.RuntimeContext;
import telnerex.sys.ThreadPoolManager;
import telnerex.table.HistoryJobStatus;
import telnerex.table.HistoryJobStatusRenderer;
import telnerex.table.MediaJobsTableModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Passed as the observer of its own server request in sendRequest, so reply data enters only
 * through update.
 */
public class MediaDataInfoDialog extends PropertyDialog implements ActionListener, ObserverEx
{
    

	/**
	 * Hidden at layout time; update shows it only when the reply produced no rows and at least one
	 * mount-path flag is set.
	 */
	private final JSLabel noteValLB = new JSLabel();
    
    /**
     * Titled panel that holds the jobs table. It is filled by setJobsOnMediaTablePanel and placed
     * by LayoutUtils.fillRemaining, so it takes the space left below the label rows.
     */
    JPanel jobsForMediaTablePanel	= new JPanel(new GridBagLayout());

    NTable				jobsForMediaTable;
	/**
	 * Its column order is fixed by the vector built in setJobsOnMediaTablePanel. dispose sets it
	 * to null, after which update and the renderers, which read it without a check, cannot work.
	 */
	private MediaJobsTableModel	jobsForMediaTableModel;

    /**
     * Taken from the NTable, so it exists only after setJobsOnMediaTablePanel. It shows the
     * loading text while a request runs and the no-items text when a reply has no rows.
     */
    protected CVJViewPort     viewPort;

    private final int leftIndent         = 10;       
    
    /**
     * Set once by the constructors. Its id is sent in the request, and its name goes into the
     * title and the no-data message.
     */
    private IdNameItem  m_media = null;
    /**
     * Last item 8424 received. It stays null until one arrives, and the aux-copy and exportable
     * getters turn null into the not-applicable text.
     */
    private IdNameItem  exportableFlag = null;

    /* Total size of valid data*/
    private long totalValidData = 0;
    /**
     * Set from item 9498 in update to the unit display string of totalValidData, and read back by
     * getSummaryNameValuePairs.
     */
    private final JSLabel totalValidDataLabel = new JSLabel();
    
    /* Indicates whether data written on this media is required by Auxiliary Copy operations or not. */
    private final JSLabel  requiredByAuxCopyLb = new JSLabel();
    /* Total chunks size in case of dual side. */    
private long totalSizeChunksSideA = 0;    
/**
 * With totalSizeChunksSideA, a running sum fed by each item 8362: side value 1 adds to A and any
 * other value adds to B. Both are only ever added to.
 */
private long totalSizeChunksSideB = 0;

/**
 * Aged time from the most recent item 9185. It stays 0 until one arrives, and the end-of-reply
 * step turns that into the not-applicable text.
 */
private long mediaRetainDataUntilTime = 0;
    /**
     * Shows the sum of both chunk totals; getSummaryNameValuePairs reports it under the total
     * backup size caption.
     */
    private final JSLabel  totalSizeChunksLabel = new JSLabel();

    private final JSLabel  mediaRetainDataUntilLabel = new JSLabel();

    /**
     * Holds the formatted no-data message so the popup task queued with invokeLater can read it
     * when it runs on the event thread.
     */
    private String infoMsg = null;

    /**
     * When false, update neither makes the dialog visible nor shows the no-data popup, so data can
     * be loaded without opening any window.
     */
    private boolean showDialog = true;
    /**
     * True from sendRequest until the type 8 message has been handled; exposed through
     * isDataLoading.
     */
    private boolean isDataLoading = false;
    /**
     * Set from items 9398 and 9833, where a value above 0 means true. When either flag is set, the
     * no-data popup is skipped and a matching note line is added instead.
     */
    private boolean isMountPathSingleInstanced;
    private boolean isMountPathHasSubclientLogCache = false;

    /**
     * Viewport texts used while loading and when a reply holds no rows; being protected, a
     * subclass can change them.
     */
    protected String loadingJobsString      = MediamanagementStringBank.Loading_List_Of_Jobs666.getI18n();
    protected String noMediaString          = StringBank.THERE_ARE_NO_ITEMS_1.getI18n(); 
 
    /**
     * Uses the default showDialog of true, so the window opens as soon as the first job data
     * arrives.
     */
    public MediaDataInfoDialog(IContext context, IdNameItem media)
    {
        this(context, media, true);
    }

    /**
     * Passes BaseFrame.instance() as the parent. showDialog is assigned only after the delegated
     * constructor has built the dialog and sent the request; update reads it each time a reply
     * arrives.
     */
    public MediaDataInfoDialog(IContext context, IdNameItem media, boolean showDialog)
    {
        this(context,BaseFrame.instance(),media);
        this.showDialog = showDialog;
    }

    /**
     * Constructor
     * @param context		context of the dialog
     * @param parent		parent frame
     * @param media			the media whose data is shown
     */
    private MediaDataInfoDialog(IContext context, JFrame parent, IdNameItem media)
    {
        super(context,parent, DialogStringBank.Data_on_Media.getI18n(), true);
        // m_media must be set before initDialog, which sends the request with the media id and
        // builds the title from the media name.
        m_media = media;
        initDialog();
        setLocationRelativeTo(parent);
        setDisposeOnClose(false);
    }

    /**
     * Same steps as the frame-parent constructor, with a dialog as the parent; showDialog keeps
     * its default of true.
     */
    public MediaDataInfoDialog(IContext context, JDialog parent, IdNameItem media)
    {
        super(context, parent, DialogStringBank.Data_on_Media.getI18n(), true);
        m_media = media;
        initDialog();
        setLocationRelativeTo(parent);
        setDisposeOnClose(false);
    }


    /**
     * Method to draw the dialog box
     * 
     */
    private void initDialog()
    {    
        jobsForMediaTablePanel.setBorder(BorderFactory.createTitledBorder(DialogStringBank.Jobs_on_Media.getI18n()));

        Container contentPane=getContentPane();
        contentPane.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Only the OK button, relabeled Close, and the Help button are shown; the cancel button is
        // taken off the content pane.
        contentPane.remove(cancelButton);

        // Order matters here. setJobsOnMediaTablePanel creates the model and viewPort that
        // reloadData uses, so calling reloadData first would meet a null viewPort.
        setJobsOnMediaTablePanel();
        reloadData();

        // Shows the not-applicable text unless an 8424 item has already been processed; update
        // sets this label again whenever one arrives.
        requiredByAuxCopyLb.setText(isMediaRequiredByAuxCopy());
        
        // Each addRow puts a caption and its value label on one line. The value labels start
        // without data and are filled by update as items are read.
        addRow(contentPane, gbc, new JSLabel(DialogStringBank.Size_on_Disk.getI18n()), totalValidDataLabel,                20, 10,0,true );                
        
        addRow(contentPane, gbc, new JSLabel(DialogStringBank.Total_Data_Written.getI18n()), totalSizeChunksLabel,        20, 10,0,true );
        
        addRow(contentPane, gbc, new JSLabel(DialogStringBank.Required_by_Auxiliary_Copy7.getI18n()), requiredByAuxCopyLb,              20, 10,0,true );

        addRow(contentPane, gbc, new JSLabel(DialogStringBank.Retain_Data_Until.getI18n()), mediaRetainDataUntilLabel,    20, 10,0,true ); 
        // The jobs panel fills the space below the four caption rows, followed by the hidden note
        // label, a separator and the button panel.
        LayoutUtils.fillRemaining(contentPane, jobsForMediaTablePanel);
        LayoutUtils.addRow(contentPane, noteValLB, true);
        noteValLB.setVisible(false);
        LayoutUtils.addRow(contentPane, new JSeparator(), true);
        okButton.setText(StringBank.CLOSE.getI18n());    
        JPanel buttonPanel=new JPanel(new FlowLayout(FlowLayout.CENTER,5,0));
        m_gridBtPanel.add(okButton);
        m_gridBtPanel.add(helpButton);
        buttonPanel.add(m_gridBtPanel);
        contentPane.add(buttonPanel,Utilities.getConstraints(gbc, -1, -1, 0, 0, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5,5,5,5)));

        //Dialog title
        setTitle(getMediaDataDialogTitle());
        createHelpBroker(Utilities.MAINHELPMODULE);
        setCurrentID("english-en-us-main-nt-NO_TOCHEADINGS.txt-ContentsofMedia");
        pack();
    }//end of initDialog()

    /**
     * Get the title/name of data status dialog title.
     * 
     * @return String
     */
    public String getMediaDataDialogTitle()
    {    
        // The media name fills the first placeholder of the localized pattern; MessageFormat
        // writes a null name as the text null.
        Object[] args1 = new Object[1];
        args1[0] = m_media.getName();
        
        return MessageFormat.format(DialogStringBank.Data_on_Media_111001213.getI18n(), args1);
    }

    /**
     * Add a value pair row to the dialog's content pane.
     * @param container             dialog's content pane.
     * @param gridbagConstraints    grid bag constraints for content pane.
     * @param label                 left part label
     * @param field                 right part display value.
     * @param leftInsets            left insets.
     * @param topInsets             top insets
     * @param bottomInsets          bottom insets
     * @param visible               true or false
     */
    private void addRow(Container container, GridBagConstraints gridbagConstraints, 
                                        JSLabel label, JComponent field, int leftInsets, 
                                        int topInsets ,int bottomInsets, boolean visible )
    {
        // The label gets the caller's left inset and the field gets a left inset of 0, so the
        // value sits next to its caption; both keep a right inset of 10. The two calls differ only
        // in the fourth argument (1 for the label, 0 for the field) and in their insets.
        container.add(label, Utilities.getConstraints(gridbagConstraints, -1, -1, 1, 1, 0.0, 0.0, 
                        GridBagConstraints.WEST, 0, new Insets(topInsets,leftInsets,bottomInsets,10)));
        container.add(field, Utilities.getConstraints(gridbagConstraints, -1, -1, 0, 1, 0.0, 0.0, 
                        GridBagConstraints.WEST, 0, new Insets(topInsets,0,bottomInsets,10)));
    }
   
   /**
    * Can be called again to refresh. Existing rows are removed first, the viewport goes back to
    * the loading text and a new request is sent, and the reply then rebuilds the rows through
    * update.
    */
   public void reloadData()
   {
       // The model is null before setJobsOnMediaTablePanel has run and after dispose.
       if (jobsForMediaTableModel != null)
       {
    	   jobsForMediaTableModel.removeAllRows();
       }
       viewPort.setDisplayParams(true, loadingJobsString);
       RuntimeContext.setRequestStatusMessage();
       sendRequest();
   }
    /**
     * Create the table listing the jobs on the media.
     */
    public void setJobsOnMediaTablePanel()
    {
        // The column order here defines the model indices. update adds each row's values in
        // exactly this order, 20 entries, and both renderers read the status at index 1, so adding
        // or moving a column needs matching changes in both places.
        Vector tableColumns=new Vector();

        tableColumns.add(StringBank.JOB_ID.getI18n());
        tableColumns.add(StringBank.STATUS.getI18n());
        // Client name
        tableColumns.add(StringBank.CLIENT.getI18n());
        // iDA name
        tableColumns.add(StringBank.IDATAAGENT.getI18n());
        tableColumns.add(StringBank.INSTANCE.getI18n());
        // BackupSet name
        tableColumns.add(StringBank.BACKUP_SET.getI18n());

        tableColumns.add(StringBank.SUBCLIENT.getI18n());
        tableColumns.add(StringBank.BACKUP_LEVEL.getI18n());

        tableColumns.add(DialogStringBank.Cycles26Sequences.getI18n());
        tableColumns.add(DialogStringBank.Archive_File_Type.getI18n());

        tableColumns.add(StringBank.DataStatus.getI18n());
        tableColumns.add(StringBank.BACKUP_TIME.getI18n());
        tableColumns.add(StringBank.RETAIN_UNTIL.getI18n());        
        tableColumns.add(DialogStringBank.Side.getI18n());
        tableColumns.add(DialogStringBank.Archive_File.getI18n());

        tableColumns.add(DialogStringBank.Storage_Policy26Copy.getI18n());
        tableColumns.add(StringBank.DATA_TRANSFERRED_1.getI18n());

        tableColumns.add(StringBank.SIZE_OF_APPLICATION.getI18n());
        tableColumns.add(StringBank.SIZE_OF_BACKUP.getI18n());
        // The aged column comes last. At the end of a reply, update sorts by it and removes it
        // from the view, while the model keeps the value.
        tableColumns.add(StringBank.AGED_1.getI18n());

        jobsForMediaTableModel = new MediaJobsTableModel(tableColumns,new Vector<Vector<Object>>());
        jobsForMediaTable = new NTable(jobsForMediaTableModel); 
        // The loading text is set as soon as the table exists, so the viewport shows it before the
        // first request returns.
        viewPort=jobsForMediaTable.getCVJViewPort();
        viewPort.setDisplayParams(true, loadingJobsString);
        // Object cells use DisabledCellRenderer and HistoryJobStatus cells use
        // NewHistoryJobStatusRenderer; both grey out rows whose status text matches the aged text.
        jobsForMediaTable.getTable().setDefaultRenderer(Object.class, new DisabledCellRenderer());
        jobsForMediaTable.getTable().setDefaultRenderer(HistoryJobStatus.class,new NewHistoryJobStatusRenderer());
                
        // Columns keep their own widths instead of being squeezed to fit the panel width.
        jobsForMediaTable.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        GridBagConstraints jobsTableGbc = new GridBagConstraints();
        GridBagLayout jobsForMediaTablePanelLayout = new GridBagLayout();
        jobsForMediaTablePanel.setLayout(jobsForMediaTablePanelLayout);
        
	    jobsTableGbc = Utilities.getConstraints(jobsTableGbc, -1, -1, 0, 1, 1.0, 1.0, GridBagConstraints.CENTER, 
                                                GridBagConstraints.BOTH, new Insets(5,5,5,5));
        
        jobsForMediaTable.setPreferredSize(new Dimension(600,200));
        JScrollPane sPane = new JScrollPane(jobsForMediaTable);
        sPane.setPreferredSize(new Dimension(500,120));
        sPane.setMinimumSize(  new Dimension(500,120));
        jobsForMediaTablePanel.add(jobsForMediaTable,jobsTableGbc);
    }


    /**
     * Sending request to server to get data status
     * 
     */
    public void sendRequest()
    {
       // The flag is set before the request, so isDataLoading is true while the reply is pending.
       // This dialog is passed as the observer that receives the reply in update.
       setDataLoading(true);
       CommCellRuntimeContext.instance(getContext()).getGUIServer().getExtendedMediaProperties(m_media.getId(), this); 
    }
    /**
     * Frees the table resources and drops both references before the parent dispose, so the dialog
     * must not be reused for another request after this.
     */
    public void dispose()
    {
       if (jobsForMediaTableModel != null){
           jobsForMediaTableModel.clearup();
       }
       if (jobsForMediaTable != null) {
           jobsForMediaTable.clearup();
       }
       jobsForMediaTableModel = null;
       jobsForMediaTable = null;
       ThreadPoolManager.gc();
       super.dispose();
    }
    
    public boolean isMediaContainsData()
    {
        // True when at least one row was added. For example, a reply whose 2052 items all carried
        // status 2 leaves 0 rows and gives false.
        return jobsForMediaTableModel.getRowCount() == 0 ? false : true;
    }
   
    /**
     * Acts only on messages with subtype 9179. Each type 9 message appends rows to the model, and
     * type 8 finalizes the display; other types fall through unchanged.
     */
    public void update(Observable o, Object arg)
    {
        int numofitem = 0;
        GUIMessageIterator iter = (GUIMessageIterator)arg;

        if (iter.getSubType() == 9179)
        {
           switch (iter.getType())
           {
                case 8:
                {
                    // Announces every row to the table in one call, covering index 0 to the last
                    // row.
                    jobsForMediaTableModel.fireTableRowsInserted(0,jobsForMediaTableModel.getRowCount()-1);
                    RuntimeContext.resetStatusMessage();
                    RuntimeContext.setProgress(0);
                    // The no-data popup needs showDialog and an empty table. With a null media
                    // name a fixed message is shown at once. Otherwise the message names the
                    // media, and it is skipped when either mount-path flag is set, since the note
                    // label below covers that case.
                    if (showDialog && (!isMediaContainsData()))
                    {
                        if (m_media.getName() == null)
                        {
                        	Utilities.showInfoMessage(DialogStringBank.There_is_no_valid_data_on_this_media6.getI18n(), StringBank.NOTE.getI18n());
                        }
                        else
                        {
                            if (!isMountPathSingleInstanced  && !isMountPathHasSubclientLogCache && jobsForMediaTableModel.getRowCount() == 0)
                            {
                                infoMsg = MessageFormat.format(DialogStringBank.No_valid_data_found_for_media_100126.getI18n(), m_media.getName());                     
                                // Shown later on the event thread; the text was stored in infoMsg
                                // just before.
                                SwingUtilities.invokeLater(new Runnable() 
                                {
                                    public void run() 
                                    {
                                        Utilities.showInfoMessage(infoMsg, StringBank.NOTE.getI18n());
                                    }
                                });
                            }
                        }
                    }
                    /* Set the retain data until label from the last received aged time */
                    String mediaRetainDataUntilTimeValue = null;
                    // -1 means no end date and is shown as infinite; -2, or 0 when no job came, as not
                    // applicable. Any other value is formatted as a date. The value is whatever the
                    // last 9185 item carried, so with several jobs the label shows the last job's time.
                    if(mediaRetainDataUntilTime == -1)
                        mediaRetainDataUntilTimeValue = StringBank.INFINITE.getI18n();
                    else if(mediaRetainDataUntilTime == -2 || mediaRetainDataUntilTime == 0)
                        mediaRetainDataUntilTimeValue = StringBank.N_SLASH_A.getI18n();
                    else
                    {
                        mediaRetainDataUntilTimeValue = Utilities.getDateString(mediaRetainDataUntilTime);
                    }
                    
                    // Column work is deferred to the event thread. The aged column is found by its
                    // header text, so that header must match the AGED_1 text used in
                    // setJobsOnMediaTablePanel. The table is sorted by the column's model index,
                    // then the column is removed from the view only.
                    SwingUtilities.invokeLater(new Runnable() 
                    {
                        public void run() 
                        {
                            // sort by the aged column, then hide it
                            int sortColModel = jobsForMediaTable.getTable().getColumn(StringBank.AGED_1.getI18n()).getModelIndex();

                            jobsForMediaTable.sortByColumn(sortColModel, false);
                            TableColumn col = jobsForMediaTable.getTable().getColumn(StringBank.AGED_1.getI18n());            
                            jobsForMediaTable.getTable().removeColumn(col);                        
                        }
                    });
                    // Set directly from the value chosen above, before the queued column task
                    // runs.
                    mediaRetainDataUntilLabel.setText(mediaRetainDataUntilTimeValue);
                    // For example, if only the single-instance flag is set, the text becomes
                    // "<HTML> Note: <p>" plus that note plus "</p></HTML>" and the label is shown.
                    // With neither flag set the text is still assigned, but the label stays
                    // hidden.
                    if (jobsForMediaTableModel.getRowCount() == 0)
                    {
                        String noteVal = "<HTML> Note: ";
                        if (isMountPathSingleInstanced)
                        {
                            noteVal = noteVal + "<p>" + MediamanagementStringBank.MountpathViewContentsNote.getI18n() + "</p>";
                            noteValLB.setVisible(true);
                        }

                        if (isMountPathHasSubclientLogCache)
                        {
                            noteVal = noteVal + "<p>" + MediamanagementStringBank.MountpathViewContentsNote_logCache.getI18n() + "</p>";
                            noteValLB.setVisible(true);
                        }
                        noteVal = noteVal + "</HTML>";
                        noteValLB.setText(noteVal);
                    }
                    
                    // Loading ends only here, after the labels are set. receivedEndMessage then
                    // updates the viewport and clears the status message and busy cursor.
                    setDataLoading(false);
                    receivedEndMessage();
                    repaint();                    
                }
                break;
                case 9:
                try
                {
                    numofitem = iter.getNoOfItems();
                    Object []  desc = new Object[] {"noOfItems=" + numofitem};
                    Logger.instance().println(desc);
                    RuntimeContext.setResponseStatusMessage();

                    // The dialog is made visible on a type 9 message when it is hidden and
                    // showDialog is true, so the window appears once data starts arriving rather
                    // than at construction.
                    if (isVisible()==false && showDialog)
                    {
                       SwingUtilities.invokeLater(new Runnable()
                       {
                            public void run()
                            {
                                setVisible(true);
                            }
                         });
                    } 
                    
                    // Per-job values build up in these locals while items are read, and item 2052
                    // turns the current values into a row. They are not reset after a row, so a
                    // job whose items leave one out keeps the value from the previous job in the
                    // same message. Likewise, unless a new 9154 item arrives, the same two status
                    // objects go into the next row.
                    int type = 0;      
                    String side = UTF8String.emptyString;
                    String iDAName = UTF8String.emptyString;
                    String clientName = UTF8String.emptyString;
                    String instance = UTF8String.emptyString;
                    String backupset = UTF8String.emptyString;
                    String subclient = UTF8String.emptyString;
                    String backupLevel = UTF8String.emptyString;
                    String mediaJobCycle = null;
                    Capacity mediaJobSize = null;
                    int archiveFileType = 0;
                    long jobId = 0;
                    int backupTime = 0;
                    String strBackupTime = null;
                    String jobDataStatusName = null;
                    String archiveFileName = UTF8String.emptyString;
                    String archiveGroupCopyName = UTF8String.emptyString;
                    // Both start with id 0 and the unavailable text; item 9154 replaces them, and
                    // the names are recomputed from the ids when a row is built.
                    IdNameItem jobDataStatusItem = new IdNameItem (0,StringBank.UNAVAILABLE.getI18n());
                    IdNameItem backupStatusItem = new IdNameItem (0,StringBank.UNAVAILABLE.getI18n());
                    int IsContentAged = 0;
                    
                    long agedTimeLong = 0;
                    int jobHasAvailableCopiesOnLibrary = 0;
                    long bytesCompressed = 0;
                    long wholeSizeOfApplication =  0;
                    long wholeSizeOnMedia =  0;
                    
                    LongIdNameItem agedTimeItem = new LongIdNameItem(0,StringBank.UNAVAILABLE.getI18n());
                    // Each item is dispatched on its item type, and RuntimeContext.setProgress
                    // receives the iterator after every item.
                    while(iter.next())
                    {
                       switch(iter.getItemType())
                       {
                            case 2052:
                            {
                                // Only a status other than 2 adds a row; status 2 is consumed
                                // without adding anything.
                                int status =iter.readInt();
                                if(status != 2)
                                {
                                    Object [] desc1 = new Object[] {"END_ITEM"};
                                    Logger.instance().println(desc1); 

                                    /*
                                     *  Adding a row to table, each element of vector is as listed in 'tableColumns' vector 
                                     *  
                                     */
                                    Vector row=new Vector();
                                    row.add(new Long(jobId));

                                    // The names come from the ids first. Then an aged flag of 1
                                    // replaces the backup status name with the aged text.
                                    // Otherwise, when fewer than 1 copy is available and the
                                    // backup id is neither 4 nor 2 and the data id is not 1008,
                                    // the ids change to 1001 and -1 while the names set above
                                    // stay. For example, aged 0, copies 0, backup 3 and data 5
                                    // give ids 1001 and -1.
                                    jobDataStatusItem.setName(HistoryJobStatusRenderer.getStatusName(jobDataStatusItem.getId()));
                                    backupStatusItem.setName(HistoryJobStatusRenderer.getStatusName(backupStatusItem.getId()));
                                    if(IsContentAged == 1){
                                        backupStatusItem.setName(StringBank.AGED_1.getI18n());
                                    }
                                    else if ((jobHasAvailableCopiesOnLibrary < 1) && 
                                            ( backupStatusItem.getId() != 4 ) && ( backupStatusItem.getId() != 2) && ( jobDataStatusItem.getId() != 1008))
                                    {
                                        jobDataStatusItem.setId(1001);
                                        backupStatusItem.setId(-1);
                                    }

                                    row.add(backupStatusItem);
                                    row.add(clientName);
                                    row.add(iDAName);

                                    row.add(instance);
                                    row.add(backupset);
                                    row.add(subclient);

                                    row.add(backupLevel);
                                    row.add(mediaJobCycle);

                                    String archiveFileTypeStr = null;
                                    // Types 1, 2, 3, 4 and 7 map to texts; any other value, such
                                    // as 5 or 6, gives an empty string.
                                    switch(archiveFileType)
                                    {
                                        case 1:  archiveFileTypeStr = StringBank.DATA_1.getI18n();
                                                    break;
                                        case 2: archiveFileTypeStr = StringBank.INDEX_1.getI18n();
                                                    break;
                                        case 3:   archiveFileTypeStr = DialogStringBank.Archive_File.getI18n();
                                                    break;
                                        case 4:           archiveFileTypeStr = DialogStringBank.Log.getI18n();
                                                    break;
                                        case 7:        archiveFileTypeStr = DialogStringBank.VM_Component_Index.getI18n();
                                                    break;
                                        default:    archiveFileTypeStr = UTF8String.emptyString;
                                                    break;
                                    }
                                    row.add(archiveFileTypeStr);
                                    row.add(jobDataStatusItem );
                                    // The backup time keeps the raw int as its id, with its name
                                    // formatted in the user's date format and time zone.
                                    row.add(new IdNameItem(backupTime,DateUtilities.getFormattedDate(backupTime, 
                                    		                                                          DateUtilities.instance().getUserSpecificDateAndTimeFormat(),
                                    		                                                          DateUtilities.getTimeZone())));
                                    row.add(agedTimeItem);
                                    row.add(side);
                                    row.add(archiveFileName);
                                    row.add(archiveGroupCopyName );
                                    // Sizes are wrapped in Capacity objects and added as data
                                    // transferred, application size, then backup size, matching
                                    // the last three size headers.
                                    Capacity bytesCompressedCapacity = new Capacity(bytesCompressed);
                                    Capacity wholeSizeOnMediaCapacity = new Capacity(wholeSizeOnMedia);
                                    Capacity wholeSizeOfApplicationCapacity = new Capacity(wholeSizeOfApplication);                                    
                                    row.add(bytesCompressedCapacity);
                                    row.add(wholeSizeOfApplicationCapacity);
                                    row.add(wholeSizeOnMediaCapacity);                                    
                                    // The hidden aged column holds true only for an aged flag of
                                    // exactly 1, the same test used for the status text.
                                    row.add(Boolean.valueOf(IsContentAged == 1));
                                    jobsForMediaTableModel.addRow(row);
                                }
                            }
                            break;     
                            
                            // Scalar job items are read straight from the iterator, logged, and
                            // kept in a local until the next row is built.
                            case 8266 :
                                    jobId = iter.readLong();
                                    Object [] desc1 = new Object[] {"jobId="+jobId};
                                    Logger.instance().println(desc1);
                            break;
                                    
                            case 8265 : 
                                    archiveFileType = iter.readInt(); 
                                    Object [] desc2 = new Object[] {"archiveFileType=",archiveFileType};
                                    Logger.instance().println(desc2);
                            break;	
                            
                            case 8269 : 
                             
                                    backupTime = iter.readInt();
                                    Object [] desc3 = new Object[] {"backupTime=",backupTime};
                                    Logger.instance().println(desc3);
                            break;
                            
                            // The name of the client that owns the Job. 
                            case 2275 : 
     
                                    // The 4 bytes in front of the string are skipped; subclient,
                                    // instance, backup set and side items are read the same way.
                                    iter.skip(4);
                                    clientName = iter.getUTFString();
                                    Object [] desc4 = new Object[] {"client=",clientName};
                                    Logger.instance().println(desc4);
                            break;  
                            
                            //Name of the subclient 
                            case 2273:                  
                                   iter.skip(4);
                                   subclient = iter.getUTFString();
                                   Object [] desc5 = new Object[] {"subclient=",subclient};
                                   Logger.instance().println(desc5);
                            break;
                            
                            case 2271: 
            
                                   // The iDA item, like the backup level item, arrives as an
                                   // IdNameItem, and only its name is kept.
                                   iDAName = iter.getIdNameItem().getName();
                                   Object [] desc6 = new Object[] {"iDA=",iDAName};
                                   Logger.instance().println(desc6);
                            break;
                            
                            // Instance name
                            case 8263 :
                                   iter.skip(4);
                                   instance = iter.getUTFString();
                                   Object [] descInstance = new Object[] {"instance=",instance};
                                   Logger.instance().println(descInstance);
                            break;
                            
                            // For Backup Set name
                            case 2272: 
                                    iter.skip(4);
                                    backupset = iter.getUTFString();
                                    Object [] desc7 = new Object[] {"backupset=",backupset};
                                    Logger.instance().println(desc7);
                            break;
                            
                            // Backup level
                            case 8264 :
                                    backupLevel = iter.getIdNameItem().getName();
                                    Object [] desc8 = new Object[] {"backupLevel=",backupLevel};
                                    Logger.instance().println(desc8);
                            break;
                                    
                                case 9183:
                                    long manualretentionEndtime = iter.readLong();
                                    String  manualRetentionEndTimeValue = null;
                                    if(manualretentionEndtime == -1)
                                        manualRetentionEndTimeValue=StringBank.INFINITE.getI18n();
                                    else
                                        manualRetentionEndTimeValue = Utilities.getDateString(manualretentionEndtime);
                                        Object [] desc27 = new Object[] {"MANUAL_RETENTION_END_TIME_ITEM = " + manualRetentionEndTimeValue};
                                        Logger.instance().println(desc27);
                                break;
                                
                                case 9185:                                     
                                     // Each item creates a new agedTimeItem, so rows built after
                                     // it get their own object. The value also goes to the
                                     // media-wide field used by the end-of-reply label.
                                     agedTimeLong = iter.readLong();
                                     mediaRetainDataUntilTime = agedTimeLong;
                                     if (agedTimeLong == -1) {
                                         agedTimeItem = new LongIdNameItem (-1,StringBank.INFINITE.getI18n());
                                     } else if (agedTimeLong == -2) {
                                         agedTimeItem = new LongIdNameItem (agedTimeLong,StringBank.N_SLASH_A.getI18n());
                                     } else {
                                         agedTimeItem = new LongIdNameItem(agedTimeLong,DateUtilities.getFormattedDate(agedTimeLong, 
                                        		                                                                        DateUtilities.instance().getUserSpecificDateAndTimeFormat(),
                                        		                                                                        DateUtilities.getTimeZone()));
                                     }
                                     Object [] desc12 = new Object[] {"JOB_AGED_TIME_ITEM = " + agedTimeItem};
                                     Logger.instance().println(desc12);
                                break;	  
                                                                                                                        
                                 case 8193:
                                        // Only the value 1 is treated as aged when the row is
                                        // built.
                                        IsContentAged = iter.readInt();
                                        Object[] desc13 = new Object[]{"IS_AGED_CONTENT_ITEM =" + IsContentAged };
                                        Logger.instance().println(desc13);
                                break;	
                                
                                case 9154:
                                   // The first id becomes the job data status and the second the
                                   // backup status. Their names stay empty here and are filled in
                                   // when the row is built.
                                   IdIdItem jobBackupItem = iter.getIdIdItem();
                                   backupStatusItem = new IdNameItem (jobBackupItem.getSecondId(),"");
                                   jobDataStatusItem = new IdNameItem (jobBackupItem.getFirstId(),"");
                                   Object[] descBackupStatus = new Object[]{"BACKUP_STATUS_ITEM_V2 ID2="+backupStatusItem.getId() + ", Name = "+ backupStatusItem.getName() };
                                   Logger.instance().println(descBackupStatus);
                                   Object[] descJobDataStatus = new Object[]{"JobDataStatus ID = " +jobDataStatusItem  };
                                   Logger.instance().println(descJobDataStatus);                               
                                break;	
                                case  9715:
                                 
                                   // When the row is built, a value below 1 triggers the status id
                                   // rewrite unless the status ids exempt the job.
                                   jobHasAvailableCopiesOnLibrary = iter.readInt();
                                break;   
                                case 9186:
                                    wholeSizeOnMedia = iter.readLong();
                                    Object[] desc16 = new Object[] {"WHOLE_SIZE_ON_MEDIA_ITEM = " + wholeSizeOnMedia};
                                    Logger.instance().println(desc16);
                                break;
                               case 4160:
                                    bytesCompressed = iter.readLong();
                                    Object[] desc11 = new Object[]{"BYTES_COMPRESSED_ITEM = " + bytesCompressed };
                                    Logger.instance().println(desc11);
                               break;
                                
                                case 9187:
                                    wholeSizeOfApplication = iter.readLong();
                                    Object[] desc17 = new Object[]{"WHOLE_SIZE_OF_APPLICATION_ITEM = " + wholeSizeOfApplication};
                                    Logger.instance().println(desc17);
                                break;  
                            case 9224:
                                IdIdItem cycLeItem = iter.getIdIdItem();
                                // Both ids are joined with a slash; for example, ids 3 and 7 give
                                // "3 / 7".
                                mediaJobCycle = cycLeItem.getFirstId() + " / " + cycLeItem.getSecondId();
                                Object[] desc28 = new Object[]{"MEDIA_JOB_CYCLE_ITEM = " + mediaJobCycle};
                                Logger.instance().println(desc28);
                               break;   
                            case 9498:
                                // A media-wide value: the label changes as soon as the item is
                                // read, not when a row is built.
                                totalValidData = iter.readLong();
                                totalValidDataLabel.setText(Utilities.getUnitDisplayString(totalValidData, 1));
                                Object[] desc21 = new Object[]{"MEDIA_SIZE_OF_VALID_DATA_ITEM = ", totalValidData};
                                Logger.instance().println(desc21);
                                break;    
                            
                            case 8393:
                                // Read as a string with no leading skip, unlike the name items
                                // above.
                                archiveGroupCopyName = iter.getUTFString();
                                Object[] desc20= new Object[]{"ARCHIVE_GROUP_COPY_NAME_ITEM = "+archiveGroupCopyName};
                                Logger.instance().println(desc20);
                                break;
                                
                            case 8221:
                                iter.skip(4);
                                side = iter.getUTFString();
                                Object[] desc18= new Object[]{"sideName=",side};
                                Logger.instance().println(desc18);
                            break;
                            
                            case 8267:  
                                iter.skip(4); 
                                String copyName = iter.getUTFString();
                                Object [] desc9 = new Object[] {"copyName=",copyName};
                                Logger.instance().println(desc9);                               
                            break;
                            
                            case 8362:
                                // Reads the size, then the side. For example, chunks of 100 on
                                // side 1 and 50 on side 2 give A = 100 and B = 50, and the label
                                // shows the display string for 150.
                                long chunkSize = iter.readLong();
                                int chunkSide = iter.readInt();
                                if (chunkSide == 1)
                                    totalSizeChunksSideA += chunkSize;
                                else
                                    totalSizeChunksSideB += chunkSize;
                                totalSizeChunksLabel.setText(Utilities.getUnitDisplayString(totalSizeChunksSideA+totalSizeChunksSideB, 1));
                                Object[] desc22= new Object[]{"MEDIA_SIDE_TOTAL_CHUNK_SIZE_PROPERTY_ITEM = "+chunkSize + "Side: " + chunkSide };
                                Logger.instance().println(desc22);
                            break;
                            
                            // Copy time and archive file name
                            case 8268:
                                // The int has to be read first to reach the archive file name that
                                // follows it; only the name goes into the row.
                                int copyCreationTime = iter.readInt();                                
                                archiveFileName = iter.getUTFString();
                                Object [] desc10 = new Object[] {"copyCreationTime=",copyCreationTime};
                                Logger.instance().println(desc10);
                                Object [] descArchiveFileName = new Object[] {"archiveFileName=",archiveFileName};
                                Logger.instance().println(descArchiveFileName);
                            break;
                            
                            case 8424:
                                IdNameItem exportableItem = iter.getIdNameItem();
                                // The stored flag drives isMediaRequiredByAuxCopy, so the label is
                                // refreshed at once.
                                setExportableFlag(exportableItem);
                                requiredByAuxCopyLb.setText(isMediaRequiredByAuxCopy());
                                Object[] descExportableItem = new Object[]{"MEDIA_EXPORTABLE_FLAG_ITEM=", exportableItem};
                                Logger.instance().println(descExportableItem);
                            break;
                            
                            case 8230:
                                int noOfSides = iter.readInt();
                                Object [] objs16 = new Object[] {"noOfSides=", noOfSides};
                                Logger.instance().println(objs16);
                            break;

                            case 9398:
                                // Any value above 0 sets the flag, and 0 or a negative value
                                // clears it; item 9833 follows the same rule.
                                isMountPathSingleInstanced = iter.readInt() > 0;
                                break;

                            case 9833:
                                isMountPathHasSubclientLogCache = iter.readInt() > 0;
                                break;

                            default:
                            break;
                       }
                       RuntimeContext.setProgress(iter);
                    }
   
                   }
                   catch(Exception ex)
                   {
                       // An exception stops parsing of this message. Rows already added stay in
                       // the model, and the message text is shown on the event thread.
                       SwingUtilities.invokeLater(() -> Utilities.showErrorMessage(ex.getMessage()));
                   }
           }
        }
    }
    public void setExportableFlag(IdNameItem exportableItem)
    {
        exportableFlag = exportableItem;
    }

    public String  canMediaExportable()
    {
        String canMediaExportable = null;
        if(exportableFlag!=null){
            // The flag's name as received. Before any 8424 item arrives it reads not applicable.
            canMediaExportable = exportableFlag.getName();
            
        }else{
            canMediaExportable = StringBank.NOT_APPLICABLE.getI18n();
        }
        return canMediaExportable;
    }
    
    public String isMediaRequiredByAuxCopy()
    {
        String isRequiredByAuxCopy = null;

        if(exportableFlag!=null)
        {
            
            // An id above 0 gives No, and 0 or below gives Yes; for example, id 1 gives No and id
            // 0 gives Yes.
            isRequiredByAuxCopy = (exportableFlag.getId() > 0) ? StringBank.NO.getI18n() : StringBank.YES.getI18n();                    

        }else{
            isRequiredByAuxCopy = StringBank.NOT_APPLICABLE.getI18n();
        }
        return isRequiredByAuxCopy;
    }
    
    public void setShowDialog(boolean showDialog)
    {
        this.showDialog = showDialog;
    }

    public boolean isShowDialog()
    {
        return showDialog;
    }

    /**
     * Returns the live table used by the dialog, or null after dispose.
     */
    public NTable getJobsTable()
    {
        return jobsForMediaTable;
    }

    /**
     * Returns the model holding the loaded rows, or null after dispose.
     */
    public MediaJobsTableModel getJobsTableModel()
    {
        return jobsForMediaTableModel;
    }

     
    /**
     * Values are the labels' current texts, so before the reply is processed they hold whatever
     * the labels showed at that moment. The second pair carries the chunk total label.
     */
    public List<NameValuePair> getSummaryNameValuePairs()
    {
        final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new NameValuePair(DialogStringBank.Size_on_Disk.getI18n(), totalValidDataLabel.getText()));
        nameValuePairs.add(new NameValuePair(DialogStringBank.Total_Backup_Size.getI18n(), totalSizeChunksLabel.getText()));
        return nameValuePairs;
    }

    public void setDataLoading(final boolean isDataLoading)
    {
        this.isDataLoading = isDataLoading;
    }

    public boolean isDataLoading()
    {
        return(isDataLoading);
    }

    /**
     * An empty table switches the viewport to the no-items text; otherwise the no-item display is
     * turned off. In both cases the status message and busy cursor are cleared.
     */
    protected void receivedEndMessage()
    {
        if (viewPort != null)
        {
            if (jobsForMediaTable.getModel().getRowCount()==0)
            {
                viewPort.setDisplayString(noMediaString);
            }
            else
            {
                viewPort.setNoItemDisplay(false);
            }
        }
        RuntimeContext.resetStatusMessage();
        resetFullBusyCursor();
    }
    
    /**
     * Default renderer for Object cells. It maps the view row to the model row through
     * getUnsortedRow, which matters once the table is sorted, and disables the cell when that
     * row's status at element 1 reads as the aged text.
     */
    private class DisabledCellRenderer extends DefaultTableCellRenderer 
    {
        @Override
        public Component getTableCellRendererComponent(JTable table,Object val,boolean isselected,boolean hasfocus,int row,int column) 
        { 
          Component component = super.getTableCellRendererComponent(table,val,isselected,hasfocus,row,column); 
          IdNameItem backupStatusItem = (IdNameItem)jobsForMediaTableModel.getRowDataAt(jobsForMediaTable.getUnsortedRow(row)).elementAt(1);
          if(backupStatusItem.toString().equalsIgnoreCase(StringBank.AGED_1.getI18n()))
              component.setEnabled(false);
          else
              component.setEnabled(true);
          return component; 
        }
    }
    /**
     * Applies the same greying rule as DisabledCellRenderer after the status renderer has drawn a
     * HistoryJobStatus cell.
     */
    private class NewHistoryJobStatusRenderer extends HistoryJobStatusRenderer 
    {
        @Override
        public Component getTableCellRendererComponent(JTable table,Object val,boolean isselected,boolean hasfocus,int row,int column) 
        { 
          Component component = super.getTableCellRendererComponent(table,val,isselected,hasfocus,row,column); 
          IdNameItem backupStatusItem = (IdNameItem)jobsForMediaTableModel.getRowDataAt(jobsForMediaTable.getUnsortedRow(row)).elementAt(1);
          if(backupStatusItem.toString().equalsIgnoreCase(StringBank.AGED_1.getI18n()))
              component.setEnabled(false);
          else
              component.setEnabled(true);
          return component; 
        }
    }
}
