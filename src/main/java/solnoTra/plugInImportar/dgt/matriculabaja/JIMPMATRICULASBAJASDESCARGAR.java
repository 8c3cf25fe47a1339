/*
 * Downloads deregistered-plate files and imports each one in turn. procesar writes a bundled XML
 * script into a folder under the user's home and runs it through the execution coordinator. It
 * then hands each non-XML, non-directory file in that folder to a JIMPMATRICULASBAJAS run and
 * deletes the file afterwards. moBImp holds the current run so that its progress and cancellation
 * are visible.
 */
package solnoTra.plugInImportar.dgt.matriculabaja;

import java.io.File;

import utiles.JArchivo;

import utilesEjecutar.JAbstractFactoryEjecutar;
import utilesEjecutar.JControladorCoordinadorEjecutar;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;

public class JIMPMATRICULASBAJASDESCARGAR extends JProcesoAccionAbstracX{
	private String msTituloActual = "";
	private int mlNumeroRegistros= -1;
	private JIMPMATRICULASBAJAS moBImp;
	
	@Override
	public String getTitulo() {
		return "BAJAS";
	}

	@Override
	public int getNumeroRegistros() {
		return mlNumeroRegistros;
	}

	@Override
	public void procesar() throws Throwable {
		msTituloActual = "Descargando";
		JAbstractFactoryEjecutar loFac = new JAbstractFactoryEjecutar();
		JControladorCoordinadorEjecutar loCoor = new JControladorCoordinadorEjecutar();
		File loFile = new File(System.getProperty("user.home"), "listDatos/solnoTra/dgtbajas");
		loFile.mkdirs();
		
		File loFileD = new File(loFile, "descargardgtbaja.xml");
		JArchivo.guardarArchivo(this.getClass().getResource("/solnoTra/plugInImportar/dgt/matriculabaja/descargardgtbaja.xml"), loFileD);
		loCoor.ejecutarCompleto(loFileD.getAbsolutePath(), loFac);
		
		File[] loFiles = loFile.listFiles();
		// The total counts every entry in the folder, including the script, so it can be higher
		// than the number of files imported.
		this.mlNumeroRegistros = loFiles.length;
		
		for(int i=0;i<loFiles.length && !this.mbCancelado;i++){
			this.mlRegistroActual = i;
			File loAux = loFiles[i];
			if (!loAux.getName().endsWith("xml") && !loAux.isDirectory()){
				moBImp = new JIMPMATRICULASBAJAS(loAux.getAbsolutePath());
				msTituloActual = loAux.getName();
				moBImp.procesar();
				// Reached only when the import returns normally; if it throws, the file stays in
				// the folder.
				loAux.delete();
			}
		}
	}

	
	@Override
	public String getTituloRegistroActual() {
		// Adds the current file's counters, for example "file.txt(500 de 2000)".
		return msTituloActual + (moBImp!=null?"("+moBImp.getNumeroRegistro() + " de " + moBImp.getNumeroRegistros() +")":"");
	}

	@Override
	public void mostrarMensaje(String mensaje) {
		JMsgBox.mensajeInformacion(null, mensaje);
	}
	
	@Override
	public void setCancelado(boolean pbCancelado) {
		super.setCancelado(pbCancelado);
		// Passes cancellation on to the running file import so it stops mid-file.
		if (this.moBImp!=null)
			moBImp.setCancelado(pbCancelado);
	}
}
