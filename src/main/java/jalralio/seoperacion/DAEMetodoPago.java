/*
 * Dialog for adding or editing one MetodoPago through a MetodoPagoController. agregar or editar
 * fills the fields through abrir and shows the dialog. Aceptar checks the name, copies the fields
 * into the entity, creates or merges it, reloads the controller's list and hides the dialog. One
 * instance can be reused, since abrir resets the fields and metodoPago each time; Escape and
 * Cancelar only hide it.
 */
package jalralio.seoperacion;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import jalralio.smodulos.controller.MetodoPagoController;
import jalralio.smodulos.jpa.MetodoPago;
import jalralio.sutil.Dialogo;

/** Adds or edits one payment method. */
@SuppressWarnings("serial")
public final class DAEMetodoPago extends JDialog {

    /**
     * Supplied by the caller; aceptar persists through it and then reloads its list.
     */
    private final MetodoPagoController metodoPagoController;

    /** The method being edited; null while adding. */
    private MetodoPago metodoPago;

    // Variables declaration
    private javax.swing.JButton bAceptar;
    private javax.swing.JButton bCancelar;
    private javax.swing.JCheckBox cbCuenta;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel pBar;
    private javax.swing.JPanel pCont;
    private javax.swing.JTextField tfMetodo;
    // End of variables declaration

    public DAEMetodoPago(java.awt.Frame parent, boolean modal, MetodoPagoController metPagCon) {
        super(parent, modal);
        // Escape hides rather than disposes, so agregar or editar can show the same dialog again.
        Dialogo.addEscapeListener(this);
        initComponents();
        this.metodoPagoController = metPagCon;
    }

    public void agregar() {
        abrir(null, "Agregar Método de Pago");
    }

    public void editar(MetodoPago metodoPago) {
        abrir(metodoPago, "Editar Método de Pago");
    }

    private void abrir(MetodoPago mp, String titulo) {
        this.metodoPago = mp;
        setTitle(titulo);
        // Null means adding, which gives a blank name and an unchecked box; an existing entity
        // whose ultimosCuatro is null also leaves the box unchecked.
        tfMetodo.setText(mp == null ? "" : mp.getMetodo());
        cbCuenta.setSelected(mp != null && Boolean.TRUE.equals(mp.getUltimosCuatro()));
        tfMetodo.requestFocus();
        setLocationRelativeTo(getParent());
        // When the dialog is modal, setVisible blocks here until aceptar or Cancelar hides it.
        setVisible(true);
    }

    private void aceptar() {
        // Trimmed, so a name of only spaces counts as empty and is refused.
        String metodo = tfMetodo.getText().trim();
        if (metodo.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Debes capturar el método de pago",
                    "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            tfMetodo.requestFocus();
            return;
        }
        // Editing changes the passed entity in place, so the caller's object holds the new values
        // even before the merge.
        MetodoPago mp = metodoPago == null ? new MetodoPago() : metodoPago;
        mp.setMetodo(metodo);
        mp.setUltimosCuatro(cbCuenta.isSelected());
        // The choice follows the field, not the id: a new object is persisted, an existing one
        // merged.
        if (metodoPago == null)
            metodoPagoController.create(mp);
        else
            metodoPagoController.edit(mp);
        // Re-querying after the save puts the change, including a new row with its database id,
        // into the observable list.
        metodoPagoController.updateListaMetodos();
        setVisible(false);
    }

    private void initComponents() {
        pCont = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        tfMetodo = new javax.swing.JTextField();
        cbCuenta = new javax.swing.JCheckBox();
        pBar = new javax.swing.JPanel();
        bAceptar = new javax.swing.JButton();
        bCancelar = new javax.swing.JButton();

        setResizable(false);

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pCont.setName("pCont"); // NOI18N
        pCont.setLayout(new java.awt.GridLayout(0, 2, 6, 6));

        jLabel1.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        jLabel1.setText("Método");
        pCont.add(jLabel1);

        tfMetodo.setColumns(20);
        tfMetodo.setName("tfMetodo"); // NOI18N
        pCont.add(tfMetodo);

        cbCuenta.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        cbCuenta.setText("Solicitar cuenta");
        cbCuenta.setName("cbCuenta"); // NOI18N
        cbCuenta.setOpaque(false);
        pCont.add(cbCuenta);

        getContentPane().add(pCont, java.awt.BorderLayout.CENTER);

        pBar.setBackground(new java.awt.Color(235, 235, 235));
        pBar.setName("pBar"); // NOI18N

        bAceptar.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bAceptar.setMnemonic('A');
        bAceptar.setText("Aceptar");
        bAceptar.setName("bAceptar"); // NOI18N
        bAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aceptar();
            }
        });
        pBar.add(bAceptar);

        bCancelar.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bCancelar.setMnemonic('C');
        bCancelar.setText("Cancelar");
        bCancelar.setName("bCancelar"); // NOI18N
        bCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setVisible(false);
            }
        });
        pBar.add(bCancelar);

        getContentPane().add(pBar, java.awt.BorderLayout.SOUTH);
        // Enter in the text field triggers Aceptar.
        getRootPane().setDefaultButton(bAceptar);

        pack();
    }
}
