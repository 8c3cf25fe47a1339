/*
 * Describes the EXPEDIENTESIMG table for the ListDatos layer under a fixed name. The constructor
 * builds a JListDatos from the parallel column arrays and listens to it. The position constants
 * index those arrays and the list's fields, and the static getSelectStatico lists every column.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTEXPEDIENTESIMG  extends JSTabla  {
private static final long serialVersionUID = 1L;
public static final int lPosiCODIGOESTACION=0;
public static final int lPosiANYO=1;
public static final int lPosiCODIGOEXPEDIENTE=2;
public static final int lPosiCODIGOIMG=3;
public static final int lPosiVALOR=4;
public static final int lPosiTIPO=5;
public static final int lPosiFORMATO=6;

/**
 * Static and final, with no year suffix: station and year are columns of this table (positions 0
 * and 1) rather than part of its name, unlike in JTEXPEDIENTES.
 */
public static final String msCTabla="EXPEDIENTESIMG";
public static final int mclNumeroCampos=7;
public static final String masNombres[]={"CODIGOESTACION","ANYO","CODIGOEXPEDIENTE"
,"CODIGOIMG","VALOR","TIPO","FORMATO"};

public final static int malTipos[]={1,1,1
,1,0,1,0};

/**
 * VALOR and TIPO have size 0; the order matches masNombres, with 7 entries like malTipos.
 */
public final static int malTamanos[]={10,10,10,10,0,0,10};

/**
 * Composite key of four columns: station, year, expediente code and image code; VALOR, TIPO and
 * FORMATO are not part of it.
 */
public final static int malCamposPrincipales[]={lPosiCODIGOESTACION,lPosiANYO,lPosiCODIGOEXPEDIENTE,lPosiCODIGOIMG};

public JTEXPEDIENTESIMG(IServerServidorDatos poServidorDatos) {
  super();
  
  moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
  moList.addListener(this);
}
/**
 * Passes a null data server to the main constructor.
 */
public JTEXPEDIENTESIMG() {
  this(null);
}

public JFieldDef getCODIGOESTACION() {
  return moList.getFields().get(lPosiCODIGOESTACION);
}
public static String getCODIGOESTACIONNombre() {
  return masNombres[lPosiCODIGOESTACION];
}
public JFieldDef getANYO() {
  return moList.getFields().get(lPosiANYO);
}
public static String getANYONombre() {
  return masNombres[lPosiANYO];
}
public JFieldDef getCODIGOEXPEDIENTE() {
  return moList.getFields().get(lPosiCODIGOEXPEDIENTE);
}
public static String getCODIGOEXPEDIENTENombre() {
  return masNombres[lPosiCODIGOEXPEDIENTE];
}
public JFieldDef getCODIGOIMG() {
  return moList.getFields().get(lPosiCODIGOIMG);
}
public static String getCODIGOIMGNombre() {
  return masNombres[lPosiCODIGOIMG];
}
public JFieldDef getVALOR() {
  return moList.getFields().get(lPosiVALOR);
}
public static String getVALORNombre() {
  return masNombres[lPosiVALOR];
}
public JFieldDef getTIPO() {
  return moList.getFields().get(lPosiTIPO);
}
public static String getTIPONombre() {
  return masNombres[lPosiTIPO];
}
public JFieldDef getFORMATO() {
  return moList.getFields().get(lPosiFORMATO);
}
public static String getFORMATONombre() {
  return masNombres[lPosiFORMATO];
}

/**
 * Can be static because msCTabla is a constant; it returns one select over all 7 columns in
 * position order.
 */
public static JSelect getSelectStatico() {
  
  
  JSelect loSelect = new JSelect(msCTabla);
  for (int i=0;i<masNombres.length;i++) {
    loSelect.addCampo(msCTabla,masNombres[i]);
  }
  return loSelect;
}

}
