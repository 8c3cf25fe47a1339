/*
 * Controls a generic list screen of typical phrases by tying a table browser and an edit form to
 * two JTEERFRASETIPO instances on the same server. moFraseTipo feeds the grid and handles row
 * positioning and deletion. moFraseTipo2 is the copy handed to the edit panel, and it is
 * positioned by copying the grid row's bookmark. Both instances are reloaded together in getDatos
 * and refrescar. An extra mass-load button opens a bulk-load panel on a separate table instance,
 * and datosactualizados refreshes the attached panel when one is set.
 */
package solnoTra.tarjetas.tablasControladoras;

import ListDatos.EBookmarkIncorrecto;
import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.forms.JPanelRFRASETIPO;
import solnoTra.tarjetas.tablasExtend.JTEERFRASETIPO;

import java.awt.event.ActionEvent;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.cargaMasiva.JPanelCargaMasiva;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.IPanelGenerico;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JPanelGeneralParametros;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2RFRASETIPO implements IPanelControlador, IEjecutarExtend
{
    /**
     * Serves as both the label and the action command of the extra button, and both
     * actionPerformed variants match it ignoring case.
     */
    public static final String mcsCargaMasiva = "Carga masiva";
    /**
     * Table bound to the grid, so indexes passed in by the panel refer to its rows.
     */
    private JTEERFRASETIPO moFraseTipo;
    /**
     * Separate instance of the same table used by the edit form, so the form's cursor and any row
     * added by anadir stay apart from the grid's list.
     */
    private JTEERFRASETIPO moFraseTipo2;
    /**
     * Set through setPanel and null until then; datosactualizados skips the refresh while it is
     * null.
     */
    private IPanelGenerico moPanel = null;
    private IServerServidorDatos moServer;
    private JPanelGeneralParametros moParametros = new JPanelGeneralParametros();
    private IMostrarPantalla moMostrar;
    
    public JT2RFRASETIPO(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrar)
    {
        moServer = poServidorDatos;
        moMostrar = poMostrar;
        moFraseTipo  =  new  JTEERFRASETIPO(poServidorDatos);
        moFraseTipo2  =  new  JTEERFRASETIPO(poServidorDatos);
        // getLongitudCampos reads moFraseTipo's field list, so this must run after the tables are
        // built.
        getParametros().setLongitudCampos(this.getLongitudCampos());
        getParametros().setNombre(getNombre());
        JPanelGeneralBotones retValue = getParametros().getBotonesGenerales();
        // Registers the mass-load button with this object passed as its executor.
        retValue.getListaBotones().add(new JBotonRelacionado(mcsCargaMasiva,mcsCargaMasiva,"",this));
    }
    
    public void anadir() throws Exception
    {
        // The new row is appended to the form's copy, not to the grid's list.
        moFraseTipo2.moList.addNew();
        JPanelRFRASETIPO loPanel  =  new  JPanelRFRASETIPO();
        loPanel.setDatos(moFraseTipo2, this);
        moMostrar.mostrarEdicion(loPanel, null, loPanel, 0);
    }
    
    public void valoresDefecto(JSTabla poTabla)  throws Exception
    {
    }
    
    public void borrar(int plIndex) throws Exception
    {
        moFraseTipo.moList.setIndex(plIndex);
        // A failed result is turned into an exception carrying the server's message.
        IResultado loResult = moFraseTipo.moList.borrar(true);
        if (!loResult.getBien())
            throw new Exception(loResult.getMensaje());
    }
    
    public void editar(int plIndex) throws Exception
    {
        moFraseTipo.moList.setIndex(plIndex);
        // The bookmark carries the selected row over to the form's copy, which relies on both
        // lists holding the same rows, as getDatos and refrescar load them.
        moFraseTipo2.moList.setBookmark(moFraseTipo.moList.getBookmark());
        JPanelRFRASETIPO loPanel  =  new  JPanelRFRASETIPO();
        loPanel.setDatos(moFraseTipo2, this);
        moMostrar.mostrarEdicion(loPanel, null, loPanel, 0);
    }
    
    public JListDatos getDatos() throws Exception
    {
        // Both instances are loaded here so that the bookmark copied in editar finds a matching
        // row.
        moFraseTipo.recuperarTodosNormalCache();
        moFraseTipo2.recuperarTodosNormalCache();
        return moFraseTipo.moList;
    }
    
    public String getNombre()
    {
        return "Frases tipo";
    }
    
    public int[] getLongitudCampos()
    {
        // The array is sized to the field count but only the first three widths are set, so any
        // further column gets 0; fewer than three fields would throw
        // ArrayIndexOutOfBoundsException.
        int[] loInt = new int[moFraseTipo.moList.getFields().count()];
        loInt[0]=90;
        loInt[1]=160;
        loInt[2]=350;
        return loInt;
    }
    
    /**
     * Single-row variant: the index is ignored, and any command other than mass load does nothing.
     */
    public void actionPerformed(ActionEvent e, int plIndex) throws Exception
    {
        if (e.getActionCommand().equalsIgnoreCase(mcsCargaMasiva))
        {
            // A separate instance is built for the bulk-load panel, so it does not share a list
            // with the grid or the form.
            JTEERFRASETIPO loObj = new JTEERFRASETIPO(moServer);
            JPanelCargaMasiva loPanel = new JPanelCargaMasiva();
            loPanel.setDatos(loObj.moList);
            // Shown through the global data object in an 800 by 600 window whose title is the
            // command followed by the table name.
            JDatosGeneralesP.getDatosGenerales().mostrarForm(new JMostrarPantallaParam(loPanel,800,600,1, mcsCargaMasiva+" "+"RFRASETIPO"));
        }
    }

    /**
     * Multi-selection variant with the same behaviour; the selected indexes are ignored.
     */
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception 
    {
        if (e.getActionCommand().equalsIgnoreCase(mcsCargaMasiva))
        {
            JTEERFRASETIPO loObj = new JTEERFRASETIPO(moServer);
            JPanelCargaMasiva loPanel = new JPanelCargaMasiva();
            loPanel.setDatos(loObj.moList);
            JDatosGeneralesP.getDatosGenerales().mostrarForm(new JMostrarPantallaParam(loPanel,800,600,1, mcsCargaMasiva+" "+"RFRASETIPO"));
        }
    }

    public void refrescar() throws Exception
    {
        // Only the grid list is re-read from its select, and the form copy is reloaded as well so
        // that bookmarks still line up.
        moFraseTipo.moList.recuperarDatos(moFraseTipo.getSelect(), true, 0, true);
        moFraseTipo2.recuperarTodosNormalCache();
        
    }

    public void setPanel(IPanelGenerico poPanel)
    {
        moPanel = poPanel;
    }

    /**
     * The row argument is not used; only the grid panel is refreshed.
     */
    public void datosactualizados(IFilaDatos poFila) throws Exception
    {
        //Refrescar la lista
        if (moPanel != null)
            moPanel.refrescar();
    }
    
    public void mostrarFormPrinci() throws Exception
    {
        moMostrar.mostrarFormPrinci(this,530,300);
    }
    
    /**
     * Selection is not tracked here: both setters ignore their input, getIndex returns -1 and
     * getIndexs returns null.
     */
    public void setIndex(int plIndex) throws EBookmarkIncorrecto
    {
    }
    
    public int getIndex()
    {
        return -1;
    }
    
    public IPanelGenerico getPanel()
    {
        return moPanel;
    }
    
    public JPanelGeneralParametros getParametros()
    {
        return moParametros;
    }
    
    public IConsulta getConsulta()
    {
        return null;
    } 
    public void setIndexs(int[] plIndex) throws EBookmarkIncorrecto
    {
    }
    public int[] getIndexs()
    {
        return null;
    }

}
