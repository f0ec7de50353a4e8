package jalralio.seoperacion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class POperacion$AjcClosure11 extends AroundClosure{
	public POperacion$AjcClosure11(Object[] state) {
		super(state);
	}
	public Object run(Object[] state) {
		Object[] newState = super.state;
		POperacion.eliminarMetodo_aroundBody10((POperacion)newState[0], (JoinPoint)newState[1]);
		return null;
	}
}
