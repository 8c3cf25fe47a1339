/*
 * Reads and edits an options XML tree held in memory. The tree is the root element of the document
 * from JDatosGeneralesXML, or an empty "Opciones" element when that root cannot be obtained.
 * Property lookups walk the tree depth-first from the root and match Propiedad elements by one
 * attribute; group lookups match Grupo elements by their nombre attribute. Setters change a
 * matching element in place or append new Propiedad and Grupo elements. The setters never call
 * guardarFichero themselves; guardar does that through the same JDatosGeneralesXML.
 */
package solnoTra.opciones;

import java.util.List;

import utiles.IListaElementos;
import utiles.config.JDatosGeneralesXML;
import utiles.xml.dom.Element;
import utiles.xml.sax.JAtributo;

public class JOptionsManager {
    /**
     * Root that every search starts from. buscarGrupo also returns it, compared by identity, to
     * mean the group was not found.
     */
    private Element opciones;
    private JDatosGeneralesXML moGene;
    public JOptionsManager(JDatosGeneralesXML poGene) {
        cargar(poGene);
    }
    public void cargar(JDatosGeneralesXML poGene) {
        moGene=poGene;
        try {
            // Any failure here, including a null document, falls back to a new empty root, so
            // later lookups return nothing instead of failing.
            opciones=poGene.getDocumento().getRootElement();           
        } catch (Exception ex) {
            opciones=new Element("Opciones");
        }
    }

    public void refrescar(JDatosGeneralesXML poGene){
        opciones = null;
        cargar(poGene);
    }
    
    /**
     * Depth-first search for the first Propiedad whose attribute nombre has the value valor. A
     * miss never returns null: it returns the start node when that node has no children, or
     * otherwise the last non-matching result of the loop. Callers must therefore test the returned
     * element's attribute again, as both setPropiedad methods do.
     */
    private Element buscarPropiedad(Element nodo,String nombre,String valor){
        Element nodoBuscado=nodo;
        if(nodo.getName().equals("Propiedad") && nodo.getAttribute(nombre)!=null && nodo.getAttribute(nombre).getValue().equals(valor)){
            nodoBuscado= nodo;
        }else{
            if(nodo.getChildren().size()>0){
                for(int i=0;i<nodo.getChildren().size();i++){
                    nodoBuscado=buscarPropiedad((Element)nodo.getChildren().get(i),nombre,valor);
                    if(nodoBuscado.getName().equals("Propiedad") && nodoBuscado.getAttribute(nombre)!=null && nodoBuscado.getAttribute(nombre).getValue().equals(valor))
                        return nodoBuscado;                
                }
            }                   
        }           
        return nodoBuscado;            
    }
    
    /**
     * Depth-first search that returns the valor of the first matching Propiedad whose valor is not
     * empty. A match with an empty or absent valor yields "" and the search continues. For
     * example, with two Propiedad nombre="x", the first with valor="" and a later one with
     * valor="5", the result is "5". A result of "" means not found.
     */
    private String getPropiedad(Element nodo,String nombreParametro){
        String valor="";
        if(nodo.getName().equals("Propiedad") && nodo.getAttribute("nombre").getValue().equals(nombreParametro)){
            valor= nodo.getAttribute("valor")!=null ? nodo.getAttribute("valor").getValue() : "";
        }else{
            if(nodo.getChildren().size()>0){
                for(int i=0;i<nodo.getChildren().size();i++){
                    valor=getPropiedad((Element)nodo.getChildren().get(i),nombreParametro);
                    if(!valor.equals(""))return valor;               
                }
            }
        }       
        return valor;
    }
    
    /**
     * Required lookup: an empty value counts as missing and raises an exception whose message
     * tells the user to set it in Opciones.
     */
    public String getPropiedad(String nombre) throws Exception{   
            String lsPropiedad=getPropiedad(opciones,nombre);
            if(lsPropiedad==null || lsPropiedad.equals("")){
                throw new Exception("La propiedad de configuración "+nombre+" no tiene valor.\nConfigúrela en Opciones");
            }
            return lsPropiedad;
    }
    
