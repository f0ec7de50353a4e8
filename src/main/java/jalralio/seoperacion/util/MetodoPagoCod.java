/*
 * Immutable value of key, method name and account, written and parsed as pipe-separated text.
 */
package jalralio.seoperacion.util;

/** One payment-method code: clave|metPago|cuenta. */
public class MetodoPagoCod {

    private final String clave;
    private final String metPago;
    private final String cuenta;

    public MetodoPagoCod(String metPagCod) {
        // Limit 3 keeps further pipes inside the account: "03|Tarjeta|12|34" gives account
        // "12|34", and "03|Tarjeta" gives an empty one; text without a pipe fails on partes[1].
        String[] partes = metPagCod.split("\\|", 3);
        this.clave = partes[0];
        this.metPago = partes[1];
        this.cuenta = partes.length > 2 ? partes[2] : "";
    }

    public MetodoPagoCod(String clave, String metPago, String cuenta) {
        this.clave = clave;
        this.metPago = metPago;
        this.cuenta = cuenta;
    }

    public String getClave() {
        return clave;
    }

    public String getMetPago() {
        return metPago;
    }

    public String getCuenta() {
        return cuenta;
    }

    @Override
    public String toString() {
        return clave + "|" + metPago + "|" + cuenta;
    }
}
