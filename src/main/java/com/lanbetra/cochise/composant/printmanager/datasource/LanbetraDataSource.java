package com.lanbetra.cochise.composant.printmanager.datasource;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRewindableDataSource;

/**
 * Interface donnée accessible dans cochise.
 * 
 */
public interface LanbetraDataSource extends JRRewindableDataSource {

    /**
     * Crée une nouvelle data source à partir du contexte de la LanbetraDataSource.
     * 
     * @param selectExpression L'expression à évaluer pour sélectionner les nœuds servant de données
     * au jrxml.
     * @return une sous-DataSource du contexte courant.
     * @throws JRException Si une erreur survient lors de la création de la sous-DataSource.
     */
    LanbetraDataSource subDataSource(String selectExpression) throws JRException;

    /**
     * Crée une nouvelle data source à partir du contexte de la JRDataSource.
     * 
     * @return une sous-DataSource du contexte courant.
     * @throws JRException Si une erreur survient lors de la création de la sous-DataSource.
     */
    LanbetraDataSource subDataSource() throws JRException;

    /**
     * Crée une nouvelle data source à partir du contexte parent de la JRDataSource.
     * 
     * @param selectExpression L'expression à évaluer pour sélectionner les nœuds servant de données
     * au jrxml.
     * @return une sous-DataSource du contexte parent du contexte courant.
     * @throws JRException Si une erreur survient lors de la création de la sous-DataSource.
     */
    LanbetraDataSource dataSource(String selectExpression) throws JRException;

    /**
     * Crée une nouvelle data source à partir du contexte parent de la JRDataSource.
     * @return une sous-DataSource du contexte parent du contexte courant.
     * @throws JRException Si une erreur survient lors de la création de la sous-DataSource.
     */
    LanbetraDataSource dataSource() throws JRException;

    /**
     * Crée une nouvelle data source à partir du résultat de la requête.
     * @param requeteHQL la requête à exécuter.
     * @return une DataSource sur le résultat de la requête.
     * @throws JRException Si une erreur survient lors de la création de la sous-DataSource.
     */
    LanbetraDataSource requeteDataSource(String requeteHQL) throws JRException;

}