    /**
     * Optional lookup: an empty or missing value returns psValorDefecto unchanged, even if it is
     * null.
     */
    public String getPropiedad(String nombre,String psValorDefecto) throws Exception{
            String lsPropiedad=getPropiedad(opciones,nombre);
            if(lsPropiedad==null || lsPropiedad.equals("")){
                lsPropiedad=psValorDefecto;
            }
            return lsPropiedad;
    }
    
    /**
     * Throws when the requested attribute is absent or empty, so a returned value is never empty.
     */
    public String getPropiedad(String atributoBusqueda,String valorAtributoBusqueda,String atributo) throws Exception{
            Element propiedad = buscarPropiedad(opciones,atributoBusqueda,valorAtributoBusqueda);
            String lsPropiedad="";
            if(propiedad!=null)
                if(propiedad.getAttribute(atributo)!=null)
                    lsPropiedad=propiedad.getAttribute(atributo).getValue();
            if(lsPropiedad==null || lsPropiedad.equals("")){
                throw new Exception("La propiedad de configuración "+atributo+" no tiene valor.\nConfigúrela en Opciones");
            }else{
                return lsPropiedad;
            }
    }
    
    // Si no encuentra el grupo devuelve el nodo raiz de opciones
    private Element buscarGrupo(Element nodo,String nombre){
        // A found group is returned as soon as a child call yields something other than the root.
        // With duplicate group names, the first one in document order wins.
        Element nodoBuscado=opciones;
        if(nodo.getName().equals("Grupo") && nodo.getAttribute("nombre").getValue().equals(nombre)){
            nodoBuscado= nodo;
        }else{           
            if(nodo.getChildren().size()>0){
                for(int i=0;i<nodo.getChildren().size();i++){
                    nodoBuscado=buscarGrupo((Element)nodo.getChildren().get(i),nombre);
                    if(nodoBuscado!=opciones)
                        return nodoBuscado;                
                }
            }            
        }           
        return nodoBuscado;        
    }
    
    public void setPropiedad(String grupo, String nombre, String valor) throws Exception{
            // The property is matched by nombre anywhere in the tree, not only inside grupo, so an
            // existing property is updated where it lies. grupo is used only when a new Propiedad
            // must be created.
            Element propiedad= buscarPropiedad(opciones, "nombre", nombre);    
            if(propiedad.getAttribute("nombre")!=null && propiedad.getAttribute("nombre").getValue().equals(nombre)){
                propiedad.setAttribute(new JAtributo("valor", valor));                            
            }else{
                propiedad=new Element("Propiedad");
                propiedad.setAttribute(new JAtributo("nombre", nombre));
                propiedad.setAttribute(new JAtributo("valor", valor));

                Element grup=buscarGrupo(opciones, grupo);

                // buscarGrupo returned the root, meaning there is no such group, so a new Grupo
                // holding the property is appended to the root.
                if(grup.getName().equals(opciones.getName())){                    
                    Element nuevoGrupo = crearGrupo(grupo);
                    nuevoGrupo.addContent(propiedad);
                    opciones.addContent(nuevoGrupo);

                }else
                    grup.addContent(propiedad);
            }
    }
    
