package velmeZa.transmisionesYDatos;

/**
 * Which environmental checks an inspection needs: CO at 2500 rpm, CO at idle, opacity, lambda,
 * turbo and noise. Filled by JDatosObjetivos.getMedioAmbienteSoloNecesario.
 */
public class JMedioAmbienteComprobaciones {
	public boolean mbnECCO2500;
	public boolean mbNECCORalen;
	public boolean mbNECOpacidad;
	public boolean mbNECY;
	public boolean mbchkTurbo;
	public boolean mbRuido;
}
