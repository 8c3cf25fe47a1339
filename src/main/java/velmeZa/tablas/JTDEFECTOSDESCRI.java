/*
 * Describes the year-suffixed DEFECTOSDESCRI table, with three columns in the same parallel-array
 * layout as JTDEFECTOS. The constructor builds the per-year name from msCTabla and plAno before it
 * creates the JListDatos, and the instance method getSelectStatico reuses that name.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

import utiles.JDateEdu;

public class JTDEFECTOSDESCRI extends JSTabla {
    private static final long serialVersionUID = 1L;
    
    public static final int lPosiCODIGODEFECTOSDESCRI=0;
    /**
     * Holds a column with the same name as the key of JTDEFECTOS.
     */
    public static final int lPosiCODIGODEFECTO=1;
    public static final int lPosiDESCRIPCION=2;
 
    
    /**
     * Every instance starts from "DEFECTOSDESCRI"; plAno = 3 gives "DEFECTOSDESCRI3".
     */
    public String msCTabla = "DEFECTOSDESCRI";
    public static final int mclNumeroCampos = 3;
    
    public static final String[] masNombres = {"CODIGODEFECTOSDESCRI","CODIGODEFECTO","DESCRIPCION"};
    
															//CODIGODEFECTOSDESCRI/CODIGODEFECTO/DESCRIPCION
    public static final int[] malTipos =      {1,1,0};
    /**
     * DESCRIPCION is sized 255, and the two code columns are sized 10.
     */
    public static final int[] malTamanos =    {10,10,255};
    public static final int[] malCamposPrincipales = {lPosiCODIGODEFECTOSDESCRI};

    protected String msCodEstacion;
    protected int mlAnyo;

    public JTDEFECTOSDESCRI(IServerServidorDatos poServidorDatos,String psCodEstacion,int plAno) {
    	msCodEstacion=psCodEstacion;
        mlAnyo=plAno;
        
        msCTabla+=String.valueOf(plAno);
        moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales,malTamanos);
        moList.addListener(this);
    }
    public JTDEFECTOSDESCRI(String psCodEstacion) {
    	// Without a server, the table is tied to the year JDateEdu reports when the object is
    	// created.
    	this(null,psCodEstacion,new JDateEdu().getAno());
    }
    
    public JFieldDef getCODIGODEFECTOSDESCRI() {
        return (JFieldDef) moList.getFields().get(lPosiCODIGODEFECTOSDESCRI);
    }
    public static String getCODIGODEFECTOSDESCRINombre(){
    	return masNombres[lPosiCODIGODEFECTOSDESCRI];
    }
    
    public JFieldDef getCODIGODEFECTO() {
        return (JFieldDef) moList.getFields().get(lPosiCODIGODEFECTO);
    }
    public static String getCODIGODEFECTONombre(){
    	return masNombres[lPosiCODIGODEFECTO];
    }    
    
    public JFieldDef getDESCRIPCION() {
        return (JFieldDef) moList.getFields().get(lPosiDESCRIPCION);
    }
    public static String getDESCRIPCIONNombre(){
    	return masNombres[lPosiDESCRIPCION];
    }

	/**
	 * Each column is qualified with the suffixed name, so a select built from one instance targets
	 * only that year's table.
	 */
	public JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		for (int i=0;i<masNombres.length;i++){
			loSelect.addCampo(msCTabla,masNombres[i]);		
		}
		return loSelect;
	} 
    
}
