package solnoTra.tarjetas;

/**
 * Holds the switches for automatic expediente calculation and for printing. Every flag starts
 * false, so each behaviour stays off unless a caller sets it.
 */
public class JITVReformasTarjetasParam{

  //Para calcular los expedientes automáticamente al abrir/cerrar una tarjeta. Se activa el calculo si esta en true
  public boolean mbCalcularExp = false;

  //Para el tratamiento de los guiones en los campos de las tarjetas de la inspeccion al imprimir
  public boolean mbImpisConGuiones = false;

  //Para añadir el nombre de las zonas al imprimir todos los elementos del expediente
  public boolean mbImpConNombres = false;

  //Para imprimir la razon social y el codigo de estacion
  public boolean mbImpRazonSocialYCodEstacion = false;

  //Para imprimir el numero de expediente igual al numero de inspeccion
  public boolean mbImpExpIgualInsp = false;

  //Impresion para clientes
  public boolean mbCliente = false;

}
