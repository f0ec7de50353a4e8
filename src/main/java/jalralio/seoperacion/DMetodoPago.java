/*
 * Modal picker that returns a payment method as coded text. showDialog builds a fresh dialog,
 * which loads every MetodoPago ordered by name into the combo box; choosing one enables the
 * account field only when that method's ultimosCuatro is true. Aceptar builds a MetodoPagoCod from
 * the two-digit id, the method name and the last digitos characters of the account, stores its
 * text and hides the dialog. showDialog then returns that text, or null if the dialog was closed
 * any other way.
 */
package jalralio.seoperacion;

import java.awt.Frame;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import jalralio.seoperacion.util.MetodoPagoCod;
import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.MetodoPago;
import jalralio.sutil.Dialogo;

/** Picks one payment method, with the account's last digits when the method asks for them. */
@SuppressWarnings("serial")
public final class DMetodoPago extends JDialog {

    private EntityManagerFactory emf;

    private Cliente cliente;

    /**
     * How many trailing characters of the typed account are kept.
     */
    private final int digitos;

    /**
     * Stays null unless aceptar succeeds, which is how showDialog's caller tells a cancel from a
     * choice.
     */
    private String metodoPago = null;

    // Variables declaration
    private javax.swing.JButton bAceptar;
    private javax.swing.JComboBox<MetodoPago> cbMetodo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel pBar;
    private javax.swing.JPanel pCont;
    private javax.swing.JTextField tfCuenta;
    // End of variables declaration

    private DMetodoPago(Frame parent, boolean modal, int digitos, EntityManagerFactory emf) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        initComponents();
        this.digitos = digitos;
        this.emf = emf;
        // Runs after initComponents and after emf is set, since it fills cbMetodo and queries
        // through emf.
        cargarMetodos();
    }

    public void setCliente(Cliente c) {
        this.cliente = c;
    }

    public static String showDialog(Frame parent, boolean modal, int digitos, EntityManagerFactory emf, Cliente c) {
        DMetodoPago dMetPag = new DMetodoPago(parent, modal, digitos, emf);
        dMetPag.setCliente(c);
        dMetPag.setLocationRelativeTo(parent);
        // Only a modal dialog waits here for aceptar; with modal false, showDialog returns the
        // still-null metodoPago at once.
        dMetPag.setVisible(true);
        return dMetPag.metodoPago;
    }

    private void cargarMetodos() {
        // A short-lived EntityManager per load, closed even when the query fails.
        EntityManager em = emf.createEntityManager();
        try {
            for (MetodoPago mp : em.createQuery("SELECT m FROM MetodoPago m ORDER BY m.metodo",
                    MetodoPago.class).getResultList())
                cbMetodo.addItem(mp);
        } finally {
            em.close();
        }
        // Sets the account field for whatever item is selected after loading; with no methods it
        // stays disabled.
        metodoSeleccionado();
        pack();
    }

    private void metodoSeleccionado() {
        MetodoPago mp = (MetodoPago) cbMetodo.getSelectedItem();
        // A null ultimosCuatro counts as false.
        tfCuenta.setEnabled(mp != null && Boolean.TRUE.equals(mp.getUltimosCuatro()));
    }

    private void aceptar() {
        MetodoPago mp = (MetodoPago) cbMetodo.getSelectedItem();
        if (mp == null) {
            JOptionPane.showMessageDialog(this, "Debes seleccionar un método de pago",
                    "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        String cuenta = "";
        // The enabled state set by metodoSeleccionado decides whether an account is required.
        if (tfCuenta.isEnabled()) {
            cuenta = tfCuenta.getText().trim();
            if (cuenta.isEmpty()) {
                JOptionPane.showMessageDialog(this, "Debes capturar la cuenta",
                        "Mensaje", JOptionPane.INFORMATION_MESSAGE);
                tfCuenta.requestFocus();
                return;
            }
            // Keeps the last digitos characters: with digitos 4, "1234567890" becomes "7890";
            // input shorter than digitos is kept whole because Math.max holds the start at 0.
            cuenta = cuenta.substring(Math.max(0, cuenta.length() - digitos));
        }
        // The id is zero-padded to at least two digits, so id 3, method Tarjeta and account 7890
        // give "03|Tarjeta|7890"; a method with no account request gives "03|Tarjeta|".
        metodoPago = new MetodoPagoCod(String.format("%02d", mp.getMpaId()), mp.getMetodo(), cuenta).toString();
        setVisible(false);
    }

    private void initComponents() {
        pCont = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cbMetodo = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        tfCuenta = new javax.swing.JTextField();
        pBar = new javax.swing.JPanel();
        bAceptar = new javax.swing.JButton();

        // Closing the window disposes it without running aceptar, leaving metodoPago null.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Agregar Método de Pago");
        setResizable(false);

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pCont.setName("pCont"); // NOI18N
        pCont.setLayout(new java.awt.GridLayout(0, 2, 6, 6));

        jLabel1.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        jLabel1.setText("Método de Pago");
        pCont.add(jLabel1);

        cbMetodo.setName("cbMetodo"); // NOI18N
        cbMetodo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                metodoSeleccionado();
            }
        });
        pCont.add(cbMetodo);

        jLabel2.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        jLabel2.setText("Cuenta");
        pCont.add(jLabel2);

        tfCuenta.setColumns(12);
        tfCuenta.setName("tfCuenta"); // NOI18N
        pCont.add(tfCuenta);

        getContentPane().add(pCont, java.awt.BorderLayout.CENTER);

        pBar.setBackground(new java.awt.Color(235, 235, 235));
        pBar.setName("pBar"); // NOI18N

        bAceptar.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seoperacion/resources/select16.png"))); // NOI18N
        bAceptar.setMnemonic('A');
        bAceptar.setText("Aceptar");
        bAceptar.setName("bAceptar"); // NOI18N
        bAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aceptar();
            }
        });
        pBar.add(bAceptar);

        getContentPane().add(pBar, java.awt.BorderLayout.SOUTH);
        // Enter anywhere in the dialog triggers Aceptar.
        getRootPane().setDefaultButton(bAceptar);

        pack();
    }
}
