/*
 * Works out, for one inspection, which classes of defect it has (normal or safety, environmental
 * or gases, and noise) and whether each class may be treated as annulled. The constructor fixes
 * the inspection key, the vehicle type and the Alicante switch. ejecutar, run against a data
 * server, reads the inspection's defects, sets the public flags and returns the object itself as
 * its result. getNinguno and ponerTodosA read or reset the same flags afterwards.
 */
package solnoTra.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JServerEjecutarAbstract;

import velmeZa.transmisionesYDatos.JDefecto;

import utiles.IListaElementos;
import utiles.JConversiones;

public class JClasesDefectosDeInspec extends JServerEjecutarAbstract implements IResultado{
		private static final long serialVersionUID=1;
		
		public boolean mbRuido;
		public boolean mbMedioAmbiente;
		public boolean mbNormal;
		
		/**
		 * An annulled flag goes with its class flag; ejecutar sets it while that class holds a
		 * single description that is the annulable one.
		 */
		public boolean mbRuidoAnulado;
		public boolean mbNormalAnulado;
		public boolean mbMedioAmbienteAnulado;

		// Datos de la clave de inspeccion
		private final String msCodEstacion;
		private final int mlAnyo;
		private final String msNInspec;
		private final String msTipoVehiculo;
		/**
		 * getBien returns it, and ejecutar stops its loop once it is false.
		 */
		private boolean mbBien=true;
		private String msMensaje="";
		
		private boolean mbEsITVAlicante;
		

		// constructor
		public JClasesDefectosDeInspec(String psCodEstacion,int plAnyo,String psNInspec,String psTipoVehiculo,boolean pbEsITVAlicante){
			msCodEstacion=psCodEstacion;
			mlAnyo=plAnyo;
			msNInspec=psNInspec;
			msTipoVehiculo=psTipoVehiculo;
			mbRuido=false;
			mbMedioAmbiente=false;
			mbNormal=false;
			mbRuidoAnulado=false;
			mbNormalAnulado=false;
			mbMedioAmbienteAnulado=false;
			mbEsITVAlicante=pbEsITVAlicante;
		}
		
		public boolean getNinguno(){
			// True when no defect class is flagged; the annulled flags are not consulted.
			return !mbRuido && !mbMedioAmbiente && !mbNormal;
		}
		
		/**
		 * The annulled flags are always cleared, even when pbOpcion is true.
		 */
		public void ponerTodosA(boolean pbOpcion){
			mbRuido=pbOpcion;
			mbMedioAmbiente=pbOpcion;
			mbNormal=pbOpcion;
			mbRuidoAnulado=false;
			mbNormalAnulado=false;
			mbMedioAmbienteAnulado=false;
		}
		
		@Override
		public IResultado ejecutar(IServerServidorDatos poServer) throws Exception{
			JTEEDEFECTOS loDefectos;
			JDefecto loTipoDefecto;
			int lRuidos=0;
			int lGases=0;
			int lSeguridad=0;
			String lsNumDescri;
			boolean lbAnulado;
			
			loDefectos=JTEEDEFECTOS.getTablaPorInspec(msCodEstacion,mlAnyo,msNInspec,poServer);
				
			// Recorrer todos y apuntar si tenemos valores de ruido, gases y seguridad
			if (loDefectos.moList.moveFirst() && getBien()){
				do{
					loTipoDefecto=loDefectos.oTipoDefectoConDescrip();
					
					lbAnulado=false;
					
					// Solo mirar los de una sola descripcion, y para itv de alicante
					if (mbEsITVAlicante && loTipoDefecto.getNumeroDescrio()==1 && !(loTipoDefecto.getGravedad().equalsIgnoreCase("F") || loTipoDefecto.getGravedad().equalsIgnoreCase("L")) ){
						//  Anulacion de seguridad
						if (loTipoDefecto.getGrupo()==5 && loTipoDefecto.getGrupoNumero()==1 && lSeguridad==0){
							// The description gets a trailing '.', and field 0 is taken with '.'
							// as separator, so only its leading number is compared. A security
							// defect qualifies only if that number is 1 and no security
							// description has been counted yet.
							lsNumDescri=JFilaDatosDefecto.gfsExtraerCampo(loTipoDefecto.getDescripcion(0) + ".",0,'.');
							if (JConversiones.isNumeric(lsNumDescri) && JConversiones.cdbl(lsNumDescri)==1){
								lbAnulado=true;
							}
						}
						//  Anulacion de gases
						if (loTipoDefecto.getGrupo()==10 && loTipoDefecto.getGrupoNumero()==5 && msTipoVehiculo.equalsIgnoreCase("M") && lGases==0){
							// Same check for gases, only for vehicle type M, with leading number
							// 8.
							lsNumDescri=JFilaDatosDefecto.gfsExtraerCampo(loTipoDefecto.getDescripcion(0) + ".",0,'.');
							if (JConversiones.isNumeric(lsNumDescri) && JConversiones.cdbl(lsNumDescri)==8){
								lbAnulado=true;
							}
						}
					}
					// A class is counted unless its flag is F. An L flag still adds to the counter
					// but does not raise the class flag, because with F already excluded the
					// expression reduces to not L.
					if (!loTipoDefecto.getDefectoNormal().equalsIgnoreCase("F")){
						mbNormal|=!(loTipoDefecto.getDefectoNormal().equalsIgnoreCase(("F")) || loTipoDefecto.getDefectoNormal().equalsIgnoreCase(("L")));
						lSeguridad+=loTipoDefecto.getNumeroDescrio();
						// This is recomputed on every counted defect, so a later defect overwrites
						// it. An annulable single-description defect gives lSeguridad 1 and true;
						// a second defect brings it to 2 and false.
						mbNormalAnulado=lbAnulado && lSeguridad<2;
					}
					if (!loTipoDefecto.getDefectoMedioAmbiente().equalsIgnoreCase("F")){
						mbMedioAmbiente|=!(loTipoDefecto.getDefectoMedioAmbiente().equalsIgnoreCase(("F")) || loTipoDefecto.getDefectoMedioAmbiente().equalsIgnoreCase(("L")));
						lGases+=loTipoDefecto.getNumeroDescrio();
						mbMedioAmbienteAnulado=lbAnulado && lGases<2;
					}
					
					if (!loTipoDefecto.getDefectoRuido().equalsIgnoreCase("F")){
						mbRuido|=!(loTipoDefecto.getDefectoRuido().equalsIgnoreCase(("F")) || loTipoDefecto.getDefectoRuido().equalsIgnoreCase(("L")));
						lRuidos+=loTipoDefecto.getNumeroDescrio();
						mbRuidoAnulado=lbAnulado && lRuidos<2;
					}
				}while (loDefectos.moList.moveNext() && getBien());
			}
			// Returns itself so the caller reads the flags from the result.
			return this;
		}

		@Override
		public boolean getBien(){
			return mbBien;
		}
		
		@Override
		public String getMensaje(){
			return msMensaje;
		}
		
		@Override
		public IListaElementos getListDatos(){
			return null;
		}

}
