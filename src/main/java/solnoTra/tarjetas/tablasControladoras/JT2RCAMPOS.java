/*
 * Runs the RCAMPOS list window from a query and an edit panel. The constructor prepares the query
 * and the window parameters, and getDatos refreshes the query each time rows are needed. anadir
 * and editar hand a separate JTEERCAMPOS table to JPanelRCAMPOS, together with this controller and
 * the query's list.
 */
package solnoTra.tarjetas.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.consultas.JTFORMRCAMPOS;
import solnoTra.tarjetas.forms.JPanelRCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Controller for the card field list (RCAMPOS). Rows come from the query moConsulta; add and edit
 * open JPanelRCAMPOS on a table reloaded by the row's code.
 */
public class JT2RCAMPOS extends JT2GENERALBASE2
{
    private JTFORMRCAMPOS moConsulta;
    private IMostrarPantalla moMostrar;

    public JT2RCAMPOS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla)
    {
        moMostrar = poMostrarPantalla;
        // The query must exist before getLongitudCampos runs two lines down, because the widths
        // are sized from its field count.
        moConsulta = new JTFORMRCAMPOS(poServidorDatos);
        moConsulta.crearSelectSimple();
        this.moParametros.setLongitudCampos(this.getLongitudCampos());
        this.moParametros.setNombre("Campos tarjetas");
        this.getParametros().setMostrarPantalla(poMostrarPantalla);
        this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    }

    /**Inicializa la consulta con los datos de una tabla relacionada
     *
     */
    public JT2RCAMPOS(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac)
    {
        this(poServer, poMostrar);
        this.setTablaRelacionada(psNomTabRelac, poDatosRelac);
    }
    public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac)
    {
        // Replaces the simple select built by the constructor with one restricted by the related
        // table's row.
        moConsulta.crearSelect(psNomTabRelac, poDatosRelac);
    }
    public void anadir() throws Exception
    {
        // A new table on the query's server holding one new empty row. It is handed to the panel
        // rather than added to the query's list.
        JTEERCAMPOS loCampo = new JTEERCAMPOS(moConsulta.moList.moServidor);
        loCampo.moList.addNew();
        JPanelRCAMPOS loPanel = new JPanelRCAMPOS();
        loPanel.setDatos(loCampo, this, moConsulta.moList);
        moMostrar.mostrarEdicion(loPanel, loPanel);
    }

    public void editar(int plIndex) throws Exception
    {
        // Moving to the chosen row makes moFila() return it, and getTabla turns that row into a
        // reload from the table by key. An empty result means the row no longer exists, and the
        // exception asks for a refresh.
        moConsulta.moList.setIndex(plIndex);
        JTEERCAMPOS loCampo = JTEERCAMPOS.getTabla(moConsulta.moList.moFila(), moConsulta.moList.moServidor);
        if (!loCampo.moList.moveFirst())
        {
            throw new Exception("No existe ningun registro, refrescar la tabla actual, puede haberse borrado");
        }
        JPanelRCAMPOS loPanel = new JPanelRCAMPOS();
        loPanel.setDatos(loCampo, this, moConsulta.moList);
        moMostrar.mostrarEdicion(loPanel, loPanel);
    }

    public JListDatos getDatos() throws Exception
    {
        moConsulta.refrescar(false, false);
        return moConsulta.moList;
    }

    public int[] getLongitudCampos()
    {
        // Every query column gets the same width of 100, so the array length always matches the
        // column count.
        int[] loInt = new int[moConsulta.moList.getFields().count()];
        for (int i = 0; i < loInt.length; i++)
        {
            loInt[i] = 100;
        }
        return loInt;
    }

    public void mostrarFormPrinci() throws Exception
    {
        // Opens the list window with 530 and 300 as its size arguments.
        this.moMostrar.mostrarFormPrinci(this, 530, 300);
    }

    public IConsulta getConsulta()
    {
        return moConsulta;
    }
}
