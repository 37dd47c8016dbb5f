package com.lanbetra.cochise.composant.printmanager.barcode;

import org.krysalis.barcode4j.impl.upcean.EAN13Bean;

/**
 * Implémentation pour le code EAN13.
 */
public class EAN13Cfg extends BarcodeCfg<EAN13Cfg, EAN13Bean> {
    
    /**
     * Retourne une nouvelle instance de cette configuration de codeBarre.
     * 
     * @return une nouvelle instance de cette configuration de codeBarre.
     */
    public static EAN13Cfg create() {
        return new EAN13Cfg();
    }
    
    /**
     * Constructeur.
     */
    protected EAN13Cfg() {
        // Adds no settings of its own; only the parent defaults apply to the EAN13Bean.
        super(new EAN13Bean());
        
        // permet de se retourner lui même, pour faire des appels en série
        setSelf(this);
    }
}
