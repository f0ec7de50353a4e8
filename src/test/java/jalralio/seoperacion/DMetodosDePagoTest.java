/*
 * Drives the payment-method catalog dialog from the test thread through Gui, checking its refusal
 * messages and an add-then-delete round trip on its table. Both tests first replace LazyElement's
 * static permission set, which all tests share, so neither relies on grants left by another.
 */
package jalralio.seoperacion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalralio.selemento.LazyElement;
import jalralio.smodulos.controller.MetodoPagoController;

class DMetodosDePagoTest {

    /**
     * LazyElement.tienePermiso looks up clase + "." + permiso, so P + "editarMetodo" is the key
     * "jalralio.seoperacion.POperacion.editarMetodo".
     */
    private static final String P = POperacion.class.getName() + ".";

    private final MetodoPagoController controller = new MetodoPagoController();
    private final DMetodosDePago dialogo = new DMetodosDePago(null, true, controller);

    @Test
    void rechazaSinPermisoYSinSeleccion() throws Exception {
        LazyElement.setPermisos(Collections.emptyList());
        // Queued with invokeLater so the test thread stays free to answer the message box through
        // Gui.responder.
        SwingUtilities.invokeLater(dialogo::eliminar);
        assertEquals("No tienes permiso de eliminar métodos de pago", Gui.responder(JOptionPane.OK_OPTION));

        // With editarMetodo granted but no row selected, the expected message is now the selection
        // one.
        LazyElement.setPermisos(Collections.singletonList(P + "editarMetodo"));
        SwingUtilities.invokeLater(dialogo::editar);
        assertEquals("Debes seleccionar un método de pago para editarlo", Gui.responder(JOptionPane.OK_OPTION));
    }

    @Test
    void agregaYEliminaElMetodoSeleccionado() throws Exception {
        LazyElement.setPermisos(Arrays.asList(P + "agregarMetodo", P + "eliminarMetodo"));
        SwingUtilities.invokeLater(dialogo::abrir);
        Gui.ventana(w -> w == dialogo);
        JTable tabla = Gui.componente(dialogo, "tMetodos");

        Gui.clic(dialogo, "bAdd");
        Window alta = Gui.ventana(w -> w instanceof DAEMetodoPago);
        Gui.clic(alta, "bAceptar");
        assertEquals("Debes capturar el método de pago", Gui.responder(JOptionPane.OK_OPTION));
        JTextField metodo = Gui.componente(alta, "tfMetodo");
        SwingUtilities.invokeAndWait(() -> metodo.setText("Cheque"));
        Gui.clic(alta, "bAceptar");
        // Flushes the EDT so the Cheque row is in the table before fila searches column 0.
        Gui.esperarEdt();

        int fila = Gui.fila(tabla, "Cheque");
        SwingUtilities.invokeAndWait(() -> tabla.setRowSelectionInterval(fila, fila));
        Gui.clic(dialogo, "bDel");
        // Answering YES confirms; fila then gives -1 because no row's first column equals
        // "Cheque".
        assertEquals("Estás seguro de eliminar el método de pago seleccionado?", Gui.responder(JOptionPane.YES_OPTION));
        assertEquals(-1, Gui.fila(tabla, "Cheque"));
        SwingUtilities.invokeAndWait(() -> dialogo.setVisible(false));
    }
}
