/*
 * Presents one JListDatos table as SAX events so it can be fed to an XML transform, and builds the
 * matching stylesheet fragments. The constructor makes a JListDatosXSL with one entry per field
 * and sets each entry's alignment from the field type. parse(InputSource) wraps the output in a
 * root element. parse(handler) emits only this table's element, so a container can put several
 * tables under one root. The index given at construction is appended to the element names and
 * passed to the stylesheet builders, keeping tables apart in a shared document.
 */
package dorteNia.listDatos;

import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDefs;

import dorteNia.tools.AbstractObjectReader;
import dorteNia.tools.EasyGenerationContentHandlerProxy;
import dorteNia.tools.JConstruirXSL;
import dorteNia.tools.JConstruirXSLFO;
import dorteNia.tools.JListDatosXSL;

import java.io.IOException;

import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class JListDatosXML extends AbstractObjectReader implements IXML
{
    private final JListDatos moList;
    private final JListDatosXSL moFormato;
    /**
     * Suffix for every element name, and the key the format uses for its stylesheet fragments.
     */
    private final int mlIndex;
    
    public JListDatosXML(JListDatos poList,int plIndex)
    {
       moList=poList;
       mlIndex=plIndex;
       // Sized from the field count at construction time.
       moFormato=new JListDatosXSL(moList.getFields().count()); 
     //sacamos las alineaciones
        for (int i=0;i<moList.getFields().count();i++){
            moFormato.setAlineacionBD(i, moList.getFields().get(i).getTipo());
        }    
    }
    
    public JListDatosXSL getFormato(){
        return moFormato;
    }
    
     @Override
     public void parse(InputSource input)
      throws IOException, SAXException
    {
        // The input argument is ignored. Events go to the inherited handler, which must already be
        // set.
        if (handler==null) throw new IllegalStateException("ContentHandler not set");
        //definicion del documento
        handler.startDocument();
                // nodo root el del proxy
        handler.startElement("root");
                // el del componentes
            parse(handler);
        handler.endElement("root");
        // fin del documento
        handler.endDocument();        
    }
    
    
    /**
     * Produces ListDatos<n> containing nombre<n>, numeroCampos<n>, cabezera<n> (name0..), tipos<n>
     * (tipo0..) and datos<n>, with one fila<n> of valor0.. per row. For index 1 and two fields,
     * each row becomes fila1 with valor0 and valor1.
     */
    public void parse(EasyGenerationContentHandlerProxy handler)
      throws IOException, SAXException
    {
        JFieldDefs loFields=moList.getFields();
        // creamos el XML
                handler.startElement("ListDatos"+String.valueOf(mlIndex));  
                             handler.element("nombre"+String.valueOf(mlIndex),moList.msTabla);
                             handler.element("numeroCampos"+String.valueOf(mlIndex),String.valueOf(loFields.count()));
                                handler.startElement("cabezera"+String.valueOf(mlIndex));
                                 for (int i=0;i<loFields.count();i++){
                                   handler.element("name"+String.valueOf(i),loFields.get(i).getCaption()); 
                                 }
                                handler.endElement("cabezera"+String.valueOf(mlIndex));    
                                handler.startElement("tipos"+String.valueOf(mlIndex));
                                 for (int i=0;i<loFields.count();i++){
                                   handler.element("tipo"+String.valueOf(i),String.valueOf(loFields.get(i).getTipo())); 
                                 }
                                handler.endElement("tipos"+String.valueOf(mlIndex));                                    
                                handler.startElement("datos"+String.valueOf(mlIndex));
                                  // Moves the list's cursor across every row. An empty list leaves
                                  // datos<n> empty.
                                  if (moList.moveFirst()){
                                    do{
                                      handler.startElement("fila"+String.valueOf(mlIndex));    
                                       for (int i=0;i<loFields.count();i++){
                                         // Each value is the field's toString() taken while the
                                         // cursor is on that row.
                                         handler.element("valor"+String.valueOf(i),loFields.get(i).toString()); 
                                       }   
                                      handler.endElement("fila"+String.valueOf(mlIndex));     
                                    }while(moList.moveNext());
                                  }
                             handler.endElement("datos"+String.valueOf(mlIndex));
                   handler.endElement("ListDatos"+String.valueOf(mlIndex));
    }

    public Source getSource() {
        // This object acts as the XMLReader, so a transformer consuming the source calls parse
        // here. The empty InputSource only satisfies the constructor.
        return new SAXSource(this, new InputSource());
    }

    public Source getXSL()
    {
      // A complete stylesheet for this table alone. A container instead calls rellenarXSLParcial
      // on a shared builder.
      JConstruirXSL loContruirXSL=new JConstruirXSL();
             rellenarXSLParcial(loContruirXSL);
      return loContruirXSL.getXSL();
    }

    public void rellenarXSLParcial(JConstruirXSL poContruirXSL)
    {
        moFormato.rellenarXSLParcial(mlIndex, poContruirXSL);
    }

    public void rellenarXSLParcialFO(JConstruirXSLFO poContruirXSLFO)
    {
        // Unlike the plain XSL variant, the FO fragment also receives the list itself.
        moFormato.rellenarXSLParcialFO(mlIndex,poContruirXSLFO,moList);
    }

    public InputSource getXSLFO()
    {
     JConstruirXSLFO loContruirXSLFO=new JConstruirXSLFO();
           rellenarXSLParcialFO(loContruirXSLFO);
     return (loContruirXSLFO.getXSLFO());
    }
}
