package telnerex.cte.component.ribbon.api.common;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/** The console's ribbon menu button: the Flamingo library's menu button. */
public class JCommandMenuButton extends org.pushingpixels.flamingo.api.common.JCommandMenuButton {

    public JCommandMenuButton(String title, ResizableIcon icon) {
        super(title, icon);
    }
}
