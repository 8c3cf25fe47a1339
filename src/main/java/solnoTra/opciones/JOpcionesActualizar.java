/*
 * Ends an options session once: the first aceptar saves the general-data XML file and the first
 * cancelar re-reads it, while later calls only set mbCancelado to match the latest call.
 */
package solnoTra.opciones;

import solnoTra.JDatosGeneralesP;

import utilesGUIx.plugin.JPlugInContexto;

public class JOpcionesActualizar {
    
    
    public boolean mbAccionHecha = false;
    public boolean mbCancelado = false;
    
    public void cancelar() throws Exception{
            if (!mbAccionHecha) {
                ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getDatosGeneralesXML().leer();
                mbAccionHecha=true;
            }
            mbCancelado=true;
    }
    
    public void aceptar() throws Exception{
        if (!mbAccionHecha) {
            ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getDatosGeneralesXML().guardarFichero();
            mbAccionHecha=true;
        } 
        mbCancelado=false;
    }
}
