/*
 * Handles list-button actions for the inspection records held by a controller, choosing what to do
 * by exact match of the action command against the label constants. For each selected row index,
 * it moves the controller's query to that row and reads fields 7 and 8. Those values are used
 * either to load the matching expediente, which is then edited or has its request printed, or to
 * find the inspection card keyed by them, which is printed or opened. When no card exists, opening
 * one first fills a new card from inspection, vehicle, homologation and reform data. Opening a
 * card stops the loop after the first selected row.
 */
package solnoTra.pluginTarjetas;

import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTRCAMPOS;
import velmeZa.tablas.JTRFRASETIPO;
import velmeZa.tablas.JTRTARJETAINSPECCION;
import velmeZa.tablas.JTTHOMOLOGACION;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelEXPEDIENTES;
import solnoTra.impresion.JImpExpediente;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tarjetas.forms.JPanelRTARJETAINSPECCION;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOSVALOR;
import solnoTra.tarjetas.tablasExtend.JTEERFRASETIPO;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.plugin.JPlugInContexto;

/**
 * Button handler bound to one inspection controller; its label constants double as action
 * commands, so editing a label's text changes which branch that button triggers.
 */
public class JAccionesTarjetaInspec implements IEjecutarExtend
{
	public static final String mcsImprimirTodo="<html>Tarj. Impr. todo</html>";
	public static final String mcsImprimirObservaciones="<html>Tarj. Impr. Observ.</html>";
	public static final String mcsImprimirReformas="<html>Tarj. Impr. Reform.</html>";
	public static final String mcsVerTarjeta="<html>Ver/Crear<br>tarjeta</html>";
	public static final String mcsVerExpediente="<html>Editar expediente</html>";
	public static final String mcsImprimirSolicitud="<html>Imprimir Solicitud<br>expediente</html>";
	
	
	/**
	 * Supplies the query whose current row every field read in actionPerformed comes from.
	 */
	private JT2INSPECCIONES moControlador=null;
	
	public JAccionesTarjetaInspec(JT2INSPECCIONES poControlador)
	{
		moControlador=poControlador;
	}
	
