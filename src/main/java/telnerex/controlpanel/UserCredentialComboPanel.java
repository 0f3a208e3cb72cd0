package telnerex.controlpanel;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import telnerex.net.IdNameItem;

/** A choice of saved credentials; the chosen one becomes the user credential of the info it is given. */
public class UserCredentialComboPanel extends JPanel {

    private final JComboBox<IdNameItem> combo = new JComboBox<>();
    private UserCredentialsManagerServiceProvider.IUserCredentialInfo userCredentialInfo;

    public UserCredentialComboPanel() {
        super(new BorderLayout());
        add(combo, BorderLayout.CENTER);
        combo.addActionListener(e -> {
            if (userCredentialInfo != null && combo.getSelectedItem() != null) {
                userCredentialInfo.setUserCredential(combo.getSelectedItem());
            }
        });
    }

    public void setUserCredentialInfo(UserCredentialsManagerServiceProvider.IUserCredentialInfo userCredentialInfo) {
        this.userCredentialInfo = userCredentialInfo;
    }

    /** Shows the credentials and selects the given one (none when it is null or not among them). */
    public void populateGUI(Vector<IdNameItem> credentials, IdNameItem selection) {
        combo.setModel(new DefaultComboBoxModel<>(credentials));
        combo.setSelectedItem(credentials.contains(selection) ? selection : null);
    }

    public Object getSelectedItem() {
        return combo.getSelectedItem();
    }
}
