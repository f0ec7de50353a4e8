/*
 * Checks the operation panel's permission gate, the saving and reloading of one setting through
 * java.util.prefs, and deleting a method from its table. Each test first replaces LazyElement's
 * shared permission set, and panels are built directly rather than through the registry.
 */
package jalralio.seoperacion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalralio.selemento.LazyElement;
import jalralio.smodulos.controller.MetodoPagoController;
import jalralio.smodulos.jpa.MetodoPago;

class POperacionTest {

    private static final String P = POperacion.class.getName() + ".";

    @Test
    void unaAccionSinPermisoNoCorreYConPermisoSi() throws Exception {
        LazyElement.setPermisos(Collections.emptyList());
        POperacion panel = new POperacion();
        JCheckBox monedero = Gui.componente(panel, "cbMonedero");
        // The state before the click is kept to prove a refused click leaves the box unchanged.
        boolean antes = monedero.isSelected();

        Gui.clic(panel, "cbMonedero");
        assertEquals("No tienes permiso para realizar esta acción", Gui.responder(JOptionPane.OK_OPTION));
        // Flushes the EDT so any toggle caused by the click has landed before comparing.
        Gui.esperarEdt();
        assertEquals(antes, monedero.isSelected());

        LazyElement.setPermisos(Collections.singletonList(P + "validacionMonedero"));
        Gui.clic(panel, "cbMonedero");
        Gui.esperarEdt();
        // With validacionMonedero granted, the same click must flip the box.
        assertEquals(!antes, monedero.isSelected());
    }

    @Test
    void guardarYRecargarDevuelvenElAjusteGuardado() throws Exception {
        LazyElement.setPermisos(Arrays.asList(P + "validacionMonedero", P + "guardar", P + "recargar"));
        POperacion una = new POperacion();
        POperacion otra = new POperacion();
        // nuevo is the opposite of the current state, so the final check cannot pass on an
        // unchanged value.
        boolean nuevo = !((JCheckBox) Gui.componente(una, "cbMonedero")).isSelected();

        Gui.clic(una, "cbMonedero");
        Gui.esperarEdt();
        una.guardar();
        Preferences prefs = Preferences.userNodeForPackage(POperacion.class);
        // Waits up to 100 × 50 ms, about 5 s, for the stored value to equal nuevo; the default
        // !nuevo makes a missing key read as not yet saved.
        for (int i = 0; i < 100 && prefs.getBoolean("validacionMonedero", !nuevo) != nuevo; i++)
            Thread.sleep(50);
        // A second panel reloads, so the value must come from storage and not from the first
        // panel.
        otra.recargar();

        assertEquals(nuevo, ((JCheckBox) Gui.componente(otra, "cbMonedero")).isSelected());
    }

    @Test
    void eliminaElMetodoSeleccionadoEnElPanel() throws Exception {
        LazyElement.setPermisos(Collections.singletonList(P + "eliminarMetodo"));
        MetodoPago vales = new MetodoPago();
        vales.setMetodo("Vales");
        new MetodoPagoController().create(vales);
        POperacion panel = new POperacion();
        JTable tabla = Gui.componente(panel, "tMetodos");

        int fila = Gui.fila(tabla, "Vales");
        SwingUtilities.invokeAndWait(() -> tabla.setRowSelectionInterval(fila, fila));
        Gui.clic(panel, "bDel");
        assertEquals("Estás seguro de eliminar el método de pago seleccionado?", Gui.responder(JOptionPane.YES_OPTION));
        assertEquals(-1, Gui.fila(tabla, "Vales"));
    }
}
