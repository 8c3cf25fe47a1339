/*
 * Declares the single EXPEDIENTESPRESTAMOS table for the structure updater. Its column names, key
 * columns, types and sizes are taken from the static arrays of JTEXPEDIENTESPRESTAMOS. No
 * post-processing step runs afterwards.
 */
package solnoTra.plugInVarios.prestamosExpedientes;

import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;

import solnoTra.plugInVarios.prestamosExpedientes.tablas.JTEXPEDIENTESPRESTAMOS;

import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;

public class JActualizarEstrucPrestamosExpedientes implements IActualizarEstruc
{
    public JTableDefs getTablasOrigen() throws Exception
    {
        JTableDefs loTablasOrigen = new JTableDefs();
        loTablasOrigen.add(new JTableDef("EXPEDIENTESPRESTAMOS",0,JTEXPEDIENTESPRESTAMOS.masNombres,JTEXPEDIENTESPRESTAMOS.malCamposPrincipales,JTEXPEDIENTESPRESTAMOS.malTipos,JTEXPEDIENTESPRESTAMOS.malTamanos));

        
        return loTablasOrigen;
    }
    
  
    
    public void postProceso() throws Exception
    {
    }
    
}
