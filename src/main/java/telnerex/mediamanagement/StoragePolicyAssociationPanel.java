/*
 * Shows storage policies and their copies as a tri-state check box tree and turns the selection
 * into id pairs or display names. The tree hangs from a type 8 root loaded with the hashtable
 * given to the constructor. A renderer draws one icon per node state, and a check box editor calls
 * setSelected on a node when an edit ends. Expanding a node first commits any open edit and then
 * calls preExpand. getSelectedItems and getSelectedItemsForSummary both walk the tree through
 * addToList.
 */
package telnerex.mediamanagement;

import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.dock.IContext;
import telnerex.net.IdIdItem;
import telnerex.net.IdNameItem;
import telnerex.net.SelfAppIdItem;
import telnerex.sys.image.ImageManager;
import telnerex.treenode.CommCellNode;
import telnerex.wizard.Wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

public class StoragePolicyAssociationPanel extends JPanel implements
        TreeWillExpandListener {
    private JTree m_policyTree = null;

    private DefaultTreeModel m_defaultModel = null;

    private CommCellNode m_rootNode = null;

    private boolean m_fullByDefault = false;

    Vector m_previousSelectedList = null;

    Hashtable m_hashTable = null;

    private IContext context;

    /**
     * The tree is built only for a non-null hashtable; with null the panel stays empty and
     * isEditable is not applied. When it is applied, isEditable overrides the setEditable(true)
     * done in init.
     */
    public StoragePolicyAssociationPanel(IContext context,
            boolean fullByDefault, Hashtable hashTable, boolean isEditable) {

        this.context = context;
        m_hashTable = hashTable;
        m_fullByDefault = fullByDefault;

        if (m_hashTable != null) {
            init();
        }

        if (m_policyTree != null) {
            m_policyTree.setEditable(isEditable);
        }
    }

    public void init() {
        setLayout(new GridBagLayout());

        // Root node: type 8, id 0, initial state EMPTY.
        m_rootNode = new CommCellNode(getContext(), new IdNameItem(0,
                StringBank.STORAGE_POLICIES_1.getI18n()), 8, CommCellNode.EMPTY);

        m_rootNode.loadFromServer(m_hashTable);

        // The second argument makes the tree ask each node whether it allows children, so such a
        // node is drawn as expandable before it has any.
        m_policyTree = new JTree(m_rootNode, true);

        TemplateTreeCellRenderer tctr = new TemplateTreeCellRenderer();
        m_policyTree.setCellRenderer(tctr);

        TemplateTreeCellEditor tcte = new TemplateTreeCellEditor(m_policyTree,
                tctr);
        m_policyTree.setCellEditor(tcte);

        // Editing must be on for the check box editor to run. setInvokesStopCellEditing makes an
        // interrupted edit, such as selecting another row, commit through getCellEditorValue
        // instead of being cancelled, so a toggle is not lost.
        m_policyTree.setEditable(true);
        m_policyTree.setInvokesStopCellEditing(true);

        m_policyTree.addTreeWillExpandListener(this);

        add(new JScrollPane(m_policyTree), Utilities.getConstraints(
                new GridBagConstraints(), GridBagConstraints.RELATIVE,
                GridBagConstraints.RELATIVE, 0, 0, 1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0)));
    }

    /************************************************************************
     * Member functions implemented for the Interface TreeWillExpandListener
     ***********************************************************************/
    public void treeWillExpand(TreeExpansionEvent event) {
        // Commits any open check box edit first, so the toggle reaches its node before preExpand
        // runs.
        stopEditing();
        DefaultMutableTreeNode tmpNode = (DefaultMutableTreeNode) event
                .getPath().getLastPathComponent();
        if (tmpNode instanceof CommCellNode) {
            // The state is read before preExpand so that a change caused by it can be detected.
            int oldStatus = ((CommCellNode) tmpNode).getState();
            ((CommCellNode) tmpNode).preExpand();
            // repaint when a half selected node becomes fully selected
            if (((CommCellNode) tmpNode).getState() == CommCellNode.FULL
                    && oldStatus == CommCellNode.HALF)
                m_policyTree.repaint();
        }
    }

    /**
     * Walks up the parent chain and returns the first JDialog or Wizard above the immediate
     * parent, or else the topmost ancestor. It returns null when there is no parent, when the
     * immediate parent is itself a JDialog or Wizard, or on any exception. Example: for the panel
     * inside a JPanel inside a JDialog it returns the dialog.
     */
    private Component getParentContainer() {
        try {
            Component parent = getParent();
            if (parent == null || parent instanceof JDialog
                    || parent instanceof Wizard) {
                return null;
            }
            while (parent.getParent() != null) {
                parent = parent.getParent();
                if (parent instanceof JDialog || parent instanceof Wizard)
                    return parent;
            }
            return parent;
        } catch (Exception e) {
            return null;
        }

    }

    public void treeWillCollapse(TreeExpansionEvent event) {
        // do nothing
    }

    /**
     * Id-pair form of the selection: one IdIdItem per fully selected policy or copy, or a single
     * IdIdItem(0, 0) when the root is fully selected.
     */
    public Vector getSelectedItems() {
        Vector v = new Vector();
        addToList((CommCellNode) m_policyTree.getModel().getRoot(), v, false);
        return v;
    }

    /**
     * Same walk as getSelectedItems but yields text: a policy name, "policy/copy" for a copy, or
     * the localized ALL text for a full root.
     */
    public Vector getSelectedItemsForSummary() {
        Vector v = new Vector();
        addToList((CommCellNode) m_policyTree.getModel().getRoot(), v, true);
        return v;
    }

    /**
     * Depth-first walk that reports each fully selected node once and skips its subtree. A
     * non-root EMPTY node ends the walk there. A FULL node adds an entry if it is a policy or
     * copy, then stops. Any other state, FULL_NEW included, goes on to the children. Example: root
     * HALF, policy id 5 FULL, and a HALF policy with copy id 3 FULL give IdIdItem(5, 0) and
     * IdIdItem(that copy's client id, 3).
     */
    public void addToList(CommCellNode node, Vector v, boolean isSummary) {
        // node types: 8 = root, 9 = storage policy, 10 = copy
        // states: 0 = empty, 2 = fully selected
        if (node.getNodeType() != 8) {
            if (node.getState() == CommCellNode.EMPTY) {
                return;
            }
            if (node.getState() == CommCellNode.FULL) {
                if (node.getNodeType() == CommCellNode.STORAGE_POLICY) {
                    if (isSummary)
                        v.add(((SelfAppIdItem) node.getAppIdItem()).getIdName()
                                .getName());
                    else
                        v.add(new IdIdItem(((SelfAppIdItem) node
                                .getAppIdItem()).getIdName().getId(), 0));
                } else if (node.getNodeType() == CommCellNode.COPY) {
                    if (isSummary) {
                        String policyName = ((SelfAppIdItem) node
                                .getAppIdItem()).getClientIdNameItem()
                                .getName();
                        String copyName = ((SelfAppIdItem) node.getAppIdItem())
                                .getIdName().getName();
                        v.add(policyName + "/" + copyName);
                    } else {
                        v.add(new IdIdItem(((SelfAppIdItem) node
                                .getAppIdItem()).getClientId(),
                                ((SelfAppIdItem) node.getAppIdItem())
                                        .getIdName().getId()));
                    }
                }
                return;
            }
        }
        // A full root stands for everything, so one catch-all entry replaces all children. A root
        // in any other state has its children walked.
        if (node.getNodeType() == 8 && node.getState() == CommCellNode.FULL) {
            if (isSummary)
                v.add(StringBank.ALL.getI18n());
            else
                v.add(new IdIdItem(0, 0));
            return;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            addToList((CommCellNode) node.getChildAt(i), v, isSummary);
        }
    }

    public void setPreviousSelectedList(Vector sList) {
        m_previousSelectedList = sList;
    }

    /*****************************************************************************/
    /**
     * This class draws the icons that needs to be displayed depending on the
     * current state of the node
     */
    private class TemplateTreeCellRenderer extends DefaultTreeCellRenderer {

        private JSLabel flb = null;

        private JSLabel fnlb = null;

        private JSLabel plb = null;

        private JSLabel nlb = null;

        /**
         * One label per icon is built once and reused for every cell. Each call resets its text,
         * which is enough because the tree paints the returned component right away.
         */
        public TemplateTreeCellRenderer() {
            flb = new JSLabel(ImageManager.getInstance().getIcon("fullIcon"));
            flb.setOpaque(false);
            fnlb = new JSLabel(ImageManager.getInstance().getIcon(
                    "fullnewIcon"));
            fnlb.setOpaque(false);
            plb = new JSLabel(ImageManager.getInstance().getIcon("halfIcon"));
            plb.setOpaque(false);
            nlb = new JSLabel(ImageManager.getInstance().getIcon("emptyIcon"));
            nlb.setOpaque(false);
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean sel, boolean expanded, boolean leaf, int row,
                boolean hasFocus) {
            if (value instanceof CommCellNode) {
                int state = ((CommCellNode) value).getState();
                int nodeType = ((CommCellNode) (value)).getNodeType();
                JSLabel tl = null;
                // FULL uses fullIcon only on the root (type 8); a full policy or copy shares
                // fullnewIcon with FULL_NEW. A state outside these four leaves tl null and falls
                // back to the default renderer.
                switch (state) {
                case CommCellNode.FULL:
                    if (nodeType == 8)
                        tl = flb;
                    else
                        tl = fnlb;
                    break;
                case CommCellNode.FULL_NEW:
                    tl = fnlb;
                    break;
                case CommCellNode.HALF:
                    tl = plb;
                    break;
                case CommCellNode.EMPTY:
                    tl = nlb;
                    break;
                }
                if (tl != null) {
                    tl.setText(value.toString());
                    tl.setMinimumSize(tl.getPreferredSize());
                    return tl;
                }
            }
            return super.getTreeCellRendererComponent(tree, value, sel,
                    expanded, leaf, row, hasFocus);
        }
    }

    /**
     * Commits the editor's value and repaints so icons show any new node states. It is called on
     * expansion and from the check box listener.
     */
    public void stopEditing() {
        m_policyTree.stopEditing();
        m_policyTree.repaint();
    }

    /**
     * Check box editor showing the selection state of a node
     */
    private class TemplateTreeCellEditor extends DefaultTreeCellEditor {

        private JCheckBox cb = null;

        DefaultMutableTreeNode currentSelectedNode = null;

        public TemplateTreeCellEditor(JTree tree,
                DefaultTreeCellRenderer renderer) {
            super(tree, renderer);

            cb = new JCheckBox();
            // This calls the panel's stopEditing, so a single click on the check box ends the edit
            // at once and getCellEditorValue toggles the node.
            cb.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent ie) {
                    stopEditing();
                }
            });
        }

        public Component getTreeCellEditorComponent(JTree tree, Object value,
                boolean isSelected, boolean expanded, boolean leaf, int row) {
            // Remembered so that getCellEditorValue, called when the edit ends, knows which node
            // to toggle.
            currentSelectedNode = (DefaultMutableTreeNode) value;
            if (value instanceof CommCellNode) {
                cb.setText(value.toString());
                // Icons follow the renderer's choice for the same state, so a cell looks the same
                // while it is being edited.
                switch (((CommCellNode) value).getState()) {
                case CommCellNode.FULL:
                    if (((CommCellNode) (value)).getNodeType() == 8)
                        cb.setIcon(ImageManager.getInstance().getIcon(
                                "fullIcon"));
                    else
                        cb.setIcon(ImageManager.getInstance().getIcon(
                                "fullnewIcon"));
                    break;
                case CommCellNode.FULL_NEW:
                    cb.setIcon(ImageManager.getInstance()
                            .getIcon("fullnewIcon"));
                    break;
                case CommCellNode.HALF:
                    cb.setIcon(ImageManager.getInstance().getIcon("halfIcon"));
                    break;
                case CommCellNode.EMPTY:
                    cb.setIcon(ImageManager.getInstance().getIcon("emptyIcon"));
                    break;
                }
                return cb;
            }
            // Other nodes get a plain label; for them getCellEditorValue returns the user object
            // without calling setSelected.
            return new JSLabel(value.toString());
        }

        /**
         * Calls setSelected on the edited node and returns that node's own user object. When the
         * tree model stores the edited value back into the node, its user object therefore stays
         * the same.
         */
        public Object getCellEditorValue() {
            if (currentSelectedNode != null) {
                if (currentSelectedNode instanceof CommCellNode) {
                    ((CommCellNode) currentSelectedNode).setSelected();
                }
                return currentSelectedNode.getUserObject();
            } else {
                return null;
            }
        }

        /**
         * Any event starts editing, so one click on any node opens the check box.
         */
        public boolean isCellEditable(EventObject event) {
            return true;
        }
    }

    public IContext getContext() {
        return context;
    }

}
