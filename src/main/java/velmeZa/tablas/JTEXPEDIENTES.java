/*
 * Describes one yearly EXPEDIENTES table for the ListDatos layer. The constructor appends the year
 * to the base name and passes that name, with the parallel column arrays, to a JListDatos that it
 * then listens to. Each lPosi constant indexes the same column in masNombres, malTipos and
 * malTamanos, and in the field list of moList. So the instance getters return that column's
 * JFieldDef and the static getters return its name. getSelectStatico reads the same names to list
 * every column of that year's table.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

import utiles.JDateEdu;

/**
 * Each instance is bound to one year's table, so two instances built with different years work on
 * different tables through separate lists.
 */
public class JTEXPEDIENTES  extends JSTabla  {
private static final long serialVersionUID = 1L;
/**
 * Positions run from 0 to 32 without gaps and follow the order of masNombres. A new column needs
 * its own position here, an entry at that same index in masNombres, malTipos and malTamanos, and a
 * matching increase of mclNumeroCampos.
 */
public static final int lPosiCODIGOEXPEDIENTE=0;
public static final int lPosiRELACION=1;
public static final int lPosiCODIGOTIPOREFORMA=2;
public static final int lPosiCODIGOTIPOREFORMA2=3;
public static final int lPosiCODIGOTIPOREFORMA3=4;
public static final int lPosiCODIGOINGENIERO=5;
public static final int lPosiCODIGOCLIENTE=6;
public static final int lPosiFECHAVALIDEZ=7;
public static final int lPosiFECHAREVISION=8;
public static final int lPosiFECHAENREQUE=9;
public static final int lPosiFECHADOCUMENTACION=10;
public static final int lPosiFECHAARCHIVADO=11;
public static final int lPosiFECHARESUELTO=12;
public static final int lPosiFECHARECHAZO=13;
public static final int lPosiFECHAIMPRESION=14;
public static final int lPosiOBSERVACIONES=15;
public static final int lPosiTURNOSOLU=16;
public static final int lPosiCODIGOSDOCUMENTACIONESAPORTADA=17;
public static final int lPosiOBSERCAJERO=18;
public static final int lPosiFECHAEXPORTACIONIMG=19;
public static final int lPosiCODIGOTIPOREFORMA4=20;
public static final int lPosiCODIGOTIPOREFORMA5=21;
public static final int lPosiCODIGOTIPOREFORMA6=22;
public static final int lPosiGRUPOSDEFECTOS=23;
public static final int lPosiCODIGOTIPOINSPECCION=24;

public static final int lPosiDGTSN=25;
public static final int lPosiDGTERRORCODIGO=26;
public static final int lPosiDGTERRORDESCRIPCION=27;
public static final int lPosiDGTINTENTOS=28;
public static final int lPosiTASADGT=29;

public static final int lPosiFPRESSOLICITUD=30;
public static final int lPosiFPRESPRESTADO=31;
public static final int lPosiESTADOEXPEDIENTE=32;

/**
 * Instance field, not static, because the constructor turns it into the year-suffixed name: for
 * plAno 7 it holds EXPEDIENTES7. Strings are immutable, so assigning it later changes
 * getNombreTabla and getSelectStatico but not the name already handed to moList.
 */
public String msCTabla="EXPEDIENTES";
/**
 * Keeps the base name without a year and can be read without an instance, since msCTabla only gets
 * its suffix inside the constructor.
 */
public static String msCTablaSinAnyo="EXPEDIENTES";
/**
 * Equals the length of masNombres, malTipos and malTamanos, which hold 33 entries each.
 */
public static final int mclNumeroCampos=33;
public static final String masNombres[]={"CODIGOEXPEDIENTE","RELACION","CODIGOTIPOREFORMA"
,"CODIGOTIPOREFORMA2","CODIGOTIPOREFORMA3","CODIGOINGENIERO","CODIGOCLIENTE","FECHAVALIDEZ"
,"FECHAREVISION","FECHAENREQUE","FECHADOCUMENTACION","FECHAARCHIVADO","FECHARESUELTO"
,"FECHARECHAZO","FECHAIMPRESION","OBSERVACIONES","TURNOSOLU","CODIGOSDOCUMENTACIONESAPORTADA"
,"OBSERCAJERO","FECHAEXPORTACIONIMG","CODIGOTIPOREFORMA4","CODIGOTIPOREFORMA5"
,"CODIGOTIPOREFORMA6","GRUPOSDEFECTOS","CODIGOTIPOINSPECCION"
,"DGTSN","DGTERRORCODIGO","DGTERRORDESCRIPCION","DGTINTENTOS","TASADGT","FPRESSOLICITUD","FPRESPRESTADO","ESTADOEXPEDIENTE"};

/**
 * Type codes per column, in masNombres order; they are passed unchanged to JListDatos, which is
 * what reads them.
 */
public final static int malTipos[]={1,1,1
,1,1,1,1,2
,2,2,2,2,2
,2,2,0,0,0
,0,2,1,1,1
,0,1
,0, 0, 0, 1, 0, 2, 2, 0};

/**
 * Sizes per column, in masNombres order, also passed unchanged to JListDatos; some entries are 0.
 */
public final static int malTamanos[]={10,10,10
,10,10,10,10,23
,23,23,23,23,23
,23,23,1073741823,7,255,1073741823
,23,10,10,10,50
,10,255,255,255,0
,20,0,0,25};

/**
 * The key is only CODIGOEXPEDIENTE, with no year or station column in it, because the year is
 * carried in the table name instead.
 */
public final static int malCamposPrincipales[]={lPosiCODIGOEXPEDIENTE};


/**
 * Both keep the constructor arguments; within this class they are only assigned, and being
 * protected they stay readable to subclasses.
 */
protected String msCodEstacion;
protected int mlAnyo;

/**
 * The suffix must be added before moList is built, since JListDatos receives msCTabla at that
 * moment; the listener is registered last, once moList exists.
 */
public JTEXPEDIENTES(IServerServidorDatos poServidorDatos, String psCodEstacion, int plAno) {
  super();
  
  msCodEstacion=psCodEstacion;
  mlAnyo=plAno;
  msCTabla=msCTabla+String.valueOf(plAno);
  moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
  moList.addListener(this);
}
/**
 * Uses no data server (null) and takes the year from a new JDateEdu, so the table name follows the
 * year at the moment of construction.
 */
public JTEXPEDIENTES(String psCodEstacion) {
  this(null, psCodEstacion,new JDateEdu().getAno());
}

/**
 * Returns the year-suffixed name, for example EXPEDIENTES7, not msCTablaSinAnyo.
 */
public String getNombreTabla() {
  return msCTabla;
}

/**
 * Instance getters look up the field list of moList by position, so they return the definition
 * bound to this year's list. The static ...Nombre getters read masNombres and need no instance.
 */
public JFieldDef getCODIGOEXPEDIENTE() {
  return moList.getFields().get(lPosiCODIGOEXPEDIENTE);
}
public static String getCODIGOEXPEDIENTENombre() {
  return masNombres[lPosiCODIGOEXPEDIENTE];
}
public JFieldDef getRELACION() {
  return moList.getFields().get(lPosiRELACION);
}
public static String getRELACIONNombre() {
  return masNombres[lPosiRELACION];
}
public JFieldDef getCODIGOTIPOREFORMA() {
  return moList.getFields().get(lPosiCODIGOTIPOREFORMA);
}
public static String getCODIGOTIPOREFORMANombre() {
  return masNombres[lPosiCODIGOTIPOREFORMA];
}
public JFieldDef getCODIGOTIPOREFORMA2() {
  return moList.getFields().get(lPosiCODIGOTIPOREFORMA2);
}
public static String getCODIGOTIPOREFORMA2Nombre() {
  return masNombres[lPosiCODIGOTIPOREFORMA2];
}
public JFieldDef getCODIGOTIPOREFORMA3() {
  return moList.getFields().get(lPosiCODIGOTIPOREFORMA3);
}
public static String getCODIGOTIPOREFORMA3Nombre() {
  return masNombres[lPosiCODIGOTIPOREFORMA3];
}
public JFieldDef getCODIGOINGENIERO() {
  return moList.getFields().get(lPosiCODIGOINGENIERO);
}
public static String getCODIGOINGENIERONombre() {
  return masNombres[lPosiCODIGOINGENIERO];
}
public JFieldDef getCODIGOCLIENTE() {
  return moList.getFields().get(lPosiCODIGOCLIENTE);
}
public static String getCODIGOCLIENTENombre() {
  return masNombres[lPosiCODIGOCLIENTE];
}
public JFieldDef getFECHAVALIDEZ() {
  return moList.getFields().get(lPosiFECHAVALIDEZ);
}
public static String getFECHAVALIDEZNombre() {
  return masNombres[lPosiFECHAVALIDEZ];
}
public JFieldDef getFECHAREVISION() {
  return moList.getFields().get(lPosiFECHAREVISION);
}
public static String getFECHAREVISIONNombre() {
  return masNombres[lPosiFECHAREVISION];
}
public JFieldDef getFECHAENREQUE() {
  return moList.getFields().get(lPosiFECHAENREQUE);
}
public static String getFECHAENREQUENombre() {
  return masNombres[lPosiFECHAENREQUE];
}
public JFieldDef getFECHADOCUMENTACION() {
  return moList.getFields().get(lPosiFECHADOCUMENTACION);
}
public static String getFECHADOCUMENTACIONNombre() {
  return masNombres[lPosiFECHADOCUMENTACION];
}
public JFieldDef getFECHAARCHIVADO() {
  return moList.getFields().get(lPosiFECHAARCHIVADO);
}
public static String getFECHAARCHIVADONombre() {
  return masNombres[lPosiFECHAARCHIVADO];
}
public JFieldDef getFECHARESUELTO() {
  return moList.getFields().get(lPosiFECHARESUELTO);
}
public static String getFECHARESUELTONombre() {
  return masNombres[lPosiFECHARESUELTO];
}
public JFieldDef getFECHARECHAZO() {
  return moList.getFields().get(lPosiFECHARECHAZO);
}
public static String getFECHARECHAZONombre() {
  return masNombres[lPosiFECHARECHAZO];
}
public JFieldDef getFECHAIMPRESION() {
  return moList.getFields().get(lPosiFECHAIMPRESION);
}
public static String getFECHAIMPRESIONNombre() {
  return masNombres[lPosiFECHAIMPRESION];
}
public JFieldDef getOBSERVACIONES() {
  return moList.getFields().get(lPosiOBSERVACIONES);
}
public static String getOBSERVACIONESNombre() {
  return masNombres[lPosiOBSERVACIONES];
}
public JFieldDef getTURNOSOLU() {
  return moList.getFields().get(lPosiTURNOSOLU);
}
public static String getTURNOSOLUNombre() {
  return masNombres[lPosiTURNOSOLU];
}
public JFieldDef getCODIGOSDOCUMENTACIONESAPORTADA() {
  return moList.getFields().get(lPosiCODIGOSDOCUMENTACIONESAPORTADA);
}
public static String getCODIGOSDOCUMENTACIONESAPORTADANombre() {
  return masNombres[lPosiCODIGOSDOCUMENTACIONESAPORTADA];
}
public JFieldDef getOBSERCAJERO() {
  return moList.getFields().get(lPosiOBSERCAJERO);
}
public static String getOBSERCAJERONombre() {
  return masNombres[lPosiOBSERCAJERO];
}
public JFieldDef getFECHAEXPORTACIONIMG() {
  return moList.getFields().get(lPosiFECHAEXPORTACIONIMG);
}
public static String getFECHAEXPORTACIONIMGNombre() {
  return masNombres[lPosiFECHAEXPORTACIONIMG];
}
public JFieldDef getCODIGOTIPOREFORMA4() {
  return moList.getFields().get(lPosiCODIGOTIPOREFORMA4);
}
public static String getCODIGOTIPOREFORMA4Nombre() {
  return masNombres[lPosiCODIGOTIPOREFORMA4];
}
public JFieldDef getCODIGOTIPOREFORMA5() {
  return moList.getFields().get(lPosiCODIGOTIPOREFORMA5);
}
public static String getCODIGOTIPOREFORMA5Nombre() {
  return masNombres[lPosiCODIGOTIPOREFORMA5];
}
public JFieldDef getCODIGOTIPOREFORMA6() {
	  return moList.getFields().get(lPosiCODIGOTIPOREFORMA6);
	}
public static String getCODIGOTIPOREFORMA6Nombre() {
  return masNombres[lPosiCODIGOTIPOREFORMA6];
}
public JFieldDef getGRUPOSDEFECTOS() {
	  return moList.getFields().get(lPosiGRUPOSDEFECTOS);
	}
public static String getGRUPOSDEFECTOSNombre() {
  return masNombres[lPosiGRUPOSDEFECTOS];
}
public JFieldDef getCODIGOTIPOINSPECCION() {
	  return moList.getFields().get(lPosiCODIGOTIPOINSPECCION);
	}
public static String getCODIGOTIPOINSPECCIONNombre() {
  return masNombres[lPosiCODIGOTIPOINSPECCION];
}
/**
 * DGTSN at position 25 has its getters further down, so the order of methods here does not follow
 * the order of positions.
 */
public JFieldDef getDGTERRORCODIGO() {
	  return moList.getFields().get(lPosiDGTERRORCODIGO);
}
public static String getDGTERRORCODIGONombre() {
  return masNombres[lPosiDGTERRORCODIGO];
}
public JFieldDef getDGTERRORDESCRIPCION() {
	  return moList.getFields().get(lPosiDGTERRORDESCRIPCION);
}
public static String getDGTERRORDESCRIPCIONNombre() {
  return masNombres[lPosiDGTERRORDESCRIPCION];
}
public JFieldDef getDGTINTENTOS() {
	  return moList.getFields().get(lPosiDGTINTENTOS);
}
public static String getDGTINTENTOSNombre() {
  return masNombres[lPosiDGTINTENTOS];
}




public JFieldDef getDGTSN() {
	  return moList.getFields().get(lPosiDGTSN);
	}
public static String getDGTSNNombre() {
	  return masNombres[lPosiDGTSN];
}
public JFieldDef getTASADGT() {
	return moList.getFields().get(lPosiTASADGT);
}
public static String getTASADGTNombre() {
	return masNombres[lPosiTASADGT];
}
/**
 * FPRESPRESTADO (31) comes before FPRESSOLICITUD (30) here; only the lPosi value decides which
 * column each getter reaches.
 */
public JFieldDef getFPRESPRESTADO() {
	return moList.getFields().get(lPosiFPRESPRESTADO);
}
public static String getFPRESPRESTADONombre() {
	  return masNombres[lPosiFPRESPRESTADO];
}
public JFieldDef getFPRESSOLICITUD() {
  return moList.getFields().get(lPosiFPRESSOLICITUD);
}
public static String getFPRESSOLICITUDNombre() {
	  return masNombres[lPosiFPRESSOLICITUD];
}
public JFieldDef getESTADOEXPEDIENTE() {
	  return moList.getFields().get(lPosiESTADOEXPEDIENTE);
	}
public static String getESTADOEXPEDIENTENombre() {
		  return masNombres[lPosiESTADOEXPEDIENTE];
	}

/**
 * Not static, unlike the method of the same name in JTEXPEDIENTESIMG, because it needs the
 * year-suffixed msCTabla. It adds every name in masNombres, each qualified by that table, in
 * position order, so the select lists all 33 columns.
 */
public JSelect getSelectStatico() {
  
  
  JSelect loSelect = new JSelect(msCTabla);
  for (int i=0;i<masNombres.length;i++) {
    loSelect.addCampo(msCTabla,masNombres[i]);
  }
  return loSelect;
}

}
