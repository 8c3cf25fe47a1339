/*
 * Builds a printable report that compares inspection counts per inspection type between the chosen
 * date range and the same range one year earlier. getXML runs two JCInspTotales queries, and
 * getListDatos merges them into one eight-column table. getXML then lays that table out and
 * returns it as an XSL-FO string. Rows come from every inspection type plus a final Totales row,
 * and the difference columns are filled only after both queries have been added.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCInspTotales;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import java.util.Calendar;

import utiles.JDateEdu;
import utiles.JDepuracion;

public class JInfComparativa extends JImpBASE {
	/**
	 * Start and end of the current period; getXML clones both before shifting them back a year, so
	 * these objects keep their values.
	 */
	private JDateEdu moFecha1;
	private JDateEdu moFecha2;

	public JInfComparativa(JT2IMP poContr, JDateEdu poFecha1, JDateEdu poFecha2) {
		moControlador=poContr;
		moFecha1=poFecha1;
		moFecha2=poFecha2;
	}

	/**
	 * Columns are: 0 the code, 1 code-description, 2 and 3 Orden 1 for the current and previous
	 * query, 4 and 5 Orden 2 for the same, and 6 and 7 current minus previous. In each query row,
	 * field 0 is the count, field 1 the type code and field 3 the order.
	 */
	private JListDatos getListDatos(JCInspTotales poIns, JCInspTotales poInsAnt) throws Exception {
		JListDatos loListDatos=new JListDatos(null,"",new String[]{"Código Tipo","Tipo Insp."
																	,String.valueOf(poIns.mlAno)+msRetornoCarro+" Orden 1"
																	,String.valueOf(poInsAnt.mlAno)+msRetornoCarro+" Orden 1"
																	,String.valueOf(poIns.mlAno)+msRetornoCarro+" Orden 2"
																	,String.valueOf(poInsAnt.mlAno)+msRetornoCarro+" Orden 2"
																	,"Diferen."+msRetornoCarro+" Orden 1","Diferen."+msRetornoCarro+" Orden 2"},new int[]{1,0,1,1,1,1,1,1},new int[]{0});
		JTEETIPOSINSPECCION loTipo=new JTEETIPOSINSPECCION(JDatosGeneralesP.getDatosGenerales().moServer);
		loTipo.recuperarTodosNormal(JTEETIPOSINSPECCION.getPasarACache());
		loTipo.moList.ordenar(0);
		// Adds one row per inspection type, sorted by code, so each query row can be matched
		// through column 0.
		if(loTipo.moList.moveFirst()){
			do {
				loListDatos.addNew();
				loListDatos.getFields(0).setValue(loTipo.getCODIGOTIPOINSPECCION().getString());
				loListDatos.getFields(1).setValue(loTipo.getCODIGOTIPOINSPECCION().getString()+"-"+loTipo.getDESCRIPCION().getString());
				loListDatos.update(false);
			} while(loTipo.moList.moveNext());
		}
		// The Totales row is added after all the type rows, which is why moveLast reaches it
		// below.
		loListDatos.addNew();
		loListDatos.getFields(1).setValue("Totales");
		loListDatos.update(false);
		int lTotales1=0,lTotales2=0;
		if(poIns.moList.moveFirst()){
			int lOrden=0;
			do {
				// A field 3 value above 1 counts as Orden 2 and anything else as Orden 1. For
				// example, field 3 = 3 with field 0 = 5 adds 5 to lTotales2 and to column 4 of
				// that type's row.
				if(poIns.getList().getFields(3).getInteger()>1) {
					lTotales2+=poIns.getList().getFields(0).getInteger();
					lOrden=2;
				} else {
					lTotales1+=poIns.getList().getFields(0).getInteger();
					lOrden=1;
				}
				// A code with no type row still adds to the totals but is only logged, so the type
				// rows can sum to less than Totales.
				if(loListDatos.buscar(0, 0, poIns.getList().getFields(1).getString())) {
					if(lOrden==1) loListDatos.getFields(2).setValue(loListDatos.getFields(2).getInteger() + poIns.getList().getFields(0).getInteger());
					else loListDatos.getFields(4).setValue(loListDatos.getFields(4).getInteger() + poIns.getList().getFields(0).getInteger());
				} else JDepuracion.anadirTexto(10,getClass().getName(),"No se encuentra el tipo inspeccion "+poIns.getList().getFields(1).getString());
				loListDatos.update(false);
			}while (poIns.moList.moveNext());
		}
		loListDatos.moveLast();
		loListDatos.getFields(2).setValue(lTotales1);
		loListDatos.getFields(4).setValue(lTotales2);
		loListDatos.update(false);

		// The previous-year query fills columns 3 and 5 the same way and keeps its own totals.
		lTotales1=0;lTotales2=0;
		if(poInsAnt.moList.moveFirst()){
			int lOrden=0;
			do {
				if(poInsAnt.getList().getFields(3).getInteger()>1) {
					lTotales2+=poInsAnt.getList().getFields(0).getInteger();
					lOrden=2;
				} else {
					lTotales1+=poInsAnt.getList().getFields(0).getInteger();
					lOrden=1;
				}
				if(loListDatos.buscar(0, 0, poInsAnt.getList().getFields(1).getString())) {
					if(lOrden==1) loListDatos.getFields(3).setValue(loListDatos.getFields(3).getInteger() + poInsAnt.getList().getFields(0).getInteger());
					else loListDatos.getFields(5).setValue(loListDatos.getFields(5).getInteger() + poInsAnt.getList().getFields(0).getInteger());
				} else JDepuracion.anadirTexto(10,getClass().getName(),"No se encuentra el tipo inspeccion "+poInsAnt.getList().getFields(1).getString());
				loListDatos.update(false);
			}while (poInsAnt.moList.moveNext());
		}
		loListDatos.moveLast();
		loListDatos.getFields(3).setValue(lTotales1);
		loListDatos.getFields(5).setValue(lTotales2);
		loListDatos.update(false);

		// Differences cover every row, including Totales. For example, 10 now and 7 a year earlier
		// in Orden 1 gives 3 in column 6, and a drop gives a negative number.
		if(loListDatos.moveFirst()){
			do {
				loListDatos.getFields(6).setValue(loListDatos.getFields(2).getInteger()-loListDatos.getFields(3).getInteger());
				loListDatos.getFields(7).setValue(loListDatos.getFields(4).getInteger()-loListDatos.getFields(5).getInteger());
				loListDatos.update(false);
			} while(loListDatos.moveNext());
		}
		return loListDatos;
	}

	public String getXML() throws Exception {
		JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
		// Clones leave moFecha1 and moFecha2 intact; each copy moves back one calendar year to
		// form the comparison period.
		JDateEdu loFecha1Ant=(JDateEdu)moFecha1.clone();
		JDateEdu loFecha2Ant=(JDateEdu)moFecha2.clone();
		loFecha1Ant.add(Calendar.YEAR,-1);
		loFecha2Ant.add(Calendar.YEAR,-1);
		JCInspTotales loIns=new JCInspTotales(JDatosGeneralesP.getDatosGenerales().moServer);
		loIns.crearSelect(moFecha1.toString(),moFecha2.toString());
		loIns.refrescar(false, false);
		JCInspTotales loInsAnt=new JCInspTotales(JDatosGeneralesP.getDatosGenerales().moServer);
		loInsAnt.crearSelect(loFecha1Ant.toString(),loFecha2Ant.toString());
		loInsAnt.refrescar(false, false);

		JListDatos loListDatos=getListDatos(loIns,loInsAnt);
		JListDatosXML loList = loListXML.addListDatos(loListDatos);

		// Page set to 29.7 by 21; column 0 gets width 0, so the type is shown through column 1.
		loList.getFormato().setPagina(29.7, 21, 1.0, 1.0, 1.0, 1.0);
		loList.getFormato().setTitulo("Comparación periodos "+moFecha1.toString()+"-"+moFecha2.toString()+" con "+loFecha1Ant.toString()+"-"+loFecha2Ant.toString());
		formatearListado(loList, 18.5, null, true);
		loList.getFormato().setLong(0, 0);
		loList.getFormato().setLong(1, 6.0);
		loList.getFormato().setLong(2, 2.0);
		loList.getFormato().setLong(3, 2.0);
		loList.getFormato().setLong(4, 2.0);
		loList.getFormato().setLong(5, 2.0);
		loList.getFormato().setLong(6, 2.0);
		loList.getFormato().setLong(7, 2.0);
		return loListXML.getXSLFOtoString();
	}

	/**
	 * Builds nothing; the report content comes from getXML.
	 */
	public String getInforme() {
		return null;
	}
}
