/*
 * Presents inspection records as a flat 53-column query list. Each year's inspection table is
 * joined with plates, inspection types, clients and their postcodes, the presenting client and
 * homologations. A crearSelect method first builds moSelect and, in its 13-argument form, stores
 * the search criteria in fields. refrescar then runs either that single select for mlAnyo, or one
 * select per calendar year when a date range, plate or client search spans several yearly tables.
 * After loading, it rewrites province name, station code, year and waiting minutes in every row;
 * the static name, caption, type and size arrays describe the columns by their lPosi positions.
 */
package solnoTra.consultas;

import java.util.Calendar;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Rows are keyed by column 0 together with the station and year columns (see
 * malCamposPrincipales). refrescar fills those two in itself rather than taking them from the
 * database.
 */
public class JTFORMINSPECCIONES extends JSTabla implements IConsulta{
  private static final long serialVersionUID = 1L;

  /**
   * Query run by refrescar. Each crearSelect call replaces it with a fresh select for one yearly
   * table, so conditions from an earlier call are not carried over. It stays null until some
   * crearSelect method runs.
   */
  public JSelect moSelect=null;



  //Constantes con la posición de los campos en la select
  public static final int lPosiNINSPEC=0;
  public static final int lPosiNUMEROINSPECCION=1;
  public static final int lPosiNUMEROFACTURA=2;
  public static final int lPosiNUMERORUIDO=3;
  /**
   * Plate text read from MATRÍCULAS; the inspection's own plate code sits at lPosiCODIGOMATRICULA.
   */
  public static final int lPosiMATRICULA=4;
  public static final int lPosiFINSP=5;
  public static final int lPosiFCADUCIDAD=6;
  public static final int lPosiANYOEXP=7;
  public static final int lPosiCODIGOEXPEDIENTE=8;
  public static final int lPosiORDEN=9;
  public static final int lPosiCODIGORESULTADO=10;
  public static final int lPosiCLASICONTRUC=11;
  public static final int lPosiCLASIUTILI=12;
  public static final int lPosiBASTIDOR=13;
  public static final int lPosiTITULAR=14;
  public static final int lPosiDNICIF=15;
  public static final int lPosiDOMICILIO=16;
  public static final int lPosiCP=17;
  public static final int lPosiLOCALIDAD=18;
  public static final int lPosiPROVINCIA=19;
  public static final int lPosiCODIGOUSUARIO=20;
  public static final int lPosiCODIGOUSUARIOALTA=21;
  public static final int lPosiCODIGOUSURECEPMATR=22;
  public static final int lPosiCODIGOMATRICULA=23;
  public static final int lPosiCODIGOCLIENTES=24;
  
  /**
   * Holds the description from TIPOS INSPECCIÓN, not a type code.
   */
  public static final int lPosiTIPOINSPECCION=25;
  /**
   * Selected as the plate's province code from MATRÍCULAS. refrescar replaces it with the province
   * name whenever the code is found in the province table.
   */
  public static final int lPosiPROVINCIAINSPEC=26;
  /**
   * refrescar writes msCodEstacion into this column on every row, whatever the select returned for
   * it.
   */
  public static final int lPosiCODIGOESTACION=27;
  /**
   * refrescar sets this column to the year of the table the row came from, or to mlAnyo on the
   * single-select path.
   */
  public static final int lPosiANYO=28;
  public static final int lPosiTASAPASADAQUESTOR=29;
  public static final int lPosiN28=30;
  public static final int lPosiHOMOLOGACION=31;
  public static final int lPosiMARCA=32;
  public static final int lPosiMODELO=33;
  
  /**
   * Positions 34 to 39 come from the CliP and CPP aliases, the client joined through the
   * inspection's CLIENTEQUESTOR column, and mirror positions 14 to 19 of the main client.
   */
  public static final int lPosiPRESENTATITULAR=34;
  public static final int lPosiPRESENTADNICIF=35;
  public static final int lPosiPRESENTADOMICILIO=36;
  public static final int lPosiPRESENTACP=37;
  public static final int lPosiPRESENTALOCALIDAD=38;
  public static final int lPosiPRESENTAPROVINCIA=39;

  public static final int lPosiCODIGOCUENTACOBRO=40;

  public static final int lPosiESCONTADOSN=41;

  public static final int lPosiHORAENTRADA=42;

  public static final int lPosiIDENTIFICADORUNICORARO=43;
  
  public static final int lPosiDGTSN=44;
  public static final int lPosiDGTERRORCODIGO=45;
  public static final int lPosiDGTERRORDESCRIPCION=46;
  public static final int lPosiDGTINTENTOS=47;
  /**
   * refrescar replaces this column with the minutes between FINSP and HORAENTRADA whenever both
   * parse as dates.
   */
  public static final int lPosiESPERA=48;
  public static final int lPosiTASADGT=49;
  public static final int lPosiTELF=50;
  public static final int lPosiEMAIL=51;
  /**
   * Read from the inspection's station column, the same source selected at lPosiCODIGOESTACION,
   * but refrescar leaves this one as selected.
   */
  public static final int lPosiULTESTACION=52;
  
  
  /**
   * Logical table name given to the JListDatos and used by getSelectStatico. The tables actually
   * queried are named per year by JTEEINSPECCIONES.getTablaNombre.
   */
  public static String msCTabla="INSPECCIONES";


