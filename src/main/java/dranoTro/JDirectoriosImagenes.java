/*
 * Stores uploaded photos and documents as files under a configured base directory, records each
 * one in its database table, and streams stored files back over HTTP. The constructor fixes the
 * two root directories once, and every other method builds its paths from them through
 * JDirectoriosImagenesStatic. devolverFoto turns request parameters into a table lookup and then a
 * file path, and serves the file only when isDentroDe confirms it lies under the root. ejecutar
 * sends each uploaded JFOTODOCUMENTO to at most one save routine. Each save routine writes the
 * database row first, then deletes and recreates the file, then writes raw bytes or a JPEG encoded
 * from pixels.
 */
package dranoTro;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;

import velmeZa.tablas2.JDirectoriosImagenesStatic;
import velmeZa.tablas2.JTEQUIPOSLINEAS2;
import velmeZa.transmisionesYDatos.JFOTODOCUMENTO;
import velmeZa.transmisionesYDatos.JFOTOListaElementos;

import solnoTra.JDatosGenerales;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEEDOCUMENTOS;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEEXPEDIENTESIMG;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONESIMG;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JArchivo;
import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesGUIx.imgTrata.JIMGTrata;

public class JDirectoriosImagenes implements Serializable {

	
	private static final long serialVersionUID = 1L;
	
  /**
   * Key read from the XML configuration in the constructor.
   */
  protected static final String mcsDirectorioFotos="DirectorioFotos";
	
	/**
	 * Root for every image path and for the containment check in isDentroDe. Paths are built by
	 * plain concatenation, so the value needs a trailing separator for subfolders to land inside
	 * it.
	 */
	private String msRutaBaseIMG;
	/**
	 * Root for report images, used only by the InformesRutaBase branch of devolverFoto; it stays
	 * null if the second constructor block fails.
	 */
	private String msInformesRutaBaseIMG;

		/**
		 * The two try blocks are independent and only log their exceptions. If the configuration
		 * lookup throws, psDir survives as the base. If the second block throws, the earlier base
		 * is kept, the report root stays null and the signature folder is not created.
		 */
		public JDirectoriosImagenes(String psDir,JDatosGeneralesXML poXML, IServerServidorDatos poServer) {
	  try {
	    msRutaBaseIMG=psDir;	    

	   // Overwrites psDir straight away, so psDir is only kept when getPropiedad throws.
	   msRutaBaseIMG=poXML.getPropiedad(mcsDirectorioFotos);
	   
    } catch (Exception ex) {
      JDepuracion.anadirTexto( getClass().getName(), ex );
    }
	  
	  try {
	    JTEEDATOSGENERALES2 loDatos=new JTEEDATOSGENERALES2(poServer);
	    
      JDatosGenerales loD=new JDatosGenerales();
      loD.setDatosGenerales(loDatos);
      loD.setDatosGeneralesXML(poXML);
      
      // When this block succeeds, the values computed by JDatosGenerales replace anything set
      // above.
      msRutaBaseIMG=loD.getRutaBaseImgCALCULADO();
      msInformesRutaBaseIMG=loD.getInformeRutaImagenesCALCULADO();
      
      // Has to run after msRutaBaseIMG is final, so the folder is created under the base that the
      // save methods will actually use.
      crearDirectoriosBase();
      
	  } catch (Exception ex) {
	    JDepuracion.anadirTexto( getClass().getName(), ex );
	  }
	}
		  
		  /**
		   * mkdirs also creates missing parents; its boolean result is ignored, so a failure only
		   * shows up later when files are created.
		   */
		  private void crearDirectoriosBase() {
		    String lsRuta=getRutaMecanicosBase(msRutaBaseIMG);
		    
		    File loFile=new File(lsRuta);
		    if(!loFile.exists()) {
	        loFile.mkdirs();
	      }
		  }
		  
