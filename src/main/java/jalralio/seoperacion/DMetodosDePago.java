/*
 * Shows payment methods in a table and lets the user add, edit or delete them through buttons, the
 * F3/F4/F6 keys, Enter or a double-click. The table's rows come from the controller's method list
 * through a Beans Binding table binding. A second binding copies the table's selected element into
 * the metodoPago property, which editar and eliminar then read. Adding and editing are handed to a
 * DAEMetodoPago dialog that is created on first use and shares this dialog's controller. Each of
 * the three actions first checks a named permission under the POperacion class name. abrir reloads
 * the list, selects the first row and shows the dialog.
 */
package jalralio.seoperacion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import jalralio.selemento.LazyElement;
import jalralio.smodulos.controller.MetodoPagoController;
import jalralio.smodulos.jpa.MetodoPago;
import jalralio.sutil.Dialogo;

@SuppressWarnings("serial")
public final class DMetodosDePago extends JDialog implements ActionListener {

    /**
     * Kept as a field, but no method in this class reads or assigns it.
     */
    private EntityManagerFactory emf;

    /**
     * Holds value of property metodoPago.
     */
    private MetodoPago metodoPago;

    /**
     * The name must match the "${metodoPago}" expression in the selection binding, because
     * setMetodoPago fires change events under this name.
     */
    public final static String PROP_METODOPAGO = "metodoPago";
    /**
     * Created on the first add or edit and reused afterwards, so one child dialog instance serves
     * both operations.
     */
    private DAEMetodoPago dAEMetPag;

    /**
     * Holds value of property metodoPagoController.
     */
    private MetodoPagoController metodoPagoController = new MetodoPagoController();

    /**
     * The table binding's "${metodoPagoController.listaMetodos}" path starts at the property with
     * this name, so a change fired under it lets the binding move to the new controller.
     */
    public static final String PROP_METODOPAGOCONTROLLER = "metodoPagoController";

 // Variables declaration
    private javax.swing.JButton bAdd;
    private javax.swing.JButton bDel;
    private javax.swing.JButton bEdi;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pBar;
    private javax.swing.JPanel pBar1;
    private javax.swing.JPanel pCont;
    private javax.swing.JTable tMetodos;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration

    public DMetodosDePago(java.awt.Frame parent, boolean modal, MetodoPagoController metPagCon) {
        super(parent, modal);
        Dialogo.addEscapeListener(this);
        // The controller is set before initComponents, so when the table binding is bound it reads
        // the passed controller's list from the start.
        this.setMetodoPagoController(metPagCon);

        initComponents();

        // Gives the header the same bold Lucida Sans font that initComponents set on the cells.
        tMetodos.getTableHeader().setFont(tMetodos.getFont());
               
        // Enter must not move the selection to the next row
        tMetodos.getActionMap().put("selectNextRowCell", new AbstractAction(){
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        registrarShortcuts();
    }

    private void registrarShortcuts() {
        JRootPane rp = this.getRootPane();

        // Registered on the root pane with WHEN_IN_FOCUSED_WINDOW, these keys work whichever
        // component holds focus; the command strings must match the ones compared in
        // actionPerformed.
        rp.registerKeyboardAction(this, "Agregar", KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        rp.registerKeyboardAction(this, "Editar", KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        rp.registerKeyboardAction(this, "Eliminar", KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        // Commands other than the three registered ones fall through with no effect.
        if (cmd.equals("Agregar"))
            agregar();
        else if (cmd.equals("Editar"))
            editar();
        else if (cmd.equals("Eliminar"))
            eliminar();
    }

    public void abrir() {
        // The list is reloaded on every opening so the table shows current data and not what was
        // loaded the last time the dialog was open.
        metodoPagoController.updateListaMetodos();
        tMetodos.requestFocus();

        // On an empty list no row is selected, so metodoPago stays null and edit or delete will
        // ask for a selection.
        if (tMetodos.getRowCount() > 0)
            tMetodos.getSelectionModel().setSelectionInterval(0, 0);

        setLocationRelativeTo(getParent());
        // When the dialog was built as modal, this call blocks until the dialog is closed.
        setVisible(true);
    }

    public void agregar() {
        // The permission key "agregarMetodo" is looked up under POperacion's class name; without
        // it the method stops before any dialog is created.
        if (!LazyElement.tienePermiso(POperacion.class.getName(), "agregarMetodo")) {
            JOptionPane.showMessageDialog(this, "No tienes permiso de agregar métodos de pago",
                    "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        if (dAEMetPag == null)
            dAEMetPag = new DAEMetodoPago((java.awt.Frame)getParent(), true, metodoPagoController);
        
        dAEMetPag.agregar();
    }

    public void eliminar() {
        if (!LazyElement.tienePermiso(POperacion.class.getName(), "eliminarMetodo")) {
            JOptionPane.showMessageDialog(this, "No tienes permiso de eliminar métodos de pago",
                    "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        if (metodoPago == null) {
            JOptionPane.showMessageDialog(this, "Debes seleccionar un método de pago para " +
                    "eliminarlo", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Looks the record up again by its id through the controller, and that result, not the
        // bound table row, is what gets removed.
        MetodoPago mp = (MetodoPago)metodoPagoController.find(metodoPago.getMpaId());

        if (JOptionPane.showConfirmDialog(this, "Estás seguro de eliminar el " +
                "método de pago seleccionado?", "Mensaje", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

            try {
                // Removal runs only after the user answers Yes; No or closing the prompt leaves
                // the data unchanged.
                metodoPagoController.removeDetached(mp);

                // Reloading after a successful removal drops the deleted row from the bound table.
                metodoPagoController.updateListaMetodos();
            } catch (Exception ex) {
                // Any exception from removal or reload is logged, and the user is told the method
                // could not be deleted; the dialog stays open.
                Logger.getLogger(DMetodosDePago.class.getName()).log(Level.SEVERE, null, ex);                
                JOptionPane.showMessageDialog(this, "El método de pago: " + mp.getMetodo() +
                        " no pudo ser eliminado.", "Mensaje", JOptionPane.YES_NO_OPTION);
            }
        }
    }

    public void editar() {
        if (!LazyElement.tienePermiso(POperacion.class.getName(), "editarMetodo")) {
            JOptionPane.showMessageDialog(this, "No tienes permiso de editar métodos de pago",
                    "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        if (metodoPago == null) {
            JOptionPane.showMessageDialog(this, "Debes seleccionar un método de pago para " +
                    "editarlo", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
              
        if (dAEMetPag == null)
            dAEMetPag = new DAEMetodoPago((java.awt.Frame)getParent(), true, metodoPagoController);

        // The selected bean itself is passed, so the child dialog works on the same object the
        // table row shows.
        dAEMetPag.editar(metodoPago);
    }

    /**
     * Getter for property metodoPago.
     * @return Value of property metodoPago.
     */
    public MetodoPago getMetodoPago() {
        return this.metodoPago;
    }

    /**
     * Setter for property metodoPago.
     * @param metodoPago New value of property metodoPago.
     */
    public void setMetodoPago(MetodoPago metodoPago) {
        MetodoPago oldMetodoPago = this.metodoPago;
        this.metodoPago = metodoPago;
        // Firing the change lets the beans bindings and any registered listeners see the new
        // selection.
        firePropertyChange(PROP_METODOPAGO, oldMetodoPago, metodoPago);
    }

    /**
     * Getter for property metodoPagoController.
     * @return Value of property metodoPagoController.
     */
    public jalralio.smodulos.controller.MetodoPagoController getMetodoPagoController() {
        return this.metodoPagoController;
    }

    /**
     * Setter for property metodoPagoController.
     * @param metodoPagoController New value of property metodoPagoController.
     */
    public void setMetodoPagoController(jalralio.smodulos.controller.MetodoPagoController metodoPagoController) {
        jalralio.smodulos.controller.MetodoPagoController oldMetodoPagoController = this.metodoPagoController;
        this.metodoPagoController = metodoPagoController;
        // The table binding listens for this event and re-reads listaMetodos from the new
        // controller.
        firePropertyChange(PROP_METODOPAGOCONTROLLER, oldMetodoPagoController, metodoPagoController);
    }

    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        pCont = new javax.swing.JPanel();
        pBar = new javax.swing.JPanel();
        bAdd = new javax.swing.JButton();
        bEdi = new javax.swing.JButton();
        bDel = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tMetodos = new javax.swing.JTable();
        pBar1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Métodos de Pago");

        pCont.setBackground(new java.awt.Color(255, 255, 255));
        pCont.setName("pCont"); // NOI18N

        pBar.setBackground(new java.awt.Color(235, 235, 235));
        pBar.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        pBar.setName("pBar"); // NOI18N
        pBar.setOpaque(false);

        bAdd.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bAdd.setIcon(new ImageIcon(getClass().getResource("/jalralio/secliente/resources/add16.png")));
        bAdd.setText("Agregar (F3)");
        bAdd.setToolTipText("Agregar Departamento");
        bAdd.setName("bAdd"); // NOI18N
        bAdd.setPreferredSize(new java.awt.Dimension(126, 28));
        bAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bAddActionPerformed(evt);
            }
        });
        pBar.add(bAdd);

        bEdi.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bEdi.setIcon(new ImageIcon(getClass().getResource("/jalralio/secliente/resources/edit16.png")));
        bEdi.setText("Editar (F4)");
        bEdi.setToolTipText("Editar Departamento");
        bEdi.setName("bEdi"); // NOI18N
        bEdi.setPreferredSize(new java.awt.Dimension(126, 28));
        bEdi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bEdiActionPerformed(evt);
            }
        });
        pBar.add(bEdi);

        bDel.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        bDel.setIcon(new ImageIcon(getClass().getResource("/jalralio/secliente/resources/delete16.png")));
        bDel.setText("Eliminar (F6)");
        bDel.setToolTipText("Eliminar Departamento");
        bDel.setName("bDel"); // NOI18N
        bDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bDelActionPerformed(evt);
            }
        });
        pBar.add(bDel);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        tMetodos.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        tMetodos.setName("tMetodos"); // NOI18N
        tMetodos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tMetodos.getTableHeader().setReorderingAllowed(false);

        // READ_WRITE table binding: each element of the controller's listaMetodos becomes a row,
        // with one column per column binding added below.
        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${metodoPagoController.listaMetodos}");
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, tMetodos);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${metodo}"));
        columnBinding.setColumnName("Método de Pago");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // The second column shows the ultimosCuatro property; declaring it Boolean makes JTable
        // draw its default check box renderer.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${ultimosCuatro}"));
        columnBinding.setColumnName("Sol. Cta.");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        // READ binding from the table's selectedElement to this dialog's metodoPago, so every
        // selection change calls setMetodoPago and a cleared selection sets null.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, tMetodos, org.jdesktop.beansbinding.BeanProperty.create("selectedElement"), this, org.jdesktop.beansbinding.ELProperty.create("${metodoPago}"));
        bindingGroup.addBinding(binding);

        tMetodos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tMetodosMouseClicked(evt);
            }
        });
        tMetodos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tMetodosKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tMetodos);
        // Setting the minimum, preferred and maximum width to the same 80 pixels keeps the "Sol.
        // Cta." column from resizing, so the first column takes the remaining width.
        if (tMetodos.getColumnModel().getColumnCount() > 0) {
            tMetodos.getColumnModel().getColumn(1).setMinWidth(80);
            tMetodos.getColumnModel().getColumn(1).setPreferredWidth(80);
            tMetodos.getColumnModel().getColumn(1).setMaxWidth(80);
        }

