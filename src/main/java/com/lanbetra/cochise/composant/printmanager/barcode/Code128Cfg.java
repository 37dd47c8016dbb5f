package com.lanbetra.cochise.composant.printmanager.barcode;

import org.krysalis.barcode4j.impl.code128.Code128Bean;
import org.krysalis.barcode4j.impl.code128.Code128Constants;

/**
 * Implémentation pour le code128.
 */
public class Code128Cfg extends BarcodeCfg<Code128Cfg, Code128Bean> {

    /**
     * Retourne une nouvelle instance de cette configuration de codeBarre.
     * 
     * @return une nouvelle instance de cette configuration de codeBarre.
     */
    public static Code128Cfg create() {
        return new Code128Cfg();
    }
    
    /**
     * Constructeur.
     */
    protected Code128Cfg() {
        // A fresh Code128Bean for each configuration, so codeset changes never leak between
        // instances.
        super(new Code128Bean());
        
        // permet de se retourner lui même, pour faire des appels en série
        setSelf(this);
    }
    
    /**
     * Définit le codeset A.
     * 
     * @return this.
     */
    public Code128Cfg codesetA() {
        // Each codeset method overwrites the previous choice; the last call made wins.
        return setCodeset(Code128Constants.CODESET_A);
    }
    
    /**
     * Définit le codeset ALL.
     * 
     * @return this.
     */
    public Code128Cfg codesetALL() {
        // CODESET_ALL lets the bean switch between A, B and C as the data requires.
        return setCodeset(Code128Constants.CODESET_ALL);
    }
    
    /**
     * Définit le codeset B.
     * 
     * @return this.
     */
    public Code128Cfg codesetB() {
        return setCodeset(Code128Constants.CODESET_B);
    }
    
    /**
     * Définit le codeset C.
     * 
     * @return this.
     */
    public Code128Cfg codesetC() {
        return setCodeset(Code128Constants.CODESET_C);
    }
    
    /**
     * Met à jour le code set.
     * 
     * @param codeset le code set.
     * @return this.
     */
    private Code128Cfg setCodeset(final int codeset) {
        // Writes directly to the shared bean, so the value is still set when createBarcodeBean is
        // called later.
        this.barcodeBean.setCodeset(codeset);
        // Returns this directly rather than self; for this class the two are the same object.
        return this;
    }
}
