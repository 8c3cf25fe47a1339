/*
 * Combines several IXML parts into one document. Registered parts emit their elements in insertion
 * order under a single root element. Their stylesheet fragments are gathered, in the same order,
 * into one shared XSL or XSL-FO builder. addListDatos wraps a table with an index equal to the
 * current part count, so element names from different tables do not collide. Only a table added
 * while the collection is empty gets setNuevoTipoPagina(true).
 */
package dorteNia.listDatos;

import ListDatos.JListDatos;

import dorteNia.tools.AbstractObjectReader;
import dorteNia.tools.EasyGenerationContentHandlerProxy;
import dorteNia.tools.JConstruirXSL;
import dorteNia.tools.JConstruirXSLFO;

import java.io.IOException;
import java.util.Iterator;

import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import utiles.JListaElementos;

public class JListDatosXMLMaestro extends AbstractObjectReader implements IXML {
    
    /**
     * Both addXML and addListDatos append here, so every part counts toward the next table's
     * index.
     */
    private final JListaElementos moListDatos=new JListaElementos();
    
    public JListDatosXMLMaestro(){
        
    }
    
    public void addXML(IXML poXml){
        moListDatos.add(poXml);
    }
    
    public JListDatosXML addListDatos(JListDatos poList){
        // The index is the size before adding: the first part gets 0, the second 1. A part added
        // with addXML also advances it.
        JListDatosXML loXml=new JListDatosXML(poList,moListDatos.size());
        if (moListDatos.size()==0){
          loXml.getFormato().setNuevoTipoPagina(true);
        } else  loXml.getFormato().setNuevoTipoPagina(false);
        moListDatos.add(loXml);
        return loXml;
    }
    
   @Override
   public void parse(InputSource input)
      throws IOException, SAXException
    {
        // The input argument is ignored. The inherited handler must be set before the transform
        // starts.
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
    
    
    public void parse(EasyGenerationContentHandlerProxy handler)
      throws IOException, SAXException
    {
        generarHijos(handler);
    } 
    
    /**
     * Adds no wrapper element, so the same output can be nested under another document's root.
     */
    private void generarHijos(EasyGenerationContentHandlerProxy handler)
       throws IOException, SAXException
    {
        IXML member;
        Iterator i = moListDatos.iterator();
        while (i.hasNext())
        {
            member = (IXML) i.next();            
            member.parse(handler);               
        }
    }

    public Source getSource() {
        return new SAXSource(this, new InputSource());
    }

    public Source getXSL()
    {
      JConstruirXSL loContruirXSL=new JConstruirXSL();
             rellenarXSLParcial(loContruirXSL);
      return loContruirXSL.getXSL();
    }

    /**
     * All parts write into the single builder passed in, in insertion order.
     */
    public void rellenarXSLParcial(JConstruirXSL poContruirXSL)
    {
        IXML member;
        Iterator i = moListDatos.iterator();
        while (i.hasNext())
        {
            member = (IXML) i.next();            
            member.rellenarXSLParcial(poContruirXSL);
        }        
    }

    public void rellenarXSLParcialFO(JConstruirXSLFO poContruirXSLFO)
    {
        IXML member;
        Iterator i = moListDatos.iterator();
        while (i.hasNext())
        {
            member = (IXML) i.next();            
            member.rellenarXSLParcialFO(poContruirXSLFO);
        }          
    }

    public InputSource getXSLFO()
    {
     JConstruirXSLFO loContruirXSLFO=new JConstruirXSLFO();
           rellenarXSLParcialFO(loContruirXSLFO);
     return (loContruirXSLFO.getXSLFO());
    }
    
 /**
  * Same building steps as getXSLFO, but returns the stylesheet as text.
  */
 public String getXSLFOtoString()
    {
     JConstruirXSLFO loContruirXSLFO=new JConstruirXSLFO();
           rellenarXSLParcialFO(loContruirXSLFO);
     return (loContruirXSLFO.getXSLFOString());
    }   
}
