/*
 * Tests the util that turns one payment code into printed text and the picker dialog that returns
 * a client's chosen methods as a code string. Methods are saved through MetodoPagoController, then
 * picked in DMetodosPago through its DMetodoPago sub-dialog, with each message box answered by
 * Gui. The string showDialog returns is captured on the EDT and read only after the last EDT
 * flush.
 */
package jalralio.seoperacion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalralio.seoperacion.util.MetodoPagoUtil;
import jalralio.smodulos.controller.MetodoPagoController;
import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.MetodoPago;

class DMetodosPagoTest {

    @Test
    void imprimeLaClaveElMetodoYLaCuenta() {
        // Codes read clave|metodo|cuenta: an empty account prints just "01-Efectivo", a present
        // one is appended in brackets, as "04-Tarjeta [1234]".
        assertEquals("01-Efectivo", MetodoPagoUtil.metodoDePagoImpreso("01|Efectivo|"));
        assertEquals("04-Tarjeta [1234]", MetodoPagoUtil.metodoDePagoImpreso("04|Tarjeta|1234"));
    }

    @Test
    void devuelveLosMetodosElegidosYRechazaVaciosYRepetidos() throws Exception {
        MetodoPago efectivo = crear("Efectivo", false);
        MetodoPago tarjeta = crear("Tarjeta de crédito", true);
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("smodulosPU", System.getProperties());
        AtomicReference<String> codigos = new AtomicReference<>();
        // showDialog yields its result only once the dialog is done, so it runs through
        // invokeLater and stores that result in an AtomicReference for the test thread.
        SwingUtilities.invokeLater(() -> codigos.set(DMetodosPago.showDialog(null, true, emf, new Cliente())));
        Window metodos = Gui.ventana(w -> w instanceof DMetodosPago);

        Gui.clic(metodos, "bAceptar");
        assertEquals("Debes agregar por lo menos un método de pago", Gui.responder(JOptionPane.OK_OPTION));
        elegir(metodos, efectivo, "");
        elegir(metodos, tarjeta, "");
        // Tarjeta was created with ultimosCuatro true, so its empty account is refused and the
        // DMetodoPago window stays showing for the account to be typed.
        assertEquals("Debes capturar la cuenta", Gui.responder(JOptionPane.OK_OPTION));
        JTextField cuenta = Gui.componente(Gui.ventana(w -> w instanceof DMetodoPago), "tfCuenta");
        // Of these ten digits the expected code ends in 551234, the last six.
        SwingUtilities.invokeAndWait(() -> cuenta.setText("5555551234"));
        Gui.clic(cuenta.getTopLevelAncestor(), "bAceptar");
        Gui.esperarEdt();
        elegir(metodos, efectivo, "");
        // Picking Efectivo again must be refused, so the list keeps only two entries.
        assertEquals("Ya existe el método de pago en la lista", Gui.responder(JOptionPane.OK_OPTION));
        Gui.clic(metodos, "bAceptar");
        Gui.esperarEdt();

        // Entries are joined by commas and each clave is the id formatted with %02d; id 3, for
        // example, gives "03|Efectivo|".
        assertEquals(String.format("%02d|Efectivo|,%02d|Tarjeta de crédito|551234",
                efectivo.getMpaId(), tarjeta.getMpaId()), codigos.get());
    }

    private static MetodoPago crear(String nombre, boolean cuenta) {
        MetodoPago mp = new MetodoPago();
        mp.setMetodo(nombre);
        mp.setUltimosCuatro(cuenta);
        new MetodoPagoController().create(mp);
        return mp;
    }

    /** Adds a method through DMetodoPago and presses its Aceptar. */
    private static void elegir(Window metodos, MetodoPago mp, String cuenta) throws Exception {
        Gui.clic(metodos, "bAdd");
        Window dialogo = Gui.ventana(w -> w instanceof DMetodoPago);
        JComboBox<MetodoPago> combo = Gui.componente(dialogo, "cbMetodo");
        SwingUtilities.invokeAndWait(() -> {
            // Runs on the EDT together with setting the account text; ids are compared with equals
            // because getMpaId returns an object.
            for (int i = 0; i < combo.getItemCount(); i++)
                if (combo.getItemAt(i).getMpaId().equals(mp.getMpaId()))
                    combo.setSelectedIndex(i);
            ((JTextField) Gui.componente(dialogo, "tfCuenta")).setText(cuenta);
        });
        Gui.clic(dialogo, "bAceptar");
        Gui.esperarEdt();
    }
}
