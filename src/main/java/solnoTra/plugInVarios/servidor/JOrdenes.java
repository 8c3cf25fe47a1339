/*
 * Reads one XML order from a client with SAX and turns it into an IAccion. processInput parses the
 * stream with this object as the handler. startElement picks which tag's text is captured, and
 * characters stores it as the operation, value or table. After parsing, nuevo or editar yields a
 * JAccionForm, cerrar ends the JVM, any other operation yields null, and any failure yields a
 * JAccionError. Only mlOperacion is reset per call, so msValor and msTabla keep earlier values if
 * a later order omits them.
 */
package solnoTra.plugInVarios.servidor;

import solnoTra.plugInVarios.servidor.acciones.JAccionError;
import solnoTra.plugInVarios.servidor.acciones.JAccionForm;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

/**
 *El parseador de xml
 */
public class JOrdenes extends HandlerBase
{

    private static final int mclEtiqNada=-1;
    private static final int mclEtiqOperacion=0;
    private static final int mclEtiqValor=1;
    private static final int mclEtiqTabla=2;

    /**
     * Operation codes passed on to JAccionForm; -1 means no recognised operation.
     */
    public static final int mclOperNada=-1;
    public static final int mclOperNuevo=0;
    public static final int mclOperEditar=1;
    public static final int mclOperCerrar=2;


    private int mlTipoEtiqueta=mclEtiqNada;

    private JServidorVBThread moServer;
    private int mlOperacion=-1;
    private String msValor="";
    private String msTabla="";
    /**
     * Text of the current element is accumulated here because SAX may split one element's text
     * over several characters calls.
     */
    private StringBuffer msTexto=new StringBuffer();

    JOrdenes(JServidorVBThread poServer)
    {
	moServer=poServer;
    }

    IAccion  processInput( InputStream poEntrada)
    {
	// Resetting makes an order without a recognised operacion fall to the default case and return
	// null.
	mlOperacion= -1;
	//1.-Creamos una factoria de parser
	SAXParserFactory factory=SAXParserFactory.newInstance ();
	//2.-Creamos el parser
	SAXParser saxParser=null;
	try
	{
	    // Both standard SAX features are turned off, so the parser does not fetch external
	    // entities named in the document.
	    factory.setFeature ("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
	    saxParser =factory.newSAXParser ();
	    //3.-Parseamos
	    saxParser.parse (poEntrada,this);



	    IAccion loAccion=null;
	    switch (mlOperacion)
	    {
		case mclOperNuevo:
		case mclOperEditar:
		    loAccion=new  JAccionForm(mlOperacion,msValor,msTabla);
		    break;
		case mclOperCerrar:
		    // A cerrar order ends the whole process from inside the request, before any reply is
		    // written.
		    System.exit (0);
			break;
		default:
		    break;
	    }
	    return loAccion;
	} catch (Throwable t)
	{
	    t.printStackTrace ();
	    // Any Throwable, parse errors included, becomes an error action carrying its message.
	    return new JAccionError(t.toString ());
	}
    }

    public void startDocument ()
    {
    }

   public void endDocument ()
    {
    }

   public void startElement (String name, AttributeList attrs)
        throws SAXException
    {
	msTexto.setLength(0);
	// Tag names match case-insensitively, and unknown names leave the kind unchanged. For example,
	// <operacion>Nuevo</operacion> selects the operation kind, then characters lower-cases Nuevo
	// and sets mlOperacion to 0.
	if (name.toLowerCase ().compareTo("operacion")==0)
	    mlTipoEtiqueta=mclEtiqOperacion;
	if (name.toLowerCase ().compareTo("valor")==0)
	    mlTipoEtiqueta=mclEtiqValor;
	if (name.toLowerCase ().compareTo("tabla")==0)
	    mlTipoEtiqueta=mclEtiqTabla;
    }

   public void endElement (String name)
        throws SAXException
    {
        // Resetting at every end tag keeps whitespace between elements from overwriting stored
        // values.
        mlTipoEtiqueta=mclEtiqNada;
    }

   public void characters (char[] buf, int offset, int len)
        throws SAXException
    {

	msTexto.append(buf, offset, len);
	// Rechecked on every chunk, so text split as "edi" then "tar" matches editar on the second
	// call.
	String s = msTexto.toString();
	switch (mlTipoEtiqueta)
	{
	    case mclEtiqOperacion:
		if ( s.toLowerCase ().compareTo ("nuevo")==0)
		    mlOperacion=mclOperNuevo;
		else
		    if  ( s.toLowerCase ().compareTo ("editar")==0)
			mlOperacion=mclOperEditar;
		    else
			if ( s.toLowerCase ().compareTo ("cerrar")==0)
			    mlOperacion=mclOperCerrar;
		break;
	    case mclEtiqValor:
		msValor=s;
		break;
	    case mclEtiqTabla:
		msTabla=s;
		break;
	}
    }

}
