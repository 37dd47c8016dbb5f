package com.lanbetra.cochise.composant.printmanager.datasource;

import org.apache.commons.jxpath.util.BasicTypeConverter;
import org.apache.commons.lang.StringUtils;

/** 
 * Lors du la transformation XML->XPAth, les balises vides deviennent des balises à zero.
 * Ce type converter est chargé de convertir ces balises en null à la volee. 
 * */
public class LanbetraXMLTypeConverter extends BasicTypeConverter {

    /**
     * convert   
     * 
     * @param obj obj.
     * @param toType toType.
     * {@inheritDoc}
     */
    public Object convert(Object obj, Class toType) {
        Object valeur = obj;
        try {
            // Only an empty string converted to Long becomes null; for other types an empty string
            // is passed through unchanged.
            if (valeur instanceof String && StringUtils.isEmpty((String) valeur) && toType.equals(Long.class)) {
                valeur = null;
            }
            return super.convert(valeur, toType);
        } catch (Exception exception) {
            // If obj is null, building this message throws a NullPointerException that replaces
            // the original error.
            throw new RuntimeException("LanbetraXMLTypeConverter.convert:arg0=[" + obj + "," + obj.getClass().getName()
                    + "] arg1=[" + toType + "]", exception);
        }

    }
}
