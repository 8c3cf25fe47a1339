/*
 * Prints the "Clientes VIP" list. getXML builds a JCINSPECCIONESPublicidad query for the stored
 * date range and the station code from the general data, refreshes it, and prints its moList on a
 * page sized 21.0 by 29.7 with margins of 1. Column widths are set by the query's position
 * constants.
 */
package solnoTra.plugIn.impresion;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCINSPECCIONESPublicidad;

import utiles.JDateEdu;

public class JInfPublicidad extends JImpBASE
{
	private JDateEdu moFecha1;
	private JDateEdu moFecha2;
        
	public JInfPublicidad(JT2IMP poContr, JDateEdu poFecha1, JDateEdu poFecha2)
	{
		moControlador =  poContr;
		moFecha1 = poFecha1;
		moFecha2 = poFecha2;
	}
	
	
	public String getXML() throws Exception
	{
		// Formato.
		JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();

		JCINSPECCIONESPublicidad loImportes = new JCINSPECCIONESPublicidad(JDatosGeneralesP.getDatosGenerales().moServer);		
		loImportes.crearSelect(moFecha1, moFecha2, JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getCODESTACION());
		loImportes.refrescar(false, false);
		
		JListDatosXML loList = loListXML.addListDatos(loImportes.moList);
		loList.getFormato().setPagina(21.0, 29.7, 1, 1, 1, 1);	
		loList.getFormato().setTitulo("Clientes VIP");
		formatearListado(loList, 18.5, null, true);
		// The seven widths set here add up to 20.0, against the 18.5 passed to formatearListado.
		loList.getFormato().setLong(JCINSPECCIONESPublicidad.lPosiDNICIF, 2.0);
		loList.getFormato().setLong(JCINSPECCIONESPublicidad.lPosiTITULAR, 4.0);
		loList.getFormato().setLong(JCINSPECCIONESPublicidad.lPosiDOMICILIO, 4.0);
		loList.getFormato().setLong(JCINSPECCIONESPublicidad.lPosiCP, 2.0);
		loList.getFormato().setLong(JCINSPECCIONESPublicidad.lPosiPROVINCIA, 2.5);
		loList.getFormato().setLong(JCINSPECCIONESPublicidad.lPosiLOCALIDAD, 3.0);
		loList.getFormato().setLong(JCINSPECCIONESPublicidad.lPosiMATRICULA, 2.5);
		
		return loListXML.getXSLFOtoString();
	}
	
	/**
	 * The printed output comes from getXML; this method returns only null.
	 */
	public String getInforme()
	{
		return null;
	}
}
