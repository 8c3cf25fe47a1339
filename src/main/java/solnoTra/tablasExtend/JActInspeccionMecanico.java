/*
 * Applies a mechanic's submitted inspection data to a stored inspection and saves every record it
 * touches as one server-side action. The constructors only store the station code, the received
 * data, the inspection table and an optional user. All the work happens in ejecutar: it validates
 * the received data, maps line and box names to equipment codes and bumps the modification
 * counter. It then replaces the defect rows, copies the objective measurements, derives the result
 * code, reconciles the dates, and updates the expediente and the vehicle record. It then saves the
 * inspection, defects-X, expediente and vehicle in that order and runs each registered
 * IActInspeccion hook. Any failure along the way is logged and returned as a failed IResultado
 * rather than thrown.
 */
package solnoTra.tablasExtend;

import ListDatos.ECampoError;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;
import ListDatos.JSTabla;
import ListDatos.JServerEjecutarAbstract;

import velmeZa.tablas.JTDEFECTOSX;
import velmeZa.tablas.JTEQUIPOSLINEAS;
import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas2.JTEQUIPOSLINEAS2;
import velmeZa.transmisionesYDatos.ExceptionFaltanDatos;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.JInspCte;

import solnoTra.JDatosGenerales;

import java.util.Calendar;
import java.util.List;

import utiles.JDateEdu;
import utiles.JDepuracion;

/**
 * Server-executable action: an instance is built with its inputs and then run once through
 * ejecutar with the server that supplies database access.
 */
public class JActInspeccionMecanico extends JServerEjecutarAbstract{
	private static final long serialVersionUID = 1L;

	/**
	 * Only stores the arguments; nothing is validated or loaded until ejecutar runs, so a bad
	 * inspection or missing data surfaces there as a failed result.
	 */
	public JActInspeccionMecanico(String psCodEstacion,JDatosRecepcionEnviar poDatosRE,JTEEINSPECCIONES poInsp,String psCodUsu)throws Exception{		
		msCodUsu = psCodUsu;
		msCodEstacion = psCodEstacion;
		moDatosRecepEn = poDatosRE;
		moInsp = poInsp;		
	}
	/**
	 * Constructor sin usuario.
	 * @param psCodEstacion
	 * @param poDatosRE
	 * @param poinsp
	 * @throws Exception
	 */
	public JActInspeccionMecanico(String psCodEstacion,JDatosRecepcionEnviar poDatosRE,JTEEINSPECCIONES poinsp)throws Exception{		
		// Delegates with a null user code, which is later passed unchanged to the history record
		// written for a finished inspection.
		this(psCodEstacion,poDatosRE,poinsp,null);
	}

	/**
	 * Station code used to look up the expediente linked to the inspection.
	 */
	private String msCodEstacion;
	/**
	 * Data received from the mechanic; ejecutar reads it throughout and also writes the computed
	 * default traceability back into it.
	 */
	private JDatosRecepcionEnviar moDatosRecepEn;
	/**
	 * Inspection being updated; it is also the source of the defects, defects-X and vehicle tables
	 * that ejecutar saves.
	 */
	private JTEEINSPECCIONES moInsp = null;
	/**
	 * May be null when the short constructor was used.
	 */
	private String msCodUsu;
	
