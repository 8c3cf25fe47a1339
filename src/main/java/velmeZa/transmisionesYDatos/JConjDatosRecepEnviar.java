/*
 * Holds a list of JDatosRecepcionEnviar entries keyed by matricula, compared case-insensitively,
 * and sends them one after another through an IEnvio. addDatos and getDatos find entries or create
 * them with the servers, general data, form and user codes captured in the constructor.
 * enviar(IEnvio, Runnable) stores the sender and the final callback, then walks the list from the
 * last index down. Each send's callbacks decrement mlIndex and re-enter the private enviar, so the
 * sends are chained through callbacks rather than run in a loop. After a successful send an entry
 * may have its file data cleared and be removed, and once the index drops below zero the stored
 * callback runs.
 */
package velmeZa.transmisionesYDatos;

import ListDatos.IServerServidorDatos;

import velmeZa.IDatosGeneralesForms;
import velmeZa.tablas2.JTDATOSGENERALES22;
import velmeZa.transmisionesYDatos.envios.IEnvio;

import java.io.Serializable;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

public class JConjDatosRecepEnviar implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Entries in insertion order; the send chain reads and removes them by index, so the position
	 * mlIndex points at must stay valid while a chain runs.
	 */
	private IListaElementos moLista=new JListaElementos();
	private final IServerServidorDatos moServerFile;
	private final IServerServidorDatos moServer;
	final private JTDATOSGENERALES22 moDatosGenerales;
	private final IDatosGeneralesForms moMostrarForm;
	private final boolean mbObligadoFrenometroOtrosDatos;
	private final boolean mbLimpiarDatosAutomaticamente;
	private String msCodUsuario;
	private String msCodUsuarioAdjunto;
	private String msDIRImagenes;
	
	
	private IEnvio moEnvio;
	/**
	 * Index of the entry being sent in the current chain; counts down from size()-1 to -1.
	 */
	private int mlIndex;
	private Runnable moVuelta;
	private String msRutaBase;
	private boolean mbComprobarFotosAlEnviar;			

	
	public JConjDatosRecepEnviar(	IServerServidorDatos poServerFile,
									IServerServidorDatos poServer,
									JTDATOSGENERALES22 poDatosGenerales,
									IDatosGeneralesForms poMostrarForm,
									boolean pbObligadoFrenometroOtrosDatos,
									boolean pbLimpiarDatosAutomaticamente,
									String psCodUsuario,
									String psCodUsuarioAdjunto,
									String psDIRImagenes,
									String psRutaBase){
		moServerFile=poServerFile;
		moServer=poServer;
		moDatosGenerales=poDatosGenerales;
		moMostrarForm=poMostrarForm;
		mbObligadoFrenometroOtrosDatos=pbObligadoFrenometroOtrosDatos;
		mbLimpiarDatosAutomaticamente=pbLimpiarDatosAutomaticamente;
		msCodUsuario=psCodUsuario;
		msCodUsuarioAdjunto=psCodUsuarioAdjunto;
		msDIRImagenes=psDIRImagenes;
		msRutaBase=psRutaBase;
	}
	
	public boolean hayDatos(){
		return moLista.size()>0;
	}
	public JDatosRecepcionEnviar get(int i){
		return (JDatosRecepcionEnviar)moLista.get(i);
	}
	public int size(){
		return moLista.size();
	}
	public void setComprobarFotosAlEnviar(boolean pb){
		mbComprobarFotosAlEnviar=pb;
	}
	
	/**
	 * Pushes the new codes into every existing entry as well; entries added later get them through
	 * addDatos.
	 */
	public void setCodigoUsuario(String psCod,String psAdjunto){
		msCodUsuario=psCod;
		msCodUsuarioAdjunto=psAdjunto;
		for(int i=0; i<moLista.size(); i++){
			JDatosRecepcionEnviar loAux=(JDatosRecepcionEnviar)moLista.get(i);
			loAux.setCodigoUsuario(psCod,psAdjunto);
		}
	}
	
	/**
	 * Returns the existing entry when one matches, so a call with "abc" after "ABC" returns the
	 * same object; otherwise creates one from the stored settings, and throws on a null or empty
	 * matricula.
	 */
	public synchronized JDatosRecepcionEnviar addDatos(String psMatricula)throws Exception {
		JDatosRecepcionEnviar loResult=getDatos(psMatricula);
		
		if (loResult==null){
			if (psMatricula==null || psMatricula.equals("")){
				throw new Exception("Matricula vacia");
			}else{
				loResult=new JDatosRecepcionEnviar(moServerFile,moServer,moDatosGenerales,moMostrarForm,msCodUsuario,msCodUsuarioAdjunto,msDIRImagenes,msRutaBase);
				// The other-data step counts as already pressed unless it is obligatory.
				loResult.moDatosObjetivos.mbPulsadoOtros=!mbObligadoFrenometroOtrosDatos;
				loResult.msMatricula=psMatricula;
				loResult.setComprobarFotosAlEnviar(mbComprobarFotosAlEnviar);
				moLista.add(loResult);		
			}
		}
		return loResult;
		
	}
	/**
	 * Linear search that stops at the first case-insensitive match and switches that entry to PDA
	 * mode; a null or empty matricula gives null.
	 */
	public synchronized JDatosRecepcionEnviar getDatos(String psMatricula)throws Exception{
		JDatosRecepcionEnviar loResult=null;
		if (psMatricula!=null && !psMatricula.equals("")){
			for(int i=0;i<moLista.size() && loResult==null;i++){
				JDatosRecepcionEnviar loAux=(JDatosRecepcionEnviar)moLista.get(i);
				if (loAux.msMatricula.equalsIgnoreCase(psMatricula)){
					loResult=loAux;
					loResult.setModoPDA(true);
				}
			}
		}	
		return loResult;
	}
	
	/**
	 * Envia los datos de la lista desde el ultimo al primero; cada envio
	 * encadena el siguiente al terminar y al final se llama a moVuelta
	 */
	private void enviar(){
		try{	
			if (mlIndex>=0){			
				final JDatosRecepcionEnviar loDatos=(JDatosRecepcionEnviar)moLista.get(mlIndex);
				// Entries without a matricula are removed without being sent.
				if (loDatos.msMatricula!=null && !loDatos.msMatricula.equals("")){
					loDatos.setModoPDA(true);
					loDatos.enviar(moEnvio,new Runnable(){
						public void run() {
							// Asks the user before clearing when another inspection is open for
							// the matricula ("1") or automatic clearing is off; otherwise clears
							// and removes the entry at once.
							if (loDatos.msMasdeUno.equals("1") || !mbLimpiarDatosAutomaticamente){
								loDatos.moDatosObjetivos.getMostrarForm().mostrarOpcion("Desea limpiar los datos de "+loDatos.msMatricula+(loDatos.msMasdeUno.equals("1")?"(existen mas inspecciones A MEDIO para esta matricula)":"(asegurarse de que el informe ha quedado impreso)?"),new Runnable(){
									public void run() {
										get(mlIndex).borrarDatosFichero();
										// Removing at mlIndex leaves the lower indices unchanged,
										// so decrementing reaches the next entry to send.
										moLista.remove(mlIndex);
										mlIndex--;
										enviar();
									}
								},new Runnable(){
									public void run() {
										mlIndex--;
										enviar();
									}
								});								
							}else{															
								loDatos.borrarDatosFichero();
								moLista.remove(mlIndex);
								mlIndex--;
								enviar();
							}
						}
					},new Runnable(){
						public void run() {
							mlIndex--;
							enviar();
						}
					});
				}else{
					moLista.remove(mlIndex);
					mlIndex--;
					enviar();
				}
			}else{				
				moVuelta.run();
			}
		}catch (Exception ex) {
			JDepuracion.anadirTexto(getClass().getName(),ex);	
			moMostrarForm.mostrarError(ex.toString());
			// After an error the chain goes on with the previous entry; at index 0 it ends by
			// running moVuelta.
			if (mlIndex>0){
				mlIndex--;
				enviar();
			}else{
				moVuelta.run();
			}	
		}		
	}
	
	public void enviar(IEnvio loEnvio,Runnable poVuelta){
		moEnvio=loEnvio;
		moVuelta=poVuelta;
		// Starts at the last entry; with an empty list the index is -1 and moVuelta runs straight
		// away.
		mlIndex=moLista.size()-1;
		enviar();		
	}
	
	/**
	 * Clears each entry's file data before emptying the list.
	 */
	public void borrarTodo(){
		if (moLista.size()>0){
			for(int i=0; i<moLista.size(); i++){
				(get(i)).borrarDatosFichero();
			}
			moLista.clear();
		}
	}
	
	/**
	 * Removes and returns the first case-insensitive match, or null when there is none or the
	 * matricula is null or empty; the entry's file data is left as it is.
	 */
	public JDatosRecepcionEnviar borrar(String psMatricula){
		JDatosRecepcionEnviar loResult=null;
		if (psMatricula!=null && !psMatricula.equals("")){			
			for(int i=0;i<moLista.size() && loResult==null;i++){
				JDatosRecepcionEnviar loAux=(JDatosRecepcionEnviar)moLista.get(i);
				if (loAux.msMatricula.equalsIgnoreCase(psMatricula)){
					loResult=loAux;
					moLista.remove(i);
				}
			}
		}	
		return loResult;		
	}
}
