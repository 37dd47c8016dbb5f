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
        Object arg0 = obj;
        try {
            // Only an empty string converted to Long becomes null; for other types an empty string
            // is passed through unchanged.
            if (arg0 instanceof String && StringUtils.isEmpty((String)arg0) && toType.equals(Long.class)) {
                arg0 = null;
            }
            return super.convert(arg0, toType);
        } catch (Exception exception) {
            // If obj is null, building this message throws a NullPointerException that replaces
            // the original error.
            throw new RuntimeException("LanbetraXMLTypeConverter.convert:arg0=[" + obj + "," + obj.getClass().getName()
                    + "] arg1=[" + toType + "]", exception);
        }

    }
}
