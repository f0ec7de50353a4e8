/*
 * Background task that blocks a window's mouse input while it runs. execute(Component) swaps in a
 * transparent wait-cursor glass pane and then starts the worker; done, on the event thread,
 * restores the previous glass pane and shows any exception from doInBackground in an error dialog.
 * Subclasses supply doInBackground.
 */
package jalralio.sutil.com;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Runs doInBackground while a glass pane with the wait cursor covers the
 * component's window and swallows the mouse.
 */
public abstract class GlassPaneWorker extends SwingWorker<Object, Object> {

    private Component componente;
    private RootPaneContainer ventana;
    private Component glassPaneAnterior;

    public GlassPaneWorker() {
    }

    public void execute(Component componente) {
        this.componente = componente;
        Object w = SwingUtilities.getWindowAncestor(componente);
        // Without a RootPaneContainer ancestor the task still runs, just without the blocking
        // pane.
        if (w instanceof RootPaneContainer) {
            ventana = (RootPaneContainer) w;
            glassPaneAnterior = ventana.getGlassPane();
            JPanel espera = new JPanel();
            espera.setOpaque(false);
            espera.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // An empty listener is enough to make the pane receive, and so consume, mouse events
            // meant for the components below.
            espera.addMouseListener(new MouseAdapter() {
            });
            ventana.setGlassPane(espera);
            espera.setVisible(true);
        }
        execute();
    }

    @Override
    protected void done() {
        if (ventana != null) {
            ventana.getGlassPane().setVisible(false);
            ventana.setGlassPane(glassPaneAnterior);
        }
        try {
            get();
        } catch (ExecutionException ex) {
            // ExecutionException wraps what doInBackground threw, so the cause's message is the
            // one shown.
            JOptionPane.showMessageDialog(componente, ex.getCause().getMessage(), "Mensaje",
                    JOptionPane.ERROR_MESSAGE);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
}