			/**
			 * At most one TABLA branch matches, since the names compared are distinct. If none
			 * matches, or the path is empty or outside its root, the method returns without
			 * writing anything to the response.
			 */
			public void devolverFoto(HttpServletRequest request,HttpServletResponse response, IServerServidorDatos poServer) throws Exception {
				String lsTabla=request.getParameter("TABLA");
				String lsCodAAO=request.getParameter("aao");
				String lsCodExp=request.getParameter("codigoexpediente");
				String lsCodInsp=request.getParameter("ninspec");
				String lsCodEst=request.getParameter("codest");
				String lsCodTipo=request.getParameter("tipo");
				String lsCodImg=request.getParameter("codimg");
				String lsCodMeca=request.getParameter("codmeca");
				

				String lsGrupo=request.getParameter("grupo");
				String lsAplicacion=request.getParameter("aplicacion");

				String lsImagen=request.getParameter("imagen");
				String lsFormato="jpg";
				if(lsCodTipo==null) lsCodTipo="";
				
				if(lsTabla==null) lsTabla="";
 	    
				// Generic CODIGO1..3 parameters are the fallback names. CODIGO2 feeds both the
				// expediente and the inspection code, because each request uses only one of them.
				if(lsCodAAO==null ||lsCodAAO.equals("")) lsCodAAO=request.getParameter("CODIGO1");
				if(lsCodExp==null ||lsCodExp.equals("")) lsCodExp=request.getParameter("CODIGO2");
				if(lsCodInsp==null ||lsCodInsp.equals("")) lsCodInsp=request.getParameter("CODIGO2");
				if(lsCodEst==null ||lsCodEst.equals("")) lsCodEst=request.getParameter("CODIGO3");
					
				String lsRuta=null;
				// Containment root for the final check. Only the report branch switches it to the
				// report root.
				String lsRutaBase=msRutaBaseIMG;
				
				

				if(lsTabla.equalsIgnoreCase("documentos") ) {
					
					   JTEEDOCUMENTOS loImg=null;
					   
					   lsFormato="jpg";
					   // The format stays "jpg" when no row is found, and the path is still built.
					   loImg=JTEEDOCUMENTOS.getTabla(lsAplicacion, lsGrupo, lsCodImg, poServer);
						 if(loImg.moveFirst()) {
							 lsFormato=loImg.getFORMATO().getString();
						 }
						 
						 lsRuta=JDirectoriosImagenesStatic.getRutaDocumento(msRutaBaseIMG, lsAplicacion, lsGrupo, lsCodImg, lsFormato);
						 
						}
					
				if(lsTabla.equalsIgnoreCase("EXPEDIENTES") ) {
					JTEEEXPEDIENTESIMG loImg=null;
					int lTipo=0;
					int lImg=0;
					lsFormato="jpg";
					// With no image code but a numeric type, the first image of that type is used.
					// If there is none, the path uses image code 0 and "jpg"; for example, tipo=3
					// with no rows gives getRutaExpediente(base, exp, aao, 3, 0, "jpg").
					if((lsCodImg==null ||lsCodImg.equals(""))&&JConversiones.isNumeric(lsCodTipo)) {
					  
			      loImg=JTEEEXPEDIENTESIMG.getTabla(lsCodEst, lsCodAAO, lsCodExp, Integer.valueOf(lsCodTipo), poServer);
			      if(loImg.moveFirst()) {
			      	lTipo=loImg.getTIPO().getInteger();
			      	lImg=loImg.getCODIGOIMG().getInteger();
			      	lsFormato=loImg.getFORMATO().getString();
			      }else{
			        lTipo=Integer.valueOf(lsCodTipo);
			      }
			    }else{
			    	// Also taken when tipo is not numeric, in which case lsCodImg may be null or
			    	// empty.
			    	loImg=JTEEEXPEDIENTESIMG.getTabla(lsCodEst, lsCodAAO, lsCodExp, lsCodImg, poServer);
			      	lTipo=loImg.getTIPO().getInteger();
			      	lImg=loImg.getCODIGOIMG().getInteger();
			      	lsFormato=loImg.getFORMATO().getString();
			    }
					
					lsRuta=JDirectoriosImagenesStatic.getRutaExpediente(msRutaBaseIMG, lsCodExp, lsCodAAO, lTipo, lImg,lsFormato);
				}
				
				if(lsTabla.equalsIgnoreCase("INSPECCIONES")) {
				  int lTipo=0;
				  int lImg=0;
				  if((lsCodImg==null ||lsCodImg.equals("")) &&JConversiones.isNumeric(lsCodTipo)) {
				    
				    JTEEINSPECCIONESIMG loImg=JTEEINSPECCIONESIMG.getTabla(lsCodEst, lsCodAAO, lsCodInsp, Integer.valueOf(lsCodTipo), poServer);
	          if(loImg.moveFirst()) {
	          	lTipo=loImg.getTIPO().getInteger();
	          	lImg=loImg.getCODIGOIMG().getInteger();
	          	lsFormato=loImg.getFORMATO().getString();
	          }else{
	            lTipo=Integer.valueOf(lsCodTipo);
	          }
				  }else{
				    JTEEINSPECCIONESIMG loImg=JTEEINSPECCIONESIMG.getTabla(lsCodEst, lsCodAAO, lsCodInsp, lsCodImg, poServer);
                    lTipo=loImg.getTIPO().getInteger();
                    lImg=loImg.getCODIGOIMG().getInteger();
                    lsFormato=loImg.getFORMATO().getString();
				  }
				  
				  // The inspection is looked up only for its FINSP date, because inspection paths
				  // depend on that date.
				  JTEEINSPECCIONES loInsp=JTEEINSPECCIONES.getTabla(poServer, lsCodEst, lsCodAAO, lsCodInsp);
				  lsRuta=JDirectoriosImagenesStatic.getRutaInnspeccion(msRutaBaseIMG, loInsp.getFINSP().getDateEdu(), lsCodInsp, lTipo, lImg, lsFormato);
				}

				if(lsTabla.equalsIgnoreCase("USUARIOS")) {
					if(lsCodMeca!=null&& !lsCodMeca.equals("")) {
						lsRuta=JDirectoriosImagenesStatic.getRutaMecanicos(msRutaBaseIMG, lsCodMeca);							
					}
				}

				// The file name comes directly from the imagen parameter, so the containment check
				// below against the report root is what bounds it.
				if(lsTabla.equalsIgnoreCase("InformesRutaBase")) {
					if(lsImagen!=null&& !lsImagen.equals("")) {
						lsRuta=JDirectoriosImagenesStatic.getRutaInformeImagen(msInformesRutaBaseIMG, lsImagen);							
						lsRutaBase=msInformesRutaBaseIMG;
					}
				}
				
				// For a base "/base/" and a ruta "/base/../other/x.jpg", the canonical form is
				// "/other/x.jpg", which does not start with "/base", so nothing is served.
				if(lsRuta!=null&& !lsRuta.equals("") && isDentroDe(lsRutaBase, lsRuta)) {
			  	  JDepuracion.anadirTexto(10,getClass().getName(),"Ruta imagen: "+lsRuta);
			      devolverImagen(lsRuta,response,lsFormato);
				}
	  
			}//devolverFoto

