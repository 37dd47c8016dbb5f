package com.lanbetra.cochise.composant.printmanager.barcode;

import org.krysalis.barcode4j.impl.AbstractBarcodeBean;

/**
 * Encapsule un {@link AbstractBarcodeBean}.
 * Le type de retour d'une méthode permet de
 * la chaîner avec une autre.
 * L'idée est d'avoir une classe de configuration par type de codebarre
 * (Code39Cfg, ...)
 *
 * @param <T> la classe de configuration.
 * @param <U> le bean de config du barcode.
 */
public abstract class BarcodeCfg<T extends BarcodeCfg<T, U>, U extends AbstractBarcodeBean> {
    
    /** L'objet qui se retourne lui même pour les appels en cascade. */
    private T self;

    /** Le bean du barcode. */
    protected final U barcodeBean;

    /** L'orientation du code barre. 0 par défaut. */
    private int orientation = Orientations.DEGRE_0;

    /**
     * Constructeur.
     * 
     * @param barcodeBean le barcodebean.
     */
    protected BarcodeCfg(final U barcodeBean) {
        // The bean is kept and modified in place; each configuration owns its own bean instance.
        this.barcodeBean = barcodeBean;
    }
    
    /**
     * Définit l'orientation du code barre.
     * 
     * @param orientation l'orientation.
     * @return la configuration.
     */
    public T setOrientation(final int orientation) {
        this.orientation = orientation;
        // Returns null unless a subclass called setSelf in its constructor; every subclass shown
        // does this.
        return self;
    }
    
    /**
     * Retourne l'orientation du code barre.
     * 
     * @return l'orientation du code barre.
     */
    public int getOrientation() {
        return orientation;
    }
    
    /**
     * Affecte la classe qui va se dupliquer.
     * 
     * @param self la classe qui contiendra toutes les valeurs affectées
     *            dans la pattern builder.
     */
    protected void setSelf(final T self) {
        // Must be called from each subclass constructor with this, so chained setters return the
        // concrete type.
        this.self = self;
    }
    
    /**
     * Construit le barcodegéneré en fonction des configurations. On définit toujours un ratio de texte de 0
     * 
     * @return le barcodebean.
     */
    public U createBarcodeBean() {
        // A font size of 0 hides the human-readable text under the bars.
        this.barcodeBean.setFontSize(0.0);
        this.barcodeBean.doQuietZone(false);
        // Module width is in millimetres for barcode4j; at 300 dpi, 0.210 mm is about 2.5 pixels
        // per narrow bar.
        this.barcodeBean.setModuleWidth(0.210d);
        return this.barcodeBean;
    }
}
