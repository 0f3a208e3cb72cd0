package telnerex.cte.component;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JToggleButton;

/** A component headed by a toggle button that enables it. */
public class TitledComponent extends TogglePanel {

    public TitledComponent(JToggleButton toggle, Component component) {
        super(toggle);
        setLayout(new BorderLayout());
        add(component, BorderLayout.CENTER);
    }
}