			/**
			 * Canonicalizing resolves ".." and symbolic links before the comparison.
			 * Path.startsWith compares whole name elements, so "/base2/x" is not inside "/base". A
			 * null base becomes "", which canonicalizes to the working directory.
			 */
			private static boolean isDentroDe(String psBase, String psRuta) throws IOException {
				File loBase=new File(psBase==null?"":psBase).getCanonicalFile();
				File loRuta=new File(psRuta).getCanonicalFile();
				return loRuta.toPath().startsWith(loBase.toPath());
			}//isDentroDe

			 /**
			  * Returns "Bien"/true when every item is saved. The first exception stops the loop:
			  * items saved before it stay saved, and the result carries the exception text with
			  * false.
			  */
			 public IResultado ejecutar(IServerServidorDatos poServer, JFOTOListaElementos poLista) throws Exception {
				     JResultado loResult=new JResultado("Bien", true);
					 
				     try{
				       for(int i=0;i<poLista.size();i++) {
				         // Each branch below checks this flag before running and clears it after,
				         // so an item goes to at most one save routine. The priority is
				         // expediente, then type 8, then type 23, then inspection image.
				         boolean lbContinuar=true;
				         JFOTODOCUMENTO loDocOrigen=(JFOTODOCUMENTO)poLista.get(i);  
				         
				         boolean lbFotoReforma=false;
				         
				         // Marks items whose type is listed in malFotosReformas; these go to the
				         // expediente path even without an expediente code.
				         for(int l=0;l<JFOTODOCUMENTO.malFotosReformas.length;l++) {
				           if(JFOTODOCUMENTO.malFotosReformas[l]==loDocOrigen.getTipo()) {
				             lbFotoReforma=true;
				           }
				         }
				         
				         // Server-side capture downloads the bytes from the line's capture URL
				         // into moImage before routing. A line with no URL aborts the whole batch.
				         if(loDocOrigen.mbCapturarServidor) {
				           JTEQUIPOSLINEAS2 loLinea=JTEQUIPOSLINEAS2.getTablaPorNombre(loDocOrigen.msLinea, poServer);
				           
				           if(loLinea.getURLCAPTURA().isVacio()) {
				             throw new Exception("Línea "+loDocOrigen.msLinea+" no tiene puesto la URL de captura");
				           }
				           
				           URL loURL=new URL(loLinea.getURLCAPTURA().getString());
				           
				           loDocOrigen.moImage=JArchivo.toByteArray(loURL.openConnection());
				         }
				         
				         if(loDocOrigen.msExpedienteCodigo!=null||lbFotoReforma) {
				           if(lbContinuar) {				            
                    guardarExpediente(poServer,loDocOrigen,poLista.getCodEstacion());  
                    lbContinuar=false;

				           }	           
				         }
				         // Type 8 items are written into the firmasMecanicos folder by
				         // guardarMecanico, with no database row.
				         if(loDocOrigen.getTipo()==8) {
				           if(lbContinuar) {  
                      guardarMecanico(loDocOrigen);
				              lbContinuar=false;
				           }
				         }
				         if(loDocOrigen.getTipo()==23) {
					           if(lbContinuar) {  
					              guardarDocumento(loDocOrigen,poServer);
					              lbContinuar=false;
					           }
					         }
				         
				         // Only items carrying image data reach the inspection path. Types 0 and 7
				         // with no inspection code are resolved through the plate; all others are
				         // saved to the inspection named by year and code.
				         if(loDocOrigen.moImage!=null||loDocOrigen.moMemoryImage!=null) {
				           if(lbContinuar) {  
	             
				             if((loDocOrigen.getTipo()==0||loDocOrigen.getTipo()==7) && JCadenas.isVacio(loDocOrigen.msInspecCodigo)) {
                        guardarInspeccion(poServer,loDocOrigen,poLista.getCodEstacion());
				             }else{
                        JTEEINSPECCIONES loInsp=JTEEINSPECCIONES.getTabla(poServer,poLista.getCodEstacion(),loDocOrigen.msInspecAnyo,loDocOrigen.msInspecCodigo);
                        guardarImagenInspeccion(loInsp,loDocOrigen,loInsp.getFINSP().getDateEdu());
				             }
				           }
				         }	
				       }
				     }catch (Exception e) {
				       JDepuracion.anadirTexto(getClass().getName(), e);
				       loResult=new JResultado(e.toString(), false);
				     }				
				     
					 return loResult;
			    }//ejecutar
			 
