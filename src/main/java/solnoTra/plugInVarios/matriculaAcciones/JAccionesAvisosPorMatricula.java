/*
 * Handles the "Avisos" button of the matrícula query. It moves the query list to the first
 * selected row and loads the JTEEMATRICULAS record whose code matches that row's CODIGOMATRICULA.
 * It then opens a JPanelAvisosPorMatricula on that record, with the query controller as the
 * panel's parent.
 */
package solnoTra.plugInVarios.matriculaAcciones;

import ListDatos.JListDatosFiltroConj;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMMATRICULAS;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;

public class JAccionesAvisosPorMatricula implements IEjecutarExtend
{
    private IPanelControlador moControlador;
    public static final String mcsAvisos = "Avisos";           
    
    
    public JAccionesAvisosPorMatricula(IPanelControlador poControlador)
    {
        moControlador = poControlador;
    }
    
    public void actionPerformed(ActionEventCZ e, int [] plIndex) throws Exception
    {
        // An empty selection throws before the command is checked, so the error is raised for any
        // command.
        if(plIndex.length > 0)
        {
            if(e.getActionCommand().equals(mcsAvisos))
            {
                // The list must be positioned here because the filter value below is read from its
                // current row. With several rows selected, only the first is used.
                moControlador.getConsulta().getList().setIndex(plIndex[0]);
                JTEEMATRICULAS  loMATRICULAS = new JTEEMATRICULAS(JDatosGeneralesP.getDatosGenerales().moServer);
                JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
                loFiltro.addCondicion(0,0, new int [] {0},new String []{moControlador.getConsulta().getList().getFields(JTFORMMATRICULAS.lPosiCODIGOMATRICULA).getString()});
                loMATRICULAS.recuperarFiltrados(loFiltro,false,false);

                JPanelAvisosPorMatricula loAvisos = new  JPanelAvisosPorMatricula();

                // Passing a null consulta makes the panel skip cloning a query list.
                loAvisos.setDatos(loMATRICULAS, moControlador,null);
                JDatosGeneralesP.getDatosGenerales().mostrarForm(new JMostrarPantallaParam(loAvisos,1));
            }
        }
        else
            throw new Exception("No existe ninguna fila seleccionada");
            
    }
    
       
}
