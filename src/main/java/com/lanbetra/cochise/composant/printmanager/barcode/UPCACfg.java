package com.lanbetra.cochise.composant.printmanager.barcode;

import org.krysalis.barcode4j.impl.upcean.UPCABean;

/**
 * Implémentation pour le code UPCA.
 */
public class UPCACfg extends BarcodeCfg<UPCACfg, UPCABean> {
    
    /**
     * Retourne une nouvelle instance de cette configuration de codeBarre.
     * 
     * @return une nouvelle instance de cette configuration de codeBarre.
     */
    public static UPCACfg create() {
        return new UPCACfg();
    }
    
    /**
     * Constructeur.
     */
    protected UPCACfg() {
        // Adds no settings of its own; only the parent defaults apply to the UPCABean.
        super(new UPCABean());
        
        // permet de se retourner lui même, pour faire des appels en série
        setSelf(this);
    }
}