			 /**
			  * Type -1 starts from an empty table, so a new row is always added. Any other type
			  * reuses the first existing row of that type, so a new photo of the same type
			  * replaces its row. A failed update throws, and the caller reads CODIGOIMG from the
			  * returned table to name the file.
			  */
			 private JTEEEXPEDIENTESIMG addImagenExp(JTEEEXPEDIENTES poExp,JFOTODOCUMENTO poDocOrigen) throws Exception {
	      JTEEEXPEDIENTESIMG loImg;
	      
	      if(poDocOrigen.getTipo()==-1) {
	        loImg=new JTEEEXPEDIENTESIMG(poExp.moList.moServidor);
	      }else{
	        loImg=JTEEEXPEDIENTESIMG.getTabla(poExp.getCodEstacion(),poExp.getAnyo(),poExp.getCODIGOEXPEDIENTE().getString(), poDocOrigen.getTipo(),  poExp.moList.moServidor);
	      }	      

	      if(!loImg.moveFirst()) {
	        loImg.addNew();
	      }
	      
	      loImg.getANYO().setValue(poExp.getAnyo());
	      loImg.getCODIGOESTACION().setValue(poExp.getCodEstacion());
	      loImg.getCODIGOEXPEDIENTE().setValue(poExp.getCODIGOEXPEDIENTE().getString());	     
	      loImg.getTIPO().setValue(poDocOrigen.getTipo());	     
	      loImg.getFORMATO().setValue(poDocOrigen.msFormato);	     
	      loImg.getVALOR().setValue(poDocOrigen.msDescripcion);	     
	        
        IResultado loResult=loImg.update(true);
        if(!loResult.getBien()) {
          throw new Exception(loResult.getMensaje());
        }
        
        return loImg;
       }
			 
