/*
 * Builds and runs the console's one main window. The tree's root loads up front; other nodes load
 * their children when about to expand or when selected. Selecting a node rebuilds the right-hand
 * view, which is either the node's own component or a table of its children's rows. Nodes report
 * changes through nodeChanged, which redraws them and keeps the selection. The toolbar refreshes
 * the selected node or opens the storage pool menu, whose wizard reloads Storage Pools and selects
 * the new pool once it has closed after Finish.
 */
package telnerex.frame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelManager;

import telnerex.components.StringBank;
import telnerex.mediamanagement.AddStoragePoolMenu;
import telnerex.mediamanagement.MediamanagementStringBank;
import telnerex.mediamanagement.treenode.StoragePoolsNode;
import telnerex.sys.RuntimeContext;
import telnerex.table.MyAbstractTableModel;
import telnerex.treenode.CommNetBrowserRootNode;
import telnerex.treenode.CommNetTreeNode;

/**
 * The console's main window: the CommCell tree on the left, the selected node's view on the
 * right, a toolbar and the status bar. Start it with the system property "commserve" set to
 * the CommServe's host:port.
 */
public class BaseFrame extends JFrame {

    private static BaseFrame instance;

    private final DefaultTreeModel treeModel;
    private final JTree tree;
    private final JPanel viewPanel = new JPanel(new BorderLayout());
    protected final JToolBar toolBar = new JToolBar();
    private AddStoragePoolMenu addStoragePoolMenu;

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            BaseFrame frame = instance();
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);
        });
    }

    /**
     * Synchronized so that two first calls from different threads cannot build two frames; main
     * calls it on the event thread.
     */
    public static synchronized BaseFrame instance() {
        if (instance == null) {
            instance = new BaseFrame();
        }
        return instance;
    }

    private BaseFrame() {
        // The title is the host:port given in the commserve system property, or none when that
        // property is unset.
        super(System.getProperty("commserve"));
        CommNetTreeNode root = CommNetBrowserRootNode.instance(RuntimeContext.instance().getMasterCSContext());
        root.ensureLoaded();
        // asksAllowsChildren is true, so a node counts as a leaf only when it disallows children,
        // and a node whose children are not loaded yet still shows an expand handle.
        treeModel = new DefaultTreeModel(root, true);
        tree = new JTree(treeModel);
        tree.addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent e) {
                ((CommNetTreeNode) e.getPath().getLastPathComponent()).ensureLoaded();
            }

            public void treeWillCollapse(TreeExpansionEvent e) {
            }
        });
        tree.addTreeSelectionListener(e -> showView());
        // The popup is checked on both press and release because platforms differ in which of the
        // two is the popup trigger.
        tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }
        });
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected,
                    boolean expanded, boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, focus);
                // Nodes without an icon of their own keep the default folder or leaf icon set by
                // the call above.
                if (((CommNetTreeNode) value).getTreeIcon() != null) {
                    setIcon(((CommNetTreeNode) value).getTreeIcon());
                }
                return this;
            }
        });
        tree.setShowsRootHandles(true);
        // Opening the root fires treeWillExpand, so ensureLoaded runs on the root a second time.
        tree.expandRow(0);
        // Registers nodeChanged with the nodes, so that a node's change reaches this tree model.
        CommNetTreeNode.addExplorer(this::nodeChanged);

        JButton refresh = new JButton(StringBank.REFRESH.getI18n());
        refresh.addActionListener(e -> {
            CommNetTreeNode node = getSelectedNode();
            if (node != null) {
                // Reloads only the selected node; with nothing selected the button does nothing.
                node.refresh(null);
            }
        });
        toolBar.add(refresh);
        // The menu's listener is the storage pool wizard's Finish.
        addStoragePoolMenu = new AddStoragePoolMenu(RuntimeContext.instance().getMasterCSContext(), e -> {
            addStoragePoolMenu.submit();
            // The wizard stays open when the CommServe refuses the pool.
            if (!SwingUtilities.getWindowAncestor((Component) e.getSource()).isDisplayable()) {
                showStoragePool(addStoragePoolMenu.getStoragepoolName());
            }
        });
        // Flamingo closes the menu only after a button's action, which here waits for the wizard.
        for (Component button : addStoragePoolMenu.getMenuComponents()) {
            ((AbstractCommandButton) button).addActionListener(e -> PopupPanelManager.defaultManager().hidePopups(null));
        }
        JButton addStoragePool = new JButton(MediamanagementStringBank.Add_GSP.getI18n());
        addStoragePool.addActionListener(e -> {
            // Opens the menu just under the button, at its screen top plus its height; e.g. a
            // button at y 40 that is 25 high puts the menu at y 65.
            Point p = addStoragePool.getLocationOnScreen();
            PopupPanelManager.defaultManager().addPopup(addStoragePool, PopupFactory.getSharedInstance()
                    .getPopup(addStoragePool, addStoragePoolMenu, p.x, p.y + addStoragePool.getHeight()),
                    addStoragePoolMenu);
        });
        toolBar.add(addStoragePool);
        toolBar.setFloatable(false);

        getContentPane().add(toolBar, BorderLayout.NORTH);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), viewPanel);
        split.setDividerLocation(250);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(RuntimeContext.instance().getStatusBar(), BorderLayout.SOUTH);
        setSize(1000, 650);
        setLocationRelativeTo(null);
    }

    public CommNetTreeNode getSelectedNode() {
        TreePath path = tree.getSelectionPath();
        return path == null ? null : (CommNetTreeNode) path.getLastPathComponent();
    }

    /** Selects the child of parent whose name is given. */
    public void selectChild(CommNetTreeNode parent, String name) {
        // Matches by each child's toString; with several matches the last one wins, and with none
        // the selection stays as it was.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).toString().equals(name)) {
                tree.setSelectionPath(new TreePath(((CommNetTreeNode) parent.getChildAt(i)).getPath()));
            }
        }
    }

    /** Loads Storage Pools again and selects the pool of the name given. */
    public void showStoragePool(String name) {
        StoragePoolsNode pools = StoragePoolsNode.instance(RuntimeContext.instance().getMasterCSContext());
        // Refreshing first makes the new pool a child before the search by name.
        pools.refresh(null);
        selectChild(pools, name);
    }

    private void nodeChanged(CommNetTreeNode node) {
        // nodeStructureChanged drops selections under the changed node, so the path is saved
        // before it and set again after.
        TreePath selected = tree.getSelectionPath();
        treeModel.nodeStructureChanged(node);
        if (selected != null) {
            tree.setSelectionPath(selected);
        }
        // A selection below the node was cleared and set again, which shows its view; the view
        // of an unrelated node is not rebuilt (it would ask the CommServe again).
        if (getSelectedNode() == node || node.getParent() == getSelectedNode()) {
            showView();
        }
    }

    private void showView() {
        viewPanel.removeAll();
        CommNetTreeNode node = getSelectedNode();
        if (node != null) {
            node.ensureLoaded();
            JComponent view = node.getView();
            if (view == null) {
                // Without a view of its own the node is shown as a table, with one column per
                // column name and one row per child's row data.
                MyAbstractTableModel model = new MyAbstractTableModel();
                for (String column : node.getColumnNames()) {
                    model.addColumn(column);
                }
                for (int i = 0; i < node.getChildCount(); i++) {
                    model.addRow(((CommNetTreeNode) node.getChildAt(i)).getRowData());
                }
                view = new JScrollPane(new JTable(model));
            }
            viewPanel.add(view);
        }
        viewPanel.revalidate();
        viewPanel.repaint();
    }

    private void showPopup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (path == null) {
            return;
        }
        tree.setSelectionPath(path);
        CommNetTreeNode node = (CommNetTreeNode) path.getLastPathComponent();
        JPopupMenu popup = new JPopupMenu();
        Deque<JComponent> menus = new ArrayDeque<>();
        menus.push(popup);
        // Popup strings are a flat list. An entry ending in "->" opens a submenu titled without
        // the arrow, "<-" closes the current one, and anything else is an item that passes its own
        // text to menuAction. E.g. New, Add->, Disk, Tape, <-, Delete gives New, an Add submenu
        // holding Disk and Tape, then Delete.
        for (String entry : node.getPopupStrings()) {
            if (entry.endsWith("->")) {
                JMenu menu = new JMenu(entry.substring(0, entry.length() - 2));
                menus.peek().add(menu);
                menus.push(menu);
            } else if (entry.equals("<-")) {
                menus.pop();
            } else {
                JMenuItem item = new JMenuItem(entry);
                item.addActionListener(a -> node.menuAction(entry));
                menus.peek().add(item);
            }
        }
        // A node with no popup strings shows no menu at all.
        if (popup.getComponentCount() > 0) {
            popup.show(tree, e.getX(), e.getY());
        }
    }

    public void setBusyCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void setFullBusyCursor() {
        setBusyCursor();
    }

    public void resetCursor() {
        setCursor(Cursor.getDefaultCursor());
    }
}
