package velmeZa.transmisionesYDatos;

/**
 * Parametros de JDatosRecepcionEnviar
 *
 */
public class JDatosRecepcioEnviarParam {
}
