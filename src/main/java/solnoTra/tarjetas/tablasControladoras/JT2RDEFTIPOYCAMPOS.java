/*
 * Runs the list of fields per card type. Unlike the other controllers, it reads the table directly
 * with a JSelect instead of a query class. setTablaRelacionada adds one equality condition to
 * moSelect, and getDatos reads through moSelect every time, so the condition holds on each
 * refresh. anadir and editar hand JPanelRDEFTIPOYCAMPOS a separate table together with this
 * controller and the shared list.
 */
package solnoTra.tarjetas.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSelect;

import velmeZa.tablas.JTRDEFTIPOYCAMPOS;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.forms.JPanelRDEFTIPOYCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEERDEFTIPOYCAMPOS;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JConsulta;

/**
 * Controller for the fields of each card type (RDEFTIPOYCAMPOS). The table itself is the list,
 * read with moSelect; shown under a card type or a field it keeps only that type's or field's
 * rows.
 */
public class JT2RDEFTIPOYCAMPOS extends JT2GENERALBASE2
{
    private JTEERDEFTIPOYCAMPOS moDefCampos;
    private JConsulta moConsulta;
    /**
     * Starts as the unfiltered select, so a controller built without a related table lists every
     * row.
     */
    private JSelect moSelect = JTRDEFTIPOYCAMPOS.getSelectStatico();
    private IMostrarPantalla moMostrar;

    public JT2RDEFTIPOYCAMPOS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla)
    {
        moMostrar = poMostrarPantalla;
        moDefCampos = new JTEERDEFTIPOYCAMPOS(poServidorDatos);
        // The query wraps the same table object that getDatos reloads, so the window shows
        // whatever getDatos last read.
        moConsulta = new JConsulta(moDefCampos, JTEERDEFTIPOYCAMPOS.getPasarACache());
        // moDefCampos is created above, so getLongitudCampos can count its columns here.
        this.moParametros.setLongitudCampos(this.getLongitudCampos());
        this.moParametros.setNombre("Campos por tipo de tarjeta");
        this.getParametros().setMostrarPantalla(poMostrarPantalla);
        this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    }

    /**Inicializa la consulta con los datos de una tabla relacionada
     *
     */
    public JT2RDEFTIPOYCAMPOS(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac)
    {
        this(poServer, poMostrar);
        this.setTablaRelacionada(psNomTabRelac, poDatosRelac);
    }
    /** Under RTIPOTARJETA the rows of that type (column 1), under RCAMPOS those of that field (column 0). */
    public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac)
    {
        // moSelect is taken again from getSelectStatico before any condition is added.
        moSelect = JTRDEFTIPOYCAMPOS.getSelectStatico();
        int lCampo = -1;
        // Table names are compared ignoring case. Any name other than these two leaves lCampo at
        // -1, so no condition is added.
        if ("RTIPOTARJETA".equalsIgnoreCase(psNomTabRelac)) lCampo = JTRDEFTIPOYCAMPOS.lPosiCODIGOTIPOTARJETA;
        if ("RCAMPOS".equalsIgnoreCase(psNomTabRelac)) lCampo = JTRDEFTIPOYCAMPOS.lPosiCODIGORCAMPO;
        if (lCampo >= 0)
        {
            // Column 0 of the related row is its code. For example, under card type "T1" the
            // condition is CODIGOTIPOTARJETA = "T1".
            JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, lCampo, poDatosRelac.msCampo(0));
            // Gives the filter the table name and the column types and names it needs to become
            // part of the select's where clause.
            loFiltro.inicializar(JTRDEFTIPOYCAMPOS.msCTabla, JTRDEFTIPOYCAMPOS.malTipos, JTRDEFTIPOYCAMPOS.masNombres);
            // Joined with AND to whatever the select's where clause already holds.
            moSelect.getWhere().addCondicion(JListDatosFiltroConj.mclAND, loFiltro);
        }
    }
    public void anadir() throws Exception
    {
        JTEERDEFTIPOYCAMPOS loDef = new JTEERDEFTIPOYCAMPOS(moDefCampos.moList.moServidor);
        // The new row lives only in this separate table until the panel saves it.
        loDef.moList.addNew();
        JPanelRDEFTIPOYCAMPOS loPanel = new JPanelRDEFTIPOYCAMPOS();
        loPanel.setDatos(loDef, this, moDefCampos.moList);
        moMostrar.mostrarEdicion(loPanel, loPanel);
    }

    public void editar(int plIndex) throws Exception
    {
        moDefCampos.moList.setIndex(plIndex);
        // After setIndex, moFila() is the selected row, and columns 0 and 1 give the key used to
        // reload it.
        JTEERDEFTIPOYCAMPOS loDef = JTEERDEFTIPOYCAMPOS.getTabla(moDefCampos.moList.moFila(), moDefCampos.moList.moServidor);
        if (!loDef.moList.moveFirst())
        {
            throw new Exception("No existe ningun registro, refrescar la tabla actual, puede haberse borrado");
        }
        JPanelRDEFTIPOYCAMPOS loPanel = new JPanelRDEFTIPOYCAMPOS();
        loPanel.setDatos(loDef, this, moDefCampos.moList);
        moMostrar.mostrarEdicion(loPanel, loPanel);
    }

    public JListDatos getDatos() throws Exception
    {
        // Reads from the server with moSelect, so the related-table condition set earlier applies
        // on every refresh.
        moDefCampos.moList.recuperarDatos(moSelect, JTEERDEFTIPOYCAMPOS.getPasarACache(), 0, false);
        return moDefCampos.moList;
    }

    public int[] getLongitudCampos()
    {
        int[] loInt = new int[moDefCampos.moList.getFields().count()];
        for (int i = 0; i < loInt.length; i++)
        {
            loInt[i] = 100;
        }
        return loInt;
    }

    public void mostrarFormPrinci() throws Exception
    {
        this.moMostrar.mostrarFormPrinci(this, 530, 300);
    }

    public IConsulta getConsulta()
    {
        return moConsulta;
    }
}