  /**
   * Must equal the length of masNombres, masCaption, malTipos and malTamanos and the number of
   * addCampo calls in crearSelectSimple. Every lPosi constant indexes all of them in the same
   * order, so adding a column means inserting it at the same position in all five places and
   * shifting every later constant.
   */
  public static int mclNumeroCampos=53;
  /**
   * Column names, mostly borrowed from the base table definitions. Entries 34 to 39 repeat the
   * names at 14 to 19, so names alone do not tell those columns apart, and this class reads them
   * by position. Entries 44 to 47 and 49 come directly from base-table name indexes 52 to 55 and
   * 59.
   */
  public static String[] masNombres={
         velmeZa.tablas.JTINSPECCIONES.getNINSPECNombre(), //0
         velmeZa.tablas.JTINSPECCIONES.getNUMEROINSPECCIONNombre(),
         velmeZa.tablas.JTINSPECCIONES.getNUMEROFACTURANombre(), //2
         velmeZa.tablas.JTINSPECCIONES.getNUMERORUIDONombre(),
         velmeZa.tablas.JTMATRICULAS.getMATRICULANombre(), //4
         velmeZa.tablas.JTINSPECCIONES.getFINSPNombre(),
         velmeZa.tablas.JTINSPECCIONES.getFCADUCIDADNombre(), //6
         velmeZa.tablas.JTINSPECCIONES.getANOEXPNombre(),
         velmeZa.tablas.JTINSPECCIONES.getCODIGOEXPEDIENTENombre(), //8
         velmeZa.tablas.JTINSPECCIONES.getORDENNombre(),
         velmeZa.tablas.JTINSPECCIONES.getCODIGORESULTADONombre(), //10
         velmeZa.tablas.JTINSPECCIONES.getCLASICONTRUCNombre(),//11
         velmeZa.tablas.JTINSPECCIONES.getCLASIUTILINombre(),//12

         velmeZa.tablas.JTMATRICULAS.getBASTIDORNombre(),//13
         velmeZa.tablas.JTCLIENTES.getTITULARNombre(),//14
         velmeZa.tablas.JTCLIENTES.getDNICIFNombre(),//15
         velmeZa.tablas.JTCLIENTES.getDOMICILIONombre(),//16
         velmeZa.tablas.JTCODIGOSPOSTALES.getCPNombre(),//17
         velmeZa.tablas.JTCODIGOSPOSTALES.getLOCALIDADNombre(),//18
         velmeZa.tablas.JTCODIGOSPOSTALES.getPROVINCIANombre(),//19

         velmeZa.tablas.JTINSPECCIONES.getCODIGOUSUARIONombre(),//20
         velmeZa.tablas.JTINSPECCIONES.getCODIGOUSUALTAINSPNombre(),//21
         velmeZa.tablas.JTINSPECCIONES.getCODIGOUSURECEPMATRNombre(),//22
         velmeZa.tablas.JTINSPECCIONES.getCODIGOMATRICULANombre(),//23
         velmeZa.tablas.JTINSPECCIONES.getCODIGOCLIENTESNombre(), //24
         
         velmeZa.tablas.JTTIPOSINSPECCION.getDESCRIPCIONNombre(),//25
         velmeZa.tablas.JTCODIGOSPROVINCIAS.getNOMBRENombre(),//26
         "Estación",//27
         "Año",//28
         velmeZa.tablas.JTINSPECCIONES.getTASAPASADAQUESTORNombre(),//29
         velmeZa.tablas.JTINSPECCIONES.getN28Nombre(),//30
         velmeZa.tablas.JTTHOMOLOGACION.getHOMOLOGACIONNombre(),//31
         velmeZa.tablas.JTTHOMOLOGACION.getMARCANombre(),//32
         velmeZa.tablas.JTTHOMOLOGACION.getMODELONombre(),//33
         
         velmeZa.tablas.JTCLIENTES.getTITULARNombre(),//34
         velmeZa.tablas.JTCLIENTES.getDNICIFNombre(),//35
         velmeZa.tablas.JTCLIENTES.getDOMICILIONombre(),//36
         velmeZa.tablas.JTCODIGOSPOSTALES.getCPNombre(),//37
         velmeZa.tablas.JTCODIGOSPOSTALES.getLOCALIDADNombre(),//38
         velmeZa.tablas.JTCODIGOSPOSTALES.getPROVINCIANombre(),//39
         
         velmeZa.tablas.JTINSPECCIONES.getCODIGOCUENTACOBRONombre(),//40

         velmeZa.tablas.JTINSPECCIONES.getESCONTADONombre(),//41

         velmeZa.tablas.JTINSPECCIONES.getHORAENTRADANombre(),//42
         
         velmeZa.tablas.JTINSPECCIONES.getIDENTIFICADORUNICORARONombre(),//43
         
         velmeZa.tablas.JTINSPECCIONES.masNombres[52],//44
         velmeZa.tablas.JTINSPECCIONES.masNombres[53],//45
         velmeZa.tablas.JTINSPECCIONES.masNombres[54],//46
         velmeZa.tablas.JTINSPECCIONES.masNombres[55],//47
         "ESPERA",//48
         velmeZa.tablas.JTINSPECCIONES.masNombres[59],//49
         velmeZa.tablas.JTCLIENTES.getTELFNombre(),//50
         velmeZa.tablas.JTCLIENTES.getEMAILNombre(),//51
         velmeZa.tablas.JTINSPECCIONES.getNESTACIONNombre()//52
         };

  /**
   * Captions come from the extended table definitions at the same indexes that malTipos and
   * malTamanos use for each column. The presenting-client captions 34 to 39 get the prefix
   * Presenta with no space, so caption X becomes PresentaX and differs from its twin at 14 to 19.
   */
  public static String[] masCaption={
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[0],//0
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[43],
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[41],//2
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[42],
        solnoTra.tablasExtend.JTEEMATRICULAS.masCaption[1],//4
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[12],
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[10],//6
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[27],
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[28],//8
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[9],
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[6],//10
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[7],//11
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[8],//12
        solnoTra.tablasExtend.JTEEMATRICULAS.masCaption[2],//13

        solnoTra.tablasExtend.JTEECLIENTES.masCaption[2],//14
        solnoTra.tablasExtend.JTEECLIENTES.masCaption[1],//15
        solnoTra.tablasExtend.JTEECLIENTES.masCaption[3],//16
        solnoTra.tablasExtend.JTEECODIGOSPOSTALES.masCaption[1],//17
        solnoTra.tablasExtend.JTEECODIGOSPOSTALES.masCaption[3],//18
        solnoTra.tablasExtend.JTEECODIGOSPOSTALES.masCaption[2],//19

        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[5],//20
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[26],//21
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[58],//22
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[3],//23
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[4], //24
        
        "Tipo inspección",//25
        "Provincia insp.",//26
        "Estación",//27
        "Año",//28
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[34],//29
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[31],//30
        solnoTra.tablasExtend.JTEETHOMOLOGACION.masCaption[1],//31
        solnoTra.tablasExtend.JTEETHOMOLOGACION.masCaption[2],//32
        solnoTra.tablasExtend.JTEETHOMOLOGACION.masCaption[3],//33

        "Presenta"+solnoTra.tablasExtend.JTEECLIENTES.masCaption[2],//34
        "Presenta"+solnoTra.tablasExtend.JTEECLIENTES.masCaption[1],//35
        "Presenta"+solnoTra.tablasExtend.JTEECLIENTES.masCaption[3],//36
        "Presenta"+solnoTra.tablasExtend.JTEECODIGOSPOSTALES.masCaption[1],//37
        "Presenta"+solnoTra.tablasExtend.JTEECODIGOSPOSTALES.masCaption[3],//38
        "Presenta"+solnoTra.tablasExtend.JTEECODIGOSPOSTALES.masCaption[2],//39

        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[13],//40
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[19],//41
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[25],//42
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[51],//43
        
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[52],//44
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[53],//45
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[54],//46
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[55],//47
        "ESPERA (Minutos)",//48
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[59],//49
        solnoTra.tablasExtend.JTEECLIENTES.masCaption[6],//50
        solnoTra.tablasExtend.JTEECLIENTES.masCaption[7],//51
        solnoTra.tablasExtend.JTEEINSPECCIONES.masCaption[22]//52
  };


