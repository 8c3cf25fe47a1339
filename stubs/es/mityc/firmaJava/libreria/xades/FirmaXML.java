// Plain stand-in for the XAdES signing library's signer, a facade over the JDK's XML Signature API, written from its callers.
package es.mityc.firmaJava.libreria.xades;

import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import es.mityc.javasign.xml.refs.ObjectToSign;

/**
 * Signs a DOM document in place with an XML Signature (SHA-256 digests, inclusive C14N, the
 * certificate in KeyInfo). Each ObjectToSign becomes a reference to the element with that Id;
 * with none, the whole document is referenced. Enveloped signatures add the enveloped-signature
 * transform.
 */
public class FirmaXML {

    /**
     * Returns an array whose first element is the signed document (the same object as the
     * DataToSign's). The signature algorithm follows the key (RSA, EC or DSA); the JCA chooses
     * the provider for the key, so poProveedor is not needed.
     */
    public Object[] signFile(X509Certificate poCert, DataToSign poDatos, PrivateKey poClave, Provider poProveedor) throws Exception {
        Document loDoc = poDatos.getDocument();
        XMLSignatureFactory loFac = XMLSignatureFactory.getInstance("DOM");
        DigestMethod loDigest = loFac.newDigestMethod(DigestMethod.SHA256, null);
        List<Transform> loTransformaciones = new ArrayList<Transform>();
        if (poDatos.isEnveloped()) {
            loTransformaciones.add(loFac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null));
        }
        loTransformaciones.add(loFac.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null));

        Element loPadre = loDoc.getDocumentElement();
        if (poDatos.getParentSignNode() != null) {
            loPadre = buscar(loDoc.getDocumentElement(), null, poDatos.getParentSignNode());
            if (loPadre == null) {
                throw new Exception("No existe el nodo " + poDatos.getParentSignNode() + " donde integrar la firma");
            }
        }
        DOMSignContext loContexto = new DOMSignContext(poClave, loPadre);
        List<Reference> loReferencias = new ArrayList<Reference>();
        for (ObjectToSign loObj : poDatos.getObjects()) {
            String lsId = loObj.getObjeto().getId();
            Element loElem = buscar(loDoc.getDocumentElement(), lsId, null);
            if (loElem == null) {
                throw new Exception("No existe el objeto a firmar con Id " + lsId);
            }
            loContexto.setIdAttributeNS(loElem, null, "Id");
            loReferencias.add(loFac.newReference("#" + lsId, loDigest, loTransformaciones, null, null));
        }
        if (loReferencias.isEmpty()) {
            loReferencias.add(loFac.newReference("", loDigest, loTransformaciones, null, null));
        }

        String lsAlgoritmo = poClave.getAlgorithm();
        String lsMetodo = lsAlgoritmo.startsWith("EC") ? SignatureMethod.ECDSA_SHA256
                : lsAlgoritmo.equals("DSA") ? SignatureMethod.DSA_SHA256 : SignatureMethod.RSA_SHA256;
        KeyInfoFactory loKif = loFac.getKeyInfoFactory();
        loFac.newXMLSignature(
                loFac.newSignedInfo(loFac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                        loFac.newSignatureMethod(lsMetodo, null), loReferencias),
                loKif.newKeyInfo(Collections.singletonList(loKif.newX509Data(Collections.singletonList(poCert)))))
                .sign(loContexto);
        return new Object[]{loDoc};
    }

    /** First element (depth first) with Id attribute psId, or with local name psNombre. */
    private static Element buscar(Element poElem, String psId, String psNombre) {
        String lsNombre = poElem.getLocalName() == null ? poElem.getNodeName() : poElem.getLocalName();
        if (psId != null ? psId.equals(poElem.getAttribute("Id")) : psNombre.equals(lsNombre)) {
            return poElem;
        }
        NodeList loHijos = poElem.getChildNodes();
        for (int i = 0; i < loHijos.getLength(); i++) {
            if (loHijos.item(i) instanceof Element) {
                Element loResult = buscar((Element) loHijos.item(i), psId, psNombre);
                if (loResult != null) {
                    return loResult;
                }
            }
        }
        return null;
    }
}
