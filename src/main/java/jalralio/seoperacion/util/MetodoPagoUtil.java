/*
 * Builds a printable payment-method label from a code string, joining key and method with a hyphen
 * and bracketing any account.
 */
package jalralio.seoperacion.util;

public class MetodoPagoUtil {

    public static String metodoDePagoImpreso(String metPagCod) {
        MetodoPagoCod mpc = new MetodoPagoCod(metPagCod);
        // For key "A", method "B" and account "123" this gives "A-B [123]"; an empty account gives
        // just "A-B".
        return mpc
                .getClave()
                .concat("-")
                .concat(mpc.getMetPago())
                .concat((mpc.getCuenta().equals("")) ? ""
                                : " [".concat(mpc.getCuenta()).concat("]"));
    }
}
