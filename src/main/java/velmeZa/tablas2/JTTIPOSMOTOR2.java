/*
 * Engine-type table plus the motor codes used by defect filtering and three classification checks.
 * Each of the nine codes falls in exactly one of isDiesel and isGasolina, and isGasolinaCatalizado
 * picks a subset of isGasolina; all three compare ignoring case and throw on a null code.
 */
package velmeZa.tablas2;

import ListDatos.IServerServidorDatos;

import velmeZa.tablas.JTTIPOSMOTOR;

public class JTTIPOSMOTOR2 extends JTTIPOSMOTOR{
	private static final long serialVersionUID = 1L;

	public static final String mcsDiesel = "D";
	public static final String mcsGasolinaCatalizada = "G/C";	
	public static final String mcsGasolinaSinCatalizar = "G/S";
	public static final String mcsElectrico = "E";
	public static final String mcsGasLicuadoPetroleo = "GLP";
	public static final String mcsGasNatural = "GN";
	public static final String mcsHibridoDiesel = "H/D";
	public static final String mcsHibridoGasolina = "H/G";
	public static final String mcsGasolinaGasLicuadoPetroleo = "G/GLP";
	//**************************************************************************************************************
	public JTTIPOSMOTOR2(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		// Every instance sets setActualizarValorSiNulo(0) on field 0 as soon as it is constructed.
		this.moList.getFields().get(0).setActualizarValorSiNulo(0);
	}//public JTTIPOSMOTOR2(IServerServidorDatos poServidorDatos) {
	//**************************************************************************************************************
	public static boolean isDiesel(String psMotor){
		// The hybrid diesel code H/D counts as diesel here, unlike the motor filter in
		// JTTIPOSDEFECTOS2, which only recognises D.
		return ((psMotor.equalsIgnoreCase("D"))||(psMotor.equalsIgnoreCase("H/D")));
	}//public static boolean isDiesel(String psMotor){
	//**************************************************************************************************************
	public static boolean isGasolina(String psMotor){
		// Every code that is not diesel counts as petrol, including E, GLP, GN, G/GLP and the
		// hybrid H/G.
		return ((psMotor.equalsIgnoreCase("G/C"))||(psMotor.equalsIgnoreCase("G/S"))||(psMotor.equalsIgnoreCase("H/G"))||(psMotor.equalsIgnoreCase("GLP"))||(psMotor.equalsIgnoreCase("GN"))||(psMotor.equalsIgnoreCase("E"))||(psMotor.equalsIgnoreCase("G/GLP")));
	}//public static boolean isGasolina(String psMotor){
	//**************************************************************************************************************
	public static boolean isGasolinaCatalizado(String psMotor){
		// Only G/C, GLP, GN and G/GLP are true; G/S, E and H/G return false even though isGasolina
		// accepts them.
		return ((psMotor.equalsIgnoreCase("G/C"))||(psMotor.equalsIgnoreCase("GLP"))||(psMotor.equalsIgnoreCase("GN"))||(psMotor.equalsIgnoreCase("G/GLP")));
	}//public static boolean isGasolinaCatalizado(String psMotor){
	//**************************************************************************************************************
}//public class JTTIPOSMOTOR2 extends JTTIPOSMOTOR{
