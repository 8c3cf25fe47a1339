/*
 * Moves one vehicle inspection's self-assessment (autoliquidación) into the QUESTOR database and
 * prints it, doing nothing against that server unless the general data report isConQuestor.
 * inicializar must run first: it opens the JListDatos tables that the later steps share. A caller
 * gets the 28-character N28 number from sN28, writes the header, line and attribute rows with
 * PasarAIntermedias, and presents them with PasarFinal. ImprimirAutoliquidacion then builds the
 * report, either from those same in-memory lists or after reloading them. Customer lookups and
 * uploads, a bank combo, and cached logo, bank and catalogue data support these steps.
 */
package solnoTra.plugInAltas.forms.util;

import ListDatos.IFilaDatos;
import ListDatos.IListDatosFiltro;
import ListDatos.IResultado;
import ListDatos.JActualizar;
import ListDatos.JActualizarConj;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectMotor;
import ListDatos.JServerServidorDatosBD;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import dorteNia.impresion.xml.JxmlInforme;

import velmeZa.tablas.JTCLIENTES;
import velmeZa.tablas.JTCODIGOSPOSTALES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTTURNOS;
import velmeZa.tablas.JTUSUARIOS;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JBarCodeUTIL;
import solnoTra.impresion.JInfUTILS;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETURNOS;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import java.io.IOException;
import java.sql.CallableStatement;

import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JFormat;

import utilesGUIx.JComboBoxCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;
import utilesGUIx.plugin.JPlugInContexto;

public class JQuestor {

   /**
    * Name of the report XML loaded in ImprimirAutoliquidacion, and the key used to ask the general
    * data for its printer.
    */
   public static final String mcsInforme            = "AUTOLIQUIDACION";
          
   /**
    * Prefix for stored procedures and functions (N28, Gestora, cby, insertar_cby), as opposed to
    * the plain tables reached through mcsPrefijoSelect.
    */
   private final String mcsPrefijoCommand        = "QUESTOR.ITV.";
   /**
    * Prefix for the tables opened as JListDatos in inicializar.
    */
   private final String mcsPrefijoSelect = "QUESTOR.";
   private final int mclCommandTimeout          = 120;

   /**
    * Cached '/'-separated logo text for the turn held in msTurno; sLogotipo refetches it only when
    * it is empty or the turn changes.
    */
   private String msLogotipo;
   private String msTurno;

   /**
    * QUESTOR server connection used by every query, procedure call and batch in this class; it is
    * null until inicializar runs with isConQuestor true.
    */
   private JServerServidorDatosBD moBDServer;
   /**
    * Database date read once by msFechaSistema; after the first call it only serves as the
    * "already read" marker.
    */
   private JDateEdu mdFechaSistemaBack;
   /**
    * Bank list (num_grupo "01"), loaded lazily by RellenarComboBancos and reused by RellenarBanco.
    */
   private JListDatos moCollecFormBancos;
   /**
    * These lists serve as write buffers in PasarAIntermedias and as the data source for printing;
    * mmofsatrimp and mofsimponi are catalogues cached per concept.
    */
   private JListDatos mofsAutLiq;
   private JListDatos mofslinAut;
   private JListDatos mofsatrlau;
   private JListDatos mmofsatrimp;    
   private JListDatos mofsimponi;    


   /**
    * Builds the table definitions without reading any rows; each list gets column names, a
    * parallel array of type codes (one per column) and the indices of its key columns. Without
    * isConQuestor every list stays null.
    */
   public void inicializar() throws Throwable{
       if (JDatosGeneralesP.getDatosGenerales().isConQuestor()){
           moBDServer = JDatosGeneralesP.getDatosGenerales().getServidorQuestor();
           
           // Header table; its key-index array is empty, unlike the line and attribute tables.
           mofsAutLiq=new JListDatos(moBDServer,mcsPrefijoSelect +
            "fsautliq",
           new String[]{"U_GEST","E_EMIS","VALOR","NUM_IMPRESO","EJERCICIO","CLA_EST_DEUDA","CONTROL","mod_gest","FECHA_PRES","NUM_SOLIC","SIT_DEUDA","F_SITUACION","IMP_COBRO","NIF_CBY","NOM_CBY","DIR_CBY","CP_CBY","pob_CBY","pro_CBY","imp_par","imp_bf","imp_aut","imp_iva","imp_recargo","imp_demora","imp_ajustes","imp_total","imp_exencion","pendiente","cod_usu","accion_usu","fecha_usu","f_creacion","cod_banco","cod_age","dig_control","cta_rest"},
           new int[]{0,0,0,0,0,0,0,0,2,4,4,2,4,0,0,0,0,0,0,4,4,4,4,4,4,4,4,4,0,0
           ,0,2,2,0,0,0,0},  new int[]{});
            
           // Keys 0..7 are the seven N28 parts plus num_lin.
           mofslinAut=new JListDatos(moBDServer,mcsPrefijoSelect +
            "fslinAut",
           new String[]{"U_GEST","E_EMIS","VALOR","NUM_IMPRESO","EJERCICIO","CLA_EST_DEUDA","CONTROL","num_lin","mod_gest","F_DEVENGO","COD_CONCEPTO","COD_HI","F_INI_HI","importe_cuota","importe_hi","tipo_iva","imp_iva","imp_total","imp_recargo","imp_exencion"},
           new int[]{0,0,0,0,0,0,0,4,0,2,0,0,2,4,4,4,4,4,4,4},  new int[]{0,1,2,3,4,5,6,7});
            
          // Keys 0..8 are the seven N28 parts plus LINEA_HI and LINEA_ATR, so each attribute of
          // one self-assessment needs its own LINEA_ATR.
          mofsatrlau=new JListDatos(moBDServer,mcsPrefijoSelect +
            "fsatrlau",
           new String[]{"U_GEST","E_EMIS","VALOR","NUM_IMPRESO","EJERCICIO","CLA_EST_DEUDA","CONTROL","LINEA_HI","LINEA_ATR","COD_CONCEPTO","COD_HI","F_INI_HI","COD_ATR","VALOR_LIN"},
           new int[]{0,0,0,0,0,0,0,4,4,0,0,2,0,0},  new int[]{0,1,2,3,4,5,6,7,8});
            
                          // Attribute catalogue per concept; mofsatrimp(String) fills it and
                          // filters it to one HI code.
                          mmofsatrimp=new JListDatos(moBDServer,mcsPrefijoSelect +
                          "fsatrimp",
              new String[]{"cod_concep","COD_HI","cod_atr","descripcion","unidad"},
              new int[]{0,0,0,0,0},  new int[]{0});
               // HI catalogue giving the start date and description read by
               // msFechaInicioYDescriHI.
               mofsimponi=new JListDatos(moBDServer,mcsPrefijoSelect + 
               "fsimponi",
                 new String[]{"cod_concepto","cod_hi","data_ini","desc_hi"},
                 new int[]{0,0,0,0},  new int[]{0});
               
               // Bank list; the first four columns form the '#'-separated value stored in the
               // combo and later parsed in RellenarFsAutLiq.
               moCollecFormBancos=new JListDatos(moBDServer,mcsPrefijoSelect + 
               "fsentrec",
                 new String[]{"cod_ban","cod_age","dig_control","cta_rest","nom_ban","cod_trans","num_grupo"},
                 new int[]{0,0,0,0,0,0,0},  new int[]{0});
           
       }            
   }

   /**
    * Asks the N28 function for a new number; the result is trimmed. Without isConQuestor it
    * returns "" and runs no call.
    */
   public String sN28(String psTurno,String psTasaCodigo) throws Exception {
       String lsResult="";
       if (JDatosGeneralesP.getDatosGenerales().isConQuestor()){  
           
            // Anonymous PL/SQL block whose first placeholder receives the function result; the
            // other two placeholders are the management unit of the turn and the service.
            String lsSQL="begin"+    
            " ? := "+ mcsPrefijoCommand + "N28(?,'991',"  + // unidad gestora
            "?," +   //servicio
            "'110'," +  //Ejercicio
            "'0');" + //Control
            "end;";
            JDepuracion.anadirTexto(0, getClass().getName(), lsSQL);
            // The statement is closed in the finally block, so a failing execute does not leave it
            // open; the exception itself still reaches the caller.
            CallableStatement stmt = moBDServer.getConec().prepareCall(lsSQL);
            try{
            stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
            stmt.setString(2, sUnidadGestora(psTurno));
            // Appending "." lets a rate code without a dot still give the whole string as field 0.
            // For example, "A.B" becomes "A.B." and field 0 is "A".
            stmt.setString(3, JFilaDatosDefecto.gfsExtraerCampo(psTasaCodigo + ".",0,'.'));
            stmt.execute();
            // getString(1) is trimmed with no null check, so a null function result raises a
            // NullPointerException here.
            lsResult = stmt.getString(1).trim();
            }finally{
                stmt.close();
            }

       }
       return lsResult;
    }

