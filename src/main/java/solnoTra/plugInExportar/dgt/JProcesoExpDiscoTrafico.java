/*
 * Runs the traffic export as a background process: procesar loads the inspections between two
 * dates from the plug-in server, then passes them with a newly opened output file to
 * JExpDiscoTrafico.exportar and closes the file whether or not the export throws.
 */
package solnoTra.plugInExportar.dgt;

import solnoTra.JDatosGeneralesP;

import java.io.FileOutputStream;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JProcesoExpDiscoTrafico extends JProcesoAccionAbstracX {


    public JProcesoExpDiscoTrafico(String psFecha1, String psFecha2,String psFicheroOut) {
        msFecha1=psFecha1;
        msFecha2=psFecha2;
        msFichero=psFicheroOut;
    }

    /**
     *
     * @return Titulo.
     */
    public String getTitulo() {
        return "Exportando tráfico";
    }

    /**
     *
     * @return n&uacute;mero de registros
     */
    public int getNumeroRegistros() {
        // Both record counters report -1 until procesar has created the data list.
        if (moDatos != null)
            return moDatos.getList().size();
        else
            return -1;
    }


    public void procesar() throws Throwable {
        // The list is created and filled before the output file is opened, so a failing query
        // leaves no file created or truncated.
        moDatos=new solnoTra.plugInExportar.dgt.JCInspecciones(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer());
        moDatos.recuperarDatos(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(),msFecha1,msFecha2);
        JExpDiscoTrafico loExp = new JExpDiscoTrafico();
        FileOutputStream loOut=new FileOutputStream(msFichero);
        try {
            loExp.exportar(loOut, moDatos);
        } finally {
            loOut.close();
        }
    }

    public String getTituloRegistroActual() {
        return "";
    }

    public int getNumeroRegistro() {
        if (moDatos != null)
            return moDatos.getList().getIndex();
        return -1;
    }

    public void mostrarMensaje(String psMensaje) {
        // Shows the message without blocking the caller.
        JMsgBox.mensajeInformacionNoModal(null, psMensaje);
    }

    private solnoTra.plugInExportar.dgt.JCInspecciones moDatos;
    private final String msFichero;
    private final String msFecha2;
    private final String msFecha1;
}
