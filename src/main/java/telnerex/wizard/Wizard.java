package telnerex.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;

import telnerex.cte.component.dock.IContext;
import telnerex.ida.common.CommonStringBank;

/**
 * A dialog of pages with Back, Next, Finish and Cancel. The controller that start() is given
 * moves between the pages and does the work of Finish.
 */
public class Wizard extends JDialog {

    protected JButton backBtn = new JButton(WizardStringBank.Back.getI18n());
    protected JButton nextBtn = new JButton(WizardStringBank.Next.getI18n());
    protected JButton finishBtn = new JButton(CommonStringBank.Finish.getI18n());
    protected JButton cancelBtn = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
    private final CardLayout cards = new CardLayout();
    private final JPanel pagePanel = new JPanel(cards);
    private final IContext context;
    private AgcController controller;

    public Wizard(IContext context, String title, boolean modal) {
        super((Frame) null, title, modal);
        this.context = context;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (JButton button : new JButton[] {backBtn, nextBtn, finishBtn, cancelBtn}) {
            buttons.add(button);
        }
        backBtn.addActionListener(e -> controller.back());
        nextBtn.addActionListener(e -> controller.next());
        finishBtn.addActionListener(e -> finish());
        cancelBtn.addActionListener(e -> dispose());
        getContentPane().add(pagePanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    public IContext getContext() {
        return context;
    }

    /** Shows the wizard on the first of the pages; a modal wizard returns when it is closed. */
    public void start(AgcController controller, List<? extends Component> pages) {
        this.controller = controller;
        for (int i = 0; i < pages.size(); i++) {
            pagePanel.add(pages.get(i), String.valueOf(i));
        }
        showPage(0, pages.size());
        setSize(520, 360);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public void showPage(int index, int count) {
        cards.show(pagePanel, String.valueOf(index));
        backBtn.setEnabled(index > 0);
        nextBtn.setEnabled(index < count - 1);
        finishBtn.setEnabled(index == count - 1);
    }

    /** Runs the controller's finish and closes the wizard when it succeeds. */
    public void finish() {
        if (controller.finish()) {
            dispose();
        }
    }
}