   /**
    * Returns the 1-based position plPosicion of the '/'-separated logo text for the turn;
    * ImprimirAutoliquidacion asks for positions 1, 2 and 3.
    */
   private String sLogotipo(int plPosicion,String psTurno) throws Exception {
       String lsResult="";
            if (JDatosGeneralesP.getDatosGenerales().isConQuestor()){           
               // Refetches when nothing is cached or the turn differs; the ternary handles a null
               // msTurno, so null followed by null counts as unchanged.
               if (msLogotipo==null ||msLogotipo.equals("") || (msTurno==null?psTurno!=null:(!msTurno.equals(psTurno)))){
                  // The turn is recorded before the call, so the fallback text and later cache
                  // checks use it even if the lookup fails.
                  msTurno =psTurno;
                  try{
                      String lsSQL="begin"+
                                  " ? := "+ mcsPrefijoCommand + "Gestora(?,'991','T640','110','0');"+                    
                                  "end;";
                      
                      JDepuracion.anadirTexto(0, getClass().getName(), lsSQL);
                      CallableStatement stmt = moBDServer.getConec().prepareCall(lsSQL);
                      try{
                      stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
                      stmt.setString(2, sUnidadGestora(psTurno));
                      stmt.execute();
                      msLogotipo = stmt.getString(1);
                      }finally{
                          stmt.close();
                      }

                  }catch(Throwable e){
                      JDepuracion.anadirTexto(getClass().getName(),e);                            
                      // Any failure, including a SQL error, is logged and replaced by a fixed
                      // three-part '/'-separated text that names the turn, so printing can
                      // continue.
                      msLogotipo = "Consejería de Universidades, Empresa e Investigación/Dirección General de Industría Energía y Minas/I.T.V. - 3001 - ALCANTARILLA, (Turno de " + msTurno + ")";
                  }
               }                                    
               // The trailing "/" makes the last part extractable, and the -1 converts the
               // position to 0-based. Position 3 reads index 2, the third part of the text.
               lsResult=JFilaDatosDefecto.gfsExtraerCampo(this.msLogotipo + "/",plPosicion-1,'/');
            }          
            return lsResult;
    }
   
