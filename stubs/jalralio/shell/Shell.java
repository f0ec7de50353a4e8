/*
 * Stand-in for the ERP's main program, the shell that loads module bundles and
 * signs users in, which this repository does not hold. It starts Felix
 * in-process, installs and starts this module's jar as a bundle, takes the
 * signed-in user's permissions from a file (stubs/permisos.txt, or the one
 * named by -Dpermisos=FILE) and opens a frame whose menu lists the LazyElement
 * services and calls the module's public dialogs as the sales and billing
 * modules would.
 */
package jalralio.shell;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

import jalralio.selemento.LazyElement;
import jalralio.seoperacion.DMetodosDePago;
import jalralio.seoperacion.DMetodosPago;
import jalralio.seoperacion.util.MetodoPagoUtil;
import jalralio.smodulos.controller.MetodoPagoController;
import jalralio.smodulos.jpa.Cliente;

public class Shell {

    public static void main(String[] args) throws Exception {
        LazyElement.setPermisos(Files.readAllLines(Paths.get(System.getProperty("permisos", "stubs/permisos.txt"))));

        Map<String, String> conf = new HashMap<>();
        conf.put(Constants.FRAMEWORK_STORAGE, "target/felix-cache");
        conf.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        conf.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
        conf.put(Constants.FRAMEWORK_BUNDLE_PARENT, Constants.FRAMEWORK_BUNDLE_PARENT_APP);
        Framework felix = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(conf);
        felix.start();
        BundleContext context = felix.getBundleContext();
        context.installBundle(new File("target/seoperacion-1.0.jar").toURI().toString()).start();

        SwingUtilities.invokeLater(() -> abrir(context));
    }

    private static void abrir(BundleContext context) {
        JFrame frame = new JFrame("ERP (shell stand-in)");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JMenu modulos = new JMenu("Módulos");
        try {
            for (ServiceReference<LazyElement> ref : context.getServiceReferences(LazyElement.class, null)) {
                JMenuItem item = new JMenuItem(String.valueOf(ref.getProperty("clase")));
                item.addActionListener(e -> {
                    frame.setContentPane((JPanel) context.getService(ref).getElement());
                    frame.revalidate();
                });
                modulos.add(item);
            }
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }

        JMenuItem metodos = new JMenuItem("Métodos de Pago");
        metodos.addActionListener(e -> new DMetodosDePago(frame, true, new MetodoPagoController()).abrir());
        modulos.add(metodos);

        EntityManagerFactory emf = Persistence.createEntityManagerFactory("smodulosPU", System.getProperties());
        JMenuItem cliente = new JMenuItem("Métodos de pago del cliente");
        cliente.addActionListener(e -> {
            String codigos = DMetodosPago.showDialog(frame, true, emf, new Cliente());
            if (codigos != null) {
                String impreso = Arrays.stream(codigos.split(","))
                        .map(MetodoPagoUtil::metodoDePagoImpreso).collect(Collectors.joining("\n"));
                System.out.println(impreso);
                JOptionPane.showMessageDialog(frame, impreso, "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            }
        });
        modulos.add(cliente);

        JMenuBar barra = new JMenuBar();
        barra.add(modulos);
        frame.setJMenuBar(barra);
        frame.setSize(700, 500);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
