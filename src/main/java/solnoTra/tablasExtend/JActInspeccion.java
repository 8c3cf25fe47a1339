/*
 * Finds the inspection record that a received vehicle transmission refers to, checks it against
 * the plate's registration data and today's date, and hands it to a server-side action. mbProcesar
 * is the entry point: it uses the inspection given to the constructor, or else calls
 * mbBuscarInspeccion, which looks up by inspection number first and falls back to the plate. When
 * a plate has several inspections, mbSeDebeSeleccionarInspeccion leaves the table cursor on the
 * chosen row, optionally after asking the user in a search dialog. mbMasDeUnaInspeccion is reset
 * on each search and records whether several inspections are still open.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;

import solnoTra.JDatosGenerales;
import solnoTra.consultas.JTFORMINSPECCIONES;

import java.io.Serializable;

import utiles.JConversiones;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;

public class JActInspeccion implements Serializable {

	private static final long serialVersionUID = 1L;
	private String msCodEstacion;
	private JDatosRecepcionEnviar moDatosRecepEn;
	private IServerServidorDatos moServer;
	/**
	 * Inspection table whose current row is the one processed; when null, mbProcesar searches for
	 * it.
	 */
	public JTEEINSPECCIONES moInsp=null;
	private String msCodUsu;
	/**
	 * True when more than one of the plate's inspections has an empty result; it is only
	 * recomputed when the search returns several rows.
	 */
	public boolean mbMasDeUnaInspeccion=false;

	public JActInspeccion(String psCodEstacion, JDatosRecepcionEnviar poDatosRE, IServerServidorDatos poServer, String psCodUsu) {
		super();
		msCodUsu=psCodUsu;
		msCodEstacion=psCodEstacion;
		moDatosRecepEn=poDatosRE;
		moServer=poServer;
	}
	/**
	 * Leaves msCodUsu null, so mbProcesar passes null as the user code to the server action.
	 */
	public JActInspeccion(String psCodEstacion, JDatosRecepcionEnviar poDatosRE, IServerServidorDatos poServer, JTEEINSPECCIONES poinsp) {
		super();
		msCodEstacion=psCodEstacion;
		moDatosRecepEn=poDatosRE;
		moServer=poServer;
		moInsp=poinsp;
	}
	public JTEEINSPECCIONES mbBuscarInspeccion(JDatosRecepcionEnviar poDatos) throws Exception{
		return mbBuscarInspeccion(poDatos,false);
	}
	
	public JTEEINSPECCIONES mbBuscarInspeccion(JDatosRecepcionEnviar poDatos,boolean pbSoloConSelec) throws Exception{
		
		JTEEINSPECCIONES loInsp = null;
		JTEEMATRICULAS RcSetPri=null;
		mbMasDeUnaInspeccion=false;
		
		boolean lbContinuar=true;
		
		//si hay n de inspeccion la buscamos
		if(poDatos.msNInspec!=null && !poDatos.msNInspec.equals("")){
			loInsp = JTEEINSPECCIONES.getTabla(
					moServer,
					poDatos.msCodigoEstacion,
	     			poDatos.msAnyo, 
	     			poDatos.msNInspec);
			
			// A row found by number ends the search here: it is returned without the plate, year
			// or date checks below.
			lbContinuar=!loInsp.moveFirst();
		}
		if(lbContinuar){
			RcSetPri = JTEEMATRICULAS.getTablaPorMatricula(
					poDatos.msMatricula, 
					moServer);
			if(!((JSTabla)RcSetPri).moList.moveFirst()){
				throw new Exception("La matrícula no existe");
			}
		}
		if(lbContinuar){
			if(RcSetPri.getANOULTINSPECCION().getInteger()!=JDatosGenerales.getNowBD(moServer).getAno()){
				throw new Exception("El año de la inspección para esa matrícula no es el actual");
			}	
			String lsInspeccion = RcSetPri.getULTINSPECCION().getString();
			if (!JConversiones.isNumeric(lsInspeccion)){
				throw new Exception("No se ha insertado la inspección en la pantalla Matrículas");
			}	
		}
		
		if(lbContinuar){
			// Inspections for this plate at this object's station on the current server date; the
			// number lookup above uses the station from the received data instead.
			loInsp = JTEEINSPECCIONES.getTablaPorCodMatricula(
					RcSetPri.getCODIGOMATRICULA().getString(), 
					this.msCodEstacion, 
					JDatosGenerales.getNowBD(moServer),
					moServer);
			if(!loInsp.moveFirst()){
				throw new Exception("No se ha insertado la inspección en la pantalla Matrículas");	
			}
			if(lbContinuar){
				// Returns true when no row could be settled on; otherwise the cursor is left on
				// the chosen inspection for the checks below.
				if(mbSeDebeSeleccionarInspeccion(loInsp,pbSoloConSelec)){
					throw new Exception("No se puede seleccionar inspección");	
				}
			}
		}
		if(lbContinuar)	{
			if(loInsp.getCODIGOMATRICULA().getInteger()!=RcSetPri.getCODIGOMATRICULA().getInteger() ){
				throw new Exception("No se ha insertado la inspección en la pantalla Matrículas");
			}
		}
		if(lbContinuar){
			// Compares only the day part, so an inspection from earlier today passes while one
			// from yesterday is rejected.
			if(!JDatosGenerales.getNowBD(moServer).msFormatear("dd/MM/yyyy").equals(
					loInsp.getFINSP().getDateEdu().msFormatear("dd/MM/yyyy")))
					{
						throw new Exception("La inspección fecha de inspección no coincide con el dia de hoy por lo que "+
								"no se puede repetir la inspección, si quieres repetirla ir a la tabla de mantenimiento de inspecciones "+
								"y cambiar FInsp por el dia de hoy");
					}
		}
		return loInsp;
	}
	private boolean mbSeDebeSeleccionarInspeccion(JTEEINSPECCIONES poInsp,boolean pbSoloConSelec) throws Exception{
		boolean lbContinuar = true;
		boolean lbResult=false;
		// With a single row nothing is chosen and the cursor stays where the caller put it.
		if(poInsp.moList.size()>1){
			
			if(poInsp.moList.moveFirst()){
				int lAMedio=0;
				do{
					if(poInsp.getCODIGORESULTADO().isVacio()){
						++lAMedio;
					}		
				}while(poInsp.moList.moveNext());
				mbMasDeUnaInspeccion = lAMedio>1;	
			}
			
			if(poInsp.moList.moveFirst()){
				boolean lbFin=false;
				do{
					// First preference is the first row of type 0 with no result; the loop exits
					// with the cursor on it.
					if(poInsp.getCODIGOTIPOINSPECCION().getInteger()==0 && poInsp.getCODIGORESULTADO().isVacio()){
						lbContinuar=false;
					}				
					if(lbContinuar){
						lbFin = !poInsp.moList.moveNext();
					}
				}while(!lbFin && lbContinuar);
			}
				//Si todas tienen código tendremos que seleccionar
			if(lbContinuar && poInsp.moList.moveFirst()){
				// Second preference is the first row of any type with no result; for example, with
				// rows typed 1 (empty) and 2 (resolved), the pass above finds nothing and this one
				// stops on the type-1 row.
				boolean lbFin=false;
				do{
					if(poInsp.getCODIGORESULTADO().isVacio()){
						lbContinuar=false;
					}				
					if(lbContinuar){
						lbFin = !poInsp.moList.moveNext();
					}
				}while(!lbFin && lbContinuar);
			}
			//Mirar también si tenemos última inspección
			if(lbContinuar && !pbSoloConSelec){
				// When every row has a result and no dialog is requested, the last row is taken.
				if(poInsp.moList.moveLast()){
					lbContinuar=false;
				}
			}
			if(lbContinuar && pbSoloConSelec){
				// The dialog lists this plate's inspections for today, starting from midnight of
				// the server date.
				final JTFORMINSPECCIONES loCons = new JTFORMINSPECCIONES(poInsp.moList.moServidor,poInsp.getCodEstacion(),poInsp.getAnyoInteger());
				JDateEdu loDate = JDatosGenerales.getNowBD(moServer);
				loDate.setHora(0);
				loDate.setMinuto(0);
				loDate.setSegundo(0);
				loCons.crearSelect(loDate.toString(), loDate.toString(),poInsp.getCODIGOMATRICULA().getString());
				loCons.refrescar(false, false);
				JBusqueda loBus=new JBusqueda(new IConsulta()
				{
					public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)
							throws Exception {
						
					}
					public JListDatos getList() {
						return  loCons.getList();
					}
					public void addFilaPorClave(IFilaDatos poFila) throws Exception {	}
					public boolean getPasarCache() {
						return false;
					}
						

				}, 
				"Seleccionar matrícula ");

				
				
				// Every column gets width 80 and keeps its own position; the swaps below assume
				// the query has at least 26 columns.
				int[] lalLong = new int[loCons.moList.getFields().size()];
				int[] lalOrden = new int[loCons.moList.getFields().size()];
				
				for(int i=0;i<lalOrden.length;i++){
					lalOrden[i]=i;
					lalLong[i]=80;
				}

				
				// Swaps the display positions of columns 3 and 25, then of columns 2 and 9.
				lalOrden[3]=	25;
				lalOrden[25]=	3;

				lalOrden[2]=	9;
				lalOrden[9]=	2;
				
				((JT2GENERALBASEModelo)loBus).getParametros().setOrdenCampos(lalOrden);
				loBus.mostrarBusq();
				if(((JT2GENERALBASEModelo)loBus).getIndex()>=0){
					loCons.getList().setIndex(((JT2GENERALBASEModelo)loBus).getIndex());
					String lsNInspec = loCons.getNINSPEC().getString();
					// The picked NINSPEC is searched in column 0 of poInsp; a match moves the
					// cursor there and returns false, while no match or a cancelled dialog returns
					// true and the caller throws.
					lbResult=!poInsp.moList.buscar(0, 0, lsNInspec);
				}else{
					lbResult=true;
				}
			}	
		}
		return lbResult;
	}
	
	public void mbProcesar() throws Exception{

		
		if(moInsp==null){
			moInsp = mbBuscarInspeccion(moDatosRecepEn);
		}
		//Ejecución en servidor
		JActInspeccionMecanico loActServer = new JActInspeccionMecanico(
				msCodEstacion, 
				moDatosRecepEn,
				moInsp,
				msCodUsu);
		
		// Runs the mechanic action on the server; a failed result is rethrown with the server's
		// message.
		IResultado loResult = moServer.ejecutarServer(loActServer);
		if(!loResult.getBien()){
			throw new  Exception(loResult.getMensaje());
		}	
	}
	

}
