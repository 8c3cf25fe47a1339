/*
 * Prints statistics on defect groups for a date range. mostrar first sets up a JT2IMP dialog:
 * mechanic code only, inspection type "0", and today's date for both dates. If the user does not
 * cancel, it queues this object in the process group. getXML then passes the dialog's strings to
 * JTFORMGRUPOSDEFECTOS, refreshes it, and turns it through JRellenoGruposDefectos into a
 * Trabajador and then a list. That list is printed with small margins and size 6 fonts.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.estadistica.JRellenoGruposDefectos;
import solnoTra.plugIn.impresion.estadistica.JTFORMGRUPOSDEFECTOS;
import solnoTra.plugIn.impresion.estadistica.Trabajador;

import java.awt.Font;

import utiles.JCadenas;
import utiles.JDateEdu;

public class JInfPorGrupoDefectoYTipoVeh extends JImpBASE 
{
	public void mostrar() throws Exception
	{
		moControlador = new JT2IMP();
		
		moControlador.mbPresentarCodigoMecanicoSolo = true;
		moControlador.msTiposInspeccion = String.valueOf(0);
		moControlador.mbPresentarTiposInspeccion = true;
		
		// Both dates are sent to the dialog as "dd/MM/yyyy" strings, the same form later passed to
		// crearSelect and shown in the title.
		moControlador.msFecha1 = new JDateEdu().msFormatear("dd/MM/yyyy");  // Por defecto, la fecha del dia de hoy.
		moControlador.msFecha2 = new JDateEdu().msFormatear("dd/MM/yyyy");
		moControlador.mostrar();
		if (!moControlador.mbCancelado) 
			JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
	}

	/**
	 * Adds up the integer value of field plCampo over every row, starting from the first. An empty
	 * list returns 0. Each call moves the list's current row.
	 */
	public int sumarInspecciones(JListDatos poLista, int plCampo)
	{
		int lResult = 0;
		
		if (poLista.moveFirst())
		do {			
			lResult = lResult + poLista.getFields(plCampo).getInteger();		
		} while (poLista.moveNext());
		return lResult;
	}
	
	
	@SuppressWarnings("unchecked")
	public String getXML() throws Exception
	{
		// Formato.
		JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
		JTFORMGRUPOSDEFECTOS loEq = new JTFORMGRUPOSDEFECTOS(JDatosGeneralesP.getDatosGenerales().moServer);		
		loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, 
				moControlador.msTiposInspeccion, null, null, moControlador.msCodigoMecanicoSolo);
		loEq.refrescar(false, false);
		JRellenoGruposDefectos loRelleno = new JRellenoGruposDefectos();
		Trabajador loTrab = loRelleno.getRellenarIntermedias(loEq);
		JListDatos loListDatos = loRelleno.getList(loTrab);
		// After the computed rows, one extra row is appended whose first field is only two spaces;
		// it is printed as part of the list.
		loListDatos.addNew();
		loListDatos.getFields(0).setValue("  ");
		loListDatos.update(false);

		// Crear el list, el formato y demas aspectos genéricos de toda la hoja.
		JListDatosXML loList = loListXML.addListDatos(loListDatos);
		loList.getFormato().setTitulo(" Estadística por grupos de defectos, desde " + moControlador.msFecha1
				+ " hasta " + moControlador.msFecha2 + (JCadenas.isVacio(moControlador.msCodigoMecanicoSolo)?"": " de mecánico " + moControlador.msCodigoMecanicoSolo));
		loList.getFormato().setPagina(21.0, 29.7, 0.2, 0.2, 0.2, 0.2);

		formatearListado(loList, 28, "", true);
		// The last seven columns get width 1 and all earlier columns get 0.9. For example, with 20
		// fields, indices 13 to 19 get 1 and indices 0 to 12 get 0.9. Every column gets alignment
		// code 4.
		for (int i=0; i<loListDatos.getFields().size(); i++) {
			if (i>=loListDatos.getFields().size() - 7) loList.getFormato().setLong(i, 1);
			else loList.getFormato().setLong(i, 0.9);
			loList.getFormato().setAlineacionBD(i, 4);
		}
		// Column 0 is set again after the loop, so its width of 3.3 and alignment 0 replace the
		// values the loop gave it.
		loList.getFormato().setLong(0, 3.3);
		loList.getFormato().setAlineacionBD(0, 0);
		
		loList.getFormato().setFuenteCabezera(new Font("Dialog", Font.BOLD, 6));
		loList.getFormato().setFuenteCuerpo(new Font("Dialog", Font.PLAIN, 6));
		loList.getFormato().setFuentePie(new Font("Dialog", Font.BOLD, 6));
		
		// The footer is set to two rows, on top of the generic format applied by formatearListado.
		loList.getFormato().setFilasPie(2);
		
		return loListXML.getXSLFOtoString();
	}

	
	@Override
	public String getInforme() {
		return null;
	}
}
