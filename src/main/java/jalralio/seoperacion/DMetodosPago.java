/*
 * Lets the user assemble a list of payment methods for one client in a modal dialog and hands the
 * list back as a single comma-joined string. showDialog builds the dialog, stores the client and
 * shows it; when modal, setVisible blocks until the dialog hides, so the method then returns the
 * metodosPago field. The add button runs DMetodoPago, wraps its result in a MetodoPagoCod and
 * rejects repeated claves; the remove button drops the selected row; Aceptar joins the entries and
 * hides the dialog. The table is bound to listaMetPag, so list edits show up as rows without any
 * manual model code.
 */
package jalralio.seoperacion;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManagerFactory;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.observablecollections.ObservableCollections;

import jalralio.seoperacion.util.MetodoPagoCod;
import jalralio.smodulos.jpa.Cliente;
import jalralio.sutil.Dialogo;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class DMetodosPago extends JDialog {

    // Kept only to pass on to DMetodoPago each time a method is added; nothing else in this class
    // reads it.
    private EntityManagerFactory emf;
    
    // Set by showDialog after construction and before the dialog is shown, then forwarded to
    // DMetodoPago on every add.
    private Cliente cliente;

    // The dialog's result; it stays null unless aceptar succeeds, which is what showDialog reports
    // for a dialog closed without accepting.
    private String metodosPago = null;

    // Observable so that the JTableBinding created in initComponents sees each add and remove and
    // updates the rows to match.
    private List<MetodoPagoCod> listaMetPag = ObservableCollections.observableList(new ArrayList<MetodoPagoCod>());
    // Property name fired by setListaMetPag; it matches the ${listaMetPag} expression the table
    // binding reads.
    public static final String PROP_LISTAMETPAG = "listaMetPag";

    // Private so callers go through showDialog; initComponents must run first because it creates
    // tMetodosPago, which the following lines configure.
    private DMetodosPago(java.awt.Frame parent, boolean modal, EntityManagerFactory emf) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        initComponents();
        this.emf = emf;
        this.tMetodosPago.getTableHeader().setFont(this.tMetodosPago.getFont());
        // Replaces the table action normally bound to Enter with a no-op, so pressing Enter leaves
        // the selected row where it is.
        tMetodosPago.getActionMap().put("selectNextRowCell", 
                new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Keeps the selection from moving to the next cell
                    }
        });
    }
    
    public void setCliente(Cliente c) {
        this.cliente = c;
    }

    // Returns null if the user closes the dialog without accepting; with modal false, setVisible
    // returns at once and the result is also null, since nothing has been accepted yet.
    public static String showDialog(java.awt.Frame parent, boolean modal, EntityManagerFactory emf, Cliente c) {
        DMetodosPago dMetPag = new DMetodosPago(parent, modal, emf);
        dMetPag.bAdd.requestFocus();
        dMetPag.setCliente(c);
        dMetPag.setLocationRelativeTo(parent);
        // For a modal dialog this blocks until aceptar hides it or the window is closed and
        // disposed.
        dMetPag.setVisible(true);
        return dMetPag.metodosPago;
    }

    public void setMetodosPago(String metodosPago) {
        this.metodosPago = metodosPago;
    }

    // Refuses an empty list with a message and puts focus back on the add button; otherwise stores
    // the joined text and hides the dialog, which lets showDialog return.
    private void aceptar() {
        if(listaMetPag.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Debes agregar por lo menos un método de pago", 
                    "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            this.bAdd.requestFocus();
            return;
        }
        // Entries are joined in table order using each MetodoPagoCod's toString; for two entries
        // whose strings are A and B, the result is "A,B".
        String metPag = listaMetPag.stream()
        .map(mpc -> mpc.toString()).collect(Collectors.joining(","));
        setMetodosPago(metPag);
        setVisible(false);
    }

    // Opens the single-method dialog as a modal child of this dialog's parent frame, sharing the
    // same emf and client.
    private void agregarMetPag() {
        String metPag = DMetodoPago.showDialog((Frame)getParent(), true, 6, emf, cliente);
        // A null answer means nothing was chosen, so the list stays unchanged.
        if (metPag != null) {
            MetodoPagoCod mpc = new MetodoPagoCod(metPag);
            // Duplicates are detected by equal clave only, so a second entry with the same clave
            // but a different account is refused as well.
            if (listaMetPag.stream()
            .anyMatch((mpcs) -> mpcs.getClave().equals(mpc.getClave()))) {
                JOptionPane.showMessageDialog(this, "Ya existe el método de pago en la lista",
                        "Mensaje", JOptionPane.ERROR_MESSAGE);
                return;
            }
            listaMetPag.add(mpc);
        }
    }

    // The selected view row is used directly as the list index; this holds because no sorter is
    // set on the table, so rows keep list order.
    private void removerMetPag() {
        int r = tMetodosPago.getSelectedRow();
        // -1 means no row is selected, in which case nothing is removed.
        if (r != -1) {
            listaMetPag.remove(r);
        }
    }

    public List<MetodoPagoCod> getListaMetPag() {
        return listaMetPag;
    }

    // Fires a change so the table binding can switch to the new list; a list passed in that is not
    // observable will not report its later edits to the table.
    public void setListaMetPag(List<MetodoPagoCod> listaMetPag) {
        List<MetodoPagoCod> oldListaMetPag = this.listaMetPag;
        this.listaMetPag = listaMetPag;
        firePropertyChange(PROP_LISTAMETPAG, oldListaMetPag, listaMetPag);
    }
    
    // Builds the widgets, binds the table to listaMetPag with three read-only columns taken from
    // each entry's clave, metPago and cuenta properties, lays everything out, and packs the dialog
    // to its preferred size.
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        bgGrupo = new javax.swing.ButtonGroup();
        pCont = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        bAceptar = new javax.swing.JButton();
        bAdd = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tMetodosPago = new javax.swing.JTable();
        bRem = new javax.swing.JButton();

        // Closing from the window frame disposes the dialog without setting metodosPago, so
        // showDialog returns null in that case.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Método de Pago");
        setResizable(false);

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        jPanel2.setBackground(new java.awt.Color(235, 235, 235));
        jPanel2.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setOpaque(false);

        bAceptar.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seoperacion/resources/select16.png"))); // NOI18N
        bAceptar.setMnemonic('A');
        bAceptar.setText("Aceptar");
        bAceptar.setName("bAceptar"); // NOI18N
        bAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bAceptarActionPerformed(evt);
            }
        });

        bAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seoperacion/resources/add16.png"))); // NOI18N
        bAdd.setToolTipText("Agregar Método de Pago");
        bAdd.setName("bAdd"); // NOI18N
        bAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bAddActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        tMetodosPago.setFont(new java.awt.Font("Dialog", 1, 12));
        tMetodosPago.setName("tMetodosPago"); // NOI18N
        tMetodosPago.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        // READ_WRITE with this dialog as source: the table's elements follow listaMetPag, and
        // replacing the list through setListaMetPag is picked up via the fired property change.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${listaMetPag}"), tMetodosPago);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${clave}"));
        columnBinding.setColumnName("Clave");
        // Cells cannot be edited in place; entries change only by adding and removing whole rows.
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${metPago}"));
        columnBinding.setColumnName("Método de Pago");
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${cuenta}"));
        columnBinding.setColumnName("Cuenta");
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(tMetodosPago);

        bRem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seoperacion/resources/remove16.png"))); // NOI18N
        bRem.setToolTipText("Remover Método de Pago");
        bRem.setName("bRem"); // NOI18N
        bRem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bRemActionPerformed(evt);
            }
        });

        // The table sits on the left with the add and remove buttons stacked to its right, and
        // Aceptar sits below them.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(bAdd)
                    .addComponent(bRem))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bAceptar)
                .addGap(208, 208, 208))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 184, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(bAdd)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bRem)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bAceptar)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pCont, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Each button handler only forwards to its matching method, so behaviour changes belong in
    // aceptar, agregarMetPag and removerMetPag.
    private void bAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bAceptarActionPerformed
        aceptar();
    }//GEN-LAST:event_bAceptarActionPerformed

    private void bAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bAddActionPerformed
        agregarMetPag();
    }//GEN-LAST:event_bAddActionPerformed

    private void bRemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bRemActionPerformed
        removerMetPag();
    }//GEN-LAST:event_bRemActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton bAceptar;
    private javax.swing.JButton bAdd;
    private javax.swing.ButtonGroup bgGrupo;
    private javax.swing.JButton bRem;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pCont;
    private javax.swing.JTable tMetodosPago;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

}
