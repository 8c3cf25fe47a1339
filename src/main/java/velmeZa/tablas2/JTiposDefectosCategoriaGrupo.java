/*
 * Groups a date, a category text and an integer group with the JTTIPOSDEFECTOS2 object passed in,
 * all kept in public fields.
 */
package velmeZa.tablas2;

class JTiposDefectosCategoriaGrupo {
	public String msCategoria="";
	public int mlGrupo;
	public JTTIPOSDEFECTOS2 moTiposDefectos=null;
	public String msFecha;
	
	public JTiposDefectosCategoriaGrupo(String psFecha,String psCategoria,int plGrupo,JTTIPOSDEFECTOS2 poTiposDefectos) {
		msCategoria=psCategoria;
		msFecha=psFecha;
		mlGrupo=plGrupo;
		moTiposDefectos=poTiposDefectos;		
	}
	
	
}
