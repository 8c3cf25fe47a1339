/*
 * Describes a DEFECTOS table whose physical name carries a year suffix, so each instance is bound
 * to a single year's table. The constructor stores the station code and the year, appends the year
 * to msCTabla, and only then builds the JListDatos. Both the list and getSelectStatico therefore
 * use the suffixed name. The column arrays are static and shared by all instances; only the name
 * varies per instance.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

import utiles.JDateEdu;

public class JTDEFECTOS extends JSTabla {
    private static final long serialVersionUID = 1L;
    
    public static final int lPosiCODIGODEFECTO=0;
    public static final int lPosiNINSPEC=1;
    public static final int lPosiCODIGOTIPODEFECTOUNICO=2;
    public static final int lPosiGRADO=3;
    public static final int lPosiOPCIONES=4;
 
    
    /**
     * Instance field, not static: each object starts from "DEFECTOS" and appends only its own
     * year, so suffixes never pile up across instances.
     */
    public String msCTabla = "DEFECTOS";
    public static final int mclNumeroCampos = 5;
    
    public static final String[] masNombres = {"CODIGODEFECTO","NINSPEC","CODIGOTIPODEFECTOUNICO","GRADO","OPCIONES"};
    
															//CODIGODEFECTO,NINSPEC,CODIGOTIPODEFECTOUNICO,GRADO,OPCIONES
    public static final int[] malTipos =      {1,1,1,0,0};
    public static final int[] malTamanos =    {10,10,10,1,50};
    public static final int[] malCamposPrincipales = {lPosiCODIGODEFECTO};

    protected String msCodEstacion;
    protected int mlAnyo;

    public JTDEFECTOS(IServerServidorDatos poServidorDatos,String psCodEstacion,int plAno) {
    	msCodEstacion=psCodEstacion;
        mlAnyo=plAno;
        
        // Must run before JListDatos is built; with plAno = 7 the name becomes "DEFECTOS7", with
        // no padding or separator.
        msCTabla+=String.valueOf(plAno);
        moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales,malTamanos);
        moList.addListener(this);
    }
    public JTDEFECTOS(String psCodEstacion) {
    	// Passes a null server and the year taken from a new JDateEdu.
    	this(null,psCodEstacion,new JDateEdu().getAno());
    }
    
    public JFieldDef getCODIGODEFECTO() {
        return (JFieldDef) moList.getFields().get(lPosiCODIGODEFECTO);
    }
    public static String getCODIGODEFECTONombre(){
    	return masNombres[lPosiCODIGODEFECTO];
    }
    
    public JFieldDef getNINSPEC() {
        return (JFieldDef) moList.getFields().get(lPosiNINSPEC);
    }
    public static String getNINSPECNombre(){
    	return masNombres[lPosiNINSPEC];
    }    
    
    public JFieldDef getCODIGOTIPODEFECTOUNICO() {
        return (JFieldDef) moList.getFields().get(lPosiCODIGOTIPODEFECTOUNICO);
    }
    public static String getCODIGOTIPODEFECTOUNICONombre(){
    	return masNombres[lPosiCODIGOTIPODEFECTOUNICO];
    }    
    
    public JFieldDef getGRADO() {
        return (JFieldDef) moList.getFields().get(lPosiGRADO);
    }
    public static String getGRADONombre(){
    	return masNombres[lPosiGRADO];
    }
    
    public JFieldDef getOPCIONES() {
        return (JFieldDef) moList.getFields().get(lPosiOPCIONES);
    }
    public static String getOPCIONESNombre(){
    	return masNombres[lPosiOPCIONES];
    }

	/**
	 * Not static, unlike the versions in the tables without a year, because it needs this
	 * instance's suffixed name.
	 */
	public JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		for (int i=0;i<masNombres.length;i++){
			loSelect.addCampo(msCTabla,masNombres[i]);		
		}
		return loSelect;
	} 
    
}