        pBar1.setBackground(new java.awt.Color(235, 235, 235));
        pBar1.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(205, 205, 205)));
        pBar1.setName("pBar1"); // NOI18N
        pBar1.setOpaque(false);

        jLabel1.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        jLabel1.setText("Métodos de Pago");
        jLabel1.setName("jLabel1"); // NOI18N
        pBar1.add(jLabel1);

        javax.swing.GroupLayout pContLayout = new javax.swing.GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
                    .addComponent(pBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pBar1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pBar1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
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

        // Binds the group, which starts the selection binding; the table binding was already bound
        // above.
        bindingGroup.bind();

        // Sizes the dialog from the layout's preferred sizes, for example the 556 by 331 default
        // given to the scroll pane.
        pack();
    }

    private void tMetodosKeyPressed(KeyEvent evt) {
        // getSelectedRow returns -1 when nothing is selected, so Enter on an empty or unselected
        // table does nothing.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && tMetodos.getSelectedRow() != -1)
            editar();
    }

    private void tMetodosMouseClicked(MouseEvent evt) {
        // Only a double-click on a table with a selected row opens editing; single clicks just
        // change the selection through the binding.
        if (evt.getClickCount() == 2 && tMetodos.getSelectedRow() != -1)
            editar();
    }

    /**
     * The buttons call the same methods as the F keys, so the permission and selection checks
     * apply whichever way an action starts.
     */
    private void bAddActionPerformed(java.awt.event.ActionEvent evt) {
        agregar();
    }

    private void bEdiActionPerformed(java.awt.event.ActionEvent evt) {
        editar();
    }

    private void bDelActionPerformed(java.awt.event.ActionEvent evt) {
        eliminar();
    }
}
