package telnerex.dialog;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

import telnerex.cte.component.dock.IContext;

/**
 * Base of the console's dialogs. The OK, Cancel and Help buttons start on the content pane, so a
 * subclass removes the ones it does not offer and moves the others into m_gridBtPanel, which it
 * places itself. The console has no help system, so Help stays hidden.
 */
public class PropertyDialog extends JDialog implements ActionListener {

    protected JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
    protected JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
    protected JButton helpButton = new JButton("Help");
    protected JPanel m_gridBtPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    protected boolean disposeOnClose = true;
    private final IContext context;

    public PropertyDialog(IContext context, JDialog owner, String title, boolean modal) {
        super(owner, title, modal);
        this.context = context;
        init();
    }

    public PropertyDialog(IContext context, JFrame owner, String title, boolean modal) {
        super(owner, title, modal);
        this.context = context;
        init();
    }

    private void init() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.setVisible(false);
        getContentPane().setLayout(new FlowLayout(FlowLayout.RIGHT));
        getContentPane().add(okButton);
        getContentPane().add(cancelButton);
        getContentPane().add(helpButton);
    }

    public IContext getContext() {
        return context;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) okButtonActionPerformed(e);
        else if (e.getSource() == cancelButton) cancelButtonActionPerformed(e);
    }

    public void okButtonActionPerformed(ActionEvent e) {
        dispose();
    }

    public void cancelButtonActionPerformed(ActionEvent e) {
        dispose();
    }

    public void setDisposeOnClose(boolean disposeOnClose) {
        this.disposeOnClose = disposeOnClose;
        setDefaultCloseOperation(disposeOnClose ? DISPOSE_ON_CLOSE : HIDE_ON_CLOSE);
    }

    // No help system: the help button stays hidden.
    public void createHelpBroker(String helpModule) {
        helpButton.setVisible(false);
    }

    public void setCurrentID(String helpId) {
    }

    public void resetFullBusyCursor() {
        setCursor(Cursor.getDefaultCursor());
    }
}