			/**
			 * The row is written before the file because the file name needs the row's CODIGOIMG.
			 * If the file write then fails, the row remains.
			 */
			private void guardarExpedienteImagen(JTEEEXPEDIENTES loExp,JFOTODOCUMENTO poDocOrigen) throws IOException, Exception {
  			  JTEEEXPEDIENTESIMG loImg=addImagenExp(loExp,poDocOrigen);
  			  
  			  // The year directory must exist, because createNewFile throws IOException when the
  			  // parent directory is missing.
  			  String lsRuta=JDirectoriosImagenesStatic.getRutaExpedienteBase(msRutaBaseIMG, poDocOrigen.msExpedienteAnyo);
          
          File loFile=new File(lsRuta);
          if(!loFile.exists()) {
            loFile.mkdirs();
          }
          
          loFile=new File(JDirectoriosImagenesStatic.getRutaExpediente(msRutaBaseIMG, poDocOrigen.msExpedienteCodigo, poDocOrigen.msExpedienteAnyo, poDocOrigen.getTipo(), loImg.getCODIGOIMG().getInteger(), poDocOrigen.msFormato));                         
  
          if(loFile.exists()) {
            loFile.delete();
  			  }

  			  loFile.createNewFile();		
  			  guardarImagen(poDocOrigen,loFile);
			}//guardarExpedienteImagen
			 
			  /**
			   * Without an expediente code, the plate is resolved to its inspections for this
			   * station and the current database date, and every qualifying inspection's
			   * expediente gets the photo. The item's expediente year and code are overwritten on
			   * each match, so afterwards they hold the last one. If no inspection qualifies,
			   * nothing is saved and no error is raised.
			   */
			  private void guardarExpediente(IServerServidorDatos poServer,JFOTODOCUMENTO poDocOrigen,String psCodEstacion) throws IOException, Exception {
                  if(poDocOrigen.msExpedienteCodigo==null) {
	  					JTEEMATRICULAS loMatr=JTEEMATRICULAS.getTablaPorMatricula(poDocOrigen.msMatricula, poServer);

	  					JDateEdu loDate=JDatosGenerales.getNowBD(poServer);
	  					
	  					if(!loMatr.moList.moveFirst()) throw new Exception("No existe la matrícula");
	  					
	  					JTEEINSPECCIONES loInsp=JTEEINSPECCIONES.getTablaPorCodMatricula(loMatr.getCODIGOMATRICULA().getString(),psCodEstacion ,loDate, poServer);

	  					if(!loInsp.moList.moveFirst()) throw new Exception("No existen inspecciones para la matrícula "+poDocOrigen.msMatricula);
	  					
                        if(loInsp.moList.moveFirst()) 
                          do {  //añado fotos a todos los extra-itv
                            
	  						// Inspection type codes 0 and 1 are skipped.
	  						if(loInsp.getCODIGOTIPOINSPECCION().getInteger()>1) {
                              poDocOrigen.msExpedienteAnyo=loInsp.getANOEXP().getString();
                              poDocOrigen.msExpedienteCodigo=loInsp.getCODIGOEXPEDIENTE().getString();

  		                      JTEEEXPEDIENTES loExp=JTEEEXPEDIENTES.getTabla(poServer,psCodEstacion,poDocOrigen.msExpedienteAnyo,poDocOrigen.msExpedienteCodigo);
                              guardarExpedienteImagen(loExp,poDocOrigen);
  							                            
  							}
	  					}while(loInsp.moList.moveNext());
	  					
	  					
    					
                  	}else {
                          JTEEEXPEDIENTES loExp=JTEEEXPEDIENTES.getTabla(poServer,psCodEstacion,poDocOrigen.msExpedienteAnyo,poDocOrigen.msExpedienteCodigo);
                          guardarExpedienteImagen(loExp,poDocOrigen);		
                  	}
	  	        }
			  