    /**
     * Linear scan for the first equal name, returning its index or -1. Each element scanned is
     * cast to String. A null psNombre never matches, so it gives -1.
     */
    private int posicionNombreAtributo(IListaElementos poNombreAtributos,String psNombre){
        int pos=0;
        while(pos<poNombreAtributos.size() && !((String)poNombreAtributos.get(pos)).equals(psNombre)){
            pos++;
        }
        if(pos<poNombreAtributos.size()){
            return pos;
        }else{
            return -1;
        }
    }
    /**
     * Example from the margins dialog: names [NombreImpreso, four margin keys] and values
     * ["Defecto", four numbers], searched by NombreImpreso, which is at position 0. A Propiedad
     * with NombreImpreso="Defecto" gets each attribute overwritten or added. Otherwise a new
     * Propiedad is created and placed in grupo. It throws when atributoBusqueda is not in the
     * names list or its index is past the end of the values list.
     */
    public void setPropiedad(String grupo, String nombre, String atributoBusqueda,IListaElementos poNombreAtributos,IListaElementos poValoresAtributos) throws Exception{
        Element propiedad;
        int posicionNombreAtributo = posicionNombreAtributo(poNombreAtributos, atributoBusqueda);
        if(posicionNombreAtributo!=-1 && atributoBusqueda!=null && posicionNombreAtributo<poValoresAtributos.size()){
            propiedad= buscarPropiedad(opciones, atributoBusqueda, (String)poValoresAtributos.get(posicionNombreAtributo));
            if(propiedad.getAttribute(atributoBusqueda)!=null && propiedad.getAttribute(atributoBusqueda).getValue().equals((String)poValoresAtributos.get(posicionNombreAtributo))){
                // Lengths are checked before the loop, so a mismatch throws before any attribute
                // is written.
                if(poNombreAtributos.size()==poValoresAtributos.size()){
                    for(int i=0;i<poNombreAtributos.size();i++){
                        if(propiedad.getAttribute(poNombreAtributos.get(i).toString())!=null){
                            propiedad.getAttribute(poNombreAtributos.get(i).toString()).setValor(poValoresAtributos.get(i).toString()); 
                        }else
                            propiedad.setAttribute(new JAtributo(poNombreAtributos.get(i).toString(), poValoresAtributos.get(i).toString()));                            
                    }
                }else
                    throw new Exception("Las longitudes de la lista de nombres de atributos y sus valores no coinciden");

            }else{
                propiedad=new Element("Propiedad");
                // The new element also carries nombre set to the nombre argument, in addition to
                // the listed pairs.
                propiedad.setAttribute(new JAtributo("nombre", nombre));

                if(poNombreAtributos.size()==poValoresAtributos.size()){
                    for(int i=0;i<poNombreAtributos.size();i++){
                        propiedad.setAttribute(new JAtributo(poNombreAtributos.get(i).toString(), poValoresAtributos.get(i).toString()));                            
                    }
                }else
                    throw new Exception("Las longitudes de la lista de nombres de atributos y sus valores no coinciden");
                
                Element grup=buscarGrupo(opciones, grupo);
                if(grup.getName().equals(opciones.getName())){   
                    Element nuevoGrupo = crearGrupo(grupo);
                    nuevoGrupo.addContent(propiedad);
                    opciones.addContent(nuevoGrupo);

                }else
                    grup.addContent(propiedad);
            }
        }else
            throw new Exception("Los atributos de la propiedad no son correctos");
    }
    
    /**
     * Builds an unattached Grupo; callers add it where it belongs.
     */
    private Element crearGrupo(String nombre){
        Element grupo= new Element("Grupo");
        grupo.setAttribute(new JAtributo("nombre", nombre));
        return grupo;
    }
    
    public void setGrupo(String nombre) throws Exception{
            // Appends at the root without checking for an existing group of that name, so
            // buscarGrupo keeps returning the earlier one.
            opciones.addContent(crearGrupo(nombre));         
    }
    
    public void setSubGrupo(String nombreGrupo,String nombreSubGrupo) throws Exception{
            Element subGrupo = new Element("Grupo");
            subGrupo.setAttribute(new JAtributo("nombre", nombreSubGrupo));
            // When nombreGrupo is not found, the subgroup is added directly under the root.
            buscarGrupo(opciones, nombreGrupo).addContent(subGrupo);
    }

    public void guardar() throws Exception{
                // Saves through the JDatosGeneralesXML last passed to cargar.
                moGene.guardarFichero();             
    }
    
}
