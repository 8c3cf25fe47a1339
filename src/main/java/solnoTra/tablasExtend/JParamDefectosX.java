package solnoTra.tablasExtend;

/**
 * Plain holder of public fields. The RPM and dB values are kept as text.
 */
public class JParamDefectosX {

	private static final long serialVersionUID = 1L;

	public boolean mbTieneRuido;
	public boolean mbTieneSeguridad;
	public boolean mbTieneGases;
	public boolean mbSOLOTIPOSDEFECTOSPROPIOSN; // ¿Solo se mostraran los tipos de defectos propios?
	
	public String msRuidoRPM;
	public String msRuidoDB;
}
