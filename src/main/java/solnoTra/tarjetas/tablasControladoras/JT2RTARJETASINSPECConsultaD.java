/*
 * Builds a read-only listing of inspection cards of one card type between two dates, titled with
 * today's date and the range. The query is built once in the constructor from the type code and
 * both dates. Adding and deleting are disabled and do nothing, and editing opens the card, re-read
 * by its code, in a maximized form. Multi-row actions only move the query cursor over the selected
 * rows.
 */
package solnoTra.tarjetas.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.consultas.JTFORMRTARJETAINSPECCIONListadoD;
import solnoTra.tarjetas.forms.JPanelRTARJETAINSPECCION;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import utiles.FechaMalException;
import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2RTARJETASINSPECConsultaD extends JT2GENERALBASE2
{
    private final JTFORMRTARJETAINSPECCIONListadoD moConsulta;
    private final IServerServidorDatos moServer;
    private IFilaDatos moFilaDatosRelac;
    private String msNomTabRelac = "";
    /**
     * Kept only for building the title.
     */
    private final String msFecha1;
    private final String msFecha2;
    
    public JT2RTARJETASINSPECConsultaD(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla, String psCodigoTipoTarjeta, String psFecha1, String psFecha2) throws FechaMalException
    {
        moServer = poServidorDatos;
        moConsulta =  new  JTFORMRTARJETAINSPECCIONListadoD(poServidorDatos);
        msFecha1 = psFecha1;
        msFecha2 = psFecha2;
        // The select is fixed here, and nothing in this class rebuilds it.
        moConsulta.crearSelect(psCodigoTipoTarjeta, psFecha1, psFecha2);
        this.addBotones();
        this.moParametros.setLongitudCampos(this.getLongitudCampos());
        this.moParametros.setNombre("Listado tarjetas D");
        // The title reads "Fecha: " followed by today's date as dd/MM/yyyy, then "Listado tarjetas
        // D desde", the first date, "hasta" and the second date, with both dates inserted exactly
        // as given.
        this.moParametros.setTitulo("Fecha: "+ new JDateEdu().msFormatear("dd/MM/yyyy")+", Listado tarjetas D desde " + msFecha1 + " hasta " + msFecha2);
        this.getParametros().setMostrarPantalla(poMostrarPantalla);
        this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    }
    
    @Override
    public IConsulta getConsulta()
    {
        return moConsulta;
    }
    
    @Override
    public void mostrarFormPrinci() throws Exception
    {
        // Uses the display stored in the parameters by the constructor, since no separate
        // reference is kept.
        this.getParametros().getMostrarPantalla().mostrarFormPrinci(this,530,300);
    }

    /**
     * Empty because the new button is disabled in addBotones.
     */
    @Override
    public void anadir() throws Exception
    {
    }

    @Override
    public void valoresDefecto(JSTabla poTabla) throws Exception
    {
    }

    /**
     * Empty because the delete button is disabled in addBotones.
     */
    @Override
    public void borrar(int plIndex) throws Exception
    {
    }
    /**
     * Reads the card whose code matches the query's current row, and throws asking for a refresh
     * if it no longer exists.
     */
    private JTEERTARJETAINSPECCION getTarjeta() throws Exception
    {
        JTEERTARJETAINSPECCION loTarjeta =new JTEERTARJETAINSPECCION(moConsulta.moList.moServidor);
        //Para refrescar
        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, 0, new int[]{0}, new String[]{this.moConsulta.getCODIGOTARJETA().getString()});
        loTarjeta.recuperarFiltradosNormal(loFiltro, false);
        if (!loTarjeta.moList.moveFirst())
        {
            throw new Exception("No existe ningun registro, refrescar la tabla actual, puede haberse borrado");
        }
        return loTarjeta;
    }
    @Override
    public void editar(int plIndex) throws Exception
    {
        this.moConsulta.moList.setIndex(plIndex);
        JTEERTARJETAINSPECCION loTarjeta = this.getTarjeta();
        JPanelRTARJETAINSPECCION loPanel   =  new JPanelRTARJETAINSPECCION();
        loPanel.setDatos(loTarjeta,this, moConsulta.moList);
        JMostrarPantallaParam loParam = new JMostrarPantallaParam(loPanel,1);
        loParam.setMaximizado(true);
        this.getParametros().getMostrarPantalla().mostrarForm(loParam);
    }

    @Override
    public int[] getLongitudCampos()
    {
        // Returns null, which is also what the constructor passes as the column widths.
        int[] loInt = null;
        return loInt;
    }

    /**
     * No command is checked; after the loop the last selected row is current, and an empty
     * selection throws.
     */
    @Override
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception
    {
        if (plIndex.length>0)
        {
            for (int i=0; i<plIndex.length; i++)
            {
                moConsulta.moList.setIndex(plIndex[i]);
            }
        }
        else
        {
            throw new Exception("No existe una fila actual");
        }
    }

    @Override
    public void addBotones()
    {
        // Turns off the delete and new buttons and leaves the other base buttons as they are.
        JPanelGeneralBotones retValue = this.getParametros().getBotonesGenerales();
        retValue.getBorrar().setActivo(false);
        retValue.getNuevo().setActivo(false);
    }
    
}
