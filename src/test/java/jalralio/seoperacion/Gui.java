package jalralio.seoperacion;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/** Drives the module's windows from a test thread, as a user would. */
final class Gui {

    /** Waits for a showing window that matches. */
    static Window ventana(Predicate<Window> cual) throws InterruptedException {
        // Polls 200 times, 50 ms apart, about 10 seconds, before failing.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && cual.test(w))
                    return w;
            Thread.sleep(50);
        }
        throw new AssertionError("No se abrió la ventana");
    }

    /** Answers the next message box with valor and returns its message. */
    static String responder(Object valor) throws Exception {
        // Only dialogs whose first content component is a JOptionPane count as message boxes.
        Window w = ventana(v -> v instanceof JDialog
                && ((JDialog) v).getContentPane().getComponent(0) instanceof JOptionPane);
        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
        // Setting the value closes the box with that answer. The wait lets the code after the box
        // run.
        SwingUtilities.invokeLater(() -> pane.setValue(valor));
        esperarEdt();
        return String.valueOf(pane.getMessage());
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T componente(Container c, String nombre) {
        // Depth-first by component name; the first match wins, and null means none. The cast is
        // unchecked, so a wrong type fails where the caller uses it.
        for (Component hijo : c.getComponents()) {
            if (nombre.equals(hijo.getName()))
                return (T) hijo;
            if (hijo instanceof Container) {
                T encontrado = componente((Container) hijo, nombre);
                if (encontrado != null)
                    return encontrado;
            }
        }
        return null;
    }

    /** Clicks without waiting, so that a modal window it opens can be answered. */
    static void clic(Container c, String nombre) {
        AbstractButton boton = componente(c, nombre);
        SwingUtilities.invokeLater(boton::doClick);
    }

    static void esperarEdt() throws Exception {
        // Returns once everything queued earlier on the event thread has run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Only column 0 is compared; -1 means no row holds the value.
     */
    static int fila(JTable tabla, String valor) {
        for (int i = 0; i < tabla.getRowCount(); i++)
            if (valor.equals(tabla.getValueAt(i, 0)))
                return i;
        return -1;
    }
}
