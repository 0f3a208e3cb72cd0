package telnerex.treenode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import telnerex.cte.component.dock.IContext;

/**
 * A node of the console's CommCell tree. It loads its children from the CommServe when it is
 * first expanded (loadChildren) and tells the explorers, the windows that show it, when they
 * change.
 */
public class CommNetTreeNode extends DefaultMutableTreeNode {

    /** Hears that a node was added to or removed from the tree. */
    public interface CommNetTreeNodeStateChangeListener {
        void stateChanged(CommNetTreeNode node, CommNetTreeNode parent, String action);
    }

    private static final List<CommNetTreeNodeStateChangeListener> stateChangeListeners = new ArrayList<>();
    private static final List<Consumer<CommNetTreeNode>> explorers = new ArrayList<>();

    protected Vector<String> columnNames = new Vector<>();
    private final IContext context;
    private Icon treeIcon;
    private boolean loaded;
    private boolean loading;

    public CommNetTreeNode(IContext context, int type, String name, boolean allowsChildren) {
        super(name, allowsChildren);
        this.context = context;
    }

    public static List getNodeStateChangeListeners() {
        return stateChangeListeners;
    }

    public static void addExplorer(Consumer<CommNetTreeNode> explorer) {
        explorers.add(explorer);
    }

    public IContext getContext() {
        return context;
    }

    public Vector<String> getColumnNames() {
        return columnNames;
    }

    /** The values of this node's row in its parent's table, one per parent column. */
    public Vector<Object> getRowData() {
        return new Vector<>(List.of(toString()));
    }

    /** The view shown for this node; null shows the table of its children. */
    public JComponent getView() {
        return null;
    }

    public String[] getPopupStrings() {
        return new String[0];
    }

    public void menuAction(String action) {
    }

    public void loadChildren() {
        releaseLock();
    }

    /** Loads the children the first time they are needed; a load under way is not started again. */
    public void ensureLoaded() {
        if (!loaded && !loading) {
            loading = true;
            try {
                loadChildren();
            } finally {
                loading = false;
            }
        }
    }

    /** Marks the children as loaded. */
    public void releaseLock() {
        loaded = true;
    }

    public void reloadChildren() {
        removeAllChildren();
        loaded = false;
        ensureLoaded();
        notifyAllExplorers(-1);
    }

    public void refresh(Object o) {
        reloadChildren();
    }

    public void refresh() {
        notifyAllExplorers(-1);
    }

    public void notifyAllExplorers(int index) {
        for (Consumer<CommNetTreeNode> explorer : explorers) {
            explorer.accept(this);
        }
    }

    public void sortChildren() {
        if (children != null) {
            Collections.sort(children, (a, b) -> a.toString().compareToIgnoreCase(b.toString()));
        }
    }

    public int getLogicalChildCount() {
        ensureLoaded();
        return getChildCount();
    }

    public TreeNode getLogicalChildAt(int index) {
        ensureLoaded();
        return getChildAt(index);
    }

    public Icon getTreeIcon() {
        return treeIcon;
    }

    public void setTreeIcon(Icon icon) {
        this.treeIcon = icon;
    }
}
