package com.lanbetra.cochise.composant.printmanager.barcode;

import org.krysalis.barcode4j.impl.upcean.UPCEBean;

/**
 * Implémentation pour le code UPCE.
 */
public class UPCECfg extends BarcodeCfg<UPCECfg, UPCEBean> {
    
    /**
     * Retourne une nouvelle instance de cette configuration de codeBarre.
     * 
     * @return une nouvelle instance de cette configuration de codeBarre.
     */
    public static UPCECfg create() {
        return new UPCECfg();
    }
    
    /**
     * Constructeur.
     */
    protected UPCECfg() {
        // Adds no settings of its own; only the parent defaults apply to the UPCEBean.
        super(new UPCEBean());
        
        // permet de se retourner lui même, pour faire des appels en série
        setSelf(this);
    }
}
