/*
 * Reacts to the dialog's "Checkbox Changed" property event by refreshing the rule-manager data and
 * enabling or disabling every retention control from the archive group's default flag. The
 * listener holds only the dialog and reads and writes its fields directly, so the retention
 * controls stay active only while the group is default.
 */
package telnerex.mediamanagement.dialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/*
 * Listens for the data type check box change and enables the retention selections
 */
class CheckboxChangedListener implements PropertyChangeListener{

	final AGCDetailDialog dialog;
	CheckboxChangedListener(AGCDetailDialog detailDialog){dialog=detailDialog;}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		
		if(event.getPropertyName().equals("Checkbox Changed")){
			// The first argument is the negation of isDefault, so the rule-manager data is
			// refreshed with true for a non-default group and false for a default one.
			dialog.populateDataForRuleManager( !dialog.getArchieveGroup().isDefault(), false );
			dialog.infiniteCb.setEnabled(dialog.getArchieveGroup().isDefault());
			dialog.retainForRB.setEnabled(dialog.getArchieveGroup().isDefault());
			dialog.spoolCopyRB.setEnabled(dialog.getArchieveGroup().isDefault());
			dialog.retainByJobsRB.setEnabled(dialog.getArchieveGroup().isDefault());
			dialog.archiverInfiniteCB.setEnabled(dialog.getArchieveGroup().isDefault());
			dialog.archiverRetainForRB.setEnabled(dialog.getArchieveGroup().isDefault());
			
			//retain for days
			dialog.archRetainForDaysNTF.setEnabled((dialog.getArchieveGroup().isDefault()) && (dialog.archiverRetainForRB.isSelected()) && (!dialog.spoolCopyRB.isSelected()) );
			//retain for jobs
			dialog.getArchJobRetentionNumberJNTF().setEnabled((dialog.getArchieveGroup().isDefault()) && (dialog.retainByJobsRB.isSelected()));
			// Editability uses the same three-part condition as enabled, so the days field can be
			// typed into only when the group is default, archiver retain-for is selected and spool
			// copy is not.
			dialog.archRetainForDaysNTF.setEditable((dialog.getArchieveGroup().isDefault()) && (dialog.archiverRetainForRB.isSelected()) && (!dialog.spoolCopyRB.isSelected()) );

			
			// This must come after retainForRB.setEnabled above, because it reads the enabled
			// state just set; for a non-default group it is therefore always false.
			boolean retainByDays= dialog.retainForRB.isSelected() && dialog.retainForRB.isEnabled();
			
			dialog.retentionNumberJNTF.setEnabled( ( dialog.getArchieveGroup().isDefault() ) && ( dialog.retainForRB.isSelected() ) );
			dialog.retentionNumberDaysWeeksCMB.setEnabled( ( dialog.getArchieveGroup().isDefault() ) && ( dialog.retainForRB.isSelected() ) );

			// These three follow retainByDays rather than plain selection, so they grey out
			// whenever the retain-for button is disabled, even if it stays selected.
			dialog.retentionNumberRB.setEnabled(retainByDays);
			dialog.retentionNumberLBL.setEnabled(retainByDays);
			dialog.retentionNumberUnitLBL.setEnabled(retainByDays);
			
		}
		
	}

}
