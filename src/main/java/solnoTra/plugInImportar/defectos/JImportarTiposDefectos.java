/*
 * Imports defect types and their descriptions from tab-separated files in a folder into the
 * application's main data server. procesar first reads the file tables and then the live tables,
 * each as a cancellable step. For each file defect type it finds the live row with the same group,
 * group number, category and start date, or appends one, then copies the fields and saves it. When
 * the description file could be read, the live descriptions of that type are deleted and replaced
 * with the file's descriptions, and mbFin is set at the end.
 */
package solnoTra.plugInImportar.defectos;

import ListDatos.IResultado;
import ListDatos.JServerServidorDatosFichero;

import velmeZa.tablas.JTDESCRIDEFECTOS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDESCRIDEFECTOS;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;

public class JImportarTiposDefectos extends JProcesoAccionAbstracX{
	private String msTituloRegistroActual;
	private JServerServidorDatosFichero moServerFichero;
	/**
	 * Starts at 4 to count the four loading steps; procesar then adds the row counts of the two
	 * file tables, so the total covers every type and description copied.
	 */
	private int mlNumeroRegistros = 4;
	public JImportarTiposDefectos(String psPath){
		moServerFichero = new JServerServidorDatosFichero(psPath+"/", '\t', true);
	}
	public String getTitulo() {
		return "Importando tipos defectos";
	}
	public int getNumeroRegistros() {
		return mlNumeroRegistros;
	}
	@Override
	public void procesar() throws Throwable{
		JTEETIPOSDEFECTOS loTipos = null;
		JTEEDESCRIDEFECTOS loDescrip = null;
		JTEETIPOSDEFECTOS loTiposReal = null;
		JTEEDESCRIDEFECTOS loDescriReal = null;
		// Becomes false only if reading the description file throws; types are still imported, but
		// descriptions are then neither deleted nor copied for any type.
		boolean lbDescrip = true;
		mlRegistroActual = 0;
		if (!mbCancelado){
			msTituloRegistroActual="Leyendo tipos defectos";
			loTipos = new JTEETIPOSDEFECTOS(moServerFichero);
			loTipos.recuperarTodosNormal(false);
			this.mlNumeroRegistros += loTipos.moList.size();
		}
		if (!mbCancelado){
			mlRegistroActual++;
			msTituloRegistroActual="Leyendo descripciones";
			loDescrip = new JTEEDESCRIDEFECTOS(moServerFichero);
			// A failure here is swallowed on purpose so the type import can go on without
			// descriptions.
			try{
				loDescrip.recuperarTodosNormal(false);
			}catch(Exception ex){
				lbDescrip = false;
			}
			this.mlNumeroRegistros += loDescrip.moList.size();
		}
		if (!mbCancelado){
			mlRegistroActual++;
			msTituloRegistroActual="Leyendo tipos defectos real";
			loTiposReal = new JTEETIPOSDEFECTOS(JDatosGeneralesP.getDatosGenerales().moServer);
			loTiposReal.recuperarTodosNormal(false);
		}
		if (!mbCancelado){
			mlRegistroActual++;
			msTituloRegistroActual="Leyendo descri. real";
			loDescriReal = new JTEEDESCRIDEFECTOS(JDatosGeneralesP.getDatosGenerales().moServer);
			loDescriReal.recuperarTodosNormal(false);
		}
		// Counts the fourth loading step, so the counter stands at 4 before importing starts,
		// matching the initial total.
		mlRegistroActual++;
		// Checking mbCancelado first means loTipos is never touched when the loading steps were
		// skipped by cancellation.
		if (!mbCancelado && loTipos.moveFirst()){
			do{
				msTituloRegistroActual="importando tipos defectos";
				// busca por grupo, numero de grupo, categoria y fecha desde
				if (!loTiposReal.moList.buscar(0, new int[]{1, 2, 3, 4}, 
						new String[]{loTipos.getGRUPO().getString(), loTipos.getGRUPONUMERO().getString(), loTipos.getCATEGORIA().getString(), loTipos.getFECHADESDE().getDateEdu().toString()}))
					loTiposReal.moList.addNew();
				
				// Starts at index 1, so field 0 keeps the live row's own value; the fields are
				// copied by position, so the file and live tables must share the same column
				// order.
				for(int i=1;i<loTiposReal.moList.getFields().size();i++)
					loTiposReal.moList.getFields(i).setValue(loTipos.moList.getFields(i).getString());
				
				// 2 = registro en alta
				if (loTiposReal.moList.getModoTabla() == 2)
					loTiposReal.getCODIGOTIPODEFECTOUNICO().setValue("");
				
				IResultado loResult = loTiposReal.moList.update(true);
				if (!loResult.getBien())
					throw new Exception(loResult.getMensaje());
				
				if (lbDescrip){
					msTituloRegistroActual="importando descripciones";
					// Clears any filter left from the previous type before filtering the live
					// descriptions to this type's code.
					loDescriReal.moList.filtrarNulo();loDescriReal.moList.getFiltro().clear();
					loDescriReal.moList.getFiltro().addCondicionAND(0, JTDESCRIDEFECTOS.lPosiCODIGOTIPODEFECTOUNICO, loTiposReal.getCODIGOTIPODEFECTOUNICO().getString());
					loDescriReal.moList.filtrar();
					
					// Keeps deleting the first row of the filtered list until none is left or the
					// user cancels.
					while(loDescriReal.moList.moveFirst() && !mbCancelado){
						loResult = loDescriReal.moList.borrar(true);
						if (!loResult.getBien())
							throw new Exception(loResult.getMensaje());
					}
					
					// The file descriptions are selected by the file's type code, while the copies
					// receive the live row's code, so the two codes need not match.
					loDescrip.moList.filtrarNulo();loDescrip.moList.getFiltro().clear();
					loDescrip.moList.getFiltro().addCondicionAND(0, JTDESCRIDEFECTOS.lPosiCODIGOTIPODEFECTOUNICO, loTipos.getCODIGOTIPODEFECTOUNICO().getString());
					loDescrip.moList.filtrar();
					
					if (loDescrip.moveFirst()){
						do{
							loDescriReal.moList.addNew();
							loDescriReal.getCODIGOTIPODEFECTOUNICO().setValue(loTiposReal.getCODIGOTIPODEFECTOUNICO().getString());
							loDescriReal.getDESCRIPCION().setValue(loDescrip.getDESCRIPCION().getString());
							loDescriReal.getGRAVEDAD().setValue(loDescrip.getGRAVEDAD().getString());
							loDescriReal.getOPCION().setValue(loDescrip.getOPCION().getString());
							
							loResult = loDescriReal.moList.update(true);
							if (!loResult.getBien())
								throw new Exception(loResult.getMensaje());
							
							// Each copied description advances the counter, matching the
							// description rows added to the total.
							mlRegistroActual++;
						}while(loDescrip.moveNext() && !mbCancelado);
					}
				}
				mlRegistroActual++;
			}while(loTipos.moveNext() && !mbCancelado);
		}
		// Set even after a cancellation, so the caller sees the process as ended.
		mbFin = true;
	}
	public String getTituloRegistroActual() {
		return msTituloRegistroActual;
	}
	@Override
	public void mostrarMensaje(String mensaje) {
		JMsgBox.mensajeInformacion(null, mensaje);
	}
}
