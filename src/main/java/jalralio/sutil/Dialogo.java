/*
 * Swing dialog helper: Escape anywhere in the focused window hides the dialog, leaving it
 * undisposed for reuse.
 */
package jalralio.sutil;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class Dialogo {

    public static void addEscapeListener(final JDialog dialog) {
        dialog.getRootPane().registerKeyboardAction(e -> dialog.setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
}
