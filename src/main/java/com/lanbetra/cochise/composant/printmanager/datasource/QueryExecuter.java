package com.lanbetra.cochise.composant.printmanager.datasource;

import org.apache.commons.jxpath.JXPathContext;

/**
 * Interface permettant de gérer un QueryExecuter.
 */
public interface QueryExecuter {
    
    /**
     * Retourne un JXPathContext, à partir d'une requete et de l'ensemble de ses parametres.
     * Le retour est de la forme :
     * <query>
     * <parameters>
     * <argument type="java.lang.String">VALUE</argument>
     * <argument type="java.lang.String">VALUE</argument>
     * <argument type="java.lang.String">VALUE</argument>
     * </parameters>
     * <list>
     * <map xsi:type="java.util.HashMap">
     * <entry key="ID"></entry>
     * <entry key="CTT">ALG</entry>
     * </map>
     * </list>
     * <list>
     * <map xsi:type="java.util.HashMap">
     * <entry key="ID"></entry>
     * <entry key="CTT">ALG</entry>
     * </map>
     * </list>
     * </query>
     * 
     * @param query la requete a executer
     * @param arg les parametres de la requete
     * @return un objet format JXPathContext.
     * @throws Exception Les exceptions possibles.
     */
    JXPathContext executeQuery(String query, Object... arg) throws Exception;

}
