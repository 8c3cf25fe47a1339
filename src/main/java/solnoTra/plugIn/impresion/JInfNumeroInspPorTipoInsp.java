/*
 * Produces a report, as an XSL-FO string, of how many inspections of each inspection type fall
 * between two dates. getXML moves the end date forward for the query only, then calls getTotales.
 * getTotales joins inspections to inspection types, groups by type code and description, orders by
 * type code, and restricts rows with the date filter from getFiltroBasico. The resulting rows go
 * into a single list with a fixed page size, a title and column widths.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JDateEdu;

public class JInfNumeroInspPorTipoInsp extends JImpBASE
{
	/**
	 * Both dates are the caller's objects, held by reference; getXML changes moFecha2 for a moment
	 * and then changes it back.
	 */
	private JDateEdu moFecha1;
	private JDateEdu moFecha2;
        
	public JInfNumeroInspPorTipoInsp(JT2IMP poContr, JDateEdu poFecha1, JDateEdu poFecha2)
	{
		moControlador =  poContr;
		moFecha1 = poFecha1;
		moFecha2 = poFecha2;
	}
	
	/**
	 * Adds two conditions on field index 12 of the inspections table, one with the start date and
	 * one with the end date. The table name comes from the year of poFecha1, so rows are read only
	 * from that year's table, even when poFecha2 falls in a later year.
	 */
	private JListDatosFiltroConj getFiltroBasico(JDateEdu poFecha1, JDateEdu poFecha2)
	{
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		
		// Fecha 
		loFiltro.addCondicion(0, 2, new int[] {12} , 
				new String[] {poFecha1.toString()});
		loFiltro.addCondicion(0, -2, new int[] {12},
				new String[] {poFecha2.toString()});
		
		loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
		return loFiltro;
	}

	@SuppressWarnings("unchecked")
	private JListDatos getTotales(JDateEdu poFecha1, JDateEdu poFecha2) throws Exception
	{
		JSelect loSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()));
		
		// Join con los tipos de inspección para obtener la descripción.
		loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(poFecha1.getAno()),
				"TIPOS INSPECCIÓN",
				new String [] {JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()},
				new String [] {JTTIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
		// These three fields must stay in the order of the three column titles given to the
		// JListDatos below, since the titles are matched to the fields by position.
		loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());			
		loSelect.addCampo("TIPOS INSPECCIÓN", JTTIPOSINSPECCION.getDESCRIPCIONNombre());
		// The third column, titled as the number of inspections, is added through the overload
		// with a leading 0 and is not in the group-by.
		loSelect.addCampo(0, JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getNINSPECNombre());
			
		loSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
		loSelect.addCampoGroup("TIPOS INSPECCIÓN", JTTIPOSINSPECCION.getDESCRIPCIONNombre());
	
		loSelect.addCampoOrder(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
		
		// The where clause is cleared first, so the date filter is its only condition.
		loSelect.getWhere().Clear();
		loSelect.getWhere().addCondicion(0, getFiltroBasico(poFecha1, poFecha2));
				
		JListDatos loList = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "",				
				new String[] {"Código Tipo inspeción", "Descripción", "Número inspecciones"}, new int[] {0, 0, 0}, new int[] {0});
		loList.recuperarDatos(loSelect, false, 0);
        
		return loList;
	}
	
	public String getXML() throws Exception
	{
		// Formato.
		JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();

		// moFecha2 is the caller's object, so the shift applies only around the query and is
		// undone before the title reads it, also when getTotales throws.
		moFecha2.add(5, 1);
		JListDatos loTotales;
		try
		{
			loTotales = getTotales(moFecha1, moFecha2);
		}
		finally
		{
			moFecha2.add(5, -1);
		}
		
		// List totales.
		JListDatosXML loList = loListXML.addListDatos(loTotales);
		loList.getFormato().setPagina(29.7, 21.0, 2, 2, 2, 2);	
		loList.getFormato().setTitulo("Estadisticas por tipos de inspecciones desde " + moFecha1.toString() + " hasta " + moFecha2.toString());
		// The widths set after this call total 17.0 across the three columns: 5.0 for the code,
		// 8.0 for the description and 4.0 for the count.
		formatearListado(loList, 28, null, true);
		loList.getFormato().setLong(0, 5.0);
		loList.getFormato().setLong(1, 8.0);
		loList.getFormato().setLong(2, 4.0);
		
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
