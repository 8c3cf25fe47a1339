// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

/** Operation run over every element of a report by JxmlInforme.visitar. */
public interface IxmlOperacion {
    void visitar(JxmlElemento poElemento) throws Exception;
}
