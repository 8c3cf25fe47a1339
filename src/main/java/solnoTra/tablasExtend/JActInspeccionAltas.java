/*
 * Saves a vehicle inspection as one server-side job, together with its registration, homologation,
 * optional file (expediente) and the inspection's attribute rows. setDatos must be called first:
 * it commits pending edits on the caller's tables, records which rows are new, and keeps detached
 * copies. ejecutar then points those copies at the given connection and fills in any missing codes
 * through asignarCodigosBorrados. It writes homologation, file, registration, inspection and
 * attributes in that order, so each later row can take the codes set by the earlier ones. Most
 * steps run only while the accumulated result is still good.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JResultado;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JServerEjecutarAbstract;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTHOMOLOGACION;
import velmeZa.tablas2.JTDATOSGENERALES22;
import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.JDefectos;

import solnoTra.JDatosGenerales;
import solnoTra.tablasExtend.dgt.JDGTActualizacion;

import java.util.List;

import utiles.JDepuracion;

import utilesBD.filasPorColumnas.JTEEATRIBUTOS;

//Da de alta la inspección, expediente, matrícula, homologación
public class JActInspeccionAltas extends JServerEjecutarAbstract {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Detached copies made by setDatos; they have no server until ejecutar assigns the connection.
	 */
	private JTEEEXPEDIENTES moExp;
	private JTEEINSPECCIONES moInsp;
	private JTEEMATRICULAS moMatr; 
	private JTEETHOMOLOGACION moHomo;
	private JTEEATRIBUTOS moInspAtrib;

	/**
	 * Only a false value has an effect: it triggers the insurance check near the end of ejecutar.
	 */
	private boolean mbTieneSeguro=true;
	/**
	 * Taken from the row modification type in setDatos; they decide whether codes are assigned and
	 * whether history is saved.
	 */
	private boolean mbNuevoInsp=false, mbNuevoExp=false;
	private boolean mbNuevoHom=false;
	private String msCodUsu;
	/**
	 * When false, ejecutar skips numbering, history, file, inspection, attributes and the extra
	 * handlers, but still saves homologation and registration.
	 */
	private boolean mbCONInspeccion=true;
	private boolean mbCONTASA=true;

	/**
	 * Each source list must be positioned on the row to save. oExpediente may be null; moExp then
	 * stays null and every file step is skipped.
	 */
	public void setDatos(JTEEINSPECCIONES oInsp, JTEEMATRICULAS oMatr, JTEEEXPEDIENTES oExpediente, JTEETHOMOLOGACION oThom, boolean bTieneSeguro, String psCodUsu) throws Exception {
		msCodUsu=psCodUsu;
		mbTieneSeguro=bTieneSeguro;

		// Commits pending edits first, so the cloned attribute rows carry them.
		oInsp.getAtributos().getList().update(false);
		moInspAtrib=new JTEEATRIBUTOS(null,oInsp.getAtributos().getParametros());
		moInspAtrib.setList(JUtilTabla.clonarFilasListDatos(oInsp.getAtributos().getList(),true));

		// The commit must come before reading the modification type on the next line. Only the
		// current row is cloned, so moInsp holds exactly one row.
		oInsp.update(false);
		//Tipo de modificación 2 = fila nueva
		mbNuevoInsp=oInsp.getList().moFila().getTipoModif()==2;	
		moInsp=new JTEEINSPECCIONES(null,oInsp.getCodEstacion(),oInsp.getAnyoInteger());
		moInsp.getList().add((IFilaDatos)oInsp.getList().moFila().clone());

		oMatr.getList().update(false);
		moMatr=new JTEEMATRICULAS(null);
		moMatr.getList().add((IFilaDatos)oMatr.getList().moFila().clone());

		if (oExpediente!=null) {
			oExpediente.getList().update(false);
			// On an empty file list mbNuevoExp stays false, so no file code is assigned.
			if (oExpediente.moveFirst())
				mbNuevoExp=oExpediente.getList().moFila().getTipoModif()==2;
			moExp=new JTEEEXPEDIENTES(null,oExpediente.getCodEstacion(),oExpediente.mlAnoActual);
			moExp.moList=JUtilTabla.clonarFilasListDatos(oExpediente.getList(),true);
		}

		oThom.getList().update(false);
		// An empty homologation list counts as new.
		if (oThom.moveFirst())
			mbNuevoHom=oThom.getList().moFila().getTipoModif()==2;
		else
			mbNuevoHom=true;
		moHomo= new JTEETHOMOLOGACION(null);
		moHomo.moList=JUtilTabla.clonarFilasListDatos(oThom.getList(),true);
	}

	public void setCONNInspeccion(boolean pbCONInspeccion) { mbCONInspeccion=pbCONInspeccion; }
	public void setCONTASA(boolean pbCON) { mbCONTASA=pbCON; }
	
	/**
	 * Fills empty codes on the copies. It runs after ejecutar has set the servers, because every
	 * counter lookup and max query goes through moInsp's server.
	 */
	private void asignarCodigosBorrados() throws Exception {
		JTEEBORRADOS loBor;

		if (mbNuevoInsp && mbCONInspeccion) {
			//Si no hay un Nº de Inspección le pongo el siguiente en borrados
			loBor=JTEEBORRADOS.getBorrados(moInsp.getList().moServidor,moInsp.getCodEstacion(),moInsp.getAnyoInteger(),"INSPECCIONES"); 
			if (moInsp.getNINSPEC().isVacio()) moInsp.getNINSPEC().setValue(loBor.DevolverCodigo());

			// Always recomputed from station, year and NINSPEC, so it must come after NINSPEC is
			// filled.
			moInsp.getIDENTIFICADORUNICORARO().setValue(JDatosGenerales.getIdentificadorRaro(moInsp.getCodEstacion(),moInsp.getAnyo(),moInsp.getNINSPEC().getString()));

			// Without separate numbering, NUMEROINSPECCION copies NINSPEC; for example, NINSPEC
			// "125" gives NUMEROINSPECCION "125". Invoice and noise numbers follow the same
			// pattern.
			if (moInsp.getDatosGenerales().isInspeccionAparte()) {
				//Si no hay un Nº Inspeccion le pongo el siguiente en borrados
				if (moInsp.isTIENE_NUMERO_INSPECCION() && moInsp.getNUMEROINSPECCION().isVacio()) {
					loBor=JTEEBORRADOS.getBorrados(moInsp.getList().moServidor,moInsp.getCodEstacion(),moInsp.getAnyoInteger(),JTINSPECCIONES.getNUMEROINSPECCIONNombre()); 
					moInsp.getNUMEROINSPECCION().setValue(loBor.DevolverCodigo());
				}
			}
			else
				moInsp.getNUMEROINSPECCION().setValue(moInsp.getNINSPEC().getString());

			if (moInsp.getDatosGenerales().isNumFactAparte()) {
				//Si no hay un Nº Factura le pongo el siguiente en borrados
				if (moInsp.getNUMEROFACTURA().isVacio()) {
					loBor=JTEEBORRADOS.getBorrados(moInsp.getList().moServidor,moInsp.getCodEstacion(),moInsp.getAnyoInteger(),JTINSPECCIONES.getNUMEROFACTURANombre()); 
					moInsp.getNUMEROFACTURA().setValue(loBor.DevolverCodigo());
				}
			}
			else
				moInsp.getNUMEROFACTURA().setValue(moInsp.getNINSPEC().getString());

			// Noise gets its own counter only when noise inspections and separate inspection
			// numbering are both enabled; otherwise it copies NINSPEC.
			if (moInsp.getDatosGenerales().isInspeccionesConRuidos() && moInsp.getDatosGenerales().isInspeccionAparte()) {
				//Si no hay un Nº Ruido le pongo el siguiente en borrados
				if (moInsp.isTIENE_NUMERO_RUIDOS() && moInsp.getNUMERORUIDO().isVacio()) {
					loBor=JTEEBORRADOS.getBorrados(moInsp.getList().moServidor,moInsp.getCodEstacion(),moInsp.getAnyoInteger(),JTINSPECCIONES.getNUMERORUIDONombre()); 
					moInsp.getNUMERORUIDO().setValue(loBor.DevolverCodigo());
				}
			}
			else
				moInsp.getNUMERORUIDO().setValue(moInsp.getNINSPEC().getString());
		}

		// Requires a positive fee and an empty TASADGT. Any error is logged and swallowed, so the
		// save goes on with TASADGT left empty.
		if (mbCONTASA && mbCONInspeccion && moInsp.getDatosGenerales().isDGTTasa() && moInsp.getTASA().getDouble()>0 && moInsp.getTASADGT().isVacio()) {
			//Ponemos el código de envío a la DGT de la tasa
			try {
				moInsp.getTASADGT().setValue(JTEETASASDGT.getDevolverCodigo(moInsp.getList().moServidor,moInsp));
			} catch (Throwable e) {
				JDepuracion.anadirTexto(getClass().getName(), e);
			}
		}

		//Le pongo el código de expediente
		if (moExp!=null && mbCONInspeccion && mbNuevoExp && moExp.getCODIGOEXPEDIENTE().isVacio()) {
			// Uses NUMEROINSPECCION as set above, or as already stored on an existing inspection.
			if (moInsp.getDatosGenerales().isNInspecIgualExpediente())
				moExp.getCODIGOEXPEDIENTE().setValue(moInsp.getNUMEROINSPECCION().getString());
			else {
				loBor=JTEEBORRADOS.getBorrados(moInsp.getList().moServidor,moInsp.getCodEstacion(),moInsp.getAnyoInteger(),"EXPEDIENTES"); 
				moExp.getCODIGOEXPEDIENTE().setValue(loBor.DevolverCodigo());
			}
			// Commits the new code into the file row before it is written.
			moExp.getList().update(false);
		}

		//Le pongo código de matrícula (máximo + 1)
		if (moMatr.getCODIGOMATRICULA().isVacio()) {
			JSelect loSelect=new JSelect("MATR\u00cdCULAS");
			loSelect.addCampo(2,"MATR\u00cdCULAS",JTMATRICULAS.getCODIGOMATRICULANombre() );

			// A one-column list that receives the single selected value, read back through
			// getFields(0). With no rows the code becomes 1; a stored highest value of 41 gives
			// 42.
			JListDatos loList=new JListDatos(moInsp.getList().moServidor,"MATR\u00cdCULAS",new String[] {""},new int[] {0},new int[] {0});			loList.recuperarDatosNoCacheNormal(loSelect);
			if (loList.moveFirst())				moMatr.getCODIGOMATRICULA().setValue(loList.getFields(0).getInteger()+1);			
			else				moMatr.getCODIGOMATRICULA().setValue(1);
		}

		//Le pongo código de homologación (máximo + 1)
		if (moHomo.getCODIGOHOMOLOGACION().isVacio()) {
			JSelect loSelect=new JSelect("THOMOLOGACI\u00d3N");
			loSelect.addCampo(2,"THOMOLOGACI\u00d3N",JTTHOMOLOGACION.getCODIGOHOMOLOGACIONNombre() );

			// Same max-plus-one rule as for registrations, applied to homologation codes.
			JListDatos loList=new JListDatos(moInsp.getList().moServidor,"THOMOLOGACI\u00d3N",new String[] {""},new int[] {0},new int[] {0});			loList.recuperarDatosNoCacheNormal(loSelect);
			if (loList.moveFirst())				moHomo.getCODIGOHOMOLOGACION().setValue(loList.getFields(0).getInteger()+1);			
			else				moHomo.getCODIGOHOMOLOGACION().setValue(1);
		}
	}

	/**
	 * The result starts as good, and each addResultado merges one step's outcome into it. Once the
	 * result is bad, the steps guarded by getBien are skipped, but the insurance block still runs.
	 */
	public IResultado ejecutar(IServerServidorDatos oConn) throws Exception {
		JResultado loResult;
		IActInspeccion lAct;
		JDefectos loDefectos;
		JDefecto loDef;

		loResult=new JResultado("", true);

		// Field getters read the current row, so every copy is positioned on its first row.
		if (moExp!=null) moExp.getList().moveFirst();
		moHomo.getList().moveFirst();
		moInsp.getList().moveFirst();
		moInspAtrib.getList().moveFirst();
		moMatr.getList().moveFirst();

		if (moExp!=null) {
			// The file takes its inspection type from the inspection. When its revision date is
			// empty, it takes the inspection date formatted as dd/MM/yyyy.
			moExp.getList().moServidor=oConn; 
			moExp.getCODIGOTIPOINSPECCION().setValue(moInsp.getCODIGOTIPOINSPECCION().getString());
			if (moExp.getFECHAREVISION().isVacio())
				moExp.getFECHAREVISION().setValue(moInsp.getFINSP().getDateEdu().msFormatear("dd/MM/yyyy"));			
		}
		moHomo.getList().moServidor=oConn;
		// All servers are set before asignarCodigosBorrados, which queries through them.
		moInsp.getList().moServidor=oConn; 
		moInspAtrib.setServidor(oConn);
		moMatr.getList().moServidor=oConn;

		// Binds the related copies to moInsp before codes are assigned and rows are written.
		moInsp.comprobarClaveCargar();		moInsp.setMatricula(moMatr);		moInsp.setAtributos(moInspAtrib);		moInsp.setHomologacion(moHomo);		moInsp.setExpediente(moExp);

		asignarCodigosBorrados();

		// An existing inspection is recorded in history before any table is written.
		if (!mbNuevoInsp && mbCONInspeccion) {
			//Si fuera modificación
			JTEEHISTORICO loHist=new JTEEHISTORICO(oConn);
			loHist.guardar(moInsp,1,msCodUsu,"Altas");
		}

		if (loResult.getBien()) {
			//Homologaciones
			loResult.addResultado(JDatosGenerales.actualizarList(moHomo.getList(),oConn));
		}
		if (loResult.getBien() && mbCONInspeccion && moExp!=null) {
			//Actualización datos DGT del expediente
			JDGTActualizacion.actualizarInspAltas(moInsp);			
			//Expedientes
			loResult.addResultado(JDatosGenerales.actualizarList(moExp.getList(),oConn));
		}
		if (loResult.getBien()) {
			//Matrículas
			moMatr.getCODIGOHOMOLOGACION().setValue(moHomo.getCODIGOHOMOLOGACION().getString());
			if (mbNuevoInsp) {
				if (mbCONInspeccion) { 
					moMatr.getYAHECHAINSPECCION().setValue(false);
					moMatr.getANOULTINSPECCION().setValue(moInsp.getAnyo());
					moMatr.getULTINSPECCION().setValue(moInsp.getNINSPEC().getString());
				}
				else moMatr.getYAHECHAINSPECCION().setValue(true);
			}
			loResult.addResultado(JDatosGenerales.actualizarList(moMatr.getList(),oConn));
		}
		if (loResult.getBien() && mbCONInspeccion) {
			//Inspecciones
			if (moExp!=null) {
				// Links the inspection to the file, homologation and registration codes fixed in
				// the steps above.
				moInsp.getANOEXP().setValue(moExp.mlAnoActual);
				moInsp.getCODIGOEXPEDIENTE().setValue(moExp.getCODIGOEXPEDIENTE().getString());
			}
			moInsp.getCODIGOHOMOLOGACION().setValue(moHomo.getCODIGOHOMOLOGACION().getString());
			moInsp.getCODIGOMATRICULA().setValue(moMatr.getCODIGOMATRICULA().getString());
			loResult.addResultado(JDatosGenerales.actualizarList(moInsp.getList(),oConn));
		}
		if (loResult.getBien() && mbCONInspeccion && moInspAtrib!=null) {
			//Desglose de atributos por columnas
			//Le pongo los campos principales
			moInspAtrib.getList().update(false, false);
			if (moInspAtrib.getList().moveFirst())
				do {
					int lTipoModif=moInspAtrib.getList().moFila().getTipoModif();
					for (int i=0; i<JTINSPECCIONES.malCamposPrincipales.length;i++) {
						JFieldDefs loFields=moInspAtrib.getList().getFields();
						JFieldDef loDefCampo=loFields.get(moInsp.getList().getFields(JTINSPECCIONES.malCamposPrincipales[i]).getNombre());
						loDefCampo.setValue(moInsp.getList().getFields(JTINSPECCIONES.malCamposPrincipales[i]).getString());
					}
					moInspAtrib.getList().getFields().get(0).setValue(moInsp.getCodEstacion());
					moInspAtrib.getList().getFields().get(1).setValue(moInsp.getAnyo());
					// Committing changes the row's modification type, so the saved value is
					// restored afterwards; guardar uses it to tell new rows from changed ones.
					moInspAtrib.getList().update(false);				
					//Se conserva el tipo de modificación que tenía la fila
					moInspAtrib.getList().moFila().setTipoModif(lTipoModif);
				} while (moInspAtrib.getList().moveNext());
			loResult.addResultado(moInspAtrib.guardar());
		}
		// This check runs whatever the earlier outcome. The settings object must be a
		// JTDATOSGENERALES22, or the cast throws.
		if (!mbTieneSeguro && mbCONInspeccion) {
			if (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVAlicante()) {
				// Turns the result into a failure with this message; steps that already ran are
				// not reverted.
				loResult.setBien(false); 
				loResult.setMensaje("El seguro es obligatorio");
			}
			if (((JTDATOSGENERALES22)moInsp.getDatosGenerales()).isITVMurcia()) {
				// Adds a light defect in group 1, number 4, and saves the defects under NINSPEC.
				loDefectos=moInsp.getDefectosDeInsp();
				loDef= loDefectos.crearDefectoSinADD();
				loDef.setGrupo(1);
				loDef.setGrupoNumero(4);
				loDef.setGravedad("L");
				loDef.addDescripcion("1. No es posible acreditar la vigencia, del seguro obligatorio de responsabilidad civil preceptivo en la circulación de vehículos a motor");
				loDefectos.addDefecto(loDef);

				loResult.addResultado(moInsp.getDEFECTOS().guardar(loDefectos,moInsp.getNINSPEC().getString()));
			}
		}

		// Each registered handler gets altaInspeccion in list order. The loop stops at the first
		// bad result, and does not run at all when mbCONInspeccion is false.
		for (int i=0; i<((List)JDatosGenerales.getActInspeccionElementos()).size() && loResult.getBien() && mbCONInspeccion; i++) {
			lAct=(IActInspeccion)((List)JDatosGenerales.getActInspeccionElementos()).get(i); 
			loResult.addResultado(lAct.altaInspeccion(oConn,moInsp));
		}

		return loResult;
	}

}