			/**
			 * The path is the mechanics folder plus the code plus "Firma.jpg"; for example, code
			 * "12" under base "/img/" gives "/img/firmasMecanicos/12Firma.jpg". The containment
			 * check rejects codes such as "../x" that would leave that folder.
			 */
			private void guardarMecanico(JFOTODOCUMENTO poDocOrigen) throws IOException {
			  
				File loFile=new File(getRutaMecanico(msRutaBaseIMG,  poDocOrigen.msCodigoMecanico));
			  if(!isDentroDe(getRutaMecanicosBase(msRutaBaseIMG), loFile.getPath())) throw new IOException("Ruta de firma no válida");
  
			  if(loFile.exists()) {
			    loFile.delete();
			  }
			  loFile.createNewFile();		
			  guardarImagen(poDocOrigen,loFile);
			}//guardarMecanico
			
			/**
			 * The path is checked before any row is written, so a rejected path leaves the
			 * database untouched. A new row dated now is always added, with no lookup of existing
			 * rows, and then the file is replaced.
			 */
			private void guardarDocumento(JFOTODOCUMENTO poDocOrigen,IServerServidorDatos poServer) throws Exception {
				             
			  if(!isDentroDe(msRutaBaseIMG, JDirectoriosImagenesStatic.getRutaDocumento(msRutaBaseIMG, poDocOrigen.msAplicacion, poDocOrigen.msGrupo,poDocOrigen.msCodigo, poDocOrigen.msFormato))) throw new Exception("Ruta de documento no válida");
			  JTEEDOCUMENTOS loDoc=new JTEEDOCUMENTOS(poServer);
			  loDoc.addNew();
			  loDoc.getFECHA().setValue(new JDateEdu());
			  loDoc.getFECHAMODIFICACION().setValue(loDoc.getFECHA().getDateEdu());
			  loDoc.getAPLICACION().setValue(poDocOrigen.msAplicacion);
			  loDoc.getGRUPO().setValue(poDocOrigen.msGrupo);
			  loDoc.getCODIGO().setValue(poDocOrigen.msCodigo);
			  loDoc.getDESCRIPION().setValue(poDocOrigen.msDescripcion);
			  loDoc.getFORMATO().setValue(poDocOrigen.msFormato);
			  
			  IResultado loResult=loDoc.update(true);			  
			  if(!loResult.getBien()) throw new Exception(loResult.getMensaje());
			  
				File loFile=new File(JDirectoriosImagenesStatic.getRutaDocumento(msRutaBaseIMG, poDocOrigen.msAplicacion, poDocOrigen.msGrupo,poDocOrigen.msCodigo, poDocOrigen.msFormato));  
			  if(loFile.exists()) {
			    loFile.delete();
			  }
			  loFile.createNewFile();		
			  guardarImagen(poDocOrigen,loFile);
			}//guardarDocumento
			 
			/**
			 * Plain concatenation: base "/img/" gives "/img/firmasMecanicos/", while "/img" would
			 * give "/imgfirmasMecanicos/".
			 */
			public String getRutaMecanicosBase(String psDirBase) {
				String lsRuta=psDirBase+"firmasMecanicos/";
				return lsRuta;
			}//getRutaMecanicosBase

