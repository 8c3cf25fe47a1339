/*
 * Marks vehicle plates as deregistered using a plain-text file whose first space-separated field
 * on each line is a plate. procesar loads the stored plates ordered by plate and the file's
 * plates, sorts the file list, then walks both in one merge pass. A file plate equal to the stored
 * one under the cursor gets its deregistered flag set if it is not set already. A file plate
 * missing from the stored list is inserted as a new row with the flag set, and stored plates that
 * are not in the file are left as they are.
 */
package solnoTra.plugInImportar.dgt.matriculabaja;

import ListDatos.IResultado;
import ListDatos.JListDatos;
import ListDatos.JSelect;
import ListDatos.JServerServidorDatosFichero;

import velmeZa.tablas.JTMATRICULASEXT;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEMATRICULASEXT;

import java.io.File;

import utiles.JDepuracion;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;

public class JIMPMATRICULASBAJAS extends JProcesoAccionAbstracX{

	private final String msFicheroDGT;
	private String msTituloActual = "";
	private JListDatos moListResult;
	private JListDatos moList;
	
	public JIMPMATRICULASBAJAS(String psFichero){
		this.msFicheroDGT = psFichero;
	}
	@Override
	public String getTitulo() {
		return "BAJAS";
	}

	@Override
	public int getNumeroRegistros() {
		// Returns -1 until procesar has loaded the file, so progress has no total before that.
		if (moList!=null)
			return moList.size();
		else
			return -1;
	}

	
	@Override
	public void procesar() throws Throwable {
		// Assigns a static field, so the new debug level applies to all code that reads it, not
		// just this import.
		JDepuracion.mlNivelDepuracion = 10;
		JTEEMATRICULASEXT loMatr = new JTEEMATRICULASEXT(JDatosGeneralesP.getDatosGenerales().getServer());
		JSelect loSelect = loMatr.getSelect();
		loSelect.addCampoOrder(JTMATRICULASEXT.getMATRICULANombre());
		loSelect.getWhere().addCondicionAND(-3, JTMATRICULASEXT.lPosiMATRICULA, "");
		loSelect.getWhere().inicializar(loMatr.moList);
		// Presizes the list for a very large plate table so loading avoids repeated growth.
		loMatr.moList.ensureCapacity(8000000);
		loMatr.moList.recuperarDatosNoCacheNormal(loSelect);
		
		JServerServidorDatosFichero loFichero = new JServerServidorDatosFichero(
					new File(this.msFicheroDGT).getParent(), ' ', false);
		// The file is read from its parent folder by file name, keeping only column 0 as the
		// single field named Matricula.
		moList = new JListDatos(loFichero, new File(msFicheroDGT).getName(), 
				new String[]{"Matricula"}, new int[]{0}, new int[]{0});
		moList.ensureCapacity(1000000);
		moList.recuperarDatosNoCacheNormal(moList.getSelect());
		
		// The merge below relies on the file plates and the stored plates being sorted in the same
		// order that compareToIgnoreCase uses.
		moList.ordenar(0);
		// A separate table object handles inserts, so loMatr's cursor on the stored list is never
		// moved by an addNew.
		JTEEMATRICULASEXT loMatrADD = new JTEEMATRICULASEXT(JDatosGeneralesP.getDatosGenerales().getServer());
		if(this.moList.moveFirst() && !this.mbCancelado){
			do{
				// Added as a new deregistered plate when there are no stored plates, the cursor is
				// past the last stored row, or the file plate sorts before the current stored one.
				if (loMatr.moList.size() == 0 || loMatr.moList.getIndex()>loMatr.moList.size()-1 || this.moList.getFields(0).getString().trim().compareToIgnoreCase(loMatr.getMATRICULA().getString())<0){//No existe en el listado de matriculas
					loMatrADD.addNew();
					loMatrADD.getMATRICULA().setValue(this.moList.getFields(0).getString().trim());
					loMatrADD.getESBAJASN().setValue(true);
					IResultado loResult = loMatrADD.update(true);
					if (!loResult.getBien())
						throw new Exception(loResult.getMensaje());
				}else
					if (this.moList.getFields(0).getString().trim().equals(loMatr.getMATRICULA().getString())){
						if (!loMatr.getESBAJASN().getBoolean()){
							loMatr.getMATRICULA().setValue(this.moList.getFields(0).getString().trim());
							loMatr.getESBAJASN().setValue(true);
							IResultado loResult = loMatr.update(true);
							if (!loResult.getBien())
								throw new Exception(loResult.getMensaje());
						}
						loMatr.moveNext();
					}else{
						// Advances the stored cursor past every smaller plate, stopping on the
						// first one not smaller or after the last row.
						if (this.moList.getFields(0).getString().trim().compareToIgnoreCase(loMatr.getMATRICULA().getString())>0){
							while(loMatr.moveNext() && this.moList.getFields(0).getString().trim().compareToIgnoreCase(loMatr.getMATRICULA().getString())>0);
						}
						// The index check catches a cursor that ran off the end; for example, file
						// plate B against stored A and C stops on C, is not equal, and B is
						// inserted.
						if (loMatr.moList.getIndex()<=loMatr.moList.size()-1 && this.moList.getFields(0).getString().trim().equals(loMatr.getMATRICULA().getString())){
							if (!loMatr.getESBAJASN().getBoolean()){
								loMatr.getMATRICULA().setValue(this.moList.getFields(0).getString().trim());
								loMatr.getESBAJASN().setValue(true);
								IResultado loResult = loMatr.update(true);
								if (!loResult.getBien())
									throw new Exception(loResult.getMensaje());
							}
						}else{
							loMatrADD.addNew();
							loMatrADD.getMATRICULA().setValue(this.moList.getFields(0).getString().trim());
							loMatrADD.getESBAJASN().setValue(true);
							IResultado loResult = loMatrADD.update(true);
							if (!loResult.getBien())
								throw new Exception(loResult.getMensaje());
						}
					}
                         
				// Every 10000 records, including the first, the insert table is replaced and a
				// collection is requested, so the rows added through it do not keep piling up in
				// one list.
				if (this.mlRegistroActual%10000==0){
					loMatrADD = new JTEEMATRICULASEXT(JDatosGeneralesP.getDatosGenerales().getServer());
					System.gc();
				}
				mlRegistroActual++;
			}while(this.moList.moveNext() && !this.mbCancelado);
		}
	}

	@Override
	public String getTituloRegistroActual() {
		return msTituloActual;
	}

	@Override
	public void mostrarMensaje(String psMensaje) {
		JMsgBox.mensajeInformacion(null, psMensaje);
	}
	
}
