package com.lanbetra.cochise.composant.printmanager.barcode;

import org.krysalis.barcode4j.impl.code128.EAN128Bean;

/**
 * Implémentation pour le code EAN128.
 */
public class EAN128Cfg extends BarcodeCfg<EAN128Cfg, EAN128Bean> {
    
    /**
     * Retourne une nouvelle instance de cette configuration de codeBarre.
     * 
     * @return une nouvelle instance de cette configuration de codeBarre.
     */
    public static EAN128Cfg create() {
        return new EAN128Cfg();
    }
    
    /**
     * Constructeur.
     */
    protected EAN128Cfg() {
        // Adds no settings of its own; only the parent defaults apply to the EAN128Bean.
        super(new EAN128Bean());
        
        // permet de se retourner lui même, pour faire des appels en série
        setSelf(this);
    }
}
