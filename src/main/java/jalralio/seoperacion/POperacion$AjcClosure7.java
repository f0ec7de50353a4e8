package jalralio.seoperacion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class POperacion$AjcClosure7 extends AroundClosure{
	public POperacion$AjcClosure7(Object[] state) {
		super(state);
	}
	public Object run(Object[] state) {
		Object[] newState = super.state;
		POperacion.agregarMetodo_aroundBody6((POperacion)newState[0], (JoinPoint)newState[1]);
		return null;
	}
}