  /**
   * Types follow each column's source table and index. The station, year and waiting-time columns
   * (27, 28, 48) take their type from the station table or from literal codes.
   */
  public static int[] malTipos={
        velmeZa.tablas.JTINSPECCIONES.malTipos[0],//0
        velmeZa.tablas.JTINSPECCIONES.malTipos[43],
        velmeZa.tablas.JTINSPECCIONES.malTipos[41],
        velmeZa.tablas.JTINSPECCIONES.malTipos[42],
        velmeZa.tablas.JTMATRICULAS.malTipos[1],//4
        velmeZa.tablas.JTINSPECCIONES.malTipos[12],
        velmeZa.tablas.JTINSPECCIONES.malTipos[10],
        velmeZa.tablas.JTINSPECCIONES.malTipos[27],//7
        velmeZa.tablas.JTINSPECCIONES.malTipos[28],
        velmeZa.tablas.JTINSPECCIONES.malTipos[9],//9
        velmeZa.tablas.JTINSPECCIONES.malTipos[6],
        velmeZa.tablas.JTINSPECCIONES.malTipos[7],
        velmeZa.tablas.JTINSPECCIONES.malTipos[8],
        velmeZa.tablas.JTMATRICULAS.malTipos[2],

        velmeZa.tablas.JTCLIENTES.malTipos[2],//14
        velmeZa.tablas.JTCLIENTES.malTipos[1],
        velmeZa.tablas.JTCLIENTES.malTipos[3],
        velmeZa.tablas.JTCODIGOSPOSTALES.malTipos[1],
        velmeZa.tablas.JTCODIGOSPOSTALES.malTipos[3],
        velmeZa.tablas.JTCODIGOSPOSTALES.malTipos[2],//19

        velmeZa.tablas.JTINSPECCIONES.malTipos[5],
        velmeZa.tablas.JTINSPECCIONES.malTipos[26],
        velmeZa.tablas.JTINSPECCIONES.malTipos[58],
        velmeZa.tablas.JTINSPECCIONES.malTipos[3],
        velmeZa.tablas.JTINSPECCIONES.malTipos[4],//24

        velmeZa.tablas.JTTIPOSINSPECCION.malTipos[1],
        velmeZa.tablas.JTCODIGOSPROVINCIAS.malTipos[1],
        velmeZa.tablas.JTESTACIONES.malTipos[0],
        1,//Año
        velmeZa.tablas.JTINSPECCIONES.malTipos[34],//29
        velmeZa.tablas.JTINSPECCIONES.malTipos[31],//30
        velmeZa.tablas.JTTHOMOLOGACION.malTipos[1],//31
        velmeZa.tablas.JTTHOMOLOGACION.malTipos[2],//32
        velmeZa.tablas.JTTHOMOLOGACION.malTipos[3],//33
        
        velmeZa.tablas.JTCLIENTES.malTipos[2],//34
        velmeZa.tablas.JTCLIENTES.malTipos[1],//35
        velmeZa.tablas.JTCLIENTES.malTipos[3],//36
        velmeZa.tablas.JTCODIGOSPOSTALES.malTipos[1],//37
        velmeZa.tablas.JTCODIGOSPOSTALES.malTipos[3],//38
        velmeZa.tablas.JTCODIGOSPOSTALES.malTipos[2],//39
        
        velmeZa.tablas.JTINSPECCIONES.malTipos[13],//40 

        velmeZa.tablas.JTINSPECCIONES.malTipos[19],//41

        velmeZa.tablas.JTINSPECCIONES.malTipos[25],//42
        
        velmeZa.tablas.JTINSPECCIONES.malTipos[51],//43

        velmeZa.tablas.JTINSPECCIONES.malTipos[52],//44
        velmeZa.tablas.JTINSPECCIONES.malTipos[53],//45
        velmeZa.tablas.JTINSPECCIONES.malTipos[54],//46
        velmeZa.tablas.JTINSPECCIONES.malTipos[55],//47
        4,//48 Espera
        velmeZa.tablas.JTINSPECCIONES.malTipos[59],//49
        velmeZa.tablas.JTCLIENTES.malTipos[6],//50
        velmeZa.tablas.JTCLIENTES.malTipos[7],//51
        velmeZa.tablas.JTINSPECCIONES.malTipos[22]
  };

  /**
   * Sizes follow the same source tables and indexes as malTipos, except the year column, which
   * gets size 4, and the waiting-time column, which gets 0.
   */
  public static int[] malTamanos={
       velmeZa.tablas.JTINSPECCIONES.malTamanos[0],//0
       velmeZa.tablas.JTINSPECCIONES.malTamanos[43],
       velmeZa.tablas.JTINSPECCIONES.malTamanos[41],
       velmeZa.tablas.JTINSPECCIONES.malTamanos[42], //3
       velmeZa.tablas.JTMATRICULAS.malTamanos[1],//4
       velmeZa.tablas.JTINSPECCIONES.malTamanos[12],
       velmeZa.tablas.JTINSPECCIONES.malTamanos[10],
       velmeZa.tablas.JTINSPECCIONES.malTamanos[27],//7
       velmeZa.tablas.JTINSPECCIONES.malTamanos[28],//8
       velmeZa.tablas.JTINSPECCIONES.malTamanos[9],
       velmeZa.tablas.JTINSPECCIONES.malTamanos[6],//10
       velmeZa.tablas.JTINSPECCIONES.malTamanos[7] ,//11
       velmeZa.tablas.JTINSPECCIONES.malTamanos[8], 
       velmeZa.tablas.JTMATRICULAS.malTamanos[2],//13 
       velmeZa.tablas.JTCLIENTES.malTamanos[2],//14
       velmeZa.tablas.JTCLIENTES.malTamanos[1],
       velmeZa.tablas.JTCLIENTES.malTamanos[3],
       velmeZa.tablas.JTCODIGOSPOSTALES.malTamanos[1],
       velmeZa.tablas.JTCODIGOSPOSTALES.malTamanos[3],
       velmeZa.tablas.JTCODIGOSPOSTALES.malTamanos[2],

        velmeZa.tablas.JTINSPECCIONES.malTamanos[5], //20
        velmeZa.tablas.JTINSPECCIONES.malTamanos[26],
        velmeZa.tablas.JTINSPECCIONES.malTamanos[58],
        velmeZa.tablas.JTINSPECCIONES.malTamanos[3],
        velmeZa.tablas.JTINSPECCIONES.malTamanos[4],//24

        velmeZa.tablas.JTTIPOSINSPECCION.malTamanos[1],
        velmeZa.tablas.JTCODIGOSPROVINCIAS.malTamanos[1],
        velmeZa.tablas.JTESTACIONES.malTamanos[0],
        4,//Año
        velmeZa.tablas.JTINSPECCIONES.malTamanos[34],
        velmeZa.tablas.JTINSPECCIONES.malTamanos[31],
        velmeZa.tablas.JTTHOMOLOGACION.malTamanos[1],//31
        velmeZa.tablas.JTTHOMOLOGACION.malTamanos[2],
        velmeZa.tablas.JTTHOMOLOGACION.malTamanos[3],
        
        velmeZa.tablas.JTCLIENTES.malTamanos[2],//34
        velmeZa.tablas.JTCLIENTES.malTamanos[1],//35
        velmeZa.tablas.JTCLIENTES.malTamanos[3],//36
        velmeZa.tablas.JTCODIGOSPOSTALES.malTamanos[1],//37
        velmeZa.tablas.JTCODIGOSPOSTALES.malTamanos[3],//38
        velmeZa.tablas.JTCODIGOSPOSTALES.malTamanos[2],//39
        
        velmeZa.tablas.JTINSPECCIONES.malTamanos[13],
        velmeZa.tablas.JTINSPECCIONES.malTamanos[19] ,
        velmeZa.tablas.JTINSPECCIONES.malTamanos[25] , 
        velmeZa.tablas.JTINSPECCIONES.malTamanos[51],

        velmeZa.tablas.JTINSPECCIONES.malTamanos[52] ,
        velmeZa.tablas.JTINSPECCIONES.malTamanos[53] ,
        velmeZa.tablas.JTINSPECCIONES.malTamanos[54] ,
        velmeZa.tablas.JTINSPECCIONES.malTamanos[55],
        0, //48
        velmeZa.tablas.JTINSPECCIONES.malTamanos[59],
        velmeZa.tablas.JTCLIENTES.malTamanos[6],
        velmeZa.tablas.JTCLIENTES.malTamanos[7],
        velmeZa.tablas.JTINSPECCIONES.malTamanos[22]
  };
  
  /**
   * Key of this view: column 0 plus the station and year positions. refrescar supplies those two,
   * since a single yearly table carries no year column of its own.
   */
  public static int[]  malCamposPrincipales={0,lPosiCODIGOESTACION, lPosiANYO };

  /**
   * Year whose table crearSelectSimple() queries. The crearSelect variants overwrite it, and
   * refrescar's per-year loop leaves it at the last year visited.
   */
  public int mlAnyo;
  //Para hacer los Selects
  private final String msCodEstacion;

  /**
   * Search criteria stored only by the 13-argument crearSelect. refrescar reads them to choose
   * between one select and a select per year, and to rebuild each per-year select.
   */
  private String msFecha1;
  private String msFecha2;
  private String msMatricula;
  private String msTurno;
  private String msTipoInsp;
  private String msProvTitular;
  private String msMarca;
  private String msUsuario;
  /**
   * Read only when refrescar rebuilds the per-year selects.
   */
  private boolean mbMarcaVacia=false;
  private String msCliente;
  private String msTipoVehiculo;
  /**
   * crearSelect puts the searched number in one of these two fields, chosen by isInspeccionAparte,
   * and sets the other to an empty string. Either being non-empty sends refrescar down the
   * single-select path.
   */
  private String msNInpec;
  private String msNumeroInspeccion;
  