			public String getRutaMecanico(String psDirBase,String psCodMecanico) {
				String lsRuta=getRutaMecanicosBase(psDirBase)+psCodMecanico+"Firma.jpg";
				return lsRuta;
			}//getRutaMecanico


		  /**
		   * Raw bytes are written exactly as received, whatever msFormato says. The pixel path
		   * always produces JPEG data.
		   */
		  private void guardarImagen(JFOTODOCUMENTO poDocOrigen,File loFile) throws FileNotFoundException, IOException {
		    if(poDocOrigen.mbEsMemoryImage) {
		      guardarImagenMemory(poDocOrigen,loFile);
		    }else{
		      FileOutputStream loOut=new FileOutputStream(loFile);
		      try {
		        loOut.write(poDocOrigen.moImage);
		      } finally {
		        loOut.close();    
		      }
		    }
		  }//guardarImagen		  
  		  
		  /**
		   * Pixels are read row by row with a scan width of w, so the array must hold at least w*h
		   * values or setRGB throws. TYPE_INT_RGB ignores the top (alpha) byte of each value.
		   */
		  private void guardarImagenMemory(JFOTODOCUMENTO poDocOrigen,File loFile) throws FileNotFoundException, IOException {
      
		    int w=poDocOrigen.mlMemoryAncho;
        int h=poDocOrigen.mlMemoryAlto;
        int[] pixels = poDocOrigen.moMemoryImage;
        
        
        
        BufferedImage bimg = null;
        bimg = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        bimg.setRGB(0, 0, w, h, pixels, 0, w);


        JIMGTrata.getIMGTrata().guardarImagenJPG(bimg,loFile.getAbsolutePath(),8.0F);

     }  		  
			
			/**
			 * Content type is application/pdf only for "pdf"; every other format is sent as
			 * image/jpeg. If the file cannot be opened, the exception reaches the caller before
			 * anything is written. The copy uses 255-byte chunks, and the streams are closed in
			 * finally.
			 */
			private void devolverImagen(String psPath,HttpServletResponse poResponse, String psFormato) throws Exception {  						
				poResponse.setContentType("image/jpeg");

				if("pdf".equalsIgnoreCase(psFormato))
					poResponse.setContentType("application/pdf");
				
				
				InputStream loIn=new FileInputStream(psPath);
				OutputStream loOut2=poResponse.getOutputStream();
				try {


					int lLen=0;
					byte[] laBuffer=new byte[255];
					while ((lLen = loIn.read(laBuffer)) != -1) {
						loOut2.write(laBuffer, 0, lLen);
					}//while


				}finally {
					loIn.close();
					loOut2.flush();
					loOut2.close();
				}//finally

				

			}//devolverImagen
			
    /**
     * Up to three passes share the same inspection list. The first saves to inspections without a
     * result code. The second saves to inspections whose expected file is missing. The third runs
     * only if neither saved anything, and then saves to all of them. An inspection can be hit in
     * both of the first two passes; for a type other than -1, the second pass reuses the same row
     * and overwrites the file.
     */
    private void guardarInspeccion(IServerServidorDatos poServer,JFOTODOCUMENTO loDocOrigen,String psCodEstacion) throws Exception {
      JTEEMATRICULAS loMatr=JTEEMATRICULAS.getTablaPorMatricula(loDocOrigen.msMatricula, poServer);
      
      JDateEdu loDate=JDatosGenerales.getNowBD(poServer);
      if(loMatr.moList.moveFirst()) {
        
        JTEEINSPECCIONES loInsp=JTEEINSPECCIONES.getTablaPorCodMatricula(loMatr.getCODIGOMATRICULA().getString(),psCodEstacion, loDate, poServer);
        
        if(!loInsp.moList.moveFirst()) throw new Exception("No existen inspecciones para la matrícula "+loDocOrigen.msMatricula);

        boolean lbImagenGuardada=false;
       	        
        //Grabo la foto en las inspecciones que no tienen resultado
        loInsp.moList.ordenar(12);
        if(loInsp.moList.moveFirst())
           do {
             if(loInsp.getCODIGORESULTADO().isVacio()) {
               guardarImagenInspeccion(loInsp,loDocOrigen,loDate);
               lbImagenGuardada=true;
             }  
         }while(loInsp.moList.moveNext());
        
        //Grabo la foto en las inspecciones que aún no tienen esta foto
        if(loInsp.moList.moveFirst()) 
  	      do {
  	        // The existence check assumes image code 0 and "jpg" under the current database date,
  	        // so it matches only files stored with exactly those values.
  	        File loFile=new File(JDirectoriosImagenesStatic.getRutaInnspeccion(msRutaBaseIMG,loDate, loInsp.getNINSPEC().getString(), loDocOrigen.getTipo(), 0, "jpg"));
  	      
  	        if(!loFile.exists()) {
  	          guardarImagenInspeccion(loInsp,loDocOrigen,loDate);
  	          lbImagenGuardada=true;
  	        }
  	      }while(loInsp.moList.moveNext());
  	      
        if(!lbImagenGuardada) {
          
          //Si no se ha grabado en ninguna, la grabo a todas
          if(loInsp.moList.moveFirst()) 
            do {
              guardarImagenInspeccion(loInsp,loDocOrigen,loDate);
              lbImagenGuardada=true;
            }while(loInsp.moList.moveNext());
              
        }
        
      }else {
        throw new Exception("No existe la matrícula");
      }	      
    }//guardarInspeccion
			 
