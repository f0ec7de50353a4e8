/*
 * Settings panel for a wallet-validation flag and the table of payment methods. Each of the six
 * public actions builds a JoinPoint from its static part and passes a closure to
 * PermisoAspect.verificarPermiso, so the permission key is POperacion plus the method name, and a
 * denied call ends without its body, kept in the matching *_aroundBody method. The table is bound
 * to the controller's observable list, and its selected row is bound into metodoPago, which
 * dialogoMetodos hands to the shared DMetodosDePago before add, edit or delete. The flag lives in
 * user Preferences, read by cargar and written by guardarConf.
 */
package jalralio.seoperacion;

import java.awt.Frame;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import jalralio.selemento.PermisoAspect;
import jalralio.smodulos.controller.MetodoPagoController;
import jalralio.smodulos.jpa.MetodoPago;

/**
 * The "Operación" settings panel, in the form that ajc weaves: each action
 * runs its body through PermisoAspect.
 */
@SuppressWarnings("serial")
public class POperacion extends JPanel {

    /**
     * One static part per guarded method, each describing the execution of a public void method
     * with no arguments; PermisoAspect reads the type and method names from its signature.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_4;
    private static final JoinPoint.StaticPart ajc$tjp_5;

    static {
        // Built once at class load, before any action can run.
        Factory factory = new Factory("POperacion.java", POperacion.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "validacionMonedero", "jalralio.seoperacion.POperacion", "", "", "", "void"), 75);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "guardar", "jalralio.seoperacion.POperacion", "", "", "", "void"), 80);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recargar", "jalralio.seoperacion.POperacion", "", "", "", "void"), 85);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "agregarMetodo", "jalralio.seoperacion.POperacion", "", "", "", "void"), 90);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "editarMetodo", "jalralio.seoperacion.POperacion", "", "", "", "void"), 95);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "eliminarMetodo", "jalralio.seoperacion.POperacion", "", "", "", "void"), 100);
    }

    /**
     * Preferences key for the flag under the user node of POperacion's package.
     */
    static final String CLAVE_MONEDERO = "validacionMonedero";

    /**
     * In-memory flag; it changes only through validacionMonedero or cargar and reaches Preferences
     * only in guardarConf.
     */
    private boolean validarMonedero;

    /**
     * Row selected in tMetodos, filled by the READ binding on selectedElement; null while no row
     * is selected.
     */
    private MetodoPago metodoPago;

    public static final String PROP_METODOPAGO = "metodoPago";

    /**
     * Owns the observable list the table shows; setMetodoPagoController fires a change so the
     * binding on metodoPagoController.listaMetodos can follow a replaced controller.
     */
    private MetodoPagoController metodoPagoController = new MetodoPagoController();

    public static final String PROP_METODOPAGOCONTROLLER = "metodoPagoController";

    /**
     * Created on first use and then reused.
     */
    private DMetodosDePago dMetodos;

    // Variables declaration
    private javax.swing.JButton bAdd;
    private javax.swing.JButton bDel;
    private javax.swing.JButton bEdi;
    private javax.swing.JButton bGuardar;
    private javax.swing.JButton bRecargar;
    private javax.swing.JCheckBox cbMonedero;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pBar;
    private javax.swing.JPanel pConf;
    private javax.swing.JTable tMetodos;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration

    public POperacion() {
        initComponents();
        // Runs after initComponents because it sets cbMonedero and refills the list the table is
        // already bound to.
        cargar();
    }

    public void validacionMonedero() {
        // Join point with this panel as both this and target; PermisoAspect uses getThis as the
        // parent of its denial message.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this);
        // The returned value is dropped; on denial the aspect returns null and nothing else
        // happens.
        PermisoAspect.aspectOf().verificarPermiso(new POperacion$AjcClosure1(new Object[]{this, jp}).linkClosureAndJoinPoint(69648));
    }

