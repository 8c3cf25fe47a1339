// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import utiles.IListaElementos;

/** Base of the project's server actions: an IServerEjecutar that is also its own IResultado. */
public abstract class JServerEjecutarAbstract implements IServerEjecutar, IResultado, ISelectEjecutarComprimido {
    private static final long serialVersionUID = 1L;
    private JServerEjecutarParametros moParametros = new JServerEjecutarParametros();

    public abstract IResultado ejecutar(IServerServidorDatos poServer) throws Exception;

    public boolean getBien() { return true; }
    public String getMensaje() { return ""; }
    public IListaElementos getListDatos() { return null; }
    public String getXML() { return null; }
    public String getUsuario() { return null; }
    public String getPassWord() { return null; }
    public String getPermisos() { return null; }
    public JServerEjecutarParametros getParametros() { return moParametros; }
    public boolean getComprimido() { return moParametros.getComprimido(); }
    public void setComprimido(boolean pbValor) { moParametros.setComprimido(pbValor); }
}