    /**
     * Same logic as addImagenExp, applied to inspection images keyed by NINSPEC.
     */
    private JTEEINSPECCIONESIMG addImagenInsp(JTEEINSPECCIONES poINSP,JFOTODOCUMENTO poDocOrigen) throws Exception {
       JTEEINSPECCIONESIMG loImg;
       
       if(poDocOrigen.getTipo()==-1) {
         loImg=new JTEEINSPECCIONESIMG(poINSP.moList.moServidor);
       }else{
         loImg=JTEEINSPECCIONESIMG.getTabla(poINSP.getCodEstacion(),poINSP.getAnyo(),poINSP.getNINSPEC().getString(), poDocOrigen.getTipo(),  poINSP.moList.moServidor);
       }        

       if(!loImg.moveFirst()) {
         loImg.addNew();
       }
       
       loImg.getANYO().setValue(poINSP.getAnyo());
       loImg.getCODIGOESTACION().setValue(poINSP.getCodEstacion());
       loImg.getNINSPEC().setValue(poINSP.getNINSPEC().getString());      
       loImg.getTIPO().setValue(poDocOrigen.getTipo());      
       loImg.getFORMATO().setValue(poDocOrigen.msFormato);      
       loImg.getVALOR().setValue(poDocOrigen.msDescripcion);      
        
        IResultado loResult=loImg.update(true);
        if(!loResult.getBien()) {
          throw new Exception(loResult.getMensaje());
        }
        
        return loImg;
       }     
    

    /**
     * poDate selects the dated directory. From ejecutar it is the inspection's FINSP date; from
     * guardarInspeccion it is the current database date.
     */
    private void guardarImagenInspeccion(JTEEINSPECCIONES loInsp,JFOTODOCUMENTO poDocOrigen,JDateEdu poDate) throws IOException, Exception {
      JTEEINSPECCIONESIMG loImg=addImagenInsp(loInsp,poDocOrigen);
      
		  // The dated directory is created first so that createNewFile below has an existing
		  // parent.
		  String lsRuta=JDirectoriosImagenesStatic.getRutaBase(msRutaBaseIMG, poDate);
       
       File loFile=new File(lsRuta);
       if(!loFile.exists()) {
         loFile.mkdirs();
       }
       
       loFile=new File(JDirectoriosImagenesStatic.getRutaInnspeccion(msRutaBaseIMG, poDate, loInsp.getNINSPEC().getString(), poDocOrigen.getTipo(), loImg.getCODIGOIMG().getInteger(),poDocOrigen.msFormato));

  	  if(loFile.exists()) {
  	    loFile.delete();
  	  }
  	  loFile.createNewFile();		
  	  guardarImagen(poDocOrigen,loFile);
    }//guardarImagenInspeccion
			

}
