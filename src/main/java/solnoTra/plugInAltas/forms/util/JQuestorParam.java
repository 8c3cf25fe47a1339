/*
 * Plain data holder with only public fields and no methods or constructor, so callers set and read
 * each value directly. The strings start as null and the two flags start as false until assigned.
 */
package solnoTra.plugInAltas.forms.util;

public class JQuestorParam {

    public String CodigoClientes;  //codigo de cliente
    public String TasaCodigo;      //Código de la tasa
    public boolean mbTieneSeguridad;
    public String Cantidad;
    public boolean mbTieneMediambiente;
    public String CantidadMedio;
    public String Orden;
    public String OrdenRuido;
    public String Tasa;
    public String N28;
    public String FInsp;
    public String mdTotalGeneral;
    public String ClienteQuestor;
    public String Banco;


}
