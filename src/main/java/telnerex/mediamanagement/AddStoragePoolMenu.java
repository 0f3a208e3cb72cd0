/*
 * Offers five storage-pool choices as popup menu buttons and starts the matching creation flow for
 * the one clicked. One listener picks the flow from the clicked button's label text: four labels
 * open a wizard through createGSP with different flags, and the scale-out label opens a dialog.
 * Each wizard's Finish button is rewired to the caller's listener, and submit() finishes the
 * latest wizard. The pool name is copied into this menu when the controller's next() leaves
 * currentIndex at 3, or when the scale-out dialog's OK is pressed.
 */
package telnerex.mediamanagement;

import telnerex.cte.component.dock.IContext;
import telnerex.cte.component.ribbon.api.common.JCommandMenuButton;
import telnerex.cte.component.ribbon.api.common.popup.JCommandPopupMenu;
import telnerex.ida.common.CommonStringBank;
import telnerex.mediamanagement.dialog.CreateScaleoutStoragepoolDialog;
import telnerex.wizard.AgcController;
import telnerex.wizard.Wizard;
import telnerex.wizard.WizardStringBank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

/**
 * Displays different Storage Pool options when clicked on 'Add Storage Pool'
 */
public class AddStoragePoolMenu extends JCommandPopupMenu {
    private IContext context;
    /**
     * Supplied by the caller; it replaces the wizard's own Finish handling, so Finish clicks reach
     * it instead of the wizard's default handlers.
     */
    private ActionListener listener;
    /**
     * Latest wizard from createGSP; null until a wizard button is clicked, which is why submit()
     * checks it.
     */
    private Wizard wzd;
    private String storagepoolName = "";
    /**
     * Starts empty, so getStoragepoolName() returns "" until a wizard reaches the step that
     * captures a name or the scale-out dialog's OK takes the name typed there.
     */
    public AddStoragePoolMenu(IContext context, ActionListener listener) {
        this.context = context;
        this.listener = listener;

        init();
    }

    private void init() {
        setBorder(BorderFactory.createEmptyBorder());

        // buttons on popup menu
        JCommandMenuButton diskButton = new JCommandMenuButton(
                MediamanagementStringBank.Disk.getI18n(), null);
        JCommandMenuButton cloudButton = new JCommandMenuButton(
                MediamanagementStringBank.MetallicCloudStorage.getI18n(), null);
        JCommandMenuButton otherDedupeStorageButton = new JCommandMenuButton(
                MediamanagementStringBank.CloudStorage.getI18n(), null);
        JCommandMenuButton tapeButton = new JCommandMenuButton(
                MediamanagementStringBank.Tape.getI18n(), null);
        JCommandMenuButton scaleoutButton = new JCommandMenuButton(
                MediamanagementStringBank.ScaleOut.getI18n(), null);

        // Add action listener to each of the buttons
        ActionListener buttonListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The flow is chosen from the button's label, compared case-insensitively with the
                // same localized strings used to build the labels, so labels and checks must stay
                // in step, and the first matching branch wins. For example, a Disk click matches
                // the first branch and calls createGSP(title, false, true, false), which passes
                // metallic as false.
                String command = ((JCommandMenuButton) e.getSource()).getText();
                if (command.equalsIgnoreCase(MediamanagementStringBank.Disk.getI18n())) {
                    createGSP(
                            WizardStringBank.Create_New_Storage_Pool.getI18n(),
                            false, true, false);
                } else if (command
                        .equalsIgnoreCase(MediamanagementStringBank.CloudStorage.getI18n())) {
                    createGSP(
                            WizardStringBank.Create_New_Storage_Pool.getI18n(),
                            false, true, true);
                } else if (command
                        .equalsIgnoreCase(MediamanagementStringBank.MetallicCloudStorage.getI18n())) {
                    // Same flags as the branch above, but the five-argument overload also passes
                    // metallic as true.
                    createGSP(
                            WizardStringBank.Create_New_Storage_Pool.getI18n(),
                            false, true, true, true);
                } else if (command
                        .equalsIgnoreCase(MediamanagementStringBank.Tape.getI18n())) {
                    // Tape is the only choice with auxCopy true and uses the auxiliary copy pool
                    // title.
                    createGSP(
                            WizardStringBank.Create_Global_Auxiliary_Copy_Pool_Wizard
                                    .getI18n(), true, true, false);
                } else if (command
                        .equalsIgnoreCase(MediamanagementStringBank.ScaleOut.getI18n())) {
                    // The dialog is not kept; its overridden OK handler copies the name into this
                    // menu before running the dialog's own OK handling.
                    new CreateScaleoutStoragepoolDialog(getContext()) {
                        @Override
                        public void okButtonActionPerformed(ActionEvent e) {
                             AddStoragePoolMenu.this.storagepoolName = getStoragepoolName();
                             super.okButtonActionPerformed(e);
                        }
                    };
                }
            }
        };

        // All five buttons share one listener, so which flow runs depends only on each button's
        // text.
        JCommandMenuButton[] btns = { diskButton, cloudButton, otherDedupeStorageButton, tapeButton,
                scaleoutButton};
        for (JCommandMenuButton btn : btns) {
            btn.addActionListener(buttonListener);
            addMenuButton(btn);
        }
    }

    /**
     * Kick off the creation of GSP wizard.
     * 
     * @param title
     *            dialog title
     * @param auxCopy
     *            passed to the wizard controller
     * @param dedup
     *            passed to the wizard controller
     * @param cloudStorage
     *            passed to the wizard controller
     */
    public void createGSP(String title, boolean auxCopy, boolean dedup,
            boolean cloudStorage) {
        createGSP(title, auxCopy, dedup, cloudStorage, false);
    }
    
    /**
     * Each call builds a new wizard and overwrites wzd, so submit() acts only on the latest one.
     */
    public void createGSP(String title, boolean auxCopy, boolean dedup,
            boolean cloudStorage, boolean metallic) {
        wzd = new Wizard(getContext(), title, true) {
            {
                // Replace the default finish handling with the menu's listener
                for (ActionListener a : finishBtn.getActionListeners()) {
                    finishBtn.removeActionListener(a);
                }
                // The caller's listener receives the localized Finish string as the event's action
                // command.
                finishBtn.setActionCommand(CommonStringBank.Finish.getI18n());
                finishBtn.addActionListener(AddStoragePoolMenu.this.listener);
            }
        };
        // Only auxCopy, dedup, cloudStorage and metallic vary; the other flags are always false.
        // The controller object is not stored here.
        new AgcController(getContext(), wzd, false, false,
                false, auxCopy, false, dedup, cloudStorage, false, metallic) {
            @Override
            public void next() {
                super.next();
                // This check follows super.next(), so it sees currentIndex as the parent leaves
                // it; each next() that leaves it at 3 overwrites the stored name.
                if (currentIndex == 3) {
                    AddStoragePoolMenu.this.storagepoolName = getStoragepoolName();
                }
            }
        };
    }

    /**
     * Returns the context
     * 
     * @return the context
     */
    private IContext getContext() {
        return context;
    }

    /**
     * @return the storagepoolName
     */
    public String getStoragepoolName() {
        return storagepoolName;
    }
    
    public void submit() {
        // Does nothing if no wizard button has been clicked yet.
        if (wzd != null) {
            wzd.finish(); 
        }
    }
}
