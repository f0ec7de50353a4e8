/*
 * JPA entity for a payment method: a generated id, a display name and a flag for whether the
 * account's digits are requested. toString returns the name, which is what DMetodoPago's combo box
 * shows.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
@SuppressWarnings("serial")
public class MetodoPago implements Serializable {

    /**
     * Null until the entity is persisted and the database assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer mpaId;

    private String metodo;

    /** The account's last digits are asked for. */
    private Boolean ultimosCuatro;

    public Integer getMpaId() {
        return mpaId;
    }

    public void setMpaId(Integer mpaId) {
        this.mpaId = mpaId;
    }

    public String getMetodo() {
        return metodo;
    }

    public void setMetodo(String metodo) {
        this.metodo = metodo;
    }

    public Boolean getUltimosCuatro() {
        return ultimosCuatro;
    }

    public void setUltimosCuatro(Boolean ultimosCuatro) {
        this.ultimosCuatro = ultimosCuatro;
    }

    @Override
    public String toString() {
        return metodo;
    }
}