	/**
	 * Each plIndex entry is a row index in the controller's list; an empty array runs none of the
	 * per-row work but still passes the field-8 check.
	 */
	public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception 
	{
		// Runs once, against whichever row is current before any setIndex call below, and rejects
		// the whole action when its field 8 is empty.
		if (((JSTabla)moControlador.getConsulta0()).getField(8).isVacio()==true) throw new Exception("Sin expediente asociado");
		
		if (e.getActionCommand().compareTo(mcsVerExpediente)==0)
		{
			for(int i=0;i<plIndex.length;i++)
			{
				// Repositions the query so the field 7 and 8 reads below belong to this selected
				// row.
				moControlador.getConsulta().getList().setIndex(plIndex[i]);
				String lsCodigo=((JSTabla)moControlador.getConsulta0()).getField(8).getString();
				JTEEEXPEDIENTES loExp=new JTEEEXPEDIENTES(((JPlugInContexto)solnoTra.JDatosGeneralesP.getDatosGenerales()).getServer(),moControlador.getCodEstacion(),((JSTabla)moControlador.getConsulta0()).getField(7).getInteger());
				loExp.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, lsCodigo),false);
				// No match means the listed row refers to an expediente that the filtered load did
				// not find, hence the hint to refresh.
				if (loExp.moList.moveFirst()==false) throw new Exception("Expediente no existe (pulsar refrescar)");
				JPanelEXPEDIENTES loPanel=new JPanelEXPEDIENTES();
				loPanel.setDatos(loExp, null, null, false);
				((JDatosGeneralesAplicacionModelo)solnoTra.JDatosGeneralesP.getDatosGenerales()).mostrarEdicion(loPanel, loPanel);
			}
		}
		if (e.getActionCommand().compareTo(mcsImprimirSolicitud)==0)
		{
			for(int i=0;i<plIndex.length;i++)
			{
				moControlador.getConsulta().getList().setIndex(plIndex[i]);
				String lsCodigo=((JSTabla)moControlador.getConsulta0()).getField(8).getString();
				JTEEEXPEDIENTES loExp=new JTEEEXPEDIENTES(((JPlugInContexto)solnoTra.JDatosGeneralesP.getDatosGenerales()).getServer(),moControlador.getCodEstacion(),((JSTabla)moControlador.getConsulta0()).getField(7).getInteger());
				loExp.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, lsCodigo),false);
				if (loExp.moList.moveFirst()==false) throw new Exception("Expediente no existe (pulsar refrescar)");
				JImpExpediente loExpInf=new JImpExpediente();
				// The destination and print arguments are passed as given; the expediente is
				// printed together with its own inspection.
				loExpInf.setDestino(1);
				loExpInf.comprobarVariosNOSERVIDOR();
				loExpInf.ImprimirExpediente(loExp,loExp.getInspeccion(),0);
			}
		}
		
		// Cleared once a card editor is shown, so opening a card handles only the first selected
		// row while the print commands handle every row.
		boolean lbContinuar=true;		
		for(int i=0;(i<plIndex.length) && (lbContinuar==true);i++)
		{
			moControlador.getConsulta().getList().setIndex(plIndex[i]);
			JTEERTARJETAINSPECCION loTarjeta=new JTEERTARJETAINSPECCION(((JPlugInContexto)solnoTra.tarjetas.JDatosGeneralesP.getDatosGenerales()).moServer);
			JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
			// One combined filter matches card columns 1 and 2 against fields 7 and 8 of the
			// current row.
			loFiltro.addCondicion(0,0, new int[]{1,2}, new String[]{((JSTabla)moControlador.getConsulta0()).getField(7).getString(),((JSTabla)moControlador.getConsulta0()).getField(8).getString()});
			loTarjeta.recuperarFiltradosNormal(loFiltro,false);

			if (e.getActionCommand().compareTo(mcsImprimirTodo)==0)
			{
				// Printing never creates a card; a row with no card aborts the remaining rows with
				// this exception.
				if (loTarjeta.moList.moveFirst()==false) throw new Exception("No existe una tarjeta asociada");
				loTarjeta.imprimirTodo();
			}
			if (e.getActionCommand().compareTo(mcsImprimirObservaciones)==0)
			{
				if (loTarjeta.moList.moveFirst()==false) throw new Exception("No existe una tarjeta asociada");
				loTarjeta.imprimirObservaciones(false);
			}
			if (e.getActionCommand().compareTo(mcsImprimirReformas)==0)
			{
				if (loTarjeta.moList.moveFirst()==false) throw new Exception("No existe una tarjeta asociada");
				loTarjeta.imprimirObservaciones(true);
			}
			
			if (e.getActionCommand().compareTo(mcsVerTarjeta)==0)
			{
				// No stored card: a new record is appended and filled from the inspection found
				// through list fields 28 and 0.
				if (loTarjeta.moList.moveFirst()==false){
					JTEEINSPECCIONES loINSPECCIONES=JTEEINSPECCIONES.getTabla(((JPlugInContexto)solnoTra.tarjetas.JDatosGeneralesP.getDatosGenerales()).getServer(),moControlador.getCodEstacion(),((JSTabla)moControlador.getConsulta0()).moList.getFields(28).getString(),((JSTabla)moControlador.getConsulta0()).moList.getFields(0).getString());
					JTRCAMPOS loCampos=new JTRCAMPOS(((JPlugInContexto)solnoTra.tarjetas.JDatosGeneralesP.getDatosGenerales()).moServer);
					loCampos.recuperarTodosNormalCache();
					loTarjeta.moList.addNew();
					loTarjeta.getANOEXP().setValue(loINSPECCIONES.getANOEXP().getString());
					loTarjeta.getBASTIDOR().setValue(loINSPECCIONES.getMatricula().getBASTIDOR().getString());
					loTarjeta.getCLASIFCONSTRUC().setValue(loINSPECCIONES.getCLASICONTRUC().getString());
					loTarjeta.getCLASIFUTIL().setValue(loINSPECCIONES.getCLASIUTILI().getString());
					loTarjeta.getCODIGOEXPEDIENTE().setValue(loINSPECCIONES.getCODIGOEXPEDIENTE().getString());
					loTarjeta.getCODIGOHOMOLOGACION().setValue(loINSPECCIONES.getCODIGOHOMOLOGACION().getString());
					loTarjeta.getHOMOLOGACION().setValue(loINSPECCIONES.getHomologaciones().getHOMOLOGACION().getString());
					loTarjeta.getMARCA().setValue(loINSPECCIONES.getHomologaciones().getMARCA().getString());
					loTarjeta.getMODELO().setValue(loINSPECCIONES.getHomologaciones().getMODELO().getString());
					// The inspection date is stored as text in day/month/year form.
					loTarjeta.getFECHA().setValue(loINSPECCIONES.getFINSP().getDateEdu().msFormatear("dd/MM/yyyy"));
					loTarjeta.getFECHACADU().setValue(loINSPECCIONES.getFCADUCIDAD().getString());
					loTarjeta.getMATRICULA().setValue(loINSPECCIONES.getMatricula().getMATRICULA().getString());
					
					JTEERCAMPOSVALOR loValores=loTarjeta.getValores();
					loValores.add("MOTORMARCA", loINSPECCIONES.getMatricula().getMARCAMOTOR().getString());
					// Motor number and type are joined as "(number)type", e.g. number X1 and type
					// ABC give "(X1)ABC".
					loValores.add("MOTORTIPO", "("+loINSPECCIONES.getMatricula().getMOTOR().getString()+")"+loINSPECCIONES.getMatricula().getTIPOMOTOR().getString());
					// The same text goes under "P.5." only when the motor type is not empty.
					if (loINSPECCIONES.getMatricula().getTIPOMOTOR().isVacio()==false) loValores.add("P.5.", "("+loINSPECCIONES.getMatricula().getMOTOR().getString()+")"+loINSPECCIONES.getMatricula().getTIPOMOTOR().getString());
					
					// Each of the six reform-type codes on the expediente may add one standard
					// phrase to the observations, in order.
					JTEEEXPEDIENTES loexp=JTEEEXPEDIENTES.getTabla(((JPlugInContexto)solnoTra.tarjetas.JDatosGeneralesP.getDatosGenerales()).moServer, moControlador.getCodEstacion(),loINSPECCIONES.getAnyo(),loINSPECCIONES.getCODIGOEXPEDIENTE().getString());
					addObser(loTarjeta, loexp.getCODIGOTIPOREFORMA().getString());
					addObser(loTarjeta, loexp.getCODIGOTIPOREFORMA2().getString());
					addObser(loTarjeta, loexp.getCODIGOTIPOREFORMA3().getString());
					addObser(loTarjeta, loexp.getCODIGOTIPOREFORMA4().getString());
					addObser(loTarjeta, loexp.getCODIGOTIPOREFORMA5().getString());
					addObser(loTarjeta, loexp.getCODIGOTIPOREFORMA6().getString());
				}
				// The editor opens for a found card and for a newly filled one alike.
				JPanelRTARJETAINSPECCION loPanel=new JPanelRTARJETAINSPECCION();
				loPanel.setDatos(loTarjeta, null, null);
				((JDatosGeneralesAplicacionModelo)solnoTra.tarjetas.JDatosGeneralesP.getDatosGenerales()).mostrarEdicion(loPanel, loPanel);
				lbContinuar=false;
			}
		}
	}
	/**
	 * Looks up the phrase table for a reform code and, when it has a first row, adds that row's
	 * phrase to the card's observations. An empty code is skipped without any lookup. The first
	 * phrase fills empty observations, and later phrases are appended after a newline; for
	 * example, phrases A then B give "A\nB".
	 */
	private void addObser(JTEERTARJETAINSPECCION loTarjeta, String pscodRef) throws Exception 
	{
		if (pscodRef.equals("")==false)
		{
			JTRFRASETIPO loF=JTEERFRASETIPO.getTablaporTipoReforma(pscodRef, ((JPlugInContexto)solnoTra.tarjetas.JDatosGeneralesP.getDatosGenerales()).getServer());
			// A code with no phrase rows leaves the observations unchanged.
			if (loF.moveFirst()){
				if (loTarjeta.getOBSERVACIONES().isVacio()) 
					loTarjeta.getOBSERVACIONES().setValue(loF.getFRASE().getString());
				else 
					loTarjeta.getOBSERVACIONES().setValue(loTarjeta.getOBSERVACIONES().getString()+"\n"+loF.getFRASE().getString());
			}
		}
		
	}
	


}
