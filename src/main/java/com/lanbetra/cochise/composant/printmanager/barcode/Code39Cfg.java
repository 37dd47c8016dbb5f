package com.lanbetra.cochise.composant.printmanager.barcode;

import org.krysalis.barcode4j.impl.code39.Code39Bean;

/**
 * Implémentation pour le code 39.
 */
public class Code39Cfg extends BarcodeCfg<Code39Cfg, Code39Bean> {
    
    /**
     * Retourne une nouvelle instance de cette configuration de codeBarre.
     * 
     * @return une nouvelle instance de cette configuration de codeBarre.
     */
    public static Code39Cfg create() {
        return new Code39Cfg();
    }
    
    /**
     * Constructeur.
     */
    protected Code39Cfg() {
        super(new Code39Bean());
        
        // permet de se retourner lui même, pour faire des appels en série
        setSelf(this);
    }
    
    /**
     * Runs after the parent defaults, so this quiet zone setting overrides the parent's false.
     */
    @Override
    public Code39Bean createBarcodeBean() {
        // le bean parent + les paramètres spécifiques à cette implémentation
        Code39Bean bean = super.createBarcodeBean();
        bean.doQuietZone(true);
        bean.setDisplayStartStop(false);
        // A wide factor of 3.0 makes each wide bar three times the module width.
        bean.setWideFactor(3.0);
        return bean;
    }
}
