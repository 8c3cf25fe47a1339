/*
 * Counts inspections per inspection type and per user code between two dates, and prints one list
 * for each user who has rows. getXML runs a single grouped query through getTotales, then loads
 * every user and calls addList once for each. addList clones the shared totals, keeps only that
 * user's rows, and appends a list only when any rows remain. The mbPrimera field, reset in getXML
 * before the loop, lets only the first list appended pass through formatearListado.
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
import solnoTra.tablasExtend.JTEEUSUARIOS;

import utiles.JDateEdu;

/**
 * Número de inspecciones por tipo de inspección, con un listado por cada mecánico.
 */
public class JInfNumeroInspPorTipoInspYMeca extends JImpBASE
{
	private JDateEdu moFecha1;
	private JDateEdu moFecha2;
	/**
	 * Set to true by getXML before the user loop and set to false by addList once the first
	 * non-empty list has been formatted.
	 */
	private boolean mbPrimera;	
        
	public JInfNumeroInspPorTipoInspYMeca(JT2IMP poContr, JDateEdu poFecha1, JDateEdu poFecha2)
	{
		moControlador =  poContr;
		moFecha1 = poFecha1;
		moFecha2 = poFecha2;
	}
	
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
		loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());			
		loSelect.addCampo("TIPOS INSPECCIÓN", JTTIPOSINSPECCION.getDESCRIPCIONNombre());
		loSelect.addCampo(0, JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getNINSPECNombre());
		// The user code becomes the fourth column (index 3), which addList filters on.
		loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOUSUARIONombre());			

		loSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
		loSelect.addCampoGroup("TIPOS INSPECCIÓN", JTTIPOSINSPECCION.getDESCRIPCIONNombre());
		loSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOUSUARIONombre());
	
		// Rows are ordered by user first and then by type, so each user's rows sit together in
		// type order.
		loSelect.addCampoOrder(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOUSUARIONombre());
		loSelect.addCampoOrder(JTEEINSPECCIONES.getTablaNombre(poFecha1.getAno()), JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
		
		loSelect.getWhere().Clear();
		loSelect.getWhere().addCondicion(0, getFiltroBasico(poFecha1, poFecha2));
				
		JListDatos loList = new JListDatos(JDatosGeneralesP.getDatosGenerales().moServer, "",				
				new String[] {"Código Tipo inspeción", "Descripción", "Número inspecciones", "Cód.Mecánico"}, new int[] {0, 0, 0, 0}, new int[] {0});
		loList.recuperarDatos(loSelect, false, 0);
        
		return loList;
	}
	
	public String getXML() throws Exception
	{
		// Formato.
		JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();

		// moFecha2 belongs to the caller, so the shift is undone in the finally block. The titles
		// built later in addList, and the caller, therefore see the original end date, even if the
		// query throws.
		moFecha2.add(5, 1);
		JListDatos loTotales;
		try {
			loTotales = getTotales(moFecha1, moFecha2);
		} finally {
			moFecha2.add(5, -1);
		}
				

		// List totales.
		mbPrimera = true;
		// Every user is loaded, including users with no inspections in the range; addList skips
		// those because their filtered copy is empty.
		JTEEUSUARIOS loUsu = new JTEEUSUARIOS(JDatosGeneralesP.getDatosGenerales().getServer());
		loUsu.recuperarTodosNormalSinCache();
		if (loUsu.moveFirst()) {
			do {
				addList(loListXML, loTotales, loUsu.getCODIGOUSUARIO().getString());
			} while (loUsu.moveNext());
		}
		
		return loListXML.getXSLFOtoString();
	}
	
	private void addList(JListDatosXMLMaestro loListXML, JListDatos loTotales, String psCodMeca) throws Exception {
		// The parameter is replaced by a clone, so the filter added next does not narrow the
		// shared totals used for the following users.
		loTotales = loTotales.Clone();
		// Column 3 holds the user code from the select. For example, with code "07", only rows
		// whose fourth field matches "07" are kept.
		loTotales.getFiltro().addCondicionAND(0, 3, psCodMeca);
		loTotales.filtrar();
		if (loTotales.moveFirst()) {
			JListDatosXML loList = loListXML.addListDatos(loTotales);
			loList.getFormato().setPagina(29.7, 21.0, 2, 2, 2, 2);	
			
			// A separate lookup fetches the user's name for the title, since the totals carry only
			// the code.
			JTEEUSUARIOS loUsu = JTEEUSUARIOS.getTabla(psCodMeca, JDatosGeneralesP.getDatosGenerales().getServer());
			loList.getFormato().setTitulo("Estadisticas por tipos de inspecciones de mecánico " + psCodMeca +
					"-" + loUsu.getNOMBRE().getString() + " desde " + moFecha1.toString() + " hasta " + moFecha2.toString());
			if (mbPrimera) {
				mbPrimera = false;
				formatearListado(loList, 28, null, true);
			}
			loList.getFormato().setLong(0, 5.0);
			loList.getFormato().setLong(1, 8.0);
			loList.getFormato().setLong(2, 4.0);
			// The user code column gets width 0.0, because its value is already shown in the title
			// of each list.
			loList.getFormato().setLong(3, 0.0);
		}
	}
	

	public String getInforme()
	{
		return null;
	}
}