    public void guardar() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this);
        PermisoAspect.aspectOf().verificarPermiso(new POperacion$AjcClosure3(new Object[]{this, jp}).linkClosureAndJoinPoint(69648));
    }

    public void recargar() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this);
        PermisoAspect.aspectOf().verificarPermiso(new POperacion$AjcClosure5(new Object[]{this, jp}).linkClosureAndJoinPoint(69648));
    }

    public void agregarMetodo() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this);
        PermisoAspect.aspectOf().verificarPermiso(new POperacion$AjcClosure7(new Object[]{this, jp}).linkClosureAndJoinPoint(69648));
    }

    public void editarMetodo() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this);
        PermisoAspect.aspectOf().verificarPermiso(new POperacion$AjcClosure9(new Object[]{this, jp}).linkClosureAndJoinPoint(69648));
    }

    public void eliminarMetodo() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this);
        PermisoAspect.aspectOf().verificarPermiso(new POperacion$AjcClosure11(new Object[]{this, jp}).linkClosureAndJoinPoint(69648));
    }

    static final void validacionMonedero_aroundBody0(POperacion ajc$this, JoinPoint jp) {
        // Copies the checkbox into the flag without writing Preferences; only guardarConf writes
        // it.
        ajc$this.validarMonedero = ajc$this.cbMonedero.isSelected();
    }

    static final void guardar_aroundBody2(POperacion ajc$this, JoinPoint jp) {
        new POperacionClosure(ajc$this).execute(ajc$this);
    }

    static final void recargar_aroundBody4(POperacion ajc$this, JoinPoint jp) {
        // Reading Preferences again throws away an unsaved flag change, and the method list is
        // re-queried.
        ajc$this.cargar();
    }

    static final void agregarMetodo_aroundBody6(POperacion ajc$this, JoinPoint jp) {
        // Goes through dialogoMetodos so the dialog receives the current selection first; the edit
        // and delete bodies do the same.
        ajc$this.dialogoMetodos().agregar();
    }

    static final void editarMetodo_aroundBody8(POperacion ajc$this, JoinPoint jp) {
        ajc$this.dialogoMetodos().editar();
    }

    static final void eliminarMetodo_aroundBody10(POperacion ajc$this, JoinPoint jp) {
        ajc$this.dialogoMetodos().eliminar();
    }

    /**
     * flush pushes the value to the backing store at once; a store failure reaches the caller as
     * BackingStoreException.
     */
    void guardarConf() throws BackingStoreException {
        Preferences prefs = Preferences.userNodeForPackage(POperacion.class);
        prefs.putBoolean(CLAVE_MONEDERO, validarMonedero);
        prefs.flush();
    }

    private void cargar() {
        // Defaults to false when the key was never saved.
        validarMonedero = Preferences.userNodeForPackage(POperacion.class).getBoolean(CLAVE_MONEDERO, false);
        cbMonedero.setSelected(validarMonedero);
        // Refilling the observable list in place lets the table binding redraw without rebinding.
        metodoPagoController.updateListaMetodos();
    }

    private DMetodosDePago dialogoMetodos() {
        // The owner is the panel's window at first use, so that window must be a Frame or absent;
        // later calls reuse the dialog with that owner.
        if (dMetodos == null)
            dMetodos = new DMetodosDePago((Frame) SwingUtilities.getWindowAncestor(this), true, metodoPagoController);
        // Refreshed on every call because the selection may have changed since the dialog was
        // created.
        dMetodos.setMetodoPago(metodoPago);
        return dMetodos;
    }

    public MetodoPago getMetodoPago() {
        return this.metodoPago;
    }

    public void setMetodoPago(MetodoPago metodoPago) {
        MetodoPago oldMetodoPago = this.metodoPago;
        this.metodoPago = metodoPago;
        // Fires so bindings reading metodoPago see the new selection.
        firePropertyChange(PROP_METODOPAGO, oldMetodoPago, metodoPago);
    }

    public MetodoPagoController getMetodoPagoController() {
        return this.metodoPagoController;
    }

    public void setMetodoPagoController(MetodoPagoController metodoPagoController) {
        MetodoPagoController oldMetodoPagoController = this.metodoPagoController;
        this.metodoPagoController = metodoPagoController;
        firePropertyChange(PROP_METODOPAGOCONTROLLER, oldMetodoPagoController, metodoPagoController);
    }

    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        pConf = new javax.swing.JPanel();
        cbMonedero = new javax.swing.JCheckBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        tMetodos = new javax.swing.JTable();
        pBar = new javax.swing.JPanel();
        bAdd = new javax.swing.JButton();
        bEdi = new javax.swing.JButton();
        bDel = new javax.swing.JButton();
        bGuardar = new javax.swing.JButton();
        bRecargar = new javax.swing.JButton();

        setName("POperacion"); // NOI18N
        setLayout(new java.awt.BorderLayout());

        pConf.setBorder(BorderFactory.createTitledBorder("Operación"));
        pConf.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING));

        cbMonedero.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        cbMonedero.setText("Validar monedero");
        cbMonedero.setName("cbMonedero"); // NOI18N
        cbMonedero.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbMonederoActionPerformed(evt);
            }
        });
        pConf.add(cbMonedero);

        add(pConf, java.awt.BorderLayout.NORTH);

        tMetodos.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        tMetodos.setName("tMetodos"); // NOI18N
        // Single selection matches the one metodoPago the panel tracks.
        tMetodos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tMetodos.getTableHeader().setReorderingAllowed(false);

        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${metodoPagoController.listaMetodos}");
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, tMetodos);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${metodo}"));
        columnBinding.setColumnName("Método de Pago");
        columnBinding.setColumnClass(String.class);
        // Both columns are read-only, so despite READ_WRITE the table cannot change the entities
        // directly.
        columnBinding.setEditable(false);
        // The Boolean column class makes the table show ultimosCuatro as a checkbox.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${ultimosCuatro}"));
        columnBinding.setColumnName("Sol. Cta.");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        // READ copies the selected row into setMetodoPago and never the other way, so setting
        // metodoPago in code does not move the table selection.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, tMetodos, org.jdesktop.beansbinding.BeanProperty.create("selectedElement"), this, org.jdesktop.beansbinding.ELProperty.create("${metodoPago}"));
        bindingGroup.addBinding(binding);

        jScrollPane1.setViewportView(tMetodos);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pBar.setName("pBar"); // NOI18N

        bAdd.setText("Agregar");
        bAdd.setName("bAdd"); // NOI18N
        // The buttons call the public guarded methods, so every click passes the permission check.
        bAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                agregarMetodo();
            }
        });
        pBar.add(bAdd);

        bEdi.setText("Editar");
        bEdi.setName("bEdi"); // NOI18N
        bEdi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editarMetodo();
            }
        });
        pBar.add(bEdi);

        bDel.setText("Eliminar");
        bDel.setName("bDel"); // NOI18N
        bDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                eliminarMetodo();
            }
        });
        pBar.add(bDel);

        bGuardar.setText("Guardar");
        bGuardar.setName("bGuardar"); // NOI18N
        bGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                guardar();
            }
        });
        pBar.add(bGuardar);

        bRecargar.setText("Recargar");
        bRecargar.setName("bRecargar"); // NOI18N
        bRecargar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                recargar();
            }
        });
        pBar.add(bRecargar);

        add(pBar, java.awt.BorderLayout.SOUTH);

        // Must come after every binding is added; this is what starts the selectedElement to
        // metodoPago binding.
        bindingGroup.bind();
    }

    private void cbMonederoActionPerformed(java.awt.event.ActionEvent evt) {
        validacionMonedero();
        // After a denied check validarMonedero still holds the old value, so this puts the box
        // back: a click from unchecked to checked without permission leaves it unchecked.
        cbMonedero.setSelected(validarMonedero);
    }
}