    /**
     * Opens a generic search window over poList; the IConsulta wrapper does nothing on refresh or
     * add, so the window only shows the rows already loaded. Errors are printed, not thrown.
     */
    private void mostrarlistdatos(final JListDatos poList){
        JBusqueda loB=new JBusqueda(new IConsulta(){

            public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
            }
            public JListDatos getList(){
                return poList;
            }

            public void addFilaPorClave(IFilaDatos poFila) throws Exception {
            }
            public boolean getPasarCache() {
                return false;
            }
            
        },"",true);
        try{
            
            loB.mostrarBusq();
        }catch(Exception ex){
            ex.printStackTrace();
        }        
    }
   
   
   /**
    * Writes one self-assessment as intermediate rows: one header, one line and one attribute row
    * per catalogue attribute that gets a value. All of them go to the server in a single batch.
    */
   public void PasarAIntermedias(JQuestorParam poParam) throws Exception {
       // Progress marker (0 to 3) that the catch block turns into a stage label for the rethrown
       // exception.
       int lEstado=0;
       try{
            StringBuffer lsFechaInicioHI = new StringBuffer();

            if(JDatosGeneralesP.getDatosGenerales().isConQuestor()) {
                // Customer of the inspection, read through the plug-in context's local server
                // rather than moBDServer.
                JTEECLIENTES loClientes = ( loClientes = JTEECLIENTES.getTabla(poParam.CodigoClientes, ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer));
                // Precedence makes this (no DNI/CIF and ClienteQuestor not null) ? ClienteQuestor
                // not empty : false, so the alternate customer is used only when it is non-empty.
                if (loClientes.getDNICIF().isVacio() && poParam.ClienteQuestor!=null?!poParam.ClienteQuestor.equals(""):false){
                   loClientes =  JTEECLIENTES.getTabla(poParam.ClienteQuestor, ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
                }
                // Rejects a customer with no DNI/CIF before any row is built; RellenarFsAutLiq
                // fills NIF_CBY from this field.
                if (loClientes.getDNICIF().isVacio()) throw new Exception("Cliente sin DNI/CIF " + ((JTCLIENTES)loClientes).getTITULAR().getString());

                JTEECODIGOSPOSTALES loCP = JTEECODIGOSPOSTALES.getTabla(loClientes.getCODIGOPOSTAL().getString(),((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
                JTEEUSUARIOS RcSetU = JTEEUSUARIOS.getTabla(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getCodUsuario(),((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
                // The rate code is "concept.HI"; both parts feed the line and attribute rows.
                String lsConcepto=JFilaDatosDefecto.gfsExtraerCampo(poParam.TasaCodigo + ".",0,'.');
                String lsHI= JFilaDatosDefecto.gfsExtraerCampo(poParam.TasaCodigo + ".",1,'.');
                // Only the HI start date is used here; the description buffer is a throwaway.
                msFechaInicioYDescriHI(lsConcepto,
                                       lsHI,
                                       lsFechaInicioHI,
                                       new StringBuffer());
                
                // Clearing first makes the batch contain only this self-assessment's rows, even if
                // the lists still hold printed or reloaded data.
                mofsAutLiq.clear();
                mofslinAut.clear();
                mofsatrlau.clear();

                // The N28 passed in must have at least 28 characters, or sDesgloseN28 throws while
                // filling the key fields.
                RellenarFsAutLiq(mofsAutLiq,poParam,loCP,RcSetU);
                lEstado=1;
                RellenarFSLinAut(mofslinAut,poParam,
                                 lsConcepto,
                                 lsHI,
                                 lsFechaInicioHI.toString());
                lEstado=2;
                RellenarFSAtrlau(mofsatrlau,poParam,
                                 lsConcepto,
                                 lsHI,
                                 lsFechaInicioHI.toString());
                lEstado=3;
                // Updates are queued in header, line, attribute order and sent in one
                // ejecutarServer call; a result that is not "bien" becomes an exception.
                JActualizarConj loAct;
                (loAct=new JActualizarConj("","","")).crearUpdateAPartirList(mofsAutLiq);
                loAct.crearUpdateAPartirList(mofslinAut);
                loAct.crearUpdateAPartirList(mofsatrlau);
                
                IResultado loREsult=moBDServer.ejecutarServer(loAct);
                if (!loREsult.getBien()){
                    throw new Exception(loREsult.getMensaje());
                }
            }
	           
       }catch(Throwable e){
            // On any failure the buffers are emptied, so a later print with pbSinRecuperar true
            // finds no half-built rows.
            mofsAutLiq.clear();
            mofslinAut.clear();
            mofsatrlau.clear();
            String lsEstado;
            switch(lEstado){
                case 0: lsEstado="PasarAIntermedias: Hasta RellenarFsAutLiq"; break;
                case 1: lsEstado="PasarAIntermedias: Hasta RellenarFSLinAut "; break;
                case 2: lsEstado="PasarAIntermedias: Despues Rellenar FsAutLiq"; break;
                case 3: lsEstado="PasarAIntermedias: Despues Rellenar FSAtrlau  y antes de algun updatebach"; break;
                default: lsEstado="PasarAIntermedias: Algun UpdateBatch"; break;    
            }
            // The original Throwable is kept as the cause under the stage label.
            throw new Exception(lsEstado,e);
       }
   }
  
   /**
    * Loads the attribute catalogue for the rate code's concept and leaves it filtered to its HI
    * code, returning the same shared list.
    */
   private JListDatos mofsatrimp(String psTasaCodigo) throws Exception {
       boolean lbCrear = true; 
       // Field 0 of "concept.HI" is the concept and field 1 is the HI code; the appended dot keeps
       // both extractions valid.
       String lsCodConcep=JFilaDatosDefecto.gfsExtraerCampo(psTasaCodigo + ".",0,'.');
       String lsCodHI=JFilaDatosDefecto.gfsExtraerCampo(psTasaCodigo + ".",1,'.');
       // The loaded rows are reused when the first row's cod_concep equals the requested concept,
       // so only a change of concept queries the server again.
       if (mmofsatrimp!=null){
           mmofsatrimp.moveFirst();
           lbCrear =!mmofsatrimp.getFields("cod_concep").getString().equals(lsCodConcep);
       }
       // The query filters on column 0 (cod_concep) and loads the rows fresh, without the cache.
       if (lbCrear){
            JSelect loSelect=mmofsatrimp.getSelect();
            loSelect.getWhere().addCondicionAND(0,0,lsCodConcep);
            loSelect.getWhere().inicializar(mmofsatrimp.msTabla, mmofsatrimp.getFields().malTipos(), mmofsatrimp.getFields().msNombres());
            mmofsatrimp.recuperarDatosNoCacheNormal(loSelect);
       }
       // The previous filter is cleared before the HI filter on column 1 is applied, so switching
       // HI within a cached concept needs no new query.
       mmofsatrimp.getFiltro().clear();
       mmofsatrimp.filtrarNulo();
       mmofsatrimp.getFiltro().addCondicionAND(0,1,lsCodHI);
       mmofsatrimp.filtrar();
       return mmofsatrimp;

   }  

   /**
    * Fills two output buffers with the HI start date and description. It queries fsimponi only
    * when the cached rows are empty or belong to another concept, then filters to psHI.
    */
   private void msFechaInicioYDescriHI(String psConcepto,String psHI,StringBuffer psFechaInicioHI,StringBuffer psDescriHI) throws Exception {
       boolean lbCrear = true; 
       // Here the cache check relies on moveFirst's result, so an empty list always triggers a
       // query.
       if (mofsimponi.moveFirst()){
           lbCrear =!mofsimponi.getFields("cod_concepto").getString().equals(psConcepto);
       }
       if (lbCrear){
           JSelect loSelect=mofsimponi.getSelect();
           loSelect.getWhere().addCondicionAND(0,0,psConcepto);
            loSelect.getWhere().inicializar(mofsimponi.msTabla, mofsimponi.getFields().malTipos(), mofsimponi.getFields().msNombres());
           mofsimponi.recuperarDatosNoCacheNormal(loSelect);
       }
       // The old filter is cleared before filtering on the index of cod_hi, looked up by name.
       mofsimponi.getFiltro().clear();
       mofsimponi.filtrarNulo();
       mofsimponi.getFiltro().addCondicionAND(0,mofsimponi.getFields().getIndiceDeCampo("cod_hi"),psHI);
       mofsimponi.filtrar();
       psFechaInicioHI.setLength(0);
       psDescriHI.setLength(0);
       // The buffers are reset first, because callers may pass reused StringBuffers.
       if (mofsimponi.moveFirst()){
           psFechaInicioHI.append(mofsimponi.getFields("data_ini").getString());
           psDescriHI.append(mofsimponi.getFields("desc_hi").getString());
       }else{
           // With no matching HI row the start date falls back to a fixed date and the description
           // stays empty; RellenarFSLinAut still parses and reformats this date.
           psFechaInicioHI.append("01/01/99");
           psDescriHI.append("");
       }          
       
   }   

    /**
     * Adds one fsatrlau row for each catalogue attribute whose value rule gives a non-empty value;
     * an unknown attribute code aborts the whole pass.
     */
    private void RellenarFSAtrlau(JListDatos poRcAtrlau, JQuestorParam poInsp,String psConcepto,String psHI,String psFechaInicioHI) throws Exception {
      
        int i;
        String lsValor;
        JListDatos loRcAtrib = this.mofsatrimp(poInsp.TasaCodigo);
        if (loRcAtrib.moveFirst()){
            // i counts every catalogue row, including those that add no row, so LINEA_ATR keeps
            // the catalogue position. If 1NUM is skipped and 2NUM is added, the 2NUM row gets
            // LINEA_ATR 2.
            i=1;
            do {
                
                lsValor ="";
                // 1NUM gets "1" only when the inspection has the safety part and Cantidad is
                // numeric and positive; otherwise it stays empty and no row is added.
                if (((String) loRcAtrib.getFields("cod_atr").getString()).equalsIgnoreCase("1NUM"))
                { 
                    // isNumeric is checked before cdbl, so a non-numeric Cantidad makes the
                    // condition false instead of failing the conversion.
                    if (poInsp.mbTieneSeguridad
                    && JConversiones.isNumeric(poInsp.Cantidad) 
                    && JConversiones.cdbl(poInsp.Cantidad) > 0){
                        lsValor = "1";
                    }
                } else {
                    if (((String) loRcAtrib.getFields("cod_atr").getString()).equalsIgnoreCase("2NUM")) {
                        if (poInsp.mbTieneMediambiente
                        && JConversiones.isNumeric(poInsp.CantidadMedio) 
                        && JConversiones.cdbl(poInsp.CantidadMedio) > 0)
                        {
                            lsValor = "1";
                        }
                    }else{
                        // NUME always gets "1".
                        if (((String) loRcAtrib.getFields("cod_atr").getString()).equalsIgnoreCase("NUME")) {
                            lsValor = "1";
                        }else{
                            // 1TIP and TIPO share the safety conditions of 1NUM; Orden equal to 1
                            // gives "A" and any other number gives "B".
                            if (((String) loRcAtrib.getFields("cod_atr").getString()).equalsIgnoreCase("1TIP") 
                            ||  ((String) loRcAtrib.getFields("cod_atr").getString()).equalsIgnoreCase("TIPO") )
                            {
                                if (poInsp.mbTieneSeguridad
                                && JConversiones.isNumeric(poInsp.Cantidad) 
                                && JConversiones.cdbl(poInsp.Cantidad) > 0) {
                                    // Orden is converted without a numeric check, unlike the
                                    // quantities.
                                    if (JConversiones.cdbl(poInsp.Orden) == 1) {
                                        lsValor = "A";
                                    }else{
                                        lsValor = "B";
                                    }
                                }
                            }else{
                                if (((String) loRcAtrib.getFields("cod_atr").getString()).equalsIgnoreCase("2TIP")) {
                                    if (poInsp.mbTieneMediambiente
                                    && JConversiones.isNumeric(poInsp.CantidadMedio) 
                                    && JConversiones.cdbl(poInsp.CantidadMedio) > 0){
                                        if (JConversiones.cdbl(poInsp.Orden) == 1) {
                                            lsValor = "A";
                                        }else{
                                            lsValor = "B";
                                        }
                                    }
                                }else{
                                    // 3TRF carries the rate with '.' replaced by ',', so "12.50"
                                    // becomes "12,50".
                                    if (((String) loRcAtrib.getFields("cod_atr").getString()).equalsIgnoreCase("3TRF")) {
                                        // A null Tasa leaves lsValor null, which the check after
                                        // the chain treats as empty, so no row is added.
                                        if (poInsp.Tasa == null)
                                        {
                                            lsValor = poInsp.Tasa;
                                        }else{
                                            lsValor = poInsp.Tasa.replace('.', ',');
                                        }
                                    }else{
                                        // The message names the attribute code and the HI code of
                                        // the rate.
                                        throw new Exception("(RellenarFSAtrlau)->No existe una implementación con el código de atributo " + loRcAtrib.getFields("cod_atr").getString() 
                                        + " del Hecho imponible " + JFilaDatosDefecto.gfsExtraerCampo(poInsp.TasaCodigo + ".",1,'.') + " contactar con informático");
                                    }
                                }
                            }
                        }
                    }
                }               
                // Adds a row only for a non-null, non-empty value.
                if (lsValor!=null?!lsValor.equals(""):false){
                    poRcAtrlau.addNew();
                    poRcAtrlau.getFields(0).setValue(sDesgloseN28(poInsp.N28,0));
                    poRcAtrlau.getFields(1).setValue(sDesgloseN28(poInsp.N28,1));
                    poRcAtrlau.getFields(2).setValue(sDesgloseN28(poInsp.N28,2));
                    poRcAtrlau.getFields(3).setValue(sDesgloseN28(poInsp.N28,3));
                    poRcAtrlau.getFields(4).setValue(sDesgloseN28(poInsp.N28,4));
                    poRcAtrlau.getFields(5).setValue(sDesgloseN28(poInsp.N28,5));
                    poRcAtrlau.getFields(6).setValue(sDesgloseN28(poInsp.N28,6));
                    // Each self-assessment has a single line, so LINEA_HI is always 1, matching
                    // num_lin in RellenarFSLinAut.
                    poRcAtrlau.getFields("LINEA_HI").setValue(1);
                    poRcAtrlau.getFields("LINEA_ATR").setValue(i);
                    poRcAtrlau.getFields("COD_CONCEPTO").setValue(JFilaDatosDefecto.gfsExtraerCampo(poInsp.TasaCodigo + ".",0,'.'));
                    poRcAtrlau.getFields("COD_HI").setValue(JFilaDatosDefecto.gfsExtraerCampo(poInsp.TasaCodigo + ".",1,'.'));
                    poRcAtrlau.getFields("F_INI_HI").setValue(psFechaInicioHI);
                    poRcAtrlau.getFields("COD_ATR").setValue(loRcAtrib.getFields("cod_atr").getString());
                    poRcAtrlau.getFields("VALOR_LIN").setValue(lsValor);
                    poRcAtrlau.update(false);
                }
                // i is incremented outside the if, so numbering follows the catalogue and not the
                // added rows.
                i++;
            }while(loRcAtrib.moveNext());
        }else{
            // A rate whose HI has no attributes in the catalogue cannot be written.
            throw new Exception("(RellenarFSAtrlau)->No exiten atributos para " + poInsp.TasaCodigo);
        }
    }

    /**
     * Adds the single line row: the seven N28 key parts, the devengo and HI start dates as
     * dd/MM/yyyy, and the inspection total as both the HI amount and the line total, with the
     * other amounts zero.
     */
    private void RellenarFSLinAut(JListDatos loRcLinAut,JQuestorParam poInsp,String psConcepto,String psHI,String psFechaInicioHI) throws Exception {
        
        loRcLinAut.addNew();
        loRcLinAut.getFields(0).setValue(sDesgloseN28(poInsp.N28,0));
        loRcLinAut.getFields(1).setValue(sDesgloseN28(poInsp.N28,1));
        loRcLinAut.getFields(2).setValue(sDesgloseN28(poInsp.N28,2));
        loRcLinAut.getFields(3).setValue(sDesgloseN28(poInsp.N28,3));
        loRcLinAut.getFields(4).setValue(sDesgloseN28(poInsp.N28,4));
        loRcLinAut.getFields(5).setValue(sDesgloseN28(poInsp.N28,5));
        loRcLinAut.getFields(6).setValue(sDesgloseN28(poInsp.N28,6));
        // Line number 1 pairs with the LINEA_HI of 1 written in RellenarFSAtrlau.
        loRcLinAut.getFields("num_lin").setValue(1);
        loRcLinAut.getFields("mod_gest").setValue("AU");
        // The inspection date is parsed by JDateEdu and reformatted, so FInsp must be a date that
        // JDateEdu can parse.
        loRcLinAut.getFields("F_DEVENGO").setValue(new JDateEdu(poInsp.FInsp).msFormatear("dd/MM/yyyy"));
        loRcLinAut.getFields("COD_CONCEPTO").setValue(psConcepto);
        loRcLinAut.getFields("COD_HI").setValue(psHI);
        // The start date comes from msFechaInicioYDescriHI, including its fixed fallback when the
        // HI has no catalogue row.
        loRcLinAut.getFields("F_INI_HI").setValue(new JDateEdu(psFechaInicioHI).msFormatear("dd/MM/yyyy"));
        loRcLinAut.getFields("importe_cuota").setValue(0);
        // mdTotalGeneral is converted with JConversiones.cdbl; the same amount goes into
        // imp_total.
        loRcLinAut.getFields("importe_hi").setValue(JConversiones.cdbl(poInsp.mdTotalGeneral));
        loRcLinAut.getFields("tipo_iva").setValue(0);
        loRcLinAut.getFields("imp_iva").setValue(0);
        loRcLinAut.getFields("imp_total").setValue(JConversiones.cdbl(poInsp.mdTotalGeneral));
        loRcLinAut.getFields("imp_recargo").setValue(0);
        loRcLinAut.getFields("imp_exencion").setValue(0);
        loRcLinAut.update(false);            
    }

    /**
     * Adds the single header row: N28 key parts, dates set to the inspection date, customer
     * identity and address, totals and, when present, the bank account chosen in the combo.
     */
    private void RellenarFsAutLiq(JListDatos loRcAutLiq,JQuestorParam poInsp,JTEECODIGOSPOSTALES poCP,JTEEUSUARIOS poUsu) throws Exception {
              
      loRcAutLiq.addNew();
      loRcAutLiq.getFields(0).setValue(sDesgloseN28(poInsp.N28,0));
      loRcAutLiq.getFields(1).setValue(sDesgloseN28(poInsp.N28,1));
      loRcAutLiq.getFields(2).setValue(sDesgloseN28(poInsp.N28,2));
      loRcAutLiq.getFields(3).setValue(sDesgloseN28(poInsp.N28,3));
      loRcAutLiq.getFields(4).setValue(sDesgloseN28(poInsp.N28,4));
      loRcAutLiq.getFields(5).setValue(sDesgloseN28(poInsp.N28,5));
      loRcAutLiq.getFields(6).setValue(sDesgloseN28(poInsp.N28,6));
         loRcAutLiq.getFields("mod_gest").setValue( "AU");
      loRcAutLiq.getFields("FECHA_PRES").setValue(  new JDateEdu(poInsp.FInsp).msFormatear("dd/MM/yyyy")  );
      loRcAutLiq.getFields("NUM_SOLIC").setValue( 0);
      loRcAutLiq.getFields("SIT_DEUDA").setValue( 20);
      loRcAutLiq.getFields("F_SITUACION").setValue( new JDateEdu(poInsp.FInsp).msFormatear("dd/MM/yyyy"));
      loRcAutLiq.getFields("IMP_COBRO").setValue( 0);
       
      // The inspection's own client is used. The client flagged for Questor is used only when
      // the inspection's client has no DNI/CIF, as in PasarAIntermedias.
      JTEECLIENTES poClientes = JTEECLIENTES.getTabla(poInsp.CodigoClientes, ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
      if (poClientes.getDNICIF().isVacio() && poInsp.ClienteQuestor!=null?!poInsp.ClienteQuestor.equals(""):false){
            poClientes = JTEECLIENTES.getTabla(poInsp.ClienteQuestor, ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
      }
      loRcAutLiq.getFields("NIF_CBY").setValue( ((JTCLIENTES)poClientes).getDNICIF().getString().trim()) ;
      // Name, address and town are fitted to 30 characters with JFormat.msRellenar and then
      // trimmed.
      loRcAutLiq.getFields("NOM_CBY").setValue(JFormat.msRellenar(((JTCLIENTES)poClientes).getTITULAR().getString() , " " , 30 , true).trim() ) ;
      loRcAutLiq.getFields("DIR_CBY").setValue(JFormat.msRellenar(((JTCLIENTES)poClientes).getDOMICILIO().getString() , " " , 30 , true).trim() ) ;
      loRcAutLiq.getFields("CP_CBY").setValue( ((JTCODIGOSPOSTALES)poCP).getCP().getString().trim());
      loRcAutLiq.getFields("pob_CBY").setValue( JFormat.msRellenar( ((JTCODIGOSPOSTALES)poCP).getLOCALIDAD().getString().trim(),  " " ,  30 , true ).trim());
      loRcAutLiq.getFields("pro_CBY").setValue( ((JTCODIGOSPOSTALES)poCP).getPROVINCIA().getString().trim());
            
      loRcAutLiq.getFields("imp_par").setValue( 0);
      loRcAutLiq.getFields("imp_bf").setValue( 0);
      loRcAutLiq.getFields("imp_aut").setValue( JConversiones.cdbl(poInsp.mdTotalGeneral));
      loRcAutLiq.getFields("imp_iva").setValue( 0);
      loRcAutLiq.getFields("imp_recargo").setValue( 0);
      loRcAutLiq.getFields("imp_demora").setValue( 0);
      loRcAutLiq.getFields("imp_ajustes").setValue( 0);
      loRcAutLiq.getFields("imp_total").setValue( JConversiones.cdbl(poInsp.mdTotalGeneral));
      loRcAutLiq.getFields("imp_exencion").setValue( 0);
      loRcAutLiq.getFields("pendiente").setValue( "S");
      loRcAutLiq.getFields("cod_usu").setValue( ((JTUSUARIOS)poUsu).getNOMBRE().getString());
      loRcAutLiq.getFields("accion_usu").setValue( "A");
      loRcAutLiq.getFields("fecha_usu").setValue( new JDateEdu(poInsp.FInsp).msFormatear("dd/MM/yyyy"));
      loRcAutLiq.getFields("f_creacion").setValue( new JDateEdu(poInsp.FInsp).msFormatear("dd/MM/yyyy"));
      // Banco holds "bank#agency#control#account#" as built by RellenarComboBancos; each of the
      // four columns is written only when the matching check on Banco is non-empty, so an empty
      // selection leaves them unset.
      if (!JFilaDatosDefecto.gfsExtraerCampo(poInsp.Banco,0).equals("")) loRcAutLiq.getFields("cod_banco").setValue(JFilaDatosDefecto.gfsExtraerCampo(poInsp.Banco,0,'#'));
      if (!JFilaDatosDefecto.gfsExtraerCampo(poInsp.Banco,1).equals("")) loRcAutLiq.getFields("cod_age").setValue(JFilaDatosDefecto.gfsExtraerCampo(poInsp.Banco,1,'#'));
      if (!JFilaDatosDefecto.gfsExtraerCampo(poInsp.Banco,2).equals("")) loRcAutLiq.getFields("dig_control").setValue(JFilaDatosDefecto.gfsExtraerCampo(poInsp.Banco,2,'#'));
      if (!JFilaDatosDefecto.gfsExtraerCampo(poInsp.Banco,3).equals("")) loRcAutLiq.getFields("cta_rest").setValue(JFilaDatosDefecto.gfsExtraerCampo(poInsp.Banco,3,'#'));
      // update(false) only records the row in the list; the write to the server happens in
      // PasarAIntermedias' batch.
      loRcAutLiq.update(false);
    }
   
   /**
    * Presents a stored self-assessment by calling the presentation procedure with positional
    * parameters: the seven N28 parts, the user's name and the inspection date. In modern mode a
    * payment-mode letter is added as the tenth parameter.
    */
   public void PasarFinal(String psN28,String psFechaInsp,String psCC) throws Exception {
           if (JDatosGeneralesP.getDatosGenerales().isConQuestor()){
                JTEEUSUARIOS RcSetU = JTEEUSUARIOS.getTabla(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getCodUsuario(),((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
            
               JActualizar loAct=new JActualizar("","","");
               loAct.setFields(new JFieldDefs());
                // The modern and classic modes call different procedures, and only the modern one
                // receives the payment-mode parameter.
                if (JDatosGeneralesP.getDatosGenerales().isConQuestorModerno()){
                    loAct.setTabla("QUESTOR.ITV.Presenta_Modalidad_Pago");  
                }else{
                    loAct.setTabla("QUESTOR.ITV.Presenta");  
                }
                loAct.setTipoModif(4);
                // Parameters have empty names, so their order alone maps them to the procedure's
                // arguments.
                loAct.getFields().addField(new JFieldDef(0,"","",false,sDesgloseN28(psN28,0)));
                loAct.getFields().addField(new JFieldDef(0,"","",false,sDesgloseN28(psN28,1)));
                loAct.getFields().addField(new JFieldDef(0,"","",false,sDesgloseN28(psN28,2)));
                loAct.getFields().addField(new JFieldDef(0,"","",false,sDesgloseN28(psN28,3)));
                loAct.getFields().addField(new JFieldDef(0,"","",false,sDesgloseN28(psN28,4)));
                loAct.getFields().addField(new JFieldDef(0,"","",false,sDesgloseN28(psN28,5)));
                loAct.getFields().addField(new JFieldDef(0,"","",false,sDesgloseN28(psN28,6)));
                // The user name comes from the local user table, looked up by the application's
                // current user code.
                loAct.getFields().addField(new JFieldDef(0,"","",false,((JTUSUARIOS)RcSetU).getNOMBRE().getString()));
                loAct.getFields().addField(new JFieldDef(2,"","",false,new JDateEdu(psFechaInsp).msFormatear("dd/MM/yyyy")));
                // psCC "2" sends "A"; any other value, including null, sends "V".
                // ImprimirAutoliquidacion also treats collection account 2 as cashier payment.
                if (JDatosGeneralesP.getDatosGenerales().isConQuestorModerno()) loAct.getFields().addField(new JFieldDef(0,"","",false,"2".equalsIgnoreCase(psCC)?"A":"V"));
				// The generated SQL is logged before it runs.
				JDepuracion.anadirTexto(getClass().getName(), loAct.msSQL(new JSelectMotor(2)));
				IResultado loResult=moBDServer.ejecutarServer(loAct);
                if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
           }
    }   
    
 // Parte el N28 en sus siete campos de clave
 private String sDesgloseN28(String psN28,int plIndex) throws Exception {
     // Each part has a fixed width (6, 3, 6, 5, 4, 3 and 1, 28 in all) and maps to U_GEST, E_EMIS,
     // VALOR, NUM_IMPRESO, EJERCICIO, CLA_EST_DEUDA and CONTROL. A shorter string makes substring
     // throw StringIndexOutOfBoundsException.
     String lsResult="";
     switch (plIndex){
         case 0:
            lsResult = psN28.substring(0,6);
            break;
         case 1:
            lsResult = psN28.substring(6,9);
            break;
         case 2:
            lsResult =psN28.substring(9,15);
            break;
         case 3:
            lsResult = psN28.substring(15,20);
            break;
         case 4:
            lsResult = psN28.substring(20,24);
            break;
         case 5:
            lsResult = psN28.substring(24,27);
            break;
         case 6:
            lsResult =psN28.substring(27,28);
            break;
         // Only indices 0 to 6 are valid.
         default:
            throw new Exception("Extraccion DesgloseN28 incorrecto " + String.valueOf(plIndex));
    
     }
     return lsResult;
 }

	/**
	 * Returns the turn's CODIGOQUESTOR, or "" when the turn is not found; it is used as the unit
	 * parameter of the N28 and Gestora calls.
	 */
	private String sUnidadGestora(String psTurno) throws Exception{
		String lsResult="";
        	JTEETURNOS loTurno=JTEETURNOS.getTabla(psTurno,((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
			// Without a current row the result stays empty, and the procedure is called with an
			// empty unit.
			if (((JSTabla)loTurno).moveFirst()) {
                lsResult = ((JTTURNOS)loTurno).getCODIGOQUESTOR().getString();
			}
            return lsResult;
    }

    /**
     * Looks up a customer by DNI in QUESTOR and, if found, adds it to poRcSetCli with an empty
     * client code, creating the postal code locally when needed. Returns true only when a customer
     * was found and saved.
     */
    public boolean mbRecuperarCliente(String psDNI,JTEECLIENTES poRcSetCli) throws Exception{
            boolean lbResult=false;
           if (JDatosGeneralesP.getDatosGenerales().isConQuestor()){ 
			// Placeholder list with one unnamed column; the real select is built next.
			JListDatos loList  = new JListDatos(moBDServer,"clientes",new String[]{""},new int[]{0},new int[]{0});
			// Selects from the cby function; doubling single quotes keeps a DNI containing a quote
			// inside the SQL string literal.
			JSelect loSelect=new JSelect(mcsPrefijoCommand + "cby('" + (psDNI == null ? null : psDNI.replace("'", "''")) + "')");
			loSelect.addCampo("*");
			String lsDatos="";
			loList.recuperarDatosNoCacheNormal(loSelect);
			// Only the first column of the first row is read: one '/'-separated text with name,
			// street, number, staircase, floor, door, postal code, town and province.
			if (loList.moveFirst()) {
				lsDatos=loList.getFields(0).getString();
			}
			// An empty answer or a lone "/" means no customer.
			if (!(lsDatos.equals("") || lsDatos.equals("/"))) {
				lbResult = true;
				// '#' is replaced by '?', so it cannot clash with '#' used as a separator
				// elsewhere, for example in the bank value.
				lsDatos = lsDatos.replace('#','?');
				poRcSetCli.moList.addNew();
				poRcSetCli.getCODIGOCLIENTES().setValue("");
				poRcSetCli.getDNICIF().setValue(psDNI);
				poRcSetCli.getTITULAR().setValue(JFilaDatosDefecto.gfsExtraerCampo(lsDatos,0,'/').trim());
				// Parts 2 to 5 are appended only when non-empty, each with its label.
				// "X/MAYOR/5//2/B" gives "MAYOR N 5 Piso 2 Puerta B".
				poRcSetCli.getDOMICILIO().setValue(JFilaDatosDefecto.gfsExtraerCampo(lsDatos,1,'/').trim()
										+(!JFilaDatosDefecto.gfsExtraerCampo(lsDatos,2,'/').trim().equals("")?" N " + JFilaDatosDefecto.gfsExtraerCampo(lsDatos,2,'/').trim():"") //numero
										+(!JFilaDatosDefecto.gfsExtraerCampo(lsDatos,3,'/').trim().equals("")?" Esc " + JFilaDatosDefecto.gfsExtraerCampo(lsDatos,3,'/').trim():"") //escalera
										+(!JFilaDatosDefecto.gfsExtraerCampo(lsDatos,4,'/').trim().equals("")?" Piso " + JFilaDatosDefecto.gfsExtraerCampo(lsDatos,4,'/').trim():"") //piso
										+(!JFilaDatosDefecto.gfsExtraerCampo(lsDatos,5,'/').trim().equals("")?" Puerta " + JFilaDatosDefecto.gfsExtraerCampo(lsDatos,5,'/').trim():"") //puerta
										);
				
				// The postal code is looked up by its code (part 6) in the local table.
				JTEECODIGOSPOSTALES poCP=JTEECODIGOSPOSTALES.getTablaPorCP(JFilaDatosDefecto.gfsExtraerCampo(lsDatos,6,'/'),((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
				// An unknown postal code is added with an empty key and saved with update(true);
				// the customer then takes its CODIGOPOSTAL.
				if (!poCP.moveFirst()) {
						poCP.moList.addNew();
						poCP.getCODIGOPOSTAL().setValue("");
						poCP.getCP().setValue(JFilaDatosDefecto.gfsExtraerCampo(lsDatos,6,'/').trim());
						poCP.getLOCALIDAD().setValue(JFilaDatosDefecto.gfsExtraerCampo(lsDatos,7,'/').trim());
						poCP.getPROVINCIA().setValue(JFilaDatosDefecto.gfsExtraerCampo(lsDatos,8,'/').trim());
						IResultado loResult=poCP.update(true);
                        if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
				}
				
				// lbResult is already true in this branch, so the customer is always saved here; a
				// save error becomes an exception.
				if (lbResult) {
                    poRcSetCli.getCODIGOPOSTAL().setValue(poCP.getCODIGOPOSTAL().getString());
					IResultado loResult=poRcSetCli.update(true);
                    if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
				}
			}
		   }
		 return lbResult;
    }      
    
    /**
     * Uploads a local customer through the insertar_cby procedure; it returns true whenever it
     * does not throw, including when isConQuestor is false.
     */
    public boolean mbPasarClienteAQuestor(JTEECLIENTES poClientes) throws Exception {
           boolean lbResult = true;
           if (JDatosGeneralesP.getDatosGenerales().isConQuestor()){
            JTEEUSUARIOS RcSetU = JTEEUSUARIOS.getTabla(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getCodUsuario(),((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
            
			JActualizar loAct=new JActualizar("","","");
            loAct.setFields(new JFieldDefs());
                // Parameters in order: DNI/CIF, name and address fitted to 40, postal code, town
                // fitted to 40, province fitted to 30, and the user name.
                loAct.setTabla(mcsPrefijoCommand + "insertar_cby");
                loAct.setTipoModif(4);
                loAct.getFields().addField(new JFieldDef(0,"","",false,poClientes.getDNICIF().getString()));					
                // JFormat.msRellenar fits the text to the width, and trim removes the padding
                // spaces.
                loAct.getFields().addField(new JFieldDef(0,"","",false,JFormat.msRellenar( poClientes.getTITULAR().getString(),  " " ,  40 , true ).trim()));
                loAct.getFields().addField(new JFieldDef(0,"","",false,JFormat.msRellenar( poClientes.getDOMICILIO().getString(),  " " ,  40 , true ).trim()));
                JTEECODIGOSPOSTALES loCP = poClientes.getCodigosPostales();
                loAct.getFields().addField(new JFieldDef(0,"","",false,loCP.getCP().getString()));                            
                loAct.getFields().addField(new JFieldDef(0,"","",false,JFormat.msRellenar(loCP.getLOCALIDAD().getString(), " " , 40 , true ).trim()));
                loAct.getFields().addField(new JFieldDef(0,"","",false,JFormat.msRellenar(loCP.getPROVINCIA().getString(), " " , 30 , true ).trim()));
                loAct.getFields().addField(new JFieldDef(0,"","",false,((JTUSUARIOS)RcSetU).getNOMBRE().getString()));
                IResultado loResult=moBDServer.ejecutarServer(loAct);
                if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
        }
        // A procedure failure becomes an exception, not false.
        return lbResult;
    }
    
    /**
     * Only the first call returns the database date (sysdate from dual), as a clone so callers
     * cannot change the stored value. Later calls return the local msNow date, because
     * mdFechaSistemaBack is already set.
     */
    public JDateEdu msFechaSistema() throws Exception{
        JDateEdu lsFecha= JDatosGeneralesP.getDatosGenerales().msNow();
		// The database is queried only while mdFechaSistemaBack is null.
		if (mdFechaSistemaBack==null){
			JListDatos loList  = new JListDatos(moBDServer,"dual",new String[]{"sysdate"},new int[]{0},new int[]{0});
			loList.recuperarDatosNoCacheNormal(loList.getSelect());
			// A missing row or empty value falls back to the local date.
			if ((loList.moveFirst())) {
				if (!loList.getFields(0).isVacio())
					mdFechaSistemaBack = loList.getFields(0).getDateEdu();
				else 
					mdFechaSistemaBack=JDatosGeneralesP.getDatosGenerales().msNow();
			}else{
				mdFechaSistemaBack=JDatosGeneralesP.getDatosGenerales().msNow();		
			}
			lsFecha=(JDateEdu)mdFechaSistemaBack.clone();
	        
		}
		return lsFecha;
    }
    
    /**
     * Fills the combo with an empty first line and then one line per bank. The stored value is
     * cod_ban#cod_age#dig_control#cta_rest# followed by JFilaDatosDefecto.mcsSeparacion1, the form
     * that RellenarFsAutLiq reads back from Banco.
     */
    public void RellenarComboBancos(JComboBoxCZ poCombo) throws Exception{
        
        if (JDatosGeneralesP.getDatosGenerales().isConQuestor()) {
			// Banks are loaded only while the cached list is empty, so later calls reuse the rows.
			if (!moCollecFormBancos.moveFirst()){
                JSelect loSelect=moCollecFormBancos.getSelect();
				loSelect.getWhere().addCondicionAND(0,moCollecFormBancos.getFields().getIndiceDeCampo("num_grupo"),"01");
                loSelect.getWhere().inicializar(moCollecFormBancos.getTablaOAlias(), moCollecFormBancos.getFields().malTipos(), moCollecFormBancos.getFields().msNombres());
				moCollecFormBancos.recuperarDatosNoCacheNormal(loSelect);
			}
				
			// The combo is cleared first, so repeated calls do not duplicate lines.
			poCombo.borrarTodo();
				
			// The empty first line lets the user choose no bank, which leaves the bank columns
			// unset in the header.
			poCombo.addLinea("","");
			if (moCollecFormBancos.moveFirst()) {
				do {
                    poCombo.addLinea(moCollecFormBancos.getFields("nom_ban").getString(),moCollecFormBancos.getFields(0).getString() + '#'
				+  moCollecFormBancos.getFields(1).getString() + '#'
				+  moCollecFormBancos.getFields(2).getString() +'#'
				+  moCollecFormBancos.getFields(3).getString()+'#' + 
				JFilaDatosDefecto.mcsSeparacion1); 
					
				}while(moCollecFormBancos.moveNext());
			}
		}
    }         
    
    /**
     * Prints two copies of the self-assessment, one for the administration and one for the
     * interested party. With pbSinRecuperar true it reads the header and attribute rows left in
     * the lists by PasarAIntermedias; otherwise it reloads them by the inspection's N28.
     */
    public void ImprimirAutoliquidacion(JTEEINSPECCIONES poInsp,boolean pbSinRecuperar) throws Exception{
       
		// The report definition is read from the classpath folder of this class, using the
		// mcsInforme name.
		JxmlInforme loInf=JDatosGeneralesP.getDatosGenerales().getConjInformes().getInformeYLeer("/solnoTra/plugInAltas/forms/util/" + mcsInforme + ".xml");
		JTEECLIENTES loClientes=poInsp.getClientesFact();
        JTEECODIGOSPOSTALES loCP=loClientes.getCodigosPostales();
					
		// The billing customer must have a current row, or RellenarCliente throws before anything
		// else is filled.
		RellenarCliente(loInf,poInsp,loClientes,loCP);
		int i;
		// Every inspection and plate field is exposed as a formula under the "insp" and "matr"
		// prefixes.
		for (i=0;i<poInsp.getFields().size();i++){
			JInfUTILS.addFormula(loInf,"insp",poInsp.getField(i).getNombre(),poInsp.getField(i).getString());
		}
		
		JTEEMATRICULAS loMatr=poInsp.getMatricula();
		for (i=0;i<loMatr.getFields().size();i++){
			JInfUTILS.addFormula(loInf,"matr",loMatr.getField(i).getNombre(),loMatr.getField(i).getString());
		} 

		// Splits the N28 into its seven parts with spaces, two of them between parts 3-4 and 4-5.
		// The number needs at least 28 characters.
		JInfUTILS.addFormula(loInf,null,"txtN28",poInsp.getN28().getString().substring(0,6) + " " + poInsp.getN28().getString().substring(6,9) + " " + poInsp.getN28().getString().substring(9,15) + "  " + poInsp.getN28().getString().substring(15,20)
								   + "  " + poInsp.getN28().getString().substring(20,24) + " " + poInsp.getN28().getString().substring(24,27) + " " + poInsp.getN28().getString().substring(27,28));                                                                       
              
		// The three logo formulas share one cached lookup per turn.
		JInfUTILS.addFormula(loInf,null,"txtLOGO1",sLogotipo(1,poInsp.getTURNO().getString()) );
		JInfUTILS.addFormula(loInf,null,"txtLOGO2",sLogotipo(2,poInsp.getTURNO().getString()) );
		JInfUTILS.addFormula(loInf,null,"txtLOGO3",sLogotipo(3,poInsp.getTURNO().getString()) );
		JInfUTILS.addFormula(loInf,null,"txtEjemplarPara","Ejemplar para la Administración");
		// Collection account 2 prints the cashier-payment text; any other value leaves it empty.
		JInfUTILS.addFormula(loInf,null,"TXTCONTADO",poInsp.getCODIGOCUENTACOBRO().getInteger()==2?"PAGO POR CAJERO":"" );
				    
		// The HI description must be filled before the attributes and totals, which reuse the same
		// shared catalogues and lists.
		RellenarHI(loInf,poInsp);
				    
		RellenarAtrib(loInf,poInsp,pbSinRecuperar);
				    
		RellenarTotales(loInf,poInsp,pbSinRecuperar);
				    
		RellenarCodBarras(loInf,poInsp.getN28().getString(),((JTINSPECCIONES)poInsp).getTOTAL().getDouble() );
				    
		RellenarBanco(loInf,((JTINSPECCIONES)poInsp).getBANCO().getString(),JFormat.msFormatearDouble(poInsp.mdTotalGeneral(),poInsp.getDatosGenerales().getFormatoMoneda()));
		   	
		// Both copies go to the printer configured for mcsInforme.
		String lsImpresora = JDatosGeneralesP.getDatosGenerales().getImpresora(mcsInforme);
		loInf.imprimir(lsImpresora,false);
		// Only the copy label changes between the two prints; every other formula stays the same.
		JInfUTILS.addFormula(loInf,null,"txtEjemplarPara","Ejemplar para el interesado");
		loInf.imprimir(lsImpresora,false);
    }
    
	/**
	 * Writes every bank as numbered formulas txtBanco0, txtCodTrans0, txtBanco1 and so on, loading
	 * the banks through RellenarComboBancos with a throwaway combo when the list is empty.
	 */
	private void RellenarBanco(JxmlInforme loInf,String psBanco,String psTotal) throws Exception {
        if (!moCollecFormBancos.moveFirst()) RellenarComboBancos(new JComboBoxCZ());
		
		if (moCollecFormBancos.moveFirst()) {
            int i=0;
			// Numbering starts at 0 and follows the list order.
			do {
				JInfUTILS.addFormula(loInf,null,"txtBanco" + String.valueOf(i),moCollecFormBancos.getFields("nom_ban").getString());
				JInfUTILS.addFormula(loInf,null,"txtCodTrans" + String.valueOf(i),moCollecFormBancos.getFields("cod_trans").getString());
                i++;
			}while(moCollecFormBancos.moveNext());
		}  
    }

    /**
     * Adds an EAN-128 barcode formula made of "90526", the N28 left-padded with zeros to 28, a
     * "0", and the amount in cents as 12 digits, 46 digits in all.
     */
    private void RellenarCodBarras(JxmlInforme loInf,String psN28,double pdTotal) throws IOException {
			// A total of 12.35 becomes 1235 after multiplying by 100, formatted as "000000001235";
			// numeroDecimalesAlAlza first reduces the total to two decimals.
			JInfUTILS.addFormula(loInf,"","poPDF",
			JBarCodeUTIL.getEAN128("90526"+
            JCadenas.msRellenarIzq(psN28,"0",28) //Numero N28
			+"0"+JFormat.msFormatearDouble(
			(JConversiones.numeroDecimalesAlAlza(pdTotal,2)*100) //importe de la autoliquidacion, de 12 posiciones con relleno de ceros 
			,"000000000000"  ),2.5,false));
    }


    /**
     * Fills the totals from the header row: HI total and amount to pay from imp_aut and imp_total,
     * IVA from the inspection, fixed zeros for the fiscal benefit, exemption, payment on account
     * and other adjustments, and the devengo date from f_creacion.
     */
    private void RellenarTotales(JxmlInforme loInf,JTEEINSPECCIONES poInsp,boolean pbSinRecuperar) throws Exception  {

		// With pbSinRecuperar false both lists are reloaded from the server by the seven N28 key
		// columns; the line list is also filtered by concept and HI code.
		if (!pbSinRecuperar) {
            
			JSelect loSelect=mofslinAut.getSelect();
			// sDevolverCondN28 builds the key filter, so the N28 must have at least 28 characters
			// here too.
			loSelect.getWhere().addCondicion(0,sDevolverCondN28(((JTINSPECCIONES)poInsp).getN28().getString()));
            loSelect.getWhere().addCondicionSQL(0,0,new String[]{"cod_concepto","cod_hi"},new String[]{JFilaDatosDefecto.gfsExtraerCampo(((JTINSPECCIONES)poInsp).getTASACODIGO().getString() + ".",0,'.'),JFilaDatosDefecto.gfsExtraerCampo(((JTINSPECCIONES)poInsp).getTASACODIGO().getString() + ".",1,'.')},new int[]{0,0});
			
			mofslinAut.recuperarDatosNoCacheNormal(loSelect);
			loSelect=mofsAutLiq.getSelect();
			loSelect.getWhere().addCondicion(0,sDevolverCondN28(((JTINSPECCIONES)poInsp).getN28().getString()));
			mofsAutLiq.recuperarDatosNoCacheNormal(loSelect);

		}
		// txtTotalHI takes the raw string, while the following amounts are formatted with the
		// money format.
		JInfUTILS.addFormula(loInf,null,"txtTotalHI",mofsAutLiq.getFields("imp_aut").getString());
		JInfUTILS.addFormula(loInf,null,"txtTotalCuotas",JFormat.msFormatearDouble(mofsAutLiq.getFields("imp_aut").getDouble()
			,poInsp.getDatosGenerales().getFormatoMoneda()));
		JInfUTILS.addFormula(loInf,null,"txtImporteAIngresar",JFormat.msFormatearDouble(mofsAutLiq.getFields("imp_total").getDouble(),
		poInsp.getDatosGenerales().getFormatoMoneda()));
			
		JInfUTILS.addFormula(loInf,null,"txtBeneficioFiscal",JFormat.msFormatearDouble(0,poInsp.getDatosGenerales().getFormatoMoneda()));
		JInfUTILS.addFormula(loInf,null,"txtExenciónIVA",JFormat.msFormatearDouble(0,poInsp.getDatosGenerales().getFormatoMoneda()));
		JInfUTILS.addFormula(loInf,null,"txtIngresoACuenta",JFormat.msFormatearDouble(0,poInsp.getDatosGenerales().getFormatoMoneda()));
		// IVA comes from the inspection's own calculation, while the header stores imp_iva as 0.
		JInfUTILS.addFormula(loInf,null,"txtIVA",JFormat.msFormatearDouble(poInsp.mdIVAGeneral() ,poInsp.getDatosGenerales().getFormatoMoneda()));
			
		JInfUTILS.addFormula(loInf,null,"txtOtrosAjustes",JFormat.msFormatearDouble(0,poInsp.getDatosGenerales().getFormatoMoneda()));
		JInfUTILS.addFormula(loInf,null,"txtFechaDevengoHI",mofsAutLiq.getFields("f_creacion").getString());
    }	

    /**
     * Writes the HI code and its catalogue description; the start-date buffer is discarded.
     */
    private void RellenarHI(JxmlInforme loInf,JTEEINSPECCIONES poInsp) throws Exception {
        StringBuffer lsDescriHI=new StringBuffer();
        StringBuffer lsFechaIniHI=new StringBuffer();
        // Field 0 of the rate code is the concept and field 1 is the HI code, as in
        // PasarAIntermedias.
        msFechaInicioYDescriHI(JFilaDatosDefecto.gfsExtraerCampo(((JTINSPECCIONES)poInsp).getTASACODIGO().getString() + ".",0,'.'),
        JFilaDatosDefecto.gfsExtraerCampo(((JTINSPECCIONES)poInsp).getTASACODIGO().getString() + ".",1,'.'),
            lsFechaIniHI,lsDescriHI);

            JInfUTILS.addFormula(loInf,null,"txtCodigoHI",JFilaDatosDefecto.gfsExtraerCampo(((JTINSPECCIONES)poInsp).getTASACODIGO().getString() + ".",1,'.'));
            JInfUTILS.addFormula(loInf,null,"txtDescripcionHI",lsDescriHI.toString());
    }        
		/**
		 * Writes numbered description, unit and value formulas, starting at 1, for each attribute
		 * row of the self-assessment.
		 */
		private void RellenarAtrib(JxmlInforme loInf,JTEEINSPECCIONES poInsp,boolean pbSinRecuperar) throws Exception {
            // This call loads and filters the attribute catalogue for the rate, so the buscar
            // below finds descriptions from the right concept and HI.
            mofsatrimp(poInsp.getTASACODIGO().getString());
            // With pbSinRecuperar true the attribute rows written by PasarAIntermedias are used as
            // they stand.
            if (!pbSinRecuperar) {
				JSelect loSelect=mofsatrlau.getSelect();
				loSelect.getWhere().addCondicion(0,sDevolverCondN28(((JTINSPECCIONES)poInsp).getN28().getString()));
                loSelect.getWhere().addCondicionSQL(0,0,new String[]{"cod_concepto","cod_hi"},new String[]{JFilaDatosDefecto.gfsExtraerCampo(((JTINSPECCIONES)poInsp).getTASACODIGO().getString() + ".",0,'.'),JFilaDatosDefecto.gfsExtraerCampo(((JTINSPECCIONES)poInsp).getTASACODIGO().getString() + ".",1,'.')},new int[]{0,0});
				mofsatrlau.recuperarDatosNoCacheNormal(loSelect);
			}
		// Numbering follows the attribute rows, not their LINEA_ATR values, so the formulas are
		// always consecutive.
		int i=1;
		if (mofsatrlau.moveFirst()){
			do {
                // Description and unit are written only when the code is in the catalogue; the
                // value formula is written in every case.
                if (mmofsatrimp.buscar(0,mmofsatrimp.getFields().getIndiceDeCampo("cod_atr"),mofsatrlau.getFields("cod_atr").getString())) {
					JInfUTILS.addFormula(loInf,null,"txtADescripcion" + String.valueOf(i),mmofsatrimp.getFields("descripcion") + "");
					JInfUTILS.addFormula(loInf,null,"txtAUnidad" + String.valueOf(i),mmofsatrimp.getFields("unidad") + "");
				}
				// The field is concatenated with "" and so printed through its string form.
				JInfUTILS.addFormula(loInf,null,"txtAValor" + String.valueOf(i),mofsatrlau.getFields("valor_lin") + "");
				i++;    
			} while (mofsatrlau.moveNext());
		}
    }		
	/**
	 * Writes the customer's name, DNI/CIF, phone and an address line "address / postal code / town
	 * / province".
	 */
	private void RellenarCliente(JxmlInforme loInf,JTEEINSPECCIONES poInsp,JTEECLIENTES poClientes,JTEECODIGOSPOSTALES poCP) throws Exception  {
		// The error is raised when the customer table has no current row.
		if (!poClientes.moveFirst()) throw new Exception("No esta el cliente questor en la inspección ");
		JInfUTILS.addFormula(loInf,null,"txtApellidosNombre",((JTCLIENTES)poClientes).getTITULAR().getString());
		JInfUTILS.addFormula(loInf,null,"txtDNI",((JTCLIENTES)poClientes).getDNICIF().getString());
		JInfUTILS.addFormula(loInf,null,"txtTelefono",((JTCLIENTES)poClientes).getTELF().getString());
		// The postal code parts come from poCP, the customer's postal code table passed in by
		// ImprimirAutoliquidacion.
		JInfUTILS.addFormula(loInf,null,"txtDireccion",((JTCLIENTES)poClientes).getDOMICILIO().getString()
												+" / " + ((JTCODIGOSPOSTALES)poCP).getCP().getString()
												+" / " + ((JTCODIGOSPOSTALES)poCP).getLOCALIDAD().getString()
												+" / " + ((JTCODIGOSPOSTALES)poCP).getPROVINCIA().getString());
    }    		
    
    public void BeginTrans() {
        if (JDatosGeneralesP.getDatosGenerales().isConQuestor()){
        }
    }

    public void CommitTrans() {
        if (JDatosGeneralesP.getDatosGenerales().isConQuestor()){
        }
    }

    public void RollBack() {
        if (JDatosGeneralesP.getDatosGenerales().isConQuestor()){
        }    
    }
    
    /**
     * Builds a filter that matches the seven lower-case key columns with the seven parts of the
     * N28; the reload queries in RellenarTotales and RellenarAtrib use it.
     */
    private IListDatosFiltro sDevolverCondN28(String psN28) throws Exception {
        JListDatosFiltroConj loFiltro=new JListDatosFiltroConj(); 
        // The column order matches the parts produced by sDesgloseN28 for indices 0 to 6.
        loFiltro.addCondicionSQL(0,0,new String[]{"u_gest","e_emis","valor","num_impreso","ejercicio","cla_est_deuda","control"},
            new String[]{sDesgloseN28(psN28,0),sDesgloseN28(psN28,1),sDesgloseN28(psN28,2),
                         sDesgloseN28(psN28,3),sDesgloseN28(psN28,4),sDesgloseN28(psN28,5),
                         sDesgloseN28(psN28,6)},
            new int[]{0,0,0,0,0,0,0});
            
        return loFiltro;
    }

}