	/**
	 * Copies the received objective measurements into the defects-X record, passing most numbers
	 * through JInspCte.msValor and storing booleans directly. Fixed array positions are read, so
	 * mdnA, mdnAD and mdnOvalidad-like arrays need ten entries, the alignment, service brake and
	 * imbalance arrays five, and the emergency brake arrays four. Otherwise an
	 * ArrayIndexOutOfBoundsException reaches the catch in ejecutar. Gas and noise fields are
	 * written only when the inspection's parameters say it has them. When they are absent, those
	 * columns keep whatever values the record already held.
	 */
	private void cargarDatosObjetivos(JTEEDEFECTOSX poDefectosX,JTEEINSPECCIONES poInsp) throws ECampoError,Exception{  		
		//COPIAR LOS DEFECTOSX:
		((JTDEFECTOSX)poDefectosX).getAIZQ1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnA[0]));
		((JTDEFECTOSX)poDefectosX).getAIZQ2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnA[1]));
		((JTDEFECTOSX)poDefectosX).getAIZQ3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnA[2]));
		((JTDEFECTOSX)poDefectosX).getAIZQ4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnA[3]));
		((JTDEFECTOSX)poDefectosX).getAIZQ5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnA[4]));
		((JTDEFECTOSX)poDefectosX).getADER1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnA[5]));
		((JTDEFECTOSX)poDefectosX).getADER2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnA[6]));
		((JTDEFECTOSX)poDefectosX).getADER3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnA[7]));
		((JTDEFECTOSX)poDefectosX).getADER4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnA[8]));
		((JTDEFECTOSX)poDefectosX).getADER5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnA[9]));
		((JTDEFECTOSX)poDefectosX).getADIZQ1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAD[0]));
		((JTDEFECTOSX)poDefectosX).getADIZQ2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAD[1]));
		((JTDEFECTOSX)poDefectosX).getADIZQ3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAD[2]));
		((JTDEFECTOSX)poDefectosX).getADIZQ4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAD[3]));
		((JTDEFECTOSX)poDefectosX).getADIZQ5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAD[4]));
		((JTDEFECTOSX)poDefectosX).getADDER1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAD[5]));
		((JTDEFECTOSX)poDefectosX).getADDER2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAD[6]));
		((JTDEFECTOSX)poDefectosX).getADDER3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAD[7]));
		((JTDEFECTOSX)poDefectosX).getADDER4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAD[8]));
		((JTDEFECTOSX)poDefectosX).getADDER5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAD[9]));
		((JTDEFECTOSX)poDefectosX).getAR1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAlineacion[0]));
		((JTDEFECTOSX)poDefectosX).getAR2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAlineacion[1]));
		((JTDEFECTOSX)poDefectosX).getAR3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAlineacion[2]));
		((JTDEFECTOSX)poDefectosX).getAR4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAlineacion[3]));
		((JTDEFECTOSX)poDefectosX).getAR5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnAlineacion[4]));
		((JTDEFECTOSX)poDefectosX).getCUENTAKM().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnCuentaKM));
		((JTDEFECTOSX)poDefectosX).getDECELEROMETRO().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDecelerometro));
		((JTDEFECTOSX)poDefectosX).getENGANCHE().setValue(moDatosRecepEn.mbENGANCHE);
		((JTDEFECTOSX)poDefectosX).getESCONJVEHI().setValue(moDatosRecepEn.moDatosObjetivos.mbEsConjVehi);
		((JTDEFECTOSX)poDefectosX).getESTURBO().setValue(moDatosRecepEn.moDatosObjetivos.mbEsTurbo);
		((JTDEFECTOSX)poDefectosX).getFEDER1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoED[0]));
		((JTDEFECTOSX)poDefectosX).getFEDER2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoED[1]));
		((JTDEFECTOSX)poDefectosX).getFEDER3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoED[2]));
		((JTDEFECTOSX)poDefectosX).getFEDER4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoED[3]));
		((JTDEFECTOSX)poDefectosX).getFEIZQ1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoEI[0]));
		((JTDEFECTOSX)poDefectosX).getFEIZQ2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoEI[1]));
		((JTDEFECTOSX)poDefectosX).getFEIZQ3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoEI[2]));
		((JTDEFECTOSX)poDefectosX).getFEIZQ4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoEI[3]));
		((JTDEFECTOSX)poDefectosX).getFEDESE1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrioE[0]));
		((JTDEFECTOSX)poDefectosX).getFEDESE2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrioE[1]));
		((JTDEFECTOSX)poDefectosX).getFEDESE3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrioE[2]));
		((JTDEFECTOSX)poDefectosX).getFEDESE4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrioE[3]));
		((JTDEFECTOSX)poDefectosX).getFEEFICACIA().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnEficaciaE));
		((JTDEFECTOSX)poDefectosX).getFSDER1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.getFrenoD(0)));
		((JTDEFECTOSX)poDefectosX).getFSDER2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.getFrenoD(1)));
		((JTDEFECTOSX)poDefectosX).getFSDER3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.getFrenoD(2)));
		((JTDEFECTOSX)poDefectosX).getFSDER4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.getFrenoD(3)));
		((JTDEFECTOSX)poDefectosX).getFSDER5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.getFrenoD(4)));
		((JTDEFECTOSX)poDefectosX).getFSIZQ1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.getFrenoI(0)));
		((JTDEFECTOSX)poDefectosX).getFSIZQ2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.getFrenoI(1)));
		((JTDEFECTOSX)poDefectosX).getFSIZQ3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.getFrenoI(2)));
		((JTDEFECTOSX)poDefectosX).getFSIZQ4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.getFrenoI(3)));
		((JTDEFECTOSX)poDefectosX).getFSIZQ5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.getFrenoI(4)));
		((JTDEFECTOSX)poDefectosX).getFSDESE1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrio[0]));
		((JTDEFECTOSX)poDefectosX).getFSDESE2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrio[1]));
		((JTDEFECTOSX)poDefectosX).getFSDESE3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrio[2]));
		((JTDEFECTOSX)poDefectosX).getFSDESE4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrio[3]));
		((JTDEFECTOSX)poDefectosX).getFSDESE5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrio[4]));
		((JTDEFECTOSX)poDefectosX).getFSEFICACIA().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnEficacia));
		((JTDEFECTOSX)poDefectosX).getFSDERS1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoSD[0]));
		((JTDEFECTOSX)poDefectosX).getFSDERS2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoSD[1]));
		((JTDEFECTOSX)poDefectosX).getFSDERS3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoSD[2]));
		((JTDEFECTOSX)poDefectosX).getFSDERS4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoSD[3]));
		((JTDEFECTOSX)poDefectosX).getFSDERS5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoSD[4]));
		((JTDEFECTOSX)poDefectosX).getFSIZQS1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoSI[0]));
		((JTDEFECTOSX)poDefectosX).getFSIZQS2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoSI[1]));
		((JTDEFECTOSX)poDefectosX).getFSIZQS3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoSI[2]));
		((JTDEFECTOSX)poDefectosX).getFSIZQS4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoSI[3]));
		((JTDEFECTOSX)poDefectosX).getFSIZQS5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnFrenoSI[4]));
		((JTDEFECTOSX)poDefectosX).getFSDESES1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrioS[0]));
		((JTDEFECTOSX)poDefectosX).getFSDESES2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrioS[1]));
		((JTDEFECTOSX)poDefectosX).getFSDESES3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrioS[2]));
		((JTDEFECTOSX)poDefectosX).getFSDESES4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrioS[3]));
		((JTDEFECTOSX)poDefectosX).getFSDESES5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDesequilibrioS[4]));
		((JTDEFECTOSX)poDefectosX).getFSEFICACIAS().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnEficaciaS));
		((JTDEFECTOSX)poDefectosX).getPESO().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdNPeso));
		((JTDEFECTOSX)poDefectosX).getTEXTOPLAZO10DIAS().setValue(moDatosRecepEn.moDatosObjetivos.mbTEXTOPLAZO10DIAS);
		((JTDEFECTOSX)poDefectosX).getTRANSMERCPELIG().setValue(moDatosRecepEn.mbTRANSMERCPELIG);
		((JTDEFECTOSX)poDefectosX).getVELLIM().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnVelLim));
		((JTDEFECTOSX)poDefectosX).getVELLIMREF().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnVelLimRef));
		// Parameter holder filled from the current inspection; only its gas and noise flags are
		// read here.
		JParamDefectosX loParam = new JParamDefectosX();
		moInsp.rellenarParametros(loParam);
		// Gas readings: CO at 2500 rpm and at idle, opacity and the Y value.
		if (loParam.mbTieneGases){
			((JTDEFECTOSX)poDefectosX).getECCO2500RPM().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnECCO2500));
			((JTDEFECTOSX)poDefectosX).getECCORALENTI().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnECCORalen));			
			((JTDEFECTOSX)poDefectosX).getOPACIDAD().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnECOpacidad));
			((JTDEFECTOSX)poDefectosX).getY().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnECY));
		}
		// Noise readings are stored only when the inspection includes a noise test.
		if (loParam.mbTieneRuido){
			((JTDEFECTOSX)poDefectosX).getRUIDOPUERTASSV().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mlRUIDOPUERTASSSV));
			((JTDEFECTOSX)poDefectosX).getRUIDOS().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnRuidos));
			((JTDEFECTOSX)poDefectosX).getRUIDOSRPM().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnRuidosRPM));			
		}	
    }
	
	/**
	 * Sets the inspection end date FINSP from poNow and then forces the entry date, FINSP and the
	 * plate-entry date onto one calendar day in the inspection's year. When poNow is in the
	 * inspection's year and an entry time exists, the elapsed value from entry to poNow is
	 * compared with the configured maximum inspection time. Only if that value is above the
	 * maximum, and the maximum is above 1, is FINSP capped at entry plus that many minutes. For
	 * example, entry 09:00, maximum 30 and an elapsed value over 30 give FINSP 09:30; within the
	 * limit FINSP is poNow. A poNow in a different year leaves FINSP untouched by the first block.
	 */
	private void gestablecerFInsp(JTEEINSPECCIONES RcsetIns,JDateEdu poNow) throws Exception{
		//Calcular hora maxima.
		if (poNow.getAno() == RcsetIns.getAnyoInteger()){
			//La fecha actual es del mismo año que la inspeccion
			if (!((JTINSPECCIONES)RcsetIns).getHORAENTRADA().isVacio()){
				//Calcular la hora maxima:
				JDateEdu loEntra = ((JTINSPECCIONES)RcsetIns).getHORAENTRADA().getDateEdu();
				// A maximum of 1 or less disables the cap, so FINSP simply becomes poNow.
				if ((JDateEdu.diff(12, loEntra, poNow) > RcsetIns.getDatosGenerales().mdTiempoInspeccionMaximo()) && 
					(RcsetIns.getDatosGenerales().mdTiempoInspeccionMaximo() > 1)){
					// add mutates loEntra, the date read from HORAENTRADA, before it is stored as
					// FINSP.
					loEntra.add(Calendar.MINUTE, (int)RcsetIns.getDatosGenerales().mdTiempoInspeccionMaximo());						
					((JTINSPECCIONES)RcsetIns).getFINSP().setValue(loEntra);						
				}else{
					((JTINSPECCIONES)RcsetIns).getFINSP().setValue(poNow);
				}
			}else{
				((JTINSPECCIONES)RcsetIns).getFINSP().setValue(poNow);			
			}
		}
		//Comprobar que las fechas son del mismo año:
		String lsHoraEntrada = ((JTINSPECCIONES)RcsetIns).getHORAENTRADA().getDateEdu().msFormatear("dd/MM/yyyy");
		// If the entry date's year differs from the inspection's year, the entry keeps its day and
		// month but takes the inspection's year. FINSP and FINTRODUCMATRICULA are then copied from
		// it, so an entry of dd/MM/Y1 for an inspection of year Y2 becomes dd/MM/Y2 in all three
		// fields. Otherwise, whenever FINSP or the plate-entry date falls on a different day from
		// the entry, both are overwritten with the entry value.
		if (((JTINSPECCIONES)RcsetIns).getHORAENTRADA().getDateEdu().getAno() != RcsetIns.getAnyoInteger()){													
			//Estas en otro año.
			lsHoraEntrada = new StringBuffer().append(((JTINSPECCIONES)RcsetIns).getHORAENTRADA().getDateEdu().msFormatear("dd/MM/")).append(String.valueOf(RcsetIns.getAnyoInteger())).toString();
			((JTINSPECCIONES)RcsetIns).getHORAENTRADA().setValue(lsHoraEntrada);
			((JTINSPECCIONES)RcsetIns).getFINSP().setValue(((JTINSPECCIONES)RcsetIns).getHORAENTRADA().getString());
			((JTINSPECCIONES)RcsetIns).getFINTRODUCMATRICULA().setValue(((JTINSPECCIONES)RcsetIns).getHORAENTRADA().getString());
		}else if (!((JTINSPECCIONES)RcsetIns).getFINSP().getDateEdu().msFormatear("dd/MM/yyyy").equals(lsHoraEntrada) ||
				  !((JTINSPECCIONES)RcsetIns).getFINTRODUCMATRICULA().getDateEdu().msFormatear("dd/MM/yyyy").equals(lsHoraEntrada)){
				((JTINSPECCIONES)RcsetIns).getFINSP().setValue(((JTINSPECCIONES)RcsetIns).getHORAENTRADA().getString());
				((JTINSPECCIONES)RcsetIns).getFINTRODUCMATRICULA().setValue(((JTINSPECCIONES)RcsetIns).getHORAENTRADA().getString());
		}
	}
	
	
	/**
	 * Runs the whole update against poServer and never lets an exception escape. Validation
	 * errors, failed saves and runtime errors all end in the catch and come back as a result whose
	 * getBien is false. Saves already made before the failure are not undone here.
	 */
	public IResultado ejecutar(IServerServidorDatos poServer) throws Exception{
		// Starts as a successful result; each save below adds its own result into it.
		JResultado loResult = new JResultado("", true);
		// Never set to false in this method, so every block it guards runs.
		boolean lbContinuar = true;
		// Stays null unless the inspection has a non-zero inspection type; the expediente save
		// below is skipped while it is null.
		JTEEEXPEDIENTES loExp = null;
		// Every Throwable from here on, including validation exceptions, is turned into the failed
		// result.
		try{
			((JSTabla)moInsp).moList.moServidor = poServer;
			// The received data gets the same general settings as the inspection before any
			// comparison or traceability calculation uses them.
			moDatosRecepEn.setDatosGenerales(moInsp.getDatosGenerales());			
			// Vehicle record tied to the inspection; the plate-level fields below are written into
			// it and saved near the end.
			JTEEMATRICULAS RcSetPri = moInsp.getMatricula();
			
			// Snapshot of the received objective data, taken before anything is changed; the
			// inspection's original-data attribute is later filled from it.
			moDatosRecepEn.guardarDatosOriginales();
			
			// Preconditions: every defect has a description, the mechanic code is non-empty and a
			// line name is given. Each message carries the plate so the failed result identifies
			// the vehicle.
			if (!moDatosRecepEn.moDefectosActuales.comprobarDescrip()) throw new Exception("existen defectos sin descripciones (" + moDatosRecepEn.msMatricula + ")");
			if (moDatosRecepEn.getMecanico() == null || moDatosRecepEn.getMecanico().equals("")) throw new Exception("El código de usuario no esta rellenado (" + moDatosRecepEn.msMatricula + ")"); 
			if (moDatosRecepEn.msLinea == null || moDatosRecepEn.msLinea.compareTo("") == 0){
				// A missing line raises the distinct ExceptionFaltanDatos, but it is still caught
				// below like any other failure.
				throw new ExceptionFaltanDatos("Debes poner la linea (" + moDatosRecepEn.msMatricula + ")");
			}

			// Default traceability for this inspection; if it cannot be calculated the field keeps
			// its previous value, and a null there makes the full current traceability be saved
			// later.
			try{
				moDatosRecepEn.moDefectosTrazabilidadDefecto =  JTEEINSPECCIONES.getTrazabilidad(null, moInsp, moDatosRecepEn);
			}catch (Throwable e) {				
				// Logged at level 0 as a non-error and then ignored so the update continues.
				JDepuracion.anadirTexto(0, getClass().getName(), "Trazabilidad actual no calculada por cadena transmision antigua (no es fallo)");
			}
			
			
			// Both conditions are still at their initial true values here, so this block always
			// runs.
			if (lbContinuar && loResult.getBien()){
				
				//Comprobar los box y lineas que me han pasado.
				JTEQUIPOSLINEAS2 loLineas = JTEQUIPOSLINEAS2.getTablaPorNombre(moDatosRecepEn.msLinea, poServer);
				if (loLineas.moList.moveFirst()){
					((JTINSPECCIONES)moInsp).getLINEA().setValue(((JTEQUIPOSLINEAS) loLineas).getCODIGOEQUIPOLINEA().getString());
				}
				// The same lookup is reused for the box, replacing loLineas.
				loLineas = JTEQUIPOSLINEAS2.getTablaPorNombre(moDatosRecepEn.msBox, poServer);
				if (loLineas.moList.moveFirst()){
					((JTINSPECCIONES)moInsp).getLINEABOX().setValue(((JTEQUIPOSLINEAS) loLineas).getCODIGOEQUIPOLINEA().getString());
				}
				
				// An inspection still in progress keeps its modification counter unchanged.
				boolean lbInspAMedio = moInsp.mbInspeccionAMedio();
				if (!lbInspAMedio){//Si esta a medio no se modifica el numero de modificaciones.
					//Comprobar la planilla original
					JTEEINSPECCIONES loInspOriginal = JTEEINSPECCIONES.getTabla(poServer, moInsp.getCodEstacion(), moInsp.getAnyo(),((JTINSPECCIONES)moInsp).getNINSPEC().getString());
					// Any difference between the received data and the stored calculated defects
					// counts as one modification: an empty counter becomes 2 and an existing value
					// n becomes n+1, so one change gives 2 and a second gives 3.
					if (!moDatosRecepEn.equals(loInspOriginal.getCalculoDefectosX())){
						//Esta modificada la planilla asi que se incrementa la modificación
						if (moInsp.getAtribNumModif().isVacio()){
							//primera modificacion
							moInsp.getAtribNumModif().setValue(2);						
						}else{
							//Y las siguientes:
							moInsp.getAtribNumModif().setValue(moInsp.getAtribNumModif().getInteger() + 1);						
						}
					}
				}				
				
				//GUARDAR DEFECTOS
				loResult.addResultado(moInsp.getDEFECTOS().borrarTodo());
				// A failed delete stops the process before the insert runs.
				if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
				loResult.addResultado(moInsp.getDEFECTOS().guardar(moDatosRecepEn.moDefectosActuales,((JTINSPECCIONES)moInsp).getNINSPEC().getString()));
				// A failed insert aborts the rest of the update; the earlier delete has already
				// been executed.
				if (!loResult.getBien()) throw new Exception(loResult.getMensaje());

								
				//DEFECTOS OBJETIVOS:				
				cargarDatosObjetivos(moInsp.getDefectosX(),moInsp);
								
				// The highest defect grade decides the inspection result code: L stays L, G
				// becomes D, N stays N, and any other value, including an empty string, becomes F.
				// The comparison ignores case, so "g" also gives "D".
				String lsResultado = moDatosRecepEn.moDefectosActuales.msDefectoMasAlto();
				
				if (lsResultado.equalsIgnoreCase("L")){ //LEVE
					lsResultado = "L";
				}else if (lsResultado.equalsIgnoreCase("G")){ //DESFAVORABLE
					lsResultado = "D";
				}else if (lsResultado.equalsIgnoreCase("N")){ //NORMAL o favorable
					lsResultado = "N";
				}else{
					//Cualquier otro resultado
					lsResultado = "F";
				}
				
				//Ponerle la fecha de pasar la matrícula si no tiene y me ha llegado.
				if (((JTINSPECCIONES)moInsp).getFINTRODUCMATRICULA().isVacio() && moDatosRecepEn.moFechaRecepcion != null){
					JDateEdu loDate = moDatosRecepEn.moFechaRecepcion;					
					if (loDate.msFormatear("dd/MM/yyyy").equals(((JTINSPECCIONES)moInsp).getHORAENTRADA().getDateEdu().msFormatear("dd/MM/yyyy"))){
						((JTINSPECCIONES)moInsp).getFINTRODUCMATRICULA().setValue(loDate);
					}else{										
						((JTINSPECCIONES)moInsp).getFINTRODUCMATRICULA().setValue(((JTINSPECCIONES)moInsp).getHORAENTRADA().getDateEdu());
					}
				}								
				
				// For an inspection still in progress the end date is recalculated, either from
				// the database clock or from the stored entry/plate dates.
				if (lbInspAMedio){
					// The database's current time is used rather than the local clock.
					JDateEdu loDate = JDatosGenerales.getNowBD(poServer);
					// An in-progress inspection must already have an end date; without one the
					// whole update fails.
					if (((JTINSPECCIONES)moInsp).getFINSP().isVacio())throw new Exception("(Rellenar inspección)->La fecha de inspección es incorrecta");
					boolean lbF = false;
					// Recalculate from the database time only when it is on the same day as the
					// stored end date and compareTo returns 1, i.e. it is later. For example, an
					// end date of 10:00 and a database time of 11:00 on the same day lead to
					// gestablecerFInsp with 11:00.
					if (loDate.msFormatear("dd/MM/yyyy").equals(((JTINSPECCIONES)moInsp).getFINSP().getDateEdu().msFormatear("dd/MM/yyyy") ) && 
					    loDate.compareTo(((JTINSPECCIONES)moInsp).getFINSP().getDateEdu()) == 1){
						gestablecerFInsp(moInsp,loDate);
						lbF = true;
					}
					// Fallback source for the recalculation: the entry time if present, otherwise
					// the plate-entry date, because the entry check runs second and overwrites
					// loDate.
					if (!lbF){
						//Se usa la fecha de entrada, o si no la de introduccion de matricula
						loDate = null;
						if (!((JTINSPECCIONES)moInsp).getFINTRODUCMATRICULA().isVacio()) loDate = ((JTINSPECCIONES)moInsp).getFINTRODUCMATRICULA().getDateEdu();
						if (!((JTINSPECCIONES)moInsp).getHORAENTRADA().isVacio()) loDate = ((JTINSPECCIONES)moInsp).getHORAENTRADA().getDateEdu();	
						if (loDate != null){
							// The same rule applies: the fallback date must fall on the end date's
							// day and be later than it; otherwise the end date is left as it is.
							if (loDate.msFormatear("dd/MM/yyyy").equals(((JTINSPECCIONES)moInsp).getFINSP().getDateEdu().msFormatear("dd/MM/yyyy") ) && 
							    loDate.compareTo(((JTINSPECCIONES)moInsp).getFINSP().getDateEdu()) == 1){
								gestablecerFInsp(moInsp,loDate);
							}								
						}
					}
				}
				
				//No puede haber la fecha de matrícula anterior a la entrada.
				if (((JTINSPECCIONES)moInsp).getHORAENTRADA().getDateEdu().compareTo(((JTINSPECCIONES)moInsp).getFINTRODUCMATRICULA().getDateEdu()) == 1){
					((JTINSPECCIONES)moInsp).getFINTRODUCMATRICULA().setValue(((JTINSPECCIONES)moInsp).getHORAENTRADA().getDateEdu());
				}
				//La fecha de final de inspección no puede ser anterior a la de matrícula.
				if (((JTINSPECCIONES)moInsp).getFINTRODUCMATRICULA().getDateEdu().compareTo(((JTINSPECCIONES)moInsp).getFINSP().getDateEdu()) == 1){
					((JTINSPECCIONES)moInsp).getFINSP().setValue(((JTINSPECCIONES)moInsp).getFINTRODUCMATRICULA().getDateEdu());
				}
				
				((JTINSPECCIONES)moInsp).getCODIGORESULTADO().setValue(lsResultado);
				((JTINSPECCIONES)moInsp).getCODIGOUSUARIO().setValue(moDatosRecepEn.getMecanico());
				((JTINSPECCIONES)moInsp).getOBSERVACIONESINSPECCION().setValue(moDatosRecepEn.msObservaciones);
				((JTINSPECCIONES)moInsp).getOBSERVACIONESMOTIVOREPETIR().setValue(moDatosRecepEn.msObservacionesRepeticion);
				((JTINSPECCIONES)moInsp).getDGTSN().setValue("");
				
				//Actualizar expediente y matricula. Si la tiene.				
				if (((JTINSPECCIONES)moInsp).getCODIGOTIPOINSPECCION().getInteger() != 0){
					// The expediente is looked up by station, expediente year and code from the
					// inspection. Its validity is changed only when a row exists and the
					// inspection has an expiry date.
					loExp = JTEEEXPEDIENTES.getTabla(poServer, msCodEstacion, ((JTINSPECCIONES)moInsp).getANOEXP().getString(), ((JTINSPECCIONES)moInsp).getCODIGOEXPEDIENTE().getString());
					// Results L and F copy the inspection's expiry date into the expediente's
					// validity date; D and N clear it.
					if (((JSTabla)loExp).moList.moveFirst() && !((JTINSPECCIONES)moInsp).getFCADUCIDAD().isVacio()){
						//Actualizar la fecha de validez del expediente:
						if (lsResultado.equals("L") || lsResultado.equals("F")){
							((JTEXPEDIENTES)loExp).getFECHAVALIDEZ().setValue(((JTINSPECCIONES)moInsp).getFCADUCIDAD().getString());
						}
						if (lsResultado.equals("D") || lsResultado.equals("N")){
							//La quitamos
							((JTEXPEDIENTES)loExp).getFECHAVALIDEZ().setValue("");
						}
					}
				}
				
				//Guardar no es posible limitador.
				moInsp.getAtribNoEsPosibleLimitadorVelocSN().setValue(moDatosRecepEn.moDatosObjetivos.mbNoEsMedibleLim);
				moInsp.getAtribConDecelerometro().setValue(moDatosRecepEn.moDatosObjetivos.mbConDecelerometro);
				
				// Stores the snapshot taken at the start, before any of this method's changes.
				moInsp.getAtribDatosObjetivosOriginales().setValue(moDatosRecepEn.getDatosOriginales());
				
				moInsp.getAtribMMASUMA().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdMMASUMA));
				moInsp.getAtribUsaDinamometro().setValue(moDatosRecepEn.moDatosObjetivos.mbUsaDinamometro);
				moInsp.getAtribUsaVELACTLIMVEL().setValue(moDatosRecepEn.moDatosObjetivos.mbUsaVELACTVELLIM);
				moInsp.getAtribRuidoFondo().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnRuidosFondo));
				moInsp.getAtribAPAntiproyecEjeTandemSN().setValue(moDatosRecepEn.moDatosObjetivos.mbAPAntiproyecEjeTandemSN);
				moInsp.getAtribAPAntiproyeccionSN().setValue(moDatosRecepEn.moDatosObjetivos.mbAPAntiproyeccionSN);
				moInsp.getAtribCTAlumbradoTraseroSN().setValue(moDatosRecepEn.moDatosObjetivos.mbCTAlumbradoTraseroSN);
				moInsp.getAtribCTAlumbradoyCatadioptricoTraseroSN().setValue(moDatosRecepEn.moDatosObjetivos.mbCTAlumbradoyCatadioptricoTraseroSN);
				moInsp.getAtribGAlumbradoCatadioptricoLateralSN().setValue(moDatosRecepEn.moDatosObjetivos.mbGAlumbradoCatadioptricoLateralSN);
				moInsp.getAtribGGaliboSN().setValue(moDatosRecepEn.moDatosObjetivos.mbGGaliboSN);
				moInsp.getAtribMMatriculaTraseraSN().setValue(moDatosRecepEn.moDatosObjetivos.mbMMatriculaTraseraSN);
				moInsp.getAtribPLProteccionLateralSN().setValue(moDatosRecepEn.moDatosObjetivos.mbPLProteccionLateralSN);
				moInsp.getAtribPTProteccionTraseraSN().setValue(moDatosRecepEn.moDatosObjetivos.mbPTProteccionTraseraSN);
				moInsp.getAtribAPAlturaLibre().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdAPAlturaLibre));
				moInsp.getAtribAPSeparacionUltimaRueda().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdPTSeparacionUltimaRueda));
				moInsp.getAtribCTAlturaBordeInferior().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdCTAlturaBordeInferior));
				moInsp.getAtribCTAlturaBordeSuperior().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdCTAlturaBordeSuperior));
				moInsp.getAtribCTDistanciaExtremos().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdCTDistanciaExtremos));
				moInsp.getAtribCTSeparacionEntreEllos().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdCTSeparacionEntreEllos));
				moInsp.getAtribGAlturaBordeSuperior().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdGAlturaBordeSuperior));
				moInsp.getAtribGDistanciaFrontal1luz().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdGDistanciaFrontal1luz));
				moInsp.getAtribGDistanciaUltimaLuzFinal().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdGDistanciaUltimaLuzFinal));
				moInsp.getAtribGSeparacionEntreEllos().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdGSeparacionEntreEllos));
				moInsp.getAtribMAltura().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdMAltura));
				moInsp.getAtribMAlturaBordeInferior().setValue( JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdMAlturaBordeInferior));
				moInsp.getAtribMAlturaBordeSuperior().setValue( JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdMAlturaBordeSuperior));
				moInsp.getAtribMAnchura().setValue( JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdMAnchura));
				moInsp.getAtribMLCaja().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdMLCaja));
				moInsp.getAtribMLTotal().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdMLTotal));
				moInsp.getAtribMVolDel().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdMDistEjes));
				moInsp.getAtribMVolTra().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdMVolTra));
				moInsp.getAtribP1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdP1));
				moInsp.getAtribP2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdP2));
				moInsp.getAtribP3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdP3));
				moInsp.getAtribP4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdP4));
				moInsp.getAtribP5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdP5));
				moInsp.getAtribPLAlturaLibre().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdPLAlturaLibre));
				moInsp.getAtribPLProfundidad().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdPLProfundidad));
				moInsp.getAtribPLSeparacionRuedaDelantera().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdPLSeparacionRuedaDelantera));
				moInsp.getAtribPLSeparacionRuedaTrasera().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdPLSeparacionRuedaTrasera));
				moInsp.getAtribPTAlturaLibre().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdPTAlturaLibre));
				moInsp.getAtribPTAnchoProteccion().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdPTAnchoProteccion));
				moInsp.getAtribPTProfundidad().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdPTProfundidad));
				moInsp.getAtribPTSeparacionNeumatico().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdAPSeparacionNeumatico));
				moInsp.getAtribOvalidad1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnOvalidad[0]));
				moInsp.getAtribOvalidad2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnOvalidad[1]));
				moInsp.getAtribOvalidad3().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnOvalidad[2]));
				moInsp.getAtribOvalidad4().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnOvalidad[3]));
				moInsp.getAtribOvalidad5().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnOvalidad[4]));
				moInsp.getAtribOvalidad6().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnOvalidad[5]));
				moInsp.getAtribOvalidad7().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnOvalidad[6]));
				moInsp.getAtribOvalidad8().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnOvalidad[7]));
				moInsp.getAtribOvalidad9().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnOvalidad[8]));
				moInsp.getAtribOvalidad10().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnOvalidad[9]));
				moInsp.getAtribTempFunc().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnTempFunc));
				moInsp.getAtribPresionNeu().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnPresionNeu));
				moInsp.getAtribPesoEstac().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdNPesoEstac));
				moInsp.getAtribDinamometro().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDinamometro));
				moInsp.getAtribDinamometro2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDinamometro2));
				moInsp.getAtribConExtrapolacion1SN().setValue(moDatosRecepEn.moDatosObjetivos.mbConExtrapolacionSN[0]);
				moInsp.getAtribConExtrapolacion2SN().setValue(moDatosRecepEn.moDatosObjetivos.mbConExtrapolacionSN[1]);
				moInsp.getAtribConExtrapolacion3SN().setValue(moDatosRecepEn.moDatosObjetivos.mbConExtrapolacionSN[2]);
				moInsp.getAtribConExtrapolacion4SN().setValue(moDatosRecepEn.moDatosObjetivos.mbConExtrapolacionSN[3]);
				moInsp.getAtribConExtrapolacion5SN().setValue(moDatosRecepEn.moDatosObjetivos.mbConExtrapolacionSN[4]);
				moInsp.getAtribConExtrapolacionBares1().setValue(moDatosRecepEn.moDatosObjetivos.mdConExtrapolacionBares[0]);
				moInsp.getAtribConExtrapolacionBares2().setValue(moDatosRecepEn.moDatosObjetivos.mdConExtrapolacionBares[1]);
				moInsp.getAtribConExtrapolacionBares3().setValue(moDatosRecepEn.moDatosObjetivos.mdConExtrapolacionBares[2]);
				moInsp.getAtribConExtrapolacionBares4().setValue(moDatosRecepEn.moDatosObjetivos.mdConExtrapolacionBares[3]);
				moInsp.getAtribConExtrapolacionBares5().setValue(moDatosRecepEn.moDatosObjetivos.mdConExtrapolacionBares[4]);
				moInsp.getAtribFrenoFinalD1().setValue(moDatosRecepEn.moDatosObjetivos.mdnFrenoFinalD[0]);
				moInsp.getAtribFrenoFinalD2().setValue(moDatosRecepEn.moDatosObjetivos.mdnFrenoFinalD[1]);
				moInsp.getAtribFrenoFinalD3().setValue(moDatosRecepEn.moDatosObjetivos.mdnFrenoFinalD[2]);
				moInsp.getAtribFrenoFinalD4().setValue(moDatosRecepEn.moDatosObjetivos.mdnFrenoFinalD[3]);
				moInsp.getAtribFrenoFinalD5().setValue(moDatosRecepEn.moDatosObjetivos.mdnFrenoFinalD[4]);
				moInsp.getAtribFrenoFinalI1().setValue(moDatosRecepEn.moDatosObjetivos.mdnFrenoFinalI[0]);
				moInsp.getAtribFrenoFinalI2().setValue(moDatosRecepEn.moDatosObjetivos.mdnFrenoFinalI[1]);
				moInsp.getAtribFrenoFinalI3().setValue(moDatosRecepEn.moDatosObjetivos.mdnFrenoFinalI[2]);
				moInsp.getAtribFrenoFinalI4().setValue(moDatosRecepEn.moDatosObjetivos.mdnFrenoFinalI[3]);
				moInsp.getAtribFrenoFinalI5().setValue(moDatosRecepEn.moDatosObjetivos.mdnFrenoFinalI[4]);
				
				// The five heavy-vehicle sensor values are copied as strings, without conversion.
				moInsp.getAtribSensorPesados1().setValue(moDatosRecepEn.moDatosObjetivos.msSensorPesados1);
				moInsp.getAtribSensorPesados2().setValue(moDatosRecepEn.moDatosObjetivos.msSensorPesados2);
				moInsp.getAtribSensorPesados3().setValue(moDatosRecepEn.moDatosObjetivos.msSensorPesados3);
				moInsp.getAtribSensorPesados4().setValue(moDatosRecepEn.moDatosObjetivos.msSensorPesados4);
				moInsp.getAtribSensorPesados5().setValue(moDatosRecepEn.moDatosObjetivos.msSensorPesados5);
								
				moInsp.getAtribDinamometroP2_1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDinamometroP2_1));
				moInsp.getAtribDinamometroP2_2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDinamometroP2_2));
				moInsp.getAtribDinamometroP3_1().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDinamometroP3_1));
				moInsp.getAtribDinamometroP3_2().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnDinamometroP3_2));

				// Current traceability is saved only when it differs from the default: the sizes
				// differ, or some default defect is not found in the current list. If every
				// default defect is found and the sizes match, an empty string is stored. For
				// example, with default {a,b} and current {a,b} "" is saved, and with current
				// {a,c} or {a,b,c} the full text is saved. If either list is null, the current
				// text is saved unchanged, or "" when there is no current list.
				boolean lbGuardarTraza = true;
				String lsTraza = "";
				if (moDatosRecepEn.moDefectosTrazabilidadActual != null) lsTraza = moDatosRecepEn.moDefectosTrazabilidadActual.toString();
				if (moDatosRecepEn.moDefectosTrazabilidadDefecto != null && moDatosRecepEn.moDefectosTrazabilidadActual != null){
					lbGuardarTraza  = moDatosRecepEn.moDefectosTrazabilidadActual.size() != moDatosRecepEn.moDefectosTrazabilidadDefecto.size();
					for(int i = 0; i < moDatosRecepEn.moDefectosTrazabilidadDefecto.size() && !lbGuardarTraza;i++){
						JDefecto loDefect = moDatosRecepEn.moDefectosTrazabilidadActual.getDefecto((JDefecto)moDatosRecepEn.moDefectosTrazabilidadDefecto.get(i));
						if (loDefect == null) lbGuardarTraza = true;
					}					
					lsTraza = lbGuardarTraza ? lsTraza : "";
				}
				moInsp.getAtribTrazabilidad().setValue(lsTraza);
				// Also records the assisting mechanic code from the received data.
				moInsp.getAtribCodigoMecanicoAdjunto().setValue(moDatosRecepEn.getMecanicoAdjunto());				
				
				// Copies vehicle-level data into the plate record and marks the vehicle as already
				// inspected.
				if (lbContinuar){
					//RUIDOS
					if (moDatosRecepEn.moDatosObjetivos.mdnRuidosDefDB > 0) {
						((JTMATRICULAS)RcSetPri).getRUIDODB().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnRuidosDefDB));
						((JTMATRICULAS)RcSetPri).getRUIDORPM().setValue(JInspCte.msValor(moDatosRecepEn.moDatosObjetivos.mdnRuidosDefRPM));
					}
					((JTMATRICULAS)RcSetPri).getRUEDAREPEXTERIORSN().setValue(moDatosRecepEn.mbRuedaRepExterior);

					((JTMATRICULAS)RcSetPri).getABSSN().setValue(moDatosRecepEn.mbABS);
					((JTMATRICULAS)RcSetPri).getFRENOSNEUMSN().setValue(moDatosRecepEn.mbFrenosNeumSN);
					((JTMATRICULAS)RcSetPri).getSERVODIRECCIONSN().setValue(moDatosRecepEn.mbSERVODIRECCION);
					((JTMATRICULAS)RcSetPri).getSEMIRREMOLQUESN().setValue(moDatosRecepEn.mbSemirremolque);
					((JTMATRICULAS)RcSetPri).getENGANCHESN().setValue(moDatosRecepEn.mbENGANCHE);
					((JTMATRICULAS)RcSetPri).getYAHECHAINSPECCION().setValue(true);
					
					//A.D.R.
					if (JDateEdu.isDate(moDatosRecepEn.msFechaADR)) {
						((JTMATRICULAS)RcSetPri).getFECHAADR().setValue(moDatosRecepEn.msFechaADR);
					}else{
						((JTMATRICULAS)RcSetPri).getFECHAADR().setValue("");
					}
					// A null observation, or the literal text "NULL" in any case, leaves the
					// stored vehicle observations untouched.
					if (moDatosRecepEn.msObservacionesCoche!= null && !moDatosRecepEn.msObservacionesCoche.equalsIgnoreCase("NULL")) ((JTMATRICULAS)RcSetPri).getOBSERVACIONESCOCHE().setValue(moDatosRecepEn.msObservacionesCoche);
					
					// The vehicle's next inspection date follows the inspection's expiry date only
					// when one is set.
					if (!((JTINSPECCIONES)moInsp).getFCADUCIDAD().isVacio()) ((JTMATRICULAS)RcSetPri).getFPINS().setValue(((JTINSPECCIONES)moInsp).getFCADUCIDAD().getDateEdu());
				}
		
				// A history entry is written only for finished inspections and before the
				// inspection itself is saved. The user code may be null when the short constructor
				// was used.
				if (loResult.getBien() && !lbInspAMedio){
					JTEEHISTORICO loHist = new JTEEHISTORICO(poServer);
					loHist.guardar(moInsp, 1,msCodUsu, "Mecanico");					
				}
				
				//GUARDAR
				loResult.addResultado(moInsp.guardar());
				if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
				
				if (loResult.getBien()){
					JTEEDEFECTOSX loDefecX = moInsp.getDefectosX();
					loResult.addResultado(loDefecX.guardar());
					if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
				}
				// The expediente is saved only if it was loaded and has a current row.
				if (lbContinuar && loExp != null){
					if (((JSTabla)loExp).getList().moveFirst() && loResult.getBien()){
						loResult.addResultado(loExp.guardar());
						if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
					}
				}				
				if (lbContinuar){
					loResult.addResultado(RcSetPri.guardar());
					if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
				}
				if (lbContinuar){
					// Each registered follow-up action runs with the saved inspection while the
					// combined result is still good. Unlike the saves above, a failing action does
					// not throw. It only stops the loop, and the failure is returned in the
					// result.
					for(int i = 0; i < ((List)JDatosGenerales.getActInspeccionElementos()).size() && loResult.getBien(); i++){
						IActInspeccion loAct = (IActInspeccion)((List)JDatosGenerales.getActInspeccionElementos()).get(i); 
						loResult.addResultado(loAct.mecanicoInspeccion(poServer,moInsp));								
					}			
				}
			}
		}catch (Throwable e) {
			// Logs the exception and turns it into the returned failure, using its toString as the
			// message.
			JDepuracion.anadirTexto(getClass().getName(), e);
			loResult.setMensaje(e.toString());
			loResult.setBien(false);
		}
		// The caller gets either the accumulated success result or the failure set in the catch.
		return loResult;
	}
}
