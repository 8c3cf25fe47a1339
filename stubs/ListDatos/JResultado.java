// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import utiles.IListaElementos;
import utiles.JListaElementos;

/** Plain IResultado; addResultado accumulates several outcomes (all must go well) and their data. */
public class JResultado implements IResultado {
    private static final long serialVersionUID = 1L;
    private String msMensaje;
    private boolean mbBien;
    private IListaElementos moListDatos;
    private String msXML;

    public JResultado(String psMensaje, boolean pbBien) {
        msMensaje = psMensaje == null ? "" : psMensaje;
        mbBien = pbBien;
    }
    public boolean getBien() { return mbBien; }
    public void setBien(boolean pbBien) { mbBien = pbBien; }
    public String getMensaje() { return msMensaje; }
    public void setMensaje(String psMensaje) { msMensaje = psMensaje == null ? "" : psMensaje; }
    public IListaElementos getListDatos() { return moListDatos; }
    public String getXML() { return msXML; }
    /** Ands the success flags, appends the non-empty message on a new line and keeps the data returned. */
    public void addResultado(IResultado poResultado) {
        if (poResultado == null) return;
        if (poResultado.getListDatos() != null) {
            if (moListDatos == null) moListDatos = new JListaElementos();
            moListDatos.addAll(poResultado.getListDatos());
        }
        if (poResultado.getXML() != null) msXML = msXML == null ? poResultado.getXML() : msXML + poResultado.getXML();
        mbBien = mbBien && poResultado.getBien();
        String ls = poResultado.getMensaje();
        if (ls != null && ls.length() > 0) msMensaje = msMensaje.length() == 0 ? ls : msMensaje + "\n" + ls;
    }
    public String toString() { return msMensaje; }
}