  public String getCodEstacion() {
    return msCodEstacion;
  }

  
  /**
   * Builds the backing list from the static column arrays with this view's three key positions.
   * The server may be null, as the one-argument constructor passes. Registering as listener lets
   * the JSTabla base react to the list's events.
   */
  public JTFORMINSPECCIONES(IServerServidorDatos poServidorDatos, String psCodEstacion) {
    msCodEstacion = psCodEstacion;
    super.moList = new ListDatos.JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales,masCaption, malTamanos);

    super.moList.addListener(this);
  }

  public JTFORMINSPECCIONES(String psCodEstacion) {
    this(null, psCodEstacion);
  }
  
  /**
   * mlAnyo is set after the delegated constructor has built the list, so a following
   * crearSelectSimple() targets the table of plAnyo.
   */
  public JTFORMINSPECCIONES(IServerServidorDatos poServer, String psCodEstacion, int plAnyo) {
     this(poServer,psCodEstacion);
     mlAnyo=plAnyo;
   }
  
  /**
   * Each getter returns the field at its lPosi position. Its value is that of the list's current
   * row, so callers position the list first.
   */
  public JFieldDef getNUMEROINSPECCION() {
    return super.moList.getFields().get(lPosiNUMEROINSPECCION);
  }
  
  public JFieldDef getFINSP() {
    return super.moList.getFields().get(lPosiFINSP);
  }
  
  public JFieldDef getFCADUCIDAD() {
    return super.moList.getFields().get(lPosiFCADUCIDAD);
  }
  
  public JFieldDef getORDEN() {
    return super.moList.getFields().get(lPosiORDEN);
  }

  public JFieldDef getCODIGORESULTADO() {
    return super.moList.getFields().get(lPosiCODIGORESULTADO);
  }
  
  public JFieldDef getMATRICULA() {
    return super.moList.getFields().get(lPosiMATRICULA);
  }
  
  public JFieldDef getCLASICONTRUC() {
    return super.moList.getFields().get(lPosiCLASICONTRUC);
  }
  
  public JFieldDef getCLASIUTILI() {
    return super.moList.getFields().get(lPosiCLASIUTILI);
  }
  public JFieldDef getBASTIDOR() {
    return super.moList.getFields().get(lPosiBASTIDOR);
  }
  
  public JFieldDef getTITULAR() {
    return super.moList.getFields().get(lPosiTITULAR);
  }
  
  public JFieldDef getDNICIF() {
    return super.moList.getFields().get(lPosiDNICIF);
  }
  
  public JFieldDef getDOMICILIO() {
    return super.moList.getFields().get(lPosiDOMICILIO);
  }
  
  public JFieldDef getCP() {
    return super.moList.getFields().get(lPosiCP);
  }
  
  public JFieldDef getLOCALIDAD() {
    return super.moList.getFields().get(lPosiLOCALIDAD);
  }
  
  public JFieldDef getPROVINCIA() {
    return super.moList.getFields().get(lPosiPROVINCIA);
  }
  
  public JFieldDef getNINSPEC() {
    return super.moList.getFields().get(lPosiNINSPEC);
  }
  
  public JFieldDef getIDENTIFICADORUNICORARO() {
    return super.moList.getFields(lPosiIDENTIFICADORUNICORARO);
  }
  
  /**
   * refrescar writes the waiting minutes through this field, so it has to stay mapped to
   * lPosiESPERA.
   */
  public JFieldDef getESPERA() {
    return super.moList.getFields(lPosiESPERA);
  }
  
  public JFieldDef getHORAENTRADA() {
    return super.moList.getFields(lPosiHORAENTRADA);
  }
  
  

  
  /**
   * Builds a select that only lists masNombres against the logical table name. It lacks the yearly
   * table, the joins and the aliases that crearSelectSimple adds, so it does not reproduce the
   * query refrescar runs.
   */
  public static JSelect getSelectStatico() {
    JSelect loSelect =  new JSelect(msCTabla);
    for (int i=0; i<masNombres.length; i++) {
      loSelect.addCampo(msCTabla, masNombres[i]);
    }
    return loSelect;
  }

  /**
   * Reloads the current row of this list from the database, using the key values of poFila. poFila
   * must carry the station code in field 60 and the year in field 61, besides the base table's key
   * fields.
   */
  private void cargar(ListDatos.IFilaDatos poFila) throws Exception {
    // Key values are read at the base inspections table's key positions, not at this view's
    // malCamposPrincipales.
    String[] lasValores=new String[JTINSPECCIONES.malCamposPrincipales.length];
    for (int i = 0; i < JTINSPECCIONES.malCamposPrincipales.length; i++) {
      lasValores[i] = poFila.msCampo(JTINSPECCIONES.malCamposPrincipales[i]);
    }
    ListDatos.JListDatosFiltroElem loFiltro=new ListDatos.JListDatosFiltroElem(0,
             JTINSPECCIONES.malCamposPrincipales,lasValores);
    // Integer.valueOf throws NumberFormatException when field 61 is not an integer, before any
    // query runs.
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getTablaNombre(Integer.valueOf(poFila.msCampo(61))),
                         JTINSPECCIONES.malTipos,JTINSPECCIONES.masNombres);
    // A separate instance fetches the row, so this list's moSelect and stored criteria stay
    // untouched. Its criteria fields are all unset, so its refrescar takes the single-select path
    // for the given year.
    JTFORMINSPECCIONES loCons=new JTFORMINSPECCIONES(super.moList.moServidor,poFila.msCampo(60),Integer.valueOf(poFila.msCampo(61)).intValue());
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
    // The fetched row already has province name, station, year and waiting time filled in, and all
    // of it is copied below.
    loCons.refrescar(false, false);
    // Only the first matching row is copied into this list's current row and committed with
    // update. No match throws instead of leaving the row unchanged.
    if (((JSTabla)loCons).moList.moveFirst()) {
      super.moList.getFields().cargar(((JSTabla)loCons).moList.moFila());
      super.moList.update(false);
      
    }
    else {
      throw new Exception(JTFORMINSPECCIONES.class.getName()+"->cargar = No existe el registro de la tabla "+"CLIENTES");
    }
  }

  /**
   * Añade un registro con los campos clave indicados
   * @param poFila
   * @throws Exception
   */
  public void addFilaPorClave(ListDatos.IFilaDatos poFila) throws Exception {
    // Modification code 1 reloads the current row, 2 appends a new row and loads it, and 3 deletes
    // the current row. Any other code throws. Cases 1 and 3 act on whichever row is current, so
    // callers position the list first.
    switch (poFila.getTipoModif()) {
      case 1:
        cargar(poFila);
        super.moList.update(false);
        break;
      case 2:
        super.moList.addNew();
        cargar(poFila);
        super.moList.update(false);
        break;
      case 3:
        super.moList.borrar(false);
        break;
      default:
        throw new Exception("Tipo modificación incorrecto");
      }

  }
  public ListDatos.JListDatos getList(){
    return super.moList;
  }
  
  /**
   * Runs the query into the backing list, then post-processes every row. It must follow a
   * crearSelect call: the per-year path rebuilds moSelect from the stored criteria, while the
   * single path runs moSelect exactly as the last crearSelect call left it.
   */
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
      // True only on the single-select path, whose rows still need the year stamped from mlAnyo in
      // the final loop.
      boolean lbAnyo=false;
      //Cada año tiene su propia tabla, se hace una select por año.
      //Si es una búsqueda por matrícula o cliente, se va desde el año de comienzo hasta hoy.
      if (JCadenas.isVacio(msNInpec) && JCadenas.isVacio(msNumeroInspeccion) && 
           ((msFecha1!=null && msFecha2!=null && JDateEdu.isDate(msFecha1) && JDateEdu.isDate(msFecha2)) ||
            (msMatricula!=null && !msMatricula.equals("")) || (msCliente!=null && !msCliente.equals("")))) {
        ListDatos.IFilaDatos loFila;
        // Cleared only in per-year mode, where rows are appended one by one; the single path fills
        // the list through recuperarDatos instead.
        super.moList.clear();
        JDateEdu loDate2;
        JDateEdu loDate1;
        // Plate and client searches ignore the entered dates. They run from 1 January of the
        // configured start year up to today, so every yearly table since the start is searched.
        if ((msMatricula!=null && !msMatricula.equals(""))|| (msCliente!=null && !msCliente.equals(""))) {
          try {
            loDate1 = new JDateEdu("1/1/"+String.valueOf(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getANOCOMIENZO()));
          }
          catch (Exception e) {
            // If building the start-year date throws, msFecha1 is tried instead. When compareTo
            // returns 1, the start-year date replaces it.
            loDate1 = new JDateEdu(msFecha1);
            JDateEdu loDate1Aux = new JDateEdu("1/1/"+String.valueOf(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getANOCOMIENZO()));
            if (loDate1.compareTo(loDate1Aux)==1) {
              loDate1=loDate1Aux;
            }
          }
          loDate2 = new JDateEdu();
        }
        else {
          // Date searches run from the year of msFecha1 to the year of msFecha2. Both strings were
          // already checked with isDate in the branch condition.
          loDate1 = new JDateEdu(msFecha1);
          loDate2 = new JDateEdu(msFecha2);
        }
        // One select per calendar year, both ends included: a range from year N to year N+2 runs
        // three selects, each against that year's table. If the start year is later than the end
        // year, no select runs and the list stays empty.
        for (int lAno=loDate1.getAno(); lAno<=loDate2.getAno(); lAno++) {
          // Rebuilds moSelect for lAno with the stored criteria and pbSinHacer false. This also
          // sets mlAnyo to lAno, so after the loop mlAnyo holds the last year visited.
          crearSelectPrivada(lAno, msFecha1, msFecha2, msMatricula, msTurno, msTipoInsp, msProvTitular,
                             msMarca, false, mbMarcaVacia, msUsuario,msCliente,msTipoVehiculo,msNInpec,msNumeroInspeccion);
          // Each year's rows go into a separate list built from the main one, so they can be
          // stamped before being appended to the main list.
          JListDatos loAux=new JListDatos(super.moList,false);
          loAux.recuperarDatos(moSelect, pbPasarACache, 0,pbLimpiarCache);
          if (loAux.moveFirst()) {
            do {
              loFila= loAux.moFila();
              String[] las=loFila.moArrayDatos();
              // Year and station are written into the raw row array because the row itself does
              // not record which yearly table or station it came from.
              las[lPosiANYO]=String.valueOf(lAno);
              las[lPosiCODIGOESTACION]= msCodEstacion;
              if (JDateEdu.isDate(las[lPosiFINSP]) && JDateEdu.isDate(las[lPosiHORAENTRADA])) {
                // Minutes between FINSP and HORAENTRADA, cast to int, computed only when both
                // strings parse as dates; otherwise the column keeps the value the select
                // returned.
                las[lPosiESPERA] = String.valueOf((int)JDateEdu.diff(Calendar.MINUTE, new JDateEdu(las[lPosiFINSP]), new JDateEdu(las[lPosiHORAENTRADA])));
              }
              loFila.setArray(las);
              super.moList.add(loFila);
            } while (loAux.moveNext());
          }
        }
      }
      else {
        // Single select on moSelect as last built, for the table of mlAnyo.
        super.moList.recuperarDatos(moSelect, pbPasarACache, 0,pbLimpiarCache);
        lbAnyo=true;
      }
      //Pillo los nombres de las provincias a saco:
      velmeZa.tablas.JTCODIGOSPROVINCIAS loProv=new   velmeZa.tablas.JTCODIGOSPROVINCIAS(super.moList.moServidor);
      loProv.recuperarTodosNormal(false);
      loProv.moList.ordenar(0);
      if (super.moList.moveFirst()) {
        do {
          // A successful buscar leaves the province list on the matching row, which is what
          // getNOMBRE then reads. Codes that are not found stay as codes.
          if (loProv.moList.buscar(0,0,super.moList.getFields(lPosiPROVINCIAINSPEC).getString())) {
            super.moList.getFields(lPosiPROVINCIAINSPEC).setValue(loProv.getNOMBRE().getString());
          }
          // Set on both paths, so rows from the single select also carry this instance's station.
          super.moList.getFields(lPosiCODIGOESTACION).setValue(msCodEstacion);
          if (lbAnyo) {
            super.moList.getFields(lPosiANYO).setValue(mlAnyo);
          }
          // ESPERA is recomputed on both paths for every row whose two timestamps parse as dates,
          // and update writes the changed fields back into the in-memory list.
          if (JDateEdu.isDate(getFINSP().getString()) && JDateEdu.isDate(getHORAENTRADA().getString())) {
            getESPERA().setValue((int)JDateEdu.diff(Calendar.MINUTE, getFINSP().getDateEdu(),getHORAENTRADA().getDateEdu()));
          }
          super.moList.update(false);
        } while (super.moList.moveNext());
      }
  }

 
  /**
   * Builds the unfiltered joined select for the table of mlAnyo, for callers that add their own
   * conditions, such as cargar.
   */
  public void crearSelectSimple() {
    crearSelectSimple(mlAnyo);
  }

  /**
   * Queries plAnyo's inspection table joined with plates, inspection types, clients and their
   * postcodes, homologations, and the client in CLIENTEQUESTOR under aliases CliP and CPP. The
   * addCampo calls follow the lPosi order one by one, because refrescar and the getters read each
   * column by position.
   */
  private void crearSelectSimple(int plAnyo) {
    moSelect=new JSelect(solnoTra.tablasExtend.JTEEINSPECCIONES.getTablaNombre(plAnyo));
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
                                                       solnoTra.tablasExtend.JTEEINSPECCIONES.getTablaNombre(plAnyo),
                                                       "MATRÍCULAS",
                                                       new String[] {velmeZa.tablas.JTINSPECCIONES.getCODIGOMATRICULANombre()},
                                                       new String[] {velmeZa.tablas.JTMATRICULAS.getCODIGOMATRICULANombre()}));
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
                                                       solnoTra.tablasExtend.JTEEINSPECCIONES.getTablaNombre(plAnyo),
                                                       "TIPOS INSPECCIÓN",
                                                       new String[] {velmeZa.tablas.JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()},
                                                       new String[] {velmeZa.tablas.JTTIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
                                                       solnoTra.tablasExtend.JTEEINSPECCIONES.getTablaNombre(plAnyo),
                                                       "CLIENTES",
                                                       new String[] {velmeZa.tablas.JTINSPECCIONES.getCODIGOCLIENTESNombre()},
                                                       new String[] {velmeZa.tablas.JTCLIENTES.getCODIGOCLIENTESNombre()}));
    // Postcodes join to CLIENTES, not to the inspection table, so these columns describe the main
    // client's address.
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
                                                       "CLIENTES",
                                                       "CODIGOS POSTALES",
                                                       new String[] {velmeZa.tablas.JTCLIENTES.getCODIGOPOSTALNombre()},
                                                       new String[] {velmeZa.tablas.JTCODIGOSPOSTALES.getCODIGOPOSTALNombre()}));
    // Second join to CLIENTES under alias CliP, followed by its postcode as CPP. The aliases keep
    // the presenting client's columns apart from the main client's.
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
                                                       solnoTra.tablasExtend.JTEEINSPECCIONES.getTablaNombre(plAnyo),
                                                       "CLIENTES",
                                                       "CliP",
                                                       new String[] {velmeZa.tablas.JTINSPECCIONES.getCLIENTEQUESTORNombre()},
                                                       new String[] {velmeZa.tablas.JTCLIENTES.getCODIGOCLIENTESNombre()}));
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
                                                       "CliP",
                                                       "CODIGOS POSTALES",
                                                       "CPP",
                                                       new String[] {velmeZa.tablas.JTCLIENTES.getCODIGOPOSTALNombre()},
                                                       new String[] {velmeZa.tablas.JTCODIGOSPOSTALES.getCODIGOPOSTALNombre()}));
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
                                                       solnoTra.tablasExtend.JTEEINSPECCIONES.getTablaNombre(plAnyo),
                                                       "THOMOLOGACIÓN",
                                                       new String[] {velmeZa.tablas.JTINSPECCIONES.getCODIGOHOMOLOGACIONNombre()},
                                                       new String[] {velmeZa.tablas.JTTHOMOLOGACION.getCODIGOHOMOLOGACIONNombre()}));
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getNINSPECNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getNUMEROINSPECCIONNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getNUMEROFACTURANombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getNUMERORUIDONombre());
    moSelect.addCampo(velmeZa.tablas.JTMATRICULAS.getMATRICULANombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getFINSPNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getFCADUCIDADNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getANOEXPNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getCODIGOEXPEDIENTENombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getORDENNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getCODIGORESULTADONombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getCLASICONTRUCNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getCLASIUTILINombre());
    moSelect.addCampo("MATRÍCULAS",velmeZa.tablas.JTMATRICULAS.getBASTIDORNombre());
    moSelect.addCampo("CLIENTES",velmeZa.tablas.JTCLIENTES.getTITULARNombre());
    moSelect.addCampo("CLIENTES",velmeZa.tablas.JTCLIENTES.getDNICIFNombre());
    moSelect.addCampo("CLIENTES",velmeZa.tablas.JTCLIENTES.getDOMICILIONombre());
    moSelect.addCampo("CODIGOS POSTALES",velmeZa.tablas.JTCODIGOSPOSTALES.getCPNombre());
    moSelect.addCampo("CODIGOS POSTALES",velmeZa.tablas.JTCODIGOSPOSTALES.getLOCALIDADNombre());
    moSelect.addCampo("CODIGOS POSTALES",velmeZa.tablas.JTCODIGOSPOSTALES.getPROVINCIANombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getCODIGOUSUARIONombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getCODIGOUSUALTAINSPNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getCODIGOUSURECEPMATRNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getCODIGOMATRICULANombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getCODIGOCLIENTESNombre());
    moSelect.addCampo("TIPOS INSPECCIÓN", velmeZa.tablas.JTTIPOSINSPECCION.getDESCRIPCIONNombre());
    // Plate's province code at lPosiPROVINCIAINSPEC; refrescar swaps it for the name.
    moSelect.addCampo("MATRÍCULAS",velmeZa.tablas.JTMATRICULAS.getCODIGOPROVINCIANombre());
    // The station column fills lPosiCODIGOESTACION and ANOEXP fills lPosiANYO; refrescar
    // overwrites both on every row.
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getNESTACIONNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getANOEXPNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getTASAPASADAQUESTORNombre());//29
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getN28Nombre());//30
    moSelect.addCampo("THOMOLOGACIÓN", velmeZa.tablas.JTTHOMOLOGACION.getHOMOLOGACIONNombre());
    moSelect.addCampo("THOMOLOGACIÓN", velmeZa.tablas.JTTHOMOLOGACION.getMARCANombre());
    moSelect.addCampo("THOMOLOGACIÓN", velmeZa.tablas.JTTHOMOLOGACION.getMODELONombre());
    
    moSelect.addCampo("CliP",velmeZa.tablas.JTCLIENTES.getTITULARNombre());
    moSelect.addCampo("CliP",velmeZa.tablas.JTCLIENTES.getDNICIFNombre());
    moSelect.addCampo("CliP",velmeZa.tablas.JTCLIENTES.getDOMICILIONombre());
    moSelect.addCampo("CPP",velmeZa.tablas.JTCODIGOSPOSTALES.getCPNombre());
    moSelect.addCampo("CPP",velmeZa.tablas.JTCODIGOSPOSTALES.getLOCALIDADNombre());
    moSelect.addCampo("CPP",velmeZa.tablas.JTCODIGOSPOSTALES.getPROVINCIANombre());
    
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getCODIGOCUENTACOBRONombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getESCONTADONombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getHORAENTRADANombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getIDENTIFICADORUNICORARONombre());
    
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.masNombres[52]);
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.masNombres[53]);
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.masNombres[54]);
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.masNombres[55]);
    // Column 0 selected again at lPosiESPERA; refrescar replaces it with minutes when both
    // timestamps parse.
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getNINSPECNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getTASADGTNombre());
    moSelect.addCampo("CLIENTES",velmeZa.tablas.JTCLIENTES.getTELFNombre());
    moSelect.addCampo("CLIENTES",velmeZa.tablas.JTCLIENTES.getEMAILNombre());
    moSelect.addCampo(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAnyo),velmeZa.tablas.JTINSPECCIONES.getNESTACIONNombre());
    
    
    
    // Rows come ordered by inspection date within one table. In per-year mode the years are
    // appended in ascending order, so the whole list is ordered by year and then by date.
    moSelect.addCampoOrder(solnoTra.tablasExtend.JTEEINSPECCIONES.getTablaNombre(plAnyo),velmeZa.tablas.JTINSPECCIONES.getFINSPNombre());
  }

  /**
   * Each of these helpers rebuilds the select for mlAnyo and adds one condition, with comparison
   * code 0, on a field of the base inspections table, numbered as in
   * velmeZa.tablas.JTINSPECCIONES.masNombres. Here that is field 7, the one mapped to CLASICONTRUC
   * in the column arrays. None of them stores criteria for refrescar.
   */
  public void crearSelectCLASIFICACIONPORCONSTRUCCION(String psCLASICONTRUC) {
    crearSelectSimple(mlAnyo);
    ListDatos.JListDatosFiltroConj loFiltro = new ListDatos.JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, 7, psCLASICONTRUC);
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }

  /**
   * Filters on base field 8, mapped to CLASIUTILI in the column arrays.
   */
  public void crearSelectCLASIFICACIONPORUTILIDAD(String psCLASIUTILI) {
    crearSelectSimple(mlAnyo);
    ListDatos.JListDatosFiltroConj loFiltro = new ListDatos.JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, 8, psCLASIUTILI);
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }

  /**
   * Filters on base field 4, mapped to CODIGOCLIENTES, so only the main client matches, not the
   * client in CLIENTEQUESTOR.
   */
  public void crearSelectCLIENTES(String psCODIGOCLIENTES) {
    crearSelectSimple(mlAnyo);
    ListDatos.JListDatosFiltroConj loFiltro = new ListDatos.JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, 4, psCODIGOCLIENTES);
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }

  /**
   * Filters on base field 13, mapped to CODIGOCUENTACOBRO.
   */
  public void crearSelectCUENTASDECOBROS(String psCODIGOCUENTACOBRO) {
    crearSelectSimple(mlAnyo);
    ListDatos.JListDatosFiltroConj loFiltro = new ListDatos.JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, 13, psCODIGOCUENTACOBRO);
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }

  /**
   * Filters on base field 3, mapped to CODIGOMATRICULA; it takes a plate code, not the plate text.
   */
  public void crearSelectMATRICULAS(String psCODIGOMATRICULA) {
    crearSelectSimple(mlAnyo);
    ListDatos.JListDatosFiltroConj loFiltro = new ListDatos.JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, 3, psCODIGOMATRICULA);
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }

  /**
   * Filters on base field 6, mapped to CODIGORESULTADO.
   */
  public void crearSelectRESULTADOS(String psCODIGORESULTADO) {
    crearSelectSimple(mlAnyo);
    ListDatos.JListDatosFiltroConj loFiltro = new ListDatos.JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, 6, psCODIGORESULTADO);
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }

  /**
   * Filters on base field 2 of the inspections table with the given homologation code.
   */
  public void crearSelectTHOMOLOGACION(String psCODIGOHOMOLOGACION) {
    crearSelectSimple(mlAnyo);
    ListDatos.JListDatosFiltroConj loFiltro = new ListDatos.JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, 2, psCODIGOHOMOLOGACION);
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }

  /**
   * Filters on base field 1 of the inspections table with the given inspection type code.
   */
  public void crearSelectTIPOSINSPECCION(String psCODIGOTIPOINSPECCION) {
    crearSelectSimple(mlAnyo);
    ListDatos.JListDatosFiltroConj loFiltro = new ListDatos.JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, 1, psCODIGOTIPOINSPECCION);
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }

  /**
   * Filters on base field 29 of the inspections table with the given turn.
   */
  public void crearSelectTURNOS(String psTURNO) {
    crearSelectSimple(mlAnyo);
    ListDatos.JListDatosFiltroConj loFiltro = new ListDatos.JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, 29, psTURNO);
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }

  /**
   * Filters on base field 26, mapped to CODIGOUSUALTAINSP, so it matches the user who registered
   * the inspection rather than CODIGOUSUARIO.
   */
  public void crearSelectUSUARIOS(String psCODIGOUSUALTAINSP) {
    crearSelectSimple(mlAnyo);
    ListDatos.JListDatosFiltroConj loFiltro = new ListDatos.JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, 26, psCODIGOUSUALTAINSP);
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }

  /**
   * Chooses the filter from the related table's name, compared ignoring case, using field 0 of the
   * related row as the code. A null or unknown name leaves the unfiltered select. A matching
   * helper rebuilds the select itself, replacing the one built just before.
   */
  public void crearSelect(String psTabla, ListDatos.IFilaDatos poFilaDatosRelac) {
    crearSelectSimple(mlAnyo);
    if (psTabla != null) {
      if (psTabla.equalsIgnoreCase("CLASIFICACIÓN POR CONSTRUCCIÓN")) {
        crearSelectCLASIFICACIONPORCONSTRUCCION(poFilaDatosRelac.msCampo(0));
      }
      if (psTabla.equalsIgnoreCase("CLASIFICACIÓN POR UTILIDAD")) {
        crearSelectCLASIFICACIONPORUTILIDAD(poFilaDatosRelac.msCampo(0));
      }
      if (psTabla.equalsIgnoreCase("CLIENTES")) {
        crearSelectCLIENTES(poFilaDatosRelac.msCampo(0));
      }
      if (psTabla.equalsIgnoreCase("CUENTAS DE COBROS")) {
        crearSelectCUENTASDECOBROS(poFilaDatosRelac.msCampo(0));
      }
      if (psTabla.equalsIgnoreCase("MATRÍCULAS")) {
        crearSelectMATRICULAS(poFilaDatosRelac.msCampo(0));
      }
      if (psTabla.equalsIgnoreCase("RESULTADOS")) {
        crearSelectRESULTADOS(poFilaDatosRelac.msCampo(0));
      }
      if (psTabla.equalsIgnoreCase("THOMOLOGACIÓN")) {
        crearSelectTHOMOLOGACION(poFilaDatosRelac.msCampo(0));
      }
      if (psTabla.equalsIgnoreCase("TIPOS INSPECCIÓN")) {
        crearSelectTIPOSINSPECCION(poFilaDatosRelac.msCampo(0));
      }
      if (psTabla.equalsIgnoreCase("TURNOS")) {
        crearSelectTURNOS(poFilaDatosRelac.msCampo(0));
      }
      if (psTabla.equalsIgnoreCase("USUARIOS")) {
        crearSelectUSUARIOS(poFilaDatosRelac.msCampo(0));
      }
    }
  }
  /**
   * Fixed false answer for the IConsulta cache flag.
   */
  public boolean getPasarCache(){
    return false;
  }

  /**
   * Quick search by plate code over the current year's table only, since mlAnyo is reset to the
   * year of msNow. The stored criteria fields are left untouched, so a later refrescar picks its
   * path from what earlier calls stored.
   */
  public void crearSelect(String psFecha1, String psFecha2, String psCodMatricula) throws FechaMalException, Exception { //Cuando vengo por acceso rápido por matrícula
    mlAnyo=JDatosGeneralesP.getDatosGenerales().msNow().getAno();
    crearSelectSimple();
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, new int[] {3}, new String[] {psCodMatricula});
    // Parsing psFecha2 can throw FechaMalException. The second bound on field 12 is the day after
    // psFecha2, so the stored date itself is not used as the limit.
    JDateEdu loDate2 = new JDateEdu(psFecha2);
    loDate2.add(Calendar.DATE, 1);
    loFiltro.addCondicion(0, 2, new int[] {12}, new String[] {psFecha1});
    loFiltro.addCondicion(0, -1, new int[] {12}, new String[] {loDate2.toString()});
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getTablaNombre(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }
  
  /**
   * Builds the select for plAnyo from one search mode, chosen in this order: client, plate,
   * internal number, inspection number, otherwise the date range. Only the date mode applies the
   * turn, type, province, user, brand, pending and vehicle-type filters. Postcode, homologation
   * and plate conditions go into separate filter sets, because each is initialised against its own
   * joined table.
   */
  private void crearSelectPrivada(int plAnyo, String psFecha1, String psFecha2, 
                                  String psMatricula, String psTurno, String psTipoInsp, 
                                  String psProvTitular, String psMarca,boolean pbSinHacer, 
                                  boolean pbMarcaVacia, String psUsuario, String psCliente, String psTipoVeh, String psNInspec, String psNumeroInspeccion) throws Exception {
    // Setting mlAnyo first makes crearSelectSimple and the main filter's initialisation both
    // target plAnyo's table.
    mlAnyo=plAnyo;
    crearSelectSimple();
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    JListDatosFiltroConj loFiltroCP = new JListDatosFiltroConj();
    JListDatosFiltroConj loFiltroHom = new JListDatosFiltroConj();
    JListDatosFiltroConj loFiltroMatr = new JListDatosFiltroConj();
    // Client mode accepts a row when base field 4 or base field 33 equals the client code.
    if (!JCadenas.isVacio(psCliente)) {
      loFiltro.addCondicionAND(0, new int[] {4}, new String[] {psCliente});
      loFiltro.addCondicionOR(0, new int[] {33}, new String[] {psCliente});
    }
    else if (psMatricula!=null && !psMatricula.equals("")) {
      // Plate text is turned into a plate code through JTEEMATRICULAS. When no plate row is found,
      // the code stays "-1". In per-year mode this lookup is repeated for every year.
      String lsCod="-1";
      JTEEMATRICULAS loMatr=JTEEMATRICULAS.getTablaPorMatricula(psMatricula,super.moList.moServidor);
      if (loMatr.moList.moveFirst()) {
        lsCod = loMatr.getCODIGOMATRICULA().getString();
      }
      loFiltro.addCondicion(0, 0, new int[] {3}, new String[] {lsCod});
    }
    else  if (!JCadenas.isVacio(psNInspec)) {
      // Base field 0, the same one read at lPosiNINSPEC.
      loFiltro.addCondicion(0, 0, new int[] {0}, new String[] {psNInspec});      
    }
    else if (!JCadenas.isVacio(psNumeroInspeccion)) {
      // Base field 43, mapped to NUMEROINSPECCION in the column arrays.
      loFiltro.addCondicion(0, 0, new int[] {43}, new String[] {psNumeroInspeccion});      
    }
    else {
      JDateEdu loDate2 = new JDateEdu(psFecha2);
      loDate2.add(Calendar.DATE, 1);
      // Base field 12, mapped to FINSP, is bounded by psFecha1 and by the day after psFecha2.
      loFiltro.addCondicion(0, 2, new int[] {12}, new String[] {psFecha1});
      loFiltro.addCondicion(0, -1, new int[] {12}, new String[] {loDate2.toString()});
      if (psTurno != null && !psTurno.equals("")) {
        loFiltro.addCondicion(0, 0, new int[] {29}, new String[] {psTurno});
      }
      if (psTipoInsp != null && !psTipoInsp.equals("")) {
        // Type "1" is matched with comparison code -3 against "0" instead of by its own value; any
        // other type is compared with code 0.
        if (psTipoInsp.equals("1")) {
          loFiltro.addCondicion(0, -3, new int[] {1}, new String[] {String.valueOf(0)});
        }
        else {
          loFiltro.addCondicion(0, 0, new int[] {1}, new String[] {psTipoInsp});
        }
      }
      if (psProvTitular != null && !psProvTitular.equals("")) {
        // Field 2 of CODIGOS POSTALES, mapped to PROVINCIA, is the main client's province, not the
        // plate's.
        loFiltroCP.addCondicion(0, 0, new int[] {2}, new String[] {psProvTitular});
      }
      if (psUsuario != null && !psUsuario.equals("")) {
        loFiltro.addCondicion(0, 0, new int[] {5}, new String[] {psUsuario});
      }
      // Brand goes to field 2 of THOMOLOGACIÓN, mapped to MARCA. With pbMarcaVacia, an empty-brand
      // condition is added with join code 1 next to it, or on its own when no brand was given.
      if (psMarca != null && !psMarca.equals("")) {
        loFiltroHom.addCondicion(0, 0, new int[] {2}, new String[] {psMarca});
        if (pbMarcaVacia) {
          loFiltroHom.addCondicion(1, 0, new int[] {2}, new String[] {""});
        }
      }
      else {
        if (pbMarcaVacia) {
          loFiltroHom.addCondicion(0, 0, new int[] {2}, new String[] {""});        
        }
      }
      // Pending mode requires base field 6, mapped to CODIGORESULTADO, to be empty.
      if (pbSinHacer) {
        loFiltro.addCondicion(0, 0, new int[] {6}, new String[] {""});        
      }
      if (!JCadenas.isVacio(psTipoVeh)) {
        // Vehicle type is matched on field 20 of MATRÍCULAS, the plate joined to the inspection.
        loFiltroMatr.addCondicion(0, 0, new int[] {20}, new String[] {psTipoVeh});        
      }
    }
    // Every mode puts at least one condition in loFiltro, so it is attached unconditionally. The
    // three side filters are attached only when mbAlgunaCond reports a condition, so empty ones
    // add nothing to the where clause.
    loFiltro.inicializar(solnoTra.tablasExtend.JTEEINSPECCIONES.getTablaNombre(mlAnyo),
                         velmeZa.tablas.JTINSPECCIONES.malTipos, velmeZa.tablas.JTINSPECCIONES.masNombres);
    loFiltroCP.inicializar("CODIGOS POSTALES", velmeZa.tablas.JTCODIGOSPOSTALES.malTipos, velmeZa.tablas.JTCODIGOSPOSTALES.masNombres);
    loFiltroHom.inicializar("THOMOLOGACIÓN", velmeZa.tablas.JTTHOMOLOGACION.malTipos, velmeZa.tablas.JTTHOMOLOGACION.masNombres);
    loFiltroMatr.inicializar("MATRÍCULAS", velmeZa.tablas.JTMATRICULAS.malTipos, velmeZa.tablas.JTMATRICULAS.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
    if (loFiltroCP.mbAlgunaCond())  moSelect.getWhere().addCondicion(0, loFiltroCP);
    if (loFiltroHom.mbAlgunaCond()) moSelect.getWhere().addCondicion(0, loFiltroHom);
    if (loFiltroMatr.mbAlgunaCond()) moSelect.getWhere().addCondicion(0, loFiltroMatr);
  }

  
  /**
   * These shorter overloads pass null, false or empty strings for the criteria they omit, which
   * disables each of those filters.
   */
  public void crearSelect(String psFecha1, String psFecha2, String psMatricula, String psTurno, String psTipoInsp, 
                          String psProvTitular, String psMarca) throws Exception {
    crearSelect(psFecha1,psFecha2,psMatricula,psTurno,psTipoInsp,psProvTitular,psMarca,null);
  }

  public void crearSelect(String psFecha1, String psFecha2, String psMatricula, String psTurno, String psTipoInsp, 
                          String psProvTitular, String psMarca, String psUsuario) throws Exception {
     crearSelect(psFecha1,psFecha2,psMatricula,psTurno,psTipoInsp,psProvTitular,psMarca,false, psUsuario,"","","","");
  }

  /**
   * Stores every criterion for refrescar and builds the select for mlAnyo right away. mlAnyo
   * defaults to the year of msNow; a numeric psAnyo replaces it after conversion through cdbl and
   * truncation by the int cast.
   */
  public void crearSelect(String psFecha1, String psFecha2, String psMatricula, String psTurno, String psTipoInsp, 
                          String psProvTitular, String psMarca, boolean pbMarcaVacia, String psUsuario, 
                          String psCliente, String psTipoVehiculo, String psAnyo, String psNumInspec) throws Exception {
   msFecha1=psFecha1;
   msFecha2=psFecha2;
   msMatricula=psMatricula;
   msTurno=psTurno;
   msTipoInsp=psTipoInsp;
   msProvTitular=psProvTitular;
   msMarca=psMarca;
   msUsuario=psUsuario;
   mbMarcaVacia=pbMarcaVacia; 
   mlAnyo=JDatosGeneralesP.getDatosGenerales().msNow().getAno();
   msCliente=psCliente;
   msTipoVehiculo = psTipoVehiculo;
   if (JConversiones.isNumeric(psAnyo)) {
     mlAnyo = (int) JConversiones.cdbl(psAnyo);
   }
   // The configuration decides whether psNumInspec is searched as base field 43
   // (msNumeroInspeccion) or as field 0 (msNInpec).
   if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isInspeccionAparte()) {
     msNumeroInspeccion=psNumInspec;
     msNInpec="";
   }
   else {
     msNInpec=psNumInspec;
     msNumeroInspeccion="";
   }
   // The select built here serves the single path; in per-year mode refrescar rebuilds it for each
   // year from the stored fields.
   crearSelectPrivada(mlAnyo, psFecha1,  psFecha2, 
                      psMatricula,  psTurno,  psTipoInsp,  psProvTitular,  psMarca,false ,false,psUsuario,msCliente,msTipoVehiculo,msNInpec,msNumeroInspeccion);
  }
  
  /**
   * Date-range select for a single year's table; with pbSinHacer only rows with an empty result
   * are kept. None of the stored criteria fields change.
   */
  public void crearSelectEntreFechas(int plAno, String psFecha1, String psFecha2, boolean pbSinHacer) throws Exception { 
    mlAnyo=plAno;
    crearSelectPrivada(mlAnyo, psFecha1,  psFecha2, 
                      null,  null,  null,  null,  null,pbSinHacer ,false,null,"","","","");
  }

  
  /**
   * Client search with every other criterion empty. refrescar therefore takes the per-year path
   * from the configured start year up to today.
   */
  public void crearSelectPorCliente(String psCliente) throws Exception { 
    crearSelect("","","","","","","",false,"",psCliente,"","","");
  }


}
