/*
 * Describes a ten-column imported text source as a JSTabla so that its rows can be handled through
 * JListDatos. Parallel static arrays give each column's name, type and size, and the lPosi
 * constants index into those arrays. The constructor hands the arrays to a new JListDatos bound to
 * the given server and registers the table as that list's listener. After that, each getter
 * returns one column's field definition by its position.
 */
package solnoTra.consultas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

public class JCFicheroImportar extends JSTabla {
	private static final long serialVersionUID = 1L;

	/**
	 * Column positions. Each value indexes masNombres, malTipos and malTamanos, so the values must
	 * run 0 to 9 in the same order as the names.
	 */
	public static int lPosiDefectoGrupo = 0;
	public static int lPosiDefectoNumero = 1;
	public static int lPosiNumeroDescrip = 2;
	public static int lPosiSubCategoria = 3;
	public static int lPosiGradoGeneral = 4;
	public static int lPosiGradoMotos = 5;
	public static int lPosiGradoAgricolas = 6;
	public static int lPosiGradoObras = 7;
	public static int lPosiNombreDefecto = 8;
	public static int lPosiDescriDefecto = 9;

	
    public static String msCTabla = "Manual_junio_2006.txt";
    public static int mclNumeroCampos = 10;

    public static String[] masNombres={
    	"DefectoGrupo",
    	"DefectoNumero",
    	"NumeroDescrip",
    	"SubCategoria",
    	"GradoGeneral",
    	"GradoMotos",
    	"GradoAgricolas",
    	"GradoObras",
    	"NombreDefecto",
    	"DescriDefecto" 
    };
    
    //0 String
    public static int[] malTipos={ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    
    //0 String---------
    public static int[] malTamanos={ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    
    
    /**
     * The first five columns, from DefectoGrupo through GradoGeneral, together form the row key.
     */
    public static int[] malCamposPrincipales={ lPosiDefectoGrupo, lPosiDefectoNumero, lPosiNumeroDescrip, lPosiSubCategoria, lPosiGradoGeneral};

    
	
	public JCFicheroImportar(IServerServidorDatos poServidorDatos) {
		super();		
		// The list takes its whole layout from the static arrays, so masNombres, malTipos and
		// malTamanos must each hold mclNumeroCampos (10) entries.
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		
		moList.addListener(this);
	}
	
	
    public JFieldDef getDefectoGrupo(){
		return moList.getFields(JCFicheroImportar.lPosiDefectoGrupo);
	}
    public JFieldDef getDefectoNumero(){
		return moList.getFields(JCFicheroImportar.lPosiDefectoNumero);
	}
    public JFieldDef getNumeroDescrip(){
		return moList.getFields(JCFicheroImportar.lPosiNumeroDescrip);
	}
    public JFieldDef getSubCategoria(){
		return moList.getFields(JCFicheroImportar.lPosiSubCategoria);
	}
    public JFieldDef getGradoGeneral(){
		return moList.getFields(JCFicheroImportar.lPosiGradoGeneral);
	}
    public JFieldDef getGradoMotos(){
		return moList.getFields(JCFicheroImportar.lPosiGradoMotos);
	}
    public JFieldDef getGradoAgricolas(){
		return moList.getFields(JCFicheroImportar.lPosiGradoAgricolas);
	}
    public JFieldDef getGradoObras(){
		return moList.getFields(JCFicheroImportar.lPosiGradoObras);
	}
    public JFieldDef getNombreDefecto(){
		return moList.getFields(JCFicheroImportar.lPosiNombreDefecto);
	}
    public JFieldDef getDescriDefecto(){
		return moList.getFields(JCFicheroImportar.lPosiDescriDefecto);
	}
	

}
