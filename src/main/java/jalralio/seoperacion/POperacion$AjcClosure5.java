package jalralio.seoperacion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class POperacion$AjcClosure5 extends AroundClosure{
	public POperacion$AjcClosure5(Object[] state) {
		super(state);
	}
	public Object run(Object[] state) {
		Object[] newState = super.state;
		POperacion.recargar_aroundBody4((POperacion)newState[0], (JoinPoint)newState[1]);
		return null;
	}
}
